package com.belvevex.shoppingguide;

import android.app.Activity;
import android.view.View;

import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app1212772.R;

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
 * texts the screen shows and writes its screenshot to target/screenshots/TAB.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private static final String[] TABS = {"home", "category", "ddq", "nine", "collect", "personal"};
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_category, R.id.tv_tab_ddq,
            R.id.tv_tab_nine, R.id.tv_tab_collect, R.id.tv_tab_personal};

    public static void main(String[] args) {
        System.setProperty("tab", args.length > 0 ? args[0] : "home");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String tab = System.getProperty("tab", "home");
        AppRunner.startServer();
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                activity.findViewById(TAB_IDS[i]).performClick();
            }
        }
        AppRunner.settle(3000);
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppRunner.shownTexts(screen, texts);
        System.out.println("== " + tab + " ==");
        texts.forEach(System.out::println);
        File file = new File(System.getProperty("screenshots", "target/screenshots"), tab + ".png");
        AppRunner.screenshot(screen, file);
        System.out.println("screenshot: " + file);
    }
}
