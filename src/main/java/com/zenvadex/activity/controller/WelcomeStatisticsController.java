/*
 * Reports the device identifier, app version and OS version to the web once per getData call.
 */
package com.zenvadex.activity.controller;

import com.zenvadex.action.web.PostDeviceByWeb;
import com.zenvadex.activity.WelcomeActivity;
import com.zenvadex.activity.entity.WelcomeAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class WelcomeStatisticsController {

    private WelcomeActivity context;

    /**
     * Only the context is kept from the holder; the reported values are read fresh on each getData
     * call.
     */
    public WelcomeStatisticsController(WelcomeAct welAct){
        this.context=welAct.getContext();
    }

    public void getData(){
        String deviceId = CommonUtils.getImeiNum(context);
        String appVersion = CommonUtils.getCurrentVersionName(context);
        String osVersion = CommonUtils.getOsVersionName(context);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ActionConstants.DEVICEID, deviceId);
        params.put(ActionConstants.APPVERSION, appVersion);
        params.put(ActionConstants.OSVERSION, osVersion);
        // A null listener makes this fire-and-forget. No progress, success or failure is handled,
        // so the report's outcome never affects the welcome screen.
        ActionController.postWeb(context, PostDeviceByWeb.class, params, null);

    }
}
