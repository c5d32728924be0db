/*
 * Row type returned by the province queries; it adds nothing to Address.
 */
package com.bytedance.minddance.android.ui.address.database

class Province: Address()
