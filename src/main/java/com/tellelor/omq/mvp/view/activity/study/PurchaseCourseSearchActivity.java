/*
 * Lets the user search their purchased courses by name and open the one they pick. A query starts
 * either from the keyboard's search action or from the button beside the field, and both call the
 * user presenter with the current user id and the trimmed text. The reply comes back through
 * onRequestResult, which refills the shared order list and hands it to the adapter. A text watcher
 * keeps the button label in step with the field, so the same button searches while there is text
 * and closes the screen when the field is empty. Tapping a row picks the target screen from the
 * course's sell type.
 */
package com.tellelor.omq.mvp.view.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.PayModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.PayPresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.utils.SoftKeyboardUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 已购课程搜索
 */
public class PurchaseCourseSearchActivity extends BaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_or_cancel)
    TextView mTvSearchOrCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Row adapter; it is created with no data and is filled only from search results.
     */
    private PurchasedCourseListAdapter mAdapter;
    private UserPresenter mPresenter;
    private PayPresenter mPayPresenter;
    /**
     * Current user id, read once in initViews and sent with every search.
     */
    private int mUid;
    private int mCurrentPayOrderId;
    private BigDecimal mCurrentUserAccountMoney = new BigDecimal(0);

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PurchaseCourseSearchActivity.class);
        context.startActivity(intent);
    }
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful search, so the
     * adapter is always given this same list object.
     */
    private List<MWOrder> mDatas;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_purchase_course_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = UserHelper.getInstance().getUserId();
        // Both presenters are bound to this activity, which is how search replies reach
        // onRequestResult.
        mPresenter = new UserPresenter(this, new UserModel());
        mPayPresenter = new PayPresenter(this, new PayModel());
        mDatas = new ArrayList();
        mAdapter = new PurchasedCourseListAdapter(null);
        // Attaches the adapter to the list with an item spacing of 10, so the adapter must exist
        // before this call.
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRecyclerView, mAdapter, 10);
        mEtSearch.addTextChangedListener(mSimpleTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; any other action returns false, so its
                // default handling still runs.
                boolean isEventHandle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString().trim();
                    // A blank or whitespace-only query, for example "  " trimmed to "", shows a
                    // prompt instead of searching; either way the action counts as handled.
                    if (!TextUtils.isEmpty(key)) {
                        mPresenter.searchPurchaseCourse(mUid, key);
                        // The keyboard closes only after a real search has been sent.
                        SoftKeyboardUtils.closeSoftInput(PurchaseCourseSearchActivity.this);
                    } else {
                        Toast.makeText(PurchaseCourseSearchActivity.this,"请输入课程名称！",Toast.LENGTH_SHORT).show();
                    }
                    isEventHandle = true;
                }
                return isEventHandle;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold MWOrder items; a null order or missing goods info turns the tap into a
                // no-op.
                MWOrder order = (MWOrder) adapter.getItem(position);
                MWCourse course;
                if (order != null) {
                    course = order.getGoodsInfo();
                    if (course != null) {
                        String sell_type = course.getSell_type();
                        // The sell type picks the screen: LIVE, COURSE or PACKAGE, and any other
                        // value does nothing. The non-live screens are opened with the order's
                        // goods id, not the course id.
                        if (sell_type.equals("LIVE")) { //直播
                            // Status 2 joins the live room, but only once doIfLogin returns true,
                            // using the course id and channel id with fixed participant,
                            // orientation and provider arguments. Any other status opens the
                            // preview or replay screen, with a flag that is true only when the
                            // status is 3.
                            int status = course.getLivePlayStau();
                            if (status == 2) { //直播中
                                if (UserHelper.getInstance().doIfLogin(PurchaseCourseSearchActivity.this)) {
                                    boolean isParticipant = true;
                                    boolean isLand = false;
                                    String vodProvider = "rtcType";
                                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(PurchaseCourseSearchActivity.this, course.getCourseId(), course.getChannelId(), "", isParticipant, isLand, vodProvider);
                                }
                            } else {
                                // 跳转直播预览或者回看
                                WebCastPreviewOrReviewActivity.launch(PurchaseCourseSearchActivity.this, order.getGoods_id(), status == 3);
                            }
                        } else if (sell_type.equals("COURSE")) { //单课
                            VideoCourseActivity.launch(PurchaseCourseSearchActivity.this, order.getGoods_id());
                        } else if (sell_type.equals("PACKAGE")) { //课程包
                            PackageCourseActivity.launch(PurchaseCourseSearchActivity.this, order.getGoods_id());
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_search_or_cancel)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_or_cancel:
                // The watcher sets 搜索 whenever the trimmed text is non-empty and 取消 otherwise, so
                // this label decides between searching and closing the screen.
                if (mTvSearchOrCancel.getText().equals("搜索")) {
                    mPresenter.searchPurchaseCourse(mUid, mEtSearch.getText().toString().trim());
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        super.onRequestResult(requestCode, resultCode, result);
        // Only the order-search reply is handled here; the base class call runs first for every
        // request.
        if (requestCode == RepositoryManager.NET_ORDER_SEARCH) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWOrderPageEntity> cResult) {
                    // A null data payload leaves the current list untouched; otherwise the old
                    // results are cleared before new ones are added, so results never pile up
                    // across searches.
                    if (cResult.getData() != null) {
                        mDatas.clear();
                        if(cResult.getData().getOrderlist() != null){
                            mDatas.addAll(cResult.getData().getOrderlist());
                        }else{
                            ToastUtils.showToast("暂无搜索结果");
                        }
                        mAdapter.setNewData(mDatas);
                    }
                    // Returns true in every branch of the success path.
                    return true;
                }
            });
        }
    }

    /**
     * Binds one purchased order per row from the order's goods info.
     */
    private static class PurchasedCourseListAdapter extends BaseQuickAdapter<MWOrder, BaseViewHolder> {

        public PurchasedCourseListAdapter(List<MWOrder> data) {
            super(R.layout.item_purchased_course_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWOrder item) {
            MWCourse course = item.getGoodsInfo();
            // An order without goods info sets none of the row's views.
            if (course != null) {
                ImageView ivCourse = helper.getView(R.id.iv_course);
                ImageLoader.loadFitCenter(mContext, course.getImage()
                        , ivCourse, R.drawable.default_image_square);
                helper.setText(R.id.tv_name, course.getName());
                // The price text joins a label, the yuan sign and the raw order amount; for
                // example, an amount of 99.00 shows as 价格：¥99.00.
                helper.setText(R.id.tv_price, "价格："+"¥"+item.getOrder_amount());
                helper.setText(R.id.tv_num, course.getDetail());
            }
        }
    }


    /**
     * Runs after every edit, reading the field itself (trimmed) rather than the Editable passed
     * in.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            boolean isTextEmpty = TextUtils.isEmpty(mEtSearch.getText().toString().trim());
            if (!isTextEmpty) {
                mTvSearchOrCancel.setText("搜索");
            } else {
                // An empty or whitespace-only field clears the shown results and switches the
                // button to cancel; only the adapter's data is set to null here, and mDatas keeps
                // its contents.
                mAdapter.setNewData(null);
                mTvSearchOrCancel.setText("取消");
            }
        }
    };

    /**
     * The status bar uses a drawable resource rather than a plain colour, paired with
     * needChangeStatusBarColor returning true.
     */
    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
