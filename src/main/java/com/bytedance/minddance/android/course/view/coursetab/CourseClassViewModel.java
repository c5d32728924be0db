/*
 * Describes one course item for an Epoxy list, which a CourseClassView draws. Setters fill the
 * fields and mark bits in setFlags, addTo registers the model with a controller and then requires
 * stars, and the bind methods copy the fields onto the view. When a view last showed another
 * CourseClassViewModel, the two-argument bind pushes only the fields that differ. Each setter
 * calls onMutation() before storing, and handlePreBind and handlePostBind call
 * validateStateHasNotChangedSinceAdded, so Epoxy can notice a change made after adding or during
 * binding. Most methods first ask PatchProxy whether a patch takes the call and, if it does,
 * return without running their own body.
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
import com.bytedance.minddance.android.course.status.StarStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单Item的Model
 */
public class CourseClassViewModel extends EpoxyModel<CourseClassView>
        implements GeneratedModel<CourseClassView> {
    /**
     * Static hook passed to every PatchProxy call in this class. The result of that call decides
     * whether a method runs its own body or returns the proxied result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ten bits, one per setter, in this order: courseMissionData, courseIndex, courseMissionIndex,
     * stars, icon, showTag, lockTitle, title, name, click. A bit records that its setter ran, even
     * with null. Only bit 3 is read, by addTo.
     */
    private final BitSet setFlags = new BitSet(10);
    @Nullable
    private Pb_Service.MissionItem courseMissionData;
    @Nullable
    private Integer courseIndex;
    @Nullable
    private Integer courseMissionIndex;
    /**
     * The constructor leaves this null. It gets a value only through setStars, which rejects null,
     * so after a successful setStars it holds a non-null StarStatus.
     */
    @NotNull
    private StarStatus stars;
    @Nullable
    private String icon;
    @Nullable
    private Boolean showTag;
    @Nullable
    private String lockTitle;
    /**
     * bind resolves this holder to text with the view's Context. setTitle changes the value inside
     * this same object and never replaces the reference.
     */
    private StringAttributeData title;
    private StringAttributeData name;
    /**
     * Either null or the WrappedEpoxyModelClickListener made by setClick. bind hands it to the
     * view as a View.OnClickListener, and unbind clears the view's listener.
     */
    @Nullable
    private View.OnClickListener click;
    /**
     * When non-null, handlePostBind calls this after every bind. equals and hashCode look only at
     * whether it is set.
     */
    private OnModelBoundListener<CourseClassViewModel, CourseClassView> onModelBoundListener;
    private OnModelUnboundListener<CourseClassViewModel, CourseClassView> onModelUnboundListener;
    /**
     * The two visibility listeners are called before EpoxyModel's own handling in
     * onVisibilityStateChanged and onVisibilityChanged.
     */
    private OnModelVisibilityStateChangedListener<CourseClassViewModel, CourseClassView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CourseClassViewModel, CourseClassView> onModelVisibilityChangedListener;

    /**
     * Every optional field starts as null. title and name get holders with a null value, so they
     * are never null references and bind can call toString on them directly. stars and its bit
     * stay unset.
     */
    public CourseClassViewModel() {
        this.courseMissionData = null;
        this.courseIndex = null;
        this.courseMissionIndex = null;
        this.icon = null;
        this.showTag = null;
        this.lockTitle = null;
        this.title = new StringAttributeData((CharSequence)null);
        this.name = new StringAttributeData((CharSequence)null);
        this.click = null;
    }

    /**
     * Fails with IllegalStateException when setStars was never called. The check runs only after
     * super.addTo and addWithDebugValidation have been given the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        // When the proxy reports the call as supported, nothing below runs, including the stars
        // check.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 1994).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only bit 3 is tested. A model given all nine other setters but not setStars still throws
        // here, while one given only setStars passes.
        if (!this.setFlags.get(3)) {
            throw new IllegalStateException("A value is required for setStars");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CourseClassView courseClassView, int position) {
        if (PatchProxy.proxy(new Object[]{holder, courseClassView, new Integer(position)}, this, changeQuickRedirect, false,
                1995).isSupported) {
            return;
        }
        // Checks that the model's state has not changed since it was added to the controller. The
        // message names the window in which a change would have happened.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CourseClassView courseClassView) {
        if (PatchProxy.proxy(new Object[]{courseClassView}, this, changeQuickRedirect, false, 1996).isSupported) {
            return;
        }
        // super.bind runs first, then all ten attributes are pushed without comparison. The
        // two-argument bind also takes this path when the previous model was of another type.
        super.bind(courseClassView);
        courseClassView.setIcon(this.icon);
        // name and title become text here, at bind time, using the view's Context, not when their
        // setters are called.
        courseClassView.setName(this.name.toString(courseClassView.getContext()));
        courseClassView.setCourseMissionIndex(this.courseMissionIndex);
        courseClassView.setCourseMissionData(this.courseMissionData);
        courseClassView.setClick(this.click);
        courseClassView.setLockTitle(this.lockTitle);
        courseClassView.setStars(this.stars);
        courseClassView.setTitle(this.title.toString(courseClassView.getContext()));
        courseClassView.setCourseIndex(this.courseIndex);
        courseClassView.setShowTag(this.showTag);
    }

    @Override
    public void bind(CourseClassView courseClassView, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{courseClassView, previousModel}, this, changeQuickRedirect, false, 1997).isSupported) {
            return;
        }
        // A previous model of another type, or null, fails instanceof and gives nothing to
        // compare, so the view is bound in full.
        if (!(previousModel instanceof CourseClassViewModel)) {
            bind(courseClassView);
        } else {
            CourseClassViewModel that = (CourseClassViewModel)previousModel;
            super.bind(courseClassView);
            // Each attribute below follows one rule. It is pushed when this value is non-null and
            // not equal to the previous one, or when this value is null and the previous one was
            // not. For example, icon "a" after "a" is skipped, "b" after "a" is pushed, and null
            // after "a" pushes null.
            if (this.icon != null) {
                if (!this.icon.equals(that.icon)) {
                    courseClassView.setIcon(this.icon);
                }
            } else if (that.icon != null) {
                courseClassView.setIcon(this.icon);
            }

            // name is assigned only in the constructor, so it is never null here and this becomes
            // an equals test between the two holders.
            if (this.name != null) {
                if (!this.name.equals(that.name)) {
                    courseClassView.setName(this.name.toString(courseClassView.getContext()));
                }
            } else if (that.name != null) {
                courseClassView.setName(this.name.toString(courseClassView.getContext()));
            }

            if (this.courseMissionIndex != null) {
                if (!this.courseMissionIndex.equals(that.courseMissionIndex)) {
                    courseClassView.setCourseMissionIndex(this.courseMissionIndex);
                }
            } else if (that.courseMissionIndex != null) {
                courseClassView.setCourseMissionIndex(this.courseMissionIndex);
            }

            if (this.courseMissionData != null) {
                if (!this.courseMissionData.equals(that.courseMissionData)) {
                    courseClassView.setCourseMissionData(this.courseMissionData);
                }
            } else if (that.courseMissionData != null) {
                courseClassView.setCourseMissionData(this.courseMissionData);
            }

            if ((this.click == null) != (that.click == null)) {
                courseClassView.setClick(this.click);
            }

            if (this.lockTitle != null) {
                if (!this.lockTitle.equals(that.lockTitle)) {
                    courseClassView.setLockTitle(this.lockTitle);
                }
            } else if (that.lockTitle != null) {
                courseClassView.setLockTitle(this.lockTitle);
            }

            if (this.stars != null) {
                if (!this.stars.equals(that.stars)) {
                    courseClassView.setStars(this.stars);
                }
            } else if (that.stars != null) {
                courseClassView.setStars(this.stars);
            }

            // Like name, title is never reassigned, so only the holders' equals decides whether
            // the text is set again.
            if (this.title != null) {
                if (!this.title.equals(that.title)) {
                    courseClassView.setTitle(this.title.toString(courseClassView.getContext()));
                }
            } else if (that.title != null) {
                courseClassView.setTitle(this.title.toString(courseClassView.getContext()));
            }

            if (this.courseIndex != null) {
                if (!this.courseIndex.equals(that.courseIndex)) {
                    courseClassView.setCourseIndex(this.courseIndex);
                }
            } else if (that.courseIndex != null) {
                courseClassView.setCourseIndex(this.courseIndex);
            }

            if (this.showTag != null) {
                if (!this.showTag.equals(that.showTag)) {
                    courseClassView.setShowTag(this.showTag);
                }
            } else if (that.showTag != null) {
                courseClassView.setShowTag(this.showTag);
            }

        }
    }

    @Override
    public void handlePostBind(CourseClassView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 1998).isSupported) {
            return;
        }
        // The bound listener sees the view after bind has finished. The check that follows catches
        // a change that bind or the listener made to this model.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CourseClassView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2000).isSupported) {
            return;
        }
        // EpoxyModel's unbind runs first, then the unbound listener, if any.
        super.unbind(object);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, object);
        }

        // Clearing the view's click listener last means a recycled view keeps no listener that
        // points back to this model.
        object.setClick((View.OnClickListener)null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseClassView object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 2002).isSupported) {
            return;
        }
        // The model's own listener is told first, and EpoxyModel's handling runs after it.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            CourseClassView object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth),
                new Integer(visibleHeight), new Integer(visibleWidth), object},
                this, changeQuickRedirect, false, 2004).isSupported) {
            return;
        }
        // Same order as onVisibilityStateChanged: the listener gets all four measurements, then
        // EpoxyModel's own onVisibilityChanged runs.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Setters mark their bit and call onMutation() before storing the value. null is accepted and still
     * marks the bit.
     */
    public CourseClassViewModel setCourseMissionData(@Nullable Pb_Service.MissionItem courseMissionData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseMissionData}, this, changeQuickRedirect, false, 2006);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // Bit 0. It is set even when courseMissionData is null, so a later null still counts
            // as set.
            this.setFlags.set(0);
            this.onMutation();
            this.courseMissionData = courseMissionData;
            return this;
        }
    }

    @Nullable
    public Pb_Service.MissionItem getCourseMissionData() {
        return this.courseMissionData;
    }

    public CourseClassViewModel setCourseIndex(@Nullable Integer courseIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseIndex}, this, changeQuickRedirect, false, 2007);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // Bit 1, set whether or not courseIndex is null.
            this.setFlags.set(1);
            this.onMutation();
            this.courseIndex = courseIndex;
            return this;
        }
    }

    @Nullable
    public Integer getCourseIndex() {
        return this.courseIndex;
    }

    public CourseClassViewModel setCourseMissionIndex(@Nullable Integer courseMissionIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseMissionIndex}, this, changeQuickRedirect, false, 2008);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // Bit 2, set whether or not courseMissionIndex is null.
            this.setFlags.set(2);
            this.onMutation();
            this.courseMissionIndex = courseMissionIndex;
            return this;
        }
    }

    @Nullable
    public Integer getCourseMissionIndex() {
        return this.courseMissionIndex;
    }

    /**
     * stars is the only required attribute. A null value is rejected with IllegalArgumentException
     * before bit 3 is set, so after a failed call addTo(controller) still fails.
     */
    public CourseClassViewModel setStars(@NotNull StarStatus stars) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stars}, this, changeQuickRedirect, false, 2009);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else if (stars == null) {
            throw new IllegalArgumentException("stars cannot be null");
        } else {
            this.setFlags.set(3);
            this.onMutation();
            this.stars = stars;
            return this;
        }
    }

    public CourseClassViewModel setIcon(@Nullable String icon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 2010);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // Bit 4, set whether or not icon is null.
            this.setFlags.set(4);
            this.onMutation();
            this.icon = icon;
            return this;
        }
    }

    public CourseClassViewModel setShowTag(@Nullable Boolean showTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{showTag}, this, changeQuickRedirect, false, 2011);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // Bit 5. A null showTag is stored as null, not as false, and bind passes it on as
            // null.
            this.setFlags.set(5);
            this.onMutation();
            this.showTag = showTag;
            return this;
        }
    }

    public CourseClassViewModel setLockTitle(@Nullable String lockTitle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lockTitle}, this, changeQuickRedirect, false, 2012);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // Bit 6, set whether or not lockTitle is null.
            this.setFlags.set(6);
            this.onMutation();
            this.lockTitle = lockTitle;
            return this;
        }
    }

    /**
     * Unlike most setters, this one calls onMutation() before marking bit 7. The value is written into the
     * existing title holder, not a new one.
     */
    public CourseClassViewModel setTitle(@androidx.annotation.Nullable CharSequence value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 2014);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(7);
            this.title.setValue(value);
            return this;
        }
    }

    public CourseClassViewModel setName(@androidx.annotation.Nullable CharSequence value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 2019);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            // As in setTitle, onMutation runs before bit 8 is marked, and the text goes into the
            // existing name holder. equals and bind then see the new value through that same
            // holder.
            this.onMutation();
            this.setFlags.set(8);
            this.name.setValue(value);
            return this;
        }
    }

    /**
     * A null value clears click. Any other value is wrapped in a new WrappedEpoxyModelClickListener, so click refers to that
     * wrapper rather than to value itself.
     */
    public CourseClassViewModel setClick(@Nullable OnModelClickListener<CourseClassViewModel, CourseClassView> value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 2023);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            this.setFlags.set(9);
            this.onMutation();
            if (value == null) {
                this.click = null;
            } else {
                // Each call builds a new wrapper, even for a listener passed before. The wrapper,
                // not value, is what bind hands to the view.
                this.click = new WrappedEpoxyModelClickListener<>(value);
            }

            return this;
        }
    }

    /**
     * Passes the id to EpoxyModel and returns this model as CourseClassViewModel, so id can be
     * chained with the setters.
     */
    public CourseClassViewModel id(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 2025);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * EpoxyModel's id(Number...) turns the numbers into the model's single id. This override only
     * narrows the return type.
     */
    public CourseClassViewModel id(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 2026);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * A string key goes to EpoxyModel's id(CharSequence). Like the other overloads, this returns
     * this model for chaining.
     */
    public CourseClassViewModel id(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2028);
        if (proxyResult.isSupported) {
            return (CourseClassViewModel)proxyResult.result;
        } else {
            super.id(key);
            return this;
        }
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // The layout resource Epoxy inflates for this model when no other layout has been set on
        // it.
        return R.layout.er_course_list_course_class_view;
    }

    @Override
    public boolean equals(Object o) {
        // After identity and type, super.equals compares EpoxyModel's own state. The fields below
        // are then compared in declaration order, and the first difference returns false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2037);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof CourseClassViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CourseClassViewModel that = (CourseClassViewModel)o;
            // Listeners count only by presence, so two models holding different non-null bound
            // listeners pass this test.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) !=
                    (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else if (this.courseMissionData != null) {
                if (!this.courseMissionData.equals(that.courseMissionData)) {
                    return false;
                }
            } else if (that.courseMissionData != null) {
                return false;
            }
            if (this.courseIndex != null) {
                if (!this.courseIndex.equals(that.courseIndex)) {
                    return false;
                }
            } else if (that.courseIndex != null) {
                return false;
            }
            if (this.courseMissionIndex != null) {
                if (!this.courseMissionIndex.equals(that.courseMissionIndex)) {
                    return false;
                }
            } else if (that.courseMissionIndex != null) {
                return false;
            }
            if (this.stars != null) {
                if (!this.stars.equals(that.stars)) {
                    return false;
                }
            } else if (that.stars != null) {
                return false;
            }
            if (this.icon != null) {
                if (!this.icon.equals(that.icon)) {
                    return false;
                }
            } else if (that.icon != null) {
                return false;
            }
            if (this.showTag != null) {
                if (!this.showTag.equals(that.showTag)) {
                    return false;
                }
            } else if (that.showTag != null) {
                return false;
            }
            if (this.lockTitle != null) {
                if (!this.lockTitle.equals(that.lockTitle)) {
                    return false;
                }
            } else if (that.lockTitle != null) {
                return false;
            }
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
            // click also counts only by presence: set on both or unset on both gives true,
            // whatever listener each wraps.
            return (this.click == null) == (that.click == null);
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2038);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            // Mixes the same state that equals compares, using the step result = 31 * result + h.
            // Listeners and click add 1 when set and 0 when not. For example, from a super hash of
            // 0 with only the bound listener set, the four listener steps give 1, 31, 961 and
            // 29791 before the fields are mixed in.
            int result = super.hashCode();
            result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
            result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
            result = 31 * result + (this.courseMissionData != null ? this.courseMissionData.hashCode() : 0);
            result = 31 * result + (this.courseIndex != null ? this.courseIndex.hashCode() : 0);
            result = 31 * result + (this.courseMissionIndex != null ? this.courseMissionIndex.hashCode() : 0);
            result = 31 * result + (this.stars != null ? this.stars.hashCode() : 0);
            result = 31 * result + (this.icon != null ? this.icon.hashCode() : 0);
            result = 31 * result + (this.showTag != null ? this.showTag.hashCode() : 0);
            result = 31 * result + (this.lockTitle != null ? this.lockTitle.hashCode() : 0);
            result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
            result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
            result = 31 * result + (this.click != null ? 1 : 0);
            return result;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2039);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // Lists the ten attributes but not the four listeners, then appends EpoxyModel's own
            // toString.
            return "CourseClassViewModel_{courseMissionData_MissionItem=" +
                    this.courseMissionData + ", courseIndex_Integer=" + this.courseIndex + ", courseMissionIndex_Integer=" +
                    this.courseMissionIndex + ", stars_StarStatus=" + this.stars + ", icon_String=" + this.icon +
                    ", showTag_Boolean=" + this.showTag + ", lockTitle_String=" + this.lockTitle + ", title_StringAttributeData=" +
                    this.title + ", name_StringAttributeData=" + this.name + ", click_OnClickListener=" +
                    this.click + "}" + super.toString();
        }
    }

    /**
     * Returns totalSpanCount unchanged whatever position and itemCount are; for example, 4 gives 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
