// Stand-in for the Flutter vessel container SDK (not served): network service the host provides.
package com.bytedance.flutter.vessel.host.api.network;

public interface IHostNetworkService {
}
