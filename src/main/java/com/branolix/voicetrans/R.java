package com.branolix.voicetrans;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131034145;
        public static final int price_active = 2131034294;
        public static final int price_default = 2131034295;
        public static final int purple_200 = 2131034304;
        public static final int purple_500 = 2131034305;
        public static final int purple_700 = 2131034306;
        public static final int teal_200 = 2131034320;
        public static final int teal_700 = 2131034321;
        public static final int white = 2131034329;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_action_name = 2131165296;
        public static final int ic_launcher_background = 2131165299;
        public static final int ic_launcher_foreground = 2131165300;
        public static final int ic_stat_name = 2131165305;
        public static final int logo = 2131165307;
        public static final int splash_content = 2131165340;

        private drawable() {}
    }

    public static final class layout {
        public static final int activity_wxpay_entry = 2131427356;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class string {
        public static final int agree = 2131755035;
        public static final int agreement = 2131755036;
        public static final int agreement_title = 2131755037;
        public static final int app_name = 2131755039;
        public static final int dialog_agree_button = 2131755052;
        public static final int dialog_cancel_button = 2131755053;
        public static final int dialog_confirm_button = 2131755054;
        public static final int dialog_disagree_button = 2131755055;
        public static final int dialog_dismiss_button = 2131755056;
        public static final int dialog_exit_button = 2131755057;
        public static final int dialog_proceed_button = 2131755058;
        public static final int dialog_title = 2131755059;
        public static final int document_edit = 2131755060;
        public static final int document_title = 2131755061;
        public static final int drawer_document = 2131755062;
        public static final int drawer_exit = 2131755063;
        public static final int drawer_help = 2131755064;
        public static final int drawer_language = 2131755065;
        public static final int drawer_privacy = 2131755066;
        public static final int drawer_recognition = 2131755067;
        public static final int drawer_secret = 2131755068;
        public static final int edit_content = 2131755070;
        public static final int help_link = 2131755075;
        public static final int help_title = 2131755076;
        public static final int language_add_title = 2131755082;
        public static final int language_title = 2131755083;
        public static final int loading = 2131755084;
        public static final int msg_delete = 2131755100;
        public static final int msg_error_blank = 2131755101;
        public static final int msg_error_lang = 2131755102;
        public static final int msg_error_permission = 2131755103;
        public static final int msg_error_premium = 2131755104;
        public static final int msg_error_price = 2131755105;
        public static final int msg_error_working = 2131755106;
        public static final int msg_key_error = 2131755107;
        public static final int msg_net = 2131755108;
        public static final int msg_net_error = 2131755109;
        public static final int msg_no_code = 2131755110;
        public static final int msg_none = 2131755111;
        public static final int msg_pay_cancel = 2131755112;
        public static final int msg_pay_error = 2131755113;
        public static final int msg_pay_order = 2131755114;
        public static final int msg_pay_success = 2131755115;
        public static final int msg_play_stop = 2131755116;
        public static final int msg_privacy_warning = 2131755117;
        public static final int msg_success_clear = 2131755118;
        public static final int msg_success_save = 2131755119;
        public static final int msg_success_update = 2131755120;
        public static final int msg_task_busy = 2131755121;
        public static final int msg_wechat_error = 2131755122;
        public static final int pay_btn = 2131755167;
        public static final int payment_alipay = 2131755168;
        public static final int payment_wechat = 2131755169;
        public static final int permission_grant = 2131755170;
        public static final int permission_setting = 2131755171;
        public static final int price_selected = 2131755172;
        public static final int price_title = 2131755173;
        public static final int secret_code = 2131755175;
        public static final int secret_title = 2131755176;
        public static final int speaker_permission = 2131755178;
        public static final int speech_lang = 2131755179;
        public static final int speech_title = 2131755180;
        public static final int speech_voice = 2131755181;
        public static final int theme_switch = 2131755185;
        public static final int tos_title = 2131755186;
        public static final int transId = 2131755187;
        public static final int translator_content = 2131755188;
        public static final int translator_from = 2131755189;
        public static final int translator_title = 2131755190;
        public static final int translator_to = 2131755191;

        private string() {}
    }

    public static final class style {
        public static final int Theme_AppSplash = 2131820961;
        public static final int Theme_VoiceTrans = 2131821020;
        public static final int Theme_VoiceTrans_AppBarOverlay = 2131821021;
        public static final int Theme_VoiceTrans_NoActionBar = 2131821022;
        public static final int Theme_VoiceTrans_PopupOverlay = 2131821023;

        private style() {}
    }
}
