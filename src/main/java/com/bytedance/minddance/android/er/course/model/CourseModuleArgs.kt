/*
 * Parcelable value of eleven course-module fields with hand-written parceling: writeToParcel
 * writes them in declaration order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order.
 */
package com.bytedance.minddance.android.er.course.model

import android.os.Parcel
import android.os.Parcelable

data class CourseModuleArgs(
    val title: String,
    val classId: String,
    val packageType: String,
    val missionType: Int,
    val stepType: String,
    val stepStatus: Int,
    val classStatus: Int,
    val unit: String,
    val days: Int,
    val week: Int,
    val level: String
): Parcelable {
    /**
     * Reads must follow writeToParcel's order and types exactly, because Parcel stores no field
     * names; any string read back as null becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(classId)
        parcel.writeString(packageType)
        parcel.writeInt(missionType)
        parcel.writeString(stepType)
        parcel.writeInt(stepStatus)
        parcel.writeInt(classStatus)
        parcel.writeString(unit)
        parcel.writeInt(days)
        parcel.writeInt(week)
        parcel.writeString(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the static CREATOR field;
     * newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CourseModuleArgs> {
        override fun createFromParcel(parcel: Parcel): CourseModuleArgs {
            return CourseModuleArgs(parcel)
        }

        override fun newArray(size: Int): Array<CourseModuleArgs?> {
            return arrayOfNulls(size)
        }
    }

}
