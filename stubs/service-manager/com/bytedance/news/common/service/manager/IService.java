// Stand-in for the service-manager SDK: marker of a service interface that ServiceManager hands out.
package com.bytedance.news.common.service.manager;

public interface IService {
}
