/*
 * Screen for choosing and ordering list entries: a drag-sort list shows subscribed entries above a
 * divider row and unsubscribed entries below it. Two built-in entries (almanac id "-1", weather id
 * "-2") keep their state in preferences rather than in server data. parseResponse turns a JSON
 * response into ManageItem objects, applies the saved sort config, sorts them, stores the divider
 * index and posts msgLoad to the handler. ItemAdapter keeps its own copy of the list and writes
 * the sort config and divider position back to AppSettings on every notifyDataSetChanged.
 * DragController keeps dragged rows from crossing the divider or unmovable rows, and the shared
 * sortMode flag switches rows between checkbox and drag-handle display.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.customviews.dragsortlistview.DragSortListView;
import cn.ralvitor.ecalendar.common.customviews.dragsortlistview.DragSortController;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeManageActivity extends EFragmentActivity {

	Context context;

	Button backButton;

	DragSortListView listView;

	LoadingView loadingView;

	private SyncManager syncManager;

	AppSettings settings;

	AppSettings preferences;

	// 表示用户是否修改数据
	private boolean dataChanged = false;
	
	/**
	 * Set when the almanac or weather entry is toggled; like dataChanged, it makes prepareDestroy
	 * post a DataChangedEvent.
	 */
	boolean settingsChanged = false;

	/**
	 * Filled by parseResponse; ItemAdapter.setItems copies these entries into the adapter's own
	 * list, so later moves in the adapter do not reorder this one.
	 */
	ArrayList<ManageItem> items = new ArrayList<ManageItem>();

	// 用来检测云端数据是否有更新
	private String lastSyncKey = "";
	/** 版本 */
	String versionCode = "";

	ItemAdapter adapter;

	/**
	 * True while rows show drag handles instead of checkboxes; the sort button toggles it, a long
	 * press on a draggable row sets it, and handleBack clears it.
	 */
	boolean sortMode = false;

	DragController dragController;

	Button sortButton;

	/**
	 * Key of the cached response that saveSettingsToCache reads and rewrites.
	 */
	String cacheKey = "life_manager_cache";
	/** 按返回键退出时的时间 */
	long lastBackTime = 0;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The on-screen back button shares handleBack with the hardware back key, so both
			// leave sort mode first.
			if (v.getId() == R.id.button_back) {
				handleBack();
			}
		}
	};

	class ItemViewHolder {

		RelativeLayout container;

		ETNetworkImageView iconView;

		ImageView optionView;

		TextView titleView;

		TextView descView;

		ImageView divider;

		CheckBox checkBox;

	}

	/**
	 * One list entry; movable 0 keeps a row from being clicked or dragged.
	 */
	class ManageItem {

		String id = "";

		String icon = "";

		String title = "";

		String desc = "";

		/** 排序 */
		int sortOrder = -1;

		/** 是否订阅，1为订阅，0为未订阅 */
		int subscribed = 1;

		/** 是否可移动，1为可移动，0为不可移动 */
		int movable = 1;
	}

	/**
	 * Rows are the items plus one divider row at dividerPosition, so list positions after the
	 * divider are one more than their data indexes; drop performs the drag-sort move.
	 */
	class ItemAdapter extends BaseAdapter implements DragSortListView.ItemDropListener {

		private ArrayList<ManageItem> items = new ArrayList<ManageItem>();

		/**
		 * Number of subscribed entries at the top, which is also the divider's list position; it
		 * ranges from 0 to items.size().
		 */
		int dividerPosition;

		private ItemViewHolder holder;

		void setItems(ArrayList<ManageItem> items) {
			this.items.clear();
			this.items.addAll(items);
			// 初始化分隔块
			int position = settings.getLifeDividerPosition();
			// A stored position of -1, or one beyond the list size, falls back to the list size,
			// which puts the divider after every entry.
			if (position != -1 && position <= this.items.size()) {
				dividerPosition = settings.getLifeDividerPosition();
			} else {
				dividerPosition = this.items.size();
			}
			// Goes through the override below, so loading immediately writes the sort config and
			// divider back to settings.
			this.notifyDataSetChanged();
		}

		// 列表位置转换为数据下标（分隔块之后的位置需减一）
		private int toDataIndex(int position) {
			// Example: with dividerPosition 2 and five items, position 1 maps to 1, position 3 to
			// 2 and position 5 to 4; position 6 or a negative one gives -1.
			if (position < 0 || position > items.size()) {
				return -1;
			} else if (position > dividerPosition) {
				return position - 1;
			} else {
				return position;
			}
		}

		public ManageItem getItemAt(int position) {
			// The divider row has no data item, so null is returned before any index conversion.
			if (position == dividerPosition) {
				return null;
			}
			return items.get(toDataIndex(position));
		}

		public ArrayList<ManageItem> getItems() {
			return items;
		}

		@Override
		public void drop(int from, int to) {
			if (from != to) {
				// Removing and then reinserting moves the item; dataChanged marks the new order as
				// needing a save.
				ManageItem item = items.remove(toDataIndex(from));
				items.add(toDataIndex(to), item);
				dataChanged = true;
				this.notifyDataSetChanged();
				ItemAdapter.this.notifyDataSetInvalidated();
			}
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		public int getDividerPosition() {
			return dividerPosition;
		}

		public Drawable getSectionDrawable(int type) {
			// Type 1 picks the section-one background for rows above the divider and any other
			// type picks section two; level 3000 differs from the level 10000 used for the float
			// view.
			Drawable drawable = LifeManageActivity.this.getResources().getDrawable(type == 1 ? R.drawable.bg_handle_section1_selector : R.drawable.bg_handle_section2_selector);
			drawable.setLevel(3000);
			return drawable;
		}

		/**
		 * Moves the entry at data index position from below the divider to above it. The almanac
		 * goes first; weather goes second when the almanac already leads a non-empty subscribed
		 * section, and first otherwise; any other entry becomes the last subscribed row. Removing
		 * an item below the divider does not shift earlier indexes, so inserting at
		 * dividerPosition places it just above the divider before the divider grows by one.
		 */
		public void activateItem(int position) {
			ManageItem item = items.remove(position);
			if ("-1".equals(item.id)) {
				preferences.setAlmanacAdded(true);
				items.add(0, item);
				item.movable = 0;
				settingsChanged = true;
			} else if ("-2".equals(item.id)) {
				preferences.setWeatherAdded(true);
				if("-1".equals(items.get(0).id) && dividerPosition >0){
					items.add(1, item);
				} else {
					items.add(0, item);
				}
				item.movable = 0;
				settingsChanged = true;
			} else {
				items.add(dividerPosition, item);
				item.movable = 1;
				dataChanged = true;
			}
			dividerPosition = dividerPosition + 1;
			item.subscribed = 1;
			notifyDataSetChanged();
		}

		/**
		 * Moves an entry from above the divider into the unsubscribed section; the divider shrinks
		 * first, so dividerPosition becomes the index where that section starts. Example: [A, B, C
		 * | D] with divider 3; deactivating B removes it, sets the divider to 2 and, since D at
		 * index 2 is not built-in, inserts B there, giving [A, C | B, D].
		 */
		public void deactivateItem(int position) {
			ManageItem item = items.remove(position);
			dividerPosition = dividerPosition - 1;
			if ("-1".equals(item.id)) {
				preferences.setAlmanacAdded(false);
				items.add(dividerPosition, item);
				settingsChanged = true;
			} else if ("-2".equals(item.id)) {
				preferences.setWeatherAdded(false);
				// Weather goes in after the almanac when the almanac heads the unsubscribed
				// section.
				if (dividerPosition < items.size()) {
					if ("-1".equals(items.get(dividerPosition).id)) {
						items.add(dividerPosition + 1, item);
					} else {
						items.add(dividerPosition, item);
					}
				} else {
					items.add(dividerPosition, item);
				}
				settingsChanged = true;
			} else {
				// 放到分隔块之后，并排在黄历/天气之后
				if (toDataIndex(dividerPosition) < 0 || toDataIndex(dividerPosition) >= items.size() || items.get(dividerPosition) == null) {
					items.add(dividerPosition, item);
				} else if (("-1".equals(items.get(dividerPosition).id) || "-2".equals(items.get(dividerPosition).id)) && dividerPosition + 1 < items.size()) {
					if (items.get(dividerPosition + 1) != null && "-2".equals(items.get(dividerPosition + 1).id)) {
						items.add(dividerPosition + 2, item);
					} else {
						items.add(dividerPosition + 1, item);
					}
				} else {
					items.add(dividerPosition, item);
				}
				dataChanged = true;
			}
			item.subscribed = 0;
			// Unsubscribed entries are not draggable, whatever their kind.
			item.movable = 0;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The extra row is the divider.
			return items.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 1为分隔块之前的项，2为分隔块之后的项，0为分隔块
		@Override
		public int getItemViewType(int position) {
			if (position < dividerPosition) {
				return 1;
			} else if (position > dividerPosition) {
				return 2;
			} else {
				return 0;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			int viewType = getItemViewType(position);
			if (viewType == 1 || viewType == 2) {
				if (view != null) {
					holder = (ItemViewHolder) view.getTag();
				} else {
					view = LayoutInflater.from(context).inflate(R.layout.life_manage_activity_item, parent, false);
					holder = new ItemViewHolder();
					holder.titleView = (TextView) view.findViewById(R.id.textView1);
					holder.descView = (TextView) view.findViewById(R.id.textView2);
					holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_do);
					holder.iconView = (ETNetworkImageView) view.findViewById(R.id.imageView1);
					holder.optionView = (ImageView) view.findViewById(R.id.imageView_opt);
					holder.divider = (ImageView) view.findViewById(R.id.imageView_line);
					holder.container = (RelativeLayout) view.findViewById(R.id.rl_1);
					view.setTag(holder);
				}

				// List positions are mapped to data indexes; an out-of-range position leaves the
				// inflated row unbound.
				final int position2 = toDataIndex(position);
				if (position2 != -1 && position2 < items.size()) {
					final ManageItem manageItem = items.get(position2);
					holder.descView.setVisibility(View.GONE);
					if (sortMode && manageItem.movable != 0) {// 可移动的项显示箭头
						holder.optionView.setVisibility(View.VISIBLE);
						holder.checkBox.setVisibility(View.GONE);
					} else if(sortMode) {
						if (manageItem.id.equals("-1")) {
							holder.checkBox.setVisibility(View.GONE);
							holder.optionView.setVisibility(View.GONE);
						} else if (manageItem.id.equals("-2")){
							holder.checkBox.setVisibility(View.GONE);
							holder.optionView.setVisibility(View.GONE);
						}
					} else{
						holder.optionView.setVisibility(View.GONE);
						holder.checkBox.setVisibility(View.VISIBLE);
					}

					holder.container.setVisibility(View.VISIBLE);
					holder.titleView.setText(manageItem.title);
					if (!TextUtils.isEmpty(manageItem.desc)) {
						holder.descView.setText(manageItem.desc);
					} else {
						holder.descView.setVisibility(View.GONE);
					}
					view.setOnTouchListener(dragController);

					// Unsubscribed rows show an unchecked checkbox even in sort mode, because they
					// cannot be dragged.
					if (manageItem.subscribed == 0) {
						holder.checkBox.setChecked(false);
						holder.optionView.setVisibility(View.GONE);
						holder.checkBox.setVisibility(View.VISIBLE);
					} else {
						holder.checkBox.setChecked(true);
					}
					if (manageItem.id.equals("-1")) {
						holder.iconView.setImageUrl("", R.drawable.life_manage_huangli);
					} else if (manageItem.id.equals("-2")) {
						holder.iconView.setImageUrl("", R.drawable.life_manage_tianqi);
					} else {
						holder.iconView.setImageUrl(manageItem.icon, R.drawable.ic_img_default);
					}
					holder.iconView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
					// The listener captures the data index computed for this bind, so it toggles
					// whichever entry held that index when the row was drawn.
					holder.checkBox.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (manageItem.subscribed == 0) {
								activateItem(position2);
							} else {
								deactivateItem(position2);
							}
						}
					});
					// setItemViewsVisible reads these tags to decide visibility; the container tag
					// is true for unmovable rows.
					holder.checkBox.setTag(manageItem);
					holder.optionView.setTag(manageItem);
					holder.container.setTag(manageItem.movable == 0);

					// Hides the separator line under the last data entry.
					holder.divider.setVisibility(position2 > items.size() - 2 ? View.GONE : View.VISIBLE);
					view.setBackgroundDrawable(getSectionDrawable(viewType));
				}
			} else if (viewType == 0) {
				view = LayoutInflater.from(context).inflate(R.layout.life_manage_activity_div_item, parent, false);
				// The divider is the last row only when every entry is subscribed, and in that
				// case it is hidden.
				if (dividerPosition == getCount() - 1) {
					view.setVisibility(View.GONE);
				}
			} else {
				view = new ViewStub(context);
				view.setVisibility(View.GONE);
			}
			return view;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public boolean isEnabled(int position) {
			// 分隔块和不可移动的项不响应点击
			boolean isEnabled;

			if (toDataIndex(position) >= 0 && toDataIndex(position) < items.size()) {
				if (dragController.isSortEnabled()) {// 排序模式

				}
				// Only movable data rows are enabled; startDragPosition relies on this to refuse
				// drags on built-in and unsubscribed entries.
				isEnabled = position != dividerPosition && items.get(toDataIndex(position)).movable != 0;
			} else {
				isEnabled = false;
			}

			return isEnabled;
		}

		@Override
		public void notifyDataSetChanged() {
			// 当数据改变时，保存排序和分隔块位置
			JSONObject object = new JSONObject();
			// Stores each regular entry's data index (not its list position) under its id;
			// built-ins are left out because their state lives in preferences.
			for (int i = 0; i < items.size(); i++) {
				if (!"-1".equals(items.get(i).id) && !"-2".equals(items.get(i).id)) {
					try {
						object.put(items.get(i).id, i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			settings.setLifeSortConfig(object.toString());
			settings.setLifeDividerPosition(dividerPosition);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Orders subscribed (1) before unsubscribed (0); ties compare equal, so a stable sort keeps
	 * their earlier order.
	 */
	public class SubscribedComparator implements Comparator<ManageItem> {

		public int compareBySubscribed(ManageItem o1, ManageItem o2) {
			if (o1.subscribed == o2.subscribed) {
				return 0;
			} else {
				if (o1.subscribed > o2.subscribed) {
					return -1;
				} else {
					return 1;
				}
			}
		}

		@Override
		public int compare(ManageItem lhs, ManageItem rhs) {
			return compareBySubscribed(lhs, rhs);
		}
	}

	/**
	 * Ascending sortOrder; entries without a saved order keep the default -1.
	 */
	public class PositionComparator implements Comparator<ManageItem> {

		public int compareByOrder(ManageItem o1, ManageItem o2) {
			if (o1.sortOrder == o2.sortOrder) {
				return 0;
			} else {
				if (o1.sortOrder > o2.sortOrder) {
					return 1;
				} else {
					return -1;
				}
			}
		}

		@Override
		public int compare(ManageItem lhs, ManageItem rhs) {
			return compareByOrder(lhs, rhs);
		}
	}

	/**
	 * Uses rl_1 as the drag handle, turns off removal, and adds limits on where a drag may start
	 * and how far a row may travel.
	 */
	class DragController extends DragSortController {

		private DragSortListView listView;

		/**
		 * List position of the dragged row, set in onCreateFloatView; onDragFloatView uses it to
		 * tell which side of a blocking row the drag began on.
		 */
		private int dragFrom;

		public DragController(DragSortListView dslv, int dragInitMode) {
			super(dslv, R.id.rl_1, dragInitMode, 0);

			setRemoveEnabled(false);
			this.listView = dslv;
		}

		/**
		 * 显示/隐藏CheckBox和optionview
		 * 
		 * @param group
		 * @param isSortMode
		 */
		private void setItemViewsVisible(ViewGroup group, boolean isSortMode) {
			// Walks the view tree recursively and updates only the checkbox and option image
			// views, reading the ManageItem tag that getView set on them.
			for (int i = 0; i < group.getChildCount(); i++) {
				View childAt = group.getChildAt(i);
				if (childAt instanceof ViewGroup) {
					setItemViewsVisible((ViewGroup) childAt, isSortMode);
				} else {
					if (childAt.getId() == R.id.checkBox_do) {
						ManageItem item = (ManageItem) childAt.getTag();
						if (item.movable != 0) {
							if (isSortMode) {// 排序模式不显示checkbox
								childAt.setVisibility(View.GONE);
							} else {
								childAt.setVisibility(View.VISIBLE);
							}
						} else {
							// For an unmovable, subscribed built-in, the checkbox is hidden while
							// the activity's sortMode is on.
							if (sortMode &&  item.subscribed == 1) {
								// 不可移动项
								if ("-1".equals(item.id) || "-2".equals(item.id)) {
									childAt.setVisibility(View.GONE);
								}
							}
						}
					}

					if (childAt.getId() == R.id.imageView_opt) {
						ManageItem item = (ManageItem) childAt.getTag();
						if (item.movable != 0) {
							if (isSortMode) {// 排序模式显示optionview
									if("-1".equals(item.id) || "-2".equals(item.id)){
										childAt.setVisibility(View.GONE);
									}else{
										childAt.setVisibility(View.VISIBLE);
									}
								
							} else {
								childAt.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}

		@Override
		public int startDragPosition(MotionEvent ev) {
			// Example: a touch on the divider row, on a disabled row, or at x 0 or further left
			// yields -1, and no drag starts.
			int all = dragHandleHitPosition(ev);
			// 分隔块不能被拖动
			if (all == adapter.getDividerPosition() || !adapter.isEnabled(all)) {
				all = -1;
			}

			if ((int) ev.getX() <= 0) {
				all = -1;
			}

			return all;
		}

		@Override
		public void onDestroyFloatView(View floatView) {
			// do nothing
		}

		// 限制浮动视图不越过不可移动的项和分隔块
		@Override
		public void onDragFloatView(View slideView, Point slideUpperLeft, Point slideLowerRight) {
			// For each unmovable item index i, the float view is clamped: its top stays below that
			// row when the drag began below it, and its bottom stays above the row otherwise.
			// Child indexes are found by subtracting the first visible position; rows off screen
			// give null and are skipped.
			int offset = listView.getFirstVisiblePosition();
			int divHeight = listView.getDividerHeight();
			for (int i = 0; i < adapter.getItems().size(); i++) {
				if (adapter.getItems().get(i).movable <= 0) {
					View v = listView.getChildAt(i - offset);

					// ignore disallowed positions
					if (v != null) {
						if (dragFrom > i) {
							int bottom = v.getBottom() + divHeight;
							if (slideUpperLeft.y < bottom) {
								slideUpperLeft.y = bottom;
							}
						} else {
							int top = v.getTop() - divHeight - slideView.getHeight();
							if (slideUpperLeft.y > top) {
								slideUpperLeft.y = top;
							}
						}
					}
				}
			}

			// ignore disallowed positions
			View v = listView.getChildAt(adapter.getDividerPosition() - offset);
			if (v != null) {
				if (dragFrom > adapter.getDividerPosition()) {
					int bottom = v.getBottom() + divHeight;
					if (slideUpperLeft.y < bottom) {
						slideUpperLeft.y = bottom;
					}
				} else {
					int top = v.getTop() - divHeight - slideView.getHeight();
					if (slideUpperLeft.y > top) {
						slideUpperLeft.y = top;
					}
				}
			}
		}

		@Override
		public View onCreateFloatView(int position) {
			dragFrom = position;

			// Builds a fresh row through getView and gives it the plain section background at full
			// level 10000.
			View item = adapter.getView(position, null, listView);
			if (position < adapter.getDividerPosition()) {
				item.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_handle_section1));
			} else {
				item.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_handle_section2));
			}
			item.getBackground().setLevel(10000);
			return item;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// Only a press on a draggable row switches into sort mode; the base class receives the
			// press either way.
			if (startDragPosition(e) != -1) {
				// Begin sorting an item!
				sortMode = true;

				// sortMode is already true at this point, so this sets the confirm text.
				sortButton.setText(!sortMode ? getResources().getString(R.string.life_manage_sort) : getResources().getString(R.string.btn_ok));

				setSortEnabled(true);
				setItemViewsVisible(listView, true);
			}
			super.onLongPress(e);
		}
	}

	/**
	 * Rebuilds items from the response. Built-in entries come from preferences, server entries are
	 * read only when the status is 1000, and a setting object in extend_data replaces the saved
	 * sort config before it is applied. The handler message carries the status in arg1; an
	 * exception anywhere stops the method before the message is sent.
	 */
	void parseResponse(String json) {
		try {
			items.clear();
			
			boolean isAlamnacAdd = preferences.isAlmanacAdded();
			boolean isTianqiAdd = preferences.isWeatherAdded();
			ManageItem tianqiItem = new ManageItem();
			tianqiItem.id = "-2";
			tianqiItem.title = context.getString(R.string.icon9);
			tianqiItem.desc = "阴晴雨雪，随时知道";
			tianqiItem.movable = 0;
			tianqiItem.subscribed = isTianqiAdd ? 1 : 0;
			tianqiItem.sortOrder = -2;
			items.add(tianqiItem);
			// 添加顶头的黄历
			ManageItem huangliItem = new ManageItem();
			huangliItem.id = "-1";
			huangliItem.title = context.getString(R.string.icon3);
			huangliItem.desc = "择日出行必备";
			huangliItem.movable = 0;
			huangliItem.subscribed = isAlamnacAdd ? 1 : 0;
			// Almanac at -3 sorts before weather at -2, and both sort before entries left at the
			// default -1.
			huangliItem.sortOrder = -3;
			items.add(huangliItem);

			Message msg = handler.obtainMessage();
			msg.what = msgLoad;
			JSONObject jsonObject = new JSONObject(json);
			msg.arg1 = jsonObject.optInt("status", 0);
			if (msg.arg1 == 1000) {
				JSONArray array = jsonObject.optJSONArray("data");
				int length = array != null ? array.length() : 0;
				for (int i = 0; i < length; i++) {
					JSONObject jobj = array.getJSONObject(i);
					ManageItem item = new ManageItem();
					item.id = jobj.optString("id", "");
					item.title = jobj.optString("title", "");
					item.icon = jobj.optString("icon", "");
					item.desc = jobj.optString("desc", "");
					// "subcribe" is the key as it appears in the response; subscribed entries
					// start movable and unsubscribed ones start fixed.
					item.subscribed = jobj.optInt("subcribe", 0);
					item.movable = item.subscribed;
					items.add(item);
				}

				if (jsonObject.has("extend_data")) {
					JSONObject obj = jsonObject.optJSONObject("extend_data");
					if (obj.has("setting")) {
						JSONObject setting = obj.optJSONObject("setting");
						if (setting != null) {
							settings.setLifeSortConfig(setting.toString());
						}
					}
				}
			}
			{// 处理排序
				String sortConfig = settings.getLifeSortConfig();
				// The config maps id to saved index; built-ins are skipped because their order is
				// fixed by their negative sortOrder.
				if (sortConfig != null) {
					try {
						JSONObject sortJson = new JSONObject(sortConfig);
						for (int i = 0; i < items.size(); i++) {
							ManageItem item = items.get(i);
							if ("-1".equals(items.get(i).id) || "-2".equals(items.get(i).id)) {
								continue;
							}
							if (sortJson.has(item.id)) {
								item.sortOrder = sortJson.optInt(item.id);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// Collections.sort is stable, so sorting by order and then by subscription puts
			// subscribed entries first while keeping ascending order within each group. Example: A
			// order 2 subscribed, B order 0 unsubscribed, C order 1 subscribed; sorting by order
			// gives B, C, A, and sorting by subscription then gives C, A, B.
			Collections.sort(items, new PositionComparator());
			Collections.sort(items, new SubscribedComparator());
			// 获取分割位置
			{
				boolean findPos = false;
				// The divider goes at the first unsubscribed index, or after the whole list when
				// every entry is subscribed; setItems later reads this value back.
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).subscribed == 0) {
						findPos = true;
						settings.setLifeDividerPosition(i);
						break;
					}
				}
				if (!findPos) {
					settings.setLifeDividerPosition(items.size());
				}
			}
			handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message codes for the handler; parseResponse tags its result with msgLoad.
	 */
	final int msgLoad = 1;
	final int msgSave = 2;
	final int msgRefresh = 3;
	final int msgSort = 4;
	final int msgCancel = 5;
	final int msgError = 6;

	Handler handler = new LifeManageHandler(this);

	final void fetchInBackground(String url, int what) {
		// Each call starts a new FetchThread with this activity, the URL and the message code.
		new FetchThread(this, url, what).start();
	}

	final void submitInBackground(String url, int what) {
		new SubmitThread(this, url, what).start();
	}

	// 根据各项的位置更新缓存中的订阅状态和设置
	void saveSettingsToCache(JSONObject settingObj) {
		// Does nothing for a null argument or an empty cache, and any failure is silently dropped.
		String json = null;
		if (settingObj != null) {
			try {
				Cursor cursor = RemindCacheManager.open(context).getCache(cacheKey);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						// Column index 2 of the first cached row holds the response JSON.
						json = cursor.getString(2);
					}
					cursor.close();
				}
				if(!TextUtils.isEmpty(json)){
					JSONObject jsonObject = new JSONObject(json);
					if(jsonObject.has("extend_data")){
						JSONObject jsonObject2 = jsonObject.optJSONObject("extend_data");
						// The setting object is replaced only when the cached response already
						// contains one.
						if(jsonObject2.has("setting")){
							jsonObject2.put("setting", settingObj);
						}
					}
					
					JSONArray array = jsonObject.optJSONArray("data");
					int length = array != null ? array.length() : 0;
					for (int i = 0; i < length; i++) {
						JSONObject jobj = array.getJSONObject(i);
						int id = jobj.optInt("id");
						// Each cached entry whose id appears in settingObj gets subcribe 1 when
						// its stored index is below the divider position from settings, and 0
						// otherwise. Example: with divider 3, index 2 gives 1 and index 3 gives 0;
						// ids missing from settingObj keep their value.
						if(settingObj.has(id+"")){
							int position = settingObj.optInt(id+"");
							if(position < settings.getLifeDividerPosition()){
								jobj.put("subcribe", 1);
							}else{
								jobj.put("subcribe", 0);
							}
						}
					}
					// Writes the edited response back under the same key, stamped with the current
					// time.
					RemindCacheManager.open(context).insertToCache(cacheKey, jsonObject.toString(), System.currentTimeMillis());
				}
			} catch (Exception e) {
			}
		}
	}

	private void initViews() {
		
		backButton = (Button) findViewById(R.id.button_back);
		backButton.setOnClickListener(clickListener);

		listView = (DragSortListView) findViewById(R.id.listView1);
		// The list starts hidden behind the loading view.
		listView.setVisibility(View.GONE);

		loadingView = (LoadingView) findViewById(R.id.loadingView1);
		loadingView.setBackgroundColor(getResources().getColor(R.color.white));

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionCode stays an empty string if the package lookup fails.
			versionCode = info.versionCode + "";
		} catch (Exception e) {
		}

		sortButton = (Button) findViewById(R.id.button_sort);
		sortButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listView != null) {
					// Leaving sort mode with this button saves changes; leaving it with back in
					// handleBack does not.
					sortMode = !sortMode;
					sortButton.setText(!sortMode ? getResources().getString(R.string.life_manage_sort) : getResources().getString(R.string.btn_ok));
					if (dragController != null) {
						dragController.setSortEnabled(sortMode);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}

					if (!sortMode) {
						saveChanges();
					}
				}
			}
		});

		// Loading starts only after all views and listeners are set up.
		loadData();

	}

	final void handleBack() {
		if (sortMode) {
			sortMode = false;
			sortButton.setText(!sortMode ? getResources().getString(R.string.life_manage_sort) : getResources().getString(R.string.btn_ok));
			if (dragController != null) {
				dragController.setSortEnabled(sortMode);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		// A second back press within 1000 ms closes at once, even with unsaved changes, and
		// lastBackTime is reset so that a third press starts a new count. Example: presses at t
		// and t+600 close the screen, while presses at t and t+1500 each take the normal path.
		if(System.currentTimeMillis() - lastBackTime < 1000){
			close();
			lastBackTime = 0;
			return;
		}
		lastBackTime = System.currentTimeMillis();
		// With no changes the first press closes the screen; with changes it starts a save
		// instead.
		if (!dataChanged) {
			close();
		} else {
			saveChanges();
		}
	}

	private void saveChanges() {
		// Each call runs SaveChangesTask on a new thread.
		new Thread(new SaveChangesTask(this)).start();
	}

	private void loadData() {
		new LoadDataThread(this).start();
	}

	@Override
	protected void prepareDestroy() {
		// Other screens are notified only when something was changed here.
		if (dataChanged || settingsChanged) {
			de.greenrobot.event.EventBus.getDefault().post(new DataChangedEvent(2));
		}
		super.prepareDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_manage_activiy);
		context = getApplicationContext();
		setTheme((ViewGroup) findViewById(R.id.ll_root));
		syncManager = SyncManager.getInstance(context);
		// The sync key seen at creation lets onResume reload only after a sync has changed it.
		lastSyncKey = syncManager.getSyncKey();
		// settings must be assigned before initViews, which starts loading, and the adapter reads
		// the divider position from it; preferences refers to the same instance.
		settings = AppSettings.getInstance(context);
		preferences = settings;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key so handleBack alone decides whether to close.
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String key = syncManager.getSyncKey();
		// On the first resume after creation the key still matches, so data loaded by initViews is
		// not loaded twice.
		if (!lastSyncKey.equals(key)) {
			lastSyncKey = key;
			loadData();
		}
	}

}
