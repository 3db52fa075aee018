package com.zalvolin.mla;

public final class R {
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
