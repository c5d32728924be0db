/*
 * Supplies the server device ID from app config as a function object; the result may be null.
 */
package com.bytedance.minddance.android.game.report

import com.dallaren.android.appcontext.AppConfigDelegate

internal object ServerDeviceIdProvider : () -> String? {
    override fun invoke(): String? = AppConfigDelegate.getServerDeviceId()
}
