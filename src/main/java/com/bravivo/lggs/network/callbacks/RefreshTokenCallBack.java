/*
 * Turns a token-refresh reply into a TokenModel for subclasses, which supply the success and error
 * handlers. Every HTTP status is accepted, so the body decides the outcome.
 */
package com.bravivo.lggs.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.model.TokenModel;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RefreshTokenCallBack extends Callback<TokenModel> {
    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public TokenModel parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        // Any body containing invalid_grant yields null, so the subclass's onResponse receives
        // null when the refresh is refused.
        if (string.contains("invalid_grant")){
            return null;
        }
        return JSON.parseObject(string, TokenModel.class);
    }
}
