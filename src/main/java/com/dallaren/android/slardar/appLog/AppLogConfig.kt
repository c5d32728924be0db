/*
 * Holds one global tag string that starts empty and can be reassigned only from inside this
 * object.
 */
package com.dallaren.android.slardar.appLog

object AppLogConfig {
    @JvmStatic var tag : String = ""
        private set
}
