/*
 * Singleton that exposes the IEnvManager environment switches to the service framework. The
 * getters report the BOE and PPE flags held by DebugUtils.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.melbelor.android.edu.env.api.IEnvManager
import kotlin.jvm.JvmStatic

object ErEnvManager: IEnvManager {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErEnvManager = this

    override fun saveAdminUseBoe(useBoe: Boolean, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {

    }

    override fun saveAdminUsePPE(usePPE: Boolean, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {

    }

    override fun getAdminUseBoe(): Boolean {
        // DebugUtils is read on every call and nothing is cached here, so a change made through
        // DebugUtils shows up on the next read.
        return DebugUtils.isBoeEnabled()
    }

    override fun getAdminUsePPE(): Boolean {
        return DebugUtils.isPpeEnabled()
    }

    override fun getAdminBoeHeader(): String {
        return ""
    }

    override fun saveAdminBoeHeader(header: String) {
    }
}
