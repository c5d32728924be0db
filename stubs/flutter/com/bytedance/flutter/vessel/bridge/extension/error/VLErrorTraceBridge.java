// Stand-in for the Flutter vessel container SDK (not served): bridge group "ErrorTrace": error traces of a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.extension.error;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLErrorTraceBridge extends BridgeMethods.ComposeMethod {
}
