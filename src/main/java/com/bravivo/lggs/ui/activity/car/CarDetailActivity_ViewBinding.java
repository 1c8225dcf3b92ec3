/*
 * Binds the car detail screen's views into fields of its activity and routes seven clickable views
 * to the activity's single onClick(View) handler. The constructor first lets
 * BaseMapActivity_ViewBinding bind its own views. It then looks up each required id, casts the
 * view to the field's type and attaches a debouncing listener. unbind reverses this: the base
 * class releases first, then every field here is nulled and every listener detached, so the
 * activity keeps none of these views after teardown.
 */
package com.bravivo.lggs.ui.activity.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;

public class CarDetailActivity_ViewBinding<T extends com.bravivo.lggs.ui.activity.car.CarDetailActivity> extends BaseMapActivity_ViewBinding<T> {
    /**
     * Raw view references kept only so unbind can detach the click listeners; ll_back and the two
     * time rows have no field on the activity, so these are the only handles on them.
     */
    private View viewBtnZoom;
    private View viewBtnVideo;
    private View viewBtOK;
    private View viewBtnHistory;
    private View viewLlBack;
    private View viewRlStartTime;
    private View viewRlEndTime;

    /**
     * Each lookup is required, so a layout lacking any of these ids fails here with the
     * description string naming the field or method, rather than leaving a null field.
     */
    public CarDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once as a plain View and then cast, because the same view serves both the
        // btnZoom field and the click listener.
        view = finder.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'onClick'");
        target.btnZoom = finder.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
        viewBtnZoom = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so rapid taps do not run onClick twice; every listener here passes the
        // tapped view on, and the activity tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'");
        target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'", ImageButton.class);
        viewBtnVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDriver = finder.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
        target.tvUsePeople = finder.findRequiredViewAsType(source, R.id.tv_use_people, "field 'tvUsePeople'", TextView.class);
        target.tvSpeed = finder.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvStarting = finder.findRequiredViewAsType(source, R.id.tv_starting, "field 'tvStarting'", TextView.class);
        target.tvBackTime = finder.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
        target.tvDestination = finder.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = finder.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onClick'");
        target.btOK = finder.castView(view, R.id.bt_OK, "field 'btOK'", Button.class);
        viewBtOK = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
        target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'", Button.class);
        viewBtnHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The mains field is filled from R.id.rl and llCar from R.id.ll; the field names and ids
        // differ, so a change to either side has to keep the pairing.
        target.mains = finder.findRequiredViewAsType(source, R.id.rl, "field 'mains'", RelativeLayout.class);
        target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llCar = finder.findRequiredViewAsType(source, R.id.ll, "field 'llCar'", LinearLayout.class);
        target.lllay = finder.findRequiredViewAsType(source, R.id.ll_lay, "field 'lllay'", LinearLayout.class);
        // Only a click handler is bound for ll_back, rl_start_time and rl_end_time; no activity
        // field receives these views.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        viewRlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
        viewRlEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears in the constructor's order of roles: base bindings first through super.unbind(), then
     * the fields, then the listeners.
     */
    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the clearing below works on
        // the same activity whatever the base class does to its own reference.
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.btnZoom = null;
        target.btnVideo = null;
        target.tvDriver = null;
        target.tvUsePeople = null;
        target.tvSpeed = null;
        target.tvStarting = null;
        target.tvBackTime = null;
        target.tvDestination = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.btOK = null;
        target.btnHistory = null;
        target.mains = null;
        target.llContainer = null;
        target.llCar = null;
        target.lllay = null;

        // Detaching the listener drops the anonymous class that holds the activity, so the view no
        // longer keeps the activity reachable.
        viewBtnZoom.setOnClickListener(null);
        viewBtnZoom = null;
        viewBtnVideo.setOnClickListener(null);
        viewBtnVideo = null;
        viewBtOK.setOnClickListener(null);
        viewBtOK = null;
        viewBtnHistory.setOnClickListener(null);
        viewBtnHistory = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewRlStartTime.setOnClickListener(null);
        viewRlStartTime = null;
        viewRlEndTime.setOnClickListener(null);
        viewRlEndTime = null;
    }
}
