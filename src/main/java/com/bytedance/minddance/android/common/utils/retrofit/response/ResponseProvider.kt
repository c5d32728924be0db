/*
 * Lets an implementer supply a converter factory provider, or null.
 */
package com.bytedance.minddance.android.common.utils.retrofit.response

interface ResponseProvider {
    fun getFactoryProvider(): ConverterFactoryProvider?
}
