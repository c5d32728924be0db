/*
 * Epoxy model for one course row in a list. It holds eleven attributes set through chained setters
 * and pushes them onto a CourseLiveView when bound. Each setter records its attribute in a bit
 * set, and addTo requires only the liveStatus bit. After the model is added, the pre-bind and
 * post-bind hooks compare its state with the state at add time. Binding against a previous model
 * of the same type updates only the attributes whose values differ, and equals and hashCode use
 * the same fields so Epoxy's diffing and its checks agree. Each method first calls
 * PatchProxy.proxy, and when the result reports isSupported the method returns that result and
 * skips its own body.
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseLiveViewModel extends EpoxyModel<CourseLiveView> implements GeneratedModel<CourseLiveView> {
    /**
     * Static handle passed as the third argument to every PatchProxy.proxy call in this class;
     * each call also passes its own integer constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // One bit per attribute, set once its setter has been called
    private final BitSet assignedFlags = new BitSet(11);
    /**
     * Bit 0 of assignedFlags. The other bits follow setter order: courseIndex 1,
     * courseMissionIndex 2, liveStatus 3, title 4, name 5, starStatus 6, icon 7, showTag 8,
     * lockTitle 9, click 10.
     */
    @Nullable
    private Pb_Service.MissionItem courseMissionData = null;
    @Nullable
    private Integer courseIndex;
    @Nullable
    private Integer courseMissionIndex;
    /**
     * Starts as null despite the annotation. It holds a non-null value only after setLiveStatus
     * succeeds, which addTo enforces through bit 3.
     */
    @NotNull
    private LiveStatus liveStatus;
    @Nullable
    private String title;
    @Nullable
    private String name;
    @Nullable
    private Integer starStatus;
    @Nullable
    private String icon;
    @Nullable
    private Boolean showTag;
    @Nullable
    private String lockTitle;
    /**
     * Holds the WrappedEpoxyModelClickListener built by setClick, or null. Equality and hashing
     * look only at whether it is null.
     */
    @Nullable
    private View.OnClickListener click;
    /**
     * The four listeners below are called by the matching bind, unbind and visibility hooks only
     * when non-null. In equals and hashCode only their presence counts.
     */
    private OnModelBoundListener<CourseLiveViewModel, CourseLiveView> onModelBoundListener;
    private OnModelUnboundListener<CourseLiveViewModel, CourseLiveView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CourseLiveViewModel, CourseLiveView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CourseLiveViewModel, CourseLiveView> onModelVisibilityChangedListener;

    /**
     * Adds the model to the controller, then rejects it if setLiveStatus was never called. The
     * check runs after super.addTo and addWithDebugValidation, so the exception comes after the
     * model has already been handed to the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 2206).isSupported) {
            return;
        } else {
            super.addTo(controller);
            this.addWithDebugValidation(controller);
            // liveStatus is the only required attribute
            if (!this.assignedFlags.get(3)) {
                throw new IllegalStateException("A value is required for setLiveStatus");
            }
        }
    }

    /**
     * Runs before binding. Epoxy compares the model's current state with its state when it was
     * added and throws with this message if they differ, which catches setters called after addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CourseLiveView courseLiveView, int position) {
        if (PatchProxy.proxy(new Object[]{holder, courseLiveView, new Integer(position)}, this, changeQuickRedirect, false, 2207).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used on first display and when the previous model has a different type. It pushes
     * all eleven attributes, nulls included, so nothing left from an earlier row stays on a reused
     * view.
     */
    @Override
    public void bind(CourseLiveView courseLiveView) {
        if (PatchProxy.proxy(new Object[]{courseLiveView}, this, changeQuickRedirect, false, 2208).isSupported) {
            return;
        }
        // Lets EpoxyModel do its own base binding before the attribute setters run.
        super.bind(courseLiveView);
        courseLiveView.setName(this.name);
        courseLiveView.setIcon(this.icon);
        courseLiveView.setCourseMissionIndex(this.courseMissionIndex);
        courseLiveView.setCourseMissionData(this.courseMissionData);
        courseLiveView.setLiveStatus(this.liveStatus);
        courseLiveView.setStarStatus(this.starStatus);
        courseLiveView.setClick(this.click);
        courseLiveView.setLockTitle(this.lockTitle);
        courseLiveView.setTitle(this.title);
        courseLiveView.setCourseIndex(this.courseIndex);
        courseLiveView.setShowTag(this.showTag);
    }

    /**
     * Partial bind for a recycled view whose last model is known. Each attribute is set only when
     * its value differs from the previous model's value, so unchanged parts of the view are not
     * touched again.
     */
    @Override
    public void bind(CourseLiveView courseLiveView, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{courseLiveView, previousModel}, this, changeQuickRedirect, false, 2209).isSupported) {
            return;
        }

        // The previous model can only be compared field by field when it is a CourseLiveViewModel;
        // any other type falls back to the full bind.
        if (!(previousModel instanceof CourseLiveViewModel)) {
            this.bind(courseLiveView);
        } else {
            CourseLiveViewModel oTarget = (CourseLiveViewModel)previousModel;
            super.bind(courseLiveView);

            // Null-safe comparison. For example, old "A" and new "A" skip setName; old "A" and new
            // null call setName(null); both null skip it. The same pattern repeats for each
            // attribute below.
            if (this.name != null) {
                if (!this.name.equals(oTarget.name)) {
                    courseLiveView.setName(this.name);
                }
            } else if (oTarget.name != null) {
                courseLiveView.setName(this.name);
            }

            if (this.icon != null) {
                if (!this.icon.equals(oTarget.icon)) {
                    courseLiveView.setIcon(this.icon);
                }
            } else if (oTarget.icon != null) {
                courseLiveView.setIcon(this.icon);
            }

            if (this.courseMissionIndex != null) {
                if (!this.courseMissionIndex.equals(oTarget.courseMissionIndex)) {
                    courseLiveView.setCourseMissionIndex(this.courseMissionIndex);
                }
            } else if (oTarget.courseMissionIndex != null) {
                courseLiveView.setCourseMissionIndex(this.courseMissionIndex);
            }

            if (this.courseMissionData != null) {
                if (!this.courseMissionData.equals(oTarget.courseMissionData)) {
                    courseLiveView.setCourseMissionData(this.courseMissionData);
                }
            } else if (oTarget.courseMissionData != null) {
                courseLiveView.setCourseMissionData(this.courseMissionData);
            }

            // liveStatus uses the same null-safe pattern as the other fields, although a model
            // that passed addTo never holds null here.
            if (this.liveStatus != null) {
                if (!this.liveStatus.equals(oTarget.liveStatus)) {
                    courseLiveView.setLiveStatus(this.liveStatus);
                }
            } else if (oTarget.liveStatus != null) {
                courseLiveView.setLiveStatus(this.liveStatus);
            }

            if (this.starStatus != null) {
                if (!this.starStatus.equals(oTarget.starStatus)) {
                    courseLiveView.setStarStatus(this.starStatus);
                }
            } else if (oTarget.starStatus != null) {
                courseLiveView.setStarStatus(this.starStatus);
            }

            // Each setClick call creates a new wrapper, so comparing listeners with equals would
            // report a change on every bind. Only a switch between set and cleared triggers
            // setClick. If both models have a listener, the view keeps the old wrapper.
            if ((this.click == null) != (oTarget.click == null)) {
                courseLiveView.setClick(this.click);
            }

            if (this.lockTitle != null) {
                if (!this.lockTitle.equals(oTarget.lockTitle)) {
                    courseLiveView.setLockTitle(this.lockTitle);
                }
            } else if (oTarget.lockTitle != null) {
                courseLiveView.setLockTitle(this.lockTitle);
            }

            if (this.title != null) {
                if (!this.title.equals(oTarget.title)) {
                    courseLiveView.setTitle(this.title);
                }
            } else if (oTarget.title != null) {
                courseLiveView.setTitle(this.title);
            }

            if (this.courseIndex != null) {
                if (!this.courseIndex.equals(oTarget.courseIndex)) {
                    courseLiveView.setCourseIndex(this.courseIndex);
                }
            } else if (oTarget.courseIndex != null) {
                courseLiveView.setCourseIndex(this.courseIndex);
            }

            if (this.showTag != null) {
                if (!this.showTag.equals(oTarget.showTag)) {
                    courseLiveView.setShowTag(this.showTag);
                }
            } else if (oTarget.showTag != null) {
                courseLiveView.setShowTag(this.showTag);
            }

        }
    }

    /**
     * Runs after binding. The bound listener is called first, and the state check runs afterwards,
     * so a listener that changes the model during the bind is also caught.
     */
    @Override
    public void handlePostBind(CourseLiveView courseLiveView, int position) {
        if (PatchProxy.proxy(new Object[]{courseLiveView, new Integer(position)}, this, changeQuickRedirect, false, 2210).isSupported) {
            return;
        }
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, courseLiveView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The click listener is cleared on unbind, so a recycled view does not keep this model's
     * listener. The other attributes stay on the view until the next bind replaces them.
     */
    @Override
    public void unbind(CourseLiveView courseLiveView) {
        if (PatchProxy.proxy(new Object[]{courseLiveView}, this, changeQuickRedirect, false, 2212).isSupported) {
            return;
        }
        super.unbind(courseLiveView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, courseLiveView);
        }

        courseLiveView.setClick((View.OnClickListener)null);
    }

    /**
     * The registered listener is told about the new visibility state before the base class handles
     * it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CourseLiveView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false, 2214).isSupported) {
            return;
        }
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Forwards visibility percentages and pixel sizes to the listener, if one is set, before the
     * base class handles them. The order of arguments passed to the listener differs from this
     * method's own parameter order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseLiveView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false, 2216).isSupported) {
            return;
        }
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * This setter and those below follow one order: set the attribute's bit, call onMutation, then
     * store the value. onMutation runs before the field changes, so Epoxy can reject the change if
     * the model may no longer be altered. Each returns this for chaining.
     */
    public CourseLiveViewModel setCourseMissionData(@Nullable Pb_Service.MissionItem courseMissionData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courseMissionData}, this, changeQuickRedirect, false, 2218);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(0);
        this.onMutation();
        this.courseMissionData = courseMissionData;
        return this;
    }

    /**
     * Plain getter. Epoxy's diffing reads the field directly, not through this method.
     */
    @Nullable
    public Pb_Service.MissionItem getCourseMissionData() {
        return this.courseMissionData;
    }

    public CourseLiveViewModel setCourseIndex(@Nullable Integer courseIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courseIndex}, this, changeQuickRedirect, false, 2219);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(1);
        this.onMutation();
        this.courseIndex = courseIndex;
        return this;
    }

    @Nullable
    public Integer getCourseIndex() {
        return this.courseIndex;
    }

    public CourseLiveViewModel setCourseMissionIndex(@Nullable Integer courseMissionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{courseMissionIndex}, this, changeQuickRedirect, false, 2220);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(2);
        this.onMutation();
        this.courseMissionIndex = courseMissionIndex;
        return this;
    }

    @Nullable
    public Integer getCourseMissionIndex() {
        return this.courseMissionIndex;
    }

    /**
     * A null argument throws before bit 3 is set, so a failed call still leaves addTo rejecting
     * the model.
     */
    public CourseLiveViewModel setLiveStatus(@NotNull LiveStatus liveStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveStatus}, this, changeQuickRedirect, false, 2221);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        if (liveStatus == null) {
            throw new IllegalArgumentException("liveStatus cannot be null");
        } else {
            this.assignedFlags.set(3);
            this.onMutation();
            this.liveStatus = liveStatus;
            return this;
        }
    }

    public CourseLiveViewModel setTitle(@Nullable String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2222);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(4);
        this.onMutation();
        this.title = title;
        return this;
    }

    public CourseLiveViewModel setName(@Nullable String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2223);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(5);
        this.onMutation();
        this.name = name;
        return this;
    }

    public CourseLiveViewModel setStarStatus(@Nullable Integer starStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{starStatus}, this, changeQuickRedirect, false, 2224);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(6);
        this.onMutation();
        this.starStatus = starStatus;
        return this;
    }

    public CourseLiveViewModel setIcon(@Nullable String icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 2225);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(7);
        this.onMutation();
        this.icon = icon;
        return this;
    }

    public CourseLiveViewModel setShowTag(@Nullable Boolean showTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{showTag}, this, changeQuickRedirect, false, 2226);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(8);
        this.onMutation();
        this.showTag = showTag;
        return this;
    }

    public CourseLiveViewModel setLockTitle(@Nullable String lockTitle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lockTitle}, this, changeQuickRedirect, false, 2227);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        this.assignedFlags.set(9);
        this.onMutation();
        this.lockTitle = lockTitle;
        return this;
    }

    /**
     * The listener is stored as a View.OnClickListener wrapper that passes the model and view to
     * the OnModelClickListener. Null clears it, and bit 10 is still set.
     */
    public CourseLiveViewModel setClick(@Nullable OnModelClickListener<CourseLiveViewModel, CourseLiveView> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2228);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }

        this.assignedFlags.set(10);
        this.onMutation();
        if (listener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    /**
     * Overrides the three id variants only so they return CourseLiveViewModel and chaining keeps
     * the concrete type. The id itself is handled by EpoxyModel.
     */
    @Override
    public CourseLiveViewModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 2230);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public CourseLiveViewModel id(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 2231);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        super.id(ids);
        return this;
    }

    @Override
    public CourseLiveViewModel id(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2233);
        if (result.isSupported) {
            return (CourseLiveViewModel)result.result;
        }
        super.id(key);
        return this;
    }

    /**
     * Layout inflated for this model when no other layout is given.
     */
    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.er_course_list_course_live_view;
    }

    /**
     * Matches a model only when it is a CourseLiveViewModel, passes EpoxyModel's own equals, has
     * the same listener presence and has equal attribute values. Epoxy uses this to decide whether
     * a row changed between builds.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2242);
        if (result.isSupported) {
            return (boolean) result.result;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof CourseLiveViewModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            CourseLiveViewModel that = (CourseLiveViewModel)obj;
            // Listener objects are compared by presence only. Two models with different but
            // non-null listeners count as equal here.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else {
                // Same null-safe comparison as in bind: both null is equal, one null is unequal,
                // otherwise equals decides. Any differing attribute returns false at once.
                if (this.courseMissionData != null) {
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

                if (this.liveStatus != null) {
                    if (!this.liveStatus.equals(that.liveStatus)) {
                        return false;
                    }
                } else if (that.liveStatus != null) {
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

                if (this.starStatus != null) {
                    if (!this.starStatus.equals(that.starStatus)) {
                        return false;
                    }
                } else if (that.starStatus != null) {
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

                // The click wrapper is new on each setClick, so only its presence is compared.
                return (this.click == null) == (that.click == null);
            }
        }
    }

    /**
     * Combines the base hash with each field in the same order and with the same rules as equals,
     * so equal models give equal hashes.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2243);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Listeners only contribute whether they are set, matching equals()
        int hash = super.hashCode();
        hash = 31 * hash + (this.onModelBoundListener != null ? 1 : 0);
        hash = 31 * hash + (this.onModelUnboundListener != null ? 1 : 0);
        hash = 31 * hash + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        hash = 31 * hash + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        // Null attributes add 0. For example, with a running hash h and courseIndex 5, this line
        // leaves 31*h + 0 and the next line gives 31*(31*h) + 5, since Integer.hashCode returns
        // the value itself.
        hash = 31 * hash + (this.courseMissionData != null ? this.courseMissionData.hashCode() : 0);
        hash = 31 * hash + (this.courseIndex != null ? this.courseIndex.hashCode() : 0);
        hash = 31 * hash + (this.courseMissionIndex != null ? this.courseMissionIndex.hashCode() : 0);
        hash = 31 * hash + (this.liveStatus != null ? this.liveStatus.hashCode() : 0);
        hash = 31 * hash + (this.title != null ? this.title.hashCode() : 0);
        hash = 31 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 31 * hash + (this.starStatus != null ? this.starStatus.hashCode() : 0);
        hash = 31 * hash + (this.icon != null ? this.icon.hashCode() : 0);
        hash = 31 * hash + (this.showTag != null ? this.showTag.hashCode() : 0);
        hash = 31 * hash + (this.lockTitle != null ? this.lockTitle.hashCode() : 0);
        // Only the click listener's presence counts, matching the last check in equals.
        hash = 31 * hash + (this.click != null ? 1 : 0);
        return hash;
    }

    /**
     * Lists each attribute with its type suffix and then appends EpoxyModel's own toString. Null
     * fields print as "null".
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2244);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            return "CourseLiveViewModel_{courseMissionData_MissionItem=" + this.courseMissionData + ", courseIndex_Integer=" + this.courseIndex + ", courseMissionIndex_Integer=" + this.courseMissionIndex + ", liveStatus_LiveStatus=" + this.liveStatus + ", title_String=" + this.title + ", name_String=" + this.name + ", starStatus_Integer=" + this.starStatus + ", icon_String=" + this.icon + ", showTag_Boolean=" + this.showTag + ", lockTitle_String=" + this.lockTitle + ", click_OnClickListener=" + this.click + "}" + super.toString();
        }
    }

    /**
     * The row always takes the full span. For example, with a total span count of 3 it takes all 3
     * columns, whatever its position or the item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
