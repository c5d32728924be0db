/*
 * Holds mutable text sizes, colours, a title, a title-bar type and typefaces used to style game
 * items, and lets them be passed through a Parcel or Java serialization. The Parcel constructor
 * reads the sizes, colours, title and bar type in exactly the order writeToParcel writes them, so
 * the two must always change together. The typefaces are never written, so a copy rebuilt from a
 * Parcel has Typeface.DEFAULT for all four.
 */
package com.bytedance.minddance.android.game.view.gamelist

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class GameItemConfig() : Parcelable, Serializable {



    var gameNameSize = 16
    var gameNameColor: Long = 0xB3000000
    var gameLevelSize = 12  //灰色文字
    var gameLevelColor: Long = 0x80000000
    var gameDesSize = 12
    var gameDesColor: Long = 0x80000000
    var titleSize = 18
    var titleColor: Long = 0xE6000000
    var titleName: String = "思维馆"
    var questionTipsColor: Long = 0x80000000
    var questionTipsSize = 14
    var titleBarType = FLOAT_TITLE_BAR

    //后续增加config的类成员，parcelable的复写，也要写入parcel
    constructor(parcel: Parcel) : this() {
        // Reads follow writeToParcel's order rather than declaration order; for example,
        // questionTipsColor is read before questionTipsSize.
        gameNameSize = parcel.readInt()
        gameNameColor = parcel.readLong()
        gameLevelSize = parcel.readInt()
        gameLevelColor = parcel.readLong()
        gameDesSize = parcel.readInt()
        gameDesColor = parcel.readLong()
        titleSize = parcel.readInt()
        titleColor = parcel.readLong()
        questionTipsColor = parcel.readLong()
        questionTipsSize = parcel.readInt()
        // readString is nullable, so toString is used to fit the value into the non-null String
        // property.
        titleName = parcel.readString().toString()
        titleBarType = parcel.readInt()
    }



    //字体
    var nameTypeface: Typeface = Typeface.DEFAULT

    var levelTypeface: Typeface = Typeface.DEFAULT

    var desTypeface: Typeface = Typeface.DEFAULT

    var questionTypeface: Typeface = Typeface.DEFAULT

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gameNameSize)
        parcel.writeLong(gameNameColor)
        parcel.writeInt(gameLevelSize)
        parcel.writeLong(gameLevelColor)
        parcel.writeInt(gameDesSize)
        parcel.writeLong(gameDesColor)
        parcel.writeInt(titleSize)
        parcel.writeLong(titleColor)
        parcel.writeLong(questionTipsColor)
        parcel.writeInt(questionTipsSize)
        parcel.writeString(titleName)
        parcel.writeInt(titleBarType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Parcelable framework can find it, and it also holds the
     * titleBarType values.
     */
    companion object CREATOR : Parcelable.Creator<GameItemConfig> {
        override fun createFromParcel(parcel: Parcel): GameItemConfig {
            return GameItemConfig(parcel)
        }

        /**
         * The array starts out all null, and the framework fills it with unparceled items.
         */
        override fun newArray(size: Int): Array<GameItemConfig?> {
            return arrayOfNulls(size)
        }


        const val NORMAL_TITLE_BAR = 2

        const val FLOAT_TITLE_BAR = 1

    }

}
