/*
 * Fetches one user from the user service by sending the msisdn as a request header and turns the
 * XML reply into a UserVO with XStream. A single instance is created on the first getInstance call
 * and then reused. Unlike the phone lookups, failures are thrown to the caller.
 */
package com.melsaro.soa.user;

import com.melsaro.soa.SoaLocation;
import com.melsaro.util.HttpUtils;
import com.melsaro.vo.user.UserVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

public class SoaUserUtils {

    private static SoaUserUtils instance;

    public static SoaUserUtils getInstance() {
        if(instance == null) {
            instance = new SoaUserUtils();
        }
        return instance;
    }

    public UserVO getUserVO(String msisdn) throws Exception {
        String soaUserBaseUrl = SoaLocation.getInstance().getAddressSoaUser();
        String suffix = "/service/user";
        // The base address is joined exactly as SoaLocation returns it.
        String urlFull = soaUserBaseUrl + suffix;
        // HashMap of request headers
        HashMap<String, String> mapHeader = new HashMap<String, String>();
        // Put the msisdn in the headers
        mapHeader.put("msisdn", msisdn);
        // Get user by URL
        byte[] bytes = HttpUtils.getByteArrayFromUrl(urlFull, 60000, null, null, 1000000L, mapHeader);

        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        XStream xstream = new XStream(new DomDriver());
        // Default security blocks every type that is not explicitly allowed, so the next line must
        // allow the VO classes or parsing of UserVO would be rejected.
        XStream.setupDefaultSecurity(xstream);
        // The double-star wildcard permits every class in com.melsaro.vo and all of its
        // subpackages.
        xstream.allowTypesByWildcard(new String[] { "com.melsaro.vo.**" });
        // Maps the root element name User to UserVO.
        xstream.alias("User", UserVO.class);
        xstream.autodetectAnnotations(true);
        // The cast throws ClassCastException if the XML root maps to another allowed type.
        UserVO userVO = (UserVO) xstream.fromXML(in);
        in.close();
        xstream = null;
        return userVO;
    }
}
