// Stand-in for the Flutter vessel container SDK (not served): location service (no location device here).
package com.bytedance.flutter.vessel.impl;

import com.bytedance.flutter.vessel.host.api.device.IHostLocationService;

public class HostLocationImpl implements IHostLocationService {
}
