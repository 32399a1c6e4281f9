/*
 * Loads the URL from the launching intent into a WebView with JavaScript, DOM storage and
 * wide-viewport layout on, under a toolbar titled from the intent. launch and the protected intent
 * builder write the url, title and ad extras that initViews reads back, so subclasses open
 * themselves through the same builder with their own class. Back, from the key or the toolbar home
 * button, first steps back through the page history. Only when no history is left does the screen
 * finish, and it starts the main screen first when the ad flag is set.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;

/**
 * A web page with its title in the toolbar: links, agreements and ads. An ad page (opened before
 * the main screen exists) goes on to the main screen when it is left.
 */
public class WebAdActivity extends BaseActivity {

    protected WebView mWebView;
    private boolean mIsAd;

    public static void launch(Context context, String url, String title, boolean isAd) {
        context.startActivity(intent(context, WebAdActivity.class, url, title, isAd));
    }

    protected static Intent intent(Context context, Class<?> screen, String url, String title, boolean isAd) {
        // These keys must match the reads in initViews; a mismatch leaves the title and URL null
        // and the ad flag false.
        return new Intent(context, screen).putExtra("url", url).putExtra("title", title).putExtra("ad", isAd);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_ad;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIsAd = getIntent().getBooleanExtra("ad", false);
        setToolbarAndTitle(getIntent().getStringExtra("title"));
        final ProgressBar bar = findViewById(R.id.webProgress);
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // The bar is hidden only at 100, so a page that stops at 80 keeps it visible at
                // 80.
                bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (mIsAd) {
            startActivity(new Intent(this, XMainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
