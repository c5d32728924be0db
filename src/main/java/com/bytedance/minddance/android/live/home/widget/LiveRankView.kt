package com.bytedance.minddance.android.live.home.widget

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.ui.anim.animators as animate

class LiveRankView {

    /**
     * Runs the final animation for each of the first three rank slots,
     * marking the slot whose position equals [rank].
     */
    class RankUpdateTask(val view: LiveRankView, val rank: Int) : Runnable {
        /**
         * Slots run in order 1, 2, 3. A rank outside 1..3, such as 0 or 4, leaves every isMe flag
         * false, so no slot is marked.
         */
        override fun run() {
            // This animation is started before any slot's final animation.
            animate(RankUpdateAction(this)).start()
            val isMe1 = rank == 1
            val lamp1 = view.findViewById<ImageView>(R.id.live_rank_lamp_1)
            val name1 = view.findViewById<TextView>(R.id.live_rank_name_1)
            val badgePlaceHolder1 = view.findViewById<FrameLayout>(R.id.live_rank_badge_1)
            val icon1 = view.findViewById<SmartImageView>(R.id.live_rank_icon_1)
            val meTag1 = view.findViewById<RecycleLottieView>(R.id.live_rank_me_1)
            view.runFinalAnim(1, isMe1, lamp1, name1, badgePlaceHolder1, icon1, meTag1)
            // Each slot's views are looked up by ids carrying the same number as the slot, so the
            // ids and the index must stay paired.
            val isMe2 = rank == 2
            val lamp2 = view.findViewById<ImageView>(R.id.live_rank_lamp_2)
            val name2 = view.findViewById<TextView>(R.id.live_rank_name_2)
            val badgePlaceHolder2 = view.findViewById<FrameLayout>(R.id.live_rank_badge_2)
            val icon2 = view.findViewById<SmartImageView>(R.id.live_rank_icon_2)
            val meTag2 = view.findViewById<RecycleLottieView>(R.id.live_rank_me_2)
            view.runFinalAnim(2, isMe2, lamp2, name2, badgePlaceHolder2, icon2, meTag2)
            val isMe3 = rank == 3
            val lamp3 = view.findViewById<ImageView>(R.id.live_rank_lamp_3)
            val name3 = view.findViewById<TextView>(R.id.live_rank_name_3)
            val badgePlaceHolder3 = view.findViewById<FrameLayout>(R.id.live_rank_badge_3)
            val icon3 = view.findViewById<SmartImageView>(R.id.live_rank_icon_3)
            val meTag3 = view.findViewById<RecycleLottieView>(R.id.live_rank_me_3)
            view.runFinalAnim(3, isMe3, lamp3, name3, badgePlaceHolder3, icon3, meTag3)
        }
    }
}
