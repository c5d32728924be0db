/*
 * Carries section-preview parameters that Gson fills from the SerializedName keys, and the private
 * setters stop outside code from assigning them. Equality and hashing cover all six fields.
 */
package com.bytedance.minddance.android.er.course.detail.preview

import com.google.gson.annotations.SerializedName

class SectionPreviewParams {

  /**
   * These lateinit strings stay unset until deserialization fills them. toString, equals and
   * hashCode read all four, so calling any of them on an instance that lacks one throws
   * UninitializedPropertyAccessException.
   */
  @SerializedName("resource_uri")
  lateinit var resourceUri: String
    private set

  @SerializedName("resource_key")
  lateinit var resourceKey: String
    private set

  @SerializedName("module_type")
  var moduleType: Int = 0
    private set

  /**
   * Private with no getter, so this flag shows up only through toString, equals and hashCode.
   */
  @SerializedName("quality_test")
  private var qualityTest: Boolean = false

  @SerializedName("class_id")
  lateinit var classId: String
    private set

  @SerializedName("lesson_id")
  lateinit var lessonId: String
    private set

  override fun toString(): String {
    return "SectionPreviewParames(resourceUri=$resourceUri," +
      " resourceKey=$resourceKey," +
      " moduleType=$moduleType," +
      " qualityTest=$qualityTest," +
      " classId=$classId," +
      " lessonId=$lessonId)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other is SectionPreviewParams) {
      if (resourceUri == other.resourceUri && resourceKey == other.resourceKey && moduleType == other.moduleType &&
        qualityTest == other.qualityTest && classId == other.classId && lessonId == other.lessonId
      ) {
        return true
      }
    }
    return false
  }

  override fun hashCode(): Int {
    var result = resourceUri.hashCode()
    result = 31 * result + resourceKey.hashCode()
    result = 31 * result + moduleType.hashCode()
    // The flag folds in as 1 or 0, so with an earlier result r, a true flag gives 31 * r + 1.
    result = 31 * result + (if (qualityTest) 1 else 0)
    result = 31 * result + classId.hashCode()
    result = 31 * result + lessonId.hashCode()
    return result
  }
}
