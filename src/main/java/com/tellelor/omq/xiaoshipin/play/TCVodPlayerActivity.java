/*
 * initViews reads the list, position and author fields from the launching intent, wires the
 * player's play and pause callbacks and a gesture detector, then hands the first video to show(),
 * which resets the screen and starts playback. Later videos come from playAt(), which reads the
 * same fields from the list entry instead. The fields mPosition, mPusherId and mPausedByUser are
 * shared by the gestures, the avatar click and the lifecycle callbacks, so a video shown by show()
 * is always the one they act on.
 */
package com.tellelor.omq.xiaoshipin.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyririo.repository.entity.ShortVideoEntity;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.view.activity.user.UserCenterActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Full-screen player of a short video from a list (the home grid, type_from 1, or a user's works,
 * type_from 2). It plays the tapped video in a loop, shows its cover until playback starts, its
 * author and title; a tap pauses or resumes, a fling up or down plays the next or previous video
 * of the list, and the author's avatar opens the author's page (from a user's works it goes back
 * to that page).
 */
public class TCVodPlayerActivity extends BaseActivity {

    /**
     * The type_from value for a user's works list; with it the avatar tap finishes the activity
     * instead of opening the author's page.
     */
    private static final int TYPE_FROM_USER_VIDEO = 2;

    private IjkVideoView mVideoView;
    private ImageView mIvCover;
    private ImageView mIvPlay;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvTitle;
    private TextView mTvTime;

    /**
     * Null when the extra is missing or is not a List, so every index into it is guarded and
     * flings then do nothing.
     */
    private List<ShortVideoEntity> mVideoList;
    /**
     * Index of the shown video in mVideoList; flings step from it, and only the file-id lookup and
     * playAt change it.
     */
    private int mPosition;
    private int mTypeFrom;
    /**
     * Author of the shown video, set by show() and read by the avatar click.
     */
    private int mPusherId;
    /**
     * Set by a tap that pauses and cleared by a tap that resumes and by show(), so onResume
     * restarts only a video the user did not pause.
     */
    private boolean mPausedByUser;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tc_vod_player;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(Bundle savedInstanceState) {
        mVideoView = findViewById(R.id.video_view);
        mIvCover = findViewById(R.id.iv_cover);
        mIvPlay = findViewById(R.id.iv_play);
        mIvHead = findViewById(R.id.iv_head);
        mTvName = findViewById(R.id.tv_name);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);

        Serializable list = getIntent().getSerializableExtra("txlive_info_list");
        // The cast is unchecked: list elements are not verified here, only that the extra is a
        // List.
        mVideoList = list instanceof List ? (List<ShortVideoEntity>) list : null;
        mPosition = getIntent().getIntExtra("txlive_info_position", 0);
        mTypeFrom = getIntent().getIntExtra("type_from", 1);
        // The list may have changed order since the tap: the video's file id finds it again.
        String fileId = getIntent().getStringExtra("file_id");
        // The search runs only when the given position is out of range or holds another file; for
        // example position 3 whose file now sits at index 5 becomes 5. With no match the intent's
        // position stays, even if out of range, and the title below falls back to null.
        if (mVideoList != null && !TextUtils.isEmpty(fileId) && (mPosition < 0 || mPosition >= mVideoList.size()
                || !fileId.equals(mVideoList.get(mPosition).getMedia_file_id()))) {
            for (int i = 0; i < mVideoList.size(); i++) {
                if (fileId.equals(mVideoList.get(i).getMedia_file_id())) {
                    mPosition = i;
                    break;
                }
            }
        }

        mVideoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                mIvPlay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlay() {
                // The cover stays up while the video loads and goes only once playback really
                // starts.
                mIvCover.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
            }

            @Override
            public void onCompletion() {
                // Short videos loop.
                mVideoView.seekTo(0);
                mVideoView.start();
            }
        });

        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event lets the detector go on to report the taps and
                // flings of that gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap arrives only once the gesture cannot become a double tap,
                // so a tap toggles play and pause exactly once.
                if (mVideoView.isPlaying()) {
                    mPausedByUser = true;
                    mVideoView.pause();
                } else {
                    mPausedByUser = false;
                    mVideoView.start();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly sideways flings are not handled here.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // Screen y grows downward, so negative velocityY is an upward fling and plays the
                // next video; a downward one plays the previous.
                playAt(velocityY < 0 ? mPosition + 1 : mPosition - 1);
                return true;
            }
        });
        // The listener returns the detector's result, so touches it consumes are not handled
        // further by rl_player.
        findViewById(R.id.rl_player).setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mIvHead.setOnClickListener(v -> {
            if (mTypeFrom == TYPE_FROM_USER_VIDEO) {
                finish();
            } else {
                UserCenterActivity.start(this, mPusherId);
            }
        });

        // The first video takes its fields from separate intent extras rather than the list entry;
        // only the title comes from the list, when the position is valid.
        show(getIntent().getStringExtra("play_url"), getIntent().getIntExtra("pusher_id", 0),
                getIntent().getStringExtra("pusher_name"), getIntent().getStringExtra("pusher_avatar"),
                getIntent().getStringExtra("cover_pic"), getIntent().getStringExtra("timestamp"),
                mVideoList != null && mPosition >= 0 && mPosition < mVideoList.size()
                        ? mVideoList.get(mPosition).getMedia_title() : null);
    }

    /** Plays the list's video at position; nothing past either end of the list. */
    private void playAt(int position) {
        // At either end of the list a fling does nothing and mPosition is left unchanged.
        if (mVideoList == null || position < 0 || position >= mVideoList.size()) {
            return;
        }
        mPosition = position;
        ShortVideoEntity item = mVideoList.get(position);
        // When the entry has no nickname, the author is shown by user_mobile.
        show(item.getMedia_url(), item.getUser_id(),
                item.getNickName() == null ? item.getUser_mobile() : item.getNickName(),
                item.getAvatar(), item.getMedia_cover_url(), item.getCreate_time(), item.getMedia_title());
    }

    private void show(String playUrl, int pusherId, String pusherName, String pusherAvatar, String coverPic,
                      String time, String title) {
        mPusherId = pusherId;
        // Each new video starts unpaused with its cover showing and the play icon hidden, whatever
        // state the previous one left.
        mPausedByUser = false;
        mIvCover.setVisibility(View.VISIBLE);
        mIvPlay.setVisibility(View.GONE);
        ImageLoader.loadCenterCrop(this, coverPic, mIvCover, R.drawable.default_image_vertical);
        ImageLoader.loadHead(this, pusherAvatar, mIvHead);
        mTvName.setText(pusherName);
        mTvTitle.setText(title);
        mTvTime.setText(time);
        // A null URL stops playback and leaves the new cover showing.
        if (playUrl != null) {
            mVideoView.setVideoPath(playUrl);
            mVideoView.start();
        } else {
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mPausedByUser) {
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }
}
