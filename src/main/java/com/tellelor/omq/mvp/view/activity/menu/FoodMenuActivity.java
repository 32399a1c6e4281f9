/*
 * Shows recipe categories as two linked lists, a left list of category names and a right list of
 * category sections, both filled from one assortment request. `initContentView` sends the request
 * and wires the listeners, and `onRequestResult` fills both adapters plus `mRightDatas`. Tapping a
 * left entry scrolls the right list to the first section with the same subject name, using
 * `moveToPosition` and a follow-up alignment in `onScrolled` that share the `index` and `move`
 * fields. Scrolling the right list by hand instead highlights the left entry whose section sits
 * under the sticky header. The left adapter's `fromClick` flag records which of the two drove the
 * current selection.
 */
package com.tellelor.omq.mvp.view.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.menu.adapter.CategoryHomeLeftRvAdapter;
import com.tellelor.omq.mvp.view.fragment.menu.adapter.CategoryHomeRightRvAdapter;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc: 菜谱分类
 */
public class FoodMenuActivity extends BaseActivity {

    /**
     * Only the measured width of this view is read, to choose the x coordinate of the probe in
     * `onScrolled`.
     */
    @BindView(R.id.stick_header)
    View mStickView;
    @BindView(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @BindView(R.id.main_right_rv)
    RecyclerView mRightRvRecyclerView;
    private CategoryHomeLeftRvAdapter mLeftRvAdapter;
    private CategoryHomeRightRvAdapter mRightRvAdapter;

    private MenuPresenter mMenuPresenter;
    private MWUser mUser;
    /**
     * Holds its own list copy of the categories and is used for name lookups. It stays null until
     * the first successful response.
     */
    private List<MWAssortment> mRightDatas;
    private String mType;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FoodMenuActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the type under "type", which `initViews` reads into `mType`.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, FoodMenuActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_food_menu;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("菜谱分类");
        mType = getIntent().getStringExtra("type");
        // A snapshot of the current user, replaced only by `onLoginEvent`.
        mUser = UserHelper.getInstance().getUser();
        mMenuPresenter = new MenuPresenter(this, new MenuModel());
        // Both adapters start empty and get their data in `onRequestResult`.
        mLeftRvAdapter = new CategoryHomeLeftRvAdapter(null);
        mRightRvAdapter = new CategoryHomeRightRvAdapter(null);
        initContentView();

    }

    /**
     * The index of the right-list target is written by the left click handler and read by
     * `onScrolled` to finish the alignment.
     */
    private int index;//记录右边栏目移动到顶部的位置
    /**
     * Set by `moveToPosition` when a scroll only brings the target into view. `onScrolled`
     * consumes the flag on the next scroll callback and then pins the target to the top.
     */
    private boolean move;//判断是否移动到顶部

    private void initContentView() {
        // The request is sent before the lists are configured, and its response comes back through
        // `onRequestResult`.
        mMenuPresenter.getAssortmentList();
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mLeftRvRecyclerView, mLeftRvAdapter, 0);
        // Only the left adapter is bound to its `RecyclerView` here; the right adapter is attached
        // just through the helper.
        mLeftRvAdapter.bindToRecyclerView(mLeftRvRecyclerView);
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRightRvRecyclerView, mRightRvAdapter, 10);

        //左侧列表内容点击事件
        mLeftRvRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the right list is still moving, so a running fling and a
                // jump do not fight over the position.
                if (mRightRvRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // Marks the selection as click-driven. The touch listener on the right list
                    // resets this to false as soon as the user touches that list.
                    mLeftRvAdapter.fromClick = true;

                    //选中该项
                    mLeftRvAdapter.setChecked(position);
                    // The item's tag carries the category text and is matched against
                    // `getSubjectName`. The first match wins, and if nothing matches the right
                    // list stays where it is.
                    String textOfRvItem = view.getTag().toString();
                    // Before data arrives the left item is still checked, but there is nothing to
                    // scroll to.
                    if (mRightDatas == null || mRightDatas.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < mRightDatas.size(); i++) {
                        if (mRightDatas.get(i).getSubjectName().equals(textOfRvItem)) {
                            index = i;
                            moveToPosition(index);
                            return;
                        }
                    }
                }
            }
        });


        //右侧列表内容点击触摸事件
        mRightRvRecyclerView.setOnTouchListener((view, event) -> {
            // Returns false so the touch is not consumed and the list still scrolls normally.
            mLeftRvAdapter.fromClick = false;
            return false;
        });

        //右侧栏目滑动时让左侧栏目跟随滚动
        mRightRvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the second stage of a jump. For example, with `index` 12 and the first
                // visible position at 9, n is 3, and scrolling by child 3's top brings item 12 to
                // the top. If n falls outside the attached children, nothing is adjusted.
                if (move) {
                    move = false;
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int n = index - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // Probes the right list at half the sticky header's width and 5 px down. The
                    // content description of the child found there names its category and becomes
                    // the left selection. Children without a description leave the selection
                    // unchanged.
                    View stickyInfoView = recyclerView.findChildViewUnder(mStickView.getMeasuredWidth() / 2, 5);
                    if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                        mLeftRvAdapter.setType(String.valueOf(stickyInfoView.getContentDescription()));
                    }
                }
            }
        });

        //右侧列表点击事件
        mRightRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MWAssortment node = (MWAssortment) adapter.getItem(position);
            if (node != null) {
                node.getCourseId();
            }

        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int entityFlag, int resultCode, Result result) {
        super.onRequestResult(entityFlag, resultCode, result);
        switch (entityFlag) {
            case RepositoryManager.NET_MENU_LIST:
                // `NET_MENU_LIST` is the only flag handled; every other flag gets only the base
                // class handling.
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWAssortmentEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWAssortmentEntity> result) {
                        // `formatClassify` returns a new list on each call, so `mRightDatas` and
                        // the two adapters each hold a separate list instance.
                        mRightDatas = formatClassify(result.getData());
                        mLeftRvAdapter.setNewData(formatClassify(result.getData()));
                        mRightRvAdapter.setNewData(formatClassify(result.getData()));
                        return true;
                    }
                });
                break;

        }
    }


    /**
     * Copies the response's subjects into a new list. Null or empty subjects produce an empty
     * list, which leaves both lists blank.
     */
    private List<MWAssortment> formatClassify(DataMWAssortmentEntity data) {
        List<MWAssortment> classify = new ArrayList<>();
        data.getIngredientsImage();
        List<MWAssortment> subjects = data.getSubjects();
        if (subjects != null && subjects.size() > 0) {
            classify.addAll(subjects);
        }
        return classify;
    }

    @OnClick(R.id.iv_search)
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    /**
     * 登录状态变化后刷新用户信息
     */
    @Subscribe
    public void onLoginEvent(final LoginSessionEvent event) {
        // Only a non-zero uid refreshes the cached user; an event with uid 0 leaves `mUser` as it
        // was.
        if (event.getUid() != 0) {
            mUser = UserHelper.getInstance().getUser();
        }
    }

    //滑动到指定位置
    private void moveToPosition(int n) {
        // There are three cases. A target above the visible range is scrolled into view and left
        // for `onScrolled` to align. A visible target is moved up by its child's top offset; for
        // example, with the first visible position at 4 and n at 6, child 2's top is used. A
        // target below the visible range is pinned to offset 0 and also flagged for alignment.
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRightRvRecyclerView.getLayoutManager();
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n < firstItem) {
            mRightRvRecyclerView.scrollToPosition(n);
            move = true;
        } else if (n <= lastItem) {
            int top = mRightRvRecyclerView.getChildAt(n - firstItem).getTop();
            mRightRvRecyclerView.scrollBy(0, top);
        } else {
            mRightRvRecyclerView.scrollToPosition(n);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRightRvRecyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(n, 0);
            move = true;
        }
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
