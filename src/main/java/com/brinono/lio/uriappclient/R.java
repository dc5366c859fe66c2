package com.brinono.lio.uriappclient;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int cieloBlue = 0x7f050032;
        public static int colorAccent = 0x7f050034;
        public static int colorPrimary = 0x7f05003a;
        public static int colorPrimaryDark = 0x7f05003c;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 0x7f0700a5;
        public static int ic_launcher_foreground = 0x7f0700a6;
        public static int ic_stat_uriapp = 0x7f0700b1;
    }

    public static final class id {
        private id() {}

        public static int mainLayout = 0x7f0900f3;
        public static int progressBar = 0x7f090164;
    }

    public static final class layout {
        private layout() {}

        public static int activity_uriapp_base = 0x7f0c0022;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f11001c;
        public static int cancel_by_user = 0x7f110027;
        public static int invalid_request = 0x7f110045;
        public static int on_service_bound_error = 0x7f1100ad;
        public static int operation_integrated_app = 0x7f1100ae;
        public static int uriapp_version = 0x7f1100cc;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f12000b;
    }
}
