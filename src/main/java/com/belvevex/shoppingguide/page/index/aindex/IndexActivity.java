/*
 * Hosts six tab fragments in one container and switches between them by hiding and showing. Each
 * fragment is created on its first visit and then kept. currentTab indexes both the fragments
 * array and the TAB_IDS buttons, and stays -1 until onCreate shows the home tab. Back keys and new
 * intents go to the shown tab, and home refreshes flag the other created tabs.
 */
package com.belvevex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.belvevex.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.belvevex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.belvevex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.belvevex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.belvevex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.belvevex.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dataoke.shoppingguide.app1212772.R;

/**
 * 首页：六个底部标签（首页、分类、疯抢、9.9、收藏、我的），同一时间显示一个
 */
public class IndexActivity extends AppCompatActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_NINE = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;
    /**
     * The order must match the TAB_ constants, since a tab number indexes this array and
     * fragments.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_category, R.id.tv_tab_ddq,
            R.id.tv_tab_nine, R.id.tv_tab_collect, R.id.tv_tab_personal};

    private final BaseFragment[] fragments = new BaseFragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab call has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied into a final local so that each listener keeps its own index.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(TAB_HOME);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private BaseFragment createTab(int tab) {
        switch (tab) {
            case TAB_CATEGORY:
                return IndexCategoryPro2Fg.newInstance();
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("ddq");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("nine");
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance("collect");
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.newInstance("personal");
            default:
                return IndexHomeNewFragment.newInstance("home");
        }
    }

    /** Shows the tab's fragment (created on first use), hides the shown one and tells both. */
    public void showTab(int tab) {
        // Reselecting the shown tab does nothing, so its fragment is neither added again nor told
        // twice that it is visible.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment previous = currentTab < 0 ? null : fragments[currentTab];
        if (previous != null) {
            transaction.hide(previous);
        }
        // tab must be 0 to 5, and any other number throws at this lookup. The first visit adds the
        // fragment with tag index_tab_N, and later visits only show it.
        if (fragments[tab] == null) {
            fragments[tab] = createTab(tab);
            transaction.add(R.id.frame_index_content, fragments[tab], "index_tab_" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNow attaches the fragments before the hints below are sent. The state-loss variant
        // doesn't throw after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        // Only the chosen tab's button is selected. For example, tab 2 selects tv_tab_ddq and
        // clears the other five.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        // Hints go to the old tab first, then to the new one.
        if (previous != null) {
            previous.setUserVisibleHint(false);
        }
        fragments[tab].setUserVisibleHint(true);
    }

    /** The back key goes to the shown tab first; when the tab leaves it, it is handled as usual. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the tabs; other keys go straight to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabHandlesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean tabHandlesKey(int keyCode, KeyEvent event) {
        switch (currentTab) {
            case TAB_HOME:
                return IndexHomeNewFragment.handleKeyDown(keyCode, event);
            case TAB_CATEGORY:
                // A true result from isNotBackKey counts as handled and stops the activity's own
                // back action.
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case TAB_DDQ:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case TAB_NINE:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            // The favourites tab, or no tab shown, lands here and never consumes the key.
            default:
                return false;
        }
    }

    /** A push intent goes to the shown tab. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Before any tab exists there is no fragment to tell, and the intent stays set on the
        // activity.
        if (currentTab >= 0) {
            fragments[currentTab].onNewIntent(intent);
        }
    }

    /** The home was pulled to refresh: the other tabs reload when next shown. */
    public void onHomeRefresh() {
        for (int i = 0; i < fragments.length; i++) {
            if (i != TAB_HOME && fragments[i] != null) {
                // Only the flag is set; no tab reloads at this point.
                fragments[i].needReload = true;
            }
        }
    }

    /** After the home's refresh the shown home tab is told it is visible again, so its user state reloads. */
    public void afterHomeRefresh() {
        // If the user has left home before the refresh ends, nothing is sent.
        if (currentTab == TAB_HOME) {
            fragments[TAB_HOME].setUserVisibleHint(true);
        }
    }
}
