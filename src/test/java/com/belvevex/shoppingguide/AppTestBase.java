/*
 * Before each test the API is pointed at the shared server, and after it the last IndexActivity is
 * destroyed so the next test starts fresh.
 */
package com.belvevex.shoppingguide;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;

/** A test of the app against the stand-in server; its IndexActivity ends with the test. */
public abstract class AppTestBase {
    @Before
    public void startServer() throws IOException {
        AppRunner.startServer();
    }

    @After
    public void finishIndex() {
        AppRunner.finishIndex();
    }
}
