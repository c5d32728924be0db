/*
 * Describes a title row for an Epoxy list, which a CourseCommonTitleView draws. setTitle stores
 * optional text, addTo registers the model with a controller, and the bind methods put the text on
 * the view. The two-argument bind falls back to a full bind when the previous model is of another
 * type, and otherwise sets the title only if it changed. The id overloads route through setId,
 * setStringId and setIds, and they and the setters all return this model so calls can be chained.
 * handlePreBind and handlePostBind check that the model did not change after it was added or while
 * it was bound, and lifecycle and visibility callbacks go to listeners when these are set.
 */
package com.bytedance.minddance.android.course.view.coursetab;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.GeneratedModel;
import com.bytedance.minddance.android.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

/**
 * Model for a view that shows only a title. The title is optional, because addTo(controller) checks no
 * bit.
 */
public class CourseCommonTitleViewModel extends EpoxyModel<CourseCommonTitleView>
        implements GeneratedModel<CourseCommonTitleView> {
    /**
     * Static hook passed to each PatchProxy call here. A supported result makes a method return
     * early, or return the proxied value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit 0 records that setTitle ran, even with null text.
     */
    private final BitSet setFlags = new BitSet(1);
    /**
     * Created in the constructor and never reassigned. setTitle only changes the text it holds.
     */
    private StringAttributeData title;
    private OnModelBoundListener<CourseCommonTitleViewModel, CourseCommonTitleView> onModelBoundListener;
    private OnModelUnboundListener<CourseCommonTitleViewModel, CourseCommonTitleView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CourseCommonTitleViewModel, CourseCommonTitleView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CourseCommonTitleViewModel, CourseCommonTitleView> onModelVisibilityChangedListener;

    public CourseCommonTitleViewModel() {
        this.title = new StringAttributeData((CharSequence)null);
    }

    @Override
    public CourseCommonTitleViewModel id(long id) {
        // Forwards to setId, which goes through PatchProxy and then EpoxyModel's id(long).
        return setId(id);
    }

    @Override
    public CourseCommonTitleViewModel id(@Nullable CharSequence id) {
        // Forwards a string key to setStringId.
        return setStringId(id);
    }

    @Override
    public CourseCommonTitleViewModel id(@Nullable Number[] ids) {
        // Forwards the numbers to setIds, which hands them to EpoxyModel's id(Number...).
        return setIds(ids);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 2045).isSupported) {
            return;
        }
        // Registration and debug validation are all that happen. A model built with only an id and
        // no title is added without an exception.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CourseCommonTitleView courseCommonTitleView, int position) {
        if (PatchProxy.proxy(new Object[]{holder, courseCommonTitleView, new Integer(position)}, this, changeQuickRedirect,
                false, 2046).isSupported) {
            return;
        }
        // Checks that the model's state has not changed since it was added. A setTitle call made
        // after addTo would make this check fail.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CourseCommonTitleView courseCommonTitleView) {
        if (PatchProxy.proxy(new Object[]{courseCommonTitleView}, this, changeQuickRedirect, false, 2047).isSupported) {
            return;
        }
        super.bind(courseCommonTitleView);
        // The title becomes text at bind time, resolved with the view's Context.
        courseCommonTitleView.setTitle(this.title.toString(courseCommonTitleView.getContext()));
    }

    @Override
    public void bind(CourseCommonTitleView courseCommonTitleView, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{courseCommonTitleView, previousModel}, this, changeQuickRedirect, false, 2048).isSupported) {
            return;
        }
        // A previous model of another type, or null, fails instanceof, so the whole view is bound
        // through the one-argument bind.
        if (!(previousModel instanceof CourseCommonTitleViewModel)) {
            bind(courseCommonTitleView);
        } else {
            CourseCommonTitleViewModel that = (CourseCommonTitleViewModel)previousModel;
            super.bind(courseCommonTitleView);
            // title is never null, so this becomes an equals test between the two holders. For
            // example, "Unit 1" after "Unit 1" is skipped, while "Unit 2" after "Unit 1" is set.
            if (this.title != null) {
                if (!this.title.equals(that.title)) {
                    courseCommonTitleView.setTitle(this.title.toString(courseCommonTitleView.getContext()));
                }
            } else if (that.title != null) {
                courseCommonTitleView.setTitle(this.title.toString(courseCommonTitleView.getContext()));
            }

        }
    }

    @Override
    public void handlePostBind(CourseCommonTitleView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 2049).isSupported) {
            return;
        }
        // The bound listener runs after bind has finished. The check that follows catches any
        // change that bind or the listener made to the model.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * This calls onMutation() before assigning, as the setters do. equals and hashCode see only whether a
     * listener is set, so swapping one non-null listener for another leaves the model equal.
     */
    public CourseCommonTitleViewModel setOnModelBoundListener(OnModelBoundListener<CourseCommonTitleViewModel, CourseCommonTitleView> onModelBoundListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onModelBoundListener}, this, changeQuickRedirect, false, 2050);
        if (proxyResult.isSupported) {
            return (CourseCommonTitleViewModel)proxyResult.result;
        } else {
            this.onMutation();
            this.onModelBoundListener = onModelBoundListener;
            return this;
        }
    }

    @Override
    public void unbind(CourseCommonTitleView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2051).isSupported) {
            return;
        }
        // EpoxyModel's unbind runs first, then the unbound listener, if set. This view has no
        // click listener to clear.
        super.unbind(object);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, object);
        }

    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseCommonTitleView object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 2053).isSupported) {
            return;
        }
        // The listener is told first, and EpoxyModel's handling runs after it.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            CourseCommonTitleView object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth),
                new Integer(visibleHeight), new Integer(visibleWidth), object},
                this, changeQuickRedirect, false, 2055).isSupported) {
            return;
        }
        // The listener gets all four measurements before EpoxyModel's own onVisibilityChanged
        // runs.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public CourseCommonTitleViewModel setTitle(@Nullable CharSequence title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2058);
        if (proxyResult.isSupported) {
            return (CourseCommonTitleViewModel)proxyResult.result;
        } else {
            // onMutation() runs before bit 0 is marked, and the text is written into the existing holder.
            this.onMutation();
            this.setFlags.set(0);
            this.title.setValue(title);
            return this;
        }
    }

    /**
     * setId, setIds and setStringId do the work for the three id overloads and return this model
     * as CourseCommonTitleViewModel.
     */
    public CourseCommonTitleViewModel setId(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 2062);
        if (proxyResult.isSupported) {
            return (CourseCommonTitleViewModel)proxyResult.result;
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Passes the numbers to EpoxyModel's id(Number...), which combines them into the single id.
     */
    public CourseCommonTitleViewModel setIds(@Nullable Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 2063);
        if (proxyResult.isSupported) {
            return (CourseCommonTitleViewModel)proxyResult.result;
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * Passes the string key to EpoxyModel's id(CharSequence).
     */
    public CourseCommonTitleViewModel setStringId(@Nullable CharSequence id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 2065);
        if (proxyResult.isSupported) {
            return (CourseCommonTitleViewModel)proxyResult.result;
        } else {
            super.id(id);
            return this;
        }
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The layout resource Epoxy inflates for this model when no other layout has been set on
        // it.
        return R.layout.er_course_list_course_common_title_view;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals covers EpoxyModel's own state. Then the four listeners are compared only by
        // presence, and title by its holder's equals.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2074);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof CourseCommonTitleViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CourseCommonTitleViewModel that = (CourseCommonTitleViewModel)o;
            // Different non-null listeners on the two models still pass this test. Only set versus
            // unset matters.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) !=
                    (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else if (this.title != null) {
                if (!this.title.equals(that.title)) {
                    return false;
                }
            } else if (that.title != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2075);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            // Uses the step result = 31 * result + h, with each listener adding 1 when set. For
            // example, with a super hash of 7 and no listeners, the four steps give 217, 6727,
            // 208537 and 6464647, and the last line adds the title hash to 31 times that.
            int result = super.hashCode();
            result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
            result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
            result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
            return result;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2076);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // Shows only the title holder, not the listeners, then appends EpoxyModel's own
            // toString.
            return "CourseCommonTitleViewModel_{title_StringAttributeData=" +
                    this.title + "}" + super.toString();
        }
    }

    /**
     * Returns totalSpanCount unchanged, whatever position and itemCount are.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
