// Stand-in for the AppLog SDK: its implementation of the applog middleware service (no members are called).
package com.ss.android.common.applog;

import com.service.middleware.applog.ApplogService;

public class ApplogServiceImpl implements ApplogService {
}
