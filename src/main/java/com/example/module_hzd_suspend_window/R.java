package com.example.module_hzd_suspend_window;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int zpb_bg_color = 2130970105;
        public static int zpb_border_color = 2130970106;
        public static int zpb_border_width = 2130970107;
        public static int zpb_draw_border = 2130970108;
        public static int zpb_gradient_from = 2130970109;
        public static int zpb_gradient_to = 2130970110;
        public static int zpb_max = 2130970111;
        public static int zpb_open_gradient = 2130970112;
        public static int zpb_open_second_gradient = 2130970113;
        public static int zpb_padding = 2130970114;
        public static int zpb_pb_color = 2130970115;
        public static int zpb_progress = 2130970116;
        public static int zpb_round_rect_radius = 2130970117;
        public static int zpb_second_gradient_from = 2130970118;
        public static int zpb_second_gradient_to = 2130970119;
        public static int zpb_second_pb_color = 2130970120;
        public static int zpb_second_progress = 2130970121;
        public static int zpb_show_mode = 2130970122;
        public static int zpb_show_second_point_shape = 2130970123;
        public static int zpb_show_second_progress = 2130970124;
        public static int zpb_show_zero_point = 2130970125;

        private attr() {
        }
    }

    public static final class drawable {
        public static int bg_xf_style1 = 2131230933;

        private drawable() {
        }
    }

    public static final class id {
        public static int clBg = 2131361964;
        public static int flContainer = 2131362091;
        public static int flowTag = 2131362094;
        public static int flowTag2 = 2131362095;
        public static int informationFlowContainer = 2131362146;
        public static int ivBack = 2131362156;
        public static int ivBg = 2131362157;
        public static int ivBg1 = 2131362158;
        public static int ivIcon = 2131362171;
        public static int ivPic = 2131362174;
        public static int ivStartWindow = 2131362180;
        public static int line = 2131362234;
        public static int pb = 2131362418;
        public static int pb2 = 2131362419;
        public static int pb3 = 2131362420;
        public static int point = 2131362432;
        public static int rect = 2131362491;
        public static int round = 2131362526;
        public static int round_rect = 2131362528;
        public static int rvList = 2131362535;
        public static int switchTag = 2131362628;
        public static int tvDate = 2131362753;
        public static int tvDetalTime = 2131362754;
        public static int tvKg = 2131362760;
        public static int tvNum1 = 2131362763;
        public static int tvNum2 = 2131362764;
        public static int tvNum3 = 2131362765;
        public static int tvPf = 2131362766;
        public static int tvQingGou = 2131362770;
        public static int tvSetting = 2131362772;
        public static int tvTab1 = 2131362777;
        public static int tvTab2 = 2131362778;
        public static int tvTab3 = 2131362779;
        public static int tvTab4 = 2131362780;
        public static int tvTab5 = 2131362781;
        public static int tvTab6 = 2131362782;
        public static int tvTimeFool = 2131362783;
        public static int tvTimeMain = 2131362784;
        public static int tvTitle = 2131362786;
        public static int tvTitle1 = 2131362787;
        public static int tvTitle2 = 2131362788;
        public static int tvTitle3 = 2131362789;
        public static int tvTitle4 = 2131362790;
        public static int tvXfTimeMain = 2131362794;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_daoshuri_container = 2131558432;
        public static int activity_suspend_window_bg = 2131558445;
        public static int activity_suspend_window_gouwu = 2131558446;
        public static int activity_suspend_window_pifu = 2131558447;
        public static int activity_suspend_window_setting = 2131558448;
        public static int fragment_suspend_window_home = 2131558523;
        public static int item_pf_style1 = 2131558544;
        public static int item_pf_style2 = 2131558545;
        public static int item_pf_style3 = 2131558546;
        public static int item_suspend_window = 2131558548;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int a_gouwusj_ben_10 = 2131755025;
        public static int a_gouwusj_ben_11 = 2131755026;
        public static int a_gouwusj_ben_12 = 2131755027;
        public static int a_gouwusj_ben_3 = 2131755028;
        public static int a_gouwusj_ben_4 = 2131755029;
        public static int a_gouwusj_ben_5 = 2131755030;
        public static int a_gouwusj_ben_6 = 2131755031;
        public static int a_gouwusj_ben_7 = 2131755032;
        public static int a_gouwusj_ben_8 = 2131755033;
        public static int a_gouwusj_ben_9 = 2131755034;
        public static int a_sekuai_ben_1 = 2131755083;
        public static int a_sekuai_ben_2 = 2131755084;
        public static int a_sekuai_ben_3 = 2131755085;
        public static int a_sekuai_ben_4 = 2131755086;
        public static int a_sekuai_ben_5 = 2131755087;
        public static int a_sekuai_ben_6 = 2131755088;
        public static int a_sekuai_ben_7 = 2131755089;
        public static int a_sekuai_ben_8 = 2131755090;
        public static int a_shizhong_ben_1 = 2131755093;
        public static int a_shizhong_ben_10 = 2131755094;
        public static int a_shizhong_ben_17 = 2131755095;
        public static int a_shizhong_ben_18 = 2131755096;
        public static int a_shizhong_ben_19 = 2131755097;
        public static int a_shizhong_ben_20 = 2131755098;
        public static int a_shizhong_ben_21 = 2131755099;
        public static int a_shizhong_ben_22 = 2131755100;
        public static int a_shizhong_ben_23 = 2131755101;
        public static int a_shizhong_ben_23_1 = 2131755102;
        public static int a_shizhong_ben_24 = 2131755103;
        public static int a_shizhong_ben_24_1 = 2131755104;
        public static int a_shizhong_ben_25 = 2131755105;
        public static int a_shizhong_ben_26 = 2131755106;
        public static int a_shizhong_ben_27 = 2131755107;
        public static int a_shizhong_ben_28 = 2131755108;
        public static int a_shizhong_ben_29 = 2131755109;
        public static int a_shizhong_ben_3 = 2131755110;
        public static int a_shizhong_ben_30 = 2131755111;
        public static int a_shizhong_ben_31 = 2131755112;
        public static int a_shizhong_ben_32 = 2131755113;
        public static int a_shizhong_ben_34 = 2131755114;
        public static int a_shizhong_ben_35 = 2131755115;
        public static int a_shizhong_ben_36 = 2131755116;
        public static int a_shizhong_ben_37 = 2131755117;
        public static int a_shizhong_ben_38 = 2131755118;
        public static int a_shizhong_ben_4 = 2131755119;
        public static int a_shizhong_ben_40 = 2131755120;
        public static int a_shizhong_ben_41 = 2131755121;
        public static int a_shizhong_ben_42 = 2131755122;
        public static int a_shizhong_ben_43 = 2131755123;
        public static int a_shizhong_ben_44 = 2131755124;
        public static int a_shizhong_ben_45 = 2131755125;
        public static int a_shizhong_ben_6 = 2131755126;
        public static int a_shizhong_ben_7 = 2131755127;
        public static int a_shizhong_ben_8 = 2131755128;
        public static int a_xguaipfu_ban_4 = 2131755163;
        public static int a_xguaipfu_ban_5 = 2131755164;
        public static int icon_turn_left = 2131755250;
        public static int pifua_shouye_ben_14 = 2131755358;
        public static int pifua_shouye_ben_15 = 2131755359;
        public static int pifua_shouye_ben_20 = 2131755360;

        private mipmap() {
        }
    }

    public static final class styleable {
        public static int ZzHorizontalProgressBar_zpb_bg_color = 0;
        public static int ZzHorizontalProgressBar_zpb_border_color = 1;
        public static int ZzHorizontalProgressBar_zpb_border_width = 2;
        public static int ZzHorizontalProgressBar_zpb_draw_border = 3;
        public static int ZzHorizontalProgressBar_zpb_gradient_from = 4;
        public static int ZzHorizontalProgressBar_zpb_gradient_to = 5;
        public static int ZzHorizontalProgressBar_zpb_max = 6;
        public static int ZzHorizontalProgressBar_zpb_open_gradient = 7;
        public static int ZzHorizontalProgressBar_zpb_open_second_gradient = 8;
        public static int ZzHorizontalProgressBar_zpb_padding = 9;
        public static int ZzHorizontalProgressBar_zpb_pb_color = 10;
        public static int ZzHorizontalProgressBar_zpb_progress = 11;
        public static int ZzHorizontalProgressBar_zpb_round_rect_radius = 12;
        public static int ZzHorizontalProgressBar_zpb_second_gradient_from = 13;
        public static int ZzHorizontalProgressBar_zpb_second_gradient_to = 14;
        public static int ZzHorizontalProgressBar_zpb_second_pb_color = 15;
        public static int ZzHorizontalProgressBar_zpb_second_progress = 16;
        public static int ZzHorizontalProgressBar_zpb_show_mode = 17;
        public static int ZzHorizontalProgressBar_zpb_show_second_point_shape = 18;
        public static int ZzHorizontalProgressBar_zpb_show_second_progress = 19;
        public static int ZzHorizontalProgressBar_zpb_show_zero_point = 20;
        public static int[] ZzHorizontalProgressBar = {2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125};

        private styleable() {
        }
    }
}
