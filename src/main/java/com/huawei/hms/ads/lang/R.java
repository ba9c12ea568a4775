package com.huawei.hms.ads.lang;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }


        public static final int emui_color_bg = 0x7f020005;

        public static final int hiad_activie_app_desc_color = 0x7f020016;

        public static final int hiad_open_btn_normal_bg = 0x7f020047;

        public static final int hiad_open_btn_pressed_bg = 0x7f020048;

        public static final int hiad_whythisad_root_bg = 0x7f02005b;
    }
}
