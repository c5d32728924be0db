/*
 * Holds plain value types for a room-audio init exchange. Gson maps them to JSON through
 * @SerializedName, and they carry @RpcKeep and numbered @RpcFieldTag values. The request holds
 * text, a wait time, and room and user ids. The response holds an error number, error tips, a
 * timestamp, a message and a nested data object whose only field is an audio id. Each type
 * compares and hashes its fields in ascending tag order, and the response hands its data
 * comparison to the nested type. All fields are public and mutable, so an instance must not change
 * while it sits in a hash-based collection.
 */
package com.bytedance.ex.room_audio_init.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomAudioInit {
    @RpcKeep
    public static final class RoomAudioEvaluationInitData implements Serializable, Cloneable {
        /**
         * Declared explicitly so Java serialization does not derive a value from the class shape;
         * a stream written with a different value is rejected on reading.
         */
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("audio_id")
        public String audioId;

        /**
         * Two instances are equal when both audio ids are null or String.equals says they match;
         * no other field takes part.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomAudioEvaluationInitData)) {
                // The superclass is Object, whose identity test has already failed above, so null
                // or any other type yields false.
                return super.equals(obj);
            }
            RoomAudioEvaluationInitData roomAudioEvaluationInitData = (RoomAudioEvaluationInitData) obj;
            String audioId = this.audioId;
            if (audioId == null ? roomAudioEvaluationInitData.audioId == null : audioId.equals(roomAudioEvaluationInitData.audioId)) {
                return true;
            }
            return false;
        }

        /**
         * Kept consistent with equals by hashing only the audio id; a null id maps to 0, so two
         * instances with null ids both hash to 0.
         */
        public int hashCode() {
            int audioIdHash = 0;
            String audioId = this.audioId;
            if (audioId != null) {
                audioIdHash = audioId.hashCode();
            }
            return 0 + audioIdHash;
        }

        /**
         * Object.clone makes a shallow field copy, and implementing Cloneable keeps it from
         * throwing, so the declared exception does not occur for this final class.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RoomAudioInitRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Tag 3 though declared first; equals and hashCode visit fields by tag number, so roomId
         * comes third, after text and stopWaitingTime.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 2)
        @SerializedName("stop_waiting_time")
        public int stopWaitingTime;
        @RpcFieldTag(a = 4)
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(a = 1)
        public String text;

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomAudioInitRequest)) {
                return super.equals(obj);
            }
            RoomAudioInitRequest roomAudioInitRequest = (RoomAudioInitRequest) obj;
            String text = this.text;
            // Null-safe test: a null text matches only another null text, and a non-null one uses
            // String.equals.
            if (text == null ? roomAudioInitRequest.text != null : !text.equals(roomAudioInitRequest.text)) {
                return false;
            }
            if (this.stopWaitingTime != roomAudioInitRequest.stopWaitingTime) {
                return false;
            }
            String roomId = this.roomId;
            if (roomId == null ? roomAudioInitRequest.roomId != null : !roomId.equals(roomAudioInitRequest.roomId)) {
                return false;
            }
            String userId = this.userId;
            if (userId == null ? roomAudioInitRequest.userId != null : !userId.equals(roomAudioInitRequest.userId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int textHash;
            String text = this.text;
            int fieldHash = 0;
            if (text != null) {
                textHash = text.hashCode();
            } else {
                textHash = 0;
            }
            // Folds text and the wait time with the usual 31 multiplier; e.g. a null text and
            // stopWaitingTime 5 give (0*31+5)*31 = 155, and null roomId and userId then carry it
            // to 155*31 = 4805.
            int afterStopWaitingTime = (((0 + textHash) * 31) + this.stopWaitingTime) * 31;
            String roomId = this.roomId;
            if (roomId != null) {
                fieldHash = roomId.hashCode();
            }
            int afterRoomId = (afterStopWaitingTime + fieldHash) * 31;
            String userId = this.userId;
            if (userId != null) {
                fieldHash = userId.hashCode();
            } else {
                // Resetting here stops the roomId hash still held in fieldHash from being added
                // again in the userId slot when userId is null.
                fieldHash = 0;
            }
            return afterRoomId + fieldHash;
        }

        /**
         * The copy shares the same String references as the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RoomAudioInitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        /**
         * Tag 5 though declared before ts and data, so equals checks it last.
         */
        @RpcFieldTag(a = 5)
        public String message;
        @RpcFieldTag(a = 3)
        public long ts;
        @RpcFieldTag(a = 4)
        public RoomAudioEvaluationInitData data;

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomAudioInitResponse)) {
                return super.equals(obj);
            }
            RoomAudioInitResponse roomAudioInitResponse = (RoomAudioInitResponse) obj;
            if (this.errNo != roomAudioInitResponse.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips == null ? roomAudioInitResponse.errTips != null : !errTips.equals(roomAudioInitResponse.errTips)) {
                return false;
            }
            if (this.ts != roomAudioInitResponse.ts) {
                return false;
            }
            RoomAudioEvaluationInitData roomAudioEvaluationInitData = this.data;
            // Delegates to the nested equals, so two responses with distinct data objects that
            // share an audio id compare equal.
            if (roomAudioEvaluationInitData == null ? roomAudioInitResponse.data != null : !roomAudioEvaluationInitData.equals(roomAudioInitResponse.data)) {
                return false;
            }
            String message = this.message;
            if (message == null ? roomAudioInitResponse.message != null : !message.equals(roomAudioInitResponse.message)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int errTipsHash;
            int afterErrNo = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int fieldHash = 0;
            if (errTips != null) {
                errTipsHash = errTips.hashCode();
            } else {
                errTipsHash = 0;
            }
            long ts = this.ts;
            // ts ^ (ts >>> 32) folds the long into an int the way Long.hashCode does; e.g. ts =
            // 2^32 + 1 gives 2^32 after the xor, which casts to 0.
            int afterTs = (((afterErrNo + errTipsHash) * 31) + ((int) (ts ^ (ts >>> 32)))) * 31;
            RoomAudioEvaluationInitData roomAudioEvaluationInitData = this.data;
            if (roomAudioEvaluationInitData != null) {
                fieldHash = roomAudioEvaluationInitData.hashCode();
            }
            int afterData = (afterTs + fieldHash) * 31;
            String message = this.message;
            if (message != null) {
                fieldHash = message.hashCode();
            } else {
                // Clears any data hash left in fieldHash so a null message contributes 0.
                fieldHash = 0;
            }
            return afterData + fieldHash;
        }

        /**
         * Shallow copy: the clone and the original point at the same data object, so changing its
         * audioId through one is seen through the other.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
