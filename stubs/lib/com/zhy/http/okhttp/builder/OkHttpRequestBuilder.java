/*
 * A small replacement of okhttputils 2.6.x (builder.OkHttpRequestBuilder), written for this app
 * from its callers: only the members the app calls.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * What every request has: URL, tag and headers. Each setter returns the builder itself.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    private String mUrl;
    private Object mTag;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        mUrl = url;
        return self();
    }

    /**
     * The tag of the okhttp3 Request.
     */
    public T tag(Object tag) {
        mTag = tag;
        return self();
    }

    public T addHeader(String key, String val) {
        mHeaders.put(key, val);
        return self();
    }

    /**
     * The request, ready to run.
     *
     * @throws IllegalArgumentException when no URL was given
     */
    public abstract RequestCall build();

    /**
     * A Request builder with the URL, tag and headers set.
     */
    protected Request.Builder newRequestBuilder() {
        if (mUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Request.Builder builder = new Request.Builder().url(mUrl).tag(mTag);
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }
}
