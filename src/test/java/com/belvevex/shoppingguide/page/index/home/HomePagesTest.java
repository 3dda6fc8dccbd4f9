/*
 * Walks through the home tab's pages. It covers the pick page at index 0 with paging, the float
 * back-to-top button and title switches, and the category page at index 1 with server-side sorting
 * and refresh. It also covers the H5 column page at index 6, driven through the WebView shadow's
 * client callbacks. Each test launches the index activity and waits until the home pager, read
 * from a static field of IndexHomeNewFragment, has an adapter. It then reaches a page by moving
 * the pager and finding the child fragment of "index_tab_0" whose "page_index" argument matches.
 * Goods lists are read from the adapter of the page's swipe_target list.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.model.GoodsBean;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.index.home.view.ExtendedWebView;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belvevex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;
import com.dataoke.shoppingguide.app1212772.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's pick, category and H5 pages, reached through IndexActivity's home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends AppTestBase {
    private IndexActivity activity;

    private void start() {
        activity = AppRunner.launchIndex().get();
        AppRunner.waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
    }

    /** Shows the home page at the position and returns its fragment's view once created. */
    private View page(int position) {
        // Jumps without smooth scrolling; the pager then creates the page if it does not already
        // hold it.
        IndexHomeNewFragment.viewPager.setCurrentItem(position, false);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("index_tab_0");
        Fragment[] found = new Fragment[1];
        AppRunner.waitFor(() -> {
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                // The default of -1 keeps child fragments that lack a "page_index" argument from
                // matching position 0.
                if (fragment.getArguments().getInt("page_index", -1) == position && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    private static List<GoodsBean> goods(View page) {
        return ((GoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter()).getData();
    }

    @Test
    public void pickPageLoadsPagesSwitchesTitlesAndRefreshesHome() {
        start();
        View category = page(1);
        // Opening the category page first lets its nine goods load before the pick page is
        // checked.
        assertTrue(AppRunner.waitFor(() -> goods(category).size() == 9));
        View page = page(0);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertTrue(AppRunner.waitFor(() -> goods(page).size() == 20));
        assertEquals("百搭女装连衣裙 1号", goods(page).get(0).getTitle());
        // Scrolling to the 20th item triggers the next page, taking the list from 20 to 23.
        list.scrollToPosition(19);
        assertTrue(AppRunner.waitFor(() -> goods(page).size() == 23));
        list.scrollToPosition(22);
        // After scrolling to the last of the 23 no further page arrives, so the list ends there.
        AppRunner.settle(300);
        assertEquals(23, goods(page).size());
        assertEquals(View.VISIBLE, IndexHomeNewFragment.getFloatBtn().getVisibility());
        // The float button shows the total number of loaded goods.
        assertEquals("23", IndexHomeNewFragment.getFloatNumTotal().getText().toString());
        IndexHomeNewFragment.getFloatBtn().performClick();
        assertEquals(View.GONE, IndexHomeNewFragment.getFloatBtn().getVisibility());
        AppRunner.settle(100);
        // Clicking it hides the button and scrolls back, so the first visible position is 0.
        assertEquals(0, FloatBtnHelper.visibleRange(list.getLayoutManager())[0]);

        page.findViewById(R.id.relative_home_title_picked).performClick();
        // The picked title reloads the first 20 goods ordered by sales, highest first, checked on
        // the first two.
        assertTrue(AppRunner.waitFor(() -> goods(page).size() == 20 && goods(page).get(0).getSales() >= goods(page).get(1).getSales()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_home_title_picked).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.v_home_title_find).getVisibility());

        activity.findViewById(R.id.tv_tab_category).performClick();
        activity.findViewById(R.id.tv_tab_home).performClick();
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // After the tab switch and the home refresh, the category tab's fragment has needReload
        // set.
        assertTrue(((com.belvevex.shoppingguide.ui.fragment.base.BaseFragment)
                activity.getSupportFragmentManager().findFragmentByTag("index_tab_1")).needReload);
        assertTrue(AppRunner.waitFor(() -> !swipe.isRefreshing()));
    }

    @Test
    public void pickPageServerDownShowsItsErrorThenReloads() {
        start();
        View page = page(0);
        assertTrue(AppRunner.waitFor(() -> goods(page).size() == 20));
        AppRunner.serverDown();
        // With the server down, reselecting the picked title reloads and fails into the page's
        // error view.
        page.findViewById(R.id.relative_home_title_picked).performClick();
        View error = page.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.GONE));
    }

    @Test
    public void emptyPickListShowsNoGoods() throws Exception {
        // A single pick tab of type 1 and no goods at all.
        AppRunner.serveData("{\"home_tabs\":[{\"id\":\"0\",\"name\":\"精选\",\"type\":1}],\"goods\":[]}");
        start();
        View page = page(0);
        assertTrue(AppRunner.waitFor(() -> page.findViewById(R.id.swipe_target) != null
                && ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter() != null));
        // Gives any late load time to finish; an empty result must show no error view.
        AppRunner.settle(300);
        assertEquals(0, goods(page).size());
        assertEquals(View.GONE, page.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void categoryPageSortsOnTheServerAndRefreshes() {
        start();
        View page = page(1);
        assertTrue(AppRunner.waitFor(() -> goods(page).size() == 9));
        GoodsListOrderByView order = page.findViewById(R.id.order_view_today_category);
        String[] sorts = {"sales", "price_asc", "price_desc"};
        // Children 1 to 3 of the order view select sales, ascending price and descending price in
        // turn; each click sets the sort key before the re-sorted list comes back.
        for (int i = 0; i < sorts.length; i++) {
            order.getChildAt(i + 1).performClick();
            assertEquals(sorts[i], order.getSort());
            String sort = sorts[i];
            // sort is a per-iteration copy because the lambda needs an effectively final value.
            assertTrue(sort, AppRunner.waitFor(() -> sorted(goods(page), sort)));
        }
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertTrue(AppRunner.waitFor(() -> !swipe.isRefreshing()));
        assertEquals(9, goods(page).size());

        AppRunner.serverDown();
        swipe.setRefreshing(true);
        LinearLayout error = page.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.GONE));
    }

    private static boolean sorted(List<GoodsBean> goods, String sort) {
        // Checks each neighbouring pair: ascending price fails when a value is larger than the
        // next one, and the other sorts fail when it is smaller. For descending prices 5, 3, 3
        // every pair passes; for ascending 1, 2, 1 the second pair fails.
        for (int i = 1; i < goods.size(); i++) {
            double a = value(goods.get(i - 1), sort);
            double b = value(goods.get(i), sort);
            if (sort.equals("price_asc") ? a > b : a < b) {
                return false;
            }
        }
        // An ordered list still counts only with all nine goods, so an empty or partly loaded list
        // keeps waitFor polling.
        return goods.size() == 9;
    }

    private static double value(GoodsBean goods, String sort) {
        // Prices arrive as strings and are parsed; sales are already numeric.
        return sort.equals("sales") ? goods.getSales() : Double.parseDouble(goods.getPrice());
    }

    @Test
    public void webPageLoadsItsColumnShowsLoadingAndErrorAndReloads() {
        start();
        View page = page(6);
        ExtendedWebView web = page.findViewById(R.id.swipe_target);
        ShadowWebView shadow = shadowOf(web);
        // The column URL is loaded as soon as the page is created, while the loading view shows.
        assertTrue(shadow.getLastLoadedUrl().endsWith("/h5/activity"));
        View loading = page.findViewById(R.id.linear_loading);
        View error = page.findViewById(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A failed main-frame request followed by page finished hides the loading view and shows
        // the error view.
        shadow.getWebViewClient().onReceivedError(web, new FailedMainFrame(), null);
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading a blank page first means the next check proves that reload loaded the column URL
        // again.
        web.loadUrl("about:blank");
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(shadow.getLastLoadedUrl().endsWith("/h5/activity"));
        assertEquals(View.GONE, error.getVisibility());
        // A successful load after the reload leaves the error view hidden.
        shadow.performSuccessfulPageLoadClientCallbacks();
        assertEquals(View.GONE, error.getVisibility());
        // The same reload check, this time through pull-to-refresh.
        web.loadUrl("about:blank");
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertTrue(shadow.getLastLoadedUrl().endsWith("/h5/activity"));
    }

    /** A failed request for the page itself. */
    private static class FailedMainFrame implements android.webkit.WebResourceRequest {
        public android.net.Uri getUrl() {
            return null;
        }

        public boolean isForMainFrame() {
            return true;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public java.util.Map<String, String> getRequestHeaders() {
            return null;
        }
    }
}
