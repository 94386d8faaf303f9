/*
 * Builds the category list screen. initViews inflates the layout, attaches the adapter, the click,
 * scroll and pull-refresh listeners, and starts the first load. loadData asks the manager for the
 * current page through a TopicLoadCallback, which updates topics and posts a code to MainHandler,
 * and the handler refreshes the adapter, loading, empty and footer views. The helper classes read
 * and write the package-visible fields page, loading, loadMoreFlag, lastVisibleIndex and hasLoaded
 * directly, so page must be set to the wanted value before loadData is called.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

/**
 * Page listing notice categories.
 * <p>
 * Shows a paginated, pull-to-refresh list of categories with icons, titles and descriptions.
 * Also supports ad layout bindings for each category item.
 */
public class NoticeCategoryFragment extends BasePage {

    private View contentView;
    ListView listView;
    /**
     * Pull-to-refresh resets page to 1 and reloads.
     */
    private PullToRefreshRelativeLayout.PullRefreshListener refreshListener = new RefreshListener(this);
    /**
     * Replaced by the callback's list on page 1 and appended to for later pages. After setData the
     * adapter holds the same list object.
     */
    ArrayList<NoticeAd> topics = new ArrayList<>();
    /**
     * Written by the scroll listener and compared against topics.size() to detect the end of the
     * list.
     */
    int lastVisibleIndex;
    /**
     * Copied from every successful load. A value of 1 enables further paging and shows the footer
     * progress.
     */
    int loadMoreFlag;
    int page = 1;
    /**
     * Set by loadData and cleared only when TopicLoadCallback receives a result, so overlapping
     * requests are skipped.
     */
    boolean loading = false;
    LoadingViewBottom footerLoading;
    /**
     * Set on the first non-empty result. Afterwards, failed or empty loads keep the current list
     * instead of the empty layout.
     */
    boolean hasLoaded = false;
    LoadingView loadingView;
    RelativeLayout emptyLayout;
    TextView emptyText;
    CategoryAdapter adapter;

    /**
     * These values match the literals sent by TopicLoadCallback and handled in MainHandler.
     */
    private final int msgLoaded = 100;
    private final int msgFailed = 101;
    private final int msgEmpty = 102;
    Handler handler = new MainHandler(this);

    public NoticeCategoryFragment(Activity activity) {
        super(activity);
        initViews();
    }

    final void adjustListHeight() {
        // The offset is the status bar height plus the 46 and 40 dip values converted by dip2px.
        // It is passed with the screen height to ETADMapCache.viewAllETADLayouts for every
        // ETADLayout in the list.
        int topPadding = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46.0f)
                + CommonUtils.dip2px(activity, 40.0f);
        int screenHeight = AppConstants.main_screenHeight;
        ETADMapCache.viewAllETADLayouts(listView, topPadding, screenHeight);
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_notice_category, null);
        listView = contentView.findViewById(R.id.listView);
        loadingView = contentView.findViewById(R.id.loading);
        emptyLayout = contentView.findViewById(R.id.rl_empty);
        emptyText = contentView.findViewById(R.id.tv_empty);
        footerLoading = new LoadingViewBottom(activity);
        footerLoading.controlProgressVisibility(View.GONE);

        // A one-pixel header row shifts every list position by one, which is why item clicks
        // subtract getHeaderViewsCount.
        TextView spacer = new TextView(activity);
        spacer.setHeight(1);
        listView.addHeaderView(spacer);
        // The footer starts hidden and is toggled by MainHandler according to loadMoreFlag.
        listView.addFooterView(footerLoading);

        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TopicItemClickListener2(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        refreshLayout = contentView.findViewById(R.id.pull_to_refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setListView(listView);

        // page is still 1 here, so the constructor always requests the first page.
        loadData();
    }

    final void loadData() {
        // A request already in flight makes this a no-op, including a refresh or a
        // scroll-triggered page bump.
        if (loading) {
            return;
        }
        loading = true;
        manager.loadPagedNotices(page, new TopicLoadCallback(this));
    }

    @Override
    public void setUserVisible(boolean isVisible) {
        super.setUserVisible(isVisible);
        if (isVisible) {
            TongjiHelper.eventTongji("page_view", -3L, 24, 0, "", "");
            // The delayed height pass runs only when rows exist, and the 500 ms delay lets the
            // list lay out first.
            if (hasLoaded) {
                handler.postDelayed(new ListHeightRunnable(this), 500L);
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    class CategoryAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount is 0 before the first setData.
         */
        ArrayList<NoticeAd> items = new ArrayList<>();
        /**
         * One holder field is shared across getView calls, so it is valid only during the call
         * that set it.
         */
        ViewHolder holder;

        private CategoryAdapter() {}

        public void setData(ArrayList<NoticeAd> data) {
            // The caller's list is stored without copying, so later appends to that same list show
            // after notifyDataSetChanged.
            this.items = data;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its child views cached in a holder tag. Recycled rows
            // reuse the tagged holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.fragment_catogory_item, null);
                holder.adLayout = convertView.findViewById(R.id.et_layout);
                holder.imageView = convertView.findViewById(R.id.iv_image);
                holder.imageView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
                holder.imageView.setImageRoundedPixel(8);
                holder.titleView = convertView.findViewById(R.id.tv_notice_title);
                holder.descView = convertView.findViewById(R.id.tv_desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NoticeAd item = (NoticeAd) getItem(position);
            holder.titleView.setText(item.title);
            holder.imageView.setImageUrl(item.img, -1);
            holder.descView.setText(item.desc);
            holder.adLayout.setAdEventData((int) item.id, 24, 0);
            // Adapter positions exclude the header. Position 0 gives "-3.1", the same string the
            // click listener builds for that row.
            holder.adLayout.setAdEventDataOptional("", "-3." + (position + 1), "");
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            ETNetworkImageView imageView;
            TextView descView;
            ETADLayout adLayout;
        }
    }
}
