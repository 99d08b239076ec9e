/*
 * Detail screen for one weibo post. onCreate sets up the handler, the shared Weibo client and the
 * token, and gets its views from WeiboContentAct. initlayout wires the click actions, then
 * loadData fills the views from the serialized "weibo" extra. Repost, comment and the comment list
 * need a token. Without one, each action starts Weibo.authorize with its own listener. On success
 * that listener saves the token and opens the screen the user asked for. access_token and weibo_Id
 * are shared between the click handlers and the auth listeners and are read at click time.
 */
package com.zenvadex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.entity.WeiboContentAct;
import com.zenvadex.activity.listener.ClickBtnWeiboContentListener;
import com.zenvadex.activity.view.MyDialog;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.entity.WeiboContent;
import com.zenvadex.share.sina.AccessToken;
import com.zenvadex.share.sina.DialogError;
import com.zenvadex.share.sina.Weibo;
import com.zenvadex.share.sina.WeiboDialogListener;
import com.zenvadex.share.sina.WeiboException;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import net.tsz.afinal.FinalBitmap;

/**
 * 微博详细内容界面
 */
public class WeiboContentActivity extends BaseActivity{

	/**
	 * Handler created on the UI thread in onCreate; it reacts only to message code 2000.
	 */
	private MyHandler mHandler;

	private SharedPreferences sina_pref;

	/**
	 * Set first by initlayout from WeiboContentAct, then overwritten by loadData with the post's
	 * idstr; the click handlers see the loadData value.
	 */
	private String weibo_Id;

	/**
	 * Shared Weibo client singleton used for every authorization request.
	 */
	private Weibo weibo; 

	private LinearLayout ll_weibo_commentlists,ll_datail_retweeted_status;

	private TextView tv_weibo_content,tv_weibo_commentlists,tv_detail_retweeted_status;

	private ImageView iv_weibo_image, iv_weibo_content_repost, iv_weibo_content_comment,iv_detail_retweeted_status;

	private Button bt_back_weibo_content;

	/**
	 * Comment count copied from the post and shown as text in loadData.
	 */
	private int commentCount;

	private MyDialog shareDialog;

	private WeiboContent weiboContent;

	private WeiboContentAct weiboContentAct;

	private FinalBitmap fb;

	private ListView lv_weibo_content;

	private int count = 20;
	
	/**
	 * Passed to the comment-list click listener built in initlayout.
	 */
	private MainAct mainAct;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.weibo_content);
		super.onCreate(savedInstanceState);
		mHandler = new MyHandler();
		weibo = Weibo.getInstance(); 
		weibo.setRedirectUrl("http://wap.news.example"); 
		sina_pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Empty string means not bound yet; the click handlers test for exactly "".
		access_token = sina_pref.getString("access_token", "");
		weiboContentAct = new WeiboContentAct(this);
    	// The main screen's MainAct, built by the running MainActivityGroup.
    	mainAct =  MainAct.getInstance();
		
		// initlayout must run first: loadData writes into the views it fetches.
		initlayout();
		loadData();
		
	}

	private void initlayout(){
		fb = FinalBitmap.create(this);

		weibo_Id = weiboContentAct.getWeiboId();
		weiboContent = weiboContentAct.getWeiboContent();
		ll_weibo_commentlists = weiboContentAct.getLl_weibo_commentlists();
		bt_back_weibo_content = weiboContentAct.getBt_back_weibo_content();
		tv_weibo_content = weiboContentAct.getTv_weibo_content();
		iv_weibo_image = weiboContentAct.getIv_weibo_image(); 
		iv_weibo_content_repost = weiboContentAct.getIv_weibo_content_repost(); 
		tv_weibo_commentlists = weiboContentAct.getTv_weibo_commentlists();
		iv_weibo_content_comment = weiboContentAct.getIv_weibo_content_comment();
		ll_datail_retweeted_status = weiboContentAct.getLl_datail_retweeted_status();
		tv_detail_retweeted_status = weiboContentAct.getTv_detail_retweeted_status();
		iv_detail_retweeted_status = weiboContentAct.getIv_detail_retweeted_status();

		ll_weibo_commentlists.setOnClickListener(new ClickBtnWeiboContentListener(mainAct));
		
		tv_weibo_content.setOnLongClickListener(new OnLongClickListener() {
			
			// One menu entry, so index 0 in the dialog callback is the copy action.
			String items[] ={"复制"};
			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(WeiboContentActivity.this)
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0: {  
							// 复制微博正文到剪贴板
							Toast.makeText(getApplicationContext(),"复制成功", Toast.LENGTH_SHORT).show();					
			                ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
							// Copies whatever text the view currently shows, which loadData set to
							// the post body.
							clip.setText(tv_weibo_content.getText().toString());
							break;
						}
						default:
							break;
						}
					}
				}).create().show();
				return false;
			}
		});
		bt_back_weibo_content.setOnClickListener(new 
				OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();  
					}
				});

		iv_weibo_content_repost.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				// Network is checked before the token, so with no network the toast appears even
				// when not yet bound.
				if(!CommonUtils.checkNetwork(getApplicationContext())){
					Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
				}else if(access_token.equals("")){
					// The listener used here opens ShareWeiboActivity once authorization succeeds.
					bindSinaWeibo3();	
				}else{
					Intent shareIntent = new Intent(WeiboContentActivity.this, ShareWeiboActivity.class);
					// ShareWeiboActivity receives the id under "weiboId" and the token as an
					// extra, unlike the comment screen, which takes only "id".
					shareIntent.putExtra("weiboId", weibo_Id);
					shareIntent.putExtra("access_token", access_token);
					startActivity(shareIntent);
				}
			}
		});

		iv_weibo_content_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!CommonUtils.checkNetwork(getApplicationContext())){
					Toast.makeText(getApplicationContext(), "网络似乎不给力", Toast.LENGTH_SHORT).show();
				}else if(access_token.equals("")){
					// The listener used here opens SinaWeiboCommentActivity once authorization
					// succeeds.
					bindSinaWeibo2();	
				}else{
					Intent commentIntent = new Intent(WeiboContentActivity.this, SinaWeiboCommentActivity.class);
					// Key "id" matches what SinaWeiboCommentActivity reads in its onCreate.
					commentIntent.putExtra("id", weibo_Id);
					startActivity(commentIntent);
				}
			}
		});

		// 显示评论列表
		ll_weibo_commentlists.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				// 判断是否绑定过新浪微博
				if (access_token.equals("")) { 
					bindSinaWeibo();
				} else {
					// 检查网络是否可用
					boolean isNetworkAvailable = CommonUtils
							.checkNetwork(getApplicationContext());
					// Without network this click does nothing and shows no message, unlike the
					// repost and comment buttons.
					if (isNetworkAvailable) { 
						Intent commentListIntent = new Intent(
								WeiboContentActivity.this,
								SinaCommentListActivity.class);
						commentListIntent.putExtra("id", weibo_Id); 
						startActivity(commentListIntent);
					}
				}
			}
		});
	}

	// 到授权页面
	private void bindSinaWeibo() {
		// The listener here opens SinaCommentListActivity after a successful authorization.
		weibo.authorize(this, new AuthDialogListener());
	}

	private void bindSinaWeibo2() {
		weibo.authorize(this, new AuthDialogListener2());
	}
	

	private void bindSinaWeibo3() {
		weibo.authorize(this, new AuthDialogListener3());
	}

	// 新浪微博授权回调
	class AuthDialogListener implements WeiboDialogListener {
		private String expires_in;

		@Override
		public void onComplete(Bundle values) {
			Weibo.getInstance();
			// Writing the activity field means later clicks on this screen skip authorization.
			access_token = values.getString("access_token");
			expires_in = values.getString("expires_in");

			// 保存新浪AK
			AccessToken token = new AccessToken(access_token,
					Weibo.getAppKey());
			// The token, the secret and the expiry are joined with commas under
			// ActionConstants.SINA_ACCESS_TOKEN. access_token and expires_in are also stored under
			// their own keys, and "access_token" is the key the screens read on start. Each edit
			// is committed separately.
			token.setExpiresIn(expires_in);
			// 保存到配置文件中去
			sina_pref.edit()
			.putString(
					ActionConstants.SINA_ACCESS_TOKEN,
					token.getToken() + "," + token.getSecret() + ","
							+ token.getExpiresIn()).commit();

			sina_pref.edit().putString("access_token", access_token)
			.commit();

			sina_pref.edit().putString("expires_in", expires_in)
			.commit();
			// Registers the new token on the shared client as well as in preferences.
			Weibo.getInstance().setAccessToken(token);

			Intent sinaIntent = new Intent(WeiboContentActivity.this,
					SinaCommentListActivity.class);
			// Continues to the comment list for the post, the action that triggered authorization.
			sinaIntent.putExtra("id", weibo_Id);
			startActivity(sinaIntent);

		}

		@Override
		public void onError(DialogError e) {
			// The message is the auth_error string followed by the dialog error text.
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.auth_error)
					+ e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(),
					R.string.auth_cancel, Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.auth_exception)
					+ e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}


	// 新浪微博授权回调
	class AuthDialogListener2 implements WeiboDialogListener {
		private String expires_in;

		@Override
		public void onComplete(Bundle values) {
			Weibo.getInstance();
			// Same saving steps as AuthDialogListener; only the screen opened afterwards differs.
			access_token = values.getString("access_token");
			expires_in = values.getString("expires_in");

			// 保存新浪AK
			AccessToken token = new AccessToken(access_token,
					Weibo.getAppKey());
			token.setExpiresIn(expires_in);
			// 保存到配置文件中去
			sina_pref.edit()
			.putString(
					ActionConstants.SINA_ACCESS_TOKEN,
					token.getToken() + "," + token.getSecret() + ","
							+ token.getExpiresIn()).commit();

			sina_pref.edit().putString("access_token", access_token)
			.commit();

			sina_pref.edit().putString("expires_in", expires_in)
			.commit();
			Weibo.getInstance().setAccessToken(token);

			Intent sinaIntent = new Intent(WeiboContentActivity.this,
					SinaWeiboCommentActivity.class);
			// Continues to the comment editor, matching the comment button's normal path.
			sinaIntent.putExtra("id", weibo_Id);
			startActivity(sinaIntent);

		}

		@Override
		public void onError(DialogError e) {
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.auth_error)
					+ e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(),
					R.string.auth_cancel, Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.auth_exception)
					+ e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	// 新浪微博授权回调
	class AuthDialogListener3 implements WeiboDialogListener {
		private String expires_in;

		@Override
		public void onComplete(Bundle values) {
			Weibo.getInstance();
			// Same saving steps again; after success it goes to the repost screen.
			access_token = values.getString("access_token");
			expires_in = values.getString("expires_in");

			// 保存新浪AK
			AccessToken token = new AccessToken(access_token,
					Weibo.getAppKey());
			token.setExpiresIn(expires_in);
			// 保存到配置文件中去
			sina_pref.edit()
			.putString(
					ActionConstants.SINA_ACCESS_TOKEN,
					token.getToken() + "," + token.getSecret() + ","
							+ token.getExpiresIn()).commit();

			sina_pref.edit().putString("access_token", access_token)
			.commit();

			sina_pref.edit().putString("expires_in", expires_in)
			.commit();
			Weibo.getInstance().setAccessToken(token);

			Intent sinaIntent = new Intent(WeiboContentActivity.this,
					ShareWeiboActivity.class);
			sinaIntent.putExtra("weiboId", weibo_Id);
			// The freshly received token is passed along as an extra, like the repost button's
			// normal path.
			sinaIntent.putExtra("access_token", access_token);
			startActivity(sinaIntent);

		}

		@Override
		public void onError(DialogError e) {
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.auth_error)
					+ e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(),
					R.string.auth_cancel, Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.auth_exception)
					+ e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private void loadData() {
		// The "weibo" extra must be present and hold a WeiboContent; it is dereferenced on the
		// next line.
		weiboContent = (WeiboContent)getIntent().getSerializableExtra("weibo");
		weibo_Id = weiboContent.getIdstr();
		// Re-read here, so a token saved since onCreate is picked up.
		access_token = sina_pref.getString("access_token", "");
		commentCount = weiboContent.getComments_count();
		tv_weibo_content.setText(weiboContent.getText());
		tv_weibo_commentlists.setText(commentCount + "");

		final String original_pic = weiboContent.getOriginal_pic();
		

		// The main picture is handled only with network; without it the image view keeps its
		// layout visibility and gets no click action.
		boolean isNetworkAvailable = CommonUtils.checkNetwork(getApplicationContext());
		if (isNetworkAvailable) {
			if (!CommonUtils.isStrBlank(original_pic)) {
				// FinalBitmap loads the URL into the view; tapping it opens the large viewer with
				// the same URL.
				fb.display(iv_weibo_image, original_pic);
				iv_weibo_image.setVisibility(View.VISIBLE);
				iv_weibo_image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mainIntent = new Intent(
								WeiboContentActivity.this,
								WeiboImageActivity.class);
						mainIntent.putExtra("url", original_pic);
						startActivity(mainIntent);
					}
				});
			}else
				iv_weibo_image.setVisibility(View.GONE);
		}
		
		// The retweet block is shown only when there is retweeted text. A blank screen name falls
		// back to a fixed label: name "" and text "hi" give "示例新闻: hi".
		if(!CommonUtils.isStrBlank(weiboContent.getRetweeted_status_content())){
			String retweeted_status_screen_name = weiboContent.getRetweeted_status_screen_name();
			if(CommonUtils.isStrBlank(retweeted_status_screen_name)){
				retweeted_status_screen_name = "示例新闻";
			}
			String retweeted_status_content = retweeted_status_screen_name + ": " + weiboContent.getRetweeted_status_content();
			ll_datail_retweeted_status.setVisibility(View.VISIBLE);
			tv_detail_retweeted_status.setText(retweeted_status_content);
		}
		// The retweet picture does not depend on the network check, unlike the main picture.
		final String retweeted_status_original_pic = weiboContent.getRetweeted_status_original_pic();
		if(!CommonUtils.isStrBlank(retweeted_status_original_pic)){
			fb.display(iv_detail_retweeted_status, retweeted_status_original_pic);
			iv_detail_retweeted_status.setVisibility(View.VISIBLE);
			iv_detail_retweeted_status.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mainIntent = new Intent(
							WeiboContentActivity.this,
							WeiboImageActivity.class);
					mainIntent.putExtra("url", retweeted_status_original_pic);
					startActivity(mainIntent);
				}
			});
		}else{
			iv_detail_retweeted_status.setVisibility(View.GONE);
		}
		
	}

	/**
	 * On message 2000 it refreshes the body text and loads the thumbnail into the retweet image
	 * view.
	 */
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2000:
				tv_weibo_content.setText(weiboContent.getText());
				final String thumbnail_pic = weiboContent.getThumbnail_pic();
				// Only null is tested here, not blank, unlike the checks in loadData.
				if (thumbnail_pic != null) {
					// screenType is an inherited field passed through to the loader; the callback
					// shows the drawable once it is loaded.
					new ImageLoaderTask(WeiboContentActivity.this).loadDrawable(thumbnail_pic, screenType, new ImageLoaderTask.ImageLoaderCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable) { 
							iv_detail_retweeted_status.setImageDrawable(imageDrawable);
							iv_detail_retweeted_status.setVisibility(View.VISIBLE);
						}
					});
				}
				break;
			default:
				break;
			}
		}
	}
}
