/*
 * Represents one full-width row of a course list in an Epoxy RecyclerView, carrying a title and a
 * beginTime text that are copied onto a CourseGroupView when the row is bound. Setters store both
 * texts as StringAttributeData, which bind turns into Strings with the view's Context. Epoxy sets
 * the order of calls: addTo registers the model, handlePreBind and handlePostBind check that it
 * was not changed since then, and the diffing bind pushes only the texts that differ from the
 * previously bound model. equals and hashCode cover both texts and the null-ness of four optional
 * lifecycle listeners so the controller can spot changed rows. Most methods first call
 * PatchProxy.proxy and return its result when that reports isSupported.
 */
package com.bytedance.minddance.android.course.view.coursetab;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.bytedance.minddance.android.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

/**
 * Epoxy model that binds its properties to a CourseGroupView.
 */
public class CourseGroupViewModel
        extends EpoxyModel<CourseGroupView>
        implements GeneratedModel<CourseGroupView> {
    /**
     * Static redirect passed to each PatchProxy.proxy call here; a result with isSupported set
     * makes the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit 0 is set by setTitle and bit 1 by setBeginTime, even when the value passed is null.
     */
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Optional callbacks, each called only when non-null. equals and hashCode compare whether each
     * is set, not which listener it is.
     */
    private OnModelBoundListener<CourseGroupViewModel, CourseGroupView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CourseGroupViewModel, CourseGroupView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CourseGroupViewModel, CourseGroupView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CourseGroupViewModel, CourseGroupView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Both texts start as null and stay StringAttributeData until bind turns them into Strings
     * with the view's Context.
     */
    private StringAttributeData title = new StringAttributeData((CharSequence) null);

    private StringAttributeData beginTime = new StringAttributeData((CharSequence) null);


    public CourseGroupViewModel() {
        super();
    }

    /**
     * Registers with the controller, then lets EpoxyModel run the controller's debug validation,
     * so the later state checks have a baseline to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 2139).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Fails with the given message if setTitle or setBeginTime ran after the model was added,
     * before any value reaches the view.
     */
    @Override
    public void handlePreBind(
            final EpoxyViewHolder holder,
            final CourseGroupView object,
            final int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, position}, this, changeQuickRedirect, false, 2140).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind for a fresh view or one last bound to another model type: both texts are resolved
     * and pushed with no comparison.
     */
    @Override
    public void bind(final CourseGroupView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2141).isSupported) {
            return;
        }
        super.bind(object);
        object.setTitle(title.toString(object.getContext()));
        object.setBeginTime(beginTime.toString(object.getContext()));
    }

    /**
     * When the previous model was also a CourseGroupViewModel, each text is pushed only if it
     * differs. Example: same title, but beginTime changed from "A" to "B"; only setBeginTime is
     * called on the view.
     */
    @Override
    public void bind(final CourseGroupView object, final EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 2142).isSupported) {
            return;
        }
        // A previous model of another type has nothing to compare against, so the full bind runs.
        if (!(previousModel instanceof CourseGroupViewModel)) {
            bind(object);
            return;
        }
        CourseGroupViewModel that = (CourseGroupViewModel) previousModel;
        super.bind(object);
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (beginTime != null ? !beginTime.equals(that.beginTime) : that.beginTime != null) {
            object.setBeginTime(beginTime.toString(object.getContext()));
        }
    }

    /**
     * Calls the bound listener first and then validates again, so a change made during bind or by
     * that listener is reported with the given message.
     */
    @Override
    public void handlePostBind(final CourseGroupView object, final int position) {
        if (PatchProxy.proxy(new Object[]{object, position}, this, changeQuickRedirect, false, 2143).isSupported) {
            return;
        }
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Nothing on the view needs clearing here, since no listener is set on it; only the optional
     * unbound callback runs after EpoxyModel's own unbind.
     */
    @Override
    public void unbind(final CourseGroupView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2145).isSupported) {
            return;
        }
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

    }

    /**
     * Passes the scroll visibility numbers unchanged to the optional listener, then to EpoxyModel.
     */
    @Override
    public void onVisibilityChanged(
            final float percentVisibleHeight,
            final float percentVisibleWidth,
            final int visibleHeight,
            final int visibleWidth,
            final CourseGroupView object) {
        if (PatchProxy.proxy(new Object[]{percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object}, this, changeQuickRedirect, false, 2149).isSupported) {
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Same order for visibility state: the listener first, the base class after.
     */
    @Override
    public void onVisibilityStateChanged(
            final int visibilityState,
            final CourseGroupView object) {
        if (PatchProxy.proxy(new Object[]{visibilityState, object}, this, changeQuickRedirect, false, 2147).isSupported) {
            return;
        }
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * onMutation runs first so EpoxyModel can reject a change to a model already added to a
     * controller, leaving the old text in place. The value is then stored inside the existing
     * StringAttributeData, and this is returned for chaining.
     */
    public CourseGroupViewModel setTitle(@Nullable  CharSequence title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2152);
        if (proxy.isSupported) {
            return (CourseGroupViewModel) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(0);
        this.title.setValue(title);
        return this;
    }

    /**
     * Same steps as setTitle, marking bit 1 and writing into beginTime.
     */
    public CourseGroupViewModel setBeginTime(@Nullable   CharSequence beginTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{beginTime}, this, changeQuickRedirect, false, 2157);
        if (proxy.isSupported) {
            return (CourseGroupViewModel) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(1);
        this.beginTime.setValue(beginTime);
        return this;
    }


    /**
     * The id overloads defer to EpoxyModel and return this typed as CourseGroupViewModel, so
     * setter chains can go on after id.
     */
    @Override
    public CourseGroupViewModel id(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 2161);
        if (proxy.isSupported) {
            return (CourseGroupViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public CourseGroupViewModel id(@Nullable  Number... ids) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 2162);
        if (proxy.isSupported) {
            return (CourseGroupViewModel) proxy.result;
        }
        super.id(ids);
        return this;
    }

    @Override
    public CourseGroupViewModel id(@Nullable  CharSequence key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2164);
        if (proxy.isSupported) {
            return (CourseGroupViewModel) proxy.result;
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
        return R.layout.er_course_list_course_group_view;
    }

    /**
     * Returns the whole span count, so the row covers every column of a grid, e.g. 2 of 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * super.equals covers EpoxyModel's own fields; then listener null-ness and the two texts
     * decide equality, which the controller uses to find rows that must be rebound.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2173);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        if (!(o instanceof CourseGroupViewModel)) return false;
        if (!super.equals(o)) return false;
        CourseGroupViewModel that = (CourseGroupViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (beginTime != null ? !beginTime.equals(that.beginTime) : that.beginTime != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: listeners add 1 when set and 0 when null, texts add their own hash codes,
     * and each is folded in as 31 * result + x, with int overflow wrapping. Equal models therefore
     * hash alike.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2174);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (beginTime != null ? beginTime.hashCode() : 0);

        return result;
    }

    /**
     * Both texts with type suffixes, followed by EpoxyModel's own string.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2175);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "CourseGroupViewModel_{" +
                "title_StringAttributeData=" + title +
                ", beginTime_StringAttributeData=" + beginTime +
                "}" +
                super.toString();
    }
}
