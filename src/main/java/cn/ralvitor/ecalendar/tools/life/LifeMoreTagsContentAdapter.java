/*
 * Supplies a pager with one fragment per tag, takes page titles from a parallel tag list, and
 * passes a listener to each fragment as it is instantiated. setFragments replaces the whole set.
 * Because the item-id offset changes and getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page with the new fragments instead of reusing the old ones.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.tools.life.bean.Life_More_Tag_Bean;

import java.util.ArrayList;
import java.util.List;

public class LifeMoreTagsContentAdapter extends FragmentPagerAdapter {
    private long itemIdOffset;
    private ArrayList<Fragment> fragments;
    private HomeCardPage.MainPageListener mainDataListListener;

    public LifeMoreTagsContentAdapter(FragmentManager fm) {
        super(fm);
    }

    private List<Life_More_Tag_Bean> tags;

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && position > -1 && position < fragments.size()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    //偏移量在setFragments时更新，使新旧Fragment的itemId不同
    @Override
    public long getItemId(int position) {
        // The base id is the position, so with offset T position 2 gets id T + 2, an id no earlier
        // fragment was stored under.
        return super.getItemId(position) + itemIdOffset;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tags != null && position > -1 && position < tags.size()) {
            return tags.get(position).name;
        } else {
            return "";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Every fragment passed to setFragments must be a MoreTagMainDataFragment, or this cast
        // throws.
        MoreTagMainDataFragment fragment = (MoreTagMainDataFragment) super.instantiateItem(viewGroup, position);
        if (fragment != null) {
            fragment.setOnMainDataListListener(mainDataListListener);
        }
        return fragment;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        itemIdOffset = System.currentTimeMillis();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setOnMainDataListListener(HomeCardPage.MainPageListener mainDataListListener) {
        this.mainDataListListener = mainDataListListener;
    }

    /**
     * Indexed in parallel with the fragments but stored without notifying the pager, so titles
     * change only when the pager next refreshes.
     */
    public void setTagName(List<Life_More_Tag_Bean> tags) {
        this.tags = tags;
    }

}
