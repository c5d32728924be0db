// Synthetic view accessors for layout er_mall_activity_good_detail (what kotlin-android-extensions generates).
@file:JvmName("ErMallActivityGoodDetailKt")

package kotlinx.android.synthetic.main.er_mall_activity_good_detail

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Each id gets three accessors, for an Activity, a Fragment and a View; each read calls
 * findViewById again and nothing is cached, so keep the result in a local for repeated use such as
 * inside a scroll listener.
 */
val Activity.mall_nsv_activity_good_detail_sub_root: androidx.core.widget.NestedScrollView get() = findViewById(R.id.mall_nsv_activity_good_detail_sub_root)
/**
 * The Fragment form goes through view!!, which throws NullPointerException if the fragment's view
 * is null, that is before onCreateView returns or after onDestroyView.
 */
val Fragment.mall_nsv_activity_good_detail_sub_root: androidx.core.widget.NestedScrollView get() = view!!.findViewById(R.id.mall_nsv_activity_good_detail_sub_root)
/**
 * The View form searches only the receiver and its descendants, so the receiver must contain this
 * layout's tree.
 */
val View.mall_nsv_activity_good_detail_sub_root: androidx.core.widget.NestedScrollView get() = findViewById(R.id.mall_nsv_activity_good_detail_sub_root)
/**
 * Declared as RelativeLayout; the found view is cast to that type, so a read throws
 * ClassCastException when the layout holds another class under this id.
 */
val Activity.mall_cyt_activity_good_detail_banner_root: android.widget.RelativeLayout get() = findViewById(R.id.mall_cyt_activity_good_detail_banner_root)
/**
 * Every Fragment form in this file shares that view!! rule, so all of them fail the same way while
 * the fragment's view is absent.
 */
val Fragment.mall_cyt_activity_good_detail_banner_root: android.widget.RelativeLayout get() = view!!.findViewById(R.id.mall_cyt_activity_good_detail_banner_root)
val View.mall_cyt_activity_good_detail_banner_root: android.widget.RelativeLayout get() = findViewById(R.id.mall_cyt_activity_good_detail_banner_root)
/**
 * The banner is a BannerView from the home.view package; the layout must inflate that class under
 * this id.
 */
val Activity.mall_banner_activity_good_detail_banner: com.bytedance.minddance.android.home.view.BannerView get() = findViewById(R.id.mall_banner_activity_good_detail_banner)
val Fragment.mall_banner_activity_good_detail_banner: com.bytedance.minddance.android.home.view.BannerView get() = view!!.findViewById(R.id.mall_banner_activity_good_detail_banner)
val View.mall_banner_activity_good_detail_banner: com.bytedance.minddance.android.home.view.BannerView get() = findViewById(R.id.mall_banner_activity_good_detail_banner)
/**
 * The text and detail ids both map to AppCompatTextView, so they differ only by id; swapping the
 * ids swaps which view receives which text.
 */
val Activity.mall_tv_activity_good_detail_text: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.mall_tv_activity_good_detail_text)
val Fragment.mall_tv_activity_good_detail_text: androidx.appcompat.widget.AppCompatTextView get() = view!!.findViewById(R.id.mall_tv_activity_good_detail_text)
val View.mall_tv_activity_good_detail_text: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.mall_tv_activity_good_detail_text)
val Activity.mall_tv_activity_good_detail_detail: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.mall_tv_activity_good_detail_detail)
val Fragment.mall_tv_activity_good_detail_detail: androidx.appcompat.widget.AppCompatTextView get() = view!!.findViewById(R.id.mall_tv_activity_good_detail_detail)
val View.mall_tv_activity_good_detail_detail: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.mall_tv_activity_good_detail_detail)
/**
 * detail_root is a LinearLayout, so views added to it line up along its orientation.
 */
val Activity.mall_lyt_activity_good_detail_detail_root: android.widget.LinearLayout get() = findViewById(R.id.mall_lyt_activity_good_detail_detail_root)
val Fragment.mall_lyt_activity_good_detail_detail_root: android.widget.LinearLayout get() = view!!.findViewById(R.id.mall_lyt_activity_good_detail_detail_root)
val View.mall_lyt_activity_good_detail_detail_root: android.widget.LinearLayout get() = findViewById(R.id.mall_lyt_activity_good_detail_detail_root)
val Activity.mall_iv_activity_good_detail_detail_picture: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.mall_iv_activity_good_detail_detail_picture)
val Fragment.mall_iv_activity_good_detail_detail_picture: androidx.appcompat.widget.AppCompatImageView get() = view!!.findViewById(R.id.mall_iv_activity_good_detail_detail_picture)
val View.mall_iv_activity_good_detail_detail_picture: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.mall_iv_activity_good_detail_detail_picture)
val Activity.mall_ryt_activity_good_detail_action_bar: android.widget.RelativeLayout get() = findViewById(R.id.mall_ryt_activity_good_detail_action_bar)
val Fragment.mall_ryt_activity_good_detail_action_bar: android.widget.RelativeLayout get() = view!!.findViewById(R.id.mall_ryt_activity_good_detail_action_bar)
val View.mall_ryt_activity_good_detail_action_bar: android.widget.RelativeLayout get() = findViewById(R.id.mall_ryt_activity_good_detail_action_bar)
/**
 * The back image is an AppCompatImageView; the accessor only finds it, and click handling is set
 * by the caller.
 */
val Activity.mall_iv_activity_good_detail_back: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.mall_iv_activity_good_detail_back)
val Fragment.mall_iv_activity_good_detail_back: androidx.appcompat.widget.AppCompatImageView get() = view!!.findViewById(R.id.mall_iv_activity_good_detail_back)
val View.mall_iv_activity_good_detail_back: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.mall_iv_activity_good_detail_back)
/**
 * CoinView comes from the ui.widget.view package; reads cast to it, so the layout must declare
 * that class under this id.
 */
val Activity.mall_cv_activity_good_detail_coin_root: com.bytedance.minddance.android.ui.widget.view.CoinView get() = findViewById(R.id.mall_cv_activity_good_detail_coin_root)
val Fragment.mall_cv_activity_good_detail_coin_root: com.bytedance.minddance.android.ui.widget.view.CoinView get() = view!!.findViewById(R.id.mall_cv_activity_good_detail_coin_root)
val View.mall_cv_activity_good_detail_coin_root: com.bytedance.minddance.android.ui.widget.view.CoinView get() = findViewById(R.id.mall_cv_activity_good_detail_coin_root)
/**
 * The navigation slot is a FrameLayout, which stacks its children over one another.
 */
val Activity.mall_fyt_activity_good_detail_navigation: android.widget.FrameLayout get() = findViewById(R.id.mall_fyt_activity_good_detail_navigation)
val Fragment.mall_fyt_activity_good_detail_navigation: android.widget.FrameLayout get() = view!!.findViewById(R.id.mall_fyt_activity_good_detail_navigation)
val View.mall_fyt_activity_good_detail_navigation: android.widget.FrameLayout get() = findViewById(R.id.mall_fyt_activity_good_detail_navigation)
/**
 * The navigation coin label is an AppCompatTextView; pass it a String, because setText with an Int
 * reads a string resource id.
 */
val Activity.mall_tv_activity_good_detail_navigation_coin: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.mall_tv_activity_good_detail_navigation_coin)
val Fragment.mall_tv_activity_good_detail_navigation_coin: androidx.appcompat.widget.AppCompatTextView get() = view!!.findViewById(R.id.mall_tv_activity_good_detail_navigation_coin)
/**
 * Like each View form here, this only searches downward from the receiver, so a view that does not
 * contain the target cannot find it.
 */
val View.mall_tv_activity_good_detail_navigation_coin: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.mall_tv_activity_good_detail_navigation_coin)
