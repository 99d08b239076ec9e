package com.zenvadex.activity.entity;

/**
 * 离线下载页面
 * 
 */
public class OfflineDownloadAct {
}
