/*
 * Holds a header's title text, top margin and font size and pushes them onto a HeaderTitleView in
 * an Epoxy list. The builder methods from HeaderTitleModelBuilder forward to the numbered setters,
 * which record the value and call onMutation. After addTo, Epoxy builds the view in code, binds it
 * fully or by diffing against the previous model, and notifies the optional callbacks. Every
 * method except the plain delegates first offers the call to PatchProxy with the static
 * changeQuickRedirect, and returns the proxy's result when the proxy reports the call as
 * supported. equals and hashCode cover all three properties, so Epoxy can diff models and detect
 * edits made after addTo.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

/**
 * Epoxy 模型，将属性绑定到 HeaderTitleView
 */
public class HeaderTitleViewModel extends EpoxyModel<HeaderTitleView>
    implements GeneratedModel<HeaderTitleView>, HeaderTitleModelBuilder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * marginTop and fontSize start at 0 and are passed to the view unchanged; the title starts as a
   * null CharSequence.
   */
  private int marginTop = 0;
  private float fontSize = 0.0F;
  private StringAttributeData title = new StringAttributeData((CharSequence) null);

  /**
   * The view is built in code by createHeaderTitleView, not inflated from a layout.
   */
  @Override public View buildView(ViewGroup parent) {
    return createHeaderTitleView(parent);
  }

  /**
   * These overrides forward to id2 and the numbered setters, so chaining keeps
   * HeaderTitleViewModel as the type.
   */
  @Override public HeaderTitleViewModel id(long id) {
    return id2(id);
  }

  @Override public HeaderTitleViewModel id(@Nullable CharSequence key) {
    return id2(key);
  }

  @Override public HeaderTitleViewModel setFontSize(float fontSize) {
    return setFontSize2(fontSize);
  }

  @Override public HeaderTitleViewModel setMarginTop(int marginTop) {
    return setMarginTop2(marginTop);
  }

  @Override public HeaderTitleViewModel setTitle(@Nullable CharSequence title) {
    return setTitle2(title);
  }

  @Override public HeaderTitleViewModel id(@Nullable Number[] ids) {
    return id2(ids);
  }

  @Override public void addTo(EpoxyController modelCollector) {
    if (PatchProxy.proxy(new Object[]{modelCollector}, this, changeQuickRedirect, false, 6325).isSupported) {
      return;
    }
    super.addTo(modelCollector);
    // This records the model's state, so that handlePreBind and handlePostBind can detect later
    // edits.
    addWithDebugValidation(modelCollector);
  }

  public HeaderTitleView createHeaderTitleView(ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 6326);
    if (result.isSupported) {
      return (HeaderTitleView) result.result;
    }
    // The view gets the full parent width and a height that wraps its content.
    HeaderTitleView view = new HeaderTitleView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public void handlePreBind(EpoxyViewHolder holder, HeaderTitleView view,
      int position) {
    if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, changeQuickRedirect, false,
        6327).isSupported) {
      return;
    }
    // This fails if a setter ran after addTo, which is why hashCode must include every property
    // that bind reads.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override public void bind(HeaderTitleView view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6328).isSupported) {
      return;
    }
    super.bind(view);
    // All three properties are set each time, so a reused view keeps nothing from an earlier
    // model.
    view.setTitle(title.toString(view.getContext()));
    view.setMarginTop(marginTop);
    view.setFontSize(fontSize);
  }

  @Override public void bind(HeaderTitleView view, EpoxyModel previousModel) {
    if (PatchProxy.proxy(new Object[]{view, previousModel}, this, changeQuickRedirect, false, 6329).isSupported) {
      return;
    }
    // Only a previous HeaderTitleViewModel can be diffed; any other previous model gets a full
    // bind.
    if (!(previousModel instanceof HeaderTitleViewModel)) {
      bind(view);
      return;
    }
    HeaderTitleViewModel that = (HeaderTitleViewModel) previousModel;
    super.bind(view);
    // Only changed properties reach the view. For example, going from a marginTop of 16 to 24 with
    // the same title and size calls only setMarginTop.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      view.setTitle(title.toString(view.getContext()));
    }
    if (marginTop != that.marginTop) {
      view.setMarginTop(marginTop);
    }
    // Float.compare treats 0.0F and -0.0F as different and NaN as equal to itself, unlike ==, and
    // equals uses the same rule.
    if (Float.compare(that.fontSize, fontSize) != 0) {
      view.setFontSize(fontSize);
    }
  }

  @Override public void handlePostBind(HeaderTitleView view, int position) {
    if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false,
        6330).isSupported) {
      return;
    }
    OnModelBoundListener<HeaderTitleViewModel, HeaderTitleView> onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    // The bound callback runs first, so the check that follows also catches edits it makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public void unbind(HeaderTitleView holder) {
    if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 6332).isSupported) {
      return;
    }
    // This model holds no click listener, so unbind only forwards to the unbound callback.
    super.unbind(holder);
    OnModelUnboundListener<HeaderTitleViewModel, HeaderTitleView> onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override public void onVisibilityStateChanged(int visibilityState, HeaderTitleView view) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false,
        6334).isSupported) {
      return;
    }
    OnModelVisibilityStateChangedListener<HeaderTitleViewModel, HeaderTitleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel =
        onModelVisibilityStateChangedListener;
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The callback sees the new state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HeaderTitleView view) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth),
        new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false,
        6336).isSupported) {
      return;
    }
    OnModelVisibilityChangedListener<HeaderTitleViewModel, HeaderTitleView> onModelVisibilityChangedListener_epoxyGeneratedModel =
        onModelVisibilityChangedListener;
    // The callback sees the visibility numbers before the base class handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight,
          percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        view);
  }

  public HeaderTitleViewModel setMarginTop2(int marginTop) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(marginTop)}, this, changeQuickRedirect,
        false, 6338);
    if (result.isSupported) {
      return (HeaderTitleViewModel) result.result;
    }
    // Bit 0 records marginTop, bit 1 fontSize and bit 2 title; onMutation lets Epoxy reject edits
    // to a model that was already added to a controller.
    fieldsSet.set(0);
    onMutation();
    this.marginTop = marginTop;
    return this;
  }

  public HeaderTitleViewModel setFontSize2(float fontSize) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(fontSize)}, this, changeQuickRedirect,
        false, 6339);
    if (result.isSupported) {
      return (HeaderTitleViewModel) result.result;
    }
    fieldsSet.set(1);
    onMutation();
    this.fontSize = fontSize;
    return this;
  }

  public HeaderTitleViewModel setTitle2(@Nullable CharSequence title) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6341);
    if (result.isSupported) {
      return (HeaderTitleViewModel) result.result;
    }
    onMutation();
    fieldsSet.set(2);
    // setValue replaces the text inside the existing StringAttributeData rather than creating a
    // new holder.
    this.title.setValue(title);
    return this;
  }

  public HeaderTitleViewModel id2(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 6345);
    if (result.isSupported) {
      return (HeaderTitleViewModel) result.result;
    }
    super.id(id);
    return this;
  }

  public HeaderTitleViewModel id2(@Nullable Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 6346);
    if (result.isSupported) {
      return (HeaderTitleViewModel) result.result;
    }
    // The base class combines several numbers into one id.
    super.id(ids);
    return this;
  }

  public HeaderTitleViewModel id2(@Nullable CharSequence key) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 6348);
    if (result.isSupported) {
      return (HeaderTitleViewModel) result.result;
    }
    super.id(key);
    return this;
  }

  /**
   * 纯代码创建的 view 没有布局资源，未打补丁时直接抛出异常
   */
  @Override @LayoutRes public int getDefaultLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6356);
    if (!result.isSupported) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (Integer) result.result;
  }

  @Override public boolean equals(Object other) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 6358);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof HeaderTitleViewModel)) {
      return false;
    }
    // super.equals compares the base state, such as the id, before this class's fields.
    if (!super.equals(other)) {
      return false;
    }
    HeaderTitleViewModel that = (HeaderTitleViewModel) other;
    // The callbacks count only by whether they are set, which matches the 1 or 0 that hashCode
    // adds for each.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null)
        != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (marginTop != that.marginTop) {
      return false;
    }
    if (Float.compare(that.fontSize, fontSize) != 0) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6359);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    int hash = super.hashCode();
    hash = 31 * hash + (onModelBoundListener != null ? 1 : 0);
    hash = 31 * hash + (onModelUnboundListener != null ? 1 : 0);
    hash = 31 * hash + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    hash = 31 * hash + (onModelVisibilityChangedListener != null ? 1 : 0);
    hash = 31 * hash + marginTop;
    // Both 0.0F and -0.0F add 0, since -0.0F != 0.0F is false; any other size adds its bits from
    // Float.floatToIntBits. Equal models still hash alike, because Float.compare returning 0
    // implies equal bits.
    hash = 31 * hash + (fontSize != 0.0F ? Float.floatToIntBits(fontSize) : 0);
    hash = 31 * hash + (title != null ? title.hashCode() : 0);
    return hash;
  }

  @Override public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6360);
    if (result.isSupported) {
      return (String) result.result;
    }
    // This lists the three fields and then appends the base class's string.
    return "HeaderTitleViewModel_{marginTop_Int=" + marginTop + ", fontSize_Float=" + fontSize
        + ", title_StringAttributeData=" + title + "}" + super.toString();
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The header always takes every span, so in a grid of 2 spans it fills a whole row.
    return totalSpanCount;
  }

  @Override public int getViewType() {
    // This returns a fixed 0, because getDefaultLayout throws unless it is patched and so cannot
    // supply a value here.
    return 0;
  }

  /**
   * 记录已设置的属性
   */
  private final BitSet fieldsSet = new BitSet(3);

  /**
   * These callbacks are read by handlePostBind, unbind and the visibility methods; equals and
   * hashCode consider only whether each one is null.
   */
  private OnModelBoundListener<HeaderTitleViewModel, HeaderTitleView> onModelBoundListener;
  private OnModelUnboundListener<HeaderTitleViewModel, HeaderTitleView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<HeaderTitleViewModel, HeaderTitleView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<HeaderTitleViewModel, HeaderTitleView> onModelVisibilityChangedListener;
}
