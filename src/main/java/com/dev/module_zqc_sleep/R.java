package com.dev.module_zqc_sleep;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int music_rotate_anim1 = 2130772044;

        private anim() {
        }
    }

    public static final class drawable {
        public static int itjs_seek_bar = 2131231103;
        public static int itjs_seek_bar_thumb2 = 2131231104;

        private drawable() {
        }
    }

    public static final class id {
        public static int bannerContainer = 2131361905;
        public static int customs_tb_title = 2131362007;
        public static int hp_ypjj_ti_qu_name = 2131362126;
        public static int hp_ypjj_ti_qu_play = 2131362127;
        public static int hp_ypjj_ti_qu_play_img = 2131362128;
        public static int hp_ypjj_ti_qu_save = 2131362129;
        public static int hp_ypjj_ti_qu_seekBar = 2131362130;
        public static int hp_ypjj_ti_qu_size = 2131362131;
        public static int hp_ypjj_ti_qu_time1 = 2131362132;
        public static int hp_ypjj_ti_qu_time2 = 2131362133;
        public static int return_tb = 2131362498;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_play_audio = 2131558441;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int a_banner_1 = 2131755008;
        public static int a_ship_xj_2 = 2131755092;
        public static int a_sjjsq_sy_tub_2 = 2131755131;
        public static int a_sjjsq_sy_tub_4 = 2131755132;
        public static int a_sjjsq_sy_tub_5 = 2131755133;
        public static int a_sjjsq_sy_tub_6 = 2131755134;
        public static int a_xj_pz_1 = 2131755166;
        public static int a_xj_yyhh_3 = 2131755167;
        public static int m_alarm_ic1 = 2131755307;
        public static int m_alarm_ic2 = 2131755308;
        public static int m_alarm_ic3 = 2131755309;
        public static int m_alarm_ic4 = 2131755310;
        public static int m_alarm_ic5 = 2131755311;
        public static int module_first_img12 = 2131755326;
        public static int module_first_img7 = 2131755327;
        public static int module_first_img8 = 2131755328;
        public static int module_first_img9 = 2131755329;
        public static int module_sleep_ic1 = 2131755347;
        public static int module_sleep_ic2 = 2131755348;
        public static int module_sleep_ic3 = 2131755349;
        public static int module_sleep_ic4 = 2131755350;
        public static int module_sleep_img1 = 2131755351;
        public static int module_sleep_img2 = 2131755352;
        public static int module_sleep_img3 = 2131755353;

        private mipmap() {
        }
    }

    public static final class string {
        public static int hello_blank_fragment = 2131951706;
        public static int title_activity_main = 2131952024;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_ZqcSleepMusic = 2132017845;

        private style() {
        }
    }
}
