/*
 * Shows a Sina Weibo account's profile header and a pull-to-refresh list of its posts, and lets
 * the user follow or unfollow that account. onCreate sets up the shared Weibo client and a
 * controller, reads the saved access token, builds the layout, then getData starts background
 * threads that fetch the profile and the newest 15 posts. Those worker threads never touch views;
 * they post message codes to mhandler, which updates the header, the list behind MyWeiboAdapter
 * and the follow button on the UI thread. The load-more button pages older posts by the last
 * post's id, and a completed authorization in AuthDialogListener saves a new token and refetches
 * the profile.
 */
package com.zenvadex.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.controller.SinaWeiboMainController;
import com.zenvadex.activity.entity.SinaWeiboMainAct;
import com.zenvadex.activity.listener.ItemClickSinaMainTopNewsListener;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.entity.UserInfo;
import com.zenvadex.entity.WeiboContent;
import com.zenvadex.entity.WeiboImage;
import com.zenvadex.manager.DbWeiboListManager;
import com.zenvadex.pulltorefresh.PullToRefreshBase;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.share.sina.AccessToken;
import com.zenvadex.share.sina.DialogError;
import com.zenvadex.share.sina.Weibo;
import com.zenvadex.share.sina.WeiboDialogListener;
import com.zenvadex.share.sina.WeiboException;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.RmrbUtil;
import com.zenvadex.utils.StaticValues;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 显示新浪微博内容
 * 
 */
public class SinaWeiboActivity extends BaseActivity {
	/**
	 * Message codes that the worker threads post to mhandler; each value matches one case in
	 * handleMessage.
	 */
	private static final int WEIBO_TOP = 2000;
	private static final int NEWS_WEIBOLIST = 2500;
	private static final int NEWS_WEIBOLIST_UPDATE = 3000;
	private static final int NEWS_WEIBOLIST_EMPTY = 3500;
	private static final int WEIBO_FOLLOW = 4000;
	private List<WeiboImage> imageList;

	/**
	 * Default shared preferences holding the token and the cached follower, friend and follow
	 * values; unbindSinaWeibo clears all of them.
	 */
	public SharedPreferences sina_pref;
	/**
	 * Written by a worker thread in getUserInfo and read on the UI thread in the WEIBO_TOP case
	 * after that thread posts.
	 */
	private UserInfo userInfo = null;
	private Weibo weibo;
	private Button bt_weibo_attention;
	private ImageView iv_weibo_head;
	private TextView tv_weibo_fans_count;
	private TextView tv_weibo_attention_count;
	private TextView tv_weibo_content_count;
	/**
	 * Selects the destroy or create endpoint in the follow handler and the unfollow or follow
	 * drawable on the button.
	 */
	private boolean isFollowing;
	private View topView;
	private ProgressDialog waitlog1;
	private ListView lv_weibo_list;
	/**
	 * Raw map whose only key in use is "userInfo"; getData copies a non-null entry back into
	 * userInfo before fetching.
	 */
	private Map userMap;
	private LinearLayout load_more;

	private Button bt_load_more;
	public String topImageUrl;
	public String TopType = "2";
	public String AdvTopType = "10";
	/**
	 * Holds the last label built by changeTime; on a ParseException the previous label is returned
	 * unchanged.
	 */
	private String betweenTime;
	private int screenType;
	private FinalBitmap fb;

	/**
	 * Empty string when no token is saved; an empty value makes the follow button open
	 * authorization instead of posting.
	 */
	private String access_token;
	private MyWeiboAdapter weiboAdapter;
	/**
	 * Posts behind MyWeiboAdapter; NEWS_WEIBOLIST replaces it and NEWS_WEIBOLIST_UPDATE extends
	 * it, both on the UI thread.
	 */
	private List<WeiboContent> weibolist;
	/**
	 * Page of older posts filled by the load-more thread and held here until the UPDATE case
	 * appends it.
	 */
	private List<WeiboContent> lists2;
	private int count;
	private MyGalleryAdapter galleryAdapter;
	private SinaWeiboMainAct sinaAct;
	private SlideGalleryView galleryView;
	private PullToRefreshListView weiboListPullToRefreshListView;

	private RelativeLayout rv_top_view_weibo;
	private LinearLayout ll_retweeted_status;
	private Map<String, SoftReference<Bitmap>> bitmapCaches;
	private String dateString;
	private LinearLayout weibo_news_top;
	private SinaWeiboMainController sinaController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibolist);
		sinaAct = new SinaWeiboMainAct(this);

		// The Weibo client is one shared instance; its redirect URL is set here before any
		// authorize call from the follow button.
		weibo = Weibo.getInstance();
		weibo.setRedirectUrl("http://wap.newsapp.example");
		sinaController = new SinaWeiboMainController(sinaAct);
		sinaController.getData();
		sina_pref = PreferenceManager.getDefaultSharedPreferences(this);
		access_token = sina_pref.getString("access_token", "");

		// Collapses the screen type to two values: getScreenType() of 1 or 2 gives 2, and 3 gives
		// 0.
		screenType = getScreenType();
		if (screenType <= 2) {
			screenType = 2;
		} else {
			screenType = 0;
		}

		// mInflater must be set before initLayout, which inflates the load-more footer with it.
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// initLayout must run before getData and setListener: it creates userMap, which getData
		// iterates, and looks up the views the listeners attach to.
		initLayout();

		getData();

		setListener();
	}

	/**
	 * 获取服务器端的微博数据
	 */
	public void getData() {
		// Reset to 15 on every call, including each pull-down refresh.
		count = 15;
		try {
			for (Iterator it = userMap.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (e.getKey().equals("userInfo")) {
					if (e.getValue() != null) {
						userInfo = (UserInfo) e.getValue();
					}
				}
			}
			// getUserInfo runs its own thread, and its result reaches the header through WEIBO_TOP
			// independently of the list fetch below.
			getUserInfo(access_token);

			new Thread() {
				public void run() {
					// The list travels to the UI thread in the message's obj field; a null or
					// empty result instead shows the network toast and ends the refresh.
					List<WeiboContent> list = getWeiboListByWeb(count);
					if (list == null || list.size() == 0) {
						mhandler.sendEmptyMessage(NEWS_WEIBOLIST_EMPTY);
					} else {
						mhandler.obtainMessage(NEWS_WEIBOLIST, list).sendToTarget();
					}
				};
			}.start();
		} catch (Exception e) {

		}
	}

	/**
	 * set listeners for views
	 */
	public void setListener() {

		// A pull-down refetches the profile and replaces the whole list with the newest 15 posts,
		// dropping any pages added by load-more.
		weiboListPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.SimpleOnRefreshListener() {

					@Override
					public void onHeaderRefresh() {
						System.out.println("onHeaderRefresh");
						getData();
					}
				});
		bt_weibo_attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					HttpPost httpPost = null;
					// Follow and unfollow both address the account by screen name and send the
					// token as a form field.
					String createUrl = "https://api.weibo.com/2/friendships/create.json";

					String screen_name = "示例新闻官方";
					// With no token, no request is built, so httpPost stays null and only the
					// authorization dialog opens.
					if (access_token.equals(""))
						bindSinaWeibo();
					else if (isFollowing) {
						createUrl = "https://api.weibo.com/2/friendships/destroy.json";
						httpPost = new HttpPost(createUrl);
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("access_token",
								access_token));
						params.add(new BasicNameValuePair("screen_name",
								screen_name));
						httpPost.setEntity(new UrlEncodedFormEntity(params,
								"UTF-8"));
					} else {
						httpPost = new HttpPost(createUrl);
						// 设置请求参数
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("access_token",
								access_token));
						params.add(new BasicNameValuePair("screen_name",
								screen_name));

						httpPost.setEntity(new UrlEncodedFormEntity(params,
								"UTF-8"));
					}
					if (httpPost != null) {
						final HttpPost request = httpPost;
						// follow is the state expected after success: following now sends destroy
						// with 0, otherwise create with 1, and WEIBO_FOLLOW reads it from arg1.
						final int follow = isFollowing ? 0 : 1;
						// 在后台线程向指定URL发送请求，成功后由mhandler切换关注状态；任何异常都被忽略，
						// isFollowing保持不变
						new Thread() {
							public void run() {
								try {
									HttpResponse httpResponse = new DefaultHttpClient().execute(request);
									// A status other than 200 posts nothing, so the button keeps
									// its current drawable.
									if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
										mhandler.obtainMessage(WEIBO_FOLLOW, follow, 0).sendToTarget();
									}
								} catch (Exception e) {
								}
							};
						}.start();
					}
				} catch (Exception e) {

				}
			}
		});

		lv_weibo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position counts every header row above the first post; the profile
				// header is only there when a network was present at start.
				WeiboContent weibo = weibolist.get(position - lv_weibo_list.getHeaderViewsCount());
				if (weibo != null) {
					showWeiboContent(weibo);
				}
			}
		});

		galleryView.setOnItemClickListener(new ItemClickSinaMainTopNewsListener(
				sinaAct));

		bt_load_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The UPDATE case restores the idle label; the EMPTY case leaves the loading text
				// showing.
				bt_load_more.setText("加载中...");
				lists2 = new ArrayList<WeiboContent>();
				// Paging is by id: the last post's idstr is parsed as a long and passed as max_id,
				// so weibolist must be non-empty and that id numeric.
				WeiboContent content = weibolist.get(weibolist.size() - 1);
				final long max_id = Long.parseLong(content.getIdstr());
				new Thread() {
					public void run() {
						lists2 = RmrbUtil.getWeiboListUpdate(15, access_token,
								max_id);
						if (lists2 == null || lists2.size() == 0) {
							mhandler.sendEmptyMessage(NEWS_WEIBOLIST_EMPTY);
						} else {
							// The page is appended to weibolist on the UI thread, in the UPDATE
							// case, right before the adapter is told.
							mhandler.sendEmptyMessage(NEWS_WEIBOLIST_UPDATE);
						}
					};
				}.start();
			}

		});
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo(final String access_token) {
		// Without a network nothing is fetched and userInfo keeps its current value.
		if (CommonUtils.checkNetwork(this)) {
			new Thread() {
				public void run() {
					try {
						// A blank token fetches the profile without authorization; otherwise the
						// token-based call is used.
						if (CommonUtils.isStrBlank(access_token))
							userInfo = RmrbUtil.getUserInfo();
						else
							userInfo = RmrbUtil.getUserInfoByToken(access_token);
						if (userInfo != null) {
							// A null profile posts nothing, so the header keeps its previous
							// values.
							mhandler.sendEmptyMessage(WEIBO_TOP);
						}
					} catch (Exception e) {

					}
				};
			}.start();
			// Runs right after start(), so the map stores userInfo as it is now, not the value the
			// thread fetches later.
			userMap.put("userInfo", userInfo);
		}
	}

	/**
	 * 实例化界面对象
	 */
	private void initLayout() {

		weiboAdapter = new MyWeiboAdapter();
		weiboListPullToRefreshListView = sinaAct
				.getWeiboListPullToRefreshListView();
		lv_weibo_list = sinaAct.getLv_weibo_list();
		// Shows the refresh indicator at once; mhandler hides it when the first list or an empty
		// result arrives.
		weiboListPullToRefreshListView.setRefreshing();
		fb = FinalBitmap.create(this);
		dateString = sinaAct.getDateString();
		userMap = new HashMap();
		load_more = (LinearLayout) mInflater.inflate(R.layout.load_more, null);
		weibo_news_top = sinaAct.getWeibo_news_top();
		bt_load_more = (Button) load_more.findViewById(R.id.bt_load_more);
		galleryView = sinaAct.getGalleryView();
		galleryAdapter = sinaAct.getGalleryAdapter();
		topView = sinaAct.getTopView();
		bitmapCaches = new HashMap<String, SoftReference<Bitmap>>();
		rv_top_view_weibo = sinaAct.getRv_top_view_weibo();
		rv_top_view_weibo.addView(topView);
		// The profile widgets sit inside weibo_news_top, which becomes a list header, rather than
		// in the activity layout.
		iv_weibo_head = (ImageView) weibo_news_top
				.findViewById(R.id.iv_weibo_head);
		bt_weibo_attention = (Button) weibo_news_top
				.findViewById(R.id.bt_weibo_attention);
		tv_weibo_fans_count = (TextView) weibo_news_top
				.findViewById(R.id.tv_weibo_fans_count);
		tv_weibo_attention_count = (TextView) weibo_news_top
				.findViewById(R.id.tv_weibo_attention_count);
		tv_weibo_content_count = (TextView) weibo_news_top
				.findViewById(R.id.tv_weibo_content_count);
		// Header, footer and wait dialog are added only when a network is present; offline,
		// waitlog1 stays null, which is why mhandler checks it before dismissing.
		if (CommonUtils.checkNetwork(this)) {
			addWeiboTopView();
			addWeiboFootView();
			createWaitDialog();
			waitlog1.show();
		}

	}

	private void addWeiboFootView() {
		// The count check keeps the footer from being added a second time.
		if (lv_weibo_list.getFooterViewsCount() == 0)
			lv_weibo_list.addFooterView(load_more);
	}

	/**
	 * 为顶部视图填充用户数据
	 */
	private void fillWeiboTopNewsData(UserInfo userInfo) {
		// Fills the header from a profile; a null profile is fetched online or rebuilt offline
		// from the three cached preference keys, defaulting to 0 and false.
		int followers_count, friends_count;
		try {
			if (userInfo == null) {
				if (CommonUtils.checkNetwork(this)) {
					// This fetch runs on the calling thread.
					userInfo = RmrbUtil.getUserInfo();
					userMap.put("userInfo", userInfo);
				} else {
					userInfo = new UserInfo();
					try {
						followers_count = sina_pref.getInt("followers_count", 0);
						friends_count = sina_pref.getInt("friends_count", 0);
						boolean following = sina_pref
								.getBoolean("isFollowing", false);
						userInfo.setFollowers_count(followers_count);
						userInfo.setFriends_count(friends_count);
						userInfo.setFollowing(following);
					} catch (Exception e) {
						// If the cached values cannot be read, the header is left as it is.
						return;
					}
				}

			}
			tv_weibo_fans_count.setText(userInfo.getFollowers_count() + " 粉丝");
			tv_weibo_attention_count.setText(userInfo.getFriends_count()
					+ " 关注 ");
			tv_weibo_content_count.setText(userInfo.getStatuses_count());

			isFollowing = userInfo.isFollowing();
			// Each value is committed separately; these are the same keys the offline branch above
			// reads back.
			sina_pref.edit().putBoolean("isFollowing", isFollowing).commit();
			sina_pref.edit()
					.putInt("followers_count", userInfo.getFollowers_count())
					.commit();
			sina_pref.edit()
					.putInt("friends_count", userInfo.getFriends_count())
					.commit();
			if (isFollowing) {
				bt_weibo_attention.setBackgroundResource(R.drawable.unfollow);
			} else {
				bt_weibo_attention.setBackgroundResource(R.drawable.follow);
			}
		} catch (Exception e) {

		}
	}

	private List<WeiboImage> getImageListByDb() {
		DbWeiboListManager dbm = new DbWeiboListManager();
		// Both database readers use the application context rather than the activity.
		List<WeiboImage> lists = dbm.getImageListByDB(getApplicationContext());
		return lists;
	}

	private List<WeiboContent> getWeiboListByDb() {
		DbWeiboListManager dbm = new DbWeiboListManager();
		List<WeiboContent> contentList = dbm
				.getWeiboListByDB(getApplicationContext());
		return contentList;
	}

	protected void showWeiboContent(WeiboContent weibo) {
		Intent intent = new Intent(this, WeiboContentActivity.class);
		Bundle mBundle = new Bundle();
		// putSerializable requires WeiboContent to be Serializable; WeiboContentActivity gets it
		// under the key "weibo".
		mBundle.putSerializable("weibo", weibo);
		intent.putExtras(mBundle);
		this.startActivity(intent);
	}

	/**
	 * unbind SinaWeibo from our app
	 */
	private void unbindSinaWeibo() {
		// Clears every preference, not only the token, so the cached counts and follow state go
		// too; CookieSyncManager.createInstance precedes the CookieManager call that removes all
		// WebView cookies.
		sina_pref.edit().clear().commit();
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

	}

	/**
	 * 从服务器获取微博列表
	 */
	public List<WeiboContent> getWeiboListByWeb(int count) {
		// Performs the network call on the calling thread; getData calls it from a worker.
		List<WeiboContent> lists = RmrbUtil.getWeiboList(count);
		return lists;
	}

	/**
	 * 存储图片
	 */
	private void saveImages(List<WeiboContent> list, boolean isUpdate) {
		// Downloads each post's bmiddle_pic on the calling thread; posts with no URL or no image
		// bytes are skipped, so the saved list can be shorter than the input.
		List<WeiboImage> imageList = new ArrayList();
		Iterator<WeiboContent> it = list.iterator();
		while (it.hasNext()) {
			WeiboImage image = new WeiboImage();
			WeiboContent content = it.next();
			String url = content.getBmiddle_pic();
			if (url != null) {
				byte[] imageData = StaticValues.getImageBytes(url);

				if (imageData != null) {
					image.setUrl(content.getBmiddle_pic());
					image.setImageData(imageData);
					imageList.add(image);
				}
			}
		}
		// isUpdate is passed through unchanged to the database manager.
		saveImageLists(imageList, isUpdate);
	}

	/**
	 * 将list中的图片存进数据库
	 */
	private void saveImageLists(List<WeiboImage> imageList, boolean isUpdate) {
		DbWeiboListManager dbm = new DbWeiboListManager();
		dbm.saveImageLists(imageList, this, isUpdate);
	}

	/**
	 * 绑定新浪微博
	 */
	private void bindSinaWeibo() {
		// The authorization result arrives in AuthDialogListener.
		weibo.authorize(this, new AuthDialogListener());
	}

	/**
	 * login by SinaWeibo authorize
	 */
	class AuthDialogListener implements WeiboDialogListener {
		private String expires_in;

		@Override
		public void onComplete(Bundle values) {
			Weibo weibo = Weibo.getInstance();
			// Sets the activity's access_token field, so later follow taps post a request instead
			// of reopening authorization.
			access_token = values.getString("access_token");
			expires_in = values.getString("expires_in");
			AccessToken accessToken = new AccessToken(access_token,
					Weibo.getAppKey());
			accessToken.setExpiresIn(expires_in);
			// The token, secret and expiry are joined with commas under SINA_ACCESS_TOKEN and also
			// stored under access_token and expires_in; onCreate reads only access_token.
			sina_pref
					.edit()
					.putString(
							ActionConstants.SINA_ACCESS_TOKEN,
							accessToken.getToken() + "," + accessToken.getSecret()
									+ "," + accessToken.getExpiresIn()).commit();
			sina_pref.edit().putString("access_token", access_token).commit();
			sina_pref.edit().putString("expires_in", expires_in).commit();
			// 将TOKEN放入Weibo类
			Weibo.getInstance().setAccessToken(accessToken);
			// Refetches the profile with the new token so the header and follow state match the
			// signed-in user.
			getUserInfo(access_token);
		}

		@Override
		public void onError(DialogError e) {
			// Error, cancel and exception callbacks only show a toast and leave the stored token
			// as it was.
			Toast.makeText(getApplicationContext(),
					getString(R.string.auth_error) + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), R.string.auth_cancel,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.auth_exception) + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Created as a field while the activity is constructed, so it binds to the main looper and
	 * every case can touch views.
	 */
	private Handler mhandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WEIBO_TOP:
				tv_weibo_fans_count.setText(userInfo.getFollowers_count() + "粉丝 ");
				tv_weibo_attention_count
						.setText(userInfo.getFriends_count() + "关注 ");
				tv_weibo_content_count.setText(userInfo.getStatuses_count()
						+ "微博 ");

				// Unlike fillWeiboTopNewsData, this case does not write the counts or follow state
				// to the preferences.
				isFollowing = userInfo.isFollowing();
				if (isFollowing) {
					bt_weibo_attention
							.setBackgroundResource(R.drawable.unfollow);
				} else {
					bt_weibo_attention.setBackgroundResource(R.drawable.follow);
				}
				break;
			case WEIBO_FOLLOW:
				// arg1 carries the expected state, 1 for following and 0 for not; only the
				// unfollow result shows a toast.
				isFollowing = msg.arg1 == 1;
				if (isFollowing) {
					bt_weibo_attention.setBackgroundResource(R.drawable.unfollow);
				} else {
					Toast.makeText(getApplicationContext(), "取消关注成功",
							Toast.LENGTH_SHORT).show();
					bt_weibo_attention.setBackgroundResource(R.drawable.follow);
				}
				break;
			case NEWS_WEIBOLIST:
				weiboListPullToRefreshListView.onRefreshComplete();
				// The adapter is attached only here, after weibolist is set, because getCount
				// reads weibolist.size().
				weibolist = (List<WeiboContent>) msg.obj;
				lv_weibo_list.setAdapter(weiboAdapter);
				if (waitlog1 != null) {
					waitlog1.dismiss();
				}
				break;
			case NEWS_WEIBOLIST_UPDATE:
				// lists2 was assigned by the load-more thread before it posted this message, so
				// the whole page is available here.
				weibolist.addAll(lists2);
				weiboAdapter.notifyDataSetChanged();
				bt_load_more.setText("查看更多..");
				if (waitlog1 != null) {
					waitlog1.dismiss();
				}
				break;
			case NEWS_WEIBOLIST_EMPTY:
				Toast.makeText(SinaWeiboActivity.this,
						R.string.error_network_message, Toast.LENGTH_SHORT)
						.show();
				// Ends the pull-down indicator for both a failed refresh and an empty load-more
				// result.
				weiboListPullToRefreshListView.onRefreshComplete();
				if (waitlog1 != null) {
					waitlog1.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads weibolist directly, so it must be attached only after NEWS_WEIBOLIST sets that list;
	 * each item's id is its position.
	 */
	class MyWeiboAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return weibolist.size();
		}

		@Override
		public Object getItem(int position) {
			return weibolist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so the ViewHolder
			// here only groups the view lookups.
			WeiboContent content = weibolist.get(position);
			View view = View.inflate(getApplicationContext(),
					R.layout.item_weibo, null);
			ViewHolder holder = new ViewHolder();
			holder.tv_lv_weibo_date = (TextView) view
					.findViewById(R.id.tv_lv_weibo_date);
			holder.tv_lv_weibo_reposts_count = (TextView) view
					.findViewById(R.id.tv_lv_weibo_reposts_count);
			holder.tv_lv_weibo_comments_count = (TextView) view
					.findViewById(R.id.tv_lv_weibo_comments_count);
			holder.iv_lv_weibo_pic = (ImageView) view
					.findViewById(R.id.iv_lv_weibo_pic);
			holder.tv_lv_weibo_abstract = (TextView) view
					.findViewById(R.id.tv_lv_weibo_abstract);
			holder.tv_retweeted_status = (TextView) view
					.findViewById(R.id.tv_retweeted_status);
			holder.iv_retweeted_status = (ImageView) view
					.findViewById(R.id.iv_retweeted_status);
			holder.ll_retweeted_status = (LinearLayout) view
					.findViewById(R.id.ll_retweeted_status);

			String time = content.getCreated_at();
			String showTime = changeTime(time);
			holder.tv_lv_weibo_date.setText(showTime);
			String bmiddle_pic = content.getBmiddle_pic();

			// The retweet block is made visible only when the post has retweet text; a blank
			// screen name falls back to the fixed account name.
			if (!CommonUtils.isStrBlank(content.getRetweeted_status_content())) {
				String retweeted_status_screen_name = content
						.getRetweeted_status_screen_name();
				if (CommonUtils.isStrBlank(retweeted_status_screen_name))
					retweeted_status_screen_name = "示例新闻官方";
				String text = retweeted_status_screen_name + ": "
						+ content.getRetweeted_status_content();
				holder.ll_retweeted_status.setVisibility(View.VISIBLE);
				holder.tv_retweeted_status.setText(text);
			}
			String retweeted_status_thumbnail_pic = content.getRetweeted_status_thumbnail_pic();
			// The retweet thumbnail is only ever made visible, loaded asynchronously by
			// FinalBitmap.
			if(!CommonUtils.isStrBlank(retweeted_status_thumbnail_pic)){
				fb.display(holder.iv_retweeted_status, retweeted_status_thumbnail_pic);
				holder.iv_retweeted_status.setVisibility(View.VISIBLE);
			}
			String bmiddle_pic1 = content.getBmiddle_pic();
			// The main picture is hidden when its URL is blank and shown otherwise.
			if (!CommonUtils.isStrBlank(bmiddle_pic1)) {
				fb.display(holder.iv_lv_weibo_pic, bmiddle_pic1);
				holder.iv_lv_weibo_pic.setVisibility(View.VISIBLE);
			} else {
				holder.iv_lv_weibo_pic.setVisibility(View.GONE);
			}
			holder.tv_lv_weibo_abstract.setText(content.getText());
			// Repost and comment counts are objects converted with toString, so both must be
			// non-null.
			holder.tv_lv_weibo_reposts_count
					.setText(content.getReposts_count().toString());
			holder.tv_lv_weibo_comments_count.setText(content
					.getComments_count().toString());
			return view;
		}
	}

	
	/**
	 * Groups row widgets; MyWeiboAdapter fills only the weibo and retweet fields.
	 */
	static class ViewHolder {
		TextView tv_lv_date;
		TextView tv_lv_title;
		TextView tv_lv_pagename;
		TextView tv_lv_abstract;
		TextView tv_lv_weibo_date;
		TextView tv_lv_weibo_title;
		TextView tv_lv_weibo_pagename;
		TextView tv_lv_weibo_abstract;
		TextView tv_lv_weibo_reposts_count;
		TextView tv_lv_weibo_comments_count;
		ImageView iv_lv_pic;
		ImageView iv_lv_weibo_pic;
		ImageView iv_retweeted_status;
		LinearLayout ll_lv_pic;
		LinearLayout ll_retweeted_status;
		TextView tv_retweeted_status;
		ImageView iv_appicon;
		TextView tv_appname;
		TextView tv_applink;
		TextView tv_app_description;
	}

	private void addWeiboTopView() {
		// Adds the profile header only when the list holds exactly one header, so a second call
		// finds two and adds nothing.
		if (lv_weibo_list.getHeaderViewsCount() == 1)
			lv_weibo_list.addHeaderView(weibo_news_top);
	}

	/**
	 * Turns a post's created_at string into a label in minutes or hours, or into a date.
	 */
	private String changeTime(String time) {

		Date curDate = new Date(System.currentTimeMillis());
		// Both dates are formatted to seconds and parsed back, which drops milliseconds before
		// subtracting.
		Date weiboDate = new Date(time);

		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curDateStr = dfs.format(curDate);
		String weiboDateStr = dfs.format(weiboDate);
		try {
			Date begin = dfs.parse(weiboDateStr);
			Date end = dfs.parse(curDateStr);
			// Example: a post 7,500 seconds old gives day 0, hour 2, minute 5 and the label 2小时前;
			// 45 minutes gives 45分钟前.
			long between = (end.getTime() - begin.getTime()) / 1000;// 除以1000是为了转换成秒

			long day = between / (24 * 3600);
			long hour = between % (24 * 3600) / 3600;
			long minute = between % 3600 / 60;
			long second = between % 60 / 60;
			// Twelve hours or more, or a full day, switches to the date label.
			if (day < 1 && hour < 12) {
				if (hour < 1)
					betweenTime = minute + "分钟前";
				else
					betweenTime = hour + "小时前";
			} else {
				// The first ten characters of the formatted date are the yyyy-MM-dd part.
				betweenTime = weiboDateStr.substring(0, 10);
			}

		} catch (ParseException e) {

		}
		return betweenTime;
	}

	private void createWaitDialog() {
		waitlog1 = new ProgressDialog(this);
		waitlog1.setTitle(getString(R.string.pull_to_refresh_refreshing_label));
		waitlog1.setMessage(getString(R.string.dialog_wait_message));
		// Returning true consumes every key while the dialog shows; Back dismisses it and other
		// keys do nothing.
		waitlog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					waitlog1.dismiss();
				}
				return true;
			}
		});
	}

}
