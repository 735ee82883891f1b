/*
 * Builds a profile whose device is the first one whose applicationInfo equals info. Carrier and
 * area code are found by ProfileHelper's ip and msisdn matching.
 */
package com.fenteren.phone.helper;

import com.melsaro.vo.phone.DeviceVO;
import com.melsaro.vo.phone.ProfileVO;

/**
 * Como ProfileHelper, mas o aparelho e o que tem a informacao de aplicacao (applicationInfo) dada.
 */
public class ProfileForApplicationHelper {

	private static ProfileForApplicationHelper instance;

	public static ProfileForApplicationHelper getInstance() {
		if (instance == null) {
			instance = new ProfileForApplicationHelper();
		}
		return instance;
	}

	public ProfileVO profile(String info, String ip, String msisdn) throws Exception {
		ProfileVO profile = new ProfileVO();
		// Each call downloads the whole device list again; a null or unmatched info leaves the
		// device null.
		for (DeviceVO device : DeviceHelper.getInstance().findAll().getList()) {
			if (info != null && info.equals(device.getApplicationInfo())) {
				profile.setDeviceVO(device);
				break;
			}
		}
		profile.setCarrierVO(ProfileHelper.getInstance().identifyCarrier(ip));
		profile.setAreaCodeVO(ProfileHelper.getInstance().identifyAreaCode(msisdn));
		return profile;
	}

}
