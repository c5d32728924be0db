/*
 * Polls a message channel every 3 seconds, starting at once, and feeds each reply into the shared
 * SignalMessageHandler while reporting connect and break events to its callback. start does
 * nothing while active, and stop disposes the interval and resets active and pollingStarted, so a
 * later start reports connected again. The cursor comes from the handler's last message id, or "0"
 * when it has none, so the position is shared with whatever else feeds that handler.
 */
package com.bytedance.minddance.android.live.home.events

import android.annotation.SuppressLint
import com.bytedance.ex.api.client.Remote
import com.bytedance.ex.channel_v1_get_msgs.proto.Pb_ChannelV1GetMsgs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class PollingMessageProvider(val responseHandler: SignalMessageHandler) : BaseMessageProvider() {
    private var pollDisposable: Disposable? = null
    /**
     * Set by the first successful reply after start, so onProviderConnected fires at most once per
     * start.
     */
    private var pollingStarted: Boolean = false

    fun start(sid: String, groupId: String, msgChannelId: String, urls: List<String>) {
        if (PatchProxy.proxy(arrayOf(sid, groupId, msgChannelId, urls), this,
                        patchRedirect, false, 6841).isSupported) {
            return
        }
        // Repeated starts from LiveMessageManager therefore never create a second interval.
        if (active) {
            return
        }
        active = true
        if (pollDisposable != null) {
            pollDisposable!!.dispose()
        }
        // Ticks come at 0 s, 3 s, 6 s and so on. The error consumer only sees failures of the
        // interval itself, not of single requests.
        pollDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribe({ aLong -> pollChannel(msgChannelId) }, Consumer<Throwable> { e ->
                    LogDelegator.d(TAG, "start poling failed with exception: " + e.message)
                    if (callback != null) {
                        callback!!.onProviderBreak(this@PollingMessageProvider)
                    }
                })
    }

    /**
     * Each tick sends a request whether or not the previous one has replied.
     */
    private fun pollChannel(msg_channel_id: String) {
        if (PatchProxy.proxy(arrayOf<Any>(msg_channel_id), this,
                        patchRedirect, false, 6842).isSupported) {
            return
        }
        val request = Pb_ChannelV1GetMsgs.ChannelV1GetMsgsRequest()
        request.channelId = msg_channel_id
        request.lastMsgId = responseHandler.getLastMsgId() ?: "0"
        Remote.channelV1GetMsgs(request).subscribeOn(PrekScheduler.io()).subscribe({ channelV1GetMsgsResponse ->
            if (!pollingStarted) {
                if (callback != null) {
                    callback!!.onProviderConnected(this@PollingMessageProvider)
                }
                pollingStarted = true
            }
            if (channelV1GetMsgsResponse != null) {
                responseHandler.handlePbResponse(channelV1GetMsgsResponse)
            }
        }, Consumer<Throwable> { throwable ->
            if (callback != null) {
                // Each failed request reports a break, but active stays true and the interval
                // keeps ticking.
                callback!!.onProviderBreak(this@PollingMessageProvider)
            }
        })
    }

    /**
     * Resetting pollingStarted makes the next start report connected again on its first reply.
     */
    fun stop() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6843).isSupported) {
            return
        }
        if (pollDisposable != null) {
            pollDisposable!!.dispose()
        }
        LogDelegator.d(TAG, "repeatDisposable now poling is end")
        active = false
        pollingStarted = false
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
        private val TAG = "WsChannelMessageProvider"
    }

}
