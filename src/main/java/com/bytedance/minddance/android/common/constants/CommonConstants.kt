package com.bytedance.minddance.android.common.constants

import com.bytedance.minddance.android.common.config.AppUrls

/**
 * The web addresses in AppUrls under the names callers use: the user agreement and the privacy
 * policy pages (the same pair the one-key login page links), and the hosts of the web pages.
 */
object CommonConstants {
    @JvmStatic val MAGIC_PAGE_URL3: String get() = AppUrls.magicPageUrl3
    @JvmStatic val USER_AGREEMENT_URL: String get() = AppUrls.magicPageUrl3
    @JvmStatic val PRIVACY_AGREEMENT_URL: String get() = AppUrls.magicPageUrl2
    @JvmStatic val MINDDACE_H5_HOST: String get() = AppUrls.mainHost
    @JvmStatic val MINDDACE_H5_BOE_HOST: String get() = AppUrls.boeHost
    @get:JvmName("baseUrlValue") val baseUrl: String get() = AppUrls.getBaseUrl()

    @JvmStatic fun getBaseUrl(): String = AppUrls.getBaseUrl()

    @JvmStatic fun getMinddanceBaseUrl(): String = AppUrls.getBaseUrl()
}
