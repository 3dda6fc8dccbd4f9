package com.belvevex.shoppingguide.page.index;

import android.view.View;

import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app1212772.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The app starts on the home tab with the server's data; the category tab shows its categories. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityStartTest extends AppTestBase {
    private IndexActivity activity;

    @Before
    public void start() throws Exception {
        activity = AppRunner.launchIndex().get();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        AppRunner.shownTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void homeShowsTabsAndFirstGoods() {
        assertTrue(AppRunner.waitFor(() -> texts().contains("百搭女装连衣裙 1号")));
        List<String> texts = texts();
        assertTrue(texts.containsAll(List.of("女装", "数码", "活动", "蓝牙耳机")));
    }

    @Test
    public void categoryTabShowsLevel1AndTheFirstLevel2() {
        activity.findViewById(R.id.tv_tab_category).performClick();
        assertTrue(AppRunner.waitFor(() -> texts().contains("连衣裙")));
        assertTrue(texts().containsAll(List.of("女装", "男装", "家居", "T恤", "半身裙")));
        View categoryTab = activity.findViewById(R.id.tv_tab_category);
        assertTrue(categoryTab.isSelected());
    }
}
