/*
 * Reports the start of an H5 page load as a tracker event, with the path and a millisecond
 * timestamp added to params.
 */
package com.bytedance.minddance.android.service.browser.tracker

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object H5LoadingTracker {
    fun reportStart(path: String?, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(), paramsMet: JSONObject = JSONObject()){
        // With a null path the event is still sent, just without path or ts.
        if(path != null){
            params.put("path", path)
            params.put("ts", System.currentTimeMillis())
        }
        TrackerManagerDelegator.teaTrackEvent("event_start_h5_loading", paramsCat, paramsMet, params)
    }

}
