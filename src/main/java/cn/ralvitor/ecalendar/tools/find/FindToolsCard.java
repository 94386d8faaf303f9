/*
 * Shows a four-column grid of at most twelve tool items that does not scroll, and records which
 * item the user taps. setData stores the list together with the paging and statistics values that
 * ToolHolder reads while binding, so nothing shows until it runs. setRedPointColor rereads the
 * theme background so the red dots are recolored. A tap logs the tool, saves it to the tool
 * history on a background thread and passes it to the ad layout. For a red-dotted item it also
 * hides the dot, stores its remind time and tells MainActivity.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FindToolsCard extends LinearLayout {

	/**
	 * Caps the number of grid cells; LifeDataManager also clamps each category's page size to this
	 * value.
	 */
	public static final int MORE_MAX = 12;
	private Activity activity;
	Random random;

	private RecyclerView recyclerView;
	ToolsAdapter adapter;
	private LayoutInflater inflater;
	private AppPreferences settingsStore;
	private ArrayList<ToolItem> items;

	String themeBgPath;

	//每页个数
	int pageSize;
	//用统计的key
	String statKey;
	//统计用Id
	int pageId;

	int pageIndex;

	public FindToolsCard(Activity activity) {
		super(activity);
		this.activity = activity;
		random = new Random();
		settingsStore = AppPreferences.getInstance(activity);
		inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.fragment_find_tool_card, this);
		recyclerView = view.findViewById(R.id.recyclerView);
		// The grid itself never scrolls. With 4 spans, a full set of 12 items makes three rows.
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		adapter = new ToolsAdapter();
		recyclerView.setAdapter(adapter);


	}

	/**
	 * @param data      数据
	 * @param pageId    统计用Id
	 * @param pageSize  每页个数
	 * @param key       统计需要的
	 * @param pageIndex 当前分页索引
	 */
	public void setData(ArrayList<ToolItem> data, int pageId, int pageSize, String key, int pageIndex) {
		// A null or empty list, or the same list object passed again, changes nothing, so the
		// values from the earlier call stay in place.
		if (data != null && data.size() > 0) {
			if (items != data) {
				items = data;
				this.pageId = pageId;
				// Lowercased here so the theme check in ToolHolder.init compares against a
				// lowercase name.
				themeBgPath = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
				this.pageSize = pageSize;
				this.statKey = key;
				this.pageIndex = pageIndex;
				if (data.size() != 0) {
					LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
					layoutParams.topMargin = CommonUtils.dip2px(activity, 9.0F);
					layoutParams.bottomMargin = CommonUtils.dip2px(activity, 9.0F);
				}
				adapter.notifyDataSetChanged();
			}
		}

	}

	public void setRedPointColor() {
		themeBgPath = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
		adapter.notifyDataSetChanged();
	}

	public View getCardView() {
		return this;
	}


	private class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolHolder> {
		@NonNull
		@Override
		public ToolsAdapter.ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			ETADLayout main = (ETADLayout) inflater.inflate(R.layout.tool_item_grid, parent, false);
			return new ToolHolder(main);
		}

		@Override
		public void onBindViewHolder(@NonNull ToolsAdapter.ToolHolder holder, final int position) {
			holder.init(position);
		}

		@Override
		public int getItemCount() {
			// At most MORE_MAX cells are shown: a list of 20 gives 12, and a list of 5 gives 5.
			int size = items == null ? 0 : items.size();
			return size >= MORE_MAX ? MORE_MAX : size;
		}


		class ToolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			private ETNetworkImageView iconView;
			private CustomCircleView redDot;
			private TextView titleView;
			private ETADLayout adLayout;

			public ToolHolder(ETADLayout adLayout) {
				super(adLayout);
				this.adLayout = adLayout;
				iconView = adLayout.findViewById(R.id.icon_iv);
				titleView = adLayout.findViewById(R.id.title_txt);
				redDot = adLayout.findViewById(R.id.red_dot_live_find_tools_item);
				adLayout.setOnClickListener(this);

			}

			/**
			 * Binds the item at this adapter position. The network icon is given item.iconResId,
			 * which is -1 for feed items. The red dot gets a fixed color under the default yanzhi
			 * theme and the app's dot color under any other theme.
			 */
			public void init(int postion) {
				final ToolItem item = items.get(postion);
				if (item == null) {
					return;
				}
				iconView.setImageUrl(item.bean.iconUrl, item.iconResId);
				titleView.setText(item.bean.title);
				if ("bg_yanzhi_default".equals(themeBgPath)) {
					redDot.setRoundColor(activity.getResources().getColor(R.color.share_weixin_share));
				} else {
					redDot.setRoundColor(AppConstants.theme_DotColor);
				}

				if (item.isShowRed) {
					redDot.setVisibility(View.VISIBLE);
				} else {
					redDot.setVisibility(View.GONE);
				}
				// Items with id -1 get no ad event data. The event position continues across
				// pages: pageIndex 1, pageSize 8 and position 2 give -1.<pageId>.11. The extra
				// JSON carries the statistics key.
				if (item.bean.id != -1) {
					JSONObject data = new JSONObject();
					try {
						data.put("key", statKey);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					adLayout.setAdEventData(item.bean.id, 2, item.bean.is_anchor);

					adLayout.setAdEventDataOptional("", "-1." + pageId + "." + (pageIndex * pageSize + postion + 1), data.toString());
					adLayout.setAdEventTongji("", 1, 0);
				}

			}


			@Override
			public void onClick(View v) {
				// Uses the holder's current adapter position and rejects -1 (holder no longer
				// bound) or any index past the list.
				int position = getAdapterPosition();
				if (items == null || position < 0 || position >= items.size()) {
					return;
				}
				ToolItem item = items.get(position);
				FeedTracker.life_start(activity, item.bean.key, position + "");
				FindToolsHelper.addOrUpdateToolsHistory(item.bean);
				adLayout.onClickInner(item.bean, true);
				// The dismissal is saved by id and remind time, which
				// FindToolsHelper.isLifeToolsRedShow checks, so the dot stays hidden until the
				// remind time changes. The activity must be a MainActivity for the cast below.
				if (item.isShowRed) {
					redDot.setVisibility(View.GONE);
					items.get(position).isShowRed = false;
					settingsStore.setLifeFindToolsRedIdAndTime(item.bean.id, item.bean.redRemindTime);

					((MainActivity) activity).onRedPointDismiss();
				}

			}
		}
	}


}
