/*
 * Wraps one app-wide SharedPreferences file holding strings, booleans, the login token pair and
 * the cached user JSON. Other classes, such as ImageUtils reading the token, go through these
 * methods rather than the file.
 */
package com.bravivo.lggs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravivo.lggs.Constant;

/**
 * SharedPreferences 工具类.
 * <p>
 * All keys share one private preferences file. Writes use apply(): the value is visible to
 * every reader at once and reaches the disk in the background.
 */
public class SPUtil {

    /**
     * 配置文件名
     */
    private static final String SP_NAME = "runone_lggs";

    private SPUtil() {
    }

    private static SharedPreferences getSp(Context context) {
        // Prefers the application context and falls back to the given one when it is null; either
        // way the same named file is opened.
        Context appContext = context.getApplicationContext();
        return (appContext != null ? appContext : context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串
     */
    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * Reads a string, defValue when absent.
     */
    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * 保存布尔值
     */
    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reads a boolean, defValue when absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * Saves token and refreshToken; ("", "") logs the user out.
     */
    public static void putTokenAndRefreshToken(Context context, String token, String refreshToken) {
        // Both keys go in a single edit, so a reader never sees a new token beside an old refresh
        // token.
        getSp(context).edit()
                .putString(Constant.TOKEN, token)
                .putString(Constant.REFRESH_TOKEN, refreshToken)
                .apply();
    }

    /**
     * The token, "" when logged out.
     */
    public static String getToken(Context context) {
        // With the "" default, a missing key reads the same as the logged-out state, so callers
        // test it with TextUtils.isEmpty, as ImageUtils does.
        return getSp(context).getString(Constant.TOKEN, "");
    }

    /**
     * The refreshToken, "" when logged out.
     */
    public static String getRefreshToken(Context context) {
        return getSp(context).getString(Constant.REFRESH_TOKEN, "");
    }

    /**
     * Saves the user info JSON under the same key "spUserInfo" (Constant.SP_USER_INFO) that the profile
     * and submit screens read back, so "" clears the cached user at logout.
     */
    public static void putUserJson(Context context, String userJson) {
        putString(context, Constant.SP_USER_INFO, userJson);
    }
}
