/*
 * Shows a titled dialog listing the given strings, with an OK button that dismisses it. Its views
 * are looked up from the my_dialog layout during onCreate.
 */
package com.zenvadex.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenvadex.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDialog extends Dialog {
	private Context context;
	private String title;
	
	private TextView titleTextView;
	private Button button;
	private ListView contListView;
	
	private String[] nameStrings;

	public MyDialog(final Context context) {
		super(context);
	}

	/**
	 * Only this constructor stores the context, names and title that onCreate reads, and
	 * nameStrings must be non-null by the time the dialog is created.
	 */
	public MyDialog(Context context, int theme,String[] nameStrings,String title) {
		super(context, theme);
		this.context = context;
		this.nameStrings = nameStrings;
		this.title = title;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_dialog);
		
		initTitle();
		
		initListView();
		
		initButton();
	}
	
	private void initTitle()
	{
		titleTextView = (TextView) this.findViewById(R.id.title);
		titleTextView.setText(title);
	}
	
	private void initListView()
	{
		contListView = (ListView) this.findViewById(R.id.listview);
		
		// Each name becomes a single-entry map under the key "from", which the SimpleAdapter binds
		// to the content text view of each row.
		List<HashMap<String,String>> contents = new ArrayList<HashMap<String,String>>();
		
		int size = nameStrings.length;
		
		for (int i = 0; i < size; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("from", nameStrings[i]);
			contents.add(map);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(context, contents,
				R.layout.mydialog_list_content, new String[] { "from" },
				new int[] { R.id.content });
		
		contListView.setAdapter(adapter);
	}
	
	private void initButton(){
		button = (Button) this.findViewById(R.id.dialog_button_ok);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyDialog.this.dismiss();
			}
		});
		
	}
	
	/**
	 * Returns null until onCreate has run; callers can use the list to attach item listeners.
	 */
	public ListView getListView()
	{
		return contListView;
	}
	
}
