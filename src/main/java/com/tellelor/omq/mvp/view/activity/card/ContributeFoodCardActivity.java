/*
 * Lets a logged-in user pick one gallery image, preview it, write a text and submit it as a food
 * card. Submitting takes two requests chained through onRequestResult. upFoodCardImg uploads the
 * file. Its successful result data, logged as the image address, is passed with the typed text to
 * submitFoodCard. A successful submit closes the screen. mCardImgPath is set only by a picker
 * result, and mUserPresenter only when a user exists at start, so the submit click checks both
 * first.
 */
package com.tellelor.omq.mvp.view.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWPhotoCard;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.AnFQNumEditText;
import com.tellelor.omq.utils.GlideEngine;

import java.io.File;
import java.util.List;

public class ContributeFoodCardActivity extends BaseActivity {

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_preview)
    ImageView mIvPreview;
    @BindView(R.id.et_think)
    AnFQNumEditText mEtThink;
    @BindView(R.id.sbtn_upload)
    SuperButton mSbtnUpload;
    /**
     * Local path of the chosen image; null until the picker returns a non-empty path, and replaced
     * by each later choice.
     */
    private String mCardImgPath;
    /**
     * Read once in initViews; null means no user, and then neither the presenter nor a submission
     * is set up.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contribute_food_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("投稿");
        mEtThink.setLength(500);
        mEtThink.setEtMinHeight(200);
        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            // The presenter exists only with a user; the mUser check in onClick keeps
            // upFoodCardImg from running without it.
            mUserPresenter = new UserPresenter(this, new UserModel());
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public int getStatusBarColorResId() {
        return (R.drawable.bg_status_bar);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @OnClick({R.id.sbtn_upload, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sbtn_upload:
                uploadFoodCardImg();
                break;
            case R.id.tv_submit:
                if (mUser != null) {
                    // Submitting needs a logged-in user and a chosen image. The loading dialog
                    // stays up until a NET_UPDATE_IMG_FOODCARD failure or the NET_SUBMIT_FOODCARD
                    // response hides it.
                    if (mCardImgPath != null && !TextUtils.isEmpty(mCardImgPath)) {
                        showLoadingDialog("正在上传，请稍后~");
                        mUserPresenter.upFoodCardImg(mCardImgPath);
                    } else {
                        Toast.makeText(this, "请先选择作品图片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "登录后才能投稿哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void uploadFoodCardImg() {
        int mImageSpanCount = 4;
        // The choice comes back to onActivityResult with PictureConfig.CHOOSE_REQUEST; single mode
        // with maxSelectNum 1 yields at most one item.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(mImageSpanCount)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .enableCrop(false)// 是否裁剪 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .compress(true)// 是否压缩 true or false
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .maxSelectNum(1)// 最大图片选择数量 int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier image and path in place.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        LocalMedia localMedia = selectList.get(0);
                        String choosePath = "";
                        // Path order: the compressed file if there is one, else the cropped file,
                        // else the original. With cropping off, it is usually the compressed or
                        // the original path.
                        if (localMedia.isCompressed()) {
                            choosePath = localMedia.getCompressPath();
                        } else {
                            if (localMedia.isCut()) {
                                choosePath = localMedia.getCutPath();
                            } else {
                                choosePath = localMedia.getPath();
                            }
                        }
                        // An empty path is ignored, so the previous choice stays.
                        if (!TextUtils.isEmpty(choosePath)) {
                            mCardImgPath = choosePath;
                            mIvPreview.setVisibility(View.VISIBLE);
                            ImageLoader.loadFitCenter(this, new File(choosePath), mIvPreview, R.drawable.default_image_vertical);
                        }
                    }
            }
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        switch (requestCode) {
            // Upload step: on success it goes straight on to the submit request, and the loading
            // dialog stays up. A failure or error hides the dialog and then uses the default
            // handling.
            case RepositoryManager.NET_UPDATE_IMG_FOODCARD:
                handleRequestResult(status, result, new OnHandleResult<String>() {

                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Log.i("图片地址", "----------" + result.getData());
                        Log.i("留言内容", "----------" + mEtThink.getInputContent());
                        // mUser is non-null here because the upload only starts after that check.
                        // The text is read when the upload finishes, so edits made while it ran
                        // are included.
                        mUserPresenter.submitFoodCard(mUser.getId(), result.getData(), mEtThink.getInputContent());
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String errMsg) {
                        hideLoadingDialog();
                        return super.onFail(errCode, errMsg);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        hideLoadingDialog();
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_SUBMIT_FOODCARD:
                // Hidden before any callback runs, so the dialog closes whatever the outcome of
                // the submit step.
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<MWPhotoCard>() {
                    @Override
                    public boolean onSuccess(Result<MWPhotoCard> result) {
                        hideLoadingDialog();
                        Toast.makeText(ContributeFoodCardActivity.this, "投稿成功", Toast.LENGTH_SHORT).show();
                        // After a successful submit the screen closes and returns to the previous
                        // one.
                        finish();
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String errMsg) {
                        hideLoadingDialog();
                        return super.onFail(errCode, errMsg);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        hideLoadingDialog();
                        return super.onError(e);
                    }
                });
                break;
            default:
                break;
        }
    }
}
