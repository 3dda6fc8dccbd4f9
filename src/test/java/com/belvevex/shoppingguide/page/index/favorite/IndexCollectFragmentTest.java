/*
 * Covers the favourites tab: the login prompt when no token is set, the list with its total and
 * invalid counters, manage mode with selecting and deleting, and the error view with reload.
 * showTab optionally logs in before launching, so the tab sees the token from its first load. It
 * then opens the tab and keeps the root view of the fragment tagged "index_tab_4". The other
 * helpers read counters and the list adapter from that view.
 */
package com.belvevex.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dataoke.shoppingguide.app1212772.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites tab through IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends AppTestBase {
    /**
     * Three goods and one user keyed by token "t" whose favourites mark ids 1 and 3 invalid, so
     * that user sees three items, two of them invalid.
     */
    private static final String DATA = "{\"goods\":[{\"id\":\"1\",\"title\":\"A\",\"price\":\"1\"},{\"id\":\"2\",\"title\":\"B\",\"price\":\"2\"},"
            + "{\"id\":\"3\",\"title\":\"C\",\"price\":\"3\"}],\"users\":{\"t\":{\"favorites\":[{\"id\":\"1\",\"invalid\":true},"
            + "{\"id\":\"2\",\"invalid\":false},{\"id\":\"3\",\"invalid\":true}]}}}";
    private IndexActivity activity;
    private View tab;

    private void showTab(String token) {
        // A null token leaves the session logged out; otherwise the login happens before launch.
        if (token != null) {
            AppRunner.login(token);
        }
        activity = AppRunner.launchIndex().get();
        activity.findViewById(R.id.tv_tab_collect).performClick();
        tab = activity.getSupportFragmentManager().findFragmentByTag("index_tab_4").getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private CollectGoodsAdapter goods() {
        return (CollectGoodsAdapter) ((RecyclerView) tab.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void notLoggedInOpensTheLoginOnceAndShowsTheNotLoggedInView() {
        showTab(null);
        // Opening the tab while logged out starts the login screen at once.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_not_login).getVisibility());
        activity.findViewById(R.id.tv_tab_home).performClick();
        activity.findViewById(R.id.tv_tab_collect).performClick();
        // getNextStartedActivity removes the intent it returns, so null here shows that revisiting
        // the tab started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tab.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesWithCountsManageSelectAndDelete() throws Exception {
        showTab("token-demo");
        // The default data for the demo token gives five favourites, two of them invalid.
        assertTrue(AppRunner.waitFor(() -> goods().getItemCount() == 5));
        assertEquals("5", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_not_login).getVisibility());
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertTrue(AppRunner.waitFor(() -> !swipe.isRefreshing()));

        AppRunner.serveData(DATA);
        // Launches a fresh activity logged in as "t" so the list comes from DATA.
        showTab("t");
        assertTrue(AppRunner.waitFor(() -> goods().getItemCount() == 3));
        tab.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_collect_delete).getVisibility());
        tab.findViewById(R.id.checkbox_collect_invalid).performClick();
        // The invalid checkbox selects exactly the invalid favourites, ids 1 and 3.
        assertEquals(java.util.Set.of("1", "3"), goods().getSelected());
        tab.findViewById(R.id.linear_collect_delete).performClick();
        // Deleting them leaves only id 2, and the invalid counter drops from 2 to 0.
        assertTrue(AppRunner.waitFor(() -> goods().getItemCount() == 1));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        tab.findViewById(R.id.checkbox_collect_all).performClick();
        tab.findViewById(R.id.linear_collect_delete).performClick();
        assertTrue(AppRunner.waitFor(() -> goods().getItemCount() == 0));
        assertEquals("0", text(R.id.tv_collect_all_num));
        // Leaving manage mode restores the label and hides the select-all row.
        tab.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("管理", text(R.id.tv_collect_manage));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_all_cbx).getVisibility());
    }

    @Test
    public void serverDownThenReload() {
        AppRunner.serverDown();
        showTab("token-demo");
        View error = tab.findViewById(R.id.linear_net_error_reload);
        assertTrue(AppRunner.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());
        AppRunner.serverUp();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(AppRunner.waitFor(() -> goods().getItemCount() == 5));
        assertEquals(View.GONE, error.getVisibility());
    }
}
