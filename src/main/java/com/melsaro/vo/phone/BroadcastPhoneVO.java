/*
 * Bundle of device, carrier and area code lists. XStream serializes them under Devices, Carriers
 * and AreaCodes, and each list stays null until set.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("BroadcastPhone")
public class BroadcastPhoneVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -2381136075379720225L;
	
	@XStreamAlias("Devices")
	private List<DeviceVO> deviceVOList;
	
	@XStreamAlias("Carriers")
	private List<CarrierVO> carrierVOList;
	
	@XStreamAlias("AreaCodes")
	private List<AreacodeVO> areaCodeVOList;

	public List<DeviceVO> getDeviceVOList() {
		return deviceVOList;
	}

	public void setDeviceVOList(List<DeviceVO> deviceVOList) {
		this.deviceVOList = deviceVOList;
	}

	public List<CarrierVO> getCarrierVOList() {
		return carrierVOList;
	}

	public void setCarrierVOList(List<CarrierVO> carrierVOList) {
		this.carrierVOList = carrierVOList;
	}

	public List<AreacodeVO> getAreaCodeVOList() {
		return areaCodeVOList;
	}

	public void setAreaCodeVOList(List<AreacodeVO> areaCodeVOList) {
		this.areaCodeVOList = areaCodeVOList;
	}

	/**
	 * There is no identity code: every instance has a null cod. As a result, BaseVO.equals treats
	 * any two as equal, and hashCode is always 0.
	 */
	@Override
	public Long getCod() {
		return null;
	}

}
