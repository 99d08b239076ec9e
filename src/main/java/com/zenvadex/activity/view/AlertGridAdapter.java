/*
 * Feeds a grid of menu cells, each pairing an icon resource with a caption taken from two parallel
 * arrays at the same index. Cells are built from one item layout and recycled through a holder
 * stored as the view's tag.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvadex.activity.R;

class AlertGridAdapter extends BaseAdapter {

    private String[] items;  
	private int[] iconItems;
    private Context context;  
  
    /**
     * A null or empty caption array gives zero cells and leaves the icon array unset. Otherwise
     * the icon array must be at least as long as the captions, since getView indexes both by
     * position.
     */
    public AlertGridAdapter(Context context, int[] iconItems, String[] items) {  
    	if (items == null || items.length == 0){
    	    this.items = new String[0];  
    	}else {
    		this.items = items;
    		this.iconItems = iconItems;
    	}
        this.context = context;  
    }  
  
    @Override  
    public int getCount() {  
        return items.length;  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return items[position];  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
    	int iconInteger = iconItems[position];
    	String textString = (String) getItem(position);
    	ViewHolder2 holder;
    	// Only a fresh view looks up its children; a recycled one reuses the holder kept in its
    	// tag.
    	if(convertView == null){
    		holder = new ViewHolder2();
    		convertView = View.inflate(context, R.layout.dialog_menu_grid_layout_item, null);
    		holder.icon = (ImageView) convertView.findViewById(R.id.grid_popup_icon);
    		holder.text = (TextView) convertView.findViewById(R.id.grid_popup_text);
    		
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder2) convertView.getTag();
		}
    	holder.icon.setImageResource(iconInteger);
    	holder.text.setText(textString);
        return convertView;  
    }  
    
    static class ViewHolder2{
		ImageView icon;
		TextView text;
	}
  
}
