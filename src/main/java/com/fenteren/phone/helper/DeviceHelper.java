package com.fenteren.phone.helper;

import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.DeviceVO;

public class DeviceHelper {

	private static DeviceHelper instance;

	public static DeviceHelper getInstance() {
		if (instance == null) {
			instance = new DeviceHelper();
		}
		return instance;
	}

	public ListVO<DeviceVO> findAll() throws Exception {
		return PhoneServiceClient.findAll("device");
	}

	/** O aparelho com esse codigo, ou null. */
	public DeviceVO load(Long cod) throws Exception {
		// Fetches the full list again on every call. cod must not be null.
		for (DeviceVO device : findAll().getList()) {
			if (cod.equals(device.getCod()))
				return device;
		}
		return null;
	}

	/** Os aparelhos cujo nome contem name (sem diferenciar maiusculas), do fabricante quando dado. */
	public ListVO<DeviceVO> find(String name, Long vendorCod) throws Exception {
		ListVO<DeviceVO> result = new ListVO<DeviceVO>();
		for (DeviceVO device : findAll().getList()) {
			// name must not be null. An empty name matches every device that has a name.
			if (device.getName() != null && device.getName().toLowerCase().contains(name.toLowerCase())
					&& (vendorCod == null || PhoneServiceClient.hasCod(device.getVendor(), vendorCod)))
				result.getList().add(device);
		}
		return result;
	}

	/** Os aparelhos do grupo de layout e, quando dado, do fabricante. */
	public ListVO<DeviceVO> devicesForSimulation(Long layoutGroupCod, Long vendorCod) throws Exception {
		ListVO<DeviceVO> result = new ListVO<DeviceVO>();
		for (DeviceVO device : findAll().getList()) {
			// A device without a layout group never matches. A null layoutGroupCod matches
			// nothing, because hasCod compares with equals.
			if (PhoneServiceClient.hasCod(device.getLayoutGroup(), layoutGroupCod)
					&& (vendorCod == null || PhoneServiceClient.hasCod(device.getVendor(), vendorCod)))
				result.getList().add(device);
		}
		return result;
	}

}
