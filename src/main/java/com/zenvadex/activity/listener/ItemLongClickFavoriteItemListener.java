/*
 * Lets the user delete a favorite by long-pressing its row. The long press opens a confirm dialog,
 * and confirming passes the favorite's news id to a delete controller, drops the row from the
 * adapter's list and redraws it. Once no favorites are left, the view switches to the empty-record
 * image.
 */
package com.zenvadex.activity.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.FavoriteAdapter;
import com.zenvadex.activity.controller.DeleteFavoriteController;
import com.zenvadex.activity.entity.FavoriteAct;
import com.zenvadex.entity.Favorite;
import com.zenvadex.utils.CommonUtils;

import java.util.List;

public class ItemLongClickFavoriteItemListener implements AdapterView.OnItemLongClickListener {

	private FavoriteAdapter adapter;
	private DeleteFavoriteController controller;
	private FavoriteAct favAct;
	private ImageView noRecordLayout;
	private ListView listView;
	
	public ItemLongClickFavoriteItemListener(FavoriteAct favAct){
		
		this.favAct = favAct;
		adapter = favAct.getAdapter();
		// One controller is built per listener, from the same favAct whose news id is set just
		// before each getData call.
		controller = new DeleteFavoriteController(favAct);
		this.noRecordLayout = favAct.getNoRecord();
		this.listView = favAct.getListView();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		final List<Favorite> list = adapter.getFavList();
		
		if(position != -1 && !CommonUtils.isListBlank(list)){
			this.showDialog(list, position);
		}
		
		// Returning true consumes the long press in every case, so Android does not also deliver a
		// normal click for it.
		return true;
	}
	
	private void showDialog(final List<Favorite> list, final int position){

		AlertDialog.Builder builder = new AlertDialog.Builder(favAct.getContext()); 
		builder.setTitle(R.string.notion);
		builder.setMessage(R.string.is_del_favorite);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() 
		{ 
			public void onClick(DialogInterface dialog, int which) { 
				//删除收藏
				Favorite fav = list.get(position);
				// The favorite is read before the row is removed, since removal shifts later rows
				// down by one. The id is stored on favAct before controller.getData() runs.
				favAct.setNewsId(fav.getFavoriteNewsId());
				controller.getData();
				//更新页面
                list.remove(position);
                adapter.notifyDataSetChanged();
                
                //如果收藏数为0，显示无收藏提示
                if(CommonUtils.isListBlank(list)){
                	noRecordLayout.setVisibility(ImageView.VISIBLE);
                	// INVISIBLE hides the list but keeps its layout space while the empty-record
                	// image shows.
                	listView.setVisibility(ListView.INVISIBLE);
                }
			} 
		}); 
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
			} 
		}); 
		builder.create().show(); 
		
	}

}
