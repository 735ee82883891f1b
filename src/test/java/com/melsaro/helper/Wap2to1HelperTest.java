package com.melsaro.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Wap2to1HelperTest {

	@Test(timeout = 10000)
	public void convertTurnsHtmlIntoWmlWithTheTitleOnTheCard() {
		String wml = Wap2to1Helper.convert("<html><head><title>Noticias</title></head>\n"
				+ "<body style=\"margin:0\">\n\t<div class=\"x\">Texto <b>forte</b></div>\n"
				+ "<a href=\"p.do?a=1&b=2\">mais</a><br/><a href=\"h.do\"><div class=\"y\"><img src=\"i.gif\" alt=\"\"/></div></a></body></html>");

		assertTrue(wml, wml.startsWith("<?xml"));
		assertTrue(wml, wml.contains("<wml>"));
		assertTrue(wml, wml.contains("<card title=\"Noticias\">"));
		assertTrue(wml, wml.contains("<p><a href=\"p.do?a=1&amp;b=2\">mais</a></p>"));
		assertTrue(wml, wml.contains("<p><a href=\"h.do\"><img src=\"i.gif\" alt=\"\" /></a></p>"));
		assertFalse(wml, wml.contains("> <"));
		assertFalse(wml, wml.contains("\t"));
	}

}
