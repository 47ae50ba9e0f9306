package com.dev.module_ui_composable;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int module_ic_coil_error = 2131231130;
        public static int module_ic_coil_placeholder = 2131231131;

        private drawable() {
        }
    }

    public static final class id {
        public static int bannerContainer = 2131361905;
        public static int informationFlowContainer = 2131362146;
        public static int sample_composeView = 2131362543;

        private id() {
        }
    }

    public static final class layout {
        public static int banner_ad_layout = 2131558457;
        public static int fragment_compose_sample = 2131558516;
        public static int info_ad_layout = 2131558532;

        private layout() {
        }
    }

    public static final class raw {
        public static int ui_error = 2131886082;
        public static int ui_loading = 2131886083;
        public static int ui_null_content = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static int lce_reload_text = 2131951712;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_ZqcFileManage = 2132017844;

        private style() {
        }
    }
}
