package com.tellelor.omq.mvp.view.activity.common.h5video;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that plays a page's HTML5 video full screen: the page's custom view goes into
 * the video layout, which is shown in place of the non-video layout until the video leaves full
 * screen (or back is pressed). The loading view is shown while a video buffers. File inputs are
 * answered through the web view's chooser.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View mActivityNonVideoView;
    private final ViewGroup mActivityVideoView;
    private final View mLoadingView;
    private final AdvancedWebView mWebView;
    private View mVideoView;
    private CustomViewCallback mVideoViewCallback;
    private ToggledFullscreenCallback mToggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                       AdvancedWebView webView) {
        mActivityNonVideoView = activityNonVideoView;
        mActivityVideoView = activityVideoView;
        mLoadingView = loadingView;
        mWebView = webView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        mToggledFullscreenCallback = callback;
    }

    private boolean isVideoFullscreen() {
        return mVideoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mVideoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mVideoView = view;
        mVideoViewCallback = callback;
        mActivityNonVideoView.setVisibility(View.INVISIBLE);
        mActivityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mActivityVideoView.setVisibility(View.VISIBLE);
        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mVideoView == null) {
            return;
        }
        mActivityVideoView.setVisibility(View.INVISIBLE);
        mActivityVideoView.removeView(mVideoView);
        mActivityNonVideoView.setVisibility(View.VISIBLE);
        mVideoView = null;
        CustomViewCallback callback = mVideoViewCallback;
        mVideoViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            return mLoadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return mWebView != null && mWebView.showFileChooser(filePathCallback, fileChooserParams);
    }

    /** Leaves full screen if a video is in it; true when it did. */
    public boolean onBackPressed() {
        if (isVideoFullscreen()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
