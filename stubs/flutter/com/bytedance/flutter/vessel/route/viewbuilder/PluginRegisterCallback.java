// Stand-in for the Flutter vessel container SDK (not served): registers plugins on a new engine.
package com.bytedance.flutter.vessel.route.viewbuilder;

import io.flutter.plugin.common.PluginRegistry;

public interface PluginRegisterCallback {
    void onPluginRegister(PluginRegistry pluginRegistry);
}
