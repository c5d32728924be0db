/*
 * Single entry point for creating spans: createSpan first hands its arguments to the Robust
 * PatchProxy with this factory's redirect. Only when that result is not supported does it build a
 * PerfSpanImpl through the companion create, which makes the same check with its own redirect.
 */
package com.dallaren.quality.perf

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PerfSpanFactory {
    // Robust hot-patch redirect
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun createSpan(
        businessType: String,
        majorScene: String,
        minorScene: String,
        commonParams: Map<String, Any?>?,
    ): PerfSpan {
        val patchRedirect_createSpan = patchRedirect
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(
                businessType,
                majorScene,
                minorScene,
                commonParams
            ) as Array<Any?>,
            this,
            patchRedirect_createSpan,
            false,
            14569
        )
        // A supported proxy result is cast unchecked to PerfSpan.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as PerfSpan
        } else {
            PerfSpanImpl.Builder.create(businessType, majorScene, minorScene, commonParams)
        }
    }
}
