/*
 * Describes one course-detail module row for an Epoxy list. Builder-style setters record a module
 * summary, a class id, a display status and an optional click callback, and each setter flags a
 * bit in a BitSet. addTo checks that the three required bits are set when the model joins a
 * controller. The bind methods then copy the values into a CourseDetailModuleItem view, either
 * fully or only where they differ from the previous model, and handlePostBind asks the view to
 * refresh. equals and hashCode cover these values so Epoxy can tell whether a row changed, and
 * most methods first ask PatchProxy whether a replacement handles the call.
 */
package com.bytedance.minddance.android.er.course.detail.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.er.course.detail.R;
import com.bytedance.minddance.android.er.course.detail.model.ShowAnim;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseDetailModuleItemModel extends EpoxyModel<CourseDetailModuleItem> implements GeneratedModel<CourseDetailModuleItem>, CourseDetailModuleModelBuilder {

    // Hook through which Robust hot patches redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional lifecycle listeners. Each one is invoked only when it is non-null, and equals and
     * hashCode look only at whether each one is present.
     */
    private OnModelBoundListener<CourseDetailModuleItemModel, CourseDetailModuleItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CourseDetailModuleItemModel, CourseDetailModuleItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CourseDetailModuleItemModel, CourseDetailModuleItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CourseDetailModuleItemModel, CourseDetailModuleItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 is moduleSummary, bit 1 is classId, bit 2 is status and bit 3 is clickListener. addTo
     * checks only bits 0 to 2, so the click listener may stay unset.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

    @NotNull
    private Pb_Service.NewModule moduleSummary;

    @NotNull
    private String classId;

    @NotNull
    private ShowAnim status;

    /**
     * Starts as null. unbind also resets the view's callback to null, so an unset listener and an
     * unbound view behave alike.
     */
    @Nullable
    private Function1<? super Pb_Service.NewModule, Unit> clickListener = null;


    @Override
    public CourseDetailModuleItemModel id(long id) {
        return setId(id);
    }

    @Override
    public CourseDetailModuleItemModel id(@androidx.annotation.Nullable CharSequence key) {
        return setId(key);
    }

    @Override
    public CourseDetailModuleItemModel id(@androidx.annotation.Nullable Number... ids) {
        return setId(ids);
    }

    /**
     * Builder-interface entry point that forwards to setModuleSummary, so it also marks bit 0 and
     * rejects null.
     */
    @Override
    public CourseDetailModuleItemModel setModule(@NotNull Pb_Service.NewModule moduleSummary) {
        return setModuleSummary(moduleSummary);
    }

    /**
     * Stores the value as status through setStatus, marking bit 2.
     */
    @Override
    public CourseDetailModuleItemModel setCourseItem(@NotNull ShowAnim status) {
        return setStatus(status);
    }

    /**
     * Stores the argument as classId through setClassId; no separate title field exists.
     */
    @Override
    public CourseDetailModuleItemModel setTitle(@NotNull String classId) {
        return setClassId(classId);
    }

    /**
     * Accepts a raw Function1 and passes it unchecked to the typed setter, marking bit 3.
     */
    @Override
    public CourseDetailModuleItemModel setModuleListener(@Nullable Function1 clickListener) {
        return setClickListener(clickListener);
    }

    @Override
    public CourseDetailModuleItemModel setIdCharSequence(@androidx.annotation.Nullable CharSequence key) {
        return setId(key);
    }

    /**
     * Adds the model to the controller and checks that all required attributes were set.
     */
    @Override
    public void addTo(EpoxyController controller) {
        // When the proxy reports the call as handled, the whole add step is skipped, including the
        // required-field checks.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 3599).isSupported) {
            return;
        }
        // The model is handed to the controller first, and the required-field checks below run
        // only afterwards.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks go in bit order, so when several values are missing the first missing one
        // named is reported, moduleSummary before classId.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for moduleSummary");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for classId");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CourseDetailModuleItem object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 3600).isSupported) {
            return;
        }
        // Compares against the state recorded when the model was added, so calling a setter after
        // addTo makes binding fail here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Pushes every attribute into the view.
     */
    @Override
    public void bind(CourseDetailModuleItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 3601).isSupported) {
            return;
        }
        super.bind(object);
        // moduleSummary and classId are written straight into view fields, while status and the
        // callback go through view methods.
        object.moduleSummary = moduleSummary;
        object.classId = classId;
        object.setStatus(status);
        object.clickCallback(clickListener);
    }

    @Override
    public void bind(CourseDetailModuleItem object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 3602).isSupported) {
            return;
        }
        // A previous model of another type offers nothing to compare against, so every value is
        // pushed as in a full bind.
        if (!(previousModel instanceof CourseDetailModuleItemModel)) {
            bind(object);
            return;
        }
        CourseDetailModuleItemModel that = (CourseDetailModuleItemModel) previousModel;
        super.bind(object);
        // Each value is written only when a null-safe equals says it differs from the previous
        // model's value. For example, an identical classId string skips the reassignment.
        if ((moduleSummary != null ? !moduleSummary.equals(that.moduleSummary) : that.moduleSummary != null)) {
            object.moduleSummary = moduleSummary;
        }
        if ((classId != null ? !classId.equals(that.classId) : that.classId != null)) {
            object.classId = classId;
        }
        if ((status != null ? !status.equals(that.status) : that.status != null)) {
            object.setStatus(status);
        }
        // The callback is reattached only when one model has a listener and the other does not,
        // which matches how equals compares listeners.
        if (((clickListener == null) != (that.clickListener == null))) {
            object.clickCallback(clickListener);
        }
    }

    @Override
    public void handlePostBind(final CourseDetailModuleItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 3603).isSupported) {
            return;
        }
        // The bound listener runs before the post-bind validation, so a setter called from inside
        // it is caught by the check that follows.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // updateViews runs last, after every field has been written by bind, so the view refreshes
        // once with the complete set of values.
        object.updateViews();
    }

    /**
     * Releases the view and clears its click callback.
     */
    @Override
    public void unbind(CourseDetailModuleItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 3605).isSupported) {
            return;
        }
        // The unbound listener is called after the base unbind and before the view's callback is
        // cleared.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clearing the callback stops a recycled view from invoking this model's listener for a
        // different row.
        object.clickCallback(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseDetailModuleItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 3607).isSupported) {
            return;
        }
        // The registered listener is told first, then the base class handles the change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseDetailModuleItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect,
                false, 3609).isSupported) {
            return;
        }
        // Same order as the state callback: the listener first, then the base class.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public CourseDetailModuleItemModel setModuleSummary(@NotNull Pb_Service.NewModule moduleSummary) {
        // A patched result replaces this setter's own return value, and the setter body is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{moduleSummary}, this, changeQuickRedirect, false, 3611);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        // Null is rejected before the bit is set, so a failed call leaves the attribute counted as
        // unassigned.
        if (moduleSummary == null) {
            throw new IllegalArgumentException("moduleSummary cannot be null");
        }
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation runs before the field changes, so a model already held by a controller is
        // caught before its state is altered.
        onMutation();
        this.moduleSummary = moduleSummary;
        return this;
    }

    public CourseDetailModuleItemModel setClassId(@NotNull String classId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{classId}, this, changeQuickRedirect, false, 3612);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        if (classId == null) {
            throw new IllegalArgumentException("classId cannot be null");
        }
        // Marks classId as assigned for the addTo check.
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.classId = classId;
        return this;
    }

    public CourseDetailModuleItemModel setStatus(@NotNull ShowAnim status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 3613);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        if (status == null) {
            throw new IllegalArgumentException("status cannot be null");
        }
        // Marks status as assigned; addTo reports this bit under the name setStatus.
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.status = status;
        return this;
    }

    public CourseDetailModuleItemModel setClickListener(@Nullable Function1<? super Pb_Service.NewModule, Unit> clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 3614);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        // There is no null check here: passing null still sets bit 3 and simply clears the
        // listener.
        this.assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public CourseDetailModuleItemModel setId(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 3615);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        // Delegates to EpoxyModel.id and returns this typed model so calls can be chained.
        super.id(id);
        return this;
    }

    public CourseDetailModuleItemModel setId(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 3616);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        // Varargs form; the base id method combines the numbers into a single id.
        super.id(ids);
        return this;
    }

    public CourseDetailModuleItemModel setId(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3618);
        if (proxyResult.isSupported) {
            return (CourseDetailModuleItemModel) proxyResult.result;
        }
        // String key form of the id, also reached through id(CharSequence) and setIdCharSequence.
        super.id(key);
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Layout used when no other layout is supplied for this row.
        return R.layout.er_course_detail_module_item;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3627);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CourseDetailModuleItemModel)) {
            return false;
        }
        // super.equals compares the base model state, such as the id, before any field of this
        // class is checked.
        if (!super.equals(o)) {
            return false;
        }
        CourseDetailModuleItemModel that = (CourseDetailModuleItemModel) o;
        // Listeners are compared by presence only, so two models holding different non-null
        // listeners still count as equal here.
        if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        // Value fields use a null-safe equals. moduleSummary and status rely on their own equals
        // implementations.
        if ((moduleSummary != null ? !moduleSummary.equals(that.moduleSummary) : that.moduleSummary != null)) {
            return false;
        }
        if ((classId != null ? !classId.equals(that.classId) : that.classId != null)) {
            return false;
        }
        if ((status != null ? !status.equals(that.status) : that.status != null)) {
            return false;
        }
        if (((clickListener == null) != (that.clickListener == null))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3628);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Folds each part in with the usual factor of 31. For example, with super.hashCode() equal
        // to 1 and no listeners, the first four steps give 31, 961, 29791 and 923521 before the
        // value fields are added.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (moduleSummary != null ? moduleSummary.hashCode() : 0);
        result = 31 * result + (classId != null ? classId.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        // The click listener adds 1 when present and 0 otherwise, which keeps the hash consistent
        // with equals.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3629);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists the three value fields, leaves out the click listener, and appends the base
        // description.
        return "CourseDetailModuleItemModel_{" +
                "moduleSummary_NewModule=" + moduleSummary +
                ", classId_String=" + classId +
                ", status_ShowAnim=" + status +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full span count, so in a grid of 3 columns this row covers all 3
        // regardless of position or item count.
        return totalSpanCount;
    }
}
