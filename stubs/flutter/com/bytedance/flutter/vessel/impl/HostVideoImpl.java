// Stand-in for the Flutter vessel container SDK (not served): video service.
package com.bytedance.flutter.vessel.impl;

import com.bytedance.flutter.vessel.host.api.video.IHostVideoService;

public class HostVideoImpl implements IHostVideoService {
}
