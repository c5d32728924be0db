// Stand-in for the Flutter vessel container SDK (not served): video views for Flutter pages; the video engine is a stand-in, so no view type is registered.
package com.bytedance.flutter.vessel.component.video;

import io.flutter.plugin.common.PluginRegistry;

public class VLVideoBridge {
    public static void registerWith(PluginRegistry.Registrar registrar) {
    }
}
