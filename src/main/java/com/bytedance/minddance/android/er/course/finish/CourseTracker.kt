/*
 * Persists course progress in a key-value store: a mock-data flag and a list of FinishModuleSingle
 * records saved as one JSON string. The list is parsed from the store on first use into an
 * in-memory cache. Later reads and edits act on that cache, and each edit that changes it rewrites
 * the whole list as JSON. Nothing reloads the cache afterwards, so it is read from the store at
 * most once.
 */
package com.bytedance.minddance.android.er.course.finish

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.google.gson.reflect.TypeToken
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryDelegator

/**
 * 课程信息保存工具类，目前存放的数据有：
 *
 * 1. 课程模块是否是 mock 数据
 * 2. 用户未完成的模块
 *
 */
object CourseTracker : KeyValueStore by StoreFactoryDelegator.getStore("er.sp.course.detail") {

    const val KEY_IS_MOCK_DATA = "key_is_mock_data"

    const val KEY_UNFINISHED_MODULE_INFO_LIST = "key_unfinished_module_info_list"

    fun setMockData(isMock: Boolean){
        putBoolean(KEY_IS_MOCK_DATA, isMock)
    }

    fun isMockData(): Boolean {
        return getBoolean(KEY_IS_MOCK_DATA, false)
    }

    private fun saveUnfinishedModuleInfo(moduleInfoList: String) {
        putString(KEY_UNFINISHED_MODULE_INFO_LIST, moduleInfoList)
    }

    private fun getUnfinishedModuleInfo(): String {
        return getString(KEY_UNFINISHED_MODULE_INFO_LIST, "")
    }

    /**
     * Null means not yet loaded from the store, not an empty list.
     */
    private var finishedModules: MutableList<Pb_Service.FinishModuleSingle>? = null

    private fun getFinishedModules(): MutableList<Pb_Service.FinishModuleSingle> {
        if (finishedModules == null) {
            finishedModules = arrayListOf()

            // A null or empty parse result leaves the cache as an empty list, which is non-null,
            // so the store is not parsed again.
            val modules = parseFinishModules(getUnfinishedModuleInfo())
            if (!modules.isNullOrEmpty()) {
                finishedModules?.addAll(modules)
            }
        }

        return finishedModules!!
    }

    /**
     * Scans linearly and returns a new list, so callers can change the result without touching the
     * cache; no match gives an empty list.
     */
    fun getFinishModulesByClassId(classId: String): List<Pb_Service.FinishModuleSingle> {
        val list = getFinishedModules()

        val result = ArrayList<Pb_Service.FinishModuleSingle>()
        for (item in list) {
            if (item.classId == classId) {
                result.add(item)
            }
        }
        return result
    }

    fun removeFinishModules(removeList: List<Pb_Service.FinishModuleSingle>) {
        val list = getFinishedModules()

        // Removes every element equal to any entry in removeList; the store is rewritten only if
        // something was removed.
        if (list.removeAll(removeList)) {
            saveUnfinishedModuleInfo(GsonUtils2.toJson(finishedModules))
        }
    }

    /**
     * Equal records are added only once; adding the same record twice stores it once and writes
     * the store once.
     */
    fun addFinishModule(info: Pb_Service.FinishModuleSingle) {
        val list = getFinishedModules()
        if (!list.contains(info)) {
            finishedModules?.add(info)
            saveUnfinishedModuleInfo(GsonUtils2.toJson(finishedModules))
        }
    }

    fun removeFinishModule(info: Pb_Service.FinishModuleSingle) {
        val list = getFinishedModules()
        // remove drops only the first equal element and returns whether one was found; the store
        // is rewritten only in that case.
        if (list.remove(info)) {
            saveUnfinishedModuleInfo(GsonUtils2.toJson(finishedModules))
        }
    }

    private fun parseFinishModules(moduleListStr:String?): List<Pb_Service.FinishModuleSingle>? {
        return GsonUtils2.fromJsonType(moduleListStr, FinishModuleListType().type)
    }

    /**
     * The TypeToken subclass keeps the List element type at runtime, which a plain class reference
     * would lose to erasure.
     */
    private class FinishModuleListType : TypeToken<List<Pb_Service.FinishModuleSingle>>()
}
