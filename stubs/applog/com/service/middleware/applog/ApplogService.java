// Stand-in for the applog middleware: the service key the app's lookup binds to the AppLog SDK's implementation
// (nothing in the app calls a member of it).
package com.service.middleware.applog;

import com.bytedance.news.common.service.manager.IService;

public interface ApplogService extends IService {
}
