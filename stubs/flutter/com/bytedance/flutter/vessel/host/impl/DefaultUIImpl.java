// Stand-in for the Flutter vessel container SDK (not served): default UI service.
package com.bytedance.flutter.vessel.host.impl;

import com.bytedance.flutter.vessel.host.api.IHostUIService;

public class DefaultUIImpl implements IHostUIService {
}
