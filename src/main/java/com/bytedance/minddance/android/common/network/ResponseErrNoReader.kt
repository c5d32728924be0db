/*
 * Reads an errNo value from any response object by reflection, falling back to 0.
 */
package com.bytedance.minddance.android.common.network

import com.bytedance.common.utility.reflect.Reflect

object ResponseErrNoReader {
    /**
     * Any exception, such as a null from Reflect.on, a failed lookup or a failed Int cast, yields
     * 0. A result of 0 therefore cannot be told apart from a real errNo of 0.
     */
    fun <T> getErrNo(response: T) = try {
        val clazz = Reflect.on(response)!!
        clazz.a("errNo", Int::class.java) as Int
    } catch (e: Exception) {
        0
    }
}
