// Stand-in for the JS bridge SDK: names the page's parameter a bridge method argument takes; called as (a) and (value).
package com.bytedance.sdk.bridge.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class BridgeParam(val a: String = "", val value: String = "")
