/*
 * Callback run once, after a module's services have finished starting.
 */
package kd.bos.devenv;

/**
 * 模块服务启动完成的监听器
 */
public interface InitListener {
    void started();
}
