/*
 * Singleton forwarding every ICDNUrlConvertUtils call to the instance a.a returns.
 */
package com.selrirex.android.network.api

import com.bytedance.news.common.service.manager.a.a

object CDNUrlConvertUtilsDel:ICDNUrlConvertUtils by a.a(ICDNUrlConvertUtils::class)!!
