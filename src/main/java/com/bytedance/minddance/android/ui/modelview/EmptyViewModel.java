/*
 * Shows an EmptyView, inflated from the er_biz_ui_empty_view layout across the full grid width,
 * with an optional image, a text and a button label given as string resources, and a click
 * listener. The builder methods forward to setters. Each setter runs onMutation and sets one bit
 * of assignedFields (0 image, 1 text, 2 button, 3 click) before storing its value. Both strings
 * live in StringAttributeData objects and are resolved against the view's context only at bind
 * time. Most methods first consult PatchProxy with the static patchRedirect and skip their body
 * when the result reports isSupported. Debug validation compares hashCode at bind time with its
 * value at addTo, so the attributes must not change in between.
 */
package com.bytedance.minddance.android.ui.modelview;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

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
import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Model for empty view
 */
public class EmptyViewModel extends EpoxyModel<EmptyView>
		implements GeneratedModel<EmptyView>, EmptyViewModelBuilder {

	/**
	 * Static and shared by all instances. Each proxied method passes it to PatchProxy.proxy and
	 * runs its own body only when isSupported comes back false.
	 */
	public static ChangeQuickRedirect patchRedirect;

	private final BitSet assignedFields = new BitSet(4);
	/**
	 * empty image resource
	 */
	@DrawableRes
	@Nullable
	private Integer emptyImageRes = null;
	/**
	 * display string data
	 */
	private StringAttributeData emptyTextData;
	/**
	 * display button string data
	 */
	private StringAttributeData emptyButtonData;
	/**
	 * click listener
	 */

	@androidx.annotation.Nullable
	@Nullable
	private View.OnClickListener clickListener;
	/**
	 * Listener fields start null, and equals and hashCode see only whether each one is set.
	 */
	private OnModelBoundListener<EmptyViewModel, EmptyView> onModelBoundListener;
	private OnModelUnboundListener<EmptyViewModel, EmptyView> onModelUnboundListener;
	private OnModelVisibilityStateChangedListener<EmptyViewModel, EmptyView> onModelVisibilityChangedListener;
	private OnModelVisibilityChangedListener<EmptyViewModel, EmptyView> onModelVisibilityStateChangedListener;

	/**
	 * Both StringAttributeData objects are created here with a null default and are never
	 * reassigned in this class. This lets bind call toString on them without a null check; the
	 * setters only change the values they hold.
	 */
	public EmptyViewModel() {
		emptyTextData = new StringAttributeData(null);
		emptyButtonData = new StringAttributeData(null);
		clickListener = null;
	}

	/**
	 * The builder methods return whatever the matching setter returns, which is this model unless
	 * a patch supplies the result, so calls can be chained.
	 */
	@Override
	public EmptyViewModel textRes(@StringRes int textRes) {
		return setEmptyTextRes(textRes);
	}

	@Override
	public EmptyViewModel clickListener(@androidx.annotation.Nullable @Nullable OnModelClickListener<EmptyViewModel, EmptyView> clickListener) {
		return setClickListener(clickListener);
	}

	@Override
	public EmptyViewModel emptyImage(@DrawableRes @Nullable Integer emptyImageRes) {
		return setEmptyImage(emptyImageRes);
	}

	@Override
	public EmptyViewModel buttonRes(@StringRes int buttonRes) {
		return setEmptyButtonRes(buttonRes);
	}

	/**
	 * A long id goes through id2(long), the same path as the base model's id(long).
	 */
	@Override
	public EmptyViewModel id(long id) {
		return id2(id);
	}

	@Override
	public EmptyViewModel id(@androidx.annotation.Nullable Number... ids) {
		return id2(ids);
	}

	/**
	 * super.addTo adds the model to the controller, and addWithDebugValidation then keeps the
	 * hashCode from that moment for the later validateStateHasNotChangedSinceAdded checks.
	 */
	@Override
	public void addTo(EpoxyController holder) {
		if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 10968)
				.isSupported) {
			return;
		}
		super.addTo(holder);
		addWithDebugValidation(holder);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, EmptyView object, int position) {
		if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, patchRedirect, false, 10969)
				.isSupported) {
			return;
		}
		// This fails the bind if any setter has changed image, text, button or the null-ness of a
		// listener since addTo.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void bind(EmptyView object) {
		if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 10970)
				.isSupported) {
			return;
		}
		super.bind(object);
		// The full bind, used when there is no earlier model of this type, pushes all four
		// attributes onto the view. Each string is resolved with the view's own context.
		object.setEmptyButton(emptyButtonData.toString(object.getContext()));
		object.setEmptyText(emptyTextData.toString(object.getContext()));
		object.setClick(clickListener);
		object.setEmptyImage(emptyImageRes);
	}

	@Override
	public void bind(EmptyView object, EpoxyModel previousModel) {
		if (PatchProxy.proxy(new Object[]{object, previousModel}, this, patchRedirect, false, 10971)
				.isSupported) {
			return;
		}
		if (!(previousModel instanceof EmptyViewModel)) {
			bind(object);
			return;
		}
		EmptyViewModel that = (EmptyViewModel) previousModel;
		super.bind(object);
		// Only attributes that differ from previousModel are pushed. For example, a new text
		// resource with the same button resource calls setEmptyText only. Because the constructor
		// fills both StringAttributeData fields, these tests come down to equals.
		if (emptyButtonData != null ? !emptyButtonData.equals(that.emptyButtonData) : that.emptyButtonData != null) {
			object.setEmptyButton(emptyButtonData.toString(object.getContext()));
		}
		if (emptyTextData != null ? !emptyTextData.equals(that.emptyTextData) : that.emptyTextData != null) {
			object.setEmptyText(emptyTextData.toString(object.getContext()));
		}
		// Click listeners are compared only by null-ness, so setClick is called here only when the
		// listener goes from absent to present or back.
		if ((clickListener == null) != (that.clickListener == null)) {
			object.setClick(clickListener);
		}
		// Integer.equals compares the resource ids by value, so two boxed copies of the same id
		// skip setEmptyImage.
		if (emptyImageRes != null ? !emptyImageRes.equals(that.emptyImageRes) : that.emptyImageRes != null) {
			object.setEmptyImage(emptyImageRes);
		}
	}

	@Override
	public void handlePostBind(EmptyView object, int position) {
		if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect, false, 10972)
				.isSupported) {
			return;
		}
		// The bound listener, if set, fires before the validateStateHasNotChangedSinceAdded call.
		OnModelBoundListener<EmptyViewModel, EmptyView> listener = onModelBoundListener;
		if (listener != null) {
			listener.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(EmptyView object) {
		if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 10974)
				.isSupported) {
			return;
		}
		super.unbind(object);
		OnModelUnboundListener<EmptyViewModel, EmptyView> listener = onModelUnboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, object);
		}
		// setClick(null) runs last, after the unbound listener, so the view no longer holds this
		// model's click listener once it is reused.
		object.setClick(null);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, EmptyView object) {
		if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, patchRedirect, false, 10976)
				.isSupported) {
			return;
		}
		// This reads onModelVisibilityChangedListener, whose type is the state-changed listener,
		// and notifies it before the base class.
		OnModelVisibilityStateChangedListener<EmptyViewModel, EmptyView> listener = onModelVisibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, object, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EmptyView object) {
		if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, patchRedirect, false, 10978)
				.isSupported) {
			return;
		}
		// This reads onModelVisibilityStateChangedListener, whose type is the percentage-and-size
		// listener, and also runs it before the base class.
		OnModelVisibilityChangedListener<EmptyViewModel, EmptyView> listener = onModelVisibilityStateChangedListener;
		if (listener != null) {
			listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	/**
	 * Sets bit 0 and calls onMutation() before storing the new value. A null image is accepted and stored
	 * as it is.
	 */
	public EmptyViewModel setEmptyImage(@DrawableRes @Nullable Integer emptyImageRes) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{emptyImageRes}, this, patchRedirect, false, 10980);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		this.assignedFields.set(0);
		onMutation();
		this.emptyImageRes = emptyImageRes;
		return this;
	}

	public EmptyViewModel setEmptyTextRes(@StringRes int resId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10983);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		// Here onMutation runs before the bit is set, which is the reverse of setEmptyImage; both
		// still come before the value changes. Only the resource id is stored, and the text is
		// looked up at bind time.
		onMutation();
		assignedFields.set(1);
		emptyTextData.setValue(resId);
		return this;
	}

	public EmptyViewModel setEmptyButtonRes(@StringRes int resId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, patchRedirect, false, 10988);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		onMutation();
		assignedFields.set(2);
		// The steps are the same as in setEmptyTextRes, using bit 2 and the button's
		// StringAttributeData.
		emptyButtonData.setValue(resId);
		return this;
	}

	/**
	 * Sets bit 3. A null listener stays null; any other is wrapped in a new WrappedEpoxyModelClickListener, so the stored
	 * View.OnClickListener is never the caller's own object.
	 */
	public EmptyViewModel setClickListener(@androidx.annotation.Nullable @Nullable OnModelClickListener<EmptyViewModel, EmptyView> clickListener) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{clickListener}, this, patchRedirect, false, 10991);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		assignedFields.set(3);
		onMutation();
		if (clickListener == null) {
			this.clickListener = null;
		} else {
			// Every call creates a new wrapper, but equals and hashCode test only whether
			// clickListener is null, so the wrapper's identity never affects them.
			this.clickListener = new WrappedEpoxyModelClickListener<EmptyViewModel, EmptyView>(clickListener);
		}
		return this;
	}

	public EmptyViewModel id2(long id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 10993);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		// The id2 overloads pass the value to the base id method and return this as an
		// EmptyViewModel. id(long) and id(Number...) forward here.
		super.id(id);
		return this;
	}

	public EmptyViewModel id2(@androidx.annotation.Nullable Number... ids) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 10994);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		super.id(ids);
		return this;
	}

	public EmptyViewModel id(@androidx.annotation.Nullable CharSequence key) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 10996);
		if (result.isSupported) {
			return (EmptyViewModel) result.result;
		}
		// A CharSequence key takes the same route directly, without going through id2.
		super.id(key);
		return this;
	}

	@Override
	@LayoutRes
	public int getDefaultLayout() {
		return R.layout.er_biz_ui_empty_view;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// The item always fills the row: with 4 spans in total this returns 4, whatever the
		// position.
		return totalSpanCount;
	}

	@Override
	public boolean equals(Object o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11005);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Identity, type and base equals are checked first. Next come the listeners by null-ness,
		// then image, text and button by value, and finally the click listener by null-ness. Two
		// models with the same strings but different non-null click listeners are equal.
		if (o == this) return true;
		if (!(o instanceof EmptyViewModel)) return false;
		if (!super.equals(o)) return false;
		EmptyViewModel that = (EmptyViewModel) o;
		if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
			return false;
		}
		if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
			return false;
		}
		if (emptyImageRes != null ? !emptyImageRes.equals(that.emptyImageRes) : that.emptyImageRes != null) {
			return false;
		}
		if (emptyTextData != null ? !emptyTextData.equals(that.emptyTextData) : that.emptyTextData != null) {
			return false;
		}
		if (emptyButtonData != null ? !emptyButtonData.equals(that.emptyButtonData) : that.emptyButtonData != null) {
			return false;
		}
		if ((clickListener == null) != (that.clickListener == null)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11006);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		// This mirrors equals field by field: value hashes for the image and both strings, 1 or 0
		// for each listener, and a null image adds 0. Changing the image, text or button after
		// addTo therefore changes the hash the debug validation compares.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (emptyImageRes != null ? emptyImageRes.hashCode() : 0);
		result = 31 * result + (emptyTextData != null ? emptyTextData.hashCode() : 0);
		result = 31 * result + (emptyButtonData != null ? emptyButtonData.hashCode() : 0);
		result = 31 * result + (clickListener != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11007);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Each attribute is listed, with the click listener shown through its own toString (the
		// wrapper, when one is set), and the base toString is appended at the end.
		return "EmptyViewModel_{"
				+ "emptyImage_Integer=" + emptyImageRes
				+ ", emptyText_StringAttributeData=" + emptyTextData
				+ ", emptyButton_StringAttributeData=" + emptyButtonData
				+ ", click_OnClickListener=" + clickListener
				+ "}"
				+ super.toString();
	}
}
