// Stand-in for the Flutter vessel container SDK (not served): event tracking service the host provides.
package com.bytedance.flutter.vessel.host.api.monitor;

public interface IHostTrackService {
}
