/*
 * Builds a title bar on a RelativeLayout with a back icon pinned left, a single-line title
 * centered, and a horizontal row of right-side text buttons pinned right. The constructor first
 * reads the PublicCommonTitleBr attributes into fields, then initViews creates the children from
 * those fields, so the attributes decide the first icons, colors, text and limits. The setters
 * later change those fields and push the new values onto the child views, and most of them skip
 * the work when the child is null. Once setListener is called, clicks on the back icon, the title
 * and the first right text go through onClick to a CommonTitleBarListener. Most methods first ask
 * PatchProxy and return early, with its result, when it reports the call as supported.
 */
package com.bytedance.minddance.android.ui.widget.view.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.bytedance.common.utility.m;
import com.bytedance.minddance.android.common.drawable.DrawableUtils;
import com.bytedance.minddance.android.common.extend.ViewUtils;
import com.bytedance.minddance.android.common.ui.UiResources;
import com.bytedance.minddance.android.common.ui.ViewOffsetHelper;
import com.bytedance.minddance.android.common.ui.corner.CornerHelper;
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils;
import com.selrirex.android.er.base.activity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

  /**
   * This is the back icon's left margin, the title's side padding and each right text's right
   * margin, computed once at class load from the application context with m.b and 16.0f.
   */
  public static final int horizontalPadding =
      (int) m.b(AppConfigDelegate.INSTANCE.getApplication(), 16.0f);

  public static final int smallPadding =
      (int) m.b(AppConfigDelegate.INSTANCE.getApplication(), 11.0f);
  /**
   * Every PatchProxy.proxy call in this class passes this field along with a per-method number.
   */
  public static ChangeQuickRedirect changeQuickRedirect; // PatchRedirect
  /**
   * These are fixed view ids from R, assigned in the static block, so callers can look up the back
   * icon, the title, the first right text and the right row by id.
   */
  private @IdRes
  static final int backButtonId;
  private @IdRes
  static final int titleId;
  private @IdRes
  static final int rightTextId;
  private @IdRes
  static final int rightLayoutId;

  // True if the status bar offset to this view is applied.
  private boolean statusBarOffsetApplied;

  /**
   * This is a no-op listener for the right text built at construction; setting it makes the view
   * clickable before any real handler is attached.
   */
  private View.OnClickListener defaultClickListener;

  static {

    AppConfigDelegate.INSTANCE.getApplication().getResources();

    backButtonId = R.id.public_back;

    titleId = R.id.public_title;

    rightTextId = R.id.public_right_text;

    rightLayoutId = R.id.public_right_layout;
  }

  private Context context;
  private ImageView backButton;
  private TextView titleText;
  /**
   * backDrawable and rightDrawable hold drawable resource ids; a rightDrawable of 0 means no icon,
   * because addRightTextAt skips a zero drawable.
   */
  private int backDrawable;
  private int rightDrawable;
  private TextView rightText;
  /**
   * onClick ignores clicks until setListener stores a non-null listener here.
   */
  private CommonTitleBarListener listener;
  /**
   * This holds a color resource id (the attribute default is R.color.white), and both places that
   * use it pass it through UiResources.resolveColor first.
   */
  private int backgroundColor;
  private LinearLayout rightLayout;
  private int rightTextRes;
  /**
   * This is a resolved color int; it also sets the normal and disabled colors of each right text
   * at the moment that text is created.
   */
  private int titleTextColor;
  /**
   * The value is in pixels, so it is always applied with COMPLEX_UNIT_PX.
   */
  private float titleTextSize;
  // The max length that the title text is able to show.
  private int maxTitleLength;
  // Dimension resource for the max width of the title text.
  private int maxTitleWidthRes;
  private int titleRes;
  /**
   * A value of 1 mirrors right texts horizontally and 2 mirrors them vertically; 0 or any other
   * value leaves them unflipped.
   */
  private int rightDrawableFlip;

  private boolean lightTheme;

  /**
   * When this is false, the title gets no click listener at construction and setTitleClickListener
   * does nothing.
   */
  private boolean titleClickable;

  /**
   * This decides whether CornerHelper is applied to each right text; the attribute read in
   * readAttributes defaults to true.
   */
  private boolean needDelegate = false;

  public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);
    defaultClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    };

    // The context must be stored before initViews, because the init methods build children from
    // this field rather than from the parameter.
    this.context = context;

    // Attributes are read before any view is built, since initViews and its helpers read the
    // fields set here.
    readAttributes(context, attrs);

    initViews();
  }

  public CommonTitleBar(Context context) {
    this(context, null);
  }

  public CommonTitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initViews() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12310).isSupported) {
      return;
    }

    // backgroundColor is a resource id at this point, so it is resolved to a color before it is
    // set.
    setBackgroundColor(
        UiResources.resolveColor(
            context, backgroundColor, false));

    // Children are added back icon, then title, then right row; RelativeLayout rules decide their
    // positions, but where they overlap, later children draw over earlier ones.
    initBackButton();

    initTitleText();

    initRightText();
  }

  private void readAttributes(Context context, AttributeSet attrs) {

    if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 12311).isSupported) {
      return;
    }

    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.PublicCommonTitleBr);

    if (array != null) {

      backgroundColor =
          array.getResourceId(R.styleable.PublicCommonTitleBr_ct_background_color, R.color.white);

      lightTheme =
          array.getBoolean(R.styleable.PublicCommonTitleBr_ct_light_theme, false);

      titleClickable =
          array.getBoolean(R.styleable.PublicCommonTitleBr_ct_title_clickable, false);

      // The light theme uses a white title and white back icon, while the other theme uses
      // R.color.c_353555 and a black icon; ct_back_drawable can override only the icon, not the
      // title color.
      if (lightTheme) {
        titleTextColor = Color.WHITE;
        backDrawable = array.getResourceId(R.styleable.PublicCommonTitleBr_ct_back_drawable,
            R.drawable.er_base_activity_icon_back_white);
      } else {
        backDrawable = array.getResourceId(R.styleable.PublicCommonTitleBr_ct_back_drawable,
            R.drawable.er_base_activity_icon_back_black);
        titleTextColor = getResources().getColor(R.color.c_353555);
      }

      // When the attribute is absent this falls back to ViewUtils.dipToPxFloat(17); getDimension
      // itself already returns pixels.
      titleTextSize =
          array.getDimension(R.styleable.PublicCommonTitleBr_ct_title_text_size, ViewUtils.dipToPxFloat(17));

      // A value of 0 means unset: initTitleText and initRightText load text only when the id is
      // above 0.
      titleRes =
          array.getResourceId(R.styleable.PublicCommonTitleBr_ct_title, 0);

      rightTextRes =
          array.getResourceId(R.styleable.PublicCommonTitleBr_ct_right_text, 0);

      // When this is false, rightDrawable stays 0, so the first right text is built without an
      // icon.
      boolean isShowRightDrawable = array.getBoolean(R.styleable.PublicCommonTitleBr_ct_show_right_drawable, true);

      if (isShowRightDrawable) {
        rightDrawable = array.getResourceId(R.styleable.PublicCommonTitleBr_ct_right_text_drawable, R.drawable.public_ic_nav_more);
      }

      maxTitleLength =
          array.getResourceId(R.styleable.PublicCommonTitleBr_ct_title_max_length, 0);

      maxTitleWidthRes =
          array.getResourceId(R.styleable.PublicCommonTitleBr_ct_title_max_length, 0);

      rightDrawableFlip =
          array.getInt(R.styleable.PublicCommonTitleBr_ct_right_text_drawable_flip, 0);

      needDelegate =
          array.getBoolean(R.styleable.PublicCommonTitleBr_ct_need_delegate, true);

      // recycle hands the TypedArray back to the framework, so it must not be read after this.
      array.recycle();
    }
  }

  private void initBackButton() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12312).isSupported) {
      return;
    }
    // This guard makes the method idempotent; a second call keeps the existing back icon instead
    // of adding another.
    if (backButton != null) {
      return;
    }

    LayoutParams layoutParams =
        new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // For addRule, -1 is RelativeLayout.TRUE, so the icon is pinned left and centered vertically.
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    layoutParams.setMargins(horizontalPadding, 0, 0, 0);

    backButton = new ImageView(context);
    backButton.setImageResource(backDrawable);
    backButton.setOnClickListener(this);
    backButton.setLayoutParams(layoutParams);
    backButton.setId(backButtonId);
    addView(backButton);
    CornerHelper.of(backButton).setRadius(16);
  }

  private void initTitleText() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12313).isSupported) {
      return;
    }
    if (this.titleText != null) {
      return;
    }

    // The title uses the held font's bold face; with no font, typeface stays null and
    // setTypeface(null) keeps the default face.
    IFont iFont = FontHolder.instance.getFont();
    Typeface typeface = null;
    if (iFont != null)
      typeface = iFont.getBordFont();
    titleText = new TextView(context);

    titleText.setVisibility(VISIBLE);

    LayoutParams layoutParams =
        new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The title is centered in the whole bar, so its position does not depend on the widths of the
    // side views.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    titleText.setLayoutParams(layoutParams);
    titleText.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    titleText.setId(titleId);
    titleText.setTextColor(titleTextColor);
    // This default width cap comes from m.b with 200, and it is replaced below when
    // maxTitleWidthRes is above 0.
    titleText.setMaxWidth((int) m.b(getContext(), 200));
    titleText.setTypeface(typeface);
    // Long titles stay on one line and end in an ellipsis, unless setTitleEllipsize changes the
    // mode later.
    titleText.setSingleLine(true);
    titleText.setEllipsize(TextUtils.TruncateAt.END);
    titleText.setMaxLines(1);
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

    if (maxTitleWidthRes > 0) {
      titleText.setMaxWidth(getResources().getDimensionPixelOffset(maxTitleWidthRes));
    }

    if (titleRes > 0) {
      titleText.setText(titleRes);
    }

    if (titleClickable) {
      titleText.setOnClickListener(this);
    }

    // The filter is set after the attribute title, so it limits only later setTitle calls; with
    // 10, a 14-character title keeps only its first 10 characters.
    if (maxTitleLength > 0) {
      InputFilter[] filters = new InputFilter[1];
      filters[0] = new InputFilter.LengthFilter(maxTitleLength);
      titleText.setFilters(filters);
    }

    addView(titleText);
  }

  private void initRightLayout() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12314).isSupported) {
      return;
    }

    if (rightLayout != null) {
      return;
    }

    rightLayout = new LinearLayout(context);
    rightLayout.setId(rightLayoutId);
    // The MATCH_PARENT height makes the row fill the bar's height, and each right text centers
    // itself vertically inside it.
    LayoutParams layoutParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    layoutParams.setMargins(0, 0, 0, 0);
    rightLayout.setLayoutParams(layoutParams);
    rightLayout.setPadding(0, 0, 0, 0);
    rightLayout.setOrientation(LinearLayout.HORIZONTAL);
    addView(rightLayout, layoutParams);
  }

  private void initRightText() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12315).isSupported) {
      return;
    }

    if (rightText != null) {
      return;
    }

    // The right row must exist first, because addRightTextAt inserts into rightLayout.
    initRightLayout();
    String text = null;
    if (rightTextRes > 0) {
      text = getResources().getString(rightTextRes);
    }
    // The returned view is kept as rightText, the only right-side view that onClick and the
    // right-text setters act on.
    rightText =
        addRightText(CommonTitleBar.rightTextId, rightDrawable, text, defaultClickListener);
  }

  /**
   * This is the public entry for extra right-side buttons; it passes position -1, so each new text
   * lands at index 0, to the left of earlier ones. For example, after construction addRightText(X)
   * gives the row [X, rightText].
   */
  public TextView addRightText(
      @IdRes int id, @DrawableRes int drawable, CharSequence title, View.OnClickListener listener) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id), new Integer(drawable), title, listener}, this,
        changeQuickRedirect, false, 12316);
    if (result.isSupported) {

      return (TextView) result.result;
    }

    return addRightTextAt(id, drawable, title, listener, -1);
  }

  private TextView addRightTextAt(
      @IdRes int id,
      @DrawableRes int drawable,
      CharSequence title,
      View.OnClickListener listener,
      int position) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id), new Integer(drawable), title, listener,
        new Integer(position)}, this, changeQuickRedirect, false, 12317);
    if (result.isSupported) {

      return (TextView) result.result;
    }

    TextView text = new TextView(context);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    // The right margin spaces the texts apart and keeps the last one off the bar's right edge.
    layoutParams.setMargins(0, 0, horizontalPadding, 0);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    text.setLayoutParams(layoutParams);
    // setTextSize(float) uses sp, so this is 16sp, unlike the title, which is sized in pixels.
    text.setTextSize(16);
    // The first matching state set wins, so the disabled entry must come before the empty set,
    // which matches every state. The color is captured now, so a later setTitleTextColor does not
    // change texts that already exist.
    ColorStateList colorStateList = new ColorStateList(new int[][]{
        new int[]{-android.R.attr.state_enabled},
        new int[]{}
    }, new int[]{
        m.a(titleTextColor, 127),
        titleTextColor
    });
    text.setTextColor(colorStateList);
    IFont iFont = FontHolder.instance.getFont();
    if (iFont != null) {
      Typeface typeface = iFont.getNormalFont();
      if (typeface != null)
        text.setTypeface(typeface);
    }
    text.setGravity(Gravity.CENTER_VERTICAL);

    if (drawable != 0) {
      // The icon sits to the left of the text at its intrinsic size.
      text.setCompoundDrawablesWithIntrinsicBounds(
          DrawableUtils.getCompatDrawable(context, drawable), null, null, null);
    }

    if (!TextUtils.isEmpty(title)) {
      text.setText(title);
    }

    // An id of -1 leaves the view with no id of its own.
    if (id != -1) {
      text.setId(id);
    }

    switch (rightDrawableFlip) {
      case 1:
        // A negative scale mirrors the whole view, text included, not just the icon.
        text.setScaleX(-1);
        break;
      case 2:
        text.setScaleY(-1);
        break;
      case 0:
      default:
        break;
    }

    text.setOnClickListener(listener);
    // Positions above 0 are clamped to the child count; for example, 5 with two children inserts
    // at index 2, the end. A position of 0 or less inserts at index 0.
    if (position > 0) {
      rightLayout.addView(text, Math.min(position, rightLayout.getChildCount()));
    } else {
      rightLayout.addView(text, 0);
    }
    if (needDelegate)
      CornerHelper.of(text).setRadius(16);
    return text;
  }

  /**
   * This replaces the bar as the back icon's listener, so back clicks stop reaching
   * CommonTitleBarListener until setListener sets the bar as the listener again.
   */
  public void setBackClickListener(OnClickListener onClickListener) {

    if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 12321).isSupported) {
      return;
    }

    if (backButton != null) {
      backButton.setOnClickListener(onClickListener);
    }
  }

  public void setBackButtonVisibility(int visibility) {

    if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 12322).isSupported) {
      return;
    }

    m.a(backButton, visibility);
  }

  public void setTitleClickListener(OnClickListener listener) {

    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12323).isSupported) {
      return;
    }
    // Listeners are ignored unless ct_title_clickable was true.
    if (!titleClickable) {
      return;
    }
    if (titleText != null) {
      titleText.setOnClickListener(listener);
    }
  }

  public void setTitle(CharSequence title) {

    if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 12324).isSupported) {
      return;
    }

    if (titleText != null) {
      // The new title still passes through any maxTitleLength filter and the one-line ellipsis.
      titleText.setText(title);
    }
  }

  public void setTitleTextColor(@ColorInt int color) {

    if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 12325).isSupported) {
      return;
    }

    // The color is stored so that right texts created later pick it up.
    this.titleTextColor = color;
    if (titleText != null) {
      titleText.setTextColor(titleTextColor);
    }
  }

  public void setTitleTextSize(float size) {

    if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 12326).isSupported) {
      return;
    }

    // The value passes through ViewUtils.dipToPxFloat and is then applied as pixels, the same way
    // as the 17 default in readAttributes.
    titleTextSize = ViewUtils.dipToPxFloat(size);
    if (titleText != null) {
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }
  }

  public void setBackDrawable(@DrawableRes int drawable) {

    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 12327).isSupported) {
      return;
    }

    // The id is stored as well, so the field always matches the icon on screen.
    this.backDrawable = drawable;
    backButton.setImageResource(drawable);
  }

  public void setRightDrawable(@DrawableRes int drawable) {

    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 12328).isSupported) {
      return;
    }

    // Only the first right text is updated; texts from addRightText keep their own icons.
    this.rightDrawable = drawable;
    if (rightText != null) {
      rightText.setCompoundDrawablesWithIntrinsicBounds(
          DrawableUtils.getCompatDrawable(context, rightDrawable), null, null, null);
    }
  }

  public void setBackgroundColorInt(int color) {

    if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 12329).isSupported) {
      return;
    }

    // The argument is stored and resolved like the attribute value; setTitleBarLightMode passes
    // color resource ids here.
    this.backgroundColor = color;
    setBackgroundColor(
        UiResources.resolveColor(
            context, backgroundColor, false));
  }

  public void setTitleEllipsize(TextUtils.TruncateAt where) {

    if (PatchProxy.proxy(new Object[]{where}, this, changeQuickRedirect, false, 12330).isSupported) {
      return;
    }

    if (titleText == null) {
      return;
    }

    titleText.setEllipsize(where);
    // A marquee scrolls only while its view is focused and selected; a repeat limit of -1 makes it
    // repeat without end.
    if (where == TextUtils.TruncateAt.MARQUEE) {
      titleText.setFocusable(true);
      titleText.setFocusableInTouchMode(true);
      titleText.setMarqueeRepeatLimit(-1);
      titleText.setHorizontallyScrolling(true);
      titleText.setSelected(true);
    }
  }

  public void setListener(CommonTitleBarListener listener) {

    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12331).isSupported) {
      return;
    }

    // A null listener is ignored, so the previous listener and click wiring stay in place.
    if (listener == null) {
      return;
    }

    this.listener = listener;

    // This makes the bar the click target of all three views, even when the title is not clickable
    // and even if other listeners were set before.
    backButton.setOnClickListener(this);
    titleText.setOnClickListener(this);
    rightText.setOnClickListener(this);
  }

  public int getRightTextVisibility() {

    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12332);
    if (result.isSupported) {
      return (Integer) result.result;
    }

    // When there is no right text, this reports GONE.
    return rightText != null ? rightText.getVisibility() : GONE;
  }

  public void setRightTextVisibility(int visibility) {

    if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 12333).isSupported) {
      return;
    }

    m.a(rightText, visibility);
  }

  public TextView getRightText() {

    return rightText;
  }

  public TextView getTitleText() {

    return titleText;
  }

  public View getRightLayout() {

    return rightLayout;
  }

  public void setRightTextDrawableRes(@DrawableRes int resolvedId) {

    if (PatchProxy.proxy(new Object[]{resolvedId}, this, changeQuickRedirect, false, 12334).isSupported) {
      return;
    }

    // Unlike setRightDrawable, this does not update rightDrawable.
    if (rightText != null) {
      rightText.setCompoundDrawablesWithIntrinsicBounds(
          DrawableUtils.getCompatDrawable(context, resolvedId), null, null, null);
    }
  }

  public void setRightText(String text) {

    if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 12335).isSupported) {
      return;
    }

    if (rightText != null) {
      rightText.setText(text);
      // This also removes the icon, so the right text shows text only; setRightTextDrawableRes can
      // add an icon back.
      rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
  }

  public void setRightTextColor(int color) {

    if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 12336).isSupported) {
      return;
    }

    if (rightText != null) {
      // A single color for every state replaces the dimmed disabled color from addRightTextAt.
      rightText.setTextColor(color);
    }
  }

  public void setBackViewEnable(boolean enable) {

    if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12337).isSupported) {
      return;
    }

    if (backButton != null) {
      backButton.setEnabled(enable);
    }
  }

  public void setRightViewEnable(boolean enable) {

    if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12338).isSupported) {
      return;
    }

    if (rightText != null) {
      // When it is disabled, the text shows the dimmed color of its ColorStateList, unless
      // setRightTextColor has replaced that list.
      rightText.setEnabled(enable);
    }
  }

  @Override
  public void onClick(View v) {

    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12339).isSupported) {
      return;
    }
    if (listener == null) {
      return;
    }
    // Dispatch is by view identity, so right texts added through addRightText never match here.
    if (v == backButton) {
      listener.onBackClick();
    } else if (v == titleText) {
      listener.onTitleClick();
    } else if (v == rightText) {
      listener.onRightTextClick();
    }
  }

  /**
   * 只改变子控件透明度，不影响背景
   */
  public void setAlphaWithoutBackground(float alpha) {

    if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 12340).isSupported) {
      return;
    }

    backButton.setAlpha(alpha);
    titleText.setAlpha(alpha);
    // The row's alpha covers every right text at once.
    rightLayout.setAlpha(alpha);
  }

  public void setTitleBarLightMode(Boolean isLightMode) {

    if (PatchProxy.proxy(new Object[]{isLightMode}, this, changeQuickRedirect, false, 12341).isSupported) {
      return;
    }

    // isLightMode is unboxed here, so it must not be null; an unchanged mode returns without
    // touching the views.
    if (this.lightTheme == isLightMode) {
      return;
    }

    this.lightTheme = isLightMode;

    if (isLightMode) {
      setBackDrawable(R.drawable.er_base_activity_icon_back_white);
      // The light mode pairs a transparent background with a white title and white icon, while the
      // other mode restores a white background.
      setBackgroundColorInt(R.color.transparent);
      setTitleTextColor(getResources().getColor(R.color.white));
    } else {
      setBackDrawable(R.drawable.er_base_activity_icon_back_black);
      setBackgroundColorInt(R.color.white);
      setTitleTextColor(getResources().getColor(R.color.c_353555));
    }
  }

  /**
   * 沉浸式状态栏下为标题栏增加顶部偏移，重复调用不会重复处理
   */
  public void applyStatusBarOffset() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12342).isSupported) {
      return;
    }

    // This delegates with no extra bottom offset.
    this.applyStatusBarOffset(0);
  }

  public void applyStatusBarOffset(int bottomOffset) {

    if (PatchProxy.proxy(new Object[]{bottomOffset}, this, changeQuickRedirect, false, 12343).isSupported) {
      return;
    }

    // Without an immersed status bar, m.a gets bottomOffset plus the title bar height on every
    // call, since this path never checks or sets the flag.
    if (!ImmersedStatusBarUtils.isImmersedStatusBar()) {
      m.a(this, -3, bottomOffset + getResources()
          .getDimensionPixelSize(UiResources.resolveDimen(R.dimen.public_title_bar_height)));
      return;
    }

    // In immersed mode the offset is applied only once, so repeated calls do not add the status
    // bar offset twice.
    if (statusBarOffsetApplied) {
      return;
    }
    // For example, with bottomOffset 0, m.e returning 60 and a bar height of 132, m.a receives 192
    // and ViewOffsetHelper gets 60.
    final int statusBarOffset = bottomOffset + m.e(this.context);

    m.a(
        this,
        -3,
        statusBarOffset
            + getResources().getDimensionPixelSize(UiResources.resolveDimen(R.dimen.public_title_bar_height)));
    // Bottom gravity keeps the children in the lower, bar-height part of the taller view.
    setGravity(Gravity.BOTTOM);
    ViewOffsetHelper.setMargins(
        this,
        -3,
        statusBarOffset,
        -3,
        -3);
    // The flag is set only after the size and margins have been applied.
    statusBarOffsetApplied = true;
  }
}
