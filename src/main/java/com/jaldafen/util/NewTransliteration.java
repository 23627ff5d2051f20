/*
 * Turns Latin keystrokes into Gujarati text, one key per call, and returns the rebuilt field text.
 * getSoftKeyPressForDisplay receives the new key and the current field text. It keeps a history
 * list of "latin-code" entries in fields across calls, and it looks the key up in
 * GlobalVariables.charMap, first joined to the previous key and then alone. Consonant codes carry
 * the text "0ACD" after the letter; the method strips that marker and then adds a virama or a
 * vowel sign, depending on whether the neighbouring entries are consonants. All state lives on the
 * instance, so calls must arrive in typing order, and field text of length 0 or 1 starts a new
 * history.
 */
package com.jaldafen.util;

import android.content.Context;

import java.util.ArrayList;

public class NewTransliteration {
	
	boolean utilPresent = false;	
	boolean charComb = false;
	boolean rCons = false;
	
	int charSequLength = 0;
	
	/**
	 * The curr* fields hold the parts of the newest history entry: its Latin keys, its code text,
	 * and the letter before a "0ACD" marker. The prev* and prevPrev* fields hold the second and
	 * third newest entries. A field is overwritten only when its part exists, so otherwise it
	 * keeps the value from an earlier read.
	 */
	String currSoftChar = "";
	String currEngChar = "";
	String currHexaCode ="";
	String currGujChar = "";
	String currCharInMap = "";
	
	/**
	 * prevSoftChar holds the Latin key string of the last lookup, so the next key can first be
	 * tried joined to it, for example "k" then "h" as "kh".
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
	String prevPrevPrevGujChar = "";
	String prevPrevPrevCharInMap = "";
	
	
	String rWithCons = "";
	String strWithHalfConsonant = "";
	String currentLatinEndsWithR = "";
	
	// Entries are "latin-softChar" pairs of the characters typed so far
	ArrayList charList = new ArrayList();
	
	Convert convert = new Convert();
	/**
	 * util.engList decides whether a trailing character of the field text is dropped before the
	 * new text is built.
	 */
	UnicodeUtil util = new UnicodeUtil();
	
	StringBuffer sb = null;

	/**
	 * Returns "" when prevTextDeleted is true, because the whole body is skipped. Returns null if
	 * anything throws, for example when charSeq is null, since the catch falls through to the
	 * final return.
	 */
	public String getSoftKeyPressForDisplay(String currentLatin, Context context, CharSequence charSeq, boolean prevTextDeleted){

		try{
		UnicodeUtil.println("CURRENTLY TYPED ENGLISH CHAR 1 :: "+currentLatin);
		UnicodeUtil.println("CURRENT CHAR SEQUENCE 2 :: "+charSeq);
		UnicodeUtil.println("prevTextDeleted :: "+prevTextDeleted);
		
		ConsoleOutput.println("----------Translit CALLED-------------");
		String charSequ = "";
	
		
			UnicodeUtil.println("PREV TEXT DELETED 7 :: BEFORE ::"+prevTextDeleted+":: CHAR LIST ::"+charList);
			if(!prevTextDeleted){
				
			// Field text longer than one character becomes the base that new letters are added to.
			// Otherwise the history and prev* fields are reset, so this key starts a new word.
			if(charSeq.length() > 1){
				charSequ = charSeq.toString();
				UnicodeUtil.println("Character Sequ before 3::"+charSequ);
				if(util.engList.contains(charSequ.substring(charSequ.length()-1)))
					charSequ = charSequ.substring(0, charSequ.length()-1);
				UnicodeUtil.println("CHARsEQU after 4::"+charSequ);
				charSequLength = charSeq.length();
			}else{
				charList.clear();
				prevSoftChar = "";
				prevEngChar = "";
				prevHexaCode = "";
				prevGujChar = "";
				prevCharInMap="";
				UnicodeUtil.println("CHARACTER LIST CLEARED 5::"+charList);
			}
			
			
			// A space is appended and recorded as " - ", which splits into " " and " " and so
			// never counts as a consonant. Setting prevSoftChar to " " makes the next key try " "
			// plus key first. The else branch is skipped, so the text is returned right away.
			if(currentLatin.equals(" ")){
				charSequ = charSequ +" ";
				charList.add(" - ");
				prevSoftChar = " ";
			}else{
				

					if(currentLatin.equals("c") || currentLatin.equals("C")){
						// "c" and "C" are stored with nothing after the dash. split drops the
						// trailing empty string, so only the Latin part is read and the code
						// fields keep their earlier values. In an empty field the key itself
						// stays as the text, so that "ch" or "Ch" can follow it.
						charList.add(currentLatin+"-");
						if(charSequ.length() == 0) charSequ = currentLatin;
					
					}
	
				
				
				ConsoleOutput.println("CHAR LIST ::"+charList);
				
				// These reads run before the new key is added, so curr* here describes the
				// previous key's entry and prev* the one before it.
				if(charList.size() > 0){
					currCharInMap = charList.get(charList.size()-1).toString();
					UnicodeUtil.println("Current Char from map 9 ::"+currCharInMap);
					String[] splitMap = null;
					if(currCharInMap != null){
						splitMap = currCharInMap.split("-");
						currEngChar = splitMap[0];
						
						if(splitMap.length>1){
							currHexaCode = splitMap[1];
							// For a code of the form X0ACD, only X is kept as the letter. Without
							// the marker, currGujChar keeps whatever it held before.
							if(!"".equals(currHexaCode) && currHexaCode.contains("0ACD")){
								currGujChar = currHexaCode.substring(0, currHexaCode.indexOf("0ACD"));
							}
						}
						UnicodeUtil.println("Curr Eng Char :: "+currEngChar);
						UnicodeUtil.println("Curr Hexa Code :: "+currHexaCode);
						UnicodeUtil.println("Curr Guj Char :: "+currGujChar);
						
						
					}
				}
				if(charList.size() > 1){
					prevCharInMap = charList.get(charList.size()-2).toString();
					UnicodeUtil.println("Prev Char from map 10 ::"+prevCharInMap);
					String[] splitMap = null;
					if(prevCharInMap != null){
						splitMap = prevCharInMap.split("-");
						prevEngChar = splitMap[0];
						
						if(splitMap.length>1){
							prevHexaCode = splitMap[1];
							if(!"".equals(prevHexaCode) && prevHexaCode.contains("0ACD")){
								prevGujChar = prevHexaCode.substring(0, prevHexaCode.indexOf("0ACD"));
							}
						}
						UnicodeUtil.println("Prev Eng Char :: "+prevEngChar);
						UnicodeUtil.println("Prev Hexa Code :: "+prevHexaCode);
						UnicodeUtil.println("Prev Guj Char :: "+prevGujChar);
					}
				}
				
				
				
				if(charList.size() > 2){
					prevPrevCharInMap = charList.get(charList.size()-3).toString();
					UnicodeUtil.println("Prev of Prev Char from map 11 ::"+prevPrevCharInMap);
					String[] splitMap = null;
					if(prevPrevCharInMap != null){
						splitMap = prevPrevCharInMap.split("-");
						prevPrevEngChar = splitMap[0];
						
						if(splitMap.length>1){
							prevPrevHexaCode = splitMap[1];
							if(!"".equals(prevPrevHexaCode) && prevPrevHexaCode.contains("0ACD")){
								prevPrevGujChar = prevPrevHexaCode.substring(0, prevPrevHexaCode.indexOf("0ACD"));
							}
						}
						UnicodeUtil.println("Prev of Prev Eng Char :: "+prevPrevEngChar);
						UnicodeUtil.println("Prev of Prev Hexa Code :: "+prevPrevHexaCode);
						UnicodeUtil.println("Prev of Prev Guj Char :: "+prevPrevGujChar);
					}
				}
				
				UnicodeUtil.println("CHAR LIST :: "+charList);
				UnicodeUtil.println("Current Latin :: "+currentLatin);
				UnicodeUtil.println("Prev Soft char :: "+prevSoftChar);
				UnicodeUtil.println("prevSoftChar + currentLatin :: "+prevSoftChar+currentLatin);
				UnicodeUtil.println("prevSoftChar + currentLatin occurance :: "+GlobalVariables.charMap.get(prevSoftChar+currentLatin));
				UnicodeUtil.println("prevSoftChar + currentLatin occurance :: "+GlobalVariables.charMap.get(currentLatin));
				// A joined key wins over a single key. If "kh" is in the map after "k",
				// currentLatin becomes "kh" and a third key is tried as "kh" plus key. If neither
				// lookup matches, no text is produced, but the key still becomes prevSoftChar so
				// it can join with the next key.
				if(GlobalVariables.charMap.get(prevSoftChar+currentLatin) != null){
					ConsoleOutput.println("---------1---------");
					currentLatin = prevSoftChar+currentLatin;
					currSoftChar = GlobalVariables.charMap.get(currentLatin).toString();
					prevSoftChar = currentLatin;
					charComb = true;
				}else if(GlobalVariables.charMap.get(currentLatin) != null){
					ConsoleOutput.println("---------2---------");	
					currSoftChar = GlobalVariables.charMap.get(currentLatin).toString();
					prevSoftChar = currentLatin;
					
				}else{
					ConsoleOutput.println("---------3---------");
					prevSoftChar = currentLatin;
					currSoftChar = "";
				}
				
				UnicodeUtil.println("ENGLISH MULTI CHAR :: "+prevSoftChar + " GUJ CHAR ::: "+currSoftChar);
				
				
				UnicodeUtil.println("CharList before checking:: "+charList);
				UnicodeUtil.println("Character Sequence in : "+charSequ);
				ConsoleOutput.println("-----------------------------------------1---------------------------------------------------");
				// Text and history change only when the lookup produced a code; otherwise the base
				// text is returned as it is.
				if(currSoftChar != null && !"".equals(currSoftChar)){
					UnicodeUtil.println("Current Latin ::"+currentLatin);
					UnicodeUtil.println("Current Soft Char ::"+currSoftChar);
					if(currentLatin != null && !"".equals(currSoftChar))
						charList.add(currentLatin+"-"+currSoftChar);
					if(charList.size() > 1 && charSequ.length() > 0){						
						
							UnicodeUtil.println("---------Checking if prev and curr char are same-----------------------------");
							UnicodeUtil.println("Current Eng char-* ::" + currEngChar);
							UnicodeUtil.println("Current Latin-* ::" + currentLatin);
							UnicodeUtil.println("Prev Soft Char-* ::" + prevSoftChar);
							UnicodeUtil.println("currentLatin.startsWith(currEngChar)-* ::" + currentLatin.startsWith(currEngChar));
							UnicodeUtil.println("currentLatin.length() != currEngChar.length()-* ::" + (currentLatin.length() != currEngChar.length()));
							// The new key extends the previous entry, for example previous Latin
							// "k" and currentLatin "kh". The "k" entry, now second from the end,
							// is removed, and the letter it put into the text is undone below.
							if(currentLatin.startsWith(currEngChar)  && (currentLatin.length() != currEngChar.length())){
									UnicodeUtil.println("Current Value and previous values are same ::"+charSequ);
									UnicodeUtil.println("REMOVE CHARs FROM Before CHARLIST :: "+charList);
									String charListItemToDelete = charList.get(charList.size()-2).toString();
									ConsoleOutput.println("CHAR TO DELETE FROM THE SEQ :: "+charListItemToDelete);
									charList.remove(charList.size()-2);
									UnicodeUtil.println("REMOVE CHARs FROM CHARLIST :: "+charList);
									ConsoleOutput.println("REMOVE FOR SAME FONTS :: PREV CHAR :: "+prevCharInMap);
									
									UnicodeUtil.println("~Character seq before deleting ::"+charSequ);									
									// This branch covers consonant-style extensions, that is, not
									// after a, c, C, e or o and not a plain "a". The previous
									// letter is removed, and so is a virama left at the end, which
									// the cons + cons branch below adds again if it is needed.
									if(!currEngChar.equals("a") && !currentLatin.equals("a")
											&& !currEngChar.equals("c") && !currEngChar.equals("C") && !currEngChar.equals("e") && !currEngChar.equals("o"))   {
										ConsoleOutput.println("CHAR COMBINATION ::"+charComb);	
										ConsoleOutput.println("CHAR CONTAINS ::"+!currentLatin.equals(prevSoftChar));	
										ConsoleOutput.println("CHAR currGujChar ::"+currGujChar);	
										// If currGujChar is empty, lastIndexOf finds the end of
										// the string and nothing is removed.
										charSequ = replaceLast(charSequ, currGujChar, "");
										
										String convertStr = convert.stringToHex(charSequ);
										// The text is converted to hex. If that form is longer
										// than five characters and its last four are "0acd", those
										// four are cut and the rest is converted back, which
										// removes a trailing virama.
										if(convertStr.length() > 5){
											String convertSt = convertStr.substring(convertStr.length()-4, convertStr.length());
											ConsoleOutput.println("COVNV ::"+convertStr);
											if(convertSt.equals("0acd")){
												charSequ = convert.hexToString(convertStr.substring(0, convertStr.length()-4));
												ConsoleOutput.println(")))))))CHARSEQ ((((((( ::"+charSequ);
											}
										}
										
										
										UnicodeUtil.println("Character seq 4:: "+charSequ);
									}else if(!prevHexaCode.contains("0ACD") && (currentLatin.equals("aa") && currEngChar.equals("a") && !currEngChar.equals("o")))   {	
										ConsoleOutput.println("PREV HAS 0ACD"+prevHexaCode);	
										charSequ = charSequ.substring(0, charSequ.length()-1);
									}else if((currentLatin.equals("ee") && currEngChar.equals("e") && !currEngChar.equals("o")))   {
										ConsoleOutput.println("PREV EE"+prevHexaCode);	
										charSequ = charSequ.substring(0, charSequ.length()-1);
									}
									else if(currentLatin.equals("oo"))   {	
										ConsoleOutput.println("CURRENT LATIN ::::"+currentLatin);	
										charSequ = charSequ.substring(0, charSequ.length()-1);
									}
									UnicodeUtil.println("~Character seq after deleting ::"+charSequ);
								}
							
							ConsoleOutput.println("~CURRENT currEngChar :: "+currEngChar);
						
							UnicodeUtil.println("Character list after checking ::"+charList);
							UnicodeUtil.println("Character Sequence            :: "+charSequ);
						
						
						
					}
					
					ConsoleOutput.println("CHARACTER LIST :: "+charList);
					ConsoleOutput.println("CHARACTER SEQU :: "+currSoftChar);
					// With a single entry, the text becomes that entry's letter alone, marker
					// stripped, and the base text is discarded.
					if(charList.size() == 1){	
						if(currSoftChar != null){
							if(currSoftChar.contains("0ACD")){
								currSoftChar = currSoftChar.substring(0, currSoftChar.indexOf("0ACD"));
								UnicodeUtil.println("----it is the first consonant-----"+currSoftChar);
								UnicodeUtil.println("PREV ENG CHAR ::"+prevEngChar);
								UnicodeUtil.println("CURR ENG CHAR ::"+currEngChar);
							}
							
								charSequ = currSoftChar;
							UnicodeUtil.println("FIRST OCCURANCE Character Sequence :: "+charSequ);
						}
					}else{
						UnicodeUtil.println("SECOND Character Sequence :: "+charSequ);
						
						
						// The entries are read again because the new key was added: curr* is now
						// the key just typed and prev* the entry before it.
						if(charList.size() > 1){
							currCharInMap = charList.get(charList.size()-1).toString();
							String[] splitMap = currCharInMap.split("-");
							currEngChar = splitMap[0];
							if(splitMap.length>1)
								currHexaCode = splitMap[1];
							
								UnicodeUtil.println("2 - Current Character In Map ::"+currCharInMap);
								UnicodeUtil.println("2 - Current Hexa code ::"+currHexaCode);
								UnicodeUtil.println("2 - Current Eng Char ::"+currEngChar);
						}
						
						if(charList.size() > 1){
							prevCharInMap = charList.get(charList.size()-2).toString();
							String[] splitMap = null;
							if(prevCharInMap != null){
								splitMap = prevCharInMap.split("-");
								prevEngChar = splitMap[0];
								
								if(splitMap.length>1)
									prevHexaCode = splitMap[1];
								
								
								
							}
							UnicodeUtil.println("2 - prevCharInMap Character In Map ::"+prevCharInMap);
							UnicodeUtil.println("2 - prevHexaCode Hexa code ::"+prevHexaCode);
							UnicodeUtil.println("2 - prevEngChar Eng Char ::"+prevEngChar);
						}
						
						
							if(currSoftChar != null){
								
								ConsoleOutput.println("@ CURRENT SEQU::"+charSequ);
								ConsoleOutput.println("@ CURRENT CHAR IN MAP ::"+currCharInMap);
								ConsoleOutput.println("@ PREV CHAR IN MAP ::"+prevCharInMap);
								ConsoleOutput.println("@ CURRENT LIST ::"+charList);
								ConsoleOutput.println("@ prevEngChar Eng Char ::"+prevEngChar);
								ConsoleOutput.println("@ charSequ before ::"+charSequ);
								ConsoleOutput.println("@ currSoftChar before ::"+currSoftChar);
								
								// A consonant is appended at once with its marker stripped. Vowels
								// are added only in the branches below.
								if(currCharInMap.contains("0ACD")){									
									currSoftChar = currSoftChar.substring(0, currSoftChar.indexOf("0ACD"));
									charSequ = charSequ+currSoftChar;
								}
	
								ConsoleOutput.println("@ currSoftChar aftr ::"+currSoftChar);
								ConsoleOutput.println("@ charSequ ::"+charSequ);
								
								// Two consonants in a row are joined by placing a virama before
								// the consonant just appended. The "r" branch and the general
								// branch do the same splice, which uses currSoftChar's length so
								// that a multi-character conjunct is moved whole.
								if(prevCharInMap.contains("0ACD") && currCharInMap.contains("0ACD")){
									UnicodeUtil.println("****CONSONANT************YES PREV AND CURRENT ARE CONS********************");									
									
									
									if((prevEngChar.equals("r") || currEngChar.equals("r")) && currCharInMap.contains("0ACD")){
										UnicodeUtil.println("-------------------- r + cons  -----------starts-----------");										
										// After "r", or before it, the consonant just appended, one
										// character or a conjunct such as ક્ષ, is replaced by virama
										// (U+0ACD) plus the consonant.
										String consonantJoiner = convert.hexToString("0acd");										
										charSequ = charSequ.substring(0, charSequ.length()-currSoftChar.length())+consonantJoiner+currSoftChar;
	
									} else if(prevCharInMap.contains("0ACD") && prevPrevCharInMap.contains("0ACD") && prevPrevPrevCharInMap.contains("0ACD")){
										ConsoleOutput.println("PREV + PREV + CURRENT  CHAR IS CONS");
	
									}
									else{
										UnicodeUtil.println("-------------------- cons + cons  -----------starts-----------");
										String consonantJoiner = convert.hexToString("0acd");
										ConsoleOutput.println("Char SEQ 1 ::"+charSequ);
										ConsoleOutput.println("Char SEQ 1 -1- ::"+charSequ.substring(0, charSequ.length()-1));
										ConsoleOutput.println("CcurrSoftChar ::"+currSoftChar);
										int charLength = currSoftChar.length();
										ConsoleOutput.println("Length of Char to Delete "+charLength);
										// Example: text "કત" after appending "ત" (length 1)
										// becomes "ક" + virama + "ત", that is "ક્ત".
										charSequ = charSequ.substring(0, charSequ.length()-charLength)+consonantJoiner+currSoftChar;	
										ConsoleOutput.println("Char SEQ 2 ::"+charSequ);
									}
									
									
								}else if(prevCharInMap.contains("0ACD") && !currCharInMap.contains("0ACD")){
									UnicodeUtil.println("****CONSONANT************YES PREV IS CONS AND CURRENT IS VOWEL ********************");									
									String vowelHalant = currEngChar+"~";
									String vowelHalantToJoinConsonant = GlobalVariables.charMap.get(vowelHalant);  
									String consonantVowelJoiner = convert.hexToString(vowelHalantToJoinConsonant);
									charSequ = charSequ+consonantVowelJoiner;	
								}else if(!prevCharInMap.contains("0ACD") && !currCharInMap.contains("0ACD")){
									UnicodeUtil.println("****CONSONANT************YES PREV AND CURRENT IS VOWEL ********************");
									
									// For a vowel after a vowel, the letter is appended. aM, aH,
									// au and ai instead replace the last character of the text,
									// the one the preceding "a" produced.
									if(currentLatin.equals("aM") || currentLatin.equals("aH")|| currentLatin.equals("au")|| currentLatin.equals("ai"))   {
										charSequ = charSequ.substring(0, charSequ.length()-1)+currSoftChar;	
									}
									else
										charSequ = charSequ+currSoftChar;	
								}
								
								
								ConsoleOutput.println("CHAR LIST ::"+charList);
								
									
							}
							
						
						
						
					}
					UnicodeUtil.println("Character SEQUESNCE :: "+charSequ);
					
				}
				
		
				UnicodeUtil.println("________________SECOND____________________________");
				UnicodeUtil.println("RETURN CHAR SEQ ::"+charSequ);
			}
				
			}
		return charSequ;
		}catch(Exception e){
			// The stack trace is printed and execution falls through to return null, so callers
			// must handle a null result.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Finds the last occurrence and applies String.replaceFirst to the tail starting there, so
	 * toReplace is read as a regular expression. If there is no match, the string is returned
	 * unchanged. Example: replaceLast("કકત", "ક", "") has pos 1, and "કત" becomes "ત", giving
	 * "કત".
	 */
	private String replaceLast(String string, String toReplace, String replacement) {
	     int pos = string.lastIndexOf(toReplace);
	     if (pos > -1) {
	    	 String temp = string.substring(pos).replaceFirst(toReplace, replacement);
	    	 string = string.substring(0, pos)+temp;
	     }
	     
		 return  string;
	}	
    
}
