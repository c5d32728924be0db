package com.bytedance.minddance.android.live.home.wsconfig

import com.bytedance.sdk.account.utils.Md5Utils
import com.ss.android.common.applog.t

object AccessKeyProvider {

    /** Lower-case MD5 of the app credentials, the server device id and the salt. */
    fun getAccessKey(): String {
        // The three inputs are joined with no separator, and the hex digest is lower-cased.
        return Md5Utils.md5("360YOUR_APP_KEY${t.b()}YOUR_SALT").toLowerCase()
    }

}
