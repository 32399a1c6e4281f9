/*
 * Binds each MWTeacher to a card laid out like the course card: a portrait image sized from the
 * window width, the teacher's name, the education text in the description line, and the picture
 * path loaded fit-center with a vertical placeholder.
 */
package com.tellelor.omq.mvp.view.fragment.home.star.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWTeacher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class StarTeacherAdapter extends BaseQuickAdapter<MWTeacher, BaseViewHolder> {
    public StarTeacherAdapter(List<MWTeacher> data) {
        super(R.layout.item_home_type_teacher_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWTeacher item) {
        ImageView imageView = helper.getView(R.id.iv_video);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Multiplying before dividing keeps precision; a 720px window gives 720*336/750 = 322 wide
        // and 720*470/750 = 451 tall, which keeps roughly the 336:470 ratio.
        lp.width = ScreenUtil.getWindowWidth(mContext) * 336 / 750;
        lp.height = ScreenUtil.getWindowWidth(mContext) * 470 / 750;
        imageView.setLayoutParams(lp);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_des, item.getEducation());
        ImageLoader.loadFitCenter(mContext, item.getPicPath(), imageView, R.drawable.default_image_vertical);
    }
}
