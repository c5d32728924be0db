/*
 * Maps a numeric difficulty level to a localized label string.
 */
package com.bytedance.minddance.android.game.view.gamelist.common

import com.selrirex.android.er.game.R
import com.dallaren.android.ui.click.getString

/**
 * 根据难度等级获取文本描述。
 *
 * @param difficulty 难度等级
 * @return 难度描述文本
 */
fun difficultyLabel(difficulty: Int): String {
    // Only levels 2 through 5 have their own labels. Any other value, including 1, 0, negatives
    // and 6, falls back to the easy label.
    return when (difficulty) {
        5 -> getString(R.string.er_game_list_item_difficulty_hard)
        4 -> getString(R.string.er_game_list_item_difficulty_partial_hard)
        3 -> getString(R.string.er_game_list_item_difficulty_middle)
        2 -> getString(R.string.er_game_list_item_difficulty_partial_easy)
        else -> getString(R.string.er_game_list_item_difficulty_easy)
    }
}
