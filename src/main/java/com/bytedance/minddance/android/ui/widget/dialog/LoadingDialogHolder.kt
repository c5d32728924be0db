/*
 * Holds one app-wide loading dialog reference; setting replaces the old one, and clearing drops
 * it.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Dialog

object LoadingDialogHolder {
    private var loadingDialog: Dialog?=null

    fun setLoadingDialog(loadingDialog:Dialog){
        this.loadingDialog = loadingDialog
    }

    fun clearLoadingDialog(){
        loadingDialog = null
    }
}
