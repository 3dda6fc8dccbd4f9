/*
 * HorizontalScrollView holding one LinearLayout strip of TextView tabs: setViewPager rebuilds the
 * strip from the pager's adapter and registers this view as page listener, and updateTabs restyles
 * every tab from the pager's current item. The size and colour setters restyle at once, so they
 * can be called before or after binding.
 */
package com.belvevex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212772.R;

/**
 * Scrollable text tabs bound to a ViewPager: one tab a page, titled by the adapter's page
 * titles; clicking a tab shows its page and paging selects and scrolls to its tab.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Sizes in sp; selected and unselected stay equal until setTabTextSize changes them.
     */
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    /**
     * ARGB grey for unselected tabs; selected ones default to the theme colour.
     */
    private int textColor = 0xFF666666;
    private int selectedTextColor = getResources().getColor(R.color.color_theme);
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        updateTabs();
    }

    public void setTabTextColor(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        updateTabs();
    }

    /** Where the selected tab lands when scrolled to: its left edge plus this offset (px). */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from any earlier pager first, so a second binding does not leave two pagers
        // driving these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Old tabs are dropped because the new adapter may have a different count.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp of side padding in px, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager with no adapter gives an empty strip.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        // With no pager bound, the first tab is styled as selected.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == current);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == current ? selectedTextSize : textSize);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
        // Guards a page index past the last tab, e.g. when the adapter has grown since
        // setViewPager.
        if (position < tabStrip.getChildCount()) {
            // For example, a tab at left 400 px with offset -200 scrolls to 200, placing the tab
            // 200 px in from the left; early tabs clamp at 0.
            smoothScrollTo(Math.max(0, tabStrip.getChildAt(position).getLeft() + scrollOffset), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
