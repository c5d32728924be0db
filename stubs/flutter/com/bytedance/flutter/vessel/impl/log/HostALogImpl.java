// Stand-in for the Flutter vessel container SDK (not served): log service.
package com.bytedance.flutter.vessel.impl.log;

import com.bytedance.flutter.vessel.host.api.IHostAlogService;

public class HostALogImpl implements IHostAlogService {
}
