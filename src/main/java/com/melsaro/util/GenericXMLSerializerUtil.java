package com.melsaro.util;

import com.melsaro.vo.generic.GenericXMLVO;
import com.melsaro.vo.generic.ItemVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

/**
 * Serviço responsável por transformar objetos em xml e vice versa.
 *
 */
public class GenericXMLSerializerUtil {
	
	/**
	 * Recebe uma string XML e a converte em objeto.
	 * @param xml
	 * @return GenericXMLVO
	 * @throws Exception
	 */
	public static GenericXMLVO deserializationInObject(String xml) throws Exception{
		XStream stream = new XStream(new DomDriver());
		stream.addPermission(NoTypePermission.NONE);
		stream.addPermission(NullPermission.NULL);
		stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		stream.addPermission(ArrayTypePermission.ARRAYS);
		stream.allowTypeHierarchy(Collection.class);
		stream.allowTypeHierarchy(Map.class);
		stream.allowTypes(new Class[] { GenericXMLVO.class, ItemVO.class, String.class });
		stream.allowTypesByWildcard(new String[] { "com.melsaro.vo.generic.**" });
		// These aliases must match the ones in serializeInXML, or round-tripped XML will not
		// parse.
		stream.alias("GenericXMLSender", GenericXMLVO.class);
		stream.alias("field", ItemVO.class);
		return (GenericXMLVO)stream.fromXML(xml);
	}
	
	/**
	 * Serializa o objeto em uma mensagem xml via xstream
	 * @param xmlSender 
	 * @return String
	 * @throws Exception
	 */
	public static String serializeInXML(GenericXMLVO xmlSender)throws Exception{
		
		// Uses the default XStream driver without the permission setup, which is needed only for
		// reading.
		XStream stream = new XStream();
		stream.alias("GenericXMLSender", GenericXMLVO.class);	
		stream.alias("field", ItemVO.class);		
		String xml = GenericXMLSender.HEADER_XML.concat(stream.toXML(xmlSender));
		return xml;
	}
	
}
