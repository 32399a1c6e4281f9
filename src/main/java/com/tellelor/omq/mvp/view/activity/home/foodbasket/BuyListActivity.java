/*
 * Shows the logged-in user's purchase list, lets them clear it and saves a picture of it to the
 * gallery. initViews builds the content only when a user is logged in. initContentView creates the
 * presenter and the adapter with a header, then queries the list. Replies come back through
 * onRequestResult, which updates the item count, the clear button and the adapter data. A
 * successful clear runs the query again. The save action checks the storage permission first, then
 * captures the recycler view into a bitmap and writes it to the gallery.
 */
package com.tellelor.omq.mvp.view.activity.home.foodbasket;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWBuyListEntity;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CheckEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.adapter.BuyListAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.UiUtils;
import com.zc.common.helper.RecyclerViewHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     desc   : 采购清单
 * </pre>
 */
public class BuyListActivity extends BaseActivity {

    @BindView(R.id.rv_data_container)
    RecyclerView mRecycleView;
    @BindView(R.id.stv_save_photo)
    SuperTextView mStvSaveToPhoto;
    @BindView(R.id.tv_clear)
    TextView mClearTv;
    private BuyListAdapter mAdapter;
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * Passed to UiUtils.shotRecyclerView as its second argument, and recycled in onDestroy if it
     * is still live.
     */
    public Bitmap mBitmap;

    /**
     * onRequestPermissionsResult uses this code to tell the storage permission request apart from
     * others.
     */
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 123;// 自定义的requestCode


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_buy_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("采购清单");
        // When nobody is logged in, no adapter, presenter or listeners are set up, and mUser stays
        // null.
        if (UserHelper.getInstance().isLogin()) {
            mUser = UserHelper.getInstance().getUser();
            initContentView();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Subscribe
    public void onLoginEvent(CheckEvent event) {

    }


    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }


    private void initContentView() {
        mUserPresenter = new UserPresenter(this, new UserModel());
        // The adapter starts with no data; setNewData fills it when the list request returns.
        mAdapter = new BuyListAdapter(null);
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRecycleView, mAdapter, 2);
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_buy_list_head, null);
        mAdapter.setHeaderView(headView);
        showLoading();
        // The reply arrives in onRequestResult as NET_FOOD_BUY_LIST.
        mUserPresenter.queryBuyList(mUser.getId());
        mStvSaveToPhoto.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // checkSelfPermission and requestPermissions exist only from API 23, and from API 33
                // the request is denied without asking, so there the save runs at once. Without the
                // grant, the save runs from onRequestPermissionsResult once the user allows it.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                    return;
                }
                saveShotToGallery();
            }
        });
    }

    private void saveShotToGallery() {
        // The capture runs outside the try block, so only failures of the save call are caught
        // below.
        Bitmap bitmap = UiUtils.shotRecyclerView(mRecycleView, mBitmap);
        // A failed save that throws is logged and shown as a toast. A false return shows no toast.
        try {
            if (UiUtils.saveImageToGallery(BuyListActivity.this, bitmap)) {
                Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested. A denial does
        // nothing, so the user must tap save again.
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveShotToGallery();
        }
    }

    /**
     * Requests the storage permission under the code that onRequestPermissionsResult matches; both
     * branches make the same request.
     */
    private void checkPermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                return;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestResult(int requestId, int resultCode, Result result) {
        // The loading dialog is hidden for every request id, including ones the switch ignores.
        hideLoadingDialog();
        switch (requestId) {
            case RepositoryManager.NET_FOOD_BUY_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWBuyListEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBuyListEntity> result) {
                        // Null data leaves the list and labels unchanged. Example: three items
                        // make the clear button visible and set the left text to "共3个食材".
                        if (result.getData() != null) {
                            if (result.getData().getList().size() > 0) {
                                mClearTv.setVisibility(View.VISIBLE);
                            } else {
                                mClearTv.setVisibility(View.GONE);
                            }
                            mStvSaveToPhoto.setLeftString(String.format("共%d个食材", result.getData().getList().size()));
                            mAdapter.setNewData(result.getData().getList());
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_FOOD_BUY_LIST_CLEAR:
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Only a successful clear triggers a fresh list query, whose reply redraws
                        // the screen through the NET_FOOD_BUY_LIST case.
                        if (result.isSuccessful()) {
                            mUserPresenter.queryBuyList(mUser.getId());
                        }
                        return true;
                    }
                });
                break;
            default:
                break;

        }
    }


    @OnClick(R.id.tv_clear)
    void onClick(View view) {
        // Only tv_clear is bound to this handler. The dialog opened here is hidden when the clear
        // reply reaches onRequestResult.
        switch (view.getId()) {
            case R.id.tv_clear:
                showLoadingDialog("正在清空采购清单");
                mUserPresenter.clearBuyList(mUser.getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling is skipped when the bitmap is null or already recycled, which would otherwise
        // throw.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
}
