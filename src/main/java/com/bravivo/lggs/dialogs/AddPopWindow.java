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
 * 事件页 "+" 菜单：其他事件、施工事件、收费事件、收费数据四个上报入口。
 * <p>
 * Shown under the event tab's submit button (EventFragment fl_submit, visible with P04); it is
 * the only way into the four report screens. A tap on an entry opens its screen and closes the
 * menu; a tap outside only closes it.
 */
public class AddPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;

    /**
     * @param activity the activity the report screens are started from
     */
    public AddPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_add_event, null);
        contentView.findViewById(R.id.tv_add_other).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_construct).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_toll_event).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_toll_data).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for a touch outside to dismiss the window on older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在 parent 下方显示菜单；已显示时关闭，所以再点一次按钮就收起。
     *
     * @param parent the view the menu drops down from
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(parent, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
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
        dismiss();
        if (target != null) {
            mActivity.startActivity(new Intent(mActivity, target));
        }
    }
}
