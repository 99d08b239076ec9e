/*
 * Groups small web calls for device reporting and push support. One is a form POST with device and
 * app details; the others fetch URLs and parse them with XML handlers for push time, push news and
 * ad-click reporting. Each call goes through the inherited BaseManager helpers, and none keeps any
 * state beyond the singleton.
 */
package com.zenvadex.manager;

import com.zenvadex.entity.PushNews;
import com.zenvadex.manager.handler.xml.BaseHandler;
import com.zenvadex.manager.handler.xml.PushNewsHandler;
import com.zenvadex.manager.handler.xml.PushTimeHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SystemManager extends BaseManager
{

    private static SystemManager manager = null;

    public static synchronized SystemManager getInstance()
    {
        if (manager == null)
        {
            manager = new SystemManager();
        }
        return manager;
    }

    public void submitDeviceMsg(String deviceid,String appVersion,String osVersion){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceid",deviceid));
        // appid and devicetype are fixed; only the device id and the two version strings vary from
        // call to call.
        params.add(new BasicNameValuePair("appid","3"));
        params.add(new BasicNameValuePair("appversion",appVersion));
        params.add(new BasicNameValuePair("devicetype","ANDROID"));
        params.add(new BasicNameValuePair("appname","人民日报海外版"));
        params.add(new BasicNameValuePair("osversion",osVersion));
        // The reply is not returned; the call is made only to send the report.
        this.getPostResult("http://wap.stat.example/interface/app_active_stat.php", params);
    }
    public String getPushTimeByWeb(String url)
    {
        String timeStr = (String) this.getWebObj(url,false, new PushTimeHandler());
        return timeStr;
    }

    public PushNews getPushNewsByWeb(String url)
    {
        PushNews pushnews = (PushNews) this.getWebObj(url, false,new PushNewsHandler());
        return pushnews;
    }
    
    public void submitAdvClickByWeb(String url)
    {
        // The parsed result is ignored; only the request itself matters.
        this.getWebObj(url,false, new BaseHandler());
    }
}
