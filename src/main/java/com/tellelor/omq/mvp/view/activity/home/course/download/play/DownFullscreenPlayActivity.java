/*
 * Plays a downloaded video full screen from a local vid and reports watch time to the server
 * through the course presenter. launch puts the course id, definition, title and vid into the
 * intent, and initViews reads them back, sets up the player as always full screen without a top
 * bar, loads the local video and toggles its play status once. Each onPause sends only the watch
 * time added since the previous pause, and the reply comes back in onRequestResult. Lifecycle,
 * back, volume key and configuration events are passed on to the player view.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.net.Result;
import com.ixnotec.player.media.XHPlayerView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;

public class DownFullscreenPlayActivity extends BaseActivity {
    private int cid;
    private int bit;
    private String vid;
    private String name;
    private int mUid;
    /**
     * Player watch time recorded at the last pause; 0 means nothing has been reported yet, so the
     * next pause sends the whole duration.
     */
    private int pauseWatch = 0;
    private CoursePresenter mCoursePresenter;
    @BindView(R.id.video_player)
    XHPlayerView mPlayerView;

    /**
     * The extra keys written here must match the ones initViews reads; definition is stored under
     * "bit".
     */
    public static void launch(Context context, int courseId, int definition, String videoName, String vid) {
        Intent intent = new Intent(context, DownFullscreenPlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("bit", definition);
        intent.putExtra("name", videoName);
        intent.putExtra("vid", vid);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing course id reads as 0 and a missing definition as 1.
        cid = getIntent().getIntExtra("courseId", 0);
        bit = getIntent().getIntExtra("bit", 1);
        vid = getIntent().getStringExtra("vid");
        name = getIntent().getStringExtra("name");
        // The user id is read once here and used for every watch report from this screen.
        mUid = UserHelper.getInstance().getUserId();
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mPlayerView.init(true);
        mPlayerView.setPlayImage(R.drawable.icon_video_play);
        mPlayerView.setNoWindowTopBar();
        mPlayerView.setTitle(name);
        // The local vid is set only after the view is initialised and forced full screen, and
        // playback is toggled last.
        mPlayerView.alwaysFullScreen();
        //local
        mPlayerView.setLocalVid(vid,bit);
        mPlayerView._togglePlayStatus();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    public <T> void onRequestResult(int requestId, int resultCode, Result<T> result) {
        // For request NET_VIDEO_COURSE_ADD_WATCH the loading dialog is closed and the success
        // handler only returns true.
        switch (requestId) {
            case RepositoryManager.NET_VIDEO_COURSE_ADD_WATCH:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        return true;
                    }
                });
                break;

        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_down_full_screen_play;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player duration is read before the player itself is paused below. Example: a first
        // pause at 120 sends 120 and stores 120, and a later pause at 300 sends 300 - 120 = 180.
        int playTime = mPlayerView.getWatchTimeDuration();
        // 上报自上次暂停以来新增的观看时长
        int lastWatch = pauseWatch;
        if (lastWatch == 0) {
            pauseWatch = playTime;
            mCoursePresenter.addVideoWatch(mUid, cid, playTime);
        } else {
            pauseWatch = playTime;
            mCoursePresenter.addVideoWatch(mUid, cid, playTime - lastWatch);
        }
        mPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        mPlayerView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity is not finished.
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys the player handles return true, so the default key handling does not run as
        // well.
        if (mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlayerView.configurationChanged(newConfig);
    }
}
