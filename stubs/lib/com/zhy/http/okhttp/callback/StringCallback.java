/*
 * A small replacement of okhttputils 2.6.x (callback.StringCallback), written for this app from
 * its callers.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Hands the response body over as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
