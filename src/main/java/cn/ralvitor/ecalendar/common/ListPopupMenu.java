/*
 * Shows a list of strings in a focusable PopupWindow that closes on an outside touch, with its
 * height derived from the item count. Row clicks reach innerItemClickListener, which calls
 * whichever listener is currently stored and then dismisses the popup. Because of that,
 * refreshMenu can swap the listener without rebinding the list. The array constructor copies the
 * items into a new list and uses a 160dp width. The list constructor keeps the caller's list
 * reference and uses 150dp.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.R;

public class ListPopupMenu {
	private ArrayList<String> items = new ArrayList<String>();
	private PopupWindow popupWindow;
	private Activity activity;
	private View contentView;
	private ListView listView;
	private MenuAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Row height in pixels (48dp); the popup height is rows times this plus itemPadding.
	 */
	private final int itemWidth;
	private final int visibleItemCount = 8;
	private final int itemPadding;
	/**
	 * Width read by the centered show overload before positioning.
	 */
	private int popupWidth;

	class MenuItemHolder {
		TextView text;
		ImageView icon;
	}

	class MenuAdapter extends BaseAdapter {
		LayoutInflater inflater;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			inflater = LayoutInflater.from(activity);
			MenuItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.view_item_text_img,
						null);
				holder = new MenuItemHolder();
				holder.text = ((TextView) convertView.findViewById(R.id.tv_text));
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
				convertView.setTag(holder);
			} else {
				holder = (MenuItemHolder) convertView.getTag();
			}
			holder.text.setText(items.get(position));
			// Only the last position hides the icon. With 3 items, rows 0 and 1 show it and row 2
			// does not.
			holder.icon.setVisibility(position > items.size() - 2 ? View.GONE
					: View.VISIBLE);
			return convertView;
		}

	}

	public ListPopupMenu(Activity activity, String[] items,
			AdapterView.OnItemClickListener itemClickListener) {
		super();
		this.activity = activity;
		this.itemClickListener = itemClickListener;
		contentView = this.activity.getLayoutInflater().inflate(
				R.layout.view_listmenu, null);
		listView = (ListView) contentView.findViewById(R.id.lv_menu);
		listView.setOnItemClickListener(innerItemClickListener);
		itemWidth = CommonUtils.dip2px(this.activity.getApplicationContext(),
				48);
		itemPadding = CommonUtils.dip2px(
				this.activity.getApplicationContext(), 8);
		popupWindow = new PopupWindow(contentView,
				CommonUtils.dip2px(this.activity.getApplicationContext(), 160),
				itemWidth * items.length + itemPadding);
		// The background drawable, together with setOutsideTouchable, lets a touch outside the
		// window dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		this.items = new ArrayList<String>(Arrays.asList(items));
		adapter = new MenuAdapter();
		listView.setAdapter(adapter);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void refreshMenu(String[] items,
			AdapterView.OnItemClickListener clickListener) {
		// The new listener replaces the one that innerItemClickListener forwards to, so clicks
		// still pass through the auto-dismiss wrapper.
		this.items = new ArrayList<String>(Arrays.asList(items));
		this.itemClickListener = clickListener;
		adapter.notifyDataSetChanged();
		// items here is the parameter array, so the height follows the new item count.
		popupWindow.setHeight(itemWidth * items.length + itemPadding);
	}

	public void show(View source) {
		popupWindow.showAsDropDown(source);
	}

	public void show(View source, int gravity, int x, int y) {
		// x is taken as the desired horizontal center. With a 300px width and x = 540, the left
		// edge lands at 390.
		popupWidth = popupWindow.getWidth();
		popupWindow.showAtLocation(source, gravity, x - popupWidth / 2, y);
	}

	public void refreshMenu(ArrayList<String> items) {
		// Stores the caller's list itself rather than a copy.
		this.items = items;
		adapter.notifyDataSetChanged();
		popupWindow.setHeight(itemWidth * items.size() + itemPadding);
	}

	public ListPopupMenu(Activity activity, ArrayList<String> items,
			AdapterView.OnItemClickListener itemClickListener) {
		super();
		this.activity = activity;
		this.itemClickListener = itemClickListener;
		View contentView = this.activity.getLayoutInflater().inflate(
				R.layout.view_listmenu, null);
		listView = (ListView) contentView.findViewById(R.id.lv_menu);
		listView.setOnItemClickListener(innerItemClickListener);
		itemWidth = CommonUtils.dip2px(this.activity.getApplicationContext(),
				48);
		itemPadding = CommonUtils.dip2px(
				this.activity.getApplicationContext(), 8);
		popupWindow = new PopupWindow(contentView,
				CommonUtils.dip2px(this.activity.getApplicationContext(), 150),
				itemWidth * items.size() + itemPadding);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		this.items = items;
		adapter = new MenuAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Field initializers run before the constructor bodies, so this listener already exists when
	 * the constructors attach it to the ListView. The stored listener is invoked first, and the
	 * popup is dismissed afterwards.
	 */
	AdapterView.OnItemClickListener innerItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			itemClickListener.onItemClick(parent, view, position, id);
			popupWindow.dismiss();
		}
	};
}
