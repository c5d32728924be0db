// Stand-in for the Flutter vessel container SDK (not served): download/upload task service the host provides.
package com.bytedance.flutter.vessel.host.api.network;

public interface IHostTaskService {
}
