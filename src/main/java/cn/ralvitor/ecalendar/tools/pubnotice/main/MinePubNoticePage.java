/*
 * Shows the notices the user has subscribed to in a pull-to-refresh list. loadNotices reads them
 * on a background thread through PublicNoticeHelper and posts the result as messages to the
 * Handler, which switches between the list, the empty state, the login prompt and the refresh
 * indicator. A pull without a UID only closes the refresh. With a UID it asks NoticeSyncManager to
 * subscribe and sync, and the list reloads later when synCompleteChange gets a result of 1. A
 * change reported while the page is hidden is held in noticeChanged until onSelect(true).
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.ECalendarMinePublicNoticeBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeSyncManager;
import cn.ralvitor.ecalendar.model.event.SyncCompleteEvent;

import java.util.ArrayList;

/**
 * 我的公告 list page
 */
public class MinePubNoticePage extends BasePubNoticePage {

    private View rootView;

    private NoticeAdapter adapter;
    private ListView listView;
    private LoadingView loadingView;
    private LinearLayout loginPrompt;

    /**
     * Becomes true once a non-empty list has been shown; onSelect checks it so the delayed
     * tongjiView pass only runs when rows exist.
     */
    private boolean loaded = false;
    /**
     * Set by setIsNoticeChange while the page is hidden and cleared by onSelect(true), which then
     * reloads.
     */
    private boolean noticeChanged = false;

    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new PullToRefreshRelativeLayout.PullRefreshListener() {

        @Override
        public void onPullToResfresh() {
            // Without a UID there is nothing to sync, so the indicator closes at once. Otherwise
            // it stays open until synCompleteChange either reloads or sends MSG_REFRESH_DONE.
            if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
                handler.sendEmptyMessage(MSG_REFRESH_DONE);
            } else {
                NoticeSyncManager.getInstance().batchSubscribeAndSync(activity);
            }
        }

        @Override
        public void onPageNoChanged() {
        }
    };


    public MinePubNoticePage(Activity activity) {
        super(activity);
        initViews();
    }

    /**
     * Marked volatile so the background thread's final reset is seen by later callers. The
     * check-and-set below is synchronized on the page, so two threads started together cannot both
     * load.
     */
    private volatile boolean loading = false;

    /**
     * Each call starts a new thread. A thread that finds a load already running returns without
     * doing anything rather than waiting for it.
     */
    private void loadNotices() {
        Thread dataThread = new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (MinePubNoticePage.this) {
                    if (loading)
                        return;
                    loading = true;
                }
                // The prompt is hidden before every load and shown again only when the list is
                // non-empty and there is no UID. An empty result therefore leaves it hidden.
                handler.sendEmptyMessage(MSG_HIDE_LOGIN);
                ArrayList<ECalendarMinePublicNoticeBean> mine = new PublicNoticeHelper().getAllMinePublicNotice(activity);
                // A null result and an empty list are both treated as the empty state.
                if (mine == null || mine.size() <= 0) {
                    handler.sendEmptyMessage(MSG_EMPTY);
                } else {
                    handler.obtainMessage(MSG_LIST, mine).sendToTarget();
                    if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
                        handler.sendEmptyMessage(MSG_SHOW_LOGIN);
                    }
                }
                // Cleared outside the synchronized block; the volatile write makes the reset
                // visible to the next caller.
                loading = false;
            }
        };
        dataThread.start();
    }

    private final int MSG_LIST = 100;
    private final int MSG_EMPTY = 102;
    private final int MSG_SHOW_LOGIN = 105;
    private final int MSG_HIDE_LOGIN = 106;
    private final int MSG_REFRESH_DONE = 101;

    /**
     * A Handler built without a Looper binds to the thread that constructs the page. All view
     * changes go through it, so the page must be created on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Messages that arrive after the activity starts finishing are dropped, so views are
            // not touched once it is closing.
            if (activity == null || activity.isFinishing())
                return;
            switch (msg.what) {
                case MSG_LIST:
                    ArrayList<ECalendarMinePublicNoticeBean> mine = (ArrayList<ECalendarMinePublicNoticeBean>) msg.obj;
                    // The list is checked again here. An empty one is re-dispatched as MSG_EMPTY,
                    // and MSG_REFRESH_DONE is then sent from both paths.
                    if (mine != null && mine.size() > 0) {
                        loaded = true;
                        listView.setVisibility(View.VISIBLE);
                        adapter.setBean(mine);
                        adapter.notifyDataSetChanged();
                        // The 500 ms delay gives the ListView time to lay out the new rows before
                        // tongjiView walks them.
                        this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tongjiView();
                            }
                        }, 500);
                    } else {
                        sendEmptyMessage(MSG_EMPTY);
                    }
                    loadingView.dismiss();
                    // Every outcome ends with MSG_REFRESH_DONE, so a pull-to-refresh always
                    // closes.
                    sendEmptyMessage(MSG_REFRESH_DONE);
                    break;
                case MSG_EMPTY:
                    loadingView.showEmpty();
                    listView.setVisibility(View.GONE);
                    sendEmptyMessage(MSG_REFRESH_DONE);
                    break;
                case MSG_REFRESH_DONE:
                    // Guarded because this message also arrives when no pull is in progress, for
                    // example after the initial load or when it is sent twice.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    break;
                case MSG_SHOW_LOGIN:
                    loginPrompt.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_LOGIN:
                    loginPrompt.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private void initViews() {
        // The theme colour is split into channels and reused with alpha 128 for the icon and 26
        // for the prompt background. Out of 255, that is about 50% and 10% opacity.
        int red = Color.red(AppConstants.theme_IconColor);
        int blue = Color.blue(AppConstants.theme_IconColor);
        int green = Color.green(AppConstants.theme_IconColor);
        rootView = LayoutInflater.from(activity).inflate(R.layout.my_notice_layout, null);
        listView = rootView.findViewById(R.id.funtion_listview);
        loadingView = rootView.findViewById(R.id.loadingview_mine);
        loginPrompt = rootView.findViewById(R.id.ll_login_sigin);
        LinearLayout prompt = rootView.findViewById(R.id.login_prompt_layout);
        ImageView icon = rootView.findViewById(R.id.public_notice_headicon);
        TextView signin = rootView.findViewById(R.id.public_notice_signin);
        icon.setBackgroundColor(Color.argb(128, red, green, blue));
        prompt.setBackgroundColor(Color.argb(26, red, green, blue));
        CommonUtils.setViewSelector(signin, 25);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RegistAndLoginActivity.class));
            }
        });
        // The one-pixel header row shifts ListView positions one above adapter positions.
        TextView textView = new TextView(activity);
        textView.setHeight(1);
        listView.addHeaderView(textView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                switch (state) {
                    case SCROLL_STATE_IDLE:
                        tongjiView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The header is added before setAdapter, which older Android versions require.
        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.pull_root_view);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setListView(listView);
        // The first load starts from the constructor, so the page fills without waiting for
        // onSelect.
        loadNotices();
    }

    private void tongjiView() {
        // The top offset is the status bar plus 46dp plus 40dp. For example, a 24px status bar at
        // density 2 gives 24 + 92 + 80 = 196px.
        int paddingTop = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46) + CommonUtils.dip2px(activity, 40);
        ETADMapCache.viewAllETADLayouts(listView, paddingTop, AppConstants.main_screenHeight);
    }

    public ListView getListView() {
        return listView;
    }

    public View getRoot() {
        return rootView;
    }


    @Override
    public void onSelect(boolean selected) {
        super.onSelect(selected);
        // A change deferred while the page was hidden is loaded now that it is shown.
        if (selected) {
            if (noticeChanged) {
                noticeChanged = false;
                loadNotices();
            }
        }
        if (selected) {
            TongjiHelper.eventTongji("page_view", -5L, 24, 0, "", "");
            if (loaded)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 500);
        }
    }

    /**
     * Reloads at once when the page is visible; otherwise it only marks the change for the next
     * onSelect(true).
     */
    public void setIsNoticeChange() {
        if (!selected) {
            noticeChanged = true;
        } else {
            loadNotices();
        }
    }

    /**
     * A null event is ignored. A result of 1 reloads the list, and any other result just closes
     * the pull-to-refresh indicator.
     */
    public void synCompleteChange(SyncCompleteEvent syn) {
        if (syn != null) {
            if (syn.result == 1) {
                loadNotices();
            } else {
                handler.sendEmptyMessage(MSG_REFRESH_DONE);
            }
        }
    }

    /**
     * 我的公告列表适配器
     */
    private class NoticeAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount works before setBean supplies the first list.
         */
        ArrayList<ECalendarMinePublicNoticeBean> notices = new ArrayList<>();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Protects against positions past the end of the list by returning the recycled view
            // unbound.
            if (position >= getCount())
                return convertView;
            // Any exception while creating or binding the holder is swallowed, and the view is
            // returned as it stands.
            try {
                NoticeItemHolder holder;
                if (convertView == null) {
                    holder = new NoticeItemHolder(activity);
                    convertView = holder.getRootView();
                    convertView.setTag(holder);
                } else {
                    holder = (NoticeItemHolder) convertView.getTag();
                }
                holder.setDataToView((ECalendarMinePublicNoticeBean) getItem(position), position);
            } catch (Exception e) {
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {

            return notices.get(position);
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

        /**
         * Stores the caller's list reference; the caller must call notifyDataSetChanged
         * afterwards, as MSG_LIST does.
         */
        public void setBean(ArrayList<ECalendarMinePublicNoticeBean> bean) {
            this.notices = bean;
        }

    }


}
