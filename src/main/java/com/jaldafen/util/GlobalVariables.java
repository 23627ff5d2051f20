package com.jaldafen.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Values shared by every screen: the loaded character map and the id lists fetched from the game
 * server. All start empty.
 */
public class GlobalVariables {
	public static LinkedHashMap<String, String> charMap = new LinkedHashMap<String, String>();
	public static ArrayList<String> gvQuizIdList = new ArrayList<String>();
	public static ArrayList<String> crosswordIdList = new ArrayList<String>();
}
