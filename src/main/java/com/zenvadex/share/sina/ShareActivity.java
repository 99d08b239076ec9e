/*
 * Screen where the user edits and sends a share to the service named by the type extra: sina, wy,
 * rm, wx or tencent. onCreate reads the text, picture, title, URL and tokens from the Intent, puts
 * the tokens on the Weibo singleton, and fills the editor, whose watcher counts against 140
 * characters. The send button dispatches by type. Sina posts through AsyncWeiboRunner, wy and rm
 * run an AsyncTask, wx hands a webpage message to WeChat, and tencent calls WeiboAPI with results
 * coming back to onResult.
 */
package com.zenvadex.share.sina;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.activity.BaseActivity;
import com.zenvadex.activity.R;
import com.zenvadex.share.rm.RmWeibo;
import com.zenvadex.share.tencent.AccountModel;
import com.zenvadex.share.tencent.HttpCallback;
import com.zenvadex.share.tencent.ModelResult;
import com.zenvadex.share.tencent.Util;
import com.zenvadex.share.tencent.WeiboAPI;
import com.zenvadex.share.wy.TBlogException;
import com.zenvadex.share.wy.WyWeibo;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends BaseActivity implements View.OnClickListener,
		AsyncWeiboRunner.RequestListener, HttpCallback {

	/**
	 * Intent extra keys read in onCreate; RmWeibo.share2weibo fills the type, token, secret,
	 * content and picture keys.
	 */
	public static final String EXTRA_WEIBO_CONTENT = "com.weibo.android.content";
	public static final String EXTRA_WEIBO_TITLE = "com.weibo.android.title"; //wx分享标题
	public static final String EXTRA_WEIBO_URL = "com.weibo.android.url"; //wx分享网址
	public static final String EXTRA_PIC_URI = "com.weibo.android.pic.uri";
	public static final String EXTRA_ACCESS_TOKEN = "com.weibo.android.accesstoken";
	public static final String EXTRA_TOKEN_SECRET = "com.weibo.android.token.secret";
	public static final String EXTRA_WEIBO_TYPE = "com.weibo.android.type";
	/**
	 * Values of EXTRA_WEIBO_TYPE. They pick the title in onCreate and the sending path in onClick.
	 * An unmatched type leaves the title as laid out, and the send button then does nothing.
	 */
	public static final String EXTRA_WEIBO_TYPE_SINA = "sina";
	public static final String EXTRA_WEIBO_TYPE_TENCENT = "tentent";
	public static final String EXTRA_WEIBO_TYPE_WY = "wy";
	public static final String EXTRA_WEIBO_TYPE_RM = "rm";
	public static final String EXTRA_WEIBO_TYPE_WX = "wx";
	/**
	 * Limit applied by the editor's watcher; send is disabled once the text is longer than this.
	 */
	public static final int WEIBO_MAX_LENGTH = 140;

	private EditText mEdit;
	private TextView mTextNum;
	private Button mSend;
	private Button mReturn;
	private ProgressBar loadingBar;

	private RelativeLayout mPiclayout;
	/**
	 * Picture path from the Intent; when it is blank no preview is shown and no picture is
	 * attached.
	 */
	private String mPicPath = "";
	private String mContent = "";
	private String mUrl = "";
	private String mTitle = "";

	private String mAccessToken = "";
	private String mTokenSecret = "";

	/**
	 * Normalized in onCreate and passed to ImageLoaderTask.getCacheFile to locate the cached
	 * picture.
	 */
	private int screenType;

	private TextView shareTitleTx;

	private String type = "";
	/**
	 * Local path of the cached picture file. It is cleared to null when the user removes the
	 * picture, and the sina, wy and rm paths attach a picture only while it is non-empty.
	 */
	private String mImageUrl = "";

	private ImageLoaderTask imageLoaderTask;

	/**
	 * Read from shared persistence on every tencent send.
	 */
	private String qqAccessToken;
	private WeiboAPI weiboAPI;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_mblog_view);

		// Collapses the screen type to 2 for values up to 2 and to 0 otherwise; for example, 1
		// becomes 2 and 3 becomes 0.
		screenType = getScreenType();
		if (screenType <= 2) {
			screenType = 2;
		} else {
			screenType = 0;
		}
		imageLoaderTask = new ImageLoaderTask(this);

		Intent in = getIntent();
		type = in.getStringExtra(ShareActivity.EXTRA_WEIBO_TYPE);
		mPicPath = in.getStringExtra(EXTRA_PIC_URI);
		mContent = in.getStringExtra(EXTRA_WEIBO_CONTENT);
		mUrl = in.getStringExtra(EXTRA_WEIBO_URL);
		mTitle = in.getStringExtra(EXTRA_WEIBO_TITLE);
		mAccessToken = in.getStringExtra(EXTRA_ACCESS_TOKEN);
		mTokenSecret = in.getStringExtra(EXTRA_TOKEN_SECRET);
		// The Intent's tokens go onto the shared Weibo singleton, which the sina send path reads
		// back for its login check and for the request itself.
		AccessToken accessToken = new AccessToken(mAccessToken, mTokenSecret);

		Weibo mWeibo = Weibo.getInstance();
		mWeibo.setAccessToken(accessToken);

		shareTitleTx = (TextView) findViewById(R.id.share_title);
		if (ShareActivity.EXTRA_WEIBO_TYPE_SINA.equals(type)) {
			shareTitleTx.setText(R.string.share_to_sina);
		} else if (ShareActivity.EXTRA_WEIBO_TYPE_WY.equals(type)) {
			shareTitleTx.setText(R.string.share_to_wy);
		}else if (ShareActivity.EXTRA_WEIBO_TYPE_WX.equals(type)) {
			shareTitleTx.setText(R.string.share_to_wx);
		}else if (ShareActivity.EXTRA_WEIBO_TYPE_RM.equals(type)) {
			shareTitleTx.setText(R.string.share_to_rm);
		}else if (ShareActivity.EXTRA_WEIBO_TYPE_TENCENT.equals(type)) {
			shareTitleTx.setText(R.string.share_to_tencent);
		}
		mSend = (Button) findViewById(R.id.btnSend);
		mSend.setOnClickListener(this);

		loadingBar = (ProgressBar) findViewById(R.id.share_progressbar);
		mReturn = (Button) this.findViewById(R.id.share_goback);
		mReturn.setOnClickListener(this);
		LinearLayout total = (LinearLayout) findViewById(R.id.ll_text_limit_unit);
		total.setOnClickListener(this);

		mTextNum = (TextView) findViewById(R.id.tv_text_limit);
		ImageView picture = (ImageView) findViewById(R.id.ivDelPic);
		picture.setOnClickListener(this);

		mEdit = (EditText) findViewById(R.id.etEdit);
		mEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Counts the whole text, not just the change. For example, 150 characters shows 10
				// in red and disables send, while 100 shows 40 in gray and enables it.
				String mText = mEdit.getText().toString();
				int len = mText.length();
				if (len <= WEIBO_MAX_LENGTH) {
					len = WEIBO_MAX_LENGTH - len;
					mTextNum.setTextColor(Color.GRAY);
					if (!mSend.isEnabled()) {
						mSend.setEnabled(true);
					}
				} else {
					len = len - WEIBO_MAX_LENGTH;
					mTextNum.setTextColor(Color.RED);
					if (mSend.isEnabled()) {
						mSend.setEnabled(false);
					}
				}
				mTextNum.setText(String.valueOf(len));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The watcher is already attached, so setting the text here sets the counter and the send
		// button state before the user types.
		mEdit.setText(mContent);
		mEdit.setSelection(mContent.length());

		mPiclayout = (RelativeLayout) findViewById(R.id.share_pic);
		if (CommonUtils.isStrBlank(mPicPath)) {
			mPiclayout.setVisibility(View.INVISIBLE);
		} else {
			mPiclayout.setVisibility(View.VISIBLE);

			final ImageView image = (ImageView) findViewById(R.id.ivImage);
			imageLoaderTask.loadDrawable(mPicPath,
					new ImageLoaderTask.ImageLoaderCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							// A missing drawable hides the picture area instead of showing an
							// empty frame.
							if (imageDrawable == null) {
								mPiclayout.setVisibility(View.INVISIBLE);
							}
							image.setImageDrawable(imageDrawable);
						}
					});

			// mImageUrl is set only when the loader's cached file already exists, under any type,
			// so a picture that has not been cached yet is shared as text only.
			File file = ImageLoaderTask.getCacheFile(mPicPath, screenType, this);
			if (file.exists()) {
				mImageUrl = file.getPath();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Send, the counter area and the picture icon are matched by id; the return button is
		// matched by reference, last.
		if (id == R.id.btnSend) {

			try {
				// Sends the edited text, not the text passed in the Intent.
				mContent = mEdit.getText().toString();
				if (ShareActivity.EXTRA_WEIBO_TYPE_SINA.equals(type)) {
					mSend.setVisibility(View.INVISIBLE);
					loadingBar.setVisibility(View.VISIBLE);

					Weibo weibo = Weibo.getInstance();
					// A non-empty token on the singleton, set in onCreate from the Intent, counts
					// as logged in.
					if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
						
						if(TextUtils.isEmpty(mContent)){
							Toast.makeText(this, R.string.share_content_notice, Toast.LENGTH_SHORT).show();
						}else{
							// With a cached picture the post goes to statuses/upload.json;
							// otherwise it goes to statuses/update.json. Both pass empty lon and
							// lat, so no coordinates are sent, and the outcome arrives later
							// through onComplete or onError.
							if (!TextUtils.isEmpty(mImageUrl)) {
								upload(weibo, Weibo.getAppKey(), mImageUrl,
										mContent, "", "");
							} else {
								update(weibo, Weibo.getAppKey(), mContent, "", "");
							}
						}
					} else {
						Toast.makeText(this, R.string.please_login,
								Toast.LENGTH_LONG).show();
					}
				} else if (ShareActivity.EXTRA_WEIBO_TYPE_WY.equals(type)) {
					mSend.setVisibility(View.INVISIBLE);
					loadingBar.setVisibility(View.VISIBLE);

					final WyWeibo weibo = WyWeibo.getInstance();
					if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {

						if(TextUtils.isEmpty(mContent)){
							Toast.makeText(this, R.string.share_content_notice, Toast.LENGTH_SHORT).show();
						}else{
							// Posting runs off the UI thread. doInBackground reduces the outcome
							// to a string so that onPostExecute, on the UI thread, can act:
							// "success" leads to onComplete, and anything else leads to a
							// send-failed toast.
							AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>(){

								@Override
								protected String doInBackground(Void... params) {
									String result="";
									try {
										if (!TextUtils.isEmpty(mImageUrl)) {
											updateWy(weibo, WyWeibo.getAppKey(),mContent, mImageUrl,"", "");
										} else {
											updateWy(weibo, WyWeibo.getAppKey(),mContent, "", "");
										}
										result = "success";
									}catch(TBlogException e){
										try{
											JSONObject obj = new JSONObject(e.getMessage());
											result = obj.optString("error");
										}catch (JSONException e1) {
											result="";
										}
									}catch (Exception e) {
										result="";
									}
									return result;
								}

								/* (non-Javadoc)
								 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
								 */
								@Override
								protected void onPostExecute(String result) {
									if(result!=null&&"success".equals(result)){
										onComplete(null);
									}else{
										Toast.makeText(ShareActivity.this, R.string.send_failed, Toast.LENGTH_LONG).show();
									}
								}
								
							};
							task.execute();
						}
					} else {
						Toast.makeText(this, R.string.please_login,
								Toast.LENGTH_LONG).show();
					}
				}else if (ShareActivity.EXTRA_WEIBO_TYPE_WX.equals(type)) {
					mSend.setVisibility(View.INVISIBLE);
					loadingBar.setVisibility(View.VISIBLE);

					IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
					// Shares only when the WeChat app is installed and supports the API; otherwise
					// it shows a support-error toast.
					if(wxApi.isWXAppInstalled()&&wxApi.isWXAppSupportAPI()) {
						try {
							// 初始化一个WXWebpageObject对象
							Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
							// The launcher icon, scaled to 150 by 150, becomes the message
							// thumbnail.
							Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
							bmp.recycle();

							wxApi.registerApp("YOUR_WX_APP_ID");
							WXWebpageObject webpage = new WXWebpageObject();
							webpage.webpageUrl = mUrl;

							// 用WXWebpageObject对象初始化WXMediaMessage对象
							WXMediaMessage msg = new WXMediaMessage();
							msg.mediaObject = webpage;
							// 填充WXMediaMessagemsg的标题、描述和缩略图数据
							if(!CommonUtils.isStrBlank(mTitle)){
								msg.title = mTitle;
							}
							// Text after the first closing bracket plus newline becomes the
							// description, up to any second such marker; for example, "【T】\nbody"
							// gives "body". Text without the marker is used whole.
							if(mContent.contains("】\n")){
								msg.description = mContent.split("】\n")[1];
							}else{
								msg.description = mContent;
							}
							msg.thumbData = CommonUtils.getBitmapBytes(thumbBmp, true);

							// 构造一个Req
							SendMessageToWX.Req req = new SendMessageToWX.Req();
							// The current time in milliseconds serves as the request's transaction
							// id.
							req.transaction = String.valueOf(System.currentTimeMillis());
							req.message = msg;

							// 调用api接口发送数据到微信
							wxApi.sendReq(req);
							// The activity closes right after handing the request to WeChat; no
							// success toast is shown for this type.
							finish();
						} catch (Exception e1) {
							Toast.makeText(this, R.string.send_failed, 1)
							.show();
						}
					}else{
						Toast.makeText(this, R.string.share_wx_support_error, 1)
						.show();
					}
				}else if (ShareActivity.EXTRA_WEIBO_TYPE_RM.equals(type)) {
					mSend.setVisibility(View.INVISIBLE);
					loadingBar.setVisibility(View.VISIBLE);

					final RmWeibo weibo = RmWeibo.getInstance();
					// The rm path needs both the token and the secret from the Intent; if either
					// is blank, nothing is sent.
					if(!CommonUtils.isStrBlank(mAccessToken)&&!CommonUtils.isStrBlank(mTokenSecret)){
						if (TextUtils.isEmpty(mContent)) {
							Toast.makeText(this, R.string.share_content_notice,
									Toast.LENGTH_SHORT).show();
						}else if(CommonUtils.checkNetworkAndShow(this)){
							AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>(){

								@Override
								protected Boolean doInBackground(Void... params) {
									// The text is encoded through CommonUtils.formatURL with gbk
									// before posting. The encoded form is stored back into
									// mContent.
									mContent = CommonUtils.formatURL(mContent, "gbk");
									boolean result=false;
									if(!TextUtils.isEmpty(mImageUrl)){
										result =  weibo.submitShareContent(mAccessToken, mTokenSecret,	mContent,mImageUrl);
									}else{
										result =  weibo.submitShareContent(mAccessToken, mTokenSecret,	mContent);
									}
									return result;
								}

								/* (non-Javadoc)
								 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
								 */
								@Override
								protected void onPostExecute(Boolean result) {
									// True leads to onComplete, which toasts success and finishes;
									// false shows a send-failed toast.
									if(result){
										onComplete(null);
									}else{
										Toast.makeText(ShareActivity.this, R.string.send_failed, 1).show();
									}
								}

							};
							task.execute();
						}
					}
				}else if (ShareActivity.EXTRA_WEIBO_TYPE_TENCENT.equals(type)) {
					//腾讯微博
					qqAccessToken = Util.getSharePersistent(getApplicationContext(),"ACCESS_TOKEN");
					// Unlike the other types, tencent checks the network and the content before it
					// hides the send button.
					if(!CommonUtils.checkNetwork(this)){
						Toast.makeText(this, R.string.error_network_message, Toast.LENGTH_SHORT).show();
					}else if(TextUtils.isEmpty(mContent)){
						Toast.makeText(this, R.string.share_content_notice, Toast.LENGTH_SHORT).show();
					}else{
						mSend.setVisibility(View.INVISIBLE);
						loadingBar.setVisibility(View.VISIBLE);

						// The persisted token feeds WeiboAPI. The result comes back to onResult
						// because this activity is passed as the HttpCallback, and zero is sent
						// for both longitude and latitude.
						AccountModel account = new AccountModel(qqAccessToken);
						weiboAPI = new WeiboAPI(account);
						double longitude = 0;
						double latitude = 0;

						weiboAPI.addWeibo(getApplicationContext(), mContent, "json", longitude, latitude, 0, 0, this, null,4);


					}

				}
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			} catch (WeiboException e) {
			}
		} else if (id == R.id.ll_text_limit_unit) {
			// Tapping the counter asks for confirmation and then clears the text, which the
			// watcher shows as 140 remaining.
			AlertDialog dlg = new AlertDialog.Builder(this)
					.setTitle(R.string.attention)
					.setMessage(R.string.delete_all)
					.setPositiveButton(
							R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mEdit.setText("");
								}
							}).setNegativeButton(R.string.cancel, null)
					.create();
			dlg.show();

		} else if (id == R.id.ivDelPic) {
			// Removing the picture hides the preview and nulls mImageUrl, so later sina, wy and rm
			// sends go out as text only.
			AlertDialog dlgDelPic = new AlertDialog.Builder(this)
					.setTitle(R.string.attention)
					.setMessage(R.string.del_pic)
					.setPositiveButton(
							R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mPiclayout.setVisibility(View.INVISIBLE);
									mImageUrl = null;
								}
							}).setNegativeButton(R.string.cancel, null)
					.create();
			dlgDelPic.show();
		} else if (v == mReturn) {
			finish();
		}
	}

	/**
	 * Builds the parameters for a picture post and starts it on a worker thread with this activity
	 * as the listener. It returns the empty rlt at once, because the response arrives only through
	 * onComplete or onError.
	 */
	private String upload(Weibo weibo, String source, String file,
			String status, String lon, String lat) throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("pic", file);
		bundle.add("status", status);
		// Empty or null coordinates are left out of the parameters.
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		String rlt = "";

		String url = Weibo.SERVER + "statuses/upload.json";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST", this);

		return rlt;

	}

	/**
	 * Text-only counterpart of upload: posts source and status to statuses/update.json through the
	 * same asynchronous runner.
	 */
	private void update(Weibo weibo, String source, String status, String lon,
			String lat) throws MalformedURLException, IOException,
			WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("status", status);

		if (!TextUtils.isEmpty(lon)) {
			bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}

		String url = Weibo.SERVER + "statuses/update.json";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(this, url, bundle, "POST", this);
	}

	private void updateWy(WyWeibo weibo, String source, String status, String lon,
			String lat) throws MalformedURLException, IOException,
			WeiboException,TBlogException {
		// Posts the status text through the WyWeibo singleton.
		WyWeibo.getInstance().updateStatus(status);
	}
	private void updateWy(WyWeibo weibo, String source, String status,String picPath, String lon,
			String lat) throws MalformedURLException, IOException,
			WeiboException,TBlogException {
		// Uploads the picture file first, then posts the status with the returned string appended
		// directly to the text.
		String url=WyWeibo.getInstance().updateImage(new File(picPath));
		// 微博上传图片
		WyWeibo.getInstance().updateStatus(status+url,this);
	}
	/**
	 * Reached from AsyncWeiboRunner's worker thread for sina and from onPostExecute for wy and rm.
	 * The toast is posted to the UI thread, and the activity then finishes.
	 */
	@Override
	public void onComplete(String response) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(ShareActivity.this, R.string.send_sucess,
						Toast.LENGTH_LONG).show();
			}
		});
		finish();
	}

	@Override
	public void onIOException(IOException e) {

	}

	@Override
	public void onError(final WeiboException e) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// show error
				int errorId = R.string.error_data_message;
				// Codes 20021 and 20019 pick their own messages. All other codes, including 20016
				// and 10024, use error_data_message, which is appended to the send-failed text.
				int errorCode = e.getStatusCode();
				if (20021 == errorCode) {
					errorId = R.string.content_illegal;
				} else if (20019 == errorCode) { // repeated weibo
					errorId = R.string.repeat_content;
				} else if (20016 == errorCode) {
					errorId = R.string.error_data_message;
				} else if (10024 == errorCode) {
					errorId = R.string.error_data_message;
				}

				Toast
						.makeText(ShareActivity.this,
								getString(R.string.send_failed)
										+ getString(errorId), Toast.LENGTH_LONG)
						.show();
				// A sina error closes the activity after the toast, while wy and rm failures keep
				// it open for another try.
				finish();
			}
		});
	}

	@Override
	public void onResult(Object object) {
		// Handles the tencent result; a null object is ignored.
		if (null != object) {
			ModelResult result = (ModelResult) object;
			// 验证失败处理
			if (result.isExpires()) {
				Toast.makeText(this, result.getError_message(),
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.isSuccess()) {
					Toast.makeText(this, R.string.errcode_success,
							4000).show();
					Log.d("发送成功", object.toString());
					finish();
				} else {
					Toast.makeText(this,
							((ModelResult) object).getError_message(),
							4000).show();
				}
			}
		}
	}
}
