/*
 * Fetches the recommended-app list as XML from a fixed address and turns it into AppEntity objects
 * with a new AppHandler, using BaseManager's uncompressed download path.
 */
package com.zenvadex.manager;

import com.zenvadex.entity.AppEntity;
import com.zenvadex.manager.handler.xml.AppHandler;

import java.util.List;

/**
 * 应用推荐接口处理类
 * 
 * 
 */
public class AppRecommendManager extends BaseManager {
	// 唯一静态实例
	private static AppRecommendManager manager = null;

	/**
	 * 应用实例
	 * 
	 * @return 应用推荐接口处理类
	 */
	public synchronized static AppRecommendManager getInstance() {
		if (manager == null) {
			manager = new AppRecommendManager();
		}

		return manager;
	}

	/**
	 * 从网络获取应用推荐列表信息
	 * 
	 * @return 应用推荐列表
	 */
	public List<AppEntity> getAppListByWeb() {

		String url = "http://paper-api.example:81/hwb_paper_ipad/paper.php?act=app&type=list&appid=17&iswp=0";

		// When the download or the parse fails, getWebList returns an empty list, not null.
		return getWebList(url, false, new AppHandler());
	}

}
