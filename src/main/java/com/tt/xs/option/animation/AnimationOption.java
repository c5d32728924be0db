/*
 * Declares an animation hook: apply an enter and exit transition to an activity, and decide
 * whether an open URL can be handled; both are annotated as callable from any process.
 */
package com.tt.xs.option.animation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tt.xs.miniapphost.process.annotation.AnyProcess;

/**
 * annotate the available process for Animation api
 */
public interface AnimationOption {


    /**
     * 动画实现，任意进程
     */
    @AnyProcess
    void applyTransition(@NonNull Activity activity, int enterAnim, int exitAnim, int position);

    @AnyProcess
    boolean canHandle(@NonNull Context context, String openUrl);

}
