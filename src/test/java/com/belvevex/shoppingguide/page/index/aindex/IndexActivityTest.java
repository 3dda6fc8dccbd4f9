/*
 * Tests IndexActivity's bottom tabs through clicks. They check which tab fragment is visible and
 * holds the user-visible hint, how a push intent reaches the home pager, and how a home refresh
 * marks the other tabs for reload. Tab fragments are found by the tag "index_tab_" plus their
 * index. Each test gets a freshly launched activity, which AppTestBase destroys afterwards.
 */
package com.belvevex.shoppingguide.page.index.aindex;

import android.content.Intent;

import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestBase {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void start() throws Exception {
        // launchIndex destroys any earlier IndexActivity first; this matters here because the home
        // pager is reached through a static field.
        controller = AppRunner.launchIndex();
        activity = controller.get();
    }

    private BaseFragment tab(int index) {
        // Null until that tab has been shown once, as the first assertions of the tab test check.
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + index);
    }

    @Test
    public void tabsSwitchShowingOneAndTellingBoth() {
        assertTrue(tab(0).getUserVisibleHint());
        assertNull(tab(1));
        activity.findViewById(R.id.tv_tab_category).performClick();
        assertEquals(IndexActivity.TAB_CATEGORY, activity.getCurrentTab());
        assertTrue(tab(1).getUserVisibleHint() && tab(1).isVisible());
        assertFalse(tab(0).getUserVisibleHint() || tab(0).isVisible());
        // Clicked in this order, the tabs shown are 2, 3, 4, 5 and then 0: (i + 2) % 6 gives 2 for
        // i = 0 and wraps to 0 for i = 4.
        int[] ids = {R.id.tv_tab_ddq, R.id.tv_tab_nine, R.id.tv_tab_collect, R.id.tv_tab_personal, R.id.tv_tab_home};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            int shown = (i + 2) % 6;
            assertTrue(tab(shown).isVisible() && tab(shown).getUserVisibleHint());
            assertTrue(activity.findViewById(ids[i]).isSelected());
        }
        // After the return home, the personal tab (5) shown just before has lost its hint.
        assertFalse(tab(5).getUserVisibleHint());
    }

    @Test
    public void pushIntentGoesToTheShownTabOnly() {
        // The home pager gets its adapter only after data arrives, so the test waits before moving
        // it to page 3.
        AppRunner.waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        IndexHomeNewFragment.viewPager.setCurrentItem(3);
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        // The same intent is sent twice: the "push" source and an IntentDataBean of type 13, which
        // on the home tab moves the pager back to page 0.
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        activity.findViewById(R.id.tv_tab_category).performClick();
        // While another tab is shown the home pager ignores the push and stays on page 3.
        controller.newIntent(push);
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        activity.findViewById(R.id.tv_tab_home).performClick();
        controller.newIntent(push);
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    @Test
    public void homeRefreshReloadsTheOtherTabsWhenNextShown() {
        activity.findViewById(R.id.tv_tab_category).performClick();
        assertTrue(AppRunner.waitFor(() -> categoryTexts().contains("连衣裙")));
        Object firstView = tab(1).getView();
        activity.findViewById(R.id.tv_tab_home).performClick();
        // The refresh flags the other created tab for reload but not home itself.
        activity.onHomeRefresh();
        assertTrue(tab(1).needReload);
        assertFalse(tab(0).needReload);
        // With a token stored before afterHomeRefresh, the message dot on the home tab is expected
        // to appear.
        AppRunner.login("token-demo");
        activity.afterHomeRefresh();
        assertTrue(AppRunner.waitFor(() -> activity.findViewById(R.id.v_index_home_msg_point).isShown()));
        activity.findViewById(R.id.tv_tab_category).performClick();
        // Shown again, the category tab has built a new view and loaded its data anew.
        assertNotSame(firstView, tab(1).getView());
        assertTrue(AppRunner.waitFor(() -> categoryTexts().containsAll(List.of("女装", "家居", "连衣裙", "半身裙"))));
    }

    private List<String> categoryTexts() {
        List<String> texts = new ArrayList<>();
        AppRunner.shownTexts(tab(1).getView(), texts);
        return texts;
    }
}
