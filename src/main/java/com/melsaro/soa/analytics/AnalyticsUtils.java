/*
 * Reports analytics events by building GET URLs under a given base location and fetching them
 * through HttpUtils. Accesses go to a pixel endpoint and clicks go to a click endpoint. addAccess
 * and addClick each build their URL with the matching mount method, then fetch it with the same
 * fixed arguments and a property map holding the msisdn. Any exception raised while building or
 * fetching is printed and swallowed, so callers never see a failure.
 */
package com.melsaro.soa.analytics;

import com.melsaro.util.HttpUtils;
import com.melsaro.util.StringHandlingUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class AnalyticsUtils {
	private static AnalyticsUtils instance = null; 
	
	private AnalyticsUtils(){}
	
	public static AnalyticsUtils getInstance(){
		if (instance==null){
			instance = new AnalyticsUtils();
		}
		return instance;
	}
	
	/**
	 * The msisdn travels only in the property map handed to HttpUtils, never in the query string.
	 */
	public void addAccess(String analyticsLocation, Long brandCod, Long interationKind, String primaryGroup , String secondaryGroup, Long bytesSent, Long carrierCod, Long userCod, Long deviceCod, String msisdn, String sfid){
		try{
			String finalUrl = mountAccessUrl(analyticsLocation, brandCod, interationKind, primaryGroup, secondaryGroup, bytesSent, carrierCod, userCod, deviceCod, sfid);
			HashMap<String, String> propertiesMap = new HashMap<String, String>();
			propertiesMap.put("msisdn", msisdn);
			HttpUtils.getByteArrayFromUrl(finalUrl, 60000, null, null, 10000L, propertiesMap);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: location "base/" is trimmed to "base", giving "base/pub/pixel?pg=...&dev=...". Each
	 * group is first passed through StringHandlingUtils.toAscii, then URL-encoded as ISO-8859-1.
	 * Numeric fields are concatenated directly, so a null Long appears as the text "null".
	 */
	private static String mountAccessUrl(String analyticsLocation, Long brandCod, Long interationKind, String primaryGroup , String secondaryGroup, Long bytesSent, Long carrierCod, Long userCod, Long deviceCod, String sfid) throws UnsupportedEncodingException {
		// A null analyticsLocation throws NullPointerException here, which addAccess catches and
		// prints.
		if (analyticsLocation.endsWith("/")){
			analyticsLocation = analyticsLocation.substring(0, analyticsLocation.length()-1);
		}
		String finalUrl = analyticsLocation+
				"/pub/pixel?"+
				"pg"+"="+URLEncoder.encode(StringHandlingUtils.toAscii(primaryGroup), "iso-8859-1")+"&"+
				"sg"+"="+URLEncoder.encode(StringHandlingUtils.toAscii(secondaryGroup), "iso-8859-1")+"&"+
				"iki"+"="+interationKind+"&"+
				"bra"+"="+brandCod+"&"+
				"car"+"="+carrierCod+"&"+
				"usr"+"="+userCod+"&"+
				"dev"+"="+deviceCod;
				// bys is added only when bytesSent is non-null, and tg only when sfid is
				// non-empty; sfid is appended without encoding.
				if (bytesSent != null)
					finalUrl+="&bys="+bytesSent;
				if (sfid != null && !sfid.equals(""))
					finalUrl+="&tg="+sfid;
		return finalUrl;
	}

	public void addClick(String analyticsLocation, Long brandCod, Long interationKind, String primaryGroup , String secondaryGroup,  String redirUrl, Long carrierCod, Long userCod, Long deviceCod, String msisdn, String sfid){
		try{
			String finalUrl = mountClickUrl(analyticsLocation, brandCod, interationKind, primaryGroup, secondaryGroup, carrierCod, userCod, deviceCod, redirUrl, sfid);
			HashMap<String, String> propertiesMap = new HashMap<String, String>();
			propertiesMap.put("msisdn", msisdn);
			HttpUtils.getByteArrayFromUrl(finalUrl, 60000, null, null, 10000L, propertiesMap);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike mountAccessUrl, groups are UTF-8 encoded with no toAscii step, and String.valueOf
	 * turns a null group into "null". The link is encoded as the red parameter. If encoding
	 * throws, the groups keep their raw values and redirUrl stays empty.
	 */
	public static String mountClickUrl(String analyticsLocation, Long brandCod,	Long interationKind, String primaryGroup, String secondaryGroup, Long carrierCod, Long userCod, Long deviceCod, String linkUrl, String sfid){
		if (analyticsLocation.endsWith("/")){
			analyticsLocation = analyticsLocation.substring(0, analyticsLocation.length()-1);
		}
		String redirUrl = "";
		try {
			redirUrl = URLEncoder.encode(linkUrl, "utf-8");
			primaryGroup = URLEncoder.encode(String.valueOf(primaryGroup), "utf-8");
			secondaryGroup = URLEncoder.encode(String.valueOf(secondaryGroup), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String finalUrl = analyticsLocation+
				"/pub/click?"+
				"pg"+"="+primaryGroup+"&"+
				"sg"+"="+secondaryGroup+"&"+
				"iki"+"="+interationKind+"&"+
				"bra"+"="+brandCod+"&"+
				"car"+"="+carrierCod+"&"+
				"usr"+"="+userCod+"&"+
				"dev"+"="+deviceCod+"&"+
				"red"+"="+redirUrl;
		// For example, sfid "x" appends "&tg=x" unencoded; null or empty sfid adds nothing.
		if (sfid!=null && !sfid.equals("")){
			finalUrl+="&tg="+sfid;
		}
		return finalUrl;
	}

}
