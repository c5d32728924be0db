/*
 * Implements KeyValueStore on top of a single Keva repo that is chosen once at construction. Each
 * put, get, contains, remove and clear maps onto the matching repo call. The repo is built from
 * the Context only when a Context is supplied and needFromSp is true; in every other case it is
 * opened by name and mode. String reads are adjusted so that callers never receive null.
 */
package com.dallaren.android.store.keva

import android.content.Context
import android.os.Parcelable
import com.bytedance.keva.Keva
import com.dallaren.android.store.KeyValueStore
import java.util.HashMap

class KevaStore(
    name: String, storeMode: Int, context: Context?, needFromSp: Boolean
) : KeyValueStore {

    /**
     * Example: with a non-null Context but needFromSp false, getRepo is still used and the Context
     * is ignored.
     */
    private val repo : Keva =  if(context!=null && needFromSp) Keva.getRepoFromSp(context, name, storeMode) else Keva.getRepo(name, storeMode)

    private val creators: HashMap<String, Parcelable.Creator<*>> = HashMap()

    override fun putString(key: String, value: String) {
        repo.storeString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        repo.storeBoolean(key, value)
    }

    override fun putInt(key: String, value: Int) {
        repo.storeInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        repo.storeLong(key, value)
    }

    /**
     * Passing "" as the default means a missing key reads back as an empty string.
     */
    override fun getStringOrEmpty(key: String): String {
        return repo.getString(key, "")
    }

    /**
     * Any null returned by the repo becomes the empty string, so the non-null return type holds
     * even when defaultValue is null.
     */
    override fun getString(key: String, defaultValue: String?): String {
        return repo.getString(key, defaultValue) ?: ""
    }

    override fun contains(key: String): Boolean {
        return repo.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return repo.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return repo.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return repo.getLong(key, defaultValue)
    }

    /**
     * Erases the keys one at a time and returns true whether or not any of them existed. With no
     * keys it erases nothing and still returns true.
     */
    override fun remove(vararg keys: String): Boolean {
        for (k in keys) {
            repo.erase(k)
        }
        return true
    }

    override fun clear() {
        repo.clear()
    }

}
