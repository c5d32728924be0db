/*
 * A singleton that forwards all IMineModule calls to a.a's result, and a null result throws on
 * first access.
 */
package com.bytedance.minddance.android.service.browser.bridge

object MineModuleService : IMineModule by com.bytedance.news.common.service.manager.a.a(IMineModule::class)!!
