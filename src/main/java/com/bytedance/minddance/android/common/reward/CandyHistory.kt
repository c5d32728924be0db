/*
 * Holds one candy history entry deserialized by Gson, nesting the sender, campaign and game
 * objects; only the amount is exposed, through getAmount, while the rest shows up in toString.
 */
package com.bytedance.minddance.android.common.reward

import com.google.gson.annotations.SerializedName

data class CandyHistory(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("operate_type")
    private val operateType: Number? = null,
    @SerializedName("amount")
    private val amount: Number? = null,
    @SerializedName("create_at")
    private val createAt: Number? = null,
    @SerializedName("from_user")
    private val from_user: FromUser? = null,
    @SerializedName("campaign")
    private val campaign: Campaign? = null,
    @SerializedName("game")
    private val game: Game? = null
) {
    fun getAmount() = amount

    override fun toString(): String {
        return "CandyHistory(id=$id, operateType=$operateType, amount=$amount, " +
            "createAt=$createAt, from_user=$from_user, campaign=$campaign, game=$game)"
    }

    // Entries are identified by id alone
    override fun equals(other: Any?) = other is CandyHistory && id == other.id

    /**
     * Hashes id alone to match equals; a null id hashes to 0 through Kotlin's nullable hashCode
     * extension, and all entries without an id count as equal.
     */
    override fun hashCode() = id.hashCode()

}
