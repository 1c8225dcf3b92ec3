/*
 * Attaches the toll-event submit screen's views to fields on the target activity and sends clicks
 * from five views to the activity's one onClick(View) handler. The constructor looks up each view
 * by id in the source through the Finder, assigns it to the target, and keeps every clickable view
 * so unbind can detach its listener later. unbind undoes all of this, and because it clears the
 * target, a second call throws IllegalStateException.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class SubmitTollEventActivity_ViewBinding<T extends SubmitTollEventActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. Null means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * This field and the four below hold the clickable views only so that unbind can remove their
   * listeners. Two of them, the submit layout and the back button, have no field on the target.
   */
  private View etOccurTimeView;

  private View btPictureView;

  private View btVideoView;

  private View layoutSubmitView;

  private View btBackView;

  /**
   * Each required lookup fails when its id is missing from the source. The quoted description
   * names the field or method in that failure message.
   */
  public SubmitTollEventActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spiEventType = finder.findRequiredViewAsType(source, R.id.spi_event_type, "field 'spiEventType'", Spinner.class);
    target.etClassEtc = finder.findRequiredViewAsType(source, R.id.et_class_etc, "field 'etClassEtc'", EditText.class);
    // The occur-time view is found once as a plain View. That one instance is cast into the target
    // field and also given the click listener, so the field and the listener point at the same
    // view.
    View view = finder.findRequiredView(source, R.id.tv_occur_time, "field 'etOccurTime' and method 'onClick'");
    target.etOccurTime = finder.castView(view, R.id.tv_occur_time, "field 'etOccurTime'", TextView.class);
    etOccurTimeView = view;
    // The debouncing listener drops a repeat click that comes in before the previous one has been
    // handled. Every bound view forwards to the same target.onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDescribe = finder.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.main = finder.findRequiredViewAsType(source, R.id.llmain, "field 'main'", LinearLayout.class);
    target.spinTollAll = finder.findRequiredViewAsType(source, R.id.spin_toll_all, "field 'spinTollAll'", Spinner.class);
    target.spinEventModel = finder.findRequiredViewAsType(source, R.id.spi_event_type_model, "field 'spinEventModel'", Spinner.class);
    target.recyclerPhoto = finder.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerVideo = finder.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.bt_picture, "field 'btPicture' and method 'onClick'");
    target.btPicture = finder.castView(view, R.id.bt_picture, "field 'btPicture'", Button.class);
    btPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_video, "field 'btVideo' and method 'onClick'");
    target.btVideo = finder.castView(view, R.id.bt_video, "field 'btVideo'", Button.class);
    btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, since the target has no field for the submit layout. The
    // back button below is bound the same way.
    view = finder.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, because the target is cleared at the end of the method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the activity no longer points at the views after unbind.
    target.tvTitle = null;
    target.spiEventType = null;
    target.etClassEtc = null;
    target.etOccurTime = null;
    target.etDescribe = null;
    target.main = null;
    target.spinTollAll = null;
    target.spinEventModel = null;
    target.recyclerPhoto = null;
    target.recyclerVideo = null;
    target.btPicture = null;
    target.btVideo = null;

    // The anonymous listeners hold the target, so each one is removed before its view reference is
    // dropped. Otherwise a later click could still reach the activity.
    etOccurTimeView.setOnClickListener(null);
    etOccurTimeView = null;
    btPictureView.setOnClickListener(null);
    btPictureView = null;
    btVideoView.setOnClickListener(null);
    btVideoView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;

    // This is cleared last so that the null check at the top catches a repeat call.
    this.target = null;
  }
}
