package cielo.sdk.ordermanager;

public final class R {

    private R() {
    }

    public static final class string {

        public static int app_name = 2131820572;
        public static int invalid_ec_exception = 2131820612;
        public static int payment_method_exception = 2131820726;

        private string() {
        }
    }

    public static final class xml {

        public static int global_tracker = 2132017153;

        private xml() {
        }
    }

}
