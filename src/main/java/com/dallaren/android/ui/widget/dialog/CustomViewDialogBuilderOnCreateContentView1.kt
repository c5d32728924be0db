/*
 * A mutable property reference named layoutView on a CustomViewDialogBuilder receiver: get and set
 * forward to the builder's static getLayoutView and setLayoutView, casting the stored receiver and
 * the new value.
 */
package com.dallaren.android.ui.widget.dialog

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

class CustomViewDialogBuilderOnCreateContentView1(receiver: CustomViewDialogBuilder) :
    MutablePropertyReference0(receiver) {
    override fun get() = CustomViewDialogBuilder.getLayoutView(receiver as CustomViewDialogBuilder)

    override fun set(value: Any?) {
        CustomViewDialogBuilder.setLayoutView(
            receiver as CustomViewDialogBuilder,
            value as View?
        )
    }

    override fun getName() = "layoutView"

    override fun getSignature() = "getLayoutView()Landroid/view/View;"

    override fun getOwner() = Reflection.getOrCreateKotlinClass(CustomViewDialogBuilder::class.java)
}
