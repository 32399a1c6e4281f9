/*
 * Shows courses in a grid of square thumbnails, each with a checkbox that appears only in edit
 * mode. Checked state lives in the inherited mSparseItemChecked, keyed by adapter position, and
 * each checkbox change is passed to _handleCheckedChanged. Tapping a row toggles its checkbox in
 * edit mode; outside edit mode it opens the video course screen for COURSE items.
 * getDeleteItemCheckedId reads the checked positions back into a comma-joined id string.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFavEditAdapter;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class CookbookCourseEditAdapter extends BaseFavEditAdapter<MWCourse> {

    /**
     * Side of each square thumbnail, computed once per adapter: half the window width after taking
     * away 30dp. For a 1080px window at density 3, 30dp is 90px, so (1080 - 90) / 2 = 495px.
     */
    private int mImgWidth;

    public CookbookCourseEditAdapter(List<MWCourse> data) {
        super(R.layout.item_cookbook_course_edit, data);

        mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance())
                - ScreenUtil.dp2px(MWApplication.getAppInstance(), 30)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        RoundedImageView ivCourse = helper.getView(R.id.iv_course);

        // The cast needs iv_course's parent in the item layout to be a RelativeLayout; any other
        // parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCourse.getLayoutParams();
        layoutParams.width = mImgWidth;
        layoutParams.height = mImgWidth;
        ivCourse.setLayoutParams(layoutParams);

        ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo(), ivCourse, R.drawable.default_image_square);
        helper.setText(R.id.tv_name, item.getName());

        final CheckBox cbSelect = helper.getView(R.id.cb_select);
        if (mIsEditMode) {
            cbSelect.setVisibility(View.VISIBLE);
            // Item views are recycled, so the checkbox is reset from the sparse state on every
            // bind instead of keeping the previous item's check.
            cbSelect.setChecked(mSparseItemChecked.get(helper.getAdapterPosition()));
        } else {
            cbSelect.setVisibility(View.GONE);
            cbSelect.setChecked(false);
        }

        // The position is read when the box changes, not at bind time, so the change is recorded
        // against the item's current position.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                _handleCheckedChanged(helper.getAdapterPosition(), isChecked);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEditMode) {
                    // Toggling the box here goes through the listener above, so a row tap updates
                    // the sparse state the same way a direct checkbox tap does.
                    cbSelect.setChecked(!cbSelect.isChecked());
                } else {
                    if (item != null) {
                        String sellType = item.getSellType();
                        // Only the COURSE branch opens a screen, passing the course id to
                        // VideoCourseActivity.
                        if (sellType.equals("LIVE")) {
                            item.getLivePlayStaut();
                        } else if (sellType.equals("COURSE")) {
                            VideoCourseActivity.launch(mContext, item.getId());
                        } else if (sellType.equals("MUSIC")) {
                        } else if (sellType.equals("COURSECHAPTERS")) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 多选：获取选中条目的ID
     */
    public String getDeleteItemCheckedId() {
        // Walks the sparse entries from the last index to the first and skips those stored as
        // false. Every id is followed by a comma, including the last: with ids 11 and 13 checked,
        // the result is "13,11," or "11,13," depending on index order, and "" when nothing is
        // checked.
        StringBuffer sb = new StringBuffer();
        for (int i = mSparseItemChecked.size() - 1; i >= 0; i--) {
            if (mSparseItemChecked.valueAt(i)) {
                MWCourse course = getItem(mSparseItemChecked.keyAt(i));
                sb.append(course.getId() + ",");
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }
}
