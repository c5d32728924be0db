/*
 * Room database holding only the Address entity, at schema version 1.
 */
package com.bytedance.minddance.android.ui.address.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Address::class], version = 1)
abstract class AddressDatabase : RoomDatabase() {

    abstract fun addressDao(): AddressDao
}
