/*
 * A singleton that forwards all ILiveModule calls to a.a's result, and a null result throws on
 * first access.
 */
package com.bytedance.minddance.android.service.browser.bridge

object LiveModuleDelegate : ILiveModule by com.bytedance.news.common.service.manager.a.a(ILiveModule::class)!!
