package com.zenvadex.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.activity.listener.ClickDetailSubmitListener;

/**
 * Dialogs that slide up from the bottom of the screen: the share grid and the write-a-comment box.
 */
public class MyAlert {

	/**
	 * Called with the position of the tapped item.
	 */
	public interface OnAlertSelectId {
		/**
		 * whichButton is the grid position of the tapped item, counting from 0.
		 */
		void onClick(int whichButton);
	}

	/**
	 * A grid of icons with their titles and a cancel button; tapping an item closes the dialog and
	 * reports its position.
	 */
	public static void showAlert2(Context context, int[] iconItems, String[] titleItems,
			final OnAlertSelectId alertDo) {
		// Both dialogs use the data sheet style and are shown through showAtBottom.
		final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_gridmenu_layout, null);
		GridView gridView = (GridView) layout.findViewById(R.id.content_gridview);
		gridView.setAdapter(new AlertGridAdapter(context, iconItems, titleItems));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is dismissed before the callback runs, so the callback finds it
				// already closed.
				dialog.dismiss();
				alertDo.onClick(position);
			}
		});
		Button cancel = (Button) layout.findViewById(R.id.content_popup_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Tapping outside also closes the grid without calling alertDo.
		showAtBottom(dialog, layout);
	}

	/**
	 * The comment box: its edit text and the dialog are handed to the article screen before the
	 * submit button gets its listener, which reads them.
	 */
	public static void showCommentAlert(Context context, NewsDetailAct detailAct) {
		Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_write_com_layout, null);
		EditText edit = (EditText) layout.findViewById(R.id.dialog_edit_tx);
		detailAct.setCommentEdit(edit);
		detailAct.setDialog(dialog);
		Button submit = (Button) layout.findViewById(R.id.dialog_submit_btn);
		submit.setOnClickListener(new ClickDetailSubmitListener(detailAct));
		showAtBottom(dialog, layout);
	}

	/**
	 * Touching outside the dialog cancels it, the same as the cancel button.
	 */
	private static void showAtBottom(Dialog dialog, View layout) {
		dialog.setCanceledOnTouchOutside(true);
		// The content view is given full width and wrapped height, so the dialog is only as tall
		// as its layout.
		dialog.setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The window itself must also be full width and anchored to the bottom; the content params
		// alone do not move the window.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		// Shown last, after the window has its final size and place.
		dialog.show();
	}
}
