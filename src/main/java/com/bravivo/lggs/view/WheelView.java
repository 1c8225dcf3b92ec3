/*
 * A `View` subclass with only the code and the layout-inflation constructors; its drawing,
 * measuring and touch handling are `View`'s own.
 */
package com.bravivo.lggs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件
 * <p>
 * The wheel listeners in interfaces/ (OnWheelChangedListener, OnWheelClickedListener,
 * OnWheelScrollListener) name it as the view that reports to them; no screen of the app builds one
 * (the date pickers use DataPickerPopWindow), so it holds no more than a View does.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation calls, with the XML attributes passed on to `View`
     * unchanged.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
