/*
 * Shows four notice lists, POS_ALL, POS_BIR, POS_ANI and POS_COUNTDOWN, as tabbed pages in a
 * ViewPager driven by a TabPageIndicator. onCreate builds the view tree once through init, and
 * onCreateView returns that same view each time. When a tab is selected, position is updated and
 * an optional PageSelectListener is notified. Each cached child page is told whether it is now the
 * selected one. The hosting activity, if it implements RecordRefreshCallback, is then asked to
 * bind pull-refresh to the current page's list. onPause and onResume repeat the selection calls
 * and report page end and start to Umeng analytics.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.tools.record.RecordRefreshCallback;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import cn.ralvitor.ecalendar.life.R;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.Nullable;

public class NoticeListFragment extends EBaseFragment {
    private TabPageIndicator tabIndicator;
    /**
     * These indexes fix the page order. The adapter only builds fragments for these four
     * positions, while the page count comes from the titles array.
     */
    public static final int POS_ALL = 0;
    public static final int POS_BIR = POS_ALL + 1;
    public static final int POS_ANI = POS_BIR + 1;
    public static final int POS_COUNTDOWN = POS_ANI + 1;
    /**
     * Index of the selected tab. It starts at POS_ALL and is updated by onPageSelected, then used
     * again by onResume and refreshCurrentList.
     */
    int position = POS_ALL;
    private String[] titles;
    private ViewPager viewPager;
    /**
     * Child pages cached when getItem or instantiateItem creates or restores them. They stay null
     * until then, so every use checks for null first.
     */
    NoticeViewFragment allFragment, aniFragment, birthdayFragment, countdownFragment;
    PageSelectListener pageChangeCallback;
    private View rootView;
    private RecordRefreshCallback pullRefreshCallback;

    /**
     * Stores the flag in the arguments under the key "isSelect" before the fragment is attached.
     */
    public static NoticeListFragment singleInstance(boolean isSelected) {
        NoticeListFragment instance = new NoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelected);
        instance.setArguments(bundle);
        return instance;
    }
    /**
     * Given to each child page; a pull on any child's list re-binds refresh to the currently
     * selected page.
     */
    private NoticeViewFragment.PullListListener pullListListener = new NoticeViewFragment.PullListListener() {
        @Override
        public void onPullListListener(ListView listView) {
           refreshCurrentList();
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position is stored before the children are notified, so refreshCurrentList at the
            // end works on the newly selected page.
            NoticeListFragment.this.position = position;
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageSelected(position);
            }
            if (allFragment != null)
                allFragment.onSelect(position == POS_ALL);
            if (birthdayFragment != null)
                birthdayFragment.onSelect(position == POS_BIR);
            if (aniFragment != null)
                aniFragment.onSelect(position == POS_ANI);
            if (countdownFragment != null)
                countdownFragment.onSelect(position == POS_COUNTDOWN);
            refreshCurrentList();
        }
    };


    public int getPosition() {
        return position;
    }

    public View getRoot() {
        return rootView;
    }


    /**
     * Relies on getActivity, so it only works once the fragment is attached. It runs from
     * onCreate. setCurrentItem(position, false) jumps to the stored tab without a scroll
     * animation.
     */
    public void init() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notice_list, null);
        titles = getActivity().getResources().getStringArray(R.array.notice_list_tabs);

        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabIndicator.setIndicatorWidthSelfAdaption(true);
        tabIndicator.setUnSelectColor(getResources().getColor(R.color.radio_title_normal), getResources().getColor(R.color.transparent));
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        // The pages are held by this fragment's child manager, not the activity's fragment
        // manager.
        NoticePagerAdapter adapter = new NoticePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);
        tabIndicator.setCurrentItem(position, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity does not implement RecordRefreshCallback, the cast throws and is caught.
        // The callback then stays null, and refreshCurrentList does nothing.
        try {
            pullRefreshCallback = (RecordRefreshCallback) getActivity();
        } catch (Exception e) {
        }
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same rootView is reused whenever the view is recreated. It must be removed from its
        // old parent, because adding a view that already has a parent throws
        // IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks every child page as not selected. onResume restores the flag from
        // position.
        if (allFragment != null)
            allFragment.onSelect(false);
        if (birthdayFragment != null)
            birthdayFragment.onSelect(false);
        if (aniFragment != null)
            aniFragment.onSelect(false);
        if (countdownFragment != null)
            countdownFragment.onSelect(false);
        MobclickAgent.onPageEnd("main.recordView.festival");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (allFragment != null)
            allFragment.onSelect(position == POS_ALL);
        if (birthdayFragment != null)
            birthdayFragment.onSelect(position == POS_BIR);
        if (aniFragment != null)
            aniFragment.onSelect(position == POS_ANI);
        if (countdownFragment != null)
            countdownFragment.onSelect(position == POS_COUNTDOWN);
        MobclickAgent.onPageStart("main.recordView.festival");
    }

    public void setOnPageChangeCallback(PageSelectListener pageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback;
    }

    class NoticePagerAdapter extends FragmentPagerAdapter {


        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each page lazily and caches it in its field. The first argument says whether
         * that page is the current tab. The numeric second argument is passed to newInstance as it
         * stands.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case POS_ALL:
                    if (allFragment == null)
                        allFragment = NoticeViewFragment.newInstance(NoticeListFragment.this.position == position, -8, pullListListener);
                    return allFragment;
                case POS_BIR:
                    if (birthdayFragment == null)
                        birthdayFragment = NoticeViewFragment.newInstance(NoticeListFragment.this.position == position, -4, pullListListener);
                    return birthdayFragment;
                case POS_ANI:
                    if (aniFragment == null)
                        aniFragment = NoticeViewFragment.newInstance(NoticeListFragment.this.position == position, -5, pullListListener);
                    return aniFragment;
                case POS_COUNTDOWN:
                    if (countdownFragment == null)
                        countdownFragment = NoticeViewFragment.newInstance(NoticeListFragment.this.position == position, -6, pullListListener);
                    return countdownFragment;

                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count follows the tab title array, not the number of cases handled in
            // getItem.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the titles array. Titles are upper-cased for the
            // tab strip.
            return titles[position % titles.length].toUpperCase();
        }

        /**
         * FragmentPagerAdapter can reuse a fragment the child manager already holds, for example
         * after state restore, without calling getItem. This captures those instances into the
         * cache fields, and a reference already set is kept.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object o = super.instantiateItem(container, position);
            switch (position) {
                case POS_ALL:
                    if (allFragment == null)
                        allFragment = (NoticeViewFragment) o;
                    return o;
                case POS_COUNTDOWN:
                    if (countdownFragment == null)
                        countdownFragment = (NoticeViewFragment) o;
                    return o;
                case POS_ANI:
                    if (aniFragment == null)
                        aniFragment = (NoticeViewFragment) o;
                    return o;
                case POS_BIR:
                    if (birthdayFragment == null)
                        birthdayFragment = (NoticeViewFragment) o;
                    return o;
            }
            return null;
        }
    }

    /**
     * Passes the selected page's list to the activity's pull-refresh callback. It is skipped when
     * the page is not created yet or the activity gave no callback.
     */
    void refreshCurrentList() {
        switch (position) {
            case POS_ALL:
                if (allFragment != null && pullRefreshCallback != null) {
                    pullRefreshCallback.onPullRefreshListener(allFragment.getFestivalListView());
                }
                break;
            case POS_BIR:
                if (birthdayFragment != null && pullRefreshCallback != null) {
                    pullRefreshCallback.onPullRefreshListener(birthdayFragment.getFestivalListView());
                }
                break;
            case POS_ANI:
                if (aniFragment != null && pullRefreshCallback != null) {
                    pullRefreshCallback.onPullRefreshListener(aniFragment.getFestivalListView());
                }
                break;
            case POS_COUNTDOWN:
                if (countdownFragment != null && pullRefreshCallback != null) {
                    pullRefreshCallback.onPullRefreshListener(countdownFragment.getFestivalListView());
                }
                break;

            default:
                break;
        }
    }
}
