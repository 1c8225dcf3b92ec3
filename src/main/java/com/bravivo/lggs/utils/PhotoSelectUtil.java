/*
 * Opens the PhotoPicker gallery for up to five photos, GIFs included and preview on, with the
 * current selection pre-checked; the two entry points differ only in whether a camera tile is
 * shown.
 */
package com.bravivo.lggs.utils;

import android.app.Activity;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class PhotoSelectUtil {
    public static void startSelectNoCamera(Activity context, ArrayList<String> selectedPhotos) {
        // Both start with request code 233, which the calling activity's result handling has to
        // match.
        PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(false)
                .setShowGif(true)
                .setSelected(selectedPhotos)
                .setPreviewEnabled(true)
                .start(context, 233);
    }

    public static void startSelect(Activity context, ArrayList<String> selectedPhotos) {
        PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected(selectedPhotos)
                .setPreviewEnabled(true)
                .start(context, 233);
    }
}
