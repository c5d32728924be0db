/*
 * Holds the game id and level attached to a history entry, with value equality over both fields.
 */
package com.bytedance.minddance.android.common.reward

import com.google.gson.annotations.SerializedName

data class Game(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("level")
    private val level: Number? = null
) {
    override fun toString(): String {
        return "Game(id=$id, level=$level)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Game) return false

        if (id != other.id) return false
        // Level compares through its runtime class's equals, so Integer 3 and Long 3 are unequal.
        if (level != other.level) return false

        return true
    }

    /**
     * Combines the id hash times 31 plus the level hash, null as 0; id null and level Integer 2
     * gives 0*31+2 = 2.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

}
