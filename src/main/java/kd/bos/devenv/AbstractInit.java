/*
 * Base for module startup classes: a subclass implements start, callers register listeners, and
 * the subclass notifies them either at once or after the local web port accepts TCP connections.
 * The static block loads HttpUtils and initializes the security manager once, when the class is
 * first loaded. fireStartedWaitForWeb starts a background thread that polls localhost on the
 * configured web port (default 8080) once per second and calls fireStarted once a connection
 * succeeds.
 */
package kd.bos.devenv;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import kd.bos.httpsse.server.HttpUtils;
import kd.bos.security.KDSecurityManager;
import kd.bos.util.DisCardUtil;
import kd.bos.util.WebPortUtil;

/**
 * 模块服务启动类
 */
public abstract class AbstractInit {
    private List<InitListener> listeners = new ArrayList<>();

    static {
        // 引用HttpUtils类, 使其被加载
        @SuppressWarnings("unused")
        Class<?> aClass = HttpUtils.class;
        KDSecurityManager.initialize();
    }


    /**
     * 子类实现这个方法， 然后启动你的程序
     */
    public abstract void start();

    public void addInitListener(InitListener listener) {
        listeners.add(listener);
    }

    protected void fireStarted() {
        if (!listeners.isEmpty()) {
            for (final InitListener l : listeners) {
                l.started();
            }
        }
    }

    protected void fireStartedWaitForWeb() {
        if (!listeners.isEmpty()) {
            new Thread() {
                @Override
                public void run() {
                    String webPort = WebPortUtil.getWebPort("8080");
                    // A non-numeric port setting throws here, which ends the thread without
                    // notifying listeners.
                    int port = Integer.parseInt(webPort);
                    if (waitForHostConnectable("localhost", port)) {
                        fireStarted();
                    }
                }
            }
                    .start();
        }
    }

    private boolean waitForHostConnectable(String host, int port) {
        // Polls with no upper limit; interrupting the thread is the only way out, and it then
        // skips notification.
        while (!isHostConnectable(host, port)) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    private boolean isHostConnectable(String host, int port) {
        Socket socket = new Socket();
        try {
            // A successful connect is the readiness test; the socket is closed straight away in
            // finally.
            socket.connect(new InetSocketAddress(host, port));
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                DisCardUtil.discard();
            }
        }
        return true;
    }
}
