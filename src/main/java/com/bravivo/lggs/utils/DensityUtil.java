/*
 * Converts dp sizes to pixels for the current screen.
 */
package com.bravivo.lggs.utils;

import android.content.Context;

/**
 * 尺寸转换工具类.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Converts dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result; 3dp at density 1.5 is 4.5, which gives
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
