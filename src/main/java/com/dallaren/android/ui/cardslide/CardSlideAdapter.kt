/*
 * Declares an empty abstract base typed by its data, used as the type of
 * LiteCardSlideView.adapter.
 */
package com.dallaren.android.ui.cardslide

abstract class CardSlideAdapter<DataT>
