/*
 * Defines the request and response types for fetching a class's media. The request names a class
 * by id and key. The response wraps error fields around a struct holding one pre media, one post
 * media and a list of other media items, and each media item holds four optional string ids.
 * equals compares the nested struct and the list through their own equals, so equality runs down
 * to the MediaData strings, and hashCode mirrors that chain. clone copies shallowly, so a cloned
 * struct keeps sharing its MediaData objects and its list.
 */
package com.bytedance.ex.class_media_brow.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_ClassMediaBrow {
  @RpcKeep
  public static final class ClassMediaBrowRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag( a = 1 )
    @SerializedName("class_id")
    public String classId;

    @RpcFieldTag( a = 2 )
    @SerializedName("class_key")
    public String classKey;

    public ClassMediaBrowRequest() {
    }

    /**
     * Both classId and classKey must match, with null matching only null. An argument of another
     * type falls to Object identity and yields false.
     */
    @Override
    public boolean equals(Object object) {
      if(object == this) {
         return true;
      } else if(!(object instanceof ClassMediaBrowRequest)) {
         return super.equals(object);
      } else {
         String value = this.classId;
         ClassMediaBrowRequest request = (ClassMediaBrowRequest)object;
         if(value != null) {
            if(!value.equals(request.classId)) {
               return false;
            }
         } else if(request.classId != null) {
            return false;
         }

         value = this.classKey;
         if(value != null) {
            if(!value.equals(request.classKey)) {
               return false;
            }
         } else if(request.classKey != null) {
            return false;
         }

         return true;
      }
    }

    /**
     * Returns the classId hash times 31 plus the classKey hash, counting nulls as 0. For example,
     * classId null with classKey "a" gives 0*31 + 97 = 97.
     */
    @Override
    public int hashCode() {
      String value = this.classId;
      int hash;
      int classKeyHash = 0;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      hash = (0 + hash) * 31;
      value = this.classKey;
      if(value != null) {
         classKeyHash = value.hashCode();
      }

      return hash + classKeyHash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ClassMediaBrowResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * Tag 4 follows the three error fields. Without a SerializedName, Gson keys it from the field
     * name.
     */
    @RpcFieldTag( a = 4 )
    public Pb_ClassMediaBrow.ClassMediaStruct data;

    @RpcFieldTag( a = 1 )
    @SerializedName("err_no")
    public int errNo;

    @RpcFieldTag( a = 2 )
    @SerializedName("err_tips")
    public String errTips;

    @RpcFieldTag( a = 3 )
    @SerializedName("err_tips_en")
    public String errTipsEn;

    public ClassMediaBrowResponse() {
    }

    /**
     * Short-circuits on errNo, then compares both tip strings, then the nested struct by its own
     * equals.
     */
    @Override
    public boolean equals(Object object) {
      if(object == this) {
         return true;
      } else if(!(object instanceof ClassMediaBrowResponse)) {
         return super.equals(object);
      } else {
         ClassMediaBrowResponse response = (ClassMediaBrowResponse)object;
         if(this.errNo != response.errNo) {
            return false;
         } else {
            String value = this.errTips;
            if(value != null) {
               if(!value.equals(response.errTips)) {
                  return false;
               }
            } else if(response.errTips != null) {
               return false;
            }

            value = this.errTipsEn;
            if(value != null) {
               if(!value.equals(response.errTipsEn)) {
                  return false;
               }
            } else if(response.errTipsEn != null) {
               return false;
            }

            ClassMediaStruct classMediaStruct = this.data;
            if(classMediaStruct != null) {
               if(!classMediaStruct.equals(response.data)) {
                  return false;
               }
            } else if(response.data != null) {
               return false;
            }

            return true;
         }
      }
    }

    /**
     * Computes ((errNo*31 + errTips)*31 + errTipsEn)*31 + data, with 0 for nulls, in the same
     * field order that equals uses.
     */
    @Override
    public int hashCode() {
      int hash = this.errNo + 0;
      String value = this.errTips;
      int fieldHash;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      // From here fieldHash carries the running total while hash takes the errTipsEn hash. The
      // next step folds both back into hash.
      fieldHash = hash * 31 + fieldHash;
      value = this.errTipsEn;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      hash = (fieldHash * 31 + hash) * 31;
      ClassMediaStruct classMediaStruct = this.data;
      if(classMediaStruct != null) {
         fieldHash = classMediaStruct.hashCode();
      } else {
         fieldHash = 0;
      }

      return hash + fieldHash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class ClassMediaStruct implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * A REPEATED list field. Null and empty are distinct values here, because equals treats null
     * as matching only null.
     */
    @RpcFieldTag( b = RpcFieldTag.Tag.REPEATED, a = 3 )
    @SerializedName("other_medias")
    public List<Pb_ClassMediaBrow.MediaData> otherMedias;

    @RpcFieldTag( a = 2 )
    @SerializedName("post_media")
    public Pb_ClassMediaBrow.MediaData postMedia;

    @RpcFieldTag( a = 1 )
    @SerializedName("pre_media")
    public Pb_ClassMediaBrow.MediaData preMedia;

    public ClassMediaStruct() {
    }

    /**
     * Checks preMedia, then postMedia, then otherMedias. The list check uses List.equals, which
     * needs the same size and pairwise equal MediaData in the same order.
     */
    @Override
    public boolean equals(Object object) {
      if(object == this) {
         return true;
      } else if(!(object instanceof ClassMediaStruct)) {
         return super.equals(object);
      } else {
         ClassMediaStruct struct = (ClassMediaStruct)object;
         MediaData media = this.preMedia;
         if(media != null) {
            if(!media.equals(struct.preMedia)) {
               return false;
            }
         } else if(struct.preMedia != null) {
            return false;
         }

         media = this.postMedia;
         if(media != null) {
            if(!media.equals(struct.postMedia)) {
               return false;
            }
         } else if(struct.postMedia != null) {
            return false;
         }

         List<MediaData> mediaDataList = this.otherMedias;
         if(mediaDataList != null) {
            if(!mediaDataList.equals(struct.otherMedias)) {
               return false;
            }
         } else if(struct.otherMedias != null) {
            return false;
         }

         return true;
      }
    }

    /**
     * Returns pre*31^2 + post*31 + the list hash, with nulls as 0. An empty list hashes to 1 under
     * the List contract, so a struct holding only an empty otherMedias hashes to 1, while one with
     * a null list hashes to 0.
     */
    @Override
    public int hashCode() {
      MediaData media = this.preMedia;
      int otherMediasHash = 0;
      int hash;
      if(media != null) {
         hash = media.hashCode();
      } else {
         hash = 0;
      }

      hash = (0 + hash) * 31;
      media = this.postMedia;
      if(media != null) {
         // When postMedia is null nothing is added, which is the same as adding 0.
         hash += media.hashCode();
      }

      hash *= 31;
      List<MediaData> mediaDataList = this.otherMedias;
      if(mediaDataList != null) {
         otherMediasHash = mediaDataList.hashCode();
      }

      return hash + otherMediasHash;
    }

    /**
     * Object.clone copies references only, so the clone and the original share preMedia, postMedia
     * and the very same list. Adding an item through one shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  @RpcKeep
  public static final class MediaData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * Declared out of tag order: picId is tag 1, audioId 2, videoId 3 and ttVid 4. equals and
     * hashCode follow tag order.
     */
    @RpcFieldTag( a = 2 )
    @SerializedName("audio_id")
    public String audioId;

    @RpcFieldTag( a = 1 )
    @SerializedName("pic_id")
    public String picId;

    @RpcFieldTag( a = 4 )
    @SerializedName("tt_vid")
    public String ttVid;

    @RpcFieldTag( a = 3 )
    @SerializedName("video_id")
    public String videoId;

    public MediaData() {
    }

    /**
     * All four ids must match, checked in the order picId, audioId, videoId, ttVid. Each null
     * matches only null, so an item with every id null equals any other such item.
     */
    @Override
    public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof Pb_ClassMediaBrow.MediaData)) {
         return super.equals(o);
      } else {
         Pb_ClassMediaBrow.MediaData data = (Pb_ClassMediaBrow.MediaData)o;
         String value = this.picId;
         if(value != null) {
            if(!value.equals(data.picId)) {
               return false;
            }
         } else if(data.picId != null) {
            return false;
         }

         value = this.audioId;
         if(value != null) {
            if(!value.equals(data.audioId)) {
               return false;
            }
         } else if(data.audioId != null) {
            return false;
         }

         value = this.videoId;
         if(value != null) {
            if(!value.equals(data.videoId)) {
               return false;
            }
         } else if(data.videoId != null) {
            return false;
         }

         value = this.ttVid;
         if(value != null) {
            if(!value.equals(data.ttVid)) {
               return false;
            }
         } else if(data.ttVid != null) {
            return false;
         }

         return true;
      }
    }

    /**
     * Returns ((picId*31 + audioId)*31 + videoId)*31 + ttVid, with nulls as 0. With only ttVid set
     * to "a", the result is 97.
     */
    @Override
    public int hashCode() {
      String value = this.picId;
      // Defaults to 0 and is replaced only when videoId is set.
      int videoIdHash = 0;
      int hash;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      hash = (0 + hash) * 31;
      value = this.audioId;
      int fieldHash;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      value = this.videoId;
      if(value != null) {
         videoIdHash = value.hashCode();
      }

      hash = ((hash + fieldHash) * 31 + videoIdHash) * 31;
      value = this.ttVid;
      if(value != null) {
         fieldHash = value.hashCode();
      } else {
         fieldHash = 0;
      }

      return hash + fieldHash;
    }

    /**
     * All four fields are immutable Strings, so the shallow copy from Object.clone cannot be
     * changed through the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
