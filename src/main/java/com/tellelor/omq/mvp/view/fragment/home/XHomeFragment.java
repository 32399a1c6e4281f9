/*
 * Builds the home screen as one vertical refreshable list of sections, with a tab strip kept in
 * step with the scroll position. Setup creates the presenters, installs seven placeholder section
 * items and sends the home requests through UserPresenter. Their answers come back through the two
 * onRequestResult overloads, which push the data into NewHomeDataItemAdapter. Scrolling selects
 * the matching tab, and a HomeTabClickEvent scrolls the list to the matching tab item.
 * Pull-to-refresh resets the paging state and sends every request again; the refresh state ends
 * when the tab list arrives.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWTab;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMenuEntity;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.HomeTabClickEvent;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.HomeMultipleListActivity;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.activity.home.live.LiveCourseActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.course.MyCourseManageActivity;
import com.tellelor.omq.mvp.view.activity.user.messege.MessegeMainActivity;
import com.tellelor.omq.mvp.view.adapter.NewHomeDataItemAdapter;
import com.tellelor.omq.mvp.view.adapter.entity.HomeItemEntity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.MWHomeTabLayout;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.DeviceUtils;
import com.zc.common.utils.ScreenUtil;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description :首页核心界面
 */
public class XHomeFragment extends BaseFragment {
  private UserPresenter mUserPresenter;
  private CoursePresenter mCoursePresenter;
  /**
   * Owns the list's data and adapter. Other members reach items through getDatas/getData, so
   * adapter positions and data indexes are the same.
   */
  private RefreshRecycleViewManager<HomeItemEntity, BaseViewHolder, NewHomeDataItemAdapter> mPageManager;
  /**
   * Shared by moveToPosition and the scroll-changed listener, which both read first-visible
   * positions from it.
   */
  private LinearLayoutManager mLinearLayoutManager;
  @BindView(R.id.rcl_container)
  RefreshRecycleView mRefreshRecycleView;
  @BindView(R.id.tv_unread_num)
  TextView mTvUnreadNum;
  @BindView(R.id.view_status_bar)
  View mStatusBar;
  @BindView(R.id.tab_home)
  MWHomeTabLayout mTablayout;

  /**
   * Filled in initView; mUid is 0 when no user is logged in, and that 0 blocks the app-use and
   * device-token calls.
   */
  private int mWindowWidth;
  private int mUid;
  private MWUser mUser;
  /**
   * True while the list is dragging or settling. Tab click events are ignored during that time, so
   * they don't fight an ongoing scroll.
   */
  private boolean isScroll;
  /**
   * needMoveToTop and mIndex hold a scroll that is still pending. moveToPosition sets them after
   * scrollToPosition, and the scroll-changed listener applies them once the target item has been
   * laid out.
   */
  private boolean needMoveToTop;
  private int mIndex;
  /**
   * Makes the app-use report go out at most once per fragment instance, whether it comes from
   * initView or from a later login event.
   */
  private boolean hasUsed;

  /**
   * Page counters for the free and recommend sections. They start at 1, each refresh-button press
   * adds 1, and pull-to-refresh puts them back to 1.
   */
  private int mFreePage = 1;
  private int mRecommendPage = 1;
  /**
   * Maps an adapter position of a tab section to the last page asked for it. A missing key means
   * the next press asks for page 2.
   */
  Map<Integer, Integer> mPageMap = new HashMap<>();

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_x_home;
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The cast requires the status-bar view's parent to be a LinearLayout. Its height is set to
    // the system status bar height so the header content starts below it.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
    layoutParams.weight = -1;
    layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
    mStatusBar.setLayoutParams(layoutParams);
    mUser = UserHelper.getInstance().getUser();
    mUid = mUser != null ? mUser.getId() : 0;
    mWindowWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance());
    // The presenters must exist before initContentView, because that method calls refresh(), which
    // uses mUserPresenter.
    mUserPresenter = new UserPresenter(this, new UserModel());
    mCoursePresenter = new CoursePresenter(this, new CourseModel());
    if (mUid != 0 && !hasUsed) {
      mUserPresenter.addAppUse(mUid, 1);
      hasUsed = true;
    }
    initContentView();
  }

  @Subscribe
  public void onHomeTabClickEvent(HomeTabClickEvent event) {
    // Type 0 scrolls to index 0. Any other value is matched against MWTab.getPosition of items of
    // view type 4. The last match wins, and with no match the index stays 0. Example: tab items at
    // indexes 7 and 8 with positions 1 and 2, and type 2, give index 8.
    int type = event.type;
    if (!isScroll) {
      List<HomeItemEntity> datas = mPageManager.getDatas();
      int index = 0;
      if (type != 0) {
        for (int i = 0; i < datas.size(); i++) {
          HomeItemEntity homeItemEntity = datas.get(i);
          if (homeItemEntity.getItemType() == 4) {
            MWTab mwtab = (MWTab) homeItemEntity.getData();
            if (mwtab.getPosition() == type) {
              index = i;
            }
          }
        }

      }
      moveToPosition(index);
    }
  }

  @Subscribe
  public void onLoginEvent(LoginSessionEvent event) {
    // Reloads the user after login, then asks for the tabs again and sends the device token, which
    // needs the new mUid.
    mUser = UserHelper.getInstance().getUser();
    mUid = mUser != null ? mUser.getId() : 0;
    mUserPresenter.queryHomeTabs();
    upDeviceToken();
    if (mUid != 0 && !hasUsed) {
      mUserPresenter.addAppUse(mUid, 1);
      hasUsed = true;
    }
  }

  private void moveToPosition(int n) {
    int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
    int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
    // At or above the first visible item, scrollToPosition brings the target into view. The
    // listener then offsets it to the top, except for 0, which is already the top of the list.
    if (n <= firstItemPosition) {
      mRefreshRecycleView.getRecyclerView().scrollToPosition(n);
      if (n != 0) {
        mIndex = n;
        needMoveToTop = true;
      }

    } else if (n <= lastItemPosition) {
      //当要置顶的项在当前显示的项中，计算出它移动的距离，然后在RecyclerView调用scrollBy偏移
      final int top = mRefreshRecycleView.getRecyclerView().getChildAt(n - firstItemPosition).getTop();
      mRefreshRecycleView.getRecyclerView().scrollBy(0, top);
    } else {
      //当要置顶的项未在显示项中，则先移动到该项，然后在观察者模式下，再移动动距离
      mRefreshRecycleView.getRecyclerView().scrollToPosition(n);
      //这里在观察者中移动
      mIndex = n;
      needMoveToTop = true;
    }
    KLog.e(mPageManager.getDatas().size() + "");
  }

  /**
   * Sets up the list, its scroll and click handlers, and the refresh hook. It then installs the
   * placeholder data and sends the first requests. It relies on mUserPresenter being set already.
   */
  private void initContentView() {
    mRefreshRecycleView.getRecyclerView().setItemViewCacheSize(20);
    mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    //创建分页管理器
    mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, mLinearLayoutManager);
    mRefreshRecycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any state other than idle, dragging or settling, counts as scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          isScroll = false;
        } else {
          isScroll = true;
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first visible item decides the tab. A tab item (view type 4) selects the tab at its
        // MWTab position; any other item selects tab 0. The isSelected check avoids selecting the
        // same tab again on every scroll frame.
        if (mPageManager.getDatas() != null && mPageManager.getDatas().size() > 0) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          //找到当前显示的item所保存的数据
          HomeItemEntity adapterData = mPageManager.getData(layoutManager.findFirstVisibleItemPosition());
          if (adapterData.getItemType() == 4) {
            MWTab tab = (MWTab) adapterData.getData();
            TabLayout.Tab tabAt = mTablayout.getTabAt(tab.getPosition());
            if (tabAt != null && !tabAt.isSelected()) {
              tabAt.select();
            }
          } else {
            TabLayout.Tab tabAt = mTablayout.getTabAt(0);
            if (tabAt != null && !tabAt.isSelected()) {
              tabAt.select();
            }
          }
        }
      }
    });
    mRefreshRecycleView.getRecyclerView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
        // The flag is cleared before the check, so a pending move is tried only once. If the
        // target is still not among the laid-out children, the move is dropped. Example: mIndex 12
        // and first visible 10 give child 2.
        if (needMoveToTop) {
          needMoveToTop = false;
          //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
          int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
          if (0 <= n && n < mRefreshRecycleView.getRecyclerView().getChildCount()) {
            int top = mRefreshRecycleView.getRecyclerView().getChildAt(n).getTop();
            mRefreshRecycleView.getRecyclerView().scrollBy(0, top);
          }
        }
      }
    });
    mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        adapter.getItemViewType(position);
      }
    });

    mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The view type picks the target screen. Type 32 opens the live list by title; types 30,
        // 31 and 33 open the multiple list with the recommend's classify id; a type 4 tab opens it
        // with the tab's name and id. Other types do nothing.
        int type = adapter.getItemViewType(position);
        switch (view.getId()) {
          case R.id.tv_play_more:
          case R.id.tv_tab_name:
            switch (type) {
              case 32:
                LiveCourseActivity.launch(getContext(), ((HomeRecommend) (mPageManager.getData(position).getData())).getTitle());
                break;
              case 31:
              case 30:
              case 33:
                HomeRecommend recommend = (HomeRecommend) (mPageManager.getData(position).getData());
                HomeMultipleListActivity.launch(getContext(), recommend.getTitle(), recommend.getClassifyId(), HomeMultipleListActivity.CLASS_ADAPTER_MAIN);
                break;
              case 4:
                MWTab mwTab = (MWTab) ((HomeItemEntity) adapter.getItem(position)).getData();
                HomeMultipleListActivity.launch(getContext(), mwTab.getName(), mwTab.getId(), HomeMultipleListActivity.CLASS_ADAPTER_MAIN);
                break;
            }

            break;
          case R.id.tv_refresh:
            // The dialog is hidden by the matching request-code branches of onRequestResult, or at
            // once when no request is sent.
            showLoadingDialog("加载中");
            switch (type) {
              case 30:
                HomeRecommend recommend = (HomeRecommend) (mPageManager.getData(position).getData());
                mFreePage++;
                mUserPresenter.queryHomeFreeList(mFreePage);
                break;
              case 31:
                mRecommendPage++;
                mUserPresenter.queryHomeRecommendList(mRecommendPage);
                break;
              case 4:
                // The page for a tab section advances per adapter position: the first press asks
                // for page 2, the next for 3, and so on. The counter is stored before the tab type
                // is checked, so it also advances for tab types that send no request.
                int page = 2;
                if (mPageMap.get(position) == null) {
                  page = 2;
                } else {
                  page = mPageMap.get(position) + 1;
                }
                mPageMap.put(position, page);
                MWTab mwTab = (MWTab) ((HomeItemEntity) adapter.getItem(position)).getData();
                // The adapter position is passed along with the query, and it comes back as
                // params[0] in the four-argument onRequestResult so that only that item is
                // updated.
                switch (mwTab.getType()) {
                  case 7:
                    mUserPresenter.queryHomeClassifyHList(mwTab.getId(), page, position);
                    break;
                  case 6:
                    mUserPresenter.queryHomeClassifyVList(mwTab.getId(), page, position);
                    break;
                  default:
                    hideLoadingDialog();
                    break;
                }
                break;
              default:
                hideLoadingDialog();
                break;
            }
            break;
        }
      }
    });

    mPageManager.addRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting the counters and clearing mPageMap makes every section start from its first
        // page again. STATUS_REFRESH is what the NET_HOME_TAB handler checks to end the
        // pull-to-refresh.
        mFreePage = 1;
        mRecommendPage = 1;
        mPageMap.clear();
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        refresh();
      }
    });

    mPageManager.setAdapterCreate(data -> new NewHomeDataItemAdapter(data));
    // The seven placeholder sections are installed before any request is sent, so each answer
    // updates an existing section instead of adding rows.
    mPageManager.setDatas(initDatas());
    mPageManager.setHoldData(true);
    mPageManager.earlyInit();
    mRefreshRecycleView.getRecyclerView().setHasFixedSize(true);
    refresh();
    upDeviceToken();
  }


  /**
   * Sends seven independent requests, each handled by its own requestCode. Only the tab request
   * ends the pull-to-refresh state.
   */
  private void refresh() {
    mUserPresenter.getHomeBanner();
    mUserPresenter.queryMenuIcon(4);
    mUserPresenter.queryHomeFreeList(mFreePage);
    mUserPresenter.queryHomeRecommendList(mRecommendPage);
    mUserPresenter.queryHomeLiveList();
    mUserPresenter.queryHomePackageList();
    mUserPresenter.queryHomeTabs();
  }

  private void upDeviceToken() {
    // Sent only for a logged-in user with a non-empty device id. Otherwise nothing is sent.
    String did = DeviceUtils.getDeviceId(mContext);
    if (mUid != 0 && !TextUtils.isEmpty(did)) {
      mUserPresenter.updateUserDeviceToken(mUid, did, "android");
    }
  }

  private List<HomeItemEntity> initDatas() {
    // Section item types 20 to 26 are added in a fixed order. This order sets the adapter
    // positions of the header sections ahead of any tab items.
    List<HomeItemEntity> datas = new ArrayList<>();
    HomeItemEntity headEntity = new HomeItemEntity(20);
    HomeItemEntity vipEntity = new HomeItemEntity(21);
    HomeItemEntity shopEntity = new HomeItemEntity(22);
    HomeItemEntity freeEntity = new HomeItemEntity(23);
    HomeItemEntity liveEntity = new HomeItemEntity(24);
    HomeItemEntity selCourseEntity = new HomeItemEntity(25);
    HomeItemEntity selTabEntity = new HomeItemEntity(26);
    datas.add(headEntity);
    datas.add(vipEntity);
    datas.add(shopEntity);
    datas.add(freeEntity);
    datas.add(liveEntity);
    datas.add(selCourseEntity);
    datas.add(selTabEntity);

    return datas;
  }

  @OnClick({R.id.rl_history, R.id.rl_message, R.id.ll_srearch})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_srearch:
        startActivity(new Intent(getContext(), SearchActivity.class));
        break;
      case R.id.rl_message:
        // Search opens without a login. Messages need a login, and history also needs the cached
        // mUser; in either case the fast-login screen opens instead.
        if (!UserHelper.getInstance().isLogin()) {
          startActivity(new Intent(mContext, FastLoginActivity.class));
          return;
        }
        startActivity(new Intent(mContext, MessegeMainActivity.class));

        break;
      case R.id.rl_history:
        if (!UserHelper.getInstance().isLogin() || mUser == null) {
          startActivity(new Intent(mContext, FastLoginActivity.class));
          return;
        }
        startActivity(new Intent(mContext, MyCourseManageActivity.class));
        break;
    }
  }

  @Override
  protected void updateViews(boolean isRefresh) {

    // Only logs an analytics event; it doesn't reload the list.
    UM.monitor().onEvent(mContext, UAppConfig.U_EVENT62);

  }

  @Override
  public void onRequestResult(int requestCode, int rspCode, Result result, Object... params) {
    switch (requestCode) {
      case RepositoryManager.NET_HOME_CLASSIFY_H_LIST:
        // The loading dialog shown by the refresh button is hidden before the result is checked,
        // so it also closes on a failure. An empty course list leaves the item unchanged, but its
        // page counter has already advanced.
        hideLoadingDialog();
        handleRequestResult(rspCode, result, new OnHandleResult<HomeRecommend>() {
          @Override
          public boolean onSuccess(Result<HomeRecommend> result) {
            HomeRecommend body = result.getData();
            List<MWCourse> courseArrayList = body.getBottomAppRecommendList();
            if (courseArrayList != null && courseArrayList.size() > 0) {
              // A new MWTab of type 7, holding a copy of both course lists, is passed as the
              // change payload for the item at the stored adapter position. The V-list branch
              // below does the same with type 6.
              MWTab hcourses = new MWTab(7);
              HomeRecommend hs = new HomeRecommend();
              hs.setBottomAppRecommendList(courseArrayList);
              hs.setTopAppRecommendList(body.getTopAppRecommendList());
              hcourses.setSubject(hs);
              mPageManager.getAdapter().notifyItemChanged((Integer) params[0], hcourses);
            }

            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_CLASSIFY_V_LIST:
        hideLoadingDialog();
        handleRequestResult(rspCode, result, new OnHandleResult<HomeRecommend>() {
          @Override
          public boolean onSuccess(Result<HomeRecommend> result) {
            HomeRecommend body = result.getData();
            List<MWCourse> courseArrayList = body.getBottomAppRecommendList();
            if (courseArrayList != null && courseArrayList.size() > 0) {
              MWTab hcourses = new MWTab(6);
              HomeRecommend hs = new HomeRecommend();
              hs.setBottomAppRecommendList(courseArrayList);
              hs.setTopAppRecommendList(body.getTopAppRecommendList());
              hcourses.setSubject(hs);
              mPageManager.getAdapter().notifyItemChanged((Integer) params[0], hcourses);
            }
            return true;
          }
        });
        break;
    }
  }

  @Override
  public void onRequestResult(int requestCode, int rspCode, Result result) {
    switch (requestCode) {
      case RepositoryManager.NET_HOME_BANNER:
        handleRequestResult(rspCode, result, new OnHandleResult<DataMWBannerEntity>() {
          @Override
          public boolean onSuccess(Result<DataMWBannerEntity> result) {
            DataMWBannerEntity body = result.getData();
            mPageManager.getAdapter().updateBannerDatas(body.getIndexCenterBanner());
            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_MENU:
        handleRequestResult(rspCode, result, new OnHandleResult<DataMenuEntity>() {
          @Override
          public boolean onSuccess(Result<DataMenuEntity> result) {
            DataMenuEntity body = result.getData();
            mPageManager.getAdapter().updateMenuDatas(body.getAppLogo());
            return true;
          }
        });
        break;
      case RepositoryManager.NET_APP_DEVICE_TOKEN:
        // A successful device-token upload needs no UI change. Returning true still lets
        // handleRequestResult treat it as handled.
        handleRequestResult(rspCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_FREE_LIST:
        // The free and recommend answers hide the dialog because the refresh button can trigger
        // them. Their section is replaced only when the bottom course list is non-empty, so an
        // empty next page keeps the current content.
        hideLoadingDialog();
        handleRequestResult(rspCode, result, new OnHandleResult<HomeRecommend>() {
          @Override
          public boolean onSuccess(Result<HomeRecommend> result) {
            HomeRecommend body = result.getData();
            List<MWCourse> courseArrayList = body.getBottomAppRecommendList();
            if (courseArrayList != null && courseArrayList.size() > 0) {
              mPageManager.getAdapter().updateFreeDatas(body);
            }
            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_RECOMMEND_LIST:
        hideLoadingDialog();
        handleRequestResult(rspCode, result, new OnHandleResult<HomeRecommend>() {
          @Override
          public boolean onSuccess(Result<HomeRecommend> result) {
            HomeRecommend body = result.getData();
            List<MWCourse> courseArrayList = body.getBottomAppRecommendList();
            if (courseArrayList != null && courseArrayList.size() > 0) {
              mPageManager.getAdapter().updateRecommendDatas(body);
            }
            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_LIVE_LIST:
        // Live and package lists are only loaded by refresh(). They don't hide the dialog, and an
        // empty bottom list keeps the current section.
        handleRequestResult(rspCode, result, new OnHandleResult<HomeRecommend>() {
          @Override
          public boolean onSuccess(Result<HomeRecommend> result) {
            HomeRecommend body = result.getData();
            List<MWCourse> courseArrayList = body.getBottomAppRecommendList();
            if (courseArrayList != null && courseArrayList.size() > 0) {
              mPageManager.getAdapter().updateLiveDatas(body);
            }
            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_PACKAGE_LIST:
        handleRequestResult(rspCode, result, new OnHandleResult<HomeRecommend>() {
          @Override
          public boolean onSuccess(Result<HomeRecommend> result) {
            HomeRecommend body = result.getData();
            List<MWCourse> courseArrayList = body.getBottomAppRecommendList();
            if (courseArrayList != null && courseArrayList.size() > 0) {
              mPageManager.getAdapter().updatePackageDatas(body);
            }
            return true;
          }
        });
        break;
      case RepositoryManager.NET_HOME_TAB:
        handleRequestResult(rspCode, result, new OnHandleResult<List<MWTab>>() {
          @Override
          public boolean onSuccess(Result<List<MWTab>> result) {
            // Ends the pull-to-refresh started by the refresh listener. For a tab load triggered
            // by login, the status is not STATUS_REFRESH and nothing is completed.
            if (mPageManager.getCurrentStatus() == RefreshRecycleViewManager.STATUS_REFRESH) {
              mPageManager.refreshComplete(true);
            }
            List<MWTab> tabs = result.getData();
            // The tab strip titles and the tab sections come from the same list. This keeps MWTab
            // positions in line with the tab indexes used for selection and scrolling.
            mTablayout.setTitle(tabs);
            mPageManager.getAdapter().updateTabDatas(tabs);
            return true;
          }
        });
        break;

    }

  }

  @Override
  public void onStop() {
    super.onStop();
  }

}
