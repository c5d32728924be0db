/*
 * Forwards queryValue to the TextOption from newDelegate when hasDelegate() is true.
 */
package com.tt.xs.option.text;

import com.tt.xs.miniapp.optionimpl.TextOptionImpl;
import com.tt.xs.miniapphost.process.annotation.MiniAppProcess;
import com.tt.xs.option.DelegatingOption;

public class TextOptionDelegate extends DelegatingOption implements TextOption {

    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    protected TextOption newDelegate() {
        return new TextOptionImpl();
    }

    @MiniAppProcess
    @Override
    public String queryValue(String key) {
        if (hasDelegate()) {
            return ((TextOption) delegate).queryValue(key);
        }
        // Without a delegate, an empty string rather than null comes back, so callers need no null
        // check.
        return "";
    }

}
