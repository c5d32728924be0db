/*
 * A single-method callback that is handed a did string through onDidReady.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

interface DidReadyListener {
    fun onDidReady(did: String)
}
