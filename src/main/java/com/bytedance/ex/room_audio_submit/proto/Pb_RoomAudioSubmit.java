/*
 * Holds value types for submitting room audio. The request carries an audio id, audio data as a
 * string, a sequence number, room and user ids, and an int auto-finish field. The response carries
 * an error number, tips, a timestamp, a message and nested result data holding the audio id, a
 * sequence number, a finished flag and a score. Every equals and hashCode walks the fields in
 * ascending @RpcFieldTag order, and the response compares and hashes its data through the nested
 * type's methods. Fields are public and mutable, so an instance must not change while used as a
 * hash key.
 */
package com.bytedance.ex.room_audio_submit.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomAudioSubmit {
    @RpcKeep
    public static final class RoomAudioEvaluationSubmitData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Tag 3 though declared first, so it is compared and hashed third, after audioId and
         * seqNo.
         */
        @RpcFieldTag(a = 3)
        public boolean finished;
        @RpcFieldTag(a = 1)
        @SerializedName("audio_id")
        public String audioId;
        @RpcFieldTag(a = 2)
        @SerializedName("seq_no")
        public int seqNo;
        @RpcFieldTag(a = 4)
        public int score;

        /**
         * All four fields must match; the audio id is compared null-safely, and the rest are plain
         * primitive comparisons.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomAudioEvaluationSubmitData)) {
                return super.equals(obj);
            }
            RoomAudioEvaluationSubmitData roomAudioEvaluationSubmitData = (RoomAudioEvaluationSubmitData) obj;
            String audioId = this.audioId;
            if (audioId == null ? roomAudioEvaluationSubmitData.audioId != null : !audioId.equals(roomAudioEvaluationSubmitData.audioId)) {
                return false;
            }
            if (this.seqNo != roomAudioEvaluationSubmitData.seqNo) {
                return false;
            }
            if (this.finished != roomAudioEvaluationSubmitData.finished) {
                return false;
            }
            return this.score == roomAudioEvaluationSubmitData.score;
        }

        public int hashCode() {
            int audioIdHash;
            String audioId = this.audioId;
            if (audioId != null) {
                audioIdHash = audioId.hashCode();
            } else {
                audioIdHash = 0;
            }
            // Booleans hash as 1 or 0; e.g. a null audioId, seqNo 2, finished true and score 80
            // give ((2*31+1)*31)+80 = 2033.
            return ((((((audioIdHash + 0) * 31) + this.seqNo) * 31) + (this.finished ? 1 : 0)) * 31) + this.score;
        }

        /**
         * All fields are primitives or Strings, so the shallow copy shares nothing that can be
         * changed in place.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RoomAudioSubmitRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 4)
        @SerializedName("room_id")
        public String roomId;
        /**
         * An int, not a boolean, so equals and hashCode use its exact value; 1 and 2 make two
         * requests unequal.
         */
        @RpcFieldTag(a = 6)
        @SerializedName("need_auto_finished")
        public int needAutoFinished;
        @RpcFieldTag(a = 5)
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(a = 1)
        @SerializedName("audio_id")
        public String audioId;
        @RpcFieldTag(a = 3)
        @SerializedName("seq_no")
        public int seqNo;
        /**
         * Tag 2; the whole audio payload is a String, so equals compares it in full and hashCode
         * scans every character, and both cost grows with payload length.
         */
        @RpcFieldTag(a = 2)
        @SerializedName("audio_data")
        public String audioData;

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomAudioSubmitRequest)) {
                return super.equals(obj);
            }
            RoomAudioSubmitRequest roomAudioSubmitRequest = (RoomAudioSubmitRequest) obj;
            String audioId = this.audioId;
            if (audioId == null ? roomAudioSubmitRequest.audioId != null : !audioId.equals(roomAudioSubmitRequest.audioId)) {
                return false;
            }
            String audioData = this.audioData;
            if (audioData == null ? roomAudioSubmitRequest.audioData != null : !audioData.equals(roomAudioSubmitRequest.audioData)) {
                return false;
            }
            if (this.seqNo != roomAudioSubmitRequest.seqNo) {
                return false;
            }
            String roomId = this.roomId;
            if (roomId == null ? roomAudioSubmitRequest.roomId != null : !roomId.equals(roomAudioSubmitRequest.roomId)) {
                return false;
            }
            String userId = this.userId;
            if (userId == null ? roomAudioSubmitRequest.userId != null : !userId.equals(roomAudioSubmitRequest.userId)) {
                return false;
            }
            return this.needAutoFinished == roomAudioSubmitRequest.needAutoFinished;
        }

        /**
         * Int arithmetic wraps silently on overflow for long strings; equal objects still get
         * equal hashes, which is all that HashMap and HashSet need.
         */
        public int hashCode() {
            int audioIdHash;
            int roomIdHash;
            String audioId = this.audioId;
            int userIdHash = 0;
            if (audioId != null) {
                audioIdHash = audioId.hashCode();
            } else {
                audioIdHash = 0;
            }
            int afterAudioId = (audioIdHash + 0) * 31;
            String audioData = this.audioData;
            // e.g. with every string null and seqNo 3, afterAudioId is 0 and this yields
            // (0+0)*31+3 = 3.
            int hashCode = ((afterAudioId + (audioData != null ? audioData.hashCode() : 0)) * 31) + this.seqNo;
            int afterSeqNo = hashCode * 31;
            String roomId = this.roomId;
            if (roomId != null) {
                roomIdHash = roomId.hashCode();
            } else {
                roomIdHash = 0;
            }
            int afterRoomId = (afterSeqNo + roomIdHash) * 31;
            String userId = this.userId;
            if (userId != null) {
                userIdHash = userId.hashCode();
            }
            // userIdHash starts at 0 and changes only for a non-null userId; needAutoFinished is
            // added last without a further multiply.
            return ((afterRoomId + userIdHash) * 31) + this.needAutoFinished;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RoomAudioSubmitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 5)
        public String message;
        @RpcFieldTag(a = 3)
        public long ts;
        @RpcFieldTag(a = 4)
        public RoomAudioEvaluationSubmitData data;

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RoomAudioSubmitResponse)) {
                return super.equals(obj);
            }
            RoomAudioSubmitResponse roomAudioSubmitResponse = (RoomAudioSubmitResponse) obj;
            if (this.errNo != roomAudioSubmitResponse.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips == null ? roomAudioSubmitResponse.errTips != null : !errTips.equals(roomAudioSubmitResponse.errTips)) {
                return false;
            }
            if (this.ts != roomAudioSubmitResponse.ts) {
                return false;
            }
            RoomAudioEvaluationSubmitData roomAudioEvaluationSubmitData = this.data;
            if (roomAudioEvaluationSubmitData == null ? roomAudioSubmitResponse.data != null : !roomAudioEvaluationSubmitData.equals(roomAudioSubmitResponse.data)) {
                return false;
            }
            String message = this.message;
            if (message == null ? roomAudioSubmitResponse.message != null : !message.equals(roomAudioSubmitResponse.message)) {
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
            // Same long-to-int fold as Long.hashCode; e.g. ts = -1 xors all-ones high and low
            // halves, which leaves 0 in the low 32 bits, so it contributes 0.
            int afterTs = (((afterErrNo + errTipsHash) * 31) + ((int) (ts ^ (ts >>> 32)))) * 31;
            RoomAudioEvaluationSubmitData roomAudioEvaluationSubmitData = this.data;
            if (roomAudioEvaluationSubmitData != null) {
                fieldHash = roomAudioEvaluationSubmitData.hashCode();
            }
            int afterData = (afterTs + fieldHash) * 31;
            String message = this.message;
            if (message != null) {
                fieldHash = message.hashCode();
            } else {
                // Clears the data hash left in fieldHash so a null message adds nothing.
                fieldHash = 0;
            }
            return afterData + fieldHash;
        }

        /**
         * Shallow copy: clone and original share one data object, so setting its score through one
         * shows through the other.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
