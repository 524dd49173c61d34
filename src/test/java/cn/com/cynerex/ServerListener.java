/*
 * A JUnit RunListener starts NewsServer once, before any test class loads, so the app's addresses
 * point at it.
 */
package cn.com.cynerex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import newsserver.NewsServer;

/** Starts the news-server replacement before any test, so the app's addresses point at it from the first class load. */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        NewsServer.start();
    }
}
