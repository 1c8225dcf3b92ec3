/*
 * Lists the south-line toll stations. initViews sets the title and a vertical list. initData then
 * reads the station JSON stored under the key "southLine", parses it into TollStationModel items
 * and hands them to a FacilityCheckAdapter.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.FacilityCheckAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

public class SouthLineActivity extends BaseActivity {


  @BindView(R.id.ll_back)
  RelativeLayout llBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv_facility_check)
  RecyclerView rv_facility;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_facility_check;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    tvTitle.setText(R.string.title_south_line);

    // Fixed size is set because the list's own size does not depend on its contents.
    rv_facility.setHasFixedSize(true);
    rv_facility.setLayoutManager(new LinearLayoutManager(mContext));
  }

  @Override
  protected void initData() {
    String southLineJson = SPUtil.getString(this, "southLine", null);
    // When the stored JSON is null or empty, no adapter is attached and the list stays blank.
    if (!TextUtils.isEmpty(southLineJson)) {
      List<TollStationModel> stationList = JSON.parseArray(southLineJson, TollStationModel.class);
      // This screen passes false and 1, where NorthLineActivity passes true and 0; the adapter is
      // built with this activity as its context.
      FacilityCheckAdapter mFacilityAdapter = new FacilityCheckAdapter(this, false, 1);

      mFacilityAdapter.setData(stationList);
      rv_facility.setAdapter(mFacilityAdapter);
    }

  }

  @OnClick(R.id.ll_back)
  public void toBack() {
    finish();
  }
}
