/*
 * Resolves service base addresses by reading fixed keys from the shared ParameterUtils instance.
 * Each getter calls the no-argument ParameterUtils.getInstance, so
 * ParameterUtils.getInstance(String) must have run earlier. If it has not, the thrown exception is
 * printed and the getter returns null. A key missing from config also yields null, after
 * ParameterUtils sends its alert mail, because the one-argument getValue is used. The class holds
 * no state beyond these key names and a lazily created shared instance.
 */
package com.melsaro.soa;

import com.melsaro.parameter.ParameterUtils;

public class SoaLocation {
	
	/**
	 * Config key names read by the matching getters; changing a value here changes which config
	 * entry that getter returns.
	 */
	private final String soaAuth = "soaAuth";
	private final String soaCache = "soaCache";
	private final String soaPhone = "soaPhone";
	private final String soaContent = "soaContent";
	private final String soaUser = "soaUser";
	private final String soaImage = "soaImage";
	private final String soaEmail = "soaEmail";
	private final String analytics = "analytics";
	private final String phoneBase = "phoneBase";
	private final String soaRss = "soaRss";
	
	private final String climatempoLayer = "climatempoLayer";

	
	/**
	 * Created on the first getInstance call; no constructor is declared, so other code can still
	 * create separate instances.
	 */
	private static SoaLocation instance;
	
	public static SoaLocation getInstance(){
		if(instance==null){
			instance = new SoaLocation();
		}
		
		return instance;
	}
	
	public String getAddressSoaAuth(){
		try {
			// A null result here can mean either that ParameterUtils was never initialised or that
			// the soaAuth key is absent; callers cannot tell these apart.
			return ParameterUtils.getInstance().getValue(soaAuth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressSoaEmail(){
		try {
			return ParameterUtils.getInstance().getValue(soaEmail);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressSoaCache(){
		try {
			return ParameterUtils.getInstance().getValue(soaCache);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressSoaPhone(){
		try {
			return ParameterUtils.getInstance().getValue(soaPhone);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressSoaContent(){
		try {
			return ParameterUtils.getInstance().getValue(soaContent);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressSoaImage(){
		try {
			return ParameterUtils.getInstance().getValue(soaImage);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public String getAddressSoaRss(){
		try {
			return ParameterUtils.getInstance().getValue(soaRss);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressSoaUser(){
		try {
			return ParameterUtils.getInstance().getValue(soaUser);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressAnalytics(){
		try {
			return ParameterUtils.getInstance().getValue(analytics);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String getAddressPhoneBase(){
		try {
			return ParameterUtils.getInstance().getValue(phoneBase);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Deprecated
	public String getClimatempoLayer(){
		try {
			return ParameterUtils.getInstance().getValue(climatempoLayer);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
