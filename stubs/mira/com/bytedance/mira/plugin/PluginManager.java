// Stand-in for the mira plugin framework (not served): no plugin is ever installed or loaded here.
package com.bytedance.mira.plugin;

import com.bytedance.mira.log.MiraLogger;

import java.io.File;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void preload(String pkg) {
        MiraLogger.info("mira/pm", "preload " + pkg + ": plugins are not supported");
    }

    public void installPackage(File apk) {
        MiraLogger.info("mira/pm", "install " + apk + ": plugins are not supported");
    }

    public void deletePackage(String pkg) {
        MiraLogger.info("mira/pm", "delete " + pkg + ": nothing installed");
    }
}
