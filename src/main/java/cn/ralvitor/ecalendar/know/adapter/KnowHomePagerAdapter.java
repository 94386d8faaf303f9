/*
 * Feeds a ViewPager one fragment per category from a recommendation response. setData rebuilds the
 * fragment list and then notifies the pager. getItemPosition returns POSITION_NONE, and getItemId
 * is shifted by the time of the last setData, so after each update the pager drops its old pages
 * and builds new ones instead of reusing cached fragments. onRcmdFragmentPause and
 * onThemeColorChanged forward to the first recommend fragment in the list.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.bean.gson.know.CategoryBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArticleRecommendBean;
import cn.ralvitor.ecalendar.know.home.KnowCategoryFragment;
import cn.ralvitor.ecalendar.know.home.KnowNormalCategoryFragment;
import cn.ralvitor.ecalendar.know.home.KnowRcmdCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class KnowHomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty so getCount and getPageTitle work before the first setData. setData then
     * replaces it with the response's own list, which getData returns as it is.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    private List<KnowCategoryFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * 记录数据更新的时间
     */
    private long dataVersion;

    public KnowHomePagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base class, which commits its pending fragment
        // transaction here, is caught and dropped so it does not reach the ViewPager.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    public List<CategoryBean> getData() {
        return categories;
    }

    /**
     * 加上数据更新时间，使每次更新数据后的itemId都不相同
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment by this id, so shifting it by the last setData
        // time makes the pager call getItem for new fragments instead of reattaching cached ones.
        // For example, position 2 after an update at time T gets id T + 2.
        return super.getItemId(position) + dataVersion;
    }

    @Override
    public int getItemPosition(Object object) {
        // 返回 POSITION_NONE 的时候，系统就会重新生成Fragment来填充ViewPager.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public KnowCategoryFragment getItem(int position) {
        if (position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < categories.size()) {
            CategoryBean categoryBean = categories.get(position);
            if (categoryBean != null) {
                return categoryBean.name;
            }
        }
        return "";
    }

    public void onRcmdFragmentPause() {
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                KnowCategoryFragment fragment = fragments.get(i);
                // Only the first recommend fragment is paused, because the loop stops at it.
                if (fragment instanceof KnowRcmdCategoryFragment) {
                    fragment.onOutPause();
                    break;
                }
            }
        }
    }

    public void onThemeColorChanged() {
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                KnowCategoryFragment fragment = fragments.get(i);
                if (fragment instanceof KnowRcmdCategoryFragment) {
                    ((KnowRcmdCategoryFragment) fragment).onThemeColorChanged();
                    break;
                }
            }
        }
    }

    public void setData(KnowArticleRecommendBean data){
        // A null response or a null category list leaves the current pages and dataVersion
        // untouched.
        if (data == null || data.categories == null){
            return;
        }
        this.dataVersion = System.currentTimeMillis();
        this.categories = data.categories;
        fragments.clear();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                CategoryBean category = categories.get(i);
                if (category != null) {
                    // Category id -1 selects the recommend fragment, which also receives the whole
                    // response. Every other id gets a normal fragment built from that id, and null
                    // categories get no fragment.
                    if (category.id == -1) {
                        KnowRcmdCategoryFragment fragment = KnowRcmdCategoryFragment.newInstance();
                        fragment.setData(data);
                        fragment.setParentView(viewPager);
                        fragments.add(fragment);
                    } else {
                        KnowCategoryFragment fragment = KnowNormalCategoryFragment.newInstance(category.id);
                        fragment.setParentView(viewPager);
                        fragments.add(fragment);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
