/*
 * Base for module startup classes that stores the application name in the appName system property,
 * unless a value is already set.
 */
package kd.bos.devenv.bos;

import kd.bos.devenv.AbstractInit;

/**
 * bos 模块服务启动类, 以 appName 记下应用名
 */
public abstract class BosInit extends AbstractInit {
    public BosInit(String appName) {
        setPropertyIfEmpty("appName", appName);
    }

    /**
     * Sets the system property only when it is missing or empty.
     */
    protected void setPropertyIfEmpty(String key, String value) {
        String current = System.getProperty(key);
        // An empty string counts as missing, so a blank appName is replaced as well.
        if (current == null || current.isEmpty()) {
            System.setProperty(key, value);
        }
    }
}
