package com.jaldafen.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables of the legacy Gujarati font (fonts/padmaa.ttf) that Rendering, Transliteration and
 * NewTransliteration read. Codes are runs of 4-digit lower-case hex, as Convert.stringToHex writes
 * them.
 */
public class UnicodeUtil {

	/**
	 * Unicode code runs that the legacy font draws as one glyph, to that glyph's code.
	 */
	public static final HashMap<String, String> encodeHash = new HashMap<String, String>();

	/**
	 * Legacy glyph codes back to the Unicode codes they draw.
	 */
	public static final HashMap<String, String> decodeHash = new HashMap<String, String>();

	static {
		glyph("0a950acd0ab7", "aab4"); // ક્ષ
		glyph("0a9c0acd0a9e", "aaba"); // જ્ઞ
	}

	/**
	 * Every Latin letter that the character maps' keys use.
	 */
	public static final List<String> engList = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i",
			"j", "k", "l", "m", "n", "o", "p", "r", "s", "t", "u", "v", "w", "y", "C", "D", "G", "H", "I",
			"L", "M", "N", "S", "T", "U", "X");

	/**
	 * Keys whose map value is a legacy glyph code rather than Unicode text: Transliteration puts
	 * that glyph in place instead of joining a half form.
	 */
	public static final Set<String> list = new HashSet<String>(Arrays.asList("X", "Gy"));

	private static void glyph(String unicode, String legacy) {
		encodeHash.put(unicode, legacy);
		decodeHash.put(legacy, unicode);
	}

	public static void println(String str) {
		ConsoleOutput.println(str);
	}
}
