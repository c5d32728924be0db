/*
 * Holds fallback domain lists, the fetcher, and the process mode that storage uses.
 */
package com.dallaren.android.cdn

data class DynamicCDNConfig(
    val defaultImageDomains: List<String>,
    val defaultObjDomains: List<String>,
    val network: CdnNetwork,
    val processMode: Int
)
