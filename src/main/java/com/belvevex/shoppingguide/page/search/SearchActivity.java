/*
 * Search page that shows its title and launch extras through SimplePageActivity, such as the keys
 * SearchNavigator puts.
 */
package com.belvevex.shoppingguide.page.search;

import com.belvevex.shoppingguide.ui.activity.base.SimplePageActivity;

public class SearchActivity extends SimplePageActivity {
    @Override
    protected String getPageTitle() {
        return "搜索";
    }
}
