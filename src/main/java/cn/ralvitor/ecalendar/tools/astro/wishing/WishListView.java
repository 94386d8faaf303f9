/*
 * Shows the paged list of wishes under a rising total counter and drives paging, an auto-scroll
 * and ad view reporting from scroll events. setData stores the current page object and refreshes
 * the adapter and footer. When scrolling stops near the end of the loaded rows, the next page is
 * requested through MainListListener. scrollRunnable reposts itself on scrollHandler every 2
 * seconds until listScrollOff removes it.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

public class WishListView {
    private ETListView listView;
    private WishListAdapter listAdapter;
    private Activity activity;
    private WishingPage wishPage;
    private View rootView;
    private RiseNumberTextView numberText;
    private MainListListener listener;
    private LoadingViewBottom footLoading;
    private boolean isScrolling = false;
    private int firstVisibleItem = 0, lastVisibleItem = 0;
    private boolean hasTongjied = false;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WishListView(Activity act) {
        activity = act;
        rootView = LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.activity_wish_main_listview, null);
        listView = (ETListView) rootView.findViewById(R.id.listView);
        TextView headView = new TextView(act);
        headView.setHeight(1);
        // Two header rows come first: a 1 px spacer and a 64dp blank row. This puts adapter row i
        // at list position i + 2.
        listView.addHeaderView(headView);
        TextView footNavView = new TextView(act);
        footNavView.setHeight(CommonUtils.dip2px(act, 64f));
        listView.addHeaderView(footNavView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                WishListView.this.firstVisibleItem = firstVisibleItem;
                WishListView.this.lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (listener != null) {
                    // The back-to-top view is requested once the first visible position passes 5
                    // and hidden again at 5 or below.
                    if (WishListView.this.firstVisibleItem > 5) {
                        listener.showBackTopView(true);
                    } else {
                        listener.showBackTopView(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // lastVisibleItem counts the header rows, so the next page is asked for a
                    // little before the last loaded wish. For example, with 20 wishes and rows 10
                    // to 19 on screen, 20 >= 20 triggers pageIndex + 1 when more pages remain.
                    if (wishPage != null && lastVisibleItem >= wishPage.wishingBeans.size()
                            && wishPage.pageIndex < wishPage.totalPage) {
                        if (listener != null) {
                            listener.getRecmDataPage(wishPage.pageIndex + 1);
                        }
                    }
                    isScrolling = false;
                    tongjiView();
                } else {
                    isScrolling = true;
                }
            }
        });

        numberText = (RiseNumberTextView) rootView.findViewById(R.id.riseText);
        setNumberValue(0);

        footLoading = new LoadingViewBottom(act);
        footLoading.setBackgroundResource(R.drawable.color_ffffff);
        footLoading.controlProgressVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(act);
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(footLoading);
        listView.addFooterView(layout);
    }

    /**
     * Picks the count-up range from the total. At or below 0 it just shows "0". Up to 300 it
     * counts from 0. Up to 2100 it counts the last 300 over 1.2 s. Above that it counts the last
     * 2000 over 3 s, so 5000 runs from 3000 to 5000.
     */
    private void setNumberValue(int number) {
        if (number <= 0) {
            numberText.setText("0");
        } else if (number <= 300) {
            numberText.withNumber(0, number);
            numberText.setDuration(1200);
            numberText.start();
        } else if (number <= 2100) {
            numberText.withNumber(number - 300, number);
            numberText.setDuration(1200);
            numberText.start();
        } else {
            numberText.withNumber(number - 2000, number);
            numberText.setDuration(3000);
            numberText.start();
        }
    }

    private void refreshList() {
        if (wishPage == null) {
            return;
        }
        // The footer spinner is shown only while pageIndex is below totalPage.
        footLoading.controlProgressVisibility(wishPage.pageIndex < wishPage.totalPage ? View.VISIBLE : View.GONE);
        if (listAdapter == null) {
            listAdapter = new WishListAdapter(activity);
            listView.setAdapter(listAdapter);
            listAdapter.setData(wishPage.wishingBeans);
        } else {
            listAdapter.setData(wishPage.wishingBeans);
            listAdapter.notifyDataSetChanged();
        }
        // The counter animates only for page 1, so loading later pages does not restart it.
        if (wishPage.pageIndex == 1) {
            setNumberValue(wishPage.total);
        }
    }

    public boolean getIsScrolling() {
        return isScrolling;
    }

    public boolean getIsTop() {
        return listView.getFirstVisiblePosition() == 0;
    }

    public ListView getListView() {
        return listView;
    }

    public View getRoot() {
        return rootView;
    }

    public void listScrollOff() {
        scrollHandler.removeCallbacks(scrollRunnable);
    }

    public void listScrollUp() {
        // Removes any pending run before posting, so repeated calls never start two scroll loops
        // at once.
        listScrollOff();
        scrollHandler.postDelayed(scrollRunnable, 2000);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setBackTop() {
        if (AppConstants.system_Verson >= 21) {
            listView.setSelectionFromTop(0, 0);
        } else {
            listView.setSelection(0);
        }
    }

    public void setCanMove(boolean canMove) {
        if (listView != null) {
            listView.setCanScroll(canMove);
        }
    }

    public void setData(WishingPage page) {
        wishPage = page;
        refreshList();
        // Reporting for the first data set runs once, 500 ms after it arrives. Later pages rely on
        // scroll-idle reports.
        if (!hasTongjied) {
            hasTongjied = true;
            scrollHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tongjiView();
                }
            }, 500);
        }
    }

    public void setFootVisible(boolean isShow) {
        if (footLoading != null) {
            footLoading.controlProgressVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnMainListViewListener(MainListListener l) {
        listener = l;
    }

    Runnable scrollRunnable = new Runnable() {
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Scrolls two rows past the current first row over 1 s, then schedules itself
                // again 2 s later.
                listView.smoothScrollToPositionFromTop(firstVisibleItem + 2, 0, 1000);
            } else {
                listView.smoothScrollBy(CommonUtils.dip2px(activity, 100), 1000);
            }
            scrollHandler.postDelayed(scrollRunnable, 2000);
        }
    };

    ScrollHandler scrollHandler = new ScrollHandler();

    public void tongjiView() {
        try {
            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int bottom = AppConstants.main_screenHeight;

            ETADMapCache.viewAllETADLayouts(listView, top, bottom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles no messages. It exists only to post and remove scrollRunnable and the delayed
     * report.
     */
    private class ScrollHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    public interface MainListListener {
        public void getRecmDataPage(int page);

        public void showBackTopView(boolean isShow);
    }
}
