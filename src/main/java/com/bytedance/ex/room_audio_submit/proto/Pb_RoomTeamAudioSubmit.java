/*
 * Holds value types for a team speak-check call. The request carries a request id, a string of
 * audio data, a sequence number with an int end marker, channel and rate values, class, room,
 * team, interaction and user ids, and a millisecond limit. The response carries an error number,
 * tips in two fields, a message and a nested data object of two booleans. As in the other proto
 * holders, equals and hashCode visit fields in ascending @RpcFieldTag order, 1 to 12 for the
 * request. The response relies on the nested type's own equals and hashCode for its data field.
 */
package com.bytedance.ex.room_audio_submit.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RoomTeamAudioSubmit {
    @RpcKeep
    public static final class TeamSpeakCheckRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        /**
         * Tag 11 though declared first; the tag numbers, not source order, set the order in which
         * equals and hashCode visit fields.
         */
        @RpcFieldTag(a = 11)
        @SerializedName("user_id")
        public String userId;
        /**
         * An int marker compared as an exact value right after sequence, not as a true or false
         * flag.
         */
        @RpcFieldTag(a = 4)
        @SerializedName("sequence_is_end")
        public int sequenceIsEnd;
        @RpcFieldTag(a = 7)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 1)
        @SerializedName("req_id")
        public String reqId;
        @RpcFieldTag(a = 3)
        public int sequence;
        @RpcFieldTag(a = 8)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 10)
        @SerializedName("interaction_id")
        public String interactionId;
        /**
         * Tag 12: the last field equals checks and the last term hashCode adds, without a multiply
         * after it.
         */
        @RpcFieldTag(a = 12)
        @SerializedName("max_millisecond")
        public int maxMillisecond;
        @RpcFieldTag(a = 9)
        @SerializedName("team_id")
        public String teamId;
        @RpcFieldTag(a = 2)
        @SerializedName("audio_data_str")
        public String audioDataStr;
        @RpcFieldTag(a = 6)
        public int rate;
        @RpcFieldTag(a = 5)
        public int channel;

        /**
         * Returns false at the first differing field; strings match when both are null or
         * String.equals agrees, and ints must be identical.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TeamSpeakCheckRequest)) {
                return super.equals(obj);
            }
            TeamSpeakCheckRequest teamSpeakCheckRequest = (TeamSpeakCheckRequest) obj;
            String reqId = this.reqId;
            if (reqId == null ? teamSpeakCheckRequest.reqId != null : !reqId.equals(teamSpeakCheckRequest.reqId)) {
                return false;
            }
            String audioDataStr = this.audioDataStr;
            if (audioDataStr == null ? teamSpeakCheckRequest.audioDataStr != null : !audioDataStr.equals(teamSpeakCheckRequest.audioDataStr)) {
                return false;
            }
            if (this.sequence != teamSpeakCheckRequest.sequence) {
                return false;
            }
            if (this.sequenceIsEnd != teamSpeakCheckRequest.sequenceIsEnd) {
                return false;
            }
            if (this.channel != teamSpeakCheckRequest.channel) {
                return false;
            }
            if (this.rate != teamSpeakCheckRequest.rate) {
                return false;
            }
            String classId = this.classId;
            if (classId == null ? teamSpeakCheckRequest.classId != null : !classId.equals(teamSpeakCheckRequest.classId)) {
                return false;
            }
            String roomId = this.roomId;
            if (roomId == null ? teamSpeakCheckRequest.roomId != null : !roomId.equals(teamSpeakCheckRequest.roomId)) {
                return false;
            }
            String teamId = this.teamId;
            if (teamId == null ? teamSpeakCheckRequest.teamId != null : !teamId.equals(teamSpeakCheckRequest.teamId)) {
                return false;
            }
            String interactionId = this.interactionId;
            if (interactionId == null ? teamSpeakCheckRequest.interactionId != null : !interactionId.equals(teamSpeakCheckRequest.interactionId)) {
                return false;
            }
            String userId = this.userId;
            if (userId == null ? teamSpeakCheckRequest.userId != null : !userId.equals(teamSpeakCheckRequest.userId)) {
                return false;
            }
            return this.maxMillisecond == teamSpeakCheckRequest.maxMillisecond;
        }

        public int hashCode() {
            int reqIdHash;
            int fieldHash;
            String reqId = this.reqId;
            int userIdHash = 0;
            if (reqId != null) {
                reqIdHash = reqId.hashCode();
            } else {
                reqIdHash = 0;
            }
            int afterReqId = (reqIdHash + 0) * 31;
            String audioDataStr = this.audioDataStr;
            // Folds audioDataStr, sequence, sequenceIsEnd, channel, rate and classId in one
            // expression, multiplying by 31 before each term. e.g. with null strings, sequence 1,
            // sequenceIsEnd 0, channel 1 and rate 2 this yields 28660864. classId is read from the
            // field directly but gets the same null-to-0 handling.
            int hashCode = (((((((((((afterReqId + (audioDataStr != null ? audioDataStr.hashCode() : 0)) * 31) + this.sequence) * 31) + this.sequenceIsEnd) * 31) + this.channel) * 31) + this.rate) * 31) + (this.classId != null ? this.classId.hashCode() : 0)) * 31;
            String roomId = this.roomId;
            if (roomId != null) {
                fieldHash = roomId.hashCode();
            } else {
                // fieldHash is declared without a value, so both branches must assign it before it
                // is read below.
                fieldHash = 0;
            }
            int afterRoomId = (hashCode + fieldHash) * 31;
            String teamId = this.teamId;
            if (teamId != null) {
                fieldHash = teamId.hashCode();
            } else {
                // Overwrites the roomId hash so a null teamId contributes 0, not the previous
                // value.
                fieldHash = 0;
            }
            int afterTeamId = (afterRoomId + fieldHash) * 31;
            String interactionId = this.interactionId;
            if (interactionId != null) {
                fieldHash = interactionId.hashCode();
            } else {
                // Same reset for interactionId, keeping a null id at 0 as equals treats two nulls
                // as equal.
                fieldHash = 0;
            }
            int afterInteractionId = (afterTeamId + fieldHash) * 31;
            String userId = this.userId;
            if (userId != null) {
                userIdHash = userId.hashCode();
            }
            // userIdHash is non-zero only when userId is set; maxMillisecond is added last without
            // a further multiply.
            return ((afterInteractionId + userIdHash) * 31) + this.maxMillisecond;
        }

        /**
         * Shallow copy; every field is a primitive or a String, so the copy shares nothing that
         * can be changed in place.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class TeamSpeakCheckResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        /**
         * Tag 3 though declared first, so it is compared after errTips and before message.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips_en")
        public String errTipsEn;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        /**
         * Tag 5; compared and hashed last, through TeamSpeakCheckResponseData's own equals and
         * hashCode over its two booleans.
         */
        @RpcFieldTag(a = 5)
        public TeamSpeakCheckResponseData data;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public String message;

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TeamSpeakCheckResponse)) {
                return super.equals(obj);
            }
            TeamSpeakCheckResponse teamSpeakCheckResponse = (TeamSpeakCheckResponse) obj;
            if (this.errNo != teamSpeakCheckResponse.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips == null ? teamSpeakCheckResponse.errTips != null : !errTips.equals(teamSpeakCheckResponse.errTips)) {
                return false;
            }
            String errTipsEn = this.errTipsEn;
            if (errTipsEn == null ? teamSpeakCheckResponse.errTipsEn != null : !errTipsEn.equals(teamSpeakCheckResponse.errTipsEn)) {
                return false;
            }
            String message = this.message;
            if (message == null ? teamSpeakCheckResponse.message != null : !message.equals(teamSpeakCheckResponse.message)) {
                return false;
            }
            TeamSpeakCheckResponseData teamSpeakCheckResponseData = this.data;
            if (teamSpeakCheckResponseData == null ? teamSpeakCheckResponse.data != null : !teamSpeakCheckResponseData.equals(teamSpeakCheckResponse.data)) {
                return false;
            }
            return true;
        }

        /**
         * Folds errNo, errTips, errTipsEn, message and data in tag order; unlike the other
         * response types, there is no timestamp term.
         */
        public int hashCode() {
            int errTipsHash;
            int fieldHash;
            int afterErrNo = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int dataHash = 0;
            if (errTips != null) {
                errTipsHash = errTips.hashCode();
            } else {
                errTipsHash = 0;
            }
            int afterErrTips = (afterErrNo + errTipsHash) * 31;
            String errTipsEn = this.errTipsEn;
            if (errTipsEn != null) {
                fieldHash = errTipsEn.hashCode();
            } else {
                fieldHash = 0;
            }
            int afterErrTipsEn = (afterErrTips + fieldHash) * 31;
            String message = this.message;
            if (message != null) {
                fieldHash = message.hashCode();
            } else {
                fieldHash = 0;
            }
            int afterMessage = (afterErrTipsEn + fieldHash) * 31;
            TeamSpeakCheckResponseData teamSpeakCheckResponseData = this.data;
            if (teamSpeakCheckResponseData != null) {
                // dataHash stays 0 for null data, which matches equals, where two null data fields
                // count as equal.
                dataHash = teamSpeakCheckResponseData.hashCode();
            }
            return afterMessage + dataHash;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class TeamSpeakCheckResponseData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        @SerializedName("has_speech")
        public boolean hasSpeech;
        @RpcFieldTag(a = 2)
        @SerializedName("is_end")
        public boolean isEnd;

        /**
         * Equal only when both booleans match.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TeamSpeakCheckResponseData)) {
                return super.equals(obj);
            }
            TeamSpeakCheckResponseData teamSpeakCheckResponseData = (TeamSpeakCheckResponseData) obj;
            if (this.hasSpeech != teamSpeakCheckResponseData.hasSpeech) {
                return false;
            }
            return this.isEnd == teamSpeakCheckResponseData.isEnd;
        }

        public int hashCode() {
            // Yields one of four values: 0 when both are false, 1 for isEnd only, 31 for hasSpeech
            // only and 32 for both.
            return ((0 + (this.hasSpeech ? 1 : 0)) * 31) + (this.isEnd ? 1 : 0);
        }

        /**
         * Holds only primitives, so the shallow copy is fully independent of the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
