/*
 * Lists the tools the user has opened before, with a visit count for each tool. loadHistory reads
 * every row from CalendarDataManager on a worker thread, turns the rows into AdHistoryBean objects
 * and posts them to the main-thread handler. The handler switches between the list and the empty
 * view and, 500 ms later, runs tongjiView to pass the list's visible range to ETADMapCache.
 * Tapping a row opens the tool, updates its history record and sets needRefresh, so the next
 * onResume reloads the list.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdHistoryBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

public class HistoryToolsRecordActivity extends EFragmentActivity implements View.OnClickListener {
    private ETIconButtonTextView backButton;
    Activity activity;
    HistoryAdapter adapter;
    ETBaseListView listView;
    LinearLayout emptyView;
    /**
     * Latest loaded rows, changed only on the main thread in handleMessage and initList; the
     * adapter keeps its own copy.
     */
    ArrayList<AdHistoryBean> historyItems = new ArrayList<>();
	/**
	 * Set when a row is tapped; onResume clears it and reloads, so the visit just recorded shows
	 * up on return.
	 */
	boolean needRefresh = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ArrayList<AdHistoryBean> items = (ArrayList<AdHistoryBean>) msg.obj;
                    historyItems.clear();
                    historyItems.addAll(items);
                    // With no rows only the empty view shows; otherwise the adapter copies
                    // historyItems and redraws.
                    if (historyItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        adapter.setData(historyItems);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    tongjiView();
                    break;
                default:
                    break;
            }
        }
    };

    private void loadHistory() {
        // The database read runs off the main thread; its results reach the UI only through
        // handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<AdHistoryBean> items = new ArrayList<>();
                    Cursor cursor = CalendarDataManager.open(activity).getAllToolsViewData();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // Column indices 0 to 15 must follow the column order of the cursor
                            // from getAllToolsViewData; column 0 is the history row id, and
                            // columns 14 and 15 are the visit count and time.
                            AdHistoryBean bean = new AdHistoryBean();
                            bean.id = cursor.getInt(0);
                            bean.bean.id = cursor.getLong(1);
                            bean.bean.iconUrl = cursor.getString(2);
                            bean.bean.title = cursor.getString(3);
                            bean.bean.desc = cursor.getString(4);
                            bean.bean.actionUrl = cursor.getString(5);
                            bean.bean.dexid = cursor.getString(6);
                            bean.bean.key = cursor.getString(7);
                            bean.bean.returnType = cursor.getString(8);
                            bean.bean.innerType = cursor.getString(9);
                            bean.bean.actionType = cursor.getString(10);
                            bean.bean.npath = cursor.getString(11);
                            bean.bean.postId = cursor.getInt(12);
                            bean.bean.requireUserid = cursor.getInt(13);
                            bean.history_count = cursor.getInt(14);
                            bean.time = cursor.getLong(15);

                            // Inner tools without an icon URL get a bundled icon resource chosen
                            // by innerType.
                            if (bean.bean.returnType.equals("inner") && TextUtils.isEmpty(bean.bean.iconUrl)) {
                                bean.icon_resId = FindToolsHelper.getResIdByInnerType(bean.bean.innerType);
                            }

                            items.add(bean);
                        } while (cursor.moveToNext());
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                    // Message 0 is queued before the 500 ms delayed message 1, so tongjiView runs
                    // after message 0 has filled the list.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = items;
                    handler.sendMessage(msg);
                    handler.sendEmptyMessageDelayed(1, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void init() {
		setTheme((RelativeLayout) findViewById(R.id.activity_root_view));
        listView = (ETBaseListView) findViewById(R.id.listview);
        // An 8 dp white header view adds top spacing; because it is a header and not an adapter
        // row, adapter positions start at the first history entry.
        ImageView headImg = new ImageView(activity);
        headImg.setBackgroundColor(getResources().getColor(R.color.white));
        headImg.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 8)));
        listView.addHeaderView(headImg);
        listView.setDividerHeight(0);

        emptyView = (LinearLayout) findViewById(R.id.empty_view);

        backButton = (ETIconButtonTextView) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);

        final TextView title = (TextView) findViewById(R.id.text_title);

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(title, this);

        // initList must run before loadHistory so the adapter exists when message 0 arrives.
        initList();
        loadHistory();
    }

    private void initList() {
        historyItems.clear();

        adapter = new HistoryAdapter();
        adapter.setData(historyItems);
        listView.setAdapter(adapter);
        // When scrolling stops, the rows now on screen are reported.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    tongjiView();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_tools_record);

        activity = this;

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is logged on every resume, but the list is reloaded only after a row tap
        // set needRefresh, because onCreate already did the first load.
        TongjiHelper.eventTongji("page_view", -107L, 2, 0, "", "");

		if(needRefresh) {
			needRefresh = false;
			loadHistory();
		}
    }

	
	/**
	 * Passes the list and the range from below the status bar plus a 46 dp bar down to the screen
	 * height to ETADMapCache; errors are only logged.
	 */
	public void tongjiView() {
		try {
			int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
			int bottom = AppConstants.main_screenHeight;
			ETADMapCache.viewAllETADLayouts(listView, top, bottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Holds its own copy of the rows, filled by setData, so clearing historyItems does not empty
     * the adapter's list.
     */
    class HistoryAdapter extends BaseAdapter {
        final HistoryToolsRecordActivity owner = HistoryToolsRecordActivity.this;
        private ArrayList<AdHistoryBean> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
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
            ViewHolder holder = ViewHolder.get(activity, convertView, R.layout.item_history_tools_record_list);
            View rowView = holder.getConvertView();

            // adLayout and rl_item are the same item_layout view, once typed as ETADLayout and
            // once as RelativeLayout.
            final ETADLayout adLayout = (ETADLayout) holder.getView(R.id.item_layout);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            RelativeLayout rl_item = (ETADLayout) holder.getView(R.id.item_layout);
            TextView tvHistoryCount = (TextView) holder.getView(R.id.tv_history_count);
            final AdHistoryBean historyBean = (AdHistoryBean) getItem(position);
            AdDex24Bean bean = historyBean.bean;
			 // Rows whose tool id is -1 get no ad event data. The position label is 1-based, e.g.
			 // the third row gets "-2.3".
			 if(bean.id != -1){
				adLayout.setAdEventData(bean.id, 2, bean.is_anchor);
				adLayout.setAdEventDataOptional("", "-2." + (position + 1) , "");
				adLayout.setAdEventTongji("",1,0);
			} 
            // INVISIBLE rather than GONE keeps the row height when the title is empty.
            tvTitle.setVisibility(TextUtils.isEmpty(historyBean.bean.title) ? View.INVISIBLE : View.VISIBLE);
            tvTitle.setText(historyBean.bean.title);
            // Shows the visit count followed by the localised visit_times suffix.
            tvHistoryCount.setText(historyBean.history_count + getString(R.string.visit_times));

            ImageView arrow = (ImageView) holder.getView(R.id.arrow);
			// The last row hides its arrow.
			if (position == getCount() - 1){
				arrow.setVisibility(View.GONE);
			} else {
				arrow.setVisibility(View.VISIBLE);
			}

            // The click opens the tool, then flags a reload for onResume and records the visit in
            // the tools history.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					adLayout.onClickInner(historyBean.bean, true);
					needRefresh = true;
					FindToolsHelper.addOrUpdateToolsHistory(historyBean.bean);
                }
            });

            return rowView;
        }

        /**
         * Replaces rather than appends, so repeated loads never duplicate rows.
         */
        public void setData(ArrayList<AdHistoryBean> data) {
            items.clear();
            items.addAll(data);
        }
    }
}
