/*
 * Wraps every call made through its OkHttp chain. It sends the request and reads the whole
 * response body. If the body is exactly the text 401, it obtains a new access token and sends the
 * same request once more with an updated Authorization header. It first tries the stored refresh
 * token and, if that yields nothing, a fresh login with the saved credentials; both paths store
 * the new token pair through SPUtil. If neither produces a token, the original 401 response is
 * returned unchanged.
 */
package com.bravivo.lggs.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventToLogin;
import com.bravivo.lggs.model.TokenModel;
import com.bravivo.lggs.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Token刷新拦截器,在本地Token过期后重新申请
 */

public class TokenRefreshInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Response originalResponse = chain.proceed(originalRequest);

        ResponseBody responseBody = originalResponse.body();
        BufferedSource source = responseBody.source();
        // Buffering the whole body and reading a clone leaves the original bytes unread, so the
        // caller can still consume originalResponse normally when no retry happens.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        // Falls back to UTF-8 when the response has no content type, or when its content type
        // names no charset.
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        // Compares the entire body, not the HTTP status code. A 401 status with any other body, or
        // a body such as 401 followed by a space, does not trigger a refresh.
        if (buffer.clone().readString(charset).equals("401")) {
            //需要重新获取token
            String newToken = refreshToken();
            // A null or empty token skips the retry. Otherwise the original request is copied, and
            // its Authorization header is replaced (header() overwrites rather than appends)
            // before the single retry.
            if (!TextUtils.isEmpty(newToken)) {
                //判断刷新的token,是否为null
                //得到新的token,但是上一个请求的请求头部分还是原来的token
                Request newRequest = originalRequest.newBuilder()
                        .header(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + newToken)
                        .build();
                originalResponse = chain.proceed(newRequest);
            } else {
                //重新登录并刷新token
                String newLoginToken = login();
                // Reached only when the refresh gave no token. If login also fails, no retry
                // happens and the 401 response from the first call is returned.
                if (!TextUtils.isEmpty(newLoginToken)) {
                    //判断刷新的token,是否为null
                    //得到新的token,但是上一个请求的请求头部分还是原来的token
                    Request newRequest = originalRequest.newBuilder()
                            .header(Api.Params.AUTHORIZATION, Api.Params.VALUE_BEARER + newLoginToken)
                            .build();
                    originalResponse = chain.proceed(newRequest);
                }

            }

        }
        return originalResponse;
    }

    /**
     * Logs in again with the values stored under userName and userPassword, sending empty strings
     * if they were never saved. On a parsed reply it stores both tokens and returns the access
     * token. If parsing gives null, it clears the stored tokens and posts EventToLogin. Any
     * exception only prints the stack trace, and null is returned.
     */
    private String login() {
        String userName = SPUtil.getString(AppContext.getAppContext(), "userName", "");
        String password = SPUtil.getString(AppContext.getAppContext(), "userPassword", "");

        RequestCall requestCall = OkHttpUtils.post()
                .url(Api.URL_GET_TOKEN)
                .addParams(Api.Params.LOGIN_NAME, userName)
                .addParams(Api.Params.PASSWORD, password)
                .addParams(Api.Params.SYSTEM_CODE, Api.Params.CODE_GUANGLE)
                .addParams(Api.Params.GRANT_TYPE, Api.Params.VALUE_GRANT_TYPE)
                .addParams(Api.Params.CLIENT_ID, Api.Params.VALUE_CLIENT_ID)
                .addParams(Api.Params.CLIENT_SECRET, Api.Params.VALUE_CLIENT_SECRET)
                .build();
        try {
            Response response = requestCall.execute();
            String responseString = response.body().string();
            TokenModel tokenModel = JSON.parseObject(responseString, TokenModel.class);
            if (tokenModel != null) {
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), tokenModel.getAccess_token(), tokenModel.getRefresh_token());
                return tokenModel.getAccess_token();
            } else {
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "", "");
                EventUtil.postEvent(new EventToLogin());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 刷新token
     */
    private String refreshToken() {
        // Renews the token with the stored refresh token. A reply containing invalid_grant clears
        // both stored tokens and returns null, which makes intercept fall back to login. A null
        // parse result throws when its token is read, lands in the catch block, and also returns
        // null.
        String refreshToken = SPUtil.getRefreshToken(AppContext.getAppContext());
        RequestCall requestCall = OkHttpUtils.post()
                .url(Api.URL_GET_TOKEN)
                .tag("cancelRequest")
                .addParams(Api.Params.REFRESH_TOKEN, refreshToken)
                .addParams(Api.Params.GRANT_TYPE, Api.Params.VALUE_GRANT_TYPE_REFRESH)
                .addParams(Api.Params.CLIENT_ID, "YOUR_REFRESH_CLIENT_ID")
                .addParams(Api.Params.CLIENT_SECRET, "YOUR_REFRESH_CLIENT_SECRET")
                .build();
        try {
            Response response = requestCall.execute();
            if (response == null) {
                return null;
            }
            String responseString = response.body().string();
            if (responseString.contains("invalid_grant")) {
                Logger.d("Token刷新失败");
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "", "");
                return null;
            }
            TokenModel tokenModel = JSON.parseObject(responseString, TokenModel.class);
            SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), tokenModel.getAccess_token(), tokenModel.getRefresh_token());
            Logger.d("Token刷新成功");
            return tokenModel.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e);
        }
        return null;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
}
