/*
 * Popup menu of four report types. The constructor binds the window as click listener for each
 * entry; a tap dismisses the menu and then starts the matching screen from the stored activity.
 * showPopupWindow toggles, so the same button opens and closes it.
 */
package com.bravivo.lggs.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravivo.lggs.R;
import com.bravivo.lggs.ui.activity.event.SubmitConstructEventActivity;
import com.bravivo.lggs.ui.activity.event.SubmitOtherEventActivity;
import com.bravivo.lggs.ui.activity.event.SubmitTollDataActivity;
import com.bravivo.lggs.ui.activity.event.SubmitTollEventActivity;

/**
 * 事件上报菜单
 * <p>
 * Drops down from the event tab's submit button and opens one of the four report screens.
 */
public class AddPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Used as the starting context for the report screens.
     */
    private Activity mActivity;

    /**
     * @param activity the activity the report screens are started from
     */
    public AddPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated with a null root because the popup window, not a view hierarchy, hosts the
        // content.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_add_event, null);
        contentView.findViewById(R.id.tv_add_other).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_construct).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_toll_event).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_toll_data).setOnClickListener(this);
        setContentView(contentView);
        // Wrap content sizes the window to the menu items rather than to the screen.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the menu.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for a touch outside to dismiss the window on older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the menu under parent, or closes it when it is showing.
     *
     * @param parent the view the menu drops down from
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            // Offsets of 0 put the menu's top-left corner at the parent's bottom-left.
            showAsDropDown(parent, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id outside the switch, in which case nothing is started.
        Class<? extends Activity> target = null;
        switch (v.getId()) {
            case R.id.tv_add_other:
                target = SubmitOtherEventActivity.class;
                break;
            case R.id.tv_add_construct:
                target = SubmitConstructEventActivity.class;
                break;
            case R.id.tv_add_toll_event:
                target = SubmitTollEventActivity.class;
                break;
            case R.id.tv_add_toll_data:
                target = SubmitTollDataActivity.class;
                break;
        }
        // Dismissed on every tap, before any screen is started.
        dismiss();
        if (target != null) {
            mActivity.startActivity(new Intent(mActivity, target));
        }
    }
}
