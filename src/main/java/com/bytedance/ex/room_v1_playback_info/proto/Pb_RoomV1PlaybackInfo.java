/*
 * Defines the request and response payloads for fetching one room's playback details, as
 * public-field holders annotated for the RPC layer and Gson JSON mapping. The request carries two
 * strings; the response carries an error number, two text fields and a PlaybackInfoData, which
 * holds a RoomInfo from another package, two strings and a list of VideoInfoData entries.
 * Comparison and hashing nest the same way: the response delegates to PlaybackInfoData, which
 * delegates to RoomInfo's own equals and hashCode and to List.equals over VideoInfoData. Each
 * class keeps equals and hashCode over identical fields in identical order, so a new field must be
 * added to both.
 */
package com.bytedance.ex.room_v1_playback_info.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serves only as a container; it declares no state or behavior of its own.
 */
public final class Pb_RoomV1PlaybackInfo {

    /**
     * Both strings start null with the implicit constructor; the JSON keys come from the
     * SerializedName values rather than the Java field names.
     */
    @RpcKeep
    public static final class PlaybackInfoV1Request implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        @SerializedName( "room_id" )
        public String roomId;
        @RpcFieldTag( a = 3 )
        @SerializedName( "auth_code" )
        public String authCode;

        /**
         * Null-safe per field: a field that is null on both sides matches, null on one side only
         * fails; a null or other-typed argument reaches Object.equals and returns false.
         */
        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof PlaybackInfoV1Request) )
            {
                return super.equals( obj );
            }
            final PlaybackInfoV1Request other = ( PlaybackInfoV1Request ) obj;
            if (this.roomId != null ? !this.roomId.equals(other.roomId): other.roomId != null) {
                return false;
            }
            if (this.authCode != null ? !this.authCode.equals(other.authCode): other.authCode != null) {
                return false;
            }
            return true;
        }

        /**
         * Example: both fields null give 0; with roomId set only, the result is
         * roomId.hashCode()*31.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.roomId != null?this.roomId.hashCode():0);
            hash = hash * 31 + (this.authCode != null?this.authCode.hashCode():0);
            return hash;
        }

        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * message and data have no SerializedName, so Gson reads and writes them under the field names
     * themselves.
     */
    @RpcKeep
    public static final class PlaybackInfoV1Response implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        @SerializedName( "err_no" )
        public int errNo;
        @RpcFieldTag( a = 2 )
        public String message;
        @RpcFieldTag( a = 3 )
        @SerializedName( "err_tips" )
        public String errTips;
        @RpcFieldTag( a = 4 )
        public PlaybackInfoData data;

        /**
         * Order of checks is errNo, message, errTips, data; the first difference ends the
         * comparison.
         */
        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof PlaybackInfoV1Response) )
            {
                return super.equals( obj );
            }
            final PlaybackInfoV1Response other = ( PlaybackInfoV1Response ) obj;
            if( this.errNo != other.errNo )
            {
                return false;
            }
            if (this.message != null ? !this.message.equals(other.message): other.message != null) {
                return false;
            }
            if (this.errTips != null ? !this.errTips.equals(other.errTips): other.errTips != null) {
                return false;
            }
            if (this.data != null ? !this.data.equals(other.data): other.data != null) {
                return false;
            }
            return true;
        }

        /**
         * Null parts add 0, so errNo 3 with everything else null yields 3*31*31*31 = 89373.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + this.errNo;
            hash = hash * 31 + (this.message != null?this.message.hashCode():0);
            hash = hash * 31 + (this.errTips != null?this.errTips.hashCode():0);
            hash = hash * 31 + (this.data != null?this.data.hashCode():0);
            return hash;
        }

        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * Holds one list entry: three strings, a long, and four ints, with the numeric fields
     * defaulting to 0 when never set.
     */
    @RpcKeep
    public static final class VideoInfoData implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        public String vid;
        @RpcFieldTag( a = 2 )
        @SerializedName( "user_id" )
        public String userId;
        @RpcFieldTag( a = 3 )
        @SerializedName( "start_time" )
        public long startTime;
        @RpcFieldTag( a = 4 )
        @SerializedName( "duration_ms" )
        public int durationMs;
        @RpcFieldTag( a = 5 )
        @SerializedName( "user_type" )
        public int userType;
        @RpcFieldTag( a = 6 )
        @SerializedName( "edit_vid" )
        public String editVid;
        @RpcFieldTag( a = 7 )
        @SerializedName( "header_offset" )
        public int headerOffset;
        @RpcFieldTag( a = 8 )
        @SerializedName( "tailer_offset" )
        public int tailerOffset;

        /**
         * Strings use null-safe equals, numbers use ==, in declaration order; any one differing
         * field makes the two entries unequal.
         */
        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof VideoInfoData) )
            {
                return super.equals( obj );
            }
            final VideoInfoData other = ( VideoInfoData ) obj;
            if (this.vid != null ? !this.vid.equals(other.vid): other.vid != null) {
                return false;
            }
            if (this.userId != null ? !this.userId.equals(other.userId): other.userId != null) {
                return false;
            }
            if( this.startTime != other.startTime )
            {
                return false;
            }
            if( this.durationMs != other.durationMs )
            {
                return false;
            }
            if( this.userType != other.userType )
            {
                return false;
            }
            if (this.editVid != null ? !this.editVid.equals(other.editVid): other.editVid != null) {
                return false;
            }
            if( this.headerOffset != other.headerOffset )
            {
                return false;
            }
            if( this.tailerOffset != other.tailerOffset )
            {
                return false;
            }
            return true;
        }

        /**
         * Combines all eight fields with the same 31-multiplier chain, taking string hashes or 0
         * for null and int values directly.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.vid != null?this.vid.hashCode():0);
            hash = hash * 31 + (this.userId != null?this.userId.hashCode():0);
            // Folds the 64-bit startTime into 32 bits by XOR of its halves; for example 4294967297
            // (high 1, low 1) becomes 1 xor 1 = 0 in the low word, so it adds 0.
            hash = hash * 31 + ( int ) ( this.startTime ^ ( this.startTime >>> 32 ));
            hash = hash * 31 + this.durationMs;
            hash = hash * 31 + this.userType;
            hash = hash * 31 + (this.editVid != null?this.editVid.hashCode():0);
            hash = hash * 31 + this.headerOffset;
            hash = hash * 31 + this.tailerOffset;
            return hash;
        }

        /**
         * Every field is a primitive or an immutable String, so this shallow copy already shares
         * nothing mutable with the original.
         */
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * room is a type from another package, so its comparison and hash follow whatever
     * RoomInfo.equals and RoomInfo.hashCode do.
     */
    @RpcKeep
    public static final class PlaybackInfoData implements Serializable, Cloneable
    {
        private static final long serialVersionUID = 0;
        @RpcFieldTag( a = 1 )
        public com.tt.exkid.Common.RoomInfo room;
        @RpcFieldTag( a = 2 )
        @SerializedName( "msg_uri" )
        public String msgUri;
        @RpcFieldTag( a = 3 )
        @SerializedName( "msg_i18n_uri" )
        public String msgI18NUri;
        /**
         * Order of entries matters for equality and hashing because both go through List.equals
         * and List.hashCode.
         */
        @RpcFieldTag( a = 4, b = RpcFieldTag.Tag.REPEATED )
        public java.util.List<VideoInfoData> videos;

        /**
         * Compares room, then the two strings, then the videos list, each null-safe; a mismatch in
         * any one returns false.
         */
        @Override public boolean equals( final Object obj )
        {
            if( obj == this )
            {
                return true;
            }
            if( !( obj instanceof PlaybackInfoData) )
            {
                return super.equals( obj );
            }
            final PlaybackInfoData other = ( PlaybackInfoData ) obj;
            if (this.room != null ? !this.room.equals(other.room): other.room != null) {
                return false;
            }
            if (this.msgUri != null ? !this.msgUri.equals(other.msgUri): other.msgUri != null) {
                return false;
            }
            if (this.msgI18NUri != null ? !this.msgI18NUri.equals(other.msgI18NUri): other.msgI18NUri != null) {
                return false;
            }
            if (this.videos != null ? !this.videos.equals(other.videos): other.videos != null) {
                return false;
            }
            return true;
        }

        /**
         * Hash parts come from RoomInfo.hashCode, the two strings and List.hashCode, each replaced
         * by 0 when null.
         */
        @Override public int hashCode() {
            int hash = 0;
            hash = hash * 31 + (this.room != null?this.room.hashCode():0);
            hash = hash * 31 + (this.msgUri != null?this.msgUri.hashCode():0);
            hash = hash * 31 + (this.msgI18NUri != null?this.msgI18NUri.hashCode():0);
            hash = hash * 31 + (this.videos != null?this.videos.hashCode():0);
            return hash;
        }

        /**
         * Shallow copy: the clone shares the same RoomInfo object and the same videos list with
         * the original.
         */
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

}
