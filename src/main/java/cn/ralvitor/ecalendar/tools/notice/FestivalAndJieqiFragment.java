/*
 * Hosts a three-tab pager for festivals, solar terms and public holidays. It builds its whole view
 * once in onCreate and hands that same root back from onCreateView. FestivalPagerAdapter creates
 * each child fragment lazily and caches it in a field. It also captures children that the child
 * FragmentManager restores itself, so the fields point at the live instances. Page changes go
 * through pageListener, which updates curPos, forwards the position to an optional
 * PageSelectListener and tells the festival child whether it is now shown. The starting tab comes
 * from the host activity's intent, and onResume reports that tab to analytics.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import cn.ralvitor.ecalendar.life.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class FestivalAndJieqiFragment extends EBaseFragment {

	private View rootView;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	/**
	 * Index of the selected tab, one of the POS_ constants; it is seeded from the intent in init
	 * and updated on every page change.
	 */
	int curPos = 0;
	private String[] titles;

	public static final int POS_FES = 0;
	public static final int POS_JIEQI = 1;
	public static final int POS_HOLIDAY = 2;
	/**
	 * Intent extra key read in init for the starting tab; a missing extra falls back to POS_FES.
	 */
	public static final String intentPos = "curPos";

	PubliceFestivalFragment festivalFragment;
	private JieqiListFragment jieqiFragment;
	private HolidayListFragment holidayFragment;
	PageSelectListener pageCallback;

	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			curPos = position;
			if (pageCallback != null) {
				pageCallback.onPageSelected(position);
			}
			if (festivalFragment != null) {
				// Passes true only when the festival tab is the one now shown, so that child
				// learns both when it gains focus and when it loses it.
				festivalFragment.onSelect(position == POS_FES);
			}
			TongjiHelper.eventTongji("click", -9994L, 9991, 0, "", "");
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	class FestivalPagerAdapter extends FragmentPagerAdapter {

		public FestivalPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case POS_FES:
				if (festivalFragment == null) {
					// The first argument is true when the pager's starting tab is this one, e.g.
					// curPos 0 read from the intent.
					festivalFragment = PubliceFestivalFragment.newInstance(curPos == position, -7);
				}
				return festivalFragment;
			case POS_JIEQI:
				if (jieqiFragment == null) {
					jieqiFragment = JieqiListFragment.newInstance();
				}
				return jieqiFragment;
			case POS_HOLIDAY:
				if (holidayFragment == null) {
					holidayFragment = HolidayListFragment.newInstance();
				}
				return holidayFragment;
			}
			// Any position outside the three POS_ constants yields no fragment.
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the titles array; with three titles, position 4
			// would map to titles[1].
			return titles[position % titles.length].toUpperCase();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// When the FragmentManager already holds a fragment for this position, as after state
			// restore, it returns that one without calling getItem, so the fields would stay null
			// without the capture below.
			Object item = super.instantiateItem(container, position);
			// Keep references to fragments restored by the FragmentManager
			switch (position) {
			case POS_FES:
				if (festivalFragment == null) {
					festivalFragment = (PubliceFestivalFragment) item;
				}
				break;
			case POS_JIEQI:
				if (jieqiFragment == null) {
					jieqiFragment = (JieqiListFragment) item;
				}
				break;
			case POS_HOLIDAY:
				if (holidayFragment == null) {
					holidayFragment = (HolidayListFragment) item;
				}
				break;
			default:
				return null;
			}
			return item;
		}

	};

	public static FestivalAndJieqiFragment singleInstance() {
		return new FestivalAndJieqiFragment();
	}

	public View getRoot() {
		return rootView;
	}

	public void init() {
		// Must run after the fragment is attached, since every lookup here goes through
		// getActivity; the view is inflated without a parent and handed out later by onCreateView.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.festival_and_jieqi_fragment, null);
		titles = getActivity().getResources().getStringArray(R.array.festival_jieqi_tabs);
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		tabIndicator.setIndicatorWidthSelfAdaption(true);
		tabIndicator.setUnSelectColor(getResources().getColor(R.color.radio_title_normal), getResources().getColor(R.color.transparent));
		tabIndicator.setBackgroundColor(getResources().getColor(R.color.white));
		curPos = getActivity().getIntent().getIntExtra(intentPos, 0);
		FestivalPagerAdapter pagerAdapter = new FestivalPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(pageListener);
		// Jumps to the starting tab without animation; the indicator was given the pager just
		// above, so this also moves the pager.
		tabIndicator.setCurrentItem(curPos, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root is built once and reused, so when the view is recreated it may still sit in its
		// old container, and a view that has a parent cannot be added again.
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("main.recordView.holiday");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("main.recordView.holiday");
		try {
			JSONObject jsonObject = new JSONObject();
			// The reported tab is one-based, so the festival tab (curPos 0) is sent as 1.
			jsonObject.put("from", curPos + 1);
			TongjiHelper.eventTongji("page_view", -9997L, 9991, 0, "", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnPageChangeCallback(PageSelectListener callback) {
		this.pageCallback = callback;
	}

}
