package com.ixnotec.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.tellelor.omq.R;

import java.io.File;
import java.util.Locale;

/**
 * The app's video player view: the Polyv IjkVideoView with a cover image ({@link #mPlayerThumb}), a
 * centre play button, a title bar and a bottom bar with play/pause, position, seek bar, duration
 * and full screen. It plays a URL or a Polyv vid ({@link #setVideoSource}) or a downloaded vid
 * ({@link #setLocalVid}), counts the time spent playing ({@link #getWatchTimeDuration}) and follows
 * its activity's life cycle, back and volume keys and orientation, which the activity hands on.
 */
public class XHPlayerView extends FrameLayout {
    /** Bit rates of a Polyv vid: 1 流畅 (on mobile data), 3 超清 (on Wi-Fi). */
    private static final int BIT_RATE_MOBILE = 1;
    private static final int BIT_RATE_WIFI = 3;
    private static final long CONTROLS_SHOW_MS = 4000;
    private static final long HINT_SHOW_MS = 1500;
    private static final long PROGRESS_MS = 500;
    private static final int SEEK_MAX = 1000;

    /** The cover shown until the video plays and again when it ends; callers load the course image. */
    public ImageView mPlayerThumb;

    private final IjkVideoView mVideoView;
    private final ProgressBar mLoading;
    private final ImageView mPlayButton;
    private final TextView mHint;
    private final View mTopBar;
    private final TextView mTitle;
    private final View mBottomBar;
    private final ImageView mPlayPause;
    private final TextView mPosition;
    private final TextView mDuration;
    private final SeekBar mSeekBar;
    private final TextView mFullScreenButton;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideControls = this::hideControls;
    private final Runnable mHideHint = this::hideHint;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mVideoView.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_MS);
            }
        }
    };

    private IjkVideoView.OnPlayPauseListener mOnPlayPauseListener;
    /** Set by init(true): vids play only from downloaded files. */
    private boolean mLocal;
    private boolean mHasSource;
    private boolean mPlayImageGone;
    private boolean mNoWindowTopBar;
    private boolean mAlwaysFullScreen;
    private boolean mFullScreen;
    private boolean mControlsShown;
    private boolean mSeeking;
    /** Playing when the activity paused, so it plays on when the activity resumes. */
    private boolean mPausedByActivity;
    /** The height the activity gave the view, restored when full screen ends. */
    private int mWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private long mWatchedMillis;
    /** When the current stretch of playing began (uptime), -1 while not playing. */
    private long mPlayingSince = -1;

    public XHPlayerView(Context context) {
        this(context, null);
    }

    public XHPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_xh_player, this);
        mVideoView = findViewById(R.id.player_video);
        mPlayerThumb = findViewById(R.id.player_thumb);
        mLoading = findViewById(R.id.player_loading);
        mPlayButton = findViewById(R.id.player_play);
        mHint = findViewById(R.id.player_hint);
        mTopBar = findViewById(R.id.player_top_bar);
        mTitle = findViewById(R.id.player_title);
        mBottomBar = findViewById(R.id.player_bottom_bar);
        mPlayPause = findViewById(R.id.player_play_pause);
        mPosition = findViewById(R.id.player_position);
        mDuration = findViewById(R.id.player_duration);
        mSeekBar = findViewById(R.id.player_seek);
        mFullScreenButton = findViewById(R.id.player_fullscreen);

        mVideoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                stopWatchClock();
                showPaused();
                if (mOnPlayPauseListener != null) {
                    mOnPlayPauseListener.onPause();
                }
            }

            @Override
            public void onPlay() {
                if (mPlayingSince < 0) {
                    mPlayingSince = SystemClock.uptimeMillis();
                }
                mLoading.setVisibility(GONE);
                mPlayerThumb.setVisibility(GONE);
                mPlayButton.setVisibility(GONE);
                mPlayPause.setImageResource(android.R.drawable.ic_media_pause);
                mHandler.removeCallbacks(mProgress);
                mHandler.post(mProgress);
                showControls();
                if (mOnPlayPauseListener != null) {
                    mOnPlayPauseListener.onPlay();
                }
            }

            @Override
            public void onCompletion() {
                stopWatchClock();
                showPaused();
                mPlayerThumb.setVisibility(VISIBLE);
                if (mOnPlayPauseListener != null) {
                    mOnPlayPauseListener.onCompletion();
                }
            }
        });
        mVideoView.setOnPreparedListener(view -> updateProgress());

        setOnClickListener(v -> {
            if (mControlsShown) {
                hideControls();
            } else {
                showControls();
            }
        });
        mPlayButton.setOnClickListener(v -> _togglePlayStatus());
        mPlayPause.setOnClickListener(v -> _togglePlayStatus());
        mFullScreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(mFullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        findViewById(R.id.player_back).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mPosition.setText(formatTime((long) mVideoView.getDuration() * progress / SEEK_MAX));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeeking = true;
                mHandler.removeCallbacks(mHideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeeking = false;
                mVideoView.seekTo((int) ((long) mVideoView.getDuration() * seekBar.getProgress() / SEEK_MAX));
                updateProgress();
                showControls();
            }
        });
    }

    /** Sets the player up for online playback: cover and play button shown, controls hidden. */
    public void init() {
        init(false);
    }

    /**
     * Sets the player up. With local true, vids play only from downloaded files (a vid that is not
     * downloaded shows a hint instead of streaming).
     */
    public void init(boolean local) {
        mLocal = local;
        mPlayerThumb.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mPlayButton.setVisibility(mPlayImageGone ? GONE : VISIBLE);
        hideControls();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    public void setOnPlayPauseListener(IjkVideoView.OnPlayPauseListener listener) {
        mOnPlayPauseListener = listener;
    }

    /** The image of the centre play button (e.g. the trial icon). */
    public void setPlayImage(int resId) {
        mPlayButton.setImageResource(resId);
    }

    /** No centre play button: the screen has its own. */
    public void setPlayImageGone() {
        mPlayImageGone = true;
        mPlayButton.setVisibility(GONE);
    }

    /** No title bar while the player is not full screen. */
    public void setNoWindowTopBar() {
        mNoWindowTopBar = true;
        if (!mFullScreen) {
            mTopBar.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * A URL (http, https, file or a path) or a Polyv vid. A vid plays at 超清 on Wi-Fi and at 流畅 on
     * mobile data, from its downloaded file when there is one.
     */
    public void setVideoSource(String source, boolean isWifi) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (source.contains("://") || source.startsWith("/")) {
            resetSource();
            mVideoView.setVideoPath(source);
        } else if (mLocal) {
            for (int bitRate = BIT_RATE_WIFI; bitRate >= BIT_RATE_MOBILE; bitRate--) {
                File file = PolyvSDKClient.videoFile(source, bitRate);
                if (file != null && file.isFile()) {
                    setLocalVid(source, bitRate);
                    return;
                }
            }
            setLocalVid(source, BIT_RATE_MOBILE);
        } else {
            resetSource();
            mVideoView.setVid(source, isWifi ? BIT_RATE_WIFI : BIT_RATE_MOBILE);
        }
    }

    /**
     * A downloaded vid at the bit rate it was downloaded in. When the file is missing, a local
     * player shows a hint, any other streams the vid.
     */
    public void setLocalVid(String vid, int bitRate) {
        File file = TextUtils.isEmpty(vid) ? null : PolyvSDKClient.videoFile(vid, bitRate);
        if (file != null && file.isFile()) {
            resetSource();
            mVideoView.setVideoPath(file.getPath());
        } else if (!mLocal && !TextUtils.isEmpty(vid)) {
            resetSource();
            mVideoView.setVid(vid, bitRate);
        } else {
            showHint(getResources().getString(R.string.player_local_missing));
        }
    }

    /** Plays when paused or not started, pauses when playing. Nothing happens without a source. */
    public void _togglePlayStatus() {
        if (!mHasSource) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            stopWatchClock();
        } else {
            mPlayButton.setVisibility(GONE);
            mLoading.setVisibility(VISIBLE);
            mVideoView.start();
        }
    }

    /** Seconds spent playing since the view was created, the current stretch included. */
    public int getWatchTimeDuration() {
        long millis = mWatchedMillis;
        if (mPlayingSince >= 0) {
            millis += SystemClock.uptimeMillis() - mPlayingSince;
        }
        return (int) (millis / 1000);
    }

    /** Full screen in landscape for good: the full-screen button goes, back leaves the activity. */
    public void alwaysFullScreen() {
        mAlwaysFullScreen = true;
        mFullScreenButton.setVisibility(GONE);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setFullScreen(true);
    }

    /** To be called from the activity's onConfigurationChanged: landscape is full screen. */
    public void configurationChanged(Configuration newConfig) {
        if (mAlwaysFullScreen) {
            return;
        }
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /** From the activity's onBackPressed: true when back only left full screen. */
    public boolean onBackPressed() {
        if (mFullScreen && !mAlwaysFullScreen) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setFullScreen(false);
            return true;
        }
        return false;
    }

    /** From the activity's onKeyDown: the volume keys set the music volume and show it. */
    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return false;
        }
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        showHint(getResources().getString(R.string.player_volume, max > 0 ? volume * 100 / max : 0));
        return true;
    }

    /** From the activity's onResume: plays on if onPause paused it. */
    public void onActivityResume() {
        if (mPausedByActivity) {
            mPausedByActivity = false;
            mVideoView.start();
        }
    }

    /** From the activity's onPause: pauses a playing video. */
    public void onPause() {
        if (mVideoView.isPlaying()) {
            mPausedByActivity = true;
            mVideoView.pause();
            stopWatchClock();
        }
    }

    /** From the activity's onDestroy: stops playing and drops pending work. */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        stopWatchClock();
        mVideoView.stopPlayback();
        mVideoView.setOnPlayPauseListener(null);
        mHasSource = false;
    }

    /** Before a new source: stops the old one and shows the cover at position 0. */
    private void resetSource() {
        stopWatchClock();
        mHandler.removeCallbacks(mProgress);
        mVideoView.stopPlayback();
        mHasSource = true;
        mPausedByActivity = false;
        mPlayerThumb.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        showPaused();
    }

    private void stopWatchClock() {
        if (mPlayingSince >= 0) {
            mWatchedMillis += SystemClock.uptimeMillis() - mPlayingSince;
            mPlayingSince = -1;
        }
    }

    private void showPaused() {
        mHandler.removeCallbacks(mProgress);
        mLoading.setVisibility(GONE);
        mPlayButton.setVisibility(mPlayImageGone ? GONE : VISIBLE);
        mPlayPause.setImageResource(android.R.drawable.ic_media_play);
        updateProgress();
    }

    private void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (fullScreen && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                mWindowHeight = lp.height;
            }
            lp.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : mWindowHeight;
            setLayoutParams(lp);
        }
        Activity activity = getActivity();
        if (activity != null) {
            if (fullScreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        mFullScreenButton.setText(fullScreen ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
        mTopBar.setVisibility(topBarAllowed() && mControlsShown ? VISIBLE : GONE);
    }

    private boolean topBarAllowed() {
        return mFullScreen || !mNoWindowTopBar;
    }

    /** Shows the bars (once there is a source); while playing they hide again after a while. */
    private void showControls() {
        if (!mHasSource) {
            return;
        }
        mControlsShown = true;
        mBottomBar.setVisibility(VISIBLE);
        mTopBar.setVisibility(topBarAllowed() ? VISIBLE : GONE);
        updateProgress();
        mHandler.removeCallbacks(mHideControls);
        if (mVideoView.isPlaying()) {
            mHandler.postDelayed(mHideControls, CONTROLS_SHOW_MS);
        }
    }

    private void hideControls() {
        if (mSeeking) {
            return;
        }
        mControlsShown = false;
        mHandler.removeCallbacks(mHideControls);
        mBottomBar.setVisibility(GONE);
        mTopBar.setVisibility(GONE);
    }

    private void updateProgress() {
        if (mSeeking) {
            return;
        }
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        mSeekBar.setProgress(duration > 0 ? (int) ((long) position * SEEK_MAX / duration) : 0);
        mPosition.setText(formatTime(position));
        mDuration.setText(formatTime(duration));
    }

    private void showHint(String text) {
        mHint.setText(text);
        mHint.setVisibility(VISIBLE);
        mHandler.removeCallbacks(mHideHint);
        mHandler.postDelayed(mHideHint, HINT_SHOW_MS);
    }

    private void hideHint() {
        mHint.setVisibility(GONE);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    private static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
