/*
 * Table and column names shared by the entity and its queries; parent id 0 marks provinces.
 */
package com.bytedance.minddance.android.ui.address.database

object AddressTableConstants {
    const val ADDRESS_DB_NAME = "address"
    const val ADDRESS_TAB_ID = "id"
    const val ADDRESS_TAB_PARENT_ID = "parent_id"
    const val ADDRESS_TAB_NAME = "name"
    const val ADDRESS_PROVINCE_PARENT = 0

}
