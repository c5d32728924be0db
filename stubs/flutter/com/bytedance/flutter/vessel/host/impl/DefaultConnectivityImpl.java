// Stand-in for the Flutter vessel container SDK (not served): default connectivity service.
package com.bytedance.flutter.vessel.host.impl;

import android.content.Context;

import com.bytedance.flutter.vessel.host.api.device.IHostConnectivityService;

public class DefaultConnectivityImpl implements IHostConnectivityService {
    private final Context context;

    public DefaultConnectivityImpl(Context context) {
        this.context = context;
    }
}
