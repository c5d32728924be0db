/*
 * Holds the display data for one CourseBoughtClassView in an Epoxy list and copies it onto the
 * view when bound. Each setter records a bit in setFlags, calls onMutation, stores the value and
 * returns this for chaining; addTo then refuses the model unless setPositionStatus and setStars
 * were called. The one-argument bind pushes every attribute, while the diffing bind compares
 * against the previous model and reapplies only changed ones, using the same field comparisons as
 * equals and hashCode. The optional bound, unbound and visibility listeners are called from
 * handlePostBind, unbind and the two visibility callbacks.
 */
package com.bytedance.minddance.android.course.view.coursebought;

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
import com.bytedance.minddance.android.course.status.PositionStatus;
import com.bytedance.minddance.android.course.status.StarStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseBoughtClassViewModel extends EpoxyModel<CourseBoughtClassView> implements GeneratedModel<CourseBoughtClassView> {

  /**
   * Static field passed to every PatchProxy.proxy call here along with a per-method number; when
   * the result reports isSupported, the method returns the proxy's result (or nothing) and skips
   * its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * One bit per setter: 0 courseMissionData, 1 courseWeekIndex, 2 courseWeekMissionIndex, 3 stars,
   * 4 lock, 5 positionStatus, 6 courseName, 7 click. Bits are only ever set, and only bits 3 and 5
   * are checked, in addTo.
   */
  private final BitSet setFlags = new BitSet(8);
  private OnModelBoundListener<CourseBoughtClassViewModel, CourseBoughtClassView> onModelBoundListener;
  private OnModelUnboundListener<CourseBoughtClassViewModel, CourseBoughtClassView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CourseBoughtClassViewModel, CourseBoughtClassView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CourseBoughtClassViewModel, CourseBoughtClassView> onModelVisibilityChangedListener;
  @Nullable
  private Pb_Service.MissionItem courseMissionData;
  @Nullable
  private Integer courseWeekIndex;
  @Nullable
  private Integer courseWeekMissionIndex;
  /**
   * Null until setStars runs, and setStars rejects null, so it is non-null on any model that
   * passed addTo.
   */
  @NotNull
  private StarStatus stars;
  private boolean lock;
  /**
   * Same rule as stars: null until setPositionStatus, which rejects null and is required by addTo.
   */
  @NotNull
  private PositionStatus positionStatus;
  /**
   * Kept as StringAttributeData so the name is turned into text with the bound view's Context in
   * bind; setCourseName updates this instance in place.
   */
  private StringAttributeData courseName;
  /**
   * Holds the setClick listener already wrapped as a View.OnClickListener, or null.
   */
  @Nullable
  private View.OnClickListener click;

  /**
   * stars and positionStatus are left unassigned, so they start null until their setters run.
   */
  public CourseBoughtClassViewModel() {
    super();
    this.courseMissionData = null;
    this.courseWeekIndex = null;
    this.courseWeekMissionIndex = null;
    this.lock = false;
    this.courseName = new StringAttributeData((CharSequence)null);
    this.click = null;
  }

  /**
   * Runs the superclass and debug-validation steps first, then throws IllegalStateException if
   * setPositionStatus or setStars was never called; positionStatus is checked first, so a model
   * missing both reports that one.
   */
  @Override
  public void addTo(EpoxyController controller) {
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 1836).isSupported) {
      return;
    }
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only these two bits are required; the other six setters are optional.
    if (!setFlags.get(5)) {
      throw new IllegalStateException("A value is required for setPositionStatus");
    }
    if (!setFlags.get(3)) {
      throw new IllegalStateException("A value is required for setStars");
    }
  }

  /**
   * Takes the full row in a grid: with 4 spans the model always gets span 4, whatever its
   * position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Checks, before binding, that the model's state matches what it was when added to the
   * controller; a mismatch fails with the message given here.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CourseBoughtClassView object, int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 1837).isSupported) {
      return;
    }
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Pushes all eight attributes onto the view, used for a first bind or when the previous model
   * has another type.
   */
  @Override
  public void bind(CourseBoughtClassView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1838).isSupported) {
      return;
    }
    super.bind(object);
    object.setLock(lock);
    object.setPositionStatus(positionStatus);
    object.setCourseName(courseName.toString(object.getContext()));
    object.setCourseMissionData(courseMissionData);
    object.setClick(click);
    object.setStars(stars);
    object.setCourseWeekIndex(courseWeekIndex);
    object.setCourseWeekMissionIndex(courseWeekMissionIndex);
  }

  /**
   * A previous model of another type falls back to a full bind. Otherwise each attribute is set
   * only when it differs from the previous model, so an unchanged view skips its setters; click is
   * compared only by whether it is null, as in equals.
   */
  @Override
  public void bind(CourseBoughtClassView object, EpoxyModel previousModel) {
    if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 1839).isSupported) {
      return;
    }
    if (!(previousModel instanceof CourseBoughtClassViewModel)) {
      bind(object);
      return;
    }
    CourseBoughtClassViewModel that = (CourseBoughtClassViewModel) previousModel;
    super.bind(object);
    if (this.lock != that.lock) {
      object.setLock(lock);
    }
    if (positionStatus != null ? !positionStatus.equals(that.positionStatus) : that.positionStatus != null) {
      object.setPositionStatus(positionStatus);
    }
    if (courseName != null ? !courseName.equals(that.courseName) : that.courseName != null) {
      object.setCourseName(courseName.toString(object.getContext()));
    }
    if (courseMissionData != null ? !courseMissionData.equals(that.courseMissionData) : that.courseMissionData != null) {
      object.setCourseMissionData(courseMissionData);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (stars != null ? !stars.equals(that.stars) : that.stars != null) {
      object.setStars(stars);
    }
    if (courseWeekIndex != null ? !courseWeekIndex.equals(that.courseWeekIndex) : that.courseWeekIndex != null) {
      object.setCourseWeekIndex(courseWeekIndex);
    }
    if (courseWeekMissionIndex != null ? !courseWeekMissionIndex.equals(that.courseWeekMissionIndex) : that.courseWeekMissionIndex != null) {
      object.setCourseWeekMissionIndex(courseWeekMissionIndex);
    }
  }

  /**
   * The bound listener runs before the validation, so a listener that changes the model during its
   * call can make the validation fail with the "during the bind call" message.
   */
  @Override
  public void handlePostBind(CourseBoughtClassView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 1840).isSupported) {
      return;
    }
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Clears the click listener on the view after notifying the unbound listener, so a recycled view
   * does not keep this model's listener.
   */
  @Override
  public void unbind(CourseBoughtClassView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1842).isSupported) {
      return;
    }
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.setClick((View.OnClickListener) null);
  }

  /**
   * Notifies this model's listener first, then lets the superclass handle the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, CourseBoughtClassView object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 1844).isSupported) {
      return;
    }
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Same order as onVisibilityStateChanged: the model's listener first, then the superclass.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CourseBoughtClassView object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 1846).isSupported) {
      return;
    }
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Null is accepted here, and bit 0 is set whatever the value; onMutation runs before the new
   * value is stored.
   */
  public CourseBoughtClassViewModel setCourseMissionData(@Nullable Pb_Service.MissionItem courseMissionData) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseMissionData}, this, changeQuickRedirect, false, 1848);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    setFlags.set(0);
    onMutation();
    this.courseMissionData = courseMissionData;
    return this;
  }

  @Nullable
  public Pb_Service.MissionItem getCourseMissionData() {
    return courseMissionData;
  }

  public CourseBoughtClassViewModel setCourseWeekIndex(@Nullable Integer courseWeekIndex) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseWeekIndex}, this, changeQuickRedirect, false, 1849);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    setFlags.set(1);
    onMutation();
    this.courseWeekIndex = courseWeekIndex;
    return this;
  }

  @Nullable
  public Integer getCourseWeekIndex() {
    return courseWeekIndex;
  }

  public CourseBoughtClassViewModel setCourseWeekMissionIndex(@Nullable Integer courseWeekMissionIndex) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseWeekMissionIndex}, this, changeQuickRedirect, false, 1850);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    setFlags.set(2);
    onMutation();
    this.courseWeekMissionIndex = courseWeekMissionIndex;
    return this;
  }

  @Nullable
  public Integer getCourseWeekMissionIndex() {
    return courseWeekMissionIndex;
  }

  /**
   * A null argument throws IllegalArgumentException before bit 3 is set, so the rejected call
   * still leaves addTo failing.
   */
  public CourseBoughtClassViewModel setStars(@NotNull StarStatus stars) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stars}, this, changeQuickRedirect, false, 1851);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    if (stars == null) {
      throw new IllegalArgumentException("stars cannot be null");
    }
    setFlags.set(3);
    onMutation();
    this.stars = stars;
    return this;
  }
  /**
   * The boolean is boxed as a Byte, 1 for true and 0 for false, for the PatchProxy argument array;
   * sets bit 4.
   */
  public CourseBoughtClassViewModel setLock(boolean lock) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1852);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    setFlags.set(4);
    onMutation();
    this.lock = lock;
    return this;
  }

  public boolean getLock() {
    return lock;
  }

  /**
   * Rejects null like setStars, before bit 5 is set; a model without a successful call here fails
   * in addTo.
   */
  public CourseBoughtClassViewModel setPositionStatus(@NotNull PositionStatus positionStatus) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{positionStatus}, this, changeQuickRedirect, false, 1853);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    if (positionStatus == null) {
      throw new IllegalArgumentException("positionStatus cannot be null");
    }
    setFlags.set(5);
    onMutation();
    this.positionStatus = positionStatus;
    return this;
  }
  /**
   * Unlike the other setters, onMutation runs before the bit is set, and the value is written into
   * the existing StringAttributeData instead of replacing the field, so courseName itself is never
   * null.
   */
  public CourseBoughtClassViewModel setCourseName(@Nullable CharSequence courseName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseName}, this, changeQuickRedirect, false, 1855);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    onMutation();
    setFlags.set(6);
    this.courseName.setValue(courseName);
    return this;
  }

  /**
   * A non-null listener is wrapped in WrappedEpoxyModelClickListener so the view receives a plain
   * View.OnClickListener; null stores null and bind then passes null to the view.
   */
  public CourseBoughtClassViewModel setClick(@Nullable OnModelClickListener<CourseBoughtClassViewModel, CourseBoughtClassView> clickListener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 1859);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    setFlags.set(7);
    onMutation();
    if (clickListener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Each id overload delegates to the superclass and returns this typed as
   * CourseBoughtClassViewModel, so chains can continue with this class's setters.
   */
  @Override
  public CourseBoughtClassViewModel id(long id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 1861);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    super.id(id);
    return this;
  }

  @Override
  public CourseBoughtClassViewModel id(@Nullable Number... ids) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 1862);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    super.id(ids);
    return this;
  }

  @Override
  public CourseBoughtClassViewModel id(@Nullable CharSequence key) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1864);
    if (proxyResult.isSupported) {
      return (CourseBoughtClassViewModel) proxyResult.result;
    }
    super.id(key);
    return this;
  }

  /**
   * Layout used when Epoxy inflates the view for this model.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.er_course_list_course_bought_class_view;
  }

  /**
   * Compares the same fields the diffing bind checks, plus the four lifecycle listeners; listeners
   * and click count only by whether they are null, so two models differing only in which non-null
   * click listener they hold are equal.
   */
  @Override
  public boolean equals(Object o) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1873);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (o == this) return true;
    if (!(o instanceof CourseBoughtClassViewModel)) return false;
    if (!super.equals(o)) return false;
    CourseBoughtClassViewModel that = (CourseBoughtClassViewModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (courseMissionData != null ? !courseMissionData.equals(that.courseMissionData) : that.courseMissionData != null) {
      return false;
    }
    if (courseWeekIndex != null ? !courseWeekIndex.equals(that.courseWeekIndex) : that.courseWeekIndex != null) {
      return false;
    }
    if (courseWeekMissionIndex != null ? !courseWeekMissionIndex.equals(that.courseWeekMissionIndex) : that.courseWeekMissionIndex != null) {
      return false;
    }
    if (stars != null ? !stars.equals(that.stars) : that.stars != null) {
      return false;
    }
    if (lock != that.lock) {
      return false;
    }
    if (positionStatus != null ? !positionStatus.equals(that.positionStatus) : that.positionStatus != null) {
      return false;
    }
    if (courseName != null ? !courseName.equals(that.courseName) : that.courseName != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  /**
   * Folds the fields with a factor of 31 in the same order as equals; listeners, click and lock
   * add 1 or 0, so models that equals treats as equal also hash alike. Example: with all else
   * equal, lock true adds 1 that is then multiplied by 31 three more times, a difference of 29791.
   */
  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1874);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (courseMissionData != null ? courseMissionData.hashCode() : 0);
    result = 31 * result + (courseWeekIndex != null ? courseWeekIndex.hashCode() : 0);
    result = 31 * result + (courseWeekMissionIndex != null ? courseWeekMissionIndex.hashCode() : 0);
    result = 31 * result + (stars != null ? stars.hashCode() : 0);
    result = 31 * result + (lock ? 1 : 0);
    result = 31 * result + (positionStatus != null ? positionStatus.hashCode() : 0);
    result = 31 * result + (courseName != null ? courseName.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  /**
   * Lists each attribute with its type suffix, then appends the superclass's string.
   */
  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1875);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    return "CourseBoughtClassViewModel_{" +
        "courseMissionData_MissionItem=" + courseMissionData +
        ", courseWeekIndex_Integer=" + courseWeekIndex +
        ", courseWeekMissionIndex_Integer=" + courseWeekMissionIndex +
        ", stars_StarStatus=" + stars +
        ", lock_Boolean=" + lock +
        ", positionStatus_PositionStatus=" + positionStatus +
        ", courseName_StringAttributeData=" + courseName +
        ", click_OnClickListener=" + click +
        "}" + super.toString();
  }
}
