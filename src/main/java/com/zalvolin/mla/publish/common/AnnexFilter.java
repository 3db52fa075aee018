package com.zalvolin.mla.publish.common;

/**
 * 附件过滤: only text documents (.txt, .doc, .docx) may be attached.
 */
public class AnnexFilter {

	private static final String[] ALLOWED = { ".txt", ".doc", ".docx" };

	/**
	 * True if the file is a text document that may be attached.
	 */
	public static boolean checkIllegle(String path) {
		String suffix = getFileSuffix(path);
		if (suffix == null) {
			return false;
		}
		for (String s : ALLOWED) {
			if (s.equals(suffix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The extension in lower case with its dot, e.g. ".txt"; null when the name has none.
	 */
	public static String getFileSuffix(String path) {
		if (path == null) {
			return null;
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		return name.substring(dot).toLowerCase();
	}
}
