/*
 * Supplies resource size limits through IResourceConfig by reading ErSettingsDelegate on every
 * property access, with no caching. A null from settings is passed through unchanged, and getInst
 * hands out the singleton.
 */
package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.er.platform.api.ErSettingsDelegate
import com.bytedance.minddance.android.resourcemanager.IResourceConfig
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ResourceConfigImpl : IResourceConfig {

    override val resourceMaxSize: Int?
        get() = ErSettingsDelegate.getResourceMaxSize()

    override val legoMaxSize: Int?
        get() = ErSettingsDelegate.getLegoMaxSize()

    @JvmStatic
    @ServiceImplFactory
    fun getInst() = this
}
