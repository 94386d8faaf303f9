package cn.ralvitor.ecalendar.tools.life.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.common.view.hvp.InnerListBinder;
import cn.ralvitor.ecalendar.common.view.hvp.PageListenerHost;
import cn.ralvitor.ecalendar.common.view.hvp.OuterScroller;

import java.util.ArrayList;

/**
 * Pages are replaced as a whole through setFragments; every fragment must implement
 * InnerListBinder or instantiateItem throws ClassCastException.
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements PageListenerHost {
    private ArrayList<Fragment> fragments;

    private OuterScroller pageListener;

    private String[] titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private long refreshTime;

    public void setFragments(ArrayList<Fragment> fragments) {
        // A new timestamp for each fragment set makes getItemId differ from the previous set, so
        // fragments cached under old ids are not reused.
        refreshTime = System.currentTimeMillis();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && position > -1 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position) + refreshTime;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position > -1 && position < titles.length ? titles[position] : "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        InnerListBinder binder = (InnerListBinder) super.instantiateItem(container, position);
        // Binding happens only here, so a listener set later reaches a page only when that page is
        // next instantiated.
        if (pageListener != null && binder != null) {
            binder.setBinder(pageListener, position);
        }
        return binder;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void setPageListener(OuterScroller pageListener) {
        this.pageListener = pageListener;
    }
}
