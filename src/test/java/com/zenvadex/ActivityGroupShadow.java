package com.zenvadex;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * The host's part: Robolectric's own ActivityGroup shadow answers getCurrentActivity() with an
 * activity a test sets, not the child the group's LocalActivityManager started. This one answers
 * as a device does (registered in robolectric.properties).
 */
@Implements(ActivityGroup.class)
public class ActivityGroupShadow extends ShadowActivityGroup {

	/**
	 * Robolectric fills this with the ActivityGroup the shadow is attached to.
	 */
	@RealObject
	private ActivityGroup group;

	@Implementation
	@Override
	protected Activity getCurrentActivity() {
		// Returns the child the group's own LocalActivityManager last switched to, so tests see
		// the activity the app itself chose.
		return group.getLocalActivityManager().getCurrentActivity();
	}
}
