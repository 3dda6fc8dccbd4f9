/*
 * A WebView that turns on JavaScript and DOM storage when it is constructed and lays pages out on
 * a wide viewport, zoomed out to fit the view's width.
 */
package com.belvevex.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for H5 columns: JavaScript and DOM storage on, pages scaled to the view's width.
 */
public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode together make a page fit the view's width instead of
        // rendering at its own width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
