package com.zalvolin.mla;

/*
 * Holds the nested drawable and id resource classes of R, which map resource
 * names to their integer identifiers.
 */
public final class R {
	public static final class anim {
		public static final int activity_close_enter=0x7f040000;
		public static final int activity_close_exit=0x7f040001;
		public static final int activity_open_enter=0x7f040002;
		public static final int activity_open_exit=0x7f040003;
		public static final int addone_up=0x7f040004;
		public static final int alpha_in=0x7f040005;
		public static final int alpha_out=0x7f040006;
		public static final int anim_eugolist=0x7f040007;
		public static final int bottom_push_up_in=0x7f040008;
		public static final int bottom_push_up_out=0x7f040009;
		public static final int cycle_7=0x7f04000a;
		public static final int fade_in=0x7f04000b;
		public static final int fade_ins=0x7f04000c;
		public static final int fade_out=0x7f04000d;
		public static final int head_in=0x7f04000e;
		public static final int head_out=0x7f04000f;
		public static final int hold=0x7f040010;
		public static final int keep_rotate=0x7f040011;
		public static final int layout_animiation=0x7f040012;
		public static final int loading_bar_anim=0x7f040013;
		public static final int loading_dialog_anim=0x7f040014;
		public static final int nothing=0x7f040015;
		public static final int pull2refresh_slide_in_from_bottom=0x7f040016;
		public static final int pull2refresh_slide_in_from_top=0x7f040017;
		public static final int pull2refresh_slide_out_to_bottom=0x7f040018;
		public static final int pull2refresh_slide_out_to_top=0x7f040019;
		public static final int push_bottom_in=0x7f04001a;
		public static final int push_bottom_in_2=0x7f04001b;
		public static final int push_bottom_out=0x7f04001c;
		public static final int push_left_in=0x7f04001d;
		public static final int push_left_out=0x7f04001e;
		public static final int push_right_in=0x7f04001f;
		public static final int push_right_out=0x7f040020;
		public static final int push_top_in=0x7f040021;
		public static final int push_top_in2=0x7f040022;
		public static final int push_top_out=0x7f040023;
		public static final int push_top_out2=0x7f040024;
		public static final int scale_big_by_top_to_down=0x7f040025;
		public static final int scale_small_by_top_to_up=0x7f040026;
		public static final int shake=0x7f040027;
		public static final int slide_in_from_bottom=0x7f040028;
		public static final int slide_in_from_left=0x7f040029;
		public static final int slide_in_from_right=0x7f04002a;
		public static final int slide_out_to_bottom=0x7f04002b;
		public static final int slide_out_to_left=0x7f04002c;
		public static final int slide_out_to_right=0x7f04002d;
		public static final int splash_appear_in=0x7f04002e;
		public static final int splash_bottom_in=0x7f04002f;
		public static final int splash_disappear_out=0x7f040030;
		public static final int splash_left_out=0x7f040031;
		public static final int splash_right_in=0x7f040032;
		public static final int splash_scale=0x7f040033;
		public static final int splash_top_out=0x7f040034;
		public static final int top_push_up_in=0x7f040035;
		public static final int top_push_up_out=0x7f040036;
		public static final int voice_from_icon=0x7f040037;
		public static final int voice_to_icon=0x7f040038;
	}
	public static final class attr {
		public static final int absListViewStyle=0x7f010013;
		public static final int accessibilityFocusable=0x7f010059;
		public static final int adapterViewBackground=0x7f010000;
		public static final int addStatesFromChildren=0x7f010061;
		public static final int alpha=0x7f010049;
		public static final int alwaysDrawnWithCache=0x7f010060;
		public static final int animateLayoutChanges=0x7f01005a;
		public static final int animationCache=0x7f01005e;
		public static final int behindOffset=0x7f010007;
		public static final int behindScrollScale=0x7f010009;
		public static final int behindWidth=0x7f010008;
		public static final int cacheColorHint=0x7f01006a;
		public static final int centered=0x7f010090;
		public static final int choiceMode=0x7f01006d;
		public static final int clickable=0x7f01003b;
		public static final int clipChildren=0x7f01005b;
		public static final int clipPadding=0x7f01009b;
		public static final int clipToPadding=0x7f01005c;
		public static final int contentDescription=0x7f010046;
		public static final int descendantFocusability=0x7f010062;
		public static final int dividerHeight=0x7f01006f;
		public static final int drawSelectorOnTop=0x7f010065;
		public static final int drawingCacheQuality=0x7f01003f;
		public static final int duplicateParentState=0x7f010041;
		public static final int emojiconSize=0x7f010087;
		public static final int emojiconTextLength=0x7f010089;
		public static final int emojiconTextStart=0x7f010088;
		public static final int fadeDegree=0x7f01000f;
		public static final int fadeDelay=0x7f0100a7;
		public static final int fadeEnabled=0x7f01000e;
		public static final int fadeLength=0x7f0100a8;
		public static final int fadeScrollbars=0x7f010029;
		public static final int fades=0x7f0100a6;
		public static final int fadingEdge=0x7f010033;
		public static final int fadingEdgeLength=0x7f010035;
		public static final int fastScrollAlwaysVisible=0x7f01006e;
		public static final int fastScrollEnabled=0x7f01006b;
		public static final int fillColor=0x7f010094;
		public static final int filterTouchesWhenObscured=0x7f01003e;
		public static final int fitsSystemWindows=0x7f010025;
		public static final int focusable=0x7f010022;
		public static final int focusableInTouchMode=0x7f010023;
		public static final int footerColor=0x7f01009c;
		public static final int footerDividersEnabled=0x7f010071;
		public static final int footerIndicatorHeight=0x7f01009f;
		public static final int footerIndicatorStyle=0x7f01009e;
		public static final int footerIndicatorUnderlinePadding=0x7f0100a0;
		public static final int footerLineHeight=0x7f01009d;
		public static final int footerPadding=0x7f0100a1;
		public static final int gapWidth=0x7f01009a;
		public static final int hapticFeedbackEnabled=0x7f010045;
		public static final int headerBackground=0x7f010001;
		public static final int headerDividersEnabled=0x7f010070;
		public static final int headerTextColor=0x7f010002;
		public static final int id=0x7f010019;
		public static final int importantForAccessibility=0x7f010058;
		public static final int isNeedRoundCorner=0x7f010012;
		public static final int isScrollContainer=0x7f010028;
		public static final int keepScreenOn=0x7f010040;
		public static final int layerType=0x7f010054;
		public static final int layoutAnimation=0x7f01005d;
		public static final int layoutDirection=0x7f010055;
		public static final int lineWidth=0x7f010099;
		public static final int linePosition=0x7f0100a2;
		public static final int listSelector=0x7f010064;
		public static final int listViewStyle=0x7f010014;
		public static final int longClickable=0x7f01003c;
		public static final int minHeight=0x7f010042;
		public static final int minWidth=0x7f010043;
		public static final int mode=0x7f010003;
		public static final int nextFocusDown=0x7f010039;
		public static final int nextFocusForward=0x7f01003a;
		public static final int nextFocusLeft=0x7f010036;
		public static final int nextFocusRight=0x7f010037;
		public static final int nextFocusUp=0x7f010038;
		public static final int onClick=0x7f010047;
		public static final int overScrollFooter=0x7f010073;
		public static final int overScrollHeader=0x7f010072;
		public static final int overScrollMode=0x7f010048;
		public static final int padding=0x7f01001d;
		public static final int paddingBottom=0x7f010021;
		public static final int paddingLeft=0x7f01001e;
		public static final int paddingRight=0x7f010020;
		public static final int paddingTop=0x7f01001f;
		public static final int pageColor=0x7f010095;
		public static final int persistentDrawingCache=0x7f01005f;
		public static final int plaColumnNumber=0x7f010015;
		public static final int plaColumnPaddingLeft=0x7f010017;
		public static final int plaColumnPaddingRight=0x7f010018;
		public static final int plaLandscapeColumnNumber=0x7f010016;
		public static final int ptrAdapterViewBackground=0x7f010084;
		public static final int ptrAnimationStyle=0x7f010080;
		public static final int ptrDrawable=0x7f01007a;
		public static final int ptrDrawableBottom=0x7f010086;
		public static final int ptrDrawableEnd=0x7f01007c;
		public static final int ptrDrawableStart=0x7f01007b;
		public static final int ptrDrawableTop=0x7f010085;
		public static final int ptrHeaderBackground=0x7f010075;
		public static final int ptrHeaderSubTextColor=0x7f010077;
		public static final int ptrHeaderTextAppearance=0x7f01007e;
		public static final int ptrHeaderTextColor=0x7f010076;
		public static final int ptrListViewExtrasEnabled=0x7f010082;
		public static final int ptrMode=0x7f010078;
		public static final int ptrOverScroll=0x7f01007d;
		public static final int ptrRefreshableViewBackground=0x7f010074;
		public static final int ptrRotateDrawableWhilePulling=0x7f010083;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f010081;
		public static final int ptrShowIndicator=0x7f010079;
		public static final int ptrSubHeaderTextAppearance=0x7f01007f;
		public static final int radius=0x7f010096;
		public static final int requiresFadingEdge=0x7f010034;
		public static final int rotation=0x7f01004e;
		public static final int rotationX=0x7f01004f;
		public static final int rotationY=0x7f010050;
		public static final int saveEnabled=0x7f01003d;
		public static final int scaleX=0x7f010051;
		public static final int scaleY=0x7f010052;
		public static final int scrollX=0x7f01001b;
		public static final int scrollY=0x7f01001c;
		public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010031;
		public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010032;
		public static final int scrollbarDefaultDelayBeforeFade=0x7f01002b;
		public static final int scrollbarFadeDuration=0x7f01002a;
		public static final int scrollbarSize=0x7f01002c;
		public static final int scrollbarStyle=0x7f010027;
		public static final int scrollbarThumbHorizontal=0x7f01002d;
		public static final int scrollbarThumbVertical=0x7f01002e;
		public static final int scrollbarTrackHorizontal=0x7f01002f;
		public static final int scrollbarTrackVertical=0x7f010030;
		public static final int scrollbars=0x7f010026;
		public static final int scrollingCache=0x7f010067;
		public static final int selectedBold=0x7f0100a3;
		public static final int selectedColor=0x7f010091;
		public static final int selectorDrawable=0x7f010011;
		public static final int selectorEnabled=0x7f010010;
		public static final int shadowDrawable=0x7f01000c;
		public static final int shadowWidth=0x7f01000d;
		public static final int smode=0x7f010004;
		public static final int smoothScrollbar=0x7f01006c;
		public static final int snap=0x7f010097;
		public static final int soundEffectsEnabled=0x7f010044;
		public static final int splitMotionEvents=0x7f010063;
		public static final int stackFromBottom=0x7f010066;
		public static final int strokeColor=0x7f010098;
		public static final int strokeWidth=0x7f010092;
		public static final int tag=0x7f01001a;
		public static final int textAlignment=0x7f010057;
		public static final int textDirection=0x7f010056;
		public static final int textFilterEnabled=0x7f010068;
		public static final int titlePadding=0x7f0100a4;
		public static final int topPadding=0x7f0100a5;
		public static final int touchModeAbove=0x7f01000a;
		public static final int touchModeBehind=0x7f01000b;
		public static final int transcriptMode=0x7f010069;
		public static final int transformPivotX=0x7f01004c;
		public static final int transformPivotY=0x7f01004d;
		public static final int translationX=0x7f01004a;
		public static final int translationY=0x7f01004b;
		public static final int unselectedColor=0x7f010093;
		public static final int verticalScrollbarPosition=0x7f010053;
		public static final int viewAbove=0x7f010005;
		public static final int viewBehind=0x7f010006;
		public static final int visibility=0x7f010024;
		public static final int vpiCirclePageIndicatorStyle=0x7f01008a;
		public static final int vpiIconPageIndicatorStyle=0x7f01008b;
		public static final int vpiLinePageIndicatorStyle=0x7f01008c;
		public static final int vpiTabPageIndicatorStyle=0x7f01008e;
		public static final int vpiTitlePageIndicatorStyle=0x7f01008d;
		public static final int vpiUnderlinePageIndicatorStyle=0x7f01008f;
	}
	public static final class bool {
		public static final int default_circle_indicator_centered=0x7f0b0000;
		public static final int default_circle_indicator_snap=0x7f0b0001;
		public static final int default_line_indicator_centered=0x7f0b0002;
		public static final int default_title_indicator_selected_bold=0x7f0b0003;
		public static final int default_underline_indicator_fades=0x7f0b0004;
	}
	public static final class color {
		public static final int background=0x7f08000e;
		public static final int black=0x7f080003;
		public static final int black_30000000=0x7f08001e;
		public static final int black_353535=0x7f08005f;
		public static final int black_66000000=0x7f08001d;
		public static final int black_deep=0x7f08003f;
		public static final int blue_0799ea=0x7f080012;
		public static final int blue_12b0e4=0x7f080010;
		public static final int blue_546893=0x7f080064;
		public static final int blue_bbeeff=0x7f080011;
		public static final int bottom_bar_normal_bg=0x7f08002e;
		public static final int bottom_text_color_normal=0x7f08002f;
		public static final int brown_c97f00=0x7f08001a;
		public static final int btn_answer_normal=0x7f080041;
		public static final int btn_answer_pressed=0x7f080040;
		public static final int btn_blue_normal=0x7f080037;
		public static final int btn_blue_pressed=0x7f080038;
		public static final int btn_gray_normal=0x7f080034;
		public static final int btn_gray_pressed=0x7f080036;
		public static final int btn_gray_pressed_status=0x7f080035;
		public static final int btn_green_noraml=0x7f080032;
		public static final int btn_green_pressed=0x7f080033;
		public static final int btn_login_normal=0x7f080020;
		public static final int btn_login_pressed=0x7f080021;
		public static final int btn_logout_normal=0x7f080022;
		public static final int btn_logout_pressed=0x7f080023;
		public static final int btn_pressed_green_solid=0x7f08002a;
		public static final int btn_register_normal=0x7f080024;
		public static final int btn_register_pressed=0x7f080025;
		public static final int btn_white_normal=0x7f080030;
		public static final int btn_white_pressed=0x7f080031;
		public static final int common_bg=0x7f080029;
		public static final int common_bottom_bar_normal_bg=0x7f080026;
		public static final int common_bottom_bar_selected_bg=0x7f080027;
		public static final int common_botton_bar_blue=0x7f080028;
		public static final int common_top_bar_blue=0x7f08001f;
		public static final int dark_gray_787878=0x7f08000a;
		public static final int dark_gray_province_bg=0x7f080009;
		public static final int dark_red=0x7f080007;
		public static final int default_circle_indicator_fill_color=0x7f080042;
		public static final int default_circle_indicator_page_color=0x7f080043;
		public static final int default_circle_indicator_stroke_color=0x7f080044;
		public static final int default_line_indicator_selected_color=0x7f080045;
		public static final int default_line_indicator_unselected_color=0x7f080046;
		public static final int default_title_indicator_footer_color=0x7f080047;
		public static final int default_title_indicator_selected_color=0x7f080048;
		public static final int default_title_indicator_text_color=0x7f080049;
		public static final int default_underline_indicator_selected_color=0x7f08004a;
		public static final int divider=0x7f080062;
		public static final int divider_list=0x7f08002b;
		public static final int error_item_color=0x7f08002d;
		public static final int gray=0x7f080004;
		public static final int gray_353535=0x7f08005a;
		public static final int gray_5b5b5b=0x7f08004c;
		public static final int gray_737373=0x7f080059;
		public static final int gray_9c9c9c=0x7f080050;
		public static final int gray_BAAAA0=0x7f08005b;
		public static final int gray_D3D3D3=0x7f080057;
		public static final int gray_a4a4a4=0x7f080001;
		public static final int gray_b4b4b4=0x7f08000f;
		public static final int gray_b5b5b5=0x7f080016;
		public static final int gray_city_bg=0x7f080008;
		public static final int gray_dcdcdc=0x7f080017;
		public static final int gray_dddddd=0x7f08001b;
		public static final int gray_e3e3e3=0x7f08005e;
		public static final int gray_e9e9e9=0x7f080058;
		public static final int gray_f0f0ef=0x7f08004e;
		public static final int gray_f2f2f2=0x7f080015;
		public static final int gray_f4f4f4=0x7f080013;
		public static final int gray_f7f7f7=0x7f08004f;
		public static final int gray_fafafa=0x7f08004d;
		public static final int gray_normal=0x7f08003b;
		public static final int gray_pressed=0x7f08003a;
		public static final int green_2daf9f=0x7f080054;
		public static final int green_3fc3b3=0x7f080052;
		public static final int green_43c9b8=0x7f080055;
		public static final int green_50d2c2=0x7f080051;
		public static final int green_51dac9=0x7f080056;
		public static final int green_e58c0f=0x7f080053;
		public static final int grid_state_focused=0x7f08003d;
		public static final int grid_state_pressed=0x7f08003c;
		public static final int grown_c58c0f=0x7f08005d;
		public static final int light_blue=0x7f08000b;
		public static final int light_gray=0x7f08000d;
		public static final int loading_bar_color=0x7f080014;
		public static final int main_botton_text_color=0x7f080066;
		public static final int main_color=0x7f08004b;
		public static final int new_guid_bg=0x7f08000c;
		public static final int orange=0x7f080039;
		public static final int poplist_line=0x7f080019;
		public static final int red=0x7f080006;
		public static final int red_f78484=0x7f08005c;
		public static final int selector_filter_gray_white=0x7f080067;
		public static final int slide_left_bg=0x7f080000;
		public static final int top_bar_normal_bg=0x7f08002c;
		public static final int transparent=0x7f080005;
		public static final int transparent_10=0x7f080065;
		public static final int transparent_black=0x7f080018;
		public static final int transparent_white=0x7f08001c;
		public static final int voip_interface_text_color=0x7f08003e;
		public static final int white=0x7f080002;
		public static final int yellow_E79879=0x7f080063;
		public static final int yellow_FF8E2A=0x7f080060;
		public static final int yellow_FFa524=0x7f080061;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f090015;
		public static final int activity_vertical_margin=0x7f090016;
		public static final int call_button_padding_left=0x7f090012;
		public static final int call_button_padding_right=0x7f090013;
		public static final int call_button_padding_vertical=0x7f090011;
		public static final int default_circle_indicator_radius=0x7f090019;
		public static final int default_circle_indicator_stroke_width=0x7f09001a;
		public static final int default_line_indicator_gap_width=0x7f09001c;
		public static final int default_line_indicator_line_width=0x7f09001b;
		public static final int default_line_indicator_stroke_width=0x7f09001d;
		public static final int default_title_indicator_clip_padding=0x7f09001e;
		public static final int default_title_indicator_footer_indicator_height=0x7f090020;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f090021;
		public static final int default_title_indicator_footer_line_height=0x7f09001f;
		public static final int default_title_indicator_footer_padding=0x7f090022;
		public static final int default_title_indicator_text_size=0x7f090023;
		public static final int default_title_indicator_title_padding=0x7f090024;
		public static final int default_title_indicator_top_padding=0x7f090025;
		public static final int field_margin_right=0x7f090010;
		public static final int field_textsize=0x7f09000f;
		public static final int header_footer_left_right_padding=0x7f090008;
		public static final int header_footer_top_bottom_padding=0x7f090009;
		public static final int height_line=0x7f090031;
		public static final int height_list_item=0x7f090030;
		public static final int height_row_weixin=0x7f09000c;
		public static final int height_top_bar=0x7f09000a;
		public static final int image_thumbnail_size=0x7f090017;
		public static final int image_thumbnail_spacing=0x7f090018;
		public static final int indicator_corner_radius=0x7f090006;
		public static final int indicator_internal_padding=0x7f090007;
		public static final int indicator_right_padding=0x7f090005;
		public static final int margin_chat_activity=0x7f09000e;
		public static final int padding_search_bar=0x7f09000b;
		public static final int progressCircle_radiu=0x7f090038;
		public static final int progress_height=0x7f090037;
		public static final int right_content_width=0x7f090029;
		public static final int shadow_height=0x7f090002;
		public static final int shadow_width=0x7f090003;
		public static final int sidebar_text_size=0x7f090014;
		public static final int size10dp=0x7f090034;
		public static final int size160dp=0x7f09002c;
		public static final int size1dp=0x7f090035;
		public static final int size50dp=0x7f090036;
		public static final int size_100dp=0x7f09002b;
		public static final int size_15dp=0x7f090028;
		public static final int size_18dp=0x7f090027;
		public static final int size_1dp=0x7f090032;
		public static final int size_52dp=0x7f09002a;
		public static final int size_56dp=0x7f090033;
		public static final int size_activity_title=0x7f090026;
		public static final int size_avatar=0x7f09000d;
		public static final int slide_left_width=0x7f090000;
		public static final int slidingmenu_offset=0x7f090004;
		public static final int textSize_content_text=0x7f09002f;
		public static final int textSize_headline=0x7f09002d;
		public static final int textSize_title_panel=0x7f09002e;
		public static final int top_right_and_left_w=0x7f090001;
	}
    public static final class drawable {
        public static final int actionbar_camera_icon = 0x7f020000;
        public static final int add = 0x7f020001;
        public static final int add_picture = 0x7f020002;
        public static final int add_public_group = 0x7f020003;
        public static final int app_panel_video_icon = 0x7f020004;
        public static final int app_pref_bg = 0x7f020005;
        public static final int appitem_del_btn = 0x7f020006;
        public static final int appitem_del_btn_normal = 0x7f020007;
        public static final int appitem_del_btn_pressed = 0x7f020008;
        public static final int arrow_left = 0x7f020009;
        public static final int arrow_right_gray = 0x7f02000a;
        public static final int auth_follow_cb_chd = 0x7f02000b;
        public static final int auth_follow_cb_unc = 0x7f02000c;
        public static final int auth_title_back = 0x7f02000d;
        public static final int back = 0x7f02000e;
        public static final int banner_bottom = 0x7f02000f;
        public static final int banner_default = 0x7f020010;
        public static final int banner_indicator_focused = 0x7f020011;
        public static final int banner_indicator_unfocused = 0x7f020012;
        public static final int base_btn_return = 0x7f020013;
        public static final int base_btn_return_normal = 0x7f020014;
        public static final int base_btn_return_pressed = 0x7f020015;
        public static final int base_top_bg = 0x7f020016;
        public static final int bg_loading_progress = 0x7f020017;
        public static final int bk_gary = 0x7f020018;
        public static final int black_50 = 0x7f0202da;
        public static final int blue_add = 0x7f020019;
        public static final int blue_normal = 0x7f0202d2;
        public static final int blue_point = 0x7f02001a;
        public static final int blue_pressed = 0x7f0202d3;
        public static final int bottom_bg = 0x7f02001b;
        public static final int btn_back_nor = 0x7f02001c;
        public static final int btn_blue_normal_shape = 0x7f02001d;
        public static final int btn_blue_pressed_shape = 0x7f02001e;
        public static final int btn_blue_selector = 0x7f02001f;
        public static final int btn_bottom_selector = 0x7f020020;
        public static final int btn_cancel_bj = 0x7f020021;
        public static final int btn_cancel_normal_shape = 0x7f020022;
        public static final int btn_cancel_pressed_shape = 0x7f020023;
        public static final int btn_confirm = 0x7f020024;
        public static final int btn_del = 0x7f020025;
        public static final int btn_gray_normal_shape = 0x7f020026;
        public static final int btn_gray_pressed_shape = 0x7f020027;
        public static final int btn_gray_selector = 0x7f020028;
        public static final int btn_green_normal_shape = 0x7f020029;
        public static final int btn_green_pressed_shape = 0x7f02002a;
        public static final int btn_green_selector = 0x7f02002b;
        public static final int btn_logout_normal_shape = 0x7f02002c;
        public static final int btn_logout_pressed_shape = 0x7f02002d;
        public static final int btn_style_alert_dialog_background = 0x7f02002e;
        public static final int btn_style_alert_dialog_special = 0x7f02002f;
        public static final int btn_white_normal_shape = 0x7f020030;
        public static final int btn_white_pressed_shape = 0x7f020031;
        public static final int btn_white_selector = 0x7f020032;
        public static final int btn_yellow_selector = 0x7f020033;
        public static final int button_bg = 0x7f020034;
        public static final int button_login_bg = 0x7f020035;
        public static final int button_myprofile_selector = 0x7f020036;
        public static final int button_normal_shape = 0x7f020037;
        public static final int button_register_bg = 0x7f020038;
        public static final int button_selector_shape = 0x7f020039;
        public static final int call_answer_bg = 0x7f02003a;
        public static final int call_hangup_bg = 0x7f02003b;
        public static final int camera_switch_normal = 0x7f02003c;
        public static final int camera_switch_pressed = 0x7f02003d;
        public static final int camera_switch_selector = 0x7f02003e;
        public static final int chat_edit = 0x7f02003f;
        public static final int chat_edit_normal = 0x7f020040;
        public static final int chat_error_item_bg = 0x7f020041;
        public static final int chat_face_normal = 0x7f020042;
        public static final int chat_face_pressed = 0x7f020043;
        public static final int chat_face_selector = 0x7f020044;
        public static final int chat_file_normal = 0x7f020045;
        public static final int chat_file_pressed = 0x7f020046;
        public static final int chat_file_selector = 0x7f020047;
        public static final int chat_image_normal = 0x7f020048;
        public static final int chat_image_pressed = 0x7f020049;
        public static final int chat_image_selector = 0x7f02004a;
        public static final int chat_item_file = 0x7f02004b;
        public static final int chat_location_normal = 0x7f02004c;
        public static final int chat_location_pressed = 0x7f02004d;
        public static final int chat_location_selector = 0x7f02004e;
        public static final int chat_press_speak_btn = 0x7f02004f;
        public static final int chat_press_speak_btn_normal = 0x7f020050;
        public static final int chat_press_speak_btn_pressed = 0x7f020051;
        public static final int chat_send_btn_normal = 0x7f020052;
        public static final int chat_send_btn_pressed = 0x7f020053;
        public static final int chat_send_btn_selector = 0x7f020054;
        public static final int chat_takepic_normal = 0x7f020055;
        public static final int chat_takepic_pressed = 0x7f020056;
        public static final int chat_takepic_selector = 0x7f020057;
        public static final int chat_video_call_normal = 0x7f020058;
        public static final int chat_video_call_pressed = 0x7f020059;
        public static final int chat_video_call_receive = 0x7f02005a;
        public static final int chat_video_call_selector = 0x7f02005b;
        public static final int chat_video_call_self = 0x7f02005c;
        public static final int chat_video_mask_to = 0x7f02005d;
        public static final int chat_video_normal = 0x7f02005e;
        public static final int chat_video_pressed = 0x7f02005f;
        public static final int chat_video_selector = 0x7f020060;
        public static final int chat_voice_call_normal = 0x7f020061;
        public static final int chat_voice_call_pressed = 0x7f020062;
        public static final int chat_voice_call_receive = 0x7f020063;
        public static final int chat_voice_call_selector = 0x7f020064;
        public static final int chat_voice_call_self = 0x7f020065;
        public static final int chatfrom_bg = 0x7f020066;
        public static final int chatfrom_bg_focused = 0x7f020067;
        public static final int chatfrom_bg_normal = 0x7f020068;
        public static final int chatfrom_voice_playing = 0x7f020069;
        public static final int chatfrom_voice_playing_f1 = 0x7f02006a;
        public static final int chatfrom_voice_playing_f2 = 0x7f02006b;
        public static final int chatfrom_voice_playing_f3 = 0x7f02006c;
        public static final int chatting_biaoqing_btn_enable = 0x7f02006d;
        public static final int chatting_biaoqing_btn_normal = 0x7f02006e;
        public static final int chatting_setmode_keyboard_btn = 0x7f02006f;
        public static final int chatting_setmode_keyboard_btn_normal = 0x7f020070;
        public static final int chatting_setmode_keyboard_btn_pressed = 0x7f020071;
        public static final int chatting_setmode_voice_btn = 0x7f020072;
        public static final int chatting_setmode_voice_btn_normal = 0x7f020073;
        public static final int chatting_setmode_voice_btn_pressed = 0x7f020074;
        public static final int chatto_bg = 0x7f020075;
        public static final int chatto_bg_focused = 0x7f020076;
        public static final int chatto_bg_normal = 0x7f020077;
        public static final int chatto_voice_playing = 0x7f020078;
        public static final int chatto_voice_playing_f1 = 0x7f020079;
        public static final int chatto_voice_playing_f2 = 0x7f02007a;
        public static final int chatto_voice_playing_f3 = 0x7f02007b;
        public static final int checkbox_bg_gray_selector = 0x7f02007c;
        public static final int checkbox_bg_selector = 0x7f02007d;
        public static final int classic_platform_corners_bg = 0x7f02007e;
        public static final int close_icon = 0x7f02007f;
        public static final int common_tab_bg = 0x7f020080;
        public static final int confirm_dialog_bg2 = 0x7f020081;
        public static final int confirm_dialog_bottom_bg = 0x7f020082;
        public static final int confirm_dialog_top_bg = 0x7f020083;
        public static final int contact_list_normal = 0x7f020084;
        public static final int contact_list_selected = 0x7f020085;
        public static final int contact_list_togroup = 0x7f020086;
        public static final int context_menu_item_bg = 0x7f020087;
        public static final int conversation_normal = 0x7f020088;
        public static final int conversation_selected = 0x7f020089;
        public static final int create_group = 0x7f02008a;
        public static final int default_avatar = 0x7f02008b;
        public static final int default_face = 0x7f02008c;
        public static final int default_header = 0x7f02008d;
        public static final int default_image = 0x7f02008e;
        public static final int delete_expression = 0x7f02008f;
        public static final int dialog_bg_small = 0x7f020090;
        public static final int dialog_bg_small_shadow = 0x7f020091;
        public static final int dialog_bg_title = 0x7f020092;
        public static final int dialog_shadow = 0x7f020093;
        public static final int dx_checkbox_gray_on = 0x7f020094;
        public static final int dx_checkbox_off = 0x7f020095;
        public static final int dx_checkbox_on = 0x7f020096;
        public static final int edit_text_bg = 0x7f020097;
        public static final int edittext_back = 0x7f020098;
        public static final int ee_1 = 0x7f020099;
        public static final int ee_10 = 0x7f02009a;
        public static final int ee_11 = 0x7f02009b;
        public static final int ee_12 = 0x7f02009c;
        public static final int ee_13 = 0x7f02009d;
        public static final int ee_14 = 0x7f02009e;
        public static final int ee_15 = 0x7f02009f;
        public static final int ee_16 = 0x7f0200a0;
        public static final int ee_17 = 0x7f0200a1;
        public static final int ee_18 = 0x7f0200a2;
        public static final int ee_19 = 0x7f0200a3;
        public static final int ee_2 = 0x7f0200a4;
        public static final int ee_20 = 0x7f0200a5;
        public static final int ee_21 = 0x7f0200a6;
        public static final int ee_22 = 0x7f0200a7;
        public static final int ee_23 = 0x7f0200a8;
        public static final int ee_24 = 0x7f0200a9;
        public static final int ee_25 = 0x7f0200aa;
        public static final int ee_26 = 0x7f0200ab;
        public static final int ee_27 = 0x7f0200ac;
        public static final int ee_28 = 0x7f0200ad;
        public static final int ee_29 = 0x7f0200ae;
        public static final int ee_3 = 0x7f0200af;
        public static final int ee_30 = 0x7f0200b0;
        public static final int ee_31 = 0x7f0200b1;
        public static final int ee_32 = 0x7f0200b2;
        public static final int ee_33 = 0x7f0200b3;
        public static final int ee_34 = 0x7f0200b4;
        public static final int ee_35 = 0x7f0200b5;
        public static final int ee_4 = 0x7f0200b6;
        public static final int ee_5 = 0x7f0200b7;
        public static final int ee_6 = 0x7f0200b8;
        public static final int ee_7 = 0x7f0200b9;
        public static final int ee_8 = 0x7f0200ba;
        public static final int ee_9 = 0x7f0200bb;
        public static final int empty_photo = 0x7f0200bc;
        public static final int fail_default_img = 0x7f0200bd;
        public static final int gouxuan = 0x7f0200be;
        public static final int gouxuan_on = 0x7f0200bf;
        public static final int grid_item_bg_selector = 0x7f0200c0;
        public static final int group_icon = 0x7f0200c1;
        public static final int groups_icon = 0x7f0200c2;
        public static final int header_gray = 0x7f0200c3;
        public static final int ic_checked = 0x7f0200c4;
        public static final int ic_footer_more = 0x7f0200c5;
        public static final int ic_launcher = 0x7f0200c6;
        public static final int ic_loading_more = 0x7f0200c7;
        public static final int ic_orange_add_photo = 0x7f0200c8;
        public static final int ic_user_header = 0x7f0200c9;
        public static final int icon_accept = 0x7f0200ca;
        public static final int icon_account = 0x7f0200cb;
        public static final int icon_add = 0x7f0200cc;
        public static final int icon_add_friend = 0x7f0200cd;
        public static final int icon_add_photo = 0x7f0200ce;
        public static final int icon_add_sign = 0x7f0200cf;
        public static final int icon_annex = 0x7f0200d0;
        public static final int icon_annex_gray = 0x7f0200d1;
        public static final int icon_app_friends = 0x7f0200d2;
        public static final int icon_arrow_down_gray = 0x7f0200d3;
        public static final int icon_arrow_down_light = 0x7f0200d4;
        public static final int icon_arrow_right_light = 0x7f0200d5;
        public static final int icon_backward = 0x7f0200d6;
        public static final int icon_bg_score = 0x7f0200d7;
        public static final int icon_biji = 0x7f0200d8;
        public static final int icon_bottom_back = 0x7f0200d9;
        public static final int icon_btyqm = 0x7f0200da;
        public static final int icon_caifu = 0x7f0200db;
        public static final int icon_caiwu = 0x7f0200dc;
        public static final int icon_care_type = 0x7f0200dd;
        public static final int icon_city = 0x7f0200de;
        public static final int icon_clear_gray = 0x7f0200df;
        public static final int icon_clear_green = 0x7f0200e0;
        public static final int icon_click = 0x7f0200e1;
        public static final int icon_collect_white = 0x7f0200e2;
        public static final int icon_comment = 0x7f0200e3;
        public static final int icon_comment_gray = 0x7f0200e4;
        public static final int icon_composition = 0x7f0200e5;
        public static final int icon_confirm_focused = 0x7f0200e6;
        public static final int icon_confirm_unfocused = 0x7f0200e7;
        public static final int icon_czj = 0x7f0200e8;
        public static final int icon_czj_gray = 0x7f0200e9;
        public static final int icon_default = 0x7f0200ea;
        public static final int icon_del = 0x7f0200eb;
        public static final int icon_del_focused = 0x7f0200ec;
        public static final int icon_del_unfocused = 0x7f0200ed;
        public static final int icon_delet = 0x7f0200ee;
        public static final int icon_delete_gray = 0x7f0200ef;
        public static final int icon_english = 0x7f0200f0;
        public static final int icon_exam = 0x7f0200f1;
        public static final int icon_eye = 0x7f0200f2;
        public static final int icon_forward = 0x7f0200f3;
        public static final int icon_fxhy = 0x7f0200f4;
        public static final int icon_gantan = 0x7f0200f5;
        public static final int icon_gnsm = 0x7f0200f6;
        public static final int icon_hbj = 0x7f0200f7;
        public static final int icon_hbj_gray = 0x7f0200f8;
        public static final int icon_header = 0x7f0200f9;
        public static final int icon_huifu = 0x7f0200fa;
        public static final int icon_image_pic = 0x7f0200fb;
        public static final int icon_interview = 0x7f0200fc;
        public static final int icon_jiaoshi_token = 0x7f0200fd;
        public static final int icon_jifen = 0x7f0200fe;
        public static final int icon_kfzjy = 0x7f0200ff;
        public static final int icon_location = 0x7f020100;
        public static final int icon_lock = 0x7f020101;
        public static final int icon_login_time = 0x7f020102;
        public static final int icon_m0 = 0x7f020103;
        public static final int icon_m1 = 0x7f020104;
        public static final int icon_m2 = 0x7f020105;
        public static final int icon_mail = 0x7f020106;
        public static final int icon_mark_num = 0x7f020107;
        public static final int icon_marka = 0x7f020108;
        public static final int icon_message_small = 0x7f020109;
        public static final int icon_more = 0x7f02010a;
        public static final int icon_more_delete = 0x7f02010b;
        public static final int icon_more_edit = 0x7f02010c;
        public static final int icon_msg = 0x7f02010d;
        public static final int icon_mute_normal = 0x7f02010e;
        public static final int icon_mute_on = 0x7f02010f;
        public static final int icon_nick = 0x7f020110;
        public static final int icon_no1 = 0x7f020111;
        public static final int icon_no2 = 0x7f020112;
        public static final int icon_no3 = 0x7f020113;
        public static final int icon_none_cry = 0x7f020114;
        public static final int icon_notes = 0x7f020115;
        public static final int icon_notes_gray = 0x7f020116;
        public static final int icon_nothing = 0x7f020117;
        public static final int icon_num_collect = 0x7f020118;
        public static final int icon_num_comment = 0x7f020119;
        public static final int icon_num_read = 0x7f02011a;
        public static final int icon_num_repost = 0x7f02011b;
        public static final int icon_oauth_explain = 0x7f02011c;
        public static final int icon_old = 0x7f02011d;
        public static final int icon_others = 0x7f02011e;
        public static final int icon_pause = 0x7f02011f;
        public static final int icon_person = 0x7f020120;
        public static final int icon_phone = 0x7f020121;
        public static final int icon_phone_small = 0x7f020122;
        public static final int icon_photo = 0x7f020123;
        public static final int icon_photo_gray = 0x7f020124;
        public static final int icon_pinghao = 0x7f020125;
        public static final int icon_pinglun = 0x7f020126;
        public static final int icon_pinyue = 0x7f020127;
        public static final int icon_playing = 0x7f020128;
        public static final int icon_publish = 0x7f020129;
        public static final int icon_pwd = 0x7f02012a;
        public static final int icon_pwd_off = 0x7f02012b;
        public static final int icon_pwd_on = 0x7f02012c;
        public static final int icon_qq = 0x7f02012d;
        public static final int icon_qq_small = 0x7f02012e;
        public static final int icon_question = 0x7f02012f;
        public static final int icon_question_white = 0x7f020130;
        public static final int icon_read_circle_gray = 0x7f020131;
        public static final int icon_read_circle_light = 0x7f020132;
        public static final int icon_red_star = 0x7f020133;
        public static final int icon_refresh = 0x7f020134;
        public static final int icon_register_time = 0x7f020135;
        public static final int icon_report_white = 0x7f020136;
        public static final int icon_repost_white = 0x7f020137;
        public static final int icon_right = 0x7f020138;
        public static final int icon_same_compare = 0x7f020139;
        public static final int icon_search_gray = 0x7f02013a;
        public static final int icon_search_white = 0x7f02013b;
        public static final int icon_see = 0x7f02013c;
        public static final int icon_send_gray = 0x7f02013d;
        public static final int icon_send_light = 0x7f02013e;
        public static final int icon_sex = 0x7f02013f;
        public static final int icon_share_white = 0x7f020140;
        public static final int icon_shezhi = 0x7f020141;
        public static final int icon_shixin = 0x7f020142;
        public static final int icon_shoucang = 0x7f020143;
        public static final int icon_sort = 0x7f020144;
        public static final int icon_sound = 0x7f020145;
        public static final int icon_sound_67 = 0x7f020146;
        public static final int icon_sound_alpha = 0x7f020147;
        public static final int icon_sound_gray = 0x7f020148;
        public static final int icon_sound_light = 0x7f020149;
        public static final int icon_speaker_normal = 0x7f02014a;
        public static final int icon_speaker_on = 0x7f02014b;
        public static final int icon_text = 0x7f02014c;
        public static final int icon_text2 = 0x7f02014d;
        public static final int icon_text_gray = 0x7f02014e;
        public static final int icon_to_answer = 0x7f02014f;
        public static final int icon_tongzi = 0x7f020150;
        public static final int icon_tongzi_del = 0x7f020151;
        public static final int icon_tongzi_huifu = 0x7f020152;
        public static final int icon_touxiang = 0x7f020153;
        public static final int icon_triangle_down = 0x7f020154;
        public static final int icon_txt = 0x7f020155;
        public static final int icon_type_sound = 0x7f020156;
        public static final int icon_type_write = 0x7f020157;
        public static final int icon_unaccept = 0x7f020158;
        public static final int icon_uncheck = 0x7f020159;
        public static final int icon_up_gray = 0x7f02015a;
        public static final int icon_up_light = 0x7f02015b;
        public static final int icon_up_top = 0x7f02015c;
        public static final int icon_vip = 0x7f02015d;
        public static final int icon_weibo = 0x7f02015e;
        public static final int icon_weibo_small = 0x7f02015f;
        public static final int icon_weixin = 0x7f020160;
        public static final int icon_weixin_small = 0x7f020161;
        public static final int icon_word = 0x7f020162;
        public static final int icon_work_num = 0x7f020163;
        public static final int icon_write = 0x7f020164;
        public static final int icon_write_67 = 0x7f020165;
        public static final int icon_write_circle_gray = 0x7f020166;
        public static final int icon_write_comment = 0x7f020167;
        public static final int icon_xby = 0x7f020168;
        public static final int icon_xby_gray = 0x7f020169;
        public static final int icon_xsw_book = 0x7f02016a;
        public static final int icon_xws = 0x7f02016b;
        public static final int icon_xws_edit_msg = 0x7f02016c;
        public static final int icon_xws_gray = 0x7f02016d;
        public static final int icon_xws_header = 0x7f02016e;
        public static final int icon_xws_person = 0x7f02016f;
        public static final int icon_xws_zan = 0x7f020170;
        public static final int icon_yaoping = 0x7f020171;
        public static final int icon_yhxy = 0x7f020172;
        public static final int icon_yjfk = 0x7f020173;
        public static final int icon_zhan = 0x7f020174;
        public static final int icon_zuopin = 0x7f020175;
        public static final int image_selected = 0x7f020176;
        public static final int img_cancel = 0x7f020177;
        public static final int input_bar_bg_active = 0x7f020178;
        public static final int input_bar_bg_normal = 0x7f020179;
        public static final int light_blue_point = 0x7f02017a;
        public static final int line = 0x7f02017b;
        public static final int list_line = 0x7f02017c;
        public static final int list_line_2 = 0x7f02017d;
        public static final int loading1 = 0x7f02017e;
        public static final int loading10 = 0x7f02017f;
        public static final int loading11 = 0x7f020180;
        public static final int loading12 = 0x7f020181;
        public static final int loading2 = 0x7f020182;
        public static final int loading3 = 0x7f020183;
        public static final int loading4 = 0x7f020184;
        public static final int loading5 = 0x7f020185;
        public static final int loading6 = 0x7f020186;
        public static final int loading7 = 0x7f020187;
        public static final int loading8 = 0x7f020188;
        public static final int loading9 = 0x7f020189;
        public static final int location_msg = 0x7f02018a;
        public static final int login_error_icon = 0x7f02018b;
        public static final int logo_alipay = 0x7f02018c;
        public static final int logo_bluetooth = 0x7f02018d;
        public static final int logo_douban = 0x7f02018e;
        public static final int logo_dropbox = 0x7f02018f;
        public static final int logo_email = 0x7f020190;
        public static final int logo_evernote = 0x7f020191;
        public static final int logo_facebook = 0x7f020192;
        public static final int logo_facebookmessenger = 0x7f020193;
        public static final int logo_flickr = 0x7f020194;
        public static final int logo_foursquare = 0x7f020195;
        public static final int logo_googleplus = 0x7f020196;
        public static final int logo_instagram = 0x7f020197;
        public static final int logo_instapaper = 0x7f020198;
        public static final int logo_kaixin = 0x7f020199;
        public static final int logo_kakaostory = 0x7f02019a;
        public static final int logo_kakaotalk = 0x7f02019b;
        public static final int logo_laiwang = 0x7f02019c;
        public static final int logo_laiwangmoments = 0x7f02019d;
        public static final int logo_line = 0x7f02019e;
        public static final int logo_linkedin = 0x7f02019f;
        public static final int logo_mingdao = 0x7f0201a0;
        public static final int logo_pinterest = 0x7f0201a1;
        public static final int logo_pocket = 0x7f0201a2;
        public static final int logo_qq = 0x7f0201a3;
        public static final int logo_qzone = 0x7f0201a4;
        public static final int logo_renren = 0x7f0201a5;
        public static final int logo_shortmessage = 0x7f0201a6;
        public static final int logo_sinaweibo = 0x7f0201a7;
        public static final int logo_sohusuishenkan = 0x7f0201a8;
        public static final int logo_tencentweibo = 0x7f0201a9;
        public static final int logo_tumblr = 0x7f0201aa;
        public static final int logo_twitter = 0x7f0201ab;
        public static final int logo_uidemo = 0x7f0201ac;
        public static final int logo_vkontakte = 0x7f0201ad;
        public static final int logo_wechat = 0x7f0201ae;
        public static final int logo_wechatfavorite = 0x7f0201af;
        public static final int logo_wechatmoments = 0x7f0201b0;
        public static final int logo_whatsapp = 0x7f0201b1;
        public static final int logo_yixin = 0x7f0201b2;
        public static final int logo_yixinmoments = 0x7f0201b3;
        public static final int logo_youdao = 0x7f0201b4;
        public static final int main_bottom_item_bg = 0x7f0201b5;
        public static final int menu_msg_text_color = 0x7f0201b6;
        public static final int mini_avatar_shadow = 0x7f0201b7;
        public static final int mm_listitem = 0x7f0201b8;
        public static final int mm_listitem_disable = 0x7f0201b9;
        public static final int mm_listitem_grey = 0x7f0201ba;
        public static final int mm_listitem_grey_normal = 0x7f0201bb;
        public static final int mm_listitem_pressed = 0x7f0201bc;
        public static final int mm_listitem_simple = 0x7f0201bd;
        public static final int mm_title_act_btn = 0x7f0201be;
        public static final int mm_title_act_btn_normal = 0x7f0201bf;
        public static final int mm_title_act_btn_pressed = 0x7f0201c0;
        public static final int mm_title_back = 0x7f0201c1;
        public static final int mm_title_remove = 0x7f0201c2;
        public static final int msg_state_fail_resend = 0x7f0201c3;
        public static final int msg_state_fail_resend_pressed = 0x7f0201c4;
        public static final int msg_state_failed_resend = 0x7f0201c5;
        public static final int new_add_friend = 0x7f0201c6;
        public static final int new_friends_icon = 0x7f0201c7;
        public static final int new_msg = 0x7f0201c8;
        public static final int nickename_input_bg = 0x7f0201c9;
        public static final int open_icon = 0x7f0201ca;
        public static final int photogrid_list_selector = 0x7f0201cb;
        public static final int pin = 0x7f0201cc;
        public static final int poin_selected = 0x7f0201cd;
        public static final int poin_unselected = 0x7f0201ce;
        public static final int pull2refresh_default_flip = 0x7f0201cf;
        public static final int pull2refresh_default_rotate = 0x7f0201d0;
        public static final int pull2refresh_indicator_arrow = 0x7f0201d1;
        public static final int pull2refresh_indicator_bg_bottom = 0x7f0201d2;
        public static final int pull2refresh_indicator_bg_top = 0x7f0201d3;
        public static final int pulltorefresh_down_arrow = 0x7f0201d4;
        public static final int pulltorefresh_up_arrow = 0x7f0201d5;
        public static final int radius_white_layout = 0x7f0201d6;
        public static final int record_animate_01 = 0x7f0201d7;
        public static final int record_animate_02 = 0x7f0201d8;
        public static final int record_animate_03 = 0x7f0201d9;
        public static final int record_animate_04 = 0x7f0201da;
        public static final int record_animate_05 = 0x7f0201db;
        public static final int record_animate_06 = 0x7f0201dc;
        public static final int record_animate_07 = 0x7f0201dd;
        public static final int record_animate_08 = 0x7f0201de;
        public static final int record_animate_09 = 0x7f0201df;
        public static final int record_animate_10 = 0x7f0201e0;
        public static final int record_animate_11 = 0x7f0201e1;
        public static final int record_animate_12 = 0x7f0201e2;
        public static final int record_animate_13 = 0x7f0201e3;
        public static final int record_animate_14 = 0x7f0201e4;
        public static final int recording_hint_bg = 0x7f0201e5;
        public static final int recording_text_hint_bg = 0x7f0201e6;
        public static final int red_circle = 0x7f0201e7;
        public static final int right_arrow_icon = 0x7f0201e8;
        public static final int roominfo_add_btn = 0x7f0201e9;
        public static final int roominfo_add_btn_normal = 0x7f0201ea;
        public static final int roominfo_add_btn_pressed = 0x7f0201eb;
        public static final int seabar_input = 0x7f0201ec;
        public static final int search_bar_icon_normal = 0x7f0201ed;
        public static final int search_clear = 0x7f0201ee;
        public static final int search_clear_normal = 0x7f0201ef;
        public static final int search_clear_pressed = 0x7f0201f0;
        public static final int selector_bg_read_mark = 0x7f0201f1;
        public static final int selector_bg_read_note = 0x7f0201f2;
        public static final int selector_gray_to_main = 0x7f0201f3;
        public static final int selector_index_photo = 0x7f0201f4;
        public static final int selector_main_to_gay = 0x7f0201f5;
        public static final int selector_send_comment = 0x7f0201f6;
        public static final int selector_white_to_gay = 0x7f0201f7;
        public static final int settings_normal = 0x7f0201f8;
        public static final int settings_selected = 0x7f0201f9;
        public static final int shadow = 0x7f0201fa;
        public static final int shape_bg_border_graycolor = 0x7f0201fb;
        public static final int shape_bg_border_maincolor = 0x7f0201fc;
        public static final int shape_bg_corner_3dp_maincolor = 0x7f0201fd;
        public static final int shape_bg_corner_5dp_graycolor = 0x7f0201fe;
        public static final int shape_bg_corner_5dp_maincolor = 0x7f0201ff;
        public static final int shape_bg_corner_6dp_graycolor = 0x7f020200;
        public static final int shape_bg_corner_6dp_orangecolor = 0x7f020201;
        public static final int shape_bg_corner_border_gray = 0x7f020202;
        public static final int shape_bg_corner_border_yellow = 0x7f020203;
        public static final int shape_bg_corner_dark_gray_to_classify = 0x7f020204;
        public static final int shape_bg_corner_gray_to_classify = 0x7f020205;
        public static final int shape_bg_corner_green = 0x7f020206;
        public static final int shape_bg_corner_green_to_classify = 0x7f020207;
        public static final int shape_bg_corner_light_blue = 0x7f020208;
        public static final int shape_bg_corner_light_red = 0x7f020209;
        public static final int shape_bg_corner_maincolor = 0x7f02020a;
        public static final int shape_bg_corner_yellow = 0x7f02020b;
        public static final int shape_bg_corner_yellow_to_classify = 0x7f02020c;
        public static final int shape_bg_strock_maincolor = 0x7f02020d;
        public static final int shape_bg_strock_sign = 0x7f02020e;
        public static final int shape_bg_strock_white = 0x7f02020f;
        public static final int shape_bg_trock_gray_sign = 0x7f020210;
        public static final int shape_black = 0x7f020211;
        public static final int shape_circle_maincolor = 0x7f020212;
        public static final int shape_content_checked_by_notouch = 0x7f020213;
        public static final int shape_content_unchoose = 0x7f020214;
        public static final int shape_edittext = 0x7f020215;
        public static final int shape_gray = 0x7f020216;
        public static final int shape_main_color = 0x7f020217;
        public static final int shape_orderly_item_back = 0x7f020218;
        public static final int shape_round_main_color = 0x7f020219;
        public static final int shape_round_red = 0x7f02021a;
        public static final int shape_stroke_yellow = 0x7f02021b;
        public static final int show_head_toast_bg = 0x7f02021c;
        public static final int sidebar_background_pressed = 0x7f02021d;
        public static final int signin_local_gallry = 0x7f02021e;
        public static final int skyblue_actionbar_back_btn = 0x7f02021f;
        public static final int skyblue_actionbar_ok_btn = 0x7f020220;
        public static final int skyblue_editpage_bg = 0x7f020221;
        public static final int skyblue_editpage_close = 0x7f020222;
        public static final int skyblue_editpage_divider = 0x7f020223;
        public static final int skyblue_editpage_image_bg = 0x7f020224;
        public static final int skyblue_editpage_image_remove = 0x7f020225;
        public static final int skyblue_logo_alipayshare = 0x7f020226;
        public static final int skyblue_logo_alipayshare_checked = 0x7f020227;
        public static final int skyblue_logo_baidutieba = 0x7f020228;
        public static final int skyblue_logo_baidutieba_checked = 0x7f020229;
        public static final int skyblue_logo_bluetooth = 0x7f02022a;
        public static final int skyblue_logo_bluetooth_checked = 0x7f02022b;
        public static final int skyblue_logo_douban = 0x7f02022c;
        public static final int skyblue_logo_douban_checked = 0x7f02022d;
        public static final int skyblue_logo_dropbox = 0x7f02022e;
        public static final int skyblue_logo_dropbox_checked = 0x7f02022f;
        public static final int skyblue_logo_email = 0x7f020230;
        public static final int skyblue_logo_email_checked = 0x7f020231;
        public static final int skyblue_logo_evernote = 0x7f020232;
        public static final int skyblue_logo_evernote_checked = 0x7f020233;
        public static final int skyblue_logo_facebook = 0x7f020234;
        public static final int skyblue_logo_facebook_checked = 0x7f020235;
        public static final int skyblue_logo_facebookmessenger = 0x7f020236;
        public static final int skyblue_logo_facebookmessenger_checked = 0x7f020237;
        public static final int skyblue_logo_flickr = 0x7f020238;
        public static final int skyblue_logo_flickr_checked = 0x7f020239;
        public static final int skyblue_logo_foursquare = 0x7f02023a;
        public static final int skyblue_logo_foursquare_checked = 0x7f02023b;
        public static final int skyblue_logo_googleplus = 0x7f02023c;
        public static final int skyblue_logo_googleplus_checked = 0x7f02023d;
        public static final int skyblue_logo_instagram = 0x7f02023e;
        public static final int skyblue_logo_instagram_checked = 0x7f02023f;
        public static final int skyblue_logo_instapaper = 0x7f020240;
        public static final int skyblue_logo_instapaper_checked = 0x7f020241;
        public static final int skyblue_logo_kaixin = 0x7f020242;
        public static final int skyblue_logo_kaixin_checked = 0x7f020243;
        public static final int skyblue_logo_kakaostory = 0x7f020244;
        public static final int skyblue_logo_kakaostory_checked = 0x7f020245;
        public static final int skyblue_logo_kakaotalk = 0x7f020246;
        public static final int skyblue_logo_kakaotalk_checked = 0x7f020247;
        public static final int skyblue_logo_laiwangmoments = 0x7f020248;
        public static final int skyblue_logo_laiwangmoments_checked = 0x7f020249;
        public static final int skyblue_logo_line = 0x7f02024a;
        public static final int skyblue_logo_line_checked = 0x7f02024b;
        public static final int skyblue_logo_linkedin = 0x7f02024c;
        public static final int skyblue_logo_linkedin_checked = 0x7f02024d;
        public static final int skyblue_logo_mingdao = 0x7f02024e;
        public static final int skyblue_logo_mingdao_checked = 0x7f02024f;
        public static final int skyblue_logo_neteasemicroblog = 0x7f020250;
        public static final int skyblue_logo_neteasemicroblog_checked = 0x7f020251;
        public static final int skyblue_logo_pinterest = 0x7f020252;
        public static final int skyblue_logo_pinterest_checked = 0x7f020253;
        public static final int skyblue_logo_pocket = 0x7f020254;
        public static final int skyblue_logo_pocket_checked = 0x7f020255;
        public static final int skyblue_logo_qq = 0x7f020256;
        public static final int skyblue_logo_qq_checked = 0x7f020257;
        public static final int skyblue_logo_qzone = 0x7f020258;
        public static final int skyblue_logo_qzone_checked = 0x7f020259;
        public static final int skyblue_logo_renren = 0x7f02025a;
        public static final int skyblue_logo_renren_checked = 0x7f02025b;
        public static final int skyblue_logo_shortmessage = 0x7f02025c;
        public static final int skyblue_logo_shortmessage_checked = 0x7f02025d;
        public static final int skyblue_logo_sinaweibo = 0x7f02025e;
        public static final int skyblue_logo_sinaweibo_checked = 0x7f02025f;
        public static final int skyblue_logo_sohumicroblog = 0x7f020260;
        public static final int skyblue_logo_sohumicroblog_checked = 0x7f020261;
        public static final int skyblue_logo_sohusuishenkan = 0x7f020262;
        public static final int skyblue_logo_sohusuishenkan_checked = 0x7f020263;
        public static final int skyblue_logo_tencentweibo = 0x7f020264;
        public static final int skyblue_logo_tencentweibo_checked = 0x7f020265;
        public static final int skyblue_logo_tumblr = 0x7f020266;
        public static final int skyblue_logo_tumblr_checked = 0x7f020267;
        public static final int skyblue_logo_twitter = 0x7f020268;
        public static final int skyblue_logo_twitter_checked = 0x7f020269;
        public static final int skyblue_logo_vkontakte = 0x7f02026a;
        public static final int skyblue_logo_vkontakte_checked = 0x7f02026b;
        public static final int skyblue_logo_wechat = 0x7f02026c;
        public static final int skyblue_logo_wechat_checked = 0x7f02026d;
        public static final int skyblue_logo_wechatfavorite = 0x7f02026e;
        public static final int skyblue_logo_wechatfavorite_checked = 0x7f02026f;
        public static final int skyblue_logo_wechatmoments = 0x7f020270;
        public static final int skyblue_logo_wechatmoments_checked = 0x7f020271;
        public static final int skyblue_logo_whatsapp = 0x7f020272;
        public static final int skyblue_logo_whatsapp_checked = 0x7f020273;
        public static final int skyblue_logo_yixin = 0x7f020274;
        public static final int skyblue_logo_yixin_checked = 0x7f020275;
        public static final int skyblue_logo_yixinmoments = 0x7f020276;
        public static final int skyblue_logo_yixinmoments_checked = 0x7f020277;
        public static final int skyblue_logo_youdao = 0x7f020278;
        public static final int skyblue_logo_youdao_checked = 0x7f020279;
        public static final int skyblue_platform_checked = 0x7f02027a;
        public static final int skyblue_platform_checked_disabled = 0x7f02027b;
        public static final int skyblue_platform_list_item = 0x7f02027c;
        public static final int skyblue_platform_list_item_selected = 0x7f02027d;
        public static final int skyblue_platform_list_selector = 0x7f02027e;
        public static final int slidetab_bg_press = 0x7f02027f;
        public static final int smiley_add_btn = 0x7f020280;
        public static final int smiley_add_btn_nor = 0x7f020281;
        public static final int smiley_add_btn_pressed = 0x7f020282;
        public static final int smiley_minus_btn = 0x7f020283;
        public static final int smiley_minus_btn_nor = 0x7f020284;
        public static final int smiley_minus_btn_pressed = 0x7f020285;
        public static final int span_1 = 0x7f020286;
        public static final int splash = 0x7f020287;
        public static final int splash_gradient = 0x7f020288;
        public static final int splash_logo = 0x7f020289;
        public static final int ssdk_auth_title_back = 0x7f02028a;
        public static final int ssdk_back_arr = 0x7f02028b;
        public static final int ssdk_logo = 0x7f02028c;
        public static final int ssdk_oks_ptr_ptr = 0x7f02028d;
        public static final int ssdk_oks_shake_to_share_back = 0x7f02028e;
        public static final int ssdk_oks_yaoyiyao = 0x7f02028f;
        public static final int ssdk_recomm_back = 0x7f020290;
        public static final int ssdk_recomm_btn_bg = 0x7f020291;
        public static final int ssdk_recomm_def_ad_image = 0x7f020292;
        public static final int ssdk_recomm_def_app_image = 0x7f020293;
        public static final int ssdk_recomm_def_app_logo = 0x7f020294;
        public static final int ssdk_recomm_def_avatar = 0x7f020295;
        public static final int ssdk_recomm_def_plat_logo = 0x7f020296;
        public static final int ssdk_recomm_download_app = 0x7f020297;
        public static final int ssdk_recomm_friends_share_msg = 0x7f020298;
        public static final int ssdk_recomm_list_item_back = 0x7f020299;
        public static final int ssdk_recomm_list_item_back_bottom = 0x7f02029a;
        public static final int ssdk_recomm_list_item_back_top = 0x7f02029b;
        public static final int ssdk_recomm_list_item_mask = 0x7f02029c;
        public static final int ssdk_recomm_plats_less = 0x7f02029d;
        public static final int ssdk_recomm_plats_more = 0x7f02029e;
        public static final int ssdk_recomm_result_back = 0x7f02029f;
        public static final int ssdk_recomm_share_fail_cn = 0x7f0202a0;
        public static final int ssdk_recomm_share_fail_en = 0x7f0202a1;
        public static final int ssdk_recomm_share_success_cn = 0x7f0202a2;
        public static final int ssdk_recomm_share_success_en = 0x7f0202a3;
        public static final int ssdk_recomm_title_back = 0x7f0202a4;
        public static final int ssdk_title_div = 0x7f0202a5;
        public static final int suit_icon = 0x7f0202a6;
        public static final int tab_chat_bg = 0x7f0202a7;
        public static final int tab_contact_list_bg = 0x7f0202a8;
        public static final int tab_setting_bg = 0x7f0202a9;
        public static final int tab_unread_bg = 0x7f0202aa;
        public static final int tag_selected = 0x7f0202ab;
        public static final int timestampe_bg = 0x7f0202ac;
        public static final int title_back = 0x7f0202ad;
        public static final int title_shadow = 0x7f0202ae;
        public static final int titlebar_bg_shadow = 0x7f0202af;
        public static final int to_group_details_normal = 0x7f0202b0;
        public static final int toolbar_bg_shadow = 0x7f0202b1;
        public static final int toolbar_icon_refresh_available01 = 0x7f0202b2;
        public static final int toolbar_icon_refresh_available02 = 0x7f0202b3;
        public static final int toolbar_icon_refresh_available03 = 0x7f0202b4;
        public static final int toolbar_icon_refresh_available04 = 0x7f0202b5;
        public static final int toolbar_icon_refresh_available05 = 0x7f0202b6;
        public static final int toolbar_icon_refresh_available06 = 0x7f0202b7;
        public static final int toolbar_icon_refresh_available07 = 0x7f0202b8;
        public static final int toolbar_icon_refresh_available08 = 0x7f0202b9;
        public static final int transparent = 0x7f0202d5;
        public static final int type_select_btn = 0x7f0202ba;
        public static final int type_select_btn_nor = 0x7f0202bb;
        public static final int type_select_btn_pressed = 0x7f0202bc;
        public static final int unread_count_bg = 0x7f0202bd;
        public static final int unread_dot = 0x7f0202be;
        public static final int video_download_btn_nor = 0x7f0202bf;
        public static final int video_play_btn_small_nor = 0x7f0202c0;
        public static final int video_recorder_start_btn = 0x7f0202c1;
        public static final int video_recorder_stop_btn = 0x7f0202c2;
        public static final int vip_off = 0x7f0202c3;
        public static final int vip_on = 0x7f0202c4;
        public static final int voice0 = 0x7f0202c5;
        public static final int voice1 = 0x7f0202c6;
        public static final int voice2 = 0x7f0202c7;
        public static final int voice3 = 0x7f0202c8;
        public static final int voice4 = 0x7f0202c9;
        public static final int voice5 = 0x7f0202ca;
        public static final int voice6 = 0x7f0202cb;
        public static final int voice_record_anim = 0x7f0202cc;
        public static final int voice_unread = 0x7f0202cd;
        public static final int welcom_logo = 0x7f0202ce;
        public static final int welcome_bg = 0x7f0202cf;
        public static final int white_30 = 0x7f0202d4;
        public static final int white_normal = 0x7f0202d8;
        public static final int white_pressed = 0x7f0202d9;
        public static final int widget_no_data_bg = 0x7f0202d0;
        public static final int xws_top_bg = 0x7f0202d1;
        public static final int yellow_normal = 0x7f0202d6;
        public static final int yellow_pressed = 0x7f0202d7;
	}
    public static final class id {
        // resource ids
        public static final int action=0x7f0a027d;
        public static final int actionbarLayout=0x7f0a0372;
        public static final int add_list_friends=0x7f0a010d;
        public static final int add_num_tv=0x7f0a0397;
        public static final int add_to_blacklist=0x7f0a03b3;
        public static final int afterDescendants=0x7f0a0032;
        public static final int alert_message=0x7f0a0198;
        public static final int all=0x7f0a002f;
        public static final int always=0x7f0a001b;
        public static final int alwaysScroll=0x7f0a0035;
        public static final int animation=0x7f0a0030;
        public static final int anyRtl=0x7f0a0025;
        public static final int atDescTextView=0x7f0a037d;
        public static final int atLayout=0x7f0a0378;
        public static final int atTextView=0x7f0a037c;
        public static final int auto=0x7f0a0018;
        public static final int avatar=0x7f0a0111;
        public static final int avatar_container=0x7f0a0347;
        public static final int backImageView=0x7f0a037f;
        public static final int badge_delete=0x7f0a025e;
        public static final int bar_bottom=0x7f0a0124;
        public static final int beforeDescendants=0x7f0a0033;
        public static final int begin_btn=0x7f0a00cf;
        public static final int beizan_tv=0x7f0a0065;
        public static final int blocksDescendants=0x7f0a0034;
        public static final int bmapView=0x7f0a011f;
        public static final int both=0x7f0a0007;
		public static final int user_name_view=0x7f0a00ec;
		public static final int tx_view=0x7f0a0070;
		public static final int user_pic_iv=0x7f0a0072;
		public static final int vip_token_iv=0x7f0a0081;
		public static final int user_name_tv=0x7f0a00ed;
		public static final int user_id_tv=0x7f0a00ef;
		public static final int weixin_login=0x7f0a009b;
		public static final int weibo_login=0x7f0a009c;
		public static final int viewpager=0x7f0a0108;
		public static final int vPager=0x7f0a0131;
		public static final int yao_logo=0x7f0a00c3;
		public static final int yao_et=0x7f0a00c4;
		public static final int view_header=0x7f0a00a6;
		public static final int tv_tishi=0x7f0a00b4;
		public static final int tv_submit=0x7f0a00ca;
		public static final int welcome=0x7f0a00fe;
		public static final int xieyi_tv=0x7f0a00b7;
		public static final int username=0x7f0a015d;
		public static final int tv_teacher_name=0x7f0a02fe;
		public static final int tv_teacher_level=0x7f0a0300;
		public static final int tv_teacher_work_nums=0x7f0a0301;
		public static final int tv_teacher_mark_nums=0x7f0a0302;
		public static final int view_level=0x7f0a0322;
		public static final int tv_level=0x7f0a0325;
		public static final int view_item_rank=0x7f0a02b5;
		public static final int tv_level_score=0x7f0a0327;
		public static final int tv_rank_day=0x7f0a032c;
		public static final int tv_rank_total=0x7f0a032d;
		public static final int view_nothing=0x7f0a038d;
		public static final int view_item_myword_line=0x7f0a02e1;
		public static final int tv_mywork_collect=0x7f0a0319;
		public static final int tv_mywork_good_num=0x7f0a027f;
		public static final int tv_mywork_total_num=0x7f0a027e;
		public static final int tv_mywork_report=0x7f0a031b;
		public static final int tv_two_main_teacher=0x7f0a0259;
		public static final int v2=0x7f0a022b;
		public static final int v1=0x7f0a0227;
		public static final int tv_two_main_score=0x7f0a0255;
		public static final int v3=0x7f0a022e;
		public static final int vpContent=0x7f0a022f;
		public static final int tv_tab2=0x7f0a0260;
		public static final int tv_tab1=0x7f0a025f;
		public static final int tvzhanNum=0x7f0a0248;
		public static final int tvhuifuNum=0x7f0a0243;
		public static final int tvtongziNum=0x7f0a024d;
		public static final int tvpinyueNum=0x7f0a023e;
		public static final int tv_two_main_comment=0x7f0a0257;
		public static final int vp_two_main=0x7f0a025a;
		public static final int tvpinyue=0x7f0a023d;
		public static final int tvzhan=0x7f0a0247;
		public static final int tvhuifu=0x7f0a0242;
		public static final int tvtongzi=0x7f0a024c;
		public static final int tv_item_type_text=0x7f0a02a5;
		public static final int tv_userid=0x7f0a0353;
		public static final int tvmOpr=0x7f0a02c3;
		public static final int user_state=0x7f0a034e;
		public static final int tv_location=0x7f0a035a;
		public static final int tv_num=0x7f0a03aa;
		public static final int txv_zoom_image_name=0x7f0a03b1;
		public static final int tv_level_title=0x7f0a01a9;
		public static final int tv_nick=0x7f0a018a;
		public static final int tv_length=0x7f0a0369;
		public static final int tv_name=0x7f0a025d;
		public static final int tv_item_user_name=0x7f0a02a2;
		public static final int tv_nickname_description=0x7f0a0172;
		public static final int tv_text=0x7f0a0305;
		public static final int wb_standards=0x7f0a009e;
		public static final int visible=0x7f0a0010;
		public static final int tv_version=0x7f0a0143;
		public static final int tv_message=0x7f0a038e;
		public static final int update_contacts=0x7f0a03b4;
		public static final int tv_title=0x7f0a0145;
		public static final int update_blacklist=0x7f0a03b5;
		public static final int viewStart=0x7f0a002c;
		public static final int tv_item_reply_username=0x7f0a0298;
		public static final int viewEnd=0x7f0a002b;
		public static final int webview=0x7f0a0004;
		public static final int tv_item_reply_time=0x7f0a029b;
		public static final int vertical=0x7f0a0013;
		public static final int tv_item_reply_content=0x7f0a029a;
		public static final int tv_item_reply_username1=0x7f0a0299;
		public static final int unread_msg_number=0x7f0a0165;
		public static final int tv_loaing=0x7f0a01f6;
		public static final int update_groups=0x7f0a03b6;
		public static final int unread_address_number=0x7f0a0168;
		public static final int underline=0x7f0a0041;
		public static final int video_data_area=0x7f0a01a2;
		public static final int video_icon=0x7f0a01a1;
		public static final int yes=0x7f0a002e;
		public static final int view_line1=0x7f0a0055;
	};

	public static final class integer {
		public static final int default_circle_indicator_orientation=0x7f0c0000;
		public static final int default_title_indicator_footer_indicator_style=0x7f0c0001;
		public static final int default_title_indicator_line_position=0x7f0c0002;
		public static final int default_underline_indicator_fade_delay=0x7f0c0003;
		public static final int default_underline_indicator_fade_length=0x7f0c0004;
	}
	public static final class layout {
		public static final int dialog_waiting_view=0x7f030064;
		public static final int fragment_english_publish_two=0x7f030076;
		public static final int header_interest=0x7f03008b;
		public static final int pop_filter_composition=0x7f0300b8;
		public static final int act_user_msg=0x7f030032;
		public static final int fragment_autition_publish_three=0x7f03006c;
		public static final int act_publish=0x7f030020;
		public static final int alert_dialog=0x7f030058;
		public static final int item_photo=0x7f0300aa;
		public static final int skyblue_editpage_inc_image_layout=0x7f0300e3;
		public static final int skyblue_share_platform_list_item=0x7f0300e6;
		public static final int act_work_compare=0x7f030036;
		public static final int fragment_conversation_history=0x7f030072;
		public static final int fragment_high_score=0x7f03007d;
		public static final int inc_loading_bar=0x7f030091;
		public static final int act_zoom=0x7f030038;
		public static final int activity_refeed=0x7f030051;
		public static final int view_nothing=0x7f0300ed;
		public static final int item_exam_essay=0x7f03009b;
		public static final int logout_actionsheet=0x7f0300b4;
		public static final int activity_add_contact=0x7f030039;
		public static final int chat_neterror_item=0x7f03005a;
		public static final int act_select_model=0x7f03002a;
		public static final int activity_voice_call=0x7f030057;
		public static final int act_sendmsg_or_addfriend=0x7f03002b;
		public static final int act_developer_ji_yu=0x7f03000d;
		public static final int activity_black_list=0x7f03003c;
		public static final int item_level=0x7f0300a5;
		public static final int item_huifu=0x7f0300a1;
		public static final int main_botton_tab=0x7f0300b5;
		public static final int fragment_interview_main=0x7f03007e;
		public static final int incl_item_operate=0x7f030093;
		public static final int activity_edit=0x7f030041;
		public static final int act_register_step_two=0x7f030025;
		public static final int header_search=0x7f03008d;
		public static final int fragment_friends=0x7f03007a;
		public static final int pop_filter_exam=0x7f0300b9;
		public static final int act_mywork=0x7f03001b;
		public static final int pop_mywork_more=0x7f0300bb;
		public static final int act_forget_pwd=0x7f030010;
		public static final int fragment_trends=0x7f030085;
		public static final int zoom_image_view=0x7f0300fe;
		public static final int base_main=0x7f030059;
		public static final int act_question=0x7f030022;
		public static final int row_received_voice_call=0x7f0300d4;
		public static final int activity_diagnose=0x7f030040;
		public static final int act_edit_note=0x7f03000e;
		public static final int act_login=0x7f030015;
		public static final int item_comment_father=0x7f030097;
		public static final int act_riches=0x7f030027;
		public static final int fragment_contact_list=0x7f030071;
		public static final int act_real_oauth_agreement=0x7f030023;
		public static final int activity_null=0x7f03004b;
		public static final int activity_czj_message_base=0x7f03003f;
		public static final int row_sent_file=0x7f0300d6;
		public static final int act_comment_list=0x7f03000c;
		public static final int header_titlebar=0x7f03008e;
		public static final int pull_to_refresh_header=0x7f0300c3;
		public static final int pop_read_note=0x7f0300bd;
		public static final int act_oauth=0x7f03001c;
		public static final int ui_headimage_slidingdrawer=0x7f0300ea;
		public static final int activity_chat=0x7f03003d;
		public static final int row_chat_history=0x7f0300c6;
		public static final int row_received_message=0x7f0300cf;
		public static final int activity_show_big_image=0x7f030053;
		public static final int widget_top_search_layout=0x7f0300fd;
		public static final int fragment_english_main=0x7f030075;
		public static final int widget_no_data=0x7f0300f9;
		public static final int act_bi_ji_detail=0x7f030007;
		public static final int fragment_audition_publish_two=0x7f03006b;
		public static final int act_register_step_one=0x7f030024;
		public static final int activity_group_pick_contacts=0x7f030044;
		public static final int expression_gridview=0x7f030065;
		public static final int act_answer_audition_text=0x7f030001;
		public static final int pop_filter_various=0x7f0300ba;
		public static final int act_photo=0x7f03001e;
		public static final int row_sent_location=0x7f0300d7;
		public static final int item_official_helper=0x7f0300a9;
		public static final int row_received_voice=0x7f0300d3;
		public static final int activity_photo=0x7f03004d;

		public static final int row_contact=0x7f0300c7;
		public static final int act_answer_orderly=0x7f030005;
		public static final int act_ji_fen_main=0x7f030014;
		public static final int pop_select=0x7f0300be;
		public static final int fragment_orderly_publish_one=0x7f030080;
		public static final int act_edit_user_msg=0x7f03000f;
		public static final int act_comment=0x7f03000a;
		public static final int row_received_menu=0x7f0300ce;
		public static final int act_answer_english=0x7f030004;
		public static final int item_mywork_comment1=0x7f0300a8;
		public static final int widget_comment_list_item=0x7f0300f5;
		public static final int recorder_activity=0x7f0300c4;
		public static final int activity_show_file=0x7f030054;
		public static final int item_gridview_sign=0x7f0300a0;
		public static final int widget_select_classify_item=0x7f0300fc;
		public static final int pp_sort_rule=0x7f0300bf;
		public static final int search_bar_with_padding=0x7f0300df;
		public static final int main_init_view=0x7f0300b6;
		public static final int act_select_classify=0x7f030029;
		public static final int fragment_answer_image=0x7f030066;
		public static final int activity_login=0x7f030047;
		public static final int fragment_emojicon=0x7f030074;
		public static final int fragment_two_main=0x7f030086;
		public static final int activity_add_friend=0x7f03003a;
		public static final int pop_read_mark=0x7f0300bc;
		public static final int act_welcome_code=0x7f030034;
		public static final int activity_new_group=0x7f03004a;
		public static final int act_comment_dialog=0x7f03000b;
		public static final int item_published_grida=0x7f0300b0;
		public static final int act_update_sex=0x7f030030;
		public static final int widget_riches_parent_item=0x7f0300fb;
		public static final int fragment_four_main=0x7f030079;
		public static final int activity_group_simle_details=0x7f030045;
		public static final int fragment_bbh_bottom=0x7f03006d;
		public static final int item_gridview_addphoto=0x7f03009f;
		public static final int act_bi_ji_list=0x7f030008;
		public static final int widget_ji_fen_main_item=0x7f0300f6;
		public static final int row_received_picture=0x7f0300d0;
		public static final int widget_riches_child_item=0x7f0300fa;
		public static final int act_answer_detail=0x7f030003;
		public static final int widget_bi_ji_list_item=0x7f0300f3;
		public static final int fragment_good_comment=0x7f03007b;
		public static final int skyblue_editpage_at_layout=0x7f0300e2;
		public static final int skyblue_share_platform_list=0x7f0300e5;
		public static final int widget_loading_bar=0x7f0300f7;
		public static final int activity_pick_contact_no_checkbox=0x7f03004e;
		public static final int frg_high_comment=0x7f030087;
		public static final int act_message_dialog=0x7f030017;
		public static final int activity_offline_push=0x7f03004c;
		public static final int skyblue_share_actionbar=0x7f0300e4;
		public static final int showvideo_activity=0x7f0300e0;
		public static final int row_sent_picture=0x7f0300d9;
		public static final int loading_dialog=0x7f0300b3;
        public static final int fragment_orderly_publish_three=0x7f030081;
		public static final int item_publish=0x7f0300af;
		public static final int activity_video_call=0x7f030056;
		public static final int item_comment_more=0x7f030098;
		public static final int fragment_groups=0x7f03007c;
		public static final int row_add_group=0x7f0300c5;
		public static final int activity_image_grid=0x7f030046;
		public static final int widget_ad_radiobtn=0x7f0300f2;
		public static final int row_received_video=0x7f0300d1;
		public static final int header_user_wrok=0x7f03008f;
		public static final int item_main_page_message=0x7f0300a6;
		public static final int header_hbj_type_select=0x7f03008a;
		public static final int act_image_choose=0x7f030013;
		public static final int row_sent_video_call=0x7f0300db;
		public static final int listview_footer_view=0x7f0300b2;
		public static final int header_mywork=0x7f03008c;
		public static final int fragment_composition_main=0x7f03006f;
		public static final int activity_new_friends_msg=0x7f030049;
		public static final int row_group=0x7f0300ca;
		public static final int top_shadow=0x7f0300e9;
		public static final int widget_main_top=0x7f0300f8;
		public static final int grid=0x7f030088;
		public static final int row_invite_msg=0x7f0300cb;
		public static final int fragment_five_main=0x7f030078;
		public static final int image_grid_fragment=0x7f030090;

		public static final int item_good_comment=0x7f03009e;
		public static final int row_received_video_call=0x7f0300d2;

		public static final int top=0x7f0300e8;
		public static final int pull2refresh_header_horizontal=0x7f0300c0;
		public static final int act_answer_audition_record=0x7f030000;
		public static final int act_answer_composition=0x7f030002;
		public static final int act_audition_answer=0x7f030006;
		public static final int act_chat_all_history=0x7f030009;
		public static final int act_function_declaration=0x7f030011;
		public static final int act_image_bucket_choose=0x7f030012;
		public static final int act_mark_standards=0x7f030016;
		public static final int act_mla_main=0x7f030018;
		public static final int act_my_composition=0x7f030019;
		public static final int act_my_msg=0x7f03001a;
		public static final int act_oauth_main=0x7f03001d;
		public static final int act_public_question=0x7f03001f;
		public static final int act_publish_jifen_error=0x7f030021;
		public static final int act_report_dialog=0x7f030026;
		public static final int act_search=0x7f030028;
		public static final int act_set_main=0x7f03002c;
		public static final int act_update_city=0x7f03002d;
		public static final int act_update_nick_name=0x7f03002e;
		public static final int act_update_old=0x7f03002f;
		public static final int act_user_agreement=0x7f030031;
		public static final int act_welcome=0x7f030033;
		public static final int act_welcome_dialog=0x7f030035;
		public static final int act_yaoping=0x7f030037;
		public static final int activity_baidumap=0x7f03003b;
		public static final int activity_choosevideoactivity=0x7f03003e;
		public static final int activity_group_blacklist=0x7f030042;
		public static final int activity_group_details=0x7f030043;
		public static final int activity_main=0x7f030048;
		public static final int activity_public_groups=0x7f03004f;
		public static final int activity_public_groups_search=0x7f030050;
		public static final int activity_register=0x7f030052;
		public static final int activity_splash=0x7f030055;
		public static final int choose_griditem=0x7f03005b;
		public static final int commom_back_btn=0x7f03005c;
		public static final int context_menu_for_image=0x7f03005d;
		public static final int context_menu_for_location=0x7f03005e;
		public static final int context_menu_for_text=0x7f03005f;
		public static final int context_menu_for_video=0x7f030060;
		public static final int context_menu_for_voice=0x7f030061;
		public static final int dialog_basic=0x7f030062;
		public static final int dialog_level=0x7f030063;
		public static final int fragment_answer_sound=0x7f030067;
		public static final int fragment_audition_publish_one=0x7f030068;
		public static final int fragment_audition_publish_text_three=0x7f030069;
		public static final int fragment_audition_publish_text_two=0x7f03006a;
		public static final int fragment_chatroom=0x7f03006e;
		public static final int fragment_composition_publish_one=0x7f030070;
		public static final int fragment_conversation_settings=0x7f030073;
		public static final int fragment_exam_essay_main=0x7f030077;
		public static final int fragment_message=0x7f03007f;
		public static final int fragment_orderly_publish_two=0x7f030082;
		public static final int fragment_robots=0x7f030083;
		public static final int fragment_three_main=0x7f030084;
		public static final int header_comment_rank=0x7f030089;
		public static final int inc_loading_bar_show=0x7f030092;
		public static final int item_add_appfriends=0x7f030094;
		public static final int item_add_ohters=0x7f030095;
		public static final int item_bucket_list=0x7f030096;
		public static final int item_comment_reply=0x7f030099;
		public static final int item_content_image=0x7f03009a;
		public static final int item_friend_message=0x7f03009c;
		public static final int item_friends=0x7f03009d;
		public static final int item_image_grid=0x7f0300a2;
		public static final int item_image_list=0x7f0300a3;
		public static final int item_imageview_addsign=0x7f0300a4;
		public static final int item_mywork_comment=0x7f0300a7;
		public static final int item_photo1=0x7f0300ab;
		public static final int item_photo_view=0x7f0300ac;
		public static final int item_pinyue=0x7f0300ad;
		public static final int item_popupwindow=0x7f0300ae;
		public static final int item_teacher_rank=0x7f0300b1;
		public static final int pop_biji_more=0x7f0300b7;
		public static final int pull2refresh_header_vertical=0x7f0300c1;
		public static final int pull_to_refresh_footer=0x7f0300c2;
		public static final int row_contact_with_checkbox=0x7f0300c8;
		public static final int row_expression=0x7f0300c9;
		public static final int row_received_file=0x7f0300cc;
		public static final int row_received_location=0x7f0300cd;
		public static final int row_robots=0x7f0300d5;
		public static final int row_sent_message=0x7f0300d8;
		public static final int row_sent_video=0x7f0300da;
		public static final int row_sent_voice=0x7f0300dc;
		public static final int row_sent_voice_call=0x7f0300dd;
		public static final int search_bar=0x7f0300de;
		public static final int skyblue_editpage=0x7f0300e1;
		public static final int tool_bar_shadow=0x7f0300e7;
		public static final int view_content_choose_item=0x7f0300eb;
		public static final int view_content_choose_item2=0x7f0300ec;
		public static final int view_orderly_content_item=0x7f0300ee;
		public static final int view_orderly_item_title=0x7f0300ef;
		public static final int view_orderly_layout=0x7f0300f0;
		public static final int view_orderlyitem_content=0x7f0300f1;
		public static final int widget_comment_header_view=0x7f0300f4;

	};
	public static final class menu {
		public static final int context_tab_contact=0x7f0d0001;
		public static final int delete_message=0x7f0d0003;
		public static final int delete_contact=0x7f0d0002;

		public static final int context_contact_list=0x7f0d0000;

		public static final int remove_from_blacklist=0x7f0d0004;
	}
	public static final class raw {
		public static final int outgoing=0x7f050000;
	}
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;

        public static final int AppTheme=0x7f070001;

        public static final int FW2_Custom_Dialog=0x7f070002;

        public static final int background_color=0x7f070003;

        public static final int light_gray_title=0x7f070004;

        public static final int light_gray_title_12sp=0x7f070005;

        public static final int light_gray_title_16sp=0x7f070006;

        public static final int light_gray_title_18sp=0x7f070007;

        public static final int light_gray_title_20sp=0x7f070008;

        public static final int gray_b4b4b4=0x7f070009;

        public static final int gray_b4b4b4_22sp=0x7f07000a;

        public static final int gray_b4b4b4_16sp=0x7f07000b;

        public static final int gray_b4b4b4_14sp=0x7f07000c;

        public static final int gray_b4b4b4_12sp=0x7f07000d;

        public static final int gray_b5b5b5=0x7f07000e;

        public static final int gray_b5b5b5_12sp=0x7f07000f;

        public static final int gray_b5b5b5_13sp=0x7f070010;

        public static final int gray_b5b5b5_14sp=0x7f070011;

        public static final int gray_b5b5b5_16sp=0x7f070012;

        public static final int gray_b5b5b5_18sp=0x7f070013;

        public static final int gray_b5b5b5_20sp=0x7f070014;

        public static final int gray_title=0x7f070015;

        public static final int gray_title_26sp=0x7f070016;

        public static final int gray_title_24sp=0x7f070017;

        public static final int gray_title_22sp=0x7f070018;

        public static final int gray_title_20sp=0x7f070019;

        public static final int gray_title_18sp=0x7f07001a;

        public static final int gray_title_17sp=0x7f07001b;

        public static final int gray_title_16sp=0x7f07001c;

        public static final int gray_title_14sp=0x7f07001d;

        public static final int gray_title_12sp=0x7f07001e;

        public static final int gray_background=0x7f07001f;

        public static final int forget_password=0x7f070020;

        public static final int white_title=0x7f070021;

        public static final int white_title_10sp=0x7f070022;

        public static final int white_title_12sp=0x7f070023;

        public static final int white_title_13sp=0x7f070024;

        public static final int white_title_14sp=0x7f070025;

        public static final int white_title_16sp=0x7f070026;

        public static final int white_title_18sp=0x7f070027;

        public static final int white_title_20sp=0x7f070028;

        public static final int white_title_22sp=0x7f070029;

        public static final int white_title_26sp=0x7f07002a;

        public static final int white_title_30sp=0x7f07002b;

        public static final int black_title=0x7f07002c;

        public static final int black_title_14sp=0x7f07002d;

        public static final int black_title_16sp=0x7f07002e;

        public static final int black_title_18sp=0x7f07002f;

        public static final int black_title_20sp=0x7f070030;

        public static final int black_title_22sp=0x7f070031;

        public static final int black_title_24sp=0x7f070032;

        public static final int light_blue=0x7f070033;

        public static final int light_blue_14sp=0x7f070034;

        public static final int blue_dark=0x7f070035;

        public static final int blue_dark_14sp=0x7f070036;

        public static final int blue_dark_16sp=0x7f070037;

        public static final int brown_14sp=0x7f070038;

        public static final int input=0x7f070039;

        public static final int input_18sp=0x7f07003a;

        public static final int loading_bar_style=0x7f07003b;

        public static final int Theme=0x7f07003c;

        public static final int noAnimation=0x7f07003d;

        public static final int icity_translucent_no_animation_theme=0x7f07003e;

        public static final int dialog_basic=0x7f07003f;

        public static final int loading_dialog=0x7f070040;

        public static final int popwinAnimation=0x7f070041;

        public static final int ImageScale=0x7f070042;

        public static final int AnimBigPic=0x7f070043;

        public static final int chat_content_date_style=0x7f070044;

        public static final int chat_text_date_style=0x7f070046;

        public static final int chat_text_name_style=0x7f070045;

        public static final int AnimFade=0x7f070047;

        public static final int AnimFade2=0x7f070048;

        public static final int AnimBottom=0x7f070049;

        public static final int AnimTop=0x7f07004a;

        public static final int AnimTop2=0x7f07004b;

        public static final int AnimHead=0x7f07004c;

        public static final int Anim_style=0x7f07004d;

        public static final int Anim_style2=0x7f07004e;

        public static final int horizontal_slide=0x7f07004f;

        public static final int nornal_style=0x7f070050;

        public static final int MyDialogStyle=0x7f070051;

        public static final int MyAlertDialog=0x7f070052;

        public static final int MyDialogStyleBottom=0x7f070053;

        public static final int MyDialogStyleTop=0x7f070054;

        public static final int HeadScale=0x7f070055;

        public static final int devide_line_eee=0x7f070056;

        public static final int bottom_line_edit_text_style=0x7f070057;

        public static final int MyLightThemeNoTitleBar=0x7f070058;

        public static final int CustomFullDialog=0x7f070059;

        public static final int CustomDialog=0x7f07005a;

        public static final int base_dialog_basic=0x7f07005b;

        public static final int style_main_item=0x7f07005c;

        public static final int style_main_item_img=0x7f07005d;

        public static final int style_main_item_text=0x7f07005e;

        public static final int style_tab_view=0x7f07005f;

        public static final int style_tab_imageview=0x7f070060;

        public static final int style_tab_textview=0x7f070061;

        public static final int style_panel_imageview=0x7f070062;

        public static final int style_panel_content_textview=0x7f070063;

        public static final int ThemeActivity=0x7f070064;

        public static final int right_popwindow_anim_style=0x7f070065;

        public static final int bottom_popwindow_anim_style=0x7f070066;

        public static final int data_content_unchoose=0x7f070067;

        public static final int data_content_choose=0x7f070068;

        public static final int ActivityAnimation=0x7f070069;
	}
    public static final class styleable {
        public static final int[] AbsListView={0x7f010064,
        0x7f010065,
        0x7f010066,
        0x7f010067,
        0x7f010068,
        0x7f010069,
        0x7f01006a,
        0x7f01006b,
        0x7f01006c,
        0x7f01006d,
        0x7f01006e
				};

        public static final int AbsListView_cacheColorHint=0x00000006;

        public static final int AbsListView_choiceMode=0x00000009;

        public static final int AbsListView_drawSelectorOnTop=0x00000001;

        public static final int AbsListView_fastScrollAlwaysVisible=0x0000000a;

        public static final int AbsListView_fastScrollEnabled=0x00000007;

        public static final int AbsListView_listSelector=0x00000000;

        public static final int AbsListView_scrollingCache=0x00000003;

        public static final int AbsListView_smoothScrollbar=0x00000008;

        public static final int AbsListView_stackFromBottom=0x00000002;

        public static final int AbsListView_textFilterEnabled=0x00000004;

        public static final int AbsListView_transcriptMode=0x00000005;

        public static final int[] CirclePageIndicator={0x010100c4,
        0x010100d4,
        0x7f010090,
        0x7f010092,
        0x7f010094,
        0x7f010095,
        0x7f010096,
        0x7f010097,
        0x7f010098
				};

        public static final int CirclePageIndicator_android_background=0x00000001;

        public static final int CirclePageIndicator_android_orientation=0x00000000;

        public static final int CirclePageIndicator_centered=0x00000002;

        public static final int CirclePageIndicator_fillColor=0x00000004;

        public static final int CirclePageIndicator_pageColor=0x00000005;

        public static final int CirclePageIndicator_radius=0x00000006;

        public static final int CirclePageIndicator_snap=0x00000007;

        public static final int CirclePageIndicator_strokeColor=0x00000008;

        public static final int CirclePageIndicator_strokeWidth=0x00000003;

        public static final int[] Emojicon={0x7f010087,
        0x7f010088,
        0x7f010089
				};

        public static final int Emojicon_emojiconSize=0x00000000;

        public static final int Emojicon_emojiconTextLength=0x00000002;

        public static final int Emojicon_emojiconTextStart=0x00000001;

        public static final int[] LinePageIndicator={0x010100d4,
        0x7f010090,
        0x7f010091,
        0x7f010092,
        0x7f010093,
        0x7f010099,
        0x7f01009a
				};

        public static final int LinePageIndicator_android_background=0x00000000;

        public static final int LinePageIndicator_centered=0x00000001;

        public static final int LinePageIndicator_gapWidth=0x00000006;

        public static final int LinePageIndicator_lineWidth=0x00000005;

        public static final int LinePageIndicator_selectedColor=0x00000002;

        public static final int LinePageIndicator_strokeWidth=0x00000003;

        public static final int LinePageIndicator_unselectedColor=0x00000004;

        public static final int[] ListView={0x7f01006f,
        0x7f010070,
        0x7f010071,
        0x7f010072,
        0x7f010073
				};

        public static final int ListView_dividerHeight=0x00000000;

        public static final int ListView_footerDividersEnabled=0x00000002;

        public static final int ListView_headerDividersEnabled=0x00000001;

        public static final int ListView_overScrollFooter=0x00000004;

        public static final int ListView_overScrollHeader=0x00000003;

        public static final int[] PinterestLikeAdapterView={0x7f010015,
        0x7f010016,
        0x7f010017,
        0x7f010018
				};

        public static final int PinterestLikeAdapterView_plaColumnNumber=0x00000000;

        public static final int PinterestLikeAdapterView_plaColumnPaddingLeft=0x00000002;

        public static final int PinterestLikeAdapterView_plaColumnPaddingRight=0x00000003;

        public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber=0x00000001;

        public static final int[] PullToRefresh={0x7f010074,
        0x7f010075,
        0x7f010076,
        0x7f010077,
        0x7f010078,
        0x7f010079,
        0x7f01007a,
        0x7f01007b,
        0x7f01007c,
        0x7f01007d,
        0x7f01007e,
        0x7f01007f,
        0x7f010080,
        0x7f010081,
        0x7f010082,
        0x7f010083,
        0x7f010084,
        0x7f010085,
        0x7f010086
				};

        public static final int PullToRefresh_ptrAdapterViewBackground=0x00000010;

        public static final int PullToRefresh_ptrAnimationStyle=0x0000000c;

        public static final int PullToRefresh_ptrDrawable=0x00000006;

        public static final int PullToRefresh_ptrDrawableBottom=0x00000012;

        public static final int PullToRefresh_ptrDrawableEnd=0x00000008;

        public static final int PullToRefresh_ptrDrawableStart=0x00000007;

        public static final int PullToRefresh_ptrDrawableTop=0x00000011;

        public static final int PullToRefresh_ptrHeaderBackground=0x00000001;

        public static final int PullToRefresh_ptrHeaderSubTextColor=0x00000003;

        public static final int PullToRefresh_ptrHeaderTextAppearance=0x0000000a;

        public static final int PullToRefresh_ptrHeaderTextColor=0x00000002;

        public static final int PullToRefresh_ptrListViewExtrasEnabled=0x0000000e;

        public static final int PullToRefresh_ptrMode=0x00000004;

        public static final int PullToRefresh_ptrOverScroll=0x00000009;

        public static final int PullToRefresh_ptrRefreshableViewBackground=0x00000000;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=0x0000000f;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=0x0000000d;

        public static final int PullToRefresh_ptrShowIndicator=0x00000005;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance=0x0000000b;

        public static final int[] RoundCorner={0x7f010012
				};

        public static final int RoundCorner_isNeedRoundCorner=0x00000000;

        public static final int[] SlidingMenu={0x7f010004,
        0x7f010005,
        0x7f010006,
        0x7f010007,
        0x7f010008,
        0x7f010009,
        0x7f01000a,
        0x7f01000b,
        0x7f01000c,
        0x7f01000d,
        0x7f01000e,
        0x7f01000f,
        0x7f010010,
        0x7f010011
				};

        public static final int SlidingMenu_behindOffset=0x00000003;

        public static final int SlidingMenu_behindScrollScale=0x00000005;

        public static final int SlidingMenu_behindWidth=0x00000004;

        public static final int SlidingMenu_fadeDegree=0x0000000b;

        public static final int SlidingMenu_fadeEnabled=0x0000000a;

        public static final int SlidingMenu_selectorDrawable=0x0000000d;

        public static final int SlidingMenu_selectorEnabled=0x0000000c;

        public static final int SlidingMenu_shadowDrawable=0x00000008;

        public static final int SlidingMenu_shadowWidth=0x00000009;

        public static final int SlidingMenu_smode=0x00000000;

        public static final int SlidingMenu_touchModeAbove=0x00000006;

        public static final int SlidingMenu_touchModeBehind=0x00000007;

        public static final int SlidingMenu_viewAbove=0x00000001;

        public static final int SlidingMenu_viewBehind=0x00000002;

        public static final int[] TitlePageIndicator={0x01010095,
        0x01010098,
        0x010100d4,
        0x7f010091,
        0x7f01009b,
        0x7f01009c,
        0x7f01009d,
        0x7f01009e,
        0x7f01009f,
        0x7f0100a0,
        0x7f0100a1,
        0x7f0100a2,
        0x7f0100a3,
        0x7f0100a4,
        0x7f0100a5
				};

        public static final int TitlePageIndicator_android_background=0x00000002;

        public static final int TitlePageIndicator_android_textColor=0x00000001;

        public static final int TitlePageIndicator_android_textSize=0x00000000;

        public static final int TitlePageIndicator_clipPadding=0x00000004;

        public static final int TitlePageIndicator_footerColor=0x00000005;

        public static final int TitlePageIndicator_footerIndicatorHeight=0x00000008;

        public static final int TitlePageIndicator_footerIndicatorStyle=0x00000007;

        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=0x00000009;

        public static final int TitlePageIndicator_footerLineHeight=0x00000006;

        public static final int TitlePageIndicator_footerPadding=0x0000000a;

        public static final int TitlePageIndicator_linePosition=0x0000000b;

        public static final int TitlePageIndicator_selectedBold=0x0000000c;

        public static final int TitlePageIndicator_selectedColor=0x00000003;

        public static final int TitlePageIndicator_titlePadding=0x0000000d;

        public static final int TitlePageIndicator_topPadding=0x0000000e;

        public static final int[] UnderlinePageIndicator={0x010100d4,
        0x7f010091,
        0x7f0100a6,
        0x7f0100a7,
        0x7f0100a8
				};

        public static final int UnderlinePageIndicator_android_background=0x00000000;

        public static final int UnderlinePageIndicator_fadeDelay=0x00000003;

        public static final int UnderlinePageIndicator_fadeLength=0x00000004;

        public static final int UnderlinePageIndicator_fades=0x00000002;

        public static final int UnderlinePageIndicator_selectedColor=0x00000001;

        public static final int[] View={0x7f010019,
        0x7f01001a,
        0x7f01001b,
        0x7f01001c,
        0x7f01001d,
        0x7f01001e,
        0x7f01001f,
        0x7f010020,
        0x7f010021,
        0x7f010022,
        0x7f010023,
        0x7f010024,
        0x7f010025,
        0x7f010026,
        0x7f010027,
        0x7f010028,
        0x7f010029,
        0x7f01002a,
        0x7f01002b,
        0x7f01002c,
        0x7f01002d,
        0x7f01002e,
        0x7f01002f,
        0x7f010030,
        0x7f010031,
        0x7f010032,
        0x7f010033,
        0x7f010034,
        0x7f010035,
        0x7f010036,
        0x7f010037,
        0x7f010038,
        0x7f010039,
        0x7f01003a,
        0x7f01003b,
        0x7f01003c,
        0x7f01003d,
        0x7f01003e,
        0x7f01003f,
        0x7f010040,
        0x7f010041,
        0x7f010042,
        0x7f010043,
        0x7f010044,
        0x7f010045,
        0x7f010046,
        0x7f010047,
        0x7f010048,
        0x7f010049,
        0x7f01004a,
        0x7f01004b,
        0x7f01004c,
        0x7f01004d,
        0x7f01004e,
        0x7f01004f,
        0x7f010050,
        0x7f010051,
        0x7f010052,
        0x7f010053,
        0x7f010054,
        0x7f010055,
        0x7f010056,
        0x7f010057,
        0x7f010058,
        0x7f010059
				};

        public static final int View_accessibilityFocusable=0x00000040;

        public static final int View_alpha=0x00000030;

        public static final int View_clickable=0x00000022;

        public static final int View_contentDescription=0x0000002d;

        public static final int View_drawingCacheQuality=0x00000026;

        public static final int View_duplicateParentState=0x00000028;

        public static final int View_fadeScrollbars=0x00000010;

        public static final int View_fadingEdge=0x0000001a;

        public static final int View_fadingEdgeLength=0x0000001c;

        public static final int View_filterTouchesWhenObscured=0x00000025;

        public static final int View_fitsSystemWindows=0x0000000c;

        public static final int View_focusable=0x00000009;

        public static final int View_focusableInTouchMode=0x0000000a;

        public static final int View_hapticFeedbackEnabled=0x0000002c;

        public static final int View_id=0x00000000;

        public static final int View_importantForAccessibility=0x0000003f;

        public static final int View_isScrollContainer=0x0000000f;

        public static final int View_keepScreenOn=0x00000027;

        public static final int View_layerType=0x0000003b;

        public static final int View_layoutDirection=0x0000003c;

        public static final int View_longClickable=0x00000023;

        public static final int View_minHeight=0x00000029;

        public static final int View_minWidth=0x0000002a;

        public static final int View_nextFocusDown=0x00000020;

        public static final int View_nextFocusForward=0x00000021;

        public static final int View_nextFocusLeft=0x0000001d;

        public static final int View_nextFocusRight=0x0000001e;

        public static final int View_nextFocusUp=0x0000001f;

        public static final int View_onClick=0x0000002e;

        public static final int View_overScrollMode=0x0000002f;

        public static final int View_padding=0x00000004;

        public static final int View_paddingBottom=0x00000008;

        public static final int View_paddingLeft=0x00000005;

        public static final int View_paddingRight=0x00000007;

        public static final int View_paddingTop=0x00000006;

        public static final int View_requiresFadingEdge=0x0000001b;

        public static final int View_rotation=0x00000035;

        public static final int View_rotationX=0x00000036;

        public static final int View_rotationY=0x00000037;

        public static final int View_saveEnabled=0x00000024;

        public static final int View_scaleX=0x00000038;

        public static final int View_scaleY=0x00000039;

        public static final int View_scrollX=0x00000002;

        public static final int View_scrollY=0x00000003;

        public static final int View_scrollbarAlwaysDrawHorizontalTrack=0x00000018;

        public static final int View_scrollbarAlwaysDrawVerticalTrack=0x00000019;

        public static final int View_scrollbarDefaultDelayBeforeFade=0x00000012;

        public static final int View_scrollbarFadeDuration=0x00000011;

        public static final int View_scrollbarSize=0x00000013;

        public static final int View_scrollbarStyle=0x0000000e;

        public static final int View_scrollbarThumbHorizontal=0x00000014;

        public static final int View_scrollbarThumbVertical=0x00000015;

        public static final int View_scrollbarTrackHorizontal=0x00000016;

        public static final int View_scrollbarTrackVertical=0x00000017;

        public static final int View_scrollbars=0x0000000d;

        public static final int View_soundEffectsEnabled=0x0000002b;

        public static final int View_tag=0x00000001;

        public static final int View_textAlignment=0x0000003e;

        public static final int View_textDirection=0x0000003d;

        public static final int View_transformPivotX=0x00000033;

        public static final int View_transformPivotY=0x00000034;

        public static final int View_translationX=0x00000031;

        public static final int View_translationY=0x00000032;

        public static final int View_verticalScrollbarPosition=0x0000003a;

        public static final int View_visibility=0x0000000b;

        public static final int[] ViewGroup={0x7f01005a,
        0x7f01005b,
        0x7f01005c,
        0x7f01005d,
        0x7f01005e,
        0x7f01005f,
        0x7f010060,
        0x7f010061,
        0x7f010062,
        0x7f010063
				};

        public static final int ViewGroup_addStatesFromChildren=0x00000007;

        public static final int ViewGroup_alwaysDrawnWithCache=0x00000006;

        public static final int ViewGroup_animateLayoutChanges=0x00000000;

        public static final int ViewGroup_animationCache=0x00000004;

        public static final int ViewGroup_clipChildren=0x00000001;

        public static final int ViewGroup_clipToPadding=0x00000002;

        public static final int ViewGroup_descendantFocusability=0x00000008;

        public static final int ViewGroup_layoutAnimation=0x00000003;

        public static final int ViewGroup_persistentDrawingCache=0x00000005;

        public static final int ViewGroup_splitMotionEvents=0x00000009;

        public static final int[] ViewPagerIndicator={0x7f01008a,
        0x7f01008b,
        0x7f01008c,
        0x7f01008d,
        0x7f01008e,
        0x7f01008f
				};

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0x00000000;

        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=0x00000001;

        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=0x00000002;

        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=0x00000004;

        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=0x00000003;

        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=0x00000005;

        public static final int[] news_pullToRefresh={0x7f010000,
        0x7f010001,
        0x7f010002,
        0x7f010003
				};

        public static final int news_pullToRefresh_adapterViewBackground=0x00000000;

        public static final int news_pullToRefresh_headerBackground=0x00000001;

        public static final int news_pullToRefresh_headerTextColor=0x00000002;

        public static final int news_pullToRefresh_mode=0x00000003;
	}
}
