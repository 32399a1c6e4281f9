/*
 * Lets a user rate a course, write a comment and attach up to nine gallery images, then posts the
 * comment through CoursePresenter. When images are selected, submitting uploads them one at a
 * time. Each upload result arrives in onRequestResult, which stores the returned string and starts
 * the next upload. After the last upload it sends the comment with all the strings joined by
 * semicolons. Without images the comment is sent at once. The fields mSelectList,
 * mCurrenUploadLocalMedia and mImgList carry this upload state from one callback to the next.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.net.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.FullyGridLayoutManager;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.adapter.GridImageUploadAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.tellelor.omq.utils.GlideEngine;
import com.zc.common.utils.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论评价
 */
public class CourseCommentAndScoreActivity extends BaseActivity {
    /**
     * Read from the launching intent's "uid" and "cid" extras; either is 0 when the extra is
     * absent.
     */
    private int mUid;
    private int mCourseId;
    @BindView(R.id.srb_comment)
    SimpleRatingBar mRbComment;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    private CoursePresenter mCoursePresenter;
    /**
     * Shared with the adapter by reference; onActivityResult replaces the list, so the new one
     * must be handed to the adapter again.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    private GridImageUploadAdapter mImageUploadAdapter;
    /**
     * Upload results in selection order; cleared when submitting starts and after any failed
     * upload, so a retry starts from an empty list.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * The image whose upload is in progress; its index in mSelectList decides where its result
     * goes and which image is uploaded next.
     */
    private LocalMedia mCurrenUploadLocalMedia;
    private int maxSelectNum = 9;
    /**
     * One-based position of the image that failed, as shown to the user.
     */
    private int mUpErrorPosition = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("发表评论");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mUid = getIntent().getIntExtra("uid", 0);
        mCourseId = getIntent().getIntExtra("cid", 0);
        mEtComment.addTextChangedListener(mSimpleTextWatcher);
        mImageUploadAdapter = new GridImageUploadAdapter(this, onAddPicClickListener);
        // Four image cells per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRvImg.setLayoutManager(manager);
        mImageUploadAdapter.setList(mSelectList);
        mImageUploadAdapter.setSelectMax(maxSelectNum);
        mRvImg.setAdapter(mImageUploadAdapter);
        // Preview opens only for image MIME types; the size check avoids indexing an empty list.
        mImageUploadAdapter.setOnItemClickListener((v, position) -> {
            if (mSelectList.size() > 0) {
                int mimeType = PictureMimeType.getMimeType(mSelectList.get(position).getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_IMAGE:
                        PictureSelector.create(CourseCommentAndScoreActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, mSelectList);
                        break;
                }
            }
        });
    }

    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String mNewPersonalSign = mEtComment.getText().toString().trim();
            // Whitespace-only input counts as empty, so the submit button stays disabled until
            // there is real text.
            mTvPut.setEnabled(!TextUtils.isEmpty(mNewPersonalSign) && mNewPersonalSign.length() > 0);
        }
    };

    @OnClick(R.id.tv_put)
    void onClick() {
        // The rating is truncated by intValue, so 3.5 stars is sent as "3".
        Float rating = new Float(mRbComment.getRating());
        String commentStr = mEtComment.getText().toString().trim();
        showLoadingDialog("上传评论中，请稍后~");
        // Only the first image is uploaded here; onRequestResult continues the chain. The
        // compressed file is used when compression produced one.
        if (mSelectList.size() > 0) {
            mImgList.clear();
            mCurrenUploadLocalMedia = mSelectList.get(0);
            String path = mCurrenUploadLocalMedia.isCompressed() ? mCurrenUploadLocalMedia.getCompressPath() : mCurrenUploadLocalMedia.getPath();
            mCoursePresenter.upCommentImag(path);
        } else {
            // With no images, null is passed in place of the image string.
            mCoursePresenter.createComments(mCourseId, mUid, 0, commentStr, "" + rating.intValue(), null);
        }
    }

    /**
     * 请求返回
     * @param requestCode 请求码
     * @param code        返回码
     * @param result      返回结果
     */
    @Override
    public <T> void onRequestResult(int requestCode, int code, Result<T> result) {
        // requestCode tells an image-upload result apart from a comment-creation result.
        switch (requestCode) {
            case RepositoryManager.NET_USER_UPDATE_IMG:
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //上传完毕，若有下一张则继续上传
                        mImgList.add(mSelectList.indexOf(mCurrenUploadLocalMedia), result.getData());
                        // Example with three images: when the second upload succeeds, its result
                        // goes to slot 1 and index becomes 2, which is below 3, so the third
                        // upload starts. After the third, index is 3 and the comment is sent with
                        // "a;b;c".
                        int index = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                        if (index < mSelectList.size()) {
                            mCurrenUploadLocalMedia = mSelectList.get(index);
                            String imgPath = mCurrenUploadLocalMedia.isCompressed() ? mCurrenUploadLocalMedia.getCompressPath() : mCurrenUploadLocalMedia.getPath();
                            mCoursePresenter.upCommentImag(imgPath);
                        } else {
                            // Rating and text are read again here, so edits made while the uploads
                            // ran are included.
                            Float rating = new Float(mRbComment.getRating());
                            String commentStr = mEtComment.getText().toString().trim();
                            mCoursePresenter.createComments(mCourseId, mUid, 0, commentStr, "" + rating.intValue(), listToString(mImgList));
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        // Failing on the image at index 1 reports position 2. The dialog is closed
                        // and the results cleared, so the next submit uploads every image again
                        // from the first.
                        hideLoadingDialog();
                        mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                        Toast.makeText(CourseCommentAndScoreActivity.this, "上传第" + mUpErrorPosition+"张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                        mImgList.clear();
                        return super.onFail(code, message);
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        hideLoadingDialog();
                        mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                        Toast.makeText(CourseCommentAndScoreActivity.this, "上传第" + mUpErrorPosition+"张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                        mImgList.clear();
                        return super.onError(t);
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_CREAT_COMMENT:
                // The dialog is closed before the result is handled, on success and failure alike.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(CourseCommentAndScoreActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the caller that the comment was posted before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                        return true;
                    }
                });
                break;
        }
    }

    private final GridImageUploadAdapter.onAddPicClickListener onAddPicClickListener = new GridImageUploadAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, with a camera option and compression. Up to
            // maxSelectNum images can be chosen. The current selection is preselected, so
            // reopening keeps earlier picks.
            PictureSelector.create(CourseCommentAndScoreActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .isGif(true)
                    .selectionMedia(mSelectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the whole selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            mImageUploadAdapter.setList(mSelectList);
            mImageUploadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 将泛型为String的List类型的集合转化为按照分号分割的字符串
     * 示例：["1", "2", "3"] ==> "1;2;3"
     *
     *
     * @param list 要转化的集合
     * @return 以分号分割的字符串
     */
    public static String listToString( List<String> list) {
        // A null list gives null, and an empty list gives an empty string.
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(";");
            }
            result.append(string);
        }
        return result.toString();

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_comment_score;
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
