/*
 * Stand-in for the Sina Weibo SDK's request parameters (the SDK is not in the tree or any
 * registry): ordered key-value pairs.
 */
package com.zenvadex.share.sina;

import java.util.ArrayList;
import java.util.List;

public class WeiboParameters {

	final List<String[]> pairs = new ArrayList<String[]>();

	public void add(String key, String value) {
		pairs.add(new String[] { key, value });
	}
}
