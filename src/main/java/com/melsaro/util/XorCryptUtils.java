package com.melsaro.util;

/**
 * XOR cipher over chars. A text or key of only digits and blanks, with no run over three digits,
 * is read as a list of decimal codes, even if it was meant as characters. Example: encrypt("A",
 * "B") gives 65 ^ 66 = 3, a control character, so it returns "3". decrypt("3", "B") parses 3 and
 * gives 3 ^ 66 = 65, "A".
 */
public class XorCryptUtils {
	
	/**
	 * Decrypt sCryptText using sKeyText
	 * 
	 * @param sCryptText
	 *            the encrypted text.
	 * @param sKeyText
	 *            the key text - any printable characters - or - a string of
	 *            1..3 digit numbers separated by blanks. Must contain at least
	 *            one character or one number. A key shorter than the crypt
	 *            text is repeated from its start until it covers the crypt
	 *            text. An empty key may lead to unpredictable results.
	 * @return the decrypted text as a String.
	 */
	public static String decrypt(String sCryptText, String sKeyText) {
		int i = 0; // counter, loop var
		int iCryptLength = 0; // length of crypt string
		int iCryptTextLength = 0; // length of crypttext
		int iKeyLength = 0; // actual length of key
		int iKeyTextLength = 0; // length of key string
		int iTemp = 0; // temp value for number parse
		char cTemp = 0; // temp value for loop
		char cTemp0 = 0; // temp value pair for loop
		String sTemp = null; // temp String value
		StringBuffer sbTemp = null; // temp buffered string value
		int[] iCrypt = null; // Array of crypt values
		int[] iKey = null; /* Array of key values */
		int[] iKeyBuffer = null; /* Array of key values -- temp holding value */
		boolean bNumericKey = false; // flag - is key numeric?
		boolean bNumericCrypt = false; // flag - is crypttext numeric?

		/*
		 * Get key & cryptext lengths
		 */
		iCryptTextLength = sCryptText.length();
		iKeyTextLength = sKeyText.length();

		/*
		 * is crypttext numeric? if so, parse it into the array.
		 */

		if (numericP(iCryptTextLength, sCryptText)) {
			// it is numeric
			bNumericCrypt = true;
			// create integer array of appropriate size.
			iCrypt = new int[iCryptTextLength];
			// Each token is the digits up to the next blank, and that blank is consumed. Numbers
			// must be separated by exactly one blank with none in front, since an empty token
			// makes parseInt throw NumberFormatException out of this method.
			i = 0;
			while (i < iCryptTextLength) {
				cTemp = 0;
				sbTemp = new StringBuffer();
				while ((cTemp != ' ') && (i < iCryptTextLength)) {
					try {
						cTemp = sCryptText.charAt(i);
					} catch (StringIndexOutOfBoundsException e) {
						System.out
								.println("Caught StringIndexOutOfBoundsException in decrypt() (crypt).");
					}
					if (cTemp != ' ') { // a space ends the current token
						sbTemp.append(cTemp);
					}
					i++;
				}
				iCrypt[iCryptLength] = Integer.parseInt(sbTemp.toString());
				iCryptLength++;
			}
		} else { // (nonnumeric entry)
			iCryptLength = iCryptTextLength;
		}
		/*
		 * is keytext numeric? if so, parse it into the array.
		 */
		if (numericP(iKeyTextLength, sKeyText)) {
			// it is numeric
			bNumericKey = true;
			// create integer array of appropriate size.
			iKey = new int[iKeyTextLength];
			i = 0;
			while (i < iKeyTextLength) {
				cTemp = 0;
				sbTemp = new StringBuffer();

				while ((cTemp != ' ') && (i < iKeyTextLength)) {
					try {
						cTemp = sKeyText.charAt(i);
					} catch (StringIndexOutOfBoundsException e) {
						System.out
								.println("Caught StringIndexOutOfBoundsException in decrypt() (key).");
					}
					if (cTemp != ' ') {
						sbTemp.append(cTemp);
					}
					i++;
				}
				try {
					iTemp = Integer.parseInt(sbTemp.toString());
				} catch (NumberFormatException e) {
					// an empty number (a blank at the start or two blanks together) is skipped
					System.out
							.println("Caught NumberFormatException in decrypt() (key).");
					continue;
				}

				// iKeyLength counts parsed numbers, so key "7 9" gives 2 though its text has 3
				// characters.
				iKey[iKeyLength] = iTemp;
				iKeyLength++;
			}
		} else { // (nonnumeric entry)
			iKeyLength = iKeyTextLength;
		}

		/*
		 * now we know the actual key lengths and the operational parameters for
		 * processing the key, and have preparsed as much as necessary. Now, if
		 * the lengths are unequal, we need to handle the unequal length case.
		 * The normal procedure is to use as many as necessary for the length of
		 * the longer of key or crypttext, and reuse key as necessary.
		 */

		if (iCryptLength < iKeyLength) {
			// key is longer than the crypttext; the excess is ignored.
			if (bNumericCrypt) {
				System.out.println("Ignoring excess key digits.");
			} else {
				System.out.println("Ignoring excess key characters.");
			}
		} else {
			// A key shorter than the data is repeated from its start: numbers 7, 9 for five values
			// become 7, 9, 7, 9, 7, and text "ab" becomes "ababa".
			if (iKeyLength < iCryptLength) { // extend the keyarray to keep up
												// with cryptlength
				if (bNumericKey) {
					iKeyBuffer = new int[iKeyLength]; // put the current key in
													// a temp array.
					for (i = 0; i < iKeyLength; i++) {
						iKeyBuffer[i] = iKey[i];
					}
					iKey = new int[iCryptLength]; // get a new key of correct
												// length
					for (i = 0; i < iKeyLength; i++) { // copy first key into
														// new key
						iKey[i] = iKeyBuffer[i];
					}
					// Reads positions already filled in this loop, so a key shorter than half the
					// data still wraps correctly.
					for (i = iKeyLength; i < iCryptLength; i++) { // copy first
															// key iteration
															// into any extra
															// keypositions
						iKey[i] = iKey[i - iKeyLength];
					}
				} else {
					/*
					 * potential problem -do we want to use the length of the
					 * representation or the length of the value?
					 */
					sbTemp = new StringBuffer(sKeyText);
					for (i = iKeyLength; i < iCryptLength; i++) {
						try {
							// Same wraparound, reading characters already appended to sbTemp.
							cTemp = sbTemp.charAt(i - iKeyLength);
						} catch (StringIndexOutOfBoundsException e) {
							System.out
									.println("Caught StringIndexOutOfBoundsException in decrypt() (e2).");
						}
						sbTemp.append(cTemp);
					}
					sKeyText = sbTemp.toString();
					// The text key now has exactly iCryptLength characters. The numeric branch
					// leaves iKeyLength at the parsed count, which the loop below no longer uses.
					iKeyLength = sKeyText.length();
				}
			}
		}
		/*
		 * By now, we have a key length which is greater than or equal to the
		 * crypttext length. We should be ready to process -- Key Numeric now
		 * refers to the presence or absence of the resolved, parsed key array.
		 * Crypttext Numeric now refers to the presence or absence of the
		 * resolved, parsed crypttext array.
		 */
		sbTemp = new StringBuffer();
		// Only the first iCryptLength key values are used, which drops any excess key.
		for (i = 0; i < iCryptLength; i++) {
			if (bNumericKey) { // numeric key
				if (bNumericCrypt) { // numeric key, numeric crypt
					iTemp = iCrypt[i] ^ iKey[i];
				} else { // numeric key, nonnumeric crypt
					try {
						cTemp = sCryptText.charAt(i);
					} catch (StringIndexOutOfBoundsException e) {
						System.out
								.println("Caught StringIndexOutOfBoundsException in decrypt() (e3).");
					}
					iTemp = cTemp ^ iKey[i];
				}
			} else { // nonnumeric key
				if (bNumericCrypt) { // nonumeric key, numeric crypt
					try {
						cTemp = sKeyText.charAt(i);
					} catch (StringIndexOutOfBoundsException e) {
						System.out
								.println("Caught StringIndexOutOfBoundsException in decrypt() (e4).");
					}
					iTemp = iCrypt[i] ^ cTemp;
				} else { // nonumeric key, nonnumeric crypt
					try {
						cTemp = sCryptText.charAt(i);
						cTemp0 = sKeyText.charAt(i);
					} catch (StringIndexOutOfBoundsException e) {
						System.out
								.println("Caught StringIndexOutOfBoundsException in decrypt() (e5) , i = "
										+ i + ".");
					}
					iTemp = cTemp ^ cTemp0;
				}
			}
			sbTemp.append((char) iTemp);
		}
		sTemp = sbTemp.toString();
		// If the result holds a control character, it is returned as blank-separated decimal codes
		// so it stays readable text. encrypt does the same, which is why numeric crypt text is
		// parsed above. A code of 1000 or more makes a four-digit run, which numericP rejects, so
		// such a list would later be read as characters.
		if (unprintableP(iCryptLength, sTemp)) {
			sbTemp = new StringBuffer();
			for (i = 0; i < iCryptLength; i++) {
				try {
					iTemp = sTemp.charAt(i);
				} catch (StringIndexOutOfBoundsException e) {
					System.out
							.println("Caught StringIndexOutOfBoundsException in decrypt() (e6).");
				}
				// No blank after the last code, so the list ends in a digit.
				if (i == iCryptLength - 1) {
					sbTemp.append(iTemp);
				} else {
					sbTemp.append(iTemp + " ");
				}
			}
			return sbTemp.toString();
		} else {
			return sTemp;
		}
	}

	/**
	 * Encrypt sPlainText using sKeyText
	 * 
	 * @param sPlainText
	 *            the plain text.
	 * @param sKeyText
	 *            the key text - any printable characters - or - a string of
	 *            1..3 digit numbers separated by blanks. Must contain at least
	 *            one character or one number. A key shorter than the plain
	 *            text is repeated from its start until it covers the plain
	 *            text. An empty key may lead to unpredictable results.
	 * @return the encrypted text as a String.
	 */

	public static String encrypt(String sPlainText, String sKeyText) {
		int i = 0; // counter, loop var
		int iPlainLength = 0; // length of plaintext string
		int iKeyLength = 0; // actual length of key
		int iKeyTextLength = 0; // length of keystring
		int iTemp = 0; // temp value for number processing
		char cTemp = 0; // temp value for loop processing
		String sTemp = null; // temp String value
		StringBuffer sbTemp = null; // temp buffered string value
		int[] iKey = null; // Array of key values
		int[] iKeyBuffer = null; // Array of key values -- temp holding value
		boolean bNumericKey = false; // flag - is key numeric?
		/*
		 * Get key & plaintext lengths
		 */
		iPlainLength = sPlainText.length();
		iKeyTextLength = sKeyText.length();

		/*
		 * is keytext numeric? if so, parse it into the array.
		 */
		if (numericP(iKeyTextLength, sKeyText)) {
			// it is numeric
			bNumericKey = true;
			// create integer array of appropriate size.
			iKey = new int[iKeyTextLength];
			i = 0;
			while (i < iKeyTextLength) {
				cTemp = 0;
				sbTemp = new StringBuffer();

				while ((cTemp != ' ') && (i < iKeyTextLength)) {
					try {
						cTemp = sKeyText.charAt(i);
					} catch (StringIndexOutOfBoundsException e) {
						System.out
								.println("Caught StringIndexOutOfBoundsException in decrypt() (key).");
					}
					if (cTemp != ' ') {
						sbTemp.append(cTemp);
					}
					i++;
				}
				try {
					iTemp = Integer.parseInt(sbTemp.toString());
				} catch (NumberFormatException e) {
					// an empty number (a blank at the start or two blanks together) is skipped
					System.out
							.println("Caught NumberFormatException in decrypt() (key).");
					continue;
				}

				iKey[iKeyLength] = iTemp;
				iKeyLength++;
			}
		} else { // (nonnumeric entry)
			iKeyLength = iKeyTextLength;
		}
		/*
		 * now we know the actual key lengths and the operational parameters for
		 * processing the key, and have preparsed as much as necessary. Now, if
		 * the lengths are unequal, we need to handle the unequal length case.
		 * The normal procedure is to use as many as necessary for the length of
		 * the plaintext, and reuse key as necessary.
		 */

		if (iPlainLength < iKeyLength) {
			// key is longer than the plaintext; the excess is ignored, as in decrypt(), so no
			// filler is added and decrypt() gives the plaintext back as it was.
		} else {
			if (iKeyLength < iPlainLength) { // extend the keyarray to keep up
												// with plaintext length
				if (bNumericKey) {
					iKeyBuffer = new int[iKeyLength]; // put the current key in
													// a temp array.
					for (i = 0; i < iKeyLength; i++) {
						iKeyBuffer[i] = iKey[i];
					}
					iKey = new int[iPlainLength]; // get a new key of correct
												// length
					for (i = 0; i < iKeyLength; i++) { // copy first key into
														// new key
						iKey[i] = iKeyBuffer[i];
					}
					for (i = iKeyLength; i < iPlainLength; i++) { // copy first
															// key iteration
															// into any extra
															// keypositions
						iKey[i] = iKey[i - iKeyLength];
					}
				} else {
					// potential problem -do we want to use the length of the
					// representation or the length of the value?
					sbTemp = new StringBuffer(sKeyText);
					for (i = iKeyLength; i < iPlainLength; i++) {
						// Reads characters already appended, so the key wraps however short it is.
						sbTemp.append(sbTemp.charAt(i - iKeyLength));
					}
					sKeyText = sbTemp.toString();
					iKeyLength = sKeyText.length();
				}
			}
		}
		/*
		 * By now, we have a key length which is greater than or equal to the
		 * plaintext length. We should be ready to process -- Key Numeric now
		 * refers to the presence or absence of the resolved, parsed key array.
		 */
		sbTemp = new StringBuffer();
		for (i = 0; i < iPlainLength; i++) {
			if (bNumericKey) { // numeric key
				// A numeric key XORs each plain char with a number: "AB" with key "1 2" gives 65 ^
				// 1 = 64 and 66 ^ 2 = 64, so "@@".
				iTemp = sPlainText.charAt(i) ^ iKey[i];
			} else {
				iTemp = sPlainText.charAt(i) ^ sKeyText.charAt(i);
			}
			sbTemp.append((char) iTemp);
		}
		sTemp = sbTemp.toString();
		// As in decrypt, a control character forces the code list form, and the whole returned
		// string must reach decrypt unchanged.
		if (unprintableP(iPlainLength, sTemp)) {
			sbTemp = new StringBuffer();
			for (i = 0; i < iPlainLength; i++) {
				iTemp = sTemp.charAt(i);
				if (i == iPlainLength - 1) {
					sbTemp.append(iTemp);
				} else {
					sbTemp.append(iTemp + " ");
				}
			}
			return sbTemp.toString();
		}
		else {
			return sTemp;
		}
	}

	/**
	 * True when the text has only digits and blanks and no run of more than three digits: "12 345"
	 * is true, while "1234" and "12a" are false. A text of blanks only counts as numeric.
	 */
	private static boolean numericP(int iTextLength, String sText) {
		boolean r = true; // return value
		int i = 0; // Counter, Loop var.
		char cTemp = 0; // temp value
		int iRunLength = 0; // length part used for determining runlength
		int iMaxRunLength = 0; // max runlength found.

		for (i = 0; i < iTextLength; i++) {
			try {
				cTemp = sText.charAt(i);
			} catch (StringIndexOutOfBoundsException e) {
				System.out
						.println("Caught StringIndexOutOfBoundsException in decrypt() (e7).");
			}

			if (cTemp != ' ') {
				if ((cTemp < '0') || (cTemp > '9')) {
					r = false;
					break;
				} else {
					// is it a digit?
					if ((cTemp > '/') && (cTemp < ':')) {
						iRunLength++; // add a digit to the runlength.
					}
				}
			} else { // it is a blank, how long was the run?
				if (iRunLength > iMaxRunLength) {
					iMaxRunLength = iRunLength; // new max?
				}
				iRunLength = 0; // reset for next run..
			}
		}

		// The last run has no blank after it, so it is checked here.
		if (iRunLength > iMaxRunLength) { // could be new max run
			iMaxRunLength = iRunLength;
		}

		if (iMaxRunLength > 3) {
			r = false; // not a valid ascii number - too long
		}
		return r;
	}

	/**
	 * Unlike numericP, run lengths are not limited, so "1234" passes.
	 */
	boolean numericKeyP(int iKeyTextLength, String sKeyText) {
		boolean r = true; // return value
		int i = 0; // Counter, Loop var.
		char cTemp = 0; // temp value

		for (i = 0; i < iKeyTextLength; i++) {
			cTemp = sKeyText.charAt(i);
			if (cTemp != ' ') {
				if ((cTemp < '0') || (cTemp > '9')) {
					r = false;
					break;
				}
			}

		}
		return r;
	}

	/**
	 * Only codes below 32 other than tab, line feed, form feed and carriage return, plus 127,
	 * count as unprintable. Higher codes such as 128 do not.
	 */
	private static boolean unprintableP(int iLength, String sText) {
		boolean r = false; // return value
		int i = 0; // Counter, Loop var.
		char cTemp = 0; // temp value

		for (i = 0; i < iLength; i++) { // for each character
			cTemp = sText.charAt(i);
			if (((cTemp < 32) || (cTemp == 127)) && (cTemp != '\t') // Allow
																	// Tabs
					&& (cTemp != '\n') // Allow linebreaks
					&& (cTemp != '\f') // Allow Form Feeds
					&& (cTemp != '\r')) { // Allow Carriage Returns
				r = true;
				break;
			}
		}
		return r;
	}
}
