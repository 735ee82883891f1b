/*
 * Checks that StyleVO and StyleBaseVO return only the direct children of a given template or
 * header-footer, leaving grandchildren out.
 */
package com.melsaro.vo.style;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class StyleChildrenTest {

	@Test
	public void childTemplatesAreTheDirectChildrenByMotherName() {
		TemplateVO root = template("raiz", null);
		// The mother here is a separate template that only shares the name raiz, so children must
		// be matched by the mother's name, not by the same object.
		TemplateVO child = template("filho", template("raiz", null));
		StyleVO style = new StyleVO();
		style.addTemplateVO(root);
		style.addTemplateVO(child);
		// The grandchild neto must not appear among the root's children.
		style.addTemplateVO(template("neto", child));

		List<TemplateVO> children = style.getChildTemplateList(root);
		assertEquals(1, children.size());
		assertEquals("filho", children.get(0).getName());
	}

	@Test
	public void headerFooterChildrenAreTheDirectChildrenByMotherName() {
		HeaderFooterVO root = headerFooter("topo", "q1", null);
		// Here the mother is the root object itself.
		HeaderFooterVO child = headerFooter("topo2", "q2", root);
		StyleBaseVO base = new StyleBaseVO();
		base.addHeaderFooterVO(root);
		base.addHeaderFooterVO(child);
		base.addHeaderFooterVO(headerFooter("topo3", "q3", child));

		List<HeaderFooterVO> children = base.findHeaderFooterChild(root);
		assertEquals(1, children.size());
		assertEquals("topo2", children.get(0).getName());
	}

	private static TemplateVO template(String name, TemplateVO mother) {
		TemplateVO template = new TemplateVO();
		template.setName(name);
		template.setMother(mother);
		return template;
	}

	private static HeaderFooterVO headerFooter(String name, String query, HeaderFooterVO mother) {
		HeaderFooterVO headerFooter = new HeaderFooterVO();
		headerFooter.setName(name);
		headerFooter.setQuery(query);
		headerFooter.setMother(mother);
		return headerFooter;
	}

}
