/*
 * Routes animation calls to an AnimationOption built by newDelegate, and falls back to fixed
 * behaviour when hasDelegate() reports none.
 */
package com.tt.xs.option.animation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tt.xs.miniapp.optionimpl.AnimationOptionImpl;
import com.tt.xs.miniapphost.process.annotation.AnyProcess;
import com.tt.xs.option.DelegatingOption;

public class AnimationOptionDelegate extends DelegatingOption implements AnimationOption {

    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    /**
     * Override to supply a different implementation; createDelegate hands back whatever this
     * returns.
     */
    protected AnimationOption newDelegate() {
        return new AnimationOptionImpl();
    }

    @Override
    @AnyProcess
    public void applyTransition(@NonNull Activity activity, int enterAnim, int exitAnim, int position) {
        if (hasDelegate()) {
            ((AnimationOption) delegate).applyTransition(activity, enterAnim, exitAnim, position);
        }
        // Runs after any delegate call, and whether or not a delegate exists, so enterAnim and
        // exitAnim are always applied to the activity here.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public boolean canHandle(@NonNull Context context, String openUrl) {
        if (hasDelegate()) {
            return ((AnimationOption) delegate).canHandle(context, openUrl);
        }
        return false;
    }
}
