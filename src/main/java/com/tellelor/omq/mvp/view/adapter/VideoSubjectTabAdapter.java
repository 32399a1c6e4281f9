/*
 * Inflates one item_video_course_tab view per Subject; convert fills none of its views.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.cyririo.repository.entity.encapsulation.Subject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

public class VideoSubjectTabAdapter extends BaseQuickAdapter<Subject, BaseViewHolder> {

    public VideoSubjectTabAdapter() {
        super(R.layout.item_video_course_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, Subject item) {

    }
}
