/*
 * Row type returned by the city queries; it adds nothing to Address.
 */
package com.bytedance.minddance.android.ui.address.database

class City: Address() {}
