/*
 * A RecyclerView adapter base that lays out one flat position list: an optional header row, the
 * data items held in an ItemList, an optional footer row, and a trailing load-more status row.
 * getItemViewType maps positions to fixed negative view types or to registry types, and
 * onCreateDefViewHolder and bindViewHolder dispatch on those values. Data arrives through an
 * ItemsRequester. startLoadMore asks for a refresh that refreshCallback uses to replace the list,
 * while preloadIfNeeded, run on each bind near the end, asks for the next page that
 * loadMoreCallback appends. Both callbacks hop to the main thread and clear the shared
 * loadingInProgress guard, and a data observer re-decides the load-more row after each full data
 * change. Most methods first ask PatchProxy whether to handle the call, and they return early, or
 * return its result, when it is supported.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate;
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter;
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder;
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem;
import com.bytedance.minddance.android.ui.widget.allfeed.ItemViewTypeRegistry;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.animation.AlphaInAnimation;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.animation.BaseAnimation;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.config.LoadStatusConfig;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ItemList;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsListener;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.RefreshController;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.SwipeRefreshController;
import com.selrirex.android.er.all.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.dallaren.android.log.LogDelegator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class BaseQuickAdapter<T extends ListItem, K extends BaseQuickViewHolder<T>> extends
    BaseFeedAdapter {

	/**
	 * Static redirect handed to the PatchProxy.proxy guards of this class; each anonymous class
	 * below declares its own.
	 */
	public static ChangeQuickRedirect changeRedirect;

  /**
   * Passes the status straight to the load-more config as its extra id; no notify call follows, so
   * the row shows it only on its next bind.
   */
  public void setLoadMoreStatus(int status){
		// When PatchProxy reports the call as supported, the body is skipped; the same guard opens
		// most methods below.
		if(PatchProxy.proxy(new Object[]{status},this,changeRedirect,false,11396).isSupported){
			return;
		}
  	loadMoreView.setExtraId(status);
  }


  /******************************************************************************/

  private boolean spanFullHeader = false;
  /**
   * Read by the grid span lookup: when the matching flag is true, the header or footer row takes 1
   * span instead of the full span count.
   */
  private boolean spanFullFooter = false;

  /******************************************************************************/

  @Retention(RetentionPolicy.SOURCE)
  public @interface AnimationType {

  }

  /**
   * Log tag used when reflective holder creation fails.
   */
  protected static final String TAG = "BaseQuickAdapter";

  /**
   * Bound to the main looper; loader callbacks post through it, so list changes and notify calls
   * run on the UI thread whichever thread the requester answers on.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());



  /******************************************************************************/

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * Re-captured from the parent on every onCreateDefViewHolder call; inflateView uses inflater, so
   * it only works after at least one holder was created.
   */
  protected Context context;

  private int viewType;
  protected LayoutInflater inflater;

  /**
   * Read only by triggerLoadMore, which calls the OnLoadMoreListener only while the header is
   * enabled and the footer is not.
   */
  private boolean headerEnabled;
  private boolean footerEnabled;



  /**
   * Set in onAttachedToRecyclerView and null before that; preloadIfNeeded checks it before
   * posting.
   */
  protected RecyclerView recyclerView;

  /******************************************************************************/

  private OnLoadMoreListener loadMoreListener;

  /**
   * Holds the value last passed to setHeaderEnabled; the data observer uses it as the row's
   * visibility when data exists and loadMoreEnabledFlag is true.
   */
  boolean loadMoreEnabled = true;
  private boolean loadMoreAlwaysVisible = true;

  /**
   * Must be true for preloadIfNeeded to request a page; reloadLoadMore and taps on the load-more
   * row set it, and restoreLoadMoreItem copies loadMoreEnabledFlag into it when loadMoreFlagA is
   * set.
   */
  boolean loadingFlag = true;
  /**
   * Decides whether restoreLoadMoreItem copies loadMoreEnabledFlag into loadingFlag.
   */
  boolean loadMoreFlagA = false;
  /**
   * Whether the load-more row is logically in the list; getLoadMoreCount returns 0 while it is
   * false, so getItemCount and every row position depend on it.
   */
  boolean loadMoreShown = false;
  /**
   * Single in-flight guard shared by refresh and page loads: set before a request and cleared in
   * every callback, so a second request is refused until the first answers.
   */
  boolean loadingInProgress = false;

  /**
   * Built by the subclass through createLoadMoreView while fields are initialized, which is before
   * the subclass's own fields and constructor body have run, so that override must not rely on
   * subclass state.
   */
  LoadStatusConfig loadMoreView = createLoadMoreView();

  /**
   * A tap on the load-more row in mode 4 retries only while this is true.
   */
  private boolean loadMoreCancelled = false;
  /**
   * When true, attaching to a RecyclerView starts a refresh request at once.
   */
  private boolean autoLoadOnAttach = true;
  /**
   * Set by setLoadMoreEnabled; when false, the observer hides the load-more row and each loaded
   * page removes it.
   */
  boolean loadMoreEnabledFlag = true;


  public boolean isHeaderEnabled() {
    return headerEnabled;
}

  /******************************************************************************/

  // **** Animation ****

	private boolean animateOnlyFirstTime = true;
	/**
	 * Item entry animations run only while this is true; it starts false.
	 */
	private boolean animationEnabled      = false;
	private Interpolator interpolator = new LinearInterpolator();
	private int animationDuration     = 300;
	/**
	 * Highest layout position animated so far; with animateOnlyFirstTime, positions at or below it
	 * are not animated again, and setNewData resets it to -1 so a new list animates from the top.
	 */
	private int lastAnimatedPosition  = -1;

	private BaseAnimation itemAnimator;
	/**
	 * Used by animateItem whenever itemAnimator is null.
	 */
	private BaseAnimation defaultItemAnimator = new AlphaInAnimation();

  /**
   * Toast text resolved once per adapter from the application; shown when a refresh or a page load
   * reports empty.
   */
  String loadFailedToast = AppConfigDelegate.INSTANCE.getApplication().getString(R.string.er_all_feed_public_list_load_failed_toast);

  /******************************************************************************/

  // **** Observer ****
  private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
    public static ChangeQuickRedirect changeRedirect;
    // RecyclerView calls onChanged for notifyDataSetChanged, not for range notifications. It stops
    // any running refresh, re-applies loadMoreAlwaysVisible to the controller, and then shows the
    // load-more row only when data exists, loadMoreEnabledFlag is on and loadMoreEnabled is true.
    @Override
    public void onChanged() {
     if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11401).isSupported){
       return;
     }
      super.onChanged();
      notifyLoadMoreVisibility(loadMoreAlwaysVisible);
      boolean shouldEnableLoad = false;
      // Both the empty check and the zero-size check lead to false; after clearData, for example,
      // the row is hidden.
      if(dataList.isEmpty()){
        shouldEnableLoad = false;
      }else if(dataList.getSize() == 0 || !loadMoreEnabledFlag){
        shouldEnableLoad = false;
      }else {
        shouldEnableLoad = loadMoreEnabled;
      }
      // updateLoadMore compares this with loadMoreShown and issues an insert or remove
      // notification only when the value changes.
      updateLoadMore(shouldEnableLoad);
    }
  };

  // **** Load more ****
  protected ItemList<T> dataList = new ItemList<>();

  // states
  private int loadMoreOffset = 1; // only load if position <= loadMoreOffset

  /**
   * Re-arms loadingFlag on the main thread and rebinds adapter position dataList.getSize(); with
   * no header or footer that is the load-more row, so 20 items gives position 20.
   */
  public void reloadLoadMore() {
    if(PatchProxy.proxy(new Object[]{},this, changeRedirect, false,11311).isSupported){
      return;
    }
    mainHandler.post(new Runnable() {
      public static ChangeQuickRedirect changeRedirect;
      @Override
      public void run() {
        if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11422).isSupported){
          return;
        }
        loadingFlag = true;
        notifyItemChanged(dataList.getSize());
      }
    });
  }

  public boolean isLoadingInProgress() {
    return loadingInProgress;
  }

  /**
   * Receives next-page results requested by preloadIfNeeded.
   */
  private ItemsListener<T> loadMoreCallback = new ItemsListener<T>() {

    public static ChangeQuickRedirect changeRedirect;

    // All work is posted to the main thread. There it stops the controller spinner, clears the
    // in-flight guard, appends the page, and puts the row back in mode 1; if loadMoreEnabledFlag
    // is off, it then removes the row while keeping it visible.
    @Override
    public void onItemsLoaded(final List<T> items) {
      if(PatchProxy.proxy(new Object[]{items},this,changeRedirect,false,11408).isSupported){
        return;
      }
      mainHandler.post(new Runnable() {
        public static ChangeQuickRedirect changeRedirect;
        @Override
        public void run() {
           if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11413).isSupported){
             return;
           }
          loadMoreController.setRefreshing(false);
          loadingInProgress = false;
          // addItems notifies its range insert first, so the row position that restoreLoadMoreItem
          // rebinds already counts the new items.
          addItems(items);
          restoreLoadMoreItem();
          if (!loadMoreEnabledFlag) {
            removeLoadMore(true);
          }
        }
      });
    }

    @Override
    public void onEmpty() {
      if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 11409).isSupported) {
        return;
      }
      mainHandler.post(new Runnable() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 11414).isSupported) {
            return;
          }
          loadMoreController.setRefreshing(false);
          loadingInProgress = false;
          restoreLoadMoreItem();
          // Replaces the mode 1 that restoreLoadMoreItem has just set.
          loadMoreView.setMode(3);
          ErUiHelperDelegate.INSTANCE.showMindToast(loadFailedToast);
        }
      });
    }

    // Shows the load more item again in its default mode after a page request finished
    final void restoreLoadMoreItem() {
      if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 11411).isSupported) {
        return;
      }
      // Does nothing when the row is not counted, for example when data is empty or loadMoreShown
      // is false.
      if (getLoadMoreCount() != 0) {
        loadingInProgress = false;
        loadMoreShown = true;
        if (loadMoreFlagA) {
          loadingFlag = loadMoreEnabledFlag;
        }
        loadMoreView.setMode(1);
        notifyItemChanged(getLoadMorePosition());
      }
    }
  };

  /******************************************************************************/

  private ItemsListener<T> pendingCallback = null;

  // **** Refresh ****

  private ItemsListener<T> refreshCallback = new ItemsListener<T>() {
    public static ChangeQuickRedirect changeRedirect;
    // Replaces all data through setNewData on the main thread; its full notify lets the observer
    // recompute the load-more row.
    @Override
    public void onItemsLoaded(final List<T> items) {
      if (PatchProxy.proxy(new Object[]{items}, this, changeRedirect, false, 11416).isSupported)
        return;
      mainHandler.post(new Runnable() {
        public static ChangeQuickRedirect changeRedirect;
        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 11419).isSupported)
            return;
          loadMoreController.setRefreshing(false);
          loadingInProgress = false;
          setNewData(items);
        }
      });
    }

    @Override
    public void onEmpty() {
      if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 11417).isSupported) {
        return;
      }
      mainHandler.post(new Runnable() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 11420).isSupported) {
            return;
          }
          loadMoreController.setRefreshing(false);
          loadingInProgress = false;
          if (dataList.getSize() <= 0) {
            notifyLoadMoreVisibility(false);
          }
          ErUiHelperDelegate.INSTANCE.showMindToast(loadFailedToast);
        }
      });
    }
  };

  /******************************************************************************/

  private ItemsRequester<T> refreshRequester;
  /**
   * Built during field initialization through the overridable createLoadMoreController and
   * attached to the RecyclerView in onAttachedToRecyclerView.
   */
  RefreshController loadMoreController = createLoadMoreController();
  /******************************************************************************/

  private OnItemLongClickListener longClickListener;
  private OnItemClickListener clickListener;

  /**
   * preloadIfNeeded fires only for positions within this many of getItemCount; with 20 items plus
   * the row (21 positions) and a value of 1, only a bind at position 20 or later triggers it.
   */
  protected int preloadCount = 1; // 预加载的item个数

  /******************************************************************************/

  // **** Header/Footer ****
  private LinearLayout footerLayout;
  private LinearLayout headerLayout;



  /******************************************************************************/


  public BaseQuickAdapter(Map factoryMap) {
    // The factory map goes to BaseFeedAdapter, whose createFeedViewHolder builds data-item holders
    // in the default branch of onCreateDefViewHolder.
    super(factoryMap);
  }

  public BaseQuickAdapter() {
    // Without factories the superclass gets an empty map.
    super(Collections.emptyMap());
  }

  /**
   * BaseFeedAdapter hooks are routed into this class's own dispatch so both entry points behave
   * alike.
   */
  @NotNull
  @Override
  public BaseFeedViewHolder createFeedViewHolder(@NotNull ViewGroup parent, int viewType) {
    return onCreateDefViewHolder(parent, viewType);
  }

  @Nullable
  @Override
  public FeedItem getItem(@IntRange(from = 0) int position) {
    // The position is passed through unchanged as a data index.
    return getDataItem(position);
  }

  @Override
  public void bindViewHolderWithPayloads(@NotNull BaseFeedViewHolder holder,
      @IntRange(from = 0) int position, @NotNull List payloads) {
    // The unchecked cast relies on every holder coming from onCreateDefViewHolder.
    bindViewHolder((K) holder, position, payloads);
  }

  @Override
  public void setItems(@NotNull List items) {

  }

  @Override
  public void handleViewAttached(@NotNull BaseFeedViewHolder holder) {
    onViewAttached((K) holder);
  }

  /**
   * Only the payload overload of onBindViewHolder is overridden here.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      @NonNull List payloads) {
    bindViewHolder((K) holder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return onCreateDefViewHolder(parent, viewType);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    onViewAttached((K) holder);
  }

  /**
   * Calls the OnLoadMoreListener only when the header is enabled, the footer is not, and the
   * position is at most loadMoreOffset (1); binding position 0 or 1 fires it, position 2 does not.
   */
  private void triggerLoadMore(int position){
    if(PatchProxy.proxy(new Object[]{position},this,changeRedirect,false,11306).isSupported){
      return;
    }
    if(isHeaderEnabled() && !isFooterEnabled() && position <= loadMoreOffset ){
      if(loadMoreListener != null){
        loadMoreListener.onLoadMore();
      }
    }
  }

  public boolean isFooterEnabled() {
    return footerEnabled;
  }

  /**
   * After base handling, header, footer and load-more rows get full span in staggered grids; every
   * other type, including -10004, goes through animateItem instead.
   */
  public void onViewAttached(K holder){
    if(PatchProxy.proxy(new Object[]{holder},this,changeRedirect,false,11341).isSupported){
      return;
    }
    super.handleViewAttached(holder);
    int viewType = holder.getItemViewType();
    // header, footer and load more items
    if(viewType == -10000||viewType == -10002 || viewType == -10001){
      setFullSpanIfStaggered(holder);
    }else {
      animateItem(holder);
    }

  }

  /**
   * Only StaggeredGridLayoutManager params are touched; for GridLayoutManager the span lookup
   * installed on attach does the same job.
   */
  public void setFullSpanIfStaggered(RecyclerView.ViewHolder viewHolder) {
    if(PatchProxy.proxy(new Object[]{viewHolder},this,changeRedirect,false,11342).isSupported){
      return;
    }
    if(viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
      StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
      layoutParams.setFullSpan(true);
    }

  }

  // **** Setters & getters ****

  public void setItemsRequester(ItemsRequester<T> refreshRequester) {
    // Must be set before startLoadMore or preloadIfNeeded run, including the auto load on attach,
    // since both call loadItems on it without a null check.
    this.refreshRequester = refreshRequester;
  }


  // **** Load more ****

  /**
   * 添加或解开锁 自动加载功能
   *
   * @param autoLoadMoreEnable true 为自动加载
   */
  public void setLoadMoreEnabled(boolean autoLoadMoreEnable) {
    // Issues no notify itself; the value is read by the data observer and after each loaded page.
    this.loadMoreEnabledFlag = autoLoadMoreEnable;
  }
  /**
   * Returns the number of load more items on the list
   *
   * @return 1 when the load more item is shown, otherwise 0
   */
  public int getLoadMoreCount() {
  	// Returns 1 only when loadMoreShown is true, the config does not report isVisibleAllowed, and
  	// data is non-empty; with 0 items it is always 0.
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{},this, changeRedirect,false,11307);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    if (!loadMoreShown)
      return 0;

    if (loadMoreView.isVisibleAllowed()) {
      return 0;
    }

    if (dataList.isEmpty()) {
      return 0;
    }

    return 1;


  }
  /**
   * @return the position in the list where the load more item exists
   */
  public int getLoadMorePosition() {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11308);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    // The slot right after header, data and footer: 1 header + 20 items + no footer gives 21. It
    // is computed even while the row is not counted.
    return getHeaderCount() + dataList.getSize() + getFooterCount();
  }

  /**
   * With true, the row is removed and the config is told to keep it visible; with false, mode 4 is
   * also set and the same position is rebound.
   */
  private void removeLoadMore(boolean keepVisibleOnScreen) {
    if(PatchProxy.proxy(new Object[]{new Byte(keepVisibleOnScreen ? (byte) 1 : (byte) 0)},this,changeRedirect,false,11309).isSupported){
      return;
    }
    if (getLoadMoreCount() == 0) {
      return;
    }
    // Cleared before notifyItemRemoved so getItemCount already leaves out the row when
    // RecyclerView checks it.
    loadMoreShown = false;
    loadMoreView.setKeepVisible(keepVisibleOnScreen);
    notifyItemRemoved(getLoadMorePosition());
    if (!keepVisibleOnScreen) {
      loadMoreView.setMode(4);
      notifyItemChanged(getLoadMorePosition());
    }
  }

  /**
   * Enables or disables the load more item.
   *
   * @param headerEnabled
   */
  public void setHeaderEnabled(boolean headerEnabled) {
    // Despite its name, the value is stored in loadMoreEnabled and drives the load-more row;
    // headerEnabled is not changed.
    if(PatchProxy.proxy(new Object[]{new Byte(headerEnabled ? (byte) 1 : (byte) 0)},this,changeRedirect,false,11312).isSupported){
      return;
    }
    this.loadMoreEnabled = headerEnabled;
    updateLoadMore(headerEnabled);
  }


  /**
   * Does nothing when the request equals loadMoreShown. To show the row, it sets mode 1 and turns
   * keep-visible off; the flag is set before getLoadMoreCount so the count already includes the
   * row, and the insert is notified only when that count is 1 (with no data there is no
   * notification). To hide it, it turns keep-visible on and notifies the removal.
   */
  private void updateLoadMore(boolean shouldEnableLoadMore) {
    if(PatchProxy.proxy(new Object[]{new Byte(shouldEnableLoadMore ? (byte) 1 : (byte) 0)},this,changeRedirect,false,11313).isSupported){
      return;
    }
    if (shouldEnableLoadMore == loadMoreShown) {
      // nothing changes
    } else {
      if (shouldEnableLoadMore) {
        // add load more
        loadMoreView.setKeepVisible(false);
        loadMoreView.setMode(1);
        loadMoreShown = true;
        if (getLoadMoreCount() != 0) {
          notifyItemInserted(getLoadMorePosition());
        }
      } else {
        // remove load more
        loadMoreView.setKeepVisible(true);
        notifyItemRemoved(getLoadMorePosition());
      }

    }
    // This final assignment records the hide case; the show branch has already set it.
    loadMoreShown = shouldEnableLoadMore;
  }

  /**
   * Enables or disables the refresh controller.
   * @param loadMoreAlwaysVisible
   */
  public void setLoadMoreAlwaysVisible(boolean loadMoreAlwaysVisible){
    if(PatchProxy.proxy(new Object[]{new Byte(loadMoreAlwaysVisible ? (byte) 1 : (byte) 0)},this,changeRedirect,false,11314).isSupported){
      return;
    }
    // Stored so the data observer re-applies it after each full change.
    this.loadMoreAlwaysVisible = loadMoreAlwaysVisible;
    notifyLoadMoreVisibility(loadMoreAlwaysVisible);
  }

  /**
   * Despite the name, this only stops a running refresh and enables or disables the controller; no
   * adapter notify is sent.
   */
  private void notifyLoadMoreVisibility(boolean alwaysVisible){
    if(PatchProxy.proxy(new Object[]{new Byte(alwaysVisible ? (byte) 1 : (byte) 0)},this,changeRedirect,false,11315).isSupported){
      return;
    }
    cancelLoadMore();
    loadMoreController.setEnabled(alwaysVisible);

  }

  private void cancelLoadMore(){
  if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11316).isSupported){
    return;
  }
    if(loadMoreController!=null&&loadMoreController.isRefreshing()){
      loadMoreController.setRefreshing(false);
    }
  }
  /**
   * Runs from a field initializer, so an override runs before subclass state exists; by default it
   * gives a SwipeRefreshController.
   */
  public RefreshController createLoadMoreController(){
    PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11318);
    if(result.isSupported){
      return (RefreshController) result.result;
    }
    return new SwipeRefreshController();

  }

  /**
   * Supplies the load-more row's layout id, its mode, its visibility rule and how it binds.
   */
  public abstract LoadStatusConfig createLoadMoreView();

  // **** Data manipulation ****

  public void setNewData(@Nullable List<T> data){
    // Replaces the items (a null list is passed on to ItemList.setItems), resets the animation
    // mark, and sends a full notify that triggers the observer.
    if(PatchProxy.proxy(new Object[]{data},this,changeRedirect,false,11319).isSupported){
      return;
    }
    dataList.setItems(data);
    lastAnimatedPosition = -1;
    notifyDataSetChanged();
  }

  /**
   * Add one item to dataList at the end, then notify so that the adapter can refresh the UI
   *
   * @param msg
   */
  public void addItem(@NonNull T msg) {
    if(PatchProxy.proxy(new Object[]{msg},this,changeRedirect,false,11321).isSupported){
      return;
    }
    dataList.addItem(msg);
    // The adapter position accounts for the header: with 1 header and a new size of 5, the insert
    // is at 5.
    notifyItemInserted(dataList.getSize() - 1 + getHeaderCount());
    checkDataCount(1);
  }

  /**
   * Add multiple items to dataList at the end, then notify.
   *
   * @param items
   */
  public void addItems(@NonNull Collection<? extends T> items){
    if(PatchProxy.proxy(new Object[]{items},this,changeRedirect,false,11327).isSupported){
      return;
    }
    dataList.addItems(items);
    // With 20 existing items, 10 added and 1 header, the range starts at 21 with count 10.
    notifyItemRangeInserted(
        dataList.getSize() - items.size() + getHeaderCount(),
        items.size());
    checkDataCount(items.size());
  }

  public void clearData() {
    if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11329).isSupported){
      return;
    }
    dataList.clear();
    notifyDataSetChanged();
  }

  /**
   * Sends a full notify only when the list size equals the count just added, that is when the list
   * was empty before: 0 to 10 after adding 10 notifies, 20 to 30 does not. The observer then
   * re-decides the load-more row.
   */
  private void checkDataCount(int itemCount){
    if(PatchProxy.proxy(new Object[]{itemCount},this,changeRedirect,false,11330).isSupported){
      return;
    }
    int size = dataList!=null? dataList.getSize() : 0;
    if (size == itemCount) {
      notifyDataSetChanged();
    }
  }

  /**
   * @return the items of the list
   */
  @NonNull
  public List<T> getData() {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11331);
  	if(result.isSupported){
  		return (List) result.result;
		}
    return dataList.getItems();
  }

  /**
   * get current item in index, or null when the index is out of the data range
   */
  @Nullable
  public T getDataItem(@IntRange(from = 0) int index) {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{index},this,changeRedirect,false,11332);
  	if(result.isSupported){
  		return (T) result.result;
		}
    // Only the upper bound is checked; negative indexes are excluded only by the IntRange
    // contract.
    if (index < dataList.getSize()) {
      return dataList.getItem(index);
    }
    return null;
  }

  // **** Various positions & items ****

  public int getHeaderCount() {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11333);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    // The header counts as one row when its layout exists and has at least one child; the footer
    // count works the same way.
    return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
  }

  public int getFooterCount() {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11334);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
  }

  @Override
  public long getItemId(int position) {
    // The id equals the position, so ids shift when items are inserted above.
    return position;
  }

  @Override
  public int getItemCount() {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11335);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    // For example, 1 header + 20 items + 0 footer + 1 load-more row gives 22.
    return getHeaderCount() + dataList.getSize() + getFooterCount() + getLoadMoreCount();
  }

  @Override
  public int getItemViewType(int position) {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{position},this,changeRedirect,false,11336);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    // Trace with 1 header, 20 items, no footer and the row shown: position 0 gives -10000,
    // positions 1 to 20 give the type of data index position-1, and position 21 gives -10001. Any
    // position past data and footer maps to load more.
    int numHeader = getHeaderCount();
    if(position < numHeader){
     return -10000; // header
    }
    int effectivePosition = position - numHeader;
    int numData = dataList.getSize();
    if(effectivePosition <numData){
      return getDataItemViewType(effectivePosition);

    }else{
      int effectiveFooterPosition = effectivePosition - numData;
      if(effectiveFooterPosition < getFooterCount()){
        return -10002; // footer
      }else {
        return -10001; // load more
      }
    }
  }

  public int getDataItemViewType(int position){
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{position},this,changeRedirect,false,11337);
  	if(result.isSupported){
  		return (Integer) result.result;
		}
    // The registry is consulted even for selectable items, whose type -10004 takes precedence.
    int registeredType = ItemViewTypeRegistry.INSTANCE.getViewType(dataList.getItem(position));
    return dataList.getItem(position).isSelectable()? -10004 : registeredType;
  }

  /**
   * Header and footer wrap the shared LinearLayouts, load more inflates the config layout, and
   * -10004 wraps an empty View. Every other type comes from the BaseFeedAdapter factories, and
   * only those holders get click listeners. Every holder receives this adapter.
   */
  public K onCreateDefViewHolder(ViewGroup parent, int viewType){
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,viewType},this,changeRedirect,false,11338);
  	if(result.isSupported){
  		return (K) result.result;
		}
    context = parent.getContext();
    inflater = LayoutInflater.from(context);
    this.viewType = viewType;

    K holder;
    switch (viewType) {
      case -10000: // header
        holder = createBaseViewHolder(headerLayout);
        break;

      case -10002: // footer
        holder = createBaseViewHolder(footerLayout);
        break;

      case -10001: // load more
        holder = createFooterViewHolder(parent);
        break;

      case -10004: // selectable option
        holder = createBaseViewHolder(new View(parent.getContext()));
        break;

      default:
        holder = (K)super.createFeedViewHolder(parent, viewType);
        addClickListeners(holder);
        break;

    }
    holder.setAdapter(this);
    return holder;

  }

  /**
   * A tap always sets loadingFlag; in mode 3 it retries, and in mode 4 it retries only when
   * loadMoreCancelled is set.
   */
  private K createFooterViewHolder(ViewGroup parent) {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{parent},this,changeRedirect,false,11339);
  	if(result.isSupported){
  		return (K) result.result;
		}
    K t = createBaseViewHolder(inflateView(loadMoreView.getLayoutId(), parent));
    t.itemView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeRedirect;
      @Override
      public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeRedirect,false,11423).isSupported){
          return;
        }
        loadingFlag = true;
        // mode 3: load failed
        if(loadMoreView.getMode() == 3){
          loadMoreNow();
        }
        // mode 4: reached the end
        if(loadMoreCancelled && loadMoreView.getMode() == 4){
          loadMoreNow();
        }
      }
    });
    return t;
  }

  /**
   * Makes no request itself: it puts the row back in mode 1 and rebinds it, and that bind runs
   * preloadIfNeeded, which requests a page if its other conditions hold. Mode 2 is left alone so
   * an active load is not requested twice.
   */
  public void loadMoreNow(){
  	if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11340).isSupported){
  		return;
		}
    // mode 2: loading
    if(loadMoreView.getMode() == 2){
      return;
    }
    loadMoreView.setMode(1);
    notifyItemChanged(getLoadMorePosition());
  }


  /******************************************************************************/

  // **** Animations ****

  private void animateItem(RecyclerView.ViewHolder viewHolder) {
    // With animateOnlyFirstTime (the default), only holders above lastAnimatedPosition animate, so
    // scrolling back up does not replay them: if the last is 7, attaching 5 does nothing, and
    // attaching 8 animates it and moves the mark to 8.
    if(PatchProxy.proxy(new Object[]{viewHolder},this,changeRedirect,false,11374).isSupported){
      return;
    }
    if(animationEnabled){
      if(!animateOnlyFirstTime || viewHolder.getLayoutPosition() > lastAnimatedPosition){
        BaseAnimation animation = itemAnimator == null? defaultItemAnimator:itemAnimator;
        Animator[] animators = animation.createAnimators(viewHolder.itemView);
        for (Animator animator : animators) {
          startAnimation(animator, viewHolder.getLayoutPosition());
        }
        lastAnimatedPosition = viewHolder.getLayoutPosition();
      }

    }
  }

  /**
   * Each animator from createAnimators is started on its own with animationDuration.
   */
  public void startAnimation(Animator animator, int layoutPosition) {
    if(PatchProxy.proxy(new Object[]{animator,layoutPosition},this,changeRedirect,false,11375).isSupported){
      return;
    }
    animator.setDuration(animationDuration).start();
    animator.setInterpolator(interpolator);
  }

  /**
   * -10004 is not included, so in grids selectable rows follow the wrapped span lookup like data
   * rows.
   */
  public boolean isFixedViewType(int viewType) {
    return viewType == -10000 || viewType == -10002 || viewType == -10001;
  }



  /******************************************************************************/

  // **** Helpers ****

  public View inflateView(@LayoutRes int viewResId, ViewGroup parent) {
  	// Uses the inflater captured in onCreateDefViewHolder; attachToRoot is false so RecyclerView
  	// attaches the view itself.
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{viewResId,parent},this,changeRedirect,false,11376);
  	if(result.isSupported){
  		return (View) result.result;
		}
    return this.inflater.inflate(viewResId, parent, false);
  }

  /**
   * Binds an item to its view holder
   *
   * @param viewHolder
   * @param item
   */
  public void convertItem(K viewHolder, T item, int position, List<Object> payLoads){
    // item can be null when getDataItem got an index past the data.
    if(PatchProxy.proxy(new Object[]{viewHolder, item, position, payLoads},this,changeRedirect,false,11378).isSupported){
      return;
    }
     viewHolder.bind(item, position, payLoads);
  }

  /**
   * Order: attach the controller, install a pull listener that refreshes unless a load is in
   * flight, optionally start a refresh, register the observer, then wrap the grid span lookup.
   * Callbacks post to mainHandler, so the resulting setNewData runs after the observer is
   * registered.
   */
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
  	if(PatchProxy.proxy(new Object[]{recyclerView},this,changeRedirect,false,11343).isSupported){
  		return;
		}
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
    loadMoreController.attach(recyclerView);

    loadMoreController.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      public static ChangeQuickRedirect changeRedirect;

      @Override
      public void onRefresh() {
          if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11424).isSupported){
            return;
          }
        if (!loadingInProgress) {
          startLoadMore();
        }
      }
    });
    if(autoLoadOnAttach) {
      startLoadMore();
    }
    registerAdapterDataObserver(dataObserver);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if(manager instanceof GridLayoutManager){
     final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
     final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
      // Wraps the lookup that the manager had at attach time, so data rows keep their existing
      // span sizes.
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        public static ChangeQuickRedirect changeRedirect;
        @Override
        public int getSpanSize(int position) {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{position},this,changeRedirect,false,11425);
          if(result.isSupported){
            return (Integer) result.result;
          }
          int viewType = getItemViewType(position);
          // Header or footer with its span-full flag takes 1 span; other fixed rows take the full
          // span count (3 with a span count of 3); everything else asks the original lookup.
          if(viewType == -10000 && isSpanFullHeader()){
            return 1;
          }else if(viewType == -10002 && isSpanFullFooter()){
            return 1;
          }
          return isFixedViewType(viewType)?gridLayoutManager.getSpanCount():spanSizeLookup.getSpanSize(position);
        }
      });
    }

  }

  public boolean isSpanFullHeader() {
    return spanFullHeader;
  }

  public boolean isSpanFullFooter() {
    return spanFullFooter;
  }

  @Override
  public  void onDetachedFromRecyclerView(RecyclerView recyclerView){
  	if(PatchProxy.proxy(new Object[]{recyclerView},this,changeRedirect,false,11344).isSupported){
  		return;
		}
    super.onDetachedFromRecyclerView(recyclerView);
    // Mirrors the registration in onAttachedToRecyclerView.
    unregisterAdapterDataObserver(dataObserver);
  }

  /**
   * Every bind, including header, footer and load-more rows, first runs triggerLoadMore and
   * preloadIfNeeded with the adapter position, so binding the last rows is what starts the next
   * page request. Header and footer bind nothing, the load-more row applies its config, and data
   * rows convert with the header count subtracted.
   */
  public void bindViewHolder(K holder, int position, List<Object> payloads){
  	if(PatchProxy.proxy(new Object[]{holder,position,payloads},this,changeRedirect,false,11345).isSupported){
  		return;
		}
    triggerLoadMore(position);
    preloadIfNeeded(position);
    int viewType = holder.getItemViewType();
    switch (viewType) {
      case -10000: // header

        break;
      case -10002: // footer
        break;
      case -10001: // load more
        loadMoreView.apply(holder);
        break;
      default:
        convertItem(holder, getDataItem(position - getHeaderCount()), position - getHeaderCount(), payloads);
        break;
    }

  }
  /**
   * Listeners are checked when the holder is created, so listeners set later do not reach holders
   * that already exist. The reported position is the layout position minus the header count, read
   * at click time.
   */
  private void addClickListeners(BaseQuickViewHolder holder) {
  	if(PatchProxy.proxy(new Object[]{holder},this,changeRedirect,false,11346).isSupported){
  		return;
		}
    if (holder == null) {
      return;
    }
    final View itemView = holder.itemView;
    if (itemView == null) {
      return;
    }
    if (getClickListener() != null) {
      itemView.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeRedirect;
        @Override
        public void onClick(View v) {
          if(PatchProxy.proxy(new Object[]{v},this,changeRedirect,false,11402).isSupported){
            return;
          }
          BaseQuickAdapter.this.onItemClick(v, holder.getLayoutPosition() - getHeaderCount());
        }
      });
    }
    if (getLongClickListener() != null) {
      itemView.setOnLongClickListener(new View.OnLongClickListener() {
        public static ChangeQuickRedirect changeRedirect;
        @Override
        public boolean onLongClick(View v) {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{v},this, changeRedirect, false, 11403);
          if(result.isSupported){
            return (Boolean) result.result;
          }
          return BaseQuickAdapter.this.onItemLongClick(v, holder.getLayoutPosition() - getHeaderCount());
        }
      });
    }
  }

  /**
   * Reached only through the listener installed when clickListener was non-null at holder
   * creation.
   */
  public void onItemClick(View v, int position) {
  	if(PatchProxy.proxy(new Object[]{v,position},this,changeRedirect,false,11347).isSupported){
  		return;
		}
    getClickListener().onItemClick(this, v, position);
  }

  public boolean onItemLongClick(View v, int position) {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{v,position},this,changeRedirect,false,11348);
  	if(result.isSupported){
  		return (Boolean) result.result;
		}
    return getLongClickListener().onItemLongClick(this, v, position);
  }

  /**
   * Walks from the runtime class up through its superclasses and checks each direct generic
   * superclass for a BaseQuickViewHolder type argument; a class extending BaseQuickAdapter<Item,
   * MyHolder> yields MyHolder on the first step. It falls back to a plain BaseQuickViewHolder when
   * none is found or reflection returns null.
   */
  public  K createBaseViewHolder(View view){
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{view},this,changeRedirect,false,11349);
  	if(result.isSupported){
  		return (K) result.result;
		}
    Class temp = getClass();
    Class holderClass = null;
    while(holderClass==null&&temp!=null){
      holderClass = getViewHolderClass(temp);
      temp = temp.getSuperclass();
    }
    K k;
    if(holderClass == null){
      k = (K) new BaseQuickViewHolder<>(view);
    }else{
      k = createViewHolderByClass(holderClass, view);
    }
    return k == null ?(K)new BaseQuickViewHolder<>(view) : k;

  }
  private K createViewHolderByClass(Class holderClass, View view) {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{holderClass,view},this,changeRedirect,false,11350);
  	if(result.isSupported){
  		return (K) result.result;
		}
    try {
      Constructor constructor;
      // A non-static inner holder class takes the outer instance as its first constructor
      // argument. The lookup uses the holder's declaring class when this adapter is an instance of
      // it; otherwise no constructor is found, it logs, and yields null.
      if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())
          && holderClass.getDeclaringClass().isInstance(this)) {
        constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
        constructor.setAccessible(true);
        return (K) constructor.newInstance(this, view);
      } else {
        constructor = holderClass.getDeclaredConstructor(View.class);
        constructor.setAccessible(true);
        return (K) constructor.newInstance(view);
      }
    } catch (NoSuchMethodException e) {
      // All four failures are logged and fall through to null, which createBaseViewHolder replaces
      // with a plain holder.
      LogDelegator.INSTANCE.w(TAG, "Exception" + e);
    } catch (IllegalAccessException e) {
      LogDelegator.INSTANCE.w(TAG, "Exception" + e);
    } catch (InstantiationException e) {
      LogDelegator.INSTANCE.w(TAG, "Exception" + e);
    } catch (InvocationTargetException e) {
      LogDelegator.INSTANCE.w(TAG, "Exception" + e);
    }

    return null;
  }

  private Class getViewHolderClass(Class adapterClass) {
  	PatchProxyResult result = PatchProxy.proxy(new Object[]{adapterClass},this,changeRedirect,false,11351);
  	if(result.isSupported){
  		return (Class) result.result;
		}
    // Only the direct generic superclass of adapterClass is inspected; the caller's loop handles climbing. A
    // parameterized argument such as SomeHolder<Item> yields its raw class.
    Type type = adapterClass.getGenericSuperclass();
    if(type instanceof ParameterizedType){
      Type[] types = ((ParameterizedType)type).getActualTypeArguments();
      // The first argument that is a holder type wins, in declaration order.
      for (Type type1 : types) {
        if(type1 instanceof Class){
          if(BaseQuickViewHolder.class.isAssignableFrom((Class) type1)){
            return ((Class) type1);
          }
        }else if(type1 instanceof ParameterizedType){
          Type rawType = ((ParameterizedType)type1).getRawType();
          if(rawType instanceof Class && BaseQuickViewHolder.class.isAssignableFrom((Class)rawType)){
            return (Class)rawType;
          }
        }
      }

    }
    return null;
  }
  /**
   * Same as startLoadMore: a refresh from the first index.
   */
  public void refresh(){
  	if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11370).isSupported){
  		return;
		}
    startLoadMore();
  }
  // **** refreshing ****

  public void startLoadMore() {
  	if(PatchProxy.proxy(new Object[]{},this,changeRedirect,false,11371).isSupported){
  		return;
		}
    // Asks for data from dataList.getFirstIndex() with refreshCallback and is ignored while any
    // request is in flight; pendingCallback records which listener was used last.
    if (!loadingInProgress) {
      loadingInProgress = true;
      pendingCallback = refreshCallback;
      refreshRequester.loadItems(dataList.getFirstIndex(), refreshCallback);
    }
  }

  // **** Load more ****
  public void preloadIfNeeded(int position){
  	if(PatchProxy.proxy(new Object[]{position},this,changeRedirect,false,11373).isSupported){
  		return;
		}
  	// Requests a page only if the row is counted, the position is within preloadCount of the end,
  	// the mode is 1, loadingFlag is true, nothing is in flight and loadMoreShown is true.
  	if(getLoadMoreCount() == 0){
  		return;
		}
		// With 22 positions and preloadCount 1, positions below 21 return here.
		if(position < getItemCount() - preloadCount){
  		return;
		}
    if (loadMoreView.getMode() != 1){
      // not default preload
    } else if (!loadingFlag){
      // already loading
    } else if (loadingInProgress){
      // already loading or requesting
    } else if (!loadMoreShown) {
      // reached the end of content
    } else {
      // trigger preload
      loadingInProgress = true;
      loadMoreView.setMode(2);
      if (getRecyclerView() != null) {
        getRecyclerView().post(new Runnable() {
          public static ChangeQuickRedirect changeRedirect;
          @Override
          public void run() {
            if(PatchProxy.proxy(new Object[]{},this, changeRedirect, false, 11405).isSupported){
              return;
            }
            pendingCallback = loadMoreCallback;
            // Next pages are requested from the last index of the current data.
            refreshRequester.loadItems(dataList.getLastIndex(), loadMoreCallback);
          }
        });
      } else {
        pendingCallback = loadMoreCallback;
        refreshRequester.loadItems(dataList.getLastIndex(), loadMoreCallback);
      }
    }

  }

  /******************************************************************************/

  public final OnItemLongClickListener getLongClickListener() {
    return longClickListener;
  }


  public final OnItemClickListener getClickListener() {
    return clickListener;
  }

  /**
   * position is a data index: the layout position minus the header count.
   */
  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
  }
  /**
   * Invoked only from triggerLoadMore, which only checks for a null listener before calling it.
   */
  public interface OnLoadMoreListener {
    void onLoadMore();
  }


}
