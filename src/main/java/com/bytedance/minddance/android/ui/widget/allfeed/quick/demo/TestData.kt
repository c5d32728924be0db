/*
 * Defines a list item model that is always available, visible and selectable and whose identity is
 * its integer i alone. Its companion holds a view holder creator that pairs the platform's
 * simple_list_item_1 layout with a factory wrapping the inflated view in a TestViewHolder.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.demo

import android.view.View
import androidx.annotation.Keep
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.model.BaseTestItem
import kotlin.jvm.JvmField

class TestData(val i: Int) : BaseTestItem() {
    override fun isAvailable() = true

    override fun isHidden() = false

    override fun isSelectable() = true

    /**
     * Two items are equal only when both are TestData with the same i, so TestData(3) equals any
     * other TestData(3); hashCode returns i to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is TestData && i == other.i) {
            return true
        }

        return false
    }

    override fun hashCode(): Int = i

    override fun toString(): String {
        return "TestData(i=$i)"
    }

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR: ViewHolderCreator =  ViewHolderCreator.create(
            LayoutIdProvider,
            ViewHolderFactory
        )

        private object LayoutIdProvider : () -> Int {
            override fun invoke(): Int {
                return layoutId
            }

            val layoutId: Int
                get() = android.R.layout.simple_list_item_1
        }

        private object ViewHolderFactory : (View) -> TestViewHolder {
            override fun invoke(itemView: View): TestViewHolder {
                return createHolder(itemView)
            }

            fun createHolder(itemView: View): TestViewHolder {
                return TestViewHolder(itemView)
            }
        }
    }
}
