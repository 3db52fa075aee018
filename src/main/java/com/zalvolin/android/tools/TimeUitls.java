package com.zalvolin.android.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class TimeUitls {

	/**
	 * 毫秒时间戳按pattern格式化，如"yyyy-MM-dd HH:mm"
	 */
	public static String long2DateString(long time, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date(time));
	}
}
