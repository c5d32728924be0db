/*
 * Keeps top-level mutable state: a public last-submit string and a private nullable string pair.
 */
package com.bytedance.minddance.android.live.vm

var lastSubmit = ""
private var pair: Pair<String, String>? = null
