/*
 * Wraps a value so it is delivered only once: take and whenPresent share one consumed flag, so
 * whichever runs first gets the content.
 */
package com.bytedance.minddance.android.common.event

open class ConsumableValue<T>(val content: T) {

    private var consumed = false

    // Hands out the content only once; later calls get null.
    fun take(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    fun consume(notNull: (T) -> Unit, isNull: () -> Unit) = whenPresent(notNull, isNull)

    /**
     * Null content runs isNull on every call and never sets consumed; non-null content that is
     * already consumed does nothing.
     */
    fun whenPresent(notNull: (T) -> Unit, isNull: () -> Unit) {
        if (content != null) {
            if (!consumed) {
                consumed = true
                notNull.invoke(content)
            }
        } else {
            isNull()
        }
    }
}
