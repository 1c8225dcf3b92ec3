package com.bravivo.lggs.interfaces;

import com.bravivo.lggs.view.WheelView;

/**
 * Started and finished are reported once per scroll, bracketing the movement.
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始滚动
     *
     * @param wheel
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚轮滚动结束
     *
     * @param wheel
     */
    void onScrollingFinished(WheelView wheel);
}
