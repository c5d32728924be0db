// Stand-in for the Flutter vessel container SDK (not served): monitor service the host provides.
package com.bytedance.flutter.vessel.host.api.monitor;

public interface IHostMonitorService {
}
