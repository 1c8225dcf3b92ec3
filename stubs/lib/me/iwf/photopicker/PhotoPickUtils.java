/*
 * A small replacement of PhotoPicker (me.iwf.photopicker.PhotoPickUtils), written for this app
 * from its callers: only the members the app calls or implements.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the results of {@link PhotoPicker} (request code 233) and {@link PhotoPreview} (666).
 */
public class PhotoPickUtils {

    private static final int PICK_REQUEST_CODE = 233;

    /**
     * Hands the result to {@code handler}: a pick that went through gives the photos to
     * {@code onPickSuccess} (or {@code onPickFail} when the result holds none), a canceled pick
     * {@code onPickCancle}, a finished preview {@code onPreviewBack}; other request codes are
     * ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (requestCode == PICK_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                handler.onPickCancle();
                return;
            }
            ArrayList<String> photos = data == null ? null : readPhotos(data);
            if (photos == null) {
                handler.onPickFail("未选择图片");
            } else {
                handler.onPickSuccess(photos);
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos = data == null ? null
                    : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            handler.onPreviewBack(photos == null ? new ArrayList<String>() : photos);
        }
    }

    /**
     * The photos of a pick result: the {@code SELECTED_PHOTOS} list, else the photos chosen
     * before the pick followed by the returned Uris (a file Uri as its path, any other Uri as its
     * text), at most the pick's photo count; null when there are none.
     */
    private static ArrayList<String> readPhotos(Intent data) {
        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos != null) {
            return photos;
        }
        ArrayList<String> added = new ArrayList<>();
        photos = PhotoPicker.sSelected == null ? new ArrayList<String>() : new ArrayList<>(PhotoPicker.sSelected);
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    added.add(toPath(uri));
                }
            }
        } else if (data.getData() != null) {
            added.add(toPath(data.getData()));
        }
        if (added.isEmpty()) {
            return null;
        }
        for (String photo : added) {
            if (!photos.contains(photo) && photos.size() < Math.max(1, PhotoPicker.sPhotoCount)) {
                photos.add(photo);
            }
        }
        return photos;
    }

    private static String toPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /**
     * What a pick or preview gave.
     */
    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos);

        void onPreviewBack(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();
    }
}
