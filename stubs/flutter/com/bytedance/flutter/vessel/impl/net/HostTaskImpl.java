// Stand-in for the Flutter vessel container SDK (not served): download/upload task service.
package com.bytedance.flutter.vessel.impl.net;

import android.content.Context;

import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;

public class HostTaskImpl implements IHostTaskService {
    private final Context context;

    public HostTaskImpl(Context context) {
        this.context = context;
    }
}
