package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import standin.StandInServer;

/** Starts the stand-in server of stubs/ once and waits on the replies that reach the main looper. */
abstract class StandInTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Rows in a data file of stubs/, less its header. */
    static int rows(String file) throws Exception {
        return Files.readAllLines(new File("stubs", file).toPath()).size() - 1;
    }
}
