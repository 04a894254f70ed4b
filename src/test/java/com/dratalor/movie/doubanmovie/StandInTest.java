/*
 * Base for Robolectric tests that run the app against a local DoubanApiServer. Before the class,
 * it starts the server on port 0, reads back the port it got and sets douban.api.url, so each
 * RetrofitClient built afterwards sends requests there. The server is stopped after the class.
 * waitFor lets tests wait on asynchronous loads.
 */
package com.dratalor.movie.doubanmovie;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import doubanapi.DoubanApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Douban API stand-in on a free loopback port and points the app at it.
 */
public abstract class StandInTest {

    protected static DoubanApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new DoubanApiServer(0, new File("stubs/doubanapi/movies.json"));
        pointAt(server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static void pointAt(int port) {
        System.setProperty("douban.api.url", "http://127.0.0.1:" + port + "/");
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up with a failure after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advances Robolectric's main looper by 20 ms so that posted callbacks run. The short
            // sleep gives background network threads real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
