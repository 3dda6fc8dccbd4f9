/*
 * Static helpers for Robolectric tests of the app. They start a StubServer once per JVM and write
 * its URL to the ApiClient host system property, and they control the single IndexActivity. They
 * also log in by storing a token in shared preferences and drive the main looper while waiting.
 * startServer must run before serverUp. serveData, serverDown and serverUp all rewrite the same
 * property, so the last call decides what later reads of it see.
 */
package com.belvevex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.util.common.LoginChecker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server: starts the server once and points
 * the API at it, lets the main looper run while answers arrive, reads and draws what is shown.
 */
public final class AppRunner {
    /**
     * server and serverUrl are set once and kept for the JVM; dataServer is replaced by each
     * serveData call; index is the activity launchIndex last started.
     */
    private static StubServer server;
    private static String serverUrl;
    private static StubServer dataServer;
    private static ActivityController<IndexActivity> index;

    private AppRunner() {
    }

    /** Starts the stand-in server (once per JVM) on a free port of 127.0.0.1 and points the API there. */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            // Port 0 asks for a free port, and the data file comes from the stub.data property or
            // StubServer.DEFAULT_DATA.
            server = new StubServer(System.getProperty("stub.data", StubServer.DEFAULT_DATA), 0);
            serverUrl = server.start();
        }
        // Runs on every call, so a test that pointed the API elsewhere gets the shared server
        // back.
        serverUp();
    }

    /**
     * Starts IndexActivity, after destroying the one started before: like the app's single main
     * activity, so that the static views of an old one's tabs do not act on the new one.
     */
    public static ActivityController<IndexActivity> launchIndex() {
        finishIndex();
        // setup() drives the activity through create, start, resume and visible before it is
        // returned.
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        return index;
    }

    /** Destroys the IndexActivity last started, if any. */
    public static void finishIndex() {
        if (index != null) {
            // Pause, stop and destroy run in the order a real finish uses; clearing the reference
            // makes a second call do nothing.
            index.pause().stop().destroy();
            index = null;
        }
    }

    /** Stores the user token, as a login does. */
    public static void login(String token) {
        // commit writes synchronously, so code that reads the token right afterwards sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginChecker.PREFS, 0).edit().putString(LoginChecker.KEY_TOKEN, token).commit();
    }

    /** Points the API at a new stand-in server that answers from the given data (JSON), stopping the one before. */
    public static void serveData(String json) throws IOException {
        File file = File.createTempFile("stub-data", ".json");
        // The file stays until the JVM exits, so the path handed to the new server keeps existing
        // during the run.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        if (dataServer != null) {
            // Only the previous serveData server is stopped; the shared one from startServer keeps
            // running for serverUp to return to.
            dataServer.stop();
        }
        dataServer = new StubServer(file.getPath(), 0);
        System.setProperty(ApiClient.HOST_PROPERTY, dataServer.start());
    }

    /** Points the API at a port where no server listens, as when the network is down. */
    public static void serverDown() {
        System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:9");
    }

    /**
     * Restores the shared server's URL. startServer must have run first: before that serverUrl is
     * null, and System.setProperty rejects a null value.
     */
    public static void serverUp() {
        System.setProperty(ApiClient.HOST_PROPERTY, serverUrl);
    }

    /** Runs the main looper (and its clock) until the condition holds (or 10 s pass); returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round advances the looper's clock 20 ms, runs what
        // is due and checks the condition. It then sleeps 20 ms so background threads such as
        // downloads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** Runs the main looper for the given time, so answers and images arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
        // A final idle runs the tasks already due when the time is up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set instead of dropping it, and the caller's loop goes on.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown text views under the view, in drawing order. */
    public static void shownTexts(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole; children are visited in index order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File file) throws IOException {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
