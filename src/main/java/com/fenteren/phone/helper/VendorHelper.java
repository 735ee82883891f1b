/*
 * Lists vendors from the phone service, and the vendors that have devices in a given layout group.
 */
package com.fenteren.phone.helper;

import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.DeviceVO;
import com.melsaro.vo.phone.VendorVO;

public class VendorHelper {

	private static VendorHelper instance;

	public static VendorHelper getInstance() {
		if (instance == null) {
			instance = new VendorHelper();
		}
		return instance;
	}

	public ListVO<VendorVO> findAll() throws Exception {
		return PhoneServiceClient.findAll("vendor");
	}

	/** Os fabricantes que tem aparelhos no grupo de layout, cada um uma vez. */
	public ListVO<VendorVO> vendorsForSimulation(Long layoutGroupCod) throws Exception {
		ListVO<VendorVO> result = new ListVO<VendorVO>();
		for (DeviceVO device : DeviceHelper.getInstance().devicesForSimulation(layoutGroupCod, null).getList()) {
			// Duplicates are found with List.contains, so by the vendor's equals. The result keeps
			// the order in which vendors first appear among the devices.
			if (device.getVendor() != null && !result.getList().contains(device.getVendor()))
				result.getList().add(device.getVendor());
		}
		return result;
	}

}
