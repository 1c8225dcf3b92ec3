/*
 * Binds each event record to one item_current_event row with a type icon, a direction and pile
 * location line, the update time and a description. The isHistory flag picks the description
 * source. Because BaseQuickAdapter calls convert row by row, calling setHistory only affects rows
 * bound after the call.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EventInfoModel;

import java.util.List;

public class CurrentEventListAdapter extends BaseQuickAdapter<EventInfoModel, BaseViewHolder> {
    private boolean isHistory = false;

    public CurrentEventListAdapter(List<EventInfoModel> data) {
        super(R.layout.item_current_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventInfoModel item) {
        // Only parent type 3 gets the construction icon; every other value falls to the accident
        // icon. The type name text is set the same way in both branches.
        if (item.getIncidentParentType() != 3) {
            helper.setText(R.id.tv_event_type, item.getIncidentTypeName());
            helper.setImageResource(R.id.img_logo, R.drawable.icon_accident);
        } else {
            helper.setText(R.id.tv_event_type, item.getIncidentTypeName());
            helper.setImageResource(R.id.img_logo, R.drawable.icon_construction);
        }
        if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(item.getRoadUID())) { //该路段桩号不带L前缀
            // Text is direction name, two spaces, pile, "+", distance. For example, pile 12 and
            // distance 300 give "…  12+300" here and "…  L12+300" in the other branch.
            helper.setText(R.id.tv_event_direction, item.getRoadDerectionName() + "  " + item.getBeginPile() + "+" + item.getBeginPileDistance());
        } else {
            helper.setText(R.id.tv_event_direction, item.getRoadDerectionName() + "  L" + item.getBeginPile() + "+" + item.getBeginPileDistance());
        }
        helper.setText(R.id.tv_event_time, item.getUpdateTime());
        // History rows show the content field, while current rows show the handling detail
        // instead.
        if (isHistory) {
            helper.setText(R.id.tv_event_desc, item.getContent());
        } else {
            helper.setText(R.id.tv_event_desc, item.getDealDetail());
        }
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }
}
