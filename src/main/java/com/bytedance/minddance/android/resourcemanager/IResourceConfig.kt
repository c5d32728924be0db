/*
 * An IService contract exposing two nullable maximum-size values.
 */
package com.bytedance.minddance.android.resourcemanager

import com.bytedance.news.common.service.manager.IService

interface IResourceConfig : IService {
    val resourceMaxSize: Int?
    val legoMaxSize: Int?
}
