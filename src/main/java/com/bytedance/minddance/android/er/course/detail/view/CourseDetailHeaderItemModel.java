/*
 * Describes one full-width header row of a course-detail list for Epoxy, holding star count, time,
 * cover, lesson name, preload state, a pull-zoom list view and a download click listener. The
 * setters record each assigned property in assignedFlags and call onMutation, and addTo refuses
 * the model unless lesson name, preload state, time and cover were set. bind copies every value
 * onto a CourseDetailHeaderItem, while the two-argument bind copies only what differs from the
 * previous model. equals and hashCode compare the value properties by content, but compare the
 * listeners and the list view only by whether they are null. Every method first offers the call to
 * the PatchProxy hook.
 */
package com.bytedance.minddance.android.er.course.detail.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bytedance.minddance.android.er.course.detail.R;
import com.bytedance.minddance.android.er.course.detail.viewmodule.PreloadState;
import com.bytedance.minddance.android.er.course.detail.widget.pullzoomrecyclerview.PullZoomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds to CourseDetailHeaderItem views. Each builder-interface setter is overridden with this
 * class as the return type, so chained calls keep access to the id overloads and other methods
 * declared here.
 */
public class CourseDetailHeaderItemModel extends EpoxyModel<CourseDetailHeaderItem>
        implements GeneratedModel<CourseDetailHeaderItem>, CourseDetailHeaderModelBuilder {

    // Robust hot-patch hook; each patched method first lets an installed patch handle the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One bit per property, set by its setter: 0 star, 1 time, 2 cover, 3 lesson name, 4 preload
     * state, 5 list view, 6 click listener. Only bits 1 to 4 are checked, in addTo(EpoxyController). Star
     * defaults to 0 and the other two default to null.
     */
    private final BitSet assignedFlags = new BitSet(7);
    /**
     * These four optional callbacks are called from handlePostBind, unbind,
     * onVisibilityStateChanged and onVisibilityChanged when non-null. equals and hashCode look
     * only at whether each one is null.
     */
    private OnModelBoundListener<CourseDetailHeaderItemModel, CourseDetailHeaderItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CourseDetailHeaderItemModel, CourseDetailHeaderItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CourseDetailHeaderItemModel, CourseDetailHeaderItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CourseDetailHeaderItemModel, CourseDetailHeaderItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared by value in equals and in the diffing bind, and added unchanged into hashCode.
     */
    private int star_Int = 0;
    @NotNull
    private String time_String;
    @NotNull
    private String lessonCover_String;
    @NotNull
    private String lessonName_String;
    @NotNull
    private PreloadState updateDownloadState_PreloadState;
    /**
     * Compared only by nullness in equals, hashCode and the diffing bind. Replacing one non-null
     * list view with another therefore does not count as a change.
     */
    @Nullable
    private PullZoomRecyclerView pullZoomRecyclerView_PullZoomRecyclerView = null;
    @Nullable
    private View.OnClickListener downloadClickListener_OnClickListener = null;

    /**
     * The three id overloads forward to the set* methods below, which is where the patch hook is
     * consulted.
     */
    @Override
    public CourseDetailHeaderItemModel id(long id) {
        return setId(id);
    }

    @Override
    public CourseDetailHeaderItemModel id(@androidx.annotation.Nullable CharSequence key) {
        return setIdKey(key);
    }

    @Override
    public CourseDetailHeaderItemModel id(@androidx.annotation.Nullable Number[] key) {
        return setIds(key);
    }

    @Override
    public CourseDetailHeaderItemModel setStar(int star) {
        return setStarInt(star);
    }

    /**
     * Each setter sets its flag bit and calls onMutation() before storing the value. When an installed
     * patch handles the call, neither the flag nor the field changes.
     */
    public CourseDetailHeaderItemModel setStarInt(int star) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(star)}, this,
                changeQuickRedirect, false, 3566);
        // When a patch takes the call, its result is returned as-is and the rest of the body does
        // not run.
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        assignedFlags.set(0);
        // onMutation lets the Epoxy base class catch changes made after the model was added to a
        // controller. Because it runs before the store, a change it rejects by throwing leaves the
        // field as it was.
        onMutation();
        star_Int = star;
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setTime(@NotNull String time) {
        return setTimeString(time);
    }

    public CourseDetailHeaderItemModel setTimeString(@NotNull String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect,
                false, 3567);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        // The @NotNull annotation is not enforced at runtime, so this explicit check does the job.
        // It runs before the flag is set, so a null argument leaves bit 1 unset and addTo will
        // still report the time as missing.
        if (time == null) {
            throw new IllegalArgumentException("time cannot be null");
        }

        assignedFlags.set(1);
        onMutation();
        time_String = time;
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setLessonCover(@NotNull String lessonCover) {
        return setLessonCoverString(lessonCover);
    }

    public CourseDetailHeaderItemModel setLessonCoverString(@NotNull String lessonCover) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lessonCover}, this,
                changeQuickRedirect, false, 3568);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        if (lessonCover == null) {
            throw new IllegalArgumentException("lessonCover cannot be null");
        }

        assignedFlags.set(2);
        onMutation();
        lessonCover_String = lessonCover;
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setLessonName(@NotNull String lessonName) {
        return setLessonNameString(lessonName);
    }

    public CourseDetailHeaderItemModel setLessonNameString(@NotNull String lessonName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lessonName}, this,
                changeQuickRedirect, false, 3569);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        if (lessonName == null) {
            throw new IllegalArgumentException("lessonName cannot be null");
        }

        assignedFlags.set(3);
        onMutation();
        lessonName_String = lessonName;
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setPreloadState(@NotNull PreloadState preloadState) {
        return setUpdateDownloadStatePreloadState(preloadState);
    }

    public CourseDetailHeaderItemModel setUpdateDownloadStatePreloadState(
            @NotNull PreloadState updateDownloadState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{updateDownloadState}, this,
                changeQuickRedirect, false, 3570);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        if (updateDownloadState == null) {
            throw new IllegalArgumentException("updateDownloadState cannot be null");
        }

        assignedFlags.set(4);
        onMutation();
        updateDownloadState_PreloadState = updateDownloadState;
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setPullZoomRecyclerView(
            @Nullable PullZoomRecyclerView pullZoomRecyclerView) {
        return setPullZoomRecyclerViewPullZoomRecyclerView(pullZoomRecyclerView);
    }

    public CourseDetailHeaderItemModel setPullZoomRecyclerViewPullZoomRecyclerView(
            @Nullable PullZoomRecyclerView pullZoomRecyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pullZoomRecyclerView}, this,
                changeQuickRedirect, false, 3571);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        // No null check here: passing null is accepted, stores null and still sets bit 5.
        assignedFlags.set(5);
        onMutation();
        pullZoomRecyclerView_PullZoomRecyclerView = pullZoomRecyclerView;
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setDownloadClickListener(
            @Nullable View.OnClickListener downloadClickListener) {
        return setDownloadClickListenerOnClickListener(downloadClickListener);
    }

    public CourseDetailHeaderItemModel setDownloadClickListenerOnClickListener(
            @Nullable View.OnClickListener downloadClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadClickListener}, this,
                changeQuickRedirect, false, 3573);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        assignedFlags.set(6);
        onMutation();
        downloadClickListener_OnClickListener = downloadClickListener;
        return this;
    }

    public CourseDetailHeaderItemModel setId(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this,
                changeQuickRedirect, false, 3574);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        // Delegates to the base EpoxyModel id, then returns this class rather than the base type
        // so chaining continues.
        super.id(id);
        return this;
    }

    public CourseDetailHeaderItemModel setIds(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect,
                false, 3575);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        // The varargs ids are handed to the base id(Number...) as given, including a null array.
        super.id(ids);
        return this;
    }

    @Override
    public CourseDetailHeaderItemModel setIdCharSequence(
            @androidx.annotation.Nullable CharSequence key) {
        // Shares setIdKey with the id(CharSequence) override.
        return setIdKey(key);
    }

    public CourseDetailHeaderItemModel setIdKey(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect,
                false, 3577);
        if (result.isSupported) {
            return (CourseDetailHeaderItemModel) result.result;
        }
        // Both id(CharSequence) and setIdCharSequence end up here, so the patch hook sees a single
        // entry point for string ids.
        super.id(key);
        return this;
    }

    /**
     * Runs super.addTo and addWithDebugValidation first, then checks lesson name, preload state, time and cover
     * in that order. The first missing one is reported. The message for bit 4 names the field
     * updateDownloadState, not the builder method setPreloadState.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false,
                3554).isSupported) {
            // A patch that takes the call skips super.addTo and every required-value check below.
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Example: a model that received only setTime and setLessonCover fails here with the
        // lesson-name message, before the time or cover checks are reached.
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setLessonName");
        }
        if (!assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for updateDownloadState");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setTime");
        }
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setLessonCover");
        }
    }

    @LayoutRes
    @Override
    public int getDefaultLayout() {
        // Layout Epoxy inflates for this model when no other layout was set on it.
        return R.layout.er_course_detail_header_item;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the header fill a full row in a grid; with 3 spans
        // total it takes all 3.
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CourseDetailHeaderItem courseDetailHeaderItem,
            int position) {
        if (PatchProxy.proxy(new Object[]{holder, courseDetailHeaderItem, new Integer(position)},
                this, changeQuickRedirect, false, 3555).isSupported) {
            return;
        }
        // Only passes this message and the position to validateStateHasNotChangedSinceAdded. Nothing is written to the
        // view here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void bind(CourseDetailHeaderItem courseDetailHeaderItem) {
        if (PatchProxy.proxy(new Object[]{courseDetailHeaderItem}, this, changeQuickRedirect,
                false, 3556).isSupported) {
            return;
        }
        // The full bind pushes all seven values, including null for an unset list view or
        // listener.
        super.bind(courseDetailHeaderItem);
        courseDetailHeaderItem.setPullZoomView(pullZoomRecyclerView_PullZoomRecyclerView);
        courseDetailHeaderItem.setStar(star_Int);
        courseDetailHeaderItem.setLessonName(lessonName_String);
        courseDetailHeaderItem.setDownloadState(updateDownloadState_PreloadState);
        courseDetailHeaderItem.setTime(time_String);
        courseDetailHeaderItem.setLessonCover(lessonCover_String);
        courseDetailHeaderItem.setDownloadClickListener(downloadClickListener_OnClickListener);
    }

    @Override
    public void bind(CourseDetailHeaderItem courseDetailHeaderItem,
            EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{courseDetailHeaderItem, previousModel}, this,
                changeQuickRedirect, false, 3557).isSupported) {
            return;
        }
        // A previous model of another type can't be diffed against, so the full bind runs instead.
        if (!(previousModel instanceof CourseDetailHeaderItemModel)) {
            bind(courseDetailHeaderItem);
            return;
        }

        CourseDetailHeaderItemModel that = (CourseDetailHeaderItemModel) previousModel;
        super.bind(courseDetailHeaderItem);
        // Only a change between null and non-null reaches the view. With view A bound before and
        // view B now, setPullZoomView is not called and the item keeps A.
        if ((pullZoomRecyclerView_PullZoomRecyclerView == null) != (that.pullZoomRecyclerView_PullZoomRecyclerView
                == null)) {
            courseDetailHeaderItem.setPullZoomView(pullZoomRecyclerView_PullZoomRecyclerView);
        }
        if (star_Int != that.star_Int) {
            courseDetailHeaderItem.setStar(star_Int);
        }
        // The string and state comparisons are null-safe. An unset field moving to null after
        // being set on the previous model still triggers a setter call with null.
        if (lessonName_String != null) {
            if (!lessonName_String.equals(that.lessonName_String)) {
                courseDetailHeaderItem.setLessonName(lessonName_String);
            }
        } else if (that.lessonName_String != null) {
            courseDetailHeaderItem.setLessonName(lessonName_String);
        }
        if (updateDownloadState_PreloadState != null) {
            if (!updateDownloadState_PreloadState.equals(that.updateDownloadState_PreloadState)) {
                courseDetailHeaderItem.setDownloadState(updateDownloadState_PreloadState);
            }
        } else if (that.updateDownloadState_PreloadState != null) {
            courseDetailHeaderItem.setDownloadState(updateDownloadState_PreloadState);
        }
        if (time_String != null) {
            if (!time_String.equals(that.time_String)) {
                courseDetailHeaderItem.setTime(time_String);
            }
        } else if (that.time_String != null) {
            courseDetailHeaderItem.setTime(time_String);
        }
        if (lessonCover_String != null) {
            if (!lessonCover_String.equals(that.lessonCover_String)) {
                courseDetailHeaderItem.setLessonCover(lessonCover_String);
            }
        } else if (that.lessonCover_String != null) {
            courseDetailHeaderItem.setLessonCover(lessonCover_String);
        }
        // Same nullness-only rule as the list view: swapping one non-null listener for another
        // leaves the previous listener on the view.
        if ((downloadClickListener_OnClickListener == null) != (that.downloadClickListener_OnClickListener
                == null)) {
            courseDetailHeaderItem.setDownloadClickListener(downloadClickListener_OnClickListener);
        }
    }

    /**
     * Calls the bound listener if present, then validateStateHasNotChangedSinceAdded with the during-bind message, in
     * that order.
     */
    @Override
    public void handlePostBind(CourseDetailHeaderItem courseDetailHeaderItem,
            int position) {
        if (PatchProxy.proxy(new Object[]{courseDetailHeaderItem, new Integer(position)}, this,
                changeQuickRedirect, false, 3558).isSupported) {
            return;
        }
        // Receives this model, the view and the adapter position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel
                    .onModelBound(this, courseDetailHeaderItem, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CourseDetailHeaderItem courseDetailHeaderItem) {
        if (PatchProxy.proxy(new Object[]{courseDetailHeaderItem}, this, changeQuickRedirect,
                false, 3560).isSupported) {
            return;
        }
        // Clearing the list view and listener stops the recycled view from holding them. Star,
        // texts, cover and download state stay on the view until the next bind overwrites them.
        super.unbind(courseDetailHeaderItem);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, courseDetailHeaderItem);
        }
        courseDetailHeaderItem.setPullZoomView(null);
        courseDetailHeaderItem.setDownloadClickListener(null);
    }

    /**
     * The listener runs before the superclass here, the reverse of the order in
     * unbind(CourseDetailHeaderItem).
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseDetailHeaderItem courseDetailHeaderItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), courseDetailHeaderItem}, this,
                changeQuickRedirect, false, 3562).isSupported) {
            return;
        }
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel
                    .onVisibilityStateChanged(this, courseDetailHeaderItem, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, courseDetailHeaderItem);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
            float percentVisibleWidth, int visibleHeight, int visibleWidth,
            CourseDetailHeaderItem courseDetailHeaderItem) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight),
                new Float(percentVisibleWidth), new Integer(visibleHeight),
                new Integer(visibleWidth), courseDetailHeaderItem}, this, changeQuickRedirect, false,
                3564).isSupported) {
            return;
        }
        // As in onVisibilityStateChanged, the listener is called before the superclass.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel
                    .onVisibilityChanged(this, courseDetailHeaderItem,
                            percentVisibleHeight, percentVisibleWidth, visibleHeight,
                            visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                courseDetailHeaderItem);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{o}, this,
                changeQuickRedirect, false, 3586);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Equality goes from the cheapest checks to the most specific: identity, then type, then
        // the base-class fields, then this class's properties.
        if (o == this) {
            return true;
        }
        if (!(o instanceof CourseDetailHeaderItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        CourseDetailHeaderItemModel that = (CourseDetailHeaderItemModel) o;

        // Two models whose listeners are different but both non-null are equal here, so a diff
        // sees no change and the view keeps the old callbacks.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel
                == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel
                == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel
                == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel
                == null)) {
            return false;
        }
        if (star_Int != that.star_Int) {
            return false;
        }
        // Value properties use null-safe equals. Two models that never had time set count as equal
        // on this field.
        if (time_String != null ? !time_String.equals(that.time_String)
                : that.time_String != null) {
            return false;
        }
        if (lessonCover_String != null ? !lessonCover_String
                .equals(that.lessonCover_String)
                : that.lessonCover_String != null) {
            return false;
        }
        if (lessonName_String != null ? !lessonName_String.equals(that.lessonName_String)
                : that.lessonName_String != null) {
            return false;
        }
        if (updateDownloadState_PreloadState != null ? !updateDownloadState_PreloadState
                .equals(that.updateDownloadState_PreloadState)
                : that.updateDownloadState_PreloadState != null) {
            return false;
        }
        if ((pullZoomRecyclerView_PullZoomRecyclerView
                == null) != (that.pullZoomRecyclerView_PullZoomRecyclerView == null)) {
            return false;
        }
        if ((downloadClickListener_OnClickListener == null) != (that.downloadClickListener_OnClickListener
                == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 3587);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Mirrors equals so that equal models hash alike. Listener and view fields add 1 or 0 for
        // nullness, and null strings or state add 0.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null
                ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1
                : 0);
        // Example: if result is 10 before this step and star is 3, it becomes 31 * 10 + 3 = 313.
        // Large values wrap around under int overflow, which hashing tolerates.
        result = 31 * result + star_Int;
        result = 31 * result + (time_String != null ? time_String.hashCode() : 0);
        result = 31 * result + (lessonCover_String != null ? lessonCover_String.hashCode() : 0);
        result = 31 * result + (lessonName_String != null ? lessonName_String.hashCode() : 0);
        result = 31 * result + (updateDownloadState_PreloadState != null
                ? updateDownloadState_PreloadState.hashCode() : 0);
        result = 31 * result + (pullZoomRecyclerView_PullZoomRecyclerView != null ? 1 : 0);
        result = 31 * result + (downloadClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 3588);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Lists the seven property values, followed by the base-class string appended after the
        // closing brace.
        return "CourseDetailHeaderItemModel_{"
                + "star_Int=" + star_Int
                + ", time_String=" + time_String
                + ", lessonCover_String=" + lessonCover_String
                + ", lessonName_String=" + lessonName_String
                + ", updateDownloadState_PreloadState=" + updateDownloadState_PreloadState
                + ", pullZoomRecyclerView_PullZoomRecyclerView=" + pullZoomRecyclerView_PullZoomRecyclerView
                + ", downloadClickListener_OnClickListener=" + downloadClickListener_OnClickListener
                + "}"
                + super.toString();
    }
}
