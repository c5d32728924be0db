// Stand-in for the Flutter vessel container SDK (not served): storage service the host provides.
package com.bytedance.flutter.vessel.host.api;

public interface IHostStorageService {
}
