// Stand-in for the Flutter vessel container SDK (not served): UI service the host provides.
package com.bytedance.flutter.vessel.host.api;

public interface IHostUIService {
}
