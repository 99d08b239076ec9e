/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.zenvadex.activity;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.zenvadex.activity.permission.JPUSH_MESSAGE";
	}
}
