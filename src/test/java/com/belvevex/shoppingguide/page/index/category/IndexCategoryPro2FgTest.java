/*
 * Drives the category tab of the index screen under Robolectric and checks what the user sees: a
 * skeleton while categories load, a vertical tab list and a pager that stay in step, the search
 * bar's launch extras, the refresh path and the error view. Each test launches the index activity,
 * switches to the category tab and reaches the fragment tagged "index_tab_1" through the helpers.
 * The tab layout and the tab layout's parent are kept in fields, so later assertions look at the
 * same views across reloads. Server data and network state are set through AppRunner before the
 * launch.
 */
package com.belvevex.shoppingguide.page.index.category;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.belvevex.shoppingguide.page.search.SearchActivity;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.dataoke.shoppingguide.app1212772.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest extends AppTestBase {
    private IndexActivity activity;
    private VerticalTabLayout tabs;
    /**
     * The tab layout's parent, captured once when the tab is shown; in these tests its getParent()
     * is null while the skeleton shows and non-null once content or the error view is up.
     */
    private View base;

    private void showCategoryTab() {
        activity = AppRunner.launchIndex().get();
        // Waits for the home search word to be filled before switching tabs, so the category tab
        // is opened only after the home tab finished its first load.
        AppRunner.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).length() > 0);
        activity.findViewById(R.id.tv_tab_category).performClick();
        tabs = category(activity).tabLayout;
        base = (View) tabs.getParent();
    }

    private static IndexCategoryPro2Fg category(IndexActivity activity) {
        return (IndexCategoryPro2Fg) activity.getSupportFragmentManager().findFragmentByTag("index_tab_1");
    }

    private ViewPager pager() {
        return category(activity).viewPager;
    }

    private View categoryView() {
        return category(activity).getView();
    }

    private static float weight(View view) {
        // Only valid when the view's parent is a LinearLayout; the weights read here are the split
        // between tab list and pager, for example 0.25 and 0.75.
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    private GridView shownGrid() {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager().getAdapter();
        // For a page the pager already built, instantiateItem hands back that existing fragment
        // instead of making a new one, so this reads the grid actually on screen.
        return (GridView) ((Fragment) adapter.instantiateItem(pager(), pager().getCurrentItem())).getView();
    }

    @Test
    public void categoriesFillTabsAndPagesInStepAfterTheSkeleton() {
        showCategoryTab();
        // Right after opening, the content holder is not attached yet because the skeleton shows
        // while the categories load.
        assertNull(base.getParent());
        assertTrue(AppRunner.waitFor(() -> tabs.getTabCount() == 5));
        assertEquals(View.VISIBLE, base.getVisibility());
        assertTrue(base.isAttachedToWindow());
        // With no level-1 image the tab list takes a quarter of the width and the pager the
        // remaining three quarters.
        assertEquals(0.25f, weight(tabs), 0);
        assertEquals(0.75f, weight(pager()), 0);
        // Each tab is 45 dp tall, converted to pixels with the same helper the screen uses.
        assertEquals(StatusBarUtil.dp2px(45.0d), tabs.getTabAt(0).getLayoutParams().height);
        assertTrue(tabs.getTabAt(0).isChecked());

        tabs.getTabAt(3).performClick();
        assertEquals(3, pager().getCurrentItem());
        assertTrue(tabs.getTabAt(3).isChecked() && !tabs.getTabAt(0).isChecked());
        // Lets the pager build the fragment for page 3 before its grid is read.
        AppRunner.settle(100);
        assertEquals(3, shownGrid().getCount());
        assertEquals("耳机", ((TextView) shownGrid().getAdapter().getView(0, null, shownGrid()).findViewById(R.id.tv_item_name)).getText());
        // Moving the pager directly also moves the tab check, so the link runs both ways.
        pager().setCurrentItem(1);
        assertTrue(tabs.getTabAt(1).isChecked() && !tabs.getTabAt(3).isChecked());

        categoryView().findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", search.getStringExtra("intent_hot_word"));
        assertEquals("app/超级分类/超级分类搜索", search.getStringExtra("intent_event_route"));

        // a second main activity's category tab keeps its own pages while this one reloads
        ActivityController<IndexActivity> other = Robolectric.buildActivity(IndexActivity.class).setup();
        other.get().findViewById(R.id.tv_tab_category).performClick();
        ViewPager otherPager = category(other.get()).viewPager;
        assertTrue(AppRunner.waitFor(() -> otherPager.getAdapter() != null && otherPager.getAdapter().getCount() == 5));
        PagerAdapter otherPages = otherPager.getAdapter();
        // setRefreshing(true) starts a reload that drops back to the skeleton at once, so
        // isRefreshing already reads false and the content holder is detached until the five tabs
        // return.
        SwipeToLoadLayout swipe = categoryView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertFalse(swipe.isRefreshing());
        assertNull(base.getParent());
        assertTrue(AppRunner.waitFor(() -> base.getParent() != null && tabs.getTabCount() == 5));
        // The second activity still has the same adapter instance, so the reload in the first
        // activity did not rebuild its pages.
        assertSame(otherPages, otherPager.getAdapter());
        // Tears the second activity down so it does not outlive the test.
        other.pause().stop().destroy();
    }

    @Test
    public void aLevel1ImageWidensTheTabs() throws Exception {
        // Category A carries an image and B an empty one; a single level-1 image is enough to
        // widen the tabs from 0.25 to 0.3.
        AppRunner.serveData("{\"list_cates\":[{\"id\":\"1\",\"name\":\"A\",\"image\":\"/img/FF0000.png\",\"children\":[]},{\"id\":\"2\",\"name\":\"B\",\"image\":\"\"}]}");
        showCategoryTab();
        assertTrue(AppRunner.waitFor(() -> tabs.getTabCount() == 2));
        assertEquals(0.3f, weight(tabs), 0);
        assertEquals(0.7f, weight(pager()), 0);
    }

    @Test
    public void serverDownShowsTheErrorViewAndReloadRecovers() {
        AppRunner.serverDown();
        showCategoryTab();
        View error = categoryView().findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        // In the error state the content holder stays attached, unlike during loading.
        assertTrue(base.getParent() != null);
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        // The error view hides as soon as reload is pressed, before any new data arrives.
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(AppRunner.waitFor(() -> tabs.getTabCount() == 5));
    }
}
