/*
 * Room entity for one address row: id is the primary key, parentId points to the row one level up
 * (0 for provinces), and name is the display text. The class is open with defaults on every
 * parameter, which gives the no-argument constructor that Province, City, County and Street call.
 */
package com.bytedance.minddance.android.ui.address.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_TAB_ID
import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_TAB_NAME
import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_TAB_PARENT_ID

import kotlin.jvm.JvmField

@Entity
open class Address(
    @PrimaryKey
    @ColumnInfo(name = ADDRESS_TAB_ID)
    @JvmField
    var id: Int? = 0,
    @ColumnInfo(name = ADDRESS_TAB_PARENT_ID)
    @JvmField
    var parentId: Int? = 0,
    @ColumnInfo(name = ADDRESS_TAB_NAME)
    @JvmField
    var name: String? = "") {

    override fun toString(): String {
        return "Address(id=$id, parentId=$parentId, name=$name)"
    }
}
