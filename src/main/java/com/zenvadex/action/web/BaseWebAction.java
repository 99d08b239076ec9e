/*
 * Gates web actions on connectivity: executePrivate checks the network first and only then hands
 * off to the subclass's onExecute, with both steps inside one try block.
 */
package com.zenvadex.action.web;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.BaseAction;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.utils.CommonUtils;

import java.util.Map;

/**
 * 基础类action
 *
 */
public abstract class BaseWebAction extends BaseAction {

    @Override
    public void executePrivate(Context context,
                                  Map<String, Object> parameter, IResultListener resultListener) {
        // An exception thrown by onExecute, or by a listener callback it makes, is caught below
        // and ends the call with no further callback.
        try {

            // 网络状态检查
            if (!CommonUtils.checkNetwork(context)) {
                // Offline requests stop here with the network-error code, so onExecute never runs
                // and no onStart is sent.
                resultListener.onFail(ActionConstants.SHOW_NETWORK_ERROR);
                return;
            }

            onExecute(context, parameter, resultListener);

        } catch (Exception e) {
        }
    }
}
