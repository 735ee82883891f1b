/*
 * Builds DirectoryVO and BaseBean instances that differ only in cod or class and checks equals in
 * both directions, including when the cod is null.
 */
package com.melsaro.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.melsaro.db.model.BaseBean;
import com.melsaro.vo.content.ContentTypeVO;
import com.melsaro.vo.content.DirectoryVO;

import org.junit.Test;

/** BaseVO and BaseBean: equal by class name and cod. */
public class EqualityTest {

	private static DirectoryVO directory(Long cod) {
		DirectoryVO directory = new DirectoryVO();
		directory.setCod(cod);
		return directory;
	}

	private static BaseBean bean(Long cod) {
		BaseBean bean = new BaseBean();
		bean.setCod(cod);
		return bean;
	}

	@Test
	public void baseVOEquality() {
		assertEquals(directory(1L), directory(1L));
		assertEquals(directory(1L).hashCode(), directory(1L).hashCode());
		assertEquals(directory(null), directory(null));
		assertNotEquals(directory(1L), directory(2L));
		assertNotEquals(directory(1L), directory(null));
		assertNotEquals(directory(null), directory(1L));
		ContentTypeVO type = new ContentTypeVO();
		type.setCod(1L);
		// A ContentTypeVO with the same cod is still unequal, because the classes differ.
		assertNotEquals(directory(1L), type);
		assertFalse(directory(1L).equals(null));
	}

	@Test
	public void baseBeanEquality() {
		assertEquals(bean(5L), bean(5L));
		// For cod 5 the hash code must be exactly 5.
		assertEquals(5, bean(5L).hashCode());
		assertEquals(bean(null), bean(null));
		assertNotEquals(bean(5L), bean(6L));
		assertNotEquals(bean(5L), bean(null));
		assertNotEquals(bean(null), bean(5L));
		// An anonymous subclass has a class name of its own, so the same cod 5 still gives
		// inequality.
		assertNotEquals(bean(5L), new BaseBean() {
			{
				setCod(5L);
			}
		});
	}

}
