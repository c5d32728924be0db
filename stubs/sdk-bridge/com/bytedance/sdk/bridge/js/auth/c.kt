// Stand-in for the JS bridge SDK: holds the app's trusted-domain provider.
package com.bytedance.sdk.bridge.js.auth

class c {
    companion object a {
        @Volatile
        var provider: DomainProvider? = null

        fun a(provider: DomainProvider) {
            this.provider = provider
        }
    }
}
