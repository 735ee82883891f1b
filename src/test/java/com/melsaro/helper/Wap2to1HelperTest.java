/*
 * Feeds small HTML pages to Wap2to1Helper.convert and checks the WML that comes back. That WML
 * should have an XML prologue, a wml root and a card titled from the page. Links and images should
 * sit in paragraphs, with ampersands escaped and no whitespace between tags. Stray closing tags
 * should be dropped, and the output must parse as XML. Each test has a 10 s timeout, so a
 * conversion that never ends fails instead of hanging.
 */
package com.melsaro.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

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
		// The raw & in the href comes out as &amp;, and the link, which stood outside any block,
		// ends up alone in a paragraph.
		assertTrue(wml, wml.contains("<p><a href=\"p.do?a=1&amp;b=2\">mais</a></p>"));
		// The div inside the link disappears, leaving the image directly in the anchor, written
		// with a space before the closing slash.
		assertTrue(wml, wml.contains("<p><a href=\"h.do\"><img src=\"i.gif\" alt=\"\" /></a></p>"));
		// Whitespace between tags, including the tab indentation, must be gone.
		assertFalse(wml, wml.contains("> <"));
		assertFalse(wml, wml.contains("\t"));
	}

	@Test(timeout = 10000)
	public void convertKeepsParagraphTextAndImageAddresses() throws Exception {
		String wml = Wap2to1Helper.convert("<html><head><title>Ofertas</title></head><body>"
				+ "<p>Confira os <b>melhores precos</b> em celulares.</p>"
				+ "<p>Veja <img src=\"http://img.exemplo.com.br/banners/oferta1.gif\" alt=\"\"/> agora</p></body></html>");

		assertTrue(wml, wml.contains("<p>Confira os <b>melhores precos</b> em celulares.</p>"));
		assertTrue(wml, wml.contains("<img src=\"http://img.exemplo.com.br/banners/oferta1.gif\" alt=\"\" />"));
		// Parsing proves the output is well-formed XML; turning off external DTD loading stops the
		// parser from fetching the DTD that a doctype line would name.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.newDocumentBuilder().parse(new ByteArrayInputStream(wml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test(timeout = 10000)
	public void convertLeavesTextAndLinksAsWrittenAndDropsAStrayCloser() {
		String wml = Wap2to1Helper.convert("<html><head><title>Perfil</title></head><body>"
				+ "<p>Clique em <b>perfil > personalizar</b> no individual <a href=\"http://x.com/ajuda.shtml\">aqui</a></p>"
				+ "<p>Oferta</b> de <b>hoje</b> <img src=\"a.gif\" alt=\"&#237;dolos\"/></p><address>Rua Augusta, 100</address></body></html>");

		assertTrue(wml, wml.contains("<b>perfil > personalizar</b> no individual <a href=\"http://x.com/ajuda.shtml\">aqui</a>"));
		// The stray </b> after Oferta is dropped rather than closing anything, and the > inside
		// the bold text stays as written.
		assertTrue(wml, wml.contains("<p>Oferta de <b>hoje</b>"));
	}

}
