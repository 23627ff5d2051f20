/*
 * Turns Latin keystrokes into Gujarati display text one key at a time, and maps display text back
 * through a hex table. getSoftKeyPressForDisplay keeps the current word in charList as "latin-hex"
 * entries, plus the curr* and prev* fields, so one instance must get every key in typing order. A
 * text of at most one character starts a new word. Each key is looked up in
 * GlobalVariables.charMap; a first pass appends its text and a second pass rewrites the tail to
 * join it to its neighbours. decodingProcess cuts the hex of a string into four-digit codes,
 * reorders markers and maps each code through util.decodeHash.
 */
package com.jaldafen.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Transliteration {
	/**
	 * Set by the vowel step when the previous and current Latin form a pair listed in util.list,
	 * so the replacement removes two characters instead of one; it is cleared when that
	 * replacement runs.
	 */
	boolean utilPresent = false;
	/**
	 * Set after an "r" entry is followed by a consonant and the "r#" text was appended; the
	 * consonant-pair step of the second pass reads it and clears it there, so it can carry over
	 * between calls until then.
	 */
	boolean rCons = false;
	int charSequLength = 0;
	/**
	 * Mapping of the current key from charMap. It is empty when the key has no mapping, and then
	 * no entry is added for the key. Later steps cut its 0ACD suffix and may convert it to text.
	 */
	String currSoftChar = "";
	String currEngChar = "";
	String currHexaCode = "";
	String currGujChar = "";
	/**
	 * Holds the last charList entry. It is read before the new key's entry is added, re-read
	 * afterwards only when the list has more than one entry, and parsed again by the second pass.
	 */
	String currCharInMap = "";
	
	/**
	 * The prev*, prevPrev* and prevPrevPrev* groups mirror the second-, third- and fourth-last
	 * charList entries. They are only overwritten when such an entry exists; a new word clears
	 * prev*, prevPrevCharInMap and prevPrevPrevCharInMap.
	 */
	String prevSoftChar = "";
	String prevEngChar = "";
	String prevHexaCode = "";
	String prevGujChar = "";
	String prevCharInMap = "";
	
	String prevPrevEngChar = "";
	String prevPrevHexaCode = "";
	String prevPrevGujChar = "";
	String prevPrevCharInMap = "";
	
	String prevPrevPrevEngChar = "";
	String prevPrevPrevHexaCode = "";
	String prevPrevPrevGujChar  = "";
	String prevPrevPrevCharInMap = "";

	String rWithCons = "";
	/**
	 * Half form of the previous consonant: the charMap value under prevEngChar + "~", or + "#"
	 * after an r, passed through Convert.hexToString.
	 */
	String strWithHalfConsonant = "";
	/**
	 * Last character of a key of two or more letters. One-letter keys do not overwrite it, so an
	 * "r" stays until the second pass consumes it and resets it to empty.
	 */
	String currentLatinEndsWithR = "";
	// Entries are "latin-hexcode" pairs of the typed characters
	ArrayList charList = new ArrayList();
	Convert convert = new Convert();
	/**
	 * Supplies three tables. engList decides which trailing raw key is stripped from charSeq, list
	 * names keys and pairs that replace the tail with a special character, and decodeHash maps
	 * codes during decoding.
	 */
	UnicodeUtil util = new UnicodeUtil();

	/**
	 * Returns the display text for the word after key currentLatin, with charSeq as the text so
	 * far. A deletion call (prevTextDeleted) only shortens charList and returns the empty string.
	 * Any exception yields null.
	 */
	public String getSoftKeyPressForDisplay(String currentLatin,
											Context context, CharSequence charSeq, boolean prevTextDeleted) {
		String charSequ = "";
		try {

			UnicodeUtil.println("CURRENTLY TYPED ENGLISH CHAR 1 :: "
					+ currentLatin);
	
			UnicodeUtil.println("CURRENT CHAR SEQUENCE 2 :: " + charSeq);
			UnicodeUtil.println("prevTextDeleted :: " + prevTextDeleted);
			
			ConsoleOutput.println("----------Translit CALLED-------------");
			UnicodeUtil.println("PREV TEXT DELETED 7 :: BEFORE ::" + prevTextDeleted + ":: CHAR LIST ::" + charList);
			
			if (!prevTextDeleted) {
				// For example, charSeq "XYk" with "k" in engList gives charSequ "XY", to which
				// this key's text is then added. A charSeq of one character or less leaves
				// charSequ empty and resets the word.
				if (charSeq.length() > 1) {
					charSequ = charSeq.toString();
					UnicodeUtil.println("CHARsEQU before 3::" + charSequ);
					if (util.engList.contains(charSequ.substring(charSequ.length() - 1))) {
						charSequ = charSequ.substring(0, charSequ.length() - 1);
					}
					UnicodeUtil.println("CHARsEQU after 4::" + charSequ);
					charSequLength = charSeq.length();

				} else {
					// An input of zero or one character starts a new word. The list, the prev*
					// fields and the older entries are cleared.
					charList.clear();
					prevSoftChar = "";
					prevEngChar = "";
					prevHexaCode = "";
					prevGujChar = "";
					prevCharInMap = "";
					prevPrevCharInMap = "";
					prevPrevPrevCharInMap = "";
					UnicodeUtil.println("CHARACTER LIST CLEARED 5::" + charList);
				}
				
				// " - " splits into [" ", " "], so later reads see prevEngChar " ". That makes the
				// second pass skip joining across the space.
				if (currentLatin.equals(" ")) {
					
					charSequ = charSequ + " ";
					charList.add(" - ");
					UnicodeUtil.println("USER PRESS THE SPACE BT 6::"
							+ charSequ);
					prevSoftChar = " ";
				} else {
					if (currentLatin.equals("c") || currentLatin.equals("C")) {
						// "c-" splits into one element, because split drops trailing empty
						// strings. Reading this entry therefore leaves the hex and Gujarati fields
						// at their older values. In an empty field the key itself stays as the text,
						// so that "ch" or "Ch" can follow it.
						charList.add(currentLatin + "-");
						if (charSequ.length() == 0) charSequ = currentLatin;
					}

					// These reads happen before the key's own entry is added. So for any key but c
					// or C, the curr* fields describe the previous key and prev* the key before
					// it; the merge test below depends on currEngChar being that previous key.
					if (charList.size() > 0) {
						currCharInMap = (String) charList.get(charList.size() - 1);
						UnicodeUtil.println("Current Char from map 9 ::" + currCharInMap);
						if (currCharInMap != null) {
							// An entry with nothing after its "-" leaves currHexaCode and
							// currGujChar at their earlier values. currGujChar changes only when
							// the hex holds 0ACD, and then it takes the part before 0ACD.
							String[] splitMap = currCharInMap.split("-");
							currEngChar = splitMap[0];
							if (splitMap.length > 1) {
								currHexaCode = splitMap[1];
								if (!"".equals(currHexaCode) && currHexaCode.contains("0ACD")) {
									currGujChar = currHexaCode.substring(0, currHexaCode.indexOf("0ACD"));
								}

							}
							UnicodeUtil.println("Curr Eng Char :: " + currEngChar);
							UnicodeUtil.println("Curr Hexa Code :: " + currHexaCode);
							UnicodeUtil.println("Curr Guj Char :: " + currGujChar);

						}
					}

					if (charList.size() > 1) {
						prevCharInMap = (String) charList.get(charList.size() - 2);
						UnicodeUtil.println("Prev Char from map 10 ::" + prevCharInMap);
						if (prevCharInMap != null) {
							String[] splitMap = prevCharInMap.split("-");
							prevEngChar = splitMap[0];
							if (splitMap.length > 1) {
								prevHexaCode = splitMap[1];
								if (!"".equals(prevHexaCode) && prevHexaCode.contains("0ACD")) {
									prevGujChar = prevHexaCode.substring(0, prevHexaCode.indexOf("0ACD"));
								}

							}
							UnicodeUtil.println("Prev Eng Char :: " + prevEngChar);
							UnicodeUtil.println("Prev Hexa Code :: " + prevHexaCode);
							UnicodeUtil.println("Prev Guj Char :: " + prevGujChar);

						}

					}

					if (charList.size() > 2) {
						prevPrevCharInMap = (String) charList.get(charList.size() - 3);
						UnicodeUtil.println("Prev of Prev Char from map 11 ::" + prevPrevCharInMap);
						if (prevPrevCharInMap != null) {
							String[] splitMap = prevPrevCharInMap.split("-");
							prevPrevEngChar = splitMap[0];
							if (splitMap.length > 1) {
								prevPrevHexaCode = splitMap[1];
								if (!"".equals(prevPrevHexaCode) && prevPrevHexaCode.contains("0ACD")) {
									prevPrevGujChar = prevPrevHexaCode.substring(0, prevPrevHexaCode.indexOf("0ACD"));
								}

							}
							UnicodeUtil.println("Prev of Prev Eng Char :: " + prevPrevEngChar);
							UnicodeUtil.println("Prev of Prev Hexa Code :: " + prevPrevHexaCode);
							UnicodeUtil.println("Prev of Prev Guj Char :: " + prevPrevGujChar);

						}
					}

					
					UnicodeUtil.println("Current Latin :: " + currentLatin);
					UnicodeUtil.println("Prev Soft char :: " + prevSoftChar);

					// A key joins with the sequence kept in prevSoftChar when charMap knows the
					// joined form. After "k", typing "h" becomes "kh" if charMap has "kh";
					// otherwise "h" alone is tried. In all three cases prevSoftChar takes the
					// resulting key, even an unmapped one, so the next key can still join it.
					if (GlobalVariables.charMap.get(prevSoftChar + currentLatin) != null) {
						currentLatin = prevSoftChar + currentLatin;
						currSoftChar = GlobalVariables.charMap.get(currentLatin);
						prevSoftChar = currentLatin;
						
					} else if (GlobalVariables.charMap.get(currentLatin) != null) {
						currSoftChar = GlobalVariables.charMap.get(currentLatin);
						prevSoftChar = currentLatin;
					} else {
						prevSoftChar = currentLatin;
						currSoftChar = "";
					}
					UnicodeUtil.println("ENGLISH MULTI CHAR :: " + prevSoftChar + " GUJ CHAR ::: " + currSoftChar);

					UnicodeUtil.println("CharList before checking:: " + charList);
				
					// Only a mapped key adds an entry and goes through the first pass. An unmapped
					// key still reaches the second pass below, which then works on the existing
					// entries.
					if (currSoftChar != null && !"".equals(currSoftChar)) {
						UnicodeUtil.println("Current Latin ::" + currentLatin);
						
						if (currentLatin != null && !"".equals(currSoftChar)) {
							charList.add(currentLatin + "-" + currSoftChar);
						}

						// When the new key extends the previous one, for example currEngChar "k"
						// and currentLatin "kh", the older entry at size-2 is removed so the
						// joined key stands alone. One character of charSequ, the older key's
						// text, is dropped. After "a", "c", "C" or "G", or for the key "a",
						// nothing is dropped, except for "aa" after "a" when the entry before
						// lacks 0ACD.
						if (charList.size() > 1 && charSequ.length() > 0) {
							if (currentLatin.startsWith(currEngChar)
									&& currentLatin.length() != currEngChar.length()) {
								UnicodeUtil.println("Current Value and previous values are same ::"
										+ charSequ);
								charList.remove(charList.size() - 2);
								UnicodeUtil.println("REMOVE CHARs FROM CHARLIST :: " + charList);

								if (currEngChar.equals("a") || currentLatin.equals("a") || currEngChar.equals("c")
										|| currEngChar.equals("C") || currEngChar.equals("G")) {
									if (!prevHexaCode.contains("0ACD") && currentLatin.equals("aa")
											&& currEngChar.equals("a")) {
										charSequ = charSequ.substring(0, charSequ.length() - 1);
									}

								} else {
									charSequ = charSequ.substring(0, charSequ.length() - 1);
									UnicodeUtil.println("Character seq 4:: " + charSequ);
								}
							}

							UnicodeUtil.println("Character list after checking ::" + charList);
							UnicodeUtil.println("Character Sequence            :: " + charSequ);
						}

						// First entry of a word: the mapping loses its 0ACD suffix, and here only
						// the codes AAB4 and AABA are converted to text.
						if (charList.size() == 1) {
							if (currSoftChar != null) {
								if (currSoftChar.contains("0ACD")) {
									currSoftChar = currSoftChar.substring(0, currSoftChar.indexOf("0ACD"));
									UnicodeUtil.println("----it is the first consonant-----" + currSoftChar);
									if (currSoftChar.equalsIgnoreCase("AAB4")
											|| currSoftChar.equalsIgnoreCase("AABA")) {
										currSoftChar = Convert.hexToString(currSoftChar);
										UnicodeUtil.println("CHARACTER FOR X & Gy ::" + currSoftChar);
									}

									UnicodeUtil.println("PREV ENG CHAR ::" + prevEngChar);
									UnicodeUtil.println("CURR ENG CHAR ::" + currEngChar);
									String vowelHalant = prevEngChar + currEngChar;
									UnicodeUtil.println("Vowel Halanent ::" + vowelHalant);
									if (util.list.contains(vowelHalant)) {
										UnicodeUtil.println("----*****------present in util list--------------------");
										String vowelHalantToJoinConsonant = GlobalVariables.charMap
												.get(vowelHalant);
										UnicodeUtil.println(
												"Vowel Halant to join consonant :: " + vowelHalantToJoinConsonant);

										if (vowelHalantToJoinConsonant.indexOf("0ACD") != -1) {
											vowelHalantToJoinConsonant = vowelHalantToJoinConsonant.substring(0,
													vowelHalantToJoinConsonant.indexOf("0ACD"));
											UnicodeUtil
													.println("specialChar WITHout 0ACD ::" + vowelHalantToJoinConsonant);
										}

										String vowelJoiner = Convert.hexToString(vowelHalantToJoinConsonant);
										UnicodeUtil.println("Vowel Joiner ::" + vowelJoiner);

										UnicodeUtil.println("Charactre sequ ::" + charSequ);
										UnicodeUtil.println("before removing last 2 characters :" + charSequ);
										
										UnicodeUtil.println("char Leng :"+charSequ.length());
										
										
										if(charSequ.length()>=2){
											charSequ=charSequ.substring(0, charSequ.length()-2);
											charSequ = charSequ + vowelJoiner;
										}
										else if(charSequ.length()>=1){
											charSequ=charSequ.substring(0, charSequ.length()-1);
											charSequ = charSequ + vowelJoiner;
										}
										else{
											charSequ = charSequ + vowelJoiner;
										}

										UnicodeUtil.println("inside util list : remove the last 2 character :" + charSequ);
										utilPresent = false;

										UnicodeUtil.println("CHAR SEG ::" + charSequ);

									}
								}

								UnicodeUtil.println("FIRST prevEngChar :: " + prevEngChar);
								UnicodeUtil.println("currentLatin :: " + currentLatin);

								// A key ending in "r" is converted to text when prevEngChar is
								// non-empty. Other first keys keep the code as stored in charMap,
								// minus the 0ACD suffix.
								if (prevEngChar != null && prevEngChar.length() > 0 && currentLatin.endsWith("r")) { 
									currSoftChar = Convert.hexToString(currSoftChar);
									UnicodeUtil.println("CHARACTER AFTER CONVERSION ::" + currSoftChar);
								}

								// With one entry the word is just this key, so charSequ becomes
								// its text alone. For example, "k" then "h" merged into "kh"
								// leaves one entry and shows only the "kh" text.
								charSequ = currSoftChar;
								UnicodeUtil.println("FIRST Character Sequence :: " + charSequ);
							}
						}

						else {
							// For a later entry the mapping loses its 0ACD suffix and AAB4 or AABA
							// become text. curr* and prev* are then re-read so they describe the
							// new key and the one before it.
							if (currSoftChar != null) {
								if (currSoftChar.contains("0ACD")) {
									currSoftChar = currSoftChar.substring(0, currSoftChar.indexOf("0ACD"));
									UnicodeUtil.println("----currentLatin is a consonant-----" + currSoftChar);
									if (currSoftChar.equalsIgnoreCase("AAB4")
											|| currSoftChar.equalsIgnoreCase("AABA")) {
										currSoftChar = Convert.hexToString(currSoftChar);
										UnicodeUtil.println("CHARACTER FOR X & Gy ::" + currSoftChar);
									}
								}
							}
							
							UnicodeUtil.println("NOT FIRST Character Sequence ::" + charSequ);
							
							if (charList.size() > 1) {
								currCharInMap = (String) charList.get(charList.size() - 1);
								String[] splitMap = currCharInMap.split("-");
								currEngChar = splitMap[0];

								if (splitMap.length > 1) {
									currHexaCode = splitMap[1];
								}
								UnicodeUtil.println("Current Character In Map ::" + currCharInMap);
							}

							if (currentLatin != null && currentLatin.length() > 1) {
								currentLatinEndsWithR = currentLatin.substring(currentLatin.length() - 1,
										currentLatin.length());
								UnicodeUtil.println(
										"Check if the last char is of 'r' or not :" + currentLatinEndsWithR);
							}

							UnicodeUtil.println("PREV CHARA IN MAP :" + prevCharInMap);
							UnicodeUtil.println("currCharInMap :" + currCharInMap);
							UnicodeUtil.println("prevEngChar :" + prevEngChar);
							UnicodeUtil.println("CHAR LIST AT ::" + charList);
							if (charList.size() > 1) {
								prevCharInMap = (String) charList.get(charList.size() - 2);

								if (prevCharInMap != null) {
									String[] splitMap = prevCharInMap.split("-");
									prevEngChar = splitMap[0];

									if (splitMap.length > 1) {
										prevHexaCode = splitMap[1];
									}

								}

							}
							ConsoleOutput.println("PREV CHAR FROM MAP ::" + prevCharInMap);
							ConsoleOutput.println("currentLatinEndsWithR ::"
									+ currentLatinEndsWithR.equals("r"));
							ConsoleOutput.println("currentLatinEndsWithR - 1 ::" + currentLatinEndsWithR);
							ConsoleOutput.println("currEngChar ::" + currEngChar);
							
							// A consonant followed by "r": ર is appended, and the second pass
							// puts the consonant's half form before it.
							if (prevCharInMap.contains("0ACD") && currEngChar.equals("r")) {
								UnicodeUtil.println(
										"Prev has 0acd and CurrentLating ENDS WITH R ::" + currentLatinEndsWithR);
								UnicodeUtil.println("--------------------cons + r -----------starts-----------");

								UnicodeUtil.println("String with R const :: " + currSoftChar);

								charSequ = charSequ + currSoftChar;

							} else if (currCharInMap.contains("0ACD") && prevEngChar.equals("r")) {
								UnicodeUtil.println("--------------r + const----------starts-----------------------");

								
								UnicodeUtil.println("-------------------ADD 0AF0 should be added at last ----------");
								UnicodeUtil.println("---------currsoft-------"+currSoftChar);
								String rPlusConsonant = GlobalVariables.charMap.get("r#");
								UnicodeUtil.println("rPLUS CONS ::" + rPlusConsonant);

								currSoftChar = Convert.hexToString(rPlusConsonant);
								UnicodeUtil.println("currSoftChar :: " + currSoftChar);

								UnicodeUtil.println("charSequ :: " + charSequ);
								charSequ = charSequ + currSoftChar;

								UnicodeUtil.println("------r+char ----------------->" + charSequ);

								rCons = true;

							}
							else {
								UnicodeUtil.println("---------else condition--prev soft cha---------------------"+prevSoftChar);
								UnicodeUtil.println("---------else condition--prev Eng Char---------------------"+prevEngChar);
								UnicodeUtil.println("---------else condition-----------------------"+currSoftChar);
								// AAB4 and AABA become text only when there is an earlier key, and
								// a code starting with "B" is converted after a space. For aM, aH,
								// au and ai after a non-consonant, the last character is dropped
								// first so the new text takes its place.
								if ((currSoftChar.equalsIgnoreCase("AAB4") || currSoftChar.equalsIgnoreCase("AABA"))
										&& (!prevEngChar.equals(""))) {
									currSoftChar = Convert.hexToString(currSoftChar);
									UnicodeUtil.println("CHARACTER FOR X & Gy ::" + currSoftChar);
								}else if(prevEngChar.equals(" ") && currSoftChar.startsWith("B")) {
									UnicodeUtil.println("Prev eng char is null with start B of curr ");
									currSoftChar=Convert.hexToString(currSoftChar);
								}else if((currentLatin.equals("aM") || currentLatin.equals("aH") || currentLatin.equals("au")
										|| currentLatin.equals("ai")) && !prevCharInMap.contains("0ACD")) {
									ConsoleOutput.println("Chara Seq 11 ::"+charSequ);
									charSequ = charSequ.substring(0, charSequ.length() - 1);
									ConsoleOutput.println("Chara Seq 2 ::"+charSequ);
								}
								ConsoleOutput.println("Chara Seq 1 ::"+charSequ);
								charSequ = charSequ + currSoftChar;
								ConsoleOutput.println("Chara Seq 2 ::"+charSequ);

							}
						}

						UnicodeUtil.println("Character SEQUESNCE :: " + charSequ);
					}

					UnicodeUtil.println("________________SECOND____________________________");

					// Second pass. It is skipped when the entry before the newest is a space, so
					// nothing joins across it. With more than one entry it reshapes the tail of
					// charSequ; otherwise the util.list case at the end handles a lone key.
					if (prevHexaCode != null && !prevEngChar.equals(" ")) {
						UnicodeUtil.println("Prev Hexa Code :: " + prevHexaCode);
						UnicodeUtil.println("Prev of Prev Hexa Code ::" + prevPrevHexaCode);
						UnicodeUtil.println("CHARACTER LIST ::: " + charList);
						if (charList.size() > 1) {

							if (currCharInMap != null) {
								// currGujChar is built from the last entry. For a consonant it is
								// the code before 0ACD, converted to text if the key ended in "r"
								// or the code is AAB4 or AABA; for other entries it is the whole
								// code. The pending "r" is consumed here.
								String[] splitMap = currCharInMap.split("-");
								currEngChar = splitMap[0];
								if (splitMap.length > 1) {
									currHexaCode = splitMap[1];
									if (currHexaCode.contains("0ACD")) {

										if (currentLatinEndsWithR.equals("r")) {
											UnicodeUtil.println(
													"--------current char---cons + r -----------starts-----------");

											currGujChar = currHexaCode.substring(0, currHexaCode.indexOf("0ACD"));
											currGujChar = Convert.hexToString(currGujChar);

											UnicodeUtil.println("const r :: " + currGujChar);

											currentLatinEndsWithR = "";
										}

										else {

											currGujChar = currHexaCode.substring(0, currHexaCode.indexOf("0ACD"));
											if (currGujChar.equalsIgnoreCase("AAB4")
													|| currGujChar.equalsIgnoreCase("AABA")) {
												currGujChar = Convert.hexToString(currGujChar);
												UnicodeUtil.println("CHARACTER FOR X & Gy ::" + currSoftChar);
											}

										}
									}

									else {
										currGujChar = currHexaCode;
									}

								}
								UnicodeUtil.println("Current Eng Char >>:: " + currEngChar);
								UnicodeUtil.println("Current Hexa Code >>:: " + currHexaCode);
								UnicodeUtil.println("Current Guj char >>:: " + currGujChar);
							}
							// prev*, prevPrev* and prevPrevPrev* are refreshed from the second-,
							// third- and fourth-last entries. Their Guj fields now take the whole
							// code when it has no 0ACD.
							prevCharInMap = (String) charList.get(charList.size() - 2);
							if (prevCharInMap != null) {
								String[] splitMap = prevCharInMap.split("-");
								prevEngChar = splitMap[0];
								if (splitMap.length > 1) {
									prevHexaCode = splitMap[1];
									if (prevHexaCode.contains("0ACD")) {
										prevGujChar = prevHexaCode.substring(0, prevHexaCode.indexOf("0ACD"));

									} else {
										prevGujChar = prevHexaCode;
									}
									UnicodeUtil.println("Prev Eng Char >>:: " + prevEngChar);
									UnicodeUtil.println("Prev Hexa Code >>:: " + prevHexaCode);
									UnicodeUtil.println("Prev Guj char >>:: " + prevGujChar);
								}
							}

							if (charList.size() > 2) {

								prevPrevCharInMap = (String) charList.get(charList.size() - 3);
								UnicodeUtil.println("GET 3rd object From last :: Prev of Prev Char from map ::"
										+ prevPrevCharInMap);

								if (prevPrevCharInMap != null) {
									String[] splitMap = prevPrevCharInMap.split("-");
									prevPrevEngChar = splitMap[0];
									if (splitMap.length > 1) {

										prevPrevHexaCode = splitMap[1];
										if (prevPrevHexaCode.contains("0ACD")) {
											prevPrevGujChar = prevPrevHexaCode.substring(0,
													prevPrevHexaCode.indexOf("0ACD"));

										} else {
											prevPrevGujChar = prevPrevHexaCode;
										}
										UnicodeUtil.println("Prev of Prev Eng Char >>:: " + prevPrevEngChar);
										UnicodeUtil.println("Prev of Prev Hexa Code >>:: " + prevPrevHexaCode);
										UnicodeUtil.println("Prev of Prev Guj char >>:: " + prevPrevGujChar);
									}
									UnicodeUtil.println(
											"*************************3*****************************************");
								}
							}

							if (charList.size() > 3) {

								prevPrevPrevCharInMap = (String) charList.get(charList.size() - 4);
								UnicodeUtil.println("Prev of Prev of Prev Char from map ::" + prevPrevPrevCharInMap);

								if (prevPrevPrevCharInMap != null) {
									String[] splitMap = prevPrevPrevCharInMap.split("-");
									prevPrevPrevEngChar = splitMap[0];
									if (splitMap.length > 1) {
										prevPrevPrevHexaCode = splitMap[1];

										if (prevPrevPrevHexaCode.contains("0ACD")) {
											prevPrevPrevGujChar = prevPrevPrevHexaCode.substring(0,
													prevPrevPrevHexaCode.indexOf("0ACD"));

										} else {
											prevPrevPrevGujChar = prevPrevPrevHexaCode;
										}
										UnicodeUtil.println(
												"Prev Of Prev of Prev Eng Char :: " + prevPrevPrevEngChar);
										UnicodeUtil
												.println("Perv of Prev of Prev Hexa Code :: " + prevPrevPrevHexaCode);
										UnicodeUtil.println("Prev of Prev of Prev Guj char :: " + prevPrevPrevGujChar);
									}

									UnicodeUtil.println(
											"*************************4*****************************************");

								}
							}

							// Both the previous and the newest entries are consonants. The
							// branches below try a half form of the previous consonant first, then
							// a util.list character for the pair or the newest key; otherwise
							// charSequ is left as it is.
							if (prevCharInMap.contains("0ACD") && currCharInMap.contains("0ACD")) {
								UnicodeUtil.println(
										"****CONSONANT************YES PREV AND CURRENT ARE CONS********************");

								UnicodeUtil.println("Current value in List :: " + charList.get(charList.size() - 1));
								UnicodeUtil.println("Prev value in List  :: " + charList.get(charList.size() - 2));

								UnicodeUtil.println("Prev and current characters are consonants");
								String halfHalant = prevEngChar + "~";
								String compareStr = prevEngChar + currEngChar;
								UnicodeUtil.println("Util List to Compare ::" + compareStr);
								UnicodeUtil.println(
										"IS PRESENT :: Util List to Compare ::" + util.list.contains(currEngChar));

								// The half form is used only when charMap has prevEngChar + "~",
								// neither currEngChar nor the pair is in util.list, and the newest
								// code is not 0ACD alone. With charSequ "AXY", half form h and
								// currGujChar g, the result is "A" + h + g. A charSequ of one
								// character or less is left alone.
								if (GlobalVariables.charMap.get(halfHalant) != null
										&& !util.list.contains(currEngChar) && !util.list.contains(compareStr)
										&& !currHexaCode.trim().equalsIgnoreCase("0ACD")) {

									UnicodeUtil.println(
											"-----------------------1------------------------------");

									if (rCons) {
										halfHalant = prevEngChar + "#";
									}

									UnicodeUtil.println("HALF HALANT ::" + halfHalant);

									String halfHalantForConsonant = GlobalVariables.charMap.get(halfHalant);
									strWithHalfConsonant = Convert.hexToString(halfHalantForConsonant);
									UnicodeUtil.println("Half halant for consonant ::" + halfHalantForConsonant);

									UnicodeUtil.println("Str With Half Consonant    = " + strWithHalfConsonant);
									int currCharLength = currSoftChar.length();
									int prevCharLength = prevGujChar.length();
									UnicodeUtil.println("Current Char Lenght :: " + currCharLength);
									UnicodeUtil.println("Prev Char Lenght :: " + prevCharLength);

									UnicodeUtil.println("currChar in map = " + currCharInMap);
									if (charSequ.length() > 1) {

										UnicodeUtil.println("Char Seq Before Process ::" + charSequ);
										UnicodeUtil.println("Char Seq Before On Process ::"
												+ charSequ.substring(0, charSequ.length() - 2));
										UnicodeUtil.println("currGujChar ::" + currGujChar);

										UnicodeUtil.println("util.list.contains(prevEngChar) ::"
												+ util.engList.contains(prevEngChar));

										// A previous key "c" leaves charSequ unchanged. When
										// prevEngChar is itself in util.list, a space does so too.
										if (!util.list.contains(prevEngChar)) {

											ConsoleOutput.println("UTIL LIST ULLA");
											// After the r form, the order is reversed: "AXY"
											// becomes "A" + currGujChar + the "r#" text, and rCons
											// is cleared.
											if(rCons) {
												charSequ = charSequ.substring(0, charSequ.length() - 2) + currGujChar
														+ strWithHalfConsonant;
												rCons = false;
											}else {
												ConsoleOutput.println("*********@********************"+charSequ);
												if (!prevEngChar.equals("c")) {
													charSequ = charSequ.substring(0, charSequ.length() - 2)
															+ strWithHalfConsonant + currGujChar;
													ConsoleOutput.println("char seq inside prevEngChar.equals-c ::"+charSequ);
												}

											}
										} else {

											ConsoleOutput.println("*****else -1****@********************"+charSequ);
											ConsoleOutput.println("*****else -3****@********************"+charSequ.substring(0, charSequ.length() - 1));
											ConsoleOutput.println("*****else -3****@****currGujChar****************"+currGujChar);
											ConsoleOutput.println("*****else -3****@***strWithHalfConsonant*****************"+strWithHalfConsonant);
											if (!prevEngChar.equals("c") && !prevEngChar.equals(" ")) {
													charSequ = charSequ.substring(0, charSequ.length() - 2)
															+ strWithHalfConsonant + currGujChar;
													ConsoleOutput.println("char seq inside prevEngChar.equals-c ::"+charSequ);
												}
										}

										UnicodeUtil.println("charseq = " + charSequ);

									}

								} else if (util.list.contains(compareStr) || util.list.contains(currEngChar)) {

									UnicodeUtil.println("---***--------------------2------------------------------");
									UnicodeUtil.println("compareList :: " + compareStr);
									String specialChar;
									if (util.list.contains(compareStr)) {
										specialChar = GlobalVariables.charMap.get(compareStr);
									} else {
										specialChar = GlobalVariables.charMap.get(currEngChar);
									}
									boolean OacdPresent = false;
									if (specialChar.indexOf("0ACD") != -1) {
										specialChar = specialChar.substring(0, specialChar.indexOf("0ACD"));
										UnicodeUtil.println("specialChar WITHout 0ACD ::" + specialChar);
										OacdPresent = true;
									}

									String specialCharHexa = Convert.hexToString(specialChar);
									UnicodeUtil.println("UtilList :: Charactre sequ ::" + charSequ);
									UnicodeUtil.println("CharSeq Leng ::" + charSequ.length());
									UnicodeUtil.println("Special Char Hexa ::" + specialCharHexa);

									UnicodeUtil.println("CHAR WITHOUT 0ACD ::" + charSequ);
									if (OacdPresent) {
										UnicodeUtil.println("CHAR SEQ ::" + charSequ);
										UnicodeUtil.println(" charSequ.lastIndexOf(specialCharHexa) ::"
												+ charSequ.lastIndexOf(specialCharHexa));
										UnicodeUtil.println(" specialCharHexa ::" + specialCharHexa);

										// The trims below are separate ifs, so more than one can
										// run on a call, each appending specialCharHexa. A
										// four-character tail starting with "B" is removed whole.
										// The last step removes two characters, or one when the
										// key ends in "r": "XYZ" becomes "X" + special.
										if (charSequ.startsWith("B") && (charSequ.length() == 4)) {
											UnicodeUtil.println("DELETE 4 CHAR");
											charSequ = charSequ.substring(0, charSequ.length() - 4);
											charSequ = charSequ + specialCharHexa;
										}
										if (charSequ.length() >= 4) {
											if (charSequ.substring(charSequ.length() - 4).startsWith("B")) {
												ConsoleOutput.println("charSequ.substring(charSequ.length() - 4) "+ charSequ.substring(charSequ.length() - 4));
												ConsoleOutput.println("DEL $ ::");
												charSequ = charSequ.substring(0, charSequ.length() - 4);
												charSequ = charSequ + specialCharHexa;
											} 

										} 

										if (charSequ.length() >= 2 && !currEngChar.endsWith("r")) {
											ConsoleOutput.println("CHARA " + charSequ.substring(0, charSequ.length() - 2));
											charSequ = charSequ.substring(0, charSequ.length() - 2);
											charSequ = charSequ + specialCharHexa;
										} else {
											ConsoleOutput.println("-----------1----------"+charSequ);
											charSequ = charSequ.substring(0, charSequ.length() - 1);
											charSequ = charSequ + specialCharHexa;
											ConsoleOutput.println("-----------2----------"+charSequ);
										}
									}

									UnicodeUtil.println("Util Present Char Seq ::" + charSequ);
								} else {
									UnicodeUtil.println("-----------------------3------------------------------");
									UnicodeUtil.println("No HalfConsonant available in hashmap");
								}

							}

							else {
								UnicodeUtil.println(
										"^^^^^^VOWEL^^^^^^ PREV IS A CONS AND CURRENT IS NOT A CONSONANT ^^^^^^^^^^^");

								// The sign for a vowel after a consonant is looked up as the
								// vowel's Latin + "~". If the pair of previous and current Latin
								// is in util.list, the pair's mapping is used and utilPresent is
								// set, so up to two characters are replaced instead of one.
								String vowelHalant = currEngChar + "~";
								UnicodeUtil.println("Vowel Halant ::::" + vowelHalant);
								// A vowel other than "i" after a consonant. The sign, from charMap
								// under the key + "~" or the pair's key, replaces what the first
								// pass appended: "XKV" with sign s becomes "XKs".
								if (prevCharInMap.contains("0ACD") && !currCharInMap.contains("0ACD")
										&& !currEngChar.equals("i") && !util.list.contains(currEngChar)) {
									UnicodeUtil.println("---**--------------IF-----charseq--------------" + charSequ);
									String compareList = prevEngChar + currEngChar;
									if (util.list.contains(compareList)) {
										UnicodeUtil
												.println("----------------------*1*------------------------------");
										vowelHalant = prevEngChar + currEngChar;
										utilPresent = true;

										UnicodeUtil.println("Contains List ::" + vowelHalant);
									}
									UnicodeUtil.println("Vowel Halent ::" + vowelHalant);
									String vowelHalantToJoinConsonant = GlobalVariables.charMap
											.get(vowelHalant);
									UnicodeUtil.println(
											"Vowel Halant to join consonant :: " + vowelHalantToJoinConsonant);

								
									String vowelJoiner = Convert.hexToString(vowelHalantToJoinConsonant);
									UnicodeUtil.println("Vowel Joiner ::" + vowelJoiner);

									UnicodeUtil.println("Charactre sequ ::" + charSequ);

									// For aM and aH with more than one character, two characters
									// are dropped before the sign is appended. Otherwise one is
									// dropped, or two when utilPresent, never going below zero.
									if ((!currEngChar.equals("aM") && !currEngChar.equals("aH")) || charSequ.length() <= 1) {
										if (utilPresent) {

											charSequ = charSequ.substring(0, Math.max(0, charSequ.length() - 2));
											charSequ = charSequ + vowelJoiner;
											utilPresent = false;
											UnicodeUtil.println("Util Present Char Seq ::" + charSequ);

										} else {
											UnicodeUtil.println("PREV OF PREV GUJ ::" + prevPrevGujChar);
											UnicodeUtil.println("PREV OF PREV ENG::" + prevPrevEngChar);
											UnicodeUtil.println("PREV OF PREV OF PREV ::" + prevPrevPrevGujChar);

											// When prevPrevGujChar holds this fixed string and the
											// sign code is 0ABE, the character before the last is
											// kept and moved after the sign: "ABC" becomes "A" +
											// sign + "B".
											if (prevPrevGujChar.equalsIgnoreCase("\u00e0\u00aa\u00b0")
													&& vowelHalantToJoinConsonant.equalsIgnoreCase("0ABE")) {
																								
												String charR = charSequ.substring(charSequ.length() - 2,
														charSequ.length() - 1);
												UnicodeUtil.println("Char R ::" + charR);
												UnicodeUtil.println("Swapping involved");
												charSequ = charSequ.substring(0, charSequ.length() - 2);
												charSequ = charSequ + vowelJoiner + charR;

											}
											

											else if (currEngChar.equals("c") || currEngChar.equals("C")) {
												charSequ = charSequ + vowelJoiner;

											} else {
												charSequ = charSequ.substring(0, charSequ.length() - 1);
												charSequ = charSequ + vowelJoiner;
											}
											UnicodeUtil.println("charSequ from else ::" + charSequ);
										}

									} else {
										charSequ = charSequ.substring(0, charSequ.length() - 2);
										charSequ = charSequ + vowelJoiner;
										UnicodeUtil.println("charSequ from if ::" + charSequ);
									}
									UnicodeUtil.println("Character seq for vowel::" + charSequ);
								}

								else if (prevCharInMap.contains("0ACD") && !currCharInMap.contains("0ACD")
										&& currEngChar.equals("i") && !util.list.contains(currEngChar)) {

									UnicodeUtil.println("-----------------ELSE---charseq----------------" + charSequ);
									UnicodeUtil
											.println("......VOWEL..........THE CURRENT VALUE HAS i...............................");
									UnicodeUtil.println("currCharInMap ::" + currCharInMap);
									UnicodeUtil.println("prevCharInMap ::" + prevCharInMap);
									UnicodeUtil.println("prevPrevCharInMap ::" + prevPrevCharInMap);
									UnicodeUtil.println("prevPrevPrevCharInMap ::" + prevPrevPrevCharInMap);
									
									// The i sign's key depends on how many consonant entries
									// precede it in a row. Three give "i3~", two give "i2~",
									// otherwise "i1~".
									if(prevCharInMap.contains("0ACD") && prevPrevCharInMap.contains("0ACD") && prevPrevPrevCharInMap.contains("0ACD")) {
										vowelHalant = currEngChar + "3~";
										UnicodeUtil.println("----i with 3---->" + vowelHalant);
									}else if(prevCharInMap.contains("0ACD") && prevPrevCharInMap.contains("0ACD")) {
										vowelHalant = currEngChar + "2~";
										UnicodeUtil.println("----i with 2---->" + vowelHalant);
									}else {
										vowelHalant = currEngChar + "1~";
										UnicodeUtil.println("----i with 1---->" + vowelHalant);	
									}
									
									UnicodeUtil.println("Vowel Halant ::" + vowelHalant);

									String vowelHalantToJoinConsonant = GlobalVariables.charMap.get(vowelHalant);
									UnicodeUtil.println("Vowel Halant to join consonant for i-->:: " + vowelHalantToJoinConsonant);

									String vowelJoiner = Convert.hexToString(vowelHalantToJoinConsonant);
									UnicodeUtil.println("Vowel Joiner ::" + vowelJoiner);

									UnicodeUtil.println("Charactre sequ ::" + charSequ);

									// The i-sign is placed before the preceding consonant cluster
									if (prevCharInMap.contains("0ACD") && prevPrevCharInMap.contains("0ACD") && prevPrevPrevCharInMap.contains("0ACD")) {
										ConsoleOutput.println("PREV CONT 0ACD-----1------");
										// With three consonants, "ABCDE" becomes "A" + sign +
										// "BCD". The last character is dropped and the sign goes
										// before the last three remaining. The two- and
										// one-consonant forms go three or two places back, and a
										// shorter charSequ gets the sign at the front.
										if (charSequ.length() > 4) {
											charSequ = charSequ.substring(0, charSequ.length() - 4) + vowelJoiner
													+ charSequ.substring(charSequ.length() - 4, charSequ.length() - 1);
										} else {
											charSequ = vowelJoiner + charSequ.substring(0, charSequ.length() - 1);

										}
									} else if (prevCharInMap.contains("0ACD") && prevPrevCharInMap.contains("0ACD")) {
										ConsoleOutput.println("PREV CONT 0ACD-----2------");
										if (charSequ.length() > 3) {
											charSequ = charSequ.substring(0, charSequ.length() - 3) + vowelJoiner
													+ charSequ.substring(charSequ.length() - 3, charSequ.length() - 1);
										} else {
											charSequ = vowelJoiner + charSequ.substring(0, charSequ.length() - 1);

										}
									} else {
										ConsoleOutput.println("PREV CONT 0ACD-----3------");
										if (charSequ.length() > 2) {
											charSequ = charSequ.substring(0, charSequ.length() - 2) + vowelJoiner
													+ charSequ.substring(charSequ.length() - 2, charSequ.length() - 1);
										} else {
											charSequ = vowelJoiner + charSequ.substring(0, charSequ.length() - 1);

										}

									}

									UnicodeUtil.println("Character seq for vowel - i ::" + charSequ);
								}

								else if (util.list.contains(currEngChar)) {
									UnicodeUtil.println("---Util presend -else if ---");
									UnicodeUtil.println(
											"-----------------category 3--------current English char----- : "
													+ currEngChar);
									String specialChar = GlobalVariables.charMap.get(currEngChar);
									UnicodeUtil.println("Special Char consonant :: " + specialChar);
									boolean OacdPresent = false;
									if (specialChar.indexOf("0ACD") != -1) {
										specialChar = specialChar.substring(0, specialChar.indexOf("0ACD"));
										UnicodeUtil.println("specialChar WITHout 0ACD ::" + specialChar);
										OacdPresent = true;
									}

									UnicodeUtil.println("Special Char consonant after :: " + specialChar);

									String specialCharHexa = Convert.hexToString(specialChar);
									UnicodeUtil.println("Special Char Hexa ::" + specialCharHexa);

									UnicodeUtil.println("Charactre sequ ::" + charSequ);
									UnicodeUtil.println("CHAR LENGTH ::" + charSequ.length());

									if (charSequ.length() >= 4 && OacdPresent) {

										charSequ = charSequ.substring(0, charSequ.length() - 4);
										charSequ = charSequ + specialCharHexa;

									} else if (charSequ.length() >= 2) {
										charSequ = charSequ.substring(0, charSequ.length() - 2);
										charSequ = charSequ + specialCharHexa;

									} else if (charSequ.length() >= 1) {
										charSequ = charSequ.substring(0, charSequ.length() - 1);
										charSequ = charSequ + specialCharHexa;

									} else {
										charSequ = charSequ + specialCharHexa;
									}

								}

							}
						} else {
							// With at most one entry, a key listed in util.list replaces the
							// trailing text with its mapped character. Four characters are
							// replaced only if the mapping had 0ACD, and up to four for jI.
							if (util.list.contains(currentLatin)) {
								UnicodeUtil
										.println("----------CHAR LIST IS LESS THAN 1-------category 4--------current English char----- : "
												+ currentLatin);
								String specialChar = GlobalVariables.charMap.get(currentLatin);
								UnicodeUtil.println("Special Char consonant :: " + specialChar);
								boolean OacdPresent = false;
								if (specialChar.indexOf("0ACD") != -1) {
									specialChar = specialChar.substring(0, specialChar.indexOf("0ACD"));
									UnicodeUtil.println("specialChar WITHout 0ACD ::" + specialChar);
									OacdPresent = true;
								}

								UnicodeUtil.println("Special Char consonant after :: " + specialChar);

								String specialCharHexa = Convert.hexToString(specialChar);
								UnicodeUtil.println("Special Char Hexa ::" + specialCharHexa);

								UnicodeUtil.println("Charactre sequ ::" + charSequ);
								UnicodeUtil.println("Length of char Seq ::" + charSequ.length());
																																		
								if (charSequ.length() >= 4 && OacdPresent) {

									charSequ = charSequ.substring(0, charSequ.length() - 4);
									charSequ = charSequ + specialCharHexa;

								} else if (charSequ.length() >= 2) {
									if(currentLatin.equals("jI")) {
										charSequ = charSequ.substring(0, Math.max(0, charSequ.length() - 4));
										charSequ = charSequ + specialCharHexa;
									}else {
										charSequ = charSequ.substring(0, charSequ.length() - 2);
										charSequ = charSequ + specialCharHexa;
									}
									ConsoleOutput.println("----->2--------------"+charSequ);
									

								} else if (charSequ.length() >= 1) {
									charSequ = charSequ.substring(0, charSequ.length() - 1);
									charSequ = charSequ + specialCharHexa;
									ConsoleOutput.println("----->1--------------"+charSequ);

								} else {
									charSequ = charSequ + specialCharHexa;
									ConsoleOutput.println("----->else--------------"+charSequ);
								}

							}
						}

					}

					UnicodeUtil.println("Char from LIST ::" + charList);
					UnicodeUtil.println("character seq RESULT >>>>>>>>" + charSequ);
					// Trimming removes surrounding whitespace, including the trailing space
					// appended by the space key.
					charSequ= charSequ.trim();
					UnicodeUtil.println("RETURN CHAR SEQ ::" + charSequ);

				}
			}else {
				
				UnicodeUtil.println("CHARLIST :: BEFORE :: "+charList);
				
				
				// The entry before the last is read first. Its key becomes prevSoftChar when it
				// has a code, so the next key can join it. charSequ stays empty, so this path
				// returns "".
				if(charList.size()>0) {
					
					
					// With a single entry there is no earlier one, so only that entry goes.
					prevCharInMap = charList.size() > 1 ? (String) charList.get(charList.size() - 2) : "";
					ConsoleOutput.println("LAST STR FROM LIST ::"+prevCharInMap);
					UnicodeUtil.println("Prev Char from map 10 ::" + prevCharInMap);
					if (prevCharInMap != null) {
						String[] splitMap = prevCharInMap.split("-");
						prevEngChar = splitMap[0];
						if (splitMap.length > 1) {
							prevHexaCode = splitMap[1];
							prevSoftChar = prevEngChar;
							if (prevHexaCode.contains("0ACD")) {
								prevGujChar = prevHexaCode.substring(0, prevHexaCode.indexOf("0ACD"));
							}

						}
						// For example, entries [k, a, X] have "a" before the last, so X and a are
						// both removed, leaving [k]. Otherwise only the last entry goes.
						if (prevEngChar.equals("a")) {
							charList.remove(charList.size() - 1);
							charList.remove(charList.size() - 1);
						} else {
							charList.remove(charList.size() - 1);
						}
						UnicodeUtil.println("Prev Eng Char 1:: " + prevEngChar);
						UnicodeUtil.println("Prev Hexa Code 1:: " + prevHexaCode);
						UnicodeUtil.println("Prev Guj Char 1:: " + prevGujChar);

					}
					
					
					// prevPrev* is refreshed from the entry that is second-to-last after the
					// removal.
					if (charList.size() > 1) {
						
						prevPrevCharInMap = (String) charList.get(charList.size() - 2);
						UnicodeUtil.println("Prev of Prev Char from map 11 ::" + prevPrevCharInMap);
						if (prevPrevCharInMap != null) {
							String[] splitMap = prevPrevCharInMap.split("-");
							prevPrevEngChar = splitMap[0];
							if (splitMap.length > 1) {
								prevPrevHexaCode = splitMap[1];
								if (!"".equals(prevPrevHexaCode) && prevPrevHexaCode.contains("0ACD")) {
									prevPrevGujChar = prevPrevHexaCode.substring(0, prevPrevHexaCode.indexOf("0ACD"));
								}

								UnicodeUtil.println("Prev of Prev Eng Char 1:: " + prevPrevEngChar);
								UnicodeUtil.println("Prev of Prev Hexa Code 1:: " + prevPrevHexaCode);
								UnicodeUtil.println("Prev of Prev Guj Char 1:: " + prevPrevGujChar);

							}
						}
					
					}
				
				}
				
				UnicodeUtil.println("CHARLIST :: AFTER 8 :: "+charList);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return charSequ;
	}

	/**
	 * Cuts string into consecutive pieces of partitionSize characters, the last one shorter when
	 * the length is not a multiple. "0a950acd0a" with 4 gives ["0a95", "0acd", "0a"], and an empty
	 * string gives an empty list. partitionSize must be positive.
	 */
	public static List<String> getParts(String string, int partitionSize) {
		List<String> parts = new ArrayList<String>();
		int len = string.length();
		for (int i = 0; i < len; i += partitionSize) {

			parts.add(string.substring(i, Math.min(len, i + partitionSize)));
		}
		return parts;
	}

	/**
	 * Moves a marker. The entry at currPosition is removed and iHexValue is inserted fixIPosition
	 * places further on in the shortened list: [aae2, K, L, M] with 0 and 2 gives [K, L, 0abf, M].
	 * Index errors are printed; if the insert fails after the removal, the list stays one shorter.
	 */
	public List swapListValues(int currPosition, int fixIPosition, List hexList,String iHexValue) {

		try {

			hexList.remove(currPosition);
			hexList.add((currPosition + fixIPosition), iHexValue);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return hexList;
	}

	/**
	 * Works around the "0af0" at currPosition. When currPosition is 0, the lookup throws before
	 * any change and the list is returned unchanged.
	 */
	public List swapForRValues(int currPosition, int fixIPosition, List hexList, String iHexValue) {

		try {

			String prevValue = (String) hexList.get(currPosition - 1);

			// After 0abe, 0ac0 or a moved 0abf, iHexValue goes two places earlier, and the entry at
			// currPosition + 1, which is the original entry shifted by the insert, is removed.
			if (hexList.get(currPosition - 1).toString().equalsIgnoreCase("0abe")
					|| hexList.get(currPosition - 1).toString().equalsIgnoreCase("0ac0")
					|| hexList.get(currPosition - 1).toString().equalsIgnoreCase("0abf")) {

				// For example, [K, 0abe, 0af0] at position 2 gives [0ab00acd, K, 0abe] with the
				// value decodingProcess passes. This branch needs currPosition of at least 2; at 1
				// the insert throws and nothing changes.
				hexList.add((currPosition - 2), iHexValue);

				hexList.remove(currPosition + 1);

			} else {
				// Otherwise the entry at currPosition takes the value just before it, and the slot
				// before it takes iHexValue.
				hexList.set(currPosition, prevValue);

				// For example, [K, 0af0] at position 1 gives [0ab00acd, K].
				hexList.set((currPosition - 1), iHexValue);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return hexList;
	}

	/**
	 * Decodes in two sweeps over the four-digit codes. The first moves markers and rewrites "aa"
	 * codes. The second repeats the "aa" rewrite, looks each code up in util.decodeHash, and joins
	 * the results for one final Convert.hexToString.
	 */
	public String decodingProcess(String decString) {

		UnicodeUtil.println("DECODING STARTS :: searchString ::" + decString);
		String hexConvertedText = Convert.stringToHex(decString);

		UnicodeUtil.println("Hex Conv text ::" + hexConvertedText);
		List hexList = getParts(hexConvertedText, 4);

		UnicodeUtil.println("List ::" + hexList);

		StringBuffer sb = new StringBuffer();

		String hexString;
		int fixIPosition;
		String iHexValue;

		for (int i = 0; i < hexList.size(); i++) {

			hexString = (String) hexList.get(i);

			UnicodeUtil.println("HEX OF :: Position  ::" + i + " :: Str : " + hexString);

			// The codes aae1 to aae4 move a 0abf one to four places later. The code that slides
			// into position i is then handled in the same iteration, so it is not skipped.
			if (hexString.equals("aae1")) {
				fixIPosition = 1;
				iHexValue = "0abf";
				UnicodeUtil.println("i :" + i);
				UnicodeUtil.println("fixIPosition :" + fixIPosition);
				UnicodeUtil.println("hexList :" + hexList);

				hexList = swapListValues(i, fixIPosition, hexList, iHexValue);
				hexString = (String) hexList.get(i);

			} else if (hexString.equals("aae2")) {
				fixIPosition = 2;
				iHexValue = "0abf";
				hexList = swapListValues(i, fixIPosition, hexList, iHexValue);
				hexString = (String) hexList.get(i);

			} else if (hexString.equals("aae3")) {
				fixIPosition = 3;
				iHexValue = "0abf";
				hexList = swapListValues(i, fixIPosition, hexList, iHexValue);
				hexString = (String) hexList.get(i);

			} else if (hexString.equals("aae4")) {
				fixIPosition = 4;
				iHexValue = "0abf";
				hexList = swapListValues(i, fixIPosition, hexList, iHexValue);
				hexString = (String) hexList.get(i);

			}

			// A 0af0 is replaced through swapForRValues by 0ab00acd placed before the preceding
			// code, or two codes back after 0abe, 0ac0 or 0abf. The entry now at i continues
			// through the rewrite below.
			if (hexString.equals("0af0")) {

				fixIPosition = 1;
				iHexValue = "0ab00acd";
				hexList = swapForRValues(i, fixIPosition, hexList, iHexValue);

				hexString = (String) hexList.get(i);

			}

			UnicodeUtil.println("HEX LIST AFTER CONV ::" + hexList);
			UnicodeUtil.println("HEX STR ::" + hexString);

			// Only the first two digits are rewritten: "aa95" becomes "0a950acd", and "aaaa"
			// (half પ) becomes "0aaa0acd".
			if (hexString.startsWith("aa") &&  (!hexString.equalsIgnoreCase("aab4"))
					&& (!hexString.equalsIgnoreCase("aaba"))) {
				UnicodeUtil.println("----String is not X,Gy and starts with aa -1--->" + hexString);
				UnicodeUtil.println("----starts with aa -2--->" + hexString);

				hexString = "0a" + hexString.substring(2);
				hexString = hexString + "0acd";

				hexList.set(i, hexString);
				UnicodeUtil.println("hexString ::" + hexString);
				UnicodeUtil.println("hexList ::" + hexList);

			}
			UnicodeUtil.println("------------------");
		}
		// Codes still starting with "aa", other than aab4 and aaba, get the same rewrite as in the
		// first sweep before decoding.
		for (int i = 0; i < hexList.size(); i++) {

			hexString = (String) hexList.get(i);

			// starts with aa but not equal to aab4
			if (hexString.startsWith("aa") &&  (!hexString.equalsIgnoreCase("aab4"))) { 
				 
				UnicodeUtil.println("---aa-Replaced at last stage--->" + hexString);
				if (!hexString.equalsIgnoreCase("aaba")) {

					String firstHalfhexString = hexString.substring(0, 2).replace("aa", "0a");
					String secondHalfhexString = hexString.substring(2, 4);

				 
					hexString = firstHalfhexString + secondHalfhexString;
					hexString = hexString + "0acd";
					UnicodeUtil.println("hex String ::" + hexString);
					hexList.set(i, hexString);
				 
				}
			}

			// A code missing from util.decodeHash is appended unchanged, so it goes straight into
			// the final conversion.
			String undecodedHex = hexString;
			 
			UnicodeUtil.println("Hexa String before --------->" + hexString);
			hexString = util.decodeHash.get(hexString);
			UnicodeUtil.println("Hexa String after --------->" + hexString);

			if (hexString == null) {
				hexString = undecodedHex;
			}
			sb.append(hexString);
		}

		UnicodeUtil.println("List :: " + hexList);
		UnicodeUtil.println("DECODED HEXA VALUES:: " + sb.toString());

		String strConvertedText = Convert.hexToString(sb.toString());
		UnicodeUtil.println("DECODED TEXT VALUES ::" + strConvertedText);

		return strConvertedText;

	}

}
