/*
 * Forwards IMall calls to an implementation looked up once on first use; a null lookup throws
 * there.
 */
package com.bytedance.minddance.android.er.mall.api

import com.bytedance.news.common.service.manager.a.a

object MallDelegator: IMall {

  private val delegate = a.a(IMall::class)!! as IMall

  override fun onFreshMallDetailActivity() {
    delegate.onFreshMallDetailActivity()
  }
}
