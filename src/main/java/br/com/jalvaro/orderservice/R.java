package br.com.jalvaro.orderservice;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black_alpha19 = 2131034145;
        public static int blue_accent = 2131034146;
        public static int blue_accent_with_opacity = 2131034147;
        public static int blue_grey_200 = 2131034148;
        public static int blue_grey_900 = 2131034149;
        public static int cloud_900 = 2131034163;
        public static int colorAccent = 2131034164;
        public static int colorCloud100 = 2131034165;
        public static int colorCloud300 = 2131034166;
        public static int colorCloud600 = 2131034167;
        public static int colorCloud800 = 2131034168;
        public static int colorNeutralDarkCloud800 = 2131034169;
        public static int colorPrimary = 2131034170;
        public static int colorPrimary50PercentOpacity = 2131034171;
        public static int colorPrimaryDark = 2131034172;
        public static int colorPrimaryWithOpacity = 2131034173;
        public static int colorSurfaceSystemAccent100 = 2131034174;
        public static int gray_button = 2131034221;
        public static int purple_100 = 2131034885;
        public static int purple_700 = 2131034886;
        public static int textProductsCounter = 2131034899;
        public static int textSubtitle = 2131034900;
        public static int white = 2131034903;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_dialog = 2131165306;
        public static int bg_primary_action_button = 2131165307;
        public static int bg_primary_action_button_disabled = 2131165308;
        public static int bg_product_quantity = 2131165309;
        public static int bg_round_button = 2131165310;
        public static int button_primary_action_ripple = 2131165319;
        public static int checkout_button = 2131165320;
        public static int cielo_checkbox_background = 2131165321;
        public static int cielo_ux_background_enable = 2131165322;
        public static int cielo_ux_background_unable = 2131165323;
        public static int custom_track_switch = 2131165324;
        public static int drop_list_background = 2131165330;
        public static int drop_list_icon = 2131165331;
        public static int ic_add = 2131165332;
        public static int ic_cancel_round = 2131165334;
        public static int ic_check_round = 2131165335;
        public static int ic_checkbox_checked = 2131165336;
        public static int ic_checkbox_uncheck = 2131165337;
        public static int ic_chevron_down = 2131165338;
        public static int ic_chevron_right = 2131165339;
        public static int ic_chevron_up = 2131165340;
        public static int ic_close = 2131165343;
        public static int ic_configuration = 2131165344;
        public static int ic_emulator = 2131165345;
        public static int ic_error_round = 2131165346;
        public static int ic_info = 2131165347;
        public static int ic_notif_small = 2131165358;
        public static int ic_remove = 2131165359;
        public static int ic_success_round = 2131165362;
        public static int ic_trash = 2131165363;
        public static int info_message_background = 2131165364;
        public static int product_dropdown_itens = 2131165436;
        public static int radio_button_disable = 2131165437;
        public static int radio_button_selected = 2131165438;
        public static int radio_button_selector = 2131165439;
        public static int radio_button_unselected = 2131165440;
        public static int rectangle_ripple = 2131165441;
        public static int rounded_button = 2131165442;
        public static int selector_bg_primary_action_button = 2131165443;
        public static int spinner_dropdown_background = 2131165444;
        public static int spinner_flow_test = 2131165445;

        private drawable() {
        }
    }

    public static final class font {
        public static int montserrat_black = 2131230720;
        public static int montserrat_blackitalic = 2131230721;
        public static int montserrat_bold = 2131230722;
        public static int montserrat_bolditalic = 2131230723;
        public static int montserrat_extrabold = 2131230724;
        public static int montserrat_extrabolditalic = 2131230725;
        public static int montserrat_extralight = 2131230726;
        public static int montserrat_extralightitalic = 2131230727;
        public static int montserrat_italic = 2131230728;
        public static int montserrat_light = 2131230729;
        public static int montserrat_lightitalic = 2131230730;
        public static int montserrat_medium = 2131230731;
        public static int montserrat_mediumitalic = 2131230732;
        public static int montserrat_regular = 2131230733;
        public static int montserrat_semi_bold = 2131230734;
        public static int montserrat_semibold = 2131230735;
        public static int montserrat_semibolditalic = 2131230736;
        public static int montserrat_thin = 2131230737;
        public static int montserrat_thinitalic = 2131230738;

        private font() {
        }
    }

    public static final class id {
        public static int activity_main = 2131296323;
        public static int buttonMinusNewItem = 2131296345;
        public static int buttonPlusNewItem = 2131296347;
        public static int button_cancel = 2131296348;
        public static int button_error = 2131296349;
        public static int button_reset_data = 2131296350;
        public static int button_settings = 2131296351;
        public static int button_success = 2131296352;
        public static int button_without_paper = 2131296353;
        public static int cancel_transaction_button = 2131296355;
        public static int cb_dont_ask_again = 2131296356;
        public static int check_icon = 2131296364;
        public static int checkout = 2131296367;
        public static int choose_option_description = 2131296368;
        public static int clPrinterInfo = 2131296371;
        public static int close_icon = 2131296376;
        public static int divider_enable_always = 2131296409;
        public static int divider_printing_done = 2131296410;
        public static int divider_printing_error = 2131296411;
        public static int divider_without_paper = 2131296412;
        public static int drop_list_icon = 2131296419;
        public static int drop_list_text = 2131296420;
        public static int installment_container = 2131296472;
        public static int installments_quantity = 2131296473;
        public static int ivInfo = 2131296478;
        public static int iv_chevron = 2131296479;
        public static int layout_printing_done = 2131296484;
        public static int layout_printing_error = 2131296485;
        public static int layout_switch = 2131296486;
        public static int layout_without_paper = 2131296487;
        public static int linearLayout = 2131296494;
        public static int main = 2131296498;
        public static int message_reset_data = 2131296525;
        public static int order_amount = 2131296593;
        public static int product_container = 2131296611;
        public static int rb_printing_done = 2131296617;
        public static int rb_printing_error = 2131296618;
        public static int rb_without_paper = 2131296619;
        public static int reset_data_text = 2131296622;
        public static int response_printing_settings = 2131296623;
        public static int rg_printing_options = 2131296625;
        public static int sMerchant = 2131296632;
        public static int sProductPrimary = 2131296633;
        public static int sProductSecondary = 2131296634;
        public static int switch_enable_always = 2131296690;
        public static int text_order_amount = 2131296715;
        public static int text_order_id = 2131296716;
        public static int text_tx_amount = 2131296717;
        public static int text_tx_id = 2131296718;
        public static int til_order_amount = 2131296725;
        public static int tvPrinterInfo = 2131296742;
        public static int tvProduct = 2131296743;
        public static int tv_enable_always = 2131296744;
        public static int tv_printing_done = 2131296745;
        public static int tv_printing_error = 2131296746;
        public static int tv_without_paper = 2131296747;
        public static int vlProduct = 2131296760;
        public static int welcome_text = 2131296761;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_external_payment = 2131492892;
        public static int activity_feedback = 2131492893;
        public static int activity_full_content_blue = 2131492894;
        public static int activity_main = 2131492895;
        public static int activity_printer_feedback = 2131492896;
        public static int activity_settings = 2131492897;
        public static int cancellation_activity = 2131492899;
        public static int custom_dropdown_spinner = 2131492901;
        public static int custom_item_spinner = 2131492902;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_emulator = 2131623936;
        public static int ic_launcher = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int auto_response_settings = 2131820574;
        public static int bem_vindo_a_cielolio = 2131820575;
        public static int cancel = 2131820582;
        public static int cancel_payment = 2131820584;
        public static int cancellation_title = 2131820585;
        public static int choose_option = 2131820589;
        public static int choose_primary_product = 2131820590;
        public static int choose_secondary_product = 2131820591;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820593;
        public static int do_not_ask_again = 2131820595;
        public static int emulator_version = 2131820596;
        public static int enable_always = 2131820597;
        public static int error = 2131820598;
        public static int gcm_defaultSenderId = 2131820604;
        public static int google_api_key = 2131820605;
        public static int google_app_id = 2131820606;
        public static int google_crash_reporting_api_key = 2131820607;
        public static int google_storage_bucket = 2131820608;
        public static int installments_quantity = 2131820611;
        public static int merchant = 2131820653;
        public static int message_reset_data = 2131820654;
        public static int order_id = 2131820719;
        public static int pay = 2131820725;
        public static int payment_value = 2131820727;
        public static int printer_error = 2131820728;
        public static int printer_info_message = 2131820729;
        public static int printer_success = 2131820730;
        public static int printer_without_paper = 2131820731;
        public static int printing_done = 2131820732;
        public static int printing_error = 2131820733;
        public static int project_id = 2131820734;
        public static int reset_data = 2131820735;
        public static int settings = 2131820740;
        public static int success = 2131820744;
        public static int total_value = 2131820745;
        public static int transaction_data = 2131820746;
        public static int tx_id = 2131820747;
        public static int value = 2131820749;
        public static int version = 2131820750;
        public static int which_transaction_callback_simulate = 2131820751;
        public static int without_paper = 2131820752;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int BaseTextStyle = 2131886368;
        public static int CheckoutActionButton = 2131886372;
        public static int CieloPrinterCheckBox = 2131886373;
        public static int HintTextAppearance = 2131886374;
        public static int NoActionTheme = 2131886395;
        public static int PrimaryActionButton = 2131886410;
        public static int PrinterWarningTextView = 2131886411;
        public static int ResultTextStyle = 2131886412;
        public static int Transaction_callback_button = 2131886828;
        public static int actionBarTitleStyle = 2131887206;
        public static int cancellationDataDescription = 2131887207;
        public static int cancellationDataLabel = 2131887208;
        public static int cieloActionBarStyle = 2131887209;
        public static int textViewSettingsScreen = 2131887210;

        private style() {
        }
    }
}
