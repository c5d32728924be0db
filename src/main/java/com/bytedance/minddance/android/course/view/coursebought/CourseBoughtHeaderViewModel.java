/*
 * Builds the Epoxy row that shows the bought-course list header: one text attribute, copied onto
 * CourseBoughtHeaderView and laid out across the full grid width. A caller sets the text through
 * header or setCourseName and the id through id, idString or setIdentifier, then adds the model to
 * an EpoxyController. Epoxy then drives handlePreBind, bind, handlePostBind, unbind and the
 * visibility callbacks. Most methods first ask PatchProxy and return its result when it reports
 * isSupported, skipping their own body. equals and hashCode cover the header text and which
 * listeners are present, and that hash is what the bind-time validation checks.
 */
package com.bytedance.minddance.android.course.view.coursebought;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bytedance.minddance.android.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

// Epoxy model that binds the header text of the bought-course list.
public class CourseBoughtHeaderViewModel extends EpoxyModel<CourseBoughtHeaderView> implements GeneratedModel<CourseBoughtHeaderView>, CourseBoughtClassViewBuilder {
    /**
     * Static, so one value is shared by every instance and handed to each PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * None of the four listener fields is assigned in this class. The callbacks invoke each one
     * only when it is non-null, and equals and hashCode look only at whether each is null.
     */
    private OnModelBoundListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> onModelBoundListener;
    private OnModelUnboundListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> onModelVisibilityChangedListener;
    /**
     * Bit 0 is set by header(). addTo never reads this set, so a model with no header text can
     * still be added.
     */
    private final BitSet attributesSet = new BitSet(1);

    /**
     * Starts with null text. header() changes the value inside this same object rather than
     * replacing it, so the field stays non-null on that path.
     */
    private StringAttributeData header = new StringAttributeData((CharSequence) null);

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Layout resource Epoxy inflates for this model when no other layout is supplied.
        return R.layout.er_course_list_course_bought_header_view;
    }

    // The base model's id setters route to the patchable typed ones below.
    @Override
    public CourseBoughtHeaderViewModel id(@Nullable CharSequence charSequence) {
        return idString(charSequence);
    }

    @Override
    public CourseBoughtHeaderViewModel id(@Nullable Number... numberArr) {
        // A varargs numeric id is handled by ids().
        return ids(numberArr);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full count, so the header takes a whole row; in a grid with 4 spans per row
        // it gets all 4.
        return totalSpanCount;
    }

    /**
     * Sets the header text and returns this for chaining. setCourseName also lands here. onMutation() runs
     * before the attribute bit is set and the text changes.
     */
    public CourseBoughtHeaderViewModel header(@Nullable CharSequence charSequence) {
        // When the proxy reports isSupported, its result becomes this method's result and the body
        // below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 1892);
        if (result.isSupported) {
            return (CourseBoughtHeaderViewModel) result.result;
        }
        // onMutation lets Epoxy check that the model is not being changed after it was added to a
        // controller. Because it runs first, a failure there leaves the bit and the text
        // untouched.
        onMutation();
        this.attributesSet.set(0);
        // The text feeds hashCode, so changing it after addTo makes the later bind-time validation
        // fail.
        this.header.setValue(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 1879).isSupported) {
            return;
        }
        // super.addTo registers the model. addWithDebugValidation then records its current
        // hashCode, which the pre-bind and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CourseBoughtHeaderView courseBoughtHeaderView, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, courseBoughtHeaderView, new Integer(position)}, this, changeQuickRedirect, false, 1880).isSupported) {
            return;
        }
        // Compares the hashCode now with the one recorded in addTo; a header changed in between
        // makes this throw with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CourseBoughtHeaderView courseBoughtHeaderView) {
        if (PatchProxy.proxy(new Object[]{courseBoughtHeaderView}, this, changeQuickRedirect, false, 1881).isSupported) {
            return;
        }
        super.bind(courseBoughtHeaderView);
        // StringAttributeData resolves its text against the view's Context before it is handed to
        // the view.
        courseBoughtHeaderView.setHeader(this.header.toString(courseBoughtHeaderView.getContext()));
    }

    @Override
    public void bind(CourseBoughtHeaderView courseBoughtHeaderView, EpoxyModel previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{courseBoughtHeaderView, previouslyBoundModel}, this, changeQuickRedirect, false, 1882).isSupported) {
            return;
        }
        // Without a previous model of this class there is nothing to diff against, so a full bind
        // runs instead.
        if (!(previouslyBoundModel instanceof CourseBoughtHeaderViewModel)) {
            bind(courseBoughtHeaderView);
            return;
        }
        CourseBoughtHeaderViewModel courseBoughtHeaderViewModel = (CourseBoughtHeaderViewModel) previouslyBoundModel;
        super.bind(courseBoughtHeaderView);
        // Diff bind: setHeader runs only when the text differs from the previous model's. For
        // example, previous "Math" and current "Math" skips the call, while current "Art" sets it.
        StringAttributeData headerData = this.header;
        if (headerData != null) {
            if (!headerData.equals(courseBoughtHeaderViewModel.header)) {
                courseBoughtHeaderView.setHeader(this.header.toString(courseBoughtHeaderView.getContext()));
                return;
            }
            return;
        }
        // If both are null nothing changed; otherwise the view is set from this model.
        if (courseBoughtHeaderViewModel.header == null) {
            return;
        }
        courseBoughtHeaderView.setHeader(this.header.toString(courseBoughtHeaderView.getContext()));
    }

    @Override
    public void handlePostBind(CourseBoughtHeaderView courseBoughtHeaderView, int position) {
        if (PatchProxy.proxy(new Object[]{courseBoughtHeaderView, new Integer(position)}, this, changeQuickRedirect, false, 1883).isSupported) {
            return;
        }
        OnModelBoundListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, courseBoughtHeaderView, position);
        }
        // Runs after the bound listener, so a change made during bind or by that listener is
        // caught here too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CourseBoughtHeaderView courseBoughtHeaderView) {
        if (PatchProxy.proxy(new Object[]{courseBoughtHeaderView}, this, changeQuickRedirect, false, 1885).isSupported) {
            return;
        }
        // The base unbind runs first, then the unbound listener, and only when one is set.
        super.unbind(courseBoughtHeaderView);
        OnModelUnboundListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> unboundListener = this.onModelUnboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, courseBoughtHeaderView);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseBoughtHeaderView courseBoughtHeaderView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), courseBoughtHeaderView}, this, changeQuickRedirect, false, 1887).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> visibilityStateListener = this.onModelVisibilityStateChangedListener;
        if (visibilityStateListener != null) {
            // The listener is told first, and the base class is updated afterwards.
            visibilityStateListener.onVisibilityStateChanged(this, courseBoughtHeaderView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, courseBoughtHeaderView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseBoughtHeaderView courseBoughtHeaderView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), courseBoughtHeaderView}, this, changeQuickRedirect, false, 1889).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<CourseBoughtHeaderViewModel, CourseBoughtHeaderView> visibilityListener = this.onModelVisibilityChangedListener;
        if (visibilityListener != null) {
            // Forwards the visibility percentages and pixel sizes unchanged, then lets the base
            // class handle them.
            visibilityListener.onVisibilityChanged(this, courseBoughtHeaderView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, courseBoughtHeaderView);
    }

    public CourseBoughtHeaderViewModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 1896);
        if (result.isSupported) {
            return (CourseBoughtHeaderViewModel) result.result;
        }
        // Typed id setters: each delegates to the base id and returns this for chaining. idString
        // and ids back the id overrides above.
        super.id(id);
        return this;
    }

    public CourseBoughtHeaderViewModel ids(@Nullable Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 1897);
        if (result.isSupported) {
            return (CourseBoughtHeaderViewModel) result.result;
        }
        super.id(numberArr);
        return this;
    }

    public CourseBoughtHeaderViewModel idString(@Nullable CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 1899);
        if (result.isSupported) {
            return (CourseBoughtHeaderViewModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1908);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CourseBoughtHeaderViewModel)) {
            return false;
        }
        // The base comparison runs before any field of this class is read.
        if (!super.equals(obj)) {
            return false;
        }
        CourseBoughtHeaderViewModel courseBoughtHeaderViewModel = (CourseBoughtHeaderViewModel) obj;
        // Listeners count only by presence: two models holding different non-null bound listeners
        // still compare equal.
        if ((this.onModelBoundListener == null) != (courseBoughtHeaderViewModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (courseBoughtHeaderViewModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (courseBoughtHeaderViewModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (courseBoughtHeaderViewModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        StringAttributeData headerData = this.header;
        // Header text is compared by value through StringAttributeData.equals, with a null-safe
        // check first.
        if (headerData == null ? courseBoughtHeaderViewModel.header != null : !headerData.equals(courseBoughtHeaderViewModel.header)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1909);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A 31-multiplier hash that mirrors equals. Each present listener adds 1 at its step, and
        // the header's hash is added last. For example, with base hash h, no listeners and header
        // hash x, the result is h·31^5 + x.
        return (((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.header != null ? this.header.hashCode() : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1910);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The header value is printed first, followed by the base model's own description.
        return "CourseBoughtHeaderViewModel_{header_StringAttributeData=" + this.header + '}' + super.toString();
    }

    @Override
    public CourseBoughtHeaderViewModel setIdentifier(@Nullable CharSequence charSequence) {
        // Builder-interface id setter; it takes the same path as id(CharSequence).
        return idString(charSequence);
    }

    @Override
    public CourseBoughtHeaderViewModel setCourseName(@Nullable CharSequence charSequence) {
        // The builder's course name is stored as this model's header text, so setCourseName and
        // header() change the same field.
        return header(charSequence);
    }
}
