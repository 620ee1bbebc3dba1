package kd.bos.httpsse.server;

/**
 * Stand-in for the platform's class: empty, AbstractInit only loads it.
 */
public class HttpUtils {
}
