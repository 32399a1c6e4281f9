/*
 * Wraps WebView so that every navigation callback passes through one internal ForwardingClient,
 * which reports to the Listener first and then to whatever client the page set; that client is
 * stored, not installed. The chrome client, by contrast, is installed directly and also
 * remembered, so the back key can ask a VideoEnabledWebChromeClient to leave full screen before
 * page history is used. A file input is answered in two calls. showFileChooser parks the page's
 * callback and starts the chooser from the activity given to setListener, and that activity must
 * pass its onActivityResult on here to deliver the picked files.
 */
package com.tellelor.omq.mvp.view.activity.common.h5video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView for H5 pages: JavaScript and DOM storage on, extra HTTP headers sent with every
 * loadUrl, page start/finish/error and downloads reported to a Listener, file inputs answered
 * through the activity's onActivityResult, and a back key that first leaves full-screen video,
 * then goes back in the page history.
 */
public class AdvancedWebView extends WebView {

    /** Page events, on the main thread. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        /** A link whose scheme is not http or https, before the page's own client handles it. */
        void onExternalPageRequest(String url);
    }

    /**
     * onActivityResult acts only on this code, so the activity's other results pass through
     * untouched.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    private final Map<String, String> mHttpHeaders = new HashMap<>();
    private Activity mActivity;
    private Listener mListener;
    private WebViewClient mCustomWebViewClient;
    private WebChromeClient mCustomWebChromeClient;
    /**
     * At most one file-input callback waits at a time; it is cleared once answered or when the
     * chooser cannot start.
     */
    private ValueCallback<Uri[]> mFileCallback;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // In the layout editor's preview init stops here, installing no settings, client or
        // download listener.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // super is needed because this class's setWebViewClient only stores the client;
        // ForwardingClient stays the one the engine calls.
        super.setWebViewClient(new ForwardingClient());
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                mListener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** The activity opens the file chooser and passes its result to onActivityResult. */
    public void setListener(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // Third-party cookies are set for this WebView only, while setCookiesEnabled changes the
        // app-wide CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    /** Sent with every later loadUrl(String). */
    public void addHttpHeader(String name, String value) {
        // A later call with the same name replaces the earlier value.
        mHttpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        if (mHttpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            // Only this overload adds the headers; a caller of loadUrl(String, Map) supplies its
            // own.
            super.loadUrl(url, mHttpHeaders);
        }
    }

    /** The page's own client; this view keeps its forwarding client and passes each call on. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // super is not called, so ForwardingClient stays installed; passing null just stops the
        // forwarding.
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mCustomWebChromeClient = client;
        super.setWebChromeClient(client);
    }

    /** Opens the system chooser for a page's file input; false without an activity to open it. */
    boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (mActivity == null) {
            return false;
        }
        if (mFileCallback != null) {
            // A callback still waiting is answered with null, cancelling it, before the new one
            // takes its place.
            mFileCallback.onReceiveValue(null);
        }
        mFileCallback = callback;
        try {
            // createIntent builds the chooser from the input's accept types; if no app can handle
            // it, the callback is dropped and false is returned.
            mActivity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER);
        } catch (ActivityNotFoundException e) {
            mFileCallback = null;
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_PICKER && mFileCallback != null) {
            // parseResult gives null when the chooser was cancelled, so the page still gets an
            // answer; the field is then cleared so the callback is never answered twice.
            mFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mFileCallback = null;
        }
    }

    /**
     * @return true when the caller may close the screen; false when the key was used here, to
     * leave full-screen video or go back one page.
     */
    public boolean onBackPressed() {
        // Full-screen video is left before history is used, so back from a full-screen video stays
        // on the same page.
        if (mCustomWebChromeClient instanceof VideoEnabledWebChromeClient
                && ((VideoEnabledWebChromeClient) mCustomWebChromeClient).onBackPressed()) {
            return false;
        }
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    private class ForwardingClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // isNetworkUrl is true only for http and https; other schemes, such as tel:, are
            // reported, yet the return value still comes from the page's client.
            if (mListener != null && !URLUtil.isNetworkUrl(url)) {
                mListener.onExternalPageRequest(url);
            }
            // Without a page client this returns false, so the WebView loads the URL itself.
            return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mListener != null) {
                mListener.onPageStarted(url, favicon);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mListener != null) {
                mListener.onPageFinished(url);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mListener != null) {
                mListener.onPageError(errorCode, description, failingUrl);
            }
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (mCustomWebViewClient != null) {
                mCustomWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                // With no page client an SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        }
    }
}
