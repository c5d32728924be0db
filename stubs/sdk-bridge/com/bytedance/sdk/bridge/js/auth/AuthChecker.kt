// Stand-in for the JS bridge SDK: decides whether a page at a URL may make a non-public call.
package com.bytedance.sdk.bridge.js.auth

interface AuthChecker {
    /** true: allowed; false: refused; null: no opinion. */
    fun check(url: String?, name: String, privilege: String): Boolean?
}
