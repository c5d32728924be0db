/*
 * Gson type token carrying the generic List<AddressNode> type for parsing.
 */
package com.bytedance.minddance.android.ui.address

import com.google.gson.reflect.TypeToken

class AddressListTypeToken : TypeToken<List<AddressNode>>() {
}
