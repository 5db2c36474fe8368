package com.zenvinix;

public final class R {
    private R() {
    }

    public static final class color {

        public static int accent = 2131034137;
        public static int background = 2131034142;
        public static int divider = 2131034218;
        public static int green = 2131034223;
        public static int primary = 2131034879;
        public static int primary_dark = 2131034880;
        public static int red = 2131034889;
        public static int surface = 2131034896;
        public static int text_hint = 2131034903;
        public static int text_primary = 2131034904;
        public static int text_secondary = 2131034905;

        private color() {
        }
    }

    public static final class drawable {

        public static int dot_green = 2131165337;
        public static int dot_red = 2131165338;
        public static int ic_check_green = 2131165348;
        public static int ic_notification = 2131165359;
        public static int ic_warning_red = 2131165361;

        private drawable() {
        }
    }

    public static final class id {

        public static int bottomNav = 2131230817;
        public static int btnCopyUpi = 2131230827;
        public static int btnGrantAccessibility = 2131230828;
        public static int btnGrantNotification = 2131230829;
        public static int btnLogout = 2131230830;
        public static int btnPayGpay = 2131230831;
        public static int btnPayPaytm = 2131230832;
        public static int btnPayPhonePe = 2131230833;
        public static int btnPrivacyPolicy = 2131230834;
        public static int btnSendOtp = 2131230835;
        public static int btnSubmitPayment = 2131230836;
        public static int btnVerifyOtp = 2131230837;
        public static int chipAnnual = 2131230853;
        public static int chipMonthly = 2131230854;
        public static int chipQuarterly = 2131230855;
        public static int etMinFare = 2131230923;
        public static int etName = 2131230924;
        public static int etOtp = 2131230925;
        public static int etPhone = 2131230926;
        public static int etTransactionRef = 2131230927;
        public static int ivAccessibilityStatus = 2131230979;
        public static int ivNotifStatus = 2131230980;
        public static int ivQrCode = 2131230981;
        public static int layoutOtp = 2131230986;
        public static int nav_graph = 2131231059;
        public static int nav_home = 2131231060;
        public static int nav_host_fragment = 2131231061;
        public static int nav_profile = 2131231063;
        public static int nav_subscription = 2131231064;
        public static int progressBar = 2131231118;
        public static int switchAutoReject = 2131231196;
        public static int switchZenviNix = 2131231197;
        public static int toolbar = 2131231233;
        public static int tvAmount = 2131231245;
        public static int tvAppVersion = 2131231246;
        public static int tvAutoAccept = 2131231247;
        public static int tvCurrentPlan = 2131231248;
        public static int tvExpiryDate = 2131231249;
        public static int tvMinFare = 2131231250;
        public static int tvName = 2131231251;
        public static int tvPhone = 2131231252;
        public static int tvPrivacyPolicy = 2131231253;
        public static int tvSelectedPlan = 2131231254;
        public static int tvSubscriptionStatus = 2131231255;
        public static int tvSystemStatus = 2131231256;
        public static int tvUpiId = 2131231257;
        public static int tvUserId = 2131231258;
        public static int viewStatusDot = 2131231265;
        public static int webView = 2131231274;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_login = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_privacy_policy = 2131427358;
        public static int fragment_home = 2131427377;
        public static int fragment_profile = 2131427378;
        public static int fragment_subscription = 2131427379;

        private layout() {
        }
    }

    public static final class menu {

        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {

        public static int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class string {

        public static int accessibility_service_description = 2131886107;
        public static int app_name = 2131886109;
        public static int gcm_defaultSenderId = 2131886159;
        public static int google_api_key = 2131886160;
        public static int google_app_id = 2131886161;
        public static int google_crash_reporting_api_key = 2131886162;
        public static int google_storage_bucket = 2131886163;
        public static int project_id = 2131886283;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_ZenviNixPro = 2131952241;

        private style() {
        }
    }

    public static final class xml {

        public static int accessibility_service_config = 2132082688;

        private xml() {
        }
    }
}
