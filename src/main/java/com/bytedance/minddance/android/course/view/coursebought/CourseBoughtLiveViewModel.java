/*
 * Builds the Epoxy row for one live lesson in the bought-course list. It carries mission data, a
 * week index, an in-week index, a live status, a position status, a course name and an optional
 * click listener onto CourseBoughtLiveView. Setters record each attribute in attributesSet and
 * call onMutation. addTo then requires the live and position statuses to have been set. On rebind
 * against a previous model of the same class, only changed attributes are pushed to the view, with
 * the click listener judged by presence alone and the same comparisons as equals. Most methods
 * first consult PatchProxy and return its result when it reports isSupported.
 */
package com.bytedance.minddance.android.course.view.coursebought;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.course.R;
import com.bytedance.minddance.android.course.status.PositionStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Epoxy model that binds a live lesson entry of the bought-course list.
public class CourseBoughtLiveViewModel extends EpoxyModel<CourseBoughtLiveView> implements GeneratedModel<CourseBoughtLiveView> {
    /**
     * Static, so it is shared by every instance and passed to each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These listeners are never assigned in this class. The callbacks invoke them only when they
     * are non-null, and equals and hashCode use only their presence.
     */
    private OnModelBoundListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> onModelBoundListener;
    private OnModelUnboundListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> onModelVisibilityChangedListener;
    /**
     * Bit layout: 0 missionData, 1 weekIndex, 2 weekMissionIndex, 3 liveStatus, 4 positionStatus,
     * 5 courseName, 6 click. Only bits 3 and 4 are checked, in addTo.
     */
    private final BitSet attributesSet = new BitSet(7);
    /**
     * Has no initial value, so it stays null until setPositionStatus is called. addTo throws if
     * that setter was never called.
     */
    @NotNull
    private PositionStatus positionStatus;

    /**
     * Optional; it stays null unless setMissionData is given a value, and the view then receives
     * null.
     */
    @Nullable
    private Pb_Service.MissionItem missionData = null;
    /**
     * The week index and the index within the week are optional, and each is passed to the view as
     * an Integer, null included.
     */
    @Nullable
    private Integer weekIndex = null;
    @Nullable
    private Integer weekMissionIndex = null;
    /**
     * Also null until setLiveStatus is called. addTo requires that setter to have run.
     */
    @NotNull
    private LiveStatus liveStatus;
    /**
     * Begins with null text and is updated in place by setCourseName, so the field object itself
     * is not replaced.
     */
    private StringAttributeData courseName = new StringAttributeData((CharSequence) null);

    /**
     * Holds the wrapper built in setClick. equals, hashCode and the diff bind look only at whether
     * it is null.
     */
    @Nullable
    private View.OnClickListener click = null;

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Layout resource Epoxy inflates for this model by default.
        return R.layout.er_course_list_course_bought_live_view;
    }

    // The base model's id setters route to the patchable typed ones below.
    @Override
    public CourseBoughtLiveViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return idString(charSequence);
    }

    @Override
    public CourseBoughtLiveViewModel id(@androidx.annotation.Nullable Number... numberArr) {
        return ids(numberArr);
    }

    public CourseBoughtLiveViewModel setMissionData(@Nullable Pb_Service.MissionItem missionData) {
        // A supported PatchProxy result replaces the whole setter and is returned in its place.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{missionData}, this, changeQuickRedirect, false, 1934);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Unlike setCourseName, this setter sets the bit before onMutation. If onMutation throws,
        // bit 0 is already set while the field keeps its old value.
        this.attributesSet.set(0);
        onMutation();
        this.missionData = missionData;
        return this;
    }

    @Nullable
    public Pb_Service.MissionItem getMissionData() {
        // Returns the stored reference as is; it is null unless setMissionData was given a value.
        return this.missionData;
    }

    public CourseBoughtLiveViewModel setWeekIndex(@Nullable Integer weekIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{weekIndex}, this, changeQuickRedirect, false, 1935);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Any Integer, null included, is accepted. Bit 1 records that the setter ran even when
        // null was passed.
        this.attributesSet.set(1);
        onMutation();
        this.weekIndex = weekIndex;
        return this;
    }

    @Nullable
    public Integer getWeekIndex() {
        return this.weekIndex;
    }

    public CourseBoughtLiveViewModel setWeekMissionIndex(@Nullable Integer weekMissionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{weekMissionIndex}, this, changeQuickRedirect, false, 1936);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Same pattern as setWeekIndex, tracked by bit 2.
        this.attributesSet.set(2);
        onMutation();
        this.weekMissionIndex = weekMissionIndex;
        return this;
    }

    @Nullable
    public Integer getWeekMissionIndex() {
        return this.weekMissionIndex;
    }

    public CourseBoughtLiveViewModel setLiveStatus(@NotNull LiveStatus liveStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveStatus}, this, changeQuickRedirect, false, 1937);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Rejected before the bit, onMutation() or the field are touched, so passing null leaves the model
        // as it was.
        if (liveStatus == null) {
            throw new IllegalArgumentException("liveStatus cannot be null");
        }
        // Bit 3 is the one addTo checks for setLiveStatus.
        this.attributesSet.set(3);
        onMutation();
        this.liveStatus = liveStatus;
        return this;
    }

    @NotNull
    public LiveStatus getLiveStatus() {
        return this.liveStatus;
    }

    public CourseBoughtLiveViewModel setPositionStatus(@NotNull PositionStatus positionStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{positionStatus}, this, changeQuickRedirect, false, 1938);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Same rule as setLiveStatus: null is rejected before bit 4, onMutation or the field
        // change.
        if (positionStatus == null) {
            throw new IllegalArgumentException("positionStatus cannot be null");
        }
        // Bit 4 is the one addTo checks first.
        this.attributesSet.set(4);
        onMutation();
        this.positionStatus = positionStatus;
        return this;
    }

    public CourseBoughtLiveViewModel setCourseName(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 1940);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Here onMutation() runs before bit 5 is set, the reverse of the order in the other setters. The
        // text is updated in place.
        onMutation();
        this.attributesSet.set(5);
        this.courseName.setValue(charSequence);
        return this;
    }

    public CourseBoughtLiveViewModel setClick(@Nullable OnModelClickListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> clickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 1944);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Bit 6 is set even when null is passed, which clears the stored listener.
        this.attributesSet.set(6);
        onMutation();
        if (clickListener == null) {
            this.click = null;
        } else {
            // The wrapper adapts the model-aware listener to the plain View.OnClickListener the
            // view takes. A new wrapper is built on each call.
            this.click = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 1922).isSupported) {
            return;
        }
        // The base registration and debug hash recording happen before the required-attribute
        // checks. A missing status is therefore reported only after the model was handed to the
        // controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // positionStatus is checked before liveStatus, so when both are missing the message names
        // setPositionStatus.
        if (!this.attributesSet.get(4)) {
            throw new IllegalStateException("A value is required for setPositionStatus");
        }
        if (!this.attributesSet.get(3)) {
            throw new IllegalStateException("A value is required for setLiveStatus");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CourseBoughtLiveView courseBoughtLiveView, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, courseBoughtLiveView, new Integer(position)}, this, changeQuickRedirect, false, 1923).isSupported) {
            return;
        }
        // Throws if the hashCode no longer matches the one recorded by addTo, that is, if a setter
        // ran between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CourseBoughtLiveView courseBoughtLiveView) {
        if (PatchProxy.proxy(new Object[]{courseBoughtLiveView}, this, changeQuickRedirect, false, 1924).isSupported) {
            return;
        }
        super.bind(courseBoughtLiveView);
        // A full bind pushes every attribute in this fixed order, including nulls for optional
        // attributes that were never set.
        courseBoughtLiveView.setPositionStatus(this.positionStatus);
        courseBoughtLiveView.setCourseName(this.courseName.toString(courseBoughtLiveView.getContext()));
        courseBoughtLiveView.setCourseMissionData(this.missionData);
        courseBoughtLiveView.setLiveStatus(this.liveStatus);
        courseBoughtLiveView.setClick(this.click);
        courseBoughtLiveView.setCourseWeekIndex(this.weekIndex);
        courseBoughtLiveView.setCourseWeekMissionIndex(this.weekMissionIndex);
    }

    @Override
    public void bind(CourseBoughtLiveView courseBoughtLiveView, EpoxyModel previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{courseBoughtLiveView, previouslyBoundModel}, this, changeQuickRedirect, false, 1925).isSupported) {
            return;
        }
        // A previous model of another class gives nothing to diff, so every attribute is pushed.
        if (!(previouslyBoundModel instanceof CourseBoughtLiveViewModel)) {
            bind(courseBoughtLiveView);
            return;
        }
        CourseBoughtLiveViewModel courseBoughtLiveViewModel = (CourseBoughtLiveViewModel) previouslyBoundModel;
        super.bind(courseBoughtLiveView);
        // Each attribute below follows the same diff. With a non-null current value, the view is
        // updated only if it differs by equals from the previous model's value. With a null
        // current value, the view is updated only if the previous value was non-null. For example,
        // weekIndex 2 after 2 is skipped, 3 after 2 is set, and null after 2 sets null.
        PositionStatus positionStatus = this.positionStatus;
        if (positionStatus != null) {
            if (!positionStatus.equals(courseBoughtLiveViewModel.positionStatus)) {
                courseBoughtLiveView.setPositionStatus(this.positionStatus);
            }
        } else if (courseBoughtLiveViewModel.positionStatus != null) {
            courseBoughtLiveView.setPositionStatus(this.positionStatus);
        }
        StringAttributeData courseName = this.courseName;
        if (courseName != null) {
            if (!courseName.equals(courseBoughtLiveViewModel.courseName)) {
                // The text is resolved against the view's Context only when a change is detected.
                courseBoughtLiveView.setCourseName(this.courseName.toString(courseBoughtLiveView.getContext()));
            }
        } else if (courseBoughtLiveViewModel.courseName != null) {
            courseBoughtLiveView.setCourseName(this.courseName.toString(courseBoughtLiveView.getContext()));
        }
        Pb_Service.MissionItem missionItem = this.missionData;
        if (missionItem != null) {
            if (!missionItem.equals(courseBoughtLiveViewModel.missionData)) {
                courseBoughtLiveView.setCourseMissionData(this.missionData);
            }
        } else if (courseBoughtLiveViewModel.missionData != null) {
            courseBoughtLiveView.setCourseMissionData(this.missionData);
        }
        LiveStatus liveStatus = this.liveStatus;
        if (liveStatus != null) {
            if (!liveStatus.equals(courseBoughtLiveViewModel.liveStatus)) {
                courseBoughtLiveView.setLiveStatus(this.liveStatus);
            }
        } else if (courseBoughtLiveViewModel.liveStatus != null) {
            courseBoughtLiveView.setLiveStatus(this.liveStatus);
        }
        // Only a switch between having and not having a listener updates the view. Replacing one
        // non-null listener with another leaves the view's current listener in place.
        if ((this.click == null) != (courseBoughtLiveViewModel.click == null)) {
            courseBoughtLiveView.setClick(this.click);
        }
        Integer weekIndex = this.weekIndex;
        if (weekIndex != null) {
            if (!weekIndex.equals(courseBoughtLiveViewModel.weekIndex)) {
                courseBoughtLiveView.setCourseWeekIndex(this.weekIndex);
            }
        } else if (courseBoughtLiveViewModel.weekIndex != null) {
            courseBoughtLiveView.setCourseWeekIndex(this.weekIndex);
        }
        Integer weekMissionIndex = this.weekMissionIndex;
        if (weekMissionIndex != null) {
            if (!weekMissionIndex.equals(courseBoughtLiveViewModel.weekMissionIndex)) {
                courseBoughtLiveView.setCourseWeekMissionIndex(this.weekMissionIndex);
            }
        } else if (courseBoughtLiveViewModel.weekMissionIndex != null) {
            courseBoughtLiveView.setCourseWeekMissionIndex(this.weekMissionIndex);
        }
    }

    @Override
    public void handlePostBind(CourseBoughtLiveView courseBoughtLiveView, int position) {
        if (PatchProxy.proxy(new Object[]{courseBoughtLiveView, new Integer(position)}, this, changeQuickRedirect, false, 1926).isSupported) {
            return;
        }
        // The bound listener runs before the second validation, so changes it makes are caught
        // too.
        OnModelBoundListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, courseBoughtLiveView, position);
        }
        // Throws if bind or the listener changed the model's hashCode since addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CourseBoughtLiveView courseBoughtLiveView) {
        if (PatchProxy.proxy(new Object[]{courseBoughtLiveView}, this, changeQuickRedirect, false, 1928).isSupported) {
            return;
        }
        super.unbind(courseBoughtLiveView);
        OnModelUnboundListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> unboundListener = this.onModelUnboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, courseBoughtLiveView);
        }
        // Clears the view's click listener after the unbound listener has run, so a recycled view
        // does not keep this model's listener.
        courseBoughtLiveView.setClick((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseBoughtLiveView courseBoughtLiveView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), courseBoughtLiveView}, this, changeQuickRedirect, false, 1930).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> visibilityStateListener = this.onModelVisibilityStateChangedListener;
        if (visibilityStateListener != null) {
            // The listener is told first, then the base class.
            visibilityStateListener.onVisibilityStateChanged(this, courseBoughtLiveView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, courseBoughtLiveView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseBoughtLiveView courseBoughtLiveView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), courseBoughtLiveView}, this, changeQuickRedirect, false, 1932).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> visibilityListener = this.onModelVisibilityChangedListener;
        if (visibilityListener != null) {
            // Forwards the visibility percentages and pixel sizes unchanged before the base class
            // handles them.
            visibilityListener.onVisibilityChanged(this, courseBoughtLiveView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, courseBoughtLiveView);
    }

    public CourseBoughtLiveViewModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 1946);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        // Typed id setters: each defers to the base id and returns this for chaining, and the id
        // overrides above route here.
        super.id(id);
        return this;
    }

    public CourseBoughtLiveViewModel ids(@androidx.annotation.Nullable Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 1947);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        super.id(numberArr);
        return this;
    }

    public CourseBoughtLiveViewModel idString(@androidx.annotation.Nullable CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 1949);
        if (result.isSupported) {
            return (CourseBoughtLiveViewModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1958);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CourseBoughtLiveViewModel)) {
            return false;
        }
        // Base-class equality is required before any field here is compared.
        if (!super.equals(obj)) {
            return false;
        }
        CourseBoughtLiveViewModel courseBoughtLiveViewModel = (CourseBoughtLiveViewModel) obj;
        // Listeners and click count only by presence, so different non-null instances compare
        // equal.
        if ((this.onModelBoundListener == null) != (courseBoughtLiveViewModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (courseBoughtLiveViewModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (courseBoughtLiveViewModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (courseBoughtLiveViewModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // Value fields are compared with null-safe equals in a fixed order, and the first mismatch
        // returns false.
        Pb_Service.MissionItem missionItem = this.missionData;
        if (missionItem == null ? courseBoughtLiveViewModel.missionData != null : !missionItem.equals(courseBoughtLiveViewModel.missionData)) {
            return false;
        }
        Integer weekIndex = this.weekIndex;
        if (weekIndex == null ? courseBoughtLiveViewModel.weekIndex != null : !weekIndex.equals(courseBoughtLiveViewModel.weekIndex)) {
            return false;
        }
        Integer weekMissionIndex = this.weekMissionIndex;
        if (weekMissionIndex == null ? courseBoughtLiveViewModel.weekMissionIndex != null : !weekMissionIndex.equals(courseBoughtLiveViewModel.weekMissionIndex)) {
            return false;
        }
        LiveStatus liveStatus = this.liveStatus;
        if (liveStatus == null ? courseBoughtLiveViewModel.liveStatus != null : !liveStatus.equals(courseBoughtLiveViewModel.liveStatus)) {
            return false;
        }
        PositionStatus positionStatus = this.positionStatus;
        if (positionStatus == null ? courseBoughtLiveViewModel.positionStatus != null : !positionStatus.equals(courseBoughtLiveViewModel.positionStatus)) {
            return false;
        }
        StringAttributeData courseName = this.courseName;
        if (courseName == null ? courseBoughtLiveViewModel.courseName != null : !courseName.equals(courseBoughtLiveViewModel.courseName)) {
            return false;
        }
        if ((this.click == null) != (courseBoughtLiveViewModel.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1959);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The hash folds in the same attributes as equals, using a 31 multiplier. Listener and
        // click slots add 1 when present, so changing only a listener instance leaves the hash the
        // same.
        int hashCode = ((((((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.missionData != null ? this.missionData.hashCode() : 0)) * 31) + (this.weekIndex != null ? this.weekIndex.hashCode() : 0)) * 31) + (this.weekMissionIndex != null ? this.weekMissionIndex.hashCode() : 0)) * 31;
        // The remaining terms are liveStatus, positionStatus and courseName, with click presence
        // as the last term.
        return ((((((hashCode + (this.liveStatus != null ? this.liveStatus.hashCode() : 0)) * 31) + (this.positionStatus != null ? this.positionStatus.hashCode() : 0)) * 31) + (this.courseName != null ? this.courseName.hashCode() : 0)) * 31) + (this.click != null ? 1 : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1960);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Labels follow the view setter names for missionData, weekIndex and weekMissionIndex, and
        // the base model's description is appended after the closing brace.
        return "CourseBoughtLiveViewModel_{courseMissionData_MissionItem=" + this.missionData + ", courseWeekIndex_Integer=" + this.weekIndex + ", courseWeekMissionIndex_Integer=" + this.weekMissionIndex +
                ", liveStatus_LiveStatus=" + this.liveStatus + ", positionStatus_PositionStatus=" + this.positionStatus +
                ", courseName_StringAttributeData=" + this.courseName + ", click_OnClickListener=" + this.click + '}' + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full width: the row takes every span, for example all 3 in a 3-span grid.
        return totalSpanCount;
    }

}
