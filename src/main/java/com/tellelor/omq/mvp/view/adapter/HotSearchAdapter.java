/*
 * Keeps a non-null list of courses, replacing null input with an empty list. Each course is bound
 * to a cell showing its name and its mobile logo, which Glide loads from the URL formatImageURL
 * gives. Clicks report the adapter and the cell's current position, so a listener can read the
 * course back through getData.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyririo.repository.entity.MWCourse;
import com.tellelor.omq.R;
import com.xh.basic.util.XHAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's hot courses: each cell shows a course's picture and name.
 */
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HotSearchAdapter adapter, View view, int position);
    }

    private final Context mContext;
    private List<MWCourse> mData;
    private OnItemClickListener mOnItemClickListener;

    public HotSearchAdapter(Context context, List<MWCourse> data) {
        mContext = context;
        // Null becomes an empty list so getItemCount and onBindViewHolder never meet null.
        mData = data == null ? new ArrayList<>() : data;
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must notify the adapter.
     */
    public List<MWCourse> getData() {
        return mData;
    }

    /**
     * Replaces the shown courses; null shows none.
     */
    public void upddateDatas(List<MWCourse> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Old and new lists are not compared, so every cell is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MWCourse course = mData.get(position);
        holder.mTvName.setText(course.getName());
        Glide.with(mContext).load(XHAppUtil.formatImageURL(course.getMobileLogo())).centerCrop().into(holder.mIvImg);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time so a stale bound position is not reported; NO_POSITION, for a
            // cell no longer in the adapter, is skipped.
            int index = holder.getAdapterPosition();
            if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(HotSearchAdapter.this, v, index);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvImg;
        final TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_hot_img);
            mTvName = itemView.findViewById(R.id.tv_hot_name);
        }
    }
}
