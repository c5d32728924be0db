// Stand-in for the Flutter vessel container SDK (not served): bridge group "Location": location for a Flutter page (no location device here).
package com.bytedance.flutter.vessel.bridge.api.device;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLLocationBridge extends BridgeMethods.ComposeMethod {
}
