/*
 * Shows favorites under sticky section headers, with an edit mode that adds a checkbox per row for
 * choosing items to delete. The base adapter supplies mIsEditMode and mSparseItemChecked, which
 * maps adapter positions to checked state. convert reads that map and forwards checkbox changes to
 * _handleCheckedChanged. getDeleteItemCheckedId turns the checked positions into a comma-separated
 * list of favorite ids. Outside edit mode, tapping a row opens a video course or an article,
 * depending on favType.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWFavorite;
import com.cyririo.repository.entity.encapsulation.DataFavoriteSectionEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFavEditAdapter;

import java.util.List;

public class FavoriteListRvAdapter extends BaseFavEditAdapter<DataFavoriteSectionEntity>
        implements StickyRecyclerHeadersAdapter<FavoriteListRvAdapter.HeadHolder> {

    public FavoriteListRvAdapter(List<DataFavoriteSectionEntity> list) {
        super(R.layout.item_favorite_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataFavoriteSectionEntity item) {
        // Final so the row click listener can toggle the same box.
        final CheckBox cbDelete = helper.getView(R.id.cb_delete);

        // A recycled view keeps its old tick, so edit mode restores this position's stored state
        // and normal mode clears it.
        if (mIsEditMode) {
            cbDelete.setVisibility(View.VISIBLE);
            cbDelete.setChecked(mSparseItemChecked.get(helper.getAdapterPosition()));
        } else {
            cbDelete.setVisibility(View.GONE);
            cbDelete.setChecked(false);
        }

        cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box changes, not when the row was bound, so it
                // stays right after items move.
                _handleCheckedChanged(helper.getAdapterPosition(), isChecked);
            }
        });

        // btn_foods starts hidden on every bind and is shown again only for favType 1.
        helper.setGone(R.id.btn_foods, false);

        ImageView ivCourse = helper.getView(R.id.iv_course);
        final MWFavorite entity = item.getCollect();
        if (entity != null) {
            // Type 1 shows the button, then falls into type 4, which uses name and mobileLogo.
            // Type 2 uses coursename and image; type 3 uses title and picture. Any other type
            // leaves the text and image from the view's previous binding.
            switch (item.getFavType()) {
                case 1:
                    helper.setGone(R.id.btn_foods, true);
                    // fall through
                case 4:
                    helper.setText(R.id.tv_name, entity.getName());
                    ImageLoader.loadFitCenter(mContext, entity.getMobileLogo(), ivCourse, R.drawable.default_image_horizontal);
                    break;
                case 2:
                    helper.setText(R.id.tv_name, entity.getCoursename());
                    ImageLoader.loadFitCenter(mContext, entity.getImage(), ivCourse, R.drawable.default_image_horizontal);
                    break;
                case 3:
                    helper.setText(R.id.tv_name, entity.getTitle());
                    ImageLoader.loadFitCenter(mContext, entity.getPicture(), ivCourse, R.drawable.default_image_horizontal);
                    break;
                default:
                    break;
            }

            String time = entity.getAddTime();
            // For an addTime of the form A:B:C, the second split yields B again, so the text is
            // "A:B" followed by the suffix. A value without any colon throws an index exception.
            helper.setText(R.id.tv_time, time.split(":")[0] + ":" + time.split(":")[1].split(":")[0] + " 收藏");
        }

        // Clicks on btn_foods go to the adapter's item-child click listener, which the hosting
        // screen sets.
        helper.addOnClickListener(R.id.btn_foods);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEditMode) {
                    // In edit mode a tap flips the box, which fires the checked listener, so the
                    // map is updated through the same path as a direct tick.
                    cbDelete.setChecked(!cbDelete.isChecked());
                } else {
                    if (entity != null) {
                        int type = item.getFavType();
                        switch (type) {
                            case 1:
                                // Type 1 opens a video course only when sellType equals "COURSE";
                                // a null sellType throws here. Types 2 and 4 do nothing on tap.
                                if(entity.getSellType().equals("COURSE"))
                                VideoCourseActivity.launch(mContext, entity.getCourseId());
                                break;
                            case 3:
                                // ArticleWebActivity.launch takes an MWCourse, so the article's
                                // id, title, description and picture are copied into a new one.
                                MWCourse course = new MWCourse();
                                course.setRecommend_id(entity.getArticleId());
                                course.setClassify_name(entity.getTitle());
                                course.setName(entity.getTitle());
                                course.setContent(entity.getDescription());
                                course.setImage(entity.getPicture());
                                ArticleWebActivity.launch(mContext, course);
                                break;
                        }
                    }
                }
            }
        });
    }


    @Override
    public long getHeaderId(int position) {
        DataFavoriteSectionEntity item = getItem(position);
        return item != null ? item.getHeadtype() : 0;
    }

    @Override
    public HeadHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_collect_item, parent, false);
        return new HeadHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeadHolder holder, int position) {
        DataFavoriteSectionEntity item = getItem(position);
        if (item != null) {
            holder.ivTitle.setText(item.getHeadtypeStr());
            holder.view.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取收藏child ID（用于删除）
     */
    public String getDeleteItemCheckedId() {
        // Walks the checked map from last key to first and appends each checked row's favouriteId
        // with a trailing comma. For example, positions 1 and 3 checked with ids 10 and 30 give
        // "30,10,". The keys must still be valid positions, because getItem is dereferenced
        // without a check.
        StringBuffer sb = new StringBuffer();
        for (int i = mSparseItemChecked.size() - 1; i >= 0; i--) {
            if (mSparseItemChecked.valueAt(i)) {
                sb.append(getItem(mSparseItemChecked.keyAt(i)).getCollect().getFavouriteId() + ",");
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }

    /**
     * Header views: tv holds the section title, and v is the divider toggled in
     * onBindHeaderViewHolder.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        TextView ivTitle;
        View view;

        public HeadHolder(View itemView) {
            super(itemView);
            ivTitle = (TextView) itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.v);
        }
    }

}
