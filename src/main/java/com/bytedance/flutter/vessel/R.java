package com.bytedance.flutter.vessel;

public final class R {
    public static final class layout {
        public static final int vessel_dialog_error_information = 2131493270;

        private layout() {
        }
    }

    public static final class id {
        public static final int __bridge_tag__ = 2131296277;
        public static final int route_flutter_view_tag = 2131297426;

        public static final int btn_left = 2131296417;
        public static final int btn_right = 2131296420;
        public static final int message = 2131297102;
        public static final int title = 2131297600;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820587;

        private string() {
        }
    }

    private R() {
    }
}
