/*
 * Binds an expandable download picker with chapter groups (type 0) and their child lessons (type
 * 1). Tapping a group expands or collapses it through the base adapter. Tapping a child toggles
 * its flag, redraws its checkbox and, only when the child becomes selected, posts it on the
 * default EventBus. The flag on each child entity holds the selection, so selection outlives view
 * recycling.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.view.View;

import com.cyririo.repository.entity.MWVideoCourseChildKpoint;
import com.cyririo.repository.entity.MWVideoCourseKpoint;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tellelor.omq.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSelectDownLoadRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{
    public VideoSelectDownLoadRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_download_group);
        addItemType(1, R.layout.item_download_child);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                final MWVideoCourseKpoint group = (MWVideoCourseKpoint) item;
                helper.setText(R.id.download_group_text, group.getName());
                List<MWVideoCourseChildKpoint> childKpoints = group.getChildKpoints();
                if(childKpoints!=null && childKpoints.size()>0){
                    // Shows "共N节" with the child count; a null or empty child list shows "共0节".
                    helper.setText(R.id.child_number, "共"+childKpoints.size()+"节");
                }else{
                    helper.setText(R.id.child_number, "共0节");
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at tap time, not bind time, because expanding or
                        // collapsing earlier groups shifts later rows.
                        int pos = helper.getAdapterPosition();
                        if (group.isExpanded()) {
                            collapse(pos);

                        } else {
                            expand(pos);

                        }
                    }
                });
                break;

            case 1:

                final MWVideoCourseChildKpoint child = (MWVideoCourseChildKpoint) item;
                helper.setText(R.id.download_child_text, child.getName());
                // The checkbox is reset from the flag on every bind, so a recycled view never
                // keeps another child's check state.
                if (child.flag == true) {
                    helper.setChecked(R.id.cb_select, true);
                } else {
                    helper.setChecked(R.id.cb_select, false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity's flag is flipped first and the checkbox follows it, so the
                        // two stay in step.
                        child.flag = !child.flag;

                        if (child.flag) {
                            helper.setChecked(R.id.cb_select, true);
                            // Only selection posts the child; deselecting sends no event, so
                            // subscribers are not told when a child is unselected.
                            EventBus.getDefault().post(child);
                            

                        } else {
                            helper.setChecked(R.id.cb_select, false);

                        }

                    }
                });
                break;
        }
    }
}
