/*
 * Bundles the lesson and class details handed to `ILiveApi.enterLiveRoom` and makes them
 * Parcelable so they can travel between Android components. `writeToParcel` writes the fields in
 * declaration order, the `Parcel` constructor reads them back in that same order, and `CREATOR`
 * routes Android's unparcelling into that constructor.
 */
package com.bytedance.minddance.android.live.api

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class LiveParam(
    val lessonId: String?,
    val classId: String?,
    val packageType: Int,
    var classStatus: Int,
    var enterFrom: String?,
    val unit: Int,
    val days: Int,
    val week: Int,
    val stepStatus: Int,
    val level: Int,
    val title: String?,
    val missionType: Int?,
    val beginTime: List<Int>?,
) : Parcelable {
  /**
   * Reads must mirror `writeToParcel` exactly in order and type; swapping any two lines shifts
   * every later field. `beginTime` always comes back as a non-null `ArrayList` here, filled from
   * the written list.
   */
  constructor(source: Parcel) : this(
      source.readString(),
      source.readString(),
      source.readInt(),
      source.readInt(),
      source.readString(),
      source.readInt(),
      source.readInt(),
      source.readInt(),
      source.readInt(),
      source.readInt(),
      source.readString(),
      source.readValue(Int::class.java.classLoader) as Int?,
      ArrayList<Int>().also { @Suppress("UNCHECKED_CAST") source.readList(it as MutableList<Any?>, Int::class.java.classLoader) },
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(lessonId)
    dest.writeString(classId)
    dest.writeInt(packageType)
    dest.writeInt(classStatus)
    dest.writeString(enterFrom)
    dest.writeInt(unit)
    dest.writeInt(days)
    dest.writeInt(week)
    dest.writeInt(stepStatus)
    dest.writeInt(level)
    dest.writeString(title)
    // `writeValue` is used because `missionType` is nullable; `writeInt` could not carry null, and
    // `readValue` gives the null back.
    dest.writeValue(missionType)
    dest.writeList(beginTime)
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LiveParam> = object : Parcelable.Creator<LiveParam> {
      override fun createFromParcel(source: Parcel): LiveParam {
        return LiveParam(source)
      }

      override fun newArray(size: Int): Array<LiveParam?> {
        return arrayOfNulls(size)
      }
    }
  }
}
