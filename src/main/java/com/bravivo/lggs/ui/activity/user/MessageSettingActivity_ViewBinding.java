/*
 * Fills the title, the seven toggle fields and the empty layout of a MessageSettingActivity from a
 * source through a Finder. It wires clicks so that each toggle goes to onClick and the back area
 * goes to doFinish. Every clickable view is also kept in a private field here so unbind can later
 * remove its listener. The constructor does all the binding at once, and unbind reverses it and
 * may be called at most once.
 */
package com.bravivo.lggs.ui.activity.user;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  private View togRoadAdministrationView;

  private View togAdministrationView;

  private View togTrafficView;

  private View togConstructionView;

  private View togHelpView;

  private View togMaintainView;

  private View togBusDangerView;

  /**
   * Holds the back area only for unbinding, since the activity keeps no field for it.
   */
  private View backView;

  /**
   * Lookups run in a fixed order. Any required id missing from the source stops binding at that
   * point, leaving later fields unset.
   */
  public MessageSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view serves as both the field value and the click source, so it is found once and
    // then cast to ToggleButton. A view of another type makes castView fail.
    view = finder.findRequiredView(source, R.id.tog_road_administration, "field 'togRoadAdministration' and method 'onClick'");
    target.togRoadAdministration = finder.castView(view, R.id.tog_road_administration, "field 'togRoadAdministration'", ToggleButton.class);
    togRoadAdministrationView = view;
    // The debouncing listener forwards the clicked view, letting onClick tell the seven toggles
    // apart by id. Clicks arriving right after an accepted one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tog_administration, "field 'togAdministration' and method 'onClick'");
    target.togAdministration = finder.castView(view, R.id.tog_administration, "field 'togAdministration'", ToggleButton.class);
    togAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tog_traffic, "field 'togTraffic' and method 'onClick'");
    target.togTraffic = finder.castView(view, R.id.tog_traffic, "field 'togTraffic'", ToggleButton.class);
    togTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tog_construction, "field 'togConstruction' and method 'onClick'");
    target.togConstruction = finder.castView(view, R.id.tog_construction, "field 'togConstruction'", ToggleButton.class);
    togConstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tog_help, "field 'togHelp' and method 'onClick'");
    target.togHelp = finder.castView(view, R.id.tog_help, "field 'togHelp'", ToggleButton.class);
    togHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tog_maintain, "field 'togMaintain' and method 'onClick'");
    target.togMaintain = finder.castView(view, R.id.tog_maintain, "field 'togMaintain'", ToggleButton.class);
    togMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tog_bus_danger, "field 'togBusDanger' and method 'onClick'");
    target.togBusDanger = finder.castView(view, R.id.tog_bus_danger, "field 'togBusDanger'", ToggleButton.class);
    togBusDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty layout takes no clicks here, so it is only looked up and typed.
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // The back area is looked up without a cast because only its click is needed.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'doFinish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFinish();
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then removes each stored listener and drops the stored
   * views, and clears target last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call finds target null and throws rather than dereferencing the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.togRoadAdministration = null;
    target.togAdministration = null;
    target.togTraffic = null;
    target.togConstruction = null;
    target.togHelp = null;
    target.togMaintain = null;
    target.togBusDanger = null;
    target.emptyLayout = null;

    togRoadAdministrationView.setOnClickListener(null);
    togRoadAdministrationView = null;

    togAdministrationView.setOnClickListener(null);
    togAdministrationView = null;

    togTrafficView.setOnClickListener(null);
    togTrafficView = null;

    togConstructionView.setOnClickListener(null);
    togConstructionView = null;

    togHelpView.setOnClickListener(null);
    togHelpView = null;

    togMaintainView.setOnClickListener(null);
    togMaintainView = null;

    togBusDangerView.setOnClickListener(null);
    togBusDangerView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
