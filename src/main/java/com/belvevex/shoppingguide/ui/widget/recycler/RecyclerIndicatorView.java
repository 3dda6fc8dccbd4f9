/*
 * Horizontal RecyclerView with its own inner adapter over a list of titles; setViewPager fills the
 * list and listens for page changes, and each new selection rebinds every tab and scrolls to the
 * chosen one. The selected tab binds white at size 17, the others in color_white_70 at 14.
 */
package com.belvevex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212772.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal indicator of titled tabs bound to a ViewPager: clicking a tab shows its page and
 * paging selects and scrolls to its tab.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Filled only by setViewPager; until then the adapter has no items.
     */
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Starts at 0 and follows the pager's page; every bind compares against it.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tab = new TextView(parent.getContext());
                tab.setGravity(Gravity.CENTER);
                // Each tab takes a fifth of the parent's width, so five fit on screen, e.g. 216 px
                // tabs in a 1080 px list; before layout the width is 0, and tabs then wrap their
                // text.
                int width = parent.getWidth() > 0 ? parent.getWidth() / 5 : ViewGroup.LayoutParams.WRAP_CONTENT;
                tab.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                return new ViewHolder(tab) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView tab = (TextView) holder.itemView;
                tab.setText(titles.get(position));
                tab.setSelected(position == selected);
                tab.setTextColor(position == selected ? Color.WHITE : tab.getResources().getColor(R.color.color_white_70));
                // These sizes are in sp, the default unit of setTextSize.
                tab.setTextSize(position == selected ? 17 : 14);
                tab.setOnClickListener(v -> {
                    if (viewPager != null) {
                        // The position is read when the click happens, since the holder may have
                        // been bound to another position by then.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    /** Shows the titles, one tab each page of the pager, and follows the pager. */
    public void setViewPager(ViewPager pager, List<String> tabTitles) {
        titles.clear();
        titles.addAll(tabTitles);
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
        // Syncs with the pager's current page at once, since no page-selected event comes for the
        // page already shown.
        setSelected(pager.getCurrentItem());
    }

    public int getSelected() {
        return selected;
    }

    private void setSelected(int position) {
        selected = position;
        // Rebinds every tab so the one selected before loses its highlight.
        getAdapter().notifyDataSetChanged();
        // Math.max keeps a negative position out of smoothScrollToPosition.
        smoothScrollToPosition(Math.max(0, position));
    }
}
