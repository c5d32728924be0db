/*
 * Feed item base that carries the text shown on a tab.
 */
package com.bytedance.minddance.android.ui.widget.view

import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem

abstract class TabViewItem(val mTabText: String): FeedItem()
