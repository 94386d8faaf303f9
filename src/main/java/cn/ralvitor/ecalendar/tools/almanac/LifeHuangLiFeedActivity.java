/*
 * Shows a paged list of feed items fetched from a server, with pull-to-refresh and loading more on
 * scroll. loadFeed runs the request on a background thread and hands the body to parseFeed, which
 * turns it into item beans and posts them to FeedHandler on the main thread. There, page 1
 * replaces the list and later pages append to it. The page, hasMore and isLoading fields are
 * shared by the scroll listener, the refresh listener, the error view and the handler, which use
 * them to decide when another request may start and which page it asks for.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout.PullRefreshListener;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeHuangLiFeedActivity extends EFragmentActivity implements OnClickListener{
	private Activity activity;

	/**
	 * Created on the main thread, so its messages are handled there and may touch views.
	 */
	private FeedHandler feedHandler = new FeedHandler();
	
	private ETIconButtonTextView backButton;
	private TextView emptyText;
	private RelativeLayout emptyView;
	private LoadingView loadingView;
	private ListView listView;
	private LoadingViewBottom loadingBottom;
	private PullToRefreshRelativeLayout refreshLayout;
	private ArrayList<Life_ItemBean> feedItems = new ArrayList<Life_ItemBean>();
	
	private LifeListAdapter adapter;
	
	private SyncSettings syncManager;
	
	/**
	 * Server's hasMore flag from the last response; 1 allows further pages and shows the footer
	 * progress.
	 */
	private int hasMore = 1;
	/**
	 * Set on the main thread before a request starts and cleared by the worker when it ends, so no
	 * new request starts while one runs; volatile because two threads use it.
	 */
	private volatile boolean isLoading = false;
	
	/**
	 * End position of the visible range, updated on each scroll event.
	 */
	private int lastScrollPos = 0;
	/**
	 * Page requested last; 1 is the first page.
	 */
	private int page = 1;
	
	private final int MSG_REFRESH = 1;
	private final int MSG_LOAD_MORE = 2;
	private final int MSG_ERROR = 3;
	private final int MSG_TONGJI = 4;
	private final int MSG_NO_DATA = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_life_list);
		syncManager = SyncSettings.getInstance(activity);
		init();
	}
	private void init(){
		setTheme((RelativeLayout) findViewById(R.id.rlRoot));
		backButton = (ETIconButtonTextView)findViewById(R.id.ib_top_bar_back);
		backButton.setOnClickListener(this);
		TextView title = (TextView)findViewById(R.id.tv_top_bar_title);
		title.setText(R.string.huangliFeed);
		refreshLayout = (PullToRefreshRelativeLayout)findViewById(R.id.list_layout);
		emptyView = (RelativeLayout)findViewById(R.id.rl_error_item);
		emptyView.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.tv_error_hint);
		loadingView = (LoadingView)findViewById(R.id.view_loading);
		listView = (ListView)findViewById(R.id.list_view);
		// A 1 px header row, which shifts adapter positions by one.
		TextView topLine = new TextView(activity);
		topLine.setHeight(1);
		listView.addHeaderView(topLine);
		refreshLayout.setListView(listView);
		refreshLayout.setOnRefreshListener(new PullRefreshListener() {
			
			@Override
			public void onPullToResfresh() {
				// A refresh that comes in while a request runs is closed at once and ignored.
				if(isLoading){
					refreshLayout.onRefreshComplete();
					return;
				}
				page = 1;
				loadFeed(page);
			}
			
			@Override
			public void onPageNoChanged() {
				
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					// tongjiView runs every time scrolling stops.
					tongjiView();
					// Loads the next page when the visible range ends at or past the item count,
					// more pages exist and no request runs; the header row makes this fire
					// slightly early, e.g. with 20 items it fires once the range ends at position
					// 20.
					if(lastScrollPos >= feedItems.size() && hasMore == 1 && !isLoading){
						page++;
						loadFeed(page);
					}
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastScrollPos = firstVisibleItem + visibleItemCount;
			}
		});
		loadingBottom = new LoadingViewBottom(activity);
		// The footer progress stays hidden until a response reports more pages.
		loadingBottom.controlProgressVisibility(View.GONE);
		listView.addFooterView(loadingBottom);
		adapter = new LifeListAdapter(activity);
		listView.setAdapter(adapter);
		// The list stays hidden until the first page arrives.
		listView.setVisibility(View.GONE);
		loadFeed(page);
		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavTitleColor(title, this);
	}
	private void loadFeed(final int pageNumber){
		if(isLoading){
			return;
		}
		isLoading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
					try{
						// The auth token is JSON holding the account token, the platform and the
						// device number, encoded by CodecUtil.
						JSONObject jsonAuthToken = new JSONObject();
						jsonAuthToken.put("acctk", syncManager.getAcctk());
						jsonAuthToken.put("up", "ANDROID");
						jsonAuthToken.put("device", syncManager
								.getloginDeviceNumber());
						String base64AuthToken = CodecUtil.encode(jsonAuthToken
								.toString().getBytes());
						String local_svc_version = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
						Hashtable<String, String> hashtable = new Hashtable<String, String>();
						hashtable.put("app_key", "YOUR_APP_KEY");
						hashtable.put("app_ts", "" + System.currentTimeMillis());
						hashtable.put("local_svc_version", local_svc_version);
						hashtable.put("auth_token", base64AuthToken);
						hashtable.put("uid", syncManager.getUID());
						hashtable.put("page", "" + pageNumber);
						hashtable.put("platform", "ANDROID");
						hashtable.put("locale", "zh_CN");
						NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
						// The signature is computed over all the parameters put above, so it is
						// added last.
						hashtable.put("app_sign",
								CommonUtils.getTheAppSign(hashtable));
						String data = NetworkUtils.getInstance().doGetAsString(ApiUrls.DICOVERY_GET_HUANGLI_ZIXUN_MORE, hashtable);
						// parseFeed posts its result before isLoading is cleared.
						parseFeed(data, true);
						isLoading = false;
					} catch (Exception e) {
						e.printStackTrace();
						feedHandler.obtainMessage(MSG_ERROR).sendToTarget();
						// Any exception, including a network failure, ends in the error message.
						isLoading = false;
					}
			}
		}).start();
	}
	
	/**
	 * Posts one message per call: MSG_REFRESH or MSG_LOAD_MORE with the item list when the status
	 * is 1000 and data is present; MSG_NO_DATA when data is missing; MSG_ERROR for an empty body,
	 * another status or a parse failure.
	 */
	private synchronized void parseFeed(String data, boolean noError) {
		try {
			if (!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				int status = json.optInt("status");
				if (status == 1000) {
					JSONObject dataObj = json.optJSONObject("data");
					if (dataObj != null) {
						// A missing hasMore reads as 0, which stops further paging.
						hasMore = dataObj.optInt("hasMore");
						JSONArray listArray = dataObj.optJSONArray("list");
						ArrayList<Life_ItemBean> itemBeans = new ArrayList<Life_ItemBean>();
						Life_ItemBean item;
						if (listArray != null && listArray.length() > 0) {
							JSONObject itemObj;
							for (int i = 0; i < listArray.length(); i++) {
								itemObj = listArray.optJSONObject(i);
								item = new Life_ItemBean();
								item.parseFromJson(itemObj);
								item.close_enable = 0;
								// Maps the server layout code to the list row type; items with any
								// other layout are skipped by continue.
								switch(item.layout){
								case 100:
									item.lineType = 11;
									break;
								case 101:
									item.lineType = 7;
									break;
								case 102:
									item.lineType = 8;
									break;
								case 111:
								case 112:
									item.lineType = 11;
									break;
								case 114:
									item.lineType = 17;
									break;
								default:
									continue;
								}
									
								// Items whose action type is "gdt" are kept only when ad loading
								// is not blocked.
								if(item.action_type.equals("gdt")){
									if(!CommonUtils.isBlockLoadAds()){
										itemBeans.add(item);
									}
								}else{
									itemBeans.add(item);
								}
							}
						}
						// Replace or append is chosen from the page field as it stands at parse
						// time.
						if(page == 1){
							feedHandler.obtainMessage(MSG_REFRESH, itemBeans).sendToTarget();
						}else{
							feedHandler.obtainMessage(MSG_LOAD_MORE, itemBeans).sendToTarget();
						}
					} else {
						feedHandler.obtainMessage(MSG_NO_DATA).sendToTarget();
					}
				} else {
					feedHandler.obtainMessage(MSG_ERROR).sendToTarget();
				}
			} else {
				feedHandler.obtainMessage(MSG_ERROR).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			feedHandler.sendEmptyMessage(MSG_ERROR);
		}
	}
	@Override
	public void onClick(View v) {
		if(v == backButton){
			close();
		}else if(v == emptyView){
			// Retrying from the error view always restarts at page 1 with the full-screen loading
			// view.
			page = 1;
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadFeed(page);
		}
	}
	private class FeedHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_REFRESH:
				ArrayList<Life_ItemBean> itemCache = (ArrayList<Life_ItemBean>) msg.obj;
				feedItems.clear();
				feedItems.addAll(itemCache);
				// A running pull-to-refresh is closed on refresh, error and no-data alike.
				if(refreshLayout.isRefreshing()){
					refreshLayout.onRefreshComplete();
				}
				loadingView.setVisibility(View.GONE);
				if(feedItems.size() > 0){
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					adapter.setList(feedItems);
					adapter.notifyDataSetChanged();
					if(hasMore == 1){
						loadingBottom.controlProgressVisibility(View.VISIBLE);
					}else{
						loadingBottom.controlProgressVisibility(View.GONE);
					}
				}else{
					emptyText.setText(R.string.no_huangliFeed);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				// Runs tongjiView 500 ms after the first page is shown.
				sendEmptyMessageDelayed(MSG_TONGJI, 500);
				break;
			case MSG_LOAD_MORE:
				ArrayList<Life_ItemBean> itemCache2 = (ArrayList<Life_ItemBean>) msg.obj;
				feedItems.addAll(itemCache2);
				adapter.setList(feedItems);
				adapter.notifyDataSetChanged();
				if(hasMore == 1){
					loadingBottom.controlProgressVisibility(View.VISIBLE);
				}else{
					loadingBottom.controlProgressVisibility(View.GONE);
				}
				break;
			case MSG_ERROR:
				if(refreshLayout.isRefreshing()){
					refreshLayout.onRefreshComplete();
				}
				loadingView.setVisibility(View.GONE);
				// A failed first page shows the tappable error view; a failed later page steps
				// page back so the next scroll asks for it again.
				if(page == 1){
					emptyText.setText(R.string.loading_fail_click_to_refresh);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else{
					page--;
					CommonUtils.Toast(activity, getString(R.string.no_more_data));
				}
				break;
			case MSG_TONGJI:
				tongjiView();
				break;
			case 5:
				adapter.notifyDataSetChanged();
				break;
			case MSG_NO_DATA:
				if(refreshLayout.isRefreshing()){
					refreshLayout.onRefreshComplete();
				}
				loadingView.setVisibility(View.GONE);
					emptyText.setText(R.string.no_huangliFeed);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				break;
			}
		}
		
	}
	
    /**
     * Passes the list, a top offset of the status bar plus 48 dp and the full screen height as
     * bottom to ETADMapCache.viewAllETADLayouts; exceptions are only printed.
     */
    public void tongjiView(){
    	try{
	        int hSectionOffset = CommonUtils.getStatusBarHeight(LifeHuangLiFeedActivity.this) + CommonUtils.dip2px(LifeHuangLiFeedActivity.this, 48);
	        int bottom = AppConstants.main_screenHeight;
	        ETADMapCache.viewAllETADLayouts(listView, hSectionOffset, bottom);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
