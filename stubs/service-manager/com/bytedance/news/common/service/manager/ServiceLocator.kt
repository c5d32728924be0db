// Stand-in for the service-manager SDK: Kotlin ServiceLocator (get / getService), answered by ServiceManager.
package com.bytedance.news.common.service.manager

import kotlin.reflect.KClass

object ServiceLocator {
    @JvmStatic
    operator fun <T : Any> get(clazz: KClass<T>): T? = Services.get(clazz.java)

    @JvmStatic
    fun <T : Any> getService(clazz: KClass<T>): T? = Services.get(clazz.java)

    inline fun <reified T : Any> getService(): T? = Services.get(T::class.java)
}
