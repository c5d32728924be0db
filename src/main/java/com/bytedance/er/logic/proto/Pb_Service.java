/*
 * Holds the request, response and model types of the backend calls, plus a private Service
 * interface with one annotated method per endpoint. Each public static method asks getService for
 * a Service, passes its request through unchanged and returns that method's Observable; this class
 * keeps no Service and subscribes to nothing. Responses share errNo, errMsg, errTips and ts, and
 * most add a data field of a model type. The types hold plain public fields with no setters or
 * checks. Each is Serializable, and most override clone with a shallow copy.
 */
package com.bytedance.er.logic.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.m;
import com.bytedance.rpc.serialize.SerializeType;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

/**
 * The app's RPC client for its backend: the request, response and model types, and one static call per
 * operation. Each call runs on the service proxy of the RPC SDK: GET operations send the request's fields as
 * the query, POST operations send the request as a JSON body, and the JSON answer is read into the response
 * type. Every response carries errNo (0 for success), errMsg/errTips and data.
 */
public final class Pb_Service {
    /**
     * The private constructor keeps code outside this class from creating the holder itself.
     * Callers use only the nested types and the static calls.
     */
    private Pb_Service() {
    }

    /**
     * Locates one stored file through three Strings: key, uri and url. Resource holds two of
     * these, one for its content and one for its zip. None of the three fields carries
     * SerializedName, so each is matched to the JSON key with its own Java name.
     */
    @RpcKeep
    public static final class TosInfo implements Serializable, Cloneable {
        /**
         * An explicit serialVersionUID keeps Java serialization from computing one from the class
         * shape. Without it, adding a field would change the computed id and break reading of data
         * written earlier. Every type here fixes it at 0.
         */
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String key;
        @RpcFieldTag(a = 2)
        public String uri;
        @RpcFieldTag(a = 3)
        public String url;

        /**
         * super.clone() copies the three String references. Strings cannot change, so the copy and
         * the original share no state that could change.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Image reference: uri and url as Strings, width and height as ints. NewModule holds one as
     * coverPic.
     */
    @RpcKeep
    public static final class ImageInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String uri;
        @RpcFieldTag(a = 2)
        public String url;
        @RpcFieldTag(a = 3)
        public int width;
        @RpcFieldTag(a = 4)
        public int height;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Content item of a module: an id, int codes for type and status, three text fields and two
     * TosInfo locations. resource_type, content_tos_info and zip_tos_info are mapped through
     * SerializedName. id, status, name, description and content use their Java names as keys.
     */
    @RpcKeep
    public static final class Resource implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        @SerializedName("resource_type")
        public int resourceType;
        @RpcFieldTag(a = 3)
        public int status;
        @RpcFieldTag(a = 4)
        public String name;
        @RpcFieldTag(a = 5)
        public String description;
        @RpcFieldTag(a = 6)
        public String content;
        @RpcFieldTag(a = 7)
        @SerializedName("content_tos_info")
        public TosInfo contentTosInfo;
        @RpcFieldTag(a = 8)
        @SerializedName("zip_tos_info")
        public TosInfo zipTosInfo;

        /**
         * Shallow copy: the clone shares contentTosInfo and zipTosInfo with the original. Setting
         * url inside one TosInfo therefore shows through both Resource objects.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One module of a lesson, as listed in ClassDetail.modules. seqNum and moduleType have the
     * same names, types and JSON keys as fields of FinishModuleSingle, PostModuleEnteredRequest,
     * PostModuleFinishRequest and PostModuleQuitRequest, so a module's values can be copied
     * straight into those requests.
     */
    @RpcKeep
    public static final class NewModule implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("seq_num")
        public int seqNum;
        @RpcFieldTag(a = 2)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 3)
        @SerializedName("cn_name")
        public String cnName;
        @RpcFieldTag(a = 4)
        @SerializedName("en_name")
        public String enName;
        @RpcFieldTag(a = 5)
        public int score;
        @RpcFieldTag(a = 6)
        public int status;
        @RpcFieldTag(a = 7)
        public int star;
        @RpcFieldTag(a = 8)
        @SerializedName("cover_pic")
        public ImageInfo coverPic;
        @RpcFieldTag(a = 9)
        public Resource resource;
        /**
         * A list of question ids as Strings. Like every list in this file it has no initializer,
         * so it stays null unless the deserializer sets it; check before iterating.
         */
        @RpcFieldTag(a = 10, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("over_question_ids")
        public List<String> overQuestionIds;
        /**
         * need_finish, is_show_download and download_start are booleans. Each is false until the
         * deserializer sets it, so a missing key cannot be told apart from an explicit false.
         */
        @RpcFieldTag(a = 11)
        @SerializedName("need_finish")
        public boolean needFinish;
        @RpcFieldTag(a = 12)
        @SerializedName("is_show_download")
        public boolean isShowDownload;
        @RpcFieldTag(a = 13)
        @SerializedName("download_start")
        public boolean downloadStart;

        /**
         * The clone shares coverPic, resource and the overQuestionIds list with the original. Copy
         * the list before editing it if the two must stay apart.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Full detail of one lesson in a class. getClassDetail, postClassDetailV2 and
     * postModuleEntered all answer with this type. classId, classStudyUuid and lessonId identify
     * the lesson and are the values the module requests send back. modules holds its NewModule
     * entries in the order the JSON gives them.
     */
    @RpcKeep
    public static final class ClassDetail implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("class_study_uuid")
        public String classStudyUuid;
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 4)
        @SerializedName("lesson_type")
        public int lessonType;
        @RpcFieldTag(a = 5)
        @SerializedName("course_type")
        public int courseType;
        @RpcFieldTag(a = 6)
        @SerializedName("interact_type")
        public int interactType;
        @RpcFieldTag(a = 7)
        @SerializedName("lesson_title")
        public String lessonTitle;
        @RpcFieldTag(a = 8)
        @SerializedName("lesson_cover")
        public String lessonCover;
        @RpcFieldTag(a = 9)
        public int stars;
        @RpcFieldTag(a = 10, b = RpcFieldTag.Tag.REPEATED)
        public List<NewModule> modules;
        /**
         * start_time is a String here. WelcomePage, ScheduleIntegrationResponse and
         * GetScheduleListIntegrationRequest use a long under the same key, so a value cannot be
         * moved between them without conversion.
         */
        @RpcFieldTag(a = 11)
        @SerializedName("start_time")
        public String startTime;
        @RpcFieldTag(a = 12)
        public int status;
        @RpcFieldTag(a = 13)
        public int lesson;
        @RpcFieldTag(a = 14)
        public int week;
        @RpcFieldTag(a = 15)
        public int unit;
        @RpcFieldTag(a = 16)
        public int level;
        /**
         * liveDuration is a long, while every other number in this type is an int.
         */
        @RpcFieldTag(a = 17)
        @SerializedName("live_duration")
        public long liveDuration;
        /**
         * interactive_h5_url is carried as a String; this class neither checks nor parses it.
         */
        @RpcFieldTag(a = 18)
        @SerializedName("interactive_h5_url")
        public String interactiveH5Url;

        /**
         * Shallow: the clone and the original share one modules list and the NewModule objects
         * inside it. Removing a module from one removes it from both.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One finished module, as listed in PostClassDetailV2Request.finishModule. It has the same
     * five fields, keys and order as PostModuleFinishRequest, so a finished module's request
     * values can be copied in field by field.
     */
    @RpcKeep
    public static final class FinishModuleSingle implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("class_study_uuid")
        public String classStudyUuid;
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 4)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 5)
        @SerializedName("seq_num")
        public int seqNum;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Media attached to an answer; PostQuestionAnswerV3Request carries one in littleTeacher.
     * duration is a long. vid, audio_url, resource_id, text and uri are Strings this class does
     * not check.
     */
    @RpcKeep
    public static final class LittleTeacher implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String vid;
        @RpcFieldTag(a = 2)
        public long duration;
        @RpcFieldTag(a = 3)
        @SerializedName("audio_url")
        public String audioUrl;
        @RpcFieldTag(a = 4)
        @SerializedName("resource_id")
        public String resourceId;
        @RpcFieldTag(a = 5)
        public String text;
        @RpcFieldTag(a = 6)
        public String uri;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Result for one question: id, correctness, try count and elapse. The same four fields, with
     * the same keys and types, appear inside PostQuestionAnswerV3Request.
     */
    @RpcKeep
    public static final class AnswerQuestion implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("question_id")
        public String questionId;
        @RpcFieldTag(a = 2)
        @SerializedName("is_correct")
        public boolean isCorrect;
        @RpcFieldTag(a = 3)
        @SerializedName("try_count")
        public int tryCount;
        @RpcFieldTag(a = 4)
        public long elapse;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Card shown on the index page. Index uses this single type for four lists: banners,
     * courseCards, adCards and introductions. price and displayPrice are both Strings, unlike the
     * long price of GoodsSku, so they cannot be added or compared as numbers without parsing.
     */
    @RpcKeep
    public static final class AppBanner implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        public String title;
        @RpcFieldTag(a = 3)
        @SerializedName("pic_short_url")
        public String picShortUrl;
        @RpcFieldTag(a = 4)
        @SerializedName("jump_url")
        public String jumpUrl;
        @RpcFieldTag(a = 5)
        @SerializedName("banner_type")
        public int bannerType;
        @RpcFieldTag(a = 6)
        public String desc;
        @RpcFieldTag(a = 7)
        @SerializedName("display_price")
        public String displayPrice;
        @RpcFieldTag(a = 8)
        public String price;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Popup entry from Index.popups: id, title, picture and jump target plus an endTime and a
     * maxShowCount. This class holds the two limits only and enforces neither, so showing logic
     * must compare them itself.
     */
    @RpcKeep
    public static final class Popup implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("popup_id")
        public String popupId;
        @RpcFieldTag(a = 2)
        public String title;
        @RpcFieldTag(a = 3)
        @SerializedName("pic_short_url")
        public String picShortUrl;
        @RpcFieldTag(a = 4)
        @SerializedName("jump_url")
        public String jumpUrl;
        /** Seconds since the epoch. */
        @RpcFieldTag(a = 5)
        @SerializedName("end_time")
        public long endTime;
        /**
         * An int count. It is 0 when unset, which this class does not treat specially.
         */
        @RpcFieldTag(a = 6)
        @SerializedName("max_show_count")
        public int maxShowCount;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data of GetIndexResponse: four AppBanner lists and one Popup list. None has an initializer,
     * so any list the deserializer does not fill stays null.
     */
    @RpcKeep
    public static final class Index implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        public List<AppBanner> banners;
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        public List<Popup> popups;
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("course_cards")
        public List<AppBanner> courseCards;
        @RpcFieldTag(a = 4, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("ad_cards")
        public List<AppBanner> adCards;
        @RpcFieldTag(a = 5, b = RpcFieldTag.Tag.REPEATED)
        public List<AppBanner> introductions;

        /**
         * The clone shares all five lists with the original. Adding a banner to one adds it to
         * both.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Welcome page shown at start: picture, jump target, startTime and endTime as longs, an int
     * duration, an id and a title. The same pic_short_url and jump_url keys appear in AppBanner
     * and Popup.
     */
    @RpcKeep
    public static final class WelcomePage implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("pic_short_url")
        public String picShortUrl;
        @RpcFieldTag(a = 2)
        @SerializedName("jump_url")
        public String jumpUrl;
        @RpcFieldTag(a = 3)
        @SerializedName("start_time")
        public long startTime;
        @RpcFieldTag(a = 4)
        @SerializedName("end_time")
        public long endTime;
        @RpcFieldTag(a = 5)
        public int duration;
        @RpcFieldTag(a = 6)
        @SerializedName("welcome_page_id")
        public String welcomePageId;
        @RpcFieldTag(a = 7)
        public String title;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Privacy policy entry: a version String, a jump url and a title. It comes back beside the
     * welcome page in WelcomePageData.
     */
    @RpcKeep
    public static final class PrivacyPolicyPage implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String version;
        @RpcFieldTag(a = 2)
        @SerializedName("jump_url")
        public String jumpUrl;
        @RpcFieldTag(a = 3)
        public String title;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data of GetWelcomePageResponse, pairing the welcome page with the privacy policy page.
     * Either field may be null if the deserializer leaves it unset.
     */
    @RpcKeep
    public static final class WelcomePageData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("welcome_page")
        public WelcomePage welcomePage;
        @RpcFieldTag(a = 2)
        @SerializedName("privacy_policy_page")
        public PrivacyPolicyPage privacyPolicyPage;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields. getIndex takes it only to fill its one parameter, so a fresh instance with no
     * setup is all a call needs.
     */
    @RpcKeep
    public static final class GetIndexRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Response shape shared by the calls here: errNo, errMsg, errTips and ts, then data. errNo is
     * a primitive int, so an unset err_no reads as 0, the same as an explicit 0.
     */
    @RpcKeep
    public static final class GetIndexResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        /**
         * ts is a long in the responses; LiveUserInfo.ts is a String under the same Java name.
         */
        @RpcFieldTag(a = 4)
        public long ts;
        /**
         * data is null whenever the deserializer sets none, so read errNo and check data for null
         * before use.
         */
        @RpcFieldTag(a = 5)
        public Index data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * pageType is a free String under key page_type. This class accepts any value, null included.
     */
    @RpcKeep
    public static final class GetWelcomePageRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("page_type")
        public String pageType;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Status fields plus WelcomePageData; getWelcomePage returns it.
     */
    @RpcKeep
    public static final class GetWelcomePageResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public WelcomePageData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Scheduled lesson card. It appears as MissionItem.class_ and as the data of
     * GetScheduleFreeClassResponse. week, unit, level and lesson are ints with the same names as
     * in ClassDetail and ClassLive, so they line up when moving from a card to its detail.
     */
    @RpcKeep
    public static final class ClassSchedule implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 3)
        public String name;
        @RpcFieldTag(a = 4)
        public String title;
        @RpcFieldTag(a = 5)
        @SerializedName("cover_url")
        public String coverUrl;
        /**
         * stars and status are int codes; their meanings are not defined in this file.
         */
        @RpcFieldTag(a = 6)
        public int stars;
        @RpcFieldTag(a = 7)
        public int status;
        /**
         * course_date_title is a String the server formats; the card stores it as given.
         */
        @RpcFieldTag(a = 8)
        @SerializedName("course_date_title")
        public String courseDateTitle;
        @RpcFieldTag(a = 9)
        public int week;
        @RpcFieldTag(a = 10)
        public int unit;
        @RpcFieldTag(a = 11)
        public int level;
        @RpcFieldTag(a = 12)
        public int lesson;
        @RpcFieldTag(a = 13)
        @SerializedName("course_type")
        public int courseType;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Live lesson entry, held in MissionItem.live. Unlike ClassSchedule it adds class_status, a
     * list of begin times and an extra String that this class does not parse.
     */
    @RpcKeep
    public static final class ClassLive implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 3)
        public String name;
        @RpcFieldTag(a = 4)
        public String title;
        @RpcFieldTag(a = 5)
        @SerializedName("cover_url")
        public String coverUrl;
        @RpcFieldTag(a = 6)
        public int status;
        @RpcFieldTag(a = 7)
        @SerializedName("class_status")
        public int classStatus;
        /**
         * A list of boxed Long. An element that is null throws NullPointerException when unboxed
         * into a long, so check elements before reading them as primitives.
         */
        @RpcFieldTag(a = 8, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("begin_time")
        public List<Long> beginTime;
        @RpcFieldTag(a = 9)
        public int week;
        @RpcFieldTag(a = 10)
        public int unit;
        @RpcFieldTag(a = 11)
        public int level;
        @RpcFieldTag(a = 12)
        public int lesson;
        @RpcFieldTag(a = 13)
        @SerializedName("course_type")
        public int courseType;
        /**
         * extra is kept as a raw String; nothing here reads its content.
         */
        @RpcFieldTag(a = 14)
        public String extra;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Evaluation card inside MissionItem. Its status is a boolean, while status in Resource,
     * NewModule, ClassDetail, ClassSchedule and ClassLive is an int.
     */
    @RpcKeep
    public static final class EvaluationData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String name;
        @RpcFieldTag(a = 2)
        public String title;
        @RpcFieldTag(a = 3)
        @SerializedName("cover_url")
        public String coverUrl;
        @RpcFieldTag(a = 4)
        public int level;
        @RpcFieldTag(a = 5)
        public boolean status;
        @RpcFieldTag(a = 6)
        public String report;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Survey card inside MissionItem. surveyAction is a String under key survey_action that this
     * class carries but does not act on.
     */
    @RpcKeep
    public static final class SurveyData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String name;
        @RpcFieldTag(a = 2)
        public String title;
        @RpcFieldTag(a = 3)
        public String text;
        @RpcFieldTag(a = 4)
        @SerializedName("cover_url")
        public String coverUrl;
        @RpcFieldTag(a = 5)
        public int level;
        @RpcFieldTag(a = 6)
        @SerializedName("survey_action")
        public String surveyAction;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Teacher card inside MissionItem: name, title, cover and an orderId String under key
     * order_id.
     */
    @RpcKeep
    public static final class TeacherData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String name;
        @RpcFieldTag(a = 2)
        public String title;
        @RpcFieldTag(a = 3)
        @SerializedName("cover_url")
        public String coverUrl;
        @RpcFieldTag(a = 4)
        @SerializedName("order_id")
        public String orderId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Promotion card inside MissionItem. course_detail_action is the same key that PopupContent
     * uses.
     */
    @RpcKeep
    public static final class PromotionData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String name;
        @RpcFieldTag(a = 2)
        public String title;
        @RpcFieldTag(a = 3)
        public String text;
        @RpcFieldTag(a = 4)
        @SerializedName("cover_url")
        public String coverUrl;
        @RpcFieldTag(a = 5)
        @SerializedName("course_detail_action")
        public String courseDetailAction;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Lock state for a mission: lockStatus and userHighestCourseType are int codes and caption is
     * display text. MissionItem holds it in lockedMissionContent.
     */
    @RpcKeep
    public static final class LockedMissionContent implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("lock_status")
        public int lockStatus;
        @RpcFieldTag(a = 2)
        public String caption;
        @RpcFieldTag(a = 3)
        @SerializedName("user_highest_course_type")
        public int userHighestCourseType;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Popup text for a mission: title, text, cover, button label and a course detail action. It
     * shares the course_detail_action key with PromotionData.
     */
    @RpcKeep
    public static final class PopupContent implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String title;
        @RpcFieldTag(a = 2)
        public String text;
        @RpcFieldTag(a = 3)
        @SerializedName("cover_url")
        public String coverUrl;
        @RpcFieldTag(a = 4)
        @SerializedName("button_text")
        public String buttonText;
        @RpcFieldTag(a = 5)
        @SerializedName("course_detail_action")
        public String courseDetailAction;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Group entry with a title, a jump url and a single long begin_time. ClassLive uses the same
     * key for a list of Long.
     */
    @RpcKeep
    public static final class GroupInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String title;
        @RpcFieldTag(a = 2)
        @SerializedName("begin_time")
        public long beginTime;
        @RpcFieldTag(a = 3)
        @SerializedName("jump_url")
        public String jumpUrl;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One schedule entry. feed_id is the key that PostScheduleReadRequest sends and the list
     * PostScheduleItemsRequest sends, so this id is what those calls take. The payload fields
     * (class_, live, evaluation, survey, teacher, promotion and the rest) are independent. This
     * class does not tie any of them to missionType, so each may be null.
     */
    @RpcKeep
    public static final class MissionItem implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("feed_id")
        public String feedId;
        @RpcFieldTag(a = 2)
        @SerializedName("mission_type")
        public int missionType;
        @RpcFieldTag(a = 3)
        @SerializedName("course_table_id")
        public String courseTableId;
        /**
         * isRead is a boolean, false until set. postScheduleRead is the call that takes a feed id
         * to report reading.
         */
        @RpcFieldTag(a = 4)
        @SerializedName("is_read")
        public boolean isRead;
        /**
         * class is a Java keyword, so the field is named class_ and SerializedName maps it back to
         * the JSON key class.
         */
        @RpcFieldTag(a = 5)
        @SerializedName("class")
        public ClassSchedule class_;
        @RpcFieldTag(a = 6)
        public ClassLive live;
        @RpcFieldTag(a = 7)
        public EvaluationData evaluation;
        @RpcFieldTag(a = 8)
        public SurveyData survey;
        @RpcFieldTag(a = 9)
        public TeacherData teacher;
        @RpcFieldTag(a = 10)
        public PromotionData promotion;
        @RpcFieldTag(a = 11)
        @SerializedName("group_info")
        public GroupInfo groupInfo;
        @RpcFieldTag(a = 12)
        @SerializedName("locked_mission_content")
        public LockedMissionContent lockedMissionContent;
        @RpcFieldTag(a = 13)
        @SerializedName("popup_content")
        public PopupContent popupContent;

        /**
         * Shallow: the clone points at the same nested ClassSchedule, ClassLive and other payload
         * objects as the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One day group of the schedule: a title, days as a String and its mission items in list
     * order.
     */
    @RpcKeep
    public static final class MissionDayCollection implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String title;
        @RpcFieldTag(a = 2)
        public String days;
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("mission_items")
        public List<MissionItem> missionItems;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data of the schedule list call. start_time and is_first_page have the same keys and types as
     * fields of GetScheduleListIntegrationRequest, so returned values can be copied into the next
     * request. hasMore is a boolean that is false when unset.
     */
    @RpcKeep
    public static final class ScheduleIntegrationResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("mission_day_collections")
        public List<MissionDayCollection> missionDayCollections;
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("group_infos")
        public List<GroupInfo> groupInfos;
        @RpcFieldTag(a = 3)
        @SerializedName("has_more")
        public boolean hasMore;
        @RpcFieldTag(a = 4)
        @SerializedName("start_time")
        public long startTime;
        @RpcFieldTag(a = 5)
        @SerializedName("is_first_page")
        public boolean isFirstPage;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Query for the schedule list. startTime is a long and isFront and isFirstPage are booleans.
     * With no initializers they default to 0 and false, so an untouched request carries those
     * values.
     */
    @RpcKeep
    public static final class GetScheduleListIntegrationRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("start_time")
        public long startTime;
        @RpcFieldTag(a = 2)
        @SerializedName("is_front")
        public boolean isFront;
        @RpcFieldTag(a = 3)
        @SerializedName("is_first_page")
        public boolean isFirstPage;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetScheduleListIntegrationResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ScheduleIntegrationResponse data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Asks for specific schedule items by a list of feed ids. The answer, ScheduleItems, holds the
     * MissionItem entries. A null feedIds list is passed through as is.
     */
    @RpcKeep
    public static final class PostScheduleItemsRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("feed_ids")
        public List<String> feedIds;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data of PostScheduleItemsResponse: MissionItem entries in the order the JSON gives them.
     */
    @RpcKeep
    public static final class ScheduleItems implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("mission_items")
        public List<MissionItem> missionItems;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PostScheduleItemsResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ScheduleItems data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Names one feed item by feedId under key feed_id, the same key MissionItem uses.
     */
    @RpcKeep
    public static final class PostScheduleReadRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("feed_id")
        public String feedId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Carries no data field: only errNo, errMsg, errTips and ts come back, so errNo is the only
     * outcome a caller can read.
     */
    @RpcKeep
    public static final class PostScheduleReadResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One course table: id, name, level and course type. courseTableId is the value
     * GetCourseStructureTableDetailV3Request takes.
     */
    @RpcKeep
    public static final class CourseTableInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("course_table_id")
        public String courseTableId;
        @RpcFieldTag(a = 2)
        public String name;
        @RpcFieldTag(a = 3)
        public int level;
        @RpcFieldTag(a = 4)
        @SerializedName("course_type")
        public int courseType;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * All course tables plus the id of the current one. This class does not check that
     * currentCourseTableId matches any courseTableId in courseTables.
     */
    @RpcKeep
    public static final class CourseStructureTable implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("course_tables")
        public List<CourseTableInfo> courseTables;
        @RpcFieldTag(a = 2)
        @SerializedName("current_course_table_id")
        public String currentCourseTableId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields; getCourseStructureTableV3 takes it only to fill its parameter.
     */
    @RpcKeep
    public static final class GetCourseStructureTableV3Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Status fields plus the CourseStructureTable; check data for null before reading
     * courseTables.
     */
    @RpcKeep
    public static final class GetCourseStructureTableV3Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public CourseStructureTable data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One week of a course table. week is a String here, unlike the int week in ClassDetail,
     * ClassSchedule and ClassLive.
     */
    @RpcKeep
    public static final class WeekCourseStructureV3 implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String week;
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("mission_items")
        public List<MissionItem> missionItems;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One page of a table's detail: the weeks on this page, the page number and a hasMore flag.
     * page is an int like the request's page, so a caller can send page + 1 while hasMore is true.
     */
    @RpcKeep
    public static final class CourseStructureTableDetail implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("week_course_structure")
        public List<WeekCourseStructureV3> weekCourseStructure;
        @RpcFieldTag(a = 2)
        public int page;
        @RpcFieldTag(a = 3)
        @SerializedName("has_more")
        public boolean hasMore;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Pages through one course table. courseTableId picks the table, and page and size are plain
     * ints that start at 0. This class sets no other default and no range.
     */
    @RpcKeep
    public static final class GetCourseStructureTableDetailV3Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("course_table_id")
        public String courseTableId;
        @RpcFieldTag(a = 2)
        public int page;
        @RpcFieldTag(a = 3)
        public int size;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCourseStructureTableDetailV3Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public CourseStructureTableDetail data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields; the GET takes it only to fill its parameter.
     */
    @RpcKeep
    public static final class GetOldTrialUserUpgradeNeedToBeRemindedRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A single boolean under key need_to_be_reminded. It is false when unset, so a response
     * without it reads as no reminder.
     */
    @RpcKeep
    public static final class NeedToBeReminded implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("need_to_be_reminded")
        public boolean needToBeReminded;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetOldTrialUserUpgradeNeedToBeRemindedResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public NeedToBeReminded data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Empty request body for the POST. The matching response has no data field.
     */
    @RpcKeep
    public static final class PostOldTrialUserUpgradeHasRemindedRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Only status fields and ts come back.
     */
    @RpcKeep
    public static final class PostOldTrialUserUpgradeHasRemindedResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has the same classId, lessonId and isOpen fields as GetClassDetailRequest, plus a list of
     * FinishModuleSingle. Both calls answer with ClassDetail, so this POST can be used where
     * finished modules must be sent with the fetch.
     */
    @RpcKeep
    public static final class PostClassDetailV2Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 3)
        @SerializedName("is_open")
        public boolean isOpen;
        @RpcFieldTag(a = 4, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("finish_module")
        public List<FinishModuleSingle> finishModule;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data is a ClassDetail, the same type that getClassDetail and postModuleEntered return.
     */
    @RpcKeep
    public static final class PostClassDetailV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ClassDetail data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Identifies one lesson by classId and lessonId. isOpen is a boolean that is false unless set.
     */
    @RpcKeep
    public static final class GetClassDetailRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 3)
        @SerializedName("is_open")
        public boolean isOpen;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetClassDetailResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ClassDetail data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Reports entry into one module, named by seqNum and moduleType within a class and lesson.
     * courseType, isLive and level travel with it. The answer is a ClassDetail, the same type
     * getClassDetail returns.
     */
    @RpcKeep
    public static final class PostModuleEnteredRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("class_study_uuid")
        public String classStudyUuid;
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 4)
        @SerializedName("course_type")
        public int courseType;
        @RpcFieldTag(a = 5)
        @SerializedName("is_live")
        public boolean isLive;
        @RpcFieldTag(a = 6)
        public int level;
        @RpcFieldTag(a = 7)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 8)
        @SerializedName("seq_num")
        public int seqNum;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PostModuleEnteredResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ClassDetail data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Reports one finished module by class, study uuid, lesson, moduleType and seqNum. The answer
     * is ModuleFinishData.
     */
    @RpcKeep
    public static final class PostModuleFinishRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("class_study_uuid")
        public String classStudyUuid;
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 4)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 5)
        @SerializedName("seq_num")
        public int seqNum;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Result of finishing a module: whether it counts as finished and an int stars value.
     */
    @RpcKeep
    public static final class ModuleFinishData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("module_finished")
        public boolean moduleFinished;
        @RpcFieldTag(a = 2)
        public int stars;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data is null when not set, in which case moduleFinished and stars cannot be read; check
     * before use.
     */
    @RpcKeep
    public static final class PostModuleFinishResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ModuleFinishData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Reports leaving a module. isFinished, isLive and a long pointInTime travel with the module
     * identity. The response has no data field.
     */
    @RpcKeep
    public static final class PostModuleQuitRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("class_study_uuid")
        public String classStudyUuid;
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 4)
        @SerializedName("is_finished")
        public boolean isFinished;
        @RpcFieldTag(a = 5)
        @SerializedName("is_live")
        public boolean isLive;
        @RpcFieldTag(a = 6)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 7)
        @SerializedName("point_in_time")
        public long pointInTime;
        @RpcFieldTag(a = 8)
        @SerializedName("seq_num")
        public int seqNum;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Only status fields and ts come back.
     */
    @RpcKeep
    public static final class PostModuleQuitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One answer attempt. The module is named by courseModuleType (key course_module_type, unlike
     * module_type in the module requests) together with seqNum. isLast and tryCount are sent as
     * set. littleTeacher may stay null.
     */
    @RpcKeep
    public static final class PostQuestionAnswerV3Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 3)
        @SerializedName("course_module_type")
        public int courseModuleType;
        @RpcFieldTag(a = 4)
        @SerializedName("seq_num")
        public int seqNum;
        @RpcFieldTag(a = 5)
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(a = 6)
        @SerializedName("question_id")
        public String questionId;
        @RpcFieldTag(a = 7)
        @SerializedName("is_correct")
        public boolean isCorrect;
        /**
         * is_last is a boolean that defaults to false, so a caller must set it explicitly on the
         * final answer of a set.
         */
        @RpcFieldTag(a = 8)
        @SerializedName("is_last")
        public boolean isLast;
        @RpcFieldTag(a = 9)
        @SerializedName("try_count")
        public int tryCount;
        @RpcFieldTag(a = 10)
        public long elapse;
        @RpcFieldTag(a = 11)
        @SerializedName("little_teacher")
        public LittleTeacher littleTeacher;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Answer result: it echoes questionId, interactionId and isCorrect and adds an int points and
     * an isReachLimit flag.
     */
    @RpcKeep
    public static final class QuestionAnswerData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("question_id")
        public String questionId;
        @RpcFieldTag(a = 2)
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(a = 3)
        public int points;
        @RpcFieldTag(a = 4)
        @SerializedName("is_correct")
        public boolean isCorrect;
        @RpcFieldTag(a = 5)
        @SerializedName("is_reach_limit")
        public boolean isReachLimit;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Status fields plus QuestionAnswerData.
     */
    @RpcKeep
    public static final class PostQuestionAnswerV3Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public QuestionAnswerData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Asks for the videoarch auth of one vid String.
     */
    @RpcKeep
    public static final class GetVideoarchAuthRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String vid;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * auth is a String returned with the vid it belongs to. This class does not parse it, so
     * callers pass it on as is.
     */
    @RpcKeep
    public static final class VideoarchAuth implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String auth;
        @RpcFieldTag(a = 2)
        public String vid;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetVideoarchAuthResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public VideoarchAuth data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Names a lesson by classId and lessonId for the audio lesson GET.
     */
    @RpcKeep
    public static final class GetAudioLessonGetRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Audio lesson: vid, a long duration, a url and an int publish status. Both the get and the
     * create calls return this type.
     */
    @RpcKeep
    public static final class AudioLesson implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String vid;
        @RpcFieldTag(a = 2)
        public long duration;
        @RpcFieldTag(a = 3)
        public String url;
        @RpcFieldTag(a = 4)
        @SerializedName("publish_status")
        public int publishStatus;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetAudioLessonGetResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public AudioLesson data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Creates an audio lesson for a class and lesson from a vid and a long duration. The response
     * returns the resulting AudioLesson.
     */
    @RpcKeep
    public static final class PostAudioLessonCreateRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_id")
        public String lessonId;
        @RpcFieldTag(a = 3)
        public String vid;
        @RpcFieldTag(a = 4)
        public long duration;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PostAudioLessonCreateResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public AudioLesson data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields; the whitelist GET takes it only to fill its parameter.
     */
    @RpcKeep
    public static final class GetClassQualityInspectionIsInWhitelistRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A single boolean under key is_in_whitelist. It is false when unset.
     */
    @RpcKeep
    public static final class IsInWhitelist implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("is_in_whitelist")
        public boolean isInWhitelist;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetClassQualityInspectionIsInWhitelistResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public IsInWhitelist data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One game: id, name and int codes for type, orientation and packageType, plus four uri
     * Strings. package_type also appears on GameV2TeachingAidPackage.
     */
    @RpcKeep
    public static final class GameV2 implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("game_app_id")
        public String gameAppId;
        @RpcFieldTag(a = 2)
        public String name;
        @RpcFieldTag(a = 3)
        public int type;
        @RpcFieldTag(a = 4)
        public int orientation;
        @RpcFieldTag(a = 5)
        @SerializedName("animation_uri")
        public String animationUri;
        @RpcFieldTag(a = 6)
        @SerializedName("background_uri")
        public String backgroundUri;
        @RpcFieldTag(a = 7)
        @SerializedName("music_uri")
        public String musicUri;
        @RpcFieldTag(a = 8)
        @SerializedName("icon_uri")
        public String iconUri;
        @RpcFieldTag(a = 9)
        @SerializedName("package_type")
        public int packageType;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A named group of games with a package type and an image uri. It is held in
     * GameCategory.teachingAidPackages.
     */
    @RpcKeep
    public static final class GameV2TeachingAidPackage implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("package_type")
        public int packageType;
        @RpcFieldTag(a = 2)
        public String name;
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        public List<GameV2> games;
        @RpcFieldTag(a = 4)
        @SerializedName("img_uri")
        public String imgUri;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One category of games. games and teachingAidPackages are separate lists, so a game can sit
     * directly in games or inside a package.
     */
    @RpcKeep
    public static final class GameCategory implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String name;
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        public List<GameV2> games;
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("teaching_aid_packages")
        public List<GameV2TeachingAidPackage> teachingAidPackages;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Device check result. capability and screen_capability are separate int codes, each with its
     * own message String. is_in_list and model_name come back beside them.
     */
    @RpcKeep
    public static final class IsCapableDeviceResp implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public int capability;
        @RpcFieldTag(a = 2)
        public String message;
        @RpcFieldTag(a = 3)
        @SerializedName("screen_capability")
        public int screenCapability;
        @RpcFieldTag(a = 4)
        @SerializedName("screen_message")
        public String screenMessage;
        @RpcFieldTag(a = 5)
        @SerializedName("is_in_list")
        public boolean isInList;
        @RpcFieldTag(a = 6)
        @SerializedName("model_name")
        public String modelName;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The model goes out under key model_number, while the answer names it under model_name.
     */
    @RpcKeep
    public static final class GetGameDeviceIsCapableRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("model_number")
        public String modelNumber;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetGameDeviceIsCapableResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public IsCapableDeviceResp data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One device, by model name and brand.
     */
    @RpcKeep
    public static final class GameDevice implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("model_name")
        public String modelName;
        @RpcFieldTag(a = 2)
        public String brand;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Device list with a flat devices list and two per-platform blocks, ios and android. Each may
     * be null if unset.
     */
    @RpcKeep
    public static final class GameDeviceList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        public List<GameDevice> devices;
        @RpcFieldTag(a = 2)
        public IosGameDevices ios;
        @RpcFieldTag(a = 3)
        public AndroidGameDevices android;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Only a list of recommended device name Strings, under key recommend_device_names.
     */
    @RpcKeep
    public static final class IosGameDevices implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("recommend_device_names")
        public List<String> recommendDeviceNames;
    }

    /**
     * A list of model Strings under key unsupport_device_models and an int minMemoryMb.
     */
    @RpcKeep
    public static final class AndroidGameDevices implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("unsupport_device_models")
        public List<String> unsupportDeviceModels;
        @RpcFieldTag(a = 2)
        @SerializedName("min_memory_mb")
        public int minMemoryMb;
    }

    /**
     * Has no fields; the device list GET takes it only to fill its parameter.
     */
    @RpcKeep
    public static final class GetGameDeviceListV2Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetGameDeviceListV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public GameDeviceList data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Names the class whose after-class games are wanted.
     */
    @RpcKeep
    public static final class GetAfterClassGameRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * After-class games: a list of categories plus two single GameV2 entries, game and
     * weeklyExercise. Either single entry may be null.
     */
    @RpcKeep
    public static final class AfterClassGame implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("game_categories")
        public List<GameCategory> gameCategories;
        @RpcFieldTag(a = 2)
        public GameV2 game;
        @RpcFieldTag(a = 3)
        @SerializedName("weekly_exercise")
        public GameV2 weeklyExercise;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetAfterClassGameResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public AfterClassGame data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Bug report for a game. send_time is a String rather than a long, and userType is an int
     * code. The response carries no data field.
     */
    @RpcKeep
    public static final class PostGameBugReportRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("trace_id")
        public String traceId;
        @RpcFieldTag(a = 2)
        @SerializedName("device_info")
        public String deviceInfo;
        @RpcFieldTag(a = 3)
        @SerializedName("send_time")
        public String sendTime;
        @RpcFieldTag(a = 4)
        @SerializedName("user_type")
        public int userType;
        @RpcFieldTag(a = 5)
        @SerializedName("app_version")
        public String appVersion;
        @RpcFieldTag(a = 6)
        @SerializedName("model_version")
        public String modelVersion;
        @RpcFieldTag(a = 7)
        @SerializedName("game_platform_app_id")
        public String gamePlatformAppId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Only status fields and ts come back.
     */
    @RpcKeep
    public static final class PostGameBugReportResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Algorithm report for a game. Its twelve keys run in alphabetical order, from app_version to
     * user_type. elapsedTime, environment and userType are ints and the rest are Strings.
     */
    @RpcKeep
    public static final class PostGameAlgorithmReportRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("app_version")
        public String appVersion;
        @RpcFieldTag(a = 2)
        @SerializedName("detect_id")
        public String detectId;
        @RpcFieldTag(a = 3)
        @SerializedName("detection_data")
        public String detectionData;
        @RpcFieldTag(a = 4)
        @SerializedName("device_id")
        public String deviceId;
        @RpcFieldTag(a = 5)
        @SerializedName("device_info")
        public String deviceInfo;
        @RpcFieldTag(a = 6)
        @SerializedName("elapsed_time")
        public int elapsedTime;
        @RpcFieldTag(a = 7)
        public int environment;
        @RpcFieldTag(a = 8)
        @SerializedName("game_platform_app_id")
        public String gamePlatformAppId;
        @RpcFieldTag(a = 9)
        @SerializedName("image_url")
        public String imageUrl;
        @RpcFieldTag(a = 10)
        @SerializedName("sdk_version")
        public String sdkVersion;
        @RpcFieldTag(a = 11)
        @SerializedName("trace_id")
        public String traceId;
        @RpcFieldTag(a = 12)
        @SerializedName("user_type")
        public int userType;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Only status fields and ts come back.
     */
    @RpcKeep
    public static final class PostGameAlgorithmReportResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One sellable item: skuId, goodsId, name and a long price. goods_id is the key
     * PostOrderCreateRequest sends.
     */
    @RpcKeep
    public static final class GoodsSku implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("sku_id")
        public String skuId;
        @RpcFieldTag(a = 2)
        @SerializedName("goods_id")
        public String goodsId;
        @RpcFieldTag(a = 3)
        public String name;
        @RpcFieldTag(a = 4)
        public long price;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data of the goods list: GoodsSku entries in the order the JSON gives them.
     */
    @RpcKeep
    public static final class GoodsList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("goods_skus")
        public List<GoodsSku> goodsSkus;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Goods list query: an isIap flag, page and size ints and an int catLevels. All default to
     * false or 0 when not set.
     */
    @RpcKeep
    public static final class GetGoodsListV3Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("is_iap")
        public boolean isIap;
        @RpcFieldTag(a = 2)
        public int page;
        @RpcFieldTag(a = 3)
        public int size;
        @RpcFieldTag(a = 4)
        @SerializedName("cat_levels")
        public int catLevels;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetGoodsListV3Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public GoodsList data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields; the free class GET takes it only to fill its parameter.
     */
    @RpcKeep
    public static final class GetScheduleFreeClassRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data is one ClassSchedule, the card type that MissionItem also uses in class_.
     */
    @RpcKeep
    public static final class GetScheduleFreeClassResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ClassSchedule data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Order request. payAmount is a long, the same type as GoodsSku.price. This class does not
     * compare the two, and couponId, addressId and activityId are Strings that can be left null.
     */
    @RpcKeep
    public static final class PostOrderCreateRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("goods_id")
        public String goodsId;
        @RpcFieldTag(a = 2)
        @SerializedName("activity_id")
        public String activityId;
        @RpcFieldTag(a = 3)
        @SerializedName("address_id")
        public String addressId;
        @RpcFieldTag(a = 4)
        @SerializedName("coupon_id")
        public String couponId;
        @RpcFieldTag(a = 5)
        @SerializedName("device_type")
        public int deviceType;
        @RpcFieldTag(a = 6)
        @SerializedName("discount_type")
        public int discountType;
        @RpcFieldTag(a = 7)
        @SerializedName("is_iap")
        public boolean isIap;
        @RpcFieldTag(a = 8)
        @SerializedName("pay_amount")
        public long payAmount;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Created order: an orderId String and an int payStatus.
     */
    @RpcKeep
    public static final class OrderCreated implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("order_id")
        public String orderId;
        @RpcFieldTag(a = 2)
        @SerializedName("pay_status")
        public int payStatus;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PostOrderCreateResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public OrderCreated data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A list of scene name Strings.
     */
    @RpcKeep
    public static final class MetaScenes implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        public List<String> scenes;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Has no fields; getMetaScenesV2 takes it only to fill its parameter.
     */
    @RpcKeep
    public static final class GetMetaScenesV2Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetMetaScenesV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public MetaScenes data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * A single boolean under key has_unread, false when unset.
     */
    @RpcKeep
    public static final class HasUnread implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("has_unread")
        public boolean hasUnread;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Status fields plus a HasUnread flag as data.
     */
    @RpcKeep
    public static final class GetStudyWeeklyReportHasUnreadResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public HasUnread data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One emoticon: id, name and key Strings. ClassRoomDetailStruct carries the list of them.
     */
    @RpcKeep
    public static final class Emoticons implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        public String name;
        @RpcFieldTag(a = 3)
        public String key;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * User entry for a live room. ts is a String here, while the responses' ts is a long.
     * auth_code travels as a String.
     */
    @RpcKeep
    public static final class LiveUserInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String ts;
        @RpcFieldTag(a = 2)
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(a = 3)
        @SerializedName("user_role")
        public String userRole;
        @RpcFieldTag(a = 4)
        @SerializedName("user_name")
        public String userName;
        @RpcFieldTag(a = 5)
        @SerializedName("user_avatar")
        public String userAvatar;
        @RpcFieldTag(a = 6)
        @SerializedName("auth_code")
        public String authCode;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Room details returned on entering a live match: class and room ids, a vendor String, user
     * info, a video vid, emoticons and two ints, remaining and maxSend. BarrageCount also has an
     * int remaining.
     */
    @RpcKeep
    public static final class ClassRoomDetailStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 3)
        public String vendor;
        @RpcFieldTag(a = 4)
        @SerializedName("user_info")
        public LiveUserInfo userInfo;
        @RpcFieldTag(a = 5)
        @SerializedName("video_vid")
        public String videoVid;
        @RpcFieldTag(a = 6, b = RpcFieldTag.Tag.REPEATED)
        public List<Emoticons> emoticons;
        @RpcFieldTag(a = 7)
        public int remaining;
        @RpcFieldTag(a = 8)
        @SerializedName("max_send")
        public int maxSend;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Names the class whose live match room is entered.
     */
    @RpcKeep
    public static final class PostLiveMatchEnterRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data is a ClassRoomDetailStruct; its roomId is what the submit, summary, study report and
     * barrage count requests take as room_id.
     */
    @RpcKeep
    public static final class PostLiveMatchEnterResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public ClassRoomDetailStruct data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Start details of a live match. The key lession_start is kept exactly as written, and it
     * holds a list of boxed Integer that may contain nulls. status is an int.
     */
    @RpcKeep
    public static final class LiveDetailStartData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("lesson_name")
        public String lessonName;
        @RpcFieldTag(a = 3)
        @SerializedName("lesson_pic")
        public String lessonPic;
        @RpcFieldTag(a = 4)
        public String date;
        @RpcFieldTag(a = 5)
        public String description;
        @RpcFieldTag(a = 6)
        public String extra;
        @RpcFieldTag(a = 7, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("lession_start")
        public List<Integer> lessionStart;
        @RpcFieldTag(a = 8)
        public int status;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetLiveMatchLiveDetailStartRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetLiveMatchLiveDetailStartResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public LiveDetailStartData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Quiz answer inside PostLiveMatchSubmitRequest: id, module type and sequence number,
     * correctness, a list of result Strings, an int duration and a motivation flag.
     */
    @RpcKeep
    public static final class ClassLiveMatchV1LiveQuizSubmitData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 3)
        @SerializedName("module_seq_no")
        public int moduleSeqNo;
        @RpcFieldTag(a = 4)
        public boolean correct;
        @RpcFieldTag(a = 5, b = RpcFieldTag.Tag.REPEATED)
        public List<String> result;
        @RpcFieldTag(a = 6)
        public int duration;
        @RpcFieldTag(a = 7)
        public boolean motivation;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Same first seven fields as the V1 type, plus totalAnswerLasting, questionType and tryCount.
     * PostLiveMatchSubmitV3Request carries it.
     */
    @RpcKeep
    public static final class ClassLiveMatchV3LiveQuizSubmitData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        @SerializedName("module_type")
        public int moduleType;
        @RpcFieldTag(a = 3)
        @SerializedName("module_seq_no")
        public int moduleSeqNo;
        @RpcFieldTag(a = 4)
        public boolean correct;
        @RpcFieldTag(a = 5, b = RpcFieldTag.Tag.REPEATED)
        public List<String> result;
        @RpcFieldTag(a = 6)
        public int duration;
        @RpcFieldTag(a = 7)
        public boolean motivation;
        @RpcFieldTag(a = 8)
        @SerializedName("total_answer_lasting")
        public int totalAnswerLasting;
        @RpcFieldTag(a = 9)
        @SerializedName("question_type")
        public int questionType;
        @RpcFieldTag(a = 10)
        @SerializedName("try_count")
        public int tryCount;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One leaderboard row: user id, name, avatar, an int rank and an int guaguaguo.
     */
    @RpcKeep
    public static final class LeaderboardInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("user_id")
        public String userId;
        @RpcFieldTag(a = 2)
        @SerializedName("user_name")
        public String userName;
        @RpcFieldTag(a = 3)
        @SerializedName("user_avatar")
        public String userAvatar;
        @RpcFieldTag(a = 4)
        public int rank;
        @RpcFieldTag(a = 5)
        public int guaguaguo;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Answer to both the V1 and V3 submit calls: get_guaguaguo, user_guaguaguo, leaderboard rows,
     * a question String and the interaction id.
     */
    @RpcKeep
    public static final class RespLiveQuizSubmitData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("get_guaguaguo")
        public int getGuaguaguo;
        @RpcFieldTag(a = 2)
        @SerializedName("user_guaguaguo")
        public int userGuaguaguo;
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("leaderboard_info")
        public List<LeaderboardInfo> leaderboardInfo;
        @RpcFieldTag(a = 4)
        public String question;
        @RpcFieldTag(a = 5)
        @SerializedName("interaction_id")
        public String interactionId;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Same five top-level fields as PostLiveMatchSubmitV3Request; only the type of data differs,
     * V1 quiz data here.
     */
    @RpcKeep
    public static final class PostLiveMatchSubmitRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 3)
        @SerializedName("is_last")
        public boolean isLast;
        @RpcFieldTag(a = 4)
        @SerializedName("is_replay")
        public boolean isReplay;
        @RpcFieldTag(a = 5)
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(a = 6)
        public ClassLiveMatchV1LiveQuizSubmitData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PostLiveMatchSubmitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public RespLiveQuizSubmitData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * V3 form of the submit request; data carries the longer V3 quiz data.
     */
    @RpcKeep
    public static final class PostLiveMatchSubmitV3Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 3)
        @SerializedName("is_last")
        public boolean isLast;
        @RpcFieldTag(a = 4)
        @SerializedName("is_replay")
        public boolean isReplay;
        @RpcFieldTag(a = 5)
        @SerializedName("interaction_id")
        public String interactionId;
        @RpcFieldTag(a = 6)
        public ClassLiveMatchV3LiveQuizSubmitData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PostLiveMatchSubmitV3Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public RespLiveQuizSubmitData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * few_games is an int in this request, while GetLiveMatchStudyReportRequest sends the same key
     * as a boolean.
     */
    @RpcKeep
    public static final class GetLiveMatchLiveMatchSummaryRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 3)
        @SerializedName("few_games")
        public int fewGames;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * data is a LiveMatchStudyReportData, the same type as the study report call's data.
     */
    @RpcKeep
    public static final class GetLiveMatchLiveMatchSummaryResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public LiveMatchStudyReportData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Report data: get_guaguaguo and user_guaguaguo, leaderboard rows, a report String and a list
     * of StudyDataInfo.
     */
    @RpcKeep
    public static final class LiveMatchStudyReportData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("get_guaguaguo")
        public int getGuaguaguo;
        @RpcFieldTag(a = 2)
        @SerializedName("user_guaguaguo")
        public int userGuaguaguo;
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("leaderboard_info")
        public List<LeaderboardInfo> leaderboardInfo;
        @RpcFieldTag(a = 4)
        public String report;
        @RpcFieldTag(a = 5, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("study_data_info")
        public List<StudyDataInfo> studyDataInfo;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Study numbers: rightQuestionNum, stuTotalStars and avgQuizTime, all ints.
     */
    @RpcKeep
    public static final class StudyDataInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("right_question_num")
        public int rightQuestionNum;
        @RpcFieldTag(a = 2)
        @SerializedName("stu_total_stars")
        public int stuTotalStars;
        @RpcFieldTag(a = 3)
        @SerializedName("avg_quiz_time")
        public int avgQuizTime;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * few_games is a boolean here, unlike the int in the summary request.
     */
    @RpcKeep
    public static final class GetLiveMatchStudyReportRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;
        @RpcFieldTag(a = 2)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 3)
        @SerializedName("few_games")
        public boolean fewGames;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetLiveMatchStudyReportResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public LiveMatchStudyReportData data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Room id and an int count, sent to the barrage count GET.
     */
    @RpcKeep
    public static final class GetLiveMatchBarrageCountRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 2)
        public int count;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Answer to the barrage count call: an int remaining and an isReachLimit flag.
     */
    @RpcKeep
    public static final class BarrageCount implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public int remaining;
        @RpcFieldTag(a = 2)
        @SerializedName("is_reach_limit")
        public boolean isReachLimit;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetLiveMatchBarrageCountResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_msg")
        public String errMsg;
        @RpcFieldTag(a = 3)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 4)
        public long ts;
        @RpcFieldTag(a = 5)
        public BarrageCount data;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Declares the endpoints as methods with no bodies. Each call's behaviour comes from the
     * object getService returns, and the annotations above each method are the only place an
     * endpoint's verb and path are written.
     */
    private interface Service {
        Class<?> serializeType = SerializeType.class;

        @RpcOperation(a = "$GET /api_external/v1/index")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetIndexResponse> getIndex(GetIndexRequest request);

        @RpcOperation(a = "$GET /api_external/v1/welcome_page")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetWelcomePageResponse> getWelcomePage(GetWelcomePageRequest request);

        @RpcOperation(a = "$GET /api_external/v1/schedule/list_integration")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetScheduleListIntegrationResponse> getScheduleListIntegration(GetScheduleListIntegrationRequest request);

        @RpcOperation(a = "$POST /api_external/v1/schedule/items")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostScheduleItemsResponse> postScheduleItems(PostScheduleItemsRequest request);

        @RpcOperation(a = "$POST /api_external/v1/schedule/read")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostScheduleReadResponse> postScheduleRead(PostScheduleReadRequest request);

        @RpcOperation(a = "$GET /api_external/v3/course_structure/table")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetCourseStructureTableV3Response> getCourseStructureTableV3(GetCourseStructureTableV3Request request);

        @RpcOperation(a = "$GET /api_external/v3/course_structure/table/detail")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetCourseStructureTableDetailV3Response> getCourseStructureTableDetailV3(GetCourseStructureTableDetailV3Request request);

        @RpcOperation(a = "$GET /api_external/v1/old_trial_user/upgrade/need_to_be_reminded")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetOldTrialUserUpgradeNeedToBeRemindedResponse> getOldTrialUserUpgradeNeedToBeReminded(GetOldTrialUserUpgradeNeedToBeRemindedRequest request);

        @RpcOperation(a = "$POST /api_external/v1/old_trial_user/upgrade/has_reminded")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostOldTrialUserUpgradeHasRemindedResponse> postOldTrialUserUpgradeHasReminded(PostOldTrialUserUpgradeHasRemindedRequest request);

        /**
         * The v2 class detail is a POST and the v1 class detail below is a GET. Both answer with
         * ClassDetail as data.
         */
        @RpcOperation(a = "$POST /api_external/v2/class/detail")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostClassDetailV2Response> postClassDetailV2(PostClassDetailV2Request request);

        @RpcOperation(a = "$GET /api_external/v1/class/detail")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetClassDetailResponse> getClassDetail(GetClassDetailRequest request);

        @RpcOperation(a = "$POST /api_external/v1/module/entered")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostModuleEnteredResponse> postModuleEntered(PostModuleEnteredRequest request);

        @RpcOperation(a = "$POST /api_external/v1/module/finish")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostModuleFinishResponse> postModuleFinish(PostModuleFinishRequest request);

        @RpcOperation(a = "$POST /api_external/v1/module/quit")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostModuleQuitResponse> postModuleQuit(PostModuleQuitRequest request);

        @RpcOperation(a = "$POST /api_external/v3/question/answer")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostQuestionAnswerV3Response> postQuestionAnswerV3(PostQuestionAnswerV3Request request);

        @RpcOperation(a = "$GET /api_external/v1/videoarch/auth")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetVideoarchAuthResponse> getVideoarchAuth(GetVideoarchAuthRequest request);

        @RpcOperation(a = "$GET /api_external/v1/audio_lesson/get")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetAudioLessonGetResponse> getAudioLessonGet(GetAudioLessonGetRequest request);

        @RpcOperation(a = "$POST /api_external/v1/audio_lesson/create")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostAudioLessonCreateResponse> postAudioLessonCreate(PostAudioLessonCreateRequest request);

        @RpcOperation(a = "$GET /api_external/v1/class/quality_inspection/is_in_whitelist")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetClassQualityInspectionIsInWhitelistResponse> getClassQualityInspectionIsInWhitelist(GetClassQualityInspectionIsInWhitelistRequest request);

        @RpcOperation(a = "$GET /api_external/v1/game/device/is_capable")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetGameDeviceIsCapableResponse> getGameDeviceIsCapable(GetGameDeviceIsCapableRequest request);

        @RpcOperation(a = "$GET /api_external/v2/game/device/list")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetGameDeviceListV2Response> getGameDeviceListV2(GetGameDeviceListV2Request request);

        @RpcOperation(a = "$GET /api_external/v1/game/after_class")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetAfterClassGameResponse> getAfterClassGame(GetAfterClassGameRequest request);

        @RpcOperation(a = "$POST /api_external/v1/game/bug/report")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostGameBugReportResponse> postGameBugReport(PostGameBugReportRequest request);

        @RpcOperation(a = "$POST /api_external/v1/game/algorithm/report")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostGameAlgorithmReportResponse> postGameAlgorithmReport(PostGameAlgorithmReportRequest request);

        @RpcOperation(a = "$GET /api_external/v3/goods/list")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetGoodsListV3Response> getGoodsListV3(GetGoodsListV3Request request);

        @RpcOperation(a = "$GET /api_external/v1/schedule/free_class")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetScheduleFreeClassResponse> getScheduleFreeClass(GetScheduleFreeClassRequest request);

        @RpcOperation(a = "$POST /api_external/v1/order/create")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostOrderCreateResponse> postOrderCreate(PostOrderCreateRequest request);

        @RpcOperation(a = "$GET /api_external/v2/meta/scenes")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetMetaScenesV2Response> getMetaScenesV2(GetMetaScenesV2Request request);

        @RpcOperation(a = "$GET /api_external/v1/live_match/live_detail_start")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetLiveMatchLiveDetailStartResponse> getLiveMatchLiveDetailStart(GetLiveMatchLiveDetailStartRequest request);

        @RpcOperation(a = "$POST /api_external/v1/live_match/enter")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostLiveMatchEnterResponse> postLiveMatchEnter(PostLiveMatchEnterRequest request);

        /**
         * The v1 and v3 submit operations differ in path and request type only; both answer with
         * RespLiveQuizSubmitData.
         */
        @RpcOperation(a = "$POST /api_external/v1/live_match/submit")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostLiveMatchSubmitResponse> postLiveMatchSubmit(PostLiveMatchSubmitRequest request);

        @RpcOperation(a = "$POST /api_external/v3/live_match/submit")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<PostLiveMatchSubmitV3Response> postLiveMatchSubmitV3(PostLiveMatchSubmitV3Request request);

        /**
         * Summary and study report are separate GETs that return the same LiveMatchStudyReportData
         * type.
         */
        @RpcOperation(a = "$GET /api_external/v1/live_match/summary")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetLiveMatchLiveMatchSummaryResponse> getLiveMatchLiveMatchSummary(GetLiveMatchLiveMatchSummaryRequest request);

        @RpcOperation(a = "$GET /api_external/v1/live_match/study_report")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetLiveMatchStudyReportResponse> getLiveMatchStudyReport(GetLiveMatchStudyReportRequest request);

        @RpcOperation(a = "$GET /api_external/v1/live_match/barrage_count")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<GetLiveMatchBarrageCountResponse> getLiveMatchBarrageCount(GetLiveMatchBarrageCountRequest request);
    }

    /**
     * Called again by each static method below. This class keeps no reference to the result, so
     * whether instances are reused is decided by the callee.
     */
    private static Service getService() {
        return m.a(Service.class);
    }

    /** GET /api_external/v1/index */
    public static Observable<GetIndexResponse> getIndex(GetIndexRequest request) {
        // Passes the request through and returns the Service's Observable unchanged. Nothing here
        // subscribes to it.
        return getService().getIndex(request);
    }

    /** GET /api_external/v1/welcome_page */
    public static Observable<GetWelcomePageResponse> getWelcomePage(GetWelcomePageRequest request) {
        // Forwards the request with its pageType as set by the caller.
        return getService().getWelcomePage(request);
    }

    /** GET /api_external/v1/schedule/list_integration */
    public static Observable<GetScheduleListIntegrationResponse> getScheduleListIntegration(GetScheduleListIntegrationRequest request) {
        // Forwards the request as is; startTime, isFront and isFirstPage keep whatever values the
        // caller set, including the defaults 0 and false.
        return getService().getScheduleListIntegration(request);
    }

    /** POST /api_external/v1/schedule/items */
    public static Observable<PostScheduleItemsResponse> postScheduleItems(PostScheduleItemsRequest request) {
        // Forwards the feed id list without copying or checking it.
        return getService().postScheduleItems(request);
    }

    /** POST /api_external/v1/schedule/read */
    public static Observable<PostScheduleReadResponse> postScheduleRead(PostScheduleReadRequest request) {
        // The Observable emits a response with status fields only.
        return getService().postScheduleRead(request);
    }

    /** GET /api_external/v3/course_structure/table */
    public static Observable<GetCourseStructureTableV3Response> getCourseStructureTableV3(GetCourseStructureTableV3Request request) {
        // The request is empty, so any instance works.
        return getService().getCourseStructureTableV3(request);
    }

    /** GET /api_external/v3/course_structure/table/detail */
    public static Observable<GetCourseStructureTableDetailV3Response> getCourseStructureTableDetailV3(GetCourseStructureTableDetailV3Request request) {
        // Forwards the table id, page and size as set; paging is driven by the caller.
        return getService().getCourseStructureTableDetailV3(request);
    }

    /** GET /api_external/v1/old_trial_user/upgrade/need_to_be_reminded */
    public static Observable<GetOldTrialUserUpgradeNeedToBeRemindedResponse> getOldTrialUserUpgradeNeedToBeReminded(GetOldTrialUserUpgradeNeedToBeRemindedRequest request) {
        // The request is empty; the answer's data holds the reminder flag.
        return getService().getOldTrialUserUpgradeNeedToBeReminded(request);
    }

    /** POST /api_external/v1/old_trial_user/upgrade/has_reminded */
    public static Observable<PostOldTrialUserUpgradeHasRemindedResponse> postOldTrialUserUpgradeHasReminded(PostOldTrialUserUpgradeHasRemindedRequest request) {
        // The request is empty; the answer has no data field.
        return getService().postOldTrialUserUpgradeHasReminded(request);
    }

    /** POST /api_external/v2/class/detail */
    public static Observable<PostClassDetailV2Response> postClassDetailV2(PostClassDetailV2Request request) {
        // Forwards the request together with its finishModule list.
        return getService().postClassDetailV2(request);
    }

    /** GET /api_external/v1/class/detail */
    public static Observable<GetClassDetailResponse> getClassDetail(GetClassDetailRequest request) {
        // Forwards classId, lessonId and isOpen.
        return getService().getClassDetail(request);
    }

    /** POST /api_external/v1/module/entered */
    public static Observable<PostModuleEnteredResponse> postModuleEntered(PostModuleEnteredRequest request) {
        // The returned ClassDetail is the same type as the class detail calls return.
        return getService().postModuleEntered(request);
    }

    /** POST /api_external/v1/module/finish */
    public static Observable<PostModuleFinishResponse> postModuleFinish(PostModuleFinishRequest request) {
        // The answer carries ModuleFinishData with stars.
        return getService().postModuleFinish(request);
    }

    /** POST /api_external/v1/module/quit */
    public static Observable<PostModuleQuitResponse> postModuleQuit(PostModuleQuitRequest request) {
        // The answer has no data field; only errNo shows the outcome.
        return getService().postModuleQuit(request);
    }

    /** POST /api_external/v3/question/answer */
    public static Observable<PostQuestionAnswerV3Response> postQuestionAnswerV3(PostQuestionAnswerV3Request request) {
        // Forwards one answer attempt, littleTeacher included if set.
        return getService().postQuestionAnswerV3(request);
    }

    /** GET /api_external/v1/videoarch/auth */
    public static Observable<GetVideoarchAuthResponse> getVideoarchAuth(GetVideoarchAuthRequest request) {
        // Forwards the vid; the answer pairs auth with the vid.
        return getService().getVideoarchAuth(request);
    }

    /** GET /api_external/v1/audio_lesson/get */
    public static Observable<GetAudioLessonGetResponse> getAudioLessonGet(GetAudioLessonGetRequest request) {
        // Forwards classId and lessonId; the answer is an AudioLesson.
        return getService().getAudioLessonGet(request);
    }

    /** POST /api_external/v1/audio_lesson/create */
    public static Observable<PostAudioLessonCreateResponse> postAudioLessonCreate(PostAudioLessonCreateRequest request) {
        // The answer is the AudioLesson that was created.
        return getService().postAudioLessonCreate(request);
    }

    /** GET /api_external/v1/class/quality_inspection/is_in_whitelist */
    public static Observable<GetClassQualityInspectionIsInWhitelistResponse> getClassQualityInspectionIsInWhitelist(GetClassQualityInspectionIsInWhitelistRequest request) {
        // The request is empty; the answer holds the whitelist flag.
        return getService().getClassQualityInspectionIsInWhitelist(request);
    }

    /** GET /api_external/v1/game/device/is_capable */
    public static Observable<GetGameDeviceIsCapableResponse> getGameDeviceIsCapable(GetGameDeviceIsCapableRequest request) {
        // Forwards the model number; the answer holds the two capability codes.
        return getService().getGameDeviceIsCapable(request);
    }

    /** GET /api_external/v2/game/device/list */
    public static Observable<GetGameDeviceListV2Response> getGameDeviceListV2(GetGameDeviceListV2Request request) {
        // The request is empty; the answer holds the device list.
        return getService().getGameDeviceListV2(request);
    }

    /** GET /api_external/v1/game/after_class */
    public static Observable<GetAfterClassGameResponse> getAfterClassGame(GetAfterClassGameRequest request) {
        // Forwards the class id; the answer holds categories and two single games.
        return getService().getAfterClassGame(request);
    }

    /** POST /api_external/v1/game/bug/report */
    public static Observable<PostGameBugReportResponse> postGameBugReport(PostGameBugReportRequest request) {
        // The answer has no data field.
        return getService().postGameBugReport(request);
    }

    /** POST /api_external/v1/game/algorithm/report */
    public static Observable<PostGameAlgorithmReportResponse> postGameAlgorithmReport(PostGameAlgorithmReportRequest request) {
        // The answer has no data field.
        return getService().postGameAlgorithmReport(request);
    }

    /** GET /api_external/v3/goods/list */
    public static Observable<GetGoodsListV3Response> getGoodsListV3(GetGoodsListV3Request request) {
        // Forwards the paging and filter fields as set.
        return getService().getGoodsListV3(request);
    }

    /** GET /api_external/v1/schedule/free_class */
    public static Observable<GetScheduleFreeClassResponse> getScheduleFreeClass(GetScheduleFreeClassRequest request) {
        // The request is empty; the answer holds one ClassSchedule.
        return getService().getScheduleFreeClass(request);
    }

    /** POST /api_external/v1/order/create */
    public static Observable<PostOrderCreateResponse> postOrderCreate(PostOrderCreateRequest request) {
        // Forwards the order fields; the answer holds the orderId and payStatus.
        return getService().postOrderCreate(request);
    }

    /** GET /api_external/v2/meta/scenes */
    public static Observable<GetMetaScenesV2Response> getMetaScenesV2(GetMetaScenesV2Request request) {
        // The request is empty; the answer holds the scene list.
        return getService().getMetaScenesV2(request);
    }

    /** GET /api_external/v1/live_match/live_detail_start */
    public static Observable<GetLiveMatchLiveDetailStartResponse> getLiveMatchLiveDetailStart(GetLiveMatchLiveDetailStartRequest request) {
        // Forwards the class id; the answer holds the start details.
        return getService().getLiveMatchLiveDetailStart(request);
    }

    /** POST /api_external/v1/live_match/enter */
    public static Observable<PostLiveMatchEnterResponse> postLiveMatchEnter(PostLiveMatchEnterRequest request) {
        // The answer's ClassRoomDetailStruct supplies the roomId the later live match calls take.
        return getService().postLiveMatchEnter(request);
    }

    /** POST /api_external/v1/live_match/submit */
    public static Observable<PostLiveMatchSubmitResponse> postLiveMatchSubmit(PostLiveMatchSubmitRequest request) {
        // V1 submit; the request carries ClassLiveMatchV1LiveQuizSubmitData.
        return getService().postLiveMatchSubmit(request);
    }

    /** POST /api_external/v3/live_match/submit */
    public static Observable<PostLiveMatchSubmitV3Response> postLiveMatchSubmitV3(PostLiveMatchSubmitV3Request request) {
        // V3 submit; the request carries ClassLiveMatchV3LiveQuizSubmitData, and the answer type
        // is the same as for V1.
        return getService().postLiveMatchSubmitV3(request);
    }

    /** GET /api_external/v1/live_match/summary */
    public static Observable<GetLiveMatchLiveMatchSummaryResponse> getLiveMatchLiveMatchSummary(GetLiveMatchLiveMatchSummaryRequest request) {
        // Sends few_games as an int.
        return getService().getLiveMatchLiveMatchSummary(request);
    }

    /** GET /api_external/v1/live_match/study_report */
    public static Observable<GetLiveMatchStudyReportResponse> getLiveMatchStudyReport(GetLiveMatchStudyReportRequest request) {
        // Sends few_games as a boolean; the answer type matches the summary call's.
        return getService().getLiveMatchStudyReport(request);
    }

    /** GET /api_external/v1/live_match/barrage_count */
    public static Observable<GetLiveMatchBarrageCountResponse> getLiveMatchBarrageCount(GetLiveMatchBarrageCountRequest request) {
        // Forwards the room id and count; the answer holds remaining and isReachLimit.
        return getService().getLiveMatchBarrageCount(request);
    }
}
