/*
 * Command-line entry that runs one JUnit test under Robolectric. main stores the chosen tab in a
 * system property, runs start, prints any failure traces and exits 0 or 1. start brings up the
 * StubServer through AppRunner and opens either IndexActivity or a hosted poster. It then clicks
 * the matching tab and lets the main looper run for 3 s. Last, it prints the visible texts and
 * saves a screenshot.
 */
package com.belvevex.shoppingguide;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.belvevex.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app1212772.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app: the stand-in server, then IndexActivity under Robolectric; clicks the bottom
 * tab named by the first argument (home, category, ddq, nine, collect, personal), prints the
 * texts the screen shows and writes its screenshot to target/screenshots/TAB.png. The argument
 * poster instead hosts a share poster (the README's example).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * TABS and TAB_IDS are parallel arrays: a name's index picks the view id to click, so both
     * must keep the same order and length.
     */
    private static final String[] TABS = {"home", "category", "ddq", "nine", "collect", "personal"};
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_category, R.id.tv_tab_ddq,
            R.id.tv_tab_nine, R.id.tv_tab_collect, R.id.tv_tab_personal};

    public static void main(String[] args) {
        // A system property carries the choice because JUnitCore builds the test class itself and
        // passes no arguments; without an argument the tab is "home".
        System.setProperty("tab", args.length > 0 ? args[0] : "home");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 1 when the test failed and 0 when it passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The README's example: a share poster hosted in an activity, with its QR code. */
    private static Activity posterExample() {
        // Read after startServer has set it, so the picture URLs and the QR link point at the
        // local server.
        String host = System.getProperty(ApiClient.HOST_PROPERTY);
        GoodsShareBean goods = new Gson().fromJson("{\"title\":\"新款女装连衣裙\",\"price\":\"19.9\",\"original_price\":\"29.9\","
                + "\"quan_price\":\"10\",\"goods_price_text\":\"券后\",\"is_tmall\":1,\"goods_end_time\":1767196800}", GoodsShareBean.class);
        ArrayList<String> pictures = new ArrayList<>(List.of(host + "/img/FF8A80.png", host + "/img/82B1FF.png", host + "/img/FFD180.png"));
        PosterThreeFragment poster = PosterThreeFragment.newInstance(goods, pictures, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before loadQrCode is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, poster).commitNow();
        poster.loadQrCode(host + "/h5/goods", true);
        return activity;
    }

    @Test
    public void start() throws Exception {
        String tab = System.getProperty("tab", "home");
        AppRunner.startServer();
        // For "poster" no name in TABS matches, so the loop below clicks nothing.
        Activity activity = tab.equals("poster") ? posterExample() : AppRunner.launchIndex().get();
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                activity.findViewById(TAB_IDS[i]).performClick();
            }
        }
        // Three seconds of looper time let network answers and images arrive before the texts are
        // read.
        AppRunner.settle(3000);
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppRunner.shownTexts(screen, texts);
        System.out.println("== " + tab + " ==");
        texts.forEach(System.out::println);
        // The output directory can be changed with the screenshots system property.
        File file = new File(System.getProperty("screenshots", "target/screenshots"), tab + ".png");
        AppRunner.screenshot(screen, file);
        System.out.println("screenshot: " + file);
    }
}
