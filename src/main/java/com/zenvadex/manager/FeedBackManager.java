/*
 * Sends user feedback to a remote endpoint as form parameters and reports whether the server
 * accepted it, posting through BaseManager's getPostResult and parsing the reply with getWebObj
 * and a CommonHandler into a status string.
 */
package com.zenvadex.manager;

import com.zenvadex.manager.handler.xml.CommonHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 意见反馈数据管理
 */
public class FeedBackManager extends BaseManager {

    private static FeedBackManager manager = null;

    public synchronized static FeedBackManager getInstance() {
        if (manager == null) {
            manager = new FeedBackManager();
        }

        return manager;
    }

    /**
     * 意见反馈方法
     *
     * @param contact  反馈人联系方式
     * @param message  反馈信息内容
     * @param versionCode 当前应用版本号
     * @return 是否成功成功返回true 失败返回false
     */
    public boolean submitFeedBackMsg(String contact, String message,
                                     String versionCode) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("message", message));
        params.add(new BasicNameValuePair("contact", contact));
        params.add(new BasicNameValuePair("client_ver", versionCode));
        params.add(new BasicNameValuePair("device_type", "android"));
        // device_type and appid are fixed values sent with every submission.
        params.add(new BasicNameValuePair("appid", "17"));
        String result = getPostResult(
                "http://mobile.app.example:81/hwb_paper_ipad/paper.php?act=feedback",
                params);
        String flag = null;
        try {
            flag = (String) getWebObj(result, false, new CommonHandler());
        } catch (Exception e) {
            flag = null;
        }
        // Only a parsed status of "0" counts as success; a parse failure leaves flag null, and
        // calling equals on the constant then gives false without a separate null check.
        if ("0".equals(flag)) {
            return true;
        } else {
            return false;
        }
    }
}
