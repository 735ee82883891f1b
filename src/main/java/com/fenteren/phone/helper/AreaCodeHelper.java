/*
 * Fetches every area code from the phone service through PhoneServiceClient, anew on each findAll
 * call, from a lazily created single instance.
 */
package com.fenteren.phone.helper;

import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.AreacodeVO;

public class AreaCodeHelper {

	private static AreaCodeHelper instance;

	public static AreaCodeHelper getInstance() {
		if (instance == null) {
			instance = new AreaCodeHelper();
		}
		return instance;
	}

	public ListVO<AreacodeVO> findAll() throws Exception {
		return PhoneServiceClient.findAll("areacode");
	}

}
