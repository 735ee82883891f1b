/*
 * Fetches every layout group from the phone service through PhoneServiceClient, anew on each
 * findAll call, from a lazily created single instance.
 */
package com.fenteren.phone.helper;

import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.LayoutGroupVO;

public class LayoutGroupHelper {

	private static LayoutGroupHelper instance;

	public static LayoutGroupHelper getInstance() {
		if (instance == null) {
			instance = new LayoutGroupHelper();
		}
		return instance;
	}

	public ListVO<LayoutGroupVO> findAll() throws Exception {
		return PhoneServiceClient.findAll("layoutgroup");
	}

}
