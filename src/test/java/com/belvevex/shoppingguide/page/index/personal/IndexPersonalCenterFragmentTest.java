/*
 * Drives the personal tab of a launched IndexActivity, first logged out and then logged in.
 * showTab sets controller and tab, which text and clickOpens read, so it runs first in each test.
 * clickOpens clicks a view and names what that opened. An explicit intent gives its activity class
 * and any other intent gives its data URL, so the same assertions check both screens and web
 * links.
 */
package com.belvevex.shoppingguide.page.index.personal;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.belvevex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.belvevex.shoppingguide.page.point.SignInActivity;
import com.dataoke.shoppingguide.app1212772.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab through IndexActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest extends AppTestBase {
    private ActivityController<IndexActivity> controller;
    /**
     * Root view of the fragment tagged index_tab_5, found after the personal tab button is
     * clicked.
     */
    private View tab;

    private void showTab() {
        controller = AppRunner.launchIndex();
        controller.get().findViewById(R.id.tv_tab_personal).performClick();
        tab = controller.get().getSupportFragmentManager().findFragmentByTag("index_tab_5").getView();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * If the click started nothing, getNextStartedActivity gives null and this throws. An intent
     * with no component, such as one that views a URL, gives its data string instead.
     */
    private String clickOpens(int id) {
        tab.findViewById(id).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsLoginToolsAndPictureAndTheTitleFollowsTheScroll() {
        showTab();
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        assertEquals(View.GONE, tab.findViewById(R.id.skeleton_root).getVisibility());
        // While logged out, both the login text and the sign-in block lead to the login screen.
        assertEquals(UserLoginActivity.class.getName(), clickOpens(R.id.tv_personal_login_register));
        assertEquals(UserLoginActivity.class.getName(), clickOpens(R.id.relative_sign_base));
        assertEquals(UserSettingNewActivity.class.getName(), clickOpens(R.id.linear_personal_to_setting));
        GridView tools = tab.findViewById(R.id.grid_personal_center_tools);
        // The tool grid gets its adapter only when the tool data arrives, so the counts wait for
        // it.
        assertTrue(AppRunner.waitFor(() -> tools.getAdapter() != null));
        assertEquals(3, tools.getCount());
        assertEquals(2, ((GridView) tab.findViewById(R.id.grid_personal_center_tk_tools)).getCount());
        // Position 2 with id 2 acts as a tap on the third tool. It opens a URL, so the data string
        // is checked, not a class.
        tools.performItemClick(tools, 2, 2);
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getDataString().endsWith("/h5/about"));
        assertTrue(clickOpens(R.id.img_personal_center_config_act).endsWith("/h5/act"));

        View title = tab.findViewById(R.id.linear_personal_title_base);
        // At 400 pixels down the title must be fully opaque, and back at the top fully clear. The
        // delta of 0 demands exact values, so a partly faded title at either end fails.
        tab.findViewById(R.id.scroll_personal).scrollTo(0, 400);
        assertEquals(1f, title.getAlpha(), 0);
        tab.findViewById(R.id.scroll_personal).scrollTo(0, 0);
        assertEquals(0f, title.getAlpha(), 0);

        // The collect link switches the main activity's tab rather than starting a new activity.
        tab.findViewById(R.id.linear_to_collect).performClick();
        assertEquals(IndexActivity.TAB_COLLECT, controller.get().getCurrentTab());
    }

    @Test
    public void loggedInShowsTheUserAndRefreshesOnResume() throws Exception {
        showTab();
        // Logging in alone does not change the tab; the pause and resume that follow are what make
        // it reload the user.
        AppRunner.login("token-demo");
        controller.pause().resume();
        assertTrue(AppRunner.waitFor(() -> "省钱达人".equals(text(R.id.tv_personal_login_register))));
        // The points and both monthly estimates must show exactly as the data gives them.
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num));
        assertEquals("36.5", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("120.8", text(R.id.tv_personal_module_point_info_estimate_last_month));
        // The user has not signed in yet, so the reminder shows and the sign block leads to
        // SignInActivity instead of login.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertEquals(SignInActivity.class.getName(), clickOpens(R.id.relative_sign_base));
        View tools = tab.findViewById(R.id.linear_personal_center_tools_base);
        View picture = tab.findViewById(R.id.linear_personal_center_config_act_base);
        assertTrue(AppRunner.waitFor(() -> tools.isShown() && picture.isShown()));

        // Replaces the served data partway through: the same token-demo user is now signed in, and
        // every personal tool list is empty.
        AppRunner.serveData("{\"users\":{\"token-demo\":{\"info\":{\"name\":\"N\",\"signed\":true,\"points\":\"1\"}}},"
                + "\"personal_tools\":{\"tk_tools\":[],\"activity\":[],\"tools\":[]}}");
        controller.pause().resume();
        // A second pause and resume reloads from the new data. The wait covers both the new name
        // and the hidden tools section.
        assertTrue(AppRunner.waitFor(() -> "N".equals(text(R.id.tv_personal_login_register)) && tools.getVisibility() == View.GONE));
        // With signed set to true, the signed-in view shows and the reminder hides; the empty
        // activity list hides the picture section.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_personal_sign_in).getVisibility());
        assertEquals("已签到", text(R.id.tv_sign_remind));
        assertEquals(View.GONE, tab.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertEquals(View.GONE, picture.getVisibility());
    }
}
