/*
 * enable and disable set the public enabled flag whatever reason is passed. isActive here always
 * returns false, even when enabled is true, and overrides of enable and disable must call super.
 */
package com.bytedance.monitor.collector;

import androidx.annotation.CallSuper;

public abstract class ToggleCollector {
    public boolean enabled = false;

    /**
     * 可以根据不同策略开启关闭。
     *
     * @param reason 策略
     */
    @CallSuper
    public void enable(String reason) {
        enabled = true;
    }

    @CallSuper
    public void disable(String reason) {
        enabled = false;
    }

    /**
     * 是否处于激活状态
     */
    public boolean isActive() {
        return false;
    }
}
