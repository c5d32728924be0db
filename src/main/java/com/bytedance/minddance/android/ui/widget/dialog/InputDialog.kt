/*
 * Shows a text-entry dialog whose title, description, hint, starting text, filters, button styles
 * and callbacks all come from an Option. onCreate sets the layout and then initView binds the
 * views from that Option, so the layout must be in place before initView runs. Both buttons go
 * through one shared click listener, which trims and flattens the current input and passes it,
 * with the dialog, to the matching callback. When disableWhenContentIsEmpty is set, a text watcher
 * keeps confirm enabled only while the trimmed input is non-empty.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.TextChangeWatcher
import com.bytedance.minddance.android.common.ui.KeyboardUtils
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.ui.click.setThrottledClickListener

open class InputDialog(activity: Activity, private val option: Option) :
    BaseDialog(activity, R.style.Dialog_Base_Theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        addFlags(2)
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks up description, input and confirm
        // with !! and throws if any of them is missing.
        setContentView(R.layout.base_input_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
    }

    /** Soft-input mode of the dialog's window (WindowManager.LayoutParams.SOFT_INPUT_*). */
    fun setInputMode(mode: Int) {
        window?.setSoftInputMode(mode)
    }

    private fun initView() {
        // Title is optional in the layout, and a null or empty option.title hides the view instead
        // of showing blank text.
        findViewById<TextView>(R.id.title)?.let {
            if (option.title.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = option.title
            }
        }
        findViewById<TextView>(R.id.description)!!.let {
            if (option.description.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = option.description
            }
        }
        findViewById<View>(R.id.cancel)?.setOnClickListener(clickListener)
        val input = findViewById<EditText>(R.id.input)!!.also { editText ->
            editText.hint = option.hint
            editText.setText(option.oldContent)
            // Assigning filters replaces the whole array, so this must run before the length cap
            // is appended below; in the reverse order the cap would be dropped.
            option.filter?.let { editText.filters = arrayOf(it) }
            if (option.oldContent?.isNotEmpty() == true) {
                // Puts the cursor after the prefilled text, so typing carries on at the end; for
                // example, oldContent "abc" gives selection 3.
                editText.setSelection(editText.length())
            }
            // The default of -1, or any value <= 0, sets no cap on the characters typed.
            if (option.maxCharCount > 0) {
                // Appends rather than replaces, so a custom filter stays active; for example, a
                // filter plus maxCharCount 20 leaves two filters in the array.
                editText.filters = editText.filters + InputFilter.LengthFilter(option.maxCharCount)
            }
            // Showing the keyboard is posted to the view's queue, so it runs later on the UI
            // thread rather than inside dialog creation.
            editText.post(object : Runnable {
                override fun run() {
                    KeyboardUtils.showSoftInput2(context, editText)
                }
            })
        }
        val confirmBtn = findViewById<TextView>(R.id.confirm)!!.also {
            option.confirmBtnTextOption?.applyTextStyle(it)
        }
        option.cancelBtnTextOption?.applyTextStyle(findViewById(R.id.cancel))
        // Confirm clicks are throttled and then fed into the same listener as cancel, which tells
        // them apart by the confirm id.
        confirmBtn.setThrottledClickListener { clickListener.onClick(confirmBtn) }
        if (option.disableWhenContentIsEmpty) {
            input.addTextChangedListener(TextChangeWatcher {
                confirmBtn?.let {
                    val inputText = input.text.toString()
                        .trim { it == '\n' || it == ' ' }
                        .replace(Regex("\n"), " ")
                    confirmBtn.isEnabled = inputText.isNotEmpty()
                }
            })
            // The watcher only reacts to later edits, so the starting state is set once here; for
            // example, oldContent " \n" trims to empty and the button starts disabled. Skipping
            // the newline replace does not change whether the text is empty.
            confirmBtn.isEnabled = input.text.toString().trim { it == '\n' || it == ' ' }.isNotEmpty()
        }
        input.addTextChangedListener(TextChangeWatcher {
        })
    }

    /**
     * Initialised during construction, before onCreate runs, so it is ready when initView attaches
     * it.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The input is passed on without leading/trailing spaces and line breaks,
            // with inner line breaks turned into spaces.
            when (v?.id) {
                R.id.cancel -> {
                    option.cancelCallback?.invoke(
                        findViewById<EditText>(R.id.input)?.text?.toString()
                            ?.trim { it == '\n' || it == ' ' }
                            ?.replace(Regex("\n"), " ") ?: "",
                        this@InputDialog
                    )
                    // Cancel dismisses after its callback, but confirm below does not, so closing
                    // on confirm is left to confirmCallback through the Dialog it receives.
                    dismiss()
                }
                R.id.confirm -> {
                    // For example, " a\nb \n" becomes "a b". If the input view cannot be found,
                    // the callback gets an empty string.
                    option.confirmCallback?.invoke(
                        findViewById<EditText>(R.id.input)?.text?.toString()
                            ?.trim { it == '\n' || it == ' ' }
                            ?.replace(Regex("\n"), " ") ?: "",
                        this@InputDialog
                    )
                }
                else -> {
                }
            }
        }
    }

    class Option(
        val title: String? = null,
        val description: String? = null,
        val confirmCallback: ((String, Dialog) -> Unit)? = null,
        val hint: String? = null,
        val oldContent: String? = null,
        val maxCharCount: Int = -1,
        val confirmBtnTextOption: DialogButtonStyle? = null,
        val cancelCallback: ((String, Dialog) -> Unit)? = null,
        val disableWhenContentIsEmpty: Boolean = false,
        val filter: InputFilter? = null,
        val cancelBtnTextOption: DialogButtonStyle? = null
    ) {
        /**
         * Compares all eleven fields in turn. The callbacks, filter and button styles count as
         * equal only when their own equals says so.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Option) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (confirmCallback != other.confirmCallback) return false
            if (hint != other.hint) return false
            if (oldContent != other.oldContent) return false
            if (maxCharCount != other.maxCharCount) return false
            if (confirmBtnTextOption != other.confirmBtnTextOption) return false
            if (cancelCallback != other.cancelCallback) return false
            if (disableWhenContentIsEmpty != other.disableWhenContentIsEmpty) return false
            if (filter != other.filter) return false
            if (cancelBtnTextOption != other.cancelBtnTextOption) return false

            return true
        }

        /**
         * Folds the same fields in the same order as equals, with multiplier 31, null as 0 and the
         * boolean as 1 or 0, so equal Options get equal hashes.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (confirmCallback?.hashCode() ?: 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            result = 31 * result + (oldContent?.hashCode() ?: 0)
            result = 31 * result + maxCharCount.hashCode()
            result = 31 * result + (confirmBtnTextOption?.hashCode() ?: 0)
            result = 31 * result + (cancelCallback?.hashCode() ?: 0)
            result = 31 * result + (if (disableWhenContentIsEmpty) 1 else 0)
            result = 31 * result + (filter?.hashCode() ?: 0)
            result = 31 * result + (cancelBtnTextOption?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Option(title=$title, description=$description, confirmCallback=$confirmCallback, hint=$hint, oldContent=$oldContent, maxCharCount=$maxCharCount, confirmBtnTextOption=$confirmBtnTextOption, cancelCallback=$cancelCallback, disableWhenContentIsEmpty=$disableWhenContentIsEmpty, filter=$filter, cancelBtnTextOption=$cancelBtnTextOption)"
        }
    }
}
