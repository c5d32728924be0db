// Stand-in for the JS bridge SDK: the hosts whose pages may make protected calls.
package com.bytedance.sdk.bridge.js.auth

interface DomainProvider {
    fun getDomains(): List<String>
}
