/*
 * Builds and drives one paged novel list screen for a host activity that embeds getRoot(), showing
 * either favorites or reading history according to mode. The constructor creates the loader and
 * request objects, inflates the views, then checks login. For a logged-in user it calls
 * loadPage(1), and NovelListLoader reports back through the callback set in initLoader, which
 * clears the loading flag and refreshes the adapter, footer and empty state. Scrolling to the end
 * asks for the next page and pull-to-refresh asks for page 1 again. Deletions pass through a
 * confirmation dialog to the collect or history request, and the row leaves the shared list only
 * after the server reports success.
 */
package cn.ralvitor.ecalendar.tools.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.read.bean.NovelListBean;
import cn.ralvitor.ecalendar.tools.read.novel.NovelCollectRequest;
import cn.ralvitor.ecalendar.tools.read.novel.NovelHistoryRequest;
import cn.ralvitor.ecalendar.tools.read.novel.NovelListLoader;

public class NovelListView {

	private Activity activity;
	private View rootView;
	private ListView listView;
	private LoadingViewBottom footerLoading;
	private PullToRefreshRelativeLayout refreshLayout;
	private LoadingView loadingView;
	private ReadingListAdapter adapter;
	/**
	 * One list instance is shared by the adapter and the loader; rows are removed from it in
	 * place, so the adapter is notified rather than rebuilt.
	 */
	private NovelListBean novelListBean = new NovelListBean();
	private LinearLayout emptyView;
	private TextView emptyText, loginButton;
	/**
	 * page is the last page number requested, and scrollEnd is the count of list positions, header
	 * included, up to the last visible one. Mode 0 shows favorites and mode 1 shows history; any
	 * other value loads history, but delete does nothing.
	 */
	private int page = 1, scrollEnd, mode = 0;// 0 收藏 1 历史记录
	/**
	 * Set by loadPage and cleared by every loader callback except onStart and onPullFail; it stops
	 * scrolling and refreshing from stacking requests.
	 */
	private boolean loading = false;
	private NovelListLoader novelListLoader;
	private NovelCollectRequest collectApi;
	private NovelHistoryRequest historyApi;

	public NovelListView(Activity pActivity, int pMode) {
		activity = pActivity;
		mode = pMode;
		// Order matters: the loader must exist before loadPage runs, and initViews must run before
		// checkLoginAndLoadData touches the loading and empty views.
		initLoader();
		initViews();
		checkLoginAndLoadData();
	}

	/**
	 * Creates the adapter on first use, bound to the shared list, and afterwards only notifies it,
	 * since later changes mutate that same list.
	 */
	private void refreshAdapter() {
		if (adapter == null) {
			adapter = new ReadingListAdapter(activity, mode);
			adapter.setList(novelListBean.novelList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Asks before removing the row at position. OK sends the server request for the current mode
	 * and Cancel only closes the dialog; for a mode other than 0 or 1 no message is set and OK
	 * does nothing.
	 */
	private void confirmDelete(final int position) {
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitle(activity.getString(R.string.more_about));
		if (mode == 0) {
			dialog.setMessage("确定取消收藏吗?");
		} else if (mode == 1) {
			dialog.setMessage("确定删除这条历史记录吗?");
		}
		dialog.setPositiveButton(activity.getString(R.string.str_ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mode == 0) {
					cancelCollect(position);
				} else if (mode == 1) {
					deleteHistory(position);
				}
			}
		});
		dialog.setNegativeButton(activity.getString(R.string.str_cancel), null);
		dialog.show();
	}

	private void adjustListLayouts() {
		// The offset handed to the layout pass is the status bar height plus 46 dp in pixels,
		// passed together with the full screen height.
		int delHeight = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
		int moveHeight = AppConstants.main_screenHeight;
		ETADMapCache.viewAllETADLayouts(listView, delHeight, moveHeight);
	}

	/**
	 * Removes the favorite on the server using the row's Life_ItemBean item_id. The row leaves the
	 * local list only when the server reports success; on failure it stays and a toast is shown.
	 */
	private void cancelCollect(final int position) {
		collectApi.cancelCollectNovel(activity,
				((Life_ItemBean) novelListBean.novelList.get(position).object).item_id, new BaseDataTask.HintCallback() {

					@Override
					public void onTaskCancel() {
					}

					@Override
					public void onSuccess(Object pO) {
						novelListBean.novelList.remove(position);
						refreshAdapter();
					}

					@Override
					public void onStart(Object pO) {
					}

					@Override
					public void onFail(Object pO) {
						CommonUtils.Toast(activity, "取消收藏失败,请重试");
					}
				});
	}

	/**
	 * Follows the same flow as cancelCollect for a history row, but on failure it shows the noData
	 * string.
	 */
	private void deleteHistory(final int position) {
		historyApi.deleteHistory(activity, ((Life_ItemBean) novelListBean.novelList.get(position).object).item_id, new BaseDataTask.HintCallback() {
			@Override
			public void onTaskCancel() {

			}

			@Override
			public void onSuccess(Object pO) {
				novelListBean.novelList.remove(position);
				refreshAdapter();
			}

			@Override
			public void onStart(Object pO) {
			}

			@Override
			public void onFail(Object pO) {
				CommonUtils.Toast(activity, activity.getString(R.string.noData));
			}
		});
	}

	/**
	 * The argument is a page number, not a row. While a load is pending the call is dropped, and
	 * loading stays set until a loader callback clears it.
	 */
	private void loadPage(int position) {
		if (loading)
			return;
		loading = true;
		if (mode == 0) {
			novelListLoader.getCollectNovelList(activity, position);
		} else {
			novelListLoader.getHistoryNovelList(activity, position);
		}
	}

	private void initViews() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.reading_list_top, null);
		listView = (ListView) rootView.findViewById(R.id.listview);
		TextView header = new TextView(activity);
		header.setHeight(1);
		listView.addHeaderView(header);
		footerLoading = new LoadingViewBottom(activity);
		footerLoading.controlProgressVisibility(View.GONE);
		listView.addFooterView(footerLoading);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					adjustListLayouts();
					// Paging runs only when scrolling stops, more pages remain and the visible
					// range reaches the row count. With 20 rows at positions 1 to 20 after the
					// header, stopping with positions 10 to 19 on screen gives scrollEnd 20, so
					// page goes from 1 to 2 and loadPage(2) runs.
					if (!loading && novelListBean.hasMore == 1 && scrollEnd >= novelListBean.novelList.size())
						loadPage(++page);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				scrollEnd = firstVisibleItem + visibleItemCount;
			}
		});
		refreshLayout = (PullToRefreshRelativeLayout) rootView.findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {

			@Override
			public void onPullToResfresh() {
				// When a load is already pending, the spinner is closed at once, and the
				// loadPage(1) that follows returns without sending a request.
				if (loading)
					refreshLayout.onRefreshComplete();
				loadPage(1);
			}

			@Override
			public void onPageNoChanged() {
			}
		});
		refreshLayout.setListView(listView);
		loadingView = (LoadingView) rootView.findViewById(R.id.loadingview);
		emptyView = (LinearLayout) rootView.findViewById(R.id.rl_empty_view);
		emptyText = (TextView) rootView.findViewById(R.id.tv_empty_desc);
		loginButton = (TextView) rootView.findViewById(R.id.tv_login);
		CommonUtils.setViewSelector(loginButton, 4);
	}

	private void initLoader() {
		collectApi = new NovelCollectRequest();
		historyApi = new NovelHistoryRequest();
		novelListLoader = new NovelListLoader();
		// The loader receives the shared bean before any request is made; the handlers below read
		// novelList and hasMore from that bean and ignore their argument.
		novelListLoader.setNovelListBean(novelListBean);
		novelListLoader.setMultiListener(new BaseDataTask.CommentCallback() {

			@Override
			public void onTaskCancel() {
				loading = false;
			}

			@Override
			public void onStart(Object pO) {
			}

			@Override
			public void onPullFail(Object pO) {
			}

			@Override
			public void onOtherSuccess(Object pO) {
				loading = false;
				refreshAdapter();
				// For later pages the footer spinner shows only while hasMore is 1, which is the
				// same condition that gates the next scroll load.
				footerLoading.controlProgressVisibility(novelListBean.hasMore == 1 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onOtherReturnNull(Object pO) {
				loading = false;
				footerLoading.controlProgressVisibility(View.GONE);
			}

			@Override
			public void onOtherFail(Object pO) {
				loading = false;
				footerLoading.controlProgressVisibility(View.GONE);
				// Undoes the scroll listener's pre-increment, so the next scroll retries the same
				// number: a failed page 3 sets page back to 2, and the next ++page asks for 3
				// again.
				--page;
			}

			@Override
			public void onFirstSuccess(Object pO) {
				loading = false;
				// The first page arrived, so the list is shown and the full-screen loading and
				// empty views are hidden. page is reset so scroll paging restarts at 2.
				listView.setVisibility(View.VISIBLE);
				refreshAdapter();
				loadingView.dismiss();
				emptyView.setVisibility(View.GONE);
				footerLoading.controlProgressVisibility(novelListBean.hasMore == 1 ? View.VISIBLE : View.GONE);
				page = 1;
				if (refreshLayout.isRefreshing())
					refreshLayout.onRefreshComplete();
				// Runs the layout pass half a second later instead of at once; new Handler() posts
				// to the looper of the calling thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						adjustListLayouts();
					}
				}, 500);
			}

			@Override
			public void onFirstReturnNull(Object pO) {
				loading = false;
				// The empty message appears only when no rows are held yet, so a refresh that
				// comes back empty keeps the rows already shown.
				if (novelListBean.novelList.size() == 0) {
					loadingView.dismiss();
					emptyView.setVisibility(View.VISIBLE);
					emptyText.setText(R.string.str_history_recode_empty);
					loginButton.setVisibility(View.GONE);
				}
				if (refreshLayout.isRefreshing())
					refreshLayout.onRefreshComplete();
			}

			@Override
			public void onFirstFail(Object pO) {
				loading = false;
				// load_failed is shown only when nothing is displayed; otherwise the earlier rows
				// stay on screen.
				if (novelListBean.novelList.size() == 0) {
					loadingView.dismiss();
					emptyView.setVisibility(View.VISIBLE);
					emptyText.setText(R.string.load_failed);
					loginButton.setVisibility(View.GONE);
				}
				if (refreshLayout.isRefreshing())
					refreshLayout.onRefreshComplete();
			}
		});
	}

	/**
	 * Drops the first local row whose item_id equals pNid, without any server call; when nothing
	 * matches, the list and adapter are left untouched.
	 */
	public void cancelOneNovel(int pNid) {
		if (novelListBean.novelList.size() > 0) {
			for (int i = 0; i < novelListBean.novelList.size(); i++) {
				if (((Life_ItemBean) novelListBean.novelList.get(i).object).item_id == pNid) {
					novelListBean.novelList.remove(i);
					refreshAdapter();
					break;
				}
			}
		}
	}

	/**
	 * Public and also called by the constructor. When logged in, it shows the loading view,
	 * requests page 1 and enables pull-to-refresh. When logged out, it shows the login hint,
	 * disables pull-to-refresh and makes the button start RegistAndLoginActivity with request code
	 * 100, which the host activity receives in onActivityResult.
	 */
	public void checkLoginAndLoadData() {
		if (LoginStatus.isUserLoginSuccess(activity)) {
			loadingView.showLoading();
			emptyView.setVisibility(View.GONE);
			loadPage(1);
			refreshLayout.setIsCanPullToRefresh(true);
		} else {
			loadingView.dismiss();
			emptyView.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.str_login_suggest_read);
			refreshLayout.setIsCanPullToRefresh(false);
			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(activity, RegistAndLoginActivity.class);
					activity.startActivityForResult(it, 100);
				}
			});
		}
	}

	/**
	 * Finds the first row with this item_id and only opens the confirmation; the row is removed
	 * later, and only if the server confirms.
	 */
	public void deleteOneItemById(long pItemId) {
		for (int i = 0; i < novelListBean.novelList.size(); i++) {
			if (pItemId == ((Life_ItemBean) novelListBean.novelList.get(i).object).item_id) {
				confirmDelete(i);
				break;
			}
		}
	}

	public View getRoot() {
		return rootView;
	}

	/**
	 * Logs a page view with an id that differs by mode, then schedules the layout pass 100 ms
	 * later.
	 */
	public void onResume() {
		if (mode == 0) {
			TongjiHelper.eventTongji("page_view", -11L, 26, 0, "","");
		} else if(mode ==1){
			TongjiHelper.eventTongji("page_view", -12L, 26, 0, "","");
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				adjustListLayouts();
			}
		}, 100);
	}

	public void onDestroy() {

	}

	public void onPause() {
	}

}
