/*
 * Stand-in for the Polyv VOD SDK's IjkVideoView (vendor SDK, not served here: it renders through
 * the ijkplayer native engine, which does not run here). Like a renderer it takes the URL, file or
 * vid it is given and plays it on a black view: it finds the duration (from the file or URL itself
 * with MediaMetadataRetriever, or for a vid that is not downloaded from the backend replacement's
 * video data, see Video), reports prepared, playing, paused and completed to its listeners on the
 * main thread, and keeps a position that advances while it plays (0 duration: not known, it never
 * completes). No picture or sound is decoded.
 */
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;

import java.io.File;
import java.util.HashMap;
import java.util.function.Consumer;

public class IjkVideoView extends FrameLayout {

    public interface OnPlayPauseListener {
        void onPause();

        void onPlay();

        void onCompletion();
    }

    /** The stand-in's own prepared callback: the source is ready and getDuration() is known. */
    public interface OnPreparedListener {
        void onPrepared(IjkVideoView view);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPlayPauseListener playPauseListener;
    private OnPreparedListener preparedListener;
    /** Counts the sources set, so that a late answer for an earlier one is dropped. */
    private int source;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;
    private long duration;
    private long position;
    private long playingSince;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        playPauseListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** A URL or a local file path. */
    public void setVideoPath(String path) {
        int token = reset();
        new Thread(() -> {
            long millis = probe(path);
            main.post(() -> prepared(token, millis));
        }, "ijk-prepare").start();
    }

    /** A Polyv vid: the downloaded file of that bit rate if there is one, otherwise online. */
    public void setVid(String vid, int bitRate) {
        File local = PolyvSDKClient.videoFile(vid, bitRate);
        if (local != null && local.isFile()) {
            setVideoPath(local.getPath());
            return;
        }
        int token = reset();
        Video.loadVideo(vid, video -> {
            if (video == null) {
                Log.w("IjkVideoView", "video " + vid + " could not be loaded");
            } else {
                prepared(token, parseDuration(video.getDuration()));
            }
        });
    }

    public void start() {
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (duration > 0 && position >= duration) {
            position = 0;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        report(OnPlayPauseListener::onPlay);
    }

    public void pause() {
        startWhenPrepared = false;
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
        report(OnPlayPauseListener::onPause);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return (int) duration;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return (int) position;
        }
        long now = position + SystemClock.uptimeMillis() - playingSince;
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    public void seekTo(int millis) {
        position = Math.max(0, duration > 0 ? Math.min(millis, duration) : millis);
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    /** Stops and forgets the source. */
    public void stopPlayback() {
        reset();
    }

    private int reset() {
        main.removeCallbacks(completion);
        prepared = false;
        playing = false;
        startWhenPrepared = false;
        duration = 0;
        position = 0;
        return ++source;
    }

    private void prepared(int token, long millis) {
        if (token != source) {
            return;
        }
        duration = millis;
        prepared = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        if (startWhenPrepared) {
            startWhenPrepared = false;
            start();
        }
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        if (duration > 0) {
            main.postDelayed(completion, duration - position);
        }
    }

    private void complete() {
        position = duration;
        playing = false;
        report(OnPlayPauseListener::onCompletion);
    }

    /** Calls the play/pause listener set at that time, on the main thread. */
    private void report(Consumer<OnPlayPauseListener> call) {
        main.post(() -> {
            OnPlayPauseListener l = playPauseListener;
            if (l != null) {
                call.accept(l);
            }
        });
    }

    /** The duration of a URL or file in milliseconds, 0 when it can't be read. */
    private static long probe(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : Long.parseLong(millis);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    /** "HH:MM:SS" (or "MM:SS") in milliseconds. */
    private static long parseDuration(String hms) {
        long seconds = 0;
        try {
            for (String part : hms.split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }
}
