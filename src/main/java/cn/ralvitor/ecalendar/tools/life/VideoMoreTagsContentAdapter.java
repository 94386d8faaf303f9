/*
 * A pager adapter over a list of tag fragments, with titles read by index from a separate tag
 * list. setFragments stamps a new version from the clock and calls notifyDataSetChanged.
 * getItemPosition always returns POSITION_NONE and item ids include that version, so each page is
 * rebuilt under a fresh id instead of reusing the fragment cached under the old one.
 * instantiateItem passes the page listener to each fragment as it is attached, so the listener
 * must be set before pages are created to reach them.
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

public class VideoMoreTagsContentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<Life_More_Tag_Bean> tags;
    private HomeCardPage.MainPageListener mainDataListener;
    /**
     * Clock time in ms at the last setFragments; e.g. if it read 5000, page 2 gets id 5002.
     */
    private long fragmentsVersion;

    public VideoMoreTagsContentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && position > -1 && position < fragments.size()) {
            return fragments.get(position);
        } else {
            // Negative or out-of-range positions and a null list give null.
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position) + fragmentsVersion;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from tags, which is set separately from fragments; a missing entry gives an
        // empty title.
        if (tags != null && position > -1 && position < tags.size()) {
            return tags.get(position).name;
        } else {
            return "";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VideoTagMainDataFragment fragment = (VideoTagMainDataFragment) super.instantiateItem(container, position);
        if(fragment != null){
            fragment.setOnMainDataListListener(mainDataListener);
        }
        return fragment;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        fragmentsVersion = System.currentTimeMillis();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setOnMainDataListListener(HomeCardPage.MainPageListener mainDataListener) {
        this.mainDataListener = mainDataListener;
    }

    public void setTagName(List<Life_More_Tag_Bean> tags) {
        this.tags = tags;
    }
}
