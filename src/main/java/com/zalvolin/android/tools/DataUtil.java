/*
 * Converts dp to pixels by the display density.
 */
package com.zalvolin.android.tools;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DataUtil {

	/**
	 * dp转px，四舍五入
	 */
	public static int convertDipToPx(Context ctx, double dip) {
		float density = ctx.getResources().getDisplayMetrics().density;
		// 3dp at density 1.5 is 4.5; adding 0.5 makes the cast give 5.
		return (int) (dip * density + 0.5f);
	}
}
