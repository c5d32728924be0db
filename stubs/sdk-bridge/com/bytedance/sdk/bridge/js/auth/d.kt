// Stand-in for the JS bridge SDK: the chain of auth checkers; a call is allowed when a checker allows it
// and none refused it before.
package com.bytedance.sdk.bridge.js.auth

class d {
    private val checkers = ArrayList<AuthChecker>()

    @Synchronized
    fun a(checker: AuthChecker): d {
        if (!checkers.contains(checker)) checkers.add(checker)
        return this
    }

    @Synchronized
    fun check(url: String?, name: String, privilege: String): Boolean {
        for (checker in checkers) {
            when (checker.check(url, name, privilege)) {
                true -> return true
                false -> return false
                null -> {}
            }
        }
        return false
    }

    companion object {
        private val instance = d()

        @JvmStatic
        fun a(): d = instance
    }
}
