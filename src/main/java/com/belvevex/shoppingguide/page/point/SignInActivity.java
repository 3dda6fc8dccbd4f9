/*
 * Check-in page under point that only shows its title and launch extras, through
 * SimplePageActivity.
 */
package com.belvevex.shoppingguide.page.point;

import com.belvevex.shoppingguide.ui.activity.base.SimplePageActivity;

public class SignInActivity extends SimplePageActivity {
    @Override
    protected String getPageTitle() {
        return "签到";
    }
}
