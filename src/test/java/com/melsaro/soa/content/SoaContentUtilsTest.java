/*
 * Runs SoaContentUtils against the SOA server that StandIn starts and compares results as lists of
 * codes. The expected orders, counts and texts come from that server's data file, so editing it
 * changes these assertions. The two update tests write content 5 and read it back, so they change
 * state that later loads of content 5 see.
 */
package com.melsaro.soa.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melsaro.soa.StandIn;
import com.melsaro.vo.base.BaseVO;
import com.melsaro.vo.content.ContentVO;
import com.melsaro.vo.content.SearchVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoaContentUtilsTest {

	private static final Long DATE_DESC = ContentVO.ORDER_FIELD_DATE_DESC;

	@BeforeClass
	public static void standIn() throws Exception {
		StandIn.server();
	}

	/**
	 * Reduces a list to its codes in order, e.g. "[2, 4, 3]", so a single string compare checks
	 * both membership and order.
	 */
	private static String cods(List<? extends BaseVO> list) {
		List<Long> cods = new ArrayList<Long>();
		for (BaseVO vo : list)
			cods.add(vo.getCod());
		return cods.toString();
	}

	@Test
	public void contentTypes() {
		assertEquals("[1, 2]", cods(SoaContentUtils.getContentTypeVOList()));
		assertEquals("Video", SoaContentUtils.loadContentType(2L).getName());
	}

	@Test
	public void directories() throws Exception {
		assertEquals("Futebol", SoaContentUtils.loadDirectory(3L).getName());
		assertEquals(Long.valueOf(2), SoaContentUtils.loadDirectory(3L).getDirectoryMotherCod());
		// Descendants of 1 come as 2, 4, then 3, a child of 2; passing 2 as the extra argument
		// leaves only 2 and 4.
		assertEquals("[2, 4, 3]", cods(SoaContentUtils.getAllDescendantDirectoryList(1L)));
		assertEquals("[2, 4]", cods(SoaContentUtils.getAllDescendantDirectoryList(1L, 2)));
		assertEquals("[4]", cods(SoaContentUtils.getDirectoryListByBrand(1L, 2L)));
		assertEquals("[5, 6]", cods(SoaContentUtils.getDirectoryListByBrand(2L, null)));
		assertEquals("[2, 4]", cods(SoaContentUtils.getChildDirectoryList(1L, null)));
		assertEquals("[5]", cods(SoaContentUtils.getChildDirectoryList(null, 2L)));
	}

	@Test
	public void contentListsOfADirectory() throws Exception {
		assertEquals("Final da copa", SoaContentUtils.loadContent(1L).getVarchar1());
		assertEquals("[2, 3]", cods(SoaContentUtils.getAditionalContentListByContent(1L, 5L)));
		// Paging with newest first: page 0 of size 2 gives 2 and 3, and page 1 gives the remaining
		// 1, matching the count of 3 below.
		assertEquals("[2, 3]", cods(SoaContentUtils.getContentListByDirectory(3L, DATE_DESC, 0, 2, null)));
		assertEquals("[1]", cods(SoaContentUtils.getContentListByDirectory(3L, DATE_DESC, 1, 2, null)));
		assertEquals("[2, 3]", cods(SoaContentUtils.getContentListByDirectory(3L, null, 0, 2, 1)));
		assertEquals("[2, 3]", cods(SoaContentUtils.getContentListNoPrimeByDirectory(3L, 0, 10)));
		assertEquals("[1]", cods(SoaContentUtils.getContentListByDirectoryAndAreaCodeAndDate(3L, 1L, "20261201", 0, 10)));
		// A null directory searches all of brand 1 for "copa", finding 1 and 4; directory 4 with
		// 2L narrows that to 4.
		assertEquals("[1, 4]", cods(SoaContentUtils.getContentListByDirectoryAndKeyword(null, "copa", null, 1L, null)));
		assertEquals("[4]", cods(SoaContentUtils.getContentListByDirectoryAndKeyword(4L, "copa", 2L, 1L, DATE_DESC)));
		assertEquals(Long.valueOf(4), SoaContentUtils.loadRandonContent(2L, 1L).getCod());
		assertEquals(Long.valueOf(3), SoaContentUtils.getContentCountByDirectory(3L));
	}

	@Test
	public void updateContentChangesTheKeptContent() throws Exception {
		ContentVO content = SoaContentUtils.loadContent(5L);
		content.setVarchar2("Nova descricao");
		content.setNumber5(99L);
		// Only varchar2 and number5 change; the reload shows varchar1 kept as it was.
		SoaContentUtils.updateContent(content);

		ContentVO loaded = SoaContentUtils.loadContent(5L);
		assertEquals("Moda verao", loaded.getVarchar1());
		assertEquals("Nova descricao", loaded.getVarchar2());
		assertEquals(Long.valueOf(99), loaded.getNumber5());
	}

	@Test
	public void updateContentKeepsAccentedText() throws Exception {
		ContentVO content = SoaContentUtils.loadContent(5L);
		content.setVarchar4("Açúcar e fubá");
		SoaContentUtils.updateContent(content);
		// Loading and saving again checks that the accented text survives a second round trip
		// unchanged.
		SoaContentUtils.updateContent(SoaContentUtils.loadContent(5L));

		assertEquals("Açúcar e fubá", SoaContentUtils.loadContent(5L).getVarchar4());
	}

	@Test
	public void search() {
		List<SearchVO> counts = SoaContentUtils.searchContentCount(1L, "copa");
		assertEquals("[1, 2]", cods(counts));
		// Each entry carries a count; the first, code 1, has one match.
		assertEquals(Integer.valueOf(1), counts.get(0).getCount());
		assertEquals("[1]", cods(SoaContentUtils.searchContent(1L, "copa", 1L, 0, 10, DATE_DESC)));
		// A search with no matches gives null, not an empty list.
		assertNull(SoaContentUtils.searchContentCount(1L, "nada"));
		assertNull(SoaContentUtils.searchContent(1L, "nada", 1L, 0, 10, DATE_DESC));
	}

	@Test
	public void searchTextKeepsItsReservedCharacters() throws Exception {
		// The & must reach the search intact; all three calls find only content 6.
		assertEquals("[6]", cods(SoaContentUtils.searchContent(2L, "moda & praia", 1L, 0, 10, DATE_DESC)));
		assertEquals(Integer.valueOf(1), SoaContentUtils.searchContentCount(2L, "moda & praia").get(0).getCount());
		assertEquals("[6]", cods(SoaContentUtils.getContentListByDirectoryAndKeyword(null, "moda & praia", null, 2L, null)));
	}

}
