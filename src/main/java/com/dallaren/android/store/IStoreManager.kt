/*
 * Declares the service that receives an Android Context to prepare the store backend.
 */
package com.dallaren.android.store

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IStoreManager : IService {
    fun init(context: Context)
}
