/*
 * Runtime-retained marker placed on the integer questionType of ClickActionModel.
 */
package com.bytedance.minddance.android.question.module.click

@Retention(AnnotationRetention.RUNTIME)
annotation class ClickActionType
