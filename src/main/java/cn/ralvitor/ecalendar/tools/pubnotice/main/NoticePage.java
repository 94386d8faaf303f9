/*
 * Android page that shows the user's upcoming calendar events in a pull-to-refresh list, with a
 * login prompt above it. loadNotices starts a NoticeLoadThread, which posts message codes to the
 * NoticeHandler held in handler; that handler then updates listView, adapter, loadingView and
 * loginLayout on the main thread. The fields loading and hasLoaded and the view references are
 * package-private, so the helper classes in this package can read and set them. A refresh
 * requested while the page is hidden is remembered in pendingLoad and run the next time the page
 * becomes visible.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.EventDetail;
import cn.ralvitor.ecalendar.event.NoticeLoadEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

public class NoticePage extends BasePage {
    /**
     * Adapter over the loaded EventDetail list with a single row type. Each row is built and bound
     * by a PublicNoticeItemView kept in the row view's tag.
     */
    class NoticeAdapter extends BaseAdapter {
        ArrayList<EventDetail> items = new ArrayList<>();

        private NoticeAdapter() {
        }

        /**
         * Replaces the list reference itself; the ListView only redraws after
         * notifyDataSetChanged, which NoticeHandler calls right after this.
         */
        public void setData(ArrayList<EventDetail> items) {
            this.items = items;
        }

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
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Positions past the data return the recycled view unchanged, which may be null.
            if (position >= getCount()) {
                return convertView;
            }
            PublicNoticeItemView holder;
            try {
                // A new row view stores its holder as the tag, and a recycled row reads the holder
                // back from that tag.
                if (convertView == null) {
                    holder = new PublicNoticeItemView(activity);
                    convertView = holder.getView();
                    convertView.setTag(holder);
                } else {
                    holder = (PublicNoticeItemView) convertView.getTag();
                }
                EventDetail item = (EventDetail) getItem(position);
                holder.bind(item, position);
            } catch (Exception e) {
            }
            return convertView;
        }
    }

    private View rootView;
    ListView listView;
    LoadingView loadingView;
    LinearLayout loginLayout;
    NoticeAdapter adapter;
    /**
     * Set by NoticeHandler once a non-empty list has been shown; it enables the delayed resize in
     * setUserVisible.
     */
    boolean hasLoaded = false;
    /**
     * True when refresh was called while the page was hidden.
     */
    private boolean pendingLoad = false;
    /**
     * Read and written under the page's monitor by NoticeLoadThread; it is true while a load
     * thread is running.
     */
    boolean loading = false;

    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new NoticeRefreshListener(this);

    public NoticePage(Activity activity) {
        super(activity);
        initViews();
    }


    private void initViews() {
        // The theme icon colour is split into channels so the divider and the login bar can reuse
        // it at alpha 128 (about half) and 26 (about a tenth).
        int red = Color.red(AppConstants.theme_IconColor);
        int blue = Color.blue(AppConstants.theme_IconColor);
        int green = Color.green(AppConstants.theme_IconColor);
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_notice_mine, null);
        listView = rootView.findViewById(R.id.listView);
        loadingView = rootView.findViewById(R.id.loadingView);
        loginLayout = rootView.findViewById(R.id.ll_login);
        LinearLayout rl_login = rootView.findViewById(R.id.rl_login);
        ImageView iv_bottom_line = rootView.findViewById(R.id.iv_bottom_line);
        TextView tv_login = rootView.findViewById(R.id.tv_login);
        iv_bottom_line.setBackgroundColor(Color.argb(128, red, green, blue));
        rl_login.setBackgroundColor(Color.argb(26, red, green, blue));
        CommonUtils.setViewSelector(tv_login, 25);
        tv_login.setOnClickListener(new LoginClickListener(this));

        // Empty header one pixel high. Because of it, adapter position 0 appears at list position
        // 1.
        TextView headerView = new TextView(activity);
        headerView.setHeight(1);
        listView.addHeaderView(headerView);
        listView.setOnScrollListener(new ScrollIdleListener(this));

        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);

        refreshLayout = rootView.findViewById(R.id.pull_to_refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setListView(listView);
        // Starts the first load as soon as the views exist, whether or not the page is visible.
        loadNotices();
    }

    /**
     * Message codes that NoticeHandler switches on: data loaded, empty list, show login, hide
     * login and stop refresh.
     */
    private final int MSG_DATA_LOADED = 100;
    private final int MSG_EMPTY = 102;
    private final int MSG_SHOW_LOGIN = 105;
    private final int MSG_HIDE_LOGIN = 106;
    private final int MSG_STOP_REFRESH = 101;


    final void resizeListView() {
        // Height taken above the list: the status bar plus 46 dp and 40 dp bars converted to
        // pixels. This is passed to ETADMapCache together with the screen height.
        int titleHeight = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46.0F) + CommonUtils.dip2px(activity, 40.0F);
        int displayHeight = AppConstants.main_screenHeight;
        ETADMapCache.viewAllETADLayouts(listView, titleHeight, displayHeight);
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        super.setUserVisible(userVisible);
        // pendingLoad is cleared before loading, so one hidden refresh leads to exactly one load
        // on the next show.
        if (userVisible && pendingLoad) {
            pendingLoad = false;
            loadNotices();
        }
        if (userVisible) {
            // Logged on every show, whether or not data has loaded.
            TongjiHelper.eventTongji("page_view", -5L, 24, 0, "", "");
            if (hasLoaded) {
                // Only runs after data has been shown; ListResizeTask resizes 500 ms later.
                handler.postDelayed(new ListResizeTask(this), 500L);
            }
        }
    }

    public void refresh() {
        // While the page is hidden the load is deferred, and repeated calls still lead to only one
        // load.
        if (!userVisible) {
            pendingLoad = true;
        } else {
            loadNotices();
        }
    }

    /**
     * Field initializers run before the constructor body, so handler already exists when initViews
     * starts the first load.
     */
    Handler handler = new NoticeHandler(this);


    private void loadNotices() {
        NoticeLoadThread nt = new NoticeLoadThread(this);
        nt.start();
    }

    public void onNoticeEvent(NoticeLoadEvent event) {
        if (event != null) {
            // Type 1 reloads the events; any other type only stops the refresh spinner through
            // message 101.
            if (event.type == 1) {
                loadNotices();
            } else {
                handler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * The view was inflated with a null parent, so the caller must attach it.
     */
    public View getRootView() {
        return rootView;
    }
}
