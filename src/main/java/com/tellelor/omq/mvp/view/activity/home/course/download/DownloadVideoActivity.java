/*
 * Shows a course's chapters with their child points so the user can pick videos to download, and
 * hands each chosen video to PolyDownLoadManager. initViews reads the course id and cover image
 * from the intent, requests storage permissions and queries the download list. onRequestResult
 * fills the expandable adapter from that list. A sticky EventBus event carrying a child point
 * stores it and asks for its play auth; when that reply arrives, the returned URL is downloaded
 * under the stored point's id and name, so the event must come before the reply. The list button
 * opens PolyvDownloadListActivity.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourseVideo;
import com.cyririo.repository.entity.MWVideoCourseChildKpoint;
import com.cyririo.repository.entity.MWVideoCourseKpoint;
import com.cyririo.repository.entity.encapsulation.DataMWVideoCourseKpointEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tellelor.omq.R;
import com.tellelor.omq.baoli.PolyDownLoadManager;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.adapter.VideoSelectDownLoadRvAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class DownloadVideoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    private static final int REQUEST_CODE_PERMISSION_SDCARD = 104;

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    private int mUid;
    private int mCid;
    private String mVideoImg;
    private CoursePresenter mCoursePresenter;
    private PolyDownLoadManager mDownManager ;
    /**
     * Child point from the most recent download event; the play-auth reply reads it, so the reply
     * is matched to whichever point was stored last.
     */
    private MWVideoCourseChildKpoint mwVideoCourseChildKpoint;
    private VideoSelectDownLoadRvAdapter mAdapter;

    /**
     * The extra keys "cid" and "mVideoImg" must match the ones read in initViews; a missing cid
     * reads as 0 there.
     */
    public static void launch(Context context, int cid, String videoImg) {
        Intent intent = new Intent(context, DownloadVideoActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("mVideoImg", videoImg);
        context.startActivity(intent);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_download_video;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("下载列表");
        // The storage permission request starts here, but the list query below does not wait for
        // the grant.
        checkPermission();
        mUid = UserHelper.getInstance().getUserId();
        mCid = getIntent().getIntExtra("cid", 0);
        mVideoImg = getIntent().getStringExtra("mVideoImg");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());

        mDownManager = new PolyDownLoadManager(DownloadVideoActivity.this);     //初始化下载通道

        // Starts empty; it is filled only when the NET_COURSE_DOWNLOAD_LIST result arrives.
        mAdapter = new VideoSelectDownLoadRvAdapter(new ArrayList<>());
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRvVideo, mAdapter, 0);

        // The reply comes back through onRequestResult under
        // RepositoryManager.NET_COURSE_DOWNLOAD_LIST.
        mCoursePresenter.queryDownloadList(mUid, mCid);


    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_list})
    void onClick(View view) {
        if (view.getId() == R.id.btn_list) {
            Intent intent = new Intent();
            intent.setClass(DownloadVideoActivity.this, PolyvDownloadListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Because the event is sticky, one posted before this activity registered is still delivered
     * on registration; MAIN runs the handler on the UI thread. A null point is ignored and the
     * stored point is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDownLoadEvent(MWVideoCourseChildKpoint mwVideoCourseChildKpoint) {
        if (mwVideoCourseChildKpoint != null) {
            this.mwVideoCourseChildKpoint = mwVideoCourseChildKpoint;
            mCoursePresenter.queryWebcastPlayAuth(mUid, mwVideoCourseChildKpoint.getId());
        }

    }

    /**
     * Both queries report here, told apart by requestCode; every onSuccess path returns true,
     * including the rejected cases.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            // 下载列表查询
            case RepositoryManager.NET_COURSE_DOWNLOAD_LIST:
                // Only the list query hides the loading dialog; the play-auth branch leaves it as
                // it is.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWVideoCourseKpointEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWVideoCourseKpointEntity> result) {
                        if (result.getData() != null) {
                            List<MWVideoCourseKpoint> kpoints = result.getData().getCourseChapterList();
                            // A null or empty chapter list leaves the adapter holding its earlier
                            // data, which is the empty list the first time.
                            if (kpoints != null && kpoints.size() > 0) {
                                mAdapter.setNewData(formatData(kpoints));
                                // Expanding position 0 opens the first chapter so its child points
                                // are visible at once.
                                mAdapter.expand(0);
                            }
                        }
                        return true;
                    }
                });
                break;
            // 视频播放地址查询
            case RepositoryManager.NET_LIVE_PLAY_AUTH:
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourseVideo>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseVideo> result) {
                        MWCourseVideo bean = result.getData();
                        if (bean != null) {
                            String videoPath = bean.getVideoUrl();
                            String type = bean.getFileType();
                            // An empty or null file type counts as downloadable. For example, type
                            // "AUDIO" shows a toast and stops, while type "" goes on to the path
                            // check.
                            if (!TextUtils.isEmpty(type) && !"VIDEO".equals(type)) {
                                ToastUtils.showToast("该类型暂不支持下载");
                                return true;
                            }

                            if (TextUtils.isEmpty(videoPath)) {
                                ToastUtils.showToast("无视频路径");
                                return true;
                            }
                            // The stored child point's id and name label the download, and
                            // mVideoImg serves as its cover.
                            mDownManager.down(mwVideoCourseChildKpoint.getId(), videoPath, mVideoImg, mwVideoCourseChildKpoint.getName());
                        }
                        return true;
                    }

                });
                break;
        }
    }

    /**
     * 格式化数据：把子节点挂到所属章节下
     */
    private List<MultiItemEntity> formatData(List<MWVideoCourseKpoint> kpoints) {
        List<MultiItemEntity> entities = new ArrayList<>();
        for (MWVideoCourseKpoint kpoint : kpoints) {
            List<MWVideoCourseChildKpoint> childKpoints = kpoint.getChildKpoints();
            if (childKpoints != null && childKpoints.size() > 0) {
                for (MWVideoCourseChildKpoint childKpoint : childKpoints) {
                    kpoint.addSubItem(childKpoint);
                }
            }
            entities.add(kpoint);
        }
        return entities;
    }

    /**
     * EasyPermissions calls this method again once both permissions are granted. At that point
     * hasPermissions returns true, so nothing more is requested.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_SDCARD)
    private void checkPermission() {
        String[] params = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean isGranted = EasyPermissions.hasPermissions(this, params);

        if (!isGranted) {
            EasyPermissions.requestPermissions(this,
                    "下载需要内存读写权限，否则将无法下载",
                    REQUEST_CODE_PERMISSION_SDCARD, params);
        }
    }

    /**
     * No action is needed on a grant, because the annotated checkPermission is re-run instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_SDCARD:
                Toast.makeText(this, "您拒绝了「下载视频」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        // When the user has chosen not to be asked again, only the system settings screen can
        // grant the permission, so that dialog is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and re-run the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
