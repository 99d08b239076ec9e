/*
 * Runs actions by class: each post looks up a cached BaseAction by the class's fully qualified
 * name, creates one by reflection with the no-arg constructor on first use, caches it, then calls
 * execute. DB and web posts use separate caches, so one class posted both ways gets two instances.
 */
package com.zenvadex.controller;

import android.content.Context;

import com.zenvadex.utils.MLog;

import java.util.HashMap;
import java.util.Map;

public class ActionController {


	/**
	 * Instances are keyed by Class.getName() and never removed here, so one object serves every
	 * later postDB of that class.
	 */
	private static Map<String,BaseAction> actionDBMap = new HashMap<String, BaseAction>();
	private static Map<String,BaseAction> actionNetMap = new HashMap<String, BaseAction>();

	@SuppressWarnings("unchecked")
	public static BaseAction postDB(Context context, Class<? extends BaseAction> clazz,Map<String, Object> params,IResultListener listener) {
		BaseAction baseAction = null;
		String className = clazz.getName();
		baseAction = ActionController.actionDBMap.get(className);

		if(baseAction == null){
			try{
				baseAction = clazz.newInstance();
			}
			catch (Exception e) {
				MLog.printStackTrace(e);
			} 
			actionDBMap.put(className, baseAction);
		}
		baseAction.execute(context, params, listener);
		return baseAction;
	}

	@SuppressWarnings("unchecked")
	public static BaseAction postWeb(Context context, Class<? extends BaseAction> clazz,Map<String, Object> params,IResultListener listener) {
		BaseAction baseAction = null;
		String className = clazz.getName();
		baseAction = ActionController.actionNetMap.get(className);

		if(baseAction == null){
			try{
				baseAction = clazz.newInstance();
			}
			catch (Exception e) {
				MLog.printStackTrace(e);
			} 
			actionNetMap.put(className, baseAction);
		}
		baseAction.execute(context, params, listener);
		return baseAction;
	}

}
