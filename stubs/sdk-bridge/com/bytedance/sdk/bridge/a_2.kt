// Stand-in for the JS bridge SDK: base of bridge modules; the SDK calls these hooks as the module and its page live.
package com.bytedance.sdk.bridge

open class a_2 {
    /** The page is destroyed. */
    open fun a() {}

    /** The module was registered. */
    open fun b() {}

    /** The module was unregistered. */
    open fun c() {}

    /** The page started. */
    open fun d() {}

    /** The page stopped. */
    open fun e() {}

    /** The page resumed. */
    open fun g() {}

    /** The page paused. */
    open fun h() {}

    /** The page was created. */
    open fun h_() {}

    open fun i() {}

    open fun j() {}
}
