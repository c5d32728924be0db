/*
 * Forwards every ILog call to an implementation that is looked up once, when the object is
 * initialized. Each method first gives a PatchProxy hook the chance to take over. The guard
 * receives the call's arguments, and if the result reports isSupported, the method returns at once
 * without calling the delegate. Otherwise the same tag, message, throwable and arguments go to the
 * delegate unchanged, so LogDelegator adds no formatting or filtering of its own. The only state
 * is the delegate and the shared hook field.
 */
package com.dallaren.android.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LogDelegator : ILog {

    /**
     * A public static field that every PatchProxy guard in this object reads. While it stays null,
     * no replacement applies and each method forwards to the delegate as usual.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Resolved during object initialization. If the lookup returns null, the !! throws
     * NullPointerException, so LogDelegator cannot be initialized and the first access to it
     * fails.
     */
    private val delegate: ILog = com.bytedance.news.common.service.manager.a.a.a(ILog::class)!!

    override fun d(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12760
            ).isSupported
        ) {
            return
        }
        delegate.d(tag, msg)
    }

    /**
     * The vararg array goes into the guard as a single element. It is then spread back with * so
     * the delegate receives the arguments one by one rather than as one nested array.
     */
    override fun d(tag: String, msg: String, vararg args: Any?) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12761
            ).isSupported
        ) {
            return
        }
        delegate.d(tag, msg, *args)
    }

    override fun e(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12762
            ).isSupported
        ) {
            return
        }
        delegate.e(tag, msg)
    }

    override fun e(
        tag: String,
        e: Throwable?,
        msg: String,
        vararg args: Any?
    ) {
        // Arguments go on in the delegate's error overload order: tag, throwable, message, then
        // the spread arguments. A null throwable is forwarded as null.
        if (PatchProxy.proxy(
                arrayOf(tag, e, msg, args),
                this,
                changeQuickRedirect,
                false,
                12763
            ).isSupported
        ) {
            return
        }
        delegate.e(tag, e, msg, *args)
    }

    override fun i(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12764
            ).isSupported
        ) {
            return
        }
        delegate.i(tag, msg)
    }

    override fun i(tag: String, msg: String, vararg args: Any) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12765
            ).isSupported
        ) {
            return
        }
        delegate.i(tag, msg, *args)
    }

    override fun v(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12766
            ).isSupported
        ) {
            return
        }
        delegate.v(tag, msg)
    }

    override fun v(tag: String, msg: String, vararg args: Any) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12767
            ).isSupported
        ) {
            return
        }
        delegate.v(tag, msg, *args)
    }

    override fun w(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg),
                this,
                changeQuickRedirect,
                false,
                12768
            ).isSupported
        ) {
            return
        }
        delegate.w(tag, msg)
    }

    override fun w(tag: String, msg: String, vararg args: Any) {
        if (PatchProxy.proxy(
                arrayOf(tag, msg, args),
                this,
                changeQuickRedirect,
                false,
                12769
            ).isSupported
        ) {
            return
        }
        delegate.w(tag, msg, *args)
    }
}
