/*
 * A small replacement of okhttputils 2.6.x (builder.PostFormBuilder), written for this app from
 * its callers: only the members the app calls.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST of form fields: {@code application/x-www-form-urlencoded} with the fields in the order
 * they were added, or, when files were added, {@code multipart/form-data} with one part per field
 * followed by one part per file.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<FilePart> mFiles = new ArrayList<>();

    /**
     * Adds a form field (a later value for the same key replaces the earlier one).
     */
    public PostFormBuilder addParams(String key, String val) {
        mParams.put(key, val);
        return this;
    }

    /**
     * Adds one file part per entry, each named {@code key}, with the entry's key as file name.
     * A null or empty map adds nothing.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                mFiles.add(new FilePart(key, entry.getKey(), entry.getValue()));
            }
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart part : mFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(part.fileName)), part.file);
                multipart.addFormDataPart(part.key, part.fileName, fileBody);
            }
            body = multipart.build();
        }
        return new RequestCall(newRequestBuilder().post(body).build());
    }

    private static String guessMimeType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    private static final class FilePart {
        final String key;
        final String fileName;
        final File file;

        FilePart(String key, String fileName, File file) {
            this.key = key;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
