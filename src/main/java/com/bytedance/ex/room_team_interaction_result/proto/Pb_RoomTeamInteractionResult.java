/*
 * Request and response holders for fetching the result of a team interaction. The request names a
 * room, a team, an interaction id and an interaction type, and the response wraps an error code,
 * two messages and a data object. That data object holds three lists: team rankings typed from
 * Common, per-student bonus entries and per-student rank entries, whose element classes are
 * defined alongside. Every class follows one pattern of public mutable fields, null-safe equality
 * over all fields, a 31-based hash folded in field order, and a shallow clone.
 */
package com.bytedance.ex.room_team_interaction_result.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;

public final class Pb_RoomTeamInteractionResult {

/**
 * 小组互动结果
 **/
@RpcKeep
public final static class TeamInteractionResultRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 房间ID
     **/
    @RpcFieldTag(a = 1)
    @SerializedName(value = "room_id")
    public String roomId;

    /**
     * 小组ID
     **/
    @RpcFieldTag(a = 2)
    @SerializedName(value = "team_id")
    public String teamId;

    /**
     * 小组互动 Id
     **/
    @RpcFieldTag(a = 3)
    @SerializedName(value = "interaction_id")
    public String interactionId;

    /**
     * 小组互动类型
     **/
    @RpcFieldTag(a = 4)
    @SerializedName(value = "interaction_type")
    public int interactionType;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof TeamInteractionResultRequest)) {
            // A null argument or an object of another type reaches identity comparison, which
            // already failed, so this returns false.
            return super.equals(thatObject);
        }
        TeamInteractionResultRequest that = (TeamInteractionResultRequest)thatObject;

        if (this.roomId != null ? !this.roomId.equals(that.roomId) : that.roomId != null) {
            return false;
        }


        if (this.teamId != null ? !this.teamId.equals(that.teamId) : that.teamId != null) {
            return false;
        }


        if (this.interactionId != null ? !this.interactionId.equals(that.interactionId) : that.interactionId != null) {
            return false;
        }

        // The int type is compared after the three strings, and hashCode likewise folds it in
        // last.
        if (this.interactionType != that.interactionType) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int hashcode = 0;
        // For example, with all three strings null and interactionType 3, the fold gives
        // ((0*31+0)*31+0)*31+3 = 3, so requests with null ids differ only by type.
        hashcode += this.roomId != null ? this.roomId.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.teamId != null ? this.teamId.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.interactionId != null ? this.interactionId.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.interactionType;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy; the copied fields are strings and an int, so the copy shares nothing
        // mutable with the original.
        return super.clone();
    }

}

/**
 * 小组互动结果返回
 **/
@RpcKeep
public final static class TeamInteractionResultResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     **/
    @RpcFieldTag(a = 1)
    @SerializedName(value = "err_no")
    public int errNo;

    /**
     * 请求信息
     **/
    @RpcFieldTag(a = 2)
    public String message;

    /**
     * 错误信息
     **/
    @RpcFieldTag(a = 3)
    @SerializedName(value = "err_tips")
    public String errTips;

    /**
     * 返回结果
     **/
    @RpcFieldTag(a = 4)
    public TeamInteractionResultData data;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof TeamInteractionResultResponse)) {
            // Same fallback: null or another type yields false.
            return super.equals(thatObject);
        }
        TeamInteractionResultResponse that = (TeamInteractionResultResponse)thatObject;

        if (this.errNo != that.errNo) {
            return false;
        }


        if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
            return false;
        }


        if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
            return false;
        }


        // Recurses into TeamInteractionResultData.equals, which compares its three lists element
        // by element.
        if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int hashcode = 0;
        // errNo 2 with null strings and null data gives 2*31*31*31 = 59582.
        hashcode += this.errNo;
        hashcode *= 31;

        hashcode += this.message != null ? this.message.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.errTips != null ? this.errTips.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.data != null ? this.data.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the clone and the original share one data object and therefore the same three
        // lists.
        return super.clone();
    }

}

/**
 * 小组互动结果返回结构
 **/
@RpcKeep
public final static class TeamInteractionResultData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 队伍排名数据
     **/
    @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
    @SerializedName(value = "ranking_teams")
    public List<Common.RankingTeamData> rankingTeams;

    /**
     * 学生奖励数据
     **/
    @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
    @SerializedName(value = "student_bonus_data")
    public List<StudentBonusData> studentBonusData;

    /**
     * 学生排名数据
     **/
    @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
    @SerializedName(value = "ranking_students")
    public List<StudentIaRankData> rankingStudents;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof TeamInteractionResultData)) {
            // Same fallback: null or another type yields false.
            return super.equals(thatObject);
        }
        TeamInteractionResultData that = (TeamInteractionResultData)thatObject;

        // List.equals is order-sensitive and compares elements pairwise, so the same teams in
        // another order make two results unequal, and a null list never equals an empty one.
        if (this.rankingTeams != null ? !this.rankingTeams.equals(that.rankingTeams) : that.rankingTeams != null) {
            return false;
        }


        if (this.studentBonusData != null ? !this.studentBonusData.equals(that.studentBonusData) : that.studentBonusData != null) {
            return false;
        }


        if (this.rankingStudents != null ? !this.rankingStudents.equals(that.rankingStudents) : that.rankingStudents != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int hashcode = 0;
        // A null list adds 0 while an empty list's hashCode is 1, so three empty lists hash to
        // ((1*31)+1)*31+1 = 993, and three null lists hash to 0.
        hashcode += this.rankingTeams != null ? this.rankingTeams.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.studentBonusData != null ? this.studentBonusData.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.rankingStudents != null ? this.rankingStudents.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the copy shares the three list instances, so adding to a list through either
        // object changes both.
        return super.clone();
    }

}

/**
 * 学生奖励数据
 **/
@RpcKeep
public final static class StudentBonusData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 学生信息
     **/
    @RpcFieldTag(a = 1)
    @SerializedName(value = "student_info")
    public Common.UserInfo studentInfo;

    /**
     * 奖励
     **/
    @RpcFieldTag(a = 2)
    public Common.TeamBonus bonus;


    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof StudentBonusData)) {
            // Same fallback: null or another type yields false.
            return super.equals(thatObject);
        }
        StudentBonusData that = (StudentBonusData)thatObject;

        // Equality rests on how Common.UserInfo and Common.TeamBonus define equals.
        if (this.studentInfo != null ? !this.studentInfo.equals(that.studentInfo) : that.studentInfo != null) {
            return false;
        }

        if (this.bonus != null ? !this.bonus.equals(that.bonus) : that.bonus != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int hashcode = 0;
        // studentInfo's hash is multiplied by 31 and bonus is added last, so both null gives 0.
        hashcode += this.studentInfo != null ? this.studentInfo.hashCode() : 0;
        hashcode *= 31;

        hashcode += this.bonus != null ? this.bonus.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the copy shares the same UserInfo and TeamBonus objects.
        return super.clone();
    }

}

/**
 * 学生互动排名数据
 **/
@RpcKeep
public final static class StudentIaRankData implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    /**
     * 排名
     **/
    @RpcFieldTag(a = 1)
    public int ranking;

    /**
     * 学生对应的 分数
     **/
    @RpcFieldTag(a = 2)
    public int score;

    /**
     * 学生信息
     **/
    @RpcFieldTag(a = 3)
    @SerializedName(value = "student_info")
    public Common.UserInfo studentInfo;

    @Override
    public boolean equals(Object thatObject) {
        if (thatObject == this) {
            return true;
        }

        if (!(thatObject instanceof StudentIaRankData)) {
            // Same fallback: null or another type yields false.
            return super.equals(thatObject);
        }
        StudentIaRankData that = (StudentIaRankData)thatObject;

        // The int checks run before the object comparison, so rows that differ in rank or score
        // never reach UserInfo.equals.
        if (this.ranking != that.ranking) {
            return false;
        }

        if (this.score != that.score) {
            return false;
        }


        if (this.studentInfo != null ? !this.studentInfo.equals(that.studentInfo) : that.studentInfo != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int hashcode = 0;
        // Rank 1, score 90 and a null student give (1*31+90)*31+0 = 3751.
        hashcode += this.ranking;
        hashcode *= 31;

        hashcode += this.score;
        hashcode *= 31;

        hashcode += this.studentInfo != null ? this.studentInfo.hashCode() : 0;

        return hashcode;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the copy shares the same UserInfo object as the original.
        return super.clone();
    }

}
}
