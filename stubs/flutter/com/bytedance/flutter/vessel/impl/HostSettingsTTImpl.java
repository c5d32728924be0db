// Stand-in for the Flutter vessel container SDK (not served): settings service.
package com.bytedance.flutter.vessel.impl;

import com.bytedance.flutter.vessel.host.api.IHostSettingsService;

public class HostSettingsTTImpl implements IHostSettingsService {
}
