// Stand-in for the Flutter vessel container SDK (not served): bridge group "Image": images of a Flutter page; they load through the host image service, so no method here.
package com.bytedance.flutter.vessel.component.image;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLImageBridge extends BridgeMethods.ComposeMethod {
}
