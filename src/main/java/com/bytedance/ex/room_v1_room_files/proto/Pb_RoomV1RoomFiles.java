/*
 * Defines the request and response value types for fetching a room's files. RoomFilesV1Request
 * carries a room id. RoomFilesV1Response carries the common error number, message and tips, plus a
 * list of Common.RoomFile, a Common.CourseInfo and a Common.AiFeedbackVideo. equals and hashCode
 * cover every declared field in declaration order, and they delegate to the nested types' own
 * equals and hashCode. clone uses Object.clone, so the list and the nested objects are shared, not
 * copied.
 */
package com.bytedance.ex.room_v1_room_files.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;

public final class Pb_RoomV1RoomFiles {
  @RpcKeep
  public static final class RoomFilesV1Response implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("err_no")
    public int errNo;
    @RpcFieldTag(
        a = 2
    )
    public String message;
    @RpcFieldTag(
        a = 3
    )
    @SerializedName("err_tips")
    public String errTips;
    /**
     * This is a java.util.List, so it may be null, empty or populated; equals treats a null list
     * and an empty list as different.
     */
    @RpcFieldTag(
        a = 4,
        b = RpcFieldTag.Tag.REPEATED
    )
    public List<Common.RoomFile> files;
    @RpcFieldTag(
        a = 5
    )
    @SerializedName("course_info")
    public Common.CourseInfo courseInfo;
    /**
     * The feedback video is mapped to JSON key feedback_video and takes part in both equals and
     * hashCode like the other fields.
     */
    @RpcFieldTag(
        a = 13
    )
    @SerializedName("feedback_video")
    public Common.AiFeedbackVideo feedbackVideo;

    public RoomFilesV1Response() {
    }

    /**
     * The method returns false at the first field that differs, in the order errNo, message,
     * errTips, files, courseInfo, feedbackVideo; each reference field counts as equal only when
     * both are null or its equals returns true.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1RoomFiles.RoomFilesV1Response)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RoomFiles.RoomFilesV1Response other = (Pb_RoomV1RoomFiles.RoomFilesV1Response)obj;
        if (this.errNo != other.errNo) {
          return false;
        } else {
          String message = this.message;
          String value = other.message;
          if (message == null) {
            if (value != null) {
              return false;
            }
          } else if (!message.equals(value)) {
            return false;
          }

          value = this.errTips;
          String otherValue = other.errTips;
          if (value == null) {
            if (otherValue != null) {
              return false;
            }
          } else if (!value.equals(otherValue)) {
            return false;
          }

          List<Common.RoomFile> files = this.files;
          List<Common.RoomFile> otherFiles = other.files;
          if (files == null) {
            if (otherFiles != null) {
              return false;
            }
          } else if (!files.equals(otherFiles)) {
            // List.equals compares elements pairwise in order, so the same files in a different
            // order make the responses unequal.
            return false;
          }

          Common.CourseInfo courseInfo = this.courseInfo;
          Common.CourseInfo otherCourseInfo = other.courseInfo;
          if (courseInfo == null) {
            if (otherCourseInfo != null) {
              return false;
            }
          } else if (!courseInfo.equals(otherCourseInfo)) {
            return false;
          }

          Common.AiFeedbackVideo feedbackVideo = this.feedbackVideo;
          Common.AiFeedbackVideo otherFeedbackVideo = other.feedbackVideo;
          if (feedbackVideo == null) {
            if (otherFeedbackVideo != null) {
              return false;
            }
          } else if (!feedbackVideo.equals(otherFeedbackVideo)) {
            return false;
          }

          return true;
        }
      }
    }

    /**
     * The copy is shallow: the clone holds the same List instance, so adding or removing files
     * through one response changes the other.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * Six fields feed a 31-multiplier chain, with null counting as 0. With errNo 2 and everything
     * else null, the result is 2*31^5 = 57258302.
     */
    public int hashCode() {
      byte seed = 0;
      int hash = seed * 31 + this.errNo;
      String text = this.message;
      int acc;
      if (text != null) {
        acc = text.hashCode();
      } else {
        acc = 0;
      }

      acc = hash * 31 + acc;
      text = this.errTips;
      int part;
      if (text != null) {
        part = text.hashCode();
      } else {
        part = 0;
      }

      hash = acc * 31 + part;
      List<Common.RoomFile> files = this.files;
      if (files != null) {
        part = files.hashCode();
      } else {
        part = 0;
      }

      // The *31 for the courseInfo step is applied here in advance, so the next line only adds
      // courseInfo's hash before multiplying again for feedbackVideo.
      int result = (hash * 31 + part) * 31;
      Common.CourseInfo courseInfo = this.courseInfo;
      if (courseInfo != null) {
        part = courseInfo.hashCode();
      } else {
        part = 0;
      }

      result = (result + part) * 31;
      Common.AiFeedbackVideo feedbackVideo = this.feedbackVideo;
      if (feedbackVideo != null) {
        part = feedbackVideo.hashCode();
      } else {
        part = 0;
      }

      return result + part;
    }
  }

  @RpcKeep
  public static final class RoomFilesV1Request implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    @RpcFieldTag(
        a = 1
    )
    @SerializedName("room_id")
    public String roomId;

    public RoomFilesV1Request() {
    }

    /**
     * As in the response, an instance of another type, or null, falls through to Object's identity
     * check and yields false.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof Pb_RoomV1RoomFiles.RoomFilesV1Request)) {
        return super.equals(obj);
      } else {
        Pb_RoomV1RoomFiles.RoomFilesV1Request other = (Pb_RoomV1RoomFiles.RoomFilesV1Request)obj;
        String roomId = this.roomId;
        String otherRoomId = other.roomId;
        if (roomId == null) {
          if (otherRoomId != null) {
            return false;
          }
        } else if (!roomId.equals(otherRoomId)) {
          return false;
        }

        return true;
      }
    }

    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    /**
     * The hash is roomId's String hash, or 0 when it is null, mirroring the single-field equals.
     */
    public int hashCode() {
      byte seed = 0;
      int hash = seed * 31;
      String roomId = this.roomId;
      int part;
      if (roomId != null) {
        part = roomId.hashCode();
      } else {
        part = 0;
      }

      return hash + part;
    }
  }
}
