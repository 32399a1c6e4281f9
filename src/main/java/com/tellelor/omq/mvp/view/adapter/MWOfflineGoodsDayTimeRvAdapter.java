/*
 * Binds a time-slot row: an icon and a label chosen by the slot's time value, the number of
 * bookable places, a divider hidden on the last row, and a button enabled only when the slot can
 * be reserved. Taps on that button are sent to the adapter's child click listener.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.allen.library.SuperButton;
import com.cyririo.repository.entity.MWOfflineTimePoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

public class MWOfflineGoodsDayTimeRvAdapter extends BaseQuickAdapter<MWOfflineTimePoint, BaseViewHolder> {

  public MWOfflineGoodsDayTimeRvAdapter(){
    super(R.layout.item_offline_goods_time);
  }

  @Override
  protected void convert(BaseViewHolder helper, MWOfflineTimePoint bean) {
    SuperButton sbtnToExam = helper.getView(R.id.sbtn_to_exam);
    int time = bean.getTime();
    if (time == MWOfflineTimePoint.GOODSTIME_M) {
      helper.setImageResource(R.id.iv_time_status, R.drawable.icon_goods_time_m);
      helper.setText(R.id.tv_time, String.format("上午：%s", bean.getTimeRange()));
    } else if (time == MWOfflineTimePoint.GOODSTIME_A) {
      helper.setImageResource(R.id.iv_time_status, R.drawable.icon_goods_time_a);
      helper.setText(R.id.tv_time, String.format("下午：%s", bean.getTimeRange()));
    } else {
      helper.setImageResource(R.id.iv_time_status, R.drawable.icon_goods_time_n);
      helper.setText(R.id.tv_time, String.format("晚上：%s", bean.getTimeRange()));
    }
    helper.setText(R.id.tv_num, String.format("可预约：%d人", bean.getNum()));

    // The view with id v is shown on every row except the last.
    helper.setVisible(R.id.v, !bean.isLast());

    // Both branches set the enabled state explicitly because a recycled row would otherwise keep
    // the previous slot's state.
    if(!bean.isCanReserve()){
      sbtnToExam.setEnabled(false);
    }else{
      sbtnToExam.setEnabled(true);
    }
    helper.addOnClickListener(R.id.sbtn_to_exam);
  }
}
