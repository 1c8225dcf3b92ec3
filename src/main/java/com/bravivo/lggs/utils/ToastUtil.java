/*
 * Shows short toasts through one shared Toast built on the application context, so each new
 * message reuses the same Toast and replaces its text instead of creating another.
 */
package com.bravivo.lggs.utils;

import android.widget.Toast;

import com.bravivo.lggs.AppContext;

public class ToastUtil {

    private static Toast mToast;

    public static void showShortToast(String content) {
        if (mToast == null) {
            mToast = Toast.makeText(AppContext.getAppContext(), content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Same as the String overload, with a string resource id as the text.
     */
    public static void showShortToast(int content) {
        if (mToast == null) {
            mToast = Toast.makeText(AppContext.getAppContext(), content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
