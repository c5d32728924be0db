/*
 * Receives Fresco's prefetch callbacks and ignores all four, so a prefetch's result, including a
 * failure, never changes the home state.
 */
package com.bytedance.minddance.android.home.controller

import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber

class PreloadImageListener : DataSubscriber<Void> {

    override fun onProgressUpdate(dataSource: DataSource<Void>) {
    }

    override fun onCancellation(dataSource: DataSource<Void>) {
    }

    override fun onNewResult(dataSource: DataSource<Void>) {
    }

    override fun onFailure(dataSource: DataSource<Void>) {
    }

}
