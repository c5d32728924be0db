// Stand-in for the Flutter vessel container SDK (not served): default storage service.
package com.bytedance.flutter.vessel.host.impl;

import com.bytedance.flutter.vessel.host.api.IHostStorageService;

public class DefaultStorageImpl implements IHostStorageService {
}
