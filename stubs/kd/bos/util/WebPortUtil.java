package kd.bos.util;

/**
 * Stand-in for the platform's class: the web port is kept in the system property WEB_PORT.
 */
public class WebPortUtil {
    private static final String KEY = "WEB_PORT";

    public static String getWebPort(String defaultPort) {
        String port = System.getProperty(KEY);
        return port == null || port.isEmpty() ? defaultPort : port;
    }

    public static void setWebPortIfEmpty(String port) {
        System.setProperty(KEY, getWebPort(port));
    }
}
