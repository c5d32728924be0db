/*
 * Fetches a raw string body from any URL the caller passes, with query parameters.
 */
package com.bytedance.minddance.android.home

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url
import io.reactivex.Observable

interface LarkHttpApi {
    /**
     * With encoded = true the map's keys and values go into the URL as given, so callers must
     * escape them first.
     */
    @GET
    fun getBody(@Url url: String, @QueryMap(encoded = true) params: Map<String, String>): Observable<String>
}
