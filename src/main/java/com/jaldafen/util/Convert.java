/*
 * Converts between text and a hex form that writes each character as four lowercase hex digits,
 * most significant first; each direction has a buffer-filling overload that does the work and a
 * String wrapper that maps null to an empty string.
 */
package com.jaldafen.util;

public final class Convert {

	// Constants
	public static final int MAX_CHAR_INT = 0x23;

	public static final String hexToString(String in) {
		int out_pos;
		String out_string;
		StringBuffer out_buffer;
		if (in == null) {
			out_string = "";
		} else {
			out_pos = in.length() & ~3;
			out_buffer = new StringBuffer((out_pos / 4));
			hexToString(in, out_buffer);
			out_string = out_buffer.toString();
		}

		return out_string;
	}

	public static final void hexToString(String in, StringBuffer out_buffer) {
		int in_pos;
		int out_pos;
		int i;
		int this_char;
		if (in != null) {
			// The length is rounded down to a multiple of four, so a trailing partial group is
			// dropped: "00410" yields one character.
			in_pos = in.length() & ~3;
			for (out_pos = 0; out_pos < in_pos; out_pos += 4) {
				this_char = 0;
				i = out_pos + 4;
				try {
					// A group that is not valid hex leaves this_char at zero, so a U+0000
					// character is appended.
					this_char = Integer.parseInt(in.substring(out_pos, i), 0x10);
				} catch (NumberFormatException nfx) {
				}
				out_buffer.append((char) this_char);
			}
		}
	}

	public static final String stringToHex(String in) {
		int out_pos;
		String out_string;
		StringBuffer out_buffer;
		if (in == null) {
			out_string = "";
		} else {
			out_pos = in.length();
			out_buffer = new StringBuffer((out_pos * 4));
			stringToHex(in, out_buffer);
			out_string = out_buffer.toString();
		}

		return out_string;
	}

	public static final void stringToHex(String in, StringBuffer out_buffer) {
		int in_pos;
		int i;
		int this_char;
		int this_digit;
		if (in != null) {
			in_pos = in.length();
			for (i = 0; i < in_pos; i++) {
				this_char = in.charAt(i);
				for (int j = 0; j < 4; j++) {
					// Takes the top nibble, then shifts the next one into place: 'A' (0x41) gives
					// 0, 0, 4, 1, written as "0041".
					this_digit = (this_char & 0xF000);
					this_char <<= 4;
					this_digit >>= 12;

					if (this_digit >= 0xa) {
						out_buffer.append((char) (0x61 + this_digit - 0xa));
					} else {
						out_buffer.append((char) (0x30 + this_digit));
					}
				}
			}
		}
	}

}
