/*
 * Plain holder for a version row: code, version string, log text and an update flag.
 */
package com.melsaro.vo.db;

public class VersionVO {
	private Long VER_COD;
	private String VER_VERSION;
	private String VER_LOG;
	private Long VER_ISUPDATE;
	
	/**
	 * Values 0 and 1 named for the update flag returned by isVER_ISUPDATE.
	 */
	public static Long NOT_UP_TO_DATE = 0L;
	public static Long UP_TO_DATE = 1L;
	
	/**
	 * Copies only the version string, so code, log and flag stay null. The argument must be
	 * non-null.
	 */
	public VersionVO(VersionVO version) {
		this.setVER_VERSION(version.getVER_VERSION());
	}
	
	public Long getVER_COD() {
		return VER_COD;
	}
	public String getVER_VERSION() {
		return VER_VERSION;
	}
	public String getVER_LOG() {
		return VER_LOG;
	}
	public void setVER_COD(Long ver_cod) {
		VER_COD = ver_cod;
	}
	public void setVER_VERSION(String ver_version) {
		VER_VERSION = ver_version;
	}
	public void setVER_LOG(String ver_log) {
		VER_LOG = ver_log;
	}
	/**
	 * Returns the Long flag itself, not a boolean, despite the is prefix.
	 */
	public Long isVER_ISUPDATE() {
		return VER_ISUPDATE;
	}
	public void setVER_ISUPDATE(Long ver_isupdate) {
		VER_ISUPDATE = ver_isupdate;
	}
	
}
