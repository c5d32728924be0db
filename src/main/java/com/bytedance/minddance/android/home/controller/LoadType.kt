/*
 * AUTO loads skip error toasts; REFRESH loads skip image prefetch.
 */
package com.bytedance.minddance.android.home.controller

enum class LoadType {
    AUTO, REFRESH
}
