package com.fenteren.phone.helper;

import com.melsaro.util.DeviceTokenUtils;
import com.melsaro.util.IpUtils;
import com.melsaro.vo.phone.AreacodeVO;
import com.melsaro.vo.phone.CarrierVO;
import com.melsaro.vo.phone.DeviceVO;
import com.melsaro.vo.phone.ProfileVO;

/**
 * Identifica o aparelho (pelo user agent), a operadora (pelo ip) e o codigo de area (pelo msisdn)
 * de um acesso; a parte sem correspondencia fica null.
 */
public class ProfileHelper {

	private static ProfileHelper instance;

	public static ProfileHelper getInstance() {
		if (instance == null) {
			instance = new ProfileHelper();
		}
		return instance;
	}

	public ProfileVO profile(String userAgent, String ip, String msisdn) throws Exception {
		ProfileVO profile = new ProfileVO();
		profile.setDeviceVO(identifyDevice(userAgent));
		profile.setCarrierVO(identifyCarrier(ip));
		profile.setAreaCodeVO(identifyAreaCode(msisdn));
		return profile;
	}

	/** O aparelho cujo token tem a maior pontuacao para o user agent; sem nenhuma, o aparelho padrao. */
	private DeviceVO identifyDevice(String userAgent) throws Exception {
		DeviceVO best = null;
		DeviceVO defaultDevice = null;
		int bestScore = 0;
		for (DeviceVO device : DeviceHelper.getInstance().findAll().getList()) {
			// Only the first device marked default is kept. It is checked before the token test,
			// so a device without a token can still be the default.
			if (Boolean.TRUE.equals(device.getIsDefault()) && defaultDevice == null)
				defaultDevice = device;
			if (userAgent == null || device.getToken() == null)
				continue;
			// The strict > keeps the earliest device among equal scores. A score of 0 never wins,
			// which leads to the default.
			int score = DeviceTokenUtils.getTokenMatchScore(device, userAgent);
			if (score > bestScore) {
				bestScore = score;
				best = device;
			}
		}
		return best != null ? best : defaultDevice;
	}

	/** A operadora em uma de cujas faixas ("ipInicial-ipFinal") o ip esta. */
	CarrierVO identifyCarrier(String ip) throws Exception {
		if (ip == null)
			return null;
		for (CarrierVO carrier : CarrierHelper.getInstance().findAll().getList()) {
			if (carrier.getIpRanges() == null)
				continue;
			for (String range : carrier.getIpRanges()) {
				// Each range must read "start-end". A range without "-" raises
				// ArrayIndexOutOfBoundsException on limits[1].
				String[] limits = range.split("-");
				if (IpUtils.verifyIpInRanges(limits[0], limits[1], ip))
					return carrier;
			}
		}
		return null;
	}

	/** O codigo de area cujo codigo do pais seguido do proprio codigo comeca o msisdn (o mais longo). */
	AreacodeVO identifyAreaCode(String msisdn) throws Exception {
		if (msisdn == null)
			return null;
		AreacodeVO result = null;
		int resultLength = 0;
		for (AreacodeVO areacode : AreaCodeHelper.getInstance().findAll().getList()) {
			if (areacode.getCountry() == null || areacode.getCountry().getCallingCode() == null || areacode.getCode() == null)
				continue;
			// Calling code 55 and code 11 give "5511", which starts "5511999990001".
			String prefix = areacode.getCountry().getCallingCode().toString() + areacode.getCode();
			// The longest prefix wins, so a longer code is not hidden by a shorter one that shares
			// its start. On equal length the first found stays.
			if (msisdn.startsWith(prefix) && prefix.length() > resultLength) {
				result = areacode;
				resultLength = prefix.length();
			}
		}
		return result;
	}

}
