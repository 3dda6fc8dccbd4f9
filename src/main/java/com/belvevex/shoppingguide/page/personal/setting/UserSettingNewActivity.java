/*
 * Settings page that only shows its title and the extras it was started with, through
 * SimplePageActivity.
 */
package com.belvevex.shoppingguide.page.personal.setting;

import com.belvevex.shoppingguide.ui.activity.base.SimplePageActivity;

public class UserSettingNewActivity extends SimplePageActivity {
    @Override
    protected String getPageTitle() {
        return "设置";
    }
}
