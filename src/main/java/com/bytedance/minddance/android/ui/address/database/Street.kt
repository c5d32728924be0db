/*
 * Row type returned by the street queries; it adds nothing to Address.
 */
package com.bytedance.minddance.android.ui.address.database

class Street: Address(){}
