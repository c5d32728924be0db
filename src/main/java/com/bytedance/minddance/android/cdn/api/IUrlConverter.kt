package com.bytedance.minddance.android.cdn.api

import com.bytedance.news.common.service.manager.IService

/**
 * 该接口为：不同资源类型获取资源地址的标准模板，具体使用那个方法，需要根据资源情况来确定
 */
interface IUrlConverter  : IService  {

	/**
	 * 获取完整的CDN地址
	 * @param resourceKey 地址标识
	 * @param extra 额外参数
	 */
	fun fetchWholeUrlForImg(resourceKey: String?, extra: String): String

	/**
	 * 获取备用的完整CDN地址集合
	 * @param resourceKey 地址标识
	 * @param currentUrl 当前地址
	 * @param extra 额外参数
	 */
	fun fetchWholeUrlForImgBackUp(resourceKey: String?, currentUrl: String, extra: String): List<String>

	/**
	 * 获取下一个完整的CDN地址
	 * @param resourceKey 地址标识
	 * @param currentUrl 当前地址
	 * @param extra 额外参数
	 */
	fun fetchNextUrlForImg(resourceKey: String?, currentUrl: String, extra: String): String

	/**
	 * 获取所有完整的CDN地址集合
	 * @param resourceKey 地址标识
	 * @param extra 额外参数
	 */
	fun fetchAllWholeUrlForImg(resourceKey: String?, extra: String): List<String>

	/**
	 * 将资源key和cdn地址，拼接成完整链接
	 */
	fun fetchWholeUrlForObj(resourceKey: String): String

	/**
	 * 获取备份地址
	 */
	fun fetchWholeUrlForObjBackup(resourceKey: String, currentUrl: String): List<String>

	/**
	 * 获取下一个拼接后的CDN地址
	 * @param resourceKey 地址标识
	 * @param currentUrl 当前地址
	 */
	public fun fetchNextUrlForObj(resourceKey: String, currentUrl: String): String

	/**
	 * 获取拼接后的地址的resourceKey
	 */
	public fun getResourceKeyFromWholeUrlForObj(resultUrl: String): String
}
