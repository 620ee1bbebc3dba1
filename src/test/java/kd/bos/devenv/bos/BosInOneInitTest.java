/*
 * Tests that BosInOneInit fills default system properties without overwriting preset ones, starts
 * a web server on WEB_PORT and notifies every registered listener. They also check that
 * fireStartedWaitForWeb holds listeners back until something accepts connections on the web port.
 */
package kd.bos.devenv.bos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import kd.bos.devenv.AbstractInit;

public class BosInOneInitTest {
    /**
     * Binding port 0 lets the OS choose an unused port. Closing the socket right away frees that
     * number for the test to reuse.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void startsWebWithDefaultsAndTellsListeners() throws Exception {
        int port = freePort();
        System.setProperty("WEB_PORT", String.valueOf(port));
        System.setProperty("MONITOR_HTTP_PORT", "7777");
        BosInOneInit init = new BosInOneInit();
        assertEquals("oneservice", System.getProperty("appName"));
        assertEquals("mservice,web", System.getProperty("configAppName"));
        assertEquals("7777", System.getProperty("MONITOR_HTTP_PORT"));
        assertEquals("dubbo://localhost:30880", System.getProperty("dubbo.consumer.url.qing"));
        // The count of two matches the two listeners, so the await only succeeds if start notifies
        // each of them.
        CountDownLatch told = new CountDownLatch(2);
        init.addInitListener(told::countDown);
        init.addInitListener(told::countDown);
        init.start();
        assertTrue(told.await(30, TimeUnit.SECONDS));
        // The connection only succeeds if the web server is really listening on the chosen port.
        new Socket("localhost", port).close();
    }

    @Test
    public void listenersWaitForWebPort() throws Exception {
        int port = freePort();
        System.setProperty("WEB_PORT", String.valueOf(port));
        AbstractInit init = new AbstractInit() {
            @Override
            public void start() {
                fireStartedWaitForWeb();
            }
        };
        CountDownLatch told = new CountDownLatch(1);
        init.addInitListener(told::countDown);
        init.start();
        // Nothing listens on the port yet, so the listener must still be waiting after two
        // seconds.
        assertFalse(told.await(2, TimeUnit.SECONDS));
        // Opening the port here meets the wait condition, so the pending listener should now fire.
        try (ServerSocket socket = new ServerSocket(port)) {
            assertTrue(told.await(10, TimeUnit.SECONDS));
        }
    }
}
