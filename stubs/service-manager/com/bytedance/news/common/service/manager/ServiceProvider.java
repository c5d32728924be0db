// Stand-in for the service-manager SDK: a factory registered with ServiceManager.registerFactory.
package com.bytedance.news.common.service.manager;

public interface ServiceProvider<T> {
    T create();
}
