// Stand-in for the service-manager SDK: a generated "<interface>__ServiceProxy" that builds the service.
package com.bytedance.news.common.service.manager;

public interface IServiceProxy<T> {
    T newInstance();
}
