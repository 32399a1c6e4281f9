/*
 * Binds a user's creation entry: the add time split into year, month and day texts, a title that
 * falls back to the course name, and up to four images. A single image goes into the standalone
 * view with the grid hidden. Two to four images fill the grid views in list order, with the unused
 * grid views hidden. Longer lists show only their first four images.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyririo.repository.entity.CreationEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class PersonCreationAdapter extends BaseQuickAdapter<CreationEntity, BaseViewHolder> {

  public PersonCreationAdapter(List<CreationEntity> entities) {
    super(R.layout.item_user_creation, entities);
  }

  @Override
  protected void convert(BaseViewHolder helper, CreationEntity item) {
    ImageView ivPhoto = helper.getView(R.id.iv_photo);
    ImageView ivPhoto1 = helper.getView(R.id.iv_photo1);
    ImageView ivPhoto2 = helper.getView(R.id.iv_photo2);
    ImageView ivPhoto3 = helper.getView(R.id.iv_photo3);
    ImageView ivPhoto4 = helper.getView(R.id.iv_photo4);
    // Reads the add time at fixed offsets: the year from characters 0 to 3, the month from 5 to 6
    // and the day from 8 to 9. The value therefore needs a year-month-day layout of at least 10
    // characters.
    helper.setText(R.id.tv_year, item.getAddTime().substring(0, 4) + "年");
    helper.setText(R.id.tv_day, item.getAddTime().substring(8, 10));
    helper.setText(R.id.tv_month, item.getAddTime().substring(5, 7) + "月");
    // A null or empty image list hides the image views.
    if (item.getCourseWorksImagesList() != null && item.getCourseWorksImagesList().size() > 0) {
      // A single image shows the standalone view and hides the grid container.
      if (item.getCourseWorksImagesList().size() == 1) {
        helper.setGone(R.id.ll_food_image, false);
        helper.setGone(R.id.iv_photo, true);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(0).getImage(), ivPhoto, R.drawable.default_image_square);
      } else if (item.getCourseWorksImagesList().size() == 2) {
        // From here on the grid container is shown and the standalone view is hidden.
        helper.setGone(R.id.ll_food_image, true);
        helper.setGone(R.id.iv_photo, false);
        helper.setGone(R.id.iv_photo1, true);
        helper.setGone(R.id.iv_photo2, true);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(0).getImage(), ivPhoto1, R.drawable.default_image_square);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(1).getImage(), ivPhoto2, R.drawable.default_image_square);
        // With two images, the third and fourth grid views are hidden.
        helper.setGone(R.id.iv_photo3, false);
        helper.setGone(R.id.iv_photo4, false);
      } else if (item.getCourseWorksImagesList().size() == 3) {
        helper.setGone(R.id.ll_food_image, true);
        helper.setGone(R.id.iv_photo, false);
        helper.setGone(R.id.iv_photo1, true);
        helper.setGone(R.id.iv_photo2, true);
        helper.setGone(R.id.iv_photo3, true);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(0).getImage(), ivPhoto1, R.drawable.default_image_square);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(1).getImage(), ivPhoto2, R.drawable.default_image_square);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(2).getImage(), ivPhoto3, R.drawable.default_image_square);
        // With three images, only the fourth grid view is hidden.
        helper.setGone(R.id.iv_photo4, false);

      } else if (item.getCourseWorksImagesList().size() >= 4) {
        helper.setGone(R.id.ll_food_image, true);
        helper.setGone(R.id.iv_photo, false);
        helper.setGone(R.id.iv_photo1, true);
        helper.setGone(R.id.iv_photo2, true);
        helper.setGone(R.id.iv_photo3, true);
        helper.setGone(R.id.iv_photo4, true);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(0).getImage(), ivPhoto1, R.drawable.default_image_square);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(1).getImage(), ivPhoto2, R.drawable.default_image_square);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(2).getImage(), ivPhoto3, R.drawable.default_image_square);
        ImageLoader.loadFitCenter(mContext, item.getCourseWorksImagesList().get(3).getImage(), ivPhoto4, R.drawable.default_image_square);
      }
    } else {
      helper.setGone(R.id.ll_food_image, false);
      helper.setGone(R.id.iv_photo, false);
    }
    // A null or empty title falls back to the course name.
    if (TextUtils.isEmpty(item.getTitle())) {
      helper.setText(R.id.tv_content, item.getCoursename());
    } else {
      helper.setText(R.id.tv_content, item.getTitle());
    }
  }

}
