/*
 * Shows a web page in an embedded WebView whose address, toolbar title and ad flag arrive as
 * Intent extras written by launch. initViews reads those extras, configures the WebView and its
 * clients, and loads the page. Each navigation is kept in the view, handed to another app, or sent
 * to the browser, depending on scheme and host. Page scripts can call redirect through the
 * "AppUtil" bridge, which builds a share payload into mUShareModel and opens sharing once storage
 * permissions are granted. Back navigation steps through WebView history first, and for ad
 * launches ends in XMainActivity.
 */
package com.tellelor.omq.mvp.view.activity.vote;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.PermissionUtils;
import com.zc.ushare.UShare;
import com.zc.ushare.UShareModel;

public class VoteWebActivity extends BaseActivity {
    @BindView(R.id.herbwebview)
    WebView webView;
    @BindView(R.id.webProgress)
    ProgressBar bar;
    /**
     * Starting address from the Intent; its host is the reference that decides whether later http
     * links stay in the WebView.
     */
    private String url;
    private UShareModel mUShareModel;
    private String name;
    /**
     * When true, leaving the page with no WebView history left also starts XMainActivity.
     */
    private boolean isAd;

    /**
     * The extra keys here must match those read in initViews; a missing "ad" extra reads as false
     * there.
     */
    public static void launch(Context context, String url, String name, boolean isAd) {
        Intent intent = new Intent(context, VoteWebActivity.class);
        intent.putExtra("herbliveurl", url);
        intent.putExtra("name", name);
        intent.putExtra("ad", isAd);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        url = getIntent().getStringExtra("herbliveurl");
        name = getIntent().getStringExtra("name");
        isAd = getIntent().getBooleanExtra("ad", false);
        setToolbarAndTitle(name);
        Log.i("VoteWebActivity", "地址" + url);
        // mUShareModel is only assigned here, yet onActivityResult, onDestroy and redirect
        // dereference it, so they rely on initViews having run.
        mUShareModel = new UShareModel(this);
        // The bar's range matches the 0 to 100 progress values that onProgressChanged receives.
        bar.setMax(100);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置能够解析Javascript
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Each load goes to the network and ignores cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setBuiltInZoomControls(true); // 设置支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Publishes this activity's @JavascriptInterface methods, here only redirect, to page
        // scripts under the name AppUtil.
        webView.addJavascriptInterface(this, "AppUtil");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Logs the starting address held in the field, not the address being requested.
                KLog.e("shouldOverrideUrlLoading----url=" + url);
                // Any scheme not beginning with "http" (https also matches) goes to another app
                // through a browsable ACTION_VIEW. Returning true keeps the WebView from trying to
                // load it, even when no app can handle it and startActivity throws into the catch.
                if (!request.getUrl().toString().startsWith("http")) {
                    KLog.e("处理自定义scheme-->" + request.getUrl().toString());
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves resolution to the system, based
                        // only on action, category and data.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // An http link whose host differs from the starting page's host, ignoring
                    // case, is handed to the browser and not loaded here. The same host falls
                    // through to the default handling, which loads it in place. If the starting
                    // address has no host, host is null and every http link stays in the WebView.
                    String host = Uri.parse(url).getHost();
                    if (host != null && !host.equalsIgnoreCase(request.getUrl().getHost())) {
                        try {
                            downloadByBrowser(request.getUrl().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }
        });
        //webChromeClient
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value updates it and shows it again. The
                // null checks matter because unbinding sets bar to null while page callbacks can
                // still arrive.
                if (newProgress == 100) {
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                } else {
                    if (bar != null) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks each console message as handled, so page console output is
                // not passed to the default logging.
                return true;
            }
        });

        // Every download the page starts is passed to the browser, so nothing is saved by this
        // activity.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                downloadByBrowser(url);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 使用默认的浏览器进行下载
     */
    private void downloadByBrowser(String url) {
        // Builds a browsable ACTION_VIEW for url and starts whichever activity resolves it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    /**
     * The toolbar home button behaves like back, but on API 21 and above it finishes with
     * finishAfterTransition so exit transitions can run. Both isAd branches finish the same way;
     * the ad branch only adds starting XMainActivity first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (isAd) {
                    startActivity(new Intent(this, XMainActivity.class));
                    if (Build.VERSION.SDK_INT >= 21) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // History is consumed before leaving. Only an ad launch replaces the default back
        // behaviour, starting XMainActivity and then finishing.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (isAd) {
                startActivity(new Intent(this, XMainActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @JavascriptInterface
    public void redirect(String sheet, String url, String id, String text, String content, String img) {
        Log.i("VoteWebActivity", "分享" + url);
        if (!TextUtils.isEmpty(sheet) && "share".equals(sheet)) {

            UShare uShare = new UShare(12);
            uShare.setTitle(text);
            uShare.setDesc(content);
            uShare.setTopicImg(img);
            uShare.setLink(url + "?id=" + id + "&share_sn=" + System.currentTimeMillis() + DeviceUtils.getDeviceId(VoteWebActivity.this));
            // The payload is handed to the model before share(), whose success path opens sharing
            // on that same model.
            mUShareModel.initShare(uShare);
            share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share model so sharing flows that return through activity
        // results can complete.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUShareModel.release();
    }

    /**
     * 分享
     */
    private void share() {
        // Sharing opens only when both storage permissions are granted; on failure nothing happens
        // and the prepared payload stays in the model.
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                mUShareModel.openShare();
            }

            @Override
            public void onFailed() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vote_web;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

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
