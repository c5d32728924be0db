/*
 * Holds one plugin APK file together with its package name, version and priority; the
 * package-private constructor limits creation to this package.
 */
package com.bytedance.mira.plugin;

import java.io.File;

public class PluginApk {

    public int version;

    public String packageName;

    public File apkFile;

    public int priority;

    PluginApk() {

    }

    @Override
    public String toString() {
        return "PluginApk{"
                + "pkg=" + packageName
                + ", ver=" + version
                + ", path=" + apkFile
                + ", priority=" + priority
                + '}';
    }
}
