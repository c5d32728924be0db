package com.ss.android.ex.event.api

/*
* filter特定落入的事件
*
*
* */

interface ITrackerConfig {
    /*
    * 接受事件名，返回是否采样
    * */
fun isEventSampled(event:String) : Boolean

    /*
    * 1 只打Slardar
    * 2 只打Tea
    * 3 全部打
    * 默认是3
    * */
    fun isSlardarEnabled() : Boolean
    /**
     * Both may be true at once; TrackerConfigImpl reads them from separate bits of one platform
     * value.
     */
    fun isTeaEnabled() : Boolean

    /*
    * 打Tea时添加到事件名前的前缀
    * */
    fun getPrefix(): String


}
