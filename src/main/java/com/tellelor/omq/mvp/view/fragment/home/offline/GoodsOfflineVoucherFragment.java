/*
 * Shows a paged, pull-to-refresh list of offline goods for the goods type passed in the arguments,
 * filtered by scene, city and sort dropdowns. initView reads the arguments, builds the presenter,
 * fills the fixed sort column, and fires the city, scene and first-page queries. Every answer
 * comes back through onRequestResult, keyed by request code: city and scene answers fill their
 * dropdown columns, and goods answers go to the page manager. The dropdown callbacks write the
 * shared filter fields and call refreshData. Refresh, load-more and login events all read those
 * fields at the moment they send a request.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWLocation;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWReservationCity;
import com.cyririo.repository.entity.MWSence;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWSenceEntity;
import com.cyririo.repository.entity.encapsulation.MWOfflineCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineCourseDetailsActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.widget.drop.concat.DropdownI;
import com.zc.common.widget.drop.ion.ViewInject;
import com.zc.common.widget.drop.ion.ViewUtils2;
import com.zc.common.widget.drop.pojo.DropdownItemObject;
import com.zc.common.widget.drop.utils.DropdownUtils2;
import com.zc.common.widget.drop.view.DropdownButton;
import com.zc.common.widget.drop.view.DropdownColumnView2;
import com.zc.common.widget.jdaddress.bean.City;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the single-row listener for the type and sort columns and as the double-row listener for
 * the city column.
 */
public class GoodsOfflineVoucherFragment extends BaseFragment implements DropdownI.SingleRow, DropdownI.DoubleRow {


    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Holds the page counter and list state. Callers set its status before each goods request so
     * that onDataLoadFinish knows whether to replace the list or append to it.
     */
    private RefreshRecycleViewManager<MWOfflineCourse, BaseViewHolder, GoodsOfflineCourseRvAdapter> mPageManager;

    @BindView(R.id.btnType)
    @ViewInject(R.id.btnType)
    DropdownButton mDropBtnType;
    @BindView(R.id.btnCity)
    @ViewInject(R.id.btnCity)
    DropdownButton mDropBtnCity;
    @BindView(R.id.btnTime)
    @ViewInject(R.id.btnTime)
    DropdownButton mDropBtnTime;
    @BindView(R.id.btnSort)
    @ViewInject(R.id.btnSort)
    DropdownButton mDropBtnSort;

    @BindView(R.id.mask)
    View mViewMask;

    @BindView(R.id.lvType)
    @ViewInject(R.id.lvType)
    DropdownColumnView2 mDropViewType;
    @BindView(R.id.lvCity)
    @ViewInject(R.id.lvCity)
    DropdownColumnView2 mDropViewCity;
    @BindView(R.id.dcTime)
    @ViewInject(R.id.dcTime)
    DropdownColumnView2 mDropViewTime;
    @BindView(R.id.lvSort)
    @ViewInject(R.id.lvSort)
    DropdownColumnView2 mDropViewSort;

    private UserPresenter mUserPresenter;
    private MWUser mUser;
    private int mUid;
    private String mGoodsType;
    private MWLocation mwLocation;
    private String mCurrentLongitude;
    private String mCurrentLatitude;

    /**
     * A null scene or city id means no filter, which is what choosing the "全部" item (id 0) gives.
     * The sort starts as 2, the id of the "距离最近" sort item.
     */
    private Integer mCurrentSceneId = null;//场景ID
    private Integer mCurrentCityId = null;
    private Integer mCurrentSort = 2;//排序ID

    /**
     * The goods type travels in the fragment arguments, which initView reads back under the same
     * "goodsType" key.
     */
    public static GoodsOfflineVoucherFragment newInstance(String goodsType) {
        Bundle args = new Bundle();
        args.putString("goodsType", goodsType);
        GoodsOfflineVoucherFragment fragment = new GoodsOfflineVoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goods_offline_voucher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        DropdownUtils2.initFragment(getActivity(), this, mRootView, mViewMask);
        ViewUtils2.injectFragmentViews(this, mRootView, mViewMask);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mGoodsType = arguments.getString("goodsType");
        } else {
            // With no arguments, initView stops before the presenter and the queries are set up,
            // so nothing loads.
            return;
        }
        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());
        // A uid of 0 is sent when no user is logged in.
        mUid = mUser != null ? mUser.getId() : 0;

        mwLocation = UserHelper.getInstance().getMWLocation();

        // The time dropdown button is shown only for the course goods type.
        if (mGoodsType.equals(MWOfflineCourse.GOODS_TYPE_COURSE)) {
            mDropBtnTime.setVisibility(View.VISIBLE);
        }

        // 初始化下拉状态
        mDropViewType.setSingleRow(this)
                .setButton(mDropBtnType);
        mDropViewCity.setDoubleRow(this)
                .setButton(mDropBtnCity);
        // Sort items are fixed and filled at once. Type and city items arrive later, from the
        // scene (NET_OFFLINE_SCENES) and city (NET_OFFLINE_CITY) responses.
        mDropViewSort.setSingleRow(this)
                .setSingleRowList(getSortDropItem(), 2)
                .setButton(mDropBtnSort)
                .show();

        mUserPresenter.queryReservationCitys();// 获取入驻城市
        mUserPresenter.queryReservationScenes();// 获取入驻场景


        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Adds vertical spacing of 20 between list items.
        mPageManager.initRecyclerViewSpaceV(20);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOfflineCourse, BaseViewHolder, GoodsOfflineCourseRvAdapter>() {
            @Override
            public GoodsOfflineCourseRvAdapter create(List<MWOfflineCourse> data) {
                return new GoodsOfflineCourseRvAdapter(data);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sets STATUS_LOAD_MORE before sending, so the answer is appended, and asks for
                // the next page from the counter.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryReservationGoodsList(mGoodsType, null, mCurrentSceneId, mCurrentCityId, mCurrentSort,
                        mCurrentLongitude, mCurrentLatitude, mPageManager.increasePages(), mUid
                );
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped course by its id and ignores taps that
                // resolve to no item.
                MWOfflineCourse data = (MWOfflineCourse) adapter.getItem(position);
                if (data != null) {
                    OfflineCourseDetailsActivity.launch(mContext, data.getId());
                }
            }
        });

        // 传定位信息到服务器
        if (mwLocation != null) {
            // The coordinates are turned into strings before the first query so that it carries
            // the location. They stay null when no location is stored.
            mCurrentLongitude = mwLocation.getLng() + "";
            mCurrentLatitude = mwLocation.getLat() + "";
        }
        // The first load takes its page number from the counter, not a literal 1. Load-more
        // requests keep counting up from here.
        mUserPresenter.queryReservationGoodsList(mGoodsType, null, mCurrentSceneId, mCurrentCityId,
                mCurrentSort, mCurrentLongitude, mCurrentLatitude, mPageManager.increasePages(), mUid
        );
    }

    /**
     * Always asks for page 1 with STATUS_REFRESH, whatever the counter holds, so the current list
     * is replaced.
     */
    private void refreshData() {
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryReservationGoodsList(mGoodsType, null, mCurrentSceneId, mCurrentCityId, mCurrentSort
                , mCurrentLongitude, mCurrentLatitude, 1, mUid
        );
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // Re-reads the user after a login event so that the reload sends the new uid, or 0 if
        // there is still no user.
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        refreshData();
    }

    @Override
    public void onRequestResult(int requestCode, final int status, Result data) {
        // The request code tells which presenter query answered.
        switch (requestCode) {
            // When the areas list is empty or null, the city column stays unfilled.
            case RepositoryManager.NET_OFFLINE_CITY:
                // 请求城市列表
                handleRequestResult(status, data, new OnHandleResult<MWReservationCity>() {
                    @Override
                    public boolean onSuccess(Result<MWReservationCity> hotelResult) {
                        List<City> citylist = hotelResult.getData().getAreas();
                        if (citylist != null && citylist.size() > 0) {
                            formatCityToDropItem(citylist);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_HOME_OFFLINE_COURSE:// 获取全部商品
                // Closes the "筛选中" dialog that the dropdown callbacks open before they refresh.
                hideLoadingDialog();
                handleRequestResult(status, data, new OnHandleResult<MWOfflineCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<MWOfflineCoursePageEntity> result) {

                        List<MWOfflineCourse> list = result.getData().getGoodsList();
                        if (list != null && list.size() > 0) {
                            // An empty or null goods list is reported as RESULT_NO_DATA rather
                            // than as a failure.
                            mPageManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        if (errorCode == 201) {//这里特殊处理，在201状态时表示没有更多数据
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            // Any code other than 201 marks the load as failed. Returning false
                            // leaves the error to the default handling.
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);

                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Marks the load as failed before handing the throwable to the default
                        // handling.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_OFFLINE_SCENES:
                // 请求场景列表
                handleRequestResult(status, data, new OnHandleResult<DataMWSenceEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWSenceEntity> result) {
                        // An empty or null scene list leaves the type column unfilled.
                        List<MWSence> citylist = result.getData().getScenelist();
                        if (citylist != null && citylist.size() > 0) {
                            formatSenceToDropItem(citylist);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Records an analytics event each time the views update.
        UM.monitor().onEvent(mContext, UAppConfig.U_EVENT72);
    }

    @Override
    public void onSingleChanged(DropdownItemObject object) {

        // The parent id tells which column fired: 0 for scene items and 3 for sort items. Example:
        // choosing "评价最高" gives parent 3 and id 3, so mCurrentSort becomes 3.
        if (object.getParentId() == 0) {// 场景
            if (object.getId() != 0) {
                mCurrentSceneId = object.getId();
            } else {
                mCurrentSceneId = null;
            }
        } else if (object.getParentId() == 3) {// 排序
            if (object.getId() != 0) {
                mCurrentSort = object.getId();
            } else {
                mCurrentSort = null;
            }
            // Reloads the stored coordinates on a sort change. When no location is stored, both
            // become null.
            if (mwLocation != null) {
                mCurrentLongitude = mwLocation.getLng() + "";
                mCurrentLatitude = mwLocation.getLat() + "";
            } else {
                mCurrentLongitude = null;
                mCurrentLatitude = null;
            }
        }
        showLoadingDialog("筛选中，请稍后~");
        refreshData();
    }

    /**
     * Choosing a first-level city alone triggers no request. Only a second-level choice filters.
     */
    @Override
    public void onDoubleSingleChanged(DropdownItemObject object) {

    }

    @Override
    public void onDoubleChanged(DropdownItemObject object) {
        // The city filter uses the second-level item's id. The "全部" item, id 0, clears the filter.
        if (object.getId() != 0) {
            mCurrentCityId = object.getId();
        } else {
            mCurrentCityId = null;
        }
        showLoadingDialog("筛选中，请稍后~");
        refreshData();
    }

    /**
     * Builds two lists, each headed by a "全部" item with id 0. The first holds top-level areas; the
     * second holds their child areas, each tagged with its parent's id. Example: area 5 with
     * children 51 and 52 gives a first-row item 5 and second-row items (5,51) and (5,52).
     */
    private void formatCityToDropItem(List<City> citylist) {
        List<DropdownItemObject> listSingle = new ArrayList<>();
        listSingle.add(new DropdownItemObject(0, "全部", "全部"));
        List<DropdownItemObject> listDouble = new ArrayList<>();
        listDouble.add(new DropdownItemObject(0, 0, "全部", "全部"));
        for (City cityBean : citylist) {
            listSingle.add(new DropdownItemObject(cityBean.getId(), cityBean.getAreaName(), cityBean.getAreaName()));
            List<City> secondaryList = cityBean.getChildUserArea();
            if (secondaryList != null && secondaryList.size() > 0) {
                for (City secondaryBean : secondaryList) {
                    listDouble.add(new DropdownItemObject(cityBean.getId(), secondaryBean.getId(), secondaryBean.getAreaName(), secondaryBean.getAreaName()));
                }
            }
        }
        mDropViewCity.setSingleRowList(listSingle, 0)
                .setDoubleRowList(listDouble, 0)
                .show();
    }

    private void formatSenceToDropItem(List<MWSence> scenelist) {
        List<DropdownItemObject> listSingle = new ArrayList<>();
        listSingle.add(new DropdownItemObject(0, 0, "全部", "全部"));
        // Every scene item gets parent id 0, which is how onSingleChanged routes it to the scene
        // filter.
        for (MWSence cityBean : scenelist) {
            listSingle.add(new DropdownItemObject(0, cityBean.getId(), cityBean.getName(), cityBean.getName()));
        }
        mDropViewType.setSingleRowList(listSingle, 0)
                .show();
    }

    /**
     * Gives the fixed sort options parent id 3, which onSingleChanged routes to mCurrentSort. Ids
     * 1 to 3 are sent to the server as the sort value.
     */
    private List<DropdownItemObject> getSortDropItem() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject(3, 1, "智能排序", "智能排序"));
        list.add(new DropdownItemObject(3, 2, "距离最近", "距离最近"));
        list.add(new DropdownItemObject(3, 3, "评价最高", "评价最高"));
        return list;
    }

    /**
     * Registers the fragment on the event bus so that onLoginEvent receives login events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
