/*
 * Pages a list of TabFragment instances, with titles taken from tag beans. Each setFragments call
 * stamps a new timestamp that getItemId adds to the base id, and getItemPosition returns
 * POSITION_NONE. Together these make notifyDataSetChanged discard every page, and
 * FragmentPagerAdapter then looks fragments up under new ids, calling getItem for the new list
 * instead of reattaching old ones. A scroll callback set with setCallback is pushed into each
 * fragment as it is instantiated.
 */
package cn.ralvitor.ecalendar.tools.life;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.MainDataView;
import cn.ralvitor.ecalendar.tools.life.bean.Life_More_Tag_Bean;

import java.util.ArrayList;
import java.util.List;

public class LifeFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<Life_More_Tag_Bean> titles;
    private long lastUpdate;//setFragments时的时间戳，用于区分getItemId
    private MainDataView.OnRecyclerScrollListener callback;//传递给每个Fragment的回调

    public LifeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        lastUpdate = System.currentTimeMillis();//每次刷新数据都要设置最新的时间戳让getItemId产生区别
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<Life_More_Tag_Bean> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A null list or an out-of-range position yields null instead of throwing.
        if (fragments != null && position > -1 && position < fragments.size()) {
            fragment = fragments.get(position);
        }
        return fragment;
    }

    //与getItemPosition配合使用，使setFragments后页面重新创建
    @Override
    public long getItemId(int position) {
        //返回不同的id可以让getItem执行
        return super.getItemId(position) + lastUpdate;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles, or positions beyond the title list, show an empty title, so the title
        // list may be shorter than the fragment list.
        return (titles != null && position > -1 && position < titles.size()) ? titles.get(position).name : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every fragment in the list must be a TabFragment, or this cast throws. The
        // callback is reapplied on each instantiation, including to fragments the FragmentManager
        // reattaches.
        TabFragment f = (TabFragment) super.instantiateItem(container, position);
        if (f != null) {
            // Fragments instantiated before setCallback runs get a null callback until they are
            // instantiated again.
            f.setCallback(callback);
        }
        return f;
    }

    /**
     * Takes effect only for pages instantiated after this call.
     */
    public void setCallback(MainDataView.OnRecyclerScrollListener callback) {
        this.callback = callback;
    }

    //与getItemId配合使用，notifyDataSetChanged时重新创建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
