/*
 * Shows each selected photo path as a center-cropped thumbnail loaded with Glide, with a delete
 * control on every row.
 */
package com.bravivo.lggs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;

import java.util.List;

public class SubmitPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SubmitPhotoAdapter(List<String> data) {
        super(R.layout.item_submit_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).centerCrop().into((ImageView) helper.getView(R.id.img_photo));


        // Registering img_delete routes its taps to the adapter's item child click listener, which
        // the caller sets and which receives the row position.
        helper.addOnClickListener(R.id.img_delete);
    }
}
