/*
 * Pairs a CDN type, defaulting to 1, with a nullable copy-on-write list of domain strings.
 */
package com.dallaren.android.cdn.domain

import java.util.concurrent.CopyOnWriteArrayList

data class CDNDomain(
    val cdnType: Int = 1,
    var domains: CopyOnWriteArrayList<String>? = null
)
