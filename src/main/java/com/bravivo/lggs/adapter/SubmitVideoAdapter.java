/*
 * Lists selected video paths by file name only, with a delete control on each row.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;

import java.util.List;

public class SubmitVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SubmitVideoAdapter(List<String> data) {
        super(R.layout.item_submit_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only text after the last slash is shown, and only when that slash is past index 0.
        // "/sdcard/v/clip.mp4" shows "clip.mp4", while "/clip.mp4" or a name without a slash is
        // shown whole.
        int rIndex = item.lastIndexOf("/");
        helper.setText(R.id.tv_video_name, rIndex > 0 ? item.substring(rIndex + 1) : item);

        helper.addOnClickListener(R.id.img_delete);
    }
}
