// Stand-in for the Flutter vessel container SDK (not served): video service the host provides.
package com.bytedance.flutter.vessel.host.api.video;

public interface IHostVideoService {
}
