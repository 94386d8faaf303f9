/*
 * Lists the remaining tools of a "more" entry in a grid. onCreate takes a MoreToolsItem from the
 * intent's more_click extra, titles the screen with it, binds an empty grid adapter and starts
 * FetchToolsTask on a new thread. parseTools turns a JSON array into ToolsGridItem objects,
 * skipping the first six entries, decides whether each tool is enabled, and posts the resulting
 * list to ToolsHandler as message 0. The grid adapter keeps its own copy of the items it is given.
 * Each cell carries ad event data and a ToolClickListener for its tool.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.model.ToolActionInfo;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ToolsManager;
import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreToolsActivity extends EFragmentActivity implements View.OnClickListener {
    Context context;
    private LinearLayout rootLayout;
    private Button backButton;
    private TextView titleView;
    private GridView toolsGrid;

    PeacockManager peacockManager;

    MoreToolsActivity.ToolsGridAdapter gridAdapter;
    /**
     * Emptied in setupGrid; the adapter copies this list rather than keeping a reference to it.
     */
    ArrayList<ToolsGridItem> gridItems = new ArrayList<>();
    private ToolsManager toolsManager;
    /**
     * Starts as the intent's item; parseTools replaces it with a new one whenever it gets
     * non-empty JSON.
     */
    MoreToolsItem moreToolsItem;
    String clickName = "";
    /**
     * Receives the parsed list from parseTools as a message with what set to 0.
     */
    Handler handler = new ToolsHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_tools);
        context = this;
        peacockManager = PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir);

        toolsManager = ToolsManager.getInstance(this);

        moreToolsItem = (MoreToolsItem) getIntent().getSerializableExtra("more_click");
        // The more_click extra must be present, since its name is read here and its title in
        // initViews.
        clickName = moreToolsItem.name;

        initViews();

        // Runs after initViews, so the grid and its adapter exist before any result is posted.
        loadToolsInBackground();
    }

    private void loadToolsInBackground() {
        new Thread(new FetchToolsTask(this)).start();
    }


    /**
     * Takes the tool list as a JSON array. Empty or null input keeps the current moreToolsItem, so
     * its existing gridItems are posted unchanged. Missing keys fall back to the opt defaults, 0
     * or an empty string. A JSONException stops parsing, but items already added are still posted
     * because the message is sent after the catch.
     */
    final void parseTools(String json) {
        if (!TextUtils.isEmpty(json)) {
            moreToolsItem = new MoreToolsItem();
            try {
                JSONArray array = new JSONArray(json);
                int count = array.length();
                // the first six entries are not listed here
                if (count > 6) {
                    // With ten entries, indices 6 to 9 are read, giving four grid items; six or
                    // fewer entries give none.
                    for (int i = 6; i < count; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ToolActionInfo info = new ToolActionInfo();
                        info.id = obj.optInt("id");
                        info.dexid = obj.optString("dexid");
                        info.key = obj.optString("key");
                        info.actionUrl = obj.optString("actionUrl");
                        info.desc = obj.optString("desc");
                        info.title = obj.optString("title");
                        info.iconUrl = obj.optString("iconUrl");
                        info.actionType = obj.optString("actionType");
                        info.npath = obj.optString("npath");
                        info.returnType = obj.optString("returnType");
                        info.postId = obj.optInt("postId");
                        info.requireUserid = obj.optInt("requireUserid");
                        info.redRemindTime = obj.optLong("redRemindTime");
                        info.inbox = obj.optInt("inbox");
                        info.innerType = obj.optString("innerType");
                        info.isHot = obj.optInt("isHot");
                        info.keyName = obj.optString("keyName");

                        // The native tool with npath 17 follows isNativeToolEnabled. Any other
                        // tool is disabled while redRemindTime is still in the future, and
                        // otherwise follows isToolEnabled for its id. For example, a redRemindTime
                        // one hour ahead disables the tool until that hour passes.
                        if (info.returnType.equals("native") && info.npath.equals("17")) {
                            info.enabled = toolsManager.isNativeToolEnabled();
                        } else if (System.currentTimeMillis() < info.redRemindTime) {
                            info.enabled = false;
                        } else {
                            info.enabled = toolsManager.isToolEnabled(info.id);
                        }
                        ToolsGridItem item = new ToolsGridItem(info.title, info.iconUrl, info, info.extra);
                        item.resolvedText = ToolTextResolver.resolve(info);
                        moreToolsItem.gridItems.add(item);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent on every call, including empty input and parse failure.
        Message m = handler.obtainMessage();
        m.what = 0;
        m.obj = moreToolsItem.gridItems;
        handler.sendMessage(m);
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        setTheme(rootLayout);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.textView_title);
        toolsGrid = (GridView) findViewById(R.id.gridView_moreTools);
        titleView.setText(moreToolsItem.title);

        setupGrid();
    }

    /**
     * setItems copies gridItems, so changes to gridItems after this point do not reach the adapter
     * until setItems is called again.
     */
    private void setupGrid() {

        gridItems.clear();
        gridAdapter = new MoreToolsActivity.ToolsGridAdapter();
        gridAdapter.setItems(gridItems);
        toolsGrid.setAdapter(gridAdapter);
        toolsGrid.setOnScrollListener(new GridScrollListener(this));
    }

    /**
     * Works out the visible band of the grid: the top edge is the status bar height plus a 48dp
     * title bar, and the bottom edge is the stored main screen height. ETADMapCache then checks
     * every ETADLayout in the grid against that band. Any exception is printed and ignored.
     */
    public void adjustGridHeight() {
        try {
            final int screenHeight = CommonUtils.getStatusBarHeight(getApplicationContext());
            final int titleHeight = CommonUtils.dip2px(getApplicationContext(), 48.0f);
            int top = screenHeight + titleHeight;
            final int bottom = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(toolsGrid, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == backButton)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class ToolsGridAdapter extends BaseAdapter {

        private ArrayList<ToolsGridItem> items = new ArrayList<>();

        private ToolsGridAdapter() {}

        /**
         * Replaces the held items with a copy of the given list; items is never null, so getCount
         * returns its size.
         */
        public void setItems(ArrayList<ToolsGridItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            if (items == null)
                return 0;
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
            // ViewHolder reuses convertView when one is given and inflates more_tools_gridview
            // otherwise.
            ViewHolder holder = ViewHolder.get(context, convertView, R.layout.more_tools_gridview);
            View view = holder.getConvertView();
            ETADLayout root = (ETADLayout) holder.getView(R.id.ll_more_tools_1);
            TextView titleTextView = (TextView) holder.getView(R.id.tv_title);
            ETNetworkImageView iconImageView = (ETNetworkImageView) holder.getView(R.id.iv_icon);
            // Uses the same view id as root, so the click handling and the ad data go to one
            // layout.
            ETADLayout clickLayout = (ETADLayout) holder.getView(R.id.ll_more_tools_1);

            ToolsGridItem item = (ToolsGridItem) getItem(position);
            root.setAdEventData(item.info.id, 2, item.info.showRed);
            root.setAdEventTongji("", 1, 0);
            // A null or empty title hides the text but keeps its space; String.valueOf then turns
            // null into "null", which stays hidden.
            titleTextView.setVisibility(TextUtils.isEmpty(item.title) ? View.INVISIBLE : View.VISIBLE);
            titleTextView.setText(String.valueOf(item.title));
            iconImageView.setImageUrl(item.iconUrl, item.defaultIcon);
            clickLayout.setOnClickListener(new ToolClickListener(this, root, item));

            return view;
        }
    }
}
