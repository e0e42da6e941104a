package com.renrazo.popupdialog;

public final class R {
    private R() {}

    public static final class color {

        public static final int colorBlack = 2131099697;
        public static final int colorBlue = 2131099698;
        public static final int colorDarkGrey = 2131099699;
        public static final int colorGreen = 2131099700;
        public static final int colorGrey = 2131099701;
        public static final int colorLightGrey = 2131099702;
        public static final int colorOrange = 2131099703;
        public static final int colorRed = 2131099704;
        public static final int colorTransparentGreen = 2131099705;
        public static final int colorWhite = 2131099706;
        public static final int colorYellow = 2131099707;
        public static final int static_black = 2131100439;
        public static final int static_grey = 2131100440;
        public static final int static_main = 2131100441;
        public static final int static_transparent = 2131100442;
        public static final int static_white = 2131100443;
        private color() {}
    }

    public static final class drawable {

        public static final int bg_blue_10 = 2131230846;
        public static final int bg_dark_grey_10 = 2131230847;
        public static final int bg_light_grey_10 = 2131230848;
        public static final int bg_red_10 = 2131230849;
        public static final int bg_white_10 = 2131230850;
        public static final int bg_yellow_10 = 2131230851;
        public static final int ic_home = 2131230885;
        public static final int ripple_bg_blue_10 = 2131230986;
        public static final int ripple_bg_dark_grey_10 = 2131230987;
        public static final int ripple_bg_light_grey_10 = 2131230988;
        public static final int ripple_bg_red_10 = 2131230989;
        public static final int ripple_bg_white_10 = 2131230990;
        public static final int ripple_bg_yellow_10 = 2131230991;
        private drawable() {}
    }

    public static final class font {

        public static final int bold = 2131296256;
        public static final int medium = 2131296266;
        public static final int regular = 2131296268;
        private font() {}
    }

    public static final class id {

        public static final int btn_dismiss = 2131361890;
        public static final int btn_negative = 2131361891;
        public static final int btn_positive = 2131361892;
        public static final int iv_icon = 2131362042;
        public static final int lottie_animation_view = 2131362060;
        public static final int lottie_icon = 2131362061;
        public static final int mask = 2131362065;
        public static final int progress_bar = 2131362174;
        public static final int root_layout = 2131362191;
        public static final int tv_description = 2131362304;
        public static final int tv_heading = 2131362307;
        public static final int v_divider = 2131362320;
        private id() {}
    }

    public static final class layout {

        public static final int dialog_ios = 2131558448;
        public static final int dialog_lottie = 2131558449;
        public static final int dialog_progress = 2131558450;
        public static final int dialog_standard = 2131558451;
        public static final int dialog_success_failed_alert = 2131558452;
        private layout() {}
    }

    public static final class raw {

        public static final int failed = 2131820544;
        public static final int success = 2131820545;
        public static final int warning = 2131820546;
        private raw() {}
    }

    public static final class string {

        public static final int dismiss = 2131886134;
        public static final int negative = 2131886265;
        public static final int positive = 2131886275;
        private string() {}
    }
}
