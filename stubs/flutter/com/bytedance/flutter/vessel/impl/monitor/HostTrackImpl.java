// Stand-in for the Flutter vessel container SDK (not served): event tracking service.
package com.bytedance.flutter.vessel.impl.monitor;

import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;

public class HostTrackImpl implements IHostTrackService {
}
