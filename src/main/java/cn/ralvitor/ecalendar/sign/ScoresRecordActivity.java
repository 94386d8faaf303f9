/*
 * Shows the user's credit history as a paged list under a header that shows the running total.
 * init resets the manager's timestamp and history-over flag, then fetches the first page through
 * CreditTaskManager; scrolling to the end fetches further pages through the same manager.
 * Callbacks never touch views: they post numbered messages to RecordHandler, which replaces or
 * appends to records, sets the total, plays the header bounce and reports errors. The smallest
 * create_time seen is stored in the manager's timestamp field, which init sets to 0 before the
 * first request.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoresRecordActivity extends EWrapper {

	/**
	 * Created along with the activity, so the no-argument Handler binds to the main looper and
	 * every view update below runs there, whichever thread the callbacks use.
	 */
	RecordHandler handler = new RecordHandler();

	private ViewGroup titleBar;
	ListView listView;
	private RecordAdapter adapter;

	List<CreditRecord> records;
	private LoadingView loadingView;
	LoadingViewBottom bottomLoading;

	/**
	 * Set on each onScroll to firstVisibleItem + visibleItemCount; this count includes the header
	 * and footer rows, while records.size() counts only records.
	 */
	int scrollEnd=0;
	/**
	 * Guards against a second page request while one is running; after the "history isOver" error
	 * it is never reset, so no more page requests start.
	 */
	boolean loadingMore=false;

	/**
	 * Taken from the first record of the first page and shown by message 5.
	 */
	int totalCredits=0;

	RelativeLayout animatedView;
	private TextView totalCreditsText;
	private View headerView;

	private CreditTaskManager creditManager;

	/**
	 * Called once from onCreate after setContentView, because every findViewById here needs that
	 * layout; it wires the header, footer, scroll paging and title button, then starts the first
	 * history request.
	 */
	private void init() {
		titleBar = (ViewGroup) findViewById(R.id.title);
		setTheme(titleBar);

		headerView = LayoutInflater.from(ScoresRecordActivity.this).inflate(
				R.layout.layout_scores_header, null);
        animatedView=(RelativeLayout) headerView.findViewById(R.id.rl_header);
		totalCreditsText=(TextView) headerView.findViewById(R.id.tv_header_score);

		records = new ArrayList<CreditRecord>();

		listView = (ListView) findViewById(R.id.lv_score_record);
		listView.addHeaderView(headerView);

		loadingView = (LoadingView) findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);

		bottomLoading = new LoadingViewBottom(this);
		bottomLoading.controlProgressVisibility(View.GONE);
		// Tapping the footer jumps back to the top of the list.
		bottomLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.setSelectionFromTop(0, 0);
			}
		});
		listView.addFooterView(bottomLoading);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// 当不滚动时
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 判断是否滚动到底部
					if (scrollEnd >= records.size() && !loadingMore) {
						// Trace: with 20 records the list has the header at 0, records at 1 to 20
						// and the footer at 21; scrollEnd reaches 20 once position 19 is visible,
						// so the next page starts loading while the second-last record is on
						// screen.
						loadingMore = true;
						bottomLoading.controlProgressVisibility(View.VISIBLE);
						creditManager.getCreditHistroy(new CreditTaskManager.CreditHistoryCallback() {
							@Override
							public void onErr(String errMsg) {
								// This exact message means the end of the history: message 4
								// reports it and loadingMore stays true, so later idle events
								// request nothing.
								if(TextUtils.equals(errMsg,"history isOver")){
									handler.sendEmptyMessage(4);
								}else {
									loadingMore = false;
									handler.sendEmptyMessage(2);
								}
							}

							@Override
							public boolean onSuccess(List<CreditRecord> obj, boolean needRemove) {
								Message msg = handler.obtainMessage(0);
								msg.obj = obj;
								// arg1 is 1 only when needRemove is false, and only then does the
								// handler move the timestamp cursor.
								msg.arg1 = needRemove ? 0 : 1;
								handler.sendMessage(msg);
								loadingMore = false;
								return false;
							}
						});
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				scrollEnd = firstVisibleItem + visibleItemCount;
			}
		});
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);

		creditManager=CreditTaskManager.getInstance(this);
		// Timestamp 0 is what the handler treats as no cursor yet, so the first page always sets
		// it.
		creditManager.setTimestamp(0);
		creditManager.setHistoryOver(false);
        creditManager.getCreditHistroy(new CreditTaskManager.CreditHistoryCallback() {
            @Override
            public void onErr(String errMsg) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public boolean onSuccess(List<CreditRecord> s, boolean needRemove) {
                // Message 1 replaces the list instead of appending, since this is the first page.
                Message msg = handler.obtainMessage(1);
                msg.obj = s;
                msg.arg1=needRemove ? 0 : 1;
                handler.sendMessage(msg);
                // An empty or null first page leaves the total at 0 and sends no message 5.
                if(s!=null&&s.size()>0){
                    totalCredits=s.get(0).totalCredits;
                    Message msg2=handler.obtainMessage(5);
                    msg2.arg1=needRemove ? 0 : 1;
                    handler.sendMessage(msg2);
                }
                return true;
            }
        });

		// Opens the credits rules page in WebViewActivity and logs the click.
		findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("webTitle", getString(R.string.scores_rule));
                intent.putExtra("webUrl", "http://www.calendar.example/s_html/lz_credits/lz_credits.html");
                intent.setClass(ScoresRecordActivity.this, WebViewActivity.class);
                startActivity(intent);
                FeedTracker.points_botton_click(ScoresRecordActivity.this,"records","rulesClick");
			}
		});

		CommonUtils.setNavIconColor((ETIconButtonTextView)findViewById(R.id.iv_title),this);
		CommonUtils.setNavTitleColor((TextView)findViewById(R.id.tv_title),this);
		CommonUtils.setNavTitleColor((TextView)findViewById(R.id.tv_title_right),this);
	}

	/**
	 * Scales the header from 80% to 115% around its centre in 300 ms and holds it there through
	 * setFillAfter; when that ends, a 200 ms animation brings it from 115% back to full size.
	 */
	private void playBounceAnimation() {
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.15f, 0.8f, 1.15f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ScaleAnimation recoverAnimation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				recoverAnimation.setDuration(200);
				animatedView.startAnimation(recoverAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		animatedView.startAnimation(scaleAnimation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_scores_record);
		setLeftBackBtn(true);
		init();
	}

	/**
	 * Positions here count records only; the ListView shifts them past the header itself.
	 */
	class RecordAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int i) {
			return records.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			ViewHolder holder=ViewHolder.get(ScoresRecordActivity.this,convertView,R.layout.layout_scores_item);
			CreditRecord record= (CreditRecord) getItem(i);
			// isTop marks the first record of each date, so the date and dashed line show once per
			// group: dates A, A, B give true, false, true. It is recomputed on each bind because
			// records can grow between binds.
			if(i==0) {
				record.isTop=true;
			}else if(i>=1){
				record.isTop= !TextUtils.equals(((CreditRecord) getItem(i - 1)).date,record.date);
			}

			TextView tvDate=(TextView) holder.getView(R.id.tv_date);
			tvDate.setText(record.date);
			tvDate.setVisibility(record.isTop ?View.VISIBLE : View.GONE);
			holder.getView(R.id.line_dash).setVisibility(record.isTop ?View.VISIBLE : View.GONE);

			TextView tvAction=(TextView) holder.getView(R.id.tv_action_name);
			tvAction.setText(record.rule_name);
			TextView tvScore=(TextView) holder.getView(R.id.tv_score_number);
			ImageView ivIndicator=(ImageView) holder.getView(R.id.iv_scores_indicator);
			// Zero and positive credits use zhwnl_scores and the red indicator; negative credits
			// use zhwnl_scores_sub and the green one.
			if(record.credits>=0){
				tvScore.setTextColor(getResources().getColor(R.color.tab_and_day));
				tvScore.setText(getString(R.string.zhwnl_scores,record.credits));
				ivIndicator.setImageResource(R.drawable.icon_record_item_red);
			}else{
				tvScore.setTextColor(getResources().getColor(R.color.score_increase));
				tvScore.setText(getString(R.string.zhwnl_scores_sub,record.credits));
				ivIndicator.setImageResource(R.drawable.icon_record_item_green);
			}
			return holder.getConvertView();
		}
	}

	/**
	 * Message codes: 0 appends a page, 1 replaces the list with the first page, 2 reports a failed
	 * load, 3 bounces the header, 4 reports no more history, 5 writes totalCredits into the
	 * header.
	 */
	class RecordHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:{
					List<CreditRecord> list= (List<CreditRecord>) msg.obj;
					records.addAll(list);
					adapter.notifyDataSetChanged();
					bottomLoading.controlProgressVisibility(View.GONE);
                    // keep the earliest create_time as the paging cursor
                    if(msg.arg1==1&&list!=null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Keeps the smallest create_time; with the cursor at 0 and times 1500,
                            // 1200, 1300, it becomes 1500, then 1200, and stays 1200.
                            if (list.get(i).create_time < creditManager.timestamp|| creditManager.timestamp == 0) {
                                creditManager.timestamp = list.get(i).create_time;
                            }
                        }
                        // records already holds these elements in its own list after addAll, so
                        // clearing the callback's list does not empty the screen.
                        list.clear();
                    }
					break;
				}
				case 1:{
					List<CreditRecord> list= (List<CreditRecord>) msg.obj;
					records.clear();
					records.addAll(list);
					adapter.notifyDataSetChanged();
					// The full-screen loading view goes away only here, on a failure (2) or at the
					// end of history (4).
					loadingView.setVisibility(View.GONE);
                    if(msg.arg1==1&&list!=null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).create_time < creditManager.timestamp|| creditManager.timestamp == 0) {
                                creditManager.timestamp = list.get(i).create_time;
                            }
                        }
                        list.clear();
                    }
					break;
				}
				case 3:{
					playBounceAnimation();
					break;
				}
				case 4:{
					CommonUtils.Toast(ScoresRecordActivity.this, getString(R.string.no_more_score_record));
					loadingView.setVisibility(View.GONE);
					bottomLoading.controlProgressVisibility(View.GONE);
					break;
				}
				case 2:{
					CommonUtils.Toast(ScoresRecordActivity.this,getString(R.string.scores_get_record_fail));
					loadingView.setVisibility(View.GONE);
					bottomLoading.controlProgressVisibility(View.GONE);
					break;
				}
                case 5:{
                    totalCreditsText.setText(totalCredits+"");
                    // The bounce plays only when the first page arrived with needRemove false.
                    if(msg.arg1==1){
                        handler.sendEmptyMessage(3);
                    }
                    break;
                }
			}
		}
	}
}
