/*
 * Parses a token reply into a TokenModel for subclasses and passes null on when the parsed model
 * has no access token. Every HTTP status is accepted, so the body decides the outcome.
 */
package com.bravivo.lggs.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.model.TokenModel;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class TokenCallBack extends Callback<TokenModel> {
    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }
    /**
     * Holds the raw body of the latest parsed response.
     */
    String str;
    @Override
    public TokenModel parseNetworkResponse(Response response, int id) throws Exception {
        str = response.body().string();
        TokenModel model =  JSON.parseObject(str, TokenModel.class);
        if (model.getAccess_token()==null){
            return null;
        }else {
            return model;
        }
    }
}
