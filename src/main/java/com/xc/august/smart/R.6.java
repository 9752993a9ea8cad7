package com.xc.august.smart;

/**
 * Nested resource-ID holders for strings, styles, styleables and xml resources.
 */
public final class R {

  public static final class string {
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
