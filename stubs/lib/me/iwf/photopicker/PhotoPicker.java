/*
 * A small replacement of PhotoPicker (me.iwf.photopicker.PhotoPicker), written for this app from
 * its callers: only the members the app calls. It hands the choice to the device's own picker.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Lets the user choose photos; the result comes back to the activity's onActivityResult and is
 * read with {@link PhotoPickUtils#onActivityResult}.
 */
public class PhotoPicker {

    /**
     * Result extra: the chosen photos' paths as an {@code ArrayList<String>}.
     */
    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * The photos already chosen when the last pick started and its photo count: the device's
     * picker returns only what it adds, so the result is this list plus those (see PhotoPickUtils).
     */
    static ArrayList<String> sSelected;
    static int sPhotoCount;

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /**
     * Settings of one pick.
     */
    public static class PhotoPickerBuilder {

        /**
         * Without a setPhotoCount call, a pick here takes one photo; the library's own default
         * limit is nine.
         */
        private int mPhotoCount = 1;
        private ArrayList<String> mSelected;

        /**
         * At most this many photos; more than one lets the picker choose several.
         */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        /**
         * Accepted for the callers' sake; the device's picker has no camera switch.
         */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /**
         * Accepted for the callers' sake; the device's picker shows every image type.
         */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        /**
         * The photos chosen so far (null: none); the pick's result keeps them first.
         */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            mSelected = selected;
            return this;
        }

        /**
         * Accepted for the callers' sake; the device's picker has no preview switch.
         */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /**
         * Asks the device for images ({@code ACTION_GET_CONTENT}, {@code image/*}); the result
         * arrives with {@code requestCode}.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mPhotoCount > 1);
            sSelected = mSelected == null ? null : new ArrayList<>(mSelected);
            sPhotoCount = mPhotoCount;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
