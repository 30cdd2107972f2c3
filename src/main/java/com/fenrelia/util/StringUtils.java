/*
 * Builds strings. join puts a separator between the string forms of its parts. JsonBuilder writes
 * one flat JSON object into a buffer that starts with '{' and only gets its '}' in endBuildJson,
 * which leaves the buffer unchanged.
 */
package com.fenrelia.util;

public class StringUtils {
	/**
	 * Joins the parts' string forms with sep between them.
	 */
	public static String join(String sep, Object... parts) {
		StringBuilder sb = new StringBuilder();
		// An empty parts array gives an empty string, and a null part is appended as the text
		// null.
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append(sep);
			}
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	public static JsonBuilder beginBuildJson() {
		return new JsonBuilder();
	}

	/**
	 * Builds one flat JSON object, keys in the order they are appended.
	 */
	public static class JsonBuilder {
		private final StringBuilder _sb = new StringBuilder("{");

		public JsonBuilder append(String key, String value) {
			key(key);
			if (value == null) {
				_sb.append("null");
			} else {
				quote(value);
			}
			return this;
		}

		public JsonBuilder append(String key, int value) {
			key(key);
			_sb.append(value);
			return this;
		}

		public String endBuildJson() {
			return _sb.toString() + "}";
		}

		private void key(String key) {
			// Before the first key the buffer holds only the opening brace, so a length above 1
			// means a pair is already there and needs a comma.
			if (_sb.length() > 1) {
				_sb.append(',');
			}
			quote(key);
			_sb.append(':');
		}

		private void quote(String s) {
			_sb.append('"');
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '"' || c == '\\') {
					_sb.append('\\').append(c);
				} else if (c < 0x20) {
					_sb.append(String.format("\\u%04x", (int) c));
				} else {
					_sb.append(c);
				}
			}
			_sb.append('"');
		}
	}

	private StringUtils() {
	}
}
