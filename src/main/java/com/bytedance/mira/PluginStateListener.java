/*
 * Receives plugin state changes by package name, optionally flagging an exception.
 */
package com.bytedance.mira;

public interface PluginStateListener {
    void onPluginStateChanged(String pluginPkg, boolean exception);

    void onPluginStateChanged(String pluginPkg);
}
