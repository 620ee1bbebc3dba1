package kd.bos.util;

/**
 * Stand-in for the platform's class: marks an exception dropped on purpose; does nothing.
 */
public class DisCardUtil {
    public static void discard() {
    }
}
