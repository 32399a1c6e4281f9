/*
 * Binds courses to cards with a cover sized from the window width, a name, a description line and
 * a badge chosen by course type. Each bind sets every view again, including a hidden badge,
 * because rows are reused for other courses.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class HomeType2Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    public HomeType2Adapter(List<MWCourse> mData) {
        super(R.layout.item_home_type2_view, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView mIvAvatar = helper.getView(R.id.iv_video);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvAvatar.getLayoutParams();
        // Both sides scale with window width using integer division. On a 1080-pixel window, width
        // is 1080*336/750 = 483 and height is 1080*470/750 = 676.
        layoutParams.width=ScreenUtil.getWindowWidth(mContext)*336/750;
        layoutParams.height=ScreenUtil.getWindowWidth(mContext)*470/750;
        mIvAvatar.setLayoutParams(layoutParams);

        // In this holder, setGone with true makes the view visible, so a recycled row always shows
        // the description.
        helper.setGone(R.id.tv_des, true);
        helper.setText(R.id.tv_name, item.getName());
        String content = item.getContent();
        // Non-empty content wins. Null or empty content falls back to the title.
        if (!TextUtils.isEmpty(content)) {
            helper.setText(R.id.tv_des, content);
        } else {
            helper.setText(R.id.tv_des, item.getTitle());
        }

        ImageLoader.loadFitCenter(mContext, item.getImage3(), mIvAvatar, R.drawable.default_image_vertical);

        int type = item.getType();

        // Types 1, 3 and 9 get the video badge, and 4, 7 and 8 get the image badge. Any other
        // value hides the badge.
        if (type == 1 || type == 3 || type == 9) {
            helper.setVisible(R.id.iv_type,true);
            helper.setImageResource(R.id.iv_type,R.drawable.icon_home_item_video);
        } else if (type == 4 || type == 7 || type == 8) {
            helper.setVisible(R.id.iv_type,true);
            helper.setImageResource(R.id.iv_type,R.drawable.icon_home_item_img);
        } else {
            helper.setVisible(R.id.iv_type,false);
        }
    }
}
