/*
 * Message page that only shows its title and its launch extras, through SimplePageActivity.
 */
package com.belvevex.shoppingguide.page.personal.msg;

import com.belvevex.shoppingguide.ui.activity.base.SimplePageActivity;

public class MessageActivity extends SimplePageActivity {
    @Override
    protected String getPageTitle() {
        return "消息";
    }
}
