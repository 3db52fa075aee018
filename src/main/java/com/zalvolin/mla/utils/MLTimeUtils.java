package com.zalvolin.mla.utils;

import com.zalvolin.android.tools.TimeUitls;

/**
 * 时间工具
 */
public class MLTimeUtils {

	/**
	 * Distance from the given time (epoch ms) to now: "刚刚", "5分钟前", "3小时前", "2天前" (a time
	 * slightly ahead of this clock also reads "刚刚"); a month or more back gives "yyyy-MM-dd".
	 */
	public static String time_ditance_now(long time) {
		long diff = System.currentTimeMillis() - time;
		long minute = 60 * 1000L;
		long hour = 60 * minute;
		long day = 24 * hour;
		if (diff < minute) {
			return "刚刚";
		} else if (diff < hour) {
			return diff / minute + "分钟前";
		} else if (diff < day) {
			return diff / hour + "小时前";
		} else if (diff < 30 * day) {
			return diff / day + "天前";
		}
		return TimeUitls.long2DateString(time, "yyyy-MM-dd");
	}
}
