/*
 * Service interface exposing two nullable integer size limits for callers to query.
 */
package com.dallaren.android.ef.resourcemanager

import com.bytedance.news.common.service.manager.IService

interface IResourceConfig : IService {
    fun getResourceMaxSize(): Int?
    fun getLegoMaxSize(): Int?
}
