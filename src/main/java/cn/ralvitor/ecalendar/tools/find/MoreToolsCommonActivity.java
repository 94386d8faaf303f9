/*
 * Hosts two swipeable tool pages, a common list and a history list, under a two-tab header.
 * onCreate reads the more_click item and the isFromFind flag from the intent. initViews wires the
 * tabs, builds both fragments into a map keyed by page index, and binds a ViewPager whose adapter
 * reads that map. Tab clicks move the pager, and selectTab records the current tab and recolors
 * the header.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.life.R;

import java.util.HashMap;

public class MoreToolsCommonActivity extends EFragmentActivity implements View.OnClickListener {
    private Context context;
    private RelativeLayout rootLayout;
    private Button backButton;
    private TextView titleView;
    private FrameLayout commonTab;
    private FrameLayout historyTab;
    private TextView commonTabText;
    private TextView historyTabText;
    private ImageView commonTabIcon;
    private ImageView historyTabIcon;

    private MoreToolsItem moreClickItem;

    /**
     * 0 for the common tab, 1 for history; onClick reads it to avoid moving to the page already
     * shown.
     */
    private int currentTab = 0;

    private String clickName = "";
    /**
     * Keys 0 and 1 are the pager positions, and the pager adapter's count is the map size.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    private ViewPager viewPager;
    private boolean isFromFind = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_more_tools);
        context = getApplicationContext();
        isFromFind = getIntent().getBooleanExtra("isFromFind", false);
        moreClickItem = (MoreToolsItem) getIntent().getSerializableExtra("more_click");
        clickName = moreClickItem.name;
        initViews();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        setTheme(rootLayout);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.textView_title);
        // Falls back to the more_tools_common string when the item has no title.
        titleView.setText(TextUtils.isEmpty(moreClickItem.title) ? getString(R.string.more_tools_common) : moreClickItem.title);

        commonTab = (FrameLayout) findViewById(R.id.fl_common);
        historyTab = (FrameLayout) findViewById(R.id.fl_history);
        commonTabText = (TextView) findViewById(R.id.tv_common);
        historyTabText = (TextView) findViewById(R.id.tv_history);
        commonTabIcon = (ImageView) findViewById(R.id.iv_common);
        historyTabIcon = (ImageView) findViewById(R.id.iv_history);
        commonTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);

        selectTab(0);
        // Must run before the adapter is set, because the adapter's count and pages come from this
        // map.
        initFragments();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);

    }


    /**
     * A tab value other than 0 or 1 still sets currentTab and the icon colors, but leaves the text
     * colors and icon visibility unchanged.
     */
    final void selectTab(int tab) {
        currentTab = tab;
        //统一重置，选中再复原
        commonTabIcon.setBackgroundColor(AppConstants.theme_IconColor);
        historyTabIcon.setBackgroundColor(AppConstants.theme_IconColor);
        if (tab == 0) {
            commonTabText.setTextColor(AppConstants.theme_IconColor);
            historyTabText.setTextColor(getResources().getColor(R.color.gray2));
            commonTabIcon.setVisibility(View.VISIBLE);
            historyTabIcon.setVisibility(View.INVISIBLE);
        } else if (tab == 1) {
            commonTabText.setTextColor(getResources().getColor(R.color.gray2));
            historyTabText.setTextColor(AppConstants.theme_IconColor);
            commonTabIcon.setVisibility(View.INVISIBLE);
            historyTabIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initFragments() {

        CommonToolsFragment commonToolsFragment = new CommonToolsFragment();
        // Only the common fragment receives the clicked item, its name and the isFromFind flag.
        commonToolsFragment.setData(clickName, moreClickItem, isFromFind);
        fragments.put(0, commonToolsFragment);

        HistoryToolsFragment historyToolsFragment = new HistoryToolsFragment();
        fragments.put(1, historyToolsFragment);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == commonTab) {
            // Skips setCurrentItem when this tab is already current.
            if (currentTab != 0) {
                viewPager.setCurrentItem(0);
            }
        } else if (v == historyTab) {
            if (currentTab != 1) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    class CommonPagerAdapter extends FragmentPagerAdapter {

        public CommonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when the FragmentManager holds none for
            // that position, so the instance from the map is used the first time.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
