/*
 * Lists the comments of one weibo post and lets the user load ten more at a time. onCreate shows a
 * wait dialog and fetches the first 20 comments for the intent's id on a worker thread, using the
 * saved access token. Message 2000 then attaches the adapter on the UI thread and closes the
 * dialog. Each load-more tap raises count by 10 and fetches the whole list again, and message 3000
 * swaps in the new list and refreshes it. commentLists is shared by the worker threads, the
 * handler and CommentAdapter, which reads it directly.
 */
package com.zenvadex.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.entity.WeiboComments;
import com.zenvadex.utils.RmrbUtil;

import java.util.List;

public class SinaCommentListActivity extends BaseActivity {

	private ProgressDialog waitlog1;
	private Button bt_back_weibo_comment;
	// 评论列表中的适配器
	private CommentAdapter commentAdapter;
	// 评论列表
	private ListView lv_comment_list;
	private List<WeiboComments> commentLists;
	// 装载更多按钮的linearlayout
	private LinearLayout ll_load_more;
	// 评论列表顶部按钮布局
	private LinearLayout comment_top_button;
	// “更多”按钮
	private Button bt_load_more;
	private String weiboId;
	private MyHandler mHandler;
	/**
	 * count is the total number of comments requested, not a page size: 20 at first, then 30, 40
	 * and so on after each tap.
	 */
	private int count = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.weibo_comment_list);
		sina_pref = PreferenceManager.getDefaultSharedPreferences(this);
		// MyHandler is created in onCreate on the main thread, so its messages are handled there;
		// the worker threads only post to it.
		mHandler = new MyHandler();
		initLayout();
		// initLayout must run before this line because it is what creates waitlog1.
		waitlog1.show();
		weiboId = getIntent().getStringExtra("id");
		access_token = sina_pref.getString("access_token", "");
		new Thread() {
			public void run() {
				commentLists = RmrbUtil.getCommentLists(access_token, weiboId,
						count);
				if (commentLists != null) {
					// The adapter is attached only after a list exists, because getCount reads
					// commentLists.size(); when the result is null no message is sent.
					mHandler.sendEmptyMessage(2000);

				}
			}
		}.start();
		super.onCreate(savedInstanceState);
	}

	private void initLayout() {
		comment_top_button = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.comment_top_button, null);
		ll_load_more = (LinearLayout) View.inflate(getApplicationContext(),
				R.layout.load_more, null);
		bt_load_more = (Button) ll_load_more.findViewById(R.id.bt_load_more);
		lv_comment_list = (ListView) this.findViewById(R.id.lv_comment_list);
		// The header and footer are added before any adapter is set, since older Android versions
		// accept addHeaderView only before setAdapter.
		lv_comment_list.addHeaderView(comment_top_button);
		lv_comment_list.setCacheColorHint(Color.WHITE);
		addFooterView();
		createWaitDialog();

		bt_back_weibo_comment = (Button) comment_top_button
				.findViewById(R.id.bt_back_weibo_comment);

		commentAdapter = new CommentAdapter();
		bt_back_weibo_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		bt_load_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 修改按钮的值
				bt_load_more.setText("加载中...");
				new Thread() {
					public void run() {
						// Each tap fetches again from the start with the larger count; new results
						// replace the list instead of being appended.
						count = count + 10;
						List<WeiboComments> newLists = RmrbUtil.getCommentLists(
								access_token, weiboId, count);
						// 判断状态，失败时保留已有列表；新列表在界面线程换上
						if (newLists != null) {
							mHandler.obtainMessage(3000, newLists).sendToTarget();

						}

					};
				}.start();
			}
		});
	}

	private void createWaitDialog() {

		waitlog1 = new ProgressDialog(this);
		waitlog1.setTitle(getString(R.string.pull_to_refresh_refreshing_label));
		waitlog1.setMessage(getString(R.string.dialog_wait_message));
		waitlog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					waitlog1.dismiss();
				}
				// Returning true consumes every key while the dialog is shown: back dismisses it
				// and all other keys are ignored.
				return true;
			}
		});
	}

	private void addFooterView() {
		// The count check stops a repeated call from adding the load-more footer a second time.
		if (lv_comment_list.getFooterViewsCount() == 0) {
			lv_comment_list.addFooterView(ll_load_more);
		}
	}

	class CommentAdapter extends BaseAdapter {
		private TextView tv_lv_weibo_username;
		private TextView tv_lv_weibo_content;

		@Override
		public int getCount() {
			return commentLists.size();
		}

		@Override
		public Object getItem(int position) {
			return commentLists.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and the two TextView fields only hold the views
			// of the row being built.
			View v = View.inflate(getApplicationContext(),
					R.layout.item_weibo_comment, null);
			tv_lv_weibo_username = (TextView) v
					.findViewById(R.id.tv_lv_weibo_username);

			tv_lv_weibo_content = (TextView) v
					.findViewById(R.id.tv_lv_weibo_content);
			WeiboComments comment = commentLists.get(position);
			// Each row shows the user name followed by a colon, then the comment text below it.
			tv_lv_weibo_username.setText(comment.getUserName() + ":");
			tv_lv_weibo_content.setText(comment.getText());
			return v;
		}

	}

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2000:

				lv_comment_list.setAdapter(commentAdapter);
				if (waitlog1 != null) {
					waitlog1.dismiss();
				}
				break;
			case 3000:
				bt_load_more.setText("加载更多十条");
				// 评论列表已按更大数量重新获取，刷新显示
				commentLists = (List<WeiboComments>) msg.obj;
				commentAdapter.notifyDataSetChanged();

				break;

			default:
				break;
			}
		}
	}
}
