/*
 * Lets a listener replace selection changes in an EditText: when the listener handles a change,
 * the range it writes into a two-element array is applied instead of the user's range.
 */
package com.bytedance.feedbackerlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    private OnSelectionChangedListener selectionListener = null;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        int[] result = null;
        // The listener fills result[0] and result[1] with the new start and end and returns true;
        // if it returns false, or no listener is set, the normal selection handling runs.
        if (selectionListener == null || !selectionListener.handleSelectionChanged(selStart, selEnd, result = new int[2])) {
            super.onSelectionChanged(selStart, selEnd);
        } else {
            setSelection(result[0], result[1]);
        }
    }

    public void setOnSelectionChangedListener(@Nullable OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSelectionChangedListener {
        boolean handleSelectionChanged(int selStart, int selEnd, int[] returnValue);
    }
}
