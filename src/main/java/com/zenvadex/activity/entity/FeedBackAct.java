/*
 * Collects the feedback screen's input fields, buttons, progress bar and the tab and layout views,
 * looked up once in the constructor from the activity's content view. The activity reaches them
 * through getters, and several can be swapped through setters. The constructor must run after the
 * activity's layout holding these ids is set; otherwise findViewById yields null and the getters
 * return null.
 */
package com.zenvadex.activity.entity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvadex.activity.FeedBackActivity;
import com.zenvadex.activity.R;

/**
 * 意见反馈Activity对应的实体类
 */
public class FeedBackAct {
	
	private FeedBackActivity context;//上下文activity
	private EditText contacts;//联系方式编辑框
	private EditText message;//反馈内容编辑框
	private Button goBack;//返回按钮
	private Button submit;//提交按钮
	private ProgressBar loadingBar;//数据提交中的提示条
	
	private TextView questTab;//问题Tab
	private TextView submitTab;//提交说明Tab
	private LinearLayout submitLayout;//提交说明Layout
	private ScrollView questLayout;//问题Layout

	public FeedBackActivity getContext() {
		return context;
	}
	public void setContext(FeedBackActivity context) {
		this.context = context;
	}
	public EditText getContacts() {
		return contacts;
	}
	public void setContacts(EditText contacts) {
		this.contacts = contacts;
	}
	public EditText getMessage() {
		return message;
	}
	public void setMessage(EditText message) {
		this.message = message;
	}
	public Button getGoBack() {
		return goBack;
	}
	public void setGoBack(Button goBack) {
		this.goBack = goBack;
	}
	public Button getSubmit() {
		return submit;
	}
	public void setSubmit(Button submit) {
		this.submit = submit;
	}
	public ProgressBar getLoadingBar() {
		return loadingBar;
	}
	
	/**
	 * 构造函数，初始化控件
	 * @param context 上下文activity
	 */
	public FeedBackAct(FeedBackActivity context) {
		this.context = context;
		// The casts fix the expected widget types, so a view with one of these ids but a different
		// class makes construction throw ClassCastException.
		this.questTab = (TextView) context.findViewById(R.id.feedback_tab_quest);
		this.submitLayout = (LinearLayout) context.findViewById(R.id.feedback_submit_layout);
		this.questLayout = (ScrollView) context.findViewById(R.id.feedback_quest_layout);
		this.contacts = (EditText) context.findViewById(R.id.feedback_contacts);
		this.message = (EditText) context.findViewById(R.id.feedback_msg);
		this.goBack = (Button) context.findViewById(R.id.feedback_goback);
		this.submit = (Button) context.findViewById(R.id.feedback_submit);
		// loadingBar is found here but has no setter, so it stays fixed for the life of this
		// object.
		this.loadingBar = (ProgressBar) context.findViewById(R.id.feedback_loadingbar);
	}
	public TextView getQuestTab() {
		return questTab;
	}
	public LinearLayout getSubmitLayout() {
		return submitLayout;
	}
	public TextView getSubmitTab() {
		return submitTab;
	}
	public ScrollView getQuestLayout() {
		return questLayout;
	}
	
}
