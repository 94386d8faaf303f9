/*
 * Shows the user's payment records as a paged list. records is created once and handed to
 * PaymentRecordListTask. The callbacks never read their result argument but read records.data, so
 * the task fills that shared object and the adapter renders it. onCreate loads page 1, whose
 * outcome drives the full-screen loading view through the onFirst callbacks. Scrolling to the end
 * while hasMore is 1 raises page and loads again; those results arrive through the onOther
 * callbacks, which only touch the list and the footer spinner. page must move in step with each
 * request: it is raised before a load and lowered again when that load fails.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.WalletPaymentRecordListBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

import java.text.SimpleDateFormat;

public class PaymentRecordActivity extends EFragmentActivity implements View.OnClickListener{
    private ETBaseListView recordList;
    private LoadingView loadingView;
    private LoadingViewBottom bottomLoading;
    private RecordAdapter adapter;
    /**
     * Never reassigned, so the task, the callbacks and the adapter all see the same object.
     */
    private WalletPaymentRecordListBean records = new WalletPaymentRecordListBean();
    private PaymentRecordListTask recordTask;
    private int page = 1;
    /**
     * Blocks a new page request while one is running; onStart sets it.
     */
    private boolean isLoading = false;
    /**
     * One past the last visible row, as computed in onScroll; the footer view is included in the
     * visible count.
     */
    private int lastVisibleIndex;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_payment_record);
        initView();

        createRecordTask();
        loadRecords();
    }

    private void initView(){
        setTheme((ViewGroup) findViewById(R.id.ll_root));
        findViewById(R.id.iv_close).setOnClickListener(this);

        recordList = (ETBaseListView) findViewById(R.id.list_view);
        bottomLoading = new LoadingViewBottom(this);
        // The footer is added here, before refreshRecordList sets any adapter, and starts with its
        // progress hidden.
        recordList.addFooterView(bottomLoading);
        bottomLoading.controlProgressVisibility(View.GONE);
        recordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops near the end of the list
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    // Example: first visible row 5 with 6 rows visible gives lastVisibleIndex 11;
                    // with 10 records the limit is 9, so the next page is requested. hasMore must
                    // equal 1 for any further page to be fetched.
                    if (records.data.hasMore == 1
                            && !isLoading
                            && lastVisibleIndex >= records.data.list.size() - 1) {
                        page++;
                        loadRecords();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem+visibleItemCount;
            }
        });

        loadingView = (LoadingView) this.findViewById(R.id.loadingview);
        loadingView.showLoading();
    }

    private void loadRecords() {
        recordTask.getRecordList(page);
    }

    private void createRecordTask() {
        recordTask = new PaymentRecordListTask(this, records, new BaseDataTask.CommentCallback() {
            @Override
            public void onFirstSuccess(Object result) {
                loadingView.dismiss();
                recordList.setVisibility(View.VISIBLE);
                refreshRecordList();

                bottomLoading.controlProgressVisibility(records.data.hasMore == 1?View.VISIBLE:View.GONE);
            }

            @Override
            public void onFirstReturnNull(Object result) {
                loadingView.showEmpty();
                // A null listener, so tapping the empty state does not retry.
                loadingView.setClicklistener(null);
            }

            @Override
            public void onFirstFail(Object result) {
                loadingView.showError();
                loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
                    @Override
                    public void startLoading() {
                        loadingView.showLoading();
                        // Retry restarts from page 1.
                        page = 1;
                        loadRecords();
                    }
                });
            }

            @Override
            public void onOtherSuccess(Object result) {
                refreshRecordList();
                bottomLoading.controlProgressVisibility(records.data.hasMore == 1?View.VISIBLE:View.GONE);
            }

            @Override
            public void onOtherFail(Object result) {
                // Undoes the page++ from the scroll listener, so the next time the list stops at
                // its end the same page is requested again.
                page--;
                bottomLoading.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onOtherReturnNull(Object result) {
                bottomLoading.controlProgressVisibility(View.GONE);
            }

            @Override
            public void onPullFail(Object result) {

            }

            @Override
            public void onStart(Object result) {
                isLoading = true;
            }

            @Override
            public void onTaskCancel() {
                isLoading = false;
            }
        });
    }

    /**
     * The adapter is created on the first successful load. Later loads only notify it, since it
     * reads records directly rather than holding its own copy.
     */
    private void refreshRecordList(){
        if (adapter == null){
            adapter = new RecordAdapter();
            recordList.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private class RecordAdapter extends BaseAdapter{
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        @Override
        public int getCount() {
            // Counts records.data.list, so records.data must be filled before the adapter is
            // attached; refreshRecordList only attaches it after a successful load.
            return records == null?0:records.data.list.size();
        }

        @Override
        public Object getItem(int position) {
            return records.data.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                convertView = LayoutInflater.from(PaymentRecordActivity.this).inflate(R.layout.item_wallet_payment_record, null);
                holder = new ViewHolder();
                holder.tradeNoView = (TextView) convertView.findViewById(R.id.tv_tradeno);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.amountView = (TextView) convertView.findViewById(R.id.tv_money);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            WalletPaymentRecordListBean.List data = (WalletPaymentRecordListBean.List) getItem(position);
            holder.tradeNoView.setText(getString(R.string.payment_record_trade_no, data.trade_no));
            holder.timeView.setText(dateFormat.format(data.create_time));
            holder.titleView.setText(data.title);

            // Status 1 is shown as an income in blue with a "+" sign. Any other status is shown as
            // spending unless its amount parses to zero.
            if (data.status == 1){
                holder.amountView.setTextColor(getResources().getColor(R.color.color_337afc));
                holder.amountView.setText("+"+data.amount);
            }else{
                // Defaults to 1, so an amount that fails to parse is shown as "-" plus its raw
                // text. For example, "0.00" parses to 0 and shows the free text, while "abc" stays
                // 1 and shows "-abc".
                float amount = 1;
                try {
                    amount = Float.parseFloat(data.amount);
                } catch (Exception e) {
                }
                if (amount == 0){
                    holder.amountView.setTextColor(getResources().getColor(R.color.text_color_5689df));
                    holder.amountView.setText(R.string.free);
                }else{
                    holder.amountView.setTextColor(getResources().getColor(R.color.text_color_ff553c));
                    holder.amountView.setText("-"+data.amount);
                }
            }

            return convertView;
        }

        class ViewHolder{
            TextView tradeNoView, timeView, titleView, amountView;
        }
    }
}
