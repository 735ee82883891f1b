/*
 * Checks SoaPhoneUtils lookups of devices, carriers, area codes and vendors against fixed data,
 * with StandIn.server() called once before any test in the class. Each test asserts on names or
 * cod values of the returned value objects. The cods helper turns a list result into its cod
 * values in order, so those checks also pin the order of results.
 */
package com.melsaro.soa.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.soa.StandIn;
import com.melsaro.vo.base.BaseVO;
import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.ProfileVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoaPhoneUtilsTest {

	private static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 4_0 like Mac OS X)";

	@BeforeClass
	public static void standIn() throws Exception {
		StandIn.server();
	}

	/**
	 * Collects getCod() of each element of getList() and prints the resulting List, giving text
	 * such as "[1, 2, 3]". An empty list gives "[]".
	 */
	private static String cods(ListVO<? extends BaseVO> list) {
		List<Long> cods = new ArrayList<Long>();
		for (BaseVO vo : list.getList())
			cods.add(vo.getCod());
		return cods.toString();
	}

	@Test
	public void identifyAccessFindsDeviceCarrierAndAreaCode() {
		// Each case passes an IP address, a user agent and an MSISDN, and expects a device, a
		// carrier and an area code cod. The second case uses another address and number prefix, so
		// it expects a different carrier and area code 3.
		ProfileVO profile = SoaPhoneUtils.identifyAccess("10.0.1.5", IPHONE, "5511999990001");
		assertEquals("iPhone", profile.getDeviceVO().getName());
		assertEquals("Vivo", profile.getCarrierVO().getName());
		assertEquals(Long.valueOf(1), profile.getAreaCodeVO().getCod());

		profile = SoaPhoneUtils.identifyAccess("172.16.3.4", "Mozilla/5.0 (iPad; CPU OS 4_0)", "351213334444");
		assertEquals("iPad", profile.getDeviceVO().getName());
		assertEquals("Claro", profile.getCarrierVO().getName());
		assertEquals(Long.valueOf(3), profile.getAreaCodeVO().getCod());
	}

	@Test
	public void anUnknownAccessGetsTheDefaultDeviceAndNothingElse() {
		// An address, user agent and number that match no data still give a profile. The device
		// falls back to the one named Generico, while carrier and area code stay null.
		ProfileVO profile = SoaPhoneUtils.identifyAccess("8.8.8.8", "Desconhecido/1.0", "4420000000");
		assertEquals("Generico", profile.getDeviceVO().getName());
		assertNull(profile.getCarrierVO());
		assertNull(profile.getAreaCodeVO());
	}

	@Test
	public void identifyAccessForApplicationFindsTheDeviceByItsInfo() {
		ProfileVO profile = SoaPhoneUtils.identifyAccessForApplication("10.0.1.5", "app-galaxy");
		assertEquals(Long.valueOf(4), profile.getDeviceVO().getCod());
		assertEquals("Vivo", profile.getCarrierVO().getName());
	}

	@Test
	public void devicesAndVendorsBySearch() {
		assertEquals("iPhone", SoaPhoneUtils.loadDevice("2").getName());
		// An unknown cod gives null rather than an exception.
		assertNull(SoaPhoneUtils.loadDevice("99"));
		assertEquals("[2, 3]", cods(SoaPhoneUtils.getPhonesByNameAndVendoCod("IP", 2L)));
		assertEquals("[1, 5]", cods(SoaPhoneUtils.getPhonesByNameAndVendoCod("o", 1L)));
		// Passing null as the second argument widens the result from [4] to [2, 3, 4], so null
		// acts as no filter.
		assertEquals("[2, 3, 4]", cods(SoaPhoneUtils.getPhonesForSimulation(1L, null)));
		assertEquals("[4]", cods(SoaPhoneUtils.getPhonesForSimulation(1L, 3L)));
		assertEquals("[2, 3]", cods(SoaPhoneUtils.getVendorsForSimulation(1L)));
	}

	@Test
	public void listsAndTexts() {
		assertEquals("[1, 2]", cods(SoaPhoneUtils.getListCarrierVO()));
		assertEquals("[1, 2]", cods(SoaPhoneUtils.getLayoutGroupList()));
		assertEquals("[1, 2, 3]", cods(SoaPhoneUtils.getListAreaCodeVO()));
		assertEquals("[1, 2, 3]", cods(SoaPhoneUtils.getVendorVOList()));
		assertEquals("[1, 2, 3, 4, 5]", cods(SoaPhoneUtils.getDeviceVOList()));
		// identifyCarrier returns the carrier name as plain text, while identifyDevice returns XML
		// text that holds the device name in a name element.
		assertEquals("Claro", SoaPhoneUtils.identifyCarrier("2"));
		assertTrue(SoaPhoneUtils.identifyDevice("2").contains("<name>iPhone</name>"));
	}

}
