/*
 * Shows a two-column category browser, with both lists filled from one
 * MenuPresenter.getAssortmentList reply that passes through formatClassify. Tapping a left item
 * scrolls the right list to the row whose subject name equals the tapped view's tag. Dragging the
 * right list instead updates the left selection from the row found near the top of the right list.
 * The fields index and move carry a pending jump from moveToPosition to the scroll listener, which
 * then aligns the target row with a smooth scroll. The fragment also opens search and reloads the
 * cached user on login events.
 */
package com.tellelor.omq.mvp.view.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWAssortment;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWAssortmentEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.activity.menu.FoodMenuActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.fragment.menu.adapter.CategoryHomeLeftRvAdapter;
import com.tellelor.omq.mvp.view.fragment.menu.adapter.CategoryHomeRightRvAdapter;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Desc : 食材菜谱的主页
 */
public class FoodMenuMainFragment extends BaseFragment {


    @BindView(R.id.view_status_bar)
    View mStatusBar;

    @BindView(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;

    @BindView(R.id.main_right_rv)
    RecyclerView mRightRvRecyclerView;

    @BindView(R.id.stick_header)
    View mStickView;

    private CategoryHomeLeftRvAdapter mLeftRvAdapter;
    private CategoryHomeRightRvAdapter mRightRvAdapter;

    /**
     * Holds the right list's rows for the tag lookup in the left click handler; it is null until
     * the first successful reply.
     */
    private List<MWAssortment> mRightDatas;
    private MenuPresenter mMenuPresenter;

    /**
     * index is the right-list position targeted by the last left tap, and move is set when
     * moveToPosition still needs the next onScrolled to align that row.
     */
    private int  index;
    private boolean move;

    /**
     * Set in initView and replaced when a login event carries a non-zero uid.
     */
    private MWUser mUser ;

    /**
     * Starts FoodMenuActivity, not this fragment directly.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FoodMenuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_food_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The cast requires the status bar view to sit inside a LinearLayout. Its height becomes
        // the system status bar height, so the content below starts under the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.weight = -1;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);
        mUser = UserHelper.getInstance().getUser();
        mMenuPresenter = new MenuPresenter(this,new MenuModel());
        // Both adapters start with no data and are filled by setNewData when the reply succeeds.
        mLeftRvAdapter = new CategoryHomeLeftRvAdapter(null);
        mRightRvAdapter = new CategoryHomeRightRvAdapter(null);
        initContentView();
    }

    private void initContentView() {

        mMenuPresenter.getAssortmentList();

        RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mLeftRvRecyclerView, mLeftRvAdapter, 0);
        mLeftRvAdapter.bindToRecyclerView(mLeftRvRecyclerView);

        RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mRightRvRecyclerView, mRightRvAdapter, 10);

        //设置item的点击事件，使用addOnItemTouchListener更简单
        mLeftRvRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防止RecyclerView正在滚动时点击事件出现错乱
                if (mRightRvRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                //标记左列表选中的item
                mLeftRvAdapter.fromClick = true;
                mLeftRvAdapter.setChecked(position);
                // The left adapter must set a tag on each item view, because a null tag throws
                // here. The first right row whose subject name equals the tag is chosen, and with
                // no match nothing scrolls.
                String tag = view.getTag().toString();

                if (mRightDatas != null && mRightDatas.size() > 0) {
                    for (int i = 0; i < mRightDatas.size(); i++) {
                        if (mRightDatas.get(i).getSubjectName().equals(tag)) {
                            //滚动到指定位置
                            index = i;
                            moveToPosition(index);
                            break;
                        }
                    }
                }
            }
        });

        //如果是触摸拖动右边的列表，修改标记fromClick = false
        mRightRvRecyclerView.setOnTouchListener((v, event) -> {
            mLeftRvAdapter.fromClick = false;
            // Returning false leaves the touch to the RecyclerView, so dragging still works after
            // the flag is cleared.
            return false;
        });

        //右边列表滚动的监听
        mRightRvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: with index 7 and first visible row 5, child 2 is the target, and
                    // scrolling by its top brings it to the top edge. A target outside the
                    // laid-out children is skipped.
                    int n = index - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        View childAt = recyclerView.getChildAt(n);
                        recyclerView.smoothScrollBy(0, childAt.getTop());
                    }
                } else {
                    // The row under the point at half the stick header's width and 5 px down
                    // counts as the current section, and its content description is passed to the
                    // left adapter.
                    View subItem = recyclerView.findChildViewUnder(mStickView.getMeasuredWidth() / 2, 5);
                    if (subItem != null && subItem.getContentDescription() != null) {
                        mLeftRvAdapter.setType(String.valueOf(subItem.getContentDescription()));
                    }
                }
            }
        });

        mRightRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MWAssortment assortment = (MWAssortment) adapter.getItem(position);
            if (assortment != null) {
               assortment.getCourseId();
            }
        });

    }

    @Override
    public void onRequestResult(int responseCode, int resultCode, Result result) {
        // The base handler runs first, then only NET_MENU_LIST replies are handled here.
        super.onRequestResult(responseCode, resultCode, result);
        if ( responseCode == RepositoryManager.NET_MENU_LIST){
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWAssortmentEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWAssortmentEntity> result) {
                    // Each formatClassify call builds a new ArrayList, so mRightDatas and the two
                    // adapters hold three separate lists.
                    mRightDatas = formatClassify(result.getData());
                    mLeftRvAdapter.setNewData(formatClassify(result.getData()));
                    mRightRvAdapter.setNewData(formatClassify(result.getData()));
                    return true;
                }
            });
        }
    }

    /**
     * 整理食材数据
     */
    private List<MWAssortment> formatClassify(DataMWAssortmentEntity assortmentEntity) {

        assortmentEntity.getIngredientsImage();
        List<MWAssortment> lists = new ArrayList();
        // The returned list contains only the top-level subjects. Each child subject just gets its
        // parent's subject name, and null or empty subjects give an empty list.
        List<MWAssortment> subjects = assortmentEntity.getSubjects();
        if (subjects != null && subjects.size() > 0) {
            for (int i = 0; i < subjects.size(); i++) {
                List<MWAssortment> childSubjectList = subjects.get(i).getChildSubjectList();
                if ( childSubjectList != null && childSubjectList.size() > 0){
                    for (int j = 0;j < subjects.get(i).getChildSubjectList().size();j++){
                        subjects.get(i).getChildSubjectList().get(j).setParentName(subjects.get(i).getSubjectName());
                    }
                }
            }
            lists.addAll(subjects);
        }
        return lists;
    }

    /**
     * The view binding attaches this only to ll_srearch; it opens SearchActivity.
     */
    @OnClick(R.id.ll_srearch)
    void onClick(View v) {
        if (v.getId() == R.id.ll_srearch) {
            startActivity(new Intent(mContext, SearchActivity.class));
        }
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // An event with uid 0 leaves mUser unchanged.
        if (event.getUid() != 0) {
            mUser = UserHelper.getInstance().getUser();
        }
    }

    /**
     * 滚动RecyclerView到指定位置
     *
     */
    private void moveToPosition(int n) {

        // Example with rows 3 to 8 visible: n = 1 calls scrollToPosition and sets move, so
        // onScrolled aligns the row later. n = 5 scrolls by child 2's top at once. n = 12 also
        // places the row at the top through scrollToPositionWithOffset.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRightRvRecyclerView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n < firstItem) {
            mRightRvRecyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        } else if (n <= lastItem) {
            int top = mRightRvRecyclerView.getChildAt(n - firstItem).getTop();
            mRightRvRecyclerView.scrollBy(0, top);
        } else {
            mRightRvRecyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) mRightRvRecyclerView.getLayoutManager();
            layoutManager1.scrollToPositionWithOffset(n, 0);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Nothing is loaded here; the only request is sent from initContentView.
     */
    @Override
    protected void updateViews(boolean isRefresh) {


    }


}
