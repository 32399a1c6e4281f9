/*
 * Shows a web page whose URL, title and toolbar visibility arrive as intent extras, inside an
 * AdvancedWebView that can also play HTML5 video full screen through VideoEnabledWebChromeClient.
 * initViews wires the views, clients and script bridge, then loads the URL. The chrome client
 * drives the progress bar and, on full-screen toggles, hides the status-bar spacer and sets window
 * flags. InsideWebViewClient keeps http and https links in this view and hands other schemes to
 * outside apps through ACTION_VIEW. Back presses go to the web view first. onDestroy empties,
 * detaches and destroys the web view and nulls the field, which the page callbacks check before
 * use.
 */
package com.tellelor.omq.mvp.view.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.common.h5video.AdvancedWebView;
import com.tellelor.omq.mvp.view.activity.common.h5video.VideoEnabledWebChromeClient;
import com.tellelor.omq.mvp.view.base.BaseActivity;

public class GoodsWebActivity extends BaseActivity implements AdvancedWebView.Listener {

    private static final String TAG = "WebViewActivity";
    private AdvancedWebView mWebView;
    private String url;
    private String name;
    private boolean needToolbar;
    @BindView(R.id.webProgress)
    ProgressBar bar;
    @BindView(R.id.view_status_bar)
    View mStatusView2;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolBar;

    private VideoEnabledWebChromeClient mWebChromeClient;

    /**
     * The URL travels under the "herbliveurl" key, which initViews reads back, so the two keys
     * must stay in step; with needToolbar false the toolbar row is hidden.
     */
    public static void launch(Context context, String url, String name, boolean needToolbar) {

        Intent intent = new Intent(context, GoodsWebActivity.class);
        intent.putExtra("herbliveurl", url);
        intent.putExtra("name", name);
        intent.putExtra("needToolbar", needToolbar);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sizes the spacer view to full width and exactly the status bar's height, so the layout
        // below it starts under the status bar.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusView2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        mStatusView2.setLayoutParams(layoutParams);
        url = getIntent().getStringExtra("herbliveurl");
        name = getIntent().getStringExtra("name");
        // needToolbar defaults to false when the extra is absent, so the toolbar row stays hidden
        // unless a caller asks for it.
        needToolbar = getIntent().getBooleanExtra("needToolbar", false);
        setToolbarTitle(name);
        if (null != mRlToolBar) {
            mRlToolBar.setVisibility(needToolbar ? View.VISIBLE : View.GONE);
        }
        mWebView = findViewById(R.id.webView);

        RelativeLayout nonVideoLayout = findViewById(R.id.nonVideoLayout);
        RelativeLayout videoLayout = findViewById(R.id.videoLayout);

        //noinspection all
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_h5_video, null);

        // Registers this activity as the AdvancedWebView.Listener, so onPageStarted and
        // onPageFinished below hide and show the web view around each load.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        // launch never sets "isMixedContentAllowed", so the default of false applies to pages
        // opened that way.
        mWebView.setMixedContentAllowed(getIntent().getBooleanExtra("isMixedContentAllowed", false));

        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);

        mWebView.setWebViewClient(new InsideWebViewClient());

        // The chrome client gets both containers and the web view so it can move video into
        // videoLayout on full screen; the override only drives the progress bar, e.g. progress 40
        // shows the bar at 40 and 100 hides it.
        mWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setProgress(newProgress);
                    bar.setVisibility(View.VISIBLE);
                }

            }

        };
        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering full screen hides the status spacer, sets FLAG_FULLSCREEN and
                // FLAG_KEEP_SCREEN_ON so the screen stays awake during playback, and dims the
                // system bars; the else branch clears the same two flags and restores normal
                // visibility.
                if (fullscreen) {
                    mStatusView2.setVisibility(View.GONE);

                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);

                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    mStatusView2.setVisibility(View.VISIBLE);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);

                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }

            }
        });
        // Exposes this activity to page script as the object AppUtil; only methods marked
        // @JavascriptInterface, here redirect, can be called from the page.
        mWebView.addJavascriptInterface(this, "AppUtil");
        mWebView.setWebChromeClient(mWebChromeClient);
        // Lets media start without a tap; the version check is needed because this setter only
        // exists from JELLY_BEAN_MR1 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.addHttpHeader("X-Requested-With", "");
        // Load the page passed in the intent
        mWebView.loadUrl(url);
    }


    /**
     * Runs on the WebView's script thread when the page calls AppUtil.redirect; any non-empty
     * argument closes the activity, while null or an empty string is ignored.
     */
    @JavascriptInterface
    public void redirect(final String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            finish();
        }
    }


    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The back arrow finishes the activity only when mWebView.onBackPressed() returns true, the
     * same test onBackPressed uses; otherwise the tap is absorbed by the web view.
     */
    @OnClick(R.id.iv_back)
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                if (mWebView.onBackPressed()) {
                    finish();
                }
                break;
        }
    }

    /**
     * Keeps http and https navigation inside this web view and sends every other scheme to the
     * system.
     */
    private class InsideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL returns false, leaving the load to the WebView itself.
            if (url == null)
                return false;

            // For example "tel:123" becomes an ACTION_VIEW intent; if no app can take it,
            // startActivity throws and true is still returned so the WebView does not try to load
            // a scheme it cannot show.
            try {
                // Non-web schemes are handed to other apps
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // http and https links load here, and returning true stops the default handling, so
            // each link is loaded once.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {

        }

        /**
         * Any certificate error cancels the load, so a page with an SSL error is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * Replaces the page with an empty one, clears history, detaches the view from its parent and
     * then destroys it; nulling the field makes the listener callbacks skip any late calls.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Results are passed on to mWebView as well, after the superclass has seen them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The system back key leaves the activity only when mWebView.onBackPressed() returns true; on
     * false the press is consumed and nothing else happens here.
     */
    @Override
    public void onBackPressed() {
        if (!mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * INVISIBLE rather than GONE keeps the web view's layout space while the page loads;
     * onPageFinished shows it again.
     */
    @Override
    public void onPageStarted(String url, Bitmap bitmap) {
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page errors, download requests and external page requests are ignored, so such events have
     * no visible effect on this screen.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

}
