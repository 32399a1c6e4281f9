/*
 * Lets a signed-in user give an uploaded short video a title and description, or abandon it.
 * launch passes the media file id and cover URL as extras, and initViews reads them back, shows
 * the cover and creates the presenter. Publishing sends the id with both texts through
 * editMediaTitle. Cancelling goes through a confirm dialog to cancelPublish. Each shows the
 * loading dialog first. Results come back to onRequestResult, which hides that dialog and, on
 * success, opens the video home screen and finishes this one.
 */
package com.tellelor.omq.mvp.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.encapsulation.DataShortVideoEntity;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.DialogUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.view.MClearEditText;

public class EditVideoTitleActivity extends BaseActivity {
    private UserPresenter mUserPresenter;
    private String mediaFileId;
    private String mediaFileCover;
    @BindView(R.id.iv_cover)
    ImageView mIVCover;
    @BindView(R.id.et_title)
    MClearEditText mEtTitle;
    @BindView(R.id.et_des)
    MClearEditText mEtDes;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    /**
     * Time in milliseconds of the last accepted publish click; starting at 0 lets the first click
     * through.
     */
    private long mLastClickPubTS = 0;

    /**
     * The extra keys here must match the ones initViews reads; either value can be null if the
     * caller passes null.
     */
    public static void launch(Context context, String fileId,String coverImg) {
        Intent intent = new Intent(context, EditVideoTitleActivity.class);
        intent.putExtra("media_file_id", fileId);
        intent.putExtra("media_file_cover", coverImg);
        context.startActivity(intent);
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mediaFileId is sent unchanged with both the publish and the cancel request, so both
        // actions depend on this extra.
        mediaFileId = getIntent().getStringExtra("media_file_id");
        mediaFileCover = getIntent().getStringExtra("media_file_cover");
        mUserPresenter = new UserPresenter(this, new UserModel());
        Log.i("TAG","封面图片"+mediaFileCover);
        ImageLoader.loadFit(this, mediaFileCover, mIVCover, R.drawable.default_image_square);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public <T> void onRequestResult(int requestId, int code, Result<T> response) {
        // Runs for every request id, including ones not matched below, to pair with the
        // showLoadingDialog call made before each request.
        hideLoadingDialog();
        switch (requestId) {
            case RepositoryManager.NET_EDIT_SHORT_VIDEO_TITLE:
                // onSuccess and onFail return true after their toasts, while onError returns
                // whatever the default OnHandleResult.onError returns.
                handleRequestResult(code, response, new OnHandleResult<DataShortVideoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataShortVideoEntity> result) {
                        ToastUtils.showToast("发布成功");
                        backToMainActivity();
                        return true;
                    }


                    @Override
                    public boolean onFail(int code, String msg) {
                        ToastUtils.showToast("发布失败");
                        return true;
                    }
                    @Override
                    public boolean onError(Throwable e) {
                        ToastUtils.showToast("发布失败");
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_CANCEL_SHORT_VIDEO_PUBLISH:
                // Only onSuccess and onError are overridden here, so a failure code goes to the
                // default onFail of OnHandleResult.
                handleRequestResult(code, response, new OnHandleResult<DataShortVideoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataShortVideoEntity> result) {
                        ToastUtils.showToast("取消成功");
                        backToMainActivity();
                        return true;
                    }


                    @Override
                    public boolean onError(Throwable e) {
                        ToastUtils.showToast("取消失败");
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    @OnClick({R.id.tv_publish, R.id.tv_top_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                if (UserHelper.getInstance().doIfLogin(this)) {
                    long curTS = System.currentTimeMillis();
                    //防抖动 1秒内只能点击一次
                    if (curTS - mLastClickPubTS > 1000) {
                        // The time is stored before the title check, so a click with an empty
                        // title also blocks publishing for the next second.
                        mLastClickPubTS = System.currentTimeMillis();
                        // isEmpty only rejects zero-length text, so a title of spaces is still
                        // sent; the description may be empty.
                        if (!TextUtils.isEmpty(mEtTitle.getText().toString())) {
                            showLoadingDialog();
                            mUserPresenter.editMediaTitle(mediaFileId, mEtTitle.getText().toString(),mEtDes.getText().toString());
                        } else {
                            ToastUtils.showToast("标请输入标题");
                        }
                    }
                }
                break;
            case R.id.tv_top_cancel:
                // cancelPublish runs from onNormal after the user answers the dialog; onRed does
                // nothing here.
                DialogUtils.showMyDialog(this, "温馨提示",
                        "取消发布连同上传的视频一同删除，您确认要取消发布吗？", "确认", "否",
                        new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void onNormal() {
                                showLoadingDialog();
                                mUserPresenter.cancelPublish(mediaFileId);
                            }

                            @Override
                            public void onRed() {

                            }
                        });
                break;
        }
    }
    /**
     * Opens the video home list and finishes this activity, so going back does not return to the
     * edit form.
     */
    private void backToMainActivity() {
        startActivity(new Intent(this, VideoHomeActivity.class));
        finish();
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_video_title;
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
