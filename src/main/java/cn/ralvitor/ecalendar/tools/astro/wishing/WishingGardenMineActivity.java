/*
 * Shows a paged list of wishes: the viewer's own wishes when no "userKey" extra is given,
 * otherwise another user's wishes. loadData fetches a page through WishingRequester on a new
 * thread, and the RemindCallback turns the result into a message for MessageHandler.
 * MessageHandler updates the shared wishingBeans list, adapter, footer, empty view and loading
 * view on the thread that created it. Pull-to-refresh, scrolling to the end of the list and
 * EventBus WishingEvents all feed back into loadData or the list, while the loading flag keeps
 * requests from overlapping.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WishingGardenMineActivity extends EFragmentActivity implements View.OnClickListener {
   private Activity activity;
   private ETIconButtonTextView backButton;
   private ETIconButtonTextView publishButton;
   private Button gardenButton;
   private PullToRefreshRelativeLayout refreshLayout;
   private ETListView listView;
   private LinearLayout emptyView;
   private LoadingViewBottom bottomLoadingView;
   private LoadingView loadingView;
   private WishingAdapter adapter;
   /**
    * Set true by loadData before its thread starts and cleared by the callback; pull-to-refresh
    * and scroll paging both skip their request while it is true.
    */
   private boolean loading = false;
   private int firstVisible = 0;
   /**
    * One past the last visible list position, counting the one-pixel header; for example, first
    * visible 4 with 6 visible gives 10, which passes the paging check once the adapter holds 10
    * wishes.
    */
   private int lastVisible = 0;
   private MessageHandler handler = new MessageHandler();
   /**
    * What codes that MessageHandler switches on; the callback, the events and loadData post these
    * instead of touching views from other threads.
    */
   private final int messageLoadFirst = 0x1;
   private final int messageLoadMore = 0x2;
   private final int messageFailed = 0x3;
   private final int messageShowLoading = 0x4;
   private final int messageRefreshList = 0x5;
   private final int messageScrollTop = 0x6;
   private WishingRequester presenter;
   /**
    * Both come from the last successful result (result.page and result.total), and more pages are
    * assumed to exist while currentPage is below totalPage.
    */
   private int currentPage = 0;
   private int totalPage = 0;
   private ArrayList<WishingBean> wishingBeans = new ArrayList<>();
   /**
    * Makes the delayed visibility report after a first-page load run only once per activity.
    */
   private boolean firstLoadDone = false;
   /**
    * Empty or null means the viewer's own wishes; it is also sent to the server and chooses which
    * title buttons show.
    */
   private String userKey = "";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = this;
      setContentView(R.layout.activity_wishing_garden_mine);
      // Registered before the first load so events arriving during it are handled; onDestroy
      // unregisters.
      EventBus.getDefault().register(this);
      userKey = getIntent().getStringExtra("userKey");
      // Views must exist and presenter must be set before loadData, because its thread calls
      // presenter and its messages touch the views.
      init();
      presenter = new WishingRequester(activity);
      loadData(1, false);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   private void init() {
      RelativeLayout titleLayout = findViewById(R.id.rl_title_bar);
      setThemeAttr(titleLayout);
      backButton = findViewById(R.id.btn_m21_back);
      backButton.setOnClickListener(this);
      publishButton = findViewById(R.id.btn_top_right_more);
      publishButton.setOnClickListener(this);
      gardenButton = findViewById(R.id.btn_garden);
      gardenButton.setOnClickListener(this);

      TextView titleTV = findViewById(R.id.tv_title);
      // Viewing someone else hides publishing, offers a jump to the garden, and titles the page
      // with their name when one was passed.
      if (!TextUtils.isEmpty(userKey)) {
         gardenButton.setVisibility(View.VISIBLE);
         publishButton.setVisibility(View.GONE);
         String userName = getIntent().getStringExtra("userName");
         if (TextUtils.isEmpty(userName)) {
            titleTV.setText(R.string.string_mine_wish);
         } else {
            titleTV.setText(userName + "的心愿");
         }
      } else {
         gardenButton.setVisibility(View.GONE);
         publishButton.setVisibility(View.VISIBLE);
      }

      refreshLayout = findViewById(R.id.mythread_main);
      refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
         // A refresh while a request is running is dropped, and refresh=true keeps the full-screen
         // loading view hidden.
         @Override public void onPullToResfresh() {
            if (loading) {
               return;
            }
            loadData(1, true);
         }

         @Override public void onPageNoChanged() {
         }
      });
      listView = findViewById(R.id.myThread_List);
      emptyView = findViewById(R.id.ll_empty_view);
      loadingView = findViewById(R.id.loading_view);
      bottomLoadingView = new LoadingViewBottom(activity);
      bottomLoadingView.controlProgressVisibility(View.GONE);
      bottomLoadingView.setOnClickListener(this);
      listView.setOnScrollListener(new AbsListView.OnScrollListener() {
         @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            firstVisible = firstVisibleItem;
            lastVisible = firstVisibleItem + visibleItemCount;
         }

         @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Paging is checked only when scrolling stops, so one fling at the bottom asks for at
            // most one next page.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
               if (adapter != null) {
                  if (lastVisible >= adapter.getCount() && currentPage < totalPage && !loading) {
                     bottomLoadingView.controlProgressVisibility(View.VISIBLE);
                     loadData(currentPage + 1, true);
                  }
               }

               // Reports visible items after every stop, whether or not a page was requested.
               tongjiView();
            }
         }
      });

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
         listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//在这些版本上使用软件绘制
      }

      // A one-pixel header is added before any adapter is set; it shifts list positions by one
      // relative to adapter indexes.
      TextView temp = new TextView(activity);
      temp.setHeight(1);
      listView.addHeaderView(temp);

      refreshLayout.setListView(listView);
   }

   @Override public void onClick(View v) {
      if (v == backButton) {
         close();
      } else if (v == publishButton) {
         // If the stored last-publish date equals the one from presenter, a tip is shown instead
         // of opening the publish screen.
         if (AppPreferences.getInstance(activity).getWishPublishDate() == presenter.getWishPublishDate()) {
            CommonUtils.Toast(activity, getResources().getString(R.string.string_wishing_publish_tip));
         } else {
            startActivity(new Intent(activity, WishingPublishActivity.class));
         }
         TongjiHelper.eventTongji("click", -3001L, 5, 0, "", "");
      } else if (v == gardenButton) {
         Intent gardenIntent = new Intent(activity, WishingGardenMainActivity.class);
         activity.startActivity(gardenIntent);
      }
   }

   @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         close();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   /**
    * STATUS_ADD puts the new wish first, refreshes without sorting, then scrolls to the top;
    * STATUS_DELETE reloads page one with the loading view; STATUS_PRAISE merges the event's data
    * into the wish with the same id.
    */
   public void onEvent(WishingEvent event) {
      if (event != null) {
         if (event.status == WishingEvent.STATUS_ADD) {
            if (event.wishingBean != null) {
               wishingBeans.add(0, event.wishingBean);
               emptyView.setVisibility(View.GONE);
               handler.sendEmptyMessage(messageRefreshList);
               handler.sendEmptyMessage(messageScrollTop);
            }
         } else if (event.status == WishingEvent.STATUS_DELETE) {
            loadData(1, false);
         } else if (event.status == WishingEvent.STATUS_PRAISE) {
            if (wishingBeans != null && wishingBeans.size() > 0 && event.wishingBean != null) {
               for (int i = 0; i < wishingBeans.size(); i++) {
                  WishingBean wishingBean = wishingBeans.get(i);
                  if (wishingBean.id == event.wishingBean.id) {
                     WishingBean.oldToNew(wishingBean, event.wishingBean);
                     if (!TextUtils.isEmpty(userKey)) {
                        // When another user's list is shown, the new-praise counter of the updated
                        // wish is cleared.
                        wishingBean.new_praise_count = 0;
                     }
                     handler.sendEmptyMessage(messageRefreshList);
                     break;
                  }
               }
            }
         }
      }
   }

   private void loadData(final int page, final boolean refresh) {
      loading = true;
      new Thread() {
         @Override public void run() {
            // Only a first load that is not a refresh shows the full-screen loading view;
            // refreshes and later pages rely on the pull header or the footer.
            if (page == 1 && !refresh) {
               handler.sendEmptyMessage(messageShowLoading);
            }
            presenter.getWishingMineData(requestCallback, page, userKey);
         }
      }.start();
   }

   @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void scrollToTop() {
      // setSelectionFromTop with offset 0 is used on Lollipop and later, and plain setSelection is
      // used on older systems.
      if (AppConstants.system_Verson >= Build.VERSION_CODES.LOLLIPOP) {
         listView.setSelectionFromTop(0, 0);
      } else {
         listView.setSelection(0);
      }
   }

   private void refreshAdapter(boolean sortList) {
      if (sortList) {
         // The sort is skipped for fewer than two wishes; Collections.sort is stable, so each
         // group keeps the server's order.
         if (wishingBeans.size() >= 2) {
            WishingComparator WishingComparator = new WishingComparator();
            Collections.sort(wishingBeans, WishingComparator);
         }
      }

      if (adapter == null) {
         // The adapter is built once; the boolean tells it whether this is the viewer's own list.
         adapter = new WishingAdapter(activity, TextUtils.isEmpty(userKey), 0);
         adapter.setData(wishingBeans);
         listView.setAdapter(adapter);
      } else {
         adapter.setData(wishingBeans);
         adapter.notifyDataSetChanged();
      }
   }

   /**
    * Runs on whatever thread the requester calls back on, so it only stores paging state and posts
    * messages.
    */
   private RemindCallback requestCallback = new RemindCallback() {
      @Override
      public void failed() {
         loading = false;
         Message message = handler.obtainMessage();
         message.what = messageFailed;
         // arg1 of -1 is never 1000, so every failure from here shows the network error toast.
         message.arg1 = -1;
         handler.sendMessage(message);
      }

      @Override
      public void successed(Object obj) {
         WishingListResult result = (WishingListResult) obj;
         // A null result or any status other than 1000 counts as a failure; failed() clears
         // loading and posts messageFailed.
         if (result == null || result.status != 1000) {
            failed();
         } else {
            totalPage = result.total;
            currentPage = result.page;
            Message msg = handler.obtainMessage();
            // A page number above one means appending; page one, such as a refresh or a reload
            // after delete, replaces the list.
            msg.what = currentPage > 1 ? messageLoadMore : messageLoadFirst;
            msg.obj = result;
            msg.sendToTarget();
         }
         loading = false;
      }
   };

   @Override
   protected void onResume() {
      super.onResume();
      TongjiHelper.eventTongji("page_view", -3L, 5, 0, "", "");
   }

   @Override
   protected void prepareDestroy() {
      super.prepareDestroy();
   }

   // 等级达到8的心愿排在后面
   private class WishingComparator implements Comparator<WishingBean> {
      @Override
      public int compare(WishingBean a, WishingBean b) {
         if (b.current_level >= 8 && a.current_level < 8) {
            return -1;
         } else if (a.current_level >= 8 && b.current_level < 8) {
            return 1;
         }
         return 0;
      }
   }

   private class MessageHandler extends Handler {
      @Override
      public void handleMessage(Message msg) {
         int what = msg.what;
         switch (what) {
            // Clears and refills the list from the result, adds the footer only once and only when
            // more pages remain, then shows the empty view if nothing came back.
            case messageLoadFirst:
               if (refreshLayout != null) {
                  refreshLayout.onRefreshComplete();
               }
               if (currentPage < totalPage) {
                  if (listView.getFooterViewsCount() < 1) {
                     listView.addFooterView(bottomLoadingView);
                  }
               }
               bottomLoadingView.controlProgressVisibility(currentPage < totalPage ? View.VISIBLE : View.GONE);
               loadingView.setVisibility(View.GONE);
               WishingListResult result = (WishingListResult) msg.obj;
               wishingBeans.clear();
               if (result != null) {
                  if (result.wishingBeans != null && result.wishingBeans.size() > 0) {
                     wishingBeans.addAll(result.wishingBeans);
                  }
               }
               refreshAdapter(true);
               if (wishingBeans == null || wishingBeans.size() <= 0) {
                  emptyView.setVisibility(View.VISIBLE);
               } else {
                  emptyView.setVisibility(View.GONE);
               }
               if (!firstLoadDone) {
                  firstLoadDone = true;
                  // The 500 ms delay gives the list time to lay out before the visibility report.
                  handler.postDelayed(new Runnable() {
                     @Override public void run() {
                        tongjiView();
                     }
                  }, 500);
               }
               break;
            // Appends the new page and re-sorts the whole list, so high-level wishes from earlier
            // pages move behind the lower-level ones just loaded.
            case messageLoadMore:
               if (refreshLayout != null) {
                  refreshLayout.onRefreshComplete();
               }
               WishingListResult resultMore = (WishingListResult) msg.obj;
               if (resultMore != null) {
                  if (resultMore.wishingBeans != null && resultMore.wishingBeans.size() > 0) {
                     wishingBeans.addAll(resultMore.wishingBeans);
                     refreshAdapter(true);
                  }
               }
               // The footer spinner stays visible while pages remain; for example, page 2 of 3
               // keeps it shown and page 3 of 3 hides it.
               bottomLoadingView.controlProgressVisibility(currentPage >= totalPage ? View.GONE : View.VISIBLE);
               break;
            case messageFailed:
               // Every message posted here carries -1, so the toast always shows; existing wishes
               // stay on screen and the empty view follows the list's size.
               if (msg.arg1 != 1000) {
                  CommonUtils.Toast(activity, activity.getResources().getString(R.string.net_error_task));
               }
               if (refreshLayout != null) {
                  refreshLayout.onRefreshComplete();
               }
               loadingView.setVisibility(View.GONE);
               if (wishingBeans == null || wishingBeans.size() <= 0) {
                  emptyView.setVisibility(View.VISIBLE);
               } else {
                  emptyView.setVisibility(View.GONE);
               }
               bottomLoadingView.controlProgressVisibility(View.GONE);
               break;
            case messageShowLoading:
               loadingView.setVisibility(View.VISIBLE);
               break;
            case messageRefreshList:
               refreshAdapter(false);
               break;
            case messageScrollTop:
               scrollToTop();
               break;
         }
      }
   }

   /**
    * The band counted as visible runs from the bottom of the status bar plus a 46dp title bar to
    * the stored screen height; any exception is printed and ignored so reporting cannot break
    * scrolling.
    */
   public void tongjiView() {
      try {
         int topAD = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46.0F);
         int bottomAD = AppConstants.main_screenHeight;
         ETADMapCache.viewAllETADLayouts(listView, topAD, bottomAD);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
