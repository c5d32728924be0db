package com.ss.android.ex.ui.mvrx.interfaces

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * The app's MvRx settings: whether view models log their state changes, and the app context.
 */
interface IMvRxConfig : IService {
    fun isDebug(): Boolean

    fun getContext(): Context
}
