/*
 * Checks that getFinalKeywordString strips accents, tags, punctuation and newlines, leaving ASCII
 * words wrapped in single spaces.
 */
package com.melsaro.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentBusinessTest {

	@Test
	public void finalKeywordStringIsPlainAsciiWordsBetweenSpaces() throws Exception {
		assertEquals(" Acao Noticia Hoje ", ContentBusiness.getFinalKeywordString("Ação, <b>Notícia</b>!\nHoje"));
	}

}
