package kd.bos.security;

/**
 * Stand-in for the platform's security manager: does nothing.
 */
public class KDSecurityManager {
    public static void initialize() {
    }
}
