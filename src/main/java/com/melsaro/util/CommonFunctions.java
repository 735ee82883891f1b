package com.melsaro.util;

public class CommonFunctions {

	/**
	 * Enxuga o markup: quebras de linha e tabulacoes viram espaco, e o espaco em branco entre o
	 * fim de uma tag ('>') e o inicio da seguinte ('<') some, para nao sobrar texto vazio entre tags.
	 */
	public static String trimMetaLanguage(String text) {
		if (text == null)
			return null;
		// "<p>\n\t<b>x</b>" becomes "<p><b>x</b>", while "a\nb" becomes "a b".
		return text.replaceAll("[\\r\\n\\t]", " ").replaceAll(">\\s+<", "><");
	}

}
