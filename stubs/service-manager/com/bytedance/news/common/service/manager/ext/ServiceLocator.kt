// Stand-in for the service-manager SDK: ServiceLocator as imported from the ext package.
package com.bytedance.news.common.service.manager.ext

typealias ServiceLocator = com.bytedance.news.common.service.manager.ServiceLocator

fun <T : Any> getService(clazz: kotlin.reflect.KClass<T>): T? =
    com.bytedance.news.common.service.manager.Services.get(clazz.java)
