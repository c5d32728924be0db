/*
 * Gson model of one node in the nested address JSON; children holds the next level down, and
 * fields are read-only outside the class.
 */
package com.bytedance.minddance.android.ui.address

import com.google.gson.annotations.SerializedName

class AddressNode {
    @SerializedName("id")
    var id: Int? = 0
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("children")
    var children: List<AddressNode>? = null
        private set

}
