/*
 * Drives one web column. init hooks the reload button and a WebViewClient onto the ColumnView, and
 * load (re)loads the column's URL. A single failed flag, shared by the client's callbacks, carries
 * one load's outcome from the error callback to the finish callback, which then shows either the
 * page or the error view. init must run before load so the callbacks are in place when the page
 * starts.
 */
package com.belvevex.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvevex.shoppingguide.page.index.home.ColumnView;

/**
 * 首页 H5 栏目：加载栏目地址，加载中显示 loading，失败显示错误页并可重新加载
 */
public class HomeWebColumnPresenter implements ColumnPresenter {
    private final ColumnView view;
    /**
     * Set only by main-frame errors and cleared at each page start, so a failing image or script
     * inside a page never brings up the error view.
     */
    private boolean failed;

    public HomeWebColumnPresenter(ColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getReloadButton().setOnClickListener(v -> load());
        view.getWebview().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Reset here so that a failed earlier load does not mark a successful reload as
                // failed.
                failed = false;
                view.getLoadingLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Stops the swipe spinner too, so any refresh in progress ends together with the
                // page load.
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void load() {
        // Hides the error view up front; onPageFinished shows it again if this load fails as well.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebview().loadUrl(view.getColumnParam());
    }
}
