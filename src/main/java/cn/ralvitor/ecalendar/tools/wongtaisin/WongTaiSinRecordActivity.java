/*
 * Lists saved records page by page: CalendarDataManager reads them on a single background thread,
 * and each page goes to handlerMessage through a WeakMessageHandler. Page 1 comes from the initial
 * load and from pull-to-refresh, and replaces the list. Later pages are requested when scrolling
 * stops near the end while hasMore is set, and are appended. The loading flag keeps later-page
 * loads from overlapping, and offset counts rows deleted since the last refresh so that number
 * travels with each page query. Tapping a row opens ResultActivity for it, and a long press asks
 * before deleting the row from storage and from the list.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WongTaiSinRecordActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    Activity activity;
    private PullToRefreshRelativeLayout refreshLayout;
    ListView listView;
    private LoadingView loadingView;
    RecordAdapter adapter;
    private LoadingViewBottom bottomLoading;

    ArrayList<WongTaiSinRecord> records = new ArrayList<>();
    /**
     * Rows deleted since the last refresh. It is reset to 0 on pull-to-refresh and passed with
     * every page query.
     */
    int offset = 0;
    int pageNo;
    /**
     * Both flags are written on the worker thread and read by the scroll listener and
     * handlerMessage, hence volatile.
     */
    volatile boolean hasMore = false;
    volatile boolean loading = false;
    /**
     * Built around this activity as its MessageListener; loadPage's worker posts results through
     * it to handlerMessage.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);
    private final int MSG_LOAD_SUCCESS = 100;
    private final int MSG_LOAD_EMPTY = 101;

    private Executor executor;
    MessageDialog dialog;
    String title;
    /**
     * One past the last visible list position, header and footer included. onScroll sets it, and
     * it is compared with records.size() once scrolling stops.
     */
    int lastVisibleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wongtaisin_record);
        activity = this;
        title = getIntent().getStringExtra("title");
        // The single thread runs loads one at a time in submission order, so a page-1 load queued
        // during another load waits for it.
        executor = Executors.newSingleThreadExecutor();
        init();
    }

    private void init() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.llRoot);
        setTheme(layout);
        ETIconButtonTextView backBtn = (ETIconButtonTextView) findViewById(R.id.tvBack);
        backBtn.setOnClickListener(this);
        refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.plrlayout);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                // A refresh restarts from page 1 with offset cleared; loadPage accepts page 1 even
                // while another load is running.
                pageNo = 1;
                offset = 0;
                loadPage(pageNo);
            }

            @Override
            public void onPageNoChanged() {

            }
        });
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout.setListView(listView);
        loadingView = (LoadingView) findViewById(R.id.my_loadingview);

        bottomLoading = new LoadingViewBottom(this);
        bottomLoading.controlProgressVisibility(View.GONE);
        TextView headLayout = new TextView(this);
        // One-pixel header. Because of it, both item handlers subtract getHeaderViewsCount to get
        // a records index.
        headLayout.setHeight(1);

        listView.addHeaderView(headLayout);
        // Footer spinner starts hidden and is shown only while hasMore is set after a successful
        // load.
        listView.addFooterView(bottomLoading);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, with the single header, list position 1 maps to records index 0;
                // the header itself gives -1 and is ignored.
                int position = i - listView.getHeaderViewsCount();
                if (position >= 0 && position < records.size()) {
                    WongTaiSinRecord record = records.get(position);
                    Intent intent = new Intent(activity, ResultActivity.class);
                    intent.putExtra("qianId", record.qianId);
                    intent.putExtra("time", record.timestamp);
                    intent.putExtra("is_need_share", 1);
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title", title);
                    }
                    startActivity(intent);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                int index = i - listView.getHeaderViewsCount();
                if (index >= 0 && index < records.size()) {
                    // The dialog is built once and reused; only its positive button is replaced on
                    // each long press, so it deletes the row just pressed.
                    if (dialog == null) {
                        dialog = new MessageDialog(activity);
                        dialog.setTitle(getString(R.string.tips));
                        dialog.setMessage(getString(R.string.txt_delete_tips));
                        dialog.setNegativeButton(getString(R.string.cancel), null);
                    }

                    dialog.setPositiveButton(getString(R.string.delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is deleted from storage by its id and then removed from
                            // records, which after a successful load is the same list the adapter
                            // shows.
                            CalendarDataManager.open(activity).deleteOneWongTaiSinRecord(records.get(index).id);
                            records.remove(index);
                            adapter.notifyDataSetChanged();
                            // Each deletion is added to offset, which the next page query receives
                            // alongside the page number.
                            offset++;
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // More is loaded only once scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // With 20 records the header occupies position 0, so this passes once list
                    // position 19 (record 18) is on screen, making lastVisibleIndex 20.
                    if (lastVisibleIndex >= records.size()
                            && hasMore && !loading) {
                        pageNo += 1;
                        loadPage(pageNo);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });
        adapter = new RecordAdapter();
        listView.setAdapter(adapter);

        CommonUtils.setNavIconColor(backBtn, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tvTitle), this);

        loadPage(1);
    }

    void loadPage(final int page) {
        // A page-1 load is queued even while loading; other calls made while loading are dropped.
        if (loading && page != 1) return;
        loading = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. offset is read when the task runs, so a deletion
                // made while the task is queued is counted.
                ArrayList<WongTaiSinRecord> wongTaiSinRecords = CalendarDataManager.open(activity).getWongTaiSinRecordByPage(page, offset);
                Message msg = handler.obtainMessage();
                // arg1 carries the page so handlerMessage can tell a replacing page-1 result from
                // an appended one.
                msg.arg1 = page;
                if (wongTaiSinRecords.size() > 0) {
                    msg.what = MSG_LOAD_SUCCESS;
                    msg.obj = wongTaiSinRecords;
                } else {
                    msg.what = MSG_LOAD_EMPTY;

                }
                // A page of 20 or more rows sets hasMore; a shorter page clears it. Both flags
                // are set before the message is sent.
                hasMore = wongTaiSinRecords.size() >= 20;
                loading = false;
                msg.sendToTarget();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvBack:
                close();
                break;
            default:
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case MSG_LOAD_SUCCESS:
                int page = msg.arg1;
                ArrayList<WongTaiSinRecord> wongTaiSinRecords = (ArrayList<WongTaiSinRecord>) msg.obj;
                // Page 1 replaces the list. It clears records, shows the list, dismisses the
                // loading view and stops any pull-to-refresh spinner.
                if (page == 1) {
                    records.clear();
                    listView.setVisibility(View.VISIBLE);
                    loadingView.dismiss();

                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                }
                records.addAll(wongTaiSinRecords);
                bottomLoading.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);
                // Passing records itself makes the adapter share this list from now on, so later
                // changes to records show up on the next notifyDataSetChanged.
                adapter.setRecordList(records);
                break;
            case MSG_LOAD_EMPTY:
                // An empty first page shows the empty state; an empty later page only hides the
                // footer spinner and leaves the list as it is.
                if (msg.arg1 == 1) {
                    loadingView.showEmpty();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onRefreshComplete();
                    }
                } else {
                    bottomLoading.controlProgressVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    class RecordAdapter extends BaseAdapter {
        private ArrayList<WongTaiSinRecord> recordList = new ArrayList<>();
        private ViewHolder holder;

        @Override
        public int getCount() {
            return recordList == null ? 0 : recordList.size();
        }

        @Override
        public Object getItem(int position) {

            return recordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so a row's id changes when a row above it is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are inflated once and recycled; the ViewHolder stored in the tag saves
            // repeated findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(WongTaiSinRecordActivity.this).inflate(R.layout.record_item, null);
                holder.qianNumText = (TextView) convertView.findViewById(R.id.tv_qianNum);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.xiongjiText = (TextView) convertView.findViewById(R.id.tv_xiongji);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WongTaiSinRecord record = (WongTaiSinRecord) getItem(position);
            // qianNum is formatted into the wongtaisin_num string resource, and 签 is appended to
            // xiongji.
            holder.qianNumText.setText(getString(R.string.wongtaisin_num, record.qianNum));
            holder.timeText.setText(record.timeStr);
            holder.xiongjiText.setText(record.xiongji + "签");
            return convertView;
        }

        class ViewHolder {
            TextView qianNumText;
            TextView timeText;
            TextView xiongjiText;
        }

        public void setRecordList(ArrayList<WongTaiSinRecord> recordList) {
            // Keeps the given list by reference rather than copying it.
            this.recordList = recordList;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page_view event is reported through TongjiHelper.eventTongji on every resume.
        TongjiHelper.eventTongji("page_view", -1513L, 2, 0, "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets an already queued load run to completion.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }



}
