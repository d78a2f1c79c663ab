package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import standin.StandInServer;

/** Starts the stand-in server of stubs/ once and waits on the replies that reach the main looper. */
abstract class StandInTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, and the server stays up between tests.
        StandInServer.start();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s, before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Replies are posted to the main looper, which Robolectric runs only when idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again so that a timeout fails with a message.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Keeps the main looper running for a while, for replies that are to change nothing. */
    static void idleFor(long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        // The condition becomes true only at the end, so this idles for the whole time.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    static GridView filledGrid(Activity activity, int id) throws Exception {
        final GridView grid = (GridView) activity.findViewById(id);
        idleUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Asserts that from started activity with these extras, given as key, value, key, value... */
    static void assertStarted(Activity from, Class<?> activity, String... extras) {
        // getNextStartedActivity removes the intent and returns null when none is queued, which
        // fails here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        // Extras come in pairs, so an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], next.getStringExtra(extras[i]));
        }
    }

    /** Rows in a data file of stubs/, less its header. */
    static int rows(String file) throws Exception {
        // The first line of each file is the header.
        return Files.readAllLines(new File("stubs", file).toPath()).size() - 1;
    }
}
