/*
 * Extends the platform NumberPicker so its wheel text, divider and selection spacing can be styled
 * through plain Kotlin properties. Most setters store the value and then push it into the picker's
 * private state, which lazy delegates look up by reflection on first use. When a lookup fails, the
 * delegate yields null and that setter's visible effect is skipped. Both constructors lead into
 * initialize, which sets range and value before the styling properties, then applies the formatter
 * and clears the inner field's input filters. The three text properties and fontName share
 * updateTextAppearance, so changing any one re-applies typeface, colour and size together.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import com.dallaren.android.appcontext.AppConfigDelegate
import java.lang.reflect.Field

class CommonNumberPicker : NumberPicker {

    /**
     * Tints the selection divider with SRC_IN, so the drawable's colour is replaced while its
     * alpha shape is kept; the transparent default hides the divider.
     */
    var separatorColor: Int = defaultSeparatorColor
        set(separatorColor) {
            field = separatorColor
            divider?.colorFilter = PorterDuffColorFilter(separatorColor, PorterDuff.Mode.SRC_IN)
        }

    /**
     * Written straight into the private divider height field as a pixel count; if that field was
     * not found, only the stored value changes.
     */
    var dividerH: Int = 1
        set(dividerHeight) {
            field = dividerHeight
            this.dividerHeight?.setInt(this, dividerHeight)
        }

    /**
     * Derived from 56 dp with the added 0.5 rounding to nearest: at density 2.0, 56 * 2 + 0.5 =
     * 112.5 truncates to 112 px.
     */
    var selectionH: Int = (56 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
        set(selectionHeight) {
            field = selectionHeight
            this.selectionHeight?.setInt(this, selectionHeight)
        }

    var textColorWheel: Int = defaultTextColor
        set(textColor) {
            field = textColor
            updateTextAppearance()
        }

    var textStyle: Int = Typeface.NORMAL
        set(textStyle) {
            field = textStyle
            updateTextAppearance()
        }

    var textSize: Int = defaultTextSize
        set(textSize) {
            field = textSize
            updateTextAppearance()
        }

    /**
     * Blocks or allows focus for child views, so false keeps the inner text field from taking
     * focus.
     */
    var editable: Boolean = false
        set(editable) {
            field = editable
            descendantFocusability = if (editable) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

    /**
     * When set, names a file loaded from the assets fonts folder and overrides textStyle
     * completely, since the style is only used when this is null.
     */
    var fontName: String? = null
        set(fontName) {
            field = fontName
            updateTextAppearance()
        }

    // Private NumberPicker internals, reached through reflection; null when not available.
    private val inputEditText: EditText? by lazy {
        try {
            val selectorWheelPaintField = NumberPicker::class.java.getDeclaredField("mInputText")
            selectorWheelPaintField.setAccessible(true)
            selectorWheelPaintField.get(this) as EditText
        } catch (e: Exception) {
            null
        }
    }

    /**
     * When this is null, updateTextAppearance does nothing at all, including the input field
     * styling.
     */
    private val wheelPaint: Paint? by lazy {
        try {
            val selectorWheelPaintField = NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField.setAccessible(true)
            selectorWheelPaintField.get(this) as Paint
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the two lookups above, a missing field name gives null through find rather than
     * through an exception.
     */
    private val divider: Drawable? by lazy {
        NumberPicker::class.java.declaredFields.find { field -> field.name == "mSelectionDivider" }
            ?.let { field ->
                try {
                    field.setAccessible(true)
                    field.get(this) as Drawable
                } catch (e: Exception) {
                    null
                }
            }
    }

    /**
     * Holds the Field itself rather than its value, so setters can write new ints into this picker
     * instance.
     */
    private val dividerHeight: Field? by lazy {
        NumberPicker::class.java.declaredFields.find { field -> field.name == "mSelectionDividerHeight" }
            ?.let { field ->
                try {
                    field.setAccessible(true)
                    field
                } catch (e: Exception) {
                    null
                }
            }
    }

    private val selectionHeight: Field? by lazy {
        NumberPicker::class.java.declaredFields.find { field -> field.name == "mSelectionDividersDistance" }
            ?.let { field ->
                try {
                    field.setAccessible(true)
                    field
                } catch (e: Exception) {
                    null
                }
            }
    }

    @JvmOverloads
    constructor(context: Context, minValue: Int = 1, maxValue: Int = 1,
        value: Int = 1,
        separatorColor: Int = defaultSeparatorColor,
        textColor: Int = defaultTextColor,
        textSize: Int = defaultTextSize,
        textStyle: Int = Typeface.NORMAL,
        editable: Boolean = false,
        wrapped: Boolean = false,
        fontName: String? = null,
        formatter: NumberPicker.Formatter? = null) : super(context) {
        initialize(minValue, maxValue, value, separatorColor, textColor, textSize, textStyle, editable, wrapped, fontName, formatter)
    }

    constructor(context: Context,
        attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    /**
     * Min and max are set first so the value is checked against the requested range rather than
     * the previous one.
     */
    private fun initialize(minValue: Int = 1, maxValue: Int = 1,
        value: Int = 1,
        separatorColor: Int = defaultSeparatorColor,
        textColor: Int = defaultTextColor,
        textSize: Int = defaultTextSize,
        textStyle: Int = Typeface.NORMAL,
        editable: Boolean = false,
        wrapped: Boolean = false,
        fontName: String? = null,
        formatter: NumberPicker.Formatter? = null) {
        setMinValue(minValue)
        setMaxValue(maxValue)
        setValue(value)
        this.separatorColor = separatorColor
        this.textColorWheel = textColor
        this.textSize = textSize
        this.textStyle = textStyle
        this.fontName = fontName
        this.editable = editable
        this.wrapSelectorWheel = wrapped
        // Property initializers do not run setter bodies, so these assignments are what actually
        // push the defaults into the private fields.
        this.dividerH = 1
        this.selectionH = (56 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
        setFormatter(formatter)
        // Replaces any filters on the inner field with none; it does nothing when the field was
        // not found.
        clearInputFilters()
    }

    private fun clearInputFilters() {
        inputEditText?.let {
            it.filters = emptyArray()
        }
    }

    /**
     * Builds a new Typeface on every call, so each property change reloads the asset font when
     * fontName is set.
     */
    private fun updateTextAppearance() {
        val typeface = if (fontName != null) {
            Typeface.createFromAsset(context.assets, "fonts/$fontName")
        } else {
            Typeface.create(Typeface.DEFAULT, textStyle)
        }

        wheelPaint?.let { paint ->
            paint.color = textColorWheel
            paint.textSize = textSize.toFloat()
            paint.typeface = typeface
            // Only the first child is used, and only when it is the input field.
            (0 until childCount)
                .map { index -> getChildAt(index) as? EditText }
                .firstOrNull()?.let {
                    it.setTextColor(textColorWheel)
                    // The paint takes pixels but this call takes sp, so the size is divided by
                    // scaledDensity: 34 px at scaledDensity 2.0 becomes 17 sp.
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.pxToSp(textSize.toFloat()))
                    it.inputType = InputType.TYPE_CLASS_NUMBER
                    it.typeface = typeface
                    invalidate()
                }
        }
    }

    /**
     * Pixel sizes elsewhere come from density, while this uses scaledDensity, so the wheel and
     * field text match only when the two densities are equal.
     */
    private fun Context.pxToSp(px: Float): Float {
        return px / resources.displayMetrics.scaledDensity
    }

    companion object {

        private val defaultSeparatorColor: Int = Color.TRANSPARENT

        private var defaultTextColor: Int = Color.BLACK

        /**
         * 17 dp in pixels, read once from the application context when the companion object is
         * first loaded.
         */
        private val defaultTextSize: Int = (17 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
    }
}
