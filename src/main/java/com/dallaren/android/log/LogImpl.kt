/*
 * Implements ILog by sending each call to a matching HomeDataHelper method, behind a PatchProxy
 * guard. When the guard reports isSupported, the method returns without logging anything. Plain
 * two-argument calls map one to one: v to logVerbose, i to logInfo, d to logDebug, w to logWarn
 * and e to logError. The overloads with extra arguments go to the WithArgs variants, or to
 * logErrorWithThrowable for errors. No state is held beyond the shared patch hook.
 */
package com.dallaren.android.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LogImpl : ILog {
    companion object {
        /**
         * Kept in the companion, so one static field serves all LogImpl instances. It starts null,
         * and while it is null every guard falls through to HomeDataHelper.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun v(tag: String, msg: String) {
        // Each method passes PatchProxy its arguments, this instance, the hook and a constant of
        // its own. A true isSupported means the replacement handled the call, so the body below is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12770
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logVerbose(tag, msg)
    }

    override fun v(tag: String, msg: String, vararg args: Any) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12771
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logVerboseWithArgs(tag, msg)
    }

    override fun i(tag: String, msg: String, vararg args: Any) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12772
            ).isSupported
        ) {
            return
        }
        // args reaches logInfoWithArgs as one array value, without the spread operator.
        HomeDataHelper.logInfoWithArgs(tag, msg, args)
    }

    override fun i(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12773
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logInfo(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12774
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logDebug(tag, msg)
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12775
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logDebugWithArgs(tag, msg, args)
    }

    override fun w(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12776
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logWarn(tag, msg)
    }

    override fun w(tag: String, msg: String, vararg args: Any) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12777
            ).isSupported
        ) {
            return
        }
        HomeDataHelper.logWarnWithArgs(tag, msg, args)
    }

    override fun e(
        tag: String,
        t: Throwable?,
        msg: String,
        vararg args: Any?
    ) {
        if (PatchProxy.proxy(
                arrayOf(tag, t, msg, args),
                this,
                changeQuickRedirect,
                false,
                12778
            ).isSupported
        ) {
            return
        }
        // The throwable is passed through as given, including null, together with tag and message.
        HomeDataHelper.logErrorWithThrowable(tag, t, msg)
    }

    override fun e(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12779
            ).isSupported
        ) {
            return
        }
        // The two-argument error call reaches logError with no throwable. Passing one is only
        // possible through the four-argument overload above.
        HomeDataHelper.logError(tag, msg)
    }
}
