// Stand-in for the Flutter vessel container SDK (not served): connectivity service the host provides.
package com.bytedance.flutter.vessel.host.api.device;

public interface IHostConnectivityService {
}
