/*
 * The base for the Robolectric tests. One static Backend serves every test in the JVM, and each
 * test gets its own email in preff before its body runs. home() starts Splash and returns the
 * intent Splash starts. launch() builds MainActivity from that intent, so Splash's settings are
 * already in place.
 */
package com.bririnia.statussaver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;
import com.bririnia.statussaver.utils.preff;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in backend once, points ApiKey at it and gives each test a new user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static Backend backend;
    static int users;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test posts a new email such as user1 or user2,
     * and Backend makes a new user for it.
     */
    String email = "user" + ++users + "@example.com";

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            // Port 0 lets the system pick a free port, and port() reads the real one for the URL.
            backend = new Backend(0, "stubs/backend/data.properties");
            System.setProperty("ApiKey", "http://127.0.0.1:" + backend.port() + "/wingamer/");
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        preff.setString("email", email, app);
    }

    /** Runs the main looper, while Volley works on its own threads, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean held = false;
        // There are at most 500 rounds with a 10 ms sleep each, about five seconds, before
        // assertTrue fails.
        for (int i = 0; i < 500 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            held = condition.getAsBoolean();
            Thread.sleep(10);
        }
        assertTrue(held);
    }

    /** Starts Splash as the launcher does and returns the screen that it opens. */
    Intent home() throws InterruptedException {
        Robolectric.buildActivity(Splash.class).setup();
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    ActivityController<MainActivity> launch() throws InterruptedException {
        return Robolectric.buildActivity(MainActivity.class, home()).setup();
    }
}
