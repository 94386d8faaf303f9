/*
 * Shows a paged list of notice categories behind pull-to-refresh and opens
 * TopicAndCategoryActivity for a tapped row. loadCategories asks PublicNoticeApi for page pageNum.
 * Its callback replaces topics on page 1 or appends later pages, stores the page count and posts a
 * message for the Handler to show the list, empty or error state. A pull resets pageNum to 1. An
 * idle scroll past the last row while totalPages equals 1 loads the next page, and a failed later
 * page rolls pageNum back. The loading flag drops requests made while one is running.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.pubnotice.TopicAndCategoryActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

/**
 * Paged category list page with pull-to-refresh
 */
public class PubNoticeTopicPage extends BasePubNoticePage {
    private View rootView;

    private ListView listView;
    private CategoryAdapter adapter;
    private ArrayList<NoticeAd> topics = new ArrayList<>();
    /**
     * The 1-based page number sent with the next request.
     */
    private int pageNum = 1;
    /**
     * Holds the pages value from the last successful callback. Load-more and the footer spinner
     * both run only while it equals 1.
     */
    private int totalPages;
    /**
     * One past the last visible ListView position, counting the header row. onScrollStateChanged
     * compares it with topics.size().
     */
    private int lastVisibleIndex;
    private LoadingViewBottom bottomLoading;
    private LoadingView loadingView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    private boolean loaded = false;

    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new PullToRefreshRelativeLayout.PullRefreshListener() {

        @Override
        public void onPullToResfresh() {
            // The reset happens even when loadCategories then returns early because a load is
            // already running.
            pageNum = 1;
            loadCategories();
        }

        @Override
        public void onPageNoChanged() {
        }
    };


    public PubNoticeTopicPage(Activity activity) {
        super(activity);
        initViews();
    }


    /**
     * Set before each request and cleared at the end of the callback, whatever the outcome.
     */
    private boolean loading = false;

    private void loadCategories() {
        if (loading)
            return;
        loading = true;
        // The callback's currentPage, not pageNum, decides whether the result replaces or extends
        // topics.
        dataManager.getCategoryList(pageNum, new PublicNoticeApi.CategoryCallback() {
            @Override
            public void getCategoryData(boolean success, ArrayList<NoticeAd> list, int pages, int currentPage) {
                if (success) {
                    // Page 1 replaces topics with the returned list, so a refresh drops every
                    // earlier page.
                    if (currentPage == 1) {
                        //重新加载数据
                        topics = new ArrayList<>();
                        topics = list;
                        // Only a first-page result schedules the delayed tongjiView pass.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tongjiView();
                            }
                        }, 500);
                    } else {
                        // Later pages append to the list the adapter already shares; a null page
                        // adds nothing.
                        if (list != null)
                            topics.addAll(list); //累计数据
                    }
                    totalPages = pages;
                    // The empty check looks only at this page's list. An empty later page sends
                    // MSG_EMPTY, but because loaded is already true the handler keeps the rows on
                    // screen.
                    if (list == null || list.size() == 0) {
                        handler.sendEmptyMessage(MSG_EMPTY);
                    } else {
                        handler.sendEmptyMessage(MSG_SHOW_LIST);
                    }
                } else {
                    // Rolling back lets the next idle scroll request the same page again. For
                    // example, a failed page 3 sets pageNum back to 2, and the retry increments it
                    // to 3. Page 1 is never rolled below 1.
                    if (pageNum > 1)
                        pageNum -= 1;
                    handler.sendEmptyMessage(MSG_LOAD_ERROR);
                }
                loading = false;
            }
        });
    }

    private final int MSG_SHOW_LIST = 100;
    private final int MSG_LOAD_ERROR = 101;
    private final int MSG_EMPTY = 102;

    /**
     * Bound to the constructing thread's Looper; messages are ignored once the activity is
     * finishing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (activity == null || activity.isFinishing())
                return;
            switch (msg.what) {
                case MSG_SHOW_LIST:
                    loaded = true;
                    listView.setVisibility(View.VISIBLE);
                    // Re-sets the list on each show because a page-1 result replaces the topics
                    // reference.
                    adapter.setList(topics);
                    adapter.notifyDataSetChanged();
                    loadingView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    // The footer spinner uses the same totalPages == 1 test that gates load-more.
                    bottomLoading.controlProgressVisibility(totalPages == 1 ? View.VISIBLE : View.GONE);
                    break;
                case MSG_EMPTY:
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    // The empty text is shown only before the first successful list, so rows
                    // already loaded stay visible.
                    if (!loaded) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.no_pub_notice);
                    }
                    break;
                case MSG_LOAD_ERROR:
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                    loadingView.setVisibility(View.GONE);
                    // Failure text appears only when nothing has loaded. Otherwise the existing
                    // rows stay and the pull just closes.
                    if (!loaded) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.loadingfailed);
                    }
                    break;
            }
        }
    };

    private void initViews() {

        rootView = LayoutInflater.from(activity).inflate(R.layout.funtion_detail_listview, null);
        listView = rootView.findViewById(R.id.funtion_listview);
        loadingView = rootView.findViewById(R.id.loadingview);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyText = rootView.findViewById(R.id.empty_text);
        // The footer starts hidden and is shown by MSG_SHOW_LIST according to totalPages.
        bottomLoading = new LoadingViewBottom(activity);
        bottomLoading.controlProgressVisibility(View.GONE);
        TextView textView = new TextView(activity);
        textView.setHeight(1);
        // Header and footer are both added before setAdapter, which older Android versions
        // require.
        listView.addHeaderView(textView);
        listView.addFooterView(bottomLoading);
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the header offset. Clicks on the header or footer fall outside
                // 0..topics.size()-1 and are ignored. For example, the first row is ListView
                // position 1, which becomes 0 here and is reported as "-3.1".
                position = position - listView.getHeaderViewsCount();
                if (position >= 0 && position < topics.size()) {
                    NoticeAd item = topics.get(position);
                    Intent intent = new Intent(activity, TopicAndCategoryActivity.class);
                    intent.putExtra("title", item.title);
                    intent.putExtra("categoryId", item.id);
                    intent.putExtra("md", 24);
                    intent.putExtra("ad_item_id", (int) item.id);
                    // The 1-based index matches the "-3." + (position + 1) string that getView
                    // sets on the row's ETADLayout.
                    position += 1;
                    intent.putExtra("pos", "-3." + position);
                    activity.startActivity(intent);
                    TongjiHelper.eventTongji("click", (int) item.id, 24, 0, "-3." + position, "");
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int index, int num, int count) {
                // With 10 topics (rows 1–10 after the header), a first index of 4 with 7 visible
                // gives 11. That exceeds 10, so the next idle state loads more once the last row
                // is on screen.
                lastVisibleIndex = index + num;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                switch (state) {
                    case SCROLL_STATE_IDLE:
                        // Paging needs three conditions: the last row is visible, totalPages is 1,
                        // and no load is running. pageNum is incremented only when a request will
                        // actually be sent.
                        if (lastVisibleIndex > topics.size() && totalPages == 1) {
                            if (!loading) {
                                pageNum += 1;
                                loadCategories();
                            }
                        }
                        // Runs on every idle scroll, whether or not a page was requested.
                        tongjiView();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout = rootView.findViewById(R.id.pull_root_view);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setListView(listView);
        loadCategories();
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
        if (selected) {
            TongjiHelper.eventTongji("page_view", -3L, 24, 0, "", "");
            if (loaded)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 500);
        }
    }

    private class CategoryAdapter extends BaseAdapter {

        ArrayList<NoticeAd> items = new ArrayList<>();
        /**
         * Kept as a field but reassigned on every getView call, so it only ever refers to the row
         * being bound.
         */
        ViewHolder holder;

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

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.list_notice_topic_item, null);
                holder.adLayout = convertView.findViewById(R.id.ad_mark);
                holder.image = convertView.findViewById(R.id.image);
                holder.image.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
                holder.image.setImageRoundedPixel(8);
                holder.titleText = convertView.findViewById(R.id.title);
                holder.descText = convertView.findViewById(R.id.desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NoticeAd item = (NoticeAd) getItem(position);
            holder.titleText.setText(item.title);
            holder.image.setImageUrl(item.img, -1);
            holder.descText.setText(item.desc);
            // Gives the row's ETADLayout the same id, 24, 0 and "-3.n" values that onItemClick
            // sends with its click event.
            holder.adLayout.setAdEventData((int) item.id, 24, 0);
            holder.adLayout.setAdEventDataOptional("", "-3." + (position + 1), "");
            return convertView;
        }

        /**
         * Stores the reference itself, so appends to topics show after notifyDataSetChanged.
         */
        public void setList(ArrayList<NoticeAd> data) {
            items = data;
        }

        class ViewHolder {
            ETADLayout adLayout;
            ETNetworkImageView image;
            TextView titleText;
            TextView descText;
        }
    }

    /**
     * Uses the same top offset as the other notice pages: the status bar plus 46dp plus 40dp.
     */
    private void tongjiView() {
        int paddingTop = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46) + CommonUtils.dip2px(activity, 40);
        ETADMapCache.viewAllETADLayouts(listView, paddingTop, AppConstants.main_screenHeight);
    }

}
