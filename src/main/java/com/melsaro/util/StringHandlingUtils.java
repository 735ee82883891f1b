package com.melsaro.util;

import java.text.Normalizer;

public class StringHandlingUtils {

	/** Troca as letras acentuadas pelas letras ASCII sem acento ("Ação" vira "Acao"). */
	public static String toAscii(String text) {
		if (text == null)
			return null;
		// NFD splits "ç" into "c" plus a combining mark, which the regex removes. Letters with no
		// decomposition, like "ø", stay.
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/** Tira as tags de markup do texto. */
	public static String removeMetaTags(String text) {
		return StringUtils.removeHTMLTag(text);
	}

	/** Cada sinal de pontuacao vira um espaco. */
	public static String removePunctuation(String text) {
		// \p{Punct} covers only ASCII punctuation: "a,b." becomes "a b ".
		return text.replaceAll("\\p{Punct}", " ");
	}

}
