package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.controller.BaseAction;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.d.DBConnectManager;

import java.util.Map;

/**
 * Base for actions that use the local database: every subclass runs inside one open connection,
 * opened before onExecute and closed after it.
 */
public abstract class BaseDBAction extends BaseAction {

    @Override
    public void executePrivate(Context context, Map<String, Object> params, IResultListener listener) {
        // The connection is one for the whole process, and each action closes it when done, so
        // actions run one at a time: saves started on their own threads would otherwise close it
        // under each other.
        synchronized (BaseDBAction.class) {
        try {
            // The connection must be open before onExecute runs, because the subclass managers
            // read and write through it.
            DBConnectManager.initDBConnector(context);
            onExecute(context, params, listener);
        } catch (Exception e) {
        } finally {
            // Closed also when opening or onExecute throws; the exception is swallowed without
            // calling the listener.
            DBConnectManager.closeDB();
        }
        }
    }
}
