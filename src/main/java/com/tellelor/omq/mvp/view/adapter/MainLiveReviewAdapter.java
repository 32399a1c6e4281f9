/*
 * Binds a course card whose cover height and bottom-bar height scale with the window width. It
 * also sets a VIP mark, a title, a subtitle, the presenter's name and the cover image.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class MainLiveReviewAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

  public MainLiveReviewAdapter(List<MWCourse> data) {
    super(R.layout.item_main_live_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MWCourse item) {
    ImageView ivContent = helper.getView(R.id.iv_content);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivContent.getLayoutParams();
    // The multiplication runs before the division to keep integer precision. A 1080-pixel-wide
    // window gives 1080 * 43 / 75 = 619 pixels, roughly a 75:43 cover.
    layoutParams.height = ScreenUtil.getWindowWidth(mContext) * 43 / 75;
    ivContent.setLayoutParams(layoutParams);

    LinearLayout llbottom = helper.getView(R.id.ll_bottom);
    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) llbottom.getLayoutParams();
    // Uses the same width-based sizing: 1080 * 7 / 30 = 252 pixels.
    layoutParams1.height = ScreenUtil.getWindowWidth(mContext) * 7 / 30;
    llbottom.setLayoutParams(layoutParams1);

    // The VIP mark is visible only for VIP courses.
    helper.setGone(R.id.iv_vip, item.isVip_course());
    helper.setText(R.id.tv_title, item.getName());
    helper.setText(R.id.tv_content, item.getTitle());
    helper.setText(R.id.tv_name, item.getLivePeople());

    ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), ivContent, R.drawable.default_image_horizontal);
  }
}
