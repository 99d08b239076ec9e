/*
 * Callbacks handed to actions: onStart, onFinish with a result map, and onFail with an int code.
 */
package com.zenvadex.controller;

import java.util.Map;

public interface IResultListener {

	public abstract void onFinish(Map<String, Object> results);

	public abstract void onStart();

	public abstract void onFail(int keys);
}
