package com.belvevex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.view.KeyEvent;

import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.belvevex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestBase {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void start() throws Exception {
        controller = AppRunner.launchIndex();
        activity = controller.get();
    }

    private BaseFragment tab(int index) {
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
        int[] ids = {R.id.tv_tab_ddq, R.id.tv_tab_nine, R.id.tv_tab_collect, R.id.tv_tab_personal, R.id.tv_tab_home};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            int shown = (i + 2) % 6;
            assertTrue(tab(shown).isVisible() && tab(shown).getUserVisibleHint());
            assertTrue(activity.findViewById(ids[i]).isSelected());
        }
        assertFalse(tab(5).getUserVisibleHint());
    }

    @Test
    public void backKeyGoesToTheShownTabThenAsUsual() {
        activity.findViewById(R.id.tv_tab_category).performClick();
        assertTrue(IndexCategoryPro2Fg.isNotBackKey(KeyEvent.KEYCODE_MENU, null));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushIntentGoesToTheShownTabOnly() {
        AppRunner.waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        IndexHomeNewFragment.viewPager.setCurrentItem(3);
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        activity.findViewById(R.id.tv_tab_category).performClick();
        controller.newIntent(push);
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        activity.findViewById(R.id.tv_tab_home).performClick();
        controller.newIntent(push);
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    @Test
    public void homeRefreshReloadsTheOtherTabsWhenNextShown() {
        activity.findViewById(R.id.tv_tab_category).performClick();
        AppRunner.waitFor(() -> activity.findViewById(R.id.tab_layout_category_level1) != null);
        Object firstView = tab(1).getView();
        activity.findViewById(R.id.tv_tab_home).performClick();
        activity.onHomeRefresh();
        assertTrue(tab(1).needReload);
        assertFalse(tab(0).needReload);
        activity.afterHomeRefresh();
        assertTrue(tab(0).getUserVisibleHint());
        activity.findViewById(R.id.tv_tab_category).performClick();
        assertFalse(tab(1).needReload);
        assertNotSame(firstView, tab(1).getView());
        assertSame(tab(1), activity.getSupportFragmentManager().findFragmentByTag("index_tab_1"));
    }
}
