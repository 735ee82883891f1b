/*
 * Turns raw text into a keyword string. Newlines become spaces, then the text is made ASCII and
 * stripped of meta tags and punctuation. It is split on spaces and rejoined with spaces around
 * each word.
 */
package com.melsaro.business;

import com.melsaro.util.StringHandlingUtils;

public class ContentBusiness{

	public static String getFinalKeywordString(String rawString)throws Exception{

		String[] keywords;
		String finalString = "";

		if(rawString != null){
			rawString = rawString.replaceAll("\n", " ");
			keywords = ContentBusiness.getKeywordArray(rawString);

			// Non-null input gets a leading and trailing space, so "a b" becomes " a b "; null
			// gives "", and "" gives " ".
			finalString = " ";
			for (int i=0;i<keywords.length;i++){
				finalString += keywords[i]+" ";
			}
		}

		return finalString;
	}

	private static String[] getKeywordArray(String rawString)throws Exception{

		String[] keywords;

		if(rawString != null && !rawString.equals("")){
			rawString = StringHandlingUtils.toAscii(rawString);
			rawString = StringHandlingUtils.removeMetaTags(rawString);
			rawString = StringHandlingUtils.removePunctuation(rawString);

			while(rawString.indexOf("  ") >= 0) rawString = rawString.replace("  ", " ");
			// Spaces were collapsed above, so no empty words appear between words.
			keywords = rawString.split(" ");
		}else{
			keywords = new String[0];
		}

		return keywords;
	}

}
