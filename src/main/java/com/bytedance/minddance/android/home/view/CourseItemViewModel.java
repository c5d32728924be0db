/*
 * Holds the display properties of one course card and pushes them onto a CourseItemView inside an
 * Epoxy list. Callers chain the setters, or the builder methods that forward to them, and then add
 * the model to an EpoxyController. Epoxy then calls buildView, handlePreBind, one of the bind
 * overloads and handlePostBind, and later unbind. Text properties are kept in StringAttributeData
 * and are turned into strings with the view's Context at bind time. Every method except the plain
 * delegates first offers the call to PatchProxy with the shared static changeQuickRedirect, and
 * returns the proxy's result instead of running its own body when the proxy reports the call as
 * supported. equals and hashCode cover every bound property, so Epoxy can diff models and check
 * that a model did not change after it was added.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;
import android.view.ViewGroup;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy 模型，将属性绑定到 CourseItemView
 */
public class CourseItemViewModel extends EpoxyModel<CourseItemView>
    implements GeneratedModel<CourseItemView>, LabelViewModelBuilder {
  /**
   * Passed to every PatchProxy.proxy call in this class; it is public and static, so it can be
   * assigned from outside the class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Image address handed to the view unchanged; it stays null until setImgUrl or setTitle runs.
   */
  @Nullable private String imgUrl = null;
  /**
   * Each text property starts as a StringAttributeData holding a null CharSequence until its
   * setter runs, and it is resolved with the view's Context when bound.
   */
  private StringAttributeData name = new StringAttributeData((CharSequence) null);
  private StringAttributeData desc = new StringAttributeData((CharSequence) null);
  private StringAttributeData originPrice = new StringAttributeData((CharSequence) null);
  private StringAttributeData showPrice = new StringAttributeData((CharSequence) null);
  /**
   * Only whether this listener is null takes part in equals, hashCode and the diffing bind.
   */
  @Nullable private View.OnClickListener onClickListener = null;

  /**
   * The view is built in code by createCourseItemView rather than inflated from a layout.
   */
  @Override public View buildView(ViewGroup parent) {
    return createCourseItemView(parent);
  }

  /**
   * The id overloads delegate to id2 and id3, so chained calls keep CourseItemViewModel as their
   * type.
   */
  @Override public CourseItemViewModel id(long id) {
    return id2(id);
  }

  @Override public CourseItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
    return id2(key);
  }

  @Override public CourseItemViewModel id(@androidx.annotation.Nullable Number[] ids) {
    return id3(ids);
  }

  @Override
  public CourseItemViewModel setOnClickListener(@Nullable View.OnClickListener listener) {
    return setOnClickListener2(listener);
  }

  /**
   * The builder names map onto model fields: setTitle stores its value as imgUrl, setSubtitle as
   * name, setDescription as desc, setLabel as originPrice and setHint as showPrice, each through
   * the matching setter.
   */
  @Override public CourseItemViewModel setTitle(@Nullable String title) {
    return setImgUrl(title);
  }

  @Override public CourseItemViewModel setSubtitle(@androidx.annotation.Nullable CharSequence subtitle) {
    return setName(subtitle);
  }

  /**
   * setIds sets the same id as id(Number[]).
   */
  @Override public CourseItemViewModel setIds(@androidx.annotation.Nullable Number[] ids) {
    return id3(ids);
  }

  @Override public CourseItemViewModel setDescription(
      @androidx.annotation.Nullable CharSequence description) {
    return setDesc(description);
  }

  @Override public CourseItemViewModel setLabel(@androidx.annotation.Nullable CharSequence label) {
    return setOriginPrice(label);
  }

  @Override public CourseItemViewModel setHint(@androidx.annotation.Nullable CharSequence hint) {
    return setShowPrice(hint);
  }

  @Override public void addTo(EpoxyController modelCollector) {
    if (PatchProxy.proxy(new Object[]{modelCollector}, this, changeQuickRedirect, false, 6261).isSupported) {
      return;
    }
    super.addTo(modelCollector);
    // This records the model's state after the base class adds it, so that handlePreBind and
    // handlePostBind can detect later edits through validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(modelCollector);
  }

  public CourseItemView createCourseItemView(ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 6262);
    if (result.isSupported) {
      return (CourseItemView) result.result;
    }
    // The view fills the parent's width and wraps its content in height, so each card takes a full
    // row.
    CourseItemView view = new CourseItemView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public void handlePreBind(EpoxyViewHolder holder, CourseItemView view,
      int position) {
    if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, changeQuickRedirect, false,
        6263).isSupported) {
      return;
    }
    // This fails with the given message if a setter changed the model after addTo, so every
    // property that bind reads must also be part of hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  /**
   * 将全部属性赋给 view
   */
  @Override public void bind(CourseItemView view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6264).isSupported) {
      return;
    }
    // All six properties are set unconditionally, so a recycled view shows nothing left over from
    // the model it showed before.
    super.bind(view);
    view.setName(name.toString(view.getContext()));
    view.setShowPrice(showPrice.toString(view.getContext()));
    view.setOriginPrice(originPrice.toString(view.getContext()));
    view.setImgUrl(imgUrl);
    view.setDesc(desc.toString(view.getContext()));
    view.setClickListener(onClickListener);
  }

  /**
   * 只更新与上一个 model 不同的属性；上一个 model 类型不同时全部赋值
   */
  @Override public void bind(CourseItemView view, EpoxyModel previousModel) {
    if (PatchProxy.proxy(new Object[]{view, previousModel}, this, changeQuickRedirect, false, 6265).isSupported) {
      return;
    }
    // A previous model of another class cannot be diffed, so every property is bound as in
    // bind(view).
    if (!(previousModel instanceof CourseItemViewModel)) {
      bind(view);
      return;
    }
    CourseItemViewModel that = (CourseItemViewModel) previousModel;
    super.bind(view);
    // Each property reaches the view only when it differs from the previous model. For example, if
    // only showPrice changed from 99 to 79, only setShowPrice runs and the image URL is not set
    // again.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      view.setName(name.toString(view.getContext()));
    }
    if ((showPrice != null ? !showPrice.equals(that.showPrice) : that.showPrice != null)) {
      view.setShowPrice(showPrice.toString(view.getContext()));
    }
    if ((originPrice != null ? !originPrice.equals(that.originPrice) : that.originPrice != null)) {
      view.setOriginPrice(originPrice.toString(view.getContext()));
    }
    if ((imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null)) {
      view.setImgUrl(imgUrl);
    }
    if ((desc != null ? !desc.equals(that.desc) : that.desc != null)) {
      view.setDesc(desc.toString(view.getContext()));
    }

    // Listeners are compared by whether they are null only, so the view's listener is touched only
    // when one is added or removed.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      view.setClickListener(onClickListener);
    }
  }

  /**
   * 通知绑定监听器
   */
  @Override public void handlePostBind(CourseItemView view, int position) {
    if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false,
        6266).isSupported) {
      return;
    }
    OnModelBoundListener<CourseItemViewModel, CourseItemView> onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    // The bound callback runs before the check below, so an edit it makes to the model is caught
    // by that check as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public void unbind(CourseItemView holder) {
    if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 6268).isSupported) {
      return;
    }
    super.unbind(holder);
    OnModelUnboundListener<CourseItemViewModel, CourseItemView> onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
    // This clears the click listener, so a recycled view no longer runs this model's listener.
    holder.setClickListener(null);
  }

  @Override public void onVisibilityStateChanged(int visibilityState, CourseItemView view) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false,
        6270).isSupported) {
      return;
    }
    OnModelVisibilityStateChangedListener<CourseItemViewModel, CourseItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel =
        onModelVisibilityStateChangedListener;
    // The callback sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CourseItemView view) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth),
        new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false,
        6272).isSupported) {
      return;
    }
    OnModelVisibilityChangedListener<CourseItemViewModel, CourseItemView> onModelVisibilityChangedListener_epoxyGeneratedModel =
        onModelVisibilityChangedListener;
    // As above, the callback runs before the base class handles the visibility numbers.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight,
          percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        view);
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // This returns the full span count, so in a grid of 3 spans the item takes all 3 and sits on a
    // row of its own.
    return totalSpanCount;
  }

  /**
   * 属性 setter：标记字段已设置并返回 this
   */
  public CourseItemViewModel setImgUrl(@Nullable String imgUrl) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 6274);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    // Bit 0 marks imgUrl as set; the other setters use bits 1 to 5, in the order name, desc,
    // originPrice, showPrice, onClickListener.
    fieldsSet.set(0);
    // onMutation lets Epoxy reject a change to a model that was already added to a controller.
    onMutation();
    this.imgUrl = imgUrl;
    return this;
  }

  public CourseItemViewModel setName(@androidx.annotation.Nullable CharSequence name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6276);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    onMutation();
    fieldsSet.set(1);
    // setValue replaces the text inside the existing StringAttributeData rather than creating a
    // new holder.
    this.name.setValue(name);
    return this;
  }

  public CourseItemViewModel setDesc(@androidx.annotation.Nullable CharSequence desc) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 6281);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    onMutation();
    fieldsSet.set(2);
    this.desc.setValue(desc);
    return this;
  }

  public CourseItemViewModel setOriginPrice(@androidx.annotation.Nullable CharSequence originPrice) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{originPrice}, this, changeQuickRedirect, false, 6286);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    onMutation();
    fieldsSet.set(3);
    this.originPrice.setValue(originPrice);
    return this;
  }

  public CourseItemViewModel setShowPrice(@androidx.annotation.Nullable CharSequence showPrice) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{showPrice}, this, changeQuickRedirect, false, 6291);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    onMutation();
    fieldsSet.set(4);
    this.showPrice.setValue(showPrice);
    return this;
  }

  public CourseItemViewModel setOnClickListener2(@Nullable View.OnClickListener onClickListener) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false,
        6296);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    fieldsSet.set(5);
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  public CourseItemViewModel id2(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 6297);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    // This calls the base id and returns this, typed as the subclass.
    super.id(id);
    return this;
  }

  public CourseItemViewModel id3(@androidx.annotation.Nullable Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 6298);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    // The base class combines several numbers into one id.
    super.id(ids);
    return this;
  }

  public CourseItemViewModel id2(@androidx.annotation.Nullable CharSequence key) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 6300);
    if (result.isSupported) {
      return (CourseItemViewModel) result.result;
    }
    super.id(key);
    return this;
  }

  /**
   * 纯代码创建的 view 没有布局资源，未打补丁时直接抛出异常
   */
  @Override @LayoutRes public int getDefaultLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6308);
    if (!result.isSupported) {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    return (Integer) result.result;
  }

  @Override public int getViewType() {
    // This returns a fixed 0, because getDefaultLayout throws unless it is patched and so cannot
    // supply a value here.
    return 0;
  }

  @Override public boolean equals(Object other) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 6310);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof CourseItemViewModel)) {
      return false;
    }
    // super.equals compares the base model state, such as the id, before the checks on this
    // class's own fields.
    if (!super.equals(other)) {
      return false;
    }
    CourseItemViewModel that = (CourseItemViewModel) other;
    // The four callbacks count only by whether they are set, which matches the 1 or 0 that
    // hashCode adds for each.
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
    // Properties compare by value, so two models with the same texts, the same URL and a listener
    // on both sides are equal even when their listener objects differ.
    if ((imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null)) {
      return false;
    }
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    if ((desc != null ? !desc.equals(that.desc) : that.desc != null)) {
      return false;
    }
    if ((originPrice != null ? !originPrice.equals(that.originPrice) : that.originPrice != null)) {
      return false;
    }
    if ((showPrice != null ? !showPrice.equals(that.showPrice) : that.showPrice != null)) {
      return false;
    }
    return (onClickListener == null) == (that.onClickListener == null);
  }

  @Override public int hashCode() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6311);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Each step multiplies by 31 and adds one field, in the same order equals checks them. For
    // example, from a base hash h with only onModelBoundListener set, the first two steps give
    // 31*h+1 and then 31*(31*h+1).
    int hash = super.hashCode();
    hash = 31 * hash + (onModelBoundListener != null ? 1 : 0);
    hash = 31 * hash + (onModelUnboundListener != null ? 1 : 0);
    hash = 31 * hash + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    hash = 31 * hash + (onModelVisibilityChangedListener != null ? 1 : 0);
    hash = 31 * hash + (imgUrl != null ? imgUrl.hashCode() : 0);
    hash = 31 * hash + (name != null ? name.hashCode() : 0);
    hash = 31 * hash + (desc != null ? desc.hashCode() : 0);
    hash = 31 * hash + (originPrice != null ? originPrice.hashCode() : 0);
    hash = 31 * hash + (showPrice != null ? showPrice.hashCode() : 0);
    hash = 31 * hash + (onClickListener != null ? 1 : 0);
    return hash;
  }

  @Override public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6312);
    if (result.isSupported) {
      return (String) result.result;
    }
    // This lists the model's own fields and then appends the base class's string.
    return "CourseItemViewModel_{imgUrl_String=" + imgUrl + ", name_StringAttributeData=" + name
        + ", desc_StringAttributeData=" + desc + ", originPrice_StringAttributeData=" + originPrice
        + ", showPrice_StringAttributeData=" + showPrice + ", onClickListener_OnClickListener="
        + onClickListener + "}" + super.toString();
  }

  /**
   * 记录已设置的属性
   */
  private final BitSet fieldsSet = new BitSet(6);

  /**
   * These Epoxy callbacks are read by handlePostBind, unbind and the two visibility methods;
   * equals and hashCode consider only whether each one is null.
   */
  private OnModelBoundListener<CourseItemViewModel, CourseItemView> onModelBoundListener;
  private OnModelUnboundListener<CourseItemViewModel, CourseItemView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CourseItemViewModel, CourseItemView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CourseItemViewModel, CourseItemView> onModelVisibilityChangedListener;
}
