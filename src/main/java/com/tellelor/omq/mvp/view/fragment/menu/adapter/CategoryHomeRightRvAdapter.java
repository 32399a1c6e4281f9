/*
 * Binds each right-hand category section: a title, a banner image sized from the screen width and
 * a nested three-column grid of its child categories. Every nested grid gets a fresh
 * CategoryHomeRightChildRvAdapter whose item clicks come back to this adapter. onItemClick then
 * chooses where a tapped child leads: an outer web address opens WebAdActivity, food items open a
 * search by name, and anything else opens HomeClassifyListActivity.
 */
package com.tellelor.omq.mvp.view.fragment.menu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWAssortment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.HomeClassifyListActivity;
import com.tellelor.omq.mvp.view.activity.menu.SearchResultActivity;
import com.tellelor.omq.utils.XHUtils;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class CategoryHomeRightRvAdapter extends BaseQuickAdapter<MWAssortment, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Overwritten on every bind, so it only refers to the grid of the most recently bound section.
     */
    private CategoryHomeRightChildRvAdapter mChildRvAdapter;

    public CategoryHomeRightRvAdapter(List<MWAssortment> data) {
        super(R.layout.item_category_home_right, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWAssortment item) {
        holder.setText(R.id.tv_name, item.getSubjectName());

        // Registers the banner for the adapter's item-child click listener, which this adapter
        // does not set itself.
        holder.addOnClickListener(R.id.iv_top);
        ImageView ivTop = holder.getView(R.id.iv_top);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
        // Multiplication happens before the integer division to keep precision; e.g. a 1080-pixel
        // width less 300 pixels gives 780 * 312 / 870 = 279.
        lp.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 100)) * 312 / 870;
        ivTop.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, XHUtils.formatImageURL(item.getShowImage()), ivTop, R.drawable.default_image_horizontal);
        RecyclerView recyclerView = holder.getView(R.id.rv_category);
        // Turning off nested scrolling lets the outer list do all scrolling while the grid shows
        // every child at full height.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        mChildRvAdapter = new CategoryHomeRightChildRvAdapter();
        RecyclerViewHelper.initRecyclerViewGridSpaceCheckLayoutManager(holder.itemView.getContext(), recyclerView, mChildRvAdapter, 3, 3);
        mChildRvAdapter.setNewData(item.getChildSubjectList());
        // One listener serves every section's grid because onItemClick reads the item from the
        // adapter it is given, not from mChildRvAdapter.
        mChildRvAdapter.setOnItemClickListener(this);
        holder.itemView.setContentDescription(item.getSubjectName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MWAssortment assortment = (MWAssortment) adapter.getItem(position);
        if (assortment != null) {
            String outUrl = assortment.getOuterUrl();
            // A non-empty outer URL takes priority over the food and classify routes.
            if (TextUtils.isEmpty(outUrl)) {
                if (assortment.isFood()) {
                    SearchResultActivity.launch(mContext, assortment.getSubjectName());
                } else {
                    HomeClassifyListActivity.launch(mContext, assortment.getParentId(), assortment.getParentName(), assortment.getSubjectId());
                }
            } else {
                WebAdActivity.launch(mContext, outUrl, assortment.getSubjectName(), false);
            }
        }

    }
}
