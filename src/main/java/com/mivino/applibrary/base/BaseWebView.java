package com.mivino.applibrary.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.annotation.CheckForNull;

/**
 * A basic web view that loads html or a URL and displays it.
 */
public class BaseWebView extends WebView {

    //region Inner Types
    /**
     * Callback interface.
     */
    public interface CallBack {
        /**
         * called if the loading was successfully done.
         */
        void onSuccessfullyLoaded();

        /**
         * called if loading is failed.
         */
        void onFailedLoading();
    }
    //endregion

    //region Fields
    private final Context mContext;
    private CallBack mCallBack;
    private boolean shouldOverrideUrlLoading = false;
    //endregion

    //region Lifecycle
    /**
     * {@inheritDoc}
     */
    public BaseWebView(Context context) {
        super(context);
        // Runs before mContext is assigned, so the client set up here must not read mContext
        // during construction.
        initialize();
        mContext = context;
    }

    /**
     * {@inheritDoc}
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        mContext = context;
    }

    /**
     * {@inheritDoc}
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
        mContext = context;
    }

    /**
     * Loads the given html string.
     *
     * @param htmlString the html's data.
     */
    public void loadHtml(String htmlString) {
        loadHtml(htmlString, null, true);
    }

    /**
     * Loads the given html string.
     *
     * @param htmlString the html's data.
     * @param callBack   callback for the loading.
     * @param overrideLinks   stored link handling flag.
     */
    public void loadHtml(String htmlString, CallBack callBack, boolean overrideLinks) {
        mCallBack = callBack;
        // The flag is only stored; the client below does not read it.
        shouldOverrideUrlLoading = overrideLinks;
        // Base64 keeps characters such as '#' and '%' in the html from being read as URL syntax by
        // loadData. getBytes uses the platform charset while the mime type declares utf-8, so the
        // two must agree for non-ASCII text.
        String base64 = Base64.encodeToString(htmlString.getBytes(), Base64.DEFAULT);
        loadData(base64, "text/html; charset=utf-8", "base64");
    }

    /**
     * Opens the given URL.
     *
     * @param url      the URL to be opened.
     * @param callBack callback for the loading.
     */
    public void loadUrl(String url, CallBack callBack) {
        // Replaces any pending callback; the earlier one will never be invoked.
        mCallBack = callBack;
        loadUrl(url);
    }
    //endregion

    //region Helpers
    @CheckForNull
    private BaseUi<?> getBaseUi() {
        Context context = getContext();
        // Only a context that itself implements BaseUi can route links; otherwise null and links
        // load in place.
        return context instanceof BaseUi ? (BaseUi<?>) context : null;
    }

    private void initialize() {
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mCallBack != null) {
                    // The callback is one-shot: cleared in finally even if it throws, so a later
                    // page finish does not fire it again.
                    try {
                        mCallBack.onSuccessfullyLoaded();
                    } finally {
                        mCallBack = null;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shares the one-shot callback with onPageFinished; whichever fires first consumes
                // it.
                if (mCallBack != null) {
                    try {
                        mCallBack.onFailedLoading();
                    } finally {
                        mCallBack = null;
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BaseUi<?> baseUi = getBaseUi();
                if (baseUi != null) {
                    // Returning true stops the WebView from loading the URL itself; false, when no
                    // action maps the URL, lets it load normally.
                    UiAction uiAction = baseUi.getModel().actionModel.openUrlAction(url);
                    if (uiAction != null) {
                        baseUi.onAction(uiAction);
                        return true;
                    }
                }

                return false;
            }
        });
    }
    //endregion
}
