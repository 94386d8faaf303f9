package cn.ralvitor.ecalendar.tools.life;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.MainDataView;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

/**
 * One tab page of MoreTagsContentFragment, the feed under the home day card: MoreTagMainDataFragment
 * under the names that page and LifeFragmentPagerAdapter call. Scroll states of its list go to the
 * home page's OnRecyclerScrollListener.
 */
public class TabFragment extends MoreTagMainDataFragment {
    private MainDataView.OnRecyclerScrollListener callback;

    public static TabFragment newInstance(int tabId, int tabIndex, boolean isLocalTab, boolean isToolsTab) {
        TabFragment fragment = new TabFragment();
        fragment.setArguments(MoreTagMainDataFragment.newInstance(tabId, tabIndex, isLocalTab, isToolsTab).getArguments());
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (callback != null) {
                    callback.onScrollStateChanged(view, newState);
                }
            }
        });
    }

    public void setCallback(MainDataView.OnRecyclerScrollListener callback) {
        this.callback = callback;
    }

    /** The tools tab's rows; each TagItem becomes a LifeListItem of the same type and data. */
    public void setTags(ArrayList<TagItem> tags) {
        ArrayList<LifeListItem> list = new ArrayList<>();
        for (TagItem tag : tags) {
            LifeListItem item = new LifeListItem(tag.type);
            item.object = tag.data;
            item.isSeeAllItem = tag.hasMore;
            list.add(item);
        }
        setToolsTabData(list);
    }

    public boolean hasData() {
        return !itemList.isEmpty();
    }

    /**
     * Scrolls to the row of the item whose id is anchor. An anchor not in the list, or a list not
     * built yet, leaves it as it is.
     */
    public void showAnchor(String anchor, boolean smooth) {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            Object data = itemList.get(i).object;
            if (data instanceof Life_ItemBean && anchor.equals(((Life_ItemBean) data).item_id + "")) {
                if (smooth) {
                    recyclerView.smoothScrollToPosition(i);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
