/*
 * Holds version data from an update check. UpdateHandler compares versionCode with the installed
 * code and uses patchUrl as the download address. Text fields start as empty strings and the code
 * at 0.0, so an object that was never filled returns no nulls.
 */
package com.talredex.utils;

class UpdateInfo {
	
	final AppUpdater updater;
	
	/**
	 * Kept as a double, so an integer current code is promoted when compared; 4.0 exceeds 3.
	 */
	private double versionCode;	
	private String versionName;
	private String versionRemark;
	private String patchUrl;
	private String patchRemark;
	
	UpdateInfo(AppUpdater updater){
		this.updater = updater;
		versionCode = 0.0d;
		versionName = "";
		versionRemark = "";
		patchUrl = "";
		patchRemark = "";
	}
	
	public double getVersionCode() {
		return versionCode;
	}
	
	public void setVersionCode(double code) {
		this.versionCode = code;
	}
	
	public void setVersionName(String name) {
		this.versionName = name;
	}
	public String getPatchUrl() {
		return patchUrl;
	}
	
	public void setPatchUrl(String url) {
		this.patchUrl = url;
	}
	
	public void setPatchRemark(String info) {
		this.patchRemark = info;
	}

	@Override
	public String toString() {
		// patchRemark is left out of this text.
		return "Update [versionCode=" + versionCode + ", versionName="
				+ versionName + ", versionRemark=" + versionRemark
				+ ", patchUrl=" + patchUrl + "]";
	}
	
}
