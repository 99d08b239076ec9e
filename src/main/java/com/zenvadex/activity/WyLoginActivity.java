/*
 * Logs a user in to WyWeibo with a name and password and keeps the resulting token. Depending on
 * which page opened the screen, it then shares the passed text and picture or just confirms the
 * binding. onCreate reads the share extras and the source flag and wires both buttons to one
 * listener. The submit path runs the token request in an AsyncTask. onPostExecute stores the
 * token, then shares or shows a toast, and finishes only when those steps succeed.
 */
package com.zenvadex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.share.sina.AccessToken;
import com.zenvadex.share.sina.WeiboException;
import com.zenvadex.share.wy.WyWeibo;
import com.zenvadex.utils.CommonUtils;

public class WyLoginActivity extends BaseActivity {
	/**
	 * Matched against the INTENT_WY_LOGIN_FROM extra; only the content-page value leads to a share
	 * after login.
	 */
	public static final String INTENT_FROM_SETTING_PAGE="settingpage";
	public static final String INTENT_FROM_CONTENT_PAGE="contentpage";
	
	private EditText userNameTx;   
	private EditText pwdTx;
	private Button subBtn;  
	private Button cancelBtn; 
	private ProgressBar loadingBar; 
	private String content;
	private String picture;
	private String from;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.wy_login);   
		// Each extra is null when the caller did not set it.
		content= getIntent().getStringExtra("share_content");  
		picture=getIntent().getStringExtra("share_picture");
		from=getIntent().getStringExtra(ActionConstants.INTENT_WY_LOGIN_FROM);
		
		TextView title=(TextView) findViewById(R.id.top_bar_title); 
		title.setText(R.string.share_wy_dialog_title);    //网易微博分享
		subBtn=(Button) findViewById(R.id.wy_sub_button);
	    subBtn.setOnClickListener(clickListener);
	    cancelBtn=(Button) findViewById(R.id.wy_cancel_button);
	    cancelBtn.setOnClickListener(clickListener);
	  	    
	    userNameTx=(EditText) findViewById(R.id.wy_username);
	    pwdTx=(EditText) findViewById(R.id.wy_password);
	    loadingBar=(ProgressBar) findViewById(R.id.wy_login_progressbar);
	}
	private View.OnClickListener clickListener=new View.OnClickListener(){   //监听实现

		@Override
		public void onClick(View v) {
			// Compared by identity; a click on any other view is treated as cancel and closes the
			// screen.
			if(v ==subBtn){//验证
				
				final String userName=userNameTx.getText().toString();  //用户名
			    final String pwd=pwdTx.getText().toString();   //密码
					    
			    // Both fields must be non-blank before any request starts; otherwise a share_error
			    // toast is shown and the screen stays.
			    if(!CommonUtils.isStrBlank(userName)&&
			    		!CommonUtils.isStrBlank(pwd)){ //判断用户名和密码是否为空
				     loadingBar.setVisibility(View.VISIBLE); 
				     // The token request runs on a background thread, and its result comes back on
				     // the UI thread in onPostExecute.
				     new AsyncTask<Void,Void,AccessToken>(){
						@Override
						protected AccessToken doInBackground(Void... params) {
							WyWeibo wyWeibo=WyWeibo.getInstance();
							AccessToken accessToken=null;
							try {
								// A WeiboException is swallowed and leaves the token null, which
								// onPostExecute reports as verify_failed.
								accessToken=wyWeibo.getXauthAccessToken(WyLoginActivity.this, 
									  WyWeibo.getAppKey(), WyWeibo.getAppSecret(),userName,pwd);
							} catch (WeiboException e) {
								
							}
							return accessToken;
						}
						@Override  
						protected void onPostExecute(AccessToken result) {
							loadingBar.setVisibility(View.INVISIBLE);
							if(result!=null&&!CommonUtils.isStrBlank(result.getToken())){
								// 成功判断
						            try {
						            	// Saved as the token and secret joined by one comma, for
						            	// later reads of WY_ACCESS_TOKEN.
						            	sp.edit().putString(ActionConstants.WY_ACCESS_TOKEN, 
						            			result.getToken()+","+result.getSecret()).commit();
										// Calling equals on the constant keeps a null "from" safe;
										// it then counts as a bind and shows the toast.
										if(INTENT_FROM_CONTENT_PAGE.equals(from)){ //分享微博
											WyWeibo wyWeibo=WyWeibo.getInstance();
											wyWeibo.share2weibo(WyLoginActivity.this, result.getToken(), 
											     result.getSecret(), content,picture);
										}else{
											Toast.makeText(WyLoginActivity.this, 
													R.string.bind_sucess, Toast.LENGTH_SHORT).show(); 
										}  
										// Reached only if sharing did not throw; a WeiboException
										// from share2weibo skips finish, so the user can retry.
										finish();
									} catch (WeiboException e) {
										Toast.makeText(WyLoginActivity.this, 
												R.string.verify_failed, Toast.LENGTH_SHORT).show(); 
									}
							}else{
								// 验证失败
								Toast.makeText(WyLoginActivity.this, 
										R.string.verify_failed, Toast.LENGTH_SHORT).show(); 
							}
							
						}  
					}.execute();
					
					
				    return;
				 }else{    
					 Toast.makeText(WyLoginActivity.this, 
							 R.string.share_error, Toast.LENGTH_SHORT).show();
					 return;  
				 }
				
			}else{  //取消
				finish();
				
			}
		}
		
	};   
	
}
