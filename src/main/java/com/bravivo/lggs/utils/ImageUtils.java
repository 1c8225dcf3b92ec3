/*
 * Provides two picture helpers. showImage loads a url or path into an ImageView through Glide,
 * adding the stored login token for http(s) urls. compressImageToFile makes a size-capped JPEG
 * copy for upload through ImageFactory, and falls back to the original file if that fails.
 */
package com.bravivo.lggs.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载与压缩工具类.
 */
public class ImageUtils {

    /**
     * 上传前压缩的目标大小 KB
     */
    private static final int UPLOAD_MAX_KB = 512;

    private ImageUtils() {
    }

    /**
     * Loads a network or local picture with Glide. Network pictures are asked for with the stored
     * token as a Bearer header, as the server's picture urls require (cf. CameraPicAdapter).
     * Nothing is loaded for an empty url or for an activity that is already finishing (Glide
     * refuses destroyed activities).
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }
        Object model = url;
        String token = SPUtil.getToken(context);
        // Local paths, and any url while logged out, are passed as the plain string with no
        // header.
        if ((url.startsWith("http://") || url.startsWith("https://")) && !TextUtils.isEmpty(token)) {
            model = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer " + token)
                    .build());
        }
        Glide.with(context)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }

    /**
     * Compresses a picture into the picture folder, returning the copy "compress_&lt;name&gt;.jpg".
     * As with ImageFactory in the detail screens, a picture that cannot be compressed is uploaded
     * as it is.
     */
    public static File compressImageToFile(Context context, String path) {
        File src = new File(path);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // The name is the source name minus its last extension, so "IMG_1.png" gives
        // "compress_IMG_1.jpg". A name with only a leading dot, such as ".a", is kept whole.
        // Sources with the same name share one copy, so a later compression overwrites it.
        File out = FileUtil.getImgPath(context, "compress_" + name + ".jpg");
        try {
            // false leaves the source picture in place.
            new ImageFactory().compressAndGenImage(path, out.getAbsolutePath(), UPLOAD_MAX_KB, false);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        }
    }
}
