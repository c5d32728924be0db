/*
 * Describes a full-width course-intro row for an Epoxy list: the model holds two optional click
 * listeners, creates a CourseIntroView in code and hands both listeners to it when bound, passing
 * null to them again on unbind. Values are set through the chainable with/set methods, and addTo
 * requires none of them. The diffing bind, equals and hashCode all treat each click listener only
 * as present or absent. handlePreBind and handlePostBind wrap binding with Epoxy's hash checks,
 * and most methods first offer their call to the Robust patch proxy.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

public class CourseIntroViewModel extends EpoxyModel<CourseIntroView> implements GeneratedModel<CourseIntroView>, CourseIntroViewModelBuilder {
    // Robust hot-patch hook; when a patch supports a method, its result replaces the original body.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Bit 0 is set by withOnIntroClickListener and bit 1 by withOnStudyClickListener; neither bit
     * is read in this class, so addTo accepts a model with no listeners.
     */
    private final BitSet attributeFlags;
    /**
     * Optional Epoxy callbacks, called only when non-null; equals and hashCode count only whether
     * each is set.
     */
    private OnModelBoundListener<CourseIntroViewModel, CourseIntroView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CourseIntroViewModel, CourseIntroView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CourseIntroViewModel, CourseIntroView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CourseIntroViewModel, CourseIntroView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Passed to the view's intro click setter on full bind and replaced with null on unbind; may
     * be null throughout.
     */
    @Nullable
    private View.OnClickListener onIntroClickListener;
    /**
     * Same lifecycle as onIntroClickListener, through the view's study click setter.
     */
    @Nullable
    private View.OnClickListener onStudyClickListener;

    /**
     * Epoxy builds the item view here rather than from a layout; createView does the work.
     */
    @Override
    public View buildView(ViewGroup viewGroup) {
        return createView(viewGroup);
    }

    /**
     * The id overloads forward to setId or setIds, returning this model as CourseIntroViewModel so
     * calls chain.
     */
    @Override
    public CourseIntroViewModel id(long id) {
        return setId(id);
    }

    @Override
    public CourseIntroViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return setId(charSequence);
    }

    @Override
    public CourseIntroViewModel id(@androidx.annotation.Nullable Number[] numberArr) {
        return setIds(numberArr);
    }

    /**
     * Both listeners start null and no flag bit is set.
     */
    public CourseIntroViewModel() {
        this.attributeFlags = new BitSet(2);
        this.onIntroClickListener = (View.OnClickListener) null;
        this.onStudyClickListener = (View.OnClickListener) null;
    }

    /**
     * Builder entry point with the same effect as withOnIntroClickListener, including bit 0 and
     * the mutation check.
     */
    @Override
    public CourseIntroViewModel setOnIntroClickListener(@Nullable View.OnClickListener onclicklistener) {
        return withOnIntroClickListener(onclicklistener);
    }

    /**
     * Builder entry point for the study listener; sets bit 1 through withOnStudyClickListener.
     */
    @Override
    public CourseIntroViewModel setOnStudyClickListener(@Nullable View.OnClickListener onclicklistener) {
        return withOnStudyClickListener(onclicklistener);
    }

    /**
     * Covariant form of the builder's withIds; forwards to setIds.
     */
    @Override
    public CourseIntroViewModel withIds(@androidx.annotation.Nullable Number[] numberArr) {
        return setIds(numberArr);
    }

    /**
     * Registers the model with the controller; no attribute check follows, so a model with neither
     * listener set is added as is.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (!PatchProxy.proxy(new Object[]{controller}, this, quickRedirect, false, 6209).isSupported) {
            super.addTo(controller);
            addWithDebugValidation(controller);
        }
    }

    /**
     * Created from the parent's Context, never from a layout resource.
     */
    public CourseIntroView createView(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, this, quickRedirect, false, 6210);
        if (proxy.isSupported) {
            return (CourseIntroView) proxy.result;
        }
        CourseIntroView courseIntroView = new CourseIntroView(viewGroup.getContext());
        // The view uses the full parent width and the height of its content.
        courseIntroView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return courseIntroView;
    }

    /**
     * With Epoxy's debug validation on, this compares the current hashCode with the one recorded
     * at addTo; because the listeners add only presence bits, replacing one non-null listener with
     * another does not change the hash.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CourseIntroView courseIntroView, int position) {
        Object[] objArr = {epoxyViewHolder, courseIntroView, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6211).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: calls both view setters unconditionally, passing null when a listener is unset.
     */
    @Override
    public void bind(CourseIntroView courseIntroView) {
        if (!PatchProxy.proxy(new Object[]{courseIntroView}, this, quickRedirect, false, 6212).isSupported) {
            super.bind(courseIntroView);
            courseIntroView.setIntroClickListener(this.onIntroClickListener);
            courseIntroView.setStudyClickListener(this.onStudyClickListener);
        }
    }

    /**
     * Diffing bind: a previous model of another class falls back to the full bind; otherwise a
     * listener is reapplied only when its nullness differs from the previous model's.
     */
    @Override
    public void bind(CourseIntroView courseIntroView, EpoxyModel previousModel) {
        Object[] objArr = {courseIntroView, previousModel};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6213).isSupported) {
            if (!(previousModel instanceof CourseIntroViewModel)) {
                bind(courseIntroView);
                return;
            }
            CourseIntroViewModel courseIntroViewModel = (CourseIntroViewModel) previousModel;
            super.bind(courseIntroView);
            // Example: previous intro listener null and new one L reapplies L; previous L1 and new
            // L2, both non-null, leave L1 on the view.
            if ((this.onIntroClickListener == null) != (courseIntroViewModel.onIntroClickListener == null)) {
                courseIntroView.setIntroClickListener(this.onIntroClickListener);
            }
            if ((this.onStudyClickListener == null) != (courseIntroViewModel.onStudyClickListener == null)) {
                courseIntroView.setStudyClickListener(this.onStudyClickListener);
            }
        }
    }

    /**
     * The bound listener runs before the second hash check, so a model change made inside the
     * callback is reported as changed during the bind call.
     */
    @Override
    public void handlePostBind(CourseIntroView courseIntroView, int position) {
        Object[] objArr = new Object[]{courseIntroView, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6214).isSupported) {
            OnModelBoundListener<CourseIntroViewModel, CourseIntroView> boundListener = this.onModelBoundListener_epoxyGeneratedModel;
            if (boundListener != null) {
                boundListener.onModelBound(this, courseIntroView, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * After notifying the unbound listener, passes null to both view click setters until the next
     * bind sets them again.
     */
    @Override
    public void unbind(CourseIntroView courseIntroView) {
        if (!PatchProxy.proxy(new Object[]{courseIntroView}, this, quickRedirect, false, 6216).isSupported) {
            super.unbind(courseIntroView);
            OnModelUnboundListener<CourseIntroViewModel, CourseIntroView> unboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
            if (unboundListener != null) {
                unboundListener.onModelUnbound(this, courseIntroView);
            }
            View.OnClickListener onclicklistener = (View.OnClickListener) null;
            courseIntroView.setIntroClickListener(onclicklistener);
            courseIntroView.setStudyClickListener(onclicklistener);
        }
    }

    /**
     * Spans the whole row: with 2 total spans the result is 2 for every position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The model's listener hears the change before EpoxyModel's default handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseIntroView courseIntroView) {
        Object[] objArr = new Object[]{new Integer(visibilityState), courseIntroView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6218).isSupported) {
            OnModelVisibilityStateChangedListener<CourseIntroViewModel, CourseIntroView> visibilityStateListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
            if (visibilityStateListener != null) {
                visibilityStateListener.onVisibilityStateChanged(this, courseIntroView, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, courseIntroView);
        }
    }

    /**
     * Forwards the four visibility measures to the listener in the same order, then to the
     * superclass.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseIntroView courseIntroView) {
        Object[] objArr = {new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), courseIntroView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6220).isSupported) {
            OnModelVisibilityChangedListener<CourseIntroViewModel, CourseIntroView> visibilityListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(this, courseIntroView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, courseIntroView);
        }
    }

    /**
     * Sets bit 0 and runs onMutation before the field is written, so a change Epoxy rejects on an
     * added model leaves the old listener in place; null is accepted and stored.
     */
    public CourseIntroViewModel withOnIntroClickListener(@Nullable View.OnClickListener onclicklistener) {
        Object[] objArr = new Object[]{onclicklistener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6223);
        if (proxy.isSupported) {
            return (CourseIntroViewModel) proxy.result;
        }
        this.attributeFlags.set(0);
        onMutation();
        this.onIntroClickListener = onclicklistener;
        return this;
    }

    /**
     * Mirror of withOnIntroClickListener for the study listener, using bit 1.
     */
    public CourseIntroViewModel withOnStudyClickListener(@Nullable View.OnClickListener onclicklistener) {
        Object[] objArr = new Object[]{onclicklistener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6225);
        if (proxy.isSupported) {
            return (CourseIntroViewModel) proxy.result;
        }
        this.attributeFlags.set(1);
        onMutation();
        this.onStudyClickListener = onclicklistener;
        return this;
    }

    /**
     * The id setters go through EpoxyModel.id and set no flag bit.
     */
    public CourseIntroViewModel setId(long id) {
        Object[] objArr = new Object[]{new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6226);
        if (proxy.isSupported) {
            return (CourseIntroViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    /**
     * Varargs form used by withIds and id(Number[]); the array reaches EpoxyModel.id as given.
     */
    public CourseIntroViewModel setIds(@androidx.annotation.Nullable Number... numberArr) {
        Object[] objArr = new Object[]{numberArr};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6227);
        if (proxy.isSupported) {
            return (CourseIntroViewModel) proxy.result;
        }
        super.id(numberArr);
        return this;
    }

    public CourseIntroViewModel setId(@androidx.annotation.Nullable CharSequence charSequence) {
        Object[] objArr = new Object[]{charSequence};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6229);
        if (proxy.isSupported) {
            return (CourseIntroViewModel) proxy.result;
        }
        super.id(charSequence);
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * No layout resource backs this view, so unless a patch supplies a value the call throws
     * UnsupportedOperationException.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6237);
        if (!proxy.isSupported) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return (Integer) proxy.result;
    }

    /**
     * Besides EpoxyModel.equals, every listener field is compared only by whether it is null.
     * Example: two models with different non-null intro and study listeners are equal.
     */
    @Override
    public boolean equals(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6239);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CourseIntroViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CourseIntroViewModel courseIntroViewModel = (CourseIntroViewModel) obj;
        // Each condition is true when exactly one side is null.
        if (!(this.onModelBoundListener_epoxyGeneratedModel == null) != !(courseIntroViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onModelUnboundListener_epoxyGeneratedModel == null) != !(courseIntroViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != !(courseIntroViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != !(courseIntroViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(this.onIntroClickListener == null) != !(courseIntroViewModel.onIntroClickListener == null)) {
            return false;
        }
        // The XOR of the two nullness flags is false when both agree, which is the only case
        // returning true here.
        boolean z = this.onStudyClickListener == null;
        if (!(z ^ (courseIntroViewModel.onStudyClickListener == null))) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors equals with presence bits. Example with super hash h and no Epoxy callbacks: h·31^6
     * + 31·intro + study, so intro only gives h·31^6 + 31, study only h·31^6 + 1, both h·31^6 +
     * 32, with int wrapping on overflow.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6240);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = ((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        int i2 = (((i + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onIntroClickListener != null ? 1 : 0)) * 31;
        return i2 + (this.onStudyClickListener != null ? 1 : 0);
    }

    /**
     * Shows only the two click listeners, followed by EpoxyModel's own string.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6241);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "CourseIntroViewModel_{onIntroClickListener_OnClickListener=" + this.onIntroClickListener + ", onStudyClickListener_OnClickListener=" + this.onStudyClickListener + "}" + super.toString();
    }
}
