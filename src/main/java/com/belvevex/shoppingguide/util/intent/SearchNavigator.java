/*
 * Starts SearchActivity with the source and event route as string extras, plus the hot word's name
 * when one is given.
 */
package com.belvevex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belvevex.shoppingguide.page.search.SearchActivity;

/**
 * 打开搜索页
 */
public class SearchNavigator {
    /**
     * The extra keys; SearchActivity, through SimplePageActivity, lists each value under its key.
     */
    public static final String KEY_FROM = "intent_search_from";
    public static final String KEY_EVENT_ROUTE = "intent_event_route";
    public static final String KEY_HOT_WORD = "intent_hot_word";

    public static void startSearch(Activity activity, String from, String eventRoute, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_EVENT_ROUTE, eventRoute);
        // With no hot search the hot-word extra is left out rather than set to null.
        if (hotSearch != null) {
            intent.putExtra(KEY_HOT_WORD, hotSearch.getName());
        }
        activity.startActivity(intent);
    }
}
