/*
 * Callback contract for the outcome of a Weibo dialog, whether finished, failed or cancelled.
 */
package com.zenvadex.share.sina;

import android.os.Bundle;

public interface WeiboDialogListener {

	public abstract void onComplete(Bundle values);

	public abstract void onError(DialogError e);

	public abstract void onWeiboException(WeiboException e);
	
	public abstract void onCancel();

}
