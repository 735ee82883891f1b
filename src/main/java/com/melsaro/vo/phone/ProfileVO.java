/*
 * Pairs one device, one carrier and one area code. XStream writes it as Profile, with Device,
 * Carrier and AreaCode children.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Profile")
public class ProfileVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -4428131285589113175L;
	
	@XStreamAlias("Device")
	private DeviceVO deviceVO;
	
	@XStreamAlias("Carrier")
	private CarrierVO carrierVO;
	
	@XStreamAlias("AreaCode")
	private AreacodeVO areacodeVO;

	public DeviceVO getDeviceVO() {
		return deviceVO;
	}

	public void setDeviceVO(DeviceVO deviceVO) {
		this.deviceVO = deviceVO;
	}

	public CarrierVO getCarrierVO() {
		return carrierVO;
	}

	public void setCarrierVO(CarrierVO carrierVO) {
		this.carrierVO = carrierVO;
	}

	public AreacodeVO getAreaCodeVO() {
		return areacodeVO;
	}

	public void setAreaCodeVO(AreacodeVO areacodeVO) {
		this.areacodeVO = areacodeVO;
	}

	/**
	 * A fixed cod of 1 makes every profile equal to every other under BaseVO.equals, and all of
	 * them hash to 1.
	 */
	@Override
	public Long getCod() {
		return 1L;
	}

}
