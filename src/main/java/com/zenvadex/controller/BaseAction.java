/*
 * Base class for the actions ActionController caches and runs; the public execute only forwards
 * its three arguments to executePrivate, which each subclass supplies.
 */
package com.zenvadex.controller;

import android.content.Context;

import java.util.Map;

public abstract class BaseAction {

	public BaseAction() {
		
	}

	
	public void execute(Context context, Map<String, Object> params,IResultListener listener){
		
		executePrivate(context, params, listener);
		
	}
	
	public abstract void onExecute(Context context, Map<String, Object> params,IResultListener listener);

	
	public abstract void executePrivate(Context context, Map<String, Object> params,IResultListener listener);
	
}
