// Stand-in for the Flutter vessel container SDK (not served): the container's monitor plugin; the app's "monitor" channel is MonitorPlugin2, registered by GeneratedPluginRegistrant, so nothing is added here.
package com.bytedance.flutter.vessel.monitor;

import io.flutter.plugin.common.PluginRegistry;

public class MonitorPlugin {
    public static void registerWith(PluginRegistry.Registrar registrar) {
    }
}
