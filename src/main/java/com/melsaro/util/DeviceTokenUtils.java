package com.melsaro.util;

import com.melsaro.vo.phone.DeviceVO;

/**
 * Scores a device token such as "iphone and !ipad" against a User-Agent string.
 */
public class DeviceTokenUtils {
	
	/**
	 * Utility method, used to return the score for the token matching.
	 * Note that this method is simple and relies as much as possible on the contains function.
	 * 
	 * @param device
	 * @param userAgentValue
	 * @return int - the token size if matches, 0 if no match
	 */
		public static int getTokenMatchScore(DeviceVO device, String userAgentValue) {
			// Clauses are split on " and ", and each clause on " or "; matching is
			// case-insensitive substring search. A clause containing "!" counts as satisfied when
			// its text, without the "!", is absent from the User-Agent. The score is the full
			// token length, so longer matching tokens rank higher; 0 means no match. A null token
			// or User-Agent throws NullPointerException.
			String token = null;
			int  score = 0;
			// stays true when the token has no clauses at all
			boolean match = true;
			token = device.getToken();
			String   [] tokensAnd =  token.toLowerCase().split(" and ");
			for (int i=0; i < tokensAnd.length; i++){
				tokensAnd[i] = tokensAnd[i].trim();
			}
			for (int i=0; i < tokensAnd.length; i++){
				// Each clause starts unmatched, and the first clause that fails stops the loop and
				// makes the score 0.
				match = false;
				if (tokensAnd[i].indexOf(" or ") >= 0){
					String [] tokensOr =  tokensAnd[i].split(" or ");
					for (int j=0; j< tokensOr.length; j++){
						tokensOr[j] = tokensOr[j].trim().toLowerCase();
					}
					for (int j=0; j< tokensOr.length; j++){
						if (tokensOr[j].indexOf("!") < 0 &&  userAgentValue.toLowerCase().indexOf(tokensOr[j]) >= 0){
							match = true;
						}
						if (tokensOr[j].indexOf("!") >= 0 &&  userAgentValue.toLowerCase().indexOf(tokensOr[j].replace("!", "")) < 0){
							match = true;
						}
					}
				}
				else{
					if (tokensAnd[i].indexOf("!") < 0 &&  userAgentValue.toLowerCase().indexOf(tokensAnd[i]) >= 0){
						match = true;
					}
					if (tokensAnd[i].indexOf("!") >= 0 &&  userAgentValue.toLowerCase().indexOf(tokensAnd[i].replace("!", "")) < 0){
						match = true;
					}
				}
				if (!match){
					break;		
				}
			}
			if (match) {
				score = token.length();
			}
			return score;
			
		}
}
