/*
 * Describes one full-width course sale row in an Epoxy list. Callers fill it through chained
 * setters with mission data, two indexes, a tag flag, an icon string, three text attributes and a
 * click listener, and Epoxy then pushes those values into a CourseSellView. After addTo registers
 * the model with a controller, bind copies every field into the view, or only the fields that
 * differ when a previous model of the same type is passed. equals and hashCode cover the same
 * fields, so Epoxy's diffing and its checks between add and bind agree on what counts as a change.
 * Most methods first offer their arguments to PatchProxy and return the proxied result instead of
 * running their body when that result is marked supported.
 */
package com.bytedance.minddance.android.course.view.coursetab;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds course sell data to a {@link CourseSellView}.
 */
public class CourseSellViewModel extends EpoxyModel<CourseSellView> implements GeneratedModel<CourseSellView> {

    // Hot-patch redirect consulted by every PatchProxy call below.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each setter for the nine attributes sets its own index here. courseMissionData is 0,
     * courseIndex 1, courseMissionIndex 2, showTag 3, icon 4, title 5, name 6, detail 7 and the
     * click listener 8.
     */
    private final BitSet assignedAttributes = new BitSet(9);
    /**
     * Stays null until setCourseMissionData is called; bind passes it to the view as is, null
     * included.
     */
    @Nullable
    private Pb_Service.MissionItem courseMissionData = null;
    
    @org.jetbrains.annotations.Nullable
    private Integer courseIndex;
    @org.jetbrains.annotations.Nullable
    private Integer courseMissionIndex;
    @org.jetbrains.annotations.Nullable
    private Boolean showTag;
    @org.jetbrains.annotations.Nullable
    private String icon;
    /**
     * The three text attributes are wrapper objects created once in the constructor. Setters only
     * replace the value inside them, so these fields are never null, and the text is turned into a
     * string with the view's context at bind time.
     */
    private StringAttributeData title;
    private StringAttributeData name;
    private StringAttributeData detail;
    /**
     * Either null or the wrapper built in setClickListener; the model's own OnModelClickListener
     * is never stored directly.
     */
    @org.jetbrains.annotations.Nullable
    private View.OnClickListener clickListener;
    /**
     * These four listeners never reach the view. Only whether each is set counts toward equals and
     * hashCode.
     */
    private OnModelBoundListener<CourseSellViewModel, CourseSellView> onModelBoundListener;
    private OnModelUnboundListener<CourseSellViewModel, CourseSellView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CourseSellViewModel, CourseSellView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CourseSellViewModel, CourseSellView> onModelVisibilityChangedListener;

    /**
     * Every attribute starts empty, so a model bound without any setter calls gives the view nulls
     * and null text.
     */
    public CourseSellViewModel() {
        this.courseMissionIndex = null;
        this.courseIndex = null;
        this.showTag = null;
        this.icon = null;
        this.title = new StringAttributeData((CharSequence) null);
        this.name = new StringAttributeData((CharSequence) null);
        this.detail = new StringAttributeData((CharSequence) null);
        this.clickListener = null;
    }

    /**
     * The three id overloads delegate to the named setters so that the PatchProxy check applies
     * and the chained return type stays CourseSellViewModel.
     */
    @Override
    public CourseSellViewModel id(long id) {
        return setId(id);
    }

    @Override
    public CourseSellViewModel id(@androidx.annotation.Nullable CharSequence key) {
        return setCharSequenceId(key);
    }

    @Override
    public CourseSellViewModel id(@androidx.annotation.Nullable Number... id) {
        return setIdNumbers(id);
    }

    /**
     * super.addTo must run first, and the debug validation call then records the model's state so
     * handlePreBind and handlePostBind can detect changes made after the add.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 2258).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Runs before either bind. It fails through Epoxy's validation if a setter changed the model
     * after addTo, and position is passed along for the error message.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CourseSellView view, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, view, new Integer(position)}, this, patchRedirect, false, 2259).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind pushes all nine values regardless of what the view showed before. It is used on
     * first bind and whenever the previous model is a different type.
     */
    @Override
    public void bind(CourseSellView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2260).isSupported) {
            return;
        }

        super.bind(view);
        view.setIcon(this.icon);
        // StringAttributeData resolves its value with the view's context, so text stored as a
        // plain CharSequence or as a resource can both reach the view.
        view.setName(this.name.toString(view.getContext()));
        view.setCourseMissionIndex(this.courseMissionIndex);
        view.setCourseMissionData(this.courseMissionData);
        view.setDetail(this.detail.toString(view.getContext()));
        view.setClick(this.clickListener);
        view.setTitle(this.title.toString(view.getContext()));
        view.setCourseIndex(this.courseIndex);
        view.setShowTag(this.showTag);
    }

    /**
     * Partial bind used when Epoxy rebinds a view after a diff, so only changed attributes cost a
     * setter call on the view.
     */
    @Override
    public void bind(CourseSellView view, EpoxyModel previousModelObject) {
        if (PatchProxy.proxy(new Object[]{view, previousModelObject}, this, patchRedirect, false, 2261).isSupported) {
            return;
        }

        // A previous model of another class says nothing about the view's current state, so
        // everything is rebound.
        if (!(previousModelObject instanceof CourseSellViewModel)) {
            bind(view);
        } else {
            CourseSellViewModel that = (CourseSellViewModel) previousModelObject;
            // The base bind still runs on this path, as in the full bind.
            super.bind(view);
            // Each comparison treats two nulls as equal and calls equals otherwise. For example,
            // an icon going from "a" to null calls setIcon(null), while null to null makes no
            // call.
            if (this.icon != null ? !this.icon.equals(that.icon) : that.icon != null) {
                view.setIcon(this.icon);
            }
            if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
                view.setName(this.name.toString(view.getContext()));
            }
            if (this.courseMissionIndex != null ? !this.courseMissionIndex.equals(that.courseMissionIndex) : that.courseMissionIndex != null) {
                view.setCourseMissionIndex(this.courseMissionIndex);
            }
            if (this.courseMissionData != null ? !this.courseMissionData.equals(that.courseMissionData) : that.courseMissionData != null) {
                view.setCourseMissionData(this.courseMissionData);
            }
            if (this.detail != null ? !this.detail.equals(that.detail) : that.detail != null) {
                view.setDetail(this.detail.toString(view.getContext()));
            }
            // The listener is compared only by whether it is set, matching equals and hashCode.
            // Replacing one non-null listener with another therefore makes no setClick call here.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                view.setClick(this.clickListener);
            }
            if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
                view.setTitle(this.title.toString(view.getContext()));
            }
            if (this.courseIndex != null ? !this.courseIndex.equals(that.courseIndex) : that.courseIndex != null) {
                view.setCourseIndex(this.courseIndex);
            }
            if (this.showTag != null ? !this.showTag.equals(that.showTag) : that.showTag != null) {
                view.setShowTag(this.showTag);
            }
        }
    }

    /**
     * The bound listener runs before the validation, so a change the listener makes to the model
     * is also caught by the check against the state recorded in addTo.
     */
    @Override
    public void handlePostBind(CourseSellView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect, false, 2262).isSupported) {
            return;
        }
        OnModelBoundListener<CourseSellViewModel, CourseSellView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * onMutation runs before the field changes, but no attribute bit is set, since the listener is
     * not a view attribute.
     */
    public CourseSellViewModel setOnModelBoundListener(OnModelBoundListener<CourseSellViewModel, CourseSellView> listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 2263);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    /**
     * Clears the view's click handler after notifying the unbound listener, so a recycled view
     * does not keep firing this model's click.
     */
    @Override
    public void unbind(CourseSellView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 2264).isSupported) {
            return;
        }
        super.unbind(object);
        OnModelUnboundListener<CourseSellViewModel, CourseSellView> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    /**
     * The listener is told before the base class handles the new state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseSellView object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, patchRedirect, false, 2266).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<CourseSellViewModel, CourseSellView> listener = this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        // Keeps the base class behaviour after the listener has run.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Same order as the state callback: listener first, then the base class, with the four
     * measurements passed through unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseSellView object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, patchRedirect, false, 2268).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<CourseSellViewModel, CourseSellView> listener = this.onModelVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Each attribute setter follows the same sequence. It marks its bit, calls onMutation so the
     * base model can check that the model is not being changed while Epoxy forbids it, then stores
     * the value and returns this for chaining.
     */
    public CourseSellViewModel setCourseMissionData(@Nullable Pb_Service.MissionItem courseMissionData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseMissionData}, this, patchRedirect, false, 2270);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        this.assignedAttributes.set(0);
        onMutation();
        this.courseMissionData = courseMissionData;
        return this;
    }

    @Nullable
    public Pb_Service.MissionItem getCourseMissionData() {
        return courseMissionData;
    }

    public CourseSellViewModel setCourseIndex(@org.jetbrains.annotations.Nullable Integer courseIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseIndex}, this, patchRedirect, false, 2271);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        this.assignedAttributes.set(1);
        onMutation();
        this.courseIndex = courseIndex;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Integer getCourseIndex() {
        return this.courseIndex;
    }

    public CourseSellViewModel setCourseMissionIndex(@org.jetbrains.annotations.Nullable Integer courseMissionIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseMissionIndex}, this, patchRedirect, false, 2272);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        this.assignedAttributes.set(2);
        onMutation();
        this.courseMissionIndex = courseMissionIndex;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Integer getCourseMissionIndex() {
        return this.courseMissionIndex;
    }

    /**
     * A null showTag is stored and later handed to the view as null, not converted to false.
     */
    public CourseSellViewModel setShowTag(@org.jetbrains.annotations.Nullable Boolean showTag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{showTag}, this, patchRedirect, false, 2273);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        this.assignedAttributes.set(3);
        onMutation();
        this.showTag = showTag;
        return this;
    }

    public CourseSellViewModel setIcon(@org.jetbrains.annotations.Nullable String icon) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{icon}, this, patchRedirect, false, 2274);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        this.assignedAttributes.set(4);
        onMutation();
        this.icon = icon;
        return this;
    }

    /**
     * Title, name and detail call onMutation before setting their bit, the reverse of the other
     * setters. The value is stored inside the existing wrapper rather than replacing the field.
     */
    public CourseSellViewModel setTitle(@androidx.annotation.Nullable CharSequence title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 2276);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(5);
        this.title.setValue(title);
        return this;
    }

    public CourseSellViewModel setName(@androidx.annotation.Nullable CharSequence name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, patchRedirect, false, 2281);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(6);
        this.name.setValue(name);
        return this;
    }

    public CourseSellViewModel setDetail(@androidx.annotation.Nullable CharSequence detail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{detail}, this, patchRedirect, false, 2286);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(7);
        this.detail.setValue(detail);
        return this;
    }

    /**
     * A non-null listener is wrapped so the view receives a plain View.OnClickListener. Passing
     * null clears it, and bit 8 is marked in both cases.
     */
    public CourseSellViewModel setClickListener(@Nullable OnModelClickListener<CourseSellViewModel, CourseSellView> clickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickListener}, this, patchRedirect, false, 2290);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        this.assignedAttributes.set(8);
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    /**
     * The id setters do not call onMutation or touch the bit set; they rely on the base id methods
     * for any checks.
     */
    public CourseSellViewModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 2292);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    public CourseSellViewModel setIdNumbers(@androidx.annotation.Nullable Number... id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 2293);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    public CourseSellViewModel setCharSequenceId(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 2295);
        if (proxy.isSupported) {
            return (CourseSellViewModel) proxy.result;
        }
        super.id(key);
        return this;
    }

    /**
     * The layout used when this model inflates its own view;
     * R.layout.er_course_list_course_sell_view must contain a CourseSellView as its root.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.er_course_list_course_sell_view;
    }

    /**
     * Always takes the whole row. With a grid of 3 spans this returns 3, so no other item shares
     * the row.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Defines what Epoxy treats as a changed model, both for diffing and for the checks between
     * add and bind.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 2304);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CourseSellViewModel)) {
            return false;
        }
        // The base comparison runs first, so models with different ids or layouts never reach the
        // attribute checks.
        if (!super.equals(o)) {
            return false;
        }
        CourseSellViewModel that = (CourseSellViewModel) o;
        // Listeners count only by presence, so two models with different non-null bound listeners
        // still compare equal.
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (this.courseMissionData != null ? !this.courseMissionData.equals(that.courseMissionData) : that.courseMissionData != null) {
            return false;
        }
        if (this.courseIndex != null ? !this.courseIndex.equals(that.courseIndex) : that.courseIndex != null) {
            return false;
        }
        if (this.courseMissionIndex != null ? !this.courseMissionIndex.equals(that.courseMissionIndex) : that.courseMissionIndex != null) {
            return false;
        }
        if (this.showTag != null ? !this.showTag.equals(that.showTag) : that.showTag != null) {
            return false;
        }
        if (this.icon != null ? !this.icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.detail != null ? !this.detail.equals(that.detail) : that.detail != null) {
            return false;
        }
        // The click listener is the last check, again by presence only, so a new lambda each build
        // does not by itself make the models differ.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    /**
     * Mixes the same fields as equals in the same order. Listeners add 1 or 0, so with base hash h
     * and only the bound listener set, the four listener steps give 31*h+1, then 961*h+31,
     * 29791*h+961 and 923521*h+29791.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2305);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Starting from the base hash means an id change alone changes the result, matching the
        // super.equals check.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.courseMissionData != null ? this.courseMissionData.hashCode() : 0);
        result = 31 * result + (this.courseIndex != null ? this.courseIndex.hashCode() : 0);
        result = 31 * result + (this.courseMissionIndex != null ? this.courseMissionIndex.hashCode() : 0);
        result = 31 * result + (this.showTag != null ? this.showTag.hashCode() : 0);
        result = 31 * result + (this.icon != null ? this.icon.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.detail != null ? this.detail.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists every attribute, with the base model's string appended after the closing brace.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2306);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "CourseSellViewModel_{courseMissionData_MissionItem=" + this.courseMissionData + ", courseIndex_Integer=" + this.courseIndex + ", courseMissionIndex_Integer=" + this.courseMissionIndex + ", showTag_Boolean=" + this.showTag + ", icon_String=" + this.icon + ", title_StringAttributeData=" + this.title + ", name_StringAttributeData=" + this.name + ", detail_StringAttributeData=" + this.detail + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
