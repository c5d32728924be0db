/*
 * Marker annotation with no members, retained only in source and absent from compiled classes.
 */
package com.dallaren.android.ui.widget.dialog

@Retention(AnnotationRetention.SOURCE)
annotation class Prop
