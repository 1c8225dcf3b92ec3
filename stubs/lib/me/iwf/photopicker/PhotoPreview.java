/*
 * A small replacement of PhotoPicker (me.iwf.photopicker.PhotoPreview), written for this app from
 * its callers: only the members the app calls. It hands the showing to the device's own viewer.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one of a list of photos (local paths or URLs) full screen.
 */
public class PhotoPreview {

    /**
     * The request code the preview is started with.
     */
    static final int REQUEST_CODE = 666;

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    /**
     * Settings of one preview.
     */
    public static class PhotoPreviewBuilder {

        private ArrayList<String> mPhotos;
        private int mCurrentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            mPhotos = photos;
            return this;
        }

        /**
         * Index in the list of the photo to show.
         */
        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
            return this;
        }

        /**
         * Opens the device's viewer ({@code ACTION_VIEW}, {@code image/*}) on the current photo,
         * with request code {@link #REQUEST_CODE}. Does nothing when the index is not in the list.
         */
        public void start(Activity activity) {
            if (mPhotos == null || mCurrentItem < 0 || mCurrentItem >= mPhotos.size()) {
                return;
            }
            String photo = mPhotos.get(mCurrentItem);
            Uri uri = photo.contains("://") ? Uri.parse(photo) : Uri.fromFile(new File(photo));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            // Only this one photo is shown and none can be removed, while the library's preview
            // pages through the whole list from this index.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
