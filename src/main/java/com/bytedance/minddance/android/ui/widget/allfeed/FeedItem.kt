package com.bytedance.minddance.android.ui.widget.allfeed

/**
 * Items for list to display,
 * each subclass declares a static VH_CREATOR field holding its [ViewHolderCreator]
 */
abstract class FeedItem
