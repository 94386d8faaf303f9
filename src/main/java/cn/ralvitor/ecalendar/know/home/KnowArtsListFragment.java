/*
 * Shows one category's articles in a pull-to-refresh list with a bottom progress footer, and
 * starts loading them as soon as the fragment is created. onCreate reads the category id, builds
 * the views, attaches an ArtsListCallback to a KnowArtsListUnit presenter, and then issues the
 * request. The callback fills the shared articles list and calls updateAdapter, and a message it
 * posts after the first load comes back through handlerMessage.
 */
package cn.ralvitor.ecalendar.know.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.know2.KnowArtsListUnit;
import cn.ralvitor.ecalendar.know.adapter.CategoryArticleAdapter;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.util.ArrayList;

public class KnowArtsListFragment extends KnowCategoryFragment implements MessageListener {

    /**
     * ArtsListCallback posts this 500 ms after a successful first load, and handlerMessage answers
     * it with tongJiView.
     */
    static final int MSG_INITIAL_LOAD_DONE = 10010;

    public static KnowArtsListFragment newInstance(long catId) {
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_ID", catId);
        KnowArtsListFragment fragment = new KnowArtsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    WeakMessageHandler handler = new WeakMessageHandler(this);
    CategoryArticleAdapter adapter;
    /**
     * The adapter is handed this same list, and ArtsListCallback clears or appends to it before
     * calling updateAdapter.
     */
    protected ArrayList<ArticleBean> articles = new ArrayList<>();

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.fragment_know_category, null);
        refreshLayout = (PullToRefreshRelativeLayout) contentView.findViewById(R.id.refresh_rl);
        listView = (ETBaseListView) contentView.findViewById(R.id.lv_list);
        loadingView = (LoadingView) contentView.findViewById(R.id.loadingView);
        refreshLayout.setTextColorType(0);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));

        loadingView.setClicklistener(new CategoryLoadingClickListener(this));
        TextView tv = new TextView(getActivity());
        tv.setHeight(1);
        listView.addHeaderView(tv);
        listView.setOnScrollListener(new CategoryScrollListener(this));
        bottomLoading = new LoadingViewBottom(getActivity());
        bottomLoading.controlProgressVisibility(View.GONE);
        // The header and footers are added before updateAdapter sets the adapter at the end of
        // this method, which older ListView versions require. bottomLoading must also exist by
        // then, because updateAdapter toggles it.
        listView.addFooterView(bottomLoading);
        listView.addFooterView(inflater.inflate(R.layout.footer_placeholder, listView, false));
        refreshLayout.setListView(listView);
        updateAdapter();
    }

    private void initLoader() {
        presenter = new KnowArtsListUnit();
        presenter.setMultiListener(new ArtsListCallback(this));
    }

    final void updateAdapter() {
        // The first call creates the adapter and attaches it to listView; later calls reuse it and
        // only refresh its data.
        if (adapter == null) {
            adapter = new CategoryArticleAdapter(getActivity(), catId);
            adapter.setUiCategories(articles);
            listView.setAdapter(adapter);
        } else {
            adapter.setUiCategories(articles);
            adapter.notifyDataSetChanged();
        }

        // With pageIndex 1 and totalPage 4 the footer progress shows; once pageIndex reaches
        // totalPage, or both are 0, it is hidden.
        if (pageIndex < totalPage) {
            bottomLoading.controlProgressVisibility(View.VISIBLE);
        } else {
            bottomLoading.controlProgressVisibility(View.GONE);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // The message arrives after a delay, so the activity may already be gone or finishing; in
        // that case it is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_INITIAL_LOAD_DONE:
                tongJiView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // catId must be set before initViews because updateAdapter passes it to the new adapter.
        // initLoader must run before the request so that its results reach ArtsListCallback.
        catId = getArguments().getLong("EXTRA_ID");
        initViews();
        initLoader();
        presenter.getArtsListData(getActivity(), 1, catId, false);
    }
}
