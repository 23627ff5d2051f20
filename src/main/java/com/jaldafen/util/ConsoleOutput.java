/*
 * Forwards one line of text to standard output.
 */
package com.jaldafen.util;

public class ConsoleOutput {
	
	public ConsoleOutput() {}
	
	public static void println(String str) {
		System.out.println(str);
	}

}
