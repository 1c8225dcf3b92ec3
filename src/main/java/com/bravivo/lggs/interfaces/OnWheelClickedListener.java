package com.bravivo.lggs.interfaces;

import com.bravivo.lggs.view.WheelView;

/**
 * Wheel item 点击事件
 */
public interface OnWheelClickedListener {
    /**
     * 当item 被点击
     *
     * @param wheel
     * @param itemIndex item在滚轮里的索引值
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
