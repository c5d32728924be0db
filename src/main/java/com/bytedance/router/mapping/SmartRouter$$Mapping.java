/*
 * Fills a map it is handed with route strings, each starting with "//", paired with fully
 * qualified activity class names. The class names are plain strings, so no class is loaded or
 * checked here. All the work is one init call that runs a fixed series of put operations on that
 * map; lookup, matching and launching happen in code that reads the map later. The map is
 * many-to-one: for instance eight keys, from //mine/main to //course/main, lead to the same
 * MainActivity class name.
 */
package com.bytedance.router.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public class SmartRouter$$Mapping implements IMappingInitializer {
    /**
     * Every entry goes in with Map.put, so the map must accept writes, and a key already present
     * is overwritten with the value given here. A null map fails on the first put with a
     * NullPointerException. No key appears twice in this method, so the order of the lines does
     * not change the final contents.
     */
    @Override
    public void init(Map<String, String> map) {
        // Keys are whole strings, so a lookup needs the exact route, including the leading "//"
        // and no trailing slash.
        map.put("//course/lesson_list", "com.bytedance.minddance.android.course.CourseBoughtActivity");
        map.put("//mall/good_detail", "com.bytedance.minddance.android.mall.activity.MallGoodDetailActivity");
        map.put("//mine/order_detail", "com.bytedance.minddance.android.mine.activity.MineOrderDetailActivity");
        map.put("//mine/order_list", "com.bytedance.minddance.android.mine.activity.MineOrderListActivity");
        // Each //ggl/mine/ key pairs with a //mine/ key naming the same class, e.g.
        // //ggl/mine/edit_user_info here and //mine/edit_user_info further down. Changing only one
        // of a pair makes the two routes open different screens.
        map.put("//ggl/mine/edit_user_info", "com.bytedance.minddance.android.mine.user.EditUserInfoActivity");
        map.put("//mine/feedback_question", "com.bytedance.minddance.android.mine.activity.MineHelpQuestionActivity");
        map.put("//live/web_home", "com.bytedance.minddance.android.live.home.browser.LiveBrowserActivity");
        map.put("//mine/setting", "com.bytedance.minddance.android.mine.activity.SettingActivity");
        map.put("//mine/main", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//update/dialog", "com.bytedance.minddance.android.service.update.dialog.UpdateDialogActivity");
        map.put("//ggl/mine/finish_user_info", "com.bytedance.minddance.android.mine.user.complete.CompleteUserInfoActivity");
        // The //ggl/home/tab_ keys all name the same MainActivity as //home/main, so the map
        // itself does not record which tab was asked for; only the route string differs.
        map.put("//ggl/home/tab_course", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//mine/about_us", "com.bytedance.minddance.android.mine.aboutus.AboutUsActivity");
        map.put("//live/live_test", "com.bytedance.minddance.android.live.home.test.TestLiveActivity");
        map.put("//home/main", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//course/live_activity", "com.bytedance.minddance.android.live.detail.LiveDetailActivity");
        // //course/zero/purchase and //ggl/home/free_course share ZeroCourseReceiveActivity,
        // giving two routes to one screen.
        map.put("//course/zero/purchase", "com.bytedance.minddance.android.course.zero.ZeroCourseReceiveActivity");
        map.put("//mine/finish_user_info", "com.bytedance.minddance.android.mine.user.complete.CompleteUserInfoActivity");
        // //game and //game/game_list are separate keys with different targets; with exact-string
        // keys neither route matches the other as a prefix.
        map.put("//game", "com.bytedance.minddance.android.game.activity.GameActivity");
        map.put("//ggl/home/free_course", "com.bytedance.minddance.android.course.zero.ZeroCourseReceiveActivity");
        // FlutterContainerActivity is the target of eight routes in this map, so its class name
        // alone cannot tell which of those routes was taken.
        map.put("//debug/course_detail", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//course/detail/lecturer", "com.bytedance.minddance.android.er.course.interaction.LittleLecturerActivity");
        map.put("//mine/address", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//mine/edit_user_info", "com.bytedance.minddance.android.mine.user.EditUserInfoActivity");
        map.put("//ggl/home/tab_home", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//ggl/mine/order", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//live/home", "com.bytedance.minddance.android.live.home.LiveHomeActivity");
        // //login/main and //mine/login both name LoginActivity.
        map.put("//login/main", "com.bytedance.minddance.android.mine.login.LoginActivity");
        map.put("//mine/login", "com.bytedance.minddance.android.mine.login.LoginActivity");
        map.put("//game/game_list", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//ggl/home/tab_extension", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//course/learn_report", "com.bytedance.minddance.android.er.course.detail.CourseBrowserActivity");
        map.put("//ggl/mine/teacher", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//webx/demo", "com.bytedance.minddance.android.er.question.demo.WebDemoActivity");
        map.put("//ggl/mine/weekly_report", "com.bytedance.minddance.android.mine.activity.WeekReportBrowserActivity");
        map.put("//mine/teacher", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//ggl/home/tab_main", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//live/game_live_test", "com.bytedance.minddance.android.live.home.test.TestLiveGameActivity");
        map.put("//ggl/mine/setting", "com.bytedance.minddance.android.mine.activity.SettingActivity");
        map.put("//course/detail/preview", "com.bytedance.minddance.android.er.course.detail.preview.SectionPreviewScanActivity");
        map.put("//ggl/mine/coupon", "com.bytedance.minddance.android.mine.activity.MineCouponsActivity");
        map.put("//mine/delivery", "com.bytedance.minddance.android.mine.activity.MineDeliveryActivity");
        map.put("//onekey/login", "com.bytedance.minddance.android.course.zero.OneKeyLoginTestActivity");
        map.put("//course/main", "com.bytedance.minddance.android.activity.MainActivity");
        map.put("//course/detail/interaction", "com.bytedance.minddance.android.er.course.interaction.InteractionClassActivity");
        map.put("//ggl/mine/delivery", "com.bytedance.minddance.android.mine.activity.MineDeliveryActivity");
        map.put("//course/evaluation_report", "com.bytedance.minddance.android.er.course.interaction.EvaluationReportActivity");
        map.put("//mine/teacher/comments", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//mine/weekly_report", "com.bytedance.minddance.android.mine.activity.WeekReportBrowserActivity");
        map.put("//web/main", "com.bytedance.minddance.android.service.browser.BrowserActivity");
        map.put("//classroom_practice2", "com.bytedance.minddance.android.er.course.interaction.ClassroomPracticeActivity2");
        map.put("//mine/feedback", "com.bytedance.minddance.android.mine.activity.MineFeedbackActivity");
        map.put("//debug/page", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
        map.put("//project_mode/main", "com.bytedance.minddance.android.service.common.projectmode.ProjectModeActivity");
        map.put("//ggl/mine/feedback", "com.bytedance.minddance.android.mine.activity.MineFeedbackActivity");
        map.put("//mine/coupon", "com.bytedance.minddance.android.mine.activity.MineCouponsActivity");
        map.put("//ggl/mine/about_us", "com.bytedance.minddance.android.mine.aboutus.AboutUsActivity");
        map.put("//course/course_detail", "com.bytedance.minddance.android.er.course.detail.CourseDetailActivity");
        map.put("//course/evaluation", "com.bytedance.minddance.android.er.course.interaction.CourseEvaluationActivity");
        map.put("//common/splash_activity", "com.bytedance.minddance.android.activity.SplashActivity");
        map.put("//course/evaluation_introduction", "com.bytedance.minddance.android.er.course.interaction.EvaluationIntroductionActivity");
        map.put("//device/check", "com.bytedance.minddance.android.devicecheck.check.DeviceCheckActivity");
        map.put("//mine/order", "com.bytedance.minddance.flutter.bridge.FlutterContainerActivity");
    }
}
