package auth.u16gw.com;

/*
 * Resource-reference class. It holds a nested constant group per resource
 * type, each mapping a resource name to its numeric ID.
 */
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int dd_mask_drop_in = 0x7f010018;
        public static int dd_mask_drop_out = 0x7f010019;
        public static int dd_mask_in = 0x7f01001a;
        public static int dd_mask_out = 0x7f01001b;
        public static int f_base_bottom_bar_tab_icon = 0x7f01001c;
        public static int h_fragment_enter = 0x7f01001e;
        public static int h_fragment_exit = 0x7f01001f;
        public static int h_fragment_pop_enter = 0x7f010020;
        public static int h_fragment_pop_exit = 0x7f010021;
        public static int j_play_activity_anim_no = 0x7f010022;
        public static int no_anim = 0x7f010023;
        public static int pop_exit_no_anim = 0x7f010024;
        public static int pop_from_bottom_anim_in = 0x7f010025;
        public static int pop_from_bottom_anim_out = 0x7f010026;
        public static int v_fragment_enter = 0x7f010029;
        public static int v_fragment_exit = 0x7f01002a;
        public static int v_fragment_pop_enter = 0x7f01002b;
        public static int v_fragment_pop_exit = 0x7f01002c;
    }

    public static final class array {
        private array() {}

        public static int CountryCodes = 0x7f030000;
    }

    public static final class attr {
        private attr() {}

        public static int BubbleDirection = 0x7f040000;
        public static int FramePopViewDirection = 0x7f040001;
        public static int android11KeyboardFeature = 0x7f040032;
        public static int animationSpeed = 0x7f040035;
        public static int annulusColor = 0x7f040037;
        public static int auto_reset_area = 0x7f040045;
        public static int auto_reset_enable = 0x7f040046;
        public static int banner_auto_loop = 0x7f04004d;
        public static int banner_indicator_gravity = 0x7f04004e;
        public static int banner_indicator_height = 0x7f04004f;
        public static int banner_indicator_margin = 0x7f040050;
        public static int banner_indicator_marginBottom = 0x7f040051;
        public static int banner_indicator_marginLeft = 0x7f040052;
        public static int banner_indicator_marginRight = 0x7f040053;
        public static int banner_indicator_marginTop = 0x7f040054;
        public static int banner_indicator_normal_color = 0x7f040055;
        public static int banner_indicator_normal_width = 0x7f040056;
        public static int banner_indicator_radius = 0x7f040057;
        public static int banner_indicator_selected_color = 0x7f040058;
        public static int banner_indicator_selected_width = 0x7f040059;
        public static int banner_indicator_space = 0x7f04005a;
        public static int banner_infinite_loop = 0x7f04005b;
        public static int banner_loop_time = 0x7f04005c;
        public static int banner_orientation = 0x7f04005d;
        public static int banner_radius = 0x7f04005e;
        public static int banner_round_bottom_left = 0x7f04005f;
        public static int banner_round_bottom_right = 0x7f040060;
        public static int banner_round_top_left = 0x7f040061;
        public static int banner_round_top_right = 0x7f040062;
        public static int bar_normal_color = 0x7f040065;
        public static int bar_selected_color = 0x7f040066;
        public static int bl_arrowDirection = 0x7f04006a;
        public static int bl_arrowHeight = 0x7f04006b;
        public static int bl_arrowPosition = 0x7f04006c;
        public static int bl_arrowWidth = 0x7f04006d;
        public static int bl_bubbleColor = 0x7f04006e;
        public static int bl_bubbleColorEnd = 0x7f04006f;
        public static int bl_bubbleColorStart = 0x7f040070;
        public static int bl_bubble_width_constraint_id = 0x7f040071;
        public static int bl_cornersRadius = 0x7f040072;
        public static int bl_padding = 0x7f040073;
        public static int bl_strokeColor = 0x7f040074;
        public static int bl_strokeWidth = 0x7f040075;
        public static int btn_radius = 0x7f04007b;
        public static int btn_type = 0x7f04007c;
        public static int buttonSize = 0x7f040087;
        public static int capture_action = 0x7f04008c;
        public static int cardBackgroundColor = 0x7f04008d;
        public static int cardCornerRadius = 0x7f04008e;
        public static int cardElevation = 0x7f04008f;
        public static int cardMaxElevation = 0x7f040090;
        public static int cardPreventCornerOverlap = 0x7f040091;
        public static int cardUseCompatPadding = 0x7f040092;
        public static int cardViewStyle = 0x7f040093;
        public static int cbn_animDuration = 0x7f04009e;
        public static int cbn_bg = 0x7f04009f;
        public static int cbn_elevation = 0x7f0400a0;
        public static int cbn_fabBg = 0x7f0400a1;
        public static int cbn_fabElevation = 0x7f0400a2;
        public static int cbn_selectedColor = 0x7f0400a3;
        public static int cbn_unSelectedColor = 0x7f0400a4;
        public static int circleCrop = 0x7f0400ab;
        public static int click_action = 0x7f0400b4;
        public static int colorScheme = 0x7f0400c3;
        public static int com_facebook_auxiliary_view_position = 0x7f0400c5;
        public static int com_facebook_foreground_color = 0x7f0400c6;
        public static int com_facebook_horizontal_alignment = 0x7f0400c7;
        public static int com_facebook_object_id = 0x7f0400c8;
        public static int com_facebook_object_type = 0x7f0400c9;
        public static int com_facebook_style = 0x7f0400ca;
        public static int contentPadding = 0x7f0400db;
        public static int contentPaddingBottom = 0x7f0400dc;
        public static int contentPaddingLeft = 0x7f0400dd;
        public static int contentPaddingRight = 0x7f0400de;
        public static int contentPaddingTop = 0x7f0400df;
        public static int duration = 0x7f040110;
        public static int edit_view = 0x7f040114;
        public static int emojiBackgroundColor = 0x7f040116;
        public static int emojiDividerColor = 0x7f040118;
        public static int emojiSize = 0x7f040119;
        public static int emojiTextColor = 0x7f04011a;
        public static int emojiTextSecondaryColor = 0x7f04011b;
        public static int excicleMagnification = 0x7f04011c;
        public static int excircleRadius = 0x7f04011d;
        public static int f_edit_icon_color = 0x7f04011f;
        public static int f_edit_icon_end = 0x7f040120;
        public static int f_edit_icon_size = 0x7f040121;
        public static int f_edit_icon_start = 0x7f040122;
        public static int fill_color = 0x7f040129;
        public static int gridHorizontalSpace = 0x7f04014d;
        public static int gridIsSquare = 0x7f04014e;
        public static int gridMaxItem = 0x7f04014f;
        public static int gridSpan = 0x7f040150;
        public static int gridVerticalSpace = 0x7f040151;
        public static int imageAspectRatio = 0x7f04015f;
        public static int imageAspectRatioAdjust = 0x7f040160;
        public static int innerCircleColor = 0x7f040168;
        public static int innerCircleRadius = 0x7f040169;
        public static int innerCircleShrinks = 0x7f04016a;
        public static int jw_text_icon_color = 0x7f04016d;
        public static int jw_text_icon_size = 0x7f04016e;
        public static int lineIsReverse = 0x7f0401bc;
        public static int lineViewMarginRate = 0x7f0401bd;
        public static int llButtonBackground = 0x7f0401cd;
        public static int llButtonTextColor = 0x7f0401ce;
        public static int llButtonTextSize = 0x7f0401cf;
        public static int llEmptyImage = 0x7f0401d0;
        public static int llEmptyResId = 0x7f0401d1;
        public static int llEmptyText = 0x7f0401d2;
        public static int llErrorImage = 0x7f0401d3;
        public static int llErrorResId = 0x7f0401d4;
        public static int llErrorText = 0x7f0401d5;
        public static int llLoadingResId = 0x7f0401d6;
        public static int llRetryText = 0x7f0401d7;
        public static int llTextColor = 0x7f0401d8;
        public static int llTextSize = 0x7f0401d9;
        public static int mBubbleFillColor = 0x7f0401dc;
        public static int mBubbleStrokeColor = 0x7f0401dd;
        public static int mLoadingIcon = 0x7f0401de;
        public static int mTextViewEndTxt = 0x7f0401df;
        public static int mTextViewTxt = 0x7f0401e0;
        public static int maxTime = 0x7f0401e4;
        public static int minTime = 0x7f0401eb;
        public static int mv_backgroundColor = 0x7f040205;
        public static int mv_cornerRadius = 0x7f040206;
        public static int mv_isRadiusHalfHeight = 0x7f040207;
        public static int mv_isWidthHeightEqual = 0x7f040208;
        public static int mv_strokeColor = 0x7f040209;
        public static int mv_strokeWidth = 0x7f04020a;
        public static int normal_drawable = 0x7f040210;
        public static int panel_layout = 0x7f040222;
        public static int panel_toggle = 0x7f040223;
        public static int panel_trigger = 0x7f040224;
        public static int progressColor = 0x7f040238;
        public static int progress_color = 0x7f040239;
        public static int progress_width = 0x7f04023a;
        public static int radius = 0x7f040242;
        public static int riv_border_color = 0x7f040253;
        public static int riv_border_width = 0x7f040254;
        public static int riv_corner_radius = 0x7f040255;
        public static int riv_corner_radius_bottom_left = 0x7f040256;
        public static int riv_corner_radius_bottom_right = 0x7f040257;
        public static int riv_corner_radius_top_left = 0x7f040258;
        public static int riv_corner_radius_top_right = 0x7f040259;
        public static int riv_mutate_background = 0x7f04025a;
        public static int riv_oval = 0x7f04025b;
        public static int riv_tile_mode = 0x7f04025c;
        public static int riv_tile_mode_x = 0x7f04025d;
        public static int riv_tile_mode_y = 0x7f04025e;
        public static int scaleType = 0x7f040264;
        public static int scopeUris = 0x7f040265;
        public static int selected_drawable = 0x7f040271;
        public static int shape_buttonCheckedDrawable = 0x7f040273;
        public static int shape_buttonDisabledDrawable = 0x7f040274;
        public static int shape_buttonDrawable = 0x7f040275;
        public static int shape_buttonFocusedDrawable = 0x7f040276;
        public static int shape_buttonPressedDrawable = 0x7f040277;
        public static int shape_buttonSelectedDrawable = 0x7f040278;
        public static int shape_height = 0x7f040279;
        public static int shape_lineGravity = 0x7f04027a;
        public static int shape_radius = 0x7f04027b;
        public static int shape_radiusInBottomLeft = 0x7f04027c;
        public static int shape_radiusInBottomRight = 0x7f04027d;
        public static int shape_radiusInTopLeft = 0x7f04027e;
        public static int shape_radiusInTopRight = 0x7f04027f;
        public static int shape_ringInnerRadiusRatio = 0x7f040280;
        public static int shape_ringInnerRadiusSize = 0x7f040281;
        public static int shape_ringThicknessRatio = 0x7f040282;
        public static int shape_ringThicknessSize = 0x7f040283;
        public static int shape_shadowColor = 0x7f040284;
        public static int shape_shadowOffsetX = 0x7f040285;
        public static int shape_shadowOffsetY = 0x7f040286;
        public static int shape_shadowSize = 0x7f040287;
        public static int shape_solidCheckedColor = 0x7f040288;
        public static int shape_solidColor = 0x7f040289;
        public static int shape_solidDisabledColor = 0x7f04028a;
        public static int shape_solidFocusedColor = 0x7f04028b;
        public static int shape_solidGradientCenterColor = 0x7f04028c;
        public static int shape_solidGradientCenterX = 0x7f04028d;
        public static int shape_solidGradientCenterY = 0x7f04028e;
        public static int shape_solidGradientEndColor = 0x7f04028f;
        public static int shape_solidGradientOrientation = 0x7f040290;
        public static int shape_solidGradientRadius = 0x7f040291;
        public static int shape_solidGradientStartColor = 0x7f040292;
        public static int shape_solidGradientType = 0x7f040293;
        public static int shape_solidPressedColor = 0x7f040294;
        public static int shape_solidSelectedColor = 0x7f040295;
        public static int shape_strokeCheckedColor = 0x7f040296;
        public static int shape_strokeColor = 0x7f040297;
        public static int shape_strokeDashGap = 0x7f040298;
        public static int shape_strokeDashSize = 0x7f040299;
        public static int shape_strokeDisabledColor = 0x7f04029a;
        public static int shape_strokeFocusedColor = 0x7f04029b;
        public static int shape_strokeGradientCenterColor = 0x7f04029c;
        public static int shape_strokeGradientColor = 0x7f04029d;
        public static int shape_strokeGradientOrientation = 0x7f04029e;
        public static int shape_strokeGradientStartColor = 0x7f04029f;
        public static int shape_strokePressedColor = 0x7f0402a0;
        public static int shape_strokeSelectedColor = 0x7f0402a1;
        public static int shape_strokeSize = 0x7f0402a2;
        public static int shape_textCenterColor = 0x7f0402a3;
        public static int shape_textCheckedColor = 0x7f0402a4;
        public static int shape_textColor = 0x7f0402a5;
        public static int shape_textDisabledColor = 0x7f0402a6;
        public static int shape_textEndColor = 0x7f0402a7;
        public static int shape_textFocusedColor = 0x7f0402a8;
        public static int shape_textGradientOrientation = 0x7f0402a9;
        public static int shape_textPressedColor = 0x7f0402aa;
        public static int shape_textSelectedColor = 0x7f0402ab;
        public static int shape_textStartColor = 0x7f0402ac;
        public static int shape_textStrokeColor = 0x7f0402ad;
        public static int shape_textStrokeSize = 0x7f0402ae;
        public static int shape_type = 0x7f0402af;
        public static int shape_width = 0x7f0402b0;
        public static int showPriView = 0x7f0402b5;
        public static int sl_animDuration = 0x7f0402c4;
        public static int sl_defaultShowLoading = 0x7f0402c5;
        public static int sl_emptyIcon = 0x7f0402c6;
        public static int sl_emptyLayoutId = 0x7f0402c7;
        public static int sl_emptyText = 0x7f0402c8;
        public static int sl_enableLoadingShadow = 0x7f0402c9;
        public static int sl_enableTouchWhenLoading = 0x7f0402ca;
        public static int sl_errorLayoutId = 0x7f0402cb;
        public static int sl_errorText = 0x7f0402cc;
        public static int sl_loadingLayoutId = 0x7f0402cd;
        public static int sl_noEmptyAndError = 0x7f0402ce;
        public static int sl_showLoadingOnce = 0x7f0402cf;
        public static int sl_useContentBgWhenLoading = 0x7f0402d0;
        public static int styleLoadingLayout = 0x7f04031a;
        public static int sw_center_horizontal = 0x7f040323;
        public static int sw_max_line = 0x7f040324;
        public static int tl_bar_color = 0x7f04035d;
        public static int tl_bar_stroke_color = 0x7f04035e;
        public static int tl_bar_stroke_width = 0x7f04035f;
        public static int tl_divider_color = 0x7f040360;
        public static int tl_divider_padding = 0x7f040361;
        public static int tl_divider_width = 0x7f040362;
        public static int tl_iconGravity = 0x7f040363;
        public static int tl_iconHeight = 0x7f040364;
        public static int tl_iconMargin = 0x7f040365;
        public static int tl_iconVisible = 0x7f040366;
        public static int tl_iconWidth = 0x7f040367;
        public static int tl_indicator_anim_duration = 0x7f040368;
        public static int tl_indicator_anim_enable = 0x7f040369;
        public static int tl_indicator_bounce_enable = 0x7f04036a;
        public static int tl_indicator_color = 0x7f04036b;
        public static int tl_indicator_corner_radius = 0x7f04036c;
        public static int tl_indicator_gravity = 0x7f04036d;
        public static int tl_indicator_height = 0x7f04036e;
        public static int tl_indicator_margin_bottom = 0x7f04036f;
        public static int tl_indicator_margin_left = 0x7f040370;
        public static int tl_indicator_margin_right = 0x7f040371;
        public static int tl_indicator_margin_top = 0x7f040372;
        public static int tl_indicator_style = 0x7f040373;
        public static int tl_indicator_width = 0x7f040374;
        public static int tl_indicator_width_equal_title = 0x7f040375;
        public static int tl_tab_padding = 0x7f040376;
        public static int tl_tab_space_equal = 0x7f040377;
        public static int tl_tab_width = 0x7f040378;
        public static int tl_textAllCaps = 0x7f040379;
        public static int tl_textBold = 0x7f04037a;
        public static int tl_textSelectColor = 0x7f04037b;
        public static int tl_textUnselectColor = 0x7f04037c;
        public static int tl_textsize = 0x7f04037d;
        public static int tl_underline_color = 0x7f04037e;
        public static int tl_underline_gravity = 0x7f04037f;
        public static int tl_underline_height = 0x7f040380;
        public static int tr_autoLoadMore = 0x7f04038a;
        public static int tr_bottomView = 0x7f04038b;
        public static int tr_bottom_height = 0x7f04038c;
        public static int tr_enable_keepIView = 0x7f04038d;
        public static int tr_enable_loadmore = 0x7f04038e;
        public static int tr_enable_overscroll = 0x7f04038f;
        public static int tr_enable_refresh = 0x7f040390;
        public static int tr_floatRefresh = 0x7f040391;
        public static int tr_head_height = 0x7f040392;
        public static int tr_headerView = 0x7f040393;
        public static int tr_max_bottom_height = 0x7f040394;
        public static int tr_max_head_height = 0x7f040395;
        public static int tr_overscroll_bottom_show = 0x7f040396;
        public static int tr_overscroll_height = 0x7f040397;
        public static int tr_overscroll_top_show = 0x7f040398;
        public static int tr_pureScrollMode_on = 0x7f040399;
        public static int tr_showLoadingWhenOverScroll = 0x7f04039a;
        public static int tr_showRefreshingWhenOverScroll = 0x7f04039b;
        public static int yx_arrowCenter = 0x7f0403d5;
        public static int yx_arrowHeight = 0x7f0403d6;
        public static int yx_arrowLocation = 0x7f0403d7;
        public static int yx_arrowPosition = 0x7f0403d8;
        public static int yx_arrowWidth = 0x7f0403d9;
        public static int yx_riv_border_color = 0x7f0403da;
        public static int yx_riv_border_width = 0x7f0403db;
        public static int yx_riv_corner_radius = 0x7f0403dc;
        public static int yx_riv_corner_radius_bottom_left = 0x7f0403dd;
        public static int yx_riv_corner_radius_bottom_right = 0x7f0403de;
        public static int yx_riv_corner_radius_top_left = 0x7f0403df;
        public static int yx_riv_corner_radius_top_right = 0x7f0403e0;
        public static int yx_riv_mutate_background = 0x7f0403e1;
        public static int yx_riv_shape = 0x7f0403e2;
        public static int yx_riv_tile_mode = 0x7f0403e3;
        public static int yx_riv_tile_mode_x = 0x7f0403e4;
        public static int yx_riv_tile_mode_y = 0x7f0403e5;
    }


    public static final class color {
        private color() {}

        public static int black_06 = 0x7f060000;
        public static int color_D7C7FF = 0x7f060001;
        public static int color_F1EBFF = 0x7f060002;
        public static int color_F2BD56_0A = 0x7f060003;
        public static int color_FF0000 = 0x7f060004;
        public static int gift_bag_banner_normal_color = 0x7f060005;
        public static int gift_bag_banner_selected_color = 0x7f060006;
        public static int j_bg_color = 0x7f060007;
        public static int j_line = 0x7f060008;
        public static int j_user_ideal = 0x7f060009;
        public static int white = 0x7f06000a;
    }

    public static final class dimen {
        public static int dp_1=0x7f0701fa;

        private dimen() {}

        public static int dp_3_5=0x7f07019e;
        public static int dp_4=0x7f07019f;
        public static int dp_4_5=0x7f0701b0;
        public static int dp_5=0x7f0701b1;
        public static int dp_6=0x7f0701be;
        public static int dp_7=0x7f0701cb;
        public static int dp_8=0x7f0701d7;
        public static int dp_9=0x7f0701e2;
        public static int dp_34=0x7f070180;
        public static int dp_35=0x7f07018b;
        public static int dp_36=0x7f070196;
        public static int dp_37=0x7f070199;
        public static int dp_38=0x7f07019b;
        public static int dp_39=0x7f07019d;
        public static int dp_40=0x7f0701a0;
        public static int dp_41=0x7f0701a2;
        public static int dp_42=0x7f0701a4;
        public static int dp_43=0x7f0701a6;
        public static int dp_44=0x7f0701a7;
        public static int dp_45=0x7f0701a9;
        public static int dp_46=0x7f0701aa;
        public static int dp_47=0x7f0701ac;
        public static int dp_48=0x7f0701ae;
        public static int dp_49=0x7f0701af;
        public static int dp_50=0x7f0701b2;
        public static int dp_51=0x7f0701b5;
        public static int dp_52=0x7f0701b6;
        public static int dp_53=0x7f0701b7;
        public static int dp_54=0x7f0701b8;
        public static int dp_55=0x7f0701b9;
        public static int dp_56=0x7f0701ba;
        public static int dp_57=0x7f0701bb;
        public static int dp_58=0x7f0701bc;
        public static int dp_59=0x7f0701bd;
        public static int dp_60=0x7f0701bf;
        public static int dp_61=0x7f0701c1;
        public static int dp_62=0x7f0701c2;
        public static int dp_63=0x7f0701c3;
        public static int dp_64=0x7f0701c4;
        public static int dp_65=0x7f0701c6;
        public static int dp_66=0x7f0701c7;
        public static int dp_67=0x7f0701c8;
        public static int dp_68=0x7f0701c9;
        public static int dp_69=0x7f0701ca;
        public static int dp_70=0x7f0701cc;
        public static int dp_71=0x7f0701cd;
        public static int dp_72=0x7f0701ce;
        public static int dp_73=0x7f0701d0;
        public static int dp_74=0x7f0701d1;
        public static int dp_75=0x7f0701d2;
        public static int dp_76=0x7f0701d3;
        public static int dp_77=0x7f0701d4;
        public static int dp_78=0x7f0701d5;
        public static int dp_79=0x7f0701d6;
        public static int dp_80=0x7f0701d8;
        public static int dp_81=0x7f0701d9;
        public static int dp_82=0x7f0701da;
        public static int dp_83=0x7f0701db;
        public static int dp_84=0x7f0701dc;
        public static int dp_85=0x7f0701dd;
        public static int dp_86=0x7f0701de;
        public static int dp_87=0x7f0701df;
        public static int dp_88=0x7f0701e0;
        public static int dp_89=0x7f0701e1;
        public static int dp_90=0x7f0701e3;
        public static int dp_91=0x7f0701e4;
        public static int dp_92=0x7f0701e5;
        public static int dp_93=0x7f0701e6;
        public static int dp_94=0x7f0701e7;
        public static int dp_95=0x7f0701e8;
        public static int dp_96=0x7f0701e9;
        public static int dp_97=0x7f0701ea;
        public static int dp_98=0x7f0701eb;
        public static int dp_99=0x7f0701ec;
        public static int dp_331=0x7f070177;
        public static int dp_332=0x7f070178;
        public static int dp_333=0x7f070179;
        public static int dp_334=0x7f07017a;
        public static int dp_335=0x7f07017b;
        public static int dp_336=0x7f07017c;
        public static int dp_337=0x7f07017d;
        public static int dp_338=0x7f07017e;
        public static int dp_339=0x7f07017f;
        public static int dp_340=0x7f070181;
        public static int dp_341=0x7f070182;
        public static int dp_342=0x7f070183;
        public static int dp_343=0x7f070184;
        public static int dp_344=0x7f070185;
        public static int dp_345=0x7f070186;
        public static int dp_346=0x7f070187;
        public static int dp_347=0x7f070188;
        public static int dp_348=0x7f070189;
        public static int dp_349=0x7f07018a;
        public static int dp_350=0x7f07018c;
        public static int dp_351=0x7f07018d;
        public static int dp_352=0x7f07018e;
        public static int dp_353=0x7f07018f;
        public static int dp_354=0x7f070190;
        public static int dp_355=0x7f070191;
        public static int dp_356=0x7f070192;
        public static int dp_357=0x7f070193;
        public static int dp_358=0x7f070194;
        public static int dp_359=0x7f070195;
        public static int dp_360=0x7f070197;
        public static int dp_365=0x7f070198;
        public static int dp_370=0x7f07019a;
        public static int dp_380=0x7f07019c;
        public static int dp_400=0x7f0701a1;
        public static int dp_410=0x7f0701a3;
        public static int dp_422=0x7f0701a5;
        public static int dp_440=0x7f0701a8;
        public static int dp_460=0x7f0701ab;
        public static int dp_472=0x7f0701ad;
        public static int dp_500=0x7f0701b3;
        public static int dp_508=0x7f0701b4;
        public static int dp_600=0x7f0701c0;
        public static int dp_640=0x7f0701c5;
        public static int dp_720=0x7f0701cf;
        public static int dp_m_2=0x7f0701f0;
        public static int dp_m_12=0x7f0701ef;
        public static int dp_m_30=0x7f0701f2;
        public static int dp_m_1=0x7f0701ed;
        public static int dp_m_5=0x7f0701f3;
        public static int dp_m_8=0x7f0701f5;
        public static int dp_m_10=0x7f0701ee;
        public static int dp_m_20=0x7f0701f1;
        public static int dp_m_60=0x7f0701f4;

        public static int f_base_dp_0_1=0x7f07021e;
        public static int f_base_dp_0_5=0x7f07021f;
        public static int f_base_dp_1_5=0x7f07022d;
        public static int f_base_dp_2_5=0x7f070239;
        public static int f_base_dp_3_5=0x7f070245;
        public static int f_base_dp_4_5=0x7f070251;
        public static int f_base_dp_0=0x7f07021d;
        public static int f_base_dp_1=0x7f070220;
        public static int f_base_dp_2=0x7f07022e;
        public static int f_base_dp_3=0x7f07023a;
        public static int f_base_dp_4=0x7f070246;
        public static int f_base_dp_5=0x7f070252;
        public static int f_base_dp_6=0x7f07025d;
        public static int f_base_dp_7=0x7f070263;
        public static int f_base_dp_8=0x7f070264;
        public static int f_base_dp_9=0x7f070266;
        public static int f_base_dp_10=0x7f070221;
        public static int f_base_dp_11=0x7f070222;
        public static int f_base_dp_12=0x7f070223;
        public static int f_base_dp_13=0x7f070225;
        public static int f_base_dp_14=0x7f070226;
        public static int f_base_dp_15=0x7f070227;
        public static int f_base_dp_16=0x7f070228;
        public static int f_base_dp_17=0x7f07022a;
        public static int f_base_dp_18=0x7f07022b;
        public static int f_base_dp_19=0x7f07022c;
        public static int f_base_dp_20=0x7f07022f;
        public static int f_base_dp_21=0x7f070230;
        public static int f_base_dp_22=0x7f070231;
        public static int f_base_dp_23=0x7f070232;
        public static int f_base_dp_24=0x7f070233;
        public static int f_base_dp_25=0x7f070234;
        public static int f_base_dp_26=0x7f070235;
        public static int f_base_dp_27=0x7f070236;
        public static int f_base_dp_28=0x7f070237;
        public static int f_base_dp_29=0x7f070238;
        public static int f_base_dp_30=0x7f07023b;
        public static int f_base_dp_31=0x7f07023c;
        public static int f_base_dp_32=0x7f07023d;
        public static int f_base_dp_33=0x7f07023e;
        public static int f_base_dp_34=0x7f07023f;
        public static int f_base_dp_35=0x7f070240;
        public static int f_base_dp_36=0x7f070241;
        public static int f_base_dp_37=0x7f070242;
        public static int f_base_dp_38=0x7f070243;
        public static int f_base_dp_39=0x7f070244;
        public static int f_base_dp_40=0x7f070247;
        public static int f_base_dp_41=0x7f070248;
        public static int f_base_dp_42=0x7f070249;
        public static int f_base_dp_43=0x7f07024a;
        public static int f_base_dp_44=0x7f07024b;
        public static int f_base_dp_45=0x7f07024c;
        public static int f_base_dp_46=0x7f07024d;
        public static int f_base_dp_47=0x7f07024e;
        public static int f_base_dp_48=0x7f07024f;
        public static int f_base_dp_49=0x7f070250;
        public static int f_base_dp_50=0x7f070253;
        public static int f_base_dp_51=0x7f070254;
        public static int f_base_dp_52=0x7f070255;
        public static int f_base_dp_53=0x7f070256;
        public static int f_base_dp_54=0x7f070257;
        public static int f_base_dp_55=0x7f070258;
        public static int f_base_dp_56=0x7f070259;
        public static int f_base_dp_57=0x7f07025a;
        public static int f_base_dp_58=0x7f07025b;
        public static int f_base_dp_59=0x7f07025c;
        public static int f_base_dp_60=0x7f07025e;
        public static int f_base_dp_61=0x7f07025f;
        public static int f_base_dp_62=0x7f070260;
        public static int f_base_dp_63=0x7f070261;
        public static int f_base_dp_64=0x7f070262;
        public static int f_base_dp_m_1=0x7f070269;
        public static int f_base_dp_m_2=0x7f07026c;
        public static int f_base_dp_m_5=0x7f07026f;
        public static int f_base_dp_m_8=0x7f070271;
        public static int f_base_dp_m_10=0x7f07026a;
        public static int f_base_dp_m_12=0x7f07026b;
        public static int f_base_dp_m_20=0x7f07026d;
        public static int f_base_dp_m_30=0x7f07026e;
        public static int f_base_dp_m_60=0x7f070270;
        public static int f_base_dp_160=0x7f070229;
        public static int f_base_dp_120=0x7f070224;
        public static int f_base_dp_94=0x7f070268;
        public static int f_base_dp_90=0x7f070267;
        public static int f_base_dp_84=0x7f070265;
        public static int f_base_sp_6=0x7f07028b;
        public static int f_base_sp_7=0x7f07028c;
        public static int f_base_sp_8=0x7f07028d;
        public static int f_base_sp_9=0x7f07028e;
        public static int f_base_sp_10=0x7f070272;
        public static int f_base_sp_11=0x7f070273;
        public static int f_base_sp_12=0x7f070274;
        public static int f_base_sp_13=0x7f070275;
        public static int f_base_sp_14=0x7f070276;
        public static int f_base_sp_15=0x7f070277;
        public static int f_base_sp_16=0x7f070278;
        public static int f_base_sp_17=0x7f070279;
        public static int f_base_sp_18=0x7f07027a;
        public static int f_base_sp_19=0x7f07027b;
        public static int f_base_sp_20=0x7f07027c;
        public static int f_base_sp_21=0x7f07027d;
        public static int f_base_sp_22=0x7f07027e;
        public static int f_base_sp_23=0x7f07027f;
        public static int f_base_sp_24=0x7f070280;
        public static int f_base_sp_25=0x7f070281;
        public static int f_base_sp_28=0x7f070282;
        public static int f_base_sp_30=0x7f070283;
        public static int f_base_sp_32=0x7f070284;
        public static int f_base_sp_34=0x7f070285;
        public static int f_base_sp_36=0x7f070286;
        public static int f_base_sp_38=0x7f070287;
        public static int f_base_sp_40=0x7f070288;
        public static int f_base_sp_42=0x7f070289;
        public static int f_base_sp_48=0x7f07028a;
        public static int sp_12=0x7f0702b4;
        public static int sp_32=0x7f0702c4;
        public static int sp_30=0x7f0702c3;
        public static int sp_6=0x7f0702cb;
        public static int sp_7=0x7f0702cc;
        public static int sp_8=0x7f0702cd;
        public static int sp_9=0x7f0702ce;
        public static int sp_10=0x7f0702b2;
        public static int sp_11=0x7f0702b3;
        public static int sp_13=0x7f0702b5;
        public static int sp_14=0x7f0702b6;
        public static int sp_15=0x7f0702b7;
        public static int sp_24=0x7f0702c0;
        public static int sp_20=0x7f0702bc;
        public static int sp_16=0x7f0702b8;
        public static int sp_17=0x7f0702b9;
        public static int sp_18=0x7f0702ba;
        public static int sp_22=0x7f0702be;
        public static int sp_23=0x7f0702bf;
        public static int sp_21=0x7f0702bd;
        public static int sp_19=0x7f0702bb;
        public static int sp_25=0x7f0702c1;
        public static int sp_28=0x7f0702c2;
        public static int sp_34=0x7f0702c5;
        public static int sp_36=0x7f0702c6;
        public static int sp_48=0x7f0702ca;
        public static int sp_40=0x7f0702c8;
        public static int sp_38=0x7f0702c7;
        public static int sp_42=0x7f0702c9;
        public static int emoji_grid_view_column_width=0x7f0701f6;
        public static int emoji_grid_view_spacing=0x7f0701f7;
        public static int emoji_search_max_height=0x7f0701f8;
        public static int emoji_search_spacing=0x7f0701f9;
        public static int floating_view_size=0x7f070292;
        public static int gift_bag_banner_indicator_space=0x7f070293;
        public static int gift_bag_banner_margins=0x7f070294;
        public static int gift_bag_banner_normal_width=0x7f070295;
        public static int gift_bag_banner_selected_width=0x7f070296;
        public static int jz_start_button_w_h_fullscreen=0x7f0702a1;
        public static int jz_start_button_w_h_normal=0x7f0702a2;
        public static int tw__login_btn_drawable_padding=0x7f0702db;
        public static int tw__login_btn_height=0x7f0702dc;
        public static int tw__login_btn_left_padding=0x7f0702dd;
        public static int tw__login_btn_radius=0x7f0702de;
        public static int tw__login_btn_right_padding=0x7f0702df;
        public static int tw__login_btn_text_size=0x7f0702e0;
    }


    public static final class drawable {
        private drawable() {}

        public static int album_camera_icon = 0x7f080000;
        public static int btn_float_s_left_hg_gift_v = 0x7f080001;
        public static int btn_float_s_left_hg_gift_vip_v = 0x7f080002;
        public static int btn_float_s_left_hg_v = 0x7f080003;
        public static int btn_float_s_left_nor_gift_vip_v = 0x7f080004;
        public static int btn_float_s_right_hg_gift_vip_v = 0x7f080005;
        public static int btn_float_s_right_nor_gift_vip_v = 0x7f080006;
        public static int btn_float_s_right_nor_vip_v = 0x7f080007;
        public static int main_account_band_setting_fun_list_center = 0x7f080008;
        public static int main_account_band_setting_fun_list_end = 0x7f080009;
        public static int main_account_band_setting_fun_list_first = 0x7f08000a;
        public static int main_gift_floating_charge = 0x7f08000b;
        public static int main_gift_floating_gift_bag = 0x7f08000c;
        public static int main_gift_floating_profile = 0x7f08000d;
        public static int main_gift_floating_service = 0x7f08000e;
        public static int main_gift_floating_square = 0x7f08000f;
        public static int main_google_icon = 0x7f080010;
    }

    public static final class id {
        public static int image=0x7f0a0008;
        public static int BLOCK = 0x7f0a0001;
        public static int BOTH = 0x7f0a0002;
        public static int BOTTOM = 0x7f0a0003;
        public static int BaseQuickAdapter_databinding_support = 0x7f0a0004;
        public static int BaseQuickAdapter_dragging_support = 0x7f0a0005;
        public static int BaseQuickAdapter_swiping_support = 0x7f0a0006;
        public static int BaseQuickAdapter_viewholder_support = 0x7f0a0007;
        public static int HttpRequestFrameLoading = 0x7f0a000c;
        public static int LEFT = 0x7f0a000d;
        public static int NONE = 0x7f0a0010;
        public static int NORMAL = 0x7f0a0011;
        public static int RIGHT = 0x7f0a0013;
        public static int SELECT = 0x7f0a0014;
        public static int TOP = 0x7f0a001b;
        public static int TRIANGLE = 0x7f0a001c;
        public static int _ll_temp = 0x7f0a001e;
        public static int above = 0x7f0a001f;
        public static int account = 0x7f0a0042;
        public static int accountTypeList = 0x7f0a0043;
        public static int account_setting_input_account_new = 0x7f0a0044;
        public static int account_setting_pass_word = 0x7f0a0045;
        public static int add_num = 0x7f0a005e;
        public static int adjust_height = 0x7f0a005f;
        public static int adjust_width = 0x7f0a0060;
        public static int albumChecked = 0x7f0a0061;
        public static int albumFolderAvatar = 0x7f0a0062;
        public static int albumFolderLayout = 0x7f0a0063;
        public static int albumFolderMask = 0x7f0a0064;
        public static int albumFolderMaskView = 0x7f0a0065;
        public static int albumFolderName = 0x7f0a0066;
        public static int albumFolderPopupMenuViews = 0x7f0a0067;
        public static int albumFolderSelector = 0x7f0a0068;
        public static int attachPopupContainer = 0x7f0a0074;
        public static int auto = 0x7f0a0075;
        public static int back = 0x7f0a0079;
        public static int back_tiny = 0x7f0a007a;
        public static int banner_data_key = 0x7f0a007b;
        public static int banner_pos_key = 0x7f0a007c;
        public static int battery_level = 0x7f0a0080;
        public static int battery_time_layout = 0x7f0a0081;
        public static int below = 0x7f0a0084;
        public static int bg_cover = 0x7f0a0086;
        public static int bottom = 0x7f0a0088;
        public static int bottomLeftToTopRight = 0x7f0a0089;
        public static int bottomPopupContainer = 0x7f0a008a;
        public static int bottomRightToTopLeft = 0x7f0a008b;
        public static int bottomToTop = 0x7f0a008c;
        public static int bottom_center = 0x7f0a008d;
        public static int bottom_progress = 0x7f0a008e;
        public static int bottom_right = 0x7f0a008f;
        public static int bottom_seek_progress = 0x7f0a0090;
        public static int box_count = 0x7f0a0095;
        public static int brightness_progressbar = 0x7f0a0096;
        public static int browser_actions_header_text = 0x7f0a0097;
        public static int browser_actions_menu_item_icon = 0x7f0a0098;
        public static int browser_actions_menu_item_text = 0x7f0a0099;
        public static int browser_actions_menu_items = 0x7f0a009a;
        public static int browser_actions_menu_view = 0x7f0a009b;
        public static int btn_agree = 0x7f0a009c;
        public static int btn_login = 0x7f0a009d;
        public static int btn_nu_agree = 0x7f0a009e;
        public static int btn_retry = 0x7f0a009f;
        public static int btn_tip = 0x7f0a00a0;
        public static int bubble = 0x7f0a00a1;
        public static int bubbleContainer = 0x7f0a00a2;
        public static int button = 0x7f0a00a3;
        public static int cancel_button = 0x7f0a00a8;
        public static int center = 0x7f0a00aa;
        public static int centerBottom = 0x7f0a00ab;
        public static int centerBottomCrop = 0x7f0a00ac;
        public static int centerCrop = 0x7f0a00ad;
        public static int centerInside = 0x7f0a00ae;
        public static int centerPopupContainer = 0x7f0a00af;
        public static int centerTop = 0x7f0a00b0;
        public static int centerTopCrop = 0x7f0a00b1;
        public static int check_view = 0x7f0a00b7;
        public static int checkbox = 0x7f0a00b8;
        public static int circle = 0x7f0a00bb;
        public static int clamp = 0x7f0a00bc;
        public static int clarity = 0x7f0a00bd;
        public static int coil_request_manager = 0x7f0a00c2;
        public static int com_facebook_device_auth_instructions = 0x7f0a00c4;
        public static int com_facebook_fragment_container = 0x7f0a00c5;
        public static int com_facebook_login_fragment_progress_bar = 0x7f0a00c6;
        public static int com_facebook_smart_instructions_0 = 0x7f0a00c7;
        public static int com_facebook_smart_instructions_or = 0x7f0a00c8;
        public static int confirmation_code = 0x7f0a00c9;
        public static int contact_sever = 0x7f0a00cb;
        public static int container = 0x7f0a00cc;
        public static int content_frame = 0x7f0a00cf;
        public static int content_view = 0x7f0a00d0;
        public static int current = 0x7f0a00d5;
        public static int dark = 0x7f0a00d9;
        public static int dateTv = 0x7f0a00da;
        public static int descriptionTv = 0x7f0a00e1;
        public static int dis_num = 0x7f0a00e5;
        public static int draweeView = 0x7f0a00f2;
        public static int drawerContentContainer = 0x7f0a00f3;
        public static int drawerLayout = 0x7f0a00f4;
        public static int duration_image_tip = 0x7f0a00f5;
        public static int duration_progressbar = 0x7f0a00f6;
        public static int editText = 0x7f0a00fb;
        public static int editorImg = 0x7f0a00fd;
        public static int emj_icon = 0x7f0a00fe;
        public static int emojiPopupWindowSkinPopupContainer = 0x7f0a00ff;
        public static int emojiView = 0x7f0a0100;
        public static int emojiViewDivider = 0x7f0a0101;
        public static int emojiViewFrame = 0x7f0a0102;
        public static int emojiViewPager = 0x7f0a0103;
        public static int emojiViewTab = 0x7f0a0104;
        public static int emptyLayout = 0x7f0a0105;
        public static int empty_image = 0x7f0a0106;
        public static int empty_text = 0x7f0a0107;
        public static int end = 0x7f0a0108;
        public static int endInside = 0x7f0a0109;
        public static int error_image = 0x7f0a010b;
        public static int error_text = 0x7f0a010c;
        public static int et_input = 0x7f0a010d;
        public static int ex_header = 0x7f0a010e;
        public static int exit = 0x7f0a010f;
        public static int fast = 0x7f0a0141;
        public static int fastest = 0x7f0a0142;
        public static int fitCenter = 0x7f0a0147;
        public static int fitEnd = 0x7f0a0148;
        public static int fitStart = 0x7f0a0149;
        public static int fitXY = 0x7f0a014a;
        public static int fl_context = 0x7f0a014d;
        public static int footer = 0x7f0a014f;
        public static int fullPopupContainer = 0x7f0a0153;
        public static int fullscreen = 0x7f0a0154;
        public static int funList = 0x7f0a0155;
        public static int gift_bag_charge_copy = 0x7f0a0158;
        public static int header = 0x7f0a015f;
        public static int headerRoot = 0x7f0a0160;
        public static int hierarchy = 0x7f0a0161;
        public static int history_hand_over = 0x7f0a0162;
        public static int horizontal = 0x7f0a0166;
        public static int icon_only = 0x7f0a016a;
        public static int img7 = 0x7f0a0174;
        public static int img_v1 = 0x7f0a0175;
        public static int immersion_navigation_bar_view = 0x7f0a0177;
        public static int inline = 0x7f0a017a;
        public static int isexpand = 0x7f0a017c;
        public static int issue_title = 0x7f0a017d;
        public static int iv_arrow = 0x7f0a0184;
        public static int iv_close = 0x7f0a0185;
        public static int iv_flag_tv = 0x7f0a0186;
        public static int iv_image = 0x7f0a0187;
        public static int iv_loading = 0x7f0a0188;
        public static int iv_pro = 0x7f0a0189;
        public static int iv_tab_icon = 0x7f0a018a;
        public static int keep = 0x7f0a018d;
        public static int layout = 0x7f0a018e;
        public static int layout_back = 0x7f0a0190;
        public static int layout_bottom = 0x7f0a0191;
        public static int layout_root = 0x7f0a0192;
        public static int layout_top = 0x7f0a0195;
        public static int left = 0x7f0a0196;
        public static int leftBottom = 0x7f0a0197;
        public static int leftBottomCrop = 0x7f0a0198;
        public static int leftCenter = 0x7f0a0199;
        public static int leftCenterCrop = 0x7f0a019a;
        public static int leftToRight = 0x7f0a019b;
        public static int leftTop = 0x7f0a019c;
        public static int leftTopCrop = 0x7f0a019d;
        public static int left_center = 0x7f0a019e;
        public static int light = 0x7f0a01a0;
        public static int line = 0x7f0a01a1;
        public static int linear = 0x7f0a01a4;
        public static int listMsg = 0x7f0a01a6;
        public static int ll_forget = 0x7f0a01a8;
        public static int ll_register = 0x7f0a01a9;
        public static int ll_tap = 0x7f0a01aa;
        public static int loadProgress = 0x7f0a01ab;
        public static int load_more_load_complete_view = 0x7f0a01ac;
        public static int load_more_load_end_view = 0x7f0a01ad;
        public static int load_more_load_fail_view = 0x7f0a01ae;
        public static int load_more_loading_view = 0x7f0a01af;
        public static int loading = 0x7f0a01b0;
        public static int loading_progress = 0x7f0a01b1;
        public static int loading_text = 0x7f0a01b2;
        public static int loadview = 0x7f0a01b3;
        public static int mAccountLayout = 0x7f0a01b4;
        public static int mAccountPri = 0x7f0a01b5;
        public static int mAccountSwitch = 0x7f0a01b6;
        public static int mAccountTv = 0x7f0a01b7;
        public static int mAnchor = 0x7f0a01b8;
        public static int mAvatar = 0x7f0a01b9;
        public static int mBag = 0x7f0a01ba;
        public static int mBanner = 0x7f0a01bb;
        public static int mBgImageView = 0x7f0a01bc;
        public static int mBgViewImg = 0x7f0a01bd;
        public static int mBottomBar = 0x7f0a01be;
        public static int mCameraCover = 0x7f0a01bf;
        public static int mChargeFootContainer = 0x7f0a01c0;
        public static int mCheckBox = 0x7f0a01c1;
        public static int mCheckItemTextView = 0x7f0a01c2;
        public static int mClear = 0x7f0a01c3;
        public static int mClose = 0x7f0a01c4;
        public static int mCloseBackIcon = 0x7f0a01c5;
        public static int mCommonTabLayout = 0x7f0a01c6;
        public static int mContainer = 0x7f0a01c7;
        public static int mContent = 0x7f0a01c8;
        public static int mContentFra = 0x7f0a01c9;
        public static int mContentP = 0x7f0a01ca;
        public static int mCopy = 0x7f0a01cb;
        public static int mCountryCode = 0x7f0a01cc;
        public static int mCusLay = 0x7f0a01cd;
        public static int mCusTv = 0x7f0a01ce;
        public static int mDate = 0x7f0a01cf;
        public static int mDelete = 0x7f0a01d0;
        public static int mDes = 0x7f0a01d1;
        public static int mDesTv = 0x7f0a01d2;
        public static int mDropIcon = 0x7f0a01d3;
        public static int mEmj = 0x7f0a01d4;
        public static int mFirstLayout = 0x7f0a01d5;
        public static int mFragmentContent = 0x7f0a01d6;
        public static int mFrame = 0x7f0a01d7;
        public static int mFrameEmpty = 0x7f0a01d8;
        public static int mFrameError = 0x7f0a01d9;
        public static int mGiftBagBroadHorn = 0x7f0a01da;
        public static int mGiftBagVideoPlayer = 0x7f0a01db;
        public static int mHandOver = 0x7f0a01dc;
        public static int mIcon = 0x7f0a01dd;
        public static int mIconText = 0x7f0a01de;
        public static int mImag = 0x7f0a01df;
        public static int mImage = 0x7f0a01e0;
        public static int mImageLs = 0x7f0a01e1;
        public static int mImg = 0x7f0a01e2;
        public static int mInfoUserAccount = 0x7f0a01e3;
        public static int mInfoUserName = 0x7f0a01e4;
        public static int mInfoWage = 0x7f0a01e5;
        public static int mInput = 0x7f0a01e6;
        public static int mInputEd = 0x7f0a01e7;
        public static int mInputMobileFrame = 0x7f0a01e8;
        public static int mIssuePicAre = 0x7f0a01e9;
        public static int mItemPanel = 0x7f0a01ea;
        public static int mLeText = 0x7f0a01eb;
        public static int mLeftIcon = 0x7f0a01ec;
        public static int mLetterText = 0x7f0a01ed;
        public static int mLine = 0x7f0a01ee;
        public static int mList = 0x7f0a01ef;
        public static int mListView = 0x7f0a01f0;
        public static int mLoading = 0x7f0a01f1;
        public static int mLoadingIcon = 0x7f0a01f2;
        public static int mLoadingLayout = 0x7f0a01f3;
        public static int mMenus = 0x7f0a01f4;
        public static int mMenusFrame = 0x7f0a01f5;
        public static int mMobileLayout = 0x7f0a01f6;
        public static int mNavBack = 0x7f0a01f7;
        public static int mNotify = 0x7f0a01f8;
        public static int mNotifyFrame = 0x7f0a01f9;
        public static int mOnLineLoading = 0x7f0a01fa;
        public static int mPanel = 0x7f0a01fb;
        public static int mPanelView = 0x7f0a01fc;
        public static int mPayDialog = 0x7f0a01fd;
        public static int mPayingContainer = 0x7f0a01fe;
        public static int mPayingZone = 0x7f0a01ff;
        public static int mPhotoView = 0x7f0a0200;
        public static int mPic = 0x7f0a0201;
        public static int mPopContainer = 0x7f0a0202;
        public static int mPopTv = 0x7f0a0203;
        public static int mPreViewCheckStatus = 0x7f0a0204;
        public static int mPreViewTextView = 0x7f0a0205;
        public static int mProfileBag = 0x7f0a0206;
        public static int mProgressBar = 0x7f0a0207;
        public static int mReadIcon = 0x7f0a0208;
        public static int mReadingStatus = 0x7f0a0209;
        public static int mRecyclerView = 0x7f0a020a;
        public static int mRootContainer = 0x7f0a020b;
        public static int mRootContainerFrame = 0x7f0a020c;
        public static int mRootGiftContainer = 0x7f0a020d;
        public static int mRootLoading = 0x7f0a020e;
        public static int mSearchTv = 0x7f0a020f;
        public static int mServiceName = 0x7f0a0210;
        public static int mSizeTv = 0x7f0a0211;
        public static int mStateLayout = 0x7f0a0212;
        public static int mSureTv = 0x7f0a0213;
        public static int mSwipeRefreshLayout = 0x7f0a0214;
        public static int mTabLay = 0x7f0a0215;
        public static int mTable = 0x7f0a0216;
        public static int mTextView = 0x7f0a0217;
        public static int mTime = 0x7f0a0218;
        public static int mTipTv = 0x7f0a0219;
        public static int mTitle = 0x7f0a021a;
        public static int mTitleEx = 0x7f0a021b;
        public static int mTitleTv = 0x7f0a021c;
        public static int mTitleTxt = 0x7f0a021d;
        public static int mToolbar = 0x7f0a021e;
        public static int mTxt = 0x7f0a021f;
        public static int mUpLoad = 0x7f0a0220;
        public static int mUploadLay = 0x7f0a0221;
        public static int mUserAvatar = 0x7f0a0222;
        public static int mUserList = 0x7f0a0223;
        public static int mValueTv = 0x7f0a0224;
        public static int mVideo = 0x7f0a0225;
        public static int mVideoCover = 0x7f0a0226;
        public static int mVideoFrame = 0x7f0a0227;
        public static int mViewSwitcher = 0x7f0a0228;
        public static int mWaitingTxt = 0x7f0a0229;
        public static int mXGridLayout = 0x7f0a022a;
        public static int mZone = 0x7f0a022b;
        public static int m_gb_dia_copy = 0x7f0a022c;
        public static int m_notice_btn = 0x7f0a022d;
        public static int m_notice_tv = 0x7f0a022e;
        public static int mainLayout = 0x7f0a022f;
        public static int main_apply_date = 0x7f0a0230;
        public static int main_apply_order = 0x7f0a0231;
        public static int main_chat_frame = 0x7f0a0232;
        public static int main_chat_over = 0x7f0a0233;
        public static int main_close_text = 0x7f0a0234;
        public static int main_extra = 0x7f0a0235;
        public static int main_extraFra = 0x7f0a0236;
        public static int main_helpful = 0x7f0a0237;
        public static int main_money = 0x7f0a0238;
        public static int main_no_apply = 0x7f0a0239;
        public static int main_no_helpful = 0x7f0a023a;
        public static int main_open_text = 0x7f0a023b;
        public static int main_order_num = 0x7f0a023c;
        public static int main_order_status = 0x7f0a023d;
        public static int main_sw_mobile_reg_rb = 0x7f0a023e;
        public static int main_to_account_money = 0x7f0a023f;
        public static int main_zone = 0x7f0a0241;
        public static int messenger_send_button = 0x7f0a0248;
        public static int mirror = 0x7f0a024a;
        public static int mobileTv = 0x7f0a024b;
        public static int money = 0x7f0a024c;
        public static int my_send_issue_pic = 0x7f0a024f;
        public static int none = 0x7f0a0254;
        public static int num_lay = 0x7f0a025a;
        public static int num_text = 0x7f0a025b;
        public static int onDismiss = 0x7f0a025e;
        public static int on_fill = 0x7f0a0260;
        public static int only_capture_all = 0x7f0a0262;
        public static int only_capture_img = 0x7f0a0263;
        public static int only_capture_video = 0x7f0a0264;
        public static int open_graph = 0x7f0a0265;
        public static int orderNumTv = 0x7f0a0266;
        public static int out_line = 0x7f0a0267;
        public static int oval = 0x7f0a0268;
        public static int page = 0x7f0a026b;
        public static int pager = 0x7f0a026c;
        public static int panel_container = 0x7f0a026d;
        public static int panel_emotion = 0x7f0a026e;
        public static int panel_switch_layout = 0x7f0a026f;
        public static int password_setting_account = 0x7f0a0274;
        public static int password_setting_confirm_pw = 0x7f0a0275;
        public static int password_setting_confirm_pw_frame = 0x7f0a0276;
        public static int password_setting_new_pw = 0x7f0a0277;
        public static int password_setting_new_pw_frame = 0x7f0a0278;
        public static int password_setting_primary_pw = 0x7f0a0279;
        public static int password_setting_primary_pw_frame = 0x7f0a027a;
        public static int photoViewContainer = 0x7f0a027e;
        public static int placeholderView = 0x7f0a027f;
        public static int positionPopupContainer = 0x7f0a0281;
        public static int poster = 0x7f0a0283;
        public static int preViewImg = 0x7f0a0284;
        public static int progress_bar = 0x7f0a0286;
        public static int questionList = 0x7f0a0289;
        public static int radial = 0x7f0a028a;
        public static int read_over = 0x7f0a028d;
        public static int receiving = 0x7f0a028e;
        public static int rectangle = 0x7f0a028f;
        public static int recyclerView = 0x7f0a0291;
        public static int refreshLayout = 0x7f0a0292;
        public static int remark = 0x7f0a0293;
        public static int repeat = 0x7f0a0294;
        public static int replay_text = 0x7f0a0295;
        public static int retry_btn = 0x7f0a0296;
        public static int retry_button = 0x7f0a0297;
        public static int retry_layout = 0x7f0a0298;
        public static int right = 0x7f0a029a;
        public static int rightBottom = 0x7f0a029b;
        public static int rightBottomCrop = 0x7f0a029c;
        public static int rightCenter = 0x7f0a029d;
        public static int rightCenterCrop = 0x7f0a029e;
        public static int rightToLeft = 0x7f0a029f;
        public static int rightTop = 0x7f0a02a0;
        public static int rightTopCrop = 0x7f0a02a1;
        public static int right_center = 0x7f0a02a2;
        public static int ring = 0x7f0a02a5;
        public static int ripple = 0x7f0a02a6;
        public static int rl_other_login = 0x7f0a02a7;
        public static int root = 0x7f0a02a8;
        public static int round1 = 0x7f0a02aa;
        public static int round2 = 0x7f0a02ab;
        public static int rtv_msg_tip = 0x7f0a02ac;
        public static int rv_country = 0x7f0a02ad;
        public static int selectedCover = 0x7f0a02c1;
        public static int selected_List = 0x7f0a02c2;
        public static int sendMsg = 0x7f0a02c3;
        public static int seven_pay_WebViewFrame = 0x7f0a02c4;
        public static int seven_pay_webview_back = 0x7f0a02c5;
        public static int seven_pay_webview_icon = 0x7f0a02c6;
        public static int seven_pay_webview_sw = 0x7f0a02c7;
        public static int seven_pay_webview_title = 0x7f0a02c8;
        public static int shortCodes = 0x7f0a02cb;
        public static int slow = 0x7f0a02d2;
        public static int slowest = 0x7f0a02d3;
        public static int standard = 0x7f0a02e7;
        public static int start = 0x7f0a02e8;
        public static int startInside = 0x7f0a02ea;
        public static int start_layout = 0x7f0a02ec;
        public static int stateName = 0x7f0a02ed;
        public static int surface_container = 0x7f0a02f8;
        public static int sw_account = 0x7f0a02fa;
        public static int sw_account_signIn = 0x7f0a02fb;
        public static int sw_auth_code = 0x7f0a02fc;
        public static int sw_auth_code_btn = 0x7f0a02fd;
        public static int sw_back = 0x7f0a02fe;
        public static int sw_confirm_pass = 0x7f0a02ff;
        public static int sw_copy_txt = 0x7f0a0300;
        public static int sw_end_up_service = 0x7f0a0301;
        public static int sw_f_iv = 0x7f0a0302;
        public static int sw_facebook = 0x7f0a0303;
        public static int sw_gb_dia_copy = 0x7f0a0304;
        public static int sw_gb_dia_info = 0x7f0a0305;
        public static int sw_gb_dia_methods = 0x7f0a0306;
        public static int sw_gb_item_get = 0x7f0a0307;
        public static int sw_gb_item_get_text = 0x7f0a0308;
        public static int sw_gb_item_icon = 0x7f0a0309;
        public static int sw_gb_item_info = 0x7f0a030a;
        public static int sw_gb_item_title = 0x7f0a030b;
        public static int sw_google = 0x7f0a030c;
        public static int sw_line = 0x7f0a030d;
        public static int sw_login = 0x7f0a030e;
        public static int sw_login_delete = 0x7f0a030f;
        public static int sw_login_fl = 0x7f0a0310;
        public static int sw_login_oi_tv = 0x7f0a0311;
        public static int sw_mobile_banding = 0x7f0a0312;
        public static int sw_mobile_reg_clause = 0x7f0a0313;
        public static int sw_mobile_reg_code = 0x7f0a0314;
        public static int sw_mobile_reg_et = 0x7f0a0315;
        public static int sw_mobile_reg_policy = 0x7f0a0316;
        public static int sw_mobile_verify_next = 0x7f0a0317;
        public static int sw_mobile_verify_rl = 0x7f0a0318;
        public static int sw_page_back = 0x7f0a0319;
        public static int sw_pass = 0x7f0a031a;
        public static int sw_pass_frame = 0x7f0a031b;
        public static int sw_pay_btn = 0x7f0a031c;
        public static int sw_pay_check = 0x7f0a031d;
        public static int sw_pay_order = 0x7f0a031e;
        public static int sw_pay_tip = 0x7f0a031f;
        public static int sw_quickly_signIn = 0x7f0a0320;
        public static int sw_service_go_on = 0x7f0a0321;
        public static int sw_tiktok = 0x7f0a0322;
        public static int sw_twitter = 0x7f0a0323;
        public static int sw_up_load_img_v1 = 0x7f0a0324;
        public static int sw_up_load_video_v1 = 0x7f0a0325;
        public static int sw_web_view_back = 0x7f0a0326;
        public static int sw_web_view_frame = 0x7f0a0327;
        public static int sw_web_view_icon = 0x7f0a0328;
        public static int sw_web_view_sw = 0x7f0a0329;
        public static int sw_web_view_title = 0x7f0a032a;
        public static int sweep = 0x7f0a032b;
        public static int tabMode = 0x7f0a032c;
        public static int table = 0x7f0a032d;
        public static int text = 0x7f0a033b;
        public static int textMoney = 0x7f0a033d;
        public static int textView = 0x7f0a0340;
        public static int tip_group = 0x7f0a0347;
        public static int tips_pw = 0x7f0a0348;
        public static int title = 0x7f0a0349;
        public static int to_money = 0x7f0a034c;
        public static int toast_root = 0x7f0a034d;
        public static int toast_text = 0x7f0a034e;
        public static int top = 0x7f0a0352;
        public static int topLeftToBottomRight = 0x7f0a0353;
        public static int topRightToBottomLeft = 0x7f0a0355;
        public static int topToBottom = 0x7f0a0356;
        public static int top_center = 0x7f0a0357;
        public static int top_right = 0x7f0a0358;
        public static int total = 0x7f0a0359;
        public static int tv = 0x7f0a0362;
        public static int tvCountryCode = 0x7f0a0363;
        public static int tvNoDataText = 0x7f0a0364;
        public static int tv_brightness = 0x7f0a0365;
        public static int tv_cancel = 0x7f0a0366;
        public static int tv_code = 0x7f0a0367;
        public static int tv_confirm = 0x7f0a0368;
        public static int tv_content = 0x7f0a0369;
        public static int tv_current = 0x7f0a036a;
        public static int tv_duration = 0x7f0a036b;
        public static int tv_message_content = 0x7f0a036c;
        public static int tv_name = 0x7f0a036d;
        public static int tv_other_login_frame = 0x7f0a036e;
        public static int tv_pager_indicator = 0x7f0a036f;
        public static int tv_policy = 0x7f0a0370;
        public static int tv_prompt = 0x7f0a0371;
        public static int tv_save = 0x7f0a0372;
        public static int tv_server = 0x7f0a0373;
        public static int tv_tab_title = 0x7f0a0374;
        public static int tv_text = 0x7f0a0375;
        public static int tv_title = 0x7f0a0376;
        public static int tv_username = 0x7f0a0377;
        public static int tv_volume = 0x7f0a0378;
        public static int tw__spinner = 0x7f0a0379;
        public static int tw__web_view = 0x7f0a037a;
        public static int unReading = 0x7f0a037e;
        public static int unknown = 0x7f0a0381;
        public static int utvBottomIconView = 0x7f0a0384;
        public static int utvLeftIconView = 0x7f0a0385;
        public static int utvRightIconView = 0x7f0a0386;
        public static int utvTopIconView = 0x7f0a0387;
        public static int vertical = 0x7f0a0388;
        public static int video_current_time = 0x7f0a038a;
        public static int video_item = 0x7f0a038c;
        public static int video_progress = 0x7f0a038d;
        public static int video_quality_wrapper_area = 0x7f0a038e;
        public static int video_v1 = 0x7f0a038f;
        public static int video_view = 0x7f0a0390;
        public static int volume_image_tip = 0x7f0a0398;
        public static int volume_progressbar = 0x7f0a0399;
        public static int vv_divider = 0x7f0a039a;
        public static int web_container = 0x7f0a039b;
        public static int wide = 0x7f0a039e;
        public static int xpopup_divider = 0x7f0a03a9;
        public static int xpopup_divider1 = 0x7f0a03aa;
        public static int xpopup_divider2 = 0x7f0a03ab;
        public static int mSecondLayout = 0x7f0a03ac;

        private id() {}
    }

    public static final class integer {
        private integer() {}
        public static int base_waiting_time = 2131427330;
        public static int f_base_scale_final = 2131427335;
        public static int f_base_scale_final_offsets = 2131427336;
        public static int f_base_scale_in = 2131427337;
        public static int f_base_scale_out = 2131427338;
        public static int f_base_scale_out_offsets = 2131427339;
        public static int f_base_screen_height = 2131427340;
        public static int f_base_screen_width = 2131427341;
        public static int google_play_services_version = 2131427342;
        public static int scale_final = 2131427343;
        public static int scale_final_offsets = 2131427344;
        public static int scale_in = 2131427345;
        public static int scale_out = 2131427346;
        public static int scale_out_offsets = 2131427347;
        public static int screen_height = 2131427348;
        public static int screen_width = 2131427349;
    }

    public static final class layout {
        private layout() {}
        public static int _xpopup_adapter_text = 2131558400;
        public static int _xpopup_adapter_text_match = 2131558401;
        public static int _xpopup_attach_impl_list = 2131558402;
        public static int _xpopup_attach_popup_view = 2131558403;
        public static int _xpopup_bottom_impl_list = 2131558404;
        public static int _xpopup_bottom_popup_view = 2131558405;
        public static int _xpopup_bubble_attach_popup_view = 2131558406;
        public static int _xpopup_center_impl_confirm = 2131558407;
        public static int _xpopup_center_impl_list = 2131558408;
        public static int _xpopup_center_impl_loading = 2131558409;
        public static int _xpopup_center_popup_view = 2131558410;
        public static int _xpopup_divider = 2131558411;
        public static int _xpopup_drawer_popup_view = 2131558412;
        public static int _xpopup_fullscreen_popup_view = 2131558413;
        public static int _xpopup_image_viewer_popup_view = 2131558414;
        public static int _xpopup_partshadow_popup_view = 2131558415;
        public static int _xpopup_position_popup_view = 2131558416;
        public static int album_cad_video_player = 2131558445;
        public static int album_folder_fragment_item_layout = 2131558446;
        public static int album_folder_layout = 2131558447;
        public static int album_fragment_folder_panel = 2131558448;
        public static int album_fragment_item = 2131558449;
        public static int album_fragment_list_header = 2131558450;
        public static int album_fragment_preview_footer = 2131558451;
        public static int album_fragment_preview_footer_list_item = 2131558452;
        public static int album_fragment_preview_header = 2131558453;
        public static int album_fragment_preview_item = 2131558454;
        public static int album_fragment_root_footer = 2131558455;
        public static int album_fragment_root_header = 2131558456;
        public static int album_fragment_video_preview_item = 2131558457;
        public static int album_panel_layout = 2131558458;
        public static int album_video_view = 2131558459;
        public static int browser_actions_context_menu_page = 2131558460;
        public static int browser_actions_context_menu_row = 2131558461;
        public static int brvah_quick_view_load_more = 2131558462;
        public static int chanel_charge_fragment_footer_view_holder = 2131558463;
        public static int chanel_charge_fragment_money_type_albun = 2131558464;
        public static int chanel_face_book_log_in_delegate = 2131558465;
        public static int chanel_file_image_view = 2131558466;
        public static int chanel_file_video_view = 2131558467;
        public static int chanel_my_issue_send_fragment_item_album = 2131558468;
        public static int chanel_my_issue_send_view_holder = 2131558469;
        public static int chanel_seven_play_pay_web_view = 2131558470;
        public static int chanel_seven_play_pay_webview_activity = 2131558471;
        public static int chanel_seven_play_twitter_activity = 2131558472;
        public static int chanel_tiktok_call_back_activity = 2131558473;
        public static int com_facebook_activity_layout = 2131558474;
        public static int com_facebook_device_auth_dialog_fragment = 2131558475;
        public static int com_facebook_login_fragment = 2131558476;
        public static int com_facebook_smart_device_dialog_fragment = 2131558477;
        public static int emoji_adapter_item_emoji = 2131558479;
        public static int emoji_adapter_item_emoji_search = 2131558480;
        public static int emoji_dialog_search = 2131558481;
        public static int emoji_popup_search = 2131558482;
        public static int emoji_popup_window_skin = 2131558483;
        public static int emoji_view = 2131558484;
        public static int emoji_view_category = 2131558485;
        public static int f_base_bottom_bar_tab = 2131558496;
        public static int f_base_list_empty_view = 2131558497;
        public static int f_base_loader_layout = 2131558498;
        public static int f_base_loading_layout_empty = 2131558499;
        public static int f_base_loading_layout_empty_v2 = 2131558500;
        public static int f_base_loading_layout_error = 2131558501;
        public static int f_base_loading_layout_error_v2 = 2131558502;
        public static int f_base_loading_layout_loading = 2131558503;
        public static int f_base_loading_layout_loading_v2 = 2131558504;
        public static int f_base_simple_list_fragment = 2131558505;
        public static int f_base_smart_table_frame = 2131558506;
        public static int f_base_sw_bg_layout_1 = 2131558507;
        public static int f_base_sw_toast_layout = 2131558508;
        public static int jz_dialog_brightness = 2131558509;
        public static int jz_dialog_progress = 2131558510;
        public static int jz_dialog_volume = 2131558511;
        public static int jz_layout_clarity = 2131558512;
        public static int jz_layout_clarity_item = 2131558513;
        public static int jz_layout_std = 2131558514;
        public static int layout_tab = 2131558515;
        public static int layout_tab_bottom = 2131558516;
        public static int layout_tab_left = 2131558517;
        public static int layout_tab_right = 2131558518;
        public static int layout_tab_segment = 2131558519;
        public static int layout_tab_top = 2131558520;
        public static int linesdk_activity_lineauthentication = 2131558521;
        public static int main_account_band_setting_fragment = 2131558522;
        public static int main_account_band_setting_fun_list = 2131558523;
        public static int main_account_band_setting_question_list = 2131558524;
        public static int main_account_band_with_mobile_pop = 2131558525;
        public static int main_account_setting_fragment = 2131558526;
        public static int main_account_setting_pop = 2131558527;
        public static int main_account_v2_login_view_holder = 2131558528;
        public static int main_bg_layout = 2131558529;
        public static int main_charge_fragment_des_pop = 2131558530;
        public static int main_charge_fragment_footer = 2131558531;
        public static int main_charge_fragment_footer_submit = 2131558532;
        public static int main_charge_fragment_footer_submit_loading = 2131558533;
        public static int main_charge_fragment_header = 2131558534;
        public static int main_charge_fragment_list_header = 2131558535;
        public static int main_charge_fragment_list_item = 2131558536;
        public static int main_charge_fragment_money_type = 2131558537;
        public static int main_cus_money_input_pop = 2131558538;
        public static int main_dialog_country_picker = 2131558539;
        public static int main_dialog_country_picker_pop = 2131558540;
        public static int main_fast_login_view_holder = 2131558541;
        public static int main_floating_view = 2131558542;
        public static int main_forget_pass_word_v2_view_holder = 2131558543;
        public static int main_gift_bag_fragment_header = 2131558544;
        public static int main_gift_bag_fragment_header_list_item = 2131558545;
        public static int main_gift_bag_fragment_list_item = 2131558546;
        public static int main_gift_bag_pop = 2131558547;
        public static int main_gift_bag_v2_activity = 2131558548;
        public static int main_gift_bag_v2_fragment_fixed_header = 2131558549;
        public static int main_gift_bag_v2_frame_fragment = 2131558550;
        public static int main_gift_bag_v2_sw_list_empty_text = 2131558551;
        public static int main_gift_bag_v2_sw_list_empty_view = 2131558552;
        public static int main_gift_bag_video_player = 2131558553;
        public static int main_history_account_view_holder = 2131558554;
        public static int main_history_account_view_pop = 2131558555;
        public static int main_img_preview_pop = 2131558556;
        public static int main_issue_detail_fragment = 2131558557;
        public static int main_issue_fragment_content = 2131558558;
        public static int main_issue_fragment_header = 2131558559;
        public static int main_issue_fragment_list_header_view = 2131558560;
        public static int main_issue_fragment_list_header_view_item = 2131558561;
        public static int main_issue_fragment_list_item = 2131558562;
        public static int main_issue_search_pop = 2131558563;
        public static int main_issue_search_pop_list_item = 2131558564;
        public static int main_item_country = 2131558565;
        public static int main_login = 2131558566;
        public static int main_login_alert_dialog = 2131558567;
        public static int main_login_contact_sever_item_pop = 2131558568;
        public static int main_login_contact_sever_pop = 2131558569;
        public static int main_login_frame = 2131558570;
        public static int main_login_option_item = 2131558571;
        public static int main_mobile_v2_login_view_holder = 2131558572;
        public static int main_my_history_fragment = 2131558573;
        public static int main_my_history_fragment_empty_layout = 2131558574;
        public static int main_my_history_fragment_error_layout = 2131558575;
        public static int main_my_history_fragment_item_list = 2131558576;
        public static int main_my_issue_send_fragment = 2131558577;
        public static int main_notice_v2 = 2131558578;
        public static int main_on_line_fragment = 2131558579;
        public static int main_on_line_msg_list_fragment = 2131558720;
        public static int main_on_line_msg_list_header_two = 2131558580;
        public static int main_on_line_msg_list_header_two_pop = 2131558581;
        public static int main_on_line_msg_list_header_two_sub = 2131558582;
        public static int main_on_line_msg_list_header_two_sub_pop = 2131558583;
        public static int main_panel_emotion_layout = 2131558584;
        public static int main_password_setting_fragment = 2131558585;
        public static int main_password_setting_view_holder = 2131558586;
        public static int main_pay_activity_frame = 2131558587;
        public static int main_pay_during = 2131558588;
        public static int main_paying_view_holder = 2131558589;
        public static int main_paying_view_holder_list_item = 2131558590;
        public static int main_profile_fragment = 2131558591;
        public static int main_profile_fragment_item_list = 2131558592;
        public static int main_profile_header_view = 2131558593;
        public static int main_provider_service_emj_msg_bean = 2131558594;
        public static int main_provider_service_img_msg_bean = 2131558595;
        public static int main_provider_service_more_msg_bean = 2131558596;
        public static int main_provider_service_msg_bean = 2131558597;
        public static int main_provider_service_video_bean = 2131558598;
        public static int main_provider_user_msg = 2131558599;
        public static int main_provider_user_msg_img = 2131558600;
        public static int main_provider_user_video = 2131558601;
        public static int main_refresh_loading_view = 2131558602;
        public static int main_register_login_view_holder = 2131558603;
        public static int main_service_copy_pop = 2131558604;
        public static int main_service_fragment_fixed_header = 2131558605;
        public static int main_service_fragment_header = 2131558606;
        public static int main_service_fragment_list_item = 2131558607;
        public static int main_service_more_msg_pop = 2131558608;
        public static int main_service_video_view_pop = 2131558609;
        public static int main_sina_refresh_view = 2131558610;
        public static int main_square_fragment = 2131558611;
        public static int main_store_ex_change_v3_content_view_holder_empty = 2131558612;
        public static int main_store_ex_change_v3_content_view_holder_loading = 2131558613;
        public static int main_store_exchange_fragment_footer = 2131558614;
        public static int main_store_exchange_fragment_header = 2131558615;
        public static int main_store_exchange_fragment_header_list = 2131558616;
        public static int main_store_exchange_fragment_item = 2131558617;
        public static int main_store_exchange_v2_content_view_holder = 2131558618;
        public static int main_store_exchange_v2_fragment_layout = 2131558619;
        public static int main_store_exchange_v3_content_view_holder = 2131558620;
        public static int main_sys_msg_fragment_empty_view = 2131558621;
        public static int main_sys_msg_fragment_header = 2131558622;
        public static int main_sys_msg_fragment_item = 2131558623;
        public static int main_token_view_holder = 2131558624;
        public static int main_web_view_1 = 2131558625;
        public static int main_web_view_2 = 2131558626;
        public static int main_web_view_frame = 2131558627;
        public static int messenger_button_send_blue_large = 2131558628;
        public static int messenger_button_send_blue_round = 2131558629;
        public static int messenger_button_send_blue_small = 2131558630;
        public static int messenger_button_send_white_large = 2131558631;
        public static int messenger_button_send_white_round = 2131558632;
        public static int messenger_button_send_white_small = 2131558633;
        public static int tw__activity_oauth = 2131558655;
        public static int u16gw_request_frame_loading = 2131558656;
        public static int utils_toast_view = 2131558664;
        public static int view_bezier = 2131558665;
        public static int view_sinaheader = 2131558666;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int chanel_sw_android_album_icon = 2131689472;
        public static int f_base_account_icon = 2131689473;
        public static int f_base_pass_icon = 2131689474;
        public static int main_charge_fragment_item_band = 2131689475;
        public static int main_charge_fragment_item_band_true = 2131689476;
        public static int main_check_box_false = 2131689477;
        public static int main_check_box_true = 2131689478;
        public static int main_close_bold = 2131689479;
        public static int main_copy_icon = 2131689480;
        public static int main_drop_down = 2131689481;
        public static int main_drop_down_icon = 2131689482;
        public static int main_drop_up = 2131689483;
        public static int main_drop_up_icon = 2131689484;
        public static int main_email_icon = 2131689485;
        public static int main_emj_icon = 2131689486;
        public static int main_empty_gift_icon = 2131689487;
        public static int main_fu_zhi = 2131689488;
        public static int main_gift_bag_broad_horn = 2131689489;
        public static int main_gift_bag_profile_notify = 2131689490;
        public static int main_gift_floating_charge_false = 2131689491;
        public static int main_gift_floating_charge_true = 2131689492;
        public static int main_gift_floating_gift_bag_false = 2131689493;
        public static int main_gift_floating_gift_bag_true = 2131689494;
        public static int main_gift_floating_profile_false = 2131689495;
        public static int main_gift_floating_profile_true = 2131689496;
        public static int main_gift_floating_service_false = 2131689497;
        public static int main_gift_floating_service_true = 2131689498;
        public static int main_gift_floating_square_false = 2131689499;
        public static int main_gift_floating_square_true = 2131689500;
        public static int main_gift_icon = 2131689501;
        public static int main_icon_arrow_right_2 = 2131689502;
        public static int main_last_login_icon = 2131689503;
        public static int main_like_no = 2131689504;
        public static int main_like_no_false = 2131689505;
        public static int main_like_yes = 2131689506;
        public static int main_like_yes_true = 2131689507;
        public static int main_line_icon = 2131689508;
        public static int main_login_facebook_icon = 2131689509;
        public static int main_login_google = 2131689510;
        public static int main_login_line = 2131689511;
        public static int main_login_tourise = 2131689512;
        public static int main_menu_handle_bg_icon = 2131689513;
        public static int main_no_msg_icon = 2131689514;
        public static int main_page_back_icon = 2131689515;
        public static int main_pay_check_box_true = 2131689516;
        public static int main_search_icon = 2131689517;
        public static int main_service_icon_false = 2131689518;
        public static int main_service_icon_true = 2131689519;
        public static int main_store_exchange_v3_content_viewholder_empty = 2131689520;
        public static int main_titok_icon = 2131689521;
        public static int main_twitter_icon = 2131689522;
        public static int main_video_active = 2131689523;
        public static int main_weichat_icon = 2131689524;
        public static int refresh_head_arrow = 2131689525;
        public static int refresh_loading01 = 2131689526;
        public static int refresh_loading02 = 2131689527;
        public static int refresh_loading03 = 2131689528;
        public static int refresh_loading04 = 2131689529;
        public static int refresh_loading05 = 2131689530;
        public static int refresh_loading06 = 2131689531;
        public static int refresh_loading07 = 2131689532;
        public static int refresh_loading08 = 2131689533;
        public static int refresh_loading09 = 2131689534;
        public static int refresh_loading10 = 2131689535;
        public static int refresh_loading11 = 2131689536;
        public static int refresh_loading12 = 2131689537;
    }


    public static final class string {
        private string() {}

        public static int account_band_setting_title = 2131820571;
        public static int account_log_in = 2131820572;
        public static int account_log_in_2 = 2131820573;
        public static int account_setting_account = 2131820574;
        public static int account_setting_account_new = 2131820575;
        public static int account_setting_account_suffix = 2131820576;
        public static int account_setting_input_account_new = 2131820577;
        public static int account_setting_input_pass_word = 2131820578;
        public static int account_setting_pass_word = 2131820579;
        public static int account_setting_succeed = 2131820580;
        public static int account_setting_tips = 2131820581;
        public static int account_setting_tips_content = 2131820582;
        public static int account_setting_tips_exit = 2131820583;
        public static int account_setting_tips_pw = 2131820584;
        public static int add_num_text = 2131820585;
        public static int album_all_images = 2131820586;
        public static int album_all_images_videos = 2131820587;
        public static int album_all_videos = 2131820588;
        public static int album_file = 2131820589;
        public static int album_media = 2131820590;
        public static int album_no_img = 2131820591;
        public static int album_no_media = 2131820592;
        public static int album_no_video = 2131820593;
        public static int album_pic = 2131820594;
        public static int album_preview_title = 2131820595;
        public static int album_re_select = 2131820596;
        public static int album_selector = 2131820597;
        public static int album_selector_1 = 2131820598;
        public static int album_selector_preview = 2131820599;
        public static int album_video = 2131820600;
        public static int android_animations_lib_name = 2131820601;
        public static int app_name_1 = 2131820604;
        public static int banding_info = 2131820605;
        public static int banner_adapter_null_error = 2131820606;
        public static int brvah_load_complete = 2131820607;
        public static int brvah_load_end = 2131820608;
        public static int brvah_load_failed = 2131820609;
        public static int brvah_loading = 2131820610;
        public static int btn_line_login = 2131820611;
        public static int chanel_img_up_load_failed = 2131820612;
        public static int chanel_qr_code_save_failed = 2131821004;
        public static int chanel_qr_code_saved = 2131821005;
        public static int chat_read = 2131821120;
        public static int chat_unread = 2131821121;
        public static int str_login_alert_dialog_refused = 2131821122;
        public static int clear_history_record = 2131820613;
        public static int click_to_restart = 2131820614;
        public static int com_facebook_device_auth_instructions = 2131820615;
        public static int com_facebook_image_download_unknown_error = 2131820616;
        public static int com_facebook_internet_permission_error_message = 2131820617;
        public static int com_facebook_internet_permission_error_title = 2131820618;
        public static int com_facebook_like_button_liked = 2131820619;
        public static int com_facebook_like_button_not_liked = 2131820620;
        public static int com_facebook_loading = 2131820621;
        public static int com_facebook_loginview_cancel_action = 2131820622;
        public static int com_facebook_loginview_log_in_button = 2131820623;
        public static int com_facebook_loginview_log_in_button_continue = 2131820624;
        public static int com_facebook_loginview_log_in_button_long = 2131820625;
        public static int com_facebook_loginview_log_out_action = 2131820626;
        public static int com_facebook_loginview_log_out_button = 2131820627;
        public static int com_facebook_loginview_logged_in_as = 2131820628;
        public static int com_facebook_loginview_logged_in_using_facebook = 2131820629;
        public static int com_facebook_send_button_text = 2131820630;
        public static int com_facebook_share_button_text = 2131820631;
        public static int com_facebook_smart_device_instructions = 2131820632;
        public static int com_facebook_smart_device_instructions_or = 2131820633;
        public static int com_facebook_smart_login_confirmation_cancel = 2131820634;
        public static int com_facebook_smart_login_confirmation_continue_as = 2131820635;
        public static int com_facebook_smart_login_confirmation_title = 2131820636;
        public static int com_facebook_tooltip_default = 2131820637;
        public static int common_google_play_services_enable_button = 2131820638;
        public static int common_google_play_services_enable_text = 2131820639;
        public static int common_google_play_services_enable_title = 2131820640;
        public static int common_google_play_services_install_button = 2131820641;
        public static int common_google_play_services_install_text = 2131820642;
        public static int common_google_play_services_install_title = 2131820643;
        public static int common_google_play_services_notification_channel_name = 2131820644;
        public static int common_google_play_services_notification_ticker = 2131820645;
        public static int common_google_play_services_unknown_issue = 2131820646;
        public static int common_google_play_services_unsupported_text = 2131820647;
        public static int common_google_play_services_update_button = 2131820648;
        public static int common_google_play_services_update_text = 2131820649;
        public static int common_google_play_services_update_title = 2131820650;
        public static int common_google_play_services_updating_text = 2131820651;
        public static int common_google_play_services_wear_update_text = 2131820652;
        public static int common_open_on_phone = 2131820653;
        public static int common_signin_button_text = 2131820654;
        public static int common_signin_button_text_long = 2131820655;
        public static int contact_sever = 2131820656;
        public static int contact_sever_des = 2131820657;
        public static int copy_account = 2131820658;
        public static int cus_input_money = 2131820659;
        public static int data_exception = 2131820660;
        public static int dis_num_text = 2131820661;
        public static int editor_img = 2131820662;
        public static int emoji_backspace = 2131820663;
        public static int emoji_category_recent = 2131820664;
        public static int emoji_language_code = 2131820665;
        public static int emoji_search = 2131820666;
        public static int error_code_with_error = 2131820667;
        public static int error_code_with_error_description = 2131820668;
        public static int error_code_with_message = 2131820669;

        public static int f_base_data_exception = 2131820721;
        public static int f_base_no_msg = 2131820722;
        public static int f_base_on_request_waiting = 2131820723;
        public static int f_base_state_layout_load_failed = 2131820724;
        public static int f_base_state_layout_no_data = 2131820725;
        public static int f_base_str_not_network = 2131820726;
        public static int forget_pw_commit = 2131820727;
        public static int fragmentation_stack_help = 2131820728;
        public static int fragmentation_stack_view = 2131820729;
        public static int game_leve = 2131820730;
        public static int game_notice = 2131820731;
        public static int gift_bag_charge_account_type = 2131820733;
        public static int gift_bag_charge_img_zone = 2131820734;
        public static int gift_bag_charge_money = 2131820735;
        public static int gift_bag_charge_read_over = 2131820736;
        public static int gift_bag_charge_receiving = 2131820737;
        public static int gift_bag_charge_remark = 2131820738;
        public static int gift_bag_charge_to_money = 2131820739;
        public static int gift_bag_charge_up_load_img = 2131820740;
        public static int gift_bag_charge_up_load_img_tip = 2131820741;
        public static int gift_bag_requires = 2131820742;
        public static int gift_floating_charge = 2131820743;
        public static int gift_floating_gift_bag = 2131820744;
        public static int gift_floating_profile = 2131820745;
        public static int gift_floating_service = 2131820746;
        public static int gift_floating_square = 2131820747;
        public static int git_bag_charge_account = 2131820748;
        public static int git_bag_charge_attation_des = 2131820749;
        public static int history_record_tag = 2131820750;
        public static int i_see = 2131820751;
        public static int image_cancel = 2131820752;
        public static int image_done = 2131820753;
        public static int image_reset = 2131820754;
        public static int indicator_color_error = 2131820755;
        public static int issue_search = 2131820756;
        public static int issue_title = 2131820757;
        public static int last_login_title = 2131820758;
        public static int login_auth_cancle = 2131820759;
        public static int login_auth_failure = 2131820760;
        public static int login_auth_success = 2131820761;
        public static int login_tip_1 = 2131820762;
        public static int login_tip_2 = 2131820763;
        public static int m_log_in_again = 2131820764;
        public static int m_on_line_issue = 2131820765;
        public static int m_user_wage = 2131820766;
        public static int main_mobile_log_in = 2131820767;
        public static int messenger_send_button_text = 2131820768;
        public static int mobile_banding_title = 2131820769;
        public static int mobile_log_in = 2131820770;
        public static int my_issue_des = 2131820771;
        public static int my_issue_des_fix = 2131820772;
        public static int my_issue_des_hit = 2131820773;
        public static int my_issue_des_up_load = 2131820774;
        public static int my_send_issue_pic = 2131820775;
        public static int no_line_app = 2131820776;
        public static int no_that_app = 2131820777;
        public static int no_url = 2131820778;
        public static int no_wei_chat_app = 2131820779;
        public static int not_support_down = 2131820780;
        public static int on_request_waiting = 2131820781;
        public static int password_setting_account = 2131820782;
        public static int password_setting_confirm_pw = 2131820783;
        public static int password_setting_confirm_pw_tag = 2131820784;
        public static int password_setting_input_primary_pw = 2131820785;
        public static int password_setting_keep = 2131820786;
        public static int password_setting_new_pw = 2131820787;
        public static int password_setting_new_pw_tag = 2131820788;
        public static int password_setting_primary_pw = 2131820789;
        public static int password_setting_suffix = 2131820790;
        public static int pay_xy_text_1 = 2131820791;
        public static int pay_xy_text_2 = 2131820792;
        public static int pay_xy_text_3 = 2131820793;
        public static int pic_auth = 2131820794;
        public static int pw_reset = 2131820795;
        public static int pw_set = 2131820796;
        public static int pwd_setting_input_pri_pwd = 2131820797;
        public static int pwd_setting_input_pwd = 2131820798;
        public static int pwd_setting_pri_eq_new = 2131820799;
        public static int replay = 2131820800;
        public static int requare_succee = 2131820801;
        public static int search = 2131820802;
        public static int select_login_way = 2131820804;
        public static int send_success = 2131820805;
        public static int service_wechat_package = 2131820806;

        public static int str_account_login = 2131820825;
        public static int str_account_or_password_verification_code_not_null_hint = 2131820826;
        public static int str_account_register = 2131820827;
        public static int str_agree_1 = 2131820828;
        public static int str_and = 2131820829;
        public static int str_app_update = 2131820830;
        public static int str_app_update_message = 2131820831;
        public static int str_back = 2131820832;
        public static int str_binding = 2131820833;
        public static int str_binding_success_hint = 2131820834;
        public static int str_choose_pay = 2131820835;
        public static int str_comfirm_password = 2131820836;
        public static int str_comfirm_password_1 = 2131820837;
        public static int str_commit = 2131820838;
        public static int str_conversion_type = 2131820839;
        public static int str_copy_conversion_code_1 = 2131820840;
        public static int str_create_visitor_account_hint = 2131820841;
        public static int str_enter_id_number_hint = 2131820842;
        public static int str_enter_password_hint = 2131820843;
        public static int str_enter_phone_number_hint = 2131820844;
        public static int str_enter_truth_name_hint = 2131820845;
        public static int str_enter_user_name_hint = 2131820846;
        public static int str_enter_verification_code_alert = 2131820847;
        public static int str_enter_verification_code_hint = 2131820848;
        public static int str_fast_game = 2131820849;
        public static int str_forget_password = 2131820850;
        public static int str_get_verification_code = 2131820851;
        public static int str_gift_bag_content = 2131820852;
        public static int str_hint = 2131820853;
        public static int str_i_agree = 2131820854;
        public static int str_illegal_phone_number_hint = 2131820855;

        public static int str_illegal_phone_number_hint_1 = 2131820856;
        public static int str_immediately_binding = 2131820857;
        public static int str_immediately_update = 2131820858;
        public static int str_last_login = 2131820859;
        public static int str_login = 2131820860;
        public static int str_login_alert_dialog_content = 2131820861;
        public static int str_login_alert_dialog_user_ideal = 2131820862;
        public static int str_login_alert_dialog_user_private = 2131820863;
        public static int str_login_success_hint = 2131820864;
        public static int str_name_and_id_number_not_null_hint = 2131820865;
        public static int str_name_or_password_not_null_hint = 2131820866;
        public static int str_network_connection_exception = 2131820867;
        public static int str_network_intgerruption_and_check__hint = 2131820868;
        public static int str_next_time = 2131820869;
        public static int str_not_client = 2131820870;
        public static int str_not_gift_bag = 2131820871;
        public static int str_not_installed = 2131820872;
        public static int str_not_network = 2131820873;
        public static int str_not_update = 2131820874;
        public static int str_password_unequal_hint = 2131820875;
        public static int str_pay = 2131820876;
        public static int str_pay_cancel_hint = 2131820877;
        public static int str_pay_error_hint = 2131820878;
        public static int str_pay_error_pay_code_fail_hint = 2131820879;
        public static int str_pay_fail_hint = 2131820880;
        public static int str_pay_fail_network_connect_error_hint = 2131820881;
        public static int str_pay_fail_result_parse_error_hint = 2131820882;
        public static int str_pay_failed = 2131820883;
        public static int str_pay_handling_hint = 2131820884;
        public static int str_pay_success_hint = 2131820885;
        public static int str_pay_type_btn = 2131820886;
        public static int str_pay_type_google = 2131820887;
        public static int str_payment_during = 2131820888;
        public static int str_phone_login_type = 2131820889;
        public static int str_phone_number_or_verification_code_not_null_hint = 2131820890;
        public static int str_privacy_policy = 2131820891;
        public static int str_privacy_policy_two = 2131820892;
        public static int str_reget = 2131820893;
        public static int str_reget_verification_code_count_down = 2131820894;

        public static int str_register_and_login = 2131820895;
        public static int str_register_success = 2131820896;
        public static int str_reset_password_success_hint = 2131820897;
        public static int str_sarm_prompt = 2131820898;
        public static int str_send_fail = 2131820899;
        public static int str_service_terms = 2131820900;
        public static int str_service_terms_two = 2131820901;
        public static int str_sure = 2131820902;
        public static int str_switch_account = 2131820903;
        public static int str_un_agree = 2131820904;
        public static int str_url_error_and_retry_hint = 2131820905;
        public static int str_use_ohter_account_login = 2131820906;
        public static int str_use_ohter_account_login_2 = 2131820907;
        public static int str_user_center = 2131820908;
        public static int str_verification_code_send_success_hint = 2131820909;
        public static int str_visitor_login_type = 2131820910;
        public static int submitted_issue = 2131820911;
        public static int sw_account_mobile = 2131820912;
        public static int sw_account_tag = 2131820913;
        public static int sw_apply_date = 2131820914;
        public static int sw_apply_order = 2131820915;
        public static int sw_auth_code = 2131820916;
        public static int sw_auth_coding = 2131820917;
        public static int sw_chat_over = 2131820918;
        public static int sw_close = 2131820919;
        public static int sw_copy = 2131820920;
        public static int sw_cus_tv_tag = 2131820921;
        public static int sw_end_up_service = 2131820922;
        public static int sw_extra = 2131820923;
        public static int sw_extra_file = 2131820924;
        public static int sw_forget_pass_confirm_tag = 2131820925;
        public static int sw_forget_pass_tag = 2131820926;
        public static int sw_helpful = 2131820927;
        public static int sw_login_by_facebook = 2131820928;
        public static int sw_login_by_google = 2131820929;
        public static int sw_login_by_line = 2131820930;
        public static int sw_mobile_account = 2131820931;
        public static int sw_money = 2131820932;
        public static int sw_msg_text = 2131820933;
        public static int sw_msg_text_input = 2131820934;
        public static int sw_my_history_hand_over = 2131820935;
        public static int sw_no_apply = 2131820936;
        public static int sw_no_helpful = 2131820937;
        public static int sw_no_msg = 2131820938;
        public static int sw_open = 2131820939;
        public static int sw_order_num = 2131820940;
        public static int sw_order_status = 2131820941;
        public static int sw_pass_tag = 2131820942;
        public static int sw_pull_down_str = 2131820943;
        public static int sw_question_txt = 2131820944;
        public static int sw_red_more = 2131820945;
        public static int sw_refresh_footer_failed = 2131820946;
        public static int sw_refresh_footer_finish = 2131820947;
        public static int sw_refresh_footer_loading = 2131820948;
        public static int sw_refresh_footer_nothing = 2131820949;
        public static int sw_refresh_footer_pulling = 2131820950;
        public static int sw_refresh_footer_refreshing = 2131820951;
        public static int sw_refresh_footer_release = 2131820952;
        public static int sw_refresh_header_failed = 2131820953;
        public static int sw_refresh_header_finish = 2131820954;
        public static int sw_refresh_header_loading = 2131820955;
        public static int sw_refresh_header_pulling = 2131820956;
        public static int sw_refresh_header_refreshing = 2131820957;
        public static int sw_refresh_header_release = 2131820958;
        public static int sw_refresh_header_secondary = 2131820959;
        public static int sw_refresh_header_update = 2131820960;
        public static int sw_refreshing_str = 2131820961;
        public static int sw_release_refresh_str = 2131820962;
        public static int sw_sdk_update_num = 2131820963;
        public static int sw_service_go_on = 2131820964;
        public static int sw_state_layout_no_data = 2131820965;
        public static int sw_statelayout_load_failed = 2131820966;
        public static int sw_third_app_intent_to = 2131820967;
        public static int sw_to_account_money = 2131820968;
        public static int sw_to_band_mobile = 2131820969;
        public static int sw_up_load_img = 2131820970;
        public static int sw_up_load_video = 2131820971;
        public static int sys_msg_title = 2131820972;
        public static int the_oder_info_not_in_all = 2131820973;
        public static int tiktok_client_key = 2131820974;
        public static int tiktok_client_secret = 2131820975;
        public static int tiktok_login_type = 2131820976;
        public static int tiktok_token_url = 2131820988;
        public static int tip = 2131820977;
        public static int tips_not_wifi = 2131820978;
        public static int tips_not_wifi_cancel = 2131820979;
        public static int tips_not_wifi_confirm = 2131820980;
        public static int tw__login_btn_txt = 2131820981;
        public static int twitter_consumer_key = 2131820982;
        public static int twitter_consumer_secret = 2131820983;
        public static int twitter_login_type = 2131820984;
        public static int user_log_out_not_yet = 2131820993;
        public static int video_error_status = 2131820994;
        public static int video_loading_failed = 2131820995;
        public static int video_play_error = 2131820996;
        public static int video_reloading = 2131820997;
        public static int xpopup_cancel = 2131820998;
        public static int xpopup_image_not_exist = 2131820999;
        public static int xpopup_ok = 2131821000;
        public static int xpopup_save = 2131821001;
        public static int xpopup_saved_fail = 2131821002;
        public static int xpopup_saved_to_gallery = 2131821003;
    }


    public static final class style {
        public static int Account_Band_With_Mobile_Dialog=0x7f120000;
        public static int Account_Band_With_Mobile_Dialog_Animation=0x7f120001;
        public static int ActivityTranslucent=0x7f120002;
        public static int Base_CardView=0x7f12000d;
        public static int CardView=0x7f1200a5;
        public static int CardView_Dark=0x7f1200a6;
        public static int CardView_Light=0x7f1200a7;
        public static int FloatingActivityStyle=0x7f1200c7;
        public static int GiftBagActivityStyle=0x7f1200c8;
        public static int JPlayTransParent=0x7f1200c9;
        public static int LineSdk_AuthActivityAnimationStyle=0x7f1200ca;
        public static int LineSdk_AuthenticationActivity=0x7f1200cb;
        public static int LoadingLayout=0x7f1200cc;
        public static int LoadingLayout_Style=0x7f1200cd;
        public static int MessengerButton=0x7f1200ce;
        public static int MessengerButtonText=0x7f1200d5;
        public static int MessengerButtonText_Blue=0x7f1200d6;
        public static int MessengerButtonText_Blue_Large=0x7f1200d7;
        public static int MessengerButtonText_Blue_Small=0x7f1200d8;
        public static int MessengerButtonText_White=0x7f1200d9;
        public static int MessengerButtonText_White_Large=0x7f1200da;
        public static int MessengerButtonText_White_Small=0x7f1200db;
        public static int MessengerButton_Blue=0x7f1200cf;
        public static int MessengerButton_Blue_Large=0x7f1200d0;
        public static int MessengerButton_Blue_Small=0x7f1200d1;
        public static int MessengerButton_White=0x7f1200d2;
        public static int MessengerButton_White_Large=0x7f1200d3;
        public static int MessengerButton_White_Small=0x7f1200d4;
        public static int MyDialog=0x7f1200dc;
        public static int ShapeCheckBoxStyle=0x7f1200f8;
        public static int ShapeRadioButtonStyle=0x7f1200f9;
        public static int Theme_GameSdkandroid=0x7f12014e;
        public static int _XPopup_TransparentDialog=0x7f1201a5;
        public static int com_facebook_activity_theme=0x7f1201a6;
        public static int com_facebook_auth_dialog=0x7f1201a7;
        public static int com_facebook_auth_dialog_instructions_textview=0x7f1201a8;
        public static int com_facebook_button=0x7f1201a9;
        public static int com_facebook_button_like=0x7f1201aa;
        public static int com_facebook_button_send=0x7f1201ab;
        public static int com_facebook_button_share=0x7f1201ac;
        public static int emoji_fade_animation_style=0x7f1201ad;
        public static int f_play_base_loader_dialog=0x7f1201ae;
        public static int j_play_AppTheme=0x7f1201af;
        public static int j_play_AppTheme2=0x7f1201b0;
        public static int jz_popup_toast_anim=0x7f1201b1;
        public static int jz_style_dialog_progress=0x7f1201b2;
        public static int main_seven_history_account_view_pop_bg=0x7f1201b3;
        public static int pop_animation=0x7f1201b4;
        public static int sw_AnimActivity=0x7f1201b5;
        public static int sw_TransParent=0x7f1201b6;
        public static int sw_brand_style=0x7f1201b7;
        public static int sw_brand_v2_style=0x7f1201b8;
        public static int sw_btn_style=0x7f1201b9;
        public static int sw_nav_back=0x7f1201ba;
        public static int sw_panel_style=0x7f1201bb;
        public static int sw_panel_v1_style=0x7f1201bc;
        public static int tooltip_bubble_text=0x7f1201bd;
        public static int vivi_btn_fill=0x7f1201c4;
        public static int vivi_btn_frame_fill=0x7f1201c5;
        public static int vivi_btn_frame_outline=0x7f1201c6;
        public static int vivi_btn_outline=0x7f1201c7;

        private style() {}
    }

    public static final class styleable {
        public static int[] ChangeTextViewSpace = {0x7f010000, 0x7f010001};
        public static int[] ChatFramePopView = {0x7f010002};
        public static int[] XGridLayout = {0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064};
        public static int Banner_banner_auto_loop = 0;
        public static int Banner_banner_indicator_gravity = 1;
        public static int Banner_banner_indicator_height = 2;
        public static int Banner_banner_indicator_margin = 3;
        public static int Banner_banner_indicator_marginBottom = 4;
        public static int Banner_banner_indicator_marginLeft = 5;
        public static int Banner_banner_indicator_marginRight = 6;
        public static int Banner_banner_indicator_marginTop = 7;
        public static int Banner_banner_indicator_normal_color = 8;
        public static int Banner_banner_indicator_normal_width = 9;
        public static int Banner_banner_indicator_radius = 10;
        public static int Banner_banner_indicator_selected_color = 11;
        public static int Banner_banner_indicator_selected_width = 12;
        public static int Banner_banner_indicator_space = 13;
        public static int Banner_banner_infinite_loop = 14;
        public static int Banner_banner_loop_time = 15;
        public static int Banner_banner_orientation = 16;
        public static int Banner_banner_radius = 17;
        public static int Banner_banner_round_bottom_left = 18;
        public static int Banner_banner_round_bottom_right = 19;
        public static int Banner_banner_round_top_left = 20;
        public static int Banner_banner_round_top_right = 21;
        public static int BottomBar_bar_normal_color = 0;
        public static int BottomBar_bar_selected_color = 1;
        public static int BubbleLayout_bl_arrowDirection = 0;
        public static int BubbleLayout_bl_arrowHeight = 1;
        public static int BubbleLayout_bl_arrowPosition = 2;
        public static int BubbleLayout_bl_arrowWidth = 3;
        public static int BubbleLayout_bl_bubbleColor = 4;
        public static int BubbleLayout_bl_bubbleColorEnd = 5;
        public static int BubbleLayout_bl_bubbleColorStart = 6;
        public static int BubbleLayout_bl_bubble_width_constraint_id = 7;
        public static int BubbleLayout_bl_cornersRadius = 8;
        public static int BubbleLayout_bl_padding = 9;
        public static int BubbleLayout_bl_strokeColor = 10;
        public static int BubbleLayout_bl_strokeWidth = 11;
        public static int CameraBottomViewAttrs_annulusColor = 0;
        public static int CameraBottomViewAttrs_click_action = 1;
        public static int CameraBottomViewAttrs_excicleMagnification = 2;
        public static int CameraBottomViewAttrs_excircleRadius = 3;
        public static int CameraBottomViewAttrs_innerCircleColor = 4;
        public static int CameraBottomViewAttrs_innerCircleRadius = 5;
        public static int CameraBottomViewAttrs_innerCircleShrinks = 6;
        public static int CameraBottomViewAttrs_maxTime = 7;
        public static int CameraBottomViewAttrs_minTime = 8;
        public static int CameraBottomViewAttrs_progressColor = 9;
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int ChangeTextViewSpace_mTextViewEndTxt = 0;
        public static int ChangeTextViewSpace_mTextViewTxt = 1;
        public static int ChatBubbleView_BubbleDirection = 0;
        public static int ChatBubbleView_mBubbleFillColor = 1;
        public static int ChatBubbleView_mBubbleStrokeColor = 2;
        public static int ChatFramePopView_FramePopViewDirection = 0;
        public static int XGridLayout_gridHorizontalSpace = 0;
        public static int XGridLayout_gridIsSquare = 1;
        public static int XGridLayout_gridMaxItem = 2;
        public static int XGridLayout_gridSpan = 3;
        public static int XGridLayout_gridVerticalSpace = 4;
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
        public static int CurvedBottomNavigationView_cbn_animDuration = 0;
        public static int CurvedBottomNavigationView_cbn_bg = 1;
        public static int CurvedBottomNavigationView_cbn_elevation = 2;
        public static int CurvedBottomNavigationView_cbn_fabBg = 3;
        public static int CurvedBottomNavigationView_cbn_fabElevation = 4;
        public static int CurvedBottomNavigationView_cbn_selectedColor = 5;
        public static int CurvedBottomNavigationView_cbn_unSelectedColor = 6;
        public static int DrawableIndicator_normal_drawable = 0;
        public static int DrawableIndicator_selected_drawable = 1;
        public static int EditTextWithDeleteV2_f_edit_icon_color = 0;
        public static int EditTextWithDeleteV2_f_edit_icon_end = 1;
        public static int EditTextWithDeleteV2_f_edit_icon_size = 2;
        public static int EditTextWithDeleteV2_f_edit_icon_start = 3;
        public static int EmojiAutoCompleteTextView_emojiSize = 0;
        public static int EmojiButton_emojiSize = 0;
        public static int EmojiCheckBox_emojiSize = 0;
        public static int EmojiEditText_emojiSize = 0;
        public static int EmojiMultiAutoCompleteTextView_emojiSize = 0;
        public static int EmojiTextView_emojiSize = 0;
        public static int FrameContentContainer_auto_reset_area = 0;
        public static int FrameContentContainer_auto_reset_enable = 1;
        public static int FrameContentContainer_edit_view = 2;
        public static int JFrameBtn_btn_radius = 0;
        public static int JFrameBtn_btn_type = 1;
        public static int JIconText_jw_text_icon_color = 0;
        public static int JIconText_jw_text_icon_size = 1;
        public static int JLoadingIcon_mLoadingIcon = 0;
        public static int JPlayRoundedImageView_android_scaleType = 0;
        public static int JPlayRoundedImageView_yx_arrowCenter = 1;
        public static int JPlayRoundedImageView_yx_arrowHeight = 2;
        public static int JPlayRoundedImageView_yx_arrowLocation = 3;
        public static int JPlayRoundedImageView_yx_arrowPosition = 4;
        public static int JPlayRoundedImageView_yx_arrowWidth = 5;
        public static int JPlayRoundedImageView_yx_riv_border_color = 6;
        public static int JPlayRoundedImageView_yx_riv_border_width = 7;
        public static int JPlayRoundedImageView_yx_riv_corner_radius = 8;
        public static int JPlayRoundedImageView_yx_riv_corner_radius_bottom_left = 9;
        public static int JPlayRoundedImageView_yx_riv_corner_radius_bottom_right = 10;
        public static int JPlayRoundedImageView_yx_riv_corner_radius_top_left = 11;
        public static int JPlayRoundedImageView_yx_riv_corner_radius_top_right = 12;
        public static int JPlayRoundedImageView_yx_riv_mutate_background = 13;
        public static int JPlayRoundedImageView_yx_riv_shape = 14;
        public static int JPlayRoundedImageView_yx_riv_tile_mode = 15;
        public static int JPlayRoundedImageView_yx_riv_tile_mode_x = 16;
        public static int JPlayRoundedImageView_yx_riv_tile_mode_y = 17;
        public static int LineLayout_lineIsReverse = 0;
        public static int LineLayout_lineViewMarginRate = 1;
        public static int LinearContentContainer_auto_reset_area = 0;
        public static int LinearContentContainer_auto_reset_enable = 1;
        public static int LinearContentContainer_edit_view = 2;
        public static int LoadingImageView_circleCrop = 0;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int LoadingLayout_llButtonBackground = 0;
        public static int LoadingLayout_llButtonTextColor = 1;
        public static int LoadingLayout_llButtonTextSize = 2;
        public static int LoadingLayout_llEmptyImage = 3;
        public static int LoadingLayout_llEmptyResId = 4;
        public static int LoadingLayout_llEmptyText = 5;
        public static int LoadingLayout_llErrorImage = 6;
        public static int LoadingLayout_llErrorResId = 7;
        public static int LoadingLayout_llErrorText = 8;
        public static int LoadingLayout_llLoadingResId = 9;
        public static int LoadingLayout_llRetryText = 10;
        public static int LoadingLayout_llTextColor = 11;
        public static int LoadingLayout_llTextSize = 12;
        public static int LoadingLayout_showPriView = 13;
        public static int MaxHeightScrollView_android_maxHeight = 0;
        public static int MsgView_mv_backgroundColor = 0;
        public static int MsgView_mv_cornerRadius = 1;
        public static int MsgView_mv_isRadiusHalfHeight = 2;
        public static int MsgView_mv_isWidthHeightEqual = 3;
        public static int MsgView_mv_strokeColor = 4;
        public static int MsgView_mv_strokeWidth = 5;
        public static int PanelSwitchLayout_android11KeyboardFeature = 0;
        public static int PanelSwitchLayout_animationSpeed = 1;
        public static int PanelView_panel_layout = 0;
        public static int PanelView_panel_toggle = 1;
        public static int PanelView_panel_trigger = 2;
        public static int RecordView_capture_action = 0;
        public static int RecordView_duration = 1;
        public static int RecordView_fill_color = 2;
        public static int RecordView_progress_color = 3;
        public static int RecordView_progress_width = 4;
        public static int RecordView_radius = 5;
        public static int RelativeContentContainer_auto_reset_area = 0;
        public static int RelativeContentContainer_auto_reset_enable = 1;
        public static int RelativeContentContainer_edit_view = 2;
        public static int RoundedImageView_android_scaleType = 0;
        public static int RoundedImageView_riv_border_color = 1;
        public static int RoundedImageView_riv_border_width = 2;
        public static int RoundedImageView_riv_corner_radius = 3;
        public static int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static int RoundedImageView_riv_corner_radius_top_left = 6;
        public static int RoundedImageView_riv_corner_radius_top_right = 7;
        public static int RoundedImageView_riv_mutate_background = 8;
        public static int RoundedImageView_riv_oval = 9;
        public static int RoundedImageView_riv_tile_mode = 10;
        public static int RoundedImageView_riv_tile_mode_x = 11;
        public static int RoundedImageView_riv_tile_mode_y = 12;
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
        public static int ShapeButton_shape_height = 0;
        public static int ShapeButton_shape_lineGravity = 1;
        public static int ShapeButton_shape_radius = 2;
        public static int ShapeButton_shape_radiusInBottomLeft = 3;
        public static int ShapeButton_shape_radiusInBottomRight = 4;
        public static int ShapeButton_shape_radiusInTopLeft = 5;
        public static int ShapeButton_shape_radiusInTopRight = 6;
        public static int ShapeButton_shape_ringInnerRadiusRatio = 7;
        public static int ShapeButton_shape_ringInnerRadiusSize = 8;
        public static int ShapeButton_shape_ringThicknessRatio = 9;
        public static int ShapeButton_shape_ringThicknessSize = 10;
        public static int ShapeButton_shape_shadowColor = 11;
        public static int ShapeButton_shape_shadowOffsetX = 12;
        public static int ShapeButton_shape_shadowOffsetY = 13;
        public static int ShapeButton_shape_shadowSize = 14;
        public static int ShapeButton_shape_solidColor = 15;
        public static int ShapeButton_shape_solidDisabledColor = 16;
        public static int ShapeButton_shape_solidFocusedColor = 17;
        public static int ShapeButton_shape_solidGradientCenterColor = 18;
        public static int ShapeButton_shape_solidGradientCenterX = 19;
        public static int ShapeButton_shape_solidGradientCenterY = 20;
        public static int ShapeButton_shape_solidGradientEndColor = 21;
        public static int ShapeButton_shape_solidGradientOrientation = 22;
        public static int ShapeButton_shape_solidGradientRadius = 23;
        public static int ShapeButton_shape_solidGradientStartColor = 24;
        public static int ShapeButton_shape_solidGradientType = 25;
        public static int ShapeButton_shape_solidPressedColor = 26;
        public static int ShapeButton_shape_solidSelectedColor = 27;
        public static int ShapeButton_shape_strokeColor = 28;
        public static int ShapeButton_shape_strokeDashGap = 29;
        public static int ShapeButton_shape_strokeDashSize = 30;
        public static int ShapeButton_shape_strokeDisabledColor = 31;
        public static int ShapeButton_shape_strokeFocusedColor = 32;
        public static int ShapeButton_shape_strokeGradientCenterColor = 33;
        public static int ShapeButton_shape_strokeGradientColor = 34;
        public static int ShapeButton_shape_strokeGradientOrientation = 35;
        public static int ShapeButton_shape_strokeGradientStartColor = 36;
        public static int ShapeButton_shape_strokePressedColor = 37;
        public static int ShapeButton_shape_strokeSelectedColor = 38;
        public static int ShapeButton_shape_strokeSize = 39;
        public static int ShapeButton_shape_textCenterColor = 40;
        public static int ShapeButton_shape_textColor = 41;
        public static int ShapeButton_shape_textDisabledColor = 42;
        public static int ShapeButton_shape_textEndColor = 43;
        public static int ShapeButton_shape_textFocusedColor = 44;
        public static int ShapeButton_shape_textGradientOrientation = 45;
        public static int ShapeButton_shape_textPressedColor = 46;
        public static int ShapeButton_shape_textSelectedColor = 47;
        public static int ShapeButton_shape_textStartColor = 48;
        public static int ShapeButton_shape_textStrokeColor = 49;
        public static int ShapeButton_shape_textStrokeSize = 50;

        public static int ShapeButton_shape_type = 51;

        public static int ShapeButton_shape_width = 52;

        public static int ShapeCheckBox_shape_buttonCheckedDrawable = 0;

        public static int ShapeCheckBox_shape_buttonDisabledDrawable = 1;

        public static int ShapeCheckBox_shape_buttonDrawable = 2;

        public static int ShapeCheckBox_shape_buttonFocusedDrawable = 3;

        public static int ShapeCheckBox_shape_buttonPressedDrawable = 4;

        public static int ShapeCheckBox_shape_buttonSelectedDrawable = 5;

        public static int ShapeCheckBox_shape_height = 6;

        public static int ShapeCheckBox_shape_lineGravity = 7;

        public static int ShapeCheckBox_shape_radius = 8;

        public static int ShapeCheckBox_shape_radiusInBottomLeft = 9;

        public static int ShapeCheckBox_shape_radiusInBottomRight = 10;

        public static int ShapeCheckBox_shape_radiusInTopLeft = 11;

        public static int ShapeCheckBox_shape_radiusInTopRight = 12;

        public static int ShapeCheckBox_shape_ringInnerRadiusRatio = 13;

        public static int ShapeCheckBox_shape_ringInnerRadiusSize = 14;

        public static int ShapeCheckBox_shape_ringThicknessRatio = 15;

        public static int ShapeCheckBox_shape_ringThicknessSize = 16;

        public static int ShapeCheckBox_shape_shadowColor = 17;

        public static int ShapeCheckBox_shape_shadowOffsetX = 18;

        public static int ShapeCheckBox_shape_shadowOffsetY = 19;

        public static int ShapeCheckBox_shape_shadowSize = 20;

        public static int ShapeCheckBox_shape_solidCheckedColor = 21;

        public static int ShapeCheckBox_shape_solidColor = 22;

        public static int ShapeCheckBox_shape_solidDisabledColor = 23;

        public static int ShapeCheckBox_shape_solidFocusedColor = 24;

        public static int ShapeCheckBox_shape_solidGradientCenterColor = 25;

        public static int ShapeCheckBox_shape_solidGradientCenterX = 26;

        public static int ShapeCheckBox_shape_solidGradientCenterY = 27;

        public static int ShapeCheckBox_shape_solidGradientEndColor = 28;

        public static int ShapeCheckBox_shape_solidGradientOrientation = 29;

        public static int ShapeCheckBox_shape_solidGradientRadius = 30;

        public static int ShapeCheckBox_shape_solidGradientStartColor = 31;

        public static int ShapeCheckBox_shape_solidGradientType = 32;

        public static int ShapeCheckBox_shape_solidPressedColor = 33;

        public static int ShapeCheckBox_shape_solidSelectedColor = 34;

        public static int ShapeCheckBox_shape_strokeCheckedColor = 35;

        public static int ShapeCheckBox_shape_strokeColor = 36;

        public static int ShapeCheckBox_shape_strokeDashGap = 37;

        public static int ShapeCheckBox_shape_strokeDashSize = 38;

        public static int ShapeCheckBox_shape_strokeDisabledColor = 39;

        public static int ShapeCheckBox_shape_strokeFocusedColor = 40;

        public static int ShapeCheckBox_shape_strokeGradientCenterColor = 41;

        public static int ShapeCheckBox_shape_strokeGradientColor = 42;

        public static int ShapeCheckBox_shape_strokeGradientOrientation = 43;

        public static int ShapeCheckBox_shape_strokeGradientStartColor = 44;

        public static int ShapeCheckBox_shape_strokePressedColor = 45;

        public static int ShapeCheckBox_shape_strokeSelectedColor = 46;

        public static int ShapeCheckBox_shape_strokeSize = 47;

        public static int ShapeCheckBox_shape_textCenterColor = 48;

        public static int ShapeCheckBox_shape_textCheckedColor = 49;

        public static int ShapeCheckBox_shape_textColor = 50;

        public static int ShapeCheckBox_shape_textDisabledColor = 51;

        public static int ShapeCheckBox_shape_textEndColor = 52;

        public static int ShapeCheckBox_shape_textFocusedColor = 53;

        public static int ShapeCheckBox_shape_textGradientOrientation = 54;

        public static int ShapeCheckBox_shape_textPressedColor = 55;

        public static int ShapeCheckBox_shape_textSelectedColor = 56;

        public static int ShapeCheckBox_shape_textStartColor = 57;

        public static int ShapeCheckBox_shape_textStrokeColor = 58;

        public static int ShapeCheckBox_shape_textStrokeSize = 59;

        public static int ShapeCheckBox_shape_type = 60;

        public static int ShapeCheckBox_shape_width = 61;

        public static int ShapeConstraintLayout_shape_height = 0;

        public static int ShapeConstraintLayout_shape_lineGravity = 1;

        public static int ShapeConstraintLayout_shape_radius = 2;

        public static int ShapeConstraintLayout_shape_radiusInBottomLeft = 3;

        public static int ShapeConstraintLayout_shape_radiusInBottomRight = 4;

        public static int ShapeConstraintLayout_shape_radiusInTopLeft = 5;

        public static int ShapeConstraintLayout_shape_radiusInTopRight = 6;

        public static int ShapeConstraintLayout_shape_ringInnerRadiusRatio = 7;

        public static int ShapeConstraintLayout_shape_ringInnerRadiusSize = 8;

        public static int ShapeConstraintLayout_shape_ringThicknessRatio = 9;

        public static int ShapeConstraintLayout_shape_ringThicknessSize = 10;

        public static int ShapeConstraintLayout_shape_shadowColor = 11;

        public static int ShapeConstraintLayout_shape_shadowOffsetX = 12;

        public static int ShapeConstraintLayout_shape_shadowOffsetY = 13;

        public static int ShapeConstraintLayout_shape_shadowSize = 14;

        public static int ShapeConstraintLayout_shape_solidColor = 15;

        public static int ShapeConstraintLayout_shape_solidDisabledColor = 16;

        public static int ShapeConstraintLayout_shape_solidFocusedColor = 17;

        public static int ShapeConstraintLayout_shape_solidGradientCenterColor = 18;

        public static int ShapeConstraintLayout_shape_solidGradientCenterX = 19;

        public static int ShapeConstraintLayout_shape_solidGradientCenterY = 20;

        public static int ShapeConstraintLayout_shape_solidGradientEndColor = 21;

        public static int ShapeConstraintLayout_shape_solidGradientOrientation = 22;

        public static int ShapeConstraintLayout_shape_solidGradientRadius = 23;

        public static int ShapeConstraintLayout_shape_solidGradientStartColor = 24;

        public static int ShapeConstraintLayout_shape_solidGradientType = 25;

        public static int ShapeConstraintLayout_shape_solidPressedColor = 26;

        public static int ShapeConstraintLayout_shape_solidSelectedColor = 27;

        public static int ShapeConstraintLayout_shape_strokeColor = 28;

        public static int ShapeConstraintLayout_shape_strokeDashGap = 29;

        public static int ShapeConstraintLayout_shape_strokeDashSize = 30;

        public static int ShapeConstraintLayout_shape_strokeDisabledColor = 31;

        public static int ShapeConstraintLayout_shape_strokeFocusedColor = 32;

        public static int ShapeConstraintLayout_shape_strokeGradientCenterColor = 33;

        public static int ShapeConstraintLayout_shape_strokeGradientColor = 34;

        public static int ShapeConstraintLayout_shape_strokeGradientOrientation = 35;

        public static int ShapeConstraintLayout_shape_strokeGradientStartColor = 36;

        public static int ShapeConstraintLayout_shape_strokePressedColor = 37;

        public static int ShapeConstraintLayout_shape_strokeSelectedColor = 38;

        public static int ShapeConstraintLayout_shape_strokeSize = 39;

        public static int ShapeConstraintLayout_shape_type = 40;

        public static int ShapeConstraintLayout_shape_width = 41;

        public static int ShapeEditText_shape_height = 0;

        public static int ShapeEditText_shape_lineGravity = 1;

        public static int ShapeEditText_shape_radius = 2;

        public static int ShapeEditText_shape_radiusInBottomLeft = 3;

        public static int ShapeEditText_shape_radiusInBottomRight = 4;

        public static int ShapeEditText_shape_radiusInTopLeft = 5;

        public static int ShapeEditText_shape_radiusInTopRight = 6;

        public static int ShapeEditText_shape_ringInnerRadiusRatio = 7;

        public static int ShapeEditText_shape_ringInnerRadiusSize = 8;

        public static int ShapeEditText_shape_ringThicknessRatio = 9;

        public static int ShapeEditText_shape_ringThicknessSize = 10;

        public static int ShapeEditText_shape_shadowColor = 11;

        public static int ShapeEditText_shape_shadowOffsetX = 12;

        public static int ShapeEditText_shape_shadowOffsetY = 13;

        public static int ShapeEditText_shape_shadowSize = 14;

        public static int ShapeEditText_shape_solidColor = 15;

        public static int ShapeEditText_shape_solidDisabledColor = 16;

        public static int ShapeEditText_shape_solidFocusedColor = 17;

        public static int ShapeEditText_shape_solidGradientCenterColor = 18;

        public static int ShapeEditText_shape_solidGradientCenterX = 19;

        public static int ShapeEditText_shape_solidGradientCenterY = 20;

        public static int ShapeEditText_shape_solidGradientEndColor = 21;

        public static int ShapeEditText_shape_solidGradientOrientation = 22;

        public static int ShapeEditText_shape_solidGradientRadius = 23;

        public static int ShapeEditText_shape_solidGradientStartColor = 24;

        public static int ShapeEditText_shape_solidGradientType = 25;

        public static int ShapeEditText_shape_solidPressedColor = 26;

        public static int ShapeEditText_shape_solidSelectedColor = 27;

        public static int ShapeEditText_shape_strokeColor = 28;

        public static int ShapeEditText_shape_strokeDashGap = 29;

        public static int ShapeEditText_shape_strokeDashSize = 30;

        public static int ShapeEditText_shape_strokeDisabledColor = 31;

        public static int ShapeEditText_shape_strokeFocusedColor = 32;

        public static int ShapeEditText_shape_strokeGradientCenterColor = 33;

        public static int ShapeEditText_shape_strokeGradientColor = 34;

        public static int ShapeEditText_shape_strokeGradientOrientation = 35;

        public static int ShapeEditText_shape_strokeGradientStartColor = 36;

        public static int ShapeEditText_shape_strokePressedColor = 37;

        public static int ShapeEditText_shape_strokeSelectedColor = 38;

        public static int ShapeEditText_shape_strokeSize = 39;

        public static int ShapeEditText_shape_textCenterColor = 40;

        public static int ShapeEditText_shape_textColor = 41;

        public static int ShapeEditText_shape_textDisabledColor = 42;

        public static int ShapeEditText_shape_textEndColor = 43;

        public static int ShapeEditText_shape_textFocusedColor = 44;

        public static int ShapeEditText_shape_textGradientOrientation = 45;

        public static int ShapeEditText_shape_textPressedColor = 46;

        public static int ShapeEditText_shape_textSelectedColor = 47;

        public static int ShapeEditText_shape_textStartColor = 48;

        public static int ShapeEditText_shape_textStrokeColor = 49;

        public static int ShapeEditText_shape_textStrokeSize = 50;

        public static int ShapeEditText_shape_type = 51;

        public static int ShapeEditText_shape_width = 52;

        public static int ShapeFrameLayout_shape_height = 0;

        public static int ShapeFrameLayout_shape_lineGravity = 1;

        public static int ShapeFrameLayout_shape_radius = 2;

        public static int ShapeFrameLayout_shape_radiusInBottomLeft = 3;

        public static int ShapeFrameLayout_shape_radiusInBottomRight = 4;

        public static int ShapeFrameLayout_shape_radiusInTopLeft = 5;

        public static int ShapeFrameLayout_shape_radiusInTopRight = 6;

        public static int ShapeFrameLayout_shape_ringInnerRadiusRatio = 7;

        public static int ShapeFrameLayout_shape_ringInnerRadiusSize = 8;

        public static int ShapeFrameLayout_shape_ringThicknessRatio = 9;

        public static int ShapeFrameLayout_shape_ringThicknessSize = 10;

        public static int ShapeFrameLayout_shape_shadowColor = 11;

        public static int ShapeFrameLayout_shape_shadowOffsetX = 12;

        public static int ShapeFrameLayout_shape_shadowOffsetY = 13;

        public static int ShapeFrameLayout_shape_shadowSize = 14;

        public static int ShapeFrameLayout_shape_solidColor = 15;

        public static int ShapeFrameLayout_shape_solidDisabledColor = 16;

        public static int ShapeFrameLayout_shape_solidFocusedColor = 17;

        public static int ShapeFrameLayout_shape_solidGradientCenterColor = 18;

        public static int ShapeFrameLayout_shape_solidGradientCenterX = 19;

        public static int ShapeFrameLayout_shape_solidGradientCenterY = 20;

        public static int ShapeFrameLayout_shape_solidGradientEndColor = 21;

        public static int ShapeFrameLayout_shape_solidGradientOrientation = 22;

        public static int ShapeFrameLayout_shape_solidGradientRadius = 23;

        public static int ShapeFrameLayout_shape_solidGradientStartColor = 24;

        public static int ShapeFrameLayout_shape_solidGradientType = 25;

        public static int ShapeFrameLayout_shape_solidPressedColor = 26;

        public static int ShapeFrameLayout_shape_solidSelectedColor = 27;

        public static int ShapeFrameLayout_shape_strokeColor = 28;

        public static int ShapeFrameLayout_shape_strokeDashGap = 29;

        public static int ShapeFrameLayout_shape_strokeDashSize = 30;

        public static int ShapeFrameLayout_shape_strokeDisabledColor = 31;

        public static int ShapeFrameLayout_shape_strokeFocusedColor = 32;

        public static int ShapeFrameLayout_shape_strokeGradientCenterColor = 33;

        public static int ShapeFrameLayout_shape_strokeGradientColor = 34;

        public static int ShapeFrameLayout_shape_strokeGradientOrientation = 35;

        public static int ShapeFrameLayout_shape_strokeGradientStartColor = 36;

        public static int ShapeFrameLayout_shape_strokePressedColor = 37;

        public static int ShapeFrameLayout_shape_strokeSelectedColor = 38;

        public static int ShapeFrameLayout_shape_strokeSize = 39;

        public static int ShapeFrameLayout_shape_type = 40;

        public static int ShapeFrameLayout_shape_width = 41;

        public static int ShapeImageView_shape_height = 0;

        public static int ShapeImageView_shape_lineGravity = 1;

        public static int ShapeImageView_shape_radius = 2;

        public static int ShapeImageView_shape_radiusInBottomLeft = 3;

        public static int ShapeImageView_shape_radiusInBottomRight = 4;

        public static int ShapeImageView_shape_radiusInTopLeft = 5;

        public static int ShapeImageView_shape_radiusInTopRight = 6;

        public static int ShapeImageView_shape_ringInnerRadiusRatio = 7;

        public static int ShapeImageView_shape_ringInnerRadiusSize = 8;

        public static int ShapeImageView_shape_ringThicknessRatio = 9;

        public static int ShapeImageView_shape_ringThicknessSize = 10;

        public static int ShapeImageView_shape_shadowColor = 11;

        public static int ShapeImageView_shape_shadowOffsetX = 12;

        public static int ShapeImageView_shape_shadowOffsetY = 13;

        public static int ShapeImageView_shape_shadowSize = 14;

        public static int ShapeImageView_shape_solidColor = 15;

        public static int ShapeImageView_shape_solidDisabledColor = 16;

        public static int ShapeImageView_shape_solidFocusedColor = 17;

        public static int ShapeImageView_shape_solidGradientCenterColor = 18;

        public static int ShapeImageView_shape_solidGradientCenterX = 19;

        public static int ShapeImageView_shape_solidGradientCenterY = 20;

        public static int ShapeImageView_shape_solidGradientEndColor = 21;

        public static int ShapeImageView_shape_solidGradientOrientation = 22;

        public static int ShapeImageView_shape_solidGradientRadius = 23;

        public static int ShapeImageView_shape_solidGradientStartColor = 24;

        public static int ShapeImageView_shape_solidGradientType = 25;

        public static int ShapeImageView_shape_solidPressedColor = 26;

        public static int ShapeImageView_shape_solidSelectedColor = 27;

        public static int ShapeImageView_shape_strokeColor = 28;

        public static int ShapeImageView_shape_strokeDashGap = 29;

        public static int ShapeImageView_shape_strokeDashSize = 30;

        public static int ShapeImageView_shape_strokeDisabledColor = 31;

        public static int ShapeImageView_shape_strokeFocusedColor = 32;

        public static int ShapeImageView_shape_strokeGradientCenterColor = 33;

        public static int ShapeImageView_shape_strokeGradientColor = 34;

        public static int ShapeImageView_shape_strokeGradientOrientation = 35;

        public static int ShapeImageView_shape_strokeGradientStartColor = 36;

        public static int ShapeImageView_shape_strokePressedColor = 37;

        public static int ShapeImageView_shape_strokeSelectedColor = 38;

        public static int ShapeImageView_shape_strokeSize = 39;

        public static int ShapeImageView_shape_type = 40;

        public static int ShapeImageView_shape_width = 41;

        public static int ShapeLinearLayout_shape_height = 0;

        public static int ShapeLinearLayout_shape_lineGravity = 1;

        public static int ShapeLinearLayout_shape_radius = 2;

        public static int ShapeLinearLayout_shape_radiusInBottomLeft = 3;

        public static int ShapeLinearLayout_shape_radiusInBottomRight = 4;

        public static int ShapeLinearLayout_shape_radiusInTopLeft = 5;

        public static int ShapeLinearLayout_shape_radiusInTopRight = 6;

        public static int ShapeLinearLayout_shape_ringInnerRadiusRatio = 7;

        public static int ShapeLinearLayout_shape_ringInnerRadiusSize = 8;

        public static int ShapeLinearLayout_shape_ringThicknessRatio = 9;

        public static int ShapeLinearLayout_shape_ringThicknessSize = 10;

        public static int ShapeLinearLayout_shape_shadowColor = 11;

        public static int ShapeLinearLayout_shape_shadowOffsetX = 12;

        public static int ShapeLinearLayout_shape_shadowOffsetY = 13;

        public static int ShapeLinearLayout_shape_shadowSize = 14;

        public static int ShapeLinearLayout_shape_solidColor = 15;

        public static int ShapeLinearLayout_shape_solidDisabledColor = 16;

        public static int ShapeLinearLayout_shape_solidFocusedColor = 17;

        public static int ShapeLinearLayout_shape_solidGradientCenterColor = 18;

        public static int ShapeLinearLayout_shape_solidGradientCenterX = 19;

        public static int ShapeLinearLayout_shape_solidGradientCenterY = 20;

        public static int ShapeLinearLayout_shape_solidGradientEndColor = 21;

        public static int ShapeLinearLayout_shape_solidGradientOrientation = 22;

        public static int ShapeLinearLayout_shape_solidGradientRadius = 23;

        public static int ShapeLinearLayout_shape_solidGradientStartColor = 24;

        public static int ShapeLinearLayout_shape_solidGradientType = 25;

        public static int ShapeLinearLayout_shape_solidPressedColor = 26;

        public static int ShapeLinearLayout_shape_solidSelectedColor = 27;

        public static int ShapeLinearLayout_shape_strokeColor = 28;

        public static int ShapeLinearLayout_shape_strokeDashGap = 29;

        public static int ShapeLinearLayout_shape_strokeDashSize = 30;

        public static int ShapeLinearLayout_shape_strokeDisabledColor = 31;

        public static int ShapeLinearLayout_shape_strokeFocusedColor = 32;

        public static int ShapeLinearLayout_shape_strokeGradientCenterColor = 33;

        public static int ShapeLinearLayout_shape_strokeGradientColor = 34;

        public static int ShapeLinearLayout_shape_strokeGradientOrientation = 35;

        public static int ShapeLinearLayout_shape_strokeGradientStartColor = 36;

        public static int ShapeLinearLayout_shape_strokePressedColor = 37;

        public static int ShapeLinearLayout_shape_strokeSelectedColor = 38;

        public static int ShapeLinearLayout_shape_strokeSize = 39;

        public static int ShapeLinearLayout_shape_type = 40;

        public static int ShapeLinearLayout_shape_width = 41;

        public static int ShapeRadioButton_shape_buttonCheckedDrawable = 0;

        public static int ShapeRadioButton_shape_buttonDisabledDrawable = 1;

        public static int ShapeRadioButton_shape_buttonDrawable = 2;
        public static int ShapeRadioButton_shape_buttonFocusedDrawable = 3;
        public static int ShapeRadioButton_shape_buttonPressedDrawable = 4;
        public static int ShapeRadioButton_shape_buttonSelectedDrawable = 5;
        public static int ShapeRadioButton_shape_height = 6;
        public static int ShapeRadioButton_shape_lineGravity = 7;
        public static int ShapeRadioButton_shape_radius = 8;
        public static int ShapeRadioButton_shape_radiusInBottomLeft = 9;
        public static int ShapeRadioButton_shape_radiusInBottomRight = 10;
        public static int ShapeRadioButton_shape_radiusInTopLeft = 11;
        public static int ShapeRadioButton_shape_radiusInTopRight = 12;
        public static int ShapeRadioButton_shape_ringInnerRadiusRatio = 13;
        public static int ShapeRadioButton_shape_ringInnerRadiusSize = 14;
        public static int ShapeRadioButton_shape_ringThicknessRatio = 15;
        public static int ShapeRadioButton_shape_ringThicknessSize = 16;
        public static int ShapeRadioButton_shape_shadowColor = 17;
        public static int ShapeRadioButton_shape_shadowOffsetX = 18;
        public static int ShapeRadioButton_shape_shadowOffsetY = 19;
        public static int ShapeRadioButton_shape_shadowSize = 20;
        public static int ShapeRadioButton_shape_solidCheckedColor = 21;
        public static int ShapeRadioButton_shape_solidColor = 22;
        public static int ShapeRadioButton_shape_solidDisabledColor = 23;
        public static int ShapeRadioButton_shape_solidFocusedColor = 24;
        public static int ShapeRadioButton_shape_solidGradientCenterColor = 25;
        public static int ShapeRadioButton_shape_solidGradientCenterX = 26;
        public static int ShapeRadioButton_shape_solidGradientCenterY = 27;
        public static int ShapeRadioButton_shape_solidGradientEndColor = 28;
        public static int ShapeRadioButton_shape_solidGradientOrientation = 29;
        public static int ShapeRadioButton_shape_solidGradientRadius = 30;
        public static int ShapeRadioButton_shape_solidGradientStartColor = 31;
        public static int ShapeRadioButton_shape_solidGradientType = 32;
        public static int ShapeRadioButton_shape_solidPressedColor = 33;
        public static int ShapeRadioButton_shape_solidSelectedColor = 34;
        public static int ShapeRadioButton_shape_strokeCheckedColor = 35;
        public static int ShapeRadioButton_shape_strokeColor = 36;
        public static int ShapeRadioButton_shape_strokeDashGap = 37;
        public static int ShapeRadioButton_shape_strokeDashSize = 38;
        public static int ShapeRadioButton_shape_strokeDisabledColor = 39;
        public static int ShapeRadioButton_shape_strokeFocusedColor = 40;
        public static int ShapeRadioButton_shape_strokeGradientCenterColor = 41;
        public static int ShapeRadioButton_shape_strokeGradientColor = 42;
        public static int ShapeRadioButton_shape_strokeGradientOrientation = 43;
        public static int ShapeRadioButton_shape_strokeGradientStartColor = 44;
        public static int ShapeRadioButton_shape_strokePressedColor = 45;
        public static int ShapeRadioButton_shape_strokeSelectedColor = 46;
        public static int ShapeRadioButton_shape_strokeSize = 47;
        public static int ShapeRadioButton_shape_textCenterColor = 48;
        public static int ShapeRadioButton_shape_textCheckedColor = 49;
        public static int ShapeRadioButton_shape_textColor = 50;
        public static int ShapeRadioButton_shape_textDisabledColor = 51;
        public static int ShapeRadioButton_shape_textEndColor = 52;
        public static int ShapeRadioButton_shape_textFocusedColor = 53;
        public static int ShapeRadioButton_shape_textGradientOrientation = 54;
        public static int ShapeRadioButton_shape_textPressedColor = 55;
        public static int ShapeRadioButton_shape_textSelectedColor = 56;
        public static int ShapeRadioButton_shape_textStartColor = 57;
        public static int ShapeRadioButton_shape_textStrokeColor = 58;
        public static int ShapeRadioButton_shape_textStrokeSize = 59;
        public static int ShapeRadioButton_shape_type = 60;
        public static int ShapeRadioButton_shape_width = 61;
        public static int ShapeRadioGroup_shape_height = 0;
        public static int ShapeRadioGroup_shape_lineGravity = 1;
        public static int ShapeRadioGroup_shape_radius = 2;
        public static int ShapeRadioGroup_shape_radiusInBottomLeft = 3;
        public static int ShapeRadioGroup_shape_radiusInBottomRight = 4;
        public static int ShapeRadioGroup_shape_radiusInTopLeft = 5;
        public static int ShapeRadioGroup_shape_radiusInTopRight = 6;
        public static int ShapeRadioGroup_shape_ringInnerRadiusRatio = 7;
        public static int ShapeRadioGroup_shape_ringInnerRadiusSize = 8;
        public static int ShapeRadioGroup_shape_ringThicknessRatio = 9;
        public static int ShapeRadioGroup_shape_ringThicknessSize = 10;
        public static int ShapeRadioGroup_shape_shadowColor = 11;
        public static int ShapeRadioGroup_shape_shadowOffsetX = 12;
        public static int ShapeRadioGroup_shape_shadowOffsetY = 13;
        public static int ShapeRadioGroup_shape_shadowSize = 14;
        public static int ShapeRadioGroup_shape_solidColor = 15;
        public static int ShapeRadioGroup_shape_solidDisabledColor = 16;
        public static int ShapeRadioGroup_shape_solidFocusedColor = 17;
        public static int ShapeRadioGroup_shape_solidGradientCenterColor = 18;
        public static int ShapeRadioGroup_shape_solidGradientCenterX = 19;
        public static int ShapeRadioGroup_shape_solidGradientCenterY = 20;
        public static int ShapeRadioGroup_shape_solidGradientEndColor = 21;
        public static int ShapeRadioGroup_shape_solidGradientOrientation = 22;
        public static int ShapeRadioGroup_shape_solidGradientRadius = 23;
        public static int ShapeRadioGroup_shape_solidGradientStartColor = 24;
        public static int ShapeRadioGroup_shape_solidGradientType = 25;
        public static int ShapeRadioGroup_shape_solidPressedColor = 26;
        public static int ShapeRadioGroup_shape_solidSelectedColor = 27;
        public static int ShapeRadioGroup_shape_strokeColor = 28;
        public static int ShapeRadioGroup_shape_strokeDashGap = 29;
        public static int ShapeRadioGroup_shape_strokeDashSize = 30;
        public static int ShapeRadioGroup_shape_strokeDisabledColor = 31;
        public static int ShapeRadioGroup_shape_strokeFocusedColor = 32;
        public static int ShapeRadioGroup_shape_strokeGradientCenterColor = 33;
        public static int ShapeRadioGroup_shape_strokeGradientColor = 34;
        public static int ShapeRadioGroup_shape_strokeGradientOrientation = 35;
        public static int ShapeRadioGroup_shape_strokeGradientStartColor = 36;
        public static int ShapeRadioGroup_shape_strokePressedColor = 37;
        public static int ShapeRadioGroup_shape_strokeSelectedColor = 38;
        public static int ShapeRadioGroup_shape_strokeSize = 39;
        public static int ShapeRadioGroup_shape_type = 40;
        public static int ShapeRadioGroup_shape_width = 41;
        public static int ShapeRecyclerView_shape_height = 0;
        public static int ShapeRecyclerView_shape_lineGravity = 1;
        public static int ShapeRecyclerView_shape_radius = 2;
        public static int ShapeRecyclerView_shape_radiusInBottomLeft = 3;
        public static int ShapeRecyclerView_shape_radiusInBottomRight = 4;
        public static int ShapeRecyclerView_shape_radiusInTopLeft = 5;
        public static int ShapeRecyclerView_shape_radiusInTopRight = 6;
        public static int ShapeRecyclerView_shape_ringInnerRadiusRatio = 7;
        public static int ShapeRecyclerView_shape_ringInnerRadiusSize = 8;
        public static int ShapeRecyclerView_shape_ringThicknessRatio = 9;
        public static int ShapeRecyclerView_shape_ringThicknessSize = 10;
        public static int ShapeRecyclerView_shape_shadowColor = 11;
        public static int ShapeRecyclerView_shape_shadowOffsetX = 12;
        public static int ShapeRecyclerView_shape_shadowOffsetY = 13;
        public static int ShapeRecyclerView_shape_shadowSize = 14;
        public static int ShapeRecyclerView_shape_solidColor = 15;
        public static int ShapeRecyclerView_shape_solidDisabledColor = 16;
        public static int ShapeRecyclerView_shape_solidFocusedColor = 17;
        public static int ShapeRecyclerView_shape_solidGradientCenterColor = 18;
        public static int ShapeRecyclerView_shape_solidGradientCenterX = 19;
        public static int ShapeRecyclerView_shape_solidGradientCenterY = 20;
        public static int ShapeRecyclerView_shape_solidGradientEndColor = 21;
        public static int ShapeRecyclerView_shape_solidGradientOrientation = 22;
        public static int ShapeRecyclerView_shape_solidGradientRadius = 23;
        public static int ShapeRecyclerView_shape_solidGradientStartColor = 24;
        public static int ShapeRecyclerView_shape_solidGradientType = 25;
        public static int ShapeRecyclerView_shape_solidPressedColor = 26;
        public static int ShapeRecyclerView_shape_solidSelectedColor = 27;
        public static int ShapeRecyclerView_shape_strokeColor = 28;
        public static int ShapeRecyclerView_shape_strokeDashGap = 29;
        public static int ShapeRecyclerView_shape_strokeDashSize = 30;
        public static int ShapeRecyclerView_shape_strokeDisabledColor = 31;
        public static int ShapeRecyclerView_shape_strokeFocusedColor = 32;
        public static int ShapeRecyclerView_shape_strokeGradientCenterColor = 33;
        public static int ShapeRecyclerView_shape_strokeGradientColor = 34;
        public static int ShapeRecyclerView_shape_strokeGradientOrientation = 35;
        public static int ShapeRecyclerView_shape_strokeGradientStartColor = 36;
        public static int ShapeRecyclerView_shape_strokePressedColor = 37;
        public static int ShapeRecyclerView_shape_strokeSelectedColor = 38;
        public static int ShapeRecyclerView_shape_strokeSize = 39;
        public static int ShapeRecyclerView_shape_type = 40;
        public static int ShapeRecyclerView_shape_width = 41;
        public static int ShapeRelativeLayout_shape_height = 0;
        public static int ShapeRelativeLayout_shape_lineGravity = 1;
        public static int ShapeRelativeLayout_shape_radius = 2;
        public static int ShapeRelativeLayout_shape_radiusInBottomLeft = 3;
        public static int ShapeRelativeLayout_shape_radiusInBottomRight = 4;
        public static int ShapeRelativeLayout_shape_radiusInTopLeft = 5;
        public static int ShapeRelativeLayout_shape_radiusInTopRight = 6;
        public static int ShapeRelativeLayout_shape_ringInnerRadiusRatio = 7;
        public static int ShapeRelativeLayout_shape_ringInnerRadiusSize = 8;
        public static int ShapeRelativeLayout_shape_ringThicknessRatio = 9;
        public static int ShapeRelativeLayout_shape_ringThicknessSize = 10;
        public static int ShapeRelativeLayout_shape_shadowColor = 11;
        public static int ShapeRelativeLayout_shape_shadowOffsetX = 12;
        public static int ShapeRelativeLayout_shape_shadowOffsetY = 13;
        public static int ShapeRelativeLayout_shape_shadowSize = 14;
        public static int ShapeRelativeLayout_shape_solidColor = 15;
        public static int ShapeRelativeLayout_shape_solidDisabledColor = 16;
        public static int ShapeRelativeLayout_shape_solidFocusedColor = 17;
        public static int ShapeRelativeLayout_shape_solidGradientCenterColor = 18;
        public static int ShapeRelativeLayout_shape_solidGradientCenterX = 19;
        public static int ShapeRelativeLayout_shape_solidGradientCenterY = 20;
        public static int ShapeRelativeLayout_shape_solidGradientEndColor = 21;
        public static int ShapeRelativeLayout_shape_solidGradientOrientation = 22;
        public static int ShapeRelativeLayout_shape_solidGradientRadius = 23;
        public static int ShapeRelativeLayout_shape_solidGradientStartColor = 24;
        public static int ShapeRelativeLayout_shape_solidGradientType = 25;
        public static int ShapeRelativeLayout_shape_solidPressedColor = 26;
        public static int ShapeRelativeLayout_shape_solidSelectedColor = 27;
        public static int ShapeRelativeLayout_shape_strokeColor = 28;
        public static int ShapeRelativeLayout_shape_strokeDashGap = 29;
        public static int ShapeRelativeLayout_shape_strokeDashSize = 30;
        public static int ShapeRelativeLayout_shape_strokeDisabledColor = 31;
        public static int ShapeRelativeLayout_shape_strokeFocusedColor = 32;
        public static int ShapeRelativeLayout_shape_strokeGradientCenterColor = 33;
        public static int ShapeRelativeLayout_shape_strokeGradientColor = 34;
        public static int ShapeRelativeLayout_shape_strokeGradientOrientation = 35;
        public static int ShapeRelativeLayout_shape_strokeGradientStartColor = 36;
        public static int ShapeRelativeLayout_shape_strokePressedColor = 37;
        public static int ShapeRelativeLayout_shape_strokeSelectedColor = 38;
        public static int ShapeRelativeLayout_shape_strokeSize = 39;
        public static int ShapeRelativeLayout_shape_type = 40;
        public static int ShapeRelativeLayout_shape_width = 41;
        public static int ShapeTextView_shape_height = 0;
        public static int ShapeTextView_shape_lineGravity = 1;
        public static int ShapeTextView_shape_radius = 2;
        public static int ShapeTextView_shape_radiusInBottomLeft = 3;
        public static int ShapeTextView_shape_radiusInBottomRight = 4;
        public static int ShapeTextView_shape_radiusInTopLeft = 5;
        public static int ShapeTextView_shape_radiusInTopRight = 6;
        public static int ShapeTextView_shape_ringInnerRadiusRatio = 7;
        public static int ShapeTextView_shape_ringInnerRadiusSize = 8;
        public static int ShapeTextView_shape_ringThicknessRatio = 9;
        public static int ShapeTextView_shape_ringThicknessSize = 10;
        public static int ShapeTextView_shape_shadowColor = 11;
        public static int ShapeTextView_shape_shadowOffsetX = 12;
        public static int ShapeTextView_shape_shadowOffsetY = 13;
        public static int ShapeTextView_shape_shadowSize = 14;
        public static int ShapeTextView_shape_solidColor = 15;
        public static int ShapeTextView_shape_solidDisabledColor = 16;
        public static int ShapeTextView_shape_solidFocusedColor = 17;
        public static int ShapeTextView_shape_solidGradientCenterColor = 18;
        public static int ShapeTextView_shape_solidGradientCenterX = 19;
        public static int ShapeTextView_shape_solidGradientCenterY = 20;
        public static int ShapeTextView_shape_solidGradientEndColor = 21;
        public static int ShapeTextView_shape_solidGradientOrientation = 22;
        public static int ShapeTextView_shape_solidGradientRadius = 23;
        public static int ShapeTextView_shape_solidGradientStartColor = 24;
        public static int ShapeTextView_shape_solidGradientType = 25;
        public static int ShapeTextView_shape_solidPressedColor = 26;
        public static int ShapeTextView_shape_solidSelectedColor = 27;
        public static int ShapeTextView_shape_strokeColor = 28;
        public static int ShapeTextView_shape_strokeDashGap = 29;
        public static int ShapeTextView_shape_strokeDashSize = 30;
        public static int ShapeTextView_shape_strokeDisabledColor = 31;
        public static int ShapeTextView_shape_strokeFocusedColor = 32;
        public static int ShapeTextView_shape_strokeGradientCenterColor = 33;
        public static int ShapeTextView_shape_strokeGradientColor = 34;
        public static int ShapeTextView_shape_strokeGradientOrientation = 35;
        public static int ShapeTextView_shape_strokeGradientStartColor = 36;
        public static int ShapeTextView_shape_strokePressedColor = 37;
        public static int ShapeTextView_shape_strokeSelectedColor = 38;
        public static int ShapeTextView_shape_strokeSize = 39;
        public static int ShapeTextView_shape_textCenterColor = 40;
        public static int ShapeTextView_shape_textColor = 41;
        public static int ShapeTextView_shape_textDisabledColor = 42;
        public static int ShapeTextView_shape_textEndColor = 43;
        public static int ShapeTextView_shape_textFocusedColor = 44;
        public static int ShapeTextView_shape_textGradientOrientation = 45;
        public static int ShapeTextView_shape_textPressedColor = 46;
        public static int ShapeTextView_shape_textSelectedColor = 47;
        public static int ShapeTextView_shape_textStartColor = 48;
        public static int ShapeTextView_shape_textStrokeColor = 49;
        public static int ShapeTextView_shape_textStrokeSize = 50;
        public static int ShapeTextView_shape_type = 51;
        public static int ShapeTextView_shape_width = 52;
        public static int ShapeView_shape_height = 0;
        public static int ShapeView_shape_lineGravity = 1;
        public static int ShapeView_shape_radius = 2;
        public static int ShapeView_shape_radiusInBottomLeft = 3;
        public static int ShapeView_shape_radiusInBottomRight = 4;
        public static int ShapeView_shape_radiusInTopLeft = 5;
        public static int ShapeView_shape_radiusInTopRight = 6;
        public static int ShapeView_shape_ringInnerRadiusRatio = 7;
        public static int ShapeView_shape_ringInnerRadiusSize = 8;
        public static int ShapeView_shape_ringThicknessRatio = 9;
        public static int ShapeView_shape_ringThicknessSize = 10;
        public static int ShapeView_shape_shadowColor = 11;
        public static int ShapeView_shape_shadowOffsetX = 12;
        public static int ShapeView_shape_shadowOffsetY = 13;
        public static int ShapeView_shape_shadowSize = 14;
        public static int ShapeView_shape_solidColor = 15;
        public static int ShapeView_shape_solidDisabledColor = 16;
        public static int ShapeView_shape_solidFocusedColor = 17;
        public static int ShapeView_shape_solidGradientCenterColor = 18;
        public static int ShapeView_shape_solidGradientCenterX = 19;
        public static int ShapeView_shape_solidGradientCenterY = 20;
        public static int ShapeView_shape_solidGradientEndColor = 21;
        public static int ShapeView_shape_solidGradientOrientation = 22;
        public static int ShapeView_shape_solidGradientRadius = 23;
        public static int ShapeView_shape_solidGradientStartColor = 24;
        public static int ShapeView_shape_solidGradientType = 25;
        public static int ShapeView_shape_solidPressedColor = 26;
        public static int ShapeView_shape_solidSelectedColor = 27;
        public static int ShapeView_shape_strokeColor = 28;
        public static int ShapeView_shape_strokeDashGap = 29;
        public static int ShapeView_shape_strokeDashSize = 30;
        public static int ShapeView_shape_strokeDisabledColor = 31;
        public static int ShapeView_shape_strokeFocusedColor = 32;
        public static int ShapeView_shape_strokeGradientCenterColor = 33;
        public static int ShapeView_shape_strokeGradientColor = 34;
        public static int ShapeView_shape_strokeGradientOrientation = 35;
        public static int ShapeView_shape_strokeGradientStartColor = 36;
        public static int ShapeView_shape_strokePressedColor = 37;
        public static int ShapeView_shape_strokeSelectedColor = 38;
        public static int ShapeView_shape_strokeSize = 39;
        public static int ShapeView_shape_type = 40;
        public static int ShapeView_shape_width = 41;
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
        public static int SlidingTabLayout_tl_divider_color = 0;
        public static int SlidingTabLayout_tl_divider_padding = 1;
        public static int SlidingTabLayout_tl_divider_width = 2;
        public static int SlidingTabLayout_tl_indicator_color = 3;
        public static int SlidingTabLayout_tl_indicator_corner_radius = 4;
        public static int SlidingTabLayout_tl_indicator_gravity = 5;
        public static int SlidingTabLayout_tl_indicator_height = 6;
    }
}
