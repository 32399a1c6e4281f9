/*
 * Lays out the pictures in list order, followed by one add cell at the position equal to the list
 * size; the add cell exists only while the list holds fewer than the maximum. Each bind picks its
 * branch from getItemViewType and resets the shared cell layout for that branch. Deleting removes
 * the picture from the list the caller passed and sends fine-grained change notices. setList and
 * setSelectMax send none, so the caller refreshes the view after using them.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.tellelor.omq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for upload, each with a delete button, followed by an "add" cell
 * while fewer than the maximum are picked. The list is the caller's own: deleting here removes
 * the picture from it.
 */
public class GridImageUploadAdapter extends RecyclerView.Adapter<GridImageUploadAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    /**
     * Called when the "add" cell is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList replaces this reference; it starts empty so the counts work before any list is set.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private int mSelectMax = 9;
    private OnItemClickListener mOnItemClickListener;

    public GridImageUploadAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With max 9, 3 pictures give 4 cells including the add cell, and 9 pictures give 9 cells
        // with no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, the position equal to its size is past the last cell, so every
        // cell is a picture.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Both branches set the scale type and the delete button's visibility, since a recycled
        // holder may come from the other type.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mIvImg.setImageResource(android.R.drawable.ic_input_add);
            holder.mIvImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIvDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        // The compressed or cropped file, when the picker made one, is what gets uploaded.
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        holder.mIvImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mIvImg);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // Read at click time, since earlier deletions shift cells and the position bound
            // earlier may be stale.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < mList.size()) {
                // Checked before removing: with max 9 and 9 pictures, deleting one leaves 8 and
                // brings the add cell back at position 8.
                boolean wasFull = mList.size() >= mSelectMax;
                mList.remove(index);
                notifyItemRemoved(index);
                if (wasFull) {
                    // The "add" cell comes back at the end.
                    notifyItemInserted(mList.size());
                }
                // Rebinds from the deleted index to the end. Deleting index 2 of 5 pictures with
                // max 9 leaves 5 cells, so cells 2 to 4 rebind, the last being the add cell.
                notifyItemRangeChanged(index, getItemCount() - index);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, index);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvImg;
        final ImageView mIvDel;

        ViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_upload_img);
            mIvDel = itemView.findViewById(R.id.iv_upload_del);
        }
    }
}
