/*
 * getPropertyValue matches the property name ignoring case, returns the value as text (the Long 3
 * as "3") and gives null for a property never set.
 */
package com.melsaro.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melsaro.vo.content.DirectoryVO;

import org.junit.Test;

public class BaseVOPropertyTest {

	@Test
	public void getPropertyValueCallsTheGetterOfTheProperty() {
		DirectoryVO directory = new DirectoryVO();
		directory.setName("Esportes");
		directory.setOrder(3L);

		assertEquals("Esportes", directory.getPropertyValue("name"));
		assertEquals("3", directory.getPropertyValue("ORDER"));
		assertNull(directory.getPropertyValue("description"));
	}

}
