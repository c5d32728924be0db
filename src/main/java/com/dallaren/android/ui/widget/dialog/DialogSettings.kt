/*
 * Holds one flag, readable anywhere but writable only inside this object.
 */
package com.dallaren.android.ui.widget.dialog

object DialogSettings {

    var isEnabled = false
        private set
}
