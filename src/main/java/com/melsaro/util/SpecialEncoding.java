/*
 * Turns text into a '|'-separated list of signed byte values and back; encode and decode are
 * inverses for text that ISO-8859-1 can hold.
 */
package com.melsaro.util;

import java.util.ArrayList;

/**
 * Codifica a string como os bytes ISO-8859-1 em decimal, cada um seguido de '|', e faz o caminho inverso.
 *
 */
public class SpecialEncoding {

	public static String encode(String text) {
	    
		try {
			if (text != null) {
				StringBuffer auxBuffer = new StringBuffer();
				byte[] original = text.getBytes("ISO-8859-1");
				for (int i = 0; i < original.length; i++) {
					// Bytes are signed, so characters above 127 come out negative: 'A' is written
					// as '65|' and 'é' (233) as '-23|'. Characters outside ISO-8859-1 have already
					// become '?' by this step.
					auxBuffer.append(original[i]);
					auxBuffer.append('|');
				}
				return auxBuffer.toString();
			}
			return text;
		} catch (Exception ex) {
			ex.printStackTrace();
			return text;
		}
	}
	
	public static String decode(String text) {
		try {
			int i = 0;
			int j = 0;
			int length = text.length();
			String newStr = null;
			String tmpStr = null;
			ArrayList<String> list = new ArrayList<String>();
		
			// Each pass cuts off one token up to the next '|', and text after the last '|' is
			// ignored. On null text or a token that isn't a byte value, the catch returns text as
			// it stands, with the tokens read so far already cut off.
			while (((i = text.indexOf('|')) >= 0) && j < length) {
				tmpStr = text.substring(0, i);
				list.add(new String(tmpStr));
				text = text.substring(i + 1);
				j++;
			}
			byte[] copy = new byte[list.size()];
			for (i = 0; i < list.size(); i++) {
				copy[i] = Byte.parseByte(list.get(i));
			}
			newStr = new String(copy, "ISO-8859-1");
			
			return newStr;
		} catch (Exception ex) {
			ex.printStackTrace();
			return text;
		}
	}
	
}
