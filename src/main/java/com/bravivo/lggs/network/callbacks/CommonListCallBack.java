/*
 * Parses an HTTP reply whose JSON envelope holds Code, Message and DataValue into a list of clazz
 * items, and passes the request lifecycle on to a RequestListener. onBefore comes first, then
 * onResponse with the parsed list, or onError. Code can also trigger a token refresh or a
 * no-change notice, and the list is still returned in both cases.
 */
package com.bravivo.lggs.network.callbacks;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.network.RequestHandler;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CommonListCallBack<T> extends Callback<List<T>> {

    protected RequestListener<T> listener;
    private Class<T> clazz;

    public CommonListCallBack(RequestListener<T> listener, Class<T> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        return true;
    }

    @Override
    public List<T> parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Logger.json(string);
        List<T> tList = new ArrayList<>();
        JSONObject json = JSON.parseObject(string);
        String code = json.getString("Code");
        json.getString("Message");
        String dataValue = json.getString("DataValue");
        // A missing or empty DataValue keeps the empty list, so onResponse receives an empty list,
        // not null.
        if (!TextUtils.isEmpty(dataValue)) {
            tList = JSON.parseArray(dataValue, clazz);
        }
        // For "004", onDataNoChange fires here, before onResponse, and the list parsed above is
        // still delivered afterwards.
        if (code.equals("005")) {//需要刷新token
            RequestHandler.getInstance().refreshToken();
        } else if (code.equals("004")) {
            listener.onDataNoChange();
        }
        return tList;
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
    public void onResponse(List<T> response, int id) {
        listener.onResponse(response);
    }
}
