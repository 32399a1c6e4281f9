package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for TransformersLayout (com.zaaach.transformerslayout, not served): a horizontally
 * scrolling grid (RecyclerView) of items, the options' columns to the view's width and up to its
 * rows high, each item inflated from the creator's layout and bound by its Holder; clicks are
 * reported by item position. Call apply, then load.
 */
public class TransformersLayout<T> extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private TransformersOptions mOptions = new TransformersOptions(2, 5);
    private OnTransformersItemClickListener mListener;
    private List<T> mData = new ArrayList<>();

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** null keeps two rows of five columns. */
    public TransformersLayout<T> apply(TransformersOptions options) {
        mOptions = options == null ? new TransformersOptions(2, 5) : options;
        return this;
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        mData = data == null ? new ArrayList<>() : data;
        int rows = Math.max(1, Math.min(mOptions.lines, (mData.size() + mOptions.spanCount - 1) / mOptions.spanCount));
        // Only the grid of items is drawn here. The library's TransformersLayout also shows a
        // scroll bar under the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), rows, GridLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new Items(creator));
    }

    public List<T> getDataList() {
        return mData;
    }

    private class Items extends RecyclerView.Adapter<Holder<T>> {

        private final TransformersHolderCreator<T> mCreator;

        Items(TransformersHolderCreator<T> creator) {
            mCreator = creator;
        }

        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (width > 0) {
                itemView.getLayoutParams().width = width / mOptions.spanCount;
            }
            final Holder<T> holder = mCreator.createHolder(itemView);
            itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            holder.onBind(holder.itemView.getContext(), mData, mData.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
