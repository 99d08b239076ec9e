/*
 * Shares a web page link to WeChat through its SDK, either to a chat or to the timeline. It first
 * checks that WeChat is installed and supports the API. It then builds a 150×150 thumbnail from
 * the launcher icon, fills a web page message and sends the request. Failures and missing support
 * are reported with a toast.
 */
package com.zenvadex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.zenvadex.activity.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WXShareUtils {
    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    public static void sendWXAction(Activity activity, String flag, String url, String title, String shareContent) {
        IWXAPI fwxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        if (fwxApi.isWXAppInstalled() && fwxApi.isWXAppSupportAPI()) {
            try {
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                // The full-size icon is recycled once the scaled copy exists, because only the
                // thumbnail is sent.
                bmp.recycle();
                fwxApi.registerApp(WX_APP_ID);
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = webpageObject;
                if (!CommonUtils.isStrBlank(title)) {
                    msg.title = title;
                }
                // If the text contains 】 followed by a newline, only the part after the first such
                // marker is kept, up to the next one if any: "【Title】\nBody" gives "Body". A null
                // shareContent throws here and shows the send_failed toast.
                if (shareContent.contains("】\n")) {
                    msg.description = shareContent.split("】\n", -1)[1];
                } else {
                    msg.description = shareContent;
                }
                msg.thumbData = CommonUtils.getBitmapBytes(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = CommonUtils.buildTransaction("webpage");
                req.message = msg;
                // Flag "p" targets the timeline; any other value, including null, sends to a chat
                // session.
                req.scene = "p".equals(flag) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                fwxApi.sendReq(req);
            } catch (Exception e) {
                Toast.makeText(activity, R.string.send_failed, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, R.string.share_wx_support_error, Toast.LENGTH_LONG).show();
        }
    }
}
