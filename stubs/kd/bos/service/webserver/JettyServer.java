package kd.bos.service.webserver;

import org.eclipse.jetty.server.Server;

import kd.bos.util.WebPortUtil;

/**
 * Stand-in for the platform's web server: starts an embedded Jetty on the web port and returns,
 * leaving it running.
 */
public class JettyServer {
    public static void main(String[] args) throws Exception {
        new Server(Integer.parseInt(WebPortUtil.getWebPort("8080"))).start();
    }
}
