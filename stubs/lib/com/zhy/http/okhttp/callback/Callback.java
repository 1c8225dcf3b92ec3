/*
 * A small replacement of okhttputils 2.6.x (callback.Callback), written for this app from its
 * callers: only the members the app overrides or calls.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request started with {@code RequestCall.execute(Callback)} reports. The {@code id} of
 * every method is 0.
 */
public abstract class Callback<T> {

    /**
     * Called on the caller's thread just before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * Progress as a fraction from 0 to 1 of {@code total} bytes, on the main thread.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Whether the response should be parsed (else {@link #onError} follows); on OkHttp's thread.
     * By default: a 2xx status.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /**
     * Turns the response into the value for {@link #onResponse}; on OkHttp's thread. An
     * exception leads to {@link #onError}.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * The request failed, was canceled, was not valid or could not be parsed; on the main thread.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * The parsed value, on the main thread.
     */
    public abstract void onResponse(T response, int id);
}
