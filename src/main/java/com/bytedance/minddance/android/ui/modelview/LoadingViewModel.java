/*
 * Defines an Epoxy model for a LoadingView row. It extends EpoxyModel directly, carries no
 * attributes of its own and always spans the full row. Most overridden methods first offer the
 * call to Robust's PatchProxy and return the patched result when a patch handles it. Epoxy
 * inflates the fixed layout from getDefaultLayout, calls addTo to register the model and record
 * its hash, validates that hash around binding, and forwards unbind and visibility events to
 * optional listeners. With nothing to configure beyond the id, equality depends only on the base
 * model and on which listeners are present.
 */
package com.bytedance.minddance.android.ui.modelview;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

public class LoadingViewModel extends com.airbnb.epoxy.EpoxyModel<LoadingView> implements GeneratedModel<LoadingView>, LoadingViewModelBuilder {
  // Robust hot-fix redirect consulted by every PatchProxy.proxy call below.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final BitSet assignedAttributes = new BitSet(0);
  /**
   * Optional listeners that equals and hashCode compare only by whether each one is set.
   */
  private OnModelBoundListener<LoadingViewModel, LoadingView> onModelBoundListener;
  private OnModelUnboundListener<LoadingViewModel, LoadingView> onModelUnboundListener;
  private OnModelVisibilityChangedListener<LoadingViewModel, LoadingView> onModelVisibilityChangedListener;
  private OnModelVisibilityStateChangedListener<LoadingViewModel, LoadingView> onModelVisibilityStateChangedListener;


  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // A patch that claims this call skips both registration and the hash snapshot.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 11081).isSupported) {
      return;
    }
    super.addTo(controller);
    // Records the model's hash after registration; this is the baseline for both validate calls.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LoadingView object, int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 11082).isSupported) {
      return;
    }
    // Any change that alters hashCode after addTo fails this check before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(LoadingView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11083).isSupported) {
      return;
    }
    // No model state is pushed onto the view here; only the base bind runs.
    super.bind(object);
  }

  @Override
  public void bind(LoadingView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 11084).isSupported) {
      return;
    }
    // When Epoxy rebinds over a model of another type, there is no previous state to diff against.
    // The plain bind path runs instead and passes through PatchProxy again.
    if (!(previousModel instanceof LoadingViewModel)) {
      bind(object);
      return;
    }
    LoadingViewModel that = (LoadingViewModel) previousModel;
    // There are no attributes to compare with the previous LoadingViewModel, so this branch
    // performs the same base bind as the one-argument form.
    super.bind(object);
  }

  @Override
  public void handlePostBind(LoadingView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 11085).isSupported) {
      return;
    }
    // The bound listener runs before the validation, so any mutation it makes is reported as a
    // change during bind.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoadingView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11087).isSupported) {
      return;
    }
    // The base unbind runs first, and the listener is notified afterwards.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingView object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 11089).isSupported) {
      return;
    }
    // The listener is notified before the base implementation.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadingView object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 11091).isSupported) {
      return;
    }
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadingViewModel id(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 11093);
    if (result.isSupported) {
      return (LoadingViewModel) result.result;
    }
    // Each overload forwards to the base id and returns this so chaining keeps the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public LoadingViewModel id(@Nullable Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 11094);
    if (result.isSupported) {
      return (LoadingViewModel) result.result;
    }
    super.id(ids);
    return this;
  }

  // Builder-interface entry point; same as id(Number...).
  @Override
  public LoadingViewModel setIds(@Nullable Number... ids) {
    return id(ids);
  }

  @Override
  public LoadingViewModel id(@Nullable CharSequence id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 11096);
    if (result.isSupported) {
      return (LoadingViewModel) result.result;
    }
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Fixed layout resource that Epoxy inflates for this model. No patch hook guards this method.
    return R.layout.er_biz_ui_loading_view;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the item take every span of a grid row, whatever its position
    // or the item count. For example, with 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11105);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Identity, then type, then base equality, then the presence of each listener. Two loading
    // models with equal base state are equal whenever each listener is set in both or in neither,
    // so Epoxy does not rebind them.
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadingViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingViewModel that = (LoadingViewModel) o;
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
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11106);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // For example, base hash h with no listeners gives h·31^4 = h·923521, wrapping on int
    // overflow. Setting only the unbound listener adds 31^2 = 961.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11107);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The braces are empty because the model has no attributes; the base description follows them.
    return "LoadingViewModel_{"
        + "}"
        + super.toString();
  }
}
