/*
 * Wraps LoadMoreFailModel as an Epoxy model whose lifecycle hooks run debug validation and notify
 * optional listeners, and exposes a chainable click listener and id setters. Each overridden
 * method first offers the call to Robust's PatchProxy. When a patch handles it, the method returns
 * the patched result and skips its own body. The expected order is: configure the model through
 * clickListener and id, register it with addTo, and then let Epoxy call handlePreBind, the base
 * bind, handlePostBind, the visibility callbacks and unbind. Equality and hashing combine the base
 * model's state, which listeners are present and the click listener, so Epoxy's diffing can tell
 * when a row must rebind.
 */
package com.bytedance.minddance.android.ui.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoadMoreFailViewModel extends LoadMoreFailModel implements GeneratedModel<LoadMoreFailHolder>, ClickModelBuilder {
  // Robust hot-fix redirect consulted by every PatchProxy.proxy call below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Optional callbacks that the matching lifecycle hooks below invoke when they are non-null.
   * equals and hashCode look only at whether each one is set, not at which instance it is.
   */
  private OnModelBoundListener<LoadMoreFailViewModel, LoadMoreFailHolder> onModelBoundListener;
  private OnModelUnboundListener<LoadMoreFailViewModel, LoadMoreFailHolder> onModelUnboundListener;
  private OnModelVisibilityChangedListener<LoadMoreFailViewModel, LoadMoreFailHolder> onModelVisibilityChangedListener;
  private OnModelVisibilityStateChangedListener<LoadMoreFailViewModel, LoadMoreFailHolder> onModelVisibilityStateChangedListener;


  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // When a Robust patch claims this call, both the base registration and the debug validation
    // are skipped.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 11017).isSupported) {
      return;
    }
    super.addTo(controller);
    // Runs after super.addTo so the model is already registered. Epoxy records the model's hash
    // here, and the later validateStateHasNotChangedSinceAdded calls compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LoadMoreFailHolder object, int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 11018).isSupported) {
      return;
    }
    // Compares the current hash with the one recorded at addTo, so any setter called after the
    // model was added fails here before the view is bound. Because hashCode includes listener
    // presence and the click listener, changing either one counts as a change.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LoadMoreFailHolder object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 11019).isSupported) {
      return;
    }
    // The bound listener runs before the second validation, so a listener that mutates this model
    // is caught by the check that follows.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoadMoreFailHolder object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11021).isSupported) {
      return;
    }
    // The base unbind runs first, so the unbound listener is notified only after the base class's
    // unbind work has finished.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadMoreFailHolder object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 11023).isSupported) {
      return;
    }
    // The listener is notified before the base implementation, which is the reverse of the order
    // used in unbind.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreFailHolder object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 11025).isSupported) {
      return;
    }
    // Receives the visible share and the visible pixel size on each axis. As with the state
    // callback, the listener hears of it before the base class.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadMoreFailViewModel clickListener(@org.jetbrains.annotations.Nullable View.OnClickListener listener) {
    // A patched result is cast to this class, so a patch must return a LoadMoreFailViewModel for
    // the chain to continue.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11028);
    if (result.isSupported) {
      return (LoadMoreFailViewModel) result.result;
    }
    // onMutation must come before the store. Epoxy uses it to reject changes once the model has
    // been added to a controller, which keeps the hash recorded at addTo valid.
    onMutation();
    super.setClickListener(listener);
    return this;
  }

  @Override
  public LoadMoreFailViewModel id(long id) {
    // Each id overload forwards to the matching base overload and returns this, so calls can chain
    // with the concrete type. The Number and CharSequence forms let callers derive an id from
    // several values or from text.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 11030);
    if (result.isSupported) {
      return (LoadMoreFailViewModel) result.result;
    }
    super.id(id);
    return this;
  }

  @Override
  public LoadMoreFailViewModel id(@Nullable Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 11031);
    if (result.isSupported) {
      return (LoadMoreFailViewModel) result.result;
    }
    super.id(ids);
    return this;
  }

  // Same as id(Number...).
  public LoadMoreFailViewModel setIds(@Nullable Number... ids) {
    return id(ids);
  }

  @Override
  public LoadMoreFailViewModel id(@Nullable CharSequence idText) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{idText}, this, changeQuickRedirect, false, 11033);
    if (result.isSupported) {
      return (LoadMoreFailViewModel) result.result;
    }
    super.id(idText);
    return this;
  }

  @Override
  public LoadMoreFailHolder createNewHolder() {
    // Builds a fresh holder on each call; Epoxy calls this when it needs a new view holder for
    // this model type.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11041);
    if (result.isSupported) {
      return (LoadMoreFailHolder) result.result;
    }
    return new LoadMoreFailHolder();
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11043);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Identity short-circuits first; after that the type check, the base comparison, each
    // listener's presence and finally the click listener decide. For example, two models with
    // equal base state, each with a different bound listener instance and the same click listener
    // object, are equal. If one has a click listener and the other has null, they differ.
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadMoreFailViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadMoreFailViewModel that = (LoadMoreFailViewModel) o;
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
    // The click listener is compared with equals. A listener whose class keeps identity equality
    // and is created anew on each build therefore makes successive models unequal and triggers a
    // rebind.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11044);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // Mirrors equals: each listener adds only 0 or 1, so listener identity never affects the hash.
    // For example, base hash h with only the bound listener set and no click listener gives h·31^5
    // + 31^4, that is h·28629151 + 923521, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11045);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Prints the click listener first and then appends the base model's own description directly
    // after the closing brace.
    return "LoadMoreFailView_{"
        + "click=" + getClickListener()
        + "}"
        + super.toString();
  }
}
