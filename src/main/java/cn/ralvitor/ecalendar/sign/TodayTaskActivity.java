/*
 * Shows today's credit tasks under a header with the completion percent, today's task count and
 * the user's total credits. Task data comes from CreditTaskManager.getCreditsTask and the total
 * from a separate request on a worker thread; both reach the views only through TaskHandler
 * messages on the main looper. Each task load also saves award limits to AppPreferences under
 * their rule keys. Task-completed and comment-deleted events from EventBus only set needsRefresh,
 * and the next onResume reloads both the tasks and the total.
 */
package cn.ralvitor.ecalendar.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;
import cn.ralvitor.ecalendar.module.event.TaskCompletedEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class TodayTaskActivity extends EWrapper implements View.OnClickListener {
	/**
	 * Created with the activity, so it runs on the main looper; message 1 carries the task list
	 * and message 2 means totalCredits changed.
	 */
	TaskHandler handler = new TaskHandler();

	/**
	 * Set in the task callback before message 1 is sent, so refreshProgress, which runs from
	 * message 1, always finds it set.
	 */
	SignTaskBean taskSummary;

	private Activity activity;
	private ViewGroup titleBar;
	ListView listView;
	TaskAdapter adapter;

	private View headerView;
	private WaterWaveAnimationView waterWaveView;
	private TextView percentText;
	private TextView totalCreditsText;
	private TextView todayCountText;

	private CreditTaskManager creditManager;
	int totalCredits;

    /**
     * Set by the EventBus handlers and consumed in onResume, so reloads wait until the screen is
     * visible again.
     */
    private boolean needsRefresh=false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_task);
		setLeftBackBtn(true);
        findViewById(R.id.tv_title_right).setOnClickListener(this);

		activity = this;

		titleBar = (ViewGroup) findViewById(R.id.title);
		setTheme(titleBar);

		listView = (ListView) findViewById(R.id.lv_tasks);
		adapter = new TaskAdapter();

		creditManager = CreditTaskManager.getInstance(this);

		// Both loads start before the header views are assigned; their results arrive as handler
		// messages, and those cannot run on the main thread until onCreate has returned.
		loadTasks();
        getUserJifenNum();

		// Clears this static CreditTaskManager flag each time the screen is created.
		CreditTaskManager.ifFinishReadTask =false;

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Click positions include the header row, so its count is subtracted; the bounds
				// check then ignores taps on the header (-1) and on any row past the data.
				int position=i-listView.getHeaderViewsCount();
				if(position<adapter.getData().size()&&position>=0) {
					SignTask task=adapter.getData().get(position);
					if (!TextUtils.isEmpty(task.todo)) {
						if (task.todo.startsWith("zhwnl://credit/publicalert")) {
							Intent intent = new Intent(activity, PublicNoticeMainActivity.class);
							startActivity(intent);
						} else if (task.todo.startsWith("zhwnl://credit/lifeService")) {
							Intent intent = new Intent(activity, MainActivity.class);
							intent.putExtra("jumpToTab", 2);
							startActivity(intent);
						} else {
							CommonUtils.checkIfSpecialUrl(TodayTaskActivity.this.activity, task.todo);
						}
					}
					FeedTracker.points_botton_click(TodayTaskActivity.this,"tasks",task.rule_key+"Click");
				}
			}
		});

		headerView = LayoutInflater.from(TodayTaskActivity.this).inflate(
				R.layout.layout_today_tasks_header, null);
		waterWaveView = (WaterWaveAnimationView) headerView.findViewById(R.id.wave_viw);
		percentText = (TextView) headerView.findViewById(R.id.tv_percent);
        Typeface typeface= Typeface.createFromAsset(getResources().getAssets(), "numberfont-thin-webfont.ttf");
        percentText.setTypeface(typeface);
		totalCreditsText = (TextView) headerView.findViewById(R.id.tv_score_total);
		todayCountText = (TextView) headerView.findViewById(R.id.tv_today_count);

		headerView.findViewById(R.id.tv_task_detail).setOnClickListener(this);

		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);

		// The stored total is shown until getUserJifenNum finishes; that thread writes the same
		// preference before it sets this field.
		totalCredits = AppPreferences.getInstance(activity).getUserTotalCredits();

		// Paired with unregister in onDestroy; this EventBus finds the onEvent methods below by
		// their name and event type.
		EventBus.getDefault().register(this);

		CommonUtils.setNavIconColor((ETIconButtonTextView)findViewById(R.id.iv_title),this);
		CommonUtils.setNavTitleColor((TextView)findViewById(R.id.tv_title),this);
		CommonUtils.setNavTitleColor((TextView)findViewById(R.id.tv_title_right),this);
	}

	/**
	 * On success stores the summary, posts its task list as message 1 and saves award limits;
	 * errors are ignored, so the list keeps what it showed before.
	 */
	private void loadTasks() {
        creditManager.getCreditsTask(new CreditTaskManager.CreditTaskCallback() {
            @Override
            public void onErr(String errMsg) {
            }

            @Override
            public boolean onSuccess(SignTaskBean s, boolean needRemove) {
                taskSummary = s;
                handler.obtainMessage(1, s.taskList).sendToTarget();
                applyTaskLimits(s.taskList);
                return false;
            }
        });
	}

	/**
	 * Needs taskSummary to be set. It also redraws the total, then colours the formatted
	 * solid_tasks text gray from character 5 to the end, so that text must have at least 5
	 * characters or setSpan throws; last, it restarts the wave at taskSummary.percent.
	 */
	private void refreshProgress() {
        refreshTotalCredits();
		ForegroundColorSpan colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray9b));
		String tmp=String.format(getString(R.string.solid_tasks),taskSummary.today);
		SpannableString span=new SpannableString(tmp);
		span.setSpan(colorSpan,5,tmp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		todayCountText.setText(span);
		percentText.setText(taskSummary.percent+"%");
		waterWaveView.setData(taskSummary.percent);
		waterWaveView.start();
	}

	/**
	 * Same split as refreshProgress: characters 5 to the end of the my_scores_num text, formatted
	 * with totalCredits, are coloured gray.
	 */
	private void refreshTotalCredits() {
		String scoresText=String.format(getString(R.string.my_scores_num),totalCredits);
		ForegroundColorSpan colorSpan=new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray9b));
		SpannableString span=new SpannableString(scoresText);
		span.setSpan(colorSpan, 5, scoresText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		totalCreditsText.setText(span);
	}

	/**
	 * Only five rule keys are stored, each under its own key with that task's award_limit; any
	 * other task is skipped.
	 */
	void applyTaskLimits(List<SignTask> tasks){
		AppPreferences preferences=AppPreferences.getInstance(this);
		for(int i=0;i<tasks.size();i++){
			SignTask task=tasks.get(i);
			if(TextUtils.equals(task.rule_key, "ZHWNL_CHECKIN")){
				preferences.setTaskCountLimit("ZHWNL_CHECKIN",task.award_limit);
			}else if(TextUtils.equals(task.rule_key, "ZHWNL_DISCOVER")){
				preferences.setTaskCountLimit("ZHWNL_DISCOVER",task.award_limit);
			}else if(TextUtils.equals(task.rule_key, "ZHWNL_SHARE")){
				preferences.setTaskCountLimit("ZHWNL_SHARE",task.award_limit);
			}else if(TextUtils.equals(task.rule_key, "ZHWNL_READ")){
				preferences.setTaskCountLimit("ZHWNL_READ",task.award_limit);
			}else if(TextUtils.equals(task.rule_key, "ZHWNL_LIFE_SERVICE")){
				preferences.setTaskCountLimit("ZHWNL_LIFE_SERVICE",task.award_limit);
			}
		}
	}

	/**
	 * Fetches the total on a new thread and accepts only status 1000. A total_credits that is -1
	 * or absent keeps the old value, yet message 2 is still sent; other statuses and empty replies
	 * do nothing, and a failed request or parse only prints its stack trace.
	 */
	public void getUserJifenNum() {
		new Thread() {
			@Override
			public void run() {
				try {
					Hashtable<String, String> hash = new Hashtable<>();
					hash.put("ssy_uid", SyncSettings.getInstance(activity).getUID());
					NetworkUtils.addParameter4Request(ApplicationManager.ctx, hash);
					// The signature is computed from the entries already in hash, so it is added
					// after all of them.
					hash.put("app_sign", CommonUtils.getTheAppSign(hash));
					String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_CREDIT_SUM, hash);
					if (!TextUtils.isEmpty(result)) {
						JSONObject obj = new JSONObject(result);
						if (obj.optInt("status", 0) == 1000) {
							JSONObject data = obj.optJSONObject("data");
							int num = data.optInt("total_credits", -1);
							if (num != -1) {
								AppPreferences.getInstance(activity).setUserTotalCredits(num);
								// Written on this worker thread; the handler reads it on the main
								// thread after message 2.
								totalCredits = num;
							}
							handler.sendEmptyMessage(2);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_right:{
                Intent intent = new Intent();
                intent.putExtra("webTitle", getString(R.string.scores_rule));
                intent.putExtra("webUrl", "http://www.calendar.example/s_html/lz_credits/lz_credits.html");
                intent.setClass(TodayTaskActivity.this, WebViewActivity.class);
                startActivity(intent);
                FeedTracker.points_botton_click(TodayTaskActivity.this,"records","rulesClick");
                break;
            }
            case R.id.tv_task_detail:{
            	// The task-detail link in the header opens the credit history screen.
            	startActivity(new Intent(activity,ScoresRecordActivity.class));
                break;
            }
        }
    }

	/**
	 * Keeps whatever list setData last received, which is the taskList of the latest summary.
	 */
	class TaskAdapter extends BaseAdapter {
		List<SignTask> items = new ArrayList<>();
		@Override
		public int getCount() {
			return items.size();
		}

		public List<SignTask> getData(){
			return items;
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			SignTask task = (SignTask) getItem(i);
			ViewHolder holder = ViewHolder.get(TodayTaskActivity.this, convertView, R.layout.layout_task_item);
			((TextView) holder.getView(R.id.tv_action)).setText(task.rule_name);
			((TextView) holder.getView(R.id.tv_action_finished_count)).setText(task.count + "");
			TextView tvLimitCount = (TextView) holder.getView(R.id.tv_limit_count);
			// A positive award_limit shows "/limit次" after the count and a progress bar filled to
			// the count; otherwise only "次" follows the count and the bar is hidden.
			if (task.award_limit > 0) {
				tvLimitCount.setText("/" + task.award_limit + "次");
			} else {
				tvLimitCount.setText("次");
			}
			((TextView) holder.getView(R.id.tv_action_tips)).setText(task.desc);
			ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb_task_progress);
			if (task.award_limit > 0) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setMax(task.award_limit);
				progressBar.setProgress(task.count);
			} else {
				progressBar.setVisibility(View.GONE);
			}
			TextView tvTaskStatus = (TextView) holder.getView(R.id.tv_task_status);
			boolean done = false;
			// Done means the count has reached award_limit, or, when award_limit is -1, the task
			// was done at least once: limit 3 with count 3 is done and count 2 is not; limit -1
			// with count 1 is done.
			if (task.award_limit != -1 && task.count >= task.award_limit) {
				done = true;
			} else if (task.award_limit == -1 && task.count > 0) {
				done = true;
			}
			tvTaskStatus.setText((done ? getString(R.string.finished) : getString(R.string.solid_now)) + " >");
			if (done) {
				tvTaskStatus.setTextColor(getResources().getColor(R.color.score_increase));
			} else {
				tvTaskStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
			}
			return holder.getConvertView();
		}

		/**
		 * Replaces the reference without copying; notifyDataSetChanged must follow, as message 1
		 * does.
		 */
		public void setData(List<SignTask> tasks) {
			this.items = tasks;
		}
	}

	class TaskHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1: {
					List<SignTask> tasks = (List<SignTask>) msg.obj;
					adapter.setData(tasks);
					adapter.notifyDataSetChanged();
					refreshProgress();
					break;
				}
				case 2: {
					refreshTotalCredits();
					break;
				}
			}
		}
	}

	/**
	 * Only marks the screen stale; the reload happens in onResume.
	 */
	public void onEvent(TaskCompletedEvent event) {
		needsRefresh = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the wave started in refreshProgress.
		waterWaveView.stop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Logs a page view on every resume.
        TongjiHelper.eventTongji("page_view", -114L, 15, 0, "", "");
		if(needsRefresh) {
			// Cleared before reloading, so each batch of events causes one reload however often
			// the screen resumes.
			needsRefresh = false;
			loadTasks();
			getUserJifenNum();
		}
	}

    public void onEvent(CommentDeletedEvent event){
        needsRefresh=true;
    }
}
