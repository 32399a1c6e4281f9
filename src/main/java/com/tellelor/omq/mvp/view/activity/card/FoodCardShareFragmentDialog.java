/*
 * A full-screen bottom dialog showing share targets from DataFoodShareEntity.getFoodShareDatas()
 * in a three-column grid. Tapping a cell hands that entry to the listener and then dismisses. The
 * close icon only dismisses. onCreateView inflates the layout, sets up the grid and then binds the
 * adapter, and the item click handler is a field that exists before any of this runs.
 */
package com.tellelor.omq.mvp.view.activity.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.encapsulation.DataFoodShareEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class FoodCardShareFragmentDialog extends DialogFragment implements View.OnClickListener {

    private View view;
    private RecyclerView mRvOperation;
    private ListShareAdapter mAdapter;
    private ImageView mIvClose;
    private OnCardShareSelectListener onCardShareSelectListener;

    public static FoodCardShareFragmentDialog newInstance() {
        return new FoodCardShareFragmentDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 铺满整个屏幕并设置背景变暗程度
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.5f;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失;
        getDialog().getWindow().setWindowAnimations(R.style.animate_bottom_fragment_dialog);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        view = inflater.inflate(R.layout.dialog_food_card_share, null);
        mRvOperation = view.findViewById(R.id.rv_operation);
        mIvClose = view.findViewById(R.id.iv_close);
        initRecyclerView();
        initAdapter();
        mIvClose.setOnClickListener(this);
        return view;
    }

    private void initRecyclerView() {
        // Three columns filled row by row: for example, seven entries give rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        mRvOperation.setLayoutManager(layoutManager);
    }

    /**
     * The first call builds the adapter from a fresh list and attaches it. If an adapter is
     * already held, its data is replaced with a new list instead.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new ListShareAdapter(DataFoodShareEntity.getFoodShareDatas());
            mRvOperation.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(DataFoodShareEntity.getFoodShareDatas());
        }
        // Reassigned on every call so both branches end with the same click handler.
        mAdapter.setOnItemClickListener(mItemClickListener);
    }

    /**
     * Initialised when the fragment is constructed, so it is non-null by the time initAdapter
     * attaches it.
     */
    final BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (onCardShareSelectListener != null) {
                // The position comes from the adapter, so the cast holds because the adapter only
                // holds DataFoodShareEntity items.
                DataFoodShareEntity item = (DataFoodShareEntity) adapter.getItem(position);
                onCardShareSelectListener.onShareSelect(item);
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        }
    };

    public void showDialog(FragmentManager fragmentManager, OnCardShareSelectListener onCardShareSelectListener) {
        this.onCardShareSelectListener = onCardShareSelectListener;
        show(fragmentManager, "");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setOnCardShareSelectListener(OnCardShareSelectListener onCardShareSelectListener) {
        this.onCardShareSelectListener = onCardShareSelectListener;
    }

    /**
     * Binds each grid cell from item_dialog_card_share, putting the entry's icon resource into
     * iv_icon and its name into tv_name.
     */
    class ListShareAdapter extends BaseQuickAdapter<DataFoodShareEntity, BaseViewHolder> {
        public ListShareAdapter(List<DataFoodShareEntity> data) {
            super(R.layout.item_dialog_card_share, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataFoodShareEntity item) {
            helper.setImageResource(R.id.iv_icon, item.getIcon());
            helper.setText(R.id.tv_name, item.getName());
        }
    }

    public interface OnCardShareSelectListener {
        void onShareSelect(DataFoodShareEntity dataFoodShareEntity);
    }
}
