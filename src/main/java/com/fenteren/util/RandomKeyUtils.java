/*
 * Produces random uppercase hex keys from one shared SecureRandom, grouping the characters in
 * fours.
 */
package com.fenteren.util;

import java.security.SecureRandom;

public class RandomKeyUtils {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** Builds a random hex key, with a "-" after every 4 characters. */
	public static String generateKey(int size){

		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < size; i++){
		    // Scales a double in [0,1) to 0..1000000 and takes it modulo 16 to get one digit, 0 to
		    // F.
		    Long newValue = Math.abs(Math.round(RANDOM.nextDouble() * 1000000)) % 16;
		    sb.append(Integer.toHexString(newValue.intValue()).toUpperCase());
		    // Size 8 gives XXXX-XXXX, with no trailing dash.
		    if( i%4 == 3 && i!= size-1) sb.append("-");
		}

		return sb.toString();
	}

}
