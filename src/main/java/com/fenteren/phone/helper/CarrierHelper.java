/*
 * Fetches every carrier from the phone service through PhoneServiceClient, anew on each findAll
 * call, from a lazily created single instance.
 */
package com.fenteren.phone.helper;

import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.CarrierVO;

public class CarrierHelper {

	private static CarrierHelper instance;

	public static CarrierHelper getInstance() {
		if (instance == null) {
			instance = new CarrierHelper();
		}
		return instance;
	}

	public ListVO<CarrierVO> findAll() throws Exception {
		return PhoneServiceClient.findAll("carrier");
	}

}
