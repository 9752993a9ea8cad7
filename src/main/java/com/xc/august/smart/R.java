package com.xc.august.smart;

public final class R {
    private R() {}

    public static final class array {
        public static int language_key = 2130903047;
        public static int language_value = 2130903048;

        private array() {}
    }

    public static final class attr {
        public static int BackView_picture_type = 2130968576;
        public static int defaultColor = 2130969059;
        public static int rsb_gravity = 2130969969;
        public static int rsb_indicator_arrow_size = 2130969970;
        public static int rsb_indicator_background_color = 2130969971;
        public static int rsb_indicator_drawable = 2130969972;
        public static int rsb_indicator_height = 2130969973;
        public static int rsb_indicator_margin = 2130969974;
        public static int rsb_indicator_padding_bottom = 2130969975;
        public static int rsb_indicator_padding_left = 2130969976;
        public static int rsb_indicator_padding_right = 2130969977;
        public static int rsb_indicator_padding_top = 2130969978;
        public static int rsb_indicator_radius = 2130969979;
        public static int rsb_indicator_show_mode = 2130969980;
        public static int rsb_indicator_text_color = 2130969981;
        public static int rsb_indicator_text_orientation = 2130969982;
        public static int rsb_indicator_text_size = 2130969983;
        public static int rsb_indicator_width = 2130969984;
        public static int rsb_max = 2130969985;
        public static int rsb_min = 2130969986;
        public static int rsb_min_interval = 2130969987;
        public static int rsb_mode = 2130969988;
        public static int rsb_orientation = 2130969989;
        public static int rsb_progress_color = 2130969990;
        public static int rsb_progress_default_color = 2130969991;
        public static int rsb_progress_drawable = 2130969992;
        public static int rsb_progress_drawable_default = 2130969993;
        public static int rsb_progress_height = 2130969994;
        public static int rsb_progress_radius = 2130969995;
        public static int rsb_step_auto_bonding = 2130969996;
        public static int rsb_step_color = 2130969997;
        public static int rsb_step_drawable = 2130969998;
        public static int rsb_step_height = 2130969999;
        public static int rsb_step_radius = 2130970000;
        public static int rsb_step_width = 2130970001;
        public static int rsb_steps = 2130970002;
        public static int rsb_thumb_drawable = 2130970003;
        public static int rsb_thumb_height = 2130970004;
        public static int rsb_thumb_inactivated_drawable = 2130970005;
        public static int rsb_thumb_scale_ratio = 2130970006;
        public static int rsb_thumb_width = 2130970007;
        public static int rsb_tick_mark_gravity = 2130970008;
        public static int rsb_tick_mark_in_range_text_color = 2130970009;
        public static int rsb_tick_mark_layout_gravity = 2130970010;
        public static int rsb_tick_mark_mode = 2130970011;
        public static int rsb_tick_mark_number = 2130970012;
        public static int rsb_tick_mark_orientation = 2130970013;
        public static int rsb_tick_mark_text_array = 2130970014;
        public static int rsb_tick_mark_text_color = 2130970015;
        public static int rsb_tick_mark_text_margin = 2130970016;
        public static int rsb_tick_mark_text_size = 2130970017;
        public static int rulerColor = 2130970018;
        public static int rulerWidth = 2130970019;
        public static int RMCoreMenuDrawable = 2130968577;
        public static int RMCoreMenuNormalBackgroundColor = 2130968578;
        public static int RMCoreMenuSelectedBackgroundColor = 2130968580;
        public static int RMCoreMenuRoundRadius = 2130968579;
        public static int RMHasCoreMenu = 2130968583;
        public static int RMCoreMenuStrokeSize = 2130968582;
        public static int RMIsDrawLineToCenter = 2130968584;
        public static int RMCoreMenuStrokeColor = 2130968581;
        public static int RMRoundMenuDrawable = 2130968587;
        public static int RMRoundMenuNormalBackgroundColor = 2130968588;
        public static int RMRoundMenuDeviationDegree = 2130968585;
        public static int RMRoundMenuStrokeSize = 2130968592;
        public static int RMRoundMenuStrokeColor = 2130968591;
        public static int RMRoundMenuSelectedBackgroundColor = 2130968590;
        public static int RMRoundMenuDistance = 2130968586;
        public static int RMRoundMenuNumber = 2130968589;
        public static int backVisibility = 2130968688;
        public static int backgroundColor = 2130968690;
        public static int backgroundColorType = 2130968691;
        public static int bottomLine = 2130968736;
        public static int cursorDrawable = 2130969037;
        public static int focusColor = 2130969242;
        public static int inputCount = 2130969320;
        public static int inputSpace = 2130969321;
        public static int ios = 2130969323;
        public static int kswAnimationDuration = 2130969518;
        public static int kswAutoAdjustTextPosition = 2130969519;
        public static int kswBackColor = 2130969520;
        public static int kswBackDrawable = 2130969521;
        public static int kswBackMeasureRatio = 2130969522;
        public static int kswBackRadius = 2130969523;
        public static int kswFadeBack = 2130969524;
        public static int kswTextMarginH = 2130969525;
        public static int kswTextOff = 2130969526;
        public static int kswTextOn = 2130969527;
        public static int kswThumbColor = 2130969528;
        public static int kswThumbDrawable = 2130969529;
        public static int kswThumbHeight = 2130969530;
        public static int kswThumbMargin = 2130969531;
        public static int kswThumbMarginBottom = 2130969532;
        public static int kswThumbMarginLeft = 2130969533;
        public static int kswThumbMarginRight = 2130969534;
        public static int kswThumbMarginTop = 2130969535;
        public static int kswThumbRadius = 2130969536;
        public static int kswThumbWidth = 2130969537;
        public static int kswTintColor = 2130969538;
        public static int leftIvSize = 2130969636;
        public static int leftSwipe = 2130969637;
        public static int limitType = 2130969642;
        public static int mTextSize = 2130969668;
        public static int mv_backgroundColor = 2130969827;
        public static int mv_cornerRadius = 2130969828;
        public static int mv_isRadiusHalfHeight = 2130969829;
        public static int mv_isWidthHeightEqual = 2130969830;
        public static int mv_strokeColor = 2130969831;
        public static int mv_strokeWidth = 2130969832;
        public static int rightIvSize = 2130969958;
        public static int rightIvSrc = 2130969959;
        public static int rightTv = 2130969960;
        public static int rightTvColor = 2130969961;
        public static int rightTvSize = 2130969962;
        public static int rightVisibility = 2130969963;
        public static int show = 2130970091;
        public static int strokeBackground = 2130970168;
        public static int strokeHeight = 2130970170;
        public static int strokeLength = 2130970171;
        public static int strokePadding = 2130970172;
        public static int strokeWidth = 2130970173;
        public static int swipeEnable = 2130970210;
        public static int textVisibility = 2130970318;
        public static int title = 2130970356;
        public static int titleColor = 2130970359;
        public static int titleSize = 2130970368;
        public static int tl_bar_color = 2130970373;
        public static int tl_bar_stroke_color = 2130970374;
        public static int tl_bar_stroke_width = 2130970375;
        public static int tl_divider_color = 2130970376;
        public static int tl_divider_padding = 2130970377;
        public static int tl_divider_width = 2130970378;
        public static int tl_iconGravity = 2130970379;
        public static int tl_iconHeight = 2130970380;
        public static int tl_iconMargin = 2130970381;
        public static int tl_iconVisible = 2130970382;
        public static int tl_iconWidth = 2130970383;
        public static int tl_indicator_anim_duration = 2130970384;
        public static int tl_indicator_anim_enable = 2130970385;
        public static int tl_indicator_bounce_enable = 2130970386;
        public static int tl_indicator_color = 2130970387;
        public static int tl_indicator_corner_radius = 2130970388;
        public static int tl_indicator_gravity = 2130970389;
        public static int tl_indicator_height = 2130970390;
        public static int tl_indicator_margin_bottom = 2130970391;
        public static int tl_indicator_margin_left = 2130970392;
        public static int tl_indicator_margin_right = 2130970393;
        public static int tl_indicator_margin_top = 2130970394;
        public static int tl_indicator_style = 2130970395;
        public static int tl_indicator_width = 2130970396;
        public static int tl_indicator_width_equal_title = 2130970397;
        public static int tl_tab_padding = 2130970398;
        public static int tl_tab_space_equal = 2130970399;
        public static int tl_tab_width = 2130970400;
        public static int tl_textAllCaps = 2130970401;
        public static int tl_textBold = 2130970402;
        public static int tl_textSelectColor = 2130970403;
        public static int tl_textUnselectColor = 2130970404;
        public static int tl_textsize = 2130970405;
        public static int tl_underline_color = 2130970406;
        public static int tl_underline_gravity = 2130970407;
        public static int tl_underline_height = 2130970408;
        public static int underlineHeight = 2130970475;
        public static int underlineSpace = 2130970476;
        public static int vsb_bar_background = 2130970497;
        public static int vsb_bar_background_gradient_end = 2130970498;
        public static int vsb_bar_background_gradient_start = 2130970499;
        public static int vsb_bar_corner_radius = 2130970500;
        public static int vsb_bar_progress = 2130970501;
        public static int vsb_bar_progress_gradient_end = 2130970502;
        public static int vsb_bar_progress_gradient_start = 2130970503;
        public static int vsb_bar_width = 2130970504;
        public static int vsb_click_to_set_progress = 2130970505;
        public static int vsb_max_placeholder_position = 2130970506;
        public static int vsb_max_placeholder_src = 2130970507;
        public static int vsb_max_value = 2130970508;
        public static int vsb_min_placeholder_position = 2130970509;
        public static int vsb_min_placeholder_src = 2130970510;
        public static int vsb_progress = 2130970511;
        public static int vsb_show_thumb = 2130970512;
        public static int vsb_thumb_container_corner_radius = 2130970513;
        public static int vsb_thumb_container_tint = 2130970514;
        public static int vsb_thumb_placeholder_src = 2130970515;
        public static int vsb_use_thumb_to_set_progress = 2130970516;

        private attr() {}
    }

    public static final class bool {
        public static int default_has_core_menu = 2131034115;
        public static int default_is_draw_line_to_center = 2131034116;

        private bool() {}
    }

    public static final class color {
        public static int background_color_hubetoch = 2131099712;
        public static int background_home_rcy = 2131099715;
        public static int background_pop_two_item = 2131099718;
        public static int background_white = 2131099719;
        public static int black_2E3133 = 2131099729;
        public static int black_333333 = 2131099730;
        public static int blue_2798EB = 2131099732;
        public static int blue_7DD2FE = 2131099733;
        public static int blue_C2D7FC = 2131099734;
        public static int blue_ECF6FF = 2131099735;
        public static int blue_F6FFFF = 2131099736;
        public static int bottom_scan_color = 2131099738;
        public static int colorAccent = 2131099758;
        public static int colorPrimary = 2131099759;
        public static int colorPrimaryDark = 2131099760;
        public static int common_toolbar_bg_color = 2131099772;
        public static int custom_right_text_color = 2131099773;
        public static int custom_title_color = 2131099774;
        public static int default_core_menu_normal_background_color = 2131099775;
        public static int default_core_menu_selected_background_color = 2131099776;
        public static int default_core_menu_stroke_color = 2131099777;
        public static int default_round_menu_normal_background_color = 2131099778;
        public static int default_round_menu_selected_background_color = 2131099779;
        public static int default_round_menu_stroke_color = 2131099780;
        public static int divider_deep_gray_line_color = 2131099823;
        public static int gray_EBEBEB = 2131099855;
        public static int gray_cccccc = 2131099856;
        public static int gray_divider_color = 2131099857;
        public static int gray_f6f8fb = 2131099858;
        public static int green_09CBB6 = 2131099859;
        public static int grey_666666 = 2131099860;
        public static int grey_999999 = 2131099861;
        public static int grey_F4F7FA = 2131099862;
        public static int icon_blue = 2131099865;
        public static int indicator_color = 2131099866;
        public static int login_gray_line_color = 2131099905;
        public static int login_hint_text_color = 2131099906;
        public static int login_mini_text_color = 2131099907;
        public static int login_text_blue_color = 2131099908;
        public static int pop_two_item_divider = 2131100525;
        public static int register_welcome_color = 2131100542;
        public static int rsbColorSeekBarDefault = 2131100545;
        public static int rsbColorThumbBorder = 2131100546;
        public static int rsbColorThumbDefault = 2131100547;
        public static int rsbColorThumbPressed = 2131100548;
        public static int search_text_hint_color = 2131100578;
        public static int search_view_bg = 2131100579;
        public static int selector_add_device_categoty = 2131100585;
        public static int selector_bottom_navigation_text = 2131100586;
        public static int selector_door_bell_bottom_text = 2131100587;
        public static int selector_drop_text = 2131100588;
        public static int selector_get_vcode = 2131100589;
        public static int selector_home_security = 2131100590;
        public static int selector_ipc_state_text = 2131100591;
        public static int selector_month_text = 2131100592;
        public static int selector_pattern_color = 2131100593;
        public static int selector_top_up_money = 2131100594;
        public static int selector_verification_code = 2131100595;
        public static int state_pressed_color = 2131100596;
        public static int text_color_white = 2131100606;
        public static int uniform_bg_black_color = 2131100707;
        public static int uniform_bg_blue_color = 2131100708;
        public static int uniform_bg_deep_gray_color = 2131100709;
        public static int uniform_bg_gray_color = 2131100710;
        public static int uniform_bg_gray_white_color = 2131100711;
        public static int uniform_bg_green_color = 2131100712;
        public static int uniform_bg_light_gray_color = 2131100713;
        public static int uniform_bg_orange_color = 2131100714;
        public static int uniform_bg_red_color = 2131100715;
        public static int uniform_bg_shallow_gray_color = 2131100716;
        public static int uniform_bg_white_transparent_color = 2131100717;
        public static int uniform_text_575C5C = 2131100718;
        public static int uniform_text_576067 = 2131100719;
        public static int uniform_text_666666 = 2131100720;
        public static int uniform_text_7ED0FF = 2131100721;
        public static int uniform_text_black_color = 2131100722;
        public static int uniform_text_blue_color = 2131100723;
        public static int uniform_text_deep_gray_color = 2131100724;
        public static int uniform_text_gray_white_color = 2131100725;
        public static int uniform_text_green_color = 2131100726;
        public static int uniform_text_little_gray_color = 2131100727;
        public static int uniform_text_orange_color = 2131100728;
        public static int uniform_text_red_color = 2131100729;
        public static int uniform_text_white_color = 2131100730;
        public static int white_color_99 = 2131100748;

        private color() {}
    }

    public static final class dimen {
        public static int base_dialog_width = 2131165305;
        public static int bottom_navigation_height = 2131165309;
        public static int bottom_navigation_img_size = 2131165310;
        public static int bottom_navigation_text_size = 2131165311;
        public static int custom_back_size = 2131165326;
        public static int custom_right_img_size = 2131165327;
        public static int custom_right_text_size = 2131165328;
        public static int custom_title_text_size = 2131165329;
        public static int default_core_menu_round_radius = 2131165332;
        public static int default_core_menu_stroke_size = 2131165333;
        public static int default_round_menu_stroke_size = 2131165334;
        public static int device_info_img_size = 2131165383;
        public static int door_bell_open_door_size = 2131165387;
        public static int door_lock_img_size = 2131165388;
        public static int dp_05 = 2131165389;
        public static int home_drop_text_size = 2131165405;
        public static int login_edit_height = 2131165645;
        public static int login_logo_size = 2131165646;
        public static int login_mini_text_size = 2131165647;
        public static int login_text_size = 2131165648;
        public static int margin_12 = 2131165943;
        public static int margin_15 = 2131165944;
        public static int margin_25 = 2131165945;
        public static int pop_two_item_img_size = 2131166213;
        public static int pwd_eye_size = 2131166221;
        public static int qr_code_img_size = 2131166222;
        public static int search_img_size = 2131166265;
        public static int search_text_size = 2131166266;
        public static int text_size_16 = 2131166277;
        public static int text_size_22 = 2131166278;
        public static int the_mini_click_area = 2131166279;
        public static int uniform_circle_portrait_img_size = 2131166315;
        public static int uniform_img_size = 2131166316;
        public static int uniform_item_height = 2131166317;
        public static int uniform_item_large_height = 2131166318;
        public static int uniform_item_mini_height = 2131166319;
        public static int uniform_item_small_height = 2131166320;
        public static int uniform_large_img_size = 2131166321;
        public static int uniform_little_img_size = 2131166322;
        public static int uniform_little_small_img_size = 2131166323;
        public static int uniform_mini_text_size = 2131166324;
        public static int uniform_right_img_size = 2131166325;
        public static int uniform_small_img_size = 2131166326;
        public static int uniform_small_text_size = 2131166327;
        public static int uniform_text_large_little_size = 2131166328;
        public static int uniform_text_large_size = 2131166329;
        public static int uniform_text_size = 2131166330;
        public static int verify_edit_text_size = 2131166331;

        private dimen() {}
    }

    public static final class drawable {
        public static int a9_reset = 2131230941;
        public static int add_device_card_machine = 2131231022;
        public static int add_device_shaking_machine = 2131231023;
        public static int add_hot_ipc = 2131231024;
        public static int agust_lamp_brightness = 2131231025;
        public static int agust_lamp_brightness_transparent = 2131231026;
        public static int ai_intelligent_detection_icon = 2131231027;
        public static int airwalllex_pay_icon = 2131231053;
        public static int alert_body_temperature_alarm = 2131231054;
        public static int alert_face_than_pass = 2131231055;
        public static int alert_face_than_reject = 2131231056;
        public static int alert_face_than_stranger = 2131231057;
        public static int alert_fell_down_alarm = 2131231058;
        public static int alert_fence_alarm = 2131231059;
        public static int alert_gas_alarm = 2131231060;
        public static int alert_high_temperature_alarm = 2131231061;
        public static int alert_low_battery_alarm = 2131231062;
        public static int alert_low_temperature_alarm = 2131231063;
        public static int alert_pariking_alarm = 2131231064;
        public static int alert_pir_alarm = 2131231065;
        public static int alert_recover_alarm = 2131231066;
        public static int alert_shrink_video = 2131231067;
        public static int alert_sim_traffic_not = 2131231068;
        public static int alert_smoke_alarm = 2131231069;
        public static int alert_sos_alarm = 2131231070;
        public static int alert_tf_card_out = 2131231071;
        public static int alert_vehicle_collision = 2131231072;
        public static int alert_water_alarm = 2131231073;
        public static int answer_video = 2131231076;
        public static int au_action_record = 2131231110;
        public static int au_add_advice_icon = 2131231111;
        public static int au_add_feedback_icon = 2131231112;
        public static int au_add_home_samrt = 2131231113;
        public static int au_black_three_point_icon = 2131231114;
        public static int au_car_more_talkback = 2131231115;
        public static int au_cloud_camera_change = 2131231116;
        public static int au_cloud_ser_enough_icon = 2131231117;
        public static int au_cloud_ser_expire_icon = 2131231118;
        public static int au_cloud_ser_no_icon = 2131231119;
        public static int au_cloud_ser_right_icon = 2131231120;
        public static int au_count_down_icon = 2131231121;
        public static int au_default_ipc_icon = 2131231122;
        public static int au_default_portrait_icon = 2131231123;
        public static int au_device_app_add_smcu = 2131231124;
        public static int au_device_ball_head = 2131231125;
        public static int au_device_ble_add_wear = 2131231126;
        public static int au_device_ble_doorbell_reset = 2131231127;
        public static int au_device_car_record = 2131231128;
        public static int au_device_car_record_wifi = 2131231129;
        public static int au_device_lan_ball = 2131231130;
        public static int au_device_panoramic_view = 2131231131;
        public static int au_device_picture_doorbell = 2131231132;
        public static int au_device_screen_ipc = 2131231133;
        public static int au_device_wifi_add_battery = 2131231134;
        public static int au_device_wifi_add_doorbell = 2131231135;
        public static int au_device_wifi_add_doorbell_bbq = 2131231136;
        public static int au_device_wifi_add_gun = 2131231137;
        public static int au_device_wifi_add_ipc = 2131231138;
        public static int au_device_wifi_add_ipc_bbq = 2131231139;
        public static int au_device_wifi_add_lamp = 2131231140;
        public static int au_device_wifi_add_reset = 2131231141;
        public static int au_device_wifi_add_sdpf = 2131231142;
        public static int au_device_wifi_add_shake = 2131231143;
        public static int au_device_wifi_add_shake_bbq = 2131231144;
        public static int au_device_wifi_add_shake_hubetoch = 2131231145;
        public static int au_device_wifi_add_smoke = 2131231146;
        public static int au_device_wifi_add_visual_lock = 2131231147;
        public static int au_dog_act = 2131231148;
        public static int au_dog_audio = 2131231149;
        public static int au_dog_ctrl = 2131231150;
        public static int au_dog_speed = 2131231151;
        public static int au_dog_trajectory = 2131231152;
        public static int au_dog_vibration = 2131231153;
        public static int au_empty_icon = 2131231154;
        public static int au_face_manage_icon = 2131231155;
        public static int au_flash_light = 2131231156;
        public static int au_gray_edit_icon = 2131231157;
        public static int au_history_view_icon = 2131231158;
        public static int au_item_advice_icon = 2131231159;
        public static int au_item_feedback_icon = 2131231160;
        public static int au_lamp_color_icon = 2131231161;
        public static int au_lamp_color_temp_icon = 2131231162;
        public static int au_msg_push_icon = 2131231163;
        public static int au_parking_record = 2131231164;
        public static int au_pass_of_people = 2131231165;
        public static int au_qrcode_refresh_icon = 2131231166;
        public static int au_scan_frame = 2131231167;
        public static int au_scan_icon = 2131231168;
        public static int au_security_alarm_icon = 2131231169;
        public static int au_spalsh_bg = 2131231170;
        public static int au_splash_bottom_one = 2131231171;
        public static int au_splash_bottom_two = 2131231172;
        public static int au_split_screen = 2131231173;
        public static int au_switch_black_icon = 2131231174;
        public static int au_switch_close_icon = 2131231175;
        public static int au_switch_gray_icon = 2131231176;
        public static int au_switch_open_icon = 2131231177;
        public static int au_take_photo_cancel_icon = 2131231178;
        public static int au_take_photo_sure_icon = 2131231179;
        public static int au_timer_icon = 2131231180;
        public static int au_traffic_rules_icon = 2131231181;
        public static int au_video_control_icon = 2131231182;
        public static int au_video_private_mode_icon = 2131231183;
        public static int au_voice_intercom_icon = 2131231184;
        public static int screen_full_talk_end_icon = 0x7f0807d9;
        public static int screen_full_talk_hang_up_icon = 0x7f0807da;
        public static int screen_full_talk_icon = 0x7f0807db;
        public static int screen_full_toggle_icon = 0x7f0807dc;
        public static int screen_full_toggle_line_icon = 0x7f0807dd;
        public static int screen_video_overturn_icon = 0x7f0807de;
        public static int screen_video_record_icon = 0x7f0807df;
        public static int screen_video_recording_icon = 0x7f0807e0;
        public static int screen_video_screenshot_icon = 0x7f0807e1;
        public static int sd_mesaage_mode_chang = 0x7f0807e3;
        public static int security_at_home_icon = 0x7f080865;
        public static int security_at_home_white_icon = 0x7f080866;
        public static int security_cancel_icon = 0x7f080867;
        public static int security_cancel_white_icon = 0x7f080868;
        public static int security_leave_icon = 0x7f080869;
        public static int security_leave_white_icon = 0x7f08086a;
        public static int selector_blue_checkbox = 0x7f08086b;
        public static int selector_bottom_navigation_family = 0x7f08086c;
        public static int selector_bottom_navigation_message = 0x7f08086d;
        public static int selector_bottom_navigation_mine = 0x7f08086e;
        public static int selector_bottom_navigation_smart = 0x7f08086f;
        public static int selector_car_route_play_pause = 0x7f080870;
        public static int selector_car_talkback = 0x7f080871;
        public static int selector_car_two_camera = 0x7f080872;
        public static int selector_circle_blue_gray = 0x7f080873;
        public static int selector_cloud_buy = 0x7f080874;
        public static int selector_corner_custom_press = 0x7f080875;
        public static int selector_custom_press = 0x7f080876;
        public static int selector_custom_selected = 0x7f080877;
        public static int selector_device_image_checked = 0x7f080878;
        public static int selector_door_bell_album = 0x7f080879;
        public static int selector_door_bell_care_home = 0x7f08087a;
        public static int selector_door_bell_msg = 0x7f08087b;
        public static int selector_door_bell_msg_v2 = 0x7f08087c;
        public static int selector_door_bell_msg_v2_icon = 0x7f08087d;
        public static int selector_door_bell_open = 0x7f08087e;
        public static int selector_door_bell_sd = 0x7f08087f;
        public static int selector_door_bell_sd_v2 = 0x7f080880;
        public static int selector_door_bell_sd_v2_icon = 0x7f080881;
        public static int selector_dropdown = 0x7f080882;
        public static int selector_feed = 0x7f080883;
        public static int selector_gray_blue = 0x7f080884;
        public static int selector_home_security_at_home = 0x7f080885;
        public static int selector_home_security_bg = 0x7f080886;
        public static int selector_home_security_cancel = 0x7f080887;
        public static int selector_home_security_leave = 0x7f080888;
        public static int selector_ipc_flip = 0x7f080889;
        public static int selector_ipc_intercom = 0x7f08088a;
        public static int selector_ipc_more = 0x7f08088b;
        public static int selector_ipc_private_close = 0x7f08088c;
        public static int selector_ipc_private_open = 0x7f08088d;
        public static int selector_ipc_state = 0x7f08088e;
        public static int selector_ipc_vertical_private_mode = 0x7f08088f;
        public static int selector_ipc_vertical_sd = 0x7f080890;
        public static int selector_item_drop_menu = 0x7f080891;
        public static int selector_login = 0x7f080892;
        public static int selector_mute_view = 0x7f080893;
        public static int selector_mute_view_play = 0x7f080894;
        public static int selector_open_door = 0x7f080895;
        public static int selector_pattern_bottom_button = 0x7f080896;
        public static int selector_psp_alarm = 0x7f080898;
        public static int selector_psp_cruise = 0x7f080899;
        public static int selector_psp_light = 0x7f08089a;
        public static int selector_psp_often_watch = 0x7f08089b;
        public static int selector_pwd_eye = 0x7f08089c;
        public static int selector_sd_storage = 0x7f08089d;
        public static int selector_top_up_money = 0x7f08089e;
        public static int selector_video_download = 0x7f08089f;
        public static int selector_video_intercom = 0x7f0808a0;
        public static int selector_video_record = 0x7f0808a1;
        public static int selector_video_screenshot = 0x7f0808a2;
        public static int selector_video_talk = 0x7f0808a3;
        public static int selector_white_checkbox = 0x7f0808a4;
        public static int selector_white_radius = 0x7f0808a5;
        public static int shape_add_device = 0x7f0808aa;
        public static int shape_auto_scan_device = 0x7f0808ab;
        public static int shape_bind_platform = 0x7f0808ac;
        public static int shape_car_two_camera_function = 0x7f0808ad;
        public static int shape_circle_ai = 0x7f0808ae;
        public static int shape_circle_blue = 0x7f0808af;
        public static int shape_circle_gray = 0x7f0808b0;
        public static int shape_circle_little_gray = 0x7f0808b1;
        public static int shape_circle_white = 0x7f0808b2;
        public static int shape_cloud_day = 0x7f0808b3;
        public static int shape_cloud_file_time = 0x7f0808b4;
        public static int shape_cloud_video_door_bell = 0x7f0808b5;
        public static int shape_coon_device_wifi_step = 0x7f0808b6;
        public static int shape_coon_wifi_one_tip = 0x7f0808b7;
        public static int shape_coon_wifi_two_tip = 0x7f0808b8;
        public static int shape_coupons_blue = 0x7f0808b9;
        public static int shape_coupons_fill_blue = 0x7f0808ba;
        public static int shape_device_conn_cancel = 0x7f0808bb;
        public static int shape_door_bell_open_door = 0x7f0808bc;
        public static int shape_dot_green = 0x7f0808bd;
        public static int shape_dot_red = 0x7f0808c0;
        public static int shape_equipment_top_circle_point = 0x7f0808c3;
        public static int shape_face_associated = 0x7f0808c4;
        public static int shape_face_portrait = 0x7f0808c5;
        public static int shape_face_take_photo = 0x7f0808c6;
        public static int shape_feedback_answer = 0x7f0808c7;
        public static int shape_feedback_ask = 0x7f0808c8;
        public static int shape_function_resolution = 0x7f0808c9;
        public static int shape_history_video_button = 0x7f0808ca;
        public static int shape_history_video_full_button = 0x7f0808cb;
        public static int shape_home_scene_active = 0x7f0808cc;
        public static int shape_induction_msg_blue = 0x7f0808cd;
        public static int shape_induction_msg_gray = 0x7f0808ce;
        public static int shape_induction_msg_orange = 0x7f0808cf;
        public static int shape_induction_msg_red = 0x7f0808d0;
        public static int shape_lan_add = 0x7f0808d1;
        public static int shape_line_circle = 0x7f0808d2;
        public static int shape_local_mode = 0x7f0808d3;
        public static int shape_login_out = 0x7f0808d4;
        public static int shape_mine_top = 0x7f0808d5;
        public static int shape_month_text = 0x7f0808d6;
        public static int shape_msg_circle_gray = 0x7f0808d7;
        public static int shape_period_bg = 0x7f0808d8;
        public static int shape_record_time = 0x7f0808d9;
        public static int shape_register = 0x7f0808da;
        public static int shape_round_gray = 0x7f0808db;
        public static int shape_ruler_time = 0x7f0808dc;
        public static int shape_save_image = 0x7f0808dd;
        public static int shape_scan_line = 0x7f0808de;
        public static int shape_screen_full_function = 0x7f0808df;
        public static int shape_screen_full_open_door = 0x7f0808e0;
        public static int shape_screen_full_talk_green = 0x7f0808e1;
        public static int shape_screen_full_talk_red = 0x7f0808e2;
        public static int shape_search_view = 0x7f0808e3;
        public static int shape_square_image_add = 0x7f0808e4;
        public static int shape_to_obtain = 0x7f0808e5;
        public static int shape_transparent_corner = 0x7f0808e8;
        public static int shape_video_cloud_open = 0x7f0808e9;
        public static int shape_video_resolution = 0x7f0808ea;
        public static int shape_video_resolution_vertical = 0x7f0808eb;
        public static int shape_wallet_record = 0x7f0808ec;
        public static int shape_wallet_service_renew = 0x7f0808ed;
        public static int shape_wallet_top_up = 0x7f0808ee;
        public static int shape_week_button = 0x7f0808ef;
        public static int shape_white_top_right_radius = 0x7f0808f0;
        public static int share_manager_icon = 0x7f0808f1;
        public static int share_user_name_edit = 0x7f0808f2;
        public static int splash_launch = 0x7f08090d;
        public static int splash_launch_icon = 0x7f08090e;
        public static int start_talk_icon = 0x7f080911;
        public static int start_video_talk = 0x7f080912;
        public static int start_video_talk_sel = 0x7f080913;
        public static int stop_talk_icon = 0x7f080915;
        public static int surplus_grain_shortage = 0x7f080916;
        public static int svg_about_us = 0x7f080917;
        public static int svg_add = 0x7f080918;
        public static int svg_ai_recognition_dis = 0x7f080919;
        public static int svg_ai_recognition_sel = 0x7f08091a;
        public static int svg_ai_recognition_white_dis = 0x7f08091b;
        public static int svg_album = 0x7f08091c;
        public static int svg_ali_pay = 0x7f08091d;
        public static int svg_black_open_door = 0x7f08091e;
        public static int svg_black_share = 0x7f08091f;
        public static int svg_camera_switch = 0x7f080920;
        public static int svg_car_talkback = 0x7f080921;
        public static int svg_car_talkback_nor = 0x7f080922;
        public static int svg_copy = 0x7f080923;
        public static int svg_default_image = 0x7f080924;
        public static int svg_delete = 0x7f080925;
        public static int svg_electricity_white_power = 0x7f080926;
        public static int svg_feed_food_not_enough = 0x7f080928;
        public static int svg_gray_open_door = 0x7f080929;
        public static int svg_history_video_seek_bar = 0x7f08092a;
        public static int svg_pause_icon = 0x7f08092c;
        public static int svg_play_icon = 0x7f08092d;
        public static int svg_private_mode = 0x7f08092e;
        public static int svg_red_fork = 0x7f08092f;
        public static int svg_remote_control_direction = 0x7f080930;
        public static int svg_right_white = 0x7f080931;
        public static int svg_save_image = 0x7f080932;
        public static int svg_split_screen_gray = 0x7f080933;
        public static int svg_split_screen_white = 0x7f080934;
        public static int svg_voice_loading = 0x7f080935;
        public static int svg_voice_loading_2 = 0x7f080936;
        public static int svg_wechat = 0x7f080937;
        public static int svg_white_share = 0x7f080938;
        public static int talk_video_load = 0x7f080939;
        public static int three_node_b = 0x7f08093b;
        public static int tick_off_black_icon = 0x7f08093c;
        public static int tmall_elves_icon = 0x7f08093d;
        public static int toggle_back_drawable = 0x7f08093e;
        public static int toggle_thumb_selector = 0x7f08093f;
        public static int trash_white_delete_icon = 0x7f080942;
        public static int unlocked_times_limit_icon = 0x7f0809f3;
        public static int vertical_white_three_point_icon = 0x7f0809f4;
        public static int video_cloud_storage_icon = 0x7f0809fb;
        public static int video_default_bg = 0x7f0809fc;
        public static int video_download_icon = 0x7f0809ff;
        public static int video_full_screen_icon = 0x7f080a04;
        public static int video_intercom_hang_up = 0x7f080a05;
        public static int video_loading_rotate = 0x7f080a09;
        public static int video_normal_icon = 0x7f080a0a;
        public static int video_overturn_icon = 0x7f080a0b;
        public static int video_play_speed = 0x7f080a10;
        public static int video_progress_rotate = 0x7f080a12;
        public static int video_record_blue_icon = 0x7f080a13;
        public static int video_record_icon = 0x7f080a14;
        public static int video_record_v2_icon = 0x7f080a15;
        public static int video_record_v2_no_icon = 0x7f080a16;
        public static int video_recording_v2_icon = 0x7f080a17;
        public static int video_screenshot_icon = 0x7f080a18;
        public static int video_screenshot_v2_icon = 0x7f080a19;
        public static int video_screenshot_v2_no_icon = 0x7f080a1a;
        public static int voltage_high_icon = 0x7f080a27;
        public static int voltage_low_icon = 0x7f080a28;
        public static int volume_button_icon = 0x7f080a29;
        public static int volume_decrease_icon = 0x7f080a2a;
        public static int volume_increase_icon = 0x7f080a2b;
        public static int wallet_bg_icon = 0x7f080a2c;
        public static int wallet_icon = 0x7f080a2d;
        public static int white_back_icon = 0x7f080a2f;
        public static int white_signal_five_icon = 0x7f080a30;
        public static int white_signal_five_v2_icon = 0x7f080a31;
        public static int white_signal_four_icon = 0x7f080a32;
        public static int white_signal_four_v2_icon = 0x7f080a33;
        public static int white_signal_no_icon = 0x7f080a34;
        public static int white_signal_no_v2_icon = 0x7f080a35;
        public static int white_signal_one_icon = 0x7f080a36;
        public static int white_signal_one_v2_icon = 0x7f080a37;
        public static int white_signal_six_icon = 0x7f080a38;
        public static int white_signal_six_v2_icon = 0x7f080a39;
        public static int white_signal_three_icon = 0x7f080a3a;
        public static int white_signal_three_v2_icon = 0x7f080a3b;
        public static int white_signal_two_icon = 0x7f080a3c;
        public static int wifi_device_conn = 0x7f080a3d;
        public static int wifi_not_support = 0x7f080a3e;
        public static int wifi_pwd_device_conn = 0x7f080a3f;
        public static int wifi_ssid_device_conn = 0x7f080a40;
        public static int wifi_support = 0x7f080a41;
        public static int wlan_signal_high_icon = 0x7f080a42;
        public static int wlan_signal_low_icon = 0x7f080a43;
        public static int wlan_signal_middle_icon = 0x7f080a44;
        public static int wlan_signal_poor_icon = 0x7f080a45;
        public static int wlan_signal_poor_pwd_icon = 0x7f080a46;
        public static int wlan_signal_pwd_high_icon = 0x7f080a47;
        public static int wlan_signal_pwd_low_icon = 0x7f080a48;
        public static int wlan_signal_pwd_middle_icon = 0x7f080a49;
        public static int yt_panoramic_view_rest = 0x7f080a4c;
        private drawable() {}
    }

    public static final class id {
        public static int BLOCK = 0x7f0b0001;
        public static int BOTH = 0x7f0b0002;
        public static int BOTTOM = 0x7f0b0003;
        public static int LEFT = 0x7f0b000f;
        public static int NONE = 0x7f0b0011;
        public static int NORMAL = 0x7f0b0012;
        public static int RIGHT = 0x7f0b0014;
        public static int SELECT = 0x7f0b0015;
        public static int TOP = 0x7f0b001b;
        public static int TRIANGLE = 0x7f0b001e;
        public static int about_us_app_name = 0x7f0b001f;
        public static int about_us_contact = 0x7f0b0020;
        public static int about_us_logo = 0x7f0b0021;
        public static int account = 0x7f0b0044;
        public static int account_security = 0x7f0b0045;
        public static int account_type = 0x7f0b0046;
        public static int acl_bottom = 0x7f0b0047;
        public static int acl_check = 0x7f0b0048;
        public static int acl_img = 0x7f0b0049;
        public static int acl_title = 0x7f0b004a;
        public static int act_web_bar = 0x7f0b004c;
        public static int act_web_v = 0x7f0b004d;
        public static int ad_banner_container = 0x7f0b0066;
        public static int add_device = 0x7f0b006b;
        public static int add_device_preset = 0x7f0b006c;
        public static int add_device_tips_1 = 0x7f0b006d;
        public static int add_device_type_img = 0x7f0b006e;
        public static int add_time_clock = 0x7f0b006f;
        public static int advice_content = 0x7f0b0073;
        public static int advice_submit = 0x7f0b0074;
        public static int advice_text_num = 0x7f0b0075;
        public static int agree = 0x7f0b0077;
        public static int agree_register = 0x7f0b0078;
        public static int agree_top_up = 0x7f0b0079;
        public static int ai = 0x7f0b007a;
        public static int ai_recognition_icon = 0x7f0b007b;
        public static int album_service = 0x7f0b0080;
        public static int alert_cloud_buy = 0x7f0b0082;
        public static int alert_container_l = 0x7f0b0083;
        public static int alert_guid_v = 0x7f0b0084;
        public static int alert_leading_l = 0x7f0b0085;
        public static int alert_leading_line = 0x7f0b0086;
        public static int alexa = 0x7f0b0087;
        public static int all_close = 0x7f0b008b;
        public static int all_open = 0x7f0b008c;
        public static int alwaysHide = 0x7f0b0090;
        public static int alwaysShow = 0x7f0b0091;
        public static int alwaysShowAfterTouch = 0x7f0b0092;
        public static int always_have_night_vision_on = 0x7f0b0093;
        public static int always_have_night_vision_on_title = 0x7f0b0094;
        public static int answer = 0x7f0b009d;
        public static int answer_video = 0x7f0b009e;
        public static int ap_mode = 0x7f0b0100;
        public static int area_to_detect = 0x7f0b0105;
        public static int area_to_detect_divider = 0x7f0b0106;
        public static int area_to_detect_state = 0x7f0b0107;
        public static int audio_time = 0x7f0b0113;
        public static int auto_deduct = 0x7f0b0119;
        public static int auto_deduct_tip = 0x7f0b011a;
        public static int auto_hz = 0x7f0b011c;
        public static int auto_hz_ck = 0x7f0b011d;
        public static int automatic_night_vision_switch = 0x7f0b011e;
        public static int automatic_night_vision_switch_title = 0x7f0b011f;
        public static int back = 0x7f0b0120;
        public static int back_exit_one = 0x7f0b0121;
        public static int back_exit_two = 0x7f0b0122;
        public static int back_function = 0x7f0b0123;
        public static int barBackground = 0x7f0b0129;
        public static int barCardView = 0x7f0b012a;
        public static int barProgress = 0x7f0b012b;
        public static int battery = 0x7f0b012f;
        public static int battery_bar = 0x7f0b0130;
        public static int battery_outer = 0x7f0b0131;
        public static int bedroom = 0x7f0b0133;
        public static int bg = 0x7f0b01be;
        public static int bind_account_img = 0x7f0b01bf;
        public static int bind_code = 0x7f0b01c0;
        public static int bind_email_img = 0x7f0b01c1;
        public static int bind_input = 0x7f0b01c2;
        public static int bind_login_code = 0x7f0b01c3;
        public static int bind_name = 0x7f0b01c4;
        public static int bind_platform_account = 0x7f0b01c5;
        public static int bind_platform_code = 0x7f0b01c6;
        public static int bind_platform_password = 0x7f0b01c7;
        public static int bind_platform_sure = 0x7f0b01c8;
        public static int bind_right_now = 0x7f0b01c9;
        public static int bind_sure = 0x7f0b01ca;
        public static int bind_type = 0x7f0b01cb;
        public static int bind_type_list = 0x7f0b01cc;
        public static int black = 0x7f0b01cd;
        public static int black_list = 0x7f0b01ce;
        public static int bluetooth = 0x7f0b01d0;
        public static int bluetooth_root = 0x7f0b01d1;
        public static int bluetooth_tip = 0x7f0b01d2;
        public static int bottom = 0x7f0b01d6;
        public static int bottom_action_layout = 0x7f0b01d8;
        public static int bottom_conn_tip = 0x7f0b01d9;
        public static int bottom_equipment = 0x7f0b01da;
        public static int bottom_line = 0x7f0b01db;
        public static int bottom_navigation = 0x7f0b01dc;
        public static int build_version = 0x7f0b01ee;
        public static int buy_divider = 0x7f0b01f6;
        public static int c = 0x7f0b0200;
        public static int cal = 0x7f0b0202;
        public static int calendar_date = 0x7f0b0203;
        public static int calendar_left = 0x7f0b0204;
        public static int calendar_right = 0x7f0b0205;
        public static int cancel = 0x7f0b020c;
        public static int cancel_share_service = 0x7f0b020f;
        public static int cancel_wifi = 0x7f0b0211;
        public static int car_local_mode_tip = 0x7f0b0214;
        public static int car_location = 0x7f0b0215;
        public static int car_location_container = 0x7f0b0216;
        public static int car_location_info = 0x7f0b0217;
        public static int car_msg = 0x7f0b0218;
        public static int car_route_backward_view = 0x7f0b0219;
        public static int car_route_forward_view = 0x7f0b021a;
        public static int car_route_instant_layout = 0x7f0b021b;
        public static int car_route_instant_pos_view = 0x7f0b021c;
        public static int car_route_instant_speed_container = 0x7f0b021d;
        public static int car_route_instant_speed_view = 0x7f0b021e;
        public static int car_route_instant_time_view = 0x7f0b021f;
        public static int car_route_map_view = 0x7f0b0220;
        public static int car_route_play_click = 0x7f0b0221;
        public static int car_route_play_image = 0x7f0b0222;
        public static int car_route_play_text = 0x7f0b0223;
        public static int car_route_pos_view = 0x7f0b0224;
        public static int car_route_replay = 0x7f0b0225;
        public static int car_route_replay_click = 0x7f0b0226;
        public static int car_route_seek_bar = 0x7f0b0227;
        public static int car_route_seek_layout = 0x7f0b0228;
        public static int car_state = 0x7f0b0229;
        public static int car_state_point = 0x7f0b022a;
        public static int car_time = 0x7f0b022b;
        public static int car_trajectory = 0x7f0b022c;
        public static int card_info = 0x7f0b022f;
        public static int card_number = 0x7f0b0230;
        public static int card_pwd = 0x7f0b0231;
        public static int card_sure = 0x7f0b0232;
        public static int care_home = 0x7f0b0233;
        public static int cb_password = 0x7f0b0235;
        public static int cb_top_up = 0x7f0b0236;
        public static int center = 0x7f0b0237;
        public static int center_control_layout = 0x7f0b023e;
        public static int center_line = 0x7f0b0240;
        public static int change_account = 0x7f0b0245;
        public static int change_camera = 0x7f0b0246;
        public static int change_phone_sure = 0x7f0b0247;
        public static int change_pwd_sure = 0x7f0b0248;
        public static int check_update_point = 0x7f0b0249;
        public static int ck_black_list = 0x7f0b0251;
        public static int ck_friday = 0x7f0b0252;
        public static int ck_monday = 0x7f0b0253;
        public static int ck_saturday = 0x7f0b0254;
        public static int ck_sd = 0x7f0b0255;
        public static int ck_sunday = 0x7f0b0256;
        public static int ck_thursday = 0x7f0b0257;
        public static int ck_tuesday = 0x7f0b0258;
        public static int ck_wednesday = 0x7f0b0259;
        public static int ck_white_list = 0x7f0b025a;
        public static int cl_share_user = 0x7f0b025b;
        public static int click_about_of = 0x7f0b025e;
        public static int click_black_list = 0x7f0b025f;
        public static int click_body_feeling_set = 0x7f0b0260;
        public static int click_buy_of = 0x7f0b0261;
        public static int click_device_contact = 0x7f0b0263;
        public static int click_device_info = 0x7f0b0264;
        public static int click_device_location = 0x7f0b0265;
        public static int click_device_setting_bug = 0x7f0b0266;
        public static int click_device_setting_flip = 0x7f0b0267;
        public static int click_device_setting_info = 0x7f0b0268;
        public static int click_device_setting_location = 0x7f0b0269;
        public static int click_device_setting_system = 0x7f0b026a;
        public static int click_door_lock_setting = 0x7f0b026b;
        public static int click_door_lock_user = 0x7f0b026c;
        public static int click_extinguishing_screen = 0x7f0b026d;
        public static int click_face_add_device = 0x7f0b026e;
        public static int click_face_add_rule = 0x7f0b026f;
        public static int click_face_manage = 0x7f0b0270;
        public static int click_face_new_email = 0x7f0b0271;
        public static int click_face_new_id = 0x7f0b0272;
        public static int click_face_new_name = 0x7f0b0273;
        public static int click_face_new_phone = 0x7f0b0274;
        public static int click_face_new_portrait = 0x7f0b0275;
        public static int click_feed_record = 0x7f0b0276;
        public static int click_firmware_update = 0x7f0b0277;
        public static int click_friday = 0x7f0b0278;
        public static int click_guarding_mode = 0x7f0b0279;
        public static int click_help_and_advice = 0x7f0b027a;
        public static int click_infrared_night_vision = 0x7f0b027b;
        public static int click_init = 0x7f0b027c;
        public static int click_monday = 0x7f0b027d;
        public static int click_month = 0x7f0b027e;
        public static int click_name_of = 0x7f0b027f;
        public static int click_net_setting = 0x7f0b0280;
        public static int click_night_lights = 0x7f0b0281;
        public static int click_operation_of = 0x7f0b0282;
        public static int click_power_frequency = 0x7f0b0283;
        public static int click_power_frequency_divider = 0x7f0b0284;
        public static int click_record_plan = 0x7f0b0285;
        public static int click_record_time = 0x7f0b0286;
        public static int click_rule_end_time = 0x7f0b0287;
        public static int click_rule_name = 0x7f0b0288;
        public static int click_rule_repeat = 0x7f0b0289;
        public static int click_rule_start_time = 0x7f0b028a;
        public static int click_saturday = 0x7f0b028b;
        public static int click_screen_brightness = 0x7f0b028c;
        public static int click_sd_card = 0x7f0b028d;
        public static int click_sd_card_divider = 0x7f0b028e;
        public static int click_standby_screen_set = 0x7f0b028f;
        public static int click_standby_screen_set_divider = 0x7f0b0290;
        public static int click_sunday = 0x7f0b0291;
        public static int click_temperature_threshold = 0x7f0b0292;
        public static int click_thursday = 0x7f0b0293;
        public static int click_time_zone = 0x7f0b0294;
        public static int click_time_zone_divider = 0x7f0b0295;
        public static int click_timer_switch = 0x7f0b0296;
        public static int click_traffic_state = 0x7f0b0297;
        public static int click_tuesday = 0x7f0b0298;
        public static int click_video_control = 0x7f0b0299;
        public static int click_volume = 0x7f0b029a;
        public static int click_wednesday = 0x7f0b029b;
        public static int to_code_verify = 0x7f0b0f61;
        public static int to_configure_net = 0x7f0b0f62;
        public static int to_country_list = 0x7f0b0f63;
        public static int to_obtain = 0x7f0b0f64;
        public static int to_pattern_lock = 0x7f0b0f65;
        public static int to_personal_information = 0x7f0b0f66;
        public static int to_set = 0x7f0b0f67;
        public static int toggle_debug = 0x7f0b0f69;
        public static int toggle_guarding_mode = 0x7f0b0f6a;
        public static int toggle_push = 0x7f0b0f6b;
        public static int toggle_view = 0x7f0b0f6c;
        public static int toolbar = 0x7f0b0f6d;
        public static int toolbar_yt = 0x7f0b0f6f;
        public static int top = 0x7f0b0f70;
        public static int top_place_img = 0x7f0b0f73;
        public static int top_place_name = 0x7f0b0f74;
        public static int top_place_rcy = 0x7f0b0f75;
        public static int top_place_state = 0x7f0b0f76;
        public static int top_place_state_img = 0x7f0b0f77;
        public static int top_scene_rcy = 0x7f0b0f78;
        public static int top_up = 0x7f0b0f7a;
        public static int top_up_agreement = 0x7f0b0f7b;
        public static int top_up_amount = 0x7f0b0f7c;
        public static int top_up_pager = 0x7f0b0f7d;
        public static int top_up_right = 0x7f0b0f7e;
        public static int top_up_tab = 0x7f0b0f7f;
        public static int total_amount = 0x7f0b0f82;
        public static int total_duration = 0x7f0b0f83;
        public static int traffic_rule_name = 0x7f0b0f85;
        public static int traffic_rule_root = 0x7f0b0f86;
        public static int traffic_rule_time = 0x7f0b0f87;
        public static int traffic_rules = 0x7f0b0f88;
        public static int traffic_state = 0x7f0b0f89;
        public static int try_again = 0x7f0b0f93;
        public static int tuesday = 0x7f0b0fa8;
        public static int tv_drop_pop = 0x7f0b0fb5;
        public static int tv_right = 0x7f0b0fbd;
        public static int tv_share_agree = 0x7f0b0fbe;
        public static int tv_share_device = 0x7f0b0fbf;
        public static int tv_share_device_img = 0x7f0b0fc0;
        public static int tv_share_device_name = 0x7f0b0fc1;
        public static int tv_tab_title = 0x7f0b0fc3;
        public static int tv_title = 0x7f0b0fc4;
        public static int tv_total_amount = 0x7f0b0fc5;
        public static int two = 0x7f0b0fc7;
        public static int two_camera = 0x7f0b0fc8;
        public static int two_camera_img = 0x7f0b0fc9;
        public static int two_camera_text = 0x7f0b0fca;
        public static int two_pop_root = 0x7f0b0fcb;
        public static int uniform_bottom_title = 0x7f0b0fd1;
        public static int uniform_header_section = 0x7f0b0fd2;
        public static int uniform_input = 0x7f0b0fd3;
        public static int uniform_single_check = 0x7f0b0fd4;
        public static int uniform_single_title = 0x7f0b0fd5;
        public static int uniform_top_title = 0x7f0b0fd6;
        public static int unregister = 0x7f0b0fd8;
        public static int unregister_tip = 0x7f0b0fd9;
        public static int update_content = 0x7f0b0fdb;
        public static int update_now = 0x7f0b0fdc;
        public static int upgrade_container = 0x7f0b0fdd;
        public static int upgrade_progress = 0x7f0b0fde;
        public static int upload_log = 0x7f0b0fdf;
        public static int user_experience = 0x7f0b0fe1;
        public static int user_experience_tv = 0x7f0b0fe2;
        public static int user_plan_switch = 0x7f0b0fe3;
        public static int user_type = 0x7f0b0fe4;
        public static int user_type_text = 0x7f0b0fe5;
        public static int verify_code = 0x7f0b0fe6;
        public static int version_code = 0x7f0b0fe7;
        public static int vertical = 0x7f0b0fe8;
        public static int video = 0x7f0b0fea;
        public static int video_album = 0x7f0b0feb;
        public static int video_album_one = 0x7f0b0fec;
        public static int video_album_outer = 0x7f0b0fed;
        public static int video_channel_change = 0x7f0b0fee;
        public static int video_channel_img = 0x7f0b0fef;
        public static int video_cloud = 0x7f0b0ff0;
        public static int video_cloud_divider = 0x7f0b0ff1;
        public static int video_compose = 0x7f0b0ff2;
        public static int video_compose_one = 0x7f0b0ff3;
        public static int video_config_rv = 0x7f0b0ff4;
        public static int video_controller = 0x7f0b0ff5;
        public static int video_down_speed = 0x7f0b0ff7;
        public static int video_download = 0x7f0b0ff8;
        public static int video_download_img = 0x7f0b0ff9;
        public static int video_full_screen = 0x7f0b0ffb;
        public static int video_function = 0x7f0b0ffc;
        public static int video_history = 0x7f0b0ffd;
        public static int video_history_one = 0x7f0b0ffe;
        public static int video_image = 0x7f0b0fff;
        public static int video_left_func = 0x7f0b1000;
        public static int video_left_func_switch = 0x7f0b1001;
        public static int video_ll = 0x7f0b1002;
        public static int video_num = 0x7f0b1003;
        public static int video_overturn = 0x7f0b1004;
        public static int video_panoramic = 0x7f0b1005;
        public static int video_play = 0x7f0b1006;
        public static int video_play_bottom = 0x7f0b1007;
        public static int video_play_center = 0x7f0b1009;
        public static int video_play_img = 0x7f0b100a;
        public static int video_player = 0x7f0b100b;
        public static int video_player_1 = 0x7f0b100c;
        public static int video_player_2 = 0x7f0b100d;
        public static int video_player_3 = 0x7f0b100e;
        public static int video_player_4 = 0x7f0b100f;
        public static int video_player_name_1 = 0x7f0b1010;
        public static int video_player_name_2 = 0x7f0b1011;
        public static int video_player_name_3 = 0x7f0b1012;
        public static int video_player_name_4 = 0x7f0b1013;
        public static int video_record = 0x7f0b1014;
        public static int video_record_full_img = 0x7f0b1015;
        public static int video_record_outer = 0x7f0b1016;
        public static int video_record_two = 0x7f0b1017;
        public static int video_resolution = 0x7f0b1018;
        public static int video_resolution_text = 0x7f0b1019;
        public static int video_screenshot = 0x7f0b101a;
        public static int video_screenshot_outer = 0x7f0b101b;
        public static int video_speed = 0x7f0b101c;
        public static int video_talk = 0x7f0b101d;
        public static int video_talk_text = 0x7f0b101e;
        public static int video_temp = 0x7f0b101f;
        public static int video_toolbar = 0x7f0b1020;
        public static int video_video_ll = 0x7f0b1021;
        public static int video_voice = 0x7f0b1022;
        public static int video_voice_one = 0x7f0b1023;
        public static int video_voice_outer = 0x7f0b1024;
        public static int video_voice_outer_one = 0x7f0b1025;
        public static int voice = 0x7f0b1038;
        public static int voice_img = 0x7f0b1039;
        public static int voice_progress = 0x7f0b103a;
        public static int voice_service_container = 0x7f0b103b;
        public static int voice_service_title = 0x7f0b103c;
        public static int voltage = 0x7f0b103d;
        public static int volume = 0x7f0b103e;
        public static int volume_divider = 0x7f0b103f;
        public static int volume_seek_bar = 0x7f0b1041;
        public static int vp_date = 0x7f0b1042;
        public static int vp_devices = 0x7f0b1043;
        public static int vp_photo_cloud = 0x7f0b1045;
        public static int vp_share = 0x7f0b1046;
        public static int wallet_consume_money = 0x7f0b1048;
        public static int wallet_consume_name = 0x7f0b1049;
        public static int wallet_consume_time = 0x7f0b104a;
        public static int wallet_header = 0x7f0b104b;
        public static int wallet_pager = 0x7f0b104c;
        public static int wallet_service_img = 0x7f0b104d;
        public static int wallet_service_name = 0x7f0b104e;
        public static int wallet_service_renew = 0x7f0b104f;
        public static int wallet_service_time = 0x7f0b1050;
        public static int wallet_service_type = 0x7f0b1051;
        public static int wallet_tab = 0x7f0b1052;
        public static int wallet_top_up = 0x7f0b1053;
        public static int web_bar = 0x7f0b1055;
        public static int web_protocol = 0x7f0b1057;
        public static int wednesday = 0x7f0b1059;
        public static int week_friday = 0x7f0b105a;
        public static int week_monday = 0x7f0b105b;
        public static int week_root = 0x7f0b105c;
        public static int week_saturday = 0x7f0b105d;
        public static int week_sunday = 0x7f0b105e;
        public static int week_thursday = 0x7f0b105f;
        public static int week_tuesday = 0x7f0b1060;
        public static int week_wednesday = 0x7f0b1061;
        public static int weekend = 0x7f0b1062;
        public static int weekend_click = 0x7f0b1063;
        public static int white = 0x7f0b1065;
        public static int white_list = 0x7f0b1066;
        public static int wifi_24_img = 0x7f0b1069;
        public static int wifi_24_text = 0x7f0b106a;
        public static int wifi_5_img = 0x7f0b106b;
        public static int wifi_5_text = 0x7f0b106c;
        public static int wifi_signal = 0x7f0b106d;
        public static int wifi_signal_img = 0x7f0b106e;
        public static int wifi_tip = 0x7f0b106f;
        public static int without_disturb_add_time = 0x7f0b1073;
        public static int wlan_list = 0x7f0b1074;
        public static int wlan_password = 0x7f0b1075;
        public static int wlan_password_eye = 0x7f0b1076;
        public static int wlan_password_eye_ck = 0x7f0b1077;
        public static int wlan_pwd = 0x7f0b1078;
        public static int wlan_qrcode = 0x7f0b1079;
        public static int wlan_qrcode_next = 0x7f0b107a;
        public static int wlan_sure = 0x7f0b107b;
        public static int wlan_text = 0x7f0b107c;
        public static int wrap_content = 0x7f0b107f;
        public static int xc_video = 0x7f0b1090;
        public static int yard_lamp_divider = 0x7f0b1091;
        public static int year = 0x7f0b1092;

        private id() {
        }
    }

    public static final class fraction {
        public static int default_round_menu_distance = 0x7f0a0000;
        private fraction() {}
    }

    public static final class integer {
        public static int default_round_menu_deviation_degree = 0x7f0c0007;

        public static int default_round_menu_number = 0x7f0c0008;

        private integer() {
        }
    }

    public static final class string {
		public static int device_state_change_138 = 2132017926;
		public static int device_state_change_offline = 2132017927;
		public static int device_state_change_online = 2132017928;
		public static int device_used_by_another_user = 2132017929;
		public static int device_wear = 2132017930;
		public static int device_wifi_image_swich_succeed = 2132017931;
		public static int device_wifi_pwd = 2132017932;
		public static int device_wifi_set_tip = 2132017933;
		public static int device_wifi_tip = 2132017934;
		public static int device_yt_add_reset_tip = 2132017935;
		public static int do_not_remind_me_next_time = 2132017945;
		public static int dollar = 2132017946;
		public static int done = 2132017947;
		public static int door_always_close = 2132017948;
		public static int door_always_open = 2132017949;
		public static int door_bell = 2132017950;
		public static int door_bell_configure_network_tip = 2132017951;
		public static int door_bell_d = 2132017952;
		public static int door_key_not_removed = 2132017953;
		public static int door_lock = 2132017954;
		public static int door_lock_setting = 2132017955;
		public static int door_lock_step_four = 2132017956;
		public static int door_lock_step_one = 2132017957;
		public static int door_lock_step_three = 2132017958;
		public static int door_lock_step_two = 2132017959;
		public static int door_lock_volume = 2132017960;
		public static int door_user = 2132017961;
		public static int doorbell_dormancy_hint = 2132017962;
		public static int doorbell_standby_tip = 2132017963;
		public static int double_must_two = 2132017964;
		public static int download = 2132017965;
		public static int download_fail = 2132017968;
		public static int draw_again = 2132017986;
		public static int draw_pattern_to_pay = 2132017987;
		public static int dry_burn_alarm = 2132017989;
		public static int edge_delete_device_tip = 2132017990;
		public static int edit = 2132017991;
		public static int email = 2132017992;
		public static int email2 = 2132017993;
		public static int empty_text = 2132017994;
		public static int en_US = 2132017995;
		public static int end_time = 2132017996;
		public static int english = 2132017997;
		public static int enter_local_mode = 2132017998;
		public static int equal = 2132017999;
		public static int equipment_add_user = 2132018000;
		public static int equipment_clear_user = 2132018001;
		public static int equipment_power_off = 2132018002;
		public static int equipment_power_on = 2132018003;
		public static int equipment_remove_user = 2132018004;
		public static int equipment_smsw_water_state = 2132018005;
		public static int equipment_state_engine = 2132018006;
		public static int equipment_state_engine_on = 2132018007;
		public static int equipment_state_gate_sensor_close = 2132018008;
		public static int equipment_state_gate_sensor_open = 2132018009;
		public static int equipment_state_not_wear = 2132018010;
		public static int equipment_state_parking_record = 2132018011;
		public static int equipment_state_person = 2132018012;
		public static int equipment_state_person_leave = 2132018013;
		public static int equipment_state_voice_snapped = 2132018014;
		public static int equipment_state_wear = 2132018015;
		public static int error_10 = 2132018016;
		public static int error_1001 = 2132018017;
		public static int error_102 = 2132018018;
		public static int error_103 = 2132018019;
		public static int error_1101 = 2132018020;
		public static int error_1102 = 2132018021;
		public static int error_1103 = 2132018022;
		public static int error_1104 = 2132018023;
		public static int error_1105 = 2132018024;
		public static int error_1106 = 2132018025;
		public static int error_1107 = 2132018026;
		public static int error_1201 = 2132018027;
		public static int error_1202 = 2132018028;
		public static int error_121 = 2132018029;
		public static int error_13 = 2132018030;
		public static int error_1605 = 2132018031;
		public static int error_201 = 2132018032;
		public static int error_250 = 2132018033;
		public static int error_251 = 2132018034;
		public static int error_252 = 2132018035;
		public static int error_30_31 = 2132018036;
		public static int error_5000 = 2132018037;
		public static int error_5001 = 2132018038;
		public static int error_5002 = 2132018039;
		public static int error_5003 = 2132018040;
		public static int error_5004 = 2132018041;
		public static int error_5500 = 2132018042;
		public static int error_5501 = 2132018043;
		public static int error_801 = 2132018044;
		public static int error_802_803 = 2132018045;
		public static int error_804 = 2132018046;
		public static int error_805 = 2132018047;
		public static int error_808 = 2132018048;
		public static int error_809 = 2132018049;
		public static int error_811 = 2132018050;
		public static int error_816 = 2132018051;
		public static int error_817 = 2132018052;
		public static int error_818 = 2132018053;
		public static int error_819 = 2132018054;
		public static int error_820 = 2132018055;
		public static int error_821 = 2132018056;
		public static int error_822 = 2132018057;
		public static int error_901 = 2132018058;
		public static int error_902 = 2132018059;
		public static int error_903 = 2132018060;
		public static int error_904 = 2132018061;
		public static int error_905 = 2132018062;
		public static int error_906 = 2132018063;
		public static int error_907 = 2132018064;
		public static int error_908 = 2132018065;
		public static int error_909_911 = 2132018066;
		public static int error_910 = 2132018067;
		public static int error_912 = 2132018068;
		public static int error_914 = 2132018069;
		public static int error_97 = 2132018070;
		public static int error_connect_failed = 2132018072;
		public static int error_failed = 2132018073;
		public static int error_file_type = 2132018074;
		public static int error_no_network = 2132018076;
		public static int error_no_video_activity = 2132018077;
		public static int error_over_count = 2132018078;
		public static int error_over_count_default = 2132018079;
		public static int error_over_original_count = 2132018080;
		public static int error_over_original_size = 2132018081;
		public static int error_over_quality = 2132018082;
		public static int error_type_conflict = 2132018083;
		public static int error_under_quality = 2132018084;
		public static int event_cloud_recording = 2132018085;
		public static int event_no_event = 2132018086;
		public static int event_video = 2132018087;
		public static int everyday = 2132018088;
		public static int exiting_local_mode = 2132018089;
		public static int experience_mode = 2132018100;
		public static int expire_month = 2132018101;
		public static int expire_year = 2132018102;
		public static int expired = 2132018103;
		public static int expires_in_days = 2132018104;
		public static int face_detect = 2132018108;
		public static int face_err_md5 = 2132018109;
		public static int face_img_over_num = 2132018110;
		public static int face_manage = 2132018111;
		public static int face_management = 2132018112;
		public static int face_naming = 2132018113;
		public static int face_new = 2132018114;
		public static int face_the_lock = 2132018115;
		public static int face_the_lock_user = 2132018116;
		public static int factory_data_reset = 2132018117;
		public static int family_2_10_agree = 2132018121;
		public static int family_2_10_creator = 2132018122;
		public static int family_2_10_refuse = 2132018123;
		public static int family_2_10_title = 2132018124;
		public static int family_3_3_1_scenes_active_success = 2132018125;
		public static int family_3_3_1_scenes_add_perform = 2132018126;
		public static int family_3_3_1_scenes_add_tip = 2132018127;
		public static int family_3_3_1_scenes_name = 2132018128;
		public static int family_3_3_1_scenes_name_hint = 2132018129;
		public static int family_3_3_1_scenes_perform_action = 2132018130;
		public static int family_3_3_1_scenes_security_at_home = 2132018131;
		public static int family_3_3_1_scenes_security_cancel = 2132018132;
		public static int family_3_3_1_scenes_security_choose = 2132018133;
		public static int family_3_3_1_scenes_security_leave_home = 2132018134;
		public static int family_3_3_1_scenes_switch_security = 2132018135;
		public static int family_3_3_add_intelligent = 2132018136;
		public static int family_3_3_auto_control = 2132018137;
		public static int family_3_3_intelligent = 2132018138;
		public static int family_3_3_scene_control = 2132018139;
		public static int family_3_3_select_type = 2132018140;
		public static int family_3_4_add_member = 2132018141;
		public static int family_3_4_add_member_input_account = 2132018142;
		public static int family_3_4_add_member_input_account_tip = 2132018143;
		public static int family_3_5_family_default_room = 2132018144;
		public static int family_3_5_family_kitchen = 2132018145;
		public static int family_3_5_family_living_room = 2132018146;
		public static int family_3_5_family_location = 2132018147;
		public static int family_3_5_family_location_hint = 2132018148;
		public static int family_3_5_family_master_bedroom = 2132018149;
		public static int family_3_5_family_name = 2132018150;
		public static int family_3_5_family_name_hint = 2132018151;
		public static int family_3_5_family_room = 2132018152;
		public static int family_3_5_family_second_bedroom = 2132018153;
		public static int family_3_5_title = 2132018154;
		public static int family_3_6_2_1_room_add_balcony = 2132018155;
		public static int family_3_6_2_1_room_add_dining_hall = 2132018156;
		public static int family_3_6_2_1_room_add_entrance = 2132018157;
		public static int family_3_6_2_1_room_add_lav = 2132018158;
		public static int family_3_6_2_1_room_add_recommend = 2132018159;
		public static int family_3_6_2_1_room_add_study = 2132018160;
		public static int family_3_6_2_2_3_room_add_device_des = 2132018161;
		public static int family_3_6_2_2_3_room_add_device_family = 2132018162;
		public static int family_3_6_2_2_3_room_add_device_personal = 2132018163;
		public static int family_3_6_2_2_3_room_add_device_pop = 2132018164;
		public static int family_3_6_2_2_4_1_room_change_add_room = 2132018165;
		public static int family_3_6_2_2_4_1_room_change_device_count = 2132018166;
		public static int family_3_6_2_2_4_1_room_select_room = 2132018167;
		public static int family_3_6_2_2_4_1_room_select_room_title = 2132018168;
		public static int family_3_6_2_2_4_room_change_device = 2132018169;
		public static int family_3_6_2_2_4_room_change_device_des = 2132018170;
		public static int family_3_6_2_2_4_room_change_device_disable = 2132018171;
		public static int family_3_6_2_2_room_add_device = 2132018172;
		public static int family_3_6_2_2_room_change_device = 2132018173;
		public static int family_3_6_2_2_room_device_count = 2132018174;
		public static int family_3_6_2_2_room_name = 2132018175;
		public static int family_3_6_2_2_room_name_hint = 2132018176;
		public static int family_3_6_2_2_room_no_device = 2132018177;
		public static int family_3_6_2_2_room_remove_from_room = 2132018178;
		public static int family_3_6_2_manage_room = 2132018179;
		public static int family_3_6_4_perform = 2132018180;
		public static int family_3_6_4_scenes = 2132018181;
		public static int family_base_setting_3_6_1_2_set_name_hint = 2132018182;
		public static int family_base_setting_3_6_1_2_set_position_hint = 2132018183;
		public static int family_base_setting_3_6_1_3_qr_notice_1 = 2132018184;
		public static int family_base_setting_3_6_1_3_qr_notice_2 = 2132018185;
		public static int family_base_setting_3_6_1_position = 2132018186;
		public static int family_base_setting_3_6_1_qr = 2132018187;
		public static int family_management = 2132018188;
		public static int family_setting_3_3_2_1_4_1_auto_rule_time_repeat_des = 2132018189;
		public static int family_setting_3_3_2_1_4_auto_rule_time_action_des = 2132018190;
		public static int family_setting_3_3_2_1_4_auto_rule_time_repeat_once = 2132018191;
		public static int family_setting_3_3_2_1_4_auto_rule_time_title = 2132018192;
		public static int family_setting_3_3_2_1_6_4_iiis_nit = 2132018193;
		public static int family_setting_3_3_2_1_6_4_iiis_range_set = 2132018194;
		public static int family_setting_3_3_2_1_6_4_iiis_recommend = 2132018195;
		public static int family_setting_3_3_2_1_6_4_iiis_recommend_1 = 2132018196;
		public static int family_setting_3_3_2_1_6_4_iiis_recommend_2 = 2132018197;
		public static int family_setting_3_3_2_1_6_all_device = 2132018198;
		public static int family_setting_3_3_2_1_6_device_trigger = 2132018199;
		public static int family_setting_3_3_2_1_6_device_trigger_bell = 2132018200;
		public static int family_setting_3_3_2_1_6_device_trigger_gas = 2132018201;
		public static int family_setting_3_3_2_1_6_device_trigger_gate_sensor_close = 2132018202;
		public static int family_setting_3_3_2_1_6_device_trigger_gate_sensor_open = 2132018203;
		public static int family_setting_3_3_2_1_6_device_trigger_move = 2132018204;
		public static int family_setting_3_3_2_1_6_device_trigger_people_in = 2132018205;
		public static int family_setting_3_3_2_1_6_device_trigger_people_out = 2132018206;
		public static int family_setting_3_3_2_1_6_device_trigger_smoke = 2132018207;
		public static int family_setting_3_3_2_1_6_device_trigger_sos = 2132018208;
		public static int family_setting_3_3_2_1_6_device_trigger_sound = 2132018209;
		public static int family_setting_3_3_2_1_6_device_trigger_water = 2132018210;
		public static int family_setting_3_3_2_1_6_select_device = 2132018211;
		public static int family_setting_3_3_2_1_auto_rule_condition_airQuality = 2132018212;
		public static int family_setting_3_3_2_1_auto_rule_condition_airQuality_des = 2132018213;
		public static int family_setting_3_3_2_1_auto_rule_condition_device = 2132018214;
		public static int family_setting_3_3_2_1_auto_rule_condition_device_des = 2132018215;
		public static int family_setting_3_3_2_1_auto_rule_condition_humidity = 2132018216;
		public static int family_setting_3_3_2_1_auto_rule_condition_humidity_des = 2132018217;
		public static int family_setting_3_3_2_1_auto_rule_condition_temp = 2132018218;
		public static int family_setting_3_3_2_1_auto_rule_condition_temp_des = 2132018219;
		public static int family_setting_3_3_2_1_auto_rule_condition_time = 2132018220;
		public static int family_setting_3_3_2_1_auto_rule_condition_time_des = 2132018221;
		public static int family_setting_3_3_2_2_11_cu_chan_1 = 2132018222;
		public static int family_setting_3_3_2_2_11_cu_chan_2 = 2132018223;
		public static int family_setting_3_3_2_2_4_auto_rule_action_off = 2132018224;
		public static int family_setting_3_3_2_2_4_auto_rule_action_on = 2132018225;
		public static int family_setting_3_3_2_2_9_fan_level = 2132018226;
		public static int family_setting_3_3_2_2_9_fan_level_1 = 2132018227;
		public static int family_setting_3_3_2_2_9_fan_level_2 = 2132018228;
		public static int family_setting_3_3_2_2_9_fan_level_3 = 2132018229;
		public static int family_setting_3_3_2_2_9_fan_turn = 2132018230;
		public static int family_setting_3_3_2_2_auto_rule_action = 2132018231;
		public static int family_setting_3_3_2_2_auto_rule_action_delay = 2132018232;
		public static int family_setting_3_3_2_2_auto_rule_action_delay_des = 2132018233;
		public static int family_setting_3_3_2_2_auto_rule_action_device_list = 2132018234;
		public static int family_setting_3_3_2_2_auto_rule_action_duration = 2132018235;
		public static int family_setting_3_3_2_2_auto_rule_action_duration_des = 2132018236;
		public static int family_setting_3_3_2_2_auto_rule_action_duration_hint = 2132018237;
		public static int family_setting_3_3_2_2_auto_rule_action_switch_scene = 2132018238;
		public static int family_setting_3_3_2_2_auto_rule_action_switch_security = 2132018239;
		public static int family_setting_3_3_2_2_auto_rule_action_title = 2132018240;
		public static int family_setting_3_3_2_2_auto_rule_edit = 2132018241;
		public static int family_setting_3_3_2_auto_rule_action = 2132018242;
		public static int family_setting_3_3_2_auto_rule_action_always = 2132018243;
		public static int family_setting_3_3_2_auto_rule_action_now = 2132018244;
		public static int family_setting_3_3_2_auto_rule_add = 2132018245;
		public static int family_setting_3_3_2_auto_rule_add_action = 2132018246;
		public static int family_setting_3_3_2_auto_rule_add_condition = 2132018247;
		public static int family_setting_3_3_2_auto_rule_condition_action_not_enable_a = 2132018248;
		public static int family_setting_3_3_2_auto_rule_follow_up = 2132018249;
		public static int family_setting_3_3_2_auto_rule_follow_up_des = 2132018250;
		public static int family_setting_3_3_2_auto_rule_if = 2132018251;
		public static int family_setting_3_3_2_auto_rule_name = 2132018252;
		public static int family_setting_3_3_2_auto_rule_name_hint = 2132018253;
		public static int family_setting_3_3_2_auto_rule_time_condition_not_enable_ale = 2132018254;
		public static int family_setting_3_3_2_auto_rule_trigger_type_all = 2132018255;
		public static int family_setting_3_3_2_auto_rule_trigger_type_any = 2132018256;
		public static int family_setting_3_4_1_member_account = 2132018257;
		public static int family_setting_3_4_1_member_add = 2132018258;
		public static int family_setting_3_4_1_member_add_sure = 2132018259;
		public static int family_setting_3_4_1_member_avatar = 2132018260;
		public static int family_setting_3_4_1_member_name = 2132018261;
		public static int family_setting_3_6_1_info = 2132018262;
		public static int family_setting_3_6_2_room = 2132018263;
		public static int family_setting_3_6_2_room_num = 2132018264;
		public static int family_setting_3_6_3_member = 2132018265;
		public static int family_setting_3_6_3_member_del = 2132018266;
		public static int family_setting_3_6_3_member_manager = 2132018267;
		public static int family_setting_3_6_3_member_num = 2132018268;
		public static int family_setting_3_6_3_remark = 2132018269;
		public static int family_setting_3_6_3_wait_confirm = 2132018270;
		public static int family_setting_3_6_3_wait_confirm_title = 2132018271;
		public static int family_setting_3_6_4_scene_mode = 2132018272;
		public static int family_setting_3_6_4_scene_mode_num = 2132018273;
		public static int family_setting_3_6_5_1_auto_rule_set = 2132018274;
		public static int family_setting_3_6_5_auto_rule_cell_scene_des = 2132018275;
		public static int family_setting_3_6_5_auto_rule_del = 2132018276;
		public static int family_setting_3_6_5_auto_rule_reorder = 2132018277;
		public static int family_setting_3_6_5_auto_rule_title = 2132018278;
		public static int family_setting_3_6_5_automation = 2132018279;
		public static int family_setting_3_6_5_automation_num = 2132018280;
		public static int family_setting_3_6_6_1_2_1_alarm_level = 2132018281;
		public static int family_setting_3_6_6_1_2_1_alarm_level_0 = 2132018282;
		public static int family_setting_3_6_6_1_2_1_alarm_level_1 = 2132018283;
		public static int family_setting_3_6_6_1_2_1_alarm_level_2 = 2132018284;
		public static int family_setting_3_6_6_1_2_1_alarm_level_3 = 2132018285;
		public static int family_setting_3_6_6_1_2_1_alarm_light = 2132018286;
		public static int family_setting_3_6_6_1_2_1_alarm_light_1 = 2132018287;
		public static int family_setting_3_6_6_1_2_1_alarm_light_2 = 2132018288;
		public static int family_setting_3_6_6_1_2_1_alarm_mode = 2132018289;
		public static int family_setting_3_6_6_1_2_1_alarm_mode_1 = 2132018290;
		public static int family_setting_3_6_6_1_2_1_alarm_mode_2 = 2132018291;
		public static int family_setting_3_6_6_1_2_1_alarm_mode_3 = 2132018292;
		public static int family_setting_3_6_6_1_2_security_action = 2132018293;
		public static int family_setting_3_6_6_1_2_security_device = 2132018294;
		public static int family_setting_3_6_6_1_2_security_no_support_device = 2132018295;
		public static int family_setting_3_6_6_1_2_security_notify = 2132018296;
		public static int family_setting_3_6_6_1_2_security_select_device = 2132018297;
		public static int family_setting_3_6_6_security_action_device = 2132018298;
		public static int family_setting_3_6_6_security_action_msg = 2132018299;
		public static int family_setting_3_6_6_security_action_phone = 2132018300;
		public static int family_setting_3_6_6_security_action_push = 2132018301;
		public static int family_setting_3_6_6_security_mode = 2132018302;
		public static int family_setting_3_6_6_security_mode_edit_note = 2132018303;
		public static int family_setting_3_6_7_1_emergency_contact_add = 2132018304;
		public static int family_setting_3_6_7_1_emergency_contact_mobile = 2132018305;
		public static int family_setting_3_6_7_1_emergency_contact_mobile_hint = 2132018306;
		public static int family_setting_3_6_7_1_emergency_contact_name = 2132018307;
		public static int family_setting_3_6_7_1_emergency_contact_name_hint = 2132018308;
		public static int family_setting_3_6_7_emergency_contact = 2132018309;
		public static int family_setting_3_6_7_emergency_contact_del = 2132018310;
		public static int family_setting_3_6_delete = 2132018311;
		public static int family_setting_3_6_exit = 2132018312;
		public static int family_setting_3_6_notice = 2132018313;
		public static int fast_loan = 2132018314;
		public static int fast_mode = 2132018315;
		public static int fast_mode_0 = 2132018316;
		public static int fast_mode_1 = 2132018317;
		public static int fast_mode_1_des = 2132018318;
		public static int fast_mode_2 = 2132018319;
		public static int fast_mode_2_des = 2132018320;
		public static int fast_mode_3 = 2132018321;
		public static int fast_mode_3_des = 2132018322;
		public static int fast_mode_4 = 2132018323;
		public static int fast_mode_4_des = 2132018324;
		public static int fault_time = 2132018325;
		public static int feed_exit_tip = 2132018326;
		public static int feed_time = 2132018327;
		public static int feed_voice = 2132018328;
		public static int feed_voice_tip = 2132018329;
		public static int feedback = 2132018330;
		public static int feedback_and_advice = 2132018331;
		public static int feeding_success = 2132018332;
		public static int feeding_tip = 2132018333;
		public static int fifteen_seconds = 2132018334;
		public static int fifty_hz = 2132018335;
		public static int filter_vcode = 2132018336;
		public static int fingerprint = 2132018337;
		public static int fingerprint_unlock = 2132018345;
		public static int fingerprint_unlock_user = 2132018346;
		public static int fire_alarm = 2132018347;
		public static int firmware_do_update = 2132018348;
		public static int firmware_update = 2132018349;
		public static int firmware_update_channel = 2132018350;
		public static int firmware_update_main = 2132018351;
		public static int firmware_update_not_need = 2132018352;
        public static int pic_in_pic=0x7f1407a5;
        public static int pickerview_cancel=0x7f1407a6;
        public static int pickerview_day=0x7f1407a7;
        public static int pickerview_hours=0x7f1407a8;
        public static int pickerview_minutes=0x7f1407a9;
        public static int pickerview_month=0x7f1407aa;
        public static int pickerview_seconds=0x7f1407ab;
        public static int pickerview_submit=0x7f1407ac;
        public static int pickerview_year=0x7f1407ad;
        public static int picture=0x7f1407ae;
        public static int picture_flip=0x7f1407af;
        public static int place_auto_rule=0x7f1407b0;
        public static int place_scene_mode=0x7f1407b1;
        public static int place_security_at_home=0x7f1407b2;
        public static int place_security_cancel=0x7f1407b3;
        public static int place_security_leave=0x7f1407b4;
        public static int place_security_mode=0x7f1407b5;
        public static int play_record_audio=0x7f1407b6;
        public static int please_add_image_instruction=0x7f1407b7;
        public static int please_check_device_run=0x7f1407b8;
        public static int please_check_wifi_close_to_dev=0x7f1407b9;
        public static int please_choose_pay_way=0x7f1407ba;
        public static int please_describe_specific_question=0x7f1407bb;
        public static int please_enter_member_account=0x7f1407bc;
        public static int please_input=0x7f1407bd;
        public static int please_input_card_number=0x7f1407be;
        public static int please_input_correct_device_id=0x7f1407bf;
        public static int please_input_correct_email=0x7f1407c0;
        public static int please_input_email=0x7f1407c1;
        public static int please_input_login_pwd=0x7f1407c2;
        public static int please_input_password=0x7f1407c3;
        public static int please_input_pwd=0x7f1407c4;
        public static int please_input_right_ble_password=0x7f1407c5;
        public static int please_input_rule=0x7f1407c6;
        public static int please_input_six_pwd=0x7f1407c7;
        public static int please_input_wifi_pwd=0x7f1407c8;
        public static int please_input_wifi_ssid=0x7f1407c9;
        public static int please_scan_corret_change_phone_code=0x7f1407ca;
        public static int please_select_country=0x7f1407cb;
        public static int please_select_date=0x7f1407cc;
        public static int please_set_one_open_pwd=0x7f1407cd;
        public static int please_sure_device_connecting_tip=0x7f1407ce;
        public static int please_take_a_mug_shot=0x7f1407cf;
        public static int portrait=0x7f1407d0;
        public static int power_frequency=0x7f1407d1;
        public static int preferential_price=0x7f1407d3;
        public static int prepare_to_recording=0x7f1407d4;
        public static int press_long_talk=0x7f1407d5;
        public static int privacy_and_authorization=0x7f1407d6;
        public static int private_change_setting=0x7f1407d7;
        public static int private_mode=0x7f1407d8;
        public static int product_advice=0x7f1407d9;
        public static int product_id=0x7f1407da;
        public static int product_model=0x7f1407db;
        public static int product_type=0x7f1407dc;
        public static int public_device_time_switch=0x7f1407dd;
        public static int purple_dot_music=0x7f1407de;
        public static int push=0x7f1407df;
        public static int push_set_official_account=0x7f1407e2;
        public static int push_sms_notice=0x7f1407e3;
        public static int push_voice_notice=0x7f1407e4;
        public static int pwd_name=0x7f1407e5;
        public static int pwd_name_hint=0x7f1407e6;
        public static int pwd_role_admin=0x7f1407e7;
        public static int pwd_role_guest=0x7f1407e8;
        public static int pwd_role_hold=0x7f1407e9;
        public static int pwd_role_one=0x7f1407ea;
        public static int pwd_set=0x7f1407eb;
        public static int pwd_unlock=0x7f1407ec;
        public static int pwd_unlock_user=0x7f1407ed;
        public static int qr_code=0x7f1407ee;
        public static int qr_code_aging=0x7f1407ef;
        public static int qr_code_card=0x7f1407f0;
        public static int qrcode_expired=0x7f1407f1;
        public static int qrcode_invalid=0x7f1407f2;
        public static int qrcode_mode=0x7f1407f3;
        public static int quit_watching=0x7f1407f4;
        public static int real_pay=0x7f1407f7;
        public static int real_time=0x7f1407f8;
        public static int reboot_device=0x7f1407f9;
        public static int receive_right_now=0x7f1407fa;
        public static int record_mp4_preparation=0x7f1407fb;
        public static int record_permission_tip=0x7f1407fc;
        public static int record_video=0x7f1407fd;
        public static int record_video_time=0x7f1407fe;
        public static int recorder_file=0x7f1407ff;
        public static int recorder_playback_failed=0x7f140800;
        public static int recorder_reset_tip=0x7f140801;
        public static int recorder_tfcared_play=0x7f140802;
        public static int refuse=0x7f140803;
        public static int register=0x7f140804;
        public static int register_account_exist=0x7f140805;
        public static int register_email_1=0x7f140806;
        public static int register_email_2=0x7f140807;
        public static int register_no_account_prompt=0x7f140808;
        public static int register_no_email_vcode_four=0x7f140809;
        public static int register_no_email_vcode_one=0x7f14080a;
        public static int register_no_email_vcode_three=0x7f14080b;
        public static int register_no_email_vcode_two=0x7f14080c;
        public static int register_no_phone_vcode_all =0x7f14080d;
        public static int register_no_phone_vcode_one=0x7f14080e;
        public static int register_no_phone_vcode_three=0x7f14080f;
        public static int register_no_phone_vcode_two=0x7f140810;
        public static int register_no_vcode=0x7f140811;
        public static int register_phone_email=0x7f140812;
        public static int register_resend=0x7f140813;
        public static int register_vcode_sent=0x7f140814;
        public static int register_welcome_join_xc=0x7f140815;
        public static int remaining_service_time=0x7f140816;
        public static int remote_recording=0x7f140817;
        public static int remote_unlock=0x7f140818;
        public static int renew_money=0x7f140819;
        public static int repeat=0x7f14081a;
        public static int reset_device=0x7f14081b;
        public static int residue=0x7f14081c;
        public static int retry=0x7f14081d;
        public static int right_open_the_door=0x7f14081e;
        public static int rj45_network_error_2=0x7f14081f;
        public static int rj45_network_error_3=0x7f140820;
        public static int rmb=0x7f140821;
        public static int safe=0x7f140822;
        public static int safe_tip = 0x7f140823;
        public static int safe_validation=0x7f140824;
        public static int satellite_positioning=0x7f140826;
        public static int saturday=0x7f140827;
        public static int save=0x7f140828;
        public static int save_success=0x7f140829;
        public static int scan=0x7f14082a;
        public static int scan_again=0x7f14082b;
        public static int scan_equipment_code=0x7f14082c;
        public static int scan_finish=0x7f14082d;
        public static int scan_no_device=0x7f14082e;
        public static int scan_right_now=0x7f14082f;
        public static int scan_success=0x7f140830;
        public static int screen_brightness=0x7f14083d;
        public static int sd_card=0x7f14083e;
        public static int sd_card_damaged_tip=0x7f14083f;
        public static int sd_damaged=0x7f140840;
        public static int sd_format_hint=0x7f140841;
        public static int sd_storage=0x7f140842;
        public static int sd_tip_no_sd_des_1=0x7f140843;
        public static int sd_tip_no_sd_des_2=0x7f140844;
        public static int sd_tip_no_sd_title=0x7f140845;
        public static int sd_tip_none_conn_des_1=0x7f140846;
        public static int sd_tip_none_conn_des_2=0x7f140847;
        public static int sd_tip_none_conn_title=0x7f140848;
        public static int sd_use=0x7f140849;
        public static int sd_video_watch=0x7f14084a;
        public static int sd_video_watch_feedback_ques=0x7f14084b;
        public static int search=0x7f1408e4;
        public static int seconds=0x7f1408e9;
        public static int select_a_scenario_where_you_encounter_a_failure=0x7f1408ea;
        public static int select_cancel=0x7f1408eb;
        public static int select_country=0x7f1408ec;
        public static int select_region=0x7f1408ed;
        public static int select_region_tip=0x7f1408ee;
        public static int select_traffic_rule=0x7f1408ef;
        public static int service_can_not_change=0x7f1408f1;
        public static int service_cancel_order=0x7f1408f2;
        public static int service_period=0x7f1408f3;
        public static int set_face_capture=0x7f1408f4;
        public static int set_face_comparison=0x7f1408f5;
        public static int set_flame_detection=0x7f1408f6;
        public static int set_license_plate_capture=0x7f1408f7;
        public static int set_pattern_password=0x7f1408f8;
        public static int set_permission=0x7f1408f9;
        public static int set_pet_snap=0x7f1408fa;
        public static int set_save=0x7f1408fb;
        public static int set_smoke_detection=0x7f1408fc;
        public static int set_time=0x7f1408fd;
        public static int set_vehicle_detection=0x7f1408fe;
        public static int set_video_occlusion=0x7f1408ff;
        public static int setting=0x7f140900;
        public static int setting_video_mode=0x7f140901;
        public static int setting_video_mode_0=0x7f140902;
        public static int setting_video_mode_1=0x7f140903;
        public static int share=0x7f140904;
        public static int share_delet=0x7f140905;
        public static int share_hidden=0x7f140906;
        public static int share_management=0x7f140907;
        public static int share_management_d=0x7f140908;
        public static int share_manager=0x7f140909;
        public static int share_permission=0x7f14090a;
        public static int share_permission_to_me=0x7f14090b;
        public static int share_preview=0x7f14090c;
        public static int share_upload=0x7f14090d;
        public static int shorthand_day=0x7f14090e;
        public static int shut_down=0x7f14090f;
        public static int signal=0x7f14091d;
        public static int simulate_home=0x7f14091e;
        public static int sixty_hz=0x7f14091f;
        public static int smart_curtain=0x7f140920;
        public static int socket=0x7f140922;
        public static int socket_3_21_countdown=0x7f140923;
        public static int socket_3_21_current=0x7f140924;
        public static int socket_3_21_power=0x7f140925;
        public static int socket_3_21_timing=0x7f140926;
        public static int socket_3_21_voltage=0x7f140927;
        public static int somatosensory_3_14_message=0x7f140928;
        public static int speed_play=0x7f140929;
        public static int split_screen=0x7f14092a;
        public static int ssl_failure_prompted=0x7f14092b;
        public static int standby_screen=0x7f14092c;
        public static int start_configure_the_network=0x7f14092d;
        public static int start_time=0x7f14092e;
        public static int state_wait_bind=0x7f140932;
        public static int status_light=0x7f140934;
        public static int step_four=0x7f140935;
        public static int step_one=0x7f140936;
        public static int step_one_tip=0x7f140937;
        public static int step_three=0x7f140938;
        public static int step_three_tip=0x7f140939;
        public static int step_two=0x7f14093a;
        public static int step_two_tip=0x7f14093b;
        public static int storage=0x7f14093c;
        public static int storage_format_success_tip=0x7f14093d;
        public static int storage_format_tip=0x7f14093e;
        public static int store_authorization_tips=0x7f14093f;
        public static int stranger=0x7f140940;
        public static int strangers_stay=0x7f140941;
        public static int sub_dev_ID=0x7f140942;
        public static int sub_show=0x7f140943;
        public static int sub_show_settings=0x7f140944;
        public static int submit=0x7f140945;
        public static int success=0x7f140946;
        public static int successed=0x7f140947;
        public static int suggest_tip=0x7f140948;
        public static int sunday=0x7f14094b;
        public static int sure=0x7f14094c;
        public static int sure_delete_associated_device=0x7f14094d;
        public static int sure_delete_door_pass=0x7f14094e;
        public static int sure_delete_face_people=0x7f14094f;
        public static int sure_delete_rule=0x7f140950;
        public static int sure_factory_data_reset=0x7f140951;
        public static int sure_lift_share=0x7f140952;
        public static int sure_logout=0x7f140953;
        public static int sure_reboot_device=0x7f140954;
        public static int sure_topping_up=0x7f140955;
        public static int sure_unregister=0x7f140956;
        public static int switch_=0x7f140957;
        public static int switch_3_13_all_off=0x7f140958;
        public static int switch_3_13_all_on=0x7f140959;
        public static int switch_3_13_countdown=0x7f14095a;
        public static int switch_3_13_sub_channel=0x7f14095b;
        public static int switch_3_13_timing=0x7f14095c;
        public static int switch_account=0x7f14095d;
        public static int sync_speech=0x7f14095f;
        public static int sys_high_temp=0x7f140960;
        public static int sys_low_power=0x7f140961;
        public static int sys_msg=0x7f140962;
        public static int sys_msg_check=0x7f140963;
        public static int sys_not_wear=0x7f140964;
        public static int sys_ver_not_support=0x7f140965;
        public static int system_setting=0x7f140967;
        public static int tab_bar_home=0x7f140969;
        public static int tab_bar_message=0x7f14096a;
        public static int tab_bar_my=0x7f14096b;
        public static int take_picture=0x7f14096c;
        public static int take_video=0x7f14096d;
        public static int talkback=0x7f14096e;
        public static int talking=0x7f14096f;
        public static int tamper_func=0x7f140970;
        public static int temperature_valve=0x7f140971;
        public static int ten_seconds=0x7f140973;
        public static int test=0x7f140974;
        public static int tf_card_download_hint=0x7f140975;
        public static int tf_card_download_schedule=0x7f140976;
        public static int tf_card_download_successful=0x7f140977;
        public static int tf_card_downloading=0x7f140978;
        public static int the_period_of_validity=0x7f140979;
        public static int thirty_seconds=0x7f14097a;
        public static int through=0x7f14097b;
        public static int thursday=0x7f14097d;
        public static int time=0x7f14097e;
        public static int time_plan_3_12_1_4_1_switch=0x7f14097f;
        public static int time_zone=0x7f140980;
        public static int timedCruise_3_11_3_allMode=0x7f140981;
        public static int timedCruise_3_11_3_allMode_des=0x7f140982;
        public static int timedCruise_3_11_3_cruiseInterval=0x7f140983;
        public static int timedCruise_3_11_3_mobileTracking=0x7f140984;
        public static int timedCruise_3_11_3_openCruise=0x7f140985;
        public static int timedCruise_3_11_3_openTracking=0x7f140986;
        public static int timedCruise_3_11_3_pspMode=0x7f140987;
        public static int timedCruise_3_11_3_pspMode_des=0x7f140988;
        public static int timedCruise_3_11_3_timedCruise=0x7f140989;
        public static int timedCruise_3_11_3_title=0x7f14098a;
        public static int tips=0x7f14098b;
        public static int tmall_elves=0x7f14098f;
        public static int to=0x7f140990;
        public static int to_authorize_set=0x7f140991;
        public static int to_bind=0x7f140992;
        public static int to_configure_net_tip=0x7f140993;
        public static int to_obtain=0x7f140994;
        public static int to_open_set=0x7f140995;
        public static int to_set=0x7f140996;
        public static int today=0x7f140997;
        public static int top_up=0x7f14099a;
        public static int top_up_amount=0x7f14099b;
        public static int top_up_card=0x7f14099c;
        public static int top_up_card_number=0x7f14099d;
        public static int top_up_card_pwd=0x7f14099e;
        public static int top_up_card_top_up=0x7f14099f;
        public static int top_up_date=0x7f1409a0;
        public static int top_up_detail=0x7f1409a1;
        public static int top_up_expired=0x7f1409a2;
        public static int top_up_money=0x7f1409a3;
        public static int top_up_not_exist=0x7f1409a4;
        public static int top_up_online=0x7f1409a5;
        public static int top_up_record=0x7f1409a6;
        public static int top_up_right=0x7f1409a7;
        public static int top_up_used=0x7f1409a8;
        public static int total_amount=0x7f1409a9;
        public static int total_flow=0x7f1409aa;
        public static int touch_again_to_exit=0x7f1409ab;
        public static int traffic_info=0x7f1409ac;
        public static int traffic_rules=0x7f1409ad;
        public static int traffic_state=0x7f1409ae;
        public static int tree_node_select=0x7f1409af;
        public static int tuesday=0x7f140a50;
        public static int twelve_to_sixteen_digits=0x7f140a51;
        public static int twenty_seconds=0x7f140a52;
        public static int two_factor_auth=0x7f140a53;
        public static int unit_yuan=0x7f140a5c;
        public static int update_content=0x7f140a5d;
        public static int update_content_2=0x7f140a5e;
        public static int update_immediately=0x7f140a5f;
        public static int update_right=0x7f140a60;
        public static int update_service=0x7f140a61;
        public static int upgrading=0x7f140a62;
        public static int upgrading_d=0x7f140a63;
        public static int upload_log=0x7f140a64;
        public static int upload_photo_error_hint=0x7f140a65;
        public static int user_freeze=0x7f140a66;
        public static int user_freeze_supplement_eight=0x7f140a67;
        public static int user_freeze_supplement_eleven=0x7f140a68;
        public static int user_freeze_supplement_four=0x7f140a69;
        public static int user_freeze_supplement_nigth=0x7f140a6a;
        public static int user_freeze_supplement_one=0x7f140a6b;
        public static int user_freeze_supplement_seven=0x7f140a6c;
        public static int user_freeze_supplement_six=0x7f140a6d;
        public static int user_freeze_supplement_ten=0x7f140a6e;
        public static int user_freeze_supplement_three=0x7f140a6f;
        public static int user_freeze_supplement_two=0x7f140a70;
        public static int user_freeze_supplement_zero=0x7f140a71;
        public static int user_login_other_way=0x7f140a72;
        public static int user_not_exist=0x7f140a73;
        public static int user_type=0x7f140a74;
        public static int valve_leak_time_set=0x7f140a77;
        public static int valve_leak_time_set_des=0x7f140a78;
        public static int verification_code=0x7f140a79;
        public static int verification_code_tip=0x7f140a7a;
        public static int verification_code_verity=0x7f140a7b;
        public static int verify_code_hint=0x7f140a7c;
        public static int verify_login_password=0x7f140a7d;
        public static int verifying_fingerprints=0x7f140a7e;
        public static int version_code=0x7f140a7f;
        public static int video=0x7f140a80;
        public static int video_auto=0x7f140a81;
        public static int video_cloud_storage=0x7f140a82;
        public static int video_cloud_update_tip_bug=0x7f140a83;
        public static int video_cloud_update_tip_one=0x7f140a84;
        public static int video_cloud_update_tip_two=0x7f140a85;
        public static int video_control=0x7f140a86;
        public static int video_fhd=0x7f140a87;
        public static int video_flip_horizontal=0x7f140a88;
        public static int video_flip_turn_180=0x7f140a89;
        public static int video_flip_upright=0x7f140a8a;
        public static int video_flip_vertical=0x7f140a8b;
        public static int video_hd=0x7f140a8c;
        public static int video_intercom=0x7f140a8d;
        public static int video_play=0x7f140a8e;
        public static int video_play_fail=0x7f140a8f;
        public static int video_play_feedback_ques=0x7f140a90;
        public static int video_record_plan=0x7f140a91;
        public static int video_sd=0x7f140a92;
        public static int video_wait_1=0x7f140a93;
        public static int video_wait_2=0x7f140a94;
        public static int video_wait_3=0x7f140a95;
        public static int visual_lock_rest_hint=0x7f140a96;
        public static int voice_feed=0x7f140a97;
        public static int voice_intercom=0x7f140a98;
        public static int voice_service=0x7f140a99;
        public static int voice_type_0=0x7f140a9a;
        public static int voice_type_1=0x7f140a9b;
        public static int voice_type_2=0x7f140a9c;
        public static int voice_type_3=0x7f140a9d;
        public static int voice_type_4=0x7f140a9e;
        public static int voice_type_5=0x7f140a9f;
        public static int voltage_high=0x7f140aa0;
        public static int voltage_low=0x7f140aa1;
        public static int volume=0x7f140aa2;
        public static int wait_agree=0x7f140aa3;
        public static int wait_download=0x7f140aa4;
        public static int wait_to_join=0x7f140aa5;
        public static int wallet=0x7f140aa6;
        public static int wallet_2_2_credit_card_error1=0x7f140aa7;
        public static int wallet_2_2_credit_card_error2=0x7f140aa8;
        public static int wallet_2_2_credit_card_error3=0x7f140aa9;
        public static int wallet_expire_time=0x7f140aab;
        public static int warn_msg=0x7f140aac;
        public static int weakly=0x7f140aad;
        public static int wear_3_27_3_sleep_deep_sleep=0x7f140aae;
        public static int wear_3_27_3_sleep_eye_move=0x7f140aaf;
        public static int wear_3_27_3_sleep_light_sleep=0x7f140ab0;
        public static int wear_3_27_3_sleep_nap=0x7f140ab1;
        public static int wear_3_27_3_sleep_total_dur=0x7f140ab2;
        public static int wear_3_27_4_settings_power_off=0x7f140ab3;
        public static int wear_3_27_4_settings_sys_settings=0x7f140ab4;
        public static int wear_3_27_4_settings_sys_settings_blood_pressure=0x7f140ab5;
        public static int wear_3_27_4_settings_sys_settings_blood_pressure_0=0x7f140ab6;
        public static int wear_3_27_4_settings_sys_settings_blood_pressure_1=0x7f140ab7;
        public static int wear_3_27_4_settings_sys_settings_blood_pressure_1_des=0x7f140ab8;
        public static int wear_3_27_4_settings_sys_settings_heart_rate=0x7f140ab9;
        public static int wear_3_27_4_settings_sys_settings_heart_rate_0=0x7f140aba;
        public static int wear_3_27_4_settings_sys_settings_heart_rate_0_des=0x7f140abb;
        public static int wear_3_27_4_settings_sys_settings_heart_rate_1=0x7f140abc;
        public static int wear_3_27_4_settings_sys_settings_heart_rate_1_des=0x7f140abd;
        public static int wear_3_27_4_settings_sys_settings_heart_rate_2=0x7f140abe;
        public static int wear_3_27_4_settings_sys_settings_heart_rate_2_des=0x7f140abf;
        public static int wear_3_27_4_settings_sys_settings_sit_note=0x7f140ac0;
        public static int wear_3_27_4_settings_sys_settings_work_mode=0x7f140ac1;
        public static int wear_3_27_4_settings_sys_settings_work_mode_1=0x7f140ac2;
        public static int wear_3_27_4_settings_sys_settings_work_mode_2=0x7f140ac3;
        public static int wear_3_27_4_settings_sys_settings_work_mode_des=0x7f140ac4;
        public static int wear_3_27_4_settings_user_data=0x7f140ac5;
        public static int wear_3_27_4_settings_user_data_birthday=0x7f140ac6;
        public static int wear_3_27_4_settings_user_data_height=0x7f140ac7;
        public static int wear_3_27_4_settings_user_data_id_card=0x7f140ac8;
        public static int wear_3_27_4_settings_user_data_id_card_error_note=0x7f140ac9;
        public static int wear_3_27_4_settings_user_data_id_card_hint=0x7f140aca;
        public static int wear_3_27_4_settings_user_data_name=0x7f140acb;
        public static int wear_3_27_4_settings_user_data_name_hint=0x7f140acc;
        public static int wear_3_27_4_settings_user_data_sex=0x7f140acd;
        public static int wear_3_27_4_settings_user_data_sex_female=0x7f140ace;
        public static int wear_3_27_4_settings_user_data_sex_male=0x7f140acf;
        public static int wear_3_27_4_settings_user_data_weight=0x7f140ad0;
        public static int wear_3_27_4_settings_user_data_weight_kg=0x7f140ad1;
        public static int wear_3_27_4_settings_work_task=0x7f140ad2;
        public static int wear_3_27_4_settings_work_task_add=0x7f140ad3;
        public static int wear_3_27_4_settings_work_task_edit=0x7f140ad4;
        public static int wear_3_27_4_settings_work_task_full=0x7f140ad5;
        public static int wear_3_27_4_settings_work_task_mode=0x7f140ad6;
        public static int wear_3_27_4_settings_work_task_time=0x7f140ad7;
        public static int wear_3_27_4_settings_work_task_type=0x7f140ad8;
        public static int wear_3_27_5_pressure_ave=0x7f140ad9;
        public static int wear_3_27_5_pressure_diastolic=0x7f140ada;
        public static int wear_3_27_5_pressure_exception_times=0x7f140adb;
        public static int wear_3_27_5_pressure_systolic=0x7f140adc;
        public static int wear_3_27_5_pressure_total_times=0x7f140add;
        public static int wear_3_27_7_week_ave_steps=0x7f140ade;
        public static int wear_3_27_7_week_steps=0x7f140adf;
        public static int wear_3_27_7_week_steps_tip=0x7f140ae0;
    private string() {}

    public static int wear_3_27_7_week_total_steps = 2132019937;

    public static int wear_3_27_pressure = 2132019938;

    public static int wear_3_27_sleep = 2132019939;

    public static int wear_3_27_sleep_qua_1 = 2132019940;

    public static int wear_3_27_sleep_unit = 2132019941;

    public static int wear_3_27_step = 2132019942;

    public static int wear_3_27_step_unit = 2132019943;

    public static int wechat = 2132019944;

    public static int wednesday = 2132019946;

    public static int week0 = 2132019947;

    public static int week1 = 2132019948;

    public static int week2 = 2132019949;

    public static int week3 = 2132019950;

    public static int week4 = 2132019951;

    public static int week5 = 2132019952;

    public static int week6 = 2132019953;

    public static int week_cycle = 2132019954;

    public static int weekday0 = 2132019955;

    public static int weekday1 = 2132019956;

    public static int weekday2 = 2132019957;

    public static int weekday3 = 2132019958;

    public static int weekday4 = 2132019959;

    public static int weekday5 = 2132019960;

    public static int weekday6 = 2132019961;

    public static int weekend = 2132019962;

    public static int wifi50_network_error_2 = 2132019963;

    public static int wifi50_network_error_3 = 2132019964;

    public static int wifi_current_connect = 2132019965;

    public static int wifi_info = 2132019966;

    public static int wifi_pwd_hint = 2132019967;

    public static int wifi_remind = 2132019968;

    public static int wifi_set = 2132019969;

    public static int wire_temperature = 2132019970;

    public static int without_disturb = 2132019971;

    public static int wlan_qr_code_tip = 2132019972;

    public static int yard_lamp = 2132019976;

    public static int yard_lamp_switch = 2132019977;

    public static int year = 2132019978;

    public static int you_are_topping_up = 2132019979;

    public static int your_account_is = 2132019980;

    public static int yyyyMM = 2132019981;

    public static int yyyyMMdd = 2132019982;

    public static int zh_CN = 2132019983;
    }

    public static final class style {
    private style() {}

    public static int AppTheme = 2132082712;

    public static int FullTheme = 2132083021;

    public static int Theme_Base = 2132083325;

    public static int checkBox_style = 2132083917;

    public static int dialogWindowAnim = 2132083920;

    public static int faceCamera = 2132083922;

    public static int launch_theme = 2132083932;

    public static int launch_theme_second = 2132083933;

    public static int style_switch_button = 2132083957;

    public static int sure_button_small_margin = 2132083958;

    public static int sure_style = 2132083959;
    }

    public static final class styleable {
    private styleable() {}

    public static int[] CodeEditText = { 2130970168, 2130970170,
        2130970171, 2130970172, 2130970173 };

    public static int CodeEditText_strokeBackground = 0;

    public static int CodeEditText_strokeHeight = 1;

    public static int CodeEditText_strokeLength = 2;

    public static int CodeEditText_strokePadding = 3;

    public static int CodeEditText_strokeWidth = 4;

    public static int[] CommonTabLayout = { 2130970376, 2130970377,
        2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383,
        2130970384, 2130970385, 2130970386, 2130970387, 2130970388, 2130970389,
        2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395,
        2130970396, 2130970398, 2130970399, 2130970400, 2130970401, 2130970402,
        2130970403, 2130970404, 2130970405, 2130970406, 2130970407, 2130970408 };

    public static int CommonTabLayout_tl_divider_color = 0;

    public static int CommonTabLayout_tl_divider_padding = 1;

    public static int CommonTabLayout_tl_divider_width = 2;

    public static int CommonTabLayout_tl_iconGravity = 3;

    public static int CommonTabLayout_tl_iconHeight = 4;

    public static int CommonTabLayout_tl_iconMargin = 5;

    public static int CommonTabLayout_tl_iconVisible = 6;

    public static int CommonTabLayout_tl_iconWidth = 7;

    public static int CommonTabLayout_tl_indicator_anim_duration = 8;

    public static int CommonTabLayout_tl_indicator_anim_enable = 9;

    public static int CommonTabLayout_tl_indicator_bounce_enable = 10;

    public static int CommonTabLayout_tl_indicator_color = 11;

    public static int CommonTabLayout_tl_indicator_corner_radius = 12;

    public static int CommonTabLayout_tl_indicator_gravity = 13;

    public static int CommonTabLayout_tl_indicator_height = 14;

    public static int CommonTabLayout_tl_indicator_margin_bottom = 15;

    public static int CommonTabLayout_tl_indicator_margin_left = 16;

    public static int CommonTabLayout_tl_indicator_margin_right = 17;

    public static int CommonTabLayout_tl_indicator_margin_top = 18;

    public static int CommonTabLayout_tl_indicator_style = 19;

    public static int CommonTabLayout_tl_indicator_width = 20;

    public static int CommonTabLayout_tl_tab_padding = 21;

    public static int CommonTabLayout_tl_tab_space_equal = 22;

    public static int CommonTabLayout_tl_tab_width = 23;

    public static int CommonTabLayout_tl_textAllCaps = 24;

    public static int CommonTabLayout_tl_textBold = 25;

    public static int CommonTabLayout_tl_textSelectColor = 26;

    public static int CommonTabLayout_tl_textUnselectColor = 27;

    public static int CommonTabLayout_tl_textsize = 28;

    public static int CommonTabLayout_tl_underline_color = 29;

    public static int CommonTabLayout_tl_underline_gravity = 30;

    public static int CommonTabLayout_tl_underline_height = 31;

    public static int[] CommonToolBar = { 2130968576, 2130968688,
        2130968690, 2130968691, 2130968736, 2130969636, 2130969958, 2130969959,
        2130969960, 2130969961, 2130969962, 2130969963, 2130970318, 2130970356,
        2130970359, 2130970368 };

    public static int CommonToolBar_BackView_picture_type = 0;

    public static int CommonToolBar_backVisibility = 1;

    public static int CommonToolBar_backgroundColor = 2;

    public static int CommonToolBar_backgroundColorType = 3;

    public static int CommonToolBar_bottomLine = 4;

    public static int CommonToolBar_leftIvSize = 5;

    public static int CommonToolBar_rightIvSize = 6;

    public static int CommonToolBar_rightIvSrc = 7;

    public static int CommonToolBar_rightTv = 8;

    public static int CommonToolBar_rightTvColor = 9;

    public static int CommonToolBar_rightTvSize = 10;

    public static int CommonToolBar_rightVisibility = 11;

    public static int CommonToolBar_textVisibility = 12;

    public static int CommonToolBar_title = 13;

    public static int CommonToolBar_titleColor = 14;

    public static int CommonToolBar_titleSize = 15;

    public static int[] DLRoundMenuView = { 2130968577, 2130968578,
        2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
        2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
        2130968591, 2130968592 };

    public static int DLRoundMenuView_RMCoreMenuDrawable = 0;

    public static int DLRoundMenuView_RMCoreMenuNormalBackgroundColor = 1;

    public static int DLRoundMenuView_RMCoreMenuRoundRadius = 2;

    public static int DLRoundMenuView_RMCoreMenuSelectedBackgroundColor = 3;

    public static int DLRoundMenuView_RMCoreMenuStrokeColor = 4;

    public static int DLRoundMenuView_RMCoreMenuStrokeSize = 5;

    public static int DLRoundMenuView_RMHasCoreMenu = 6;

    public static int DLRoundMenuView_RMIsDrawLineToCenter = 7;

    public static int DLRoundMenuView_RMRoundMenuDeviationDegree = 8;

    public static int DLRoundMenuView_RMRoundMenuDistance = 9;

    public static int DLRoundMenuView_RMRoundMenuDrawable = 10;

    public static int DLRoundMenuView_RMRoundMenuNormalBackgroundColor = 11;

    public static int DLRoundMenuView_RMRoundMenuNumber = 12;

    public static int DLRoundMenuView_RMRoundMenuSelectedBackgroundColor = 13;

    public static int DLRoundMenuView_RMRoundMenuStrokeColor = 14;

    public static int DLRoundMenuView_RMRoundMenuStrokeSize = 15;

    public static int[] MsgView = { 2130969827, 2130969828, 2130969829,
        2130969830, 2130969831, 2130969832 };

    // 背景色
    public static int MsgView_mv_backgroundColor = 0;

    public static int MsgView_mv_cornerRadius = 1;

    // 是否圆角为高度一半
    public static int MsgView_mv_isRadiusHalfHeight = 2;

    // 是否宽高相等
    public static int MsgView_mv_isWidthHeightEqual = 3;

    // 边框颜色
    public static int MsgView_mv_strokeColor = 4;

    public static int MsgView_mv_strokeWidth = 5;

    public static int[] RangeSeekBar = { 2130969969, 2130969970,
        2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976,
        2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969983,
        2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969990,
        2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996,
        2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002,
        2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008,
        2130970009, 2130970010, 2130970011, 2130970012, 2130970014, 2130970015,
        2130970016, 2130970017 };

    public static int RangeSeekBar_rsb_gravity = 0;

    // 指示器箭头尺寸
    public static int RangeSeekBar_rsb_indicator_arrow_size = 1;

    // 指示器背景色
    public static int RangeSeekBar_rsb_indicator_background_color = 2;

    // 指示器背景图片
    public static int RangeSeekBar_rsb_indicator_drawable = 3;

    // 指示器高度
    public static int RangeSeekBar_rsb_indicator_height = 4;

    // 指示器外边距
    public static int RangeSeekBar_rsb_indicator_margin = 5;

    // 指示器内边距
    public static int RangeSeekBar_rsb_indicator_padding_bottom = 6;

    public static int RangeSeekBar_rsb_indicator_padding_left = 7;

    public static int RangeSeekBar_rsb_indicator_padding_right = 8;

    public static int RangeSeekBar_rsb_indicator_padding_top = 9;

    // 指示器圆角大小
    public static int RangeSeekBar_rsb_indicator_radius = 10;

    // 指示器模式
    public static int RangeSeekBar_rsb_indicator_show_mode = 11;

    // 指示器文字颜色
    public static int RangeSeekBar_rsb_indicator_text_color = 12;

    // 指示器文字大小
    public static int RangeSeekBar_rsb_indicator_text_size = 13;

    // 指示器宽度
    public static int RangeSeekBar_rsb_indicator_width = 14;

    public static int RangeSeekBar_rsb_max = 15;

    public static int RangeSeekBar_rsb_min = 16;

    // 最小间隔
    public static int RangeSeekBar_rsb_min_interval = 17;

    // 滑块模式
    public static int RangeSeekBar_rsb_mode = 18;

    // 滑动进度颜色
    public static int RangeSeekBar_rsb_progress_color = 19;

    // 默认进度颜色
    public static int RangeSeekBar_rsb_progress_default_color = 20;

    // 进度图片
    public static int RangeSeekBar_rsb_progress_drawable = 21;

    // 默认进度图片
    public static int RangeSeekBar_rsb_progress_drawable_default = 22;

    // 进度高度
    public static int RangeSeekBar_rsb_progress_height = 23;

    // 进度圆角大小
    public static int RangeSeekBar_rsb_progress_radius = 24;

    // 自动吸附
    public static int RangeSeekBar_rsb_step_auto_bonding = 25;

    // 步长颜色
    public static int RangeSeekBar_rsb_step_color = 26;

    // 步长图片
    public static int RangeSeekBar_rsb_step_drawable = 27;

    // 步长高度
    public static int RangeSeekBar_rsb_step_height = 28;

    // 步长圆角大小
    public static int RangeSeekBar_rsb_step_radius = 29;

    // 步长宽度
    public static int RangeSeekBar_rsb_step_width = 30;

    // 步长段数
    public static int RangeSeekBar_rsb_steps = 31;

    // 指示滑块图片
    public static int RangeSeekBar_rsb_thumb_drawable = 32;

    // 指示滑块高度
    public static int RangeSeekBar_rsb_thumb_height = 33;

    // 未指示滑块图片
    public static int RangeSeekBar_rsb_thumb_inactivated_drawable = 34;

    // 指示滑块缩放倍数
    public static int RangeSeekBar_rsb_thumb_scale_ratio = 35;

    // 指示滑块宽度
    public static int RangeSeekBar_rsb_thumb_width = 36;

    public static int RangeSeekBar_rsb_tick_mark_gravity = 37;

    // 刻度文字内部选中文字颜色
    public static int RangeSeekBar_rsb_tick_mark_in_range_text_color = 38;

    // 刻度文字布局对齐方式
    public static int RangeSeekBar_rsb_tick_mark_layout_gravity = 39;

    // 刻度文字展示模式
    public static int RangeSeekBar_rsb_tick_mark_mode = 40;

    // 刻度文字数量
    public static int RangeSeekBar_rsb_tick_mark_number = 41;

    // 刻度文字数组
    public static int RangeSeekBar_rsb_tick_mark_text_array = 42;

    // 刻度文字颜色
    public static int RangeSeekBar_rsb_tick_mark_text_color = 43;

    // 刻度文字外边距
    public static int RangeSeekBar_rsb_tick_mark_text_margin = 44;

    // 刻度文字大小
    public static int RangeSeekBar_rsb_tick_mark_text_size = 45;

    public static int[] SegmentTabLayout = { 2130970373, 2130970374,
        2130970375, 2130970376, 2130970377, 2130970378, 2130970384, 2130970385,
        2130970386, 2130970387, 2130970388, 2130970390, 2130970391, 2130970392,
        2130970393, 2130970394, 2130970398, 2130970399, 2130970400, 2130970401,
        2130970402, 2130970403, 2130970404, 2130970405 };

    public static int SegmentTabLayout_tl_bar_color = 0;

    public static int SegmentTabLayout_tl_bar_stroke_color = 1;

    public static int SegmentTabLayout_tl_bar_stroke_width = 2;

    public static int SegmentTabLayout_tl_divider_color = 3;

    public static int SegmentTabLayout_tl_divider_padding = 4;

    public static int SegmentTabLayout_tl_divider_width = 5;

    public static int SegmentTabLayout_tl_indicator_anim_duration = 6;

    public static int SegmentTabLayout_tl_indicator_anim_enable = 7;

    public static int SegmentTabLayout_tl_indicator_bounce_enable = 8;

    public static int SegmentTabLayout_tl_indicator_color = 9;

    public static int SegmentTabLayout_tl_indicator_corner_radius = 10;

    public static int SegmentTabLayout_tl_indicator_height = 11;

    public static int SegmentTabLayout_tl_indicator_margin_bottom = 12;

    public static int SegmentTabLayout_tl_indicator_margin_left = 13;

    public static int SegmentTabLayout_tl_indicator_margin_right = 14;

    public static int SegmentTabLayout_tl_indicator_margin_top = 15;

    public static int SegmentTabLayout_tl_tab_padding = 16;

    public static int SegmentTabLayout_tl_tab_space_equal = 17;

    public static int SegmentTabLayout_tl_tab_width = 18;

    public static int SegmentTabLayout_tl_textAllCaps = 19;

    public static int SegmentTabLayout_tl_textBold = 20;

    public static int SegmentTabLayout_tl_textSelectColor = 21;

    public static int SegmentTabLayout_tl_textUnselectColor = 22;

    public static int SegmentTabLayout_tl_textsize = 23;

    public static int[] SlidingTabLayout = { 2130970376, 2130970377,
        2130970378, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391,
        2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397,
        2130970398, 2130970399, 2130970400, 2130970401, 2130970402, 2130970403,
        2130970404, 2130970405, 2130970406, 2130970407, 2130970408 };

    public static int SlidingTabLayout_tl_divider_color = 0;

    public static int SlidingTabLayout_tl_divider_padding = 1;

    public static int SlidingTabLayout_tl_divider_width = 2;

    public static int SlidingTabLayout_tl_indicator_color = 3;

    public static int SlidingTabLayout_tl_indicator_corner_radius = 4;

    public static int SlidingTabLayout_tl_indicator_gravity = 5;

    public static int SlidingTabLayout_tl_indicator_height = 6;

    public static int SlidingTabLayout_tl_indicator_margin_bottom = 7;

    public static int SlidingTabLayout_tl_indicator_margin_left = 8;

    public static int SlidingTabLayout_tl_indicator_margin_right = 9;

    public static int SlidingTabLayout_tl_indicator_margin_top = 10;

    public static int SlidingTabLayout_tl_indicator_style = 11;

    public static int SlidingTabLayout_tl_indicator_width = 12;

    public static int SlidingTabLayout_tl_indicator_width_equal_title = 13;

    public static int SlidingTabLayout_tl_tab_padding = 14;

    public static int SlidingTabLayout_tl_tab_space_equal = 15;

    public static int SlidingTabLayout_tl_tab_width = 16;

    public static int SlidingTabLayout_tl_textAllCaps = 17;

    public static int SlidingTabLayout_tl_textBold = 18;

    public static int SlidingTabLayout_tl_textSelectColor = 19;

    public static int SlidingTabLayout_tl_textUnselectColor = 20;

    public static int SlidingTabLayout_tl_textsize = 21;

    public static int SlidingTabLayout_tl_underline_color = 22;

    public static int SlidingTabLayout_tl_underline_gravity = 23;

    public static int SlidingTabLayout_tl_underline_height = 24;

    public static int[] SwipeMenuView = { 2130969323, 2130969637,
        2130970210 };

    public static int SwipeMenuView_ios = 0;

    public static int SwipeMenuView_leftSwipe = 1;

    public static int SwipeMenuView_swipeEnable = 2;

    public static int[] SwitchButton = { 2130969518, 2130969519,
        2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525,
        2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531,
        2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537,
        2130969538 };

    public static int SwitchButton_kswAnimationDuration = 0;

    public static int SwitchButton_kswAutoAdjustTextPosition = 1;

    public static int SwitchButton_kswBackColor = 2;

    // back drawable
    public static int SwitchButton_kswBackDrawable = 3;

    public static int SwitchButton_kswBackMeasureRatio = 4;

    // back radius
    public static int SwitchButton_kswBackRadius = 5;

    public static int SwitchButton_kswFadeBack = 6;

    public static int SwitchButton_kswTextMarginH = 7;

    public static int SwitchButton_kswTextOff = 8;

    public static int SwitchButton_kswTextOn = 9;

    public static int SwitchButton_kswThumbColor = 10;

    public static int SwitchButton_kswThumbDrawable = 11;

    public static int SwitchButton_kswThumbHeight = 12;

    public static int SwitchButton_kswThumbMargin = 13;

    public static int SwitchButton_kswThumbMarginBottom = 14;

    public static int SwitchButton_kswThumbMarginLeft = 15;

    public static int SwitchButton_kswThumbMarginRight = 16;

    public static int SwitchButton_kswThumbMarginTop = 17;

    // thumb radius
    public static int SwitchButton_kswThumbRadius = 18;

    public static int SwitchButton_kswThumbWidth = 19;

    public static int SwitchButton_kswTintColor = 20;

    public static int[] TimeRulerView = { 2130970018, 2130970019 };

    public static int TimeRulerView_rulerColor = 0;

    public static int TimeRulerView_rulerWidth = 1;

    public static int[] VerifyEditText = { 2130969037, 2130969059,
        2130969242, 2130969320, 2130969321, 2130969668, 2130970475, 2130970476 };

    // 下划线光标
    public static int VerifyEditText_cursorDrawable = 0;

    // 下划线光标默认颜色
    public static int VerifyEditText_defaultColor = 1;

    // 下划线光标选中颜色
    public static int VerifyEditText_focusColor = 2;

    public static int VerifyEditText_inputCount = 3;

    public static int VerifyEditText_inputSpace = 4;

    public static int VerifyEditText_mTextSize = 5;

    public static int VerifyEditText_underlineHeight = 6;

    public static int VerifyEditText_underlineSpace = 7;

    public static int[] VerticalRangeSeekBar = { 2130969982,
        2130969989, 2130970013 };

    public static int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0;

    public static int VerticalRangeSeekBar_rsb_orientation = 1;

    public static int VerticalRangeSeekBar_rsb_tick_mark_orientation = 2;

    public static int[] VerticalSeekBar = { 16842996, 16842997,
        2130970497, 2130970498, 2130970499, 2130970500, 2130970501, 2130970502,
        2130970503, 2130970504, 2130970505, 2130970506, 2130970507, 2130970508,
        2130970509, 2130970510, 2130970511, 2130970512, 2130970513, 2130970514,
        2130970515, 2130970516 };

    public static int VerticalSeekBar_android_layout_height = 1;

    public static int VerticalSeekBar_android_layout_width = 0;

    public static int VerticalSeekBar_vsb_bar_background = 2;

    public static int VerticalSeekBar_vsb_bar_background_gradient_end = 3;

    public static int VerticalSeekBar_vsb_bar_background_gradient_start = 4;

    public static int VerticalSeekBar_vsb_bar_corner_radius = 5;

    public static int VerticalSeekBar_vsb_bar_progress = 6;

    public static int VerticalSeekBar_vsb_bar_progress_gradient_end = 7;

    public static int VerticalSeekBar_vsb_bar_progress_gradient_start = 8;

    public static int VerticalSeekBar_vsb_bar_width = 9;

    public static int VerticalSeekBar_vsb_click_to_set_progress = 10;

    public static int VerticalSeekBar_vsb_max_placeholder_position = 11;

    public static int VerticalSeekBar_vsb_max_placeholder_src = 12;

    public static int VerticalSeekBar_vsb_max_value = 13;

    public static int VerticalSeekBar_vsb_min_placeholder_position = 14;

    public static int VerticalSeekBar_vsb_min_placeholder_src = 15;

    public static int VerticalSeekBar_vsb_progress = 16;

    public static int VerticalSeekBar_vsb_show_thumb = 17;

    public static int VerticalSeekBar_vsb_thumb_container_corner_radius = 18;

    public static int VerticalSeekBar_vsb_thumb_container_tint = 19;

    public static int VerticalSeekBar_vsb_thumb_placeholder_src = 20;

    public static int VerticalSeekBar_vsb_use_thumb_to_set_progress = 21;

    public static int[] circleProgress = { 2130970091 };

    public static int circleProgress_show = 0;

    public static int[] limitText = { 2130969642 };

    public static int limitText_limitType = 0;
    }

    public static final class xml {
    private xml() {}

    public static int adgo_file_paths = 2132213760;

    public static int anythink_bk_gdt_file_path = 2132213761;

    public static int anythink_bk_meishu_file_path = 2132213762;

    public static int anythink_bk_sigmob_file_path = 2132213763;

    public static int anythink_bk_tt_file_path = 2132213764;

    public static int klevin_file_path = 2132213770;

    public static int network_security_config = 2132213774;

    public static int provider_paths = 2132213775;

    public static int sigmob_file_path = 2132213777;

    public static int xc_video_player_scene = 2132213782;
    }

}
