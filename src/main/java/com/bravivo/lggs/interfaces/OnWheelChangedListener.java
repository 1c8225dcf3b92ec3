package com.bravivo.lggs.interfaces;

import com.bravivo.lggs.view.WheelView;

/**
 * oldValue and newValue are the item indexes before and after the change.
 */
public interface OnWheelChangedListener {
    /**
     * 当滚轮滚动到点，或者位置改变
     *
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
