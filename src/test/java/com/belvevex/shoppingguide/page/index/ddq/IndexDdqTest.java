/*
 * Exercises the rush-buy tab: the round indicator and pager, each round's goods list, the empty
 * and error views, and how a pull on a round list interacts with the collapsing app bar. Tests
 * open the tab on a freshly launched index activity. They then find a round's page among the tab
 * fragment's child fragments by its "page_index" argument, waiting until that page's loading view
 * is gone. The pager, the app bar and its offset are read through static fields of
 * IndexDdqNewFragment rather than through the tab's view.
 */
package com.belvevex.shoppingguide.page.index.ddq;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.index.ddq.adapter.IndexDdqGoodsAdapter;
import com.belvevex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dataoke.shoppingguide.app1212772.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rush-buy tab and its round lists, through IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqTest extends AppTestBase {
    private IndexActivity activity;
    /**
     * The root view of the fragment tagged "index_tab_2", taken once when the tab is shown.
     */
    private View tab;

    private void showTab() {
        activity = AppRunner.launchIndex().get();
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        tab = activity.getSupportFragmentManager().findFragmentByTag("index_tab_2").getView();
    }

    /** The round page at the position, once its goods arrived. */
    private View round(int position) {
        Fragment ddq = activity.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        // A one-slot array holds the match because the polling lambda can only capture effectively
        // final locals.
        View[] found = new View[1];
        AppRunner.waitFor(() -> {
            for (Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
                // A page counts only once it is created, has its view and has finished loading; if
                // several pages match, the last one found wins.
                if (fragment.getArguments().getInt("page_index") == position && fragment.getView() != null
                        && fragment.getView().findViewById(R.id.linear_loading).getVisibility() == View.GONE) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        // Stays null if no page met the condition before waitFor gave up, since its result is
        // ignored here.
        return found[0];
    }

    private static IndexDdqGoodsAdapter goods(View round) {
        return (IndexDdqGoodsAdapter) ((android.support.v7.widget.RecyclerView) round.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void roundsBecomeTabsAndPagesWithTheCurrentRoundSelected() {
        showTab();
        RecyclerIndicatorView indicator = tab.findViewById(R.id.recycler_indicator);
        assertTrue(AppRunner.waitFor(() -> indicator.getAdapter().getItemCount() == 5));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());
        // Round index 2 is the current round in the default data, and both the pager and the
        // indicator start on it.
        assertEquals(2, IndexDdqNewFragment.coordinatorLayout.<com.belvevex.shoppingguide.ui.widget.HackyViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertEquals(2, indicator.getSelected());
        View current = round(2);
        assertEquals(3, goods(current).getItemCount());
        // Lets the indicator lay out its items; findViewHolderForAdapterPosition gives null for a
        // position with no bound holder.
        AppRunner.settle(100);
        indicator.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, indicator.getSelected());
        View later = round(3);
        TextView price = later.findViewById(R.id.tv_goods_price);
        // A round after the current one shows a fixed suffix after the price, and its list is not
        // empty.
        assertTrue(price.getText().toString().endsWith("即将开抢"));
        assertEquals(View.GONE, later.findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void roundsServerDownThenReload() {
        AppRunner.serverDown();
        showTab();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        // Reload puts the tab's loading view back immediately, before the rounds come in.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_loading).getVisibility());
        assertNotNull(round(2));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void emptyRoundShowsTheEmptyView() throws Exception {
        // One round and no goods, so the only page, index 0, finishes loading into an empty list.
        AppRunner.serveData("{\"ddq_rounds\":[{\"round\":\"09:00\",\"round_show\":\"09:00\",\"status\":1}],\"goods\":[]}");
        showTab();
        View empty = round(0).findViewById(R.id.relative_empty_base);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNotNull(empty.findViewById(R.id.frame_empty_base));
    }

    /** Touches the list at the first y, moves to each next y in turn and lets go; whether a refresh started. */
    private static boolean pull(SwipeToLoadLayout swipe, float... ys) {
        // All events share one down time; the moves come 10 ms and the release 20 ms after it, all
        // at x = 100. With a single y the gesture is just a press and release at that point.
        // isRefreshing is read right after the release.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        return swipe.isRefreshing();
    }

    @Test
    public void roundListRefreshesAndAPullExpandsACollapsedAppBarFirst() {
        showTab();
        View round = round(2);
        SwipeToLoadLayout swipe = round.findViewById(R.id.swipeToLoadLayout);
        // A 100 px downward drag while the bar is expanded is enough to start a refresh.
        assertTrue(pull(swipe, 100, 150, 175, 200));
        assertTrue(AppRunner.waitFor(() -> !swipe.isRefreshing()));
        assertEquals(3, goods(round).getItemCount());

        // Collapses the bar without animation so the offset turns negative at once.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        AppRunner.settle(100);
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        // a new drag lower down that turns back up once the layout took it leaves the bar collapsed
        assertFalse(pull(swipe, 300, 330, 320));
        AppRunner.settle(500);
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        // A 200 px drag from the top while the bar is collapsed does not refresh; the drag opens
        // the bar first, and its offset settles back to 0.
        assertFalse(pull(swipe, 100, 200, 250, 300));
        AppRunner.settle(500);
        assertEquals(0, IndexDdqNewFragment.appBarOffset);

        AppRunner.serverDown();
        // With the server down, a refresh ends in the round's own error view rather than the
        // tab's.
        swipe.setRefreshing(true);
        View error = round.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.GONE && goods(round).getItemCount() == 3));
    }
}
