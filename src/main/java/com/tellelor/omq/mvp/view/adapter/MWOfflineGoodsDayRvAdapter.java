/*
 * Binds one row per course day, showing a weekday and a month-day taken from the item's use time,
 * and tracks a single selected position. The selection changes either through setClickPosition or
 * through a tap on a row. Both paths refresh the old row and the new row, so convert runs again
 * for them. Convert then picks the selected or the normal colours by comparing selectpostion with
 * the row's adapter position. Taps are also reported, with their position, to the listener passed
 * to the constructor.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cyririo.repository.entity.MWOfflineCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.DayHelper;
import com.zc.common.utils.DateUtils;

import java.util.Date;

public class MWOfflineGoodsDayRvAdapter extends BaseQuickAdapter<MWOfflineCourse.OfflineCourseTime, BaseViewHolder> {

  private onDaySelectListener mListener;

  public MWOfflineGoodsDayRvAdapter(onDaySelectListener listener) {
    super(R.layout.item_offline_goods_day);
    mListener = listener;
  }
  /**
   * -1 means no day is selected, and it is the only value for which the previously selected row is
   * not refreshed.
   */
  private int selectpostion = -1;
  public void setClickPosition(int position){
    if(selectpostion!=-1){
      notifyItemChanged(selectpostion);
    }
    selectpostion = position;
    notifyItemChanged(selectpostion);
  }

  @Override
  protected void convert(final BaseViewHolder helper, MWOfflineCourse.OfflineCourseTime bean) {
    String use_time = bean.getUse_time();
    // With an empty use time, the week and day texts keep whatever the recycled view last showed.
    if (!TextUtils.isEmpty(use_time)) {
      Date date = DateUtils.strToDate(bean.getUse_time(), DateUtils.DATE_FORMAT_DATETIME);
      if (date != null) {
        helper.setText(R.id.tv_week, DayHelper.getDisplayWeek(date));
      }
      // Takes characters 5 to 9, the month-day part of a year-month-day value, so the string must
      // be at least 10 characters long or substring throws.
      helper.setText(R.id.tv_day, use_time.substring(5, 10));
    }
    helper.getView(R.id.ll_day).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectpostion!=-1) {
          notifyItemChanged(selectpostion);
        }

        selectpostion = helper.getAdapterPosition(); //得到点击项的索引
        notifyItemChanged(selectpostion);
        // The listener is called without a null check, so the constructor argument must not be
        // null.
        mListener.onSelectDay(helper.getAdapterPosition());
      }
    });
    // This runs on every refresh, so the row matching selectpostion gets the highlight colours and
    // every other row gets the normal ones.
    if (selectpostion != helper.getAdapterPosition()) {
      helper.setBackgroundColor(R.id.ll_day, ContextCompat.getColor(mContext,R.color.item_goods_day_normal));
      helper.setTextColor(R.id.tv_week,ContextCompat.getColor(mContext,R.color.colorTextContent));
      helper.setTextColor(R.id.tv_day,ContextCompat.getColor(mContext,R.color.color_666));
    } else {
      helper.setBackgroundColor(R.id.ll_day, ContextCompat.getColor(mContext,R.color.item_goods_day_selector));
      helper.setTextColor(R.id.tv_week,ContextCompat.getColor(mContext,R.color.white));
      helper.setTextColor(R.id.tv_day,ContextCompat.getColor(mContext,R.color.white));
    }

  }

  public interface onDaySelectListener {
    void onSelectDay(int position);
  }
}
