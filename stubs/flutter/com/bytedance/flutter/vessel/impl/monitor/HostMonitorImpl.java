// Stand-in for the Flutter vessel container SDK (not served): monitor service.
package com.bytedance.flutter.vessel.impl.monitor;

import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;

public class HostMonitorImpl implements IHostMonitorService {
}
