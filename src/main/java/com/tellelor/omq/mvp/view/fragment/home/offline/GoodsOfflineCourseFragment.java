/*
 * Shows a paged list of offline course goods that the user can narrow by city area, scene type,
 * sort order and a calendar day. initView sets up four dropdown columns, asks UserPresenter for
 * cities and scenes, and then requests the first page. onRequestResult turns the city and scene
 * replies into dropdown items and passes each goods page to the RefreshRecycleViewManager. Each
 * filter callback writes one of the shared mCurrent* fields or mSelectDay and then calls
 * refreshData, which asks for page 1 again with every current filter. mPageManager and
 * mUserPresenter are created only inside initView, and only when arguments exist; every later
 * callback relies on both.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.zc.common.widget.drop.ion.ViewUtils;
import com.zc.common.widget.drop.pojo.DropdownItemObject;
import com.zc.common.widget.drop.utils.DropdownUtils;
import com.zc.common.widget.drop.view.DropdownButton;
import com.zc.common.widget.drop.view.DropdownColumnView;
import com.zc.common.widget.jdaddress.bean.City;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.xhclander.CalendarUtils;
import com.zc.xhclander.OnCalendarClickListener;
import com.zc.xhclander.schedule.DropDownLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GoodsOfflineCourseFragment extends BaseFragment implements DropdownI.SingleRow, DropdownI.DoubleRow, DropdownI.RandomView, OnCalendarClickListener {
    @BindView(R.id.btnCity)
    @ViewInject(R.id.btnCity)
    DropdownButton mDropBtnCity;

    @BindView(R.id.btnType)
    @ViewInject(R.id.btnType)
    DropdownButton mDropBtnType;

    @BindView(R.id.btnSort)
    @ViewInject(R.id.btnSort)
    DropdownButton mDropBtnSort;

    @BindView(R.id.btnTime)
    @ViewInject(R.id.btnTime)
    DropdownButton mDropBtnTime;

    @BindView(R.id.mask)
    View mViewMask;

    @BindView(R.id.lvType)
    @ViewInject(R.id.lvType)
    DropdownColumnView mDropViewType;

    @BindView(R.id.lvCity)
    @ViewInject(R.id.lvCity)
    DropdownColumnView mDropViewCity;

    @BindView(R.id.dcTime)
    @ViewInject(R.id.dcTime)
    DropdownColumnView mDropViewTime;

    @BindView(R.id.lvSort)
    @ViewInject(R.id.lvSort)
    DropdownColumnView mDropViewSort;


    /**
     * Holds the last day passed to setCurrentSelectDate; the month is a zero-based Calendar month
     * index.
     */
    private int mCurrentSelectDay;
    private int mCurrentSelectMonth;
    private int mCurrentSelectYear;

    /**
     * Comes from the "goodsType" argument and is sent unchanged with every list request.
     */
    private String mGoodsType;



    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Owns the list, its adapter and the page counter. Each query first sets STATUS_REFRESH or
     * STATUS_LOAD_MORE on it, before the reply reaches onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWOfflineCourse, BaseViewHolder, GoodsOfflineCourseRvAdapter> mPageManager;

    private ImageView mIvlast, mIvNext;
    private TextView mTvResetTime, mTvDayTime;

    /**
     * A null value means no date filter. It is set when a day is picked in setCurrentSelectDate
     * and cleared by the reset button in onRandom.
     */
    private String mSelectDay; // 当前选中日期  格式： yyyy-MM-dd

    /**
     * A null scene or city id stands for the "全部" choice and is sent as no filter.
     */
    private Integer mCurrentSceneId = null;     // 当前选中的场景id
    private Integer mCurrentCityId = null;     // 当前选中的城市id
    /**
     * Starts at 2, the same value passed as the sort column's initial selection in initView. It
     * becomes null only if an item with parent id 3 and id 0 arrives.
     */
    private Integer mCurrentSort = 2;          // 当前选中的排序方式
    /**
     * Coordinate strings built from mwLocation; both stay null when no location was stored.
     */
    private String mCurrentLongitude, mCurrentLatitude;

    /**
     * Read once in initView; onSingleChanged reuses this copy instead of asking UserHelper again.
     */
    private MWLocation mwLocation; // 当前定位
    private MWUser mUser;
    private UserPresenter mUserPresenter;

    private DropDownLayout mDropLayout;
    /**
     * User id sent with each list request; it is 0 when there is no user, and onLoginEvent updates
     * it.
     */
    private int mUid;


    /**
     * Stores the type under "goodsType"; initView does all of its setup only when these arguments
     * are present.
     */
    public static GoodsOfflineCourseFragment newInstance(String type){
        GoodsOfflineCourseFragment fragment=new GoodsOfflineCourseFragment();
        Bundle bundle=new Bundle();
        bundle.putString("goodsType",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goods_offline_course;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both dropdown helpers get mRootView and the mask before any column is configured.
        DropdownUtils.initFragment(getActivity(), this, mRootView, mViewMask);
        ViewUtils.injectFragmentViews(this, mRootView, mViewMask);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGoodsType = arguments.getString("goodsType");

            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
            mUid = mUser != null ? mUser.getId() : 0;


            mwLocation = UserHelper.getInstance().getMWLocation();


            mDropBtnTime.setVisibility(View.VISIBLE);
            mDropViewType.setSingleRow(this).setButton(mDropBtnType);
            mDropViewCity.setDoubleRow(this).setButton(mDropBtnCity);

            // The sort column gets its fixed items here. The type and city columns get only their
            // listener and button; their items are filled in when the scene and city replies
            // arrive.
            mDropViewSort.setSingleRow(this).setSingleRowList(getSortDropItem(), 2).setButton(mDropBtnSort).show();

            mDropBtnTime.setText("时间");
            // The time column shows a custom layout whose views are wired in onRandom.
            mDropViewTime.setRandom(this).setRandomView(R.layout.layou_dropdown_time).setButton(mDropBtnTime).show();

            // Labels the calendar with today without filtering by date (isReset is true), so the
            // first request has a null mSelectDay. It writes to mTvDayTime, which only onRandom
            // assigns.
            resetToToday();

            // The city and scene replies come back through onRequestResult; the goods query below
            // does not wait for them.
            mUserPresenter.queryReservationCitys();
            mUserPresenter.queryReservationScenes();

            mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Passes 20 as the vertical spacing between rows.
            mPageManager.initRecyclerViewSpaceV(20);

            mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOfflineCourse, BaseViewHolder, GoodsOfflineCourseRvAdapter>() {
                @Override
                public GoodsOfflineCourseRvAdapter create(List<MWOfflineCourse> list) {
                    return new GoodsOfflineCourseRvAdapter(list);
                }
            });
            mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refreshData();
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more asks for the next page from increasePages() with the same filters,
                    // while refreshData always asks for page 1.
                    mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                    mUserPresenter.queryReservationGoodsList(mGoodsType, mSelectDay, mCurrentSceneId, mCurrentCityId, mCurrentSort, mCurrentLongitude, mCurrentLatitude, mPageManager.increasePages(), mUid);
                }
            });

            mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail screen with the tapped course's id; a null item is ignored.
                    MWOfflineCourse item=(MWOfflineCourse)adapter.getItem(position);
                    if (item!=null){
                        OfflineCourseDetailsActivity.launch(mContext,item.getId());
                    }
                }
            });

            // The coordinates are filled in before the first query so that it can carry them;
            // without a location they stay null.
            if (mwLocation != null) {
                mCurrentLongitude = "" + mwLocation.getLng();
                mCurrentLatitude = "" + mwLocation.getLat();
            }

            // The first page number also comes from increasePages(), so the counter advances on
            // the initial load as well as on each load-more.
            mUserPresenter.queryReservationGoodsList(mGoodsType,mSelectDay, mCurrentSceneId, mCurrentCityId, mCurrentSort, mCurrentLongitude, mCurrentLatitude, mPageManager.increasePages(), mUid);


        }

    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {

        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        refreshData();
    }

    @Override
    public void onSingleChanged(DropdownItemObject itemObject) {
        if (itemObject.getParentId() == 0) {
            if (itemObject.getId() != 0) {
                mCurrentSceneId = itemObject.getId();
            } else {
                mCurrentSceneId = null;
            }

        } else if (itemObject.getParentId() == 3) {
            if (itemObject.getId() != 0) {
                mCurrentSort = itemObject.getId();
            } else {
                mCurrentSort = null;
            }

            // A sort pick takes the coordinates from the mwLocation read in initView, or clears
            // them when that location was null.
            if (mwLocation != null) {
                mCurrentLongitude = "" + mwLocation.getLng();
                mCurrentLatitude = "" + mwLocation.getLat();
            } else {
                mCurrentLongitude = null;
                mCurrentLatitude = null;
            }
        }

        showLoadingDialog("筛选中，请稍后~");
        refreshData();
    }

    @Override
    public void onDoubleSingleChanged(DropdownItemObject itemObject) {

    }

    @Override
    public void onDoubleChanged(DropdownItemObject itemObject) {
        if (itemObject.getId() != 0) {
            mCurrentCityId = itemObject.getId();
        } else {
            mCurrentCityId = null;
        }
        showLoadingDialog("筛选中，请稍后~");
        refreshData();
    }

    @Override
    public void onRandom(View randomView) {
        mTvDayTime = randomView.findViewById(R.id.tv_day_time);
        mIvlast = randomView.findViewById(R.id.iv_last_month);
        mIvNext = randomView.findViewById(R.id.iv_next_month);
        mTvResetTime = randomView.findViewById(R.id.tv_time_all);
        mDropLayout = randomView.findViewById(R.id.slSchedule);
        mDropLayout.setOnCalendarClickListener(this);// 选择了某一天
        mIvlast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去往上个月
                mDropLayout.goToLast();
            }
        });
        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去往下个月
                mDropLayout.goToNext();
            }
        });
        mTvResetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the calendar selection, redraws the calendar at today and drops the
                // date filter (mSelectDay becomes null). It then restores the "时间" label, reloads
                // page 1 and closes the dropdown.
                CalendarUtils.clearDate();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                mDropLayout.initData(year, month, day);
                mSelectDay = null;
                mDropBtnTime.setText("时间");
                showLoadingDialog("筛选中，请稍后~");
                refreshData();
                DropdownUtils.hide();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        UM.monitor().onEvent(mContext, UAppConfig.U_EVENT71);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            case RepositoryManager.NET_HOME_OFFLINE_COURSE: // 玩乐商品
                // Hides the "筛选中" dialog that filter changes show; the city and scene cases leave
                // it alone.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWOfflineCoursePageEntity>() {
                    @Override
                    public boolean onFail(int code, String msgInfo) {
                        // Code 201 is treated as an empty result and reported as handled (true).
                        // Any other failure marks the load as failed and returns false.
                        if (code == 201){
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }
                    @Override
                    public boolean onError(Throwable throwable) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(throwable);
                    }
                    @Override
                    public boolean onSuccess(Result<MWOfflineCoursePageEntity> result) {
                        MWOfflineCoursePageEntity data = result.getData();
                        List<MWOfflineCourse> dataList = data.getGoodsList();
                        // A null or empty goods list is reported as RESULT_NO_DATA rather than
                        // RESULT_DATA.
                        if (dataList != null && dataList.size() > 0) {
                            mPageManager.onDataLoadFinish(dataList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_OFFLINE_CITY:
                handleRequestResult(resultCode, result, new OnHandleResult<MWReservationCity>() {
                    @Override
                    public boolean onSuccess(Result<MWReservationCity> result) {
                        MWReservationCity mwCity = result.getData();

                        List<City> dataList = mwCity.getAreas();
                        // When the reply has no areas, the city column is not rebuilt.
                        if (dataList != null && dataList.size() > 0) {
                            formatCityToDropItem(dataList);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_OFFLINE_SCENES:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWSenceEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWSenceEntity> result) {
                        DataMWSenceEntity data = result.getData();
                        List<MWSence> dataList = data.getScenelist();
                        // When the reply has no scenes, the type column is not rebuilt.
                        if (dataList != null && dataList.size() > 0) {
                            formatSenceToDropItem(dataList);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Stores the picked day and sets the header to "今天" when it matches the current date.
     * Otherwise the header shows year-month-day with the month index plus one and no zero padding;
     * for example, month index 2 and day 5 end in "-3-5". When isReset is false it also stores the
     * day as yyyy-MM-dd in mSelectDay, puts the part after "yyyy-" on the button, reloads page 1
     * and closes the dropdown.
     */
    private void setCurrentSelectDate(boolean isReset, int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;

        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DATE);

        if (mCurrentSelectYear == mYear && mCurrentSelectMonth == mMonth && mCurrentSelectDay == mDay) {
            mTvDayTime.setText("今天");
        } else {
            mTvDayTime.setText(mCurrentSelectYear + "-" + (mCurrentSelectMonth + 1) + "-" + mCurrentSelectDay);
        }

        if (!isReset) {
            // Reuses the same Calendar; set replaces only the year, month and day, and the
            // date-only format ignores the time of day that remains.
            calendar.set(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String tempDate = dateFormat.format(calendar.getTime());
            mDropBtnTime.setText(tempDate.substring(5));
            mSelectDay = tempDate;
            showLoadingDialog("筛选中，请稍后~");
            refreshData();
            DropdownUtils.hide();
        }
    }

    private void refreshData() {
        // Marks the manager as refreshing before the page-1 reply reaches onDataLoadFinish.
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryReservationGoodsList(mGoodsType,mSelectDay, mCurrentSceneId, mCurrentCityId, mCurrentSort, mCurrentLongitude, mCurrentLatitude, 1, mUid);
    }

    private void resetToToday() {
        // Clears the calendar selection first; setCurrentSelectDate with true only relabels the
        // header and does not reload.
        CalendarUtils.clearDate();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        setCurrentSelectDate(true, year, month, day);
    }

    /**
     * All three items have parent id 3, which onSingleChanged uses to tell sort picks from scene
     * picks. Their ids 1 to 3 are sent as mCurrentSort.
     */
    private List<DropdownItemObject> getSortDropItem() {
        List<DropdownItemObject> sortDrop = new ArrayList<DropdownItemObject>();
        sortDrop.add(new DropdownItemObject(3, 1, "智能排序", "智能排序"));
        sortDrop.add(new DropdownItemObject(3, 2, "距离最近", "距离最近"));
        sortDrop.add(new DropdownItemObject(3, 3, "评价最高", "评价最高"));
        return sortDrop;
    }

    /**
     * Builds two rows. The first row is "全部" (id 0) plus one item per city. The second row is a
     * "全部" item with parent and id 0, plus every child area tagged with its city's id as parent. A
     * city without children adds an item to the first row only.
     */
    private void formatCityToDropItem(List<City> coreCitys) {
        List<DropdownItemObject> coreCityItem = new ArrayList<DropdownItemObject>();
        coreCityItem.add(new DropdownItemObject(0, "全部", "全部"));

        List<DropdownItemObject> cityAreaItem = new ArrayList<DropdownItemObject>();
        cityAreaItem.add(new DropdownItemObject(0, 0, "全部", "全部"));

        Iterator<City> iterator = coreCitys.iterator();
        while (iterator.hasNext()) {
            City city = iterator.next();
            coreCityItem.add(new DropdownItemObject(city.getId(), city.getAreaName(), city.getAreaName()));

            List<City> listCityAreas = city.getChildUserArea();
            if (listCityAreas != null && listCityAreas.size() > 0) {
                Iterator<City> items = listCityAreas.iterator();
                while (items.hasNext()) {
                    City cityArea = items.next();
                    cityAreaItem.add(new DropdownItemObject(city.getId(), cityArea.getId(), cityArea.getAreaName(), cityArea.getAreaName()));
                }

            }
        }
        // Both rows are shown with 0 passed as the selection.
        mDropViewCity.setSingleRowList(coreCityItem, 0).setDoubleRowList(cityAreaItem, 0).show();
    }

    /**
     * Every scene item uses parent id 0, which onSingleChanged reads as a scene pick. The leading
     * "全部" item, with id 0, clears the scene filter.
     */
    private void formatSenceToDropItem(List<MWSence> senceCityList) {
        List<DropdownItemObject> typeList = new ArrayList<DropdownItemObject>();
        typeList.add(new DropdownItemObject(0, 0, "全部", "全部"));

        Iterator<MWSence> iterator = senceCityList.iterator();
        while (iterator.hasNext()) {
            MWSence mwSence = iterator.next();
            typeList.add(new DropdownItemObject(0, mwSence.getId(), mwSence.getName(), mwSence.getName()));
        }

        mDropViewType.setSingleRowList(typeList, 0).show();
    }

    @Override
    public void onPageChange(int year, int month, int day) {

    }

    @Override
    public void onClickDate(boolean isReset, int year, int month, int day) {
        setCurrentSelectDate(isReset, year, month, day);
    }


}
