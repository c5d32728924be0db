/*
 * Draws the profile header of the mine page and picks a logged-in or guest look each time bindData
 * runs. For a logged-in user it loads the avatar through the SmartImageView.setImageUrl extension
 * below and fills in the gender icon, name and age. It makes the whole header open the user-info
 * editor, and when the user comes from the login page it may show a complete-profile popup next to
 * the edit icon. For a guest it shows default texts and avatar, hides the gender and edit icons,
 * and makes the header open login. completeProfilePopup is created lazily, reused, and closed with
 * animation through dismissCompleteProfilePopup.
 */
package com.bytedance.minddance.android.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.lighten.core.a.a
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartCircleImageView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.mine.api.MineEventTracker
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.activity.MineHeaderItem
import com.bytedance.minddance.android.mine.report.PersonCenterPrefs
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

class MineHeaderView : ConstraintLayout {
    /**
     * Stays null until the popup is first needed, then holds one instance for later bindData calls
     * and for dismissCompleteProfilePopup.
     */
    private var completeProfilePopup: CompleteProfilePopupWindow? = null

    /**
     * Every constructor inflates the header layout, so its child views exist as soon as
     * construction ends.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context?) {
        // attachToRoot true makes the layout's views children of this ConstraintLayout, which is
        // why the findViewById calls on this view in bindData find them.
        LayoutInflater.from(context)
            .inflate(R.layout.er_mine_header_view, this, true)
    }

    /**
     * The branch is decided by UserInfoDelegate.isLogin at call time, so the header reflects a
     * login change only after bindData is called again.
     */
    fun bindData(item: MineHeaderItem, isFromLoginPage: Boolean) {
        if (UserInfoDelegate.isLogin()) {
            val avatarView = findViewById<SmartImageView>(R.id.mine_header_avatar_sdv)
            avatarView.setImageUrl(item.avatarUri)

            // 1 shows the boy icon and 2 the girl icon; any other value hides the icon with
            // INVISIBLE, so it still keeps its place in the layout.
            when (item.gender) {
                1 -> {
                    findViewById<ImageView>(R.id.mine_header_gender_img).apply {
                        setImageResource(R.drawable.ic_mine_gender_boy)
                        visibility = View.VISIBLE
                    }
                }
                2 -> {
                    findViewById<ImageView>(R.id.mine_header_gender_img).apply {
                        setImageResource(R.drawable.ic_mine_gender_girl)
                        visibility = View.VISIBLE
                    }
                }
                else -> {
                    findViewById<ImageView>(R.id.mine_header_gender_img).visibility = View.INVISIBLE
                }
            }
            findViewById<TextView>(R.id.mine_header_username_tv).text = item.nickName
            findViewById<TextView>(R.id.mine_header_age_tv).text = item.age
            // A view holds one click listener, so this replaces the login listener set by an
            // earlier guest bind.
            setOnClickListener(
                createClickListener {
                    i.a(context, "//mine/edit_user_info").a()
                }
            )
            ViewUtils.show(findViewById(R.id.mine_header_edit_img))
            if (isFromLoginPage) {
                showCompleteProfilePopup(item)
            }
        } else {
            // A guest tap both opens the login route and records a login tracking event.
            setOnClickListener(
                createClickListener {
                    i.a(AppConfigDelegate.getApplication(), "//login/main").a()
                    MineEventTracker.trackLogin()
                }
            )
            findViewById<TextView>(R.id.mine_header_username_tv).text =
                context.getString(R.string.er_mine_unlogin_username)
            findViewById<TextView>(R.id.mine_header_age_tv).text =
                context.getString(R.string.er_mine_unlogin_tips)
            // The guest avatar is a local drawable, so no URL is built or loaded.
            findViewById<SmartCircleImageView>(R.id.mine_header_avatar_sdv).apply {
                setImageResource(R.drawable.mine_ic_default_avatar)
            }
            ViewUtils.setInvisible(findViewById(R.id.mine_header_gender_img))
            ViewUtils.setInvisible(findViewById(R.id.mine_header_edit_img))
        }
    }

    private fun showCompleteProfilePopup(item: MineHeaderItem) {
        if (shouldShowCompleteProfile(item)) {
            // Created once and then reused. The x offset below works out, for example, as density
            // 3.0 × -106 + 0.5 = -317.5, which toInt truncates to -317 px.
            if (completeProfilePopup == null) {
                completeProfilePopup = CompleteProfilePopupWindow(context)
            }
            // x offset of -106dp converted to pixels
            completeProfilePopup!!.showAsDropDown(
                findViewById(R.id.mine_header_edit_img),
                (AppConfigDelegate.getContext().resources.displayMetrics.density * -106 + 0.5f).toInt(),
                0
            )
            completeProfilePopup!!.dismiss()
            // Updates the first-enter flag in PersonCenterPrefs that shouldShowCompleteProfile
            // reads on later calls.
            PersonCenterPrefs.markFirstEnterPersonCenter(context)
        }
    }

    /**
     * Returns true only when isFirstEnterPersonCenter is false and the profile is incomplete, that
     * is, age, avatarUri or nickName is empty or gender is 0. For example, with the flag false,
     * age "5" and an empty avatarUri it returns true, while any fully filled profile returns
     * false.
     */
    private fun shouldShowCompleteProfile(item: MineHeaderItem): Boolean {
        return !(
            PersonCenterPrefs.isFirstEnterPersonCenter(
                context,
            ) ||
                (item.age.isNotEmpty() && item.avatarUri.isNotEmpty() && item.gender != 0 && item.nickName.isNotEmpty())
            )
    }

    /**
     * Does nothing if the popup was never created.
     */
    fun dismissCompleteProfilePopup() {
        completeProfilePopup?.dismissAnimated()
    }
}

/**
 * Loads an image URL sized from the view's layout params. Width and height fall back to 0 when
 * there are no params and form a template such as "~120x120.png". Negative sizes such as
 * MATCH_PARENT or WRAP_CONTENT throw, after the log line has already been written.
 */
private fun SmartImageView.setImageUrl(uri: String) {
    LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $uri width : ${this.layoutParams?.width ?: 0} , height : ${this.layoutParams?.height ?: 0}")
    val width = layoutParams?.width ?: 0
    val height = layoutParams?.height ?: 0
    val template = "~${width}x$height.png"
    if (width < 0 || height < 0) {
        throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
    }
    // A null single URL becomes an empty string; when the URL list is non-empty it is used in
    // place of that single URL.
    val url = ImageUrlBuilder.instance.fetchWholeUrl(uri, template) ?: ""
    val urlList = ImageUrlBuilder.instance.fetchAllWholeUrls(uri, template)
    (
        if (urlList.isNullOrEmpty()) {
            o.a(url).a(this.context)
        } else {
            o.a(a(urlList)).a(this.context)
        }
        ).a()?.let {
        // Nothing is applied when the built chain yields null.
        this.a(it)
    }
}
