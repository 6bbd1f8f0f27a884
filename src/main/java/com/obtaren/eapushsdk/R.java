package com.obtaren.eapushsdk;

public final class R {
    private R() {
    }
    public static final class style {
        private style() {
        }
        public static final int upsdkDlDialog = 2131755790;
    }
    public static final class string {
        private string() {
        }
        public static final int hms_abort = 2131689801;
        public static final int hms_abort_message = 2131689802;
        public static final int hms_base_google = 2131689803;
        public static final int hms_base_vmall = 2131689804;
        public static final int hms_bindfaildlg_message = 2131689805;
        public static final int hms_bindfaildlg_title = 2131689806;
        public static final int hms_cancel = 2131689807;
        public static final int hms_check_failure = 2131689808;
        public static final int hms_check_no_update = 2131689809;
        public static final int hms_checking = 2131689810;
        public static final int hms_confirm = 2131689811;
        public static final int hms_download_failure = 2131689812;
        public static final int hms_download_no_space = 2131689813;
        public static final int hms_download_retry = 2131689814;
        public static final int hms_downloading = 2131689815;
        public static final int hms_downloading_loading = 2131689816;
        public static final int hms_downloading_new = 2131689817;
        public static final int hms_gamebox_name = 2131689818;
        public static final int hms_install = 2131689819;
        public static final int hms_install_message = 2131689820;
        public static final int hms_push_channel = 2131689821;
        public static final int hms_push_google = 2131689822;
        public static final int hms_push_vmall = 2131689823;
        public static final int hms_retry = 2131689824;
        public static final int hms_update = 2131689825;
        public static final int hms_update_continue = 2131689826;
        public static final int hms_update_message = 2131689827;
        public static final int hms_update_message_new = 2131689828;
        public static final int hms_update_nettype = 2131689829;
        public static final int hms_update_title = 2131689830;
        public static final int push_cat_body = 2131689909;
        public static final int push_cat_head = 2131689910;
        public static final int upsdk_app_dl_installing = 2131690172;
        public static final int upsdk_app_download_info_new = 2131690173;
        public static final int upsdk_app_size = 2131690174;
        public static final int upsdk_app_version = 2131690175;
        public static final int upsdk_cancel = 2131690176;
        public static final int upsdk_checking_update_prompt = 2131690177;
        public static final int upsdk_choice_update = 2131690178;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131690179;
        public static final int upsdk_detail = 2131690180;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131690181;
        public static final int upsdk_install = 2131690182;
        public static final int upsdk_no_available_network_prompt_toast = 2131690183;
        public static final int upsdk_ota_app_name = 2131690184;
        public static final int upsdk_ota_cancel = 2131690185;
        public static final int upsdk_ota_force_cancel_new = 2131690186;
        public static final int upsdk_ota_notify_updatebtn = 2131690187;
        public static final int upsdk_ota_title = 2131690188;
        public static final int upsdk_storage_utils = 2131690189;
        public static final int upsdk_store_url = 2131690190;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131690191;
        public static final int upsdk_third_app_dl_install_failed = 2131690192;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131690193;
        public static final int upsdk_update_check_no_new_version = 2131690194;
        public static final int upsdk_updating = 2131690195;
        public static final int app_name;

        static {
            app_name = 2131689572;
        }
    }
    public static final class layout {
        private layout() {
        }
        public static final int activity_endisable_service = 2131427360;
        public static final int hms_download_progress = 2131427500;
        public static final int push_expandable_big_image_notification = 2131427674;
        public static final int push_expandable_big_text_notification = 2131427675;
        public static final int push_pure_pic_notification = 2131427676;
        public static final int upsdk_app_dl_progress_dialog = 2131427827;
        public static final int upsdk_ota_update_view = 2131427828;
    }
    public static final class id {
        private id() {
        }
        public static final int action = 2131230791;
        public static final int allsize_textview = 2131230844;
        public static final int appsize_textview = 2131230869;
        public static final int cancel_bg = 2131230914;
        public static final int cancel_imageview = 2131230916;
        public static final int content_layout = 2131230975;
        public static final int content_textview = 2131230977;
        public static final int divider = 2131231032;
        public static final int download_info_progress = 2131231036;
        public static final int enable_service_text = 2131231106;
        public static final int hms_message_text = 2131231191;
        public static final int hms_progress_bar = 2131231192;
        public static final int hms_progress_text = 2131231193;
        public static final int name_layout = 2131231475;
        public static final int name_textview = 2131231476;
        public static final int push_big_bigtext_defaultView = 2131231548;
        public static final int push_big_bigview_defaultView = 2131231549;
        public static final int push_big_defaultView = 2131231550;
        public static final int push_big_notification = 2131231551;
        public static final int push_big_notification_content = 2131231552;
        public static final int push_big_notification_date = 2131231553;
        public static final int push_big_notification_icon = 2131231554;
        public static final int push_big_notification_icon2 = 2131231555;
        public static final int push_big_notification_title = 2131231556;
        public static final int push_big_pic_default_Content = 2131231557;
        public static final int push_big_text_notification_area = 2131231558;
        public static final int push_pure_bigview_banner = 2131231559;
        public static final int push_pure_bigview_expanded = 2131231560;
        public static final int scroll_layout = 2131231658;
        public static final int size_layout = 2131231727;
        public static final int third_app_dl_progress_text = 2131231819;
        public static final int third_app_dl_progressbar = 2131231820;
        public static final int third_app_warn_text = 2131231821;
        public static final int version_layout = 2131232323;
        public static final int version_textview = 2131232324;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int stat_sys_third_app_notify = 2131165835;
        public static final int upsdk_btn_emphasis_normal_layer = 2131166054;
        public static final int upsdk_cancel_bg = 2131166055;
        public static final int upsdk_cancel_normal = 2131166056;
        public static final int upsdk_cancel_pressed_bg = 2131166057;
        public static final int upsdk_third_download_bg = 2131166058;
        public static final int upsdk_update_all_button = 2131166059;
    }
    public static final class dimen {
        private dimen() {
        }
        public static final int emui_master_body_2 = 2131100017;
        public static final int emui_master_subtitle = 2131100018;
        public static final int margin_l = 2131100086;
        public static final int margin_m = 2131100087;
        public static final int margin_xs = 2131100088;
    }
    public static final class color {
        private color() {
        }
        public static final int emui_color_gray_1 = 2131034316;
        public static final int emui_color_gray_10 = 2131034317;
        public static final int emui_color_gray_7 = 2131034318;
        public static final int upsdk_blue_text_007dff = 2131034569;
        public static final int upsdk_category_button_select_pressed = 2131034570;
        public static final int upsdk_white = 2131034571;
    }
}
