// Stand-in for the JS bridge SDK: marks a bridge method; called as (a, b, c) and as (value, privilege, sync).
package com.bytedance.sdk.bridge.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BridgeMethod(
    val a: String = "",
    val b: String = "public",
    val c: String = "ASYNC",
    val value: String = "",
    val privilege: String = "",
    val sync: String = ""
)
