/*
 * Static methods here look up phone-related data, such as access profiles, carriers, devices,
 * vendors, layout groups and area codes, through helper singletons fetched by getInstance on every
 * call, and two methods send HTTP lookups to the phone service. Each method catches any exception,
 * prints its stack trace and returns a fallback instead of throwing. The fallback is null for
 * profile, device and list results and an empty string for the two text lookups. The class keeps
 * no state of its own.
 */
package com.melsaro.soa.phone;

import com.fenteren.phone.helper.AreaCodeHelper;
import com.fenteren.phone.helper.CarrierHelper;
import com.fenteren.phone.helper.DeviceHelper;
import com.fenteren.phone.helper.LayoutGroupHelper;
import com.fenteren.phone.helper.ProfileForApplicationHelper;
import com.fenteren.phone.helper.ProfileHelper;
import com.fenteren.phone.helper.VendorHelper;
import com.melsaro.soa.SoaLocation;
import com.melsaro.util.HttpUtils;
import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.phone.AreacodeVO;
import com.melsaro.vo.phone.CarrierVO;
import com.melsaro.vo.phone.DeviceVO;
import com.melsaro.vo.phone.LayoutGroupVO;
import com.melsaro.vo.phone.ProfileVO;
import com.melsaro.vo.phone.VendorVO;

public class SoaPhoneUtils {

    public static ProfileVO identifyAccessForApplication(String ip, String info) {

        // Stays null when the helper throws, so callers get null rather than an exception.
        ProfileVO result = null;

        try {
            ProfileForApplicationHelper helper = ProfileForApplicationHelper.getInstance();
            // The info argument goes where identifyAccess passes the user agent, and null goes
            // where identifyAccess passes the msisdn.
            result = helper.profile(info, ip, null);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ProfileVO identifyAccess(String ip, String userAgent, String msisdn) {

        ProfileVO result = null;

        try {
            ProfileHelper helper = ProfileHelper.getInstance();
            // The helper takes the user agent first, then the ip, even though this method receives
            // the ip first.
            result = helper.profile(userAgent, ip, msisdn);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String identifyCarrier(String carrierCod) {
        // Returned unchanged if the address lookup, the URL fetch or decoding fails, including a
        // null address.
        String result = "";
        try {
            String phoneSoaAddress = SoaLocation.getInstance().getAddressSoaPhone();
            // One trailing slash is dropped so that appending "/service/..." does not produce a
            // double slash, so a base ending in "phone/" becomes "phone".
            if(phoneSoaAddress.endsWith("/"))
                phoneSoaAddress = phoneSoaAddress.substring(0, phoneSoaAddress.length() - 1);

            // The code is appended exactly as given.
            String fullUrl = phoneSoaAddress + "/service/carrier?ACAO=getNameCarrier&cod=" + carrierCod;

            byte[] byteArrayFromUrl = HttpUtils.getByteArrayFromUrl(fullUrl, 100000L);
            // new String(byte[]) decodes with the platform default charset.
            result = new String(byteArrayFromUrl);

        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String identifyDevice(String deviceCod) {
        String result = "";
        try {
            String phoneSoaAddress = SoaLocation.getInstance().getAddressSoaPhone();
            if(phoneSoaAddress.endsWith("/"))
                phoneSoaAddress = phoneSoaAddress.substring(0, phoneSoaAddress.length() - 1);

            // Same URL building as identifyCarrier, but calls the device service with
            // ACAO=profile.
            String fullUrl = phoneSoaAddress + "/service/device?ACAO=profile&cod=" + deviceCod;
            byte[] byteArrayFromUrl = HttpUtils.getByteArrayFromUrl(fullUrl, 100000L);
            result = new String(byteArrayFromUrl);

        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Load a Device VO, using the device cod to find it
     * 
     * @param deviceCod
     * @return
     */
    public static DeviceVO loadDevice(String deviceCod) {
        DeviceVO result = null;
        try {
            DeviceHelper deviceHelper = DeviceHelper.getInstance();
            // new Long throws NumberFormatException on a null or non-numeric code, which is
            // caught, so the method returns null.
            result = deviceHelper.load(new Long(deviceCod));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ListVO<DeviceVO> getPhonesForSimulation(Long layoutGroupCod, Long vendorCod) {
        ListVO<DeviceVO> result = null;
        try {
            DeviceHelper deviceHelper = DeviceHelper.getInstance();
            // Both codes are passed through unchanged, and a null code reaches the helper as null.
            result = deviceHelper.devicesForSimulation(layoutGroupCod, vendorCod);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ListVO<DeviceVO> getPhonesByNameAndVendoCod(String deviceName, Long vendorCod) {
        ListVO<DeviceVO> result = null;
        try {
            DeviceHelper deviceHelper = DeviceHelper.getInstance();
            // The name and vendor code go to the helper's find as received.
            result = deviceHelper.find(deviceName, vendorCod);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * List all carriers
     * 
     * @return
     */
    public static ListVO<CarrierVO> getListCarrierVO() {
        ListVO<CarrierVO> list = null;
        try {
            CarrierHelper carrierHelper = CarrierHelper.getInstance();
            // Returns null on failure, so callers must tell null apart from an empty list.
            list = carrierHelper.findAll();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * List all groups
     * 
     * @return
     */
    public static ListVO<LayoutGroupVO> getLayoutGroupList() {
        ListVO<LayoutGroupVO> list = null;
        try {
            LayoutGroupHelper helper = LayoutGroupHelper.getInstance();
            // Same null-on-failure rule as the other list lookups.
            list = helper.findAll();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * List area codes
     * 
     * @return
     */
    public static ListVO<AreacodeVO> getListAreaCodeVO() {
        ListVO<AreacodeVO> list = null;
        try {
            AreaCodeHelper helper = AreaCodeHelper.getInstance();
            list = helper.findAll();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * List Vendor VOs
     * 
     * @return
     */
    public static ListVO<VendorVO> getVendorVOList() {
        ListVO<VendorVO> list = null;
        try {
            VendorHelper helper = VendorHelper.getInstance();
            list = helper.findAll();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * List Device VOs
     * 
     * @return
     */
    public static ListVO<DeviceVO> getDeviceVOList() {
        ListVO<DeviceVO> list = null;
        try {
            DeviceHelper helper = DeviceHelper.getInstance();
            list = helper.findAll();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * List vendors for simulation
     * 
     * @param layoutGroupCod
     * @return
     */
    public static ListVO<VendorVO> getVendorsForSimulation(Long layoutGroupCod) {
        ListVO<VendorVO> result = null;
        try {
            VendorHelper vendorHelper = VendorHelper.getInstance();
            // Returns null if the helper throws.
            result = vendorHelper.vendorsForSimulation(layoutGroupCod);

        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
