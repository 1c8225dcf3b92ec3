/*
 * A small replacement of okhttputils 2.6.x (request.RequestCall), written for this app from its
 * callers: only the members the app calls. Requests are run by the served okhttp3.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, run on the client of {@link OkHttpUtils}.
 */
public class RequestCall {

    /**
     * The id handed to every callback method (callers never set one).
     */
    private static final int ID = 0;

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Runs the request on the calling thread and returns its response (no callbacks).
     */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(mRequest).execute();
    }

    /**
     * Calls {@code callback.onBefore} at once on this thread, then runs the request in the
     * background: {@code validateReponse} and {@code parseNetworkResponse} run on OkHttp's thread,
     * {@code onResponse} or {@code onError} (failure, cancel, response not valid, parse exception)
     * on the main thread.
     */
    public <T> void execute(final Callback<T> callback) {
        // A null callback throws here, while okhttputils skips onBefore for null and runs the
        // request with a default callback that does nothing.
        callback.onBefore(mRequest, ID);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(mRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        postError(mainHandler, callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!callback.validateReponse(response, ID)) {
                        postError(mainHandler, callback, call,
                                new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    // Unlike okhttputils, no onAfter follows onResponse or onError here; the
                    // library calls it on the main thread after either one.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    postError(mainHandler, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void postError(Handler mainHandler, final Callback<?> callback, final Call call,
                                  final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
