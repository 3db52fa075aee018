package com.zalvolin.android;

/** 基础库 自动生成，建议只读 */
public final class R {

    public static final class color {
        /** 滑动菜单背景 */
        public static final int slide_left_bg = 0x7f080000;
        public static final int gray_a4a4a4=0x7f080001;
    }
    public static final class dimen {
        /** 滑动菜单的宽度 */
        public static final int slide_left_width=0x7f090000;
    }
    public static final class id {
    	/** 左侧菜单 */
        public static final int leftMenu=0x7f0a019d;
        /** 抽屉布局 */
        public static final int mDrawerLayout=0x7f0a019b;
        /** 主屏幕 */
        public static final int mainContent=0x7f0a019c;
    }
    public static final class layout {
    	public static final int base_main=0x7f030059;
    }
    
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    
    public static final class style {
        
    	public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int FW2_Custom_Dialog=0x7f070002;
    }
    
}
