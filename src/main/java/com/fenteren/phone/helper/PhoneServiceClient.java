/*
 * Downloads an entity list from the phone service as XML and turns it into a ListVO with XStream.
 * The type parameter is unchecked, so the caller must ask for the element type that the entity
 * actually returns.
 */
package com.fenteren.phone.helper;

import com.melsaro.soa.SoaLocation;
import com.melsaro.util.HttpUtils;
import com.melsaro.vo.base.BaseVO;
import com.melsaro.vo.base.ListVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;

/**
 * Le as listas do SOA Phone (/service/<entity>?ACAO=list) para os helpers deste pacote.
 */
class PhoneServiceClient {

	@SuppressWarnings("unchecked")
	static <BEAN extends BaseVO> ListVO<BEAN> findAll(String entity) throws Exception {
		String phoneSoaAddress = SoaLocation.getInstance().getAddressSoaPhone();
		// Dropping one trailing slash keeps the address from producing "//service" when the path
		// is joined.
		if (phoneSoaAddress.endsWith("/"))
			phoneSoaAddress = phoneSoaAddress.substring(0, phoneSoaAddress.length() - 1);

		byte[] bytes = HttpUtils.getByteArrayFromUrl(phoneSoaAddress + "/service/" + entity + "?ACAO=list", 100000000L);

		XStream xstream = new XStream(new DomDriver());
		// After the default security setup, only types under com.melsaro.vo may be built from the
		// XML, and annotation aliases such as AuthUser are detected as classes are met.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "com.melsaro.vo.**" });
		xstream.autodetectAnnotations(true);
		return (ListVO<BEAN>) xstream.fromXML(new ByteArrayInputStream(bytes));
	}

	/** True quando vo existe e tem o codigo cod. */
	static boolean hasCod(BaseVO vo, Long cod) {
		return vo != null && vo.getCod() != null && vo.getCod().equals(cod);
	}

}
