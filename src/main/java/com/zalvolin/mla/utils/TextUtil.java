/*
 * Copies the text to the system clipboard as a plain-text clip labelled "text"; nothing happens
 * when no clipboard service is returned.
 */
package com.zalvolin.mla.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 文本工具
 */
public class TextUtil {

	/**
	 * 复制到剪贴板
	 */
	public static void copy(String text, Context ctx) {
		ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText("text", text));
		}
	}
}
