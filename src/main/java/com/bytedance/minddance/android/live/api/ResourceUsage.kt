/*
 * Gson model of server replay usage; a key missing from the JSON leaves its field at 0.
 */
package com.bytedance.minddance.android.live.api

import com.google.gson.annotations.SerializedName

class ResourceUsage {
  @SerializedName("binding_total_count")
  val bindingTotalCount: Int = 0
  @SerializedName("resource_total_duration")
  val resourceTotalDuration: Long = 0
}
