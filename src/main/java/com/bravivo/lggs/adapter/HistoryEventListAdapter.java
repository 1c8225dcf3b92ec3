/*
 * Fills one history event row in the item_current_event layout; BaseQuickAdapter calls convert for
 * each bound item. The row shows the occur time to the second, an icon and description chosen by
 * the incident parent type, and a direction line built from the road direction name and the
 * starting pile.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.utils.DateFormatUtil;

import java.util.List;

public class HistoryEventListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {

    public HistoryEventListAdapter(List<EventInfoModel> data) {
        super(R.layout.item_current_event, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventInfoModel eventInfoModel) {
        holder.setText(R.id.tv_event_time, eventInfoModel.getOccurTime() == null ? ""
                : DateFormatUtil.formatDateSecond(eventInfoModel.getOccurTime()));

        // Parent type 3 gets the construction icon and the event content. Any other value gets the
        // accident icon and a blank description, so a recycled row never keeps an earlier item's
        // text.
        if (eventInfoModel.getIncidentParentType() != 3) {
            holder.setText(R.id.tv_event_type, eventInfoModel.getIncidentTypeName());
            holder.setImageResource(R.id.img_logo, R.drawable.icon_accident);
            holder.setText(R.id.tv_event_desc, "");
        } else {
            holder.setText(R.id.tv_event_type, eventInfoModel.getIncidentTypeName());
            holder.setImageResource(R.id.img_logo, R.drawable.icon_construction);
            holder.setText(R.id.tv_event_desc, eventInfoModel.getContent());
        }
        String LinZanBeginUid = "8dd13d88-cb02-4471-876b-1dfe39419ee6";
        // Only the road whose UID equals LinZanBeginUid drops the "L" before the pile. For
        // example, direction "Up", pile 12 and distance 300 give "Up  12+300" there and "Up
        // L12+300" elsewhere.
        if(LinZanBeginUid.equals(eventInfoModel.getRoadUID())){
            holder.setText(R.id.tv_event_direction, eventInfoModel.getRoadDerectionName() +"  "
                    + eventInfoModel.getBeginPile() + "+" + eventInfoModel.getBeginPileDistance());
        }else {
            holder.setText(R.id.tv_event_direction, eventInfoModel.getRoadDerectionName() + "  L"
                    + eventInfoModel.getBeginPile() + "+" + eventInfoModel.getBeginPileDistance());
        }
    }
}
