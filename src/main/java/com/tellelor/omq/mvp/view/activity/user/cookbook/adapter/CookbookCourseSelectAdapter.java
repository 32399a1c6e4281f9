/*
 * Lists favorites as square thumbnails with a checkbox that is always visible, for picking several
 * at once. Checked state is kept in the inherited mSparseItemChecked by adapter position through
 * _handleCheckedChanged. getDeleteItemCheckedId turns the checked favorites into a comma-joined
 * string of their course ids.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWFavorite;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.view.base.BaseFavEditAdapter;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class CookbookCourseSelectAdapter extends BaseFavEditAdapter<MWFavorite> {

    /**
     * Thumbnail side: (window width - 30dp) / 2, computed once. For example, (1080 - 90) / 2 =
     * 495px at density 3.
     */
    private int mImgWidth;

    public CookbookCourseSelectAdapter(List<MWFavorite> data) {
        super(R.layout.item_cookbook_course_select, data);

        mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance())
                - ScreenUtil.dp2px(MWApplication.getAppInstance(), 30)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, MWFavorite item) {
        RoundedImageView ivCourse = helper.getView(R.id.iv_course);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCourse.getLayoutParams();
        layoutParams.width = mImgWidth;
        layoutParams.height = mImgWidth;
        ivCourse.setLayoutParams(layoutParams);

        ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo(), ivCourse, R.drawable.default_image_square);
        helper.setText(R.id.tv_name, item.getName());

        final CheckBox cbSelect = helper.getView(R.id.cb_select);
        cbSelect.setVisibility(View.VISIBLE);
        // There is no edit mode here, so the box is always shown, and its check is restored from
        // the sparse state because views are recycled.
        cbSelect.setChecked(mSparseItemChecked.get(helper.getAdapterPosition()));

        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the holder's current position when the box changes, so moved items record
                // under their new position.
                _handleCheckedChanged(helper.getAdapterPosition(), isChecked);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row flips the checkbox, and the listener above then
                // records the change.
                cbSelect.setChecked(!cbSelect.isChecked());
            }
        });
    }

    /**
     * 多选：获取选中条目的ID
     */
    public String getDeleteItemCheckedId() {
        StringBuffer sb = new StringBuffer();
        // Appends the favorite's course id, not an id of the favorite itself. A trailing comma
        // follows each id, so favorites with course ids 5 and 9 give "9,5," or "5,9,". The result
        // is "" when none are checked.
        for (int i = mSparseItemChecked.size() - 1; i >= 0; i--) {
            if (mSparseItemChecked.valueAt(i)) {
                MWFavorite favorite = getItem(mSparseItemChecked.keyAt(i));
                sb.append(favorite.getCourseId() + ",");
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }
}
