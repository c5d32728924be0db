// Stand-in for the service-manager SDK: told once when a service is first created.
package com.bytedance.news.common.service.manager;

public interface ServiceListener<T> {
    void onServiceReady(T service);
}
