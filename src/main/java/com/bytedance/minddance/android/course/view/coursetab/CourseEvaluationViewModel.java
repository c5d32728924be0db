/*
 * Represents one full-width row of a course list in an Epoxy RecyclerView, holding nine
 * properties: mission data, two indexes, stars, icon, tag flag, title, name and click. Chained
 * setters fill these in, and they are copied onto a CourseEvaluationView when the row is bound.
 * Epoxy sets the order of calls: addTo registers the model with a controller, handlePreBind and
 * handlePostBind check that nothing changed in between, bind pushes the values, and unbind
 * detaches the click listener. The diffing overload of bind compares against the previously bound
 * model and pushes only what differs, and equals and hashCode cover the same fields so the
 * controller can tell which rows changed. Most methods start by calling PatchProxy.proxy and, when
 * its result reports isSupported, return that result instead of running their own body.
 */
package com.bytedance.minddance.android.course.view.coursetab;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds its properties to a CourseEvaluationView.
 */
public class CourseEvaluationViewModel
        extends EpoxyModel<CourseEvaluationView>
        implements GeneratedModel<CourseEvaluationView> {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; the returned
     * isSupported flag decides whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One bit per setter, in setter order: 0 courseMissionData, 1 courseIndex, 2
     * courseMissionIndex, 3 stars, 4 icon, 5 showTag, 6 title, 7 name, 8 click. A bit is set once
     * its setter has been called, even with null.
     */
    private final BitSet assignedFlags = new BitSet(9);
    /**
     * Optional lifecycle callbacks, each invoked only when non-null. equals and hashCode look only
     * at whether each one is null, not at which listener it is.
     */
    private OnModelBoundListener<CourseEvaluationViewModel, CourseEvaluationView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CourseEvaluationViewModel, CourseEvaluationView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CourseEvaluationViewModel, CourseEvaluationView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CourseEvaluationViewModel, CourseEvaluationView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Null until setCourseMissionData is called; bind passes it to the view as is, null included.
     */
    @Nullable
    private Pb_Service.MissionItem courseMissionData = null;
    @Nullable
    private Integer courseIndex = null;
    @Nullable
    private Integer courseMissionIndex = null;
    /**
     * Primitive, so unlike the other properties it cannot be null, and a model that never calls
     * setStars binds false.
     */
    private boolean stars = false;

    @Nullable
    private String icon = null;
    @Nullable
    private Boolean showTag = null;
    /**
     * Kept as StringAttributeData rather than a String so it becomes text only at bind time, using
     * the view's Context; it starts as null text, and name works the same way.
     */
    private StringAttributeData title = new StringAttributeData((CharSequence) null);

    private StringAttributeData name = new StringAttributeData((CharSequence) null);

    /**
     * View-level listener built by setClick from an OnModelClickListener; null means setClick was
     * never called or was given null.
     */
    @Nullable
    private View.OnClickListener click_onClickListener_epoxyGeneratedModel = null;

    public CourseEvaluationViewModel() {
        super();
    }

    /**
     * Adds the model to the controller, then lets EpoxyModel run the controller's debug
     * validation. That keeps the baseline that later validateStateHasNotChangedSinceAdded calls
     * compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 2089).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Runs before bind and fails with the given message if a setter changed the model after it was
     * added to the controller. This keeps the view from being drawn with values the controller
     * never diffed.
     */
    @Override
    public void handlePreBind(
            final EpoxyViewHolder holder,
            final CourseEvaluationView object,
            final int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, position}, this, changeQuickRedirect, false, 2090).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind for a fresh view or one last bound to another model type: all nine properties are
     * pushed with no comparisons, and title and name are resolved to Strings with the view's
     * Context here.
     */
    @Override
    public void bind(final CourseEvaluationView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2091).isSupported) {
            return;
        }
        super.bind(object);
        object.setIcon(icon);
        object.setName(name.toString(object.getContext()));
        object.setCourseMissionIndex(courseMissionIndex);
        object.setCourseMissionData(courseMissionData);
        object.setClick(click_onClickListener_epoxyGeneratedModel);
        object.setStars(stars);
        object.setTitle(title.toString(object.getContext()));
        object.setCourseIndex(courseIndex);
        object.setShowTag(showTag);
    }

    /**
     * Diffing bind: when the view was last bound to another CourseEvaluationViewModel, only
     * properties that differ from that model are pushed. Example: previous icon "a" with stars
     * false, this model icon "a" with stars true; the icons match, so setIcon is skipped and of
     * those two only setStars(true) runs.
     */
    @Override
    public void bind(
            final CourseEvaluationView object,
            final EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 2092).isSupported) {
            return;
        }
        // A previous model of another type has no fields to compare, so the full bind runs
        // instead.
        if (!(previousModel instanceof CourseEvaluationViewModel)) {
            bind(object);
            return;
        }
        CourseEvaluationViewModel that = (CourseEvaluationViewModel) previousModel;
        super.bind(object);
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            object.setIcon(icon);
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            object.setName(name.toString(object.getContext()));
        }
        if (courseMissionIndex != null ? !courseMissionIndex.equals(that.courseMissionIndex) : that.courseMissionIndex != null) {
            object.setCourseMissionIndex(courseMissionIndex);
        }
        if (courseMissionData != null ? !courseMissionData.equals(that.courseMissionData) : that.courseMissionData != null) {
            object.setCourseMissionData(courseMissionData);
        }
        // The click listener is compared only by null-ness, as in equals, so setClick on the view
        // runs only when one side has a listener and the other has none.
        if ((click_onClickListener_epoxyGeneratedModel == null) != (that.click_onClickListener_epoxyGeneratedModel == null)) {
            object.setClick(click_onClickListener_epoxyGeneratedModel);
        }
        if (stars != that.stars) {
            object.setStars(stars);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (courseIndex != null ? !courseIndex.equals(that.courseIndex) : that.courseIndex != null) {
            object.setCourseIndex(courseIndex);
        }
        if (showTag != null ? !showTag.equals(that.showTag) : that.showTag != null) {
            object.setShowTag(showTag);
        }
    }

    /**
     * Runs after bind: the bound listener goes first, then the state is checked again, so a setter
     * called from bind or from that listener is reported with the given message.
     */
    @Override
    public void handlePostBind(final CourseEvaluationView object, final int position) {
        if (PatchProxy.proxy(new Object[]{object, position}, this, changeQuickRedirect, false, 2093).isSupported) {
            return;
        }
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Clears the view's click listener after the unbound callback, so a recycled view does not
     * keep a listener that refers to this model.
     */
    @Override
    public void unbind(final CourseEvaluationView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2095).isSupported) {
            return;
        }
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    /**
     * Hands the scroll visibility numbers, unchanged, to the optional listener before EpoxyModel's
     * own handling.
     */
    @Override
    public void onVisibilityChanged(
            final float percentVisibleHeight,
            final float percentVisibleWidth,
            final int visibleHeight,
            final int visibleWidth,
            final CourseEvaluationView object) {
        if (PatchProxy.proxy(new Object[]{percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object}, this, changeQuickRedirect, false, 2099).isSupported) {
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Same order for visibility state changes: the optional listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(
            final int visibilityState,
            final CourseEvaluationView object) {
        if (PatchProxy.proxy(new Object[]{visibilityState, object}, this, changeQuickRedirect, false, 2097).isSupported) {
            return;
        }
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Setters share one pattern: mark the property's bit, call onMutation, store the value, return
     * this for chaining. onMutation lets EpoxyModel reject changes to a model already added to a
     * controller, and because it runs before the store, a rejected call leaves the old value.
     */
    public CourseEvaluationViewModel setCourseMissionData(
            @Nullable  Pb_Service.MissionItem courseMissionData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseMissionData}, this, changeQuickRedirect, false, 2101);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(0);
        onMutation();
        this.courseMissionData = courseMissionData;
        return this;
    }

    @Nullable
    public Pb_Service.MissionItem getCourseMissionData() {
        return courseMissionData;
    }

    /**
     * Null is a valid value here and is bound to the view as null.
     */
    public CourseEvaluationViewModel setCourseIndex(
            @Nullable  Integer courseIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseIndex}, this, changeQuickRedirect, false, 2102);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(1);
        onMutation();
        this.courseIndex = courseIndex;
        return this;
    }

    @Nullable
    public Integer getCourseIndex() {
        return courseIndex;
    }

    public CourseEvaluationViewModel setCourseMissionIndex(
            @Nullable  Integer courseMissionIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseMissionIndex}, this, changeQuickRedirect, false, 2103);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(2);
        onMutation();
        this.courseMissionIndex = courseMissionIndex;
        return this;
    }

    @Nullable
    public Integer getCourseMissionIndex() {
        return courseMissionIndex;
    }

    /**
     * The boolean is boxed as a Byte, 1 for true and 0 for false, only for the PatchProxy argument
     * array; the stored field stays a primitive.
     */
    public CourseEvaluationViewModel setStars(boolean stars) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(stars ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2104);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(3);
        onMutation();
        this.stars = stars;
        return this;
    }

    /**
     * Stored as given; the diffing bind compares it with equals, so an equal string on the
     * previous model skips setIcon on the view.
     */
    public CourseEvaluationViewModel setIcon(
            @Nullable  String icon) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 2105);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(4);
        onMutation();
        this.icon = icon;
        return this;
    }

    public CourseEvaluationViewModel setShowTag(
            @Nullable  Boolean showTag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{showTag}, this, changeQuickRedirect, false, 2106);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(5);
        onMutation();
        this.showTag = showTag;
        return this;
    }

    /**
     * Here onMutation runs before the bit is set, and the CharSequence goes into the existing
     * StringAttributeData instead of replacing that object; setName does the same with bit 7.
     */
    public CourseEvaluationViewModel setTitle(
            @androidx.annotation.Nullable  CharSequence title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2108);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(6);
        this.title.setValue(title);
        return this;
    }

    public CourseEvaluationViewModel setName(
            @androidx.annotation.Nullable  CharSequence name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2113);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(7);
        this.name.setValue(name);
        return this;
    }

    /**
     * Wraps the callback in a WrappedEpoxyModelClickListener, a View.OnClickListener the view can
     * take, which passes this model and the clicked view on to the callback. Null clears the
     * stored listener instead of wrapping.
     */
    public CourseEvaluationViewModel setClick(
            @Nullable  OnModelClickListener<CourseEvaluationViewModel, CourseEvaluationView> click) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{click}, this, changeQuickRedirect, false, 2117);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        this.assignedFlags.set(8);
        onMutation();
        if (click == null) {
            this.click_onClickListener_epoxyGeneratedModel = null;
        } else {
            this.click_onClickListener_epoxyGeneratedModel = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    /**
     * The id overloads only call the base implementation and return this typed as
     * CourseEvaluationViewModel, so setter chains can go on after id.
     */
    @Override
    public CourseEvaluationViewModel id(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 2119);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public CourseEvaluationViewModel id(@androidx.annotation.Nullable  Number... ids) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 2120);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        super.id(ids);
        return this;
    }

    @Override
    public CourseEvaluationViewModel id(@androidx.annotation.Nullable  CharSequence key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2122);
        if (proxy.isSupported) {
            return (CourseEvaluationViewModel) proxy.result;
        }
        super.id(key);
        return this;
    }

    /**
     * Layout inflated for this row when no other layout is set on the model.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.er_course_list_course_evaluation_view;
    }

    /**
     * Returns the full span count, so the row fills a whole grid line: in a 3-column grid it takes
     * all 3 columns.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Equality covers EpoxyModel's own fields through super.equals, the null-ness of the four
     * lifecycle listeners and the click listener, and the values of all other properties. The
     * controller relies on it to decide whether a row changed and must be rebound.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2131);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        if (!(o instanceof CourseEvaluationViewModel)) return false;
        if (!super.equals(o)) return false;
        CourseEvaluationViewModel that = (CourseEvaluationViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (courseMissionData != null ? !courseMissionData.equals(that.courseMissionData) : that.courseMissionData != null) {
            return false;
        }
        if (courseIndex != null ? !courseIndex.equals(that.courseIndex) : that.courseIndex != null) {
            return false;
        }
        if (courseMissionIndex != null ? !courseMissionIndex.equals(that.courseMissionIndex) : that.courseMissionIndex != null) {
            return false;
        }
        if (stars != that.stars) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (showTag != null ? !showTag.equals(that.showTag) : that.showTag != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if ((click_onClickListener_epoxyGeneratedModel == null) != (that.click_onClickListener_epoxyGeneratedModel == null))
            return false;
        return true;
    }

    /**
     * Folds the same fields as equals with the 31 * result + x pattern, where listeners count 1
     * when set and 0 when null, so equal models hash alike; int overflow just wraps. Example: a
     * base hash of 7 with only the bound listener set gives 31 * 7 + 1 = 218 after the first step.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2132);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (courseMissionData != null ? courseMissionData.hashCode() : 0);
        result = 31 * result + (courseIndex != null ? courseIndex.hashCode() : 0);
        result = 31 * result + (courseMissionIndex != null ? courseMissionIndex.hashCode() : 0);
        result = 31 * result + (stars ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (showTag != null ? showTag.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (click_onClickListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    /**
     * Lists each property with a type suffix, then appends EpoxyModel's own string.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2133);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "CourseEvaluationViewModel_{" +
                "courseMissionData_MissionItem=" + courseMissionData +
                ", courseIndex_Integer=" + courseIndex +
                ", courseMissionIndex_Integer=" + courseMissionIndex +
                ", stars_Boolean=" + stars +
                ", icon_String=" + icon +
                ", showTag_Boolean=" + showTag +
                ", title_StringAttributeData=" + title +
                ", name_StringAttributeData=" + name +
                ", click_OnClickListener=" + click_onClickListener_epoxyGeneratedModel +
                "}" +
                super.toString();
    }
}
