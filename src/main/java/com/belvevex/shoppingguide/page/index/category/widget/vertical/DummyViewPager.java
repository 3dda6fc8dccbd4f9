/*
 * Both touch methods return false, so the pager never intercepts or consumes a touch. Drags pass
 * to its children, and pages change only through setCurrentItem calls.
 */
package com.belvevex.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through its tabs, never by a drag.
 */
public class DummyViewPager extends ViewPager {
    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
