/*
 * Builds a recommended-games page: a banner header with dot indicators above a paged ListView that
 * has a loading footer. setTheData and getDataByPage parse server JSON on worker threads into the
 * pending lists. The UI-thread handler then moves those lists into bannerGames and games, either
 * rebuilding the adapter on a full refresh or appending a page, and toggles the header and footer.
 * Scrolling to the end while idle asks for the next page. Clicks and views are sent as ADEventBean
 * events through PeacockManager. List views are sent once per game id until exposedGameIds is
 * cleared, and banner views only while resumed, with the list at its top and the activity on item
 * 1.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.GamesBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.CacheLoadAdapter;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import jallalor.mobi.market.download.DownloadMarketService;

public class RecommendGamesView {

	private Activity activity;
	private PeacockManager peacockManager;
	private ViewGroup container;
	private boolean hasSetData = false;

	/**
	 * A single worker thread, handed to the banner view each time banner content is set.
	 */
	private ExecutorService executor;

	/*
	 * banner part
	 */
	private ArrayList<GamesBean> bannerGames = new ArrayList<GamesBean>();
	/**
	 * Filled by the parsing thread and moved into bannerGames only on the UI thread, so the banner
	 * never reads a list that is still being parsed.
	 */
	private ArrayList<GamesBean> pendingBannerGames = new ArrayList<GamesBean>();
	private String bannerKey = "recommend_banner";
	/**
	 * Both come from the server's page and total_page values; the footer stays while currentPage
	 * is below totalPage.
	 */
	private int currentPage = 0;
	private int totalPage = 1;
	private View headerView;
	private BannerAppsView bannerView;
	private LinearLayout bannerIndicatorLayout;

	/*
	 * list part
	 */
	private ArrayList<GamesBean> games = new ArrayList<GamesBean>();
	private ArrayList<GamesBean> pendingGames = new ArrayList<GamesBean>();
	private String listKey = "recommend_list";
	/**
	 * Keeps the scroll listener from asking for another page while a request or refresh is under
	 * way.
	 */
	private boolean loading = false;
	private int lastVisibleIndex=0;
	private GamesListAdapter adapter;
	private ListView listView;
	private View footerView;
	private View rootView;

	public RecommendGamesView(Activity context, PeacockManager pm, ViewGroup container) {
		super();
		activity = context;
		peacockManager = pm;
		this.container = container;
		executor = Executors.newSingleThreadExecutor();
		initViews();
	}

	/**
	 * A finishing activity or a missing list also counts as at the top.
	 */
	private boolean isListAtTop() {
		return activity.isFinishing() || listView == null || listView.getFirstVisiblePosition() == 0;
	}

	private void initViews() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.recommend_games_layout, null);
		listView = (ListView) rootView.findViewById(R.id.games_list);
		headerView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.ad_banner_view, null);
		// The header is half the screen width tall, giving the banner a 2:1 shape.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, activity.getResources().getDisplayMetrics().widthPixels/2));
		listView.addHeaderView(headerView);
		bannerView = (BannerAppsView) headerView.findViewById(R.id.banner_view);
		bannerIndicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);
		bannerView.setDefaultBg();
		bannerView.setADLongTime(6000L);
		bannerView.setParentView(container, listView);
		bannerView.setIndicatorListener(new BannerAppsView.BannerIndicatorListener() {

			@Override
			public void clickBanner(int clickedindex) {

				// Indexes past the current banner list are ignored.
				if (clickedindex >= bannerGames.size())
					return;

				// A non-empty URL not ending in .apk opens the web view unless checkIfSpecialUrl
				// handles it. An empty or .apk URL opens the detail page instead. The click is
				// reported before any navigation.
				String url = bannerGames.get(clickedindex).actionUrl.trim();
				ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), bannerGames.get(clickedindex).id, 9, 0);
				peacockManager.addAdEventUGC(ApplicationManager.ctx, bean);
				if (!TextUtils.isEmpty(url)&&!url.endsWith(".apk")) {
					if (!CommonUtils.checkIfSpecialUrl(activity, url)) {
						Intent intent = new Intent(activity, WebViewActivity.class);
						intent.putExtra("webUrl", url);
						intent.putExtra("md", 9);
						intent.putExtra("ad_item_id", bannerGames.get(clickedindex).id);
						intent.putExtra("requireUserid", 0);
						activity.startActivity(intent);
					}
				} else {
					Intent intent = new Intent(activity, AppsGamesDetailActivity.class);
					intent.putExtra("AppsGamesData", bannerGames.get(clickedindex).beanToString());
					activity.startActivity(intent);
				}
			}

			@Override
			public void indicatorChanged(int index) {
				// One dot exists per banner game: the dot at index gets the selected drawable and
				// the rest the default. The loop stops early if the layout holds fewer dots than
				// games.
				int count = bannerGames.size();
				if (index >= count)
					return;
				for (int i = 0; i < count; i++) {
					ImageView view = (ImageView) bannerIndicatorLayout.getChildAt(i);
					if (view == null){
						return;
					}
					if (i == index) {
						view.setImageResource(R.drawable.banner_indicator_selected);
					} else {
						view.setImageResource(R.drawable.banner_indicator_default);
					}
				}
				reportBannerExposure(index);

			}
		});
		// The footer starts invisible; the handler later adds or removes it depending on whether
		// pages remain.
		footerView = new LoadingViewBottom(activity);
		footerView.setVisibility(View.INVISIBLE);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions count the header views, so those are subtracted. With the banner
				// header, position 1 is games[0]. The loading footer after the last game is no game,
				// so its clicks are dropped.
				if (position - listView.getHeaderViewsCount() >= games.size())
					return;
				final GamesBean game = games.get(position - listView.getHeaderViewsCount());
				String url = game.actionUrl.trim();
				if (!TextUtils.isEmpty(url)&&!url.endsWith(".apk")) {
					if (!CommonUtils.checkIfSpecialUrl(activity, url)) {
						Intent intent = new Intent(activity, WebViewActivity.class);
						intent.putExtra("webUrl", url);
						intent.putExtra("md", 9);
						intent.putExtra("ad_item_id", game.id);
						intent.putExtra("requireUserid", 0);
						activity.startActivity(intent);
					}
				} else {
					Intent intent = new Intent(activity, AppsGamesDetailActivity.class);
					intent.putExtra("AppsGamesData", game.beanToString());
					activity.startActivity(intent);
				}
				// Here the click is reported after navigation, on both routes.
				ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), game.id, 9, 0);
				peacockManager.addAdEventUGC(ApplicationManager.ctx, bean);

			}
		});
	}
	/**
	 * Cleared by onPause and set by onResume; banner view events are sent only while it is true.
	 */
	private boolean resumed = true;
	/**
	 * Keys are game ids whose view event has already been sent. An id present with any value
	 * suppresses another report.
	 */
	private HashMap<Integer,Boolean> exposedGameIds = new HashMap<Integer, Boolean>();
	private void reportBannerExposure(int index){
		// The cast requires the activity to be an AppsAndGameActivity, and banner views count only
		// while its current item is 1.
		if (bannerGames!=null&&index<bannerGames.size()&&resumed&&isListAtTop()&&((AppsAndGameActivity)activity).getCurrentItem()==1) {
			ADEventBean bean = new ADEventBean("view", System.currentTimeMillis(), bannerGames.get(index).id, 9, 0);
			peacockManager.addAdEventUGC(ApplicationManager.ctx, bean);
		}
	}
	/***
	 * 回调函数，用于在网络请求返回时执行
	 */

	private final int msgRefresh = 0;
	private final int msgNextPage = 1;
	/**
	 * A no-argument Handler uses the looper of the thread that creates it, so this object must be
	 * built on the UI thread. msgRefresh is a full refresh from setTheData, and msgNextPage is a
	 * further page from getDataByPage.
	 */
	Handler messageHandler = new Handler() {
		// Runs on the UI thread, the only place the pending lists are copied into the displayed
		// ones.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgRefresh:// 刷新
				// A refresh replaces the banner and the whole game list. The header is kept only
				// when banners exist, and a new adapter is set each time.
				setBannerViewData();
				games.clear();
				games.addAll(pendingGames);
				pendingGames.clear();
				int headerCount = listView.getHeaderViewsCount();
				if (bannerGames.size() > 0) {
					if (headerCount < 1) {
						listView.addHeaderView(headerView);
					}
				} else {
					if (headerCount > 0) {
						listView.removeHeaderView(headerView);
					}
				}
				adapter = new GamesListAdapter();
				listView.setAdapter(adapter);
				// For example, page 1 of 3 keeps the footer for more loading, and page 3 of 3
				// removes it.
				if (currentPage < totalPage) {
					if (listView.getFooterViewsCount() < 1) {
						listView.addFooterView(footerView);
					}
				} else {
					if (listView.getFooterViewsCount() > 0) {
						listView.removeFooterView(footerView);
					}
				}
				loading = false;
				break;
			case msgNextPage:
				// Appending relies on the adapter made by an earlier refresh; the scroll trigger
				// checks that it exists first.
				games.addAll(pendingGames);
				pendingGames.clear();
				adapter.notifyDataSetChanged();
				if (currentPage < totalPage) {
					if (listView.getFooterViewsCount() < 1) {
						listView.addFooterView(footerView);
					}
				} else {
					if (listView.getFooterViewsCount() > 0) {
						listView.removeFooterView(footerView);
					}
				}
				loading = false;
				break;
			}
		}
	};

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// lastVisibleIndex counts the header row, while adapter.getCount() is games.size().
			// With 10 games and the header, the last game sits at position 10, so reaching it (10
			// >= 10) triggers the next page.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && adapter != null
					&& lastVisibleIndex >= adapter.getCount() && !loading) {
				if (currentPage < totalPage) {
					getDataByPage(currentPage + 1);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// For example, first visible 4 with 6 rows on screen gives 9.
			lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		}
	};

	/**
	 * Fetches one page on a new thread and posts message 1 even when no ads were parsed. A failed
	 * request posts nothing, and the next stop at the end asks for the same page again.
	 */
	public void getDataByPage(final int pager) {
		new Thread() {
			public void run() {
				// Set on the worker thread and cleared by the handler, or below when the page fails.
				loading = true;
				try {

					// The page number is sent as a string.
					String result = peacockManager.getGameCenterDataByPage(listKey, "" + pager);
					GamesBean bean;
					JSONObject object = new JSONObject(result), dataObj;
					JSONArray layoutArray, jsonArray;
					if (object.has("data")) {
						dataObj = object.getJSONObject("data");
						if (dataObj.has("layout")) {
							layoutArray = dataObj.getJSONArray("layout");
							for (int i = 0, length = layoutArray.length(); i < length; i++) {
								JSONObject obj = layoutArray.getJSONObject(i);
								// Only the layout entry whose key equals listKey is read; other
								// sections are skipped.
								if (obj.has("key") && obj.getString("key").equals(listKey)) {
									if (obj.has("ads")) {
										jsonArray = obj.getJSONArray("ads");
										int count = jsonArray.length();
										for (int j = 0; j < count; j++) {
											bean = new GamesBean();
											bean.parserTheJsonResult(activity, jsonArray.getJSONObject(j));
											pendingGames.add(bean);
										}
									}
									if (obj.has("total_page")) {
										totalPage = obj.getInt("total_page");
									}
									if (obj.has("page")) {
										currentPage = obj.getInt("page");
									}
								}
							}
						}
					}
					messageHandler.sendEmptyMessage(msgNextPage);
				} catch (Exception e) {
					e.printStackTrace();
					loading = false;
				}
			}
		}.start();
	}

	public View getRootView() {
		return rootView;
	}

	public boolean isHasSetTheData() {
		return hasSetData;
	}

	/**
	 * Clearing the ids first lets rows redrawn by this call report their view events again.
	 */
	public void notifyDataSetChanged() {
		if (adapter != null) {
			exposedGameIds.clear();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stops the banner runnable and clears the exposure ids so rows report views again after
	 * resuming.
	 */
	public void onPause() {
		resumed = false;
		if (bannerView != null) {
			bannerView.removeBannerRunable();
		}
		exposedGameIds.clear();
		if (peacockManager != null)
			peacockManager.onPause();
	}

	/**
	 * Redrawing the rows sends view events again, since onPause cleared the ids.
	 */
	public void onResume() {
		resumed = true;
		if (bannerView != null) {
			bannerView.postBannerRunable();
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Must run on the UI thread because it touches views. With one game no dots are built, and the
	 * indicator layout is hidden when that game's title is empty. With no games the layout stays
	 * visible but empty.
	 */
	public void setBannerViewData() {
		bannerGames.clear();
		bannerGames.addAll(pendingBannerGames);
		pendingBannerGames.clear();
		bannerView.setADContent(bannerGames, executor);
		bannerIndicatorLayout.setVisibility(View.VISIBLE);
		int count = bannerGames.size();
		bannerIndicatorLayout.removeAllViews();
		if (count == 1) {
			if (TextUtils.isEmpty(bannerGames.get(0).title)) {
				bannerIndicatorLayout.setVisibility(View.GONE);
			}
			return;
		}

		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(activity);
			if (i == 0) {
				view.setImageResource(R.drawable.banner_indicator_selected);
			} else {
				view.setImageResource(R.drawable.banner_indicator_default);
			}
			view.setPadding(2, 0, 2, 0);
			bannerIndicatorLayout.addView(view);
		}
	}

	/**
	 * hasSetData turns true at once, before parsing finishes. A null data object returns without
	 * posting a refresh.
	 */
	public void setTheData(final JSONObject data) {
		this.hasSetData = true;
		new Thread() {
			public void run() {
				loading = true;
				try {
					if (data == null) {
						return;
					}
					if (data.has("data")) {
						pendingBannerGames.clear();
						pendingGames.clear();
						// Resetting both to 0 means a reply with no list section removes the
						// footer, since 0 < 0 is false.
						totalPage = 0;
						currentPage = 0;
						JSONArray layoutArray, jsonArray;
						GamesBean bean;
						JSONObject dataObj = data.getJSONObject("data");
						if (dataObj.has("layout")) {
							layoutArray = dataObj.getJSONArray("layout");
							for (int i = 0, length = layoutArray.length(); i < length; i++) {
								JSONObject obj = layoutArray.getJSONObject(i);
								if (obj.has("key")) {
									String key = obj.getString("key");
									// Entries with the banner key fill the banner list, entries
									// with the list key fill games and the page counters, and
									// other keys are skipped.
									if (key.equals(bannerKey)) {
										if (obj.has("ads")) {
											jsonArray = obj.getJSONArray("ads");
											int count = jsonArray.length();
											for (int j = 0; j < count; j++) {
												bean = new GamesBean();
												bean.parserTheJsonResult(activity, jsonArray.getJSONObject(j));
												pendingBannerGames.add(bean);
											}
										}

									} else if (key.equals(listKey)) {
										if (obj.has("ads")) {
											jsonArray = obj.getJSONArray("ads");
											int count = jsonArray.length();
											for (int j = 0; j < count; j++) {
												bean = new GamesBean();
												bean.parserTheJsonResult(activity, jsonArray.getJSONObject(j));
												pendingGames.add(bean);
											}
										}
										if (obj.has("total_page")) {
											totalPage = obj.getInt("total_page");
										}
										if (obj.has("page")) {
											currentPage = obj.getInt("page");
										}
									}
								}
							}
						}
					}
					// A refresh is posted whenever parsing does not throw, even when no "data" key
					// was present.
					messageHandler.sendEmptyMessage(msgRefresh);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * getItem returns the position rather than a bean; the click handler reads games directly.
	 */
	class GamesListAdapter extends CacheLoadAdapter {
		private GameItemHolder holder;

		@Override
		public int getCount() {

			return games.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new GameItemHolder();
				convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.game_item_layout, null);
				holder.icon = (ETNetworkImageView) convertView.findViewById(R.id.icon_view);
				holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
				holder.actionView = (TextView) convertView.findViewById(R.id.action_view);
				holder.sizeView = (TextView) convertView.findViewById(R.id.game_size_view);
				holder.descView = (TextView) convertView.findViewById(R.id.desc_view);
				convertView.setTag(holder);
			} else {
				holder = (GameItemHolder) convertView.getTag();
			}

			// Guards against a bind for a position past the current list.
			if (position < games.size()) {
				final GamesBean game = games.get(position);
				holder.icon.setImageUrl(game.icon, -1);
				holder.titleView.setText(game.title);
				holder.sizeView.setText(game.size);
				holder.descView.setText(game.desc);

				// A null launch intent means the package cannot be launched, so it is offered for
				// download. Otherwise the installed versionCode is compared with vercode:
				// installed 12 against offered 15 shows update, and 15 against 15 shows start. A
				// failed lookup falls back to start.
				final Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(game.pkg);
				boolean needDownload = false;
				if (launchIntentForPackage == null) {
					needDownload = true;
					holder.actionView.setText(R.string.download);
				} else {
					try {
						int installVersion = activity.getPackageManager().getPackageInfo(game.pkg, 0).versionCode;
						int currentVersion = game.vercode;
						if (installVersion >= currentVersion) {
							needDownload = false;
							holder.actionView.setText(R.string.start_app);
						} else {
							needDownload = true;
							holder.actionView.setText(R.string.update);
						}
					} catch (Exception dnfe) {
						holder.actionView.setText(R.string.start_app);
						dnfe.printStackTrace();
					}
				}
				// A new listener is set on every bind because recycled rows would otherwise keep
				// another game's action.
				if (needDownload) {
					holder.actionView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String url = game.actionUrl;
							if (NetworkUtils.isNetworkAvailable(activity)) {
								url = url.trim();
								DownloadMarketService.DownloadTheApk(activity, game.id, "", game.title, url);
							} else {
								CommonUtils.Toast(activity, R.string.network_disabled);
							}
							ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), game.id, 9, 0);
							peacockManager.addAdEventUGC(ApplicationManager.ctx, bean);

						}
					});

				} else {
					holder.actionView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.startActivity(launchIntentForPackage);
							ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), game.id, 9, 0);
							peacockManager.addAdEventUGC(ApplicationManager.ctx, bean);
						}
					});
				}
				// A view event goes out only the first time a game id is bound while the activity
				// shows item 1, then the id is recorded.
				if (exposedGameIds.get(game.id)==null&&((AppsAndGameActivity) activity).getCurrentItem() == 1){
					ADEventBean bean = new ADEventBean("view", System.currentTimeMillis(), game.id, 9, 0);
					peacockManager.addAdEventUGC(ApplicationManager.ctx, bean);
					exposedGameIds.put(game.id,true);

				}

			}

			return convertView;
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			// A null observer is passed over instead of being handed to the superclass.
			if (observer != null) {
				super.unregisterDataSetObserver(observer);
			}
		}

	}

	class GameItemHolder {
		ETNetworkImageView icon;
		TextView titleView;
		TextView descView;
		TextView sizeView;
		TextView actionView;
	}

}
