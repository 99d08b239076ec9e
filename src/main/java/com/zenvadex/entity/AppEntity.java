/*
 * Holds one recommended app: its id, name, icon link, description, download link and ordering
 * value. All are strings that start empty, so a getter returns null only if a setter was given
 * null.
 */
package com.zenvadex.entity;

/**
 * 推荐应用实体类
 */
public class AppEntity {

	/** 应用id */
	private String appId = "";
	/** 应用名称 */
	private String appName = "";
	/** 图标链接 */
	private String appLogo = "";
	/** 应用描述 */
	private String appDesc = "";
	/** 下载链接 */
	private String appLink = "";
	/** 排序 */
	private String appType = "";

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
}
