/*
 * An Epoxy holder base for views found by ID: subclasses declare fields with "by bindView(id)",
 * Epoxy passes the row's root to bindView(itemView), and each field finds its view on first read,
 * caches it, and throws IllegalStateException when the ID is absent.
 */
package com.bytedance.minddance.android.ui

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class BindingViewHolder : EpoxyHolder() {

    /**
     * Reading a delegated field before Epoxy calls bindView(itemView) throws
     * UninitializedPropertyAccessException, because this root is still unset.
     */
    lateinit var view: View

    public override fun bindView(itemView: View) {
        this.view = itemView
    }

    fun <V : View> bindView(id: Int): ReadOnlyProperty<BindingViewHolder, V> =
        LazyViewProperty<V> { thisRef, property ->
            thisRef.view.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }

    private class LazyViewProperty<V>(
        private val initializer: (holder: BindingViewHolder, property: KProperty<*>) -> V,
    ) : ReadOnlyProperty<BindingViewHolder, V> {

        /**
         * Stays the Uninitialized sentinel until the first read, so the lookup runs at most once
         * per holder.
         */
        private var value: Any? = Uninitialized

        override fun getValue(
            thisRef: BindingViewHolder,
            property: KProperty<*>,
        ): V {
            // Look the view up once and cache it
            if (value == Uninitialized) {
                value = initializer(thisRef, property)
            }
            return value as V
        }

        @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
        private object Uninitialized
    }
}
