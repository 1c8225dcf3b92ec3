/*
 * A small replacement of okhttputils 2.6.x (OkHttpUtils), written for this app from its callers:
 * only the members the app calls. Requests are run by the served okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient every request runs on, and starts request builders.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Makes {@code okHttpClient} (a default client when null) the client of every later request.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Each call here replaces the shared instance. In okhttputils, initClient only creates the
        // instance when none exists yet, so later calls keep the first client.
        synchronized (OkHttpUtils.class) {
            sInstance = new OkHttpUtils(okHttpClient == null ? new OkHttpClient() : okHttpClient);
            return sInstance;
        }
    }

    /**
     * The instance made by {@link #initClient(OkHttpClient)} (with a default client if it was
     * never called).
     */
    public static OkHttpUtils getInstance() {
        OkHttpUtils instance = sInstance;
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(new OkHttpClient());
                }
                instance = sInstance;
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * A POST of form fields (and files, if any).
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * A GET.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }
}
