// Stand-in for the mira plugin framework (not served): where an installed plugin's apk lives.
package com.bytedance.mira.helper;

import com.bytedance.mira.MiraManager;

import java.io.File;

public final class PluginDirHelper {
    public static String getSourceFilePath(String packageName, int version) {
        File root = new File(MiraManager.getContext().getFilesDir(), "plugins");
        return new File(new File(new File(root, packageName), "version-" + version), "source.apk").getAbsolutePath();
    }
}
