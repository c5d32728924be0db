/*
 * Lets the user pick a sex and an avatar for that sex inside a LinearLayout. On construction it
 * inflates its layout and requests avatar groups on an io thread, handling the result on the main
 * thread. Only a successful response with a non-null avatar list reaches initView. initView seeds
 * the sex from stored user info, fills the pager and wires the two toggles; each toggle refreshes
 * the selection state, fires the callback and rebuilds the pager from the groups matching the new
 * sex. getSelect reads the pager's current item back against currentAvatars.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model3.AvatarInfo
import com.bytedance.minddance.android.mine.model3.UserAvatarListData
import com.bytedance.minddance.android.mine.widget.coverflowviewpager.CoverFlowViewPager
import com.bytedance.minddance.android.mine.widget.coverflowviewpager.PageSelectListener
import com.bytedance.minddance.android.service.common.response.ResponseUtils
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.threadpool.ThreadSchedulers

class ChooseSexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Flat list of the avatars from every group whose sex equals sex; it is rebuilt by
     * updateAvatarPager and indexed by pager position.
     */
    private var currentAvatars = mutableListOf<AvatarInfo>()
    private var avatarGroups = listOf<UserAvatarListData>()
    /**
     * 0 means no sex is chosen, which hides the pager and shows the default image; 1 pairs with
     * tv_boy and 2 with tv_girl.
     */
    private var sex = 0//默认显示头像
    private var sexSelectCallback: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mine_complete_step_image, this, true)
        // The request starts from init, so the content and the click listeners appear only after
        // the response arrives.
        getAvatarList()
    }

    @SuppressLint("CheckResult")
    fun getAvatarList() {
        IMineApi.createApi().getUserAvatarList()
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                DebugLog.debug("ChooseSexView", "getAvatarList $it")
                // When this returns early, initView never runs, and the toggles stay without
                // listeners.
                if (!ResponseUtils.isSuccess(it) || it.getAvatars() == null) return@subscribe
                avatarGroups = it.getAvatars()!!
                DebugLog.debug("ChooseSexView", "avatarListData $avatarGroups")
                initView()
            }, {
                DebugLog.error("ChooseSexView", "$it")
            })
    }

    /**
     * Returns the position of the user's avatar URL inside currentAvatars; the first match wins,
     * and 0 is the result when nothing matches.
     */
    private fun getDefaultIndex(): Int {
        val userInfo = UserInfoDelegate.getUserInfo()
        var index = 0
        // The emptiness check is on avatarGroups, not currentAvatars, so a sex with no avatars
        // runs the loop zero times and yields 0.
        if (avatarGroups.isNotEmpty() && userInfo != null) {
            val defaultAvatar = userInfo.avatarUrl
            if (!defaultAvatar.isNullOrEmpty()) {
                var tempIndex = 0
                for (avatar in currentAvatars) {
                    if (userInfo.avatarUrl == avatar.getAvatarUrl()) {
                        index = tempIndex
                        break
                    }
                    ++tempIndex
                }
            }
        }

        return index
    }

    fun getSelect(): Pair<Int, AvatarInfo?> {
        val selectedIndex = findViewById<CoverFlowViewPager>(R.id.pager_avatar).getCurrentItem()
        val selectedAvatar = when {
            // Guards the index: with three avatars, a pager position of 3 or -1 gives a null
            // avatar instead of an out-of-range exception; an empty list for sex 0 also lands
            // here.
            currentAvatars.size <= findViewById<CoverFlowViewPager>(R.id.pager_avatar).getCurrentItem() || findViewById<CoverFlowViewPager>(
                R.id.pager_avatar
            ).getCurrentItem() < 0 -> null
            // The avatar must also carry the chosen sex, otherwise the result is null.
            currentAvatars[selectedIndex].getSex() == this.sex -> currentAvatars[selectedIndex]
            else -> null
        }

        // The sex is returned even when the avatar is null, so the caller can tell that a sex was
        // picked without an avatar.
        return sex to selectedAvatar
    }

    private fun updateSexViews() {
        when (sex) {
            1 -> {
                findViewById<TextView>(R.id.tv_boy).isSelected = true
                findViewById<TextView>(R.id.tv_girl).isSelected = false
            }
            2 -> {
                findViewById<TextView>(R.id.tv_boy).isSelected = false
                findViewById<TextView>(R.id.tv_girl).isSelected = true
            }
            else -> {
                findViewById<TextView>(R.id.tv_boy).isSelected = false
                findViewById<TextView>(R.id.tv_girl).isSelected = false
            }
        }

        // Fires on every update, including the first one from initView and a toggle that clears
        // the sex back to 0.
        sexSelectCallback?.let { it(sex) }

        findViewById<CoverFlowViewPager>(R.id.pager_avatar).visibility =
                if (sex == 0) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.image_default_avatar).visibility =
                if (sex == 0) View.VISIBLE else View.GONE
    }

    private fun updateAvatarPager() {
        // Cleared first so avatars of the previous sex do not remain in the pager.
        currentAvatars.clear()
        avatarGroups.forEach {
            if (it.getSex() == this.sex) {
                currentAvatars.addAll(it.getAvatars())
            }
        }

        val index = getDefaultIndex()
        findViewById<CoverFlowViewPager>(R.id.pager_avatar).setItems(currentAvatars, index)

        // The listener is replaced on each rebuild; any sex other than 1 is tracked as "female".
        findViewById<CoverFlowViewPager>(R.id.pager_avatar).setOnPageSelectListener(
            object : PageSelectListener {
                override fun onPageSelected(position: Int) {
                    UserBehaviorTracker.trackSexSlide(if (this@ChooseSexView.sex == 1) "male" else "female")
                }
            })
    }

    private fun initView() {
        //获取用户当前选择的头像性别
        val userInfo = UserInfoDelegate.getUserInfo()
        sex = userInfo?.sex ?: 0
        MLogger.logDebug("ChooseSexView", "chooseSex=$sex")
        updateAvatarPager()
        updateSexViews()

        findViewById<TextView>(R.id.tv_boy).setOnClickListener(createClickListener {
            // Tapping the already selected option clears it: sex 1 tapped on boy becomes 0, and
            // sex 2 tapped on boy becomes 1.
            sex = if (sex == 1) 0 else 1
            updateSexViews()
            updateAvatarPager()
            UserBehaviorTracker.trackSexChooseClick("male")
        })

        findViewById<TextView>(R.id.tv_girl).setOnClickListener(createClickListener {
            sex = if (sex == 2) 0 else 2
            updateSexViews()
            updateAvatarPager()
            UserBehaviorTracker.trackSexChooseClick("female")
        })
    }

    /**
     * The callback is only called by later updates; a value already shown is not replayed when it
     * is set.
     */
    fun setSexSelectCallback(callback: (Int) -> Unit) {
        sexSelectCallback = callback
    }
}
