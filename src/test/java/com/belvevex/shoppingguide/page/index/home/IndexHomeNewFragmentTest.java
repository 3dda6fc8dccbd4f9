/*
 * Checks the home tab's frame around its pages: the page list and types, the search bar and hot
 * word, the strategy banner and floating ad, the fixed pick button row, the category pop-up,
 * login-gated sign-in and messages, the error view and push intents. start keeps the
 * ActivityController so push tests can deliver new intents to the same activity. It waits until
 * the home pager, read from a static field of IndexHomeNewFragment, has its adapter. Views are
 * looked up across the whole activity. Started intents are taken from the shadow's queue, so every
 * check consumes the intent it reads.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.belvevex.shoppingguide.page.personal.msg.MessageActivity;
import com.belvevex.shoppingguide.page.point.SignInActivity;
import com.belvevex.shoppingguide.page.search.SearchActivity;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest extends AppTestBase {
    /**
     * Kept so newIntent can deliver push intents to the running activity.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private void start() {
        controller = AppRunner.launchIndex();
        activity = controller.get();
        AppRunner.waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
    }

    private IndexHomeNewFragment home() {
        return (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_0");
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTabsPagesSearchWordStrategyAndAd() {
        start();
        HackyPages pages = new HackyPages();
        // Seven home pages: pick at 0, category at 1 and the H5 column at 6.
        assertEquals(7, pages.count());
        assertTrue(pages.fragment(0) instanceof HomePickNewFragment);
        IndexHomeNewFragment.viewPager.setCurrentItem(1);
        // A page away from the current one exists only after the pager moves to it, hence the wait
        // before each type check.
        AppRunner.waitFor(() -> pages.fragment(1) != null);
        assertTrue(pages.fragment(1) instanceof HomeCategoryNewFragment);
        IndexHomeNewFragment.viewPager.setCurrentItem(6);
        AppRunner.waitFor(() -> pages.fragment(6) != null);
        assertTrue(pages.fragment(6) instanceof HomeWebColumnFragment);
        // The search bar shows the default data's hot word, and the search launch below passes the
        // same word on.
        assertEquals("蓝牙耳机", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        AppRunner.waitFor(() -> view(R.id.index_home_strategy_base).getVisibility() == View.VISIBLE);
        assertEquals("省钱攻略：领券再下单更划算", ((TextView) view(R.id.tv_index_home_strategy)).getText().toString());
        view(R.id.linear_index_home_strategy_btn).performClick();
        assertTrue(nextStarted().getDataString().endsWith("/h5/strategy"));
        // The floating ad appears once its data arrives; its image click and its close button are
        // then checked in turn.
        AppRunner.waitFor(() -> view(R.id.linear_float_base).getVisibility() == View.VISIBLE);
        view(R.id.image_float_index_ad).performClick();
        assertTrue(nextStarted().getDataString().endsWith("/h5/float_ad"));
        view(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, view(R.id.linear_float_base).getVisibility());
        view(R.id.linear_index_home_search_base).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", search.getStringExtra("intent_hot_word"));
    }

    @Test
    public void theLastRecommendedHotWordWinsElseTheFallback() throws Exception {
        // A and C are both assigned; C, the last assigned one, is shown.
        AppRunner.serveData("{\"search_hot\":[{\"name\":\"A\",\"assign\":1},{\"name\":\"B\",\"assign\":0},{\"name\":\"C\",\"assign\":1}]}");
        start();
        TextView word = (TextView) view(R.id.tv_index_home_search_recommend);
        assertTrue(AppRunner.waitFor(() -> "C".equals(word.getText().toString())));
        // With no assigned word left, a new launch shows the fallback text.
        AppRunner.serveData("{\"search_hot\":[{\"name\":\"B\",\"assign\":0}]}");
        start();
        TextView fallback = (TextView) view(R.id.tv_index_home_search_recommend);
        assertTrue(AppRunner.waitFor(() -> "搜索".equals(fallback.getText().toString())));
    }

    @Test
    public void pickFixationFollowsThePageAndJumpsBack() {
        start();
        TextView fixation = (TextView) view(R.id.tv_index_home_pick_fixation);
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        // On page 2 the fixed pick text is dimmed to the 70 % white color and its third background
        // block shows.
        assertEquals(activity.getResources().getColor(R.color.color_white_70), fixation.getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_pick_fixation_base3).getVisibility());
        assertTabRowShows(R.id.linear_index_home_pick_fixation_base3);
        // Opening the category pop-up swaps to the fourth block, which must also stay clear of the
        // tab row.
        view(R.id.linear_index_home_category_pick_open).performClick();
        assertTabRowShows(R.id.linear_index_home_pick_fixation_base4);
        view(R.id.linear_index_home_pick_fixation_base).performClick();
        // Clicking the fixed pick button returns to page 0 and restores full white.
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_white), fixation.getCurrentTextColor());
    }

    /** The shown background block of the fixed pick button lies over neither the home tabs nor the category button. */
    private void assertTabRowShows(int block) {
        // A short settle lets layout finish before the bounds are taken.
        AppRunner.settle(50);
        assertTrue(view(block).isShown());
        for (int shown : new int[]{R.id.frame_index_home_tab_base, R.id.img_index_home_category_pick_pic}) {
            assertFalse(Rect.intersects(bounds(block), bounds(shown)));
        }
    }

    private Rect bounds(int id) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, so this also
        // requires each compared view to be on screen.
        assertTrue(view(id).getGlobalVisibleRect(rect));
        return rect;
    }

    @Test
    public void categoryPopUpOpensPicksAndClosesByItsViewsAndBack() {
        start();
        View popup = view(R.id.index_home_category_pop_base);
        view(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        // The pop-up grid fills with seven categories, one per home page.
        AppRunner.waitFor(() -> ((GridView) view(R.id.index_home_grid_pop_category)).getCount() == 7);
        GridView grid = (GridView) view(R.id.index_home_grid_pop_category);
        // Clicking item 3 selects page 3 and closes the pop-up at once, as categoryOpen shows.
        grid.performItemClick(grid, 3, 3);
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryOpen);

        view(R.id.linear_index_home_category_pick_open).performClick();
        view(R.id.index_home_v_pop_close).performClick();
        assertFalse(IndexHomeNewFragment.categoryOpen);
        // The flag drops at once but the view only hides when the close animation ends, so
        // animations are run out before GONE is checked.
        endAnimations();
        assertEquals(View.GONE, popup.getVisibility());

        view(R.id.linear_index_home_category_pick_open).performClick();
        popup.performClick();
        assertFalse(IndexHomeNewFragment.categoryOpen);
        endAnimations();

        view(R.id.linear_index_home_category_pick_open).performClick();
        // While the pop-up is open, back is consumed to close it and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.categoryOpen);
        assertFalse(activity.isFinishing());
        endAnimations();
        assertEquals(View.GONE, popup.getVisibility());
        // With the pop-up closed the fragment declines back, leaving it to the activity.
        assertFalse(IndexHomeNewFragment.handleKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    private void endAnimations() {
        // Drawing the decor view into an offscreen bitmap makes view animations advance; 10 steps
        // of 100 ms cover one second of main-looper time, and the final idle runs whatever the
        // animation ends posted.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signAndMessageNeedALogin() {
        start();
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        view(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logged out, the unread-message dot stays hidden.
        assertEquals(View.GONE, view(R.id.v_index_home_msg_point).getVisibility());

        AppRunner.login("token-demo");
        // Switching tabs away and back makes the home reload with the new login.
        activity.findViewById(R.id.tv_tab_category).performClick();
        activity.findViewById(R.id.tv_tab_home).performClick();
        assertTrue(AppRunner.waitFor(() -> view(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        view(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        view(R.id.linear_index_home_msg_base).performClick();
        Intent message = nextStarted();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // The message screen gets an intentBean whose event route is "app//".
        assertEquals("app//", ((IntentDataBean) message.getSerializableExtra("intentBean")).getEventRoute());
    }

    @Test
    public void serverDownShowsTheErrorViewAndReloadRecovers() throws Exception {
        AppRunner.serverDown();
        start();
        // The error view is read through the fragment's own getter.
        View error = home().getErrorReloadBase();
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void pushIntentsOpenTheUrlOrGoToTheFirstPage() {
        start();
        // Moves off page 0 so the second push can show that it returns there.
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        // Type 6 opens the pushed URL; type 13 also jumps the pager to the first page.
        controller.newIntent(push(6, "http://127.0.0.1/h5/push"));
        assertEquals("http://127.0.0.1/h5/push", nextStarted().getDataString());
        controller.newIntent(push(13, "http://127.0.0.1/h5/pick"));
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals("http://127.0.0.1/h5/pick", nextStarted().getDataString());
    }

    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // The intent carries the "push" source marker and the IntentDataBean holding type and URL
        // as a serializable extra.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    /** The home pager's page fragments. */
    private class HackyPages {
        int count() {
            return IndexHomeNewFragment.viewPager.getAdapter().getCount();
        }

        Object fragment(int position) {
            for (Fragment fragment : home().getChildFragmentManager().getFragments()) {
                // Fragments without arguments are skipped; a page not created yet yields null,
                // which is why the tests wait on it.
                if (fragment.getArguments() != null && fragment.getArguments().getInt("page_index", -1) == position) {
                    return fragment;
                }
            }
            return null;
        }
    }
}
