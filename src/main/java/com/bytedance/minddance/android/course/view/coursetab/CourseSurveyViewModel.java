/*
 * Describes one full-width row in an Epoxy list and pushes its values onto a CourseSurveyView: a
 * mission item, two indexes, a tag flag, an icon string, three text attributes and a click
 * listener. Callers chain the setters, and each setter calls onMutation, so a change made after
 * the model is added to a controller is caught. addTo records the model's state, and handlePreBind
 * and handlePostBind check it before and after binding. A full bind sets every attribute on the
 * view. A diff bind against a previous model of the same type sets only the values that differ.
 * equals and hashCode compare attribute values but look only at whether each listener is present;
 * most methods first consult PatchProxy.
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
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Implementing GeneratedModel lets an EpoxyController call handlePreBind and handlePostBind around
 * each bind of this model.
 */
public class CourseSurveyViewModel extends EpoxyModel<CourseSurveyView> implements
    GeneratedModel<CourseSurveyView> {
    // Hot-patch redirect; a supported proxy result replaces the method body.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Optional callbacks used by handlePostBind, unbind and the two visibility methods; equals and
     * hashCode look only at whether each one is null, never at which instance it is.
     */
    private OnModelBoundListener<CourseSurveyViewModel, CourseSurveyView> boundListener;
    private OnModelUnboundListener<CourseSurveyViewModel, CourseSurveyView> unboundListener;
    private OnModelVisibilityStateChangedListener<CourseSurveyViewModel, CourseSurveyView> visibilityStateListener;
    private OnModelVisibilityChangedListener<CourseSurveyViewModel, CourseSurveyView> visibilityChangedListener;
    // Marks which attributes have been assigned.
    private final BitSet attributeFlags = new BitSet(9);

    /**
     * Compared with equals in both the diff bind and equals, so changing the item's content counts
     * as a change to the row.
     */
    @Nullable
    private Pb_Service.MissionItem courseMissionData = null;
    /**
     * Boxed so that null means unset; null is passed to the view as it is, and a change from a
     * value to null still triggers a view update in the diff bind.
     */
    @Nullable
    private Integer courseIndex = null;
    /**
     * Same null rules as courseIndex; it is compared and bound independently of it.
     */
    @Nullable
    private Integer courseMissionIndex = null;
    /**
     * Boxed Boolean, so null, false and true are three different states for equals, hashCode and
     * the diff bind.
     */
    @Nullable
    private Boolean showTag = null;
    @Nullable
    private String icon = null;
    /**
     * Each text attribute object is created once, and only its value is replaced by the setter; at
     * bind time it is turned into a String using the view's Context.
     */
    private StringAttributeData title = new StringAttributeData((CharSequence) null);
    private StringAttributeData name = new StringAttributeData((CharSequence) null);
    private StringAttributeData text = new StringAttributeData((CharSequence) null);
    /**
     * Holds a wrapper from setClick, not the caller's listener; diffing, equals and hashCode test
     * only whether it is null.
     */
    @Nullable
    private View.OnClickListener click = null;

    /**
     * All attributes start unset, so a model with no setters called binds nulls to the view.
     */
    public CourseSurveyViewModel() {
    }

    /**
     * Forwards to setModelId so the hot-patch hook also covers this overload; the return type
     * stays the base type to match the override.
     */
    @Override
    public EpoxyModel<CourseSurveyView> id(long id) {
        return setModelId(id);
    }

    @Override
    public EpoxyModel<CourseSurveyView> id(@androidx.annotation.Nullable CharSequence key) {
        // A null or changed key changes the model id, which Epoxy uses to match this row across
        // updates.
        return setIdString(key);
    }

    @Override
    public EpoxyModel<CourseSurveyView> id(@androidx.annotation.Nullable Number... keys) {
        // Routes through setIds for the same reason as the other id overloads.
        return setIds(keys);
    }

    /**
     * super.addTo places the model in the controller, and addWithDebugValidation then records its
     * state. Later validate calls compare against that record, so any setter run after this point
     * is reported.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, quickRedirect, false, 2319).isSupported) {
            return;
        }
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    /**
     * Runs before bind; if any attribute changed since addTo, validation fails with a message
     * naming this phase, so a late mutation cannot reach the view without notice.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, CourseSurveyView object, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyHolder, object, position}, this, quickRedirect, false, 2320).isSupported) {
            return;
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind with no previous model: every attribute is pushed, including nulls. The three text
     * attributes are resolved against the view's Context at this moment.
     */
    @Override
    public void bind(CourseSurveyView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2321).isSupported) {
            return;
        }
        super.bind(view);
        view.setIcon(this.icon);
        view.setName(this.name.toString(view.getContext()));
        view.setCourseMissionIndex(this.courseMissionIndex);
        view.setCourseMissionData(this.courseMissionData);
        view.setClick(this.click);
        view.setTitle(this.title.toString(view.getContext()));
        view.setCourseIndex(this.courseIndex);
        view.setShowTag(this.showTag);
        view.setText(this.text.toString(view.getContext()));
    }

    /**
     * Diff bind: if the previous model is of another type, the full bind runs. Otherwise each
     * attribute is set only when it changed, which avoids redundant view work on rebinds.
     */
    @Override
    public void bind(CourseSurveyView view, EpoxyModel<?> previousModel) {
        if (PatchProxy.proxy(new Object[]{view, previousModel}, this, quickRedirect, false, 2322).isSupported) {
            return;
        }
        if (!(previousModel instanceof CourseSurveyViewModel)) {
            this.bind(view);
        } else {
            CourseSurveyViewModel that = (CourseSurveyViewModel) previousModel;
            super.bind(view);
            // A view setter runs when this value is non-null and differs, or when this is null and
            // the previous one was not. Example: previous icon "a", this null, so setIcon(null)
            // runs; both null, so nothing runs.
            if (this.icon != null) {
                if (!this.icon.equals(that.icon)) {
                    view.setIcon(this.icon);
                }
            } else if (that.icon != null) {
                view.setIcon(this.icon);
            }

            // Objects.equals on the StringAttributeData holders; only when they differ is the text
            // re-resolved with the view's Context.
            if (!Objects.equals(this.name, that.name)) {
                view.setName(this.name.toString(view.getContext()));
            }

            if (this.courseMissionIndex != null) {
                if (!this.courseMissionIndex.equals(that.courseMissionIndex)) {
                    view.setCourseMissionIndex(this.courseMissionIndex);
                }
            } else if (that.courseMissionIndex != null) {
                view.setCourseMissionIndex(this.courseMissionIndex);
            }

            if (this.courseMissionData != null) {
                if (!this.courseMissionData.equals(that.courseMissionData)) {
                    view.setCourseMissionData(this.courseMissionData);
                }
            } else if (that.courseMissionData != null) {
                view.setCourseMissionData(this.courseMissionData);
            }

            // Only a switch between having and not having a listener calls setClick; replacing one
            // non-null listener with another does not reach the view here.
            if ((this.click == null) != (that.click == null)) {
                view.setClick(this.click);
            }

            // Same holder comparison as name; title is re-resolved only when it differs.
            if (!Objects.equals(this.title, that.title)) {
                view.setTitle(this.title.toString(view.getContext()));
            }

            if (this.courseIndex != null) {
                if (!this.courseIndex.equals(that.courseIndex)) {
                    view.setCourseIndex(this.courseIndex);
                }
            } else if (that.courseIndex != null) {
                view.setCourseIndex(this.courseIndex);
            }

            if (this.showTag != null) {
                if (!this.showTag.equals(that.showTag)) {
                    view.setShowTag(this.showTag);
                }
            } else if (that.showTag != null) {
                view.setShowTag(this.showTag);
            }

            if (!Objects.equals(this.text, that.text)) {
                view.setText(this.text.toString(view.getContext()));
            }

        }
    }

    /**
     * The bound listener sees the fully bound view. The check afterwards fails if bind or that
     * listener changed any attribute.
     */
    @Override
    public void handlePostBind(CourseSurveyView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, position}, this, quickRedirect, false, 2323).isSupported) {
            return;
        }
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The unbound listener runs while the view still holds this model's click listener; the
     * listener is then cleared so the view keeps no click target from this model.
     */
    @Override
    public void unbind(CourseSurveyView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2325).isSupported) {
            return;
        }
        super.unbind(view);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, view);
        }

        view.setClick((View.OnClickListener) null);
    }

    /**
     * The listener is told before the base class handles the new state, and it receives the model,
     * view and state in that order.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseSurveyView view) {
        if (PatchProxy.proxy(new Object[]{visibilityState, view}, this, quickRedirect, false, 2327).isSupported) {
            return;
        }
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Forwards the visible percentages and pixel sizes to the listener first, then to the base
     * class, with the arguments reordered to the listener's signature.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseSurveyView view) {
        if (PatchProxy.proxy(new Object[]{percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view}, this, quickRedirect, false, 2329).isSupported) {
            return;
        }
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Always takes the whole row: with a grid of 4 spans the result is 4, whatever the position or
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Bits 0 to 8 of attributeFlags stand, in order, for courseMissionData, courseIndex,
     * courseMissionIndex, showTag, icon, title, name, text and click. onMutation lets Epoxy reject
     * a change made after the model was added; a patched result is returned as this type in place
     * of the body.
     */
    public CourseSurveyViewModel setCourseMissionData(@Nullable Pb_Service.MissionItem courseMissionData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courseMissionData}, this, quickRedirect, false, 2331);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        attributeFlags.set(0);
        onMutation();
        this.courseMissionData = courseMissionData;
        return this;
    }

    @Nullable
    public Pb_Service.MissionItem getCourseMissionData() {
        return this.courseMissionData;
    }

    /**
     * Bit 1. Null is accepted and later clears the index on the view.
     */
    public CourseSurveyViewModel setCourseIndex(@Nullable Integer courseIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courseIndex}, this, quickRedirect, false, 2332);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        attributeFlags.set(1);
        onMutation();
        this.courseIndex = courseIndex;
        return this;
    }

    @Nullable
    public Integer getCourseIndex() {
        return this.courseIndex;
    }

    /**
     * Bit 2. It is handled the same way as courseIndex.
     */
    public CourseSurveyViewModel setCourseMissionIndex(@Nullable Integer courseMissionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courseMissionIndex}, this, quickRedirect, false, 2333);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        attributeFlags.set(2);
        onMutation();
        this.courseMissionIndex = courseMissionIndex;
        return this;
    }

    @Nullable
    public Integer getCourseMissionIndex() {
        return this.courseMissionIndex;
    }

    /**
     * Bit 3. null, false and true are kept as distinct values.
     */
    public CourseSurveyViewModel setShowTag(@Nullable Boolean showTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{showTag}, this, quickRedirect, false, 2334);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        attributeFlags.set(3);
        onMutation();
        this.showTag = showTag;
        return this;
    }

    /**
     * Bit 4. The string is passed to the view unchanged at bind.
     */
    public CourseSurveyViewModel setIcon(@Nullable String icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, quickRedirect, false, 2335);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        attributeFlags.set(4);
        onMutation();
        this.icon = icon;
        return this;
    }

    /**
     * Bit 5. Here onMutation runs before the bit is set; the value goes into the existing holder
     * rather than replacing it.
     */
    public CourseSurveyViewModel setTitle(@androidx.annotation.Nullable CharSequence title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, quickRedirect, false, 2337);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        onMutation();
        attributeFlags.set(5);
        this.title.setValue(title);
        return this;
    }

    /**
     * Bit 6. This setter has the same shape as setTitle and stores into the name holder.
     */
    public CourseSurveyViewModel setName(@androidx.annotation.Nullable CharSequence name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, quickRedirect, false, 2342);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        onMutation();
        attributeFlags.set(6);
        this.name.setValue(name);
        return this;
    }

    /**
     * Bit 7. This setter has the same shape as setTitle and stores into the text holder.
     */
    public CourseSurveyViewModel setText(@androidx.annotation.Nullable CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 2347);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        onMutation();
        attributeFlags.set(7);
        this.text.setValue(text);
        return this;
    }

    /**
     * Bit 8. A non-null model-aware listener is wrapped in WrappedEpoxyModelClickListener, which
     * adapts it to a View.OnClickListener; null clears the stored listener.
     */
    public CourseSurveyViewModel setClick(@Nullable OnModelClickListener<CourseSurveyViewModel, CourseSurveyView> clickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clickListener}, this, quickRedirect, false, 2351);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        attributeFlags.set(8);
        onMutation();
        if (clickListener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    /**
     * Returns this concrete type so the id can be chained with the attribute setters.
     */
    public CourseSurveyViewModel setModelId(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, quickRedirect, false, 2353);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        super.id(id);
        return this;
    }

    /**
     * Passes the numbers to EpoxyModel, which derives one id from them.
     */
    public CourseSurveyViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, quickRedirect, false, 2354);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        super.id(ids);
        return this;
    }

    /**
     * The key is passed on as given, null included.
     */
    public CourseSurveyViewModel setIdString(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, quickRedirect, false, 2356);
        if (result.isSupported) {
            return (CourseSurveyViewModel) result.result;
        }
        super.id(key);
        return this;
    }

    /**
     * The layout inflated for this row when no other layout is set.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.er_course_list_course_survey_view;
    }

    /**
     * Checks identity, then type, then the base model state, then listener presence, then each
     * attribute. Each labeled block breaks out when the pair is equal and falls through to return
     * false when it is not.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 2365);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof CourseSurveyViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CourseSurveyViewModel that = (CourseSurveyViewModel) o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                courseMissionDataCheck:
                {
                    // Same null rules as the diff bind: both null counts as equal. Example: this
                    // null and the other "x" means no break, so the method returns false.
                    if (this.courseMissionData != null) {
                        if (this.courseMissionData.equals(that.courseMissionData)) {
                            break courseMissionDataCheck;
                        }
                    } else if (that.courseMissionData == null) {
                        break courseMissionDataCheck;
                    }

                    return false;
                }

                courseIndexCheck:
                {
                    if (this.courseIndex != null) {
                        if (this.courseIndex.equals(that.courseIndex)) {
                            break courseIndexCheck;
                        }
                    } else if (that.courseIndex == null) {
                        break courseIndexCheck;
                    }

                    return false;
                }

                courseMissionIndexCheck:
                {
                    if (this.courseMissionIndex != null) {
                        if (this.courseMissionIndex.equals(that.courseMissionIndex)) {
                            break courseMissionIndexCheck;
                        }
                    } else if (that.courseMissionIndex == null) {
                        break courseMissionIndexCheck;
                    }

                    return false;
                }

                showTagCheck:
                {
                    if (this.showTag != null) {
                        if (this.showTag.equals(that.showTag)) {
                            break showTagCheck;
                        }
                    } else if (that.showTag == null) {
                        break showTagCheck;
                    }

                    return false;
                }

                iconCheck:
                {
                    if (this.icon != null) {
                        if (this.icon.equals(that.icon)) {
                            break iconCheck;
                        }
                    } else if (that.icon == null) {
                        break iconCheck;
                    }

                    return false;
                }

                // The holders are compared with their own equals, so two different holder objects
                // with equal content count as equal.
                if (this.title != null) {
                    if (!this.title.equals(that.title)) {
                        return false;
                    }
                } else if (that.title != null) {
                    return false;
                }

                if (this.name != null) {
                    if (!this.name.equals(that.name)) {
                        return false;
                    }
                } else if (that.name != null) {
                    return false;
                }

                if (this.text != null) {
                    if (!this.text.equals(that.text)) {
                        return false;
                    }
                } else if (that.text != null) {
                    return false;
                }

                // The click listener, like the other listeners, counts only by whether it is
                // present.
                return (this.click == null) == (that.click == null);
            }
        }
    }

    /**
     * Starts from the base hash and folds in each field with the usual 31 multiplier. Listeners
     * and click add only 1 or 0, which keeps hashCode in line with equals. Example: if every
     * attribute is null, each step is hash*31 plus 0 or 1.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2366);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int hash = super.hashCode();
            hash = 31 * hash + (this.boundListener != null ? 1 : 0);
            hash = 31 * hash + (this.unboundListener != null ? 1 : 0);
            hash = 31 * hash + (this.visibilityStateListener != null ? 1 : 0);
            hash = 31 * hash + (this.visibilityChangedListener != null ? 1 : 0);
            hash = 31 * hash + (this.courseMissionData != null ? this.courseMissionData.hashCode() : 0);
            hash = 31 * hash + (this.courseIndex != null ? this.courseIndex.hashCode() : 0);
            hash = 31 * hash + (this.courseMissionIndex != null ? this.courseMissionIndex.hashCode() : 0);
            hash = 31 * hash + (this.showTag != null ? this.showTag.hashCode() : 0);
            hash = 31 * hash + (this.icon != null ? this.icon.hashCode() : 0);
            hash = 31 * hash + (this.title != null ? this.title.hashCode() : 0);
            hash = 31 * hash + (this.name != null ? this.name.hashCode() : 0);
            hash = 31 * hash + (this.text != null ? this.text.hashCode() : 0);
            hash = 31 * hash + (this.click != null ? 1 : 0);
            return hash;
        }
    }

    /**
     * Lists every attribute, then appends the base class's text. A patched result replaces the
     * whole string.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2367);
        return result.isSupported ? (String) result.result : "CourseSurveyViewModel_{courseMissionData_MissionItem=" + this.courseMissionData + ", courseIndex_Integer=" + this.courseIndex + ", courseMissionIndex_Integer=" + this.courseMissionIndex + ", showTag_Boolean=" + this.showTag + ", icon_String=" + this.icon + ", title_StringAttributeData=" + this.title + ", name_StringAttributeData=" + this.name + ", text_StringAttributeData=" + this.text + ", click_OnClickListener=" + this.click + "}" + super.toString();
    }
}
