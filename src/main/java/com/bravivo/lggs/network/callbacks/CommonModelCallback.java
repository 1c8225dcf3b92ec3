/*
 * Handles the same Code, Message and DataValue envelope as the list callback, but parses DataValue
 * into one clazz object and also passes transfer progress to the RequestListener through
 * inProgress. Code "005" asks RequestHandler to refresh the token and "004" calls onDataNoChange.
 * In both cases the parsed object is still returned and delivered.
 */
package com.bravivo.lggs.network.callbacks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.network.RequestHandler;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CommonModelCallback<T> extends Callback<T> {

    protected RequestListener<T> listener;
    private Class<T> clazz;

    public CommonModelCallback(RequestListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Logger.json(string);
        JSONObject json = JSON.parseObject(string);
        String code = json.getString("Code");
        json.getString("Message");
        String dataValue = json.getString("DataValue");
        if (code.equals("005")) {//需要刷新token
            RequestHandler.getInstance().refreshToken();
        } else if (code.equals("004")) {
            listener.onDataNoChange();
        }

        // DataValue is parsed whatever Code says, after the Code checks have run.
        return JSON.parseObject(dataValue, clazz);
    }

    @Override
    public void onBefore(Request request, int id) {
        listener.onBefore();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        listener.onError();
    }

    @Override
    public void onResponse(T response, int id) {
        listener.onResponse(response);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        listener.inProgress(progress,total);
    }
}
