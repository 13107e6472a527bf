package com.quarador.android.widget.iosdialog;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int iossheet_in = 2130771997;
        public static final int iossheet_out = 2130771998;

        private anim() {
        }
    }

    public static final class color {
        public static final int ios_bg = 2131034429;
        public static final int ios_blue = 2131034430;
        public static final int ios_btn_normal = 2131034431;
        public static final int ios_btn_press = 2131034432;
        public static final int ios_grey = 2131034433;
        public static final int ios_red = 2131034434;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ios_dialog_radius = 2131099819;
        public static final int ios_sheet_dialog_radius = 2131099820;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int iosdialog_bg = 2131165372;
        public static final int iosdialog_left_btn_normal = 2131165373;
        public static final int iosdialog_left_btn_press = 2131165374;
        public static final int iosdialog_left_btn_selector = 2131165375;
        public static final int iosdialog_right_btn_normal = 2131165376;
        public static final int iosdialog_right_btn_press = 2131165377;
        public static final int iosdialog_right_btn_selector = 2131165378;
        public static final int iosdialog_sigle_btn_normal = 2131165379;
        public static final int iosdialog_sigle_btn_press = 2131165380;
        public static final int iosdialog_sigle_btn_selector = 2131165381;
        public static final int iossheet_bottom_btn_normal = 2131165382;
        public static final int iossheet_bottom_btn_press = 2131165383;
        public static final int iossheet_bottom_btn_selector = 2131165384;
        public static final int iossheet_middle_btn_normal = 2131165385;
        public static final int iossheet_middle_btn_press = 2131165386;
        public static final int iossheet_middle_btn_selector = 2131165387;
        public static final int iossheet_sigle_btn_normal = 2131165388;
        public static final int iossheet_sigle_btn_press = 2131165389;
        public static final int iossheet_sigle_btn_selector = 2131165390;
        public static final int iossheet_top_btn_normal = 2131165391;
        public static final int iossheet_top_btn_press = 2131165392;
        public static final int iossheet_top_btn_selector = 2131165393;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 2131230840;
        public static final int btn_item = 2131230841;
        public static final int btns_panel = 2131230843;
        public static final int cancel_btn = 2131230848;
        public static final int confirm_btn = 2131230872;
        public static final int dialog_layout = 2131230906;
        public static final int horizontal_line = 2131230978;
        public static final int line = 2131231046;
        public static final int message = 2131231105;
        public static final int message_layout = 2131231107;
        public static final int title = 2131231346;
        public static final int vertical_line = 2131231406;

        private id() {
        }
    }

    public static final class layout {
        public static final int ios_dialog = 2131427409;
        public static final int ios_sheet_dialog = 2131427410;
        public static final int ios_sheet_item = 2131427411;

        private layout() {
        }
    }

    public static final class string {
        public static final int ios_dialog_default_ok = 2131820663;
        public static final int iossheet_cancel = 2131820664;

        private string() {
        }
    }

    public static final class style {
        public static final int ios_dialog_style = 2131887205;
        public static final int ios_sheet_anim = 2131887206;
        public static final int ios_sheet_style = 2131887207;

        private style() {
        }
    }
}
