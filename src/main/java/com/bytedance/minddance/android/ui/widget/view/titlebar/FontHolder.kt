/*
 * Shared singleton that fetches the IFont service through a service-manager lookup, possibly null.
 */
package com.bytedance.minddance.android.ui.widget.view.titlebar

object FontHolder {
  @JvmField
  val instance: FontHolder = this

  fun getFont(): IFont? {
    return com.bytedance.news.common.service.manager.a.a.a(IFont::class)
  }
}
