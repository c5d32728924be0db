/*
 * Describes one full-span Epoxy list row that shows a network-error view with optional text, image
 * and click handler, and passes values to NetErrorView when the row is bound. Each overridden
 * method first calls PatchProxy.proxy with its own numeric key; if the result reports isSupported,
 * the method returns early, with the proxied result where it has one, and skips its body. Epoxy
 * calls addTo, then handlePreBind, one of the bind overloads and handlePostBind, and later unbind.
 * The two pre/post checks compare the model against the state recorded in addTo. The diffing bind
 * touches the view only for values that differ from the previous model's, using the same rules as
 * equals.
 */
package com.bytedance.minddance.android.ui.modelview;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * The builder methods return this, so calls chain; every id overload ends in one of the three
 * setters below, which call EpoxyModel.id.
 */
public class NetErrorViewModel extends EpoxyModel<NetErrorView> implements GeneratedModel<NetErrorView>, ClickListenerModelBuilder {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Bit 0 makes bind use netErrorImage and bit 1 makes it use netErrorText; setClickListener sets
   * bit 2, which bind never reads.
   */
  private final BitSet assignedFlags = new BitSet(3);

  /**
   * With bit 0 clear, bind calls hideUntilPreDraw instead of passing this value.
   */
  @DrawableRes
  @Nullable
  private Integer netErrorImage = null;

  /**
   * Starts as a fresh instance rather than null and is turned into text only at bind time, with
   * the view's Context.
   */
  private StringAttributeData netErrorText = new StringAttributeData();

  @androidx.annotation.Nullable
  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * This listener and the three below are called only when non-null; equals and hashCode look only
   * at whether each is present.
   */
  private OnModelBoundListener<NetErrorViewModel, NetErrorView> boundListener;

  private OnModelUnboundListener<NetErrorViewModel, NetErrorView> unboundListener;

  private OnModelVisibilityStateChangedListener<NetErrorViewModel, NetErrorView> visibilityStateListener;

  private OnModelVisibilityChangedListener<NetErrorViewModel, NetErrorView> visibilityChangedListener;

  @Override
  public NetErrorViewModel id(long id) {
    return setModelId(id);
  }

  /**
   * Despite its name, setText sets the model id from the key and does not change netErrorText.
   */
  @Override
  public NetErrorViewModel id(@androidx.annotation.Nullable CharSequence key) {
    return setText(key);
  }

  @Override
  public NetErrorViewModel id(@androidx.annotation.Nullable Number... ids) {
    return setNumbers(ids);
  }

  @Override
  public NetErrorViewModel setOnClickListener(@androidx.annotation.Nullable @Nullable View.OnClickListener listener) {
    return setClickListener(listener);
  }

  @Override
  public NetErrorViewModel setIds(@androidx.annotation.Nullable Number... ids) {
    return setNumbers(ids);
  }

  @Override
  public void addTo(EpoxyController controller) {
    if (PatchProxy.proxy(new Object[] { controller }, this, patchRedirect, false, 11118).isSupported)
      return;
    super.addTo(controller);
    // Epoxy's debug validation records the model's state here; handlePreBind and handlePostBind
    // compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, NetErrorView object, int position) {
    if (PatchProxy.proxy(new Object[] { holder, object, new Integer(position) }, this, patchRedirect, false, 11119).isSupported)
      return;
    // Fails with this message if the model was mutated after addTo and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(NetErrorView object) {
    if (PatchProxy.proxy(new Object[] { object }, this, patchRedirect, false, 11120).isSupported)
      return;
    super.bind(object);
    if (this.assignedFlags.get(1)) {
      // Bit 1 set: the text is resolved with the view's Context; otherwise initView resets the
      // view.
      object.setNetErrorText(this.netErrorText.toString(object.getContext()));
    } else {
      object.initView();
    }
    if (this.assignedFlags.get(0)) {
      object.setNetErrorImage(this.netErrorImage);
    } else {
      object.hideUntilPreDraw();
    }
    // Always applied, even when null, so a reused view drops an earlier row's listener.
    object.setClick(this.clickListener);
  }

  @Override
  public void bind(NetErrorView object, EpoxyModel previousModel) {
    if (PatchProxy.proxy(new Object[] { object, previousModel }, this, patchRedirect, false, 11121).isSupported)
      return;
    // A different model type gives no usable previous values, so everything is bound from scratch.
    if (!(previousModel instanceof NetErrorViewModel)) {
      bind(object);
      return;
    }
    NetErrorViewModel netErrorViewModel = (NetErrorViewModel)previousModel;
    super.bind(object);
    // Text is re-sent only when it differs by equals or was unset before; if this model has no
    // text but the previous one did, initView resets the view.
    if (this.assignedFlags.get(1)) {
      if (netErrorViewModel.assignedFlags.get(1)) {
        if ((this.netErrorText != null) ? (!this.netErrorText.equals(netErrorViewModel.netErrorText)) : (netErrorViewModel.netErrorText != null))
          object.setNetErrorText(this.netErrorText.toString(object.getContext()));
      } else {
        object.setNetErrorText(this.netErrorText.toString(object.getContext()));
      }
    } else if (netErrorViewModel.assignedFlags.get(1)) {
      object.initView();
    }
    // Example: previous image set to some resource and this model with bit 0 clear leads to
    // hideUntilPreDraw; equal Integers on both sides lead to no call.
    if (this.assignedFlags.get(0)) {
      if (netErrorViewModel.assignedFlags.get(0)) {
        if ((this.netErrorImage != null) ? (!this.netErrorImage.equals(netErrorViewModel.netErrorImage)) : (netErrorViewModel.netErrorImage != null))
          object.setNetErrorImage(this.netErrorImage);
      } else {
        object.setNetErrorImage(this.netErrorImage);
      }
    } else if (netErrorViewModel.assignedFlags.get(0)) {
      object.hideUntilPreDraw();
    }
    // Listeners are compared only by presence, as in equals: one side null and the other not
    // causes a new setClick, two non-null listeners cause none.
    if ((this.clickListener == null) != (netErrorViewModel.clickListener == null))
      object.setClick(this.clickListener);
  }

  @Override
  public void handlePostBind(NetErrorView object, int position) {
    if (PatchProxy.proxy(new Object[] { object, new Integer(position) }, this, patchRedirect, false, 11122).isSupported)
      return;
    // The bound listener runs before validation, so a listener that mutates the model makes this
    // check fail.
    if (this.boundListener != null)
      this.boundListener.onModelBound(this, object, position);
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(NetErrorView object) {
    if (PatchProxy.proxy(new Object[] { object }, this, patchRedirect, false, 11124).isSupported)
      return;
    super.unbind(object);
    if (this.unboundListener != null)
      this.unboundListener.onModelUnbound(this, object);
    // Clearing the click handler keeps a recycled view from holding this model's listener.
    object.setClick(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NetErrorView object) {
    if (PatchProxy.proxy(new Object[] { new Integer(visibilityState), object }, this, patchRedirect, false, 11126).isSupported)
      return;
    // The user listener is told first, then the base class handles the change.
    if (this.visibilityStateListener != null)
      this.visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NetErrorView object) {
    if (PatchProxy.proxy(new Object[] { new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object }, this, patchRedirect, false, 11128).isSupported)
      return;
    if (this.visibilityChangedListener != null)
      this.visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public NetErrorViewModel setClickListener(@androidx.annotation.Nullable @Nullable View.OnClickListener listener) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { listener }, this, patchRedirect, false, 11137);
    if (patchProxyResult.isSupported)
      return (NetErrorViewModel)patchProxyResult.result;
    // The flag and onMutation come before the assignment, so Epoxy's mutation check runs before
    // the field changes.
    this.assignedFlags.set(2);
    onMutation();
    this.clickListener = listener;
    return this;
  }

  public NetErrorViewModel setModelId(long id) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Long(id) }, this, patchRedirect, false, 11138);
    if (patchProxyResult.isSupported)
      return (NetErrorViewModel)patchProxyResult.result;
    super.id(id);
    return this;
  }

  public NetErrorViewModel setNumbers(@androidx.annotation.Nullable Number... ids) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { ids }, this, patchRedirect, false, 11139);
    if (patchProxyResult.isSupported)
      return (NetErrorViewModel)patchProxyResult.result;
    super.id(ids);
    return this;
  }

  public NetErrorViewModel setText(@androidx.annotation.Nullable CharSequence key) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { key }, this, patchRedirect, false, 11141);
    if (patchProxyResult.isSupported)
      return (NetErrorViewModel)patchProxyResult.result;
    super.id(key);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The layout Epoxy inflates for this row.
    return R.layout.er_biz_ui_net_error_view;
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { o }, this, patchRedirect, false, 11150);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue();
    if (o == this)
      return true;
    if (!(o instanceof NetErrorViewModel))
      return false;
    if (!super.equals(o))
      return false;
    NetErrorViewModel netErrorViewModel = (NetErrorViewModel)o;
    // Listeners count only by null or non-null, so two models with different non-null listeners
    // still compare equal.
    if ((this.boundListener == null) != (netErrorViewModel.boundListener == null))
      return false;
    if ((this.unboundListener == null) != (netErrorViewModel.unboundListener == null))
      return false;
    if ((this.visibilityStateListener == null) != (netErrorViewModel.visibilityStateListener == null))
      return false;
    if ((this.visibilityChangedListener == null) != (netErrorViewModel.visibilityChangedListener == null))
      return false;
    if ((this.netErrorImage != null) ? (!this.netErrorImage.equals(netErrorViewModel.netErrorImage)) : (netErrorViewModel.netErrorImage != null))
      return false;
    if ((this.netErrorText != null) ? (!this.netErrorText.equals(netErrorViewModel.netErrorText)) : (netErrorViewModel.netErrorText != null))
      return false;
    return (this.clickListener == null) == (netErrorViewModel.clickListener == null);
  }

  @Override
  public int hashCode() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11151);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue();
    // Mirrors equals: listener presence adds 0 or 1, image and text add their own hashes. Example:
    // if only clickListener is set beyond the base fields, the last step adds 1.
    int result = super.hashCode();
    result = (result * 31 + ((this.boundListener != null) ? 1 : 0)) * 31 + ((this.unboundListener != null) ? 1 : 0);
    result = (result * 31 + ((this.visibilityStateListener != null) ? 1 : 0)) * 31 + ((this.visibilityChangedListener != null) ? 1 : 0);
    result = result * 31 + ((this.netErrorImage != null) ? this.netErrorImage.hashCode() : 0);
    result = result * 31 + ((this.netErrorText != null) ? this.netErrorText.hashCode() : 0);
    return result * 31 + ((this.clickListener != null) ? 1 : 0);
  }

  @Override
  public String toString() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11152);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result;
    StringBuilder stringBuilder = new StringBuilder();
    // Prints image, text and listener, then the base model's own string.
    stringBuilder.append("NetErrorViewModel_{netErrorImage_Integer=");
    stringBuilder.append(this.netErrorImage);
    stringBuilder.append(", netErrorText_StringAttributeData=");
    stringBuilder.append(this.netErrorText);
    stringBuilder.append(", click_OnClickListener=");
    stringBuilder.append(this.clickListener);
    stringBuilder.append("}");
    stringBuilder.append(super.toString());
    return stringBuilder.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes this row take a full row in a grid layout.
    return totalSpanCount;
  }
}
