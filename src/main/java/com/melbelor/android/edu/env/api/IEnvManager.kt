/*
 * Admin environment settings: two boolean flags, each read by a getter and saved with optional
 * success and failure callbacks, plus a header string saved without callbacks.
 */
package com.melbelor.android.edu.env.api

import com.bytedance.news.common.service.manager.IService

interface IEnvManager : IService {

    fun getAdminUseBoe(): Boolean

    fun saveAdminUseBoe(boeValue: Boolean, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?)

    fun getAdminUsePPE(): Boolean

    fun saveAdminUsePPE(ppeValue: Boolean, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?)

    fun getAdminBoeHeader(): String

    fun saveAdminBoeHeader(header: String)
}
