/*
 * Loads a province, city and county tree into the Room address table, and skips the work when the
 * data's MD5 matches the one stored last time. initData picks the source: a passed JSON string, or
 * the bundled location.json asset when nothing has been saved yet. saveAddresses parses the tree
 * with Gson and flattens it into (id, parentId, name) rows. It writes those rows first and only
 * then records the new MD5 in the address_sp settings store.
 */
package com.bytedance.minddance.android.ui.address

import android.content.Context
import androidx.room.TypeConverter
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.GsonUtils2 as JsonUtils
import com.bytedance.minddance.android.ui.address.database.Address
import com.bytedance.minddance.android.ui.address.database.AddressRepository
import com.dallaren.android.appcontext.AppConfigDelegate
import com.bytedance.sdk.account.utils.Md5Utils
import com.ss.android.settings.SettingsStore
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.LinkedList

object AddressReaderHelper {
    /**
     * md5 is the value saved by an earlier import, as passed by AddressRepository.updateAddress. A
     * non-empty dataStr always goes to saveAddresses. With an empty dataStr, a stored md5 means
     * the table is already filled, so the asset is read only on the first import.
     */
    @Throws(Exception::class)
    fun initData(context: Context, md5: String, dataStr: String) {
        if (!android.text.TextUtils.isEmpty(dataStr))  {
            saveAddresses(dataStr, md5)
        } else {
            if (!md5.isNullOrEmpty()) {
                MLogger.logDebug("AddressReaderHelper", "initData no need from asset $md5")
                return
            }
            MLogger.logDebug("AddressReaderHelper", "initData from asset")
            val dataStr = readAsset(context, "location.json")
            saveAddresses(dataStr, md5)
        }
    }

    /**
     * Errors go to the caller, and a null parse result fails on the !! below. Example: province 11
     * with city 1101 and county 110101 becomes rows (11, 0), (1101, 11) and (110101, 1101); parent
     * 0 is what getProvinceList selects.
     */
    @Throws(Exception::class)
    fun saveAddresses(dataStr: String, md5: String) {
        val originMd5 = Md5Utils.md5(dataStr)
        if (originMd5 == md5) {
            MLogger.logDebug("AddressReaderHelper", "initData no need save $md5")
            return
        }
        val provinceNodes = parseAddresses(dataStr)!!
        val provinceList = LinkedList<Address>()
        val cityList = LinkedList<Address>()
        val countyList = LinkedList<Address>()
        provinceNodes.forEach {provinceNode ->
            val provinceAddress = Address(provinceNode.id, 0, provinceNode.name)
            provinceList.add(provinceAddress)
            provinceNode.children?.forEach {cityNode ->
                val cityAddress = Address(cityNode.id, provinceNode.id, cityNode.name)
                cityList.add(cityAddress)
                cityNode.children?.forEach {countyNode ->
                    val countyAddress = Address(countyNode.id, cityNode.id, countyNode.name)
                    countyList.add(countyAddress)
                }
            }
        }
        // Inserts use REPLACE, so a re-import overwrites rows with the same id. The MD5 is stored
        // last, so a throwing insert keeps the old MD5 and the next call imports again.
        val addressDao = AddressRepository.getAddressDao()
        addressDao?.insertAll(provinceList)
        addressDao?.insertAll(cityList)
        addressDao?.insertAll(countyList)
        // 保存当前数据的md5信息
        SettingsStore.getNamedInstance(AppConfigDelegate.application, AddressRepository.ADDRESS_FILE_NAME)
            .putString(AddressRepository.ADDRESS_SAVED_MD5, originMd5)
    }

    @TypeConverter
    private fun parseAddresses(s: String): List<AddressNode>? {
        return JsonUtils.fromJsonType(s, AddressListTypeToken().type) as List<AddressNode>?
    }

    private fun readAsset(context: Context, fileName: String?): String {
        val assetManager = context.assets
        try {
            val inputStream = assetManager.open(fileName!!)
            return readStream(inputStream)
        } catch (e: IOException) {
            MLogger.logErrorWithThrowable("AddressReaderHelper", "Exception", e);
        }
        return ""
    }

    /**
     * Lines are joined without separators. An IOException ends reading but keeps the text read so
     * far, and the stream is closed either way.
     */
    private fun readStream(inputStream: InputStream): String {
        val stringBuilder = StringBuilder()
        try {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
        } catch (e: IOException) {
        } finally {
            runCatching { inputStream.close() }
        }
        return stringBuilder.toString()
    }

}
