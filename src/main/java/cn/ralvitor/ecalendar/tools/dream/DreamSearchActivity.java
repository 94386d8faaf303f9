/*
 * Searches the local dream database by name and lists the matches; tapping one opens
 * DreamResultActivity in share mode. A search starts from the "searchKey" extra on entry, or from
 * the search button or the keyboard's search action. The keyword goes into a volatile field, a
 * single-thread executor runs queryDreams, and the found list comes back through the handler to
 * handlerMessage, which swaps it into results and rebuilds the adapter or shows the empty state.
 * Because the executor has one thread, queries run one after another in the order they were
 * submitted.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DreamDatabase;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DreamSearchActivity extends EFragmentActivity implements OnClickListener, MessageListener {
    private Activity activity;
    private LinearLayout searchContainer;
    private EditText searchInput;
    private ListView resultList;
    private LoadingView loadingView;
    private ArrayList<NoticeCategoryBean> results = new ArrayList<NoticeCategoryBean>();
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    private final int resultMsg = 100;
    private ExecutorService executor;
    /**
     * Written on the UI thread and read on the executor thread; volatile makes the latest value
     * visible to the query, which reads it when the task runs rather than when it was submitted.
     */
    private volatile String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dream_search);
        activity = this;
        keyword = getIntent().getStringExtra("searchKey");
        executor = Executors.newSingleThreadExecutor();
        init();
    }

    /**
     * Runs on the executor thread and fills a new list, which the UI thread then takes as
     * results.
     */
    private synchronized void queryDreams() {
        // A fresh list per query leaves the list the UI is showing untouched while the query runs.
        ArrayList<NoticeCategoryBean> found = new ArrayList<NoticeCategoryBean>();
        // wrap the keyword for a LIKE match
        String pattern = "%" + keyword + "%";
        // Example: "snake" becomes "%snake%", matching any name containing it; columns 0 and 1
        // give each row's id and title.
        Cursor cursor = DreamDatabase.getInstance(activity).getDreamContentByName(pattern);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                found.add(new NoticeCategoryBean(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // The list travels in msg.obj to handlerMessage, so results is only replaced on the UI
        // thread.
        Message msg = Message.obtain();
        msg.what = resultMsg;
        msg.obj = found;
        handler.sendMessage(msg);
    }

    private void searchAsync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                queryDreams();
            }
        });
    }

    private void init() {
        LinearLayout navBar = (LinearLayout) findViewById(R.id.nav_bar);
        setTheme(navBar);
        ETIconButtonTextView backButton = (ETIconButtonTextView) findViewById(R.id.IB_back);
        backButton.setOnClickListener(this);
        searchContainer = (LinearLayout) findViewById(R.id.ll_search);
        // The tab container's root holds the search input and button, so both are looked up inside
        // it rather than in the activity layout.
        DreamTabContainer searchContainer = new DreamTabContainer(this.activity);
        this.searchContainer.addView(searchContainer.getRoot());
        searchInput = (EditText) searchContainer.getRoot().findViewById(R.id.search_input);
        final TextView searchButton = (TextView) searchContainer.getRoot().findViewById(R.id.search_button);
        searchInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key takes the same path as tapping the button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DreamSearchActivity.this.onClick(searchButton);
                    return true;
                } else {
                    return false;
                }
            }
        });
        searchButton.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.resultList);
        resultList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header rows; subtracting them and checking the range
                // makes taps on headers do nothing.
                position -= resultList.getHeaderViewsCount();
                if (position >= 0 && position < results.size()) {
                    Intent intent = new Intent(activity, DreamResultActivity.class);
                    intent.putExtra("secondId", results.get(position).id);
                    intent.putExtra("secondName", results.get(position).title);
                    // The value 1 makes the result screen's action button share instead of opening
                    // the dream screen.
                    intent.putExtra("is_need_share", 1);
                    startActivity(intent);
                }
            }
        });
        loadingView = (LoadingView) findViewById(R.id.loadingview);
        // Hidden until a search comes back empty.
        loadingView.dismiss();

        // With a key, the input shows it with the cursor at the end and the search runs at once;
        // without one, the keyboard opens for typing.
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
            searchAsync();
        } else {
            CommonUtils.showKeyBord(searchInput);
        }
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.text_title), this);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case resultMsg:
                @SuppressWarnings("unchecked")
                ArrayList<NoticeCategoryBean> found = (ArrayList<NoticeCategoryBean>) msg.obj;
                results = found;
                // An empty result hides the list and shows the empty state in its place.
                if (results.size() <= 0) {
                    resultList.setVisibility(View.GONE);
                    loadingView.showEmpty();
                } else {
                    resultList.setVisibility(View.VISIBLE);
                    loadingView.dismiss();
                    ListCategoryAdapter adapter = new ListCategoryAdapter(activity, results);
                    resultList.setAdapter(adapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IB_back:
                close();
                break;
            case R.id.search_button:
                CommonUtils.hideKeyBord(searchInput);
                // Trimmed first; blank input starts no search and leaves the previous results on
                // screen.
                keyword = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    searchAsync();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void prepareDestroy() {
        // The keyboard is hidden before the base class tears the screen down.
        CommonUtils.hideKeyBord(searchInput);
        super.prepareDestroy();
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new searches but lets an already submitted query finish.
        executor.shutdown();
        super.onDestroy();
    }

}
