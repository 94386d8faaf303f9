/*
 * Shows the almanac and fortune pages inside a fragment, using the same two-tab ViewPager
 * arrangement as the activity but driven by fragment callbacks. onCreate inflates the root view
 * once, initPages binds the tab views and listeners, and setupPagesFromIntent reads tabId from the
 * host's intent, builds both pages and selects the starting tab. The hidden flag links onResume
 * and onPause with onHiddenChanged, so pages get resume and pause calls only while the fragment is
 * shown, and every pause also posts an ActionEvent. When CommonUtils.isBlockYunShi() is true only
 * the almanac page can be reached.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.model.event.ActionEvent;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.life.R;

import de.greenrobot.event.EventBus;

public class AlmanacAndYunShiFragment extends Fragment implements View.OnClickListener {

    /** 黄历选项卡 */
    public static final int TAB_ALMANAC = 0;

    /** 运势选项卡 */
    public static final int TAB_YUNSHI = 1;

    /**
     * Set in onAttach; the page listener calls setIsGestureViewEnable on it, and the pages and
     * intent are taken from it.
     */
    private EFragmentActivity activity;
    /**
     * Inflated in onCreate rather than onCreateView, so the same view tree and pages are kept when
     * the fragment's view is recreated.
     */
    private View rootView;

    /** 黄历选项卡标题 */
    private TextView almanacTitle;
    /** 运势选项卡标题 */
    private TextView yunShiTitle;
    /** 黄历选项卡指示器 */
    private ImageView almanacIndicator;
    /** 运势选项卡指示器 */
    private ImageView yunShiIndicator;

    /** ViewPager */
    private ViewPager viewPager;

    /** 运势选项卡 */
    private RelativeLayout yunShiTab;

    /** 黄历界面 */
    private AlmanacView almanacPage;
    /** 运势界面 */
    private YunShiPage yunShiPage;
    /** 当前选项卡 */
    private int currentTab = TAB_ALMANAC;
    /**
     * Last value passed to onHiddenChanged; onResume and onPause skip the pages while it is true.
     */
    private boolean hidden = false;

    /**
     * Swipes and tab taps both end here, as in the activity.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            activity.setIsGestureViewEnable(currentTab == TAB_ALMANAC);
            updateTabStyle();
            updatePageLifecycle();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class AlmanacFragmentPageAdapter extends PagerAdapter {

        /**
         * Fixed when the adapter is built: 1 page when the fortune part is blocked, else 2, so in
         * the blocked case the fortune page is constructed but never shown.
         */
        private int pageCount = CommonUtils.isBlockYunShi() ? 1 : 2;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Position 0 maps to the almanac root and 1 to the fortune root; both pages exist before
         * the adapter is set.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0 && (almanacPage != null)) {
                view = almanacPage.getRoot();
            } else if (position == 1 && yunShiPage != null) {
                view = yunShiPage.getRoot();
            }
            try {
                container.addView(view);
            } catch (Exception e) {
                container.removeView(view);
                container.addView(view);
            }
            return view;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an EFragmentActivity.
        this.activity = (EFragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so onCreateView can return it later. initPages needs rootView,
        // and setupPagesFromIntent needs the views initPages binds, so this order must be kept.
        rootView = LayoutInflater.from(activity).inflate(R.layout.almanac_and_yun_shi_fragment, null);
        initPages();
        setupPagesFromIntent();
        EventBus.getDefault().register(this);
    }

    /**
     * @Title: initPages
     * @Description: 初始化布局
     */
    private void initPages() {
        ETIconButtonTextView buttonShare = (ETIconButtonTextView) rootView.findViewById(R.id.button_share);
        buttonShare.setOnClickListener(this);
        // On KitKat and later the title bar is pushed down by the status bar height, earlier
        // versions keep a margin of 0; its height is set to 0. The params object is changed in
        // place before the view is attached.
        RelativeLayout rl_title_bar = (RelativeLayout) rootView.findViewById(R.id.rl_title_bar);
        int top = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top = CommonUtils.getStatusBarHeight(getActivity());
        }
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) rl_title_bar.getLayoutParams();
        ll.topMargin = top;
        ll.height = 0;
        ((RelativeLayout) rootView.findViewById(R.id.almanac_tab)).setOnClickListener(this);
        almanacTitle = (TextView) rootView.findViewById(R.id.almanac_title);
        almanacIndicator = (ImageView) rootView.findViewById(R.id.almanac_indicator);
        yunShiTab = (RelativeLayout) rootView.findViewById(R.id.yunshi_tab);
        yunShiTab.setOnClickListener(this);
        yunShiTitle = (TextView) rootView.findViewById(R.id.yunshi_title);
        yunShiIndicator = (ImageView) rootView.findViewById(R.id.yunshi_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        CommonUtils.setNavIconColor(buttonShare, activity);
        // Runs before the pages exist, so the almanacPage null check in updateTabStyle skips
        // handlerPoffAdViewShow on this first call.
        updateTabStyle();
    }

    /**
     * @Title: setupPagesFromIntent
     * @Description: 配置ViewPager
     */
    private void setupPagesFromIntent() {
        currentTab = activity.getIntent().getIntExtra("tabId", TAB_ALMANAC);
        // When the fortune part is blocked, its tab and the almanac indicator are hidden and the
        // almanac tab is forced, whatever tabId says.
        if (CommonUtils.isBlockYunShi()) {
            yunShiTab.setVisibility(View.GONE);
            almanacIndicator.setVisibility(View.GONE);
            currentTab = TAB_ALMANAC;
        } else {
            yunShiTab.setVisibility(View.VISIBLE);
            almanacIndicator.setVisibility(View.VISIBLE);
        }
        // Both pages are built before the adapter is set, each getting true unless it is the
        // starting tab; setCurrentItem(1) then fires onPageSelected for the fortune tab.
        almanacPage = new AlmanacView(activity, viewPager, currentTab != TAB_ALMANAC);
        yunShiPage = new YunShiPage(activity, this, currentTab != TAB_YUNSHI);
        AlmanacFragmentPageAdapter pagerAdapter = new AlmanacFragmentPageAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * @Title: updateTabStyle
     * @Description: 更新选项卡样式
     */
    private void updateTabStyle() {
        // Styling matches the activity's default mode; selecting the almanac tab also calls the
        // almanac page's handlerPoffAdViewShow.
        if (currentTab == TAB_ALMANAC) { // 黄历选项卡
            almanacTitle.setTextColor(getResources().getColor(R.color.white));
            almanacTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            almanacIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            yunShiTitle.setTextColor(getResources().getColor(R.color.almanac_tab_normal));
            yunShiTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            yunShiIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (almanacPage != null)
                almanacPage.handlerPoffAdViewShow();
        } else { // 运势选项卡
            almanacTitle.setTextColor(getResources().getColor(R.color.almanac_tab_normal));
            almanacTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            almanacIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
            yunShiTitle.setTextColor(getResources().getColor(R.color.white));
            yunShiTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            yunShiIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * @Title: updatePageLifecycle
     * @Description: 更新界面的生命周期
     */
    private void updatePageLifecycle() {
        // Called from onPageSelected; resumes the current page and pauses the other.
        if (currentTab == TAB_ALMANAC) {
            if (almanacPage != null) {
                almanacPage.onOutResume();
            }
            if (yunShiPage != null) {
                yunShiPage.onOutPause();
            }
        } else {
            if (almanacPage != null) {
                almanacPage.onOutPause();
            }
            if (yunShiPage != null) {
                yunShiPage.onOutResume();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is forwarded, and only to the fortune page.
        if (requestCode == 0) {
            if (yunShiPage != null) {
                yunShiPage.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the almanac page and unregisters from the bus, pairing with the register in
        // onCreate.
        if (almanacPage != null) {
            almanacPage.onOutDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(CalendarEvent event) {
        if (yunShiPage != null) {
            yunShiPage.onEvent(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden the page was already paused by onHiddenChanged, so resuming it here would
        // wake it while it is not shown.
        if (!hidden) {
            resumeAndNotify();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding and showing act as pause and resume for the pages, apart from the host's own
        // lifecycle.
        if (hidden) {
            pauseAndNotify();
        } else {
            resumeAndNotify();
        }
    }

    private boolean skipResume = true; // 是否跳过第1次resume

    private void resumeAndNotify() {
        // The first call with the fortune tab current is skipped because setCurrentItem(1) in
        // setupPagesFromIntent already resumed that page through onPageSelected; the flag is
        // cleared on both paths.
        if (skipResume && currentTab == TAB_YUNSHI) {
            skipResume = false;
        } else {
            skipResume = false;
            if (currentTab == TAB_ALMANAC) {
                if (almanacPage != null) {
                    almanacPage.onOutResume();
                }
            } else {
                if (yunShiPage != null) {
                    yunShiPage.onOutResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Skipped when hidden because onHiddenChanged already paused the page and posted the
        // event.
        if (!hidden) {
            pauseAndNotify();
        }
        super.onPause();
    }

    private void pauseAndNotify() {
        if (currentTab == TAB_ALMANAC) {
            if (almanacPage != null) {
                almanacPage.onOutPause();
            }
        } else {
            if (yunShiPage != null) {
                yunShiPage.onOutPause();
            }
        }
        // Every pause, whether from onPause or from hiding, posts an ActionEvent with action "4"
        // on the default bus.
        ActionEvent event = new ActionEvent();
        event.action = "4";
        EventBus.getDefault().post(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_share:
                if (currentTab == TAB_ALMANAC) {
                    if (almanacPage != null) {
                        almanacPage.share();
                    }
                } else {
                    if (yunShiPage != null) {
                        yunShiPage.share();
                    }
                }
                break;
            case R.id.almanac_tab:
                // Tab indices are used as pager positions; with the fortune part blocked its tab
                // is GONE, so only the almanac case can be tapped.
                if (currentTab != TAB_ALMANAC) {
                    currentTab = TAB_ALMANAC;
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.yunshi_tab:
                if (currentTab != TAB_YUNSHI) {
                    currentTab = TAB_YUNSHI;
                    viewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, and rootView is reused across onCreateView calls, so it
        // is detached from the previous container first; otherwise adding it to the new container
        // would throw.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void onThemeColorChanged() {

    }

    /**
     * -1 leaves the page as it is, and a null viewPager means onCreate has not run yet. ViewPager
     * clamps the index to its page count, so tabId 1 stays on page 0 when the fortune part is
     * blocked. setTheDate runs whenever the almanac page exists, even for -1.
     */
    public void setTabId(int tabId) {
        if (tabId != -1 && viewPager != null) {
            viewPager.setCurrentItem(tabId);
        }
        if (almanacPage != null) {
            almanacPage.setTheDate();
        }
    }
}
