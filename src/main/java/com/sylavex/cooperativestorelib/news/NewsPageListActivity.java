/*
 * Shows a news screen set up from a JSON string passed in the intent. The JSON is parsed into a
 * NewsConfig, and a provider is created with this activity as its NewsDataCallback. When tabs
 * arrive in onTabsLoaded, one NewsPageFragment is built per tab and the tab strip and "more" grid
 * are filled. Selecting a tab updates every entity's selected flag, refreshes both tab displays
 * and swaps the fragment shown in the container. Separate listener classes reach the activity
 * through the static helpers.
 */
package com.sylavex.cooperativestorelib.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.cooperativestorelib.widget.CenterShowHorizontalScrollView;
import com.sylavex.cooperativestorelib.widget.NoScrollViewPager;

import common.core.adapter.NewsTabAdapter;
import common.core.callback.NewsDataCallback;
import common.core.view.NewsTabView;

import java.util.ArrayList;
import java.util.List;

public class NewsPageListActivity extends FragmentActivity implements NewsDataCallback {
    public NoScrollViewPager viewPager;
    public CenterShowHorizontalScrollView scrollView;

    public List<NewsTabEntity> tabEntities = new ArrayList<>();
    public RecyclerView recyclerView;
    public List<NewsTabView> tabViews = new ArrayList<>();
    public NewsTabAdapter adapter;
    public String cid;

    public NewsConfig config;
    public List<NewsPageFragment> fragments;
    public Fragment currentFragment;
    public String jsonData;

    /**
     * Shows from and hides to, so callers pass the fragment to display first and the one now
     * displayed second, then keep the returned fragment as current. A null from keeps the current
     * fragment, and passing the current fragment again does nothing. A fragment is added to the
     * container the first time it is shown and is only hidden and shown after that. Example:
     * initFragments passes a null current fragment, so the matching page is added alone and
     * returned.
     */
    public Fragment switchFragment(Fragment from, Fragment to, int containerViewId) {
        Fragment tempFrom = from;
        if (null == tempFrom) return to;
        if (tempFrom == to) return to;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!tempFrom.isAdded()) { // 先判断是否被add过
            if (null == to) {
                ft.add(containerViewId, tempFrom).commitAllowingStateLoss(); // add下一个到Activity中
            } else {
                ft.hide(to).add(containerViewId, tempFrom).commitAllowingStateLoss(); // 隐藏当前的Fragment，add下一个到Activity中
            }
        } else {
            if (null == to) {
                ft.show(tempFrom).commitAllowingStateLoss(); // 显示下一个
            } else {
                ft.hide(to).show(tempFrom).commitAllowingStateLoss(); // 隐藏当前的Fragment，显示下一个
            }
        }
        return tempFrom;
    }

    /**
     * Request code 10000 is the same number onBackPressed uses as its result code.
     */
    public static void start(Activity context, String json) {
        Intent intent = new Intent(context, NewsPageListActivity.class);
        intent.putExtra("json", json);
        context.startActivityForResult(intent, 10000);
    }

    /* 供监听器类访问 */
    public static CenterShowHorizontalScrollView getScrollView(NewsPageListActivity activity) {
        return activity.scrollView;
    }

    public static String setCid(NewsPageListActivity activity, String cid) {
        activity.cid = cid;
        return cid;
    }

    public static void selectTab(NewsPageListActivity activity, int index) {
        activity.updateTabSelection(index);
    }

    public static List getTabViews(NewsPageListActivity activity) {
        return activity.tabViews;
    }

    public static void switchPage(NewsPageListActivity activity, int index) {
        activity.showPage(index);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.setContentView(R.layout.news_list_page_view);
        jsonData = getIntent().getStringExtra("json");
        config = NewsConfig.transEntity(jsonData);



        // Without a parsed config there is no title, tip or cid, so the activity closes before any
        // view is wired.
        if (config == null) {
            this.finish();
            return;
        }
        cid = config.cid;
        /* 初始化UI */
        initViews();
        initRecyclerView();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.viewpager);
        ((TextView) findViewById(R.id.tv_news_tip)).setText(config.topDes);
        findViewById(R.id.tv_content).setOnTouchListener(new ContentTouchListener(this));
        scrollView = findViewById(R.id.scrollView);
        scrollView.getLinear().removeAllViews();

        ImageView moreView = findViewById(R.id.iv_hh_news_more);
        moreView.setOnClickListener(new MoreClickListener(this));

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(config.taskTitle);

        WebView webView = findViewById(R.id.web_view);
        jsonData = getIntent().getStringExtra("json");
        // The provider is not kept in a field; this activity is passed in as its NewsDataCallback.
        NewsProviderManager newsProvider = new NewsProviderManager(this, webView, this, jsonData, cid);

        findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));

    }

    /**
     * The config and task callbacks are ignored here; the config comes from the intent JSON.
     */
    @Override
    public void onConfigLoaded(NewsConfig newsConfig) {

    }

    @Override
    public void onTabsLoaded(List<NewsTabEntity> list) {
        // A null or empty list hides the tab area and builds nothing. Fragments are built before
        // tabs because showPage indexes into the fragments list.
        if (list != null && list.size() > 0) {
            findViewById(R.id.news_tab_cate).setVisibility(View.VISIBLE);
            /* 加载数据并显示 */
            this.tabEntities = list;
            initFragments();
            initTabs();
        } else {
            findViewById(R.id.news_tab_cate).setVisibility(View.GONE);
        }
    }

    /**
     * Only the entity at index is marked selected, and an index outside the list leaves none
     * selected. Needs the adapter that initTabs creates.
     */
    public final void updateTabSelection(int index) {

        for (int i = 0; i < tabEntities.size(); i++) {
            tabEntities.get(i).setSelected(i == index);
        }
        for (NewsTabView view : tabViews) {
            view.refresh();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * selectIndex must be valid for both fragments and tabEntities; their sizes match because
     * initFragments builds one fragment per entity.
     */
    public final void showPage(int selectIndex) {
        viewPager.setCurrentItem(selectIndex);
        currentFragment = switchFragment(fragments.get(selectIndex), currentFragment, R.id.lv_container);
        Log.d("NEWS", "currentItem = " + selectIndex + "  cid = " + tabEntities.get(selectIndex).cid);
    }

    public final void initTabs() {
        findViewById(R.id.iv_hh_more_close).setOnClickListener(new MoreCloseClickListener(this));

        for (int i = 0; i < tabEntities.size(); i++) {
            NewsTabView tab = new NewsTabView(this, tabEntities.get(i), i);
            scrollView.addTab(tab, i);
            tabViews.add(tab);

            // addTab puts the tab into the strip's LinearLayout, which is why the cast to
            // LinearLayout.LayoutParams is used; the margins are in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = 10;
            params.rightMargin = 10;

            tab.setOnTabClickListener(new TabClickListener(this));
        }
        // The grid shares the tabEntities list, so updateTabSelection's flags show in the strip
        // and the grid alike.
        adapter = new NewsTabAdapter(this, tabEntities, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TabItemClickListener(this));

        // Only the first tab whose cid equals the initial cid is selected, and the scroll to it is
        // posted 200 ms later on the main looper. If no cid matches, nothing is selected or
        // posted.
        for (int i = 0; i < tabEntities.size(); i++) {
            if (cid.equals(tabEntities.get(i).cid)) {
                updateTabSelection(i);
                new Handler(getMainLooper()).postDelayed(new ScrollToTabRunnable(this, i), 200);
                break;
            }
        }
    }

    public final void initRecyclerView(){
        recyclerView = findViewById(R.id.more_recyclerview);
        // Four columns; recyclerView must be set before initTabs attaches the adapter.
        GridLayoutManager manager = new GridLayoutManager(this,4);

        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onTaskLoaded(String cid, List<TaskEntity> taskEntities) {

    }

    /**
     * Each fragment gets the same JSON plus its tab's cid. Only the fragment matching cid is added
     * now; switchFragment adds each of the others the first time it is shown. If no tab matches,
     * currentFragment is left unchanged.
     */
    public final void initFragments() {

        fragments = new ArrayList<>();
        for (int i = 0; i < tabEntities.size(); i++) {
            NewsPageFragment pageFragment = NewsPageFragment.create(jsonData, tabEntities.get(i).cid);
            Log.d("NEWS", "init Data cid = " + tabEntities.get(i).cid);
            fragments.add(pageFragment);
        }

        for (int i = 0; i < tabEntities.size(); i++) {
            if (cid.equals(tabEntities.get(i).cid)) {
                currentFragment = switchFragment(fragments.get(i), currentFragment, R.id.lv_container);
                Log.d("NEWS", "currentItem = " + i + "  cid = " + tabEntities.get(i).cid);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the JSON back with result code 10000. setResult has to run before
        // super.onBackPressed, which finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("config", jsonData);
        intent.putExtra("sourceType", "");
        setResult(10000, intent);
        super.onBackPressed();
    }
}
