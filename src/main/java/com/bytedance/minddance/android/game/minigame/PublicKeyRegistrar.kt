/*
 * Picks one of two fixed base64 key strings according to AppConfigDelegate.isUseBoe() and passes
 * it to n.a.
 */
package com.bytedance.minddance.android.game.minigame

import com.dallaren.android.appcontext.AppConfigDelegate
import com.tt.xs.miniapp.util.n

object PublicKeyRegistrar {
    /**
     * 向MiniApp注册公钥，BOE环境与线上环境使用不同的公钥
     **/
    fun registerPublicKey() {
        if (AppConfigDelegate.isUseBoe()) {
            n.a("MIGeMA0GCSqGSIb3DQEBAQUAA4GMADCBiAKBgH4mS+lHbZmfMCOGQdoHPa7IrFo3ggvao7y+NUkKQJxIqeYG9bOI30AHXXzkTPSF8QH32k0adMZbey7QvTy5cBpOeO/gR9P/uus9BbKeu5GxhdZefEaiTlnzy+kKTJk2SIVhAy0FiG1nb3QE3YHMsrEf63lJrRmj4x7HGSoaN5onAgMBAAE=")
        } else {
            // This string has embedded \n line breaks every 64 characters, unlike the single-line
            // string above, so n.a receives differently formatted input in each branch.
            n.a("MIGeMA0GCSqGSIb3DQEBAQUAA4GMADCBiAKBgFxuzs6D5h9FYCLVC1DU9RM36Y5+\nzgp3l5wAWBKy9A1NUYFueeQMOv8k9K1DdNCjgBQ513Ty4NF3EQiUZToCdWXuggzO\nx999PYPx77C/8S6qDPKFj2d715tIgArbKgNEYPsGCueVDyZw4/wIenq/Labuumwm\n9i+NTsyeEhjbb9tLAgMBAAE=")
        }
    }
}
