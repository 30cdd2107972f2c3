package com.fenrelia.logic.chat.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forbidden-word filter for chat text and role names. Matching ignores case.
 */
public class ChatContentFilter {
	
	// 屏蔽词
	private static final String[] FB_WORDS = {
		"fuck", "shit", "操你", "傻逼", "他妈的", "GM", "管理员"
	};
	
	private static final Pattern FB_PATTERN = createPattern();
	
	private static Pattern createPattern() {
		StringBuilder regex = new StringBuilder();
		for(int i = 0; i < FB_WORDS.length; ++i) {
			if(i > 0) {
				regex.append('|');
			}
			regex.append(Pattern.quote(FB_WORDS[i]));
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
	}
	
	/**
	 * Replaces each forbidden word with as many '*'.
	 */
	public static String maskFbWords(String str) {
		Matcher m = FB_PATTERN.matcher(str);
		StringBuffer sb = new StringBuffer();
		while(m.find()) {
			m.appendReplacement(sb, m.group().replaceAll(".", "*"));
		}
		m.appendTail(sb);
		return sb.toString();
	}
	
	/**
	 * Drops the forbidden words.
	 */
	public static String removeFbWords(String str) {
		return FB_PATTERN.matcher(str).replaceAll("");
	}
}
