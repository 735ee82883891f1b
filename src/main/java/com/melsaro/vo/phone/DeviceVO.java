/*
 * Handset profile with identity code, names, display geometry, media and network capability flags,
 * format and size limits, user agents, and linked vendor, layout group, key mapping, firmware and
 * application technology records. XStream writes the linked records under the element names in
 * their annotations. Equality and hashing come from BaseVO through cod. getNameComparator orders
 * devices by name.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * getComboString is not overridden, so a device shows BaseVO's placeholder text built from the
 * class name.
 */
@XStreamAlias("Device")
public class DeviceVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = 2832417056339991962L;

	/**
	 * Returned by getCod, so two devices with the same cod are equal even if every other field
	 * differs.
	 */
	protected Long cod;

	protected String name;
	
	protected String alias;
	
	/**
	 * Kept as a String, so its format is whatever the caller sets.
	 */
	protected String lastUpdate;
	
	/**
	 * Raw image bytes. The getter and setter pass the array reference itself, so a change made
	 * through either side is seen by the device.
	 */
	protected byte[] image;
	
	/**
	 * Origin coordinates and display size are Long values, and each stays null until set.
	 */
	protected Long imageOriginX;
	
	protected Long imageOriginY;
	
	protected Long displayWidth;
	
	protected Long displayHeight;
	
	/**
	 * Capability flags are Boolean objects, so each has three states: true, false, or null when
	 * never set.
	 */
	protected Boolean mp3Enabled;
	
	protected Boolean threegpEnabled;
	
	protected Boolean wifiEnabled;
	
	protected Boolean threegEnabled;
	
	protected Long accessCount;
	
	protected String searchTokens;
	
	protected String token;
	
	protected String applicationInfo;
	
	/**
	 * List of user agents, kept by reference and null until set.
	 */
	protected List<UserAgentVO> userAgents;
	
	protected Boolean suportStream;
	
	protected Boolean suportDropDown;
	
	protected Boolean suportJavaScript;
	
	protected String audioFormat;
	
	protected String videoFormat;
	
	protected Long maxFileSize;
	
	protected Boolean supportStereo;
	
	/**
	 * Each annotation on the linked records sets the element name XStream uses for it.
	 */
	@XStreamAlias("Vendor")
	protected VendorVO vendor;
	
	@XStreamAlias("LayoutGroup")
	protected LayoutGroupVO layoutGroup;
	
	@XStreamAlias("KeyMapping")
	protected KeyMappingVO keyMapping;
	
	@XStreamAlias("SoFirmware")
	protected SoFirmwareVO soFirmware;

	@XStreamAlias("ApplicationTechnology")
	protected ApplicationTechnologyVO applicationTechnology;
	
	/**
	 * Boolean wrapper, so getIsDefault may return null.
	 */
	protected Boolean isDefault;
	
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public Long getImageOriginX() {
		return imageOriginX;
	}

	public void setImageOriginX(Long imageOriginX) {
		this.imageOriginX = imageOriginX;
	}

	public Long getImageOriginY() {
		return imageOriginY;
	}

	public void setImageOriginY(Long imageOriginY) {
		this.imageOriginY = imageOriginY;
	}

	public Long getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(Long displayWidth) {
		this.displayWidth = displayWidth;
	}

	public Long getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(Long displayHeight) {
		this.displayHeight = displayHeight;
	}

	public Boolean getMp3Enabled() {
		return mp3Enabled;
	}

	public void setMp3Enabled(Boolean mp3Enabled) {
		this.mp3Enabled = mp3Enabled;
	}

	public Boolean getThreegpEnabled() {
		return threegpEnabled;
	}

	public void setThreegpEnabled(Boolean threegpEnabled) {
		this.threegpEnabled = threegpEnabled;
	}

	public Boolean getWifiEnabled() {
		return wifiEnabled;
	}

	public void setWifiEnabled(Boolean wifiEnabled) {
		this.wifiEnabled = wifiEnabled;
	}

	public Boolean getThreegEnabled() {
		return threegEnabled;
	}

	public void setThreegEnabled(Boolean threegEnabled) {
		this.threegEnabled = threegEnabled;
	}

	public Long getAccessCount() {
		return accessCount;
	}

	public void setAccessCount(Long accessCount) {
		this.accessCount = accessCount;
	}

	public String getSearchTokens() {
		return searchTokens;
	}

	public void setSearchTokens(String searchTokens) {
		this.searchTokens = searchTokens;
	}

	public List<UserAgentVO> getUserAgents() {
		return userAgents;
	}

	public void setUserAgents(List<UserAgentVO> userAgents) {
		this.userAgents = userAgents;
	}

	public VendorVO getVendor() {
		return vendor;
	}

	public void setVendor(VendorVO vendor) {
		this.vendor = vendor;
	}

	public LayoutGroupVO getLayoutGroup() {
		return layoutGroup;
	}

	public void setLayoutGroup(LayoutGroupVO layoutGroup) {
		this.layoutGroup = layoutGroup;
	}

	public KeyMappingVO getKeyMapping() {
		return keyMapping;
	}

	public void setKeyMapping(KeyMappingVO keyMapping) {
		this.keyMapping = keyMapping;
	}

	public SoFirmwareVO getSoFirmware() {
		return soFirmware;
	}

	public void setSoFirmware(SoFirmwareVO soFirmware) {
		this.soFirmware = soFirmware;
	}

	public ApplicationTechnologyVO getApplicationTechnology() {
		return applicationTechnology;
	}

	public void setApplicationTechnology(
			ApplicationTechnologyVO applicationTechnology) {
		this.applicationTechnology = applicationTechnology;
	}

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getApplicationInfo() {
		return applicationInfo;
	}

	public void setApplicationInfo(String applicationInfo) {
		this.applicationInfo = applicationInfo;
	}

	public Boolean getSuportStream() {
		return suportStream;
	}

	public void setSuportStream(Boolean suportStream) {
		this.suportStream = suportStream;
	}

	public Boolean getSuportDropDown() {
		return suportDropDown;
	}

	public void setSuportDropDown(Boolean suportDropDown) {
		this.suportDropDown = suportDropDown;
	}

	public Boolean getSuportJavaScript() {
		return suportJavaScript;
	}

	public void setSuportJavaScript(Boolean suportJavaScript) {
		this.suportJavaScript = suportJavaScript;
	}

	public String getAudioFormat() {
		return audioFormat;
	}

	public void setAudioFormat(String audioFormat) {
		this.audioFormat = audioFormat;
	}

	public String getVideoFormat() {
		return videoFormat;
	}

	public void setVideoFormat(String videoFormat) {
		this.videoFormat = videoFormat;
	}

	public Long getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(Long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public Boolean getSupportStereo() {
		return supportStereo;
	}

	public void setSupportStereo(Boolean supportStereo) {
		this.supportStereo = supportStereo;
	}

	/**
	 * Orders by name using String.compareTo, which compares UTF-16 code units case-sensitively.
	 * For example, "Zeta" sorts before "alpha" because 'Z' (90) is below 'a' (97). Names must be
	 * non-null, or compare throws.
	 */
	public static Comparator<DeviceVO> getNameComparator() {
      return new java.util.Comparator<DeviceVO>() {
        public int compare(DeviceVO d1, DeviceVO d2) {
        	return d1.getName().compareTo(d2.getName());
        }
      };

    }
	
}
