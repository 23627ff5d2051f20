/*
 * Rewrites a string of Gujarati Unicode characters into a glyph sequence. Consonant clusters,
 * virama combinations and the short i vowel sign are replaced with codes looked up in
 * util.encodeHash. getCorrectFontRendering first calls getParts, which splits the input into
 * one-character strings and resets the shared window fields. It then walks that list, keeping the
 * hex codes of the current character and up to five previous ones. Each step may blank or replace
 * hexList entries and may remove or reorder characters already appended to the output buffer. The
 * window lives in instance fields, so one instance must not run two conversions at once.
 */
package com.jaldafen.util;

import java.util.ArrayList;
import java.util.List;

public class Rendering {

	boolean prevHalfCons=false;
	/**
	 * Sliding window over the input: the current character, the one to five before it, and the hex
	 * form of each. Slots not yet reached keep the empty strings set by getParts, not null, so the
	 * null checks below already pass at the start.
	 */
	String currentChar=null, prevChar=null, prevPrevChar=null, prevPrevPrevChar=null, prevPrevPrevPrevChar=null, prevPrevPrevPrevPrevChar=null, strToHexCurrValue=null, strToHexPrevValue=null, strToHex2ndPrevValue=null, strToHex3rdPrevValue=null, strToHex4thPrevValue=null, strToHex5thPrevValue=null, concatString=null;
	String strWithHalfCons=null, hexValue=null, halfConsWithJoiner=null, prevHalfStrValue=null;

	
	/**
	 * Provides encodeHash, the map from concatenated hex codes to replacement hex codes that every
	 * lookup below uses.
	 */
	UnicodeUtil util = new UnicodeUtil();
	
	public String getCorrectFontRendering(String charSequ) {
		try {
			// Null input returns null; any exception thrown during conversion is caught at the end
			// and also yields null.
			if(charSequ != null){
				List hexList = getParts(charSequ,1);
				UnicodeUtil.println("Total Char Sequ :"+charSequ);
				UnicodeUtil.println("Hex List :"+hexList);
				Convert convert = new Convert();
				StringBuffer sb = new StringBuffer();
				StringBuffer sbHexaCode = new StringBuffer();
				String hexaHalfConst = null;
				String hexaStrConst=null;
				// Each pass refreshes the window from hexList, which earlier passes may already
				// have blanked or replaced, then decides what to append to sb.
				for(int i=0;i<hexList.size();i++){
					if(i>4){
						prevPrevPrevPrevPrevChar = (String) hexList.get(i-5);
						strToHex5thPrevValue = convert.stringToHex(prevPrevPrevPrevPrevChar);
					}
					if(i>3){
						prevPrevPrevPrevChar = (String) hexList.get(i-4);
						strToHex4thPrevValue = convert.stringToHex(prevPrevPrevPrevChar);
					}
						
					if(i>2){
						prevPrevPrevChar = (String) hexList.get(i-3);
						strToHex3rdPrevValue = convert.stringToHex(prevPrevPrevChar);
					}
					if(i>1){
						prevPrevChar = (String) hexList.get(i-2);
						strToHex2ndPrevValue =  convert.stringToHex(prevPrevChar);
					}
					if(i>0){
						prevChar = (String) hexList.get(i-1);
						strToHexPrevValue = convert.stringToHex(prevChar);
					}
					
					currentChar = (String) hexList.get(i);
					ConsoleOutput.println("Current Character ::"+currentChar);
					strToHexCurrValue = convert.stringToHex(currentChar);
					ConsoleOutput.println("Current Hex Character ::"+strToHexCurrValue);
					
					
					// Tries two-, four- and three-character keys in that order; a later match
					// overrides currentChar, so a three-character match wins over a four-character
					// one. At index 0 the previous code is still the empty string, so the
					// two-character key is the current code alone.
					if(strToHexPrevValue !=null && strToHexCurrValue!=null){
						
						
						String checkUtilList=strToHexPrevValue+strToHexCurrValue;
						if(util.encodeHash.get(checkUtilList)!=null) {
							UnicodeUtil.println("***********Util List present for 2 characters ***********");
							String specialHexCodeValue = util.encodeHash.get(checkUtilList);
							String specialStrValue = convert.hexToString(specialHexCodeValue);
			                 currentChar = specialStrValue;
			                 // Only the two-character match removes the last buffered character,
			                 // which the combined glyph stands in for.
			                 sb = sb.delete(sb.length()-1, sb.length());
						}
						
						if(strToHex3rdPrevValue !=null){
							checkUtilList=strToHex3rdPrevValue+strToHex2ndPrevValue+strToHexPrevValue+strToHexCurrValue;
							if(util.encodeHash.get(checkUtilList)!=null) {
								 UnicodeUtil.println("***********Util List present for 4 characters ***********");
								 String specialHexCodeValue = util.encodeHash.get(checkUtilList);
								 String specialStrValue = convert.hexToString(specialHexCodeValue);
								 currentChar = specialStrValue;
								
							}
						}
						
						if(strToHex2ndPrevValue !=null){
							checkUtilList=strToHex2ndPrevValue+strToHexPrevValue+strToHexCurrValue;
							if(util.encodeHash.get(checkUtilList)!=null) {
								UnicodeUtil.println("***********Util List present for 3 characters ***********");
								String specialHexCodeValue = util.encodeHash.get(checkUtilList);
								String specialStrValue = convert.hexToString(specialHexCodeValue);
								currentChar = specialStrValue;
							}
						}
						
					}
					ConsoleOutput.println("STR TO PREV VALUE ::"+strToHexPrevValue);
					
					
					
					// The previous character is the virama U+0ACD, so the current character closes
					// a cluster; the inner test repeats the same check.
					if(strToHexPrevValue !=null && strToHexPrevValue.equalsIgnoreCase("0acd")){
						UnicodeUtil.println("***********Prev and current is a consonant***********");

						if(strToHexPrevValue!=null && strToHexPrevValue.equalsIgnoreCase("0acd")){

							UnicodeUtil.println("-------------0ACD PRESENT ----(2nd PREV VALUE) AND (CURR) VALUE IS A CONS---------------");
							UnicodeUtil.println("HALF CONSONANT PRESENT IN PREV VALUE");
							
							// Non-RA consonant, virama, current character: the three codes are
							// joined, for example 0a95+0acd+0a95 into 0a950acd0a95, and looked up.
							// When the current code is the space 0020, the joined codes are used
							// as they are.
							if((strToHex2ndPrevValue !=null && !strToHex2ndPrevValue.equalsIgnoreCase("0ab0") && strToHex2ndPrevValue.startsWith("0a"))){
								
									concatString=strToHex2ndPrevValue+strToHexPrevValue+strToHexCurrValue;
									UnicodeUtil.println("CONCAT VALUE ::"+concatString);
									if(!strToHexCurrValue.equals("0020")){
										hexValue = util.encodeHash.get(concatString);
										ConsoleOutput.println("Hex Value after encode hash reference : "+hexValue);
									}else{
										hexValue = concatString;
										ConsoleOutput.println("Hex Value without hash reference : "+hexValue);
									}
									UnicodeUtil.println("Hex Value :: "+hexValue);
									
									// On a hit the combined glyph becomes the current character
									// and the two earlier hexList entries are blanked, so later
									// windows see them empty. hexaHalfConst keeps the key plus a
									// trailing virama for the half-form lookup further down.
									if(hexValue!=null){
										currentChar=concatString;
										hexaStrConst = currentChar;
										ConsoleOutput.println("Current Character before substring ::"+currentChar);
										strWithHalfCons = hexValue;
										UnicodeUtil.println("HEX VALUE PRESENT ::"+hexValue);
										hexValue = util.encodeHash.get(concatString);
										hexaHalfConst = hexaStrConst+"0acd";
		
										prevHalfStrValue = convert.hexToString(strWithHalfCons);
										UnicodeUtil.println("prevHalfStrValue  PRESENT ::"+prevHalfStrValue);
										currentChar = prevHalfStrValue;
										ConsoleOutput.println("CURRENT CHAR ::"+hexList.get(i));
										ConsoleOutput.println("PREV CHAR ::"+hexList.get(i-1));
										ConsoleOutput.println("PREV - PREV CHAR ::"+hexList.get(i-2));
										UnicodeUtil.println("HEX LIST BEFORE CONVE ::"+hexList);
										UnicodeUtil.println("HEX LIST BEFORE CONVE ::"+currentChar);
										
										ConsoleOutput.println("&& strToHexPrevValue :::"+strToHexPrevValue);
										// the combined glyph replaces the consonant, the virama and the following consonant
										hexList.set(i,currentChar);
										hexList.set(i-1,"");
										hexList.set(i-2, "");
										UnicodeUtil.println("HEX LIST AFTER CONVE ::"+hexList);
										strToHexCurrValue = strWithHalfCons;
									}else{
										
										// With no combined glyph, every 0a in the earlier
										// consonant's code becomes aa, for example 0a95 becomes
										// aa95, and that character is put in front of the current
										// one.
										strWithHalfCons = strToHex2ndPrevValue.replace("0a", "aa");
										UnicodeUtil.println("HEX VALUE = NULL :: strWithHalfCons  PRESENT ::"+strWithHalfCons);
										prevHalfStrValue = convert.hexToString(strWithHalfCons);
										UnicodeUtil.println("HEX VALUE NULL ++ PREV HALF STR ::"+prevHalfStrValue);
										currentChar = prevHalfStrValue+currentChar;
									}
								UnicodeUtil.println("--------------1-------------------");
								UnicodeUtil.println("STR WITH HALF ::"+strWithHalfCons);
								UnicodeUtil.println("STR WITH currentChar ::"+currentChar);
								UnicodeUtil.println("STR WITH prevHalfStrValue ::"+prevHalfStrValue);
							}
							else if(strToHex2ndPrevValue !=null && strToHex2ndPrevValue.equalsIgnoreCase("0ab0")){
								UnicodeUtil.println("CHAR [R + CONST] PRESENT");
								strWithHalfCons = strToHexCurrValue+"0AF0";
								prevHalfStrValue = convert.hexToString(strWithHalfCons);
								currentChar = prevHalfStrValue;
								
							}
							
							// RA, virama, any character, virama, current: the current code and
							// 0AF0 are added onto the cluster text, and one more buffered
							// character is removed.
							if(strToHex4thPrevValue !=null && strToHex4thPrevValue.equalsIgnoreCase("0ab0")
									&& strToHex3rdPrevValue.equalsIgnoreCase("0acd") && strToHexPrevValue.equalsIgnoreCase("0acd")){
									UnicodeUtil.println("CHAR [R + CONST + CONST] PRESENT");
									strWithHalfCons = strWithHalfCons+strToHexCurrValue+"0AF0";
									prevHalfStrValue = convert.hexToString(strWithHalfCons);
									currentChar = prevHalfStrValue;
									sb = sb.delete(sb.length()-1, sb.length());
							}
							
							
							ConsoleOutput.println("strToHexPrevValue ::"+strToHexPrevValue);
					
							ConsoleOutput.println("strToHex2PrevValue ::"+strToHex2ndPrevValue);
					
							ConsoleOutput.println("strToHex3PrevValue ::"+strToHex3rdPrevValue);
							
							// The two characters already appended for the cluster are taken back
							// out of sb, since currentChar now covers them; when the earlier code
							// is b196, the b135 character is appended in their place.
							if(sb.length()>=2 && !strToHex2ndPrevValue.equals("b196")){
								sb = sb.delete(sb.length()-2, sb.length());
							}else if(sb.length()>=2 && strToHex2ndPrevValue.equals("b196")){
								
								sb = sb.delete(sb.length()-2, sb.length());
								sb = sb.append(convert.hexToString("b135"));
							}
						}
					}
				
					
					// A virama right after the aab4 or b169 glyph asks for a half form: the key
					// saved in hexaHalfConst is looked up, the last three hexList entries are
					// blanked and one buffered character is dropped.
					if(strToHexPrevValue!=null && strToHexCurrValue.equalsIgnoreCase("0acd")
							&&(strToHexPrevValue.equals("aab4") || strToHexPrevValue.equals("b169"))){
						
						String halfConsonantOfThisChar = util.encodeHash.get(hexaHalfConst).toString();
						String strValue = convert.hexToString(halfConsonantOfThisChar);
						ConsoleOutput.println("-----strValue-->"+strValue);
						hexList.set(i, "");
						hexList.set(i-1,"");
						hexList.set(i-2, "");
						currentChar = strValue;
						if(sb.length()>=1)
							sb = sb.deleteCharAt(sb.length()-1);
					}
					
						sb.append(currentChar);
						// sbHexaCode only gathers the dash-separated hex codes for the final log
						// line.
						sbHexaCode.append(strToHexCurrValue+"-");
					
						ConsoleOutput.println("SB ::"+sb.toString());
						// the short i sign is moved in front of the consonant it follows
						if(strToHexCurrValue !=null && strToHexCurrValue.equalsIgnoreCase("0abf")){
							// After a consonant, virama, consonant run, the short i sign becomes a
							// pre-base glyph inserted three places back, and the trailing sign is
							// dropped; aae2 is used normally and aae1 when RA starts the run.
							String str = sb.toString();
							UnicodeUtil.println("Print the value for i ::"+str);
							UnicodeUtil.println("STR BUFF BEFORE ::"+sb.toString());
							UnicodeUtil.println("PREV CHAR AT 0 ::"+prevChar.charAt(0));
							UnicodeUtil.println("currentChar CHAR AT 0 ::"+currentChar.charAt(0));
							
							if(strToHex2ndPrevValue.equalsIgnoreCase("0acd") && !strToHex3rdPrevValue.equalsIgnoreCase("0ab0")){
								UnicodeUtil.println("PREV OF PREV IS A CONS SO MOVE I VALUE TO 2 POSITION PREV");
								String firstIValue = convert.hexToString("aae2");
								
								sb.insert(sb.length()-3, firstIValue);
								sb.delete(sb.length()-1, sb.length());
								
							}else if(strToHex2ndPrevValue.equalsIgnoreCase("0acd") && strToHex3rdPrevValue.equalsIgnoreCase("0ab0")){
								UnicodeUtil.println("Prev of Prev is (R+CONS+I) type");
								String firstIValue = convert.hexToString("aae1");
								
								sb.insert(sb.length()-3, firstIValue);
								sb.delete(sb.length()-1, sb.length());
							}else{
								UnicodeUtil.println("else condition 1:"+sb.toString());
								String firstIValue = convert.hexToString("aae1");
								UnicodeUtil.println("First char ::"+firstIValue.charAt(0));
								UnicodeUtil.println("else condition 2:"+prevChar.charAt(0));
								UnicodeUtil.println("else condition 2:"+currentChar.charAt(0));
								// Plain case: the last two characters become the aae1 glyph and
								// then the previous input character, so a buffer ending in
								// consonant plus i sign ends in glyph plus consonant.
								sb.setCharAt(sb.length()-1, prevChar.charAt(0));
								sb.setCharAt(sb.length()-2, firstIValue.charAt(0));
							}
							
							
							UnicodeUtil.println("STR BUFF AFTER ::"+sb.toString());
					}
					UnicodeUtil.println("-------------------------------------------");
				}
				UnicodeUtil.println("-------------------*** RENDERING Hexa ***------------------------"+sbHexaCode.toString());
				UnicodeUtil.println("-------------------*** RENDERING RETURN ***------------------------"+sb.toString());
				return sb.toString();
			}else{
				return null;
			}
			
		} catch (Exception e) {
			UnicodeUtil.println("Exceptoin ::"+e.getMessage());
			return null;
		}
		
	}

	
	
	/**
	 * Splits the string into chunks of partitionSize characters, with a shorter last chunk, for
	 * example "abcde" with 2 gives ab, cd, e. partitionSize must be positive for the loop to
	 * advance. It also resets every window field, which is why getCorrectFontRendering calls it
	 * before its loop.
	 */
	public List<String> getParts(String string, int partitionSize) 
	{
		
		currentChar=""; prevChar=""; prevPrevChar=""; prevPrevPrevChar=""; prevPrevPrevPrevChar=""; prevPrevPrevPrevPrevChar="";
		strToHexCurrValue=""; strToHexPrevValue="";strToHex2ndPrevValue="";strToHex3rdPrevValue="";strToHex4thPrevValue="";strToHex5thPrevValue="";concatString="";prevHalfCons=false;
		strWithHalfCons=""; hexValue=""; halfConsWithJoiner=""; prevHalfStrValue="";
		
	    List<String> parts = new ArrayList<String>();
	    int len = string.length();
	    for (int i=0; i<len; i+=partitionSize)
	    {
	        parts.add(string.substring(i, Math.min(len, i + partitionSize)));
	    }
	    return parts;
	} 
}
