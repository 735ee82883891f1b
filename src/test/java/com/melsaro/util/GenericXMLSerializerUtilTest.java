/*
 * Checks that a GenericXMLVO with a success token and one item survives a round trip through
 * GenericXMLSerializerUtil to XML text and back. The token, the item name and the item value,
 * including its accented character, must all come back equal.
 */
package com.melsaro.util;

import static org.junit.Assert.assertEquals;

import com.melsaro.vo.generic.GenericXMLVO;
import com.melsaro.vo.generic.ItemVO;

import org.junit.Test;

public class GenericXMLSerializerUtilTest {

	@Test
	public void serializeThenDeserializeGivesBackItemsAndToken() throws Exception {
		GenericXMLVO vo = new GenericXMLVO();
		vo.setSuccessToken("ok-123");
		ItemVO item = new ItemVO();
		item.setName("titulo");
		item.setValue("Notícia");
		vo.getItems().add(item);

		String xml = GenericXMLSerializerUtil.serializeInXML(vo);
		GenericXMLVO back = GenericXMLSerializerUtil.deserializationInObject(xml);

		assertEquals("ok-123", back.getSuccessToken());
		assertEquals(1, back.getItems().size());
		assertEquals("titulo", back.getItems().get(0).getName());
		assertEquals("Notícia", back.getItems().get(0).getValue());
	}

}
