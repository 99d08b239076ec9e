/*
 * Wraps the Weibo HTTP API for one fixed account: it fetches that account's timeline page by page,
 * reads its profile, lists a status's comments, reposts or comments on a status, and downloads
 * images as bitmaps. Every method is static and blocks on network I/O, so calls must run off
 * Android's main thread. The account is identified by the static uid and screen_name. getUserInfo
 * and getUserInfoByToken both overwrite the shared isFollowing flag, and getUserInfo also caches
 * its result in userInfo. The three list methods catch their errors and return whatever was parsed
 * before the failure.
 */
package com.zenvadex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvadex.entity.UserInfo;
import com.zenvadex.entity.WeiboComments;
import com.zenvadex.entity.WeiboContent;
import com.zenvadex.share.sina.Weibo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

public class RmrbUtil {

    private static String weibo_content;
    private static String thumbnail_pic;
    /**
     * Fixed account name returned by getTitle and sent, URL-encoded, as the screen_name query of
     * getUserInfoByToken.
     */
    private static String screen_name = "人民日报海外版";
    /**
     * Fixed account id sent as the uid query by getWeiboList, getWeiboListUpdate and getUserInfo.
     */
    private static String uid = "2803301701";
    /**
     * Last profile built by getUserInfo. It stays null until a call gets HTTP 200, and a later
     * non-200 call returns it unchanged.
     */
    private static UserInfo userInfo;
    /**
     * Follow state written by both profile methods, so whichever of them ran last decides its
     * value.
     */
    private static boolean isFollowing;
    /**
     * Encoded once at class load with the platform default charset, which is UTF-8 on Android.
     * getUserInfoByToken encodes its own local copy instead of reading this field.
     */
    private static String encoded_screen_name = URLEncoder.encode(screen_name);

    public static String getTitle() {
        return screen_name;
    }

    /**
     * 获得指定URL的ImageBitmap
     */
    public static Bitmap getBitmap(String url) throws Exception {
        Bitmap bm = null;
        URL aURL = new URL(url);
        URLConnection conn = aURL.openConnection();
        // Connect and read each time out after 15000 ms. The resulting exception, like any other
        // I/O error, propagates through the throws clause.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        InputStream imageIs = conn.getInputStream();
        // decodeStream yields null for bytes it cannot decode, so a caller can get null without an
        // exception.
        bm = BitmapFactory.decodeStream(imageIs);
        return bm;
    }

    /**
     * json解析获得具体微博内容
     */
    public static List<WeiboContent> getWeiboList(int conunt) {

        // The timeline query is built from the fixed uid, the requested count and the app key as
        // source, with no access token. For example, conunt 5 gives ?uid=<uid>&count=5&source=<app
        // key>.
        String url = Nodes.WEIBO_LIST_URL_NEW + "?uid=" + uid + "&count="
                + conunt + "&source=" + Weibo.getAppKey();

        List<WeiboContent> list = new ArrayList<WeiboContent>();

        try {

            URL realUrl = new URL(url);
            // Proxy.NO_PROXY sends the request directly, ignoring any system proxy.
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection(Proxy.NO_PROXY);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            System.out.println("-1");

            InputStream is = connection.getInputStream();
            System.out.println("0");
            // The whole body is read into memory and decoded with the platform default charset. It
            // is then parsed as one JSON object whose statuses array holds the posts.
            byte[] data = NetUtils.load(is);
            String json = new String(data);
            JSONObject jsonobj = new JSONObject(json);
            JSONArray array = jsonobj.getJSONArray("statuses");
            System.out.println("1");

            // The loop runs to conunt, not array.length(). If the server returns fewer items,
            // array.get throws, the catch below ends parsing, and only the statuses read so far
            // are returned. With conunt 5 and 3 statuses, the list holds 3.
            for (int i = 0; i < conunt; i++) {

                JSONObject jsonobj2 = (JSONObject) array.get(i);
                WeiboContent content = new WeiboContent();

                content.setCreated_at(jsonobj2.getString("created_at"));
                content.setIdstr(jsonobj2.getString("idstr"));
                content.setText(jsonobj2.getString("text"));
                content.setSource(jsonobj2.getString("source"));
                System.out.println("2");
                // A status without pictures gets empty strings for all three picture sizes. When
                // thumbnail_pic is present, bmiddle_pic and original_pic are read with getString,
                // so a missing one throws and stops the loop.
                if (!jsonobj2.isNull("thumbnail_pic")) {
                    content.setThumbnail_pic(jsonobj2
                            .getString("thumbnail_pic"));

                    content.setBmiddle_pic(jsonobj2
                            .getString("bmiddle_pic"));

                    content.setOriginal_pic(jsonobj2
                            .getString("original_pic"));
                } else {
                    content.setThumbnail_pic("");
                    content.setBmiddle_pic("");
                    content.setOriginal_pic("");
                }

                // For a repost, the original post's text and its author's screen name are copied.
                // Its picture fields are set only when it has a thumbnail.
                if (!jsonobj2.isNull("retweeted_status")) {
                    System.out.println("3");
                    JSONObject jsonobj_retweet = jsonobj2
                            .getJSONObject("retweeted_status");
                    content.setRetweeted_status_content(jsonobj_retweet
                            .getString("text"));
                    content.setRetweeted_status_screen_name(jsonobj_retweet
                            .getJSONObject("user").getString("screen_name"));

                    if (!jsonobj_retweet.isNull("thumbnail_pic")) {

                        content.setRetweeted_status_thumbnail_pic(jsonobj_retweet
                                .getString("thumbnail_pic"));

                        content.setRetweeted_status_bmiddle_pic(jsonobj_retweet
                                .getString("bmiddle_pic"));

                        content.setRetweeted_status_original_pic(jsonobj_retweet
                                .getString("original_pic"));
                    }
                }

                // getInt throws if either count is missing or not a number, which likewise ends
                // parsing at this status.
                content.setReposts_count(jsonobj2.getInt("reposts_count"));
                content.setComments_count(jsonobj2.getInt("comments_count"));
                System.out.println("4");
                list.add(content);
                System.out.println(content.getIdstr());
            }

        } catch (Exception e) {
            // Network and parse failures are logged and otherwise ignored, so a failed request
            // yields an empty list.
            e.printStackTrace();
        }
        System.out.println("list.size()  " + list.size());
        return list;
    }

    /**
     * Pages backwards from max_id. The server's page includes the status with that id, so one
     * extra item is requested and the first one is dropped.
     */
    public static List<WeiboContent> getWeiboListUpdate(int conunt, String accessToken, long max_id) {

        // Example: conunt 10 with max_id 42 requests count=11&max_id=42, so at most 10 statuses
        // are returned.
        String url = Nodes.WEIBO_LIST_URL_NEW + "?uid=" + uid + "&count="
                + (conunt + 1) + "&max_id=" + max_id + "&source=" + Weibo.getAppKey();

        List<WeiboContent> list = new ArrayList<WeiboContent>();

        try {

            URL realUrl = new URL(url);
            // Unlike getWeiboList, no timeouts or NO_PROXY are set here, so the connection uses
            // platform defaults and any system proxy.
            HttpURLConnection connection = (HttpURLConnection) realUrl
                    .openConnection();

            InputStream is = connection.getInputStream();
            byte[] data = NetUtils.load(is);
            String json = new String(data);
            JSONObject jsonobj = new JSONObject(json);
            JSONArray array = jsonobj.getJSONArray("statuses");

            // Indexes 0 through conunt are read. As in getWeiboList, a shorter array makes get
            // throw, and the caught exception returns the statuses collected so far.
            for (int i = 0; i < conunt + 1; i++) {

                JSONObject jsonobj2 = (JSONObject) array.get(i);
                WeiboContent content = new WeiboContent();

                content.setCreated_at(jsonobj2.getString("created_at"));
                content.setIdstr(jsonobj2.getString("idstr"));
                content.setText(jsonobj2.getString("text"));
                content.setSource(jsonobj2.getString("source"));

                if (!jsonobj2.isNull("thumbnail_pic")) {

                    content.setThumbnail_pic(jsonobj2.getString("thumbnail_pic"));

                    content.setBmiddle_pic(jsonobj2.getString("bmiddle_pic"));

                    content.setOriginal_pic(jsonobj2.getString("original_pic"));
                } else {
                    content.setThumbnail_pic("");
                    content.setBmiddle_pic("");
                    content.setOriginal_pic("");
                }

                // Unlike getWeiboList, only the retweet's text and pictures are copied, not its
                // author's screen name.
                if (!jsonobj2.isNull("retweeted_status")) {

                    JSONObject jsonobj_retweet = jsonobj2.getJSONObject("retweeted_status");

                    content.setRetweeted_status_content(jsonobj_retweet.getString("text"));

                    System.out.println("aaaa2");

                    if (!jsonobj_retweet.isNull("thumbnail_pic")) {

                        System.out.println("lalala2");

                        content.setRetweeted_status_thumbnail_pic(jsonobj_retweet.getString("thumbnail_pic"));

                        content.setRetweeted_status_bmiddle_pic(jsonobj_retweet.getString("bmiddle_pic"));

                        content.setRetweeted_status_original_pic(jsonobj_retweet.getString("original_pic"));
                    }

                }
                content.setReposts_count(jsonobj2.getInt("reposts_count"));
                content.setComments_count(jsonobj2.getInt("comments_count"));
                // 第一条与max_id重复，跳过
                if (i > 0) {
                    list.add(content);
                }
            }


            return list;

        } catch (Exception e) {
        }
        // Both exits return the same list, so any failure silently yields the statuses parsed
        // before it.
        return list;
    }

    /**
     * Reads the fixed account's profile by uid, using only the app key and no user token.
     */
    public static UserInfo getUserInfo() throws Exception {
        String url_short = "https://api.weibo.com/2/users/show.json";
        HttpGet request = new HttpGet();
        String url = url_short + "?uid=" + uid + "&source=" + Weibo.getAppKey();
        request.setURI(URI.create(url));

        HttpClient httpClient = new DefaultHttpClient();
        // A new DefaultHttpClient is created per call. I/O and JSON errors propagate to the
        // caller.
        HttpResponse httpResponse = httpClient.execute(request);

        // Only HTTP 200 builds a new UserInfo. Any other status skips parsing and returns the
        // cached userInfo, which is null if no earlier call succeeded.
        if (200 == httpResponse.getStatusLine().getStatusCode()) {
            HttpEntity entity = httpResponse.getEntity();
            InputStream is = entity.getContent();
            byte[] buf = NetUtils.load(is);
            String json = new String(buf);
            JSONObject jsonobj = new JSONObject(json);
            userInfo = new UserInfo();
            String profile_image_url = jsonobj.getString("profile_image_url");
            int followers_count = jsonobj.getInt("followers_count");
            int friends_count = jsonobj.getInt("friends_count");
            int statuses_count = jsonobj.getInt("statuses_count");
            // getString turns a JSON boolean into its text, so following is compared as the string
            // "true". Any other value, including false, clears isFollowing.
            String following = jsonobj.getString("following");
            if (following.equals("true")) {
                isFollowing = true;
            } else {
                isFollowing = false;
            }
            userInfo.setFollowers_count(followers_count);
            userInfo.setFriends_count(friends_count);
            userInfo.setProfile_image_url(profile_image_url);
            userInfo.setStatuses_count(statuses_count);
            userInfo.setFollowing(isFollowing);
        }
        return userInfo;
    }

    /**
     * Looks the account up by screen name with the caller's access token, rather than by uid with
     * the app key.
     */
    public static UserInfo getUserInfoByToken(String accessToken) throws Exception {
        String url_short = "https://api.weibo.com/2/users/show.json";
        HttpGet request = new HttpGet();
        String encoded_screen_name = URLEncoder.encode(screen_name);
        String url = url_short + "?screen_name=" + encoded_screen_name + "&access_token=" + accessToken;

        request.setURI(URI.create(url));
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(request);
        UserInfo user = null;
        // Returns null on any non-200 status instead of a cached value. Only a 200 response
        // rewrites the shared isFollowing.
        if (200 == httpResponse.getStatusLine().getStatusCode()) {
            HttpEntity entity = httpResponse.getEntity();
            InputStream is = entity.getContent();
            byte[] buf = NetUtils.load(is);
            String json = new String(buf);
            JSONObject jsonobj = new JSONObject(json);
            user = new UserInfo();
            String profile_image_url = jsonobj.getString("profile_image_url");
            int followers_count = jsonobj.getInt("followers_count");
            int friends_count = jsonobj.getInt("friends_count");
            int statuses_count = jsonobj.getInt("statuses_count");
            String following = jsonobj.getString("following");
            if (following.equals("true")) {
                isFollowing = true;
            } else {
                isFollowing = false;
            }
            user.setFollowers_count(followers_count);
            user.setFriends_count(friends_count);
            user.setProfile_image_url(profile_image_url);
            user.setStatuses_count(statuses_count);
            user.setFollowing(isFollowing);
        }
        return user;
    }

    /**
     * 获取微博评论列表
     */
    public static List<WeiboComments> getCommentLists(String accessToken, String weiboId, Integer count) {
        List<WeiboComments> mComments_lists = new ArrayList<WeiboComments>();
        try {
            String weiboContentUrl = "https://api.weibo.com/2/comments/show.json";
            // count is concatenated into the query. A null count is sent as the text null and, if
            // the request succeeds, throws when unboxed in the loop; either way the result is
            // empty.
            URL url = new URL(weiboContentUrl + "?id=" + weiboId + "&access_token=" + accessToken + "&count=" + count);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream is = connection.getInputStream();
            byte[] data = NetUtils.load(is);
            String json = new String(data);
            JSONObject jsonobj = new JSONObject(json);
            JSONArray commentArray = jsonobj.getJSONArray("comments");
            // The loop runs to the requested count, so a response with fewer comments ends early
            // through the caught exception and returns the comments read so far.
            for (int i = 0; i < count; i++) {
                WeiboComments mComment = new WeiboComments();
                JSONObject obj = (JSONObject) commentArray.get(i);
                String text = obj.getString("text");
                // Each entry keeps only the comment text and its author's name field.
                JSONObject user = obj.getJSONObject("user");
                String userName = user.getString("name");
                mComment.setText(text);
                mComment.setUserName(userName);
                mComments_lists.add(mComment);
            }
        } catch (Exception e) {
        }
        return mComments_lists;
    }

    /**
     * 转发微博
     *
     * @param access_token  用户授权获得的token
     * @param weiboId       文章获得微博id
     * @param repostContent 转发微博的内容
     * @return HttpState状态码
     */
    public static int shareWeibo(String access_token, String weiboId, String repostContent) {
        String shareWeiboUrl = "https://api.weibo.com/2/statuses/repost.json";
        // 0 remains the result when repostContent is null (no request is sent) or the request
        // throws. Otherwise the server's HTTP status is returned, whatever it is. An empty string
        // is still posted.
        int statusCode = 0;

        //转发内容不为空时，进行转发
        if (repostContent != null) {
            try {
                HttpPost httpPost = new HttpPost(shareWeiboUrl);
                List<NameValuePair> params = new ArrayList<NameValuePair>();

                //设置必要字段
                params.add(new BasicNameValuePair("access_token", access_token));//accessToken
                params.add(new BasicNameValuePair("id", weiboId));//转发微博id
                // The repost text goes in the status field and is form-encoded as UTF-8, together
                // with the token and the original status id.
                params.add(new BasicNameValuePair("status", repostContent));

                //添加参数
                httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));//设置请求参数

                //发送请求
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpPost);

                // The caller tells the user: 200 is success, 0 a failed request.
                statusCode = httpResponse.getStatusLine().getStatusCode();

            } catch (Exception e) {
                statusCode = 0;
            }
        }
        return statusCode;
    }

    /**
     * 评论微博
     *
     * @param access_token 用户授权获得的token
     * @param weiboId      评论的微博id
     * @param comment      评论内容
     * @return HttpState状态码，请求失败时为0
     */
    public static int commentWeibo(String access_token, String weiboId, String comment) {
        // Follows the same contract as shareWeibo but has no null check on the comment. Any
        // exception, including a network failure, yields 0.
        try {
            HttpPost httpPost = new HttpPost("https://api.weibo.com/2/comments/create.json");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("access_token", access_token));
            params.add(new BasicNameValuePair("comment", comment));
            params.add(new BasicNameValuePair("id", weiboId));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = new DefaultHttpClient().execute(httpPost);
            // Non-200 responses are returned as they are, so callers compare against 200
            // themselves.
            return response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
