/*
 * Describes one full-width title row of the game list as an Epoxy model. Chained setters store a
 * layout value, a title, a detail line and a click listener, and bind later pushes them into a
 * GameListTitleView. Nearly every method first passes its arguments to Robust's PatchProxy; when
 * the proxy reports the call as supported, the method returns the proxy's result and the body
 * below is skipped. addTo records the model's state, and the pre-bind and post-bind hooks check
 * that the attributes folded into hashCode have not changed since then. So every setter has to run
 * before the model is added to a controller.
 */
package com.bytedance.minddance.android.game.view.gamelist;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.selrirex.android.er.game.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for the title row of the game list. Its builder-style setters (difficulty, name,
 * description, ...) send each value to one of its own attributes.
 */
public class GameListTitleViewModel
        extends EpoxyModel<GameListTitleView>
        implements GeneratedModel<GameListTitleView> {

    /**
     * Static, so one redirect object is shared by all instances of this model and handed to each
     * PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional callbacks for bind, unbind and visibility events. equals and hashCode only look at
     * whether each one is null, never at which listener it is.
     */
    private OnModelBoundListener<GameListTitleViewModel, GameListTitleView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GameListTitleViewModel, GameListTitleView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GameListTitleViewModel, GameListTitleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GameListTitleViewModel, GameListTitleView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which attributes a setter has touched: bit 0 for layoutParams, 2 for title, 3 for
     * detail and 4 for click.
     */
    private final BitSet assignedAttributes = new BitSet(5);
    /**
     * Passed to GameListTitleView.setLayoutParams(int) on bind. It stays 0 until setLayoutParams
     * or setDifficulty writes it.
     */
    private int layoutParams_Int = 0;
    /**
     * Handed to view.applyConfig on every full bind, null included, and compared with equals both
     * in the diffing bind and in equality.
     */
    @Nullable private GameItemConfig config_GameItemConfig = null;
    /**
     * Title and detail are kept as StringAttributeData, so they become text only at bind time,
     * through the view's Context.
     */
    private StringAttributeData title_StringAttributeData;
    private StringAttributeData detail_StringAttributeData;
    /**
     * Compared only by whether it is null, in equals, hashCode and the diffing bind.
     */
    @Nullable private View.OnClickListener click_OnClickListener;

    /**
     * Difficulty has no field of its own: the number goes into layoutParams_Int, so
     * setDifficulty(3) makes bind call view.setLayoutParams(3).
     */
    public GameListTitleViewModel setDifficulty(int difficulty) {
        return setLayoutParams(difficulty);
    }

    public GameListTitleViewModel setClickListener(@Nullable View.OnClickListener listener) {
        return setClick(listener);
    }

    /**
     * Name becomes the title. Both setDescription and setSubtitle write the detail, so whichever
     * runs last wins.
     */
    public GameListTitleViewModel setName(@androidx.annotation.Nullable CharSequence name) {
        return setTitle(name);
    }

    public GameListTitleViewModel setDescription(@androidx.annotation.Nullable CharSequence description) {
        return setDetail(description);
    }

    public GameListTitleViewModel setSubtitle(@androidx.annotation.Nullable CharSequence subtitle) {
        // The row has one line under its title, so the subtitle is shown there as the detail.
        return setDetail(subtitle);
    }

    /**
     * Creating both StringAttributeData objects here keeps them non-null, so bind can call
     * toString on them even if setTitle or setDetail never ran. Their text simply starts as null.
     */
    public GameListTitleViewModel() {
        title_StringAttributeData = new StringAttributeData((CharSequence) null);
        detail_StringAttributeData = new StringAttributeData((CharSequence) null);
        click_OnClickListener = null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // A supported result means the redirect handled addTo, so neither the registration nor the
        // state recording below takes place.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 5853).isSupported) {
            return;
        }
        // super.addTo registers the model with the controller. addWithDebugValidation then records
        // its state, which the later validateStateHasNotChangedSinceAdded calls compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, GameListTitleView view, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, view, new Integer(position)}, this, changeQuickRedirect, false, 5854).isSupported) {
            return;
        }
        // If a setter ran after addTo, the current state no longer matches the recorded one, and
        // the check reports this message with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(GameListTitleView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5855).isSupported) {
            return;
        }
        // After super.bind, every attribute is written unconditionally, with the two texts
        // resolved against the view's Context.
        super.bind(view);
        view.setLayoutParams(this.layoutParams_Int);
        view.setDetail(this.detail_StringAttributeData.toString(view.getContext()));
        view.setClick(this.click_OnClickListener);
        view.setTitle(this.title_StringAttributeData.toString(view.getContext()));
        // Called even when the config is null, so the view always receives the model's current
        // value.
        view.applyConfig(this.config_GameItemConfig);
    }

    @Override
    public void bind(GameListTitleView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, changeQuickRedirect, false, 5856).isSupported) {
            return;
        }
        // Without a previous model of this class there is nothing to diff against, so the full
        // bind writes every attribute.
        if (!(previouslyBoundModel instanceof GameListTitleViewModel)) {
            bind(view);
            return;
        }
        GameListTitleViewModel that = (GameListTitleViewModel) previouslyBoundModel;
        super.bind(view);
        // Each attribute is written only when it differs from the previous model. For example, a
        // previous layoutParams of 1 and a new one of 2 calls setLayoutParams(2), while an
        // unchanged title skips setTitle.
        if ((this.layoutParams_Int != that.layoutParams_Int)) {
            view.setLayoutParams(this.layoutParams_Int);
        }
        // The null checks mirror equals. The text objects here are never reassigned after the
        // constructor, so the equals branch is the one taken.
        if (this.detail_StringAttributeData != null ? !this.detail_StringAttributeData.equals(that.detail_StringAttributeData) : that.detail_StringAttributeData != null) {
            view.setDetail(this.detail_StringAttributeData.toString(view.getContext()));
        }
        // Listeners are compared by presence only, matching equals and hashCode. The listener is
        // re-set only when one model has one and the other has none.
        if ((this.click_OnClickListener == null) != (that.click_OnClickListener == null)) {
            view.setClick(this.click_OnClickListener);
        }
        if (this.title_StringAttributeData != null ? !this.title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
            view.setTitle(this.title_StringAttributeData.toString(view.getContext()));
        }
        // A config change in either direction triggers applyConfig, including a change from a
        // config back to null.
        if (this.config_GameItemConfig != null ? !this.config_GameItemConfig.equals(that.config_GameItemConfig) : that.config_GameItemConfig != null) {
            view.applyConfig(this.config_GameItemConfig);
        }
    }

    @Override
    public void handlePostBind(GameListTitleView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 5857).isSupported) {
            return;
        }
        // The bound listener runs before the second check, so a change it makes to the model
        // during the callback is reported as well.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GameListTitleView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5859).isSupported) {
            return;
        }
        // After the unbound listener runs, the view's click listener is cleared, so a recycled
        // view stops calling this model's listener.
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setClick((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GameListTitleView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false, 5861).isSupported) {
            return;
        }
        // The model's listener sees the new state before the base class handles it in super.
        // onVisibilityChanged below uses the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GameListTitleView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false, 5863).isSupported) {
            return;
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Setters share one pattern: mark the attribute's bit, call onMutation so Epoxy's debug
     * validation can catch a change to a model already added to a controller, store the value, and
     * return this for chaining.
     */
    public GameListTitleViewModel setLayoutParams(int layoutParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutParams)}, this, changeQuickRedirect, false, 5865);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        assignedAttributes.set(0);
        onMutation();
        this.layoutParams_Int = layoutParams;
        return this;
    }

    /**
     * Unlike setLayoutParams and setClick, onMutation runs before the bit is set. The text goes
     * into the existing StringAttributeData rather than a new object.
     */
    public GameListTitleViewModel setTitle(@androidx.annotation.Nullable CharSequence title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5868);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        onMutation();
        assignedAttributes.set(2);
        title_StringAttributeData.setValue(title);
        return this;
    }

    public GameListTitleViewModel setDetail(@androidx.annotation.Nullable CharSequence detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 5873);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        onMutation();
        assignedAttributes.set(3);
        detail_StringAttributeData.setValue(detail);
        return this;
    }

    /**
     * The listener is stored as given; only its presence takes part in equality, hashing and
     * diffing.
     */
    public GameListTitleViewModel setClick(@Nullable View.OnClickListener clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 5878);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        assignedAttributes.set(4);
        onMutation();
        this.click_OnClickListener = clickListener;
        return this;
    }

    /**
     * The id overloads forward to EpoxyModel.id and return this typed as GameListTitleViewModel,
     * so a chain can go on with this class's setters.
     */
    @Override
    public GameListTitleViewModel id(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 5879);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public GameListTitleViewModel id(@androidx.annotation.Nullable Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 5880);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        super.id(ids);
        return this;
    }

    @Override
    public GameListTitleViewModel id(@androidx.annotation.Nullable CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 5882);
        if (proxyResult.isSupported) {
            return (GameListTitleViewModel) proxyResult.result;
        }
        super.id(key);
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Unlike most methods here, it has no PatchProxy check and always returns this layout.
        return R.layout.er_game_game_list_title_view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole count makes the row span the full width: with 4 columns it takes all
        // 4, whatever its position or the item count.
        return totalSpanCount;
    }

    /**
     * Epoxy's diffing treats equal models as unchanged, so this compares every attribute that bind
     * writes. Listeners count only by presence.
     */
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5891);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        if (!(o instanceof GameListTitleViewModel)) return false;
        if (!super.equals(o)) return false;

        GameListTitleViewModel that = (GameListTitleViewModel) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (layoutParams_Int != that.layoutParams_Int) return false;
        if (config_GameItemConfig != null ? !config_GameItemConfig.equals(that.config_GameItemConfig) : that.config_GameItemConfig != null)
            return false;
        if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)
            return false;
        if (detail_StringAttributeData != null ? !detail_StringAttributeData.equals(that.detail_StringAttributeData) : that.detail_StringAttributeData != null)
            return false;
        return (click_OnClickListener == null) == (that.click_OnClickListener == null);
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5892);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Starts from EpoxyModel's hash and folds in each part as result = 31 * result + part,
        // with int overflow wrapping. Listeners add only 1 or 0, so swapping one non-null listener
        // for another leaves the hash unchanged.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + layoutParams_Int;
        result = 31 * result + (config_GameItemConfig != null ? config_GameItemConfig.hashCode() : 0);
        result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (detail_StringAttributeData != null ? detail_StringAttributeData.hashCode() : 0);
        result = 31 * result + (click_OnClickListener != null ? 1 : 0);
        return result;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5893);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists each stored attribute, then appends EpoxyModel's own toString.
        return "GameListTitleViewModel_{" +
                "layoutParams_Int=" + layoutParams_Int +
                ", config_GameItemConfig=" + config_GameItemConfig +
                ", title_StringAttributeData=" + title_StringAttributeData +
                ", detail_StringAttributeData=" + detail_StringAttributeData +
                ", click_OnClickListener=" + click_OnClickListener +
                "}" + super.toString();
    }
}
