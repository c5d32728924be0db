/*
 * Wraps LoadMoreModel as an Epoxy model for a load-more row and exposes a loading flag through the
 * chainable setLoadMore. Each overridden method first offers the call to Robust's PatchProxy. When
 * a patch handles the call, the method returns the patched result instead of running its body.
 * Epoxy calls addTo to register the model and record its hash, handlePreBind and handlePostBind
 * check that hash, and the unbind and visibility hooks notify optional listeners. Equality and
 * hashing cover the base state, which listeners are present, the background resource and the
 * loading flag, and Epoxy's diffing uses them to decide whether to rebind.
 */
package com.bytedance.minddance.android.ui.modelview;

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

public class LoadMoreViewModel extends LoadMoreModel implements GeneratedModel<LoadMoreHolder>, LoadMoreViewModelBuilder {
  // Robust hot-fix redirect consulted by every PatchProxy.proxy call below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Optional callbacks consulted by the lifecycle hooks below. Only their presence, never their
   * identity, enters equals and hashCode.
   */
  private OnModelBoundListener<LoadMoreViewModel, LoadMoreHolder> onModelBoundListener;
  private OnModelUnboundListener<LoadMoreViewModel, LoadMoreHolder> onModelUnboundListener;
  private OnModelVisibilityChangedListener<LoadMoreViewModel, LoadMoreHolder> onModelVisibilityChangedListener;
  private OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreHolder> onModelVisibilityStateChangedListener;


  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // A patch that claims this call skips both registration steps.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 11049).isSupported) {
      return;
    }
    super.addTo(controller);
    // Called after super.addTo so Epoxy can record the model's hash, which is the baseline that
    // handlePreBind and handlePostBind check against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LoadMoreHolder object, int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 11050).isSupported) {
      return;
    }
    // Fails when a setter such as setLoadMore ran after addTo, because the model's hash includes
    // the loading flag and no longer matches the recorded one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(LoadMoreHolder object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 11051).isSupported) {
      return;
    }
    // The bound listener runs first, so a mutation made inside it is caught by the validation just
    // after.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoadMoreHolder object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11053).isSupported) {
      return;
    }
    // The base unbind finishes before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadMoreHolder object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 11055).isSupported) {
      return;
    }
    // Unlike unbind, here the listener is notified before the base class.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreHolder object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 11057).isSupported) {
      return;
    }
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadMoreViewModel setLoadMore(boolean loading) {
    // The boolean is boxed as a Byte holding 1 for true and 0 for false so it fits the Object
    // array. A patch must return a LoadMoreViewModel.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11061);
    if (result.isSupported) {
      return (LoadMoreViewModel) result.result;
    }
    // onMutation runs before the flag changes, so Epoxy can reject the change if the model is
    // already in a controller. The value is stored through the base setLoading and read back by
    // isLoading.
    onMutation();
    super.setLoading(loading);
    return this;
  }

  @Override
  public LoadMoreViewModel id(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 11063);
    if (result.isSupported) {
      return (LoadMoreViewModel) result.result;
    }
    // The overloads forward to the base id and return this, so the builder chain keeps its
    // concrete type.
    super.id(id);
    return this;
  }

  @Override
  public LoadMoreViewModel id(@Nullable Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 11064);
    if (result.isSupported) {
      return (LoadMoreViewModel) result.result;
    }
    super.id(ids);
    return this;
  }

  // Builder-interface entry point; same as id(Number...).
  @Override
  public LoadMoreViewModel setIds(@Nullable Number... ids) {
    return id(ids);
  }

  @Override
  public LoadMoreViewModel id(@Nullable CharSequence idText) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{idText}, this, changeQuickRedirect, false, 11066);
    if (result.isSupported) {
      return (LoadMoreViewModel) result.result;
    }
    super.id(idText);
    return this;
  }

  @Override
  public LoadMoreHolder createNewHolder() {
    // Supplies a fresh LoadMoreHolder whenever Epoxy needs a new holder for this model.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11074);
    if (result.isSupported) {
      return (LoadMoreHolder) result.result;
    }
    return new LoadMoreHolder();
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11076);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Checks run in this order: identity, type, base equality, listener presence, background
    // resource, loading flag. For example, two models that differ only in setLoadMore(true) versus
    // setLoadMore(false) are unequal, so Epoxy rebinds the row when loading toggles.
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadMoreViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadMoreViewModel that = (LoadMoreViewModel) o;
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
    if (getBackgroundRes() != that.getBackgroundRes()) {
      return false;
    }
    if (isLoading() != that.isLoading()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11077);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // Follows equals field for field. For example, base hash h with no listeners, background
    // resource r and loading true gives h·31^6 + r·31 + 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + getBackgroundRes();
    result = 31 * result + (isLoading() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11078);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Prints getBackgroundRes() under the key height and isLoading() under loadMore, followed by
    // the base description.
    return "LoadMoreView_{"
        + "height=" + getBackgroundRes()
        + ", loadMore=" + isLoading()
        + "}"
        + super.toString();
  }
}
