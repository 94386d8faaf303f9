/*
 * Builds the footer under the main data list. It holds a MoreTagsContentFragment placed in
 * rl_content_foot, plus a refresh icon with a dot and a count. The constructor registers the
 * object with EventBus, so unregisterBus must be called when the owner goes away. The
 * onEventMainThread handlers react to animation-clear, red-status and tags-changed events.
 * showDefaultTab is the way in to the fragment: the first call adds or reveals it, and later calls
 * do nothing. The pause, start, stop, release, expand and collapse methods forward to the fragment
 * only once it exists.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.event.AnimationClearEvent;
import cn.ralvitor.ecalendar.event.TagsChangedEvent;
import cn.ralvitor.ecalendar.model.event.RedStatusEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MoreTagsContentFragment;
import cn.ralvitor.ecalendar.tools.life.TagItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainDataFoot implements View.OnClickListener {
    private Activity activity;
    private FragmentManager fragmentManager;
    private MoreTagsContentFragment moreTagsFragment;
    private View footView;
    private RelativeLayout refreshIcon;
    private CustomCircleView pointView;
    private TextView numView;
    private MainDataView.OnRecyclerScrollListener listener;
    /**
     * Stays -1 until the fragment has been shown; 0 afterwards.
     */
    private int selectedIndex = -1;
    /**
     * Makes expand and collapse idempotent, so exposure is reported once per collapsed-to-expanded
     * change.
     */
    private boolean expanded = false;

    public MainDataFoot(Activity activity, FragmentManager fragmentManager,
                        MainDataView.OnRecyclerScrollListener listener) {

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        EventBus.getDefault().register(this);
        // The view is inflated with no parent, so the root's layout params are not applied; the
        // caller must add getView() to its own container.
        footView = LayoutInflater.from(activity).inflate(R.layout.view_main_data_foot, null);
        initViews();
    }

    /**
     * Each call first hides or drops any existing fragment. For position 0 it then adds a new
     * fragment under the given tag or shows the cached one; other positions only hide. The
     * transaction goes on the back stack and is committed allowing state loss, so it does not
     * throw after state is saved. If an exception is caught, onPageChanged is not sent.
     */
    private void showFragment(int position, String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Hiding and then showing the same cached fragment in one transaction leaves it
            // visible.
            hideFragment(transaction);
            if (position == 0) {
                if (moreTagsFragment == null) {
                    moreTagsFragment = new MoreTagsContentFragment();
                    moreTagsFragment.setScrollListener(listener);
                    transaction.add(R.id.rl_content_foot, moreTagsFragment, tag);
                } else {
                    moreTagsFragment.setScrollListener(listener);
                    transaction.show(moreTagsFragment);
                }
                setSelectedIndex(position);
            }
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            if (listener != null) {
                listener.onPageChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        refreshIcon = (RelativeLayout) footView.findViewById(R.id.fl_refresh_icon);
        pointView = (CustomCircleView) footView.findViewById(R.id.ccv_point);
        numView = (TextView) footView.findViewById(R.id.tv_num);
        updatePointColor();
        refreshIcon.setOnClickListener(this);
    }

    private void updatePointColor() {
        if (pointView == null) {
            return;
        }
        int bgColor;
        // The dot uses a fixed color when the user token equals "bg_yanzhi_default", and the theme
        // icon color otherwise.
        boolean isDefault = "bg_yanzhi_default".equals(LocalSettings.getInstance(activity).getUserToken());
        bgColor = isDefault ? activity.getResources().getColor(R.color.color_7FAEF8) : AppConstants.theme_IconColor;
        pointView.setRoundColor(bgColor);

    }


    /**
     * Sends the four view events each time expand goes from collapsed to expanded.
     */
    private void reportExposure() {
        TongjiHelper.eventTongji("view", -308L, 28, 0, "", "");
        TongjiHelper.eventTongji("view", -309L, 28, 0, "", "");
        TongjiHelper.eventTongji("view", -310L, 28, 0, "", "");
        TongjiHelper.eventTongji("view", -311L, 28, 0, "", "");
    }

    public View getView() {
        return footView;
    }

    public void pauseFragment() {
        if (moreTagsFragment != null) {
            moreTagsFragment.hideNavBar();
        }
    }

    public void showMoreTags() {
        showDefaultTab(0);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    public void stopFragment() {
        if (moreTagsFragment != null) {
            moreTagsFragment.refreshCurrentTab();
        }
    }

    public void refreshData() {
        updatePointColor();
        // Reapplying the current index is harmless, because setSelectedIndex ignores -1.
        setSelectedIndex(selectedIndex);
        if (moreTagsFragment != null) {
            moreTagsFragment.applySkin();
        }
    }

    public void startFragment() {
        if (moreTagsFragment != null) {
            moreTagsFragment.refreshCustomTitleTab();
        }

    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        if (moreTagsFragment != null) {
            moreTagsFragment.onPageHidden();
        }
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        reportExposure();
        if (moreTagsFragment != null) {
            moreTagsFragment.onPageShown();
        }
    }

    public void releaseFragment() {
        if (moreTagsFragment != null) {
            moreTagsFragment.showNavBar();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap hides the dot and count and starts the rotating animation, which only an
        // AnimationClearEvent stops. It then reloads the current tab with false.
        if (v == refreshIcon) {
            TongjiHelper.eventTongji("click", -3081L, 28, 0, "", "");
            pointView.setVisibility(View.GONE);
            numView.setVisibility(View.GONE);
            Animation mAnimRotateCycle = AnimationUtils.loadAnimation(activity, R.anim.rotate_cycle_tab);
            refreshIcon.startAnimation(mAnimRotateCycle);
            if (moreTagsFragment != null) {
                moreTagsFragment.reloadCurrentTab(false);
            }
        }
    }


    public void onEmpty() {

    }

    public void onEventMainThread(AnimationClearEvent event) {
        try {
            refreshIcon.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Negative values are ignored, so the index can never return to -1 once set.
     */
    private void setSelectedIndex(int selectedIndex) {
        if (selectedIndex < 0) {
            return;
        }
        this.selectedIndex = selectedIndex;
    }

    public void onEventMainThread(RedStatusEvent event) {
        try {
            // Only these three statuses are handled; any other status leaves the dot and count as
            // they are. When the fragment is showing, HAS_REFRESH_NO_RED reloads the tab instead
            // of showing the dot.
            if (event.status == RedStatusEvent.NO_REFRESH_NO_RED) {
                pointView.setVisibility(View.GONE);
                numView.setVisibility(View.GONE);
            } else if (event.status == RedStatusEvent.NO_REFRESH_HAS_RED) {
                pointView.setVisibility(View.VISIBLE);
                numView.setVisibility(View.VISIBLE);
            } else if (event.status == RedStatusEvent.HAS_REFRESH_NO_RED) {
                if (selectedIndex == 0) {
                    pointView.setVisibility(View.GONE);
                    numView.setVisibility(View.GONE);
                    if (moreTagsFragment != null) {
                        moreTagsFragment.reloadCurrentTab(false);
                    }
                } else {
                    pointView.setVisibility(View.VISIBLE);
                    numView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    /**
     * If nothing is cached, a fragment already in the manager under the
     * "lifeMoreTagsContentFragment" tag is removed and the reference cleared, so showFragment adds
     * a fresh one rather than showing one this object never configured.
     */
    private void hideFragment(FragmentTransaction transaction) {
        try {
            if (moreTagsFragment != null) {
                transaction.hide(moreTagsFragment);
            } else {
                moreTagsFragment = (MoreTagsContentFragment) fragmentManager
                        .findFragmentByTag("lifeMoreTagsContentFragment");
                if (moreTagsFragment != null) {
                    transaction.remove(moreTagsFragment);
                    moreTagsFragment = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onEventMainThread(TagsChangedEvent event) {
        // Makes sure the fragment exists before reloading it with true.
        if (event != null) {
            showDefaultTab(0);
            if (moreTagsFragment != null) {
                moreTagsFragment.reloadCurrentTab(true);
            }
        }
    }

    public void setTagList(ArrayList<TagItem> tabItems) {
        if (moreTagsFragment != null) {
            moreTagsFragment.setTagItems(tabItems);
        }
    }

    public void setSearchText(String tag, String searchKey) {
        showDefaultTab(0);
        if (moreTagsFragment != null) {
            moreTagsFragment.selectTab(tag, searchKey);
        }

    }

    /**
     * Only a smooth call creates or shows the fragment; otherwise the refresh runs only if it
     * already exists.
     */
    public void setMoreVisible(boolean smooth) {
        if (smooth) {
            showDefaultTab(0);
        }
        if (moreTagsFragment != null) {
            moreTagsFragment.refreshCurrentTab();
        }
    }

    public ScrollLockCallback getTagData() {
        // Returns null until the fragment has been created.
        return moreTagsFragment != null ? moreTagsFragment.getScrollView() : null;
    }


    /**
     * Always targets position 0, under the same tag that hideFragment looks up. Once selectedIndex
     * is 0, further calls do nothing.
     */
    public void showDefaultTab(int position) {
        if (selectedIndex != 0) {
            showFragment(0, "lifeMoreTagsContentFragment");
        }
    }


}
