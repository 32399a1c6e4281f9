/*
 * Shows the web page whose URL comes from the fragment arguments in a WebView, with a progress bar
 * and a status-bar-height spacer above it. newIntence stores the URL, initView reads it after the
 * views are bound, configures the settings and clients, then loads it. Links that do not start
 * with "http" and any downloads are handed to other apps through VIEW intents. Page scripts can
 * call redirect through the "AppUtil" bridge to start a WeChat mini program or open a link in
 * GoodsWebActivity.
 */
package com.tellelor.omq.mvp.view.fragment.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.goods.GoodsWebActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;

public class GoodsWebFrament extends BaseFragment {
    // 微信appID
    public static final String WXAPP_ID = "YOUR_WECHAT_APP_ID";
    private static final String TAG = "WebViewActivity";
    @BindView(R.id.herbwebview)
    WebView webView;
    @BindView(R.id.webProgress)
    ProgressBar bar;
    @BindView(R.id.view_status_bar)
    View mStatusView;
    private String url;

    /**
     * Stores the URL under the "url" key that initView reads back, so instances built here always
     * carry arguments.
     */
    public static GoodsWebFrament newIntence(String url) {
        GoodsWebFrament fragemnt = new GoodsWebFrament();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragemnt.setArguments(args);
        return fragemnt;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goods_web;
    }

    @Override
    protected void updateViews(boolean b) {

    }

    @Override
    protected void initView(Bundle bundle) {
        //重设statusBar大小
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mStatusView.getLayoutParams();
        // Makes the spacer exactly as tall as the status bar so page content starts below it; the
        // cast requires the spacer's parent to be a LinearLayout.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusView.setLayoutParams(lp);

        // getArguments() is null for a fragment not created through newIntence, and this line
        // would then throw.
        url = getArguments().getString("url");
        // WebChromeClient reports progress from 0 to 100, so this max makes the value map directly
        // onto the bar.
        bar.setMax(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        // Page scripts reach this fragment's @JavascriptInterface methods, such as redirect, as
        // the global object AppUtil.
        webView.addJavascriptInterface(this, "AppUtil");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes each load go to the network, even though the app cache is enabled
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                KLog.e("shouldOverrideUrlLoading----url=" + url);
                // Any URL starting with "http", so both http and https, stays in the WebView.
                // Other schemes are sent to the system as a VIEW intent.
                if (request.getUrl().toString().startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    KLog.e("处理自定义scheme-->" + request.getUrl().toString());
                    try {
                        Intent intent = new
                                Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With the component and selector cleared, the intent is resolved only
                        // from its data URI and the BROWSABLE category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // If no app handles the scheme, the exception is caught and only logged.
                        // True is returned either way, so the WebView never tries to load the
                        // non-http URL itself.
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops that load instead of letting it continue.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value updates it and shows it again, so
                // a new navigation brings it back. The null checks cover callbacks that arrive
                // after unbind has cleared bar.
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
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Returning true marks every console message as handled, so the WebView does not
                // log it by default.
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are not done inside the app; the file URL is passed to whichever app
                // handles VIEW for it.
                downloadByBrowser(url);
            }
        });
        webView.loadUrl(url);


    }

    /**
     * 使用浏览器下载
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Unlike the scheme handling in shouldOverrideUrlLoading, this call is not wrapped in a
        // try block, so a URL that no app can view raises ActivityNotFoundException here.
        startActivity(intent);
    }

    /**
     * 跳转小程序，否则打开网页
     */
    @JavascriptInterface
    public void redirect(String appId, String originalId, String link) {
        // Page scripts call this on the WebView's JavaScript bridge thread, not on the main
        // thread.
        Log.i("TAG", "地址" + "-" + appId + "-" + originalId + "-" + link);
        // Only the exact appId "wxprogram" starts a mini program, with originalId as its original
        // id and link as its page path. Any other appId, including null, opens link in
        // GoodsWebActivity.
        if (!TextUtils.isEmpty(appId) && "wxprogram".equals(appId)) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, WXAPP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originalId;  // 填小程序原始id
            req.path = link;
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            iwxapi.sendReq(req);
        } else {
            GoodsWebActivity.launch(mContext, link, "", true);
        }
    }
}
