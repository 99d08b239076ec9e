/*
 * Pairs an image's URL with its bytes; the setter stores the array itself and the getter returns
 * that same array.
 */
package com.zenvadex.entity;

/**
 * 微博图片实体类
 */
public class WeiboImage {

	/** 图片链接 */
	private String url;
	/** 图片数据 */
	private byte[] imageData;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}
}
