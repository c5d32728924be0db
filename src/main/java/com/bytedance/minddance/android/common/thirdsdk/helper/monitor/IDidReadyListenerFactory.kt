/*
 * Service contract whose single method returns a DidReadyListener.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import com.bytedance.news.common.service.manager.IService

interface IDidReadyListenerFactory : IService {
    fun getDidReadyListener(): DidReadyListener
}
