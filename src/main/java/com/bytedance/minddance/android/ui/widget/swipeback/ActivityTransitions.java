/*
 * Maps an integer transition type to a pair of animation resources and applies that pair to an
 * activity, once for opening (applyOpenTransition) and once for closing (applyCloseTransition).
 * Many close pairs mirror the open pair of the same type. For example, type 6 opens with a bottom
 * slide-in over a scale-out and closes with a scale-in under a bottom slide-out. Types 6, 7, 8 and
 * 15 choose Bezier variants on API level 21 and above, and plainer ones below it. The pair goes
 * through BaseActivity.overrideTransition when the activity is one, and otherwise to
 * Activity.overridePendingTransition. The platform applies that call to the pending start or
 * finish, so both methods belong right after startActivity or finish.
 */
package com.bytedance.minddance.android.ui.widget.swipeback;

import android.app.Activity;
import android.os.Build;

import com.bytedance.minddance.android.ui.base.BaseActivity;
import com.selrirex.android.er.base.activity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 负责转场动画。
 */
public class ActivityTransitions {
    /**
     * Handed to PatchProxy in both methods; a supported result skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Animation resource ids are kept as public, non-final statics. Code elsewhere can reassign
     * one and change what both methods apply from then on.
     */
    public static int slideInLeft = R.anim.public_slide_in_left;
    public static int slideOutRight = R.anim.public_slide_out_right;
    public static int slideInRight = R.anim.public_slide_in_right;
    public static int slideOutLeft = R.anim.public_slide_out_left;

    public static int slideInLeftTop = R.anim.public_slide_in_left_top;
    public static int slideOutRightBottom = R.anim.public_slide_out_right_bottom;
    public static int slideInRightBottom = R.anim.public_slide_in_right_bottom;
    public static int slideOutLeftTop = R.anim.public_slide_out_left_top;
    public static int slideInFromBottomQuick = R.anim.public_slide_in_from_bottom_quick;
    public static int slideOutToBottomQuick = R.anim.public_slide_out_to_bottom_quick;
    public static int halfFadeIn = R.anim.public_half_fade_in;
    public static int halfFadeOut = R.anim.public_half_fade_out;
    public static int slideBottomInWithBezier = R.anim.public_slide_bottom_in_with_bezier;
    public static int slideBottomOutWithBezier = R.anim.public_slide_bottom_out_with_bezier;
    public static int scaleInWithBezier = R.anim.public_scale_in_with_bezier;
    public static int scaleOutWithBezier = R.anim.public_scale_out_with_bezier;

    public static int slideBottomIn = R.anim.public_slide_bottom_in;
    public static int slideBottomOut = R.anim.public_slide_bottom_out;
    public static int scaleIn = R.anim.public_scale_in;
    public static int scaleOut = R.anim.public_scale_out;
    public static int followLeftInWithBezier = R.anim.public_follow_left_in_with_bezier;
    public static int followLeftOutWithBezier = R.anim.public_follow_left_out_with_bezier;
    public static int followRightInWithBezier = R.anim.public_follow_right_in_with_bezier;
    public static int followRightOutWithBezier = R.anim.public_follow_right_out_with_bezier;
    public static int followRightInWithBezierFast = R.anim.public_follow_right_in_with_bezier_fast;
    public static int followLeftInWithBezierDiy = R.anim.public_follow_left_in_with_bezier_diy;
    public static int followLeftOutWithBezierDiy = R.anim.public_follow_left_out_with_bezier_diy;
    /**
     * Alias copied at class initialization. It holds followRightInWithBezier's value at that
     * moment, and reassigning followRightInWithBezier later does not change it.
     */
    public static int followRightInWithBezierAlt = followRightInWithBezier;
    public static int followRightOutWithBezierAlt = followRightOutWithBezier;
    public static int followLeftIn = R.anim.public_follow_left_in;
    public static int followLeftOut = R.anim.public_follow_left_out;
    public static int followRightIn = R.anim.public_follow_right_in;
    public static int followRightOut = R.anim.public_follow_right_out;
    /**
     * Same copy-at-initialization rule as the Bezier aliases above.
     */
    public static int followRightInAlt = followRightIn;
    public static int followRightOutAlt = followRightOut;
    public static int followLeftInDiy = R.anim.public_follow_left_in_diy;
    public static int followLeftOutDiy = R.anim.public_follow_left_out_diy;
    public static int avFadeIn = R.anim.public_av_fade_in;
    public static int avFadeOut = R.anim.public_av_fade_out;
    public static int searchFadeIn = R.anim.public_search_fade_in;
    public static int searchFadeOut = R.anim.public_search_fade_out;
    public static int optionDialogBottomSlideIn = R.anim.option_dialog_bottom_slide_in;
    public static int optionDialogBottomSlideOut = R.anim.option_dialog_bottom_slide_out;

    public static int halfFadeInWithBezier = R.anim.public_half_fade_in_with_bezier;
    public static int slideOutToBottomWithBezier = R.anim.public_slide_out_to_bottom_with_bezier;

    public static int kolDetailIn = R.anim.public_kol_detail_in;
    public static int kolDetailInWithBezier = R.anim.public_kol_detail_in_with_bezier;
    public static int kolUnpackOut = R.anim.public_kol_unpack_out;
    public static int kolUnpackOutWithBezier = R.anim.public_kol_unpack_out_with_bezier;

    public static int erActivityCloseEnter = R.anim.er_component_ui_activity_close_enter_anim;
    public static int erActivityCloseExit = R.anim.er_component_ui_activity_close_exit_anim;
    public static int erActivityOpenEnter = R.anim.er_component_ui_activity_open_enter_anim;
    public static int erActivityOpenExit = R.anim.er_component_ui_activity_open_exit_anim;

    /**
     * Used for both halves of type 1, so that type switches animation off in either direction.
     */
    public static int noAnim = R.anim.public_none;

    /**
     * Picks, by type, the enter animation for the incoming activity and the exit animation for the
     * one it covers; a null activity is ignored. Type 0 and any unlisted value share the
     * slide-in-from-right, slide-out-to-left pair.
     */
    public static void applyOpenTransition(Activity activity, int type) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(type)}, null, changeQuickRedirect, true, 11778).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        int enterAnim;
        int exitAnim;
        switch (type) {
            case 0:
                enterAnim = slideInRight;
                exitAnim = slideOutLeft;
                break;
            case 2:
                enterAnim = slideInRightBottom;
                exitAnim = slideOutLeftTop;
                break;
            case 3:
                enterAnim = slideInFromBottomQuick;
                exitAnim = halfFadeOut;
                break;
            case 4:
                enterAnim = halfFadeIn;
                exitAnim = halfFadeOut;
                break;
            case 5:
                enterAnim = avFadeIn;
                exitAnim = avFadeOut;
                break;
            case 6:
                // Bezier variants are used only from API level 21; earlier levels get the plain
                // pairs.
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = slideBottomInWithBezier;
                    exitAnim = scaleOutWithBezier;
                } else {
                    enterAnim = slideBottomIn;
                    exitAnim = scaleOut;
                }
                break;
            case 7:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = followRightInWithBezier;
                    exitAnim = followLeftOutWithBezier;
                } else {
                    enterAnim = followRightIn;
                    exitAnim = followLeftOut;
                }
                break;
            case 8:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = kolDetailInWithBezier;
                    exitAnim = kolUnpackOutWithBezier;
                } else {
                    enterAnim = kolDetailIn;
                    exitAnim = kolUnpackOut;
                }
                break;
            case 9:
                enterAnim = searchFadeIn;
                exitAnim = searchFadeOut;
                break;
            case 10:
                enterAnim = optionDialogBottomSlideIn;
                exitAnim = optionDialogBottomSlideOut;
                break;
            case 11:
                enterAnim = erActivityOpenEnter;
                exitAnim = erActivityOpenExit;
                break;
            // The case labels after default, 15 and 1, are still matched by value. Only 12 to 14
            // and values without a label land here; for example, type 42 opens with slideInRight
            // and slideOutLeft.
            case 12:
            case 13:
            case 14:
            default:
                enterAnim = slideInRight;
                exitAnim = slideOutLeft;
                break;
            // Uses the Alt aliases, which hold the same ids as the non-Alt fields unless one side
            // has been reassigned.
            case 15:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = followRightInWithBezierAlt;
                    exitAnim = followLeftOutWithBezierDiy;
                } else {
                    enterAnim = followRightInAlt;
                    exitAnim = followLeftOutDiy;
                }
                break;
            // enterAnim is assigned first so exitAnim can copy it; both become noAnim.
            case 1:
                enterAnim = noAnim;
                exitAnim = enterAnim;
                break;
        }

        // A BaseActivity gets the pair through its own overrideTransition instead of the platform
        // call.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).overrideTransition(enterAnim, exitAnim);
        } else {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Same scheme for finishing an activity: enterAnim is for the activity revealed beneath,
     * exitAnim for the one leaving. There is no case 0 here, so type 0 falls to the default
     * slideInLeft and slideOutRight, the reverse of its open pair.
     */
    public static void applyCloseTransition(Activity activity, int type) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(type)}, null, changeQuickRedirect, true, 11779).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        int enterAnim;
        int exitAnim;
        switch (type) {
            case 2:
                enterAnim = slideInLeftTop;
                exitAnim = slideOutRightBottom;
                break;
            case 3:
                enterAnim = halfFadeIn;
                exitAnim = slideOutToBottomQuick;
                break;
            case 4:
                enterAnim = halfFadeIn;
                exitAnim = halfFadeOut;
                break;
            case 5:
                enterAnim = avFadeIn;
                exitAnim = avFadeOut;
                break;
            case 6:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = scaleInWithBezier;
                    exitAnim = slideBottomOutWithBezier;
                } else {
                    enterAnim = scaleIn;
                    exitAnim = slideBottomOut;
                }
                break;
            case 7:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = followLeftInWithBezier;
                    exitAnim = followRightOutWithBezier;
                } else {
                    enterAnim = followLeftIn;
                    exitAnim = followRightOut;
                }
                break;
            // Type 8 closes with the same scale-in and bottom slide-out pair as type 6, not with a
            // reverse of its own open pair.
            case 8:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = scaleInWithBezier;
                    exitAnim = slideBottomOutWithBezier;
                } else {
                    enterAnim = scaleIn;
                    exitAnim = slideBottomOut;
                }
                break;
            case 9:
                enterAnim = searchFadeIn;
                exitAnim = searchFadeOut;
                break;
            case 10:
                enterAnim = optionDialogBottomSlideIn;
                exitAnim = optionDialogBottomSlideOut;
                break;
            case 11:
                enterAnim = erActivityCloseEnter;
                exitAnim = erActivityCloseExit;
                break;
            // As in the open method, only 12 to 14 and unlabelled values reach this default.
            case 12:
            case 13:
            case 14:
            default:
                enterAnim = slideInLeft;
                exitAnim = slideOutRight;
                break;
            case 15:
                if (Build.VERSION.SDK_INT >= 21) {
                    enterAnim = followLeftInWithBezierDiy;
                    exitAnim = followRightOutWithBezierAlt;
                } else {
                    enterAnim = followLeftInDiy;
                    exitAnim = followRightOutAlt;
                }
                break;
            // Type 1, which SwipeBackHelper uses after a completed swipe, turns off both
            // animations.
            case 1:
                enterAnim = noAnim;
                exitAnim = enterAnim;
                break;
        }
        // Same dispatch as in applyOpenTransition.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).overrideTransition(enterAnim, exitAnim);
        } else {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
