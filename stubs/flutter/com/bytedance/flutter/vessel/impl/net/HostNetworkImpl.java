// Stand-in for the Flutter vessel container SDK (not served): network service.
package com.bytedance.flutter.vessel.impl.net;

import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;

public class HostNetworkImpl implements IHostNetworkService {
}
