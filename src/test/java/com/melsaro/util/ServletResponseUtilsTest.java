/*
 * Checks that AjaxUtil builds HTML select elements with exact markup, and that AjaxUtil and
 * ResponseUtil write HTML, text, images and redirects to a response. The combo tests compare whole
 * strings, so attribute order, spacing and option labels are all pinned. An option label may be a
 * bundle key: a known key is replaced by its text, and any other text is used as given.
 */
package com.melsaro.util;

import static org.junit.Assert.assertEquals;

import com.melsaro.db.model.BaseBean;
import com.melsaro.vo.content.DirectoryVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.junit.Test;

/** AjaxUtil and ResponseUtil. */
public class ServletResponseUtilsTest {

	/**
	 * Three keys used as label text by the static combos below.
	 */
	private static final ResourceBundle BUNDLE = new ListResourceBundle() {
		protected Object[][] getContents() {
			return new Object[][] { { "l.sim", "Sim" }, { "l.nao", "Nao" }, { "l.cor", "Cor" } };
		}
	};

	@Test
	public void comboMarksTheSelectedOption() {
		DirectoryVO directory = new DirectoryVO();
		directory.setCod(3L);
		directory.setName("Futebol");
		BaseBean bean = new BaseBean();
		bean.setCod(4L);
		List<Object> options = new ArrayList<Object>(Arrays.asList(directory, bean));

		// The selected value "3" marks the option whose cod is 3. A DirectoryVO is labelled by a
		// space and its name, a plain BaseBean by a space and its getComboString() text. The first
		// option has an empty value and the title as its label.
		String combo = AjaxUtil.generateCombo(options, "dir", "Diretorio", Boolean.FALSE, "f()", "3", "css");
		assertEquals("<select class=\"css\" id=\"dir\" name=\"dir\" onChange=\"f()\"><option value=\"\">Diretorio</option>"
				+ "<option value=\"3\" selected> Futebol</option><option value=\"4\" > " + bean.getComboString() + "</option></select>", combo);
	}

	@Test
	public void staticCombosTakeTheTextFromTheBundle() {
		// Each yes/no option is labelled with the title, a colon and the bundle text of l.sim or
		// l.nao, using values 1 and 0. The selected value "0" marks the second option.
		assertEquals("<select class=\"select-configuration\" id=\"ativo\" name=\"ativo\" onChange=\"rebuildFilterString();\">"
				+ "<option value=\"\">Ativo</option><option value=\"1\" >Ativo: Sim</option><option value=\"0\" selected>Ativo: Nao</option></select>",
				AjaxUtil.generateStaticYesNoCombo(null, BUNDLE, "ativo", "Ativo", "0"));

		List<Object> options = new ArrayList<Object>();
		options.add(new String[] { "a", "l.cor" });
		options.add(new String[] { "b", "Tamanho" });
		// Each String[] option is a value followed by a label. "l.cor" is a bundle key and becomes
		// Cor, while "Tamanho" is not a key and stays as given. The style and extra attribute text
		// go into the select tag, and no onChange is written.
		assertEquals("<select class=\"select-configuration\" id=\"op\" style=\"s\" name=\"op\" x=\"1\"  ><option value=\"\">Op</option>"
				+ "<option value=\"a\" >Op: Cor</option><option value=\"b\" selected>Op: Tamanho</option></select>",
				AjaxUtil.generateStaticCombo(BUNDLE, "op", "Op", Boolean.TRUE, options, "b", "s", "x=\"1\""));
	}

	@Test
	public void writeResponseSendsTheHtmlWithoutCache() throws Exception {
		FakeResponse fake = new FakeResponse();
		// The HTML must reach the body, which through FakeResponse's getWriter means it was
		// flushed.
		AjaxUtil.writeResponse(fake.response, "<p>ok</p>");
		assertEquals("text/html", fake.contentType);
		assertEquals("no-cache", fake.headers.get("Cache-Control"));
		assertEquals("<p>ok</p>", fake.text());
	}

	@Test
	public void responseUtilWritesTextImagesAndRedirects() throws Exception {
		FakeResponse text = new FakeResponse();
		ResponseUtil.writeTextResponse("olá", text.response);
		assertEquals("text/plain", text.contentType);
		// The declared content length must equal the bytes actually written for the non-ASCII
		// text.
		assertEquals(text.body.size(), text.contentLength);

		FakeResponse image = new FakeResponse();
		ResponseUtil.writeImageResponse(Logger.getLogger("teste"), new byte[] { 1, 2 }, "image/gif", image.response);
		assertEquals("image/gif", image.contentType);
		assertEquals(2, image.body.size());

		FakeResponse redirect = new FakeResponse();
		// A redirect sets status 302 and puts the given URL in the Location header.
		ResponseUtil.redirectResponse("http://127.0.0.1/x", redirect.response);
		assertEquals(302, redirect.status);
		assertEquals("http://127.0.0.1/x", redirect.headers.get("Location"));
	}

}
