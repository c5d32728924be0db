// Stand-in for the Flutter vessel container SDK (not served): bridge group "Settings": settings for a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.settings;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLSettingsBridge extends BridgeMethods.ComposeMethod {
}
