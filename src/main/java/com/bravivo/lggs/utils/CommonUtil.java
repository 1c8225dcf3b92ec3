/*
 * Gathers stateless static helpers used across the app's screens. Some work on views: they format
 * byte sizes for display, slide a view along Y, scroll a root view when the soft keyboard covers
 * it, and show or hide that keyboard. Others work on road data: they list pile numbers between two
 * pile numbers and find the neighbour of a toll station or camera in a list sorted by its natural
 * order. The rest read the active network through ConnectivityManager, open the wireless settings
 * screen, and format resources or JSON. The methods share no state, but the neighbour lookups sort
 * the caller's list in place.
 */
package com.bravivo.lggs.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.ParamModel;
import com.bravivo.lggs.model.TollStationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonUtil {

    /**
     * 获取文件、流等byte单位
     */
    public static String getPrintSize(long size) {
        // Each step divides by 1024 with integer division, so fractions are dropped: 500 gives
        // 500B and 2047 gives 1KB.
        String resultStr;
        if (size < 1024) {
            resultStr = String.valueOf(size) + "B";
        } else {
            size = size / 1024;
            if (size < 1024) {
                resultStr = String.valueOf(size) + "KB";
            } else {
                size = size / 1024;
                if (size < 1024) {
                    size = size * 100;
                    resultStr = String.valueOf((size / 100)) + "."
                            + String.valueOf((size % 100)) + "MB";
                } else {
                    // Here size already counts megabytes, so it is turned into hundredths of a
                    // gigabyte: 1536 MB gives 153600 / 1024 = 150, printed as 1.50GB.
                    size = size * 100 / 1024;
                    resultStr = String.valueOf((size / 100)) + "."
                            + String.valueOf((size % 100)) + "GB";
                }
            }
        }
        return resultStr;
    }

    /**
     * 当键盘出现时，控件随键盘弹起并置底端
     */
    public static void controlKeyboardLayout(final View root, final View scrollToView) {
        // A new listener is added on each call and is not removed here, so it runs on every later
        // layout pass of root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // The visible frame excludes the area the keyboard covers, so rect.bottom
                        // is where the uncovered part of the window ends.
                        root.getWindowVisibleDisplayFrame(rect);
                        // computing root invisible height
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        // if more than 100 pixels, its probably a keyboard...
                        if (rootInvisibleHeight > 100) {
                            // root scroll up for this size scrollToView's
                            // location
                            int[] location = new int[2];
                            // scrollToView's location
                            scrollToView.getLocationInWindow(location);
                            // then make it scroll to it
                            int srollHeight = (location[1] + scrollToView
                                    .getHeight()) - rect.bottom;
                            // Scrolls root up just far enough for scrollToView's bottom edge to
                            // meet the top of the keyboard. For example, a view ending at 1500 px
                            // with the visible frame ending at 1200 px gives a scroll of 300.
                            root.scrollTo(0, srollHeight);
                        } else {
                            // keyboard probably hidden
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * Returns null, not the raw resource string, when no format arguments are passed.
     */
    public static String strFormat(Context context, int resID,
                                   Object... params) {
        String res = null;
        if (params != null && params.length > 0) {
            String format = context.getString(resID);
            res = String.format(format, params);
        }

        return res;
    }

    /**
     * 显示和隐藏view
     */

    public static ObjectAnimator animateHide(View view) {
        // The target offset is the view's bottom position in its parent, so a view whose top is
        // not above the parent moves down by at least its own height.
        int height = view.getBottom();
        return animationFromTo(view, view
                .getTranslationY(), height);
    }

    public static ObjectAnimator animateShow(View view) {
        // Animating back to a translation of 0 returns the view to its layout position from
        // wherever a hide left it.
        return animationFromTo(view, view.getTranslationY(),
                0);
    }

    /**
     * 动画效果，由一个位置平移到另一个位置
     */
    public static ObjectAnimator animationFromTo(View view,
                                                 float from, float to) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view,
                "translationY", from, to);
        // The animator starts before it is returned, so callers can cancel it or add listeners but
        // need not start it.
        slideAnimator.start();
        return slideAnimator;
    }

    /**
     * 获取两个公路桩号之间的公路桩号
     */
    public static List<String> getMinBetweenMaxPileList(String startPileNu, String endPileNu) {
        List<String> pileNoList = new ArrayList<>();
        // Both values must be plain integers; a K prefix or any other text makes parseInt throw
        // NumberFormatException.
        int start = Integer.parseInt(startPileNu);
        int end = Integer.parseInt(endPileNu);
        int maxInt = start;
        int minInt = end;
        if (end > start) {
            maxInt = end;
            minInt = start;
        }
        // The range includes both ends: 3 and 6 in either order give K3, K4, K5 and K6.
        for (int i = 0; i <= maxInt; i++) {
            // The loop starts at 0, so a negative bound acts as 0: -2 and 3 give K0 to K3.
            if (i >= minInt) {
                pileNoList.add("K" + i);
            }
        }
        return pileNoList;
    }

    /**
     * 对象转换为json字符串
     */
    public static String getJson(List<ParamModel> object) {
        JSON.toJSONString(object);
        // Serialises the whole list of parameter models into one JSON array string with fastjson.
        return JSON.toJSONString(object);
    }

    /**
     * 绑定color
     */
    public static int getColorInt(Context context, int color) {
        // color is a color resource id, resolved against the context's current resources into a
        // packed ARGB int.
        return context.getResources().getColor(color);
    }

    /**
     * 获取上站（上行）
     */

    public static TollStationModel getUpTollStation(List<TollStationModel> stationModelList, String tollStationUID) {
        TollStationModel upTollStationModel = null;
        // Sorting changes the caller's list in place, using the order TollStationModel defines, so
        // the up station is the previous entry in that order.
        Collections.sort(stationModelList);
        List<String> stringList = new ArrayList<>();
        for (TollStationModel stationModel : stationModelList) {
                stringList.add(stationModel.getTollStationUID());
        }
        // indexOf compares the UID strings with equals and stops at the first match, so when UIDs
        // repeat the first copy is used.
        int stationIndex = stringList.indexOf(tollStationUID);
        // An unknown UID (index -1) and the first station, which has no previous one, give null.
        if (stationIndex > 0) {
            upTollStationModel = stationModelList.get(stationIndex - 1);
        }
        return upTollStationModel;

    }

    /**
     * 获取下站（下行）
     */

    public static TollStationModel getDownTollStation(List<TollStationModel> stationModelList, String tollStationUID) {
        TollStationModel upTollStationModel = null;
        Collections.sort(stationModelList);
        List<String> stringList = new ArrayList<>();
        for (TollStationModel stationModel : stationModelList) {
                stringList.add(stationModel.getTollStationUID());
        }
        int stationIndex = stringList.indexOf(tollStationUID);
        // An unknown UID (index -1) and the last station give null.
        if (stationIndex != -1 && stationIndex != stationModelList.size() - 1) {
            upTollStationModel = stationModelList.get(stationIndex + 1);
        }
        return upTollStationModel;

    }

    /**
     * 获取上站（上行）摄像机
     */

    public static DeviceBaseModel getUpCamera(List<DeviceBaseModel> cameraModelList, String deviceUID) {
        DeviceBaseModel upCameraModel = null;
        // Like the station lookups, this sorts the caller's camera list in place by
        // DeviceBaseModel's own order before it finds the neighbour.
        Collections.sort(cameraModelList);
        List<String> stringList = new ArrayList<>();
        for (DeviceBaseModel cameraModel : cameraModelList) {
            stringList.add(cameraModel.getDeviceUID());
        }
        int stationIndex = stringList.indexOf(deviceUID);
        // Same rule as getUpTollStation: the first camera gives null, and an unknown device UID
        // gives null.
        if (stationIndex > 0) {
            upCameraModel = cameraModelList.get(stationIndex - 1);
        }
        return upCameraModel;

    }

    /**
     * 获取下站（下行）摄像机
     */

    public static DeviceBaseModel getDownCamera(List<DeviceBaseModel> cameraModelList, String deviceUID) {
        DeviceBaseModel upCameraModel = null;
        Collections.sort(cameraModelList);
        List<String> stringList = new ArrayList<>();
        for (DeviceBaseModel cameraModel : cameraModelList) {
            stringList.add(cameraModel.getDeviceUID());
        }
        int stationIndex = stringList.indexOf(deviceUID);
        // An unknown device UID and the last camera give null.
        if (stationIndex != -1 && stationIndex != cameraModelList.size() - 1) {
            // The down camera is the next entry in the sorted order.
            upCameraModel = cameraModelList.get(stationIndex + 1);
        }
        return upCameraModel;

    }

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A connection counts only when an active network exists, reports itself connected and
            // is in the CONNECTED state; no manager or no active network gives false.
            if (null != info && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断网络是否是Wifi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Checks only the active network's type, not its connection state; with no active
            // network the result is false.
            return info != null && (info.getType() == (ConnectivityManager.TYPE_WIFI));
        }
        return false;
    }

    /**
     * 打开网络设置
     */
    public static void openSetting(Activity actvity) {
        // The "/" action set here is replaced by VIEW below, and the explicit component targets
        // the settings app's wireless screen; the result comes back to the activity with request
        // code 0.
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings",
                "com.android.settings.WirelessSettings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        actvity.startActivityForResult(intent, 0);
    }


    /**
     * 打开键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for this field, then toggles it with
        // SHOW_FORCED so it appears even when the field did not request it.
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard for the window that holds mEditText; flag 0 sets no special hide
        // conditions.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
                0);
    }
}
