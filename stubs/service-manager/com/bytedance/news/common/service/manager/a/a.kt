// Stand-in for the service-manager SDK: the obfuscated Kotlin getters (a.a.a, a.a_2.a, a.a and manager.a.a), answered by ServiceManager.
package com.bytedance.news.common.service.manager.a

import com.bytedance.news.common.service.manager.Services
import kotlin.reflect.KClass

object a {
    @JvmStatic
    fun <T : Any> a(clazz: KClass<T>): T? = Services.get(clazz.java)
}

object a_2 {
    @JvmStatic
    fun <T : Any> a(clazz: KClass<T>): T? = Services.get(clazz.java)
}

fun <T : Any> a(clazz: KClass<T>): T? = Services.get(clazz.java)
