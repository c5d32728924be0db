/*
 * Callback that receives the updated address, name, tel and id, and may throw JSONException.
 */
package com.bytedance.minddance.android.er.mine.api

import org.json.JSONException

interface MineInfoObserver {

  @Throws(JSONException::class)
  fun onUserInfoChanged(address: String, name: String, tel: String, id: String)

}
