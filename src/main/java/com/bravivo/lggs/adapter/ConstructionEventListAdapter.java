/*
 * Lists construction event reports: each row shows the reporter, organisation, handling detail and
 * a location made of direction plus pile, then a status label and a time chosen by the event
 * state.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.utils.DateFormatUtil;

import java.util.Date;
import java.util.List;

public class ConstructionEventListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {

    /**
     * Compared with each event's road UID in convert; a match decides which pile format the row
     * uses.
     */
    String uid = "8dd13d88-cb02-4471-876b-1dfe39419ee6";

    public ConstructionEventListAdapter(List<EventInfoModel> _list) {
        super(R.layout.item_submit_event, _list);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventInfoModel model) {

        //该道路的桩号不加 "L" 前缀
        if (uid.equals(model.getRoadUID())) {
            // The pile text is direction, two spaces, pile, "+" and distance, e.g. pile 12 and
            // distance 300 give "<direction>  12+300" here and "<direction>  L12+300" in the other
            // branch.
            holder.setText(R.id.tv_name, model.getRecordUserName())
                    .setText(R.id.tv_department, model.getRecordUserOrgName())
                    .setText(R.id.tv_event_desc, model.getDealDetail())
                    .setText(R.id.tv_event_pile, model.getRoadDerectionName() + "  " + model.getBeginPile() + "+" + model.getBeginPileDistance());
        } else {
            holder.setText(R.id.tv_name, model.getRecordUserName())
                    .setText(R.id.tv_department, model.getRecordUserOrgName())
                    .setText(R.id.tv_event_desc, model.getDealDetail())
                    .setText(R.id.tv_event_pile, model.getRoadDerectionName() + "  L" + model.getBeginPile() + "+" + model.getBeginPileDistance());
        }

        //根据事件状态执行对应样式
        int state = model.getState();
        Date mDate = model.getOccurTime();
        // States 0 and 1 show occurTime as the planned start only when it is non-null; state 2
        // shows the update time, or an empty string when there is none; any other state sets
        // neither the type view nor the time view.
        switch (state) {
            case 0:
                //已上报
                holder.setText(R.id.tv_event_type, "已上报");
                if (mDate != null) {
                    holder.setText(R.id.tv_event_time, "计划开始：" + DateFormatUtil.formatDateSecond(mDate));
                }
                break;
            case 1:
                //未开始
                holder.setText(R.id.tv_event_type, "未开始");
                if (mDate != null) {
                    holder.setText(R.id.tv_event_time, "计划开始：" + DateFormatUtil.formatDateSecond(mDate));
                }
                break;
            case 2:
                //进行中
                holder.setText(R.id.tv_event_type, "进行中");
                holder.setText(R.id.tv_event_time, model.getUpdateTime() == null ? "" : "更新时间：" + model.getUpdateTime());
                break;

        }
    }

}
