package com.bytedance.minddance.android.common.utils.retrofit.response

import com.bytedance.retrofit2.f

/**
 * Supplies the converter factory used for bodies that are not JSON (for example protobuf).
 */
interface ConverterFactoryProvider {
    fun getConverterFactory(): f.a?
}
