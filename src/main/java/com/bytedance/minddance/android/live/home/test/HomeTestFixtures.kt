/*
 * Holds canned JSON response bodies, a toggle for serving them, and one shared LiveRpcInterceptor
 * instance, all as process-wide state in a single object. Each JSON string is a complete response
 * envelope for class info, room or lesson data with err_no set to 0, so code that parses it takes
 * the success path. Because the JSON fields are var, a caller can swap in another payload before
 * the code that reads it runs.
 */
package com.bytedance.minddance.android.live.home.test

import androidx.fragment.app.FragmentActivity

/**
 * As a Kotlin object there is exactly one instance per process, so a change to any field is seen
 * by every reader in that process.
 */
object HomeTestFixtures {

/** 是否启用Mock数据 */
var enabled = false

/**
 * The reference cannot be reassigned, so every caller shares the interceptor built when the object
 * is first initialized.
 */
val testDataHolder = LiveRpcInterceptor()

/**
 * The opening brace sits at column zero, so the smallest common indent is zero and trimIndent only
 * drops the leading line break and the trailing blank line before the closing quotes; the tab
 * indentation inside is kept. The emoticons array holds five entries, each with an id, a name and
 * a storage key, and remaining and max_send are both 20.
 */
var classInfoJson = """
{
	"data": {
		"class_id": "6877784290843711240",
		"room_id": "6877780457988069127",
		"vendor": "gogokid",
		"user_info": {
			"ts": "1601359883838",
			"user_id": "71955425692716552",
			"user_role": "2",
			"user_name": "TestUser",
			"user_avatar": "https://cdn.example/img/er-data/er_default_avatar.png",
			"auth_code": "AUTH_CODE_PLACEHOLDER"
		},
		"video_vid": "v0c23b7d007abthl8gru31knod8e82rg",
		"emoticons": [{
			"id": "1100001",
			"name": "一起加油",
			"key": "tos-boe-i-9vbaew9bn3/0f25b0bc87244321a20ec0cbf635db8d"
		}, {
			"id": "1100002",
			"name": "灵光一闪",
			"key": "tos-boe-i-9vbaew9bn3/399be73c82f640ecbfda9d12b666b4d6"
		}, {
			"id": "1100003",
			"name": "收获满满",
			"key": "tos-boe-i-9vbaew9bn3/fea7c0a8342747cba5994b1d61e271c6"
		}, {
			"id": "1100004",
			"name": "太有趣啦",
			"key": "tos-boe-i-9vbaew9bn3/6b3671fa945346e3883ba3f766f552f9"
		}, {
			"id": "1100005",
			"name": "我答对啦",
			"key": "tos-boe-i-9vbaew9bn3/019b875ef9e44f43b4aabf92f3c941c0"
		}],
		"remaining": 20,
		"max_send": 20
	},
	"dev_msg": "",
	"err_msg": "",
	"err_no": 0
}
    """.trimIndent()

/**
 * Unlike the other two payloads, this envelope carries message and err_tips next to err_no instead
 * of err_msg and dev_msg. The conn_opt value is JSON nested as a string: the raw string leaves the
 * backslash sequences untouched, so the JSON parser turns them into quotes and newlines, and
 * reading the timeouts needs a second parse of that string. The i18n and inner config values are
 * JSON null, so a reader gets null for them. The frontier block has one default entry plus six
 * servers whose regions repeat, CN3 and CN each appearing twice.
 */
var roomJson = """
{
	"err_no": 0,
	"message": "",
	"err_tips": "success",
	"data": {
		"timestamp": "1601349778146",
		"user_token": "USER_TOKEN_PLACEHOLDER",
		"msg_max_id": "6877744901480535815",
		"msg_channel_id": "6877741509060368142_2",
		"room": {
			"room_id": "6877741509060368142",
			"room_name": "测试直播赛",
			"room_type": 2,
			"room_status": 1,
			"begin_time": "1601349600",
			"end_time": "1601350500",
			"start_time": "1601349600",
			"stop_time": "0",
			"av_profile": "360p",
			"course_info": {
				"level_no": 0,
				"unit_no": 0,
				"lesson_no": 0,
				"class_id": "6877742630860543752",
				"course_type": 0,
				"course_level": 0,
				"level_type": 0,
				"class_type": 0,
				"template_room_id": "0",
				"schedule_time": 1500,
				"interact_type": 0
			},
			"teacher_uid": "1",
			"student_uid": "0",
			"room_subhead": "测试直播赛副标题",
			"room_live_type": 2,
			"record_class_version": 0
		},
		"channel": {
			"channel_name": "6877741509060368142",
			"access_token": "ACCESS_TOKEN_PLACEHOLDER",
			"frontier_url": "",
			"backup_url": "",
			"app_id": "APP_ID_PLACEHOLDER",
			"env": 2
		},
		"status": {
			"room_id": "6877741509060368142",
			"room_status": 1,
			"start_time": "1601349600",
			"stop_time": "0",
			"hb_period": 10,
			"timestamp": "0",
			"progress": 0,
			"file_id": "",
			"file_page_no": 0,
			"gift_count": 0,
			"doodle_mode": "",
			"toolbar_mode": "",
			"teacher_av_mode": "",
			"teacher_uid": "",
			"student_uid": "",
			"white_board": "",
			"teacher_sticker": "",
			"student_sticker": "",
			"gift_reward": 0,
			"layout_mode": 0,
			"users_count": 0,
			"check_in_reward": 0,
			"interaction_id": "",
			"interaction_type": 0,
			"interaction_begin_time": "",
			"show_platform_list": "[]",
			"switch_payment_page": 0,
			"switch_payment_unpaid_orders": "",
			"double_screen": 0,
			"double_screen_content": "",
			"ppt_view_mode": 0,
			"interaction_options_str": "",
			"ppt_view_item_ids": "",
			"reward_star": ""
		},
		"config": {
			"timestamp": "1601349778146",
			"i18n": null,
			"frontier": {
				"i18n": false,
				"default": {
					"url": "wss://classroom.example/ws/v2",
					"region": "CN"
				},
				"servers": [{
					"url": "wss://10.224.5.8:8083/ws/v2",
					"region": "CN3"
				}, {
					"url": "wss://10.110.158.241:8081/ws/v2",
					"region": "VA"
				}, {
					"url": "wss://10.224.8.131:8083/ws/v2",
					"region": "CN2"
				}, {
					"url": "wss://10.225.74.15:8083/ws/v2",
					"region": "CN3"
				}, {
					"url": "wss://classroom.example/ws/v2",
					"region": "CN"
				}, {
					"url": "wss://edge.example/ws/v2",
					"region": "CN"
				}]
			},
			"conn_opt": "{\n    \"channel_frontier_timeout\" : 3000,\n    \"channel_http_timeout\": 3000,\n    \"channel_http_retry_times\": 2,\n    \"channel_frontier_wait_factor\": 3\n}",
			"config": null
		}
	}
}
    """.trimIndent()

fun checkActivity(activity: FragmentActivity) {
}


/**
 * The single module's resource.content is also JSON nested in a string. It repeats the
 * content_tos_info and zip details given as plain objects beside it, and adds a resource_need_zip
 * map listing seven audio ids and twenty-two image paths, so reaching those lists takes a second
 * parse. Here start_time is plain text, not a numeric string as in roomJson. The over_question_ids
 * array holds four ids.
 */
var lessonJson = """
{
	"data": {
		"class_id": "6877743676160759566",
		"class_study_uuid": "b9c6c36a-6005-4d45-bfaa-0dc8c0531f6c",
		"lesson_type": 115,
		"course_type": 1006,
		"interact_type": 11,
		"lesson_title": "直播互动课",
		"lesson_cover": "edux-data/1600674645909c0cf9d4a46",
		"stars": 0,
		"modules": [{
			"seq_num": 1,
			"module_type": 148,
			"cn_name": "直播互动",
			"en_name": "LiveInteraction",
			"score": 0,
			"cover_pic": {
				"height": 0,
				"width": 0,
				"uri": "",
				"image_id": "",
				"format": "",
				"name": "",
				"md5": "",
				"length": "0",
				"url": ""
			},
			"resource": {
				"id": "1089755",
				"resource_type": 411,
				"status": 2,
				"name": "测试了013-直播勿动-多选题3种题型-副本-副本",
				"description": "",
				"content": "{\"content_tos_info\":{\"key\":\"16012849772196f858f7410\",\"uri\":\"edux-data/16012849772196f858f7410\"},\"extra\":{\"binding_total_count\":17,\"max_component_version\":null,\"resource_total_duration\":344556},\"resource_need_zip\":{\"audio\":[\"v0c04f510000btoql2eu4su65ecilm6g\",\"v0c04f510000btoqke6u4su65ecilkgg\",\"v0c04fab0000btoqk9gms924o5p69hug\",\"v0c04f060000bt6d9mb2n91g6cibe3d0\",\"v0c04f510000btoqlvmu4su65ecilns0\",\"v0c04f510000btoqmouu4su65ecilorg\",\"v0c04f510000btoqktmu4su65ecillpg\"],\"image\":[\"edux-data/16003458607357d60bdca38\",\"edux-data/15965117840560963eaf391\",\"edux-data/159651179224617eaac929e\",\"edux-data/159651179725018928f55ed\",\"edux-data/1600345644473b6b257dc8f\",\"edux-data/16004152187757e63c5573e\",\"edux-data/1600415916753e01d2490d9\",\"edux-data/1600415926644a65385ae83\",\"edux-data/1598870638721ac961d3c41\",\"edux-data/1598870654004751fa78fef\",\"edux-data/15988706621732c44b84d31\",\"edux-data/15988706742526b59e6d543\",\"edux-data/1600417098670e870d0962e\",\"edux-data/16004173996712dd7a494e8\",\"edux-data/1600418464191f84b515cf0\",\"edux-data/16004191400902c3679bed1\",\"edux-data/1600419154458de48235387\",\"edux-data/1600418978591c69482ea30\",\"edux-data/16004191706875bd770a207\",\"edux-data/1600421326344e113498780\",\"edux-data/160042128876139356ef00b\",\"edux-data/16004215412259e1b851e0c\"]},\"resource_zip_url\":{\"key\":\"1601284991747115a004b89.zip\",\"uri\":\"edux-data/1601284991747115a004b89.zip\"}}",
				"content_tos_info": {
					"key": "16012849772196f858f7410",
					"uri": "edux-data/16012849772196f858f7410"
				},
				"zip_tos_info": {
					"key": "1601284991747115a004b89.zip",
					"uri": "edux-data/1601284991747115a004b89.zip"
				}
			},
			"status": 2,
			"over_question_ids": ["1089770", "1089771", "1089773", "1089775"]
		}],
		"lesson_id": "100062509",
		"start_time": "今天",
		"status": 10002,
		"lesson": 5,
		"week": 4,
		"unit": 1,
		"level": 1,
		"live_duration": 600,
		"interactive_h5_url": ""
	},
	"dev_msg": "",
	"err_msg": "",
	"err_no": 0
}
    """.trimIndent()
}
