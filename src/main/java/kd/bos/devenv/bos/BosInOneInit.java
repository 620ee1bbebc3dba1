/*
 * Starts mservice and web in one process: the constructor sets defaults only for properties still
 * unset, then start begins waiting for the web port and runs the embedded Jetty server.
 */
package kd.bos.devenv.bos;

import kd.bos.service.webserver.JettyServer;
import kd.bos.util.DisCardUtil;
import kd.bos.util.WebPortUtil;

/**
 * 启动bos 的 mservice和 web
 */
public class BosInOneInit extends BosInit {
    public BosInOneInit() {
        super("oneservice");
        WebPortUtil.setWebPortIfEmpty("8080");
        setPropertyIfEmpty("configAppName", "mservice,web");
        setPropertyIfEmpty("webmserviceinone", "true");
        setPropertyIfEmpty("MONITOR_HTTP_PORT", "9998");
        setPropertyIfEmpty("JMX_HTTP_PORT", "9091");


        // dubbo远程服务的地址, 默认为本地
        setPropertyIfEmpty("dubbo.consumer.url", "dubbo://localhost:20880");
        setPropertyIfEmpty("dubbo.consumer.url.qing", "dubbo://localhost:30880");
    }

    @Override
    public void start() {
        // Started first, so the polling thread is already running while Jetty comes up; Jetty
        // startup exceptions are discarded.
        fireStartedWaitForWeb();
        try {
            JettyServer.main(null);
        } catch (Exception e) {
            DisCardUtil.discard();
        }
    }

    public static void main(String[] args) {
        new BosInOneInit().start();
    }
}
