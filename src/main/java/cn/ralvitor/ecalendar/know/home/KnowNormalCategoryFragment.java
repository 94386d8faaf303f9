/*
 * Shows the article list of one category, with pull-to-refresh and paging on scroll. newInstance
 * stores the category id in the arguments. onCreate reads it, builds the view, installs a
 * KnowArtsListUnit callback, and requests page 1. The fragment shares presenter, loading,
 * pageIndex, totalPage, from and the views with the KnowCategoryFragment it extends. Loader
 * callbacks update those fields and articles and then call refreshAdapter, which also sets the
 * footer spinner. An idle scroll at the bottom requests the next page. A first-page success posts
 * message 10010, which runs tongJiView 500 ms later.
 */
package cn.ralvitor.ecalendar.know.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsListBean;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.know.adapter.CategoryArticleAdapter;
import cn.ralvitor.ecalendar.know2.KnowArtsListUnit;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.util.ArrayList;

public class KnowNormalCategoryFragment extends KnowCategoryFragment  implements MessageListener{


	/**
	 * Created by the refreshAdapter call at the end of init, so it is non-null once init has run.
	 */
	private CategoryArticleAdapter categoryAdapter;
	private WeakMessageHandler messageHandler = new WeakMessageHandler(this);
	/**
	 * The same list is handed to the adapter through setUiCategories.
	 */
	protected ArrayList<ArticleBean> articles = new ArrayList<>();
	
	/**
	 * init has already run when this is called from onCreate. The listeners it sets reach
	 * presenter only when the user acts, after presenter exists.
	 */
	private void initDataCallback(){
		presenter = new KnowArtsListUnit();
		presenter.setMultiListener(new BaseDataTask.CommentCallback() {
			
			@Override
			public void onTaskCancel() {
				
			}
			
			@Override
			public void onStart(Object result) {
				// loading is set here rather than when the request is sent. It guards against
				// overlapping requests only after the loader reports the start.
				loading = true;
				loadingView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onPullFail(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout.isRefreshing()) {
					refreshLayout.onRefreshComplete();
				}
			}
			
			@Override
			public void onOtherSuccess(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout != null) {
					refreshLayout.onRefreshComplete();
				}
				KnowArtsListBean bean = (KnowArtsListBean) result;
				// Pages after the first are appended. refreshAdapter then shows or hides the
				// footer from the new paging values.
				if (bean != null && bean.data != null) {
					totalPage = bean.data.total_page;
					pageIndex = bean.data.page_index;
					if(bean.data.content != null && bean.data.content.size() > 0){
						articles.addAll(bean.data.content);
					}
					refreshAdapter();
				}
				
				
			}
			
			@Override
			public void onOtherReturnNull(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout.isRefreshing()) {
					refreshLayout.onRefreshComplete();
				}
				// Paging is unchanged, so another idle scroll at the bottom retries while pages
				// remain.
				bottomLoading.controlProgressVisibility(View.GONE);
			}
			
			@Override
			public void onOtherFail(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout.isRefreshing()) {
					refreshLayout.onRefreshComplete();
				}
				// Same as the empty case: the spinner is hidden and paging is left unchanged.
				bottomLoading.controlProgressVisibility(View.GONE);
			}
			
			@Override
			public void onFirstSuccess(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout != null) {
					refreshLayout.onRefreshComplete();
				}
				KnowArtsListBean bean = (KnowArtsListBean) result;
				if(bean != null && bean.data != null){
					totalPage = bean.data.total_page;
					pageIndex = bean.data.page_index;
				}else {
					onFirstFail(null);
					return;
				}
				articles.clear();
				if(bean.data.content != null && bean.data.content.size() > 0){
					articles.addAll(bean.data.content);
				}
				refreshAdapter();
				// The empty state is shown after the adapter update, so an empty list replaces any
				// earlier rows.
				if(articles.size() <= 0){
					loadingView.showEmpty();
				}
				// Handled in handlerMessage as the delayed tongJiView.
				messageHandler.sendEmptyMessageDelayed(10010, 500);
			}
			
			@Override
			public void onFirstReturnNull(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout.isRefreshing()) {
					refreshLayout.onRefreshComplete();
				}
				articles.clear();
				// Zero for both stops any scroll paging.
				pageIndex = totalPage = 0;
				refreshAdapter();
				loadingView.showEmpty();
				
			}
			
			@Override
			public void onFirstFail(Object result) {
				loading = false;
				loadingView.dismiss();
				if (refreshLayout != null) {
					refreshLayout.onRefreshComplete();
				}
				// Earlier articles stay in the adapter behind the error view.
				loadingView.showError();
				
			}
		});
	}
	
	private void refreshAdapter() {
		if (categoryAdapter == null) {
			categoryAdapter = new CategoryArticleAdapter(getActivity(),catId);
			categoryAdapter.setUiCategories(articles);
			listView.setAdapter(categoryAdapter);
		} else {
			categoryAdapter.setUiCategories(articles);
			categoryAdapter.notifyDataSetChanged();
		}
		// For example, pageIndex 1 with totalPage 3 shows the spinner, and 3 of 3 hides it.
		if (pageIndex < totalPage) {
			bottomLoading.controlProgressVisibility(View.VISIBLE);
		} else {
			bottomLoading.controlProgressVisibility(View.GONE);
		}
	}
	
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated without a parent. contentView is the fragment's own view.
		contentView = inflater.inflate(R.layout.view_article_categorys, null);
		refreshLayout = (PullToRefreshRelativeLayout) contentView
				.findViewById(R.id.refresh_layout);
		listView = (ETBaseListView) contentView.findViewById(R.id.list_view);
		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);
	
		refreshLayout.setTextColorType(0);
		refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
			@Override
			public void onPullToResfresh() {
				// A pull during a load is ignored. Otherwise page 1 is requested with the flag
				// true.
				if(loading){
					return;
				}
				presenter.getArtsListData(getActivity(), 1,catId,true);
			}
			@Override
			public void onPageNoChanged() {
				
			}
		});
		loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
			@Override
			public void startLoading() {
				// Tapping the loading view retries page 1 with the flag false.
				presenter.getArtsListData(getActivity(), 1, catId,false);
			}
		});
		
		
		// A one-pixel header. Its count is added back in the bottom check below.
		TextView headView = new TextView(getActivity());
		headView.setHeight(1);
		listView.addHeaderView(headView);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int state) {

				if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

					// With 20 articles and one header the threshold is 21. It is reached when
					// position + visibleCount is 21, meaning the last article at position 20 is on
					// screen.
					if (categoryAdapter != null
							&& from >= categoryAdapter.getCount()+listView.getHeaderViewsCount()) {
						if (pageIndex < totalPage && !loading) {
							bottomLoading.controlProgressVisibility(View.VISIBLE);
							presenter.getArtsListData(getActivity(), pageIndex+1, catId,false);
						}
					}
					// Runs on every transition to idle.
					tongJiView();
				}
			}
			@Override
			public void onScroll(AbsListView absListView, int position, int visibleCount, int totalSize) {
				from = position + visibleCount;
			}
		});
		// The spinner footer comes before the divider footer, so the divider stays last.
		bottomLoading = new LoadingViewBottom(getActivity());
		bottomLoading.controlProgressVisibility(View.GONE);
		listView.addFooterView(bottomLoading);
		View divider = inflater.inflate(R.layout.view_know_list_divider,listView,false);
		listView.addFooterView(divider);
		refreshLayout.setListView(listView);
		// Creates the adapter over the still-empty list. With pageIndex and totalPage both
		// unchanged, the footer is hidden.
		refreshAdapter();
	}
	
	public static KnowNormalCategoryFragment newInstance(long catId){
		
		Bundle bundle = new Bundle();
		// onCreate reads back this key.
		bundle.putLong("EXTRA_ID", catId);
		KnowNormalCategoryFragment frag = new KnowNormalCategoryFragment();
		frag.setArguments(bundle);
		return frag;
	
	}


	@Override
	public void handlerMessage(Message msg) {
		// Delayed messages that arrive after the activity is gone or finishing are dropped.
		if(getActivity() == null || getActivity().isFinishing()){
			return;
		}
		switch (msg.what) {
		case 10010:
			tongJiView();
			break;

		default:
			break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments set by newInstance.
		catId = getArguments().getLong("EXTRA_ID");
		init();
		initDataCallback();
		// The initial load asks for page 1 with the flag false, like the loading-view retry.
		presenter.getArtsListData(getActivity(), 1, catId,false);
	}
}
