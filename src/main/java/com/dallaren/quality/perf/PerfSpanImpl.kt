/*
 * Default span implementation that stores its labels and measures wall-clock milliseconds from
 * start() to each getElapsedTime() call. Every method except getBusinessType and getCommonParams
 * first asks the Robust PatchProxy, passing the companion's shared patchRedirect, and uses the
 * proxy's result when isSupported. Otherwise the method runs its plain logic. Instances come only
 * from the companion create, because the constructor is private.
 */
package com.dallaren.quality.perf

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PerfSpanImpl private constructor(
    private val businessType: String,
    private val majorScene: String,
    private val minorScene: String,
    private var commonParams: Map<String, Any?>?,
) :
    PerfSpan {
    /**
     * Null until start() runs, and each later start() overwrites it.
     */
    private var startTime: Long? = null

    override fun getBusinessType(): String {
        return businessType
    }

    override fun getScene(): String {
        val patchRedirect_getScene = patchRedirect
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect_getScene,
            false,
            14566
        )
        // Without a patch, the two scenes are joined with a dot, so "feed" and "load" give
        // "feed.load".
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else {
            "$majorScene.$minorScene"
        }
    }

    override fun getCommonParams(): Map<String, Any?>? = commonParams

    override fun start() {
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                14564
            ).isSupported
        ) {
            startTime = System.currentTimeMillis()
        }
    }

    override fun getElapsedTime(): Long {
        val patchRedirect_getElapsedTime = patchRedirect
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect_getElapsedTime,
            false,
            14565
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Long
        } else {
            // Copied to a local so the null check smart-casts. A span started at 1000 and read at
            // 1250 gives 250, and a span that was never started gives 0.
            val startedAt = startTime
            if (startedAt != null) {
                System.currentTimeMillis() - startedAt
            } else {
                0L
            }
        }
    }

    /**
     * The companion is named Builder, and its patchRedirect is the one every instance method
     * reads, so one assignment affects all spans.
     */
    companion object Builder {
        // Robust hot-patch redirect
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        fun create(
            businessType: String,
            majorScene: String,
            minorScene: String,
            commonParams: Map<String, Any?>?,
        ): PerfSpanImpl {
            val patchRedirect_create = patchRedirect
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(businessType, majorScene, minorScene, commonParams) as Array<Any?>,
                this,
                patchRedirect_create,
                false,
                14567
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as PerfSpanImpl
            } else {
                PerfSpanImpl(businessType, majorScene, minorScene, commonParams)
            }
        }
    }
}
