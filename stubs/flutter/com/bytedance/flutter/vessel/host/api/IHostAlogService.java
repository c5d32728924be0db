// Stand-in for the Flutter vessel container SDK (not served): log service the host provides.
package com.bytedance.flutter.vessel.host.api;

public interface IHostAlogService {
}
