/*
 * Drives a search screen for articles: an input box, a search history kept as JSON in preferences,
 * tappable hot-keyword tags and a prefilled hint word, with a paged result list. Every search path
 * (the IME search key, the search button, a history row, a hot tag or the loading view's retry)
 * ends in doSearch, which records history, swaps the history/tag scroll view for the
 * pull-to-refresh list and calls requestArticles. requestArticles fetches 20 articles per page.
 * Its one shared callback replaces or appends to the articles list and updates currentPage and
 * hasMore, which the list's scroll listener reads to load the next page with lastKeyword and
 * lastHotId. initView must run before initData, and loadHotKeywords must run before the hint-word
 * request, because that request reuses the keywordsTask that loadHotKeywords creates.
 */
package cn.ralvitor.ecalendar.know.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KeywordsDataBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchKeywordsBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchResultBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.SimpleTextWatcher;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.know.adapter.SearchHeadAdapter;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.model.event.HintRefreshEvent;
import cn.ralvitor.ecalendar.know2.KnowArticlesSearchUnit;
import cn.ralvitor.ecalendar.know2.KnowSearchKeywordsUnit;
import cn.ralvitor.ecalendar.search.ui.tabflowlayout.TabFlowAdapter;
import cn.ralvitor.ecalendar.search.ui.tabflowlayout.TabFlowLayout;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowSearchActivity extends EFragmentActivity implements OnClickListener, MessageListener {

    /**
     * Set to this activity in bindActivity, which onCreate calls before initView; initView already
     * passes it as a Context to LoadingViewBottom and TextView.
     */
    Activity activity;
    View clearInput;
    LinearLayout historyList;
    LinearLayout historyContainer;
    private View clearHistoryButton;
    private View searchButton;
    private ImageView backButton;
    EditText searchEdit;

    private TabFlowLayout hotTagLayout;

    private LoadingView loadingView;
    ObservableScrollView scrollView;

    PullToRefreshRelativeLayout refreshLayout;
    ETListView listView;
    LoadingViewBottom bottomLoading;

    private KnowSearchKeywordsUnit keywordsTask;
    private KnowArticlesSearchUnit articleSearchTask;
    /**
     * Index 0 is the word prefilled in the box; searchFromInput removes it once it has been
     * searched.
     */
    ArrayList<KnowSearchHintKeywordsBean.HintDataBean> hintWords;

    /**
     * True only while the last page received held at least 20 search results; the scroll listener
     * needs it before loading the next page.
     */
    boolean hasMore = false;
    /**
     * firstVisibleItem + visibleItemCount from the last scroll event, so one past the last visible
     * row, counting the header.
     */
    int scrollPosition = 0;
    /**
     * Taken from the server's nowPage, not counted locally; the next page asked for is currentPage
     * + 1.
     */
    int currentPage;

    /**
     * Most recent first, at most 10 entries and no duplicates; each change is written back to
     * preferences as JSON.
     */
    private List<String> historyKeywords = new LinkedList<>();

    /**
     * The same list object is passed to the adapter by setData and changed in place, so every
     * change needs refreshArticleList to show.
     */
    ArrayList<ArticleBean> articles = new ArrayList<>();
    SearchHeadAdapter articleAdapter;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Makes the delayed tongjiView after the first successful result run only once per activity
     * instance.
     */
    private boolean viewStatsReported = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, KnowSearchActivity.class);
        context.startActivity(intent);
    }

    private TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit drops the hot-tag id, so typed text is never sent with the id of a tag that
            // was tapped earlier.
            lastHotId = "";
            if (TextUtils.isEmpty(s)) {
                clearInput.setVisibility(View.GONE);
                //清空已加载到的文章内容
                articles.clear();
                // Going back to empty text also returns from the result list to the history and
                // tag view.
                refreshArticleList();
                scrollView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                clearInput.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_search);
        bindActivity();
        initView();
        initData();
    }

    private void bindActivity() {
        this.activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        setTheme((ViewGroup) findViewById(R.id.rootView));

        clearInput = findViewById(R.id.btn_clear_input);
        historyList = findViewById(R.id.history_list_container);
        historyContainer = findViewById(R.id.history_container);
        clearHistoryButton = findViewById(R.id.history_del);
        searchButton = findViewById(R.id.search_btn);
        backButton = findViewById(R.id.btn_back);
        searchEdit = findViewById(R.id.input_et);
        hotTagLayout = findViewById(R.id.flowlayout);
        hotContainer = findViewById(R.id.hot_container);

        clearInput.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        CommonUtils.showKeyBord(searchEdit);
        searchEdit.addTextChangedListener(textWatcher);
        // Returns true only for the IME search action, which consumes it; other editor actions are
        // left to default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearchKey = actionId == EditorInfo.IME_ACTION_SEARCH;
                if (isSearchKey) {
                    searchFromInput();
                }
                return isSearchKey;
            }
        });

        loadingView = findViewById(R.id.loadingView);
        // The retry on the loading view repeats the search with whatever text the box now holds.
        loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
            @Override
            public void startLoading() {
                searchFromInput();
            }
        });

        scrollView = findViewById(R.id.scrollView);
        scrollView.setScrollViewListener(new ObservableScrollView.ObservableScrollListener() {
            @Override
            public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollStop(boolean topNotify, int scrollY) {
                // Reports the tag views each time the history/tag scroll view comes to rest.
                tongjiKeywordsView();
            }
        });
        refreshLayout = findViewById(R.id.refresh_root);
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                String keyword = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    requestArticles(keyword, lastHotId, 1, true);
                } else {
                    refreshLayout.onRefreshComplete();
                }
            }

            @Override
            public void onPageNoChanged() {

            }
        });

        listView = findViewById(R.id.listView);
        bottomLoading = new LoadingViewBottom(activity);
        bottomLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(bottomLoading);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Loads the next page once the last item row is visible. With one header
                        // and 20 items the threshold is 21, reached when the row at index 20 is on
                        // screen. It uses lastKeyword, not the box text, so unsearched edits do
                        // not change the paged query.
                        if (articleAdapter != null && scrollPosition >= articleAdapter.getCount() + listView.getHeaderViewsCount() && hasMore) {
                            bottomLoading.controlProgressVisibility(View.VISIBLE);
                            requestArticles(lastKeyword, lastHotId, currentPage + 1, false);
                        }
                        tongjiView();
                        break;
                }
            }
        });
        // Only API levels 11 through 17 draw the list with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A one-pixel header, added like the footer before any adapter is set. It is counted by
        // getHeaderViewsCount in the load-more check.
        TextView tv = new TextView(activity);
        tv.setHeight(1);
        listView.addHeaderView(tv);
        refreshLayout.setListView(listView);

        TongjiHelper.eventTongji("view", -501L, 27, 0, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -5L, 27, 0, "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (searchEdit != null) {
            CommonUtils.hideKeyBord(searchEdit);
        }
    }

    private void initData() {
        // Must come first: loadHotKeywords creates keywordsTask, which the hint-word request just
        // below dereferences.
        loadHotKeywords();
        refreshHistoryViews();
        keywordsTask.getKnowHintWords(getApplicationContext(), true, new BaseDataTask.HintCallback() {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onFail(Object tag) {

            }

            @Override
            public void onTaskCancel() {

            }

            @Override
            public void onSuccess(Object tag) {
                KnowSearchHintKeywordsBean bean = (KnowSearchHintKeywordsBean) tag;
                // Only a non-empty hint list replaces hintWords and fills the box; any other
                // result leaves the box as it is.
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    hintWords = bean.data;
                    fillHintWord();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            close();
        } else if (view == searchButton) {
            searchFromInput();
            TongjiHelper.eventTongji("click", -501L, 27, 0, "", "");
        } else if (view == clearInput) {
            searchEdit.setText("");
            CommonUtils.showKeyBord(searchEdit);
        } else if (view == clearHistoryButton) {
            // Clears both the stored history and the rows directly instead of rebuilding them
            // through refreshHistoryViews.
            clearHistory();
            historyContainer.setVisibility(View.GONE);
            historyList.removeAllViews();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    /**
     * lastHotId is non-empty here only if the text is unchanged since a hot-tag search, for
     * example on a loading-view retry, because any edit clears it. If the searched word equals the
     * first hint word, that hint is dropped, persisted and a HintRefreshEvent is posted.
     */
    void searchFromInput() {
        String keyword = searchEdit.getText().toString().trim();
        doSearch(keyword, lastHotId);
        if (hintWords != null && hintWords.size() > 0) {
            if (keyword.equals(hintWords.get(0).name)) {
                hintWords.remove(0);
                myPreferencesSimple.setKnowSearchHintWords(hintWords);
                EventBus.getDefault().post(new HintRefreshEvent());
            }
        }
    }

    void doSearch(String keyword, String hotId) {
        // An empty keyword shows a short toast and sends no request, so history and views stay
        // unchanged.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // setText fires the text watcher, which clears lastHotId. This is harmless because hotId
        // is passed on explicitly and requestArticles stores it afterwards.
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());

        addHistory(keyword);
        refreshHistoryViews();
        scrollView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // A new search starts at the top of the list instead of at the old scroll offset.
        resetListPosition();
        requestArticles(keyword, hotId, 1, false);
    }

    private void resetListPosition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listView.setSelectionFromTop(0, 0);
        } else {
            listView.setSelection(0);
        }
    }

    /**
     * Moves a repeated keyword to the front instead of duplicating it. For example, [a, b, c] plus
     * b gives [b, a, c]; with 10 entries a new word makes 11, and the oldest is dropped.
     */
    void addHistory(String keyword) {
        historyKeywords.remove(keyword);
        historyKeywords.add(0, keyword);
        if (historyKeywords.size() > 10) {
            historyKeywords.remove(historyKeywords.size() - 1);
        }
        saveHistory();
    }

    void removeHistory(String keyword) {
        historyKeywords.remove(keyword);
        saveHistory();
    }

    private void clearHistory() {
        historyKeywords.clear();
        // An empty string is what loadHistory treats as no history.
        myPreferencesSimple.setKnowSearchHistory("");
    }

    private void saveHistory() {
        String json = new Gson().toJson(historyKeywords);
        myPreferencesSimple.setKnowSearchHistory(json);
    }

    /**
     * Clears first, so stored JSON that fails to parse leaves an empty history and no exception.
     */
    private void loadHistory() {
        historyKeywords.clear();
        String json = myPreferencesSimple.getKnowSearchHistory();
        if (!TextUtils.isEmpty(json)) {
            try {
                List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (list != null) {
                    historyKeywords.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads from preferences every time, so the stored JSON is what the rows show. When the
     * history is empty, the container is hidden and the rows are not rebuilt.
     */
    void refreshHistoryViews() {
        loadHistory();
        boolean visible = historyKeywords.size() > 0;
        historyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) return;
        historyList.removeAllViews();
        for (int i = 0; i < historyKeywords.size(); i++) {
            final View itemView = getLayoutInflater().inflate(R.layout.history_item, historyList, false);
            TextView textView = itemView.findViewById(R.id.history_word);
            View deleteView = itemView.findViewById(R.id.history_word_del);
            String keyword = historyKeywords.get(i);
            textView.setText(keyword);
            itemView.setTag(keyword);
            // The keyword comes from the row's tag. A history search never carries a hot-tag id.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String keyword = (String) itemView.getTag();
                    addHistory(keyword);
                    refreshHistoryViews();
                    doSearch(keyword, "");
                }
            });
            // Removes only this row instead of rebuilding all of them, and hides the whole section
            // when the last row goes.
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String keyword = (String) itemView.getTag();
                    historyList.removeView(itemView);
                    removeHistory(keyword);
                    if (historyList.getChildCount() == 0) {
                        historyContainer.setVisibility(View.GONE);
                    }
                }
            });
            historyList.addView(itemView);
        }
    }

    /**
     * Both are set by requestArticles and reused for load-more and pull-to-refresh; the text
     * watcher clears lastHotId on any edit.
     */
    String lastKeyword = "";
    String lastHotId = "";

    /**
     * Creates the search task and its callback once, on first use. All later requests share that
     * callback, which reads the fields above.
     */
    void requestArticles(final String keyword, final String hotId, int pageNo, boolean refresh) {
        CommonUtils.hideKeyBord(searchEdit);
        if (articleSearchTask == null) {
            articleSearchTask = new KnowArticlesSearchUnit();
            articleSearchTask.setListener(new BaseDataTask.CommentCallback() {
                @Override
                public void onStart(Object tag) {
                    loadingView.showLoading();
                }

                @Override
                public void onPullFail(Object tag) {
                    // Every callback returns early once the activity is finishing, so no view is
                    // touched after it closes.
                    if (isFinishing()) return;
                    if (refreshLayout != null) {
                        refreshLayout.onRefreshComplete();
                    }
                }

                @Override
                public void onTaskCancel() {

                }

                @Override
                public void onFirstSuccess(Object tag) {
                    if (isFinishing()) return;
                    loadingView.dismiss();
                    if (refreshLayout != null) refreshLayout.onRefreshComplete();
                    KnowSearchResultBean bean = (KnowSearchResultBean) tag;
                    // Replaces the list with the new first page. For example, 20 search results
                    // set hasMore and add no recommendations. 5 results plus 3 recommendations
                    // give 8 rows, with the first recommendation's search_head_type set to 2. 0
                    // results plus 3 recommendations give 3 rows, with type 1.
                    currentPage = bean.nowPage;
                    articles.clear();

                    boolean hasSpecial = false;
                    hasMore = false;
                    bottomLoading.controlProgressVisibility(View.GONE);
                    if (bean.data != null) {
                        if (bean.data.search_article_list != null && bean.data.search_article_list.size() > 0) {
                            hasSpecial = true;
                            // a full page of 20 means more pages may follow
                            if (bean.data.search_article_list.size() >= 20) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            bottomLoading.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);
                            articles.addAll(bean.data.search_article_list);
                        }
                        if (!hasMore && bean.data.recommend_article_list != null && bean.data.recommend_article_list.size() > 0) {
                            if (hasSpecial) {
                                bean.data.recommend_article_list.get(0).search_head_type = 2;
                            } else {
                                bean.data.recommend_article_list.get(0).search_head_type = 1;
                            }
                            articles.addAll(bean.data.recommend_article_list);
                        }
                    }

                    // An empty first page shows the empty state, but the adapter is still
                    // refreshed so old rows are cleared.
                    if (articles.size() <= 0) {
                        loadingView.showEmpty();
                    }
                    refreshArticleList();

                    // The first result list is reported 500 ms later, so its rows have time to lay
                    // out.
                    if (!viewStatsReported) {
                        viewStatsReported = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tongjiView();
                            }
                        }, 500L);
                    }
                }

                @Override
                public void onFirstFail(Object tag) {
                    // Shows the error state; its retry goes through searchFromInput with the
                    // current text.
                    if (isFinishing()) return;
                    if (refreshLayout != null) refreshLayout.onRefreshComplete();
                    articles.clear();
                    loadingView.showError();
                }

                @Override
                public void onFirstReturnNull(Object tag) {
                    // A page with no data ends paging and shows the empty state.
                    if (isFinishing()) return;
                    if (refreshLayout != null) refreshLayout.onRefreshComplete();
                    KnowSearchResultBean bean = (KnowSearchResultBean) tag;
                    currentPage = bean.nowPage;
                    hasMore = false;
                    bottomLoading.controlProgressVisibility(View.GONE);
                    articles.clear();
                    loadingView.showEmpty();
                }

                @Override
                public void onOtherSuccess(Object tag) {
                    // Appends a later page. Only a non-empty page changes hasMore and the list;
                    // fewer than 20 results end paging.
                    if (isFinishing()) return;
                    KnowSearchResultBean bean = (KnowSearchResultBean) tag;
                    if (bean != null) {
                        currentPage = bean.nowPage;
                        if (bean.data != null && bean.data.search_article_list != null && bean.data.search_article_list.size() > 0) {
                            if (bean.data.search_article_list.size() >= 20) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            bottomLoading.controlProgressVisibility(hasMore ? View.VISIBLE : View.GONE);
                            articles.addAll(bean.data.search_article_list);
                            refreshArticleList();
                        }
                    }
                }

                @Override
                public void onOtherFail(Object tag) {
                    // Only hides the footer progress. hasMore and currentPage stay as they were,
                    // so scrolling to the end again asks for the same page.
                    if (isFinishing()) return;
                    bottomLoading.controlProgressVisibility(View.GONE);
                }

                @Override
                public void onOtherReturnNull(Object tag) {
                    // An empty later page stops paging and hides the footer.
                    if (isFinishing()) return;
                    KnowSearchResultBean bean = (KnowSearchResultBean) tag;
                    currentPage = bean.nowPage;
                    hasMore = false;
                    bottomLoading.controlProgressVisibility(View.GONE);
                }
            });
        }
        // Stored before the request so later load-more and refresh calls repeat the same query.
        lastKeyword = keyword;
        lastHotId = hotId;
        // The page size of 20 matches the 20-item checks in the callbacks that decide hasMore.
        articleSearchTask.getArticlesSearch(activity, keyword, hotId, pageNo, 20, refresh);
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls re-set the same
     * list and notify the adapter.
     */
    void refreshArticleList() {
        if (articleAdapter == null) {
            articleAdapter = new SearchHeadAdapter(activity);
            articleAdapter.setData(articles);
            listView.setAdapter(articleAdapter);
        } else {
            articleAdapter.setData(articles);
            articleAdapter.notifyDataSetChanged();
        }
    }

    TabFlowAdapter<KeywordsDataBean> hotTagAdapter;
    private ViewGroup hotContainer;

    /**
     * Creates the keyword task lazily and only reacts to success. On failure or no data the hot
     * section keeps whatever visibility it already had.
     */
    private void loadHotKeywords() {
        if (keywordsTask == null) {
            keywordsTask = new KnowSearchKeywordsUnit();
            keywordsTask.setListener(new BaseDataTask.DataCallback() {
                @Override
                public void onStart(Object tag) {

                }

                @Override
                public void onFail(Object tag) {

                }

                @Override
                public void onTaskCancel() {

                }

                @Override
                public void onPullFail(Object tag) {

                }

                @Override
                public void onSuccess(Object tag) {
                    if (isFinishing()) return;
                    KnowSearchKeywordsBean bean = (KnowSearchKeywordsBean) tag;
                    showHotKeywords(bean);
                    // The visible tags are reported 500 ms after they are shown, once laid out.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tongjiKeywordsView();
                        }
                    }, 500L);
                }

                @Override
                public void onReturnNull(Object tag) {

                }

            });
        }

        keywordsTask.getKnowKeywords(activity);
    }

    /**
     * Clears old tags first and hides the section for a null or empty result. A null entry becomes
     * a zero-height TextView, so tag positions stay aligned with the data indices used in
     * onSelected.
     */
    private void showHotKeywords(KnowSearchKeywordsBean bean) {
        hotTagLayout.removeAllViews();
        if (bean == null || bean.data == null || bean.data.size() <= 0) {
            hotContainer.setVisibility(View.GONE);
            return;
        }
        hotContainer.setVisibility(View.VISIBLE);
        hotTagAdapter = new TabFlowAdapter<KeywordsDataBean>(bean.data) {
            @Override
            public View getView(int i, KeywordsDataBean bean) {
                if (bean == null) {
                    TextView textView = new TextView(activity);
                    textView.setHeight(0);
                    return textView;
                }
                View tagContainer = getLayoutInflater().inflate(R.layout.know_search_tag_item, null);
                TextView tagView = tagContainer.findViewById(R.id.tv_tag);
                tagView.setText(bean.hot_word);
                ETADLayout adView = tagContainer.findViewById(R.id.ad_view);
                // Each tag's ETADLayout carries the keyword's hot_id as JSON alongside its fixed
                // event data.
                JSONObject json = new JSONObject();
                try {
                    json.put("hot_id", bean.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adView.setAdEventData(-502L, 27, 0);
                adView.setAdEventDataOptional("", "", json.toString());
                return tagContainer;
            }
        };
        hotTagLayout.setAdapter(hotTagAdapter);
        hotTagLayout.setOnSelectListener(new TabFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (hotTagAdapter == null) return;
                KeywordsDataBean bean = hotTagAdapter.getItem(position);
                if (bean == null) return;
                // Searches with the tag's word and its id as a string; the id becomes lastHotId
                // for paging and refresh.
                doSearch(bean.hot_word, bean.id + "");
                JSONObject json = new JSONObject();
                try {
                    json.put("hot_id", bean.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TongjiHelper.eventTongji("click", -502L, 27, 0, "", json.toString());
            }
        });
    }

    /**
     * Selects the whole hint, so typing replaces it. setText also fires the text watcher, which
     * shows the clear button and clears lastHotId.
     */
    void fillHintWord() {
        String hintWord = "";
        if (hintWords != null && hintWords.size() > 0) {
            hintWord = hintWords.get(0).name;
        }
        if (!TextUtils.isEmpty(hintWord)) {
            searchEdit.setText(hintWord);
            searchEdit.setSelection(0, hintWord.length());
        }
    }

    public void tongjiKeywordsView() {
        try {
            // The top bound is the status bar plus 46 dp. At density 3.0, 46 dp is about 138 px,
            // which with a 72 px status bar gives about 210 px. The bottom bound is
            // AppConstants.main_screenHeight.
            int topHeight = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int maxHeight = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(hotTagLayout, topHeight, maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tongjiView() {
        try {
            // Uses the same bounds as tongjiKeywordsView but walks the result list. Any exception
            // is printed and ignored so scrolling is never interrupted.
            int topHeight = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int maxHeight = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, topHeight, maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
