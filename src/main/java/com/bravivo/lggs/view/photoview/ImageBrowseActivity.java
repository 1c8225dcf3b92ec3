/*
 * A full-screen pager of pictures. `startActivity` puts the path list and the start position in
 * the intent, and `onCreate` reads them back. The pager's adapter builds one `ImageView` per page
 * from `mImageList`. Both the adapter and the index label read that same list, so it must be set
 * before the adapter is attached.
 */
package com.bravivo.lggs.view.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivo.lggs.R;
import com.bravivo.lggs.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 图片浏览
 * <p>
 * Shows the given pictures full screen, one page each, starting at the chosen one; the text at
 * the bottom reads "3/5". A tap on a picture closes the screen.
 */
public class ImageBrowseActivity extends AppCompatActivity {

    /**
     * These two keys tie `startActivity` to `onCreate`; both must change together.
     */
    private static final String EXTRA_IMAGE_LIST = "imageList";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> mImageList;
    private TextView mTvIndex;

    /**
     * 打开图片浏览
     *
     * @param context   the calling activity
     * @param imageList picture urls or local paths
     * @param position  the picture shown first
     */
    public static void startActivity(Context context, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, imageList);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        // This requires the list extra that `startActivity` sets. Without it, `mImageList` is null
        // and both `getCount` and `showIndex` dereference it.
        mImageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        mTvIndex = findViewById(R.id.tv_image_index);
        ViewPager viewPager = findViewById(R.id.pager_image);
        viewPager.setAdapter(new ImagePagerAdapter());
        // The page listener keeps the "n/total" label in step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The jump is made without animation so the screen opens directly on the chosen picture.
        viewPager.setCurrentItem(position, false);
        // This call is needed because `onPageSelected` does not fire when position 0 is already
        // current. Without it, the label would stay empty on opening the first picture.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The position is 0-based, so it is shifted by one. For example, position 2 in a list of 5
        // passes (3, 5) to the format string.
        mTvIndex.setText(getString(R.string.image_browse_index, position + 1, mImageList.size()));
    }

    /**
     * 每页一张图片
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the `ImageView` itself, as returned by `instantiateItem`.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are not recycled. A fresh `ImageView` is built for every page the pager
            // creates, and `destroyItem` removes it.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap closes the whole screen, not just the current page.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageUtils.showImage(ImageBrowseActivity.this, mImageList.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
