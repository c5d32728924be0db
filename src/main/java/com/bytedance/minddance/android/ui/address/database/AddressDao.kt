/*
 * Room queries over one address table, where each level is found through parent_id. The list
 * queries return rows as the Province, City, County or Street subclass, which share Address's
 * columns, and the Bean queries fetch one row by id. Reads start at parent_id 0 for provinces and
 * go down one level per call.
 */
package com.bytedance.minddance.android.ui.address.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_DB_NAME
import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_PROVINCE_PARENT
import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_TAB_ID
import com.bytedance.minddance.android.ui.address.database.AddressTableConstants.ADDRESS_TAB_PARENT_ID

/**
 * The table name "address" matches the entity's default table name Address, because SQLite table
 * names ignore case.
 */
@Dao
interface AddressDao {

    /**
     * REPLACE overwrites any row with the same id, and the returned list holds the inserted row
     * ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<Address>): List<Long>

    /**
     * 获取所有省份信息
     */
    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_PARENT_ID = $ADDRESS_PROVINCE_PARENT")
    fun getProvinceList(): List<Province>?

    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_ID = :provinceCode")
    fun getProvinceBean(provinceCode: String?): Province?

    /**
     * 获取指定省份下的所有城市信息
     *
     * @param provinceId 所选城市的父id
     */
    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_PARENT_ID = :provinceId")
    fun getCityList(provinceId: Int): List<City>?

    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_ID = :cityCode")
    fun getCityBean(cityCode: String?): City?

    /**
     * 获取所选城市下的所有县信息
     *
     * @param cityId 所选县的父id
     */
    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_PARENT_ID = :cityId")
    fun getCountyList(cityId: Int): List<County>?

    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_ID = :countyCode")
    fun getCountyBean(countyCode: String?): County?

    /**
     * 获取所选县下的所有街道信息
     *
     * @param countyId 所选街道的父id
     */
    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_PARENT_ID = :countyId")
    fun getStreetList(countyId: Int): List<Street>?

    @Query("select * from $ADDRESS_DB_NAME where $ADDRESS_TAB_ID = :streetCode")
    fun getStreetBean(streetCode: String?): Street?
}
