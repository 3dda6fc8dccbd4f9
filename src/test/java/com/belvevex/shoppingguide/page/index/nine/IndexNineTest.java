/*
 * Drives the 9.9 tab of a launched IndexActivity and the goods-list activity that the tab's top
 * navigation opens. showTab sets the shared controller and tab fields, which nav, openNav and
 * pageCount all read, so every test calls it first. Calling it again replaces both fields with a
 * fresh launch. openNav clicks a navigation item, takes the intent that the click started and
 * builds the list activity from it. push builds a push-style deep-link intent, and pull feeds a
 * fake finger drag to a SwipeToLoadLayout.
 */
package com.belvevex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 9.9 tab through IndexActivity, and its goods-list activity through the navigation. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineTest extends AppTestBase {
    private ActivityController<IndexActivity> controller;
    /**
     * Root view of the fragment tagged index_tab_3, read after the tab button is clicked; it stays
     * null until showTab runs.
     */
    private View tab;

    /**
     * The fragment is looked up only after the click. If no fragment carries the tag,
     * findFragmentByTag gives null and getView throws a NullPointerException.
     */
    private void showTab() {
        controller = AppRunner.launchIndex();
        controller.get().findViewById(R.id.tv_tab_nine).performClick();
        tab = controller.get().getSupportFragmentManager().findFragmentByTag("index_tab_3").getView();
    }

    /**
     * Found anew on each call, so it follows whichever tab view the latest showTab set.
     */
    private RecyclerView nav() {
        return tab.findViewById(R.id.recycler_nine_new_top_navigation);
    }

    /** Opens the goods list of the navigation item at the position. */
    private NineGatherGoodsListActivity openNav(int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out view. So
        // the click below first needs the adapter set and the list given time to settle.
        AppRunner.waitFor(() -> nav().getAdapter() != null);
        AppRunner.settle(50);
        nav().findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric hands back the intent that the click started, or null if the click started
        // nothing.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its views in place.
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    /**
     * A list holding another adapter type gives ClassCastException; a list with no adapter gives
     * NullPointerException.
     */
    private static int goodsCount(RecyclerView list) {
        return ((GoodsListAdapter) list.getAdapter()).getItemCount();
    }

    /**
     * Sends down, two moves and up through dispatchTouchEvent, as a real finger would, so the
     * layout's intercept and touch handling both see the gesture. The y values go 100, 130, 400, a
     * drag of 300 pixels. In the layout that moves the target by half, 150. That clears the half
     * threshold of 32 pixels at density 1 and passes the touch slop. Returns whether the gesture
     * left the layout refreshing.
     */
    private static boolean pull(SwipeToLoadLayout swipe) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 130, 400};
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, ys[2], 0));
        return swipe.isRefreshing();
    }

    @Test
    public void navigationAndCategoryPagesFromTheServer() {
        showTab();
        // Both the three category pages and the navigation adapter must be loaded before the
        // counts below mean anything.
        assertTrue(AppRunner.waitFor(() -> pageCount() == 3 && nav().getAdapter() != null));
        assertEquals(4, nav().getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());
        // newIntent delivers the push to the running activity. The link's tag nine_3 is expected
        // to select the third page, index 2.
        controller.newIntent(push("app://nine?tag=nine_3"));
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());

        // Position 1 is the second navigation item; the title and ids checked below belong to that
        // item.
        NineGatherGoodsListActivity list = openNav(1);
        assertEquals("居家百货", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        RecyclerView goods = list.findViewById(R.id.swipe_target);
        assertTrue(AppRunner.waitFor(() -> goodsCount(goods) > 0));
        List<String> ids = new ArrayList<>();
        ((GoodsListAdapter) goods.getAdapter()).getData().forEach(item -> ids.add(item.getId()));
        // Comparing lists checks element by element, so the goods must come back in exactly this
        // order.
        assertEquals(List.of("4", "5", "6", "34"), ids);
        // The title bar is padded down by the status bar height, which keeps its content clear of
        // the status bar.
        assertEquals(StatusBarUtil.getStatusBarHeight(), list.findViewById(R.id.ll_title_bar).getPaddingTop());
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        // A refresh started by hand must not bring back the full-page loading view, and it must
        // end on its own once the reload answers.
        swipe.setRefreshing(true);
        assertEquals(View.GONE, list.findViewById(R.id.linear_loading).getVisibility());
        assertTrue(AppRunner.waitFor(() -> !swipe.isRefreshing()));
        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void pullOnlyWhileTheAppBarIsExpanded() {
        showTab();
        AppRunner.waitFor(() -> pageCount() == 3);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = tab.findViewById(R.id.app_bar_layout);
        // The false animate flag collapses the bar at once. The pull below must then fail, so the
        // tab is expected to turn refresh off while the bar is collapsed.
        appBar.setExpanded(false, false);
        AppRunner.settle(100);
        assertFalse(pull(swipe));
        appBar.setExpanded(true, false);
        AppRunner.settle(100);
        // a second main activity's 9.9 tab does not take this tab's refresh
        ActivityController<IndexActivity> other = Robolectric.buildActivity(IndexActivity.class).setup();
        other.get().findViewById(R.id.tv_tab_nine).performClick();
        assertTrue(pull(swipe));
        assertTrue(AppRunner.waitFor(() -> !swipe.isRefreshing()));
        // Taken down through pause, stop and destroy, so the extra activity does not live past the
        // test.
        other.pause().stop().destroy();
    }

    @Test
    public void serverDownThenReloadOnTheTabAndTheList() {
        showTab();
        // The navigation must be loaded before the server goes down, because openNav clicks one of
        // its items.
        AppRunner.waitFor(() -> nav().getAdapter() != null);
        AppRunner.serverDown();
        NineGatherGoodsListActivity list = openNav(0);
        View listError = list.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> listError.getVisibility() == View.VISIBLE));
        // Launches a second main activity and replaces controller and tab, so this tab loads while
        // the server is down. The list variable still points at the activity built before.
        showTab();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        AppRunner.serverUp();
        // The reload is clicked only after serverUp, so it can succeed and fill the three pages.
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> pageCount() == 3));
        // The list has its own reload button; that reload must fetch the goods and hide the list's
        // error view.
        list.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> goodsCount(list.findViewById(R.id.swipe_target)) > 0));
        assertEquals(View.GONE, listError.getVisibility());
    }

    /**
     * Marks the intent as coming from a push and carries the deep link in an IntentDataBean under
     * the key intentBean.
     */
    private static Intent push(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    /** The number of category pages of the 9.9 tab. */
    private int pageCount() {
        // Returns 0 while the pager has no adapter yet, instead of throwing, so waitFor can poll
        // it before the data arrives.
        ViewPager pager = tab.findViewById(R.id.viewpager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }
}
