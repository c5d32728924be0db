/*
 * Row type returned by the county queries; it adds nothing to Address.
 */
package com.bytedance.minddance.android.ui.address.database

class County: Address() {}
