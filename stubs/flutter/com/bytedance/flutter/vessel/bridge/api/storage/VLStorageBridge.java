// Stand-in for the Flutter vessel container SDK (not served): bridge group "Storage": storage for a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.storage;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLStorageBridge extends BridgeMethods.ComposeMethod {
}
