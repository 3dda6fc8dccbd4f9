/*
 * Login page that only shows its title and its launch extras, through SimplePageActivity.
 */
package com.belvevex.shoppingguide.page.personal.login;

import com.belvevex.shoppingguide.ui.activity.base.SimplePageActivity;

public class UserLoginActivity extends SimplePageActivity {
    @Override
    protected String getPageTitle() {
        return "登录";
    }
}
