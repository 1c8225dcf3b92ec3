/*
 * Feeds an image carousel with one ImageView per image path, each loaded through
 * ImageUtils.showImage.
 */
package com.bravivo.lggs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.bravivo.lggs.utils.ImageUtils;

import java.util.List;

public class SquarePhotoAdapter extends StaticPagerAdapter {

    List<String> data;

    /**
     * A null list leaves data null, which getCount reports as zero pages.
     */
    public SquarePhotoAdapter(List<String> images) {
        if (images != null) {
            data = images;
        }
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call builds a fresh ImageView from the container's context rather than reusing one.
        ImageView imageView = new ImageView(container.getContext());
        ImageUtils.showImage(container.getContext(), data.get(position), imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }
}
