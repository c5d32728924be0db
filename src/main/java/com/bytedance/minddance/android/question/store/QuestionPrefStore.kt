/*
 * Keeps question-related preferences in a key-value store named "er.sp.question" and records which
 * beginner guides have been shown. Every method first hands its arguments to PatchProxy.proxy and
 * returns the proxy's result when it reports isSupported. Otherwise it forwards the call unchanged
 * to the wrapped store. The guide helpers build one boolean key per guide type on top of
 * putBoolean and getBoolean, so each of them passes through the proxy check twice.
 */
package com.bytedance.minddance.android.question.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryDelegator

object QuestionPrefStore : KeyValueStore {


    /**
     * Handed to every PatchProxy.proxy call in this object, along with the arguments and a
     * per-method id.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Obtained once, when the object is first initialised, and shared by all callers; every
     * KeyValueStore method below reads or writes through it.
     */
    private val store: KeyValueStore =
        StoreFactoryDelegator.getStore("er.sp.question")

    /**
     * 设置新手引导是否展示过
     */
    fun setGuideShown(guideType: Int) {
        // Only ever writes true, so a guide stays marked as shown until its key is removed or the
        // store is cleared; guideType 3 writes the key is_question_guide_showed_3.
        if (PatchProxy.proxy(arrayOf<Any>(guideType), this, changeQuickRedirect, false, 9497).isSupported) return
        putBoolean("is_question_guide_showed_$guideType", true)
    }

    /**
     * 新手引导是否展示过
     */
    fun isGuideShown(guideType: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(guideType), this, changeQuickRedirect, false, 9498)
        if (result.isSupported) return result.result as Boolean
        // Must build exactly the same key as setGuideShown; an absent key reads as false, so a
        // guide type that was never set counts as not shown.
        return getBoolean("is_question_guide_showed_$guideType", false)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        // Primitive arguments are boxed before they go into the proxy's argument array.
        val result = PatchProxy.proxy(arrayOf<Any>(key, Integer.valueOf(defaultValue)), this, changeQuickRedirect, false, 9507)
        if (result.isSupported) return result.result as Int
        return store.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        val result = PatchProxy.proxy(arrayOf<Any>(key, java.lang.Long.valueOf(defaultValue)), this, changeQuickRedirect, false, 9508)
        if (result.isSupported) return result.result as Long
        return store.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 9511)
        if (result.isSupported) return result.result as String
        return store.getString(key, defaultValue)
    }

    override fun clear() {
        // Empties the whole store, including every guide flag written by setGuideShown.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9500).isSupported) return
        return store.clear()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Booleans reach the proxy as a Byte, 1 for true and 0 for false, the same encoding
        // putBoolean uses.
        val result = PatchProxy.proxy(arrayOf<Any>(key, (if (defaultValue) 1 else 0).toByte()), this, changeQuickRedirect, false, 9503)
        if (result.isSupported) return result.result as Boolean
        return store.getBoolean(key, defaultValue)
    }

    override fun remove(vararg keys: String): Boolean {
        // The whole keys array goes to the proxy as a single argument, while the store receives it
        // spread back into individual keys.
        val result = PatchProxy.proxy(arrayOf<Any>(keys), this, changeQuickRedirect, false, 9513)
        if (result.isSupported) return result.result as Boolean
        return store.remove(*keys)
    }

    override fun putInt(key: String, value: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(key, Integer.valueOf(value)), this, changeQuickRedirect, false, 9517).isSupported) return
        return store.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(key, java.lang.Long.valueOf(value)), this, changeQuickRedirect, false, 9518).isSupported) return
        return store.putLong(key, value)
    }

    override fun putString(key: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(key, value), this, changeQuickRedirect, false, 9519).isSupported) return
        return store.putString(key, value)
    }

    override fun putBoolean(key: String, action: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(key, (if (action) 1 else 0).toByte()), this, changeQuickRedirect, false, 9515).isSupported) return
        return store.putBoolean(key, action)
    }

    override fun contains(key: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(key), this, changeQuickRedirect, false, 9502)
        if (result.isSupported) return result.result as Boolean
        return store.contains(key)
    }

    override fun getStringOrEmpty(key: String): String {
        val result = PatchProxy.proxy(arrayOf<Any>(key), this, changeQuickRedirect, false, 9510)
        if (result.isSupported) return result.result as String
        // Delegates straight to the store, so what comes back for a missing key is decided there,
        // not here.
        return store.getStringOrEmpty(key)
    }
}
