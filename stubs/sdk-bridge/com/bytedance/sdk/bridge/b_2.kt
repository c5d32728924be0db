// Stand-in for the JS bridge SDK: its config and builder (debug flag and the d flag the app sets, kept).
package com.bytedance.sdk.bridge

class b_2 private constructor(val debug: Boolean, val flagD: Boolean) {

    class Builder {
        private var debug = false
        private var flagD = false

        fun a(debug: Boolean) = apply { this.debug = debug }

        fun d(flagD: Boolean) = apply { this.flagD = flagD }

        fun a(): b_2 = b_2(debug, flagD)
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
