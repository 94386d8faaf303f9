/*
 * Manages a list of calendar records that starts at the current month and grows backward one month
 * at a time, with a bottom loading footer and an empty-state view. init creates the
 * MonthRecordLoader and inflates the root view, then builds the list at once or after an 800 ms
 * delay; initList must run before any month request is sent. Each request goes through
 * RecordLoader.onContentChanged with the current year, month and category, and updateList merges a
 * loaded list into the adapter. The reloading flag is shared between reloadData and updateList: it
 * decides whether new items replace or extend the list.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.BirthdayItemOpener;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FutureListView implements View.OnClickListener {
   Activity activity = null;
   private View rootView;
   MonthRecordLoader loader;
   ArrayList<CalendarEvent2> notices;
   RecordAdapter adapter;
   private RecordLoader dataLoader = null;
   /**
    * Category sent with every load request; the constructor overwrites this default before init
    * runs, so the first request already uses the caller's category.
    */
   private int selectCategory = -2;
   /**
    * True from an accepted reloadData until the next updateList; while set, updateList replaces
    * the items and scrolls to the top, and further reloadData calls are ignored.
    */
   private boolean reloading = false;
   boolean needRefresh = false;
   /**
    * The month most recently requested; loadPreMonth steps it back and reloadData resets it to
    * currentYearMonth.
    */
   int year;
   int month;
   /**
    * Read once at construction, so reloadData always returns to this month, not to the date at
    * reload time.
    */
   private int[] currentYearMonth = CommonUtils.getCurrentDate();
   protected ApplicationManager appManager = null;
   LinearLayout emptyLayout;
   private View emptyView;
   ListView listView;
   View loadingContainer;
   LoadingViewBottom loadingView;
   BirthdayItemOpener scrollHelper;
   boolean visible = false;
   int selectedPos = -1;
   /**
    * Receives message 2, which setVisible posts 100 ms after the view becomes visible.
    */
   Handler handler = new FutureListHandler(this);
   public FutureListView(Activity activity, boolean visible, int selCategory) {
      this.selectCategory = selCategory;
      this.init(activity, visible);
   }

   /**
    * Only the loading footer starts a load; the footer divider and the empty view also use this
    * listener, but a tap on them does nothing here.
    */
   public void onClick(View v) {
      if(this.loadingView == v) {
         this.loadPreMonth();
      }
   }

   /**
    * Order matters: the divider is added before the loading view so the loading view is the last
    * footer, and the zero-height header makes the header count exactly 1, which updateList tests
    * before showing the empty view.
    */
   final void initList() {
      this.dataLoader = new RecordLoader(this.activity.getApplicationContext(), new RecordLoadCallback(this));
      this.loader.setFutureHasNoDataCallBack(new FutureLoadListener(this));
      this.scrollHelper = new BirthdayItemOpener(this.activity);
      this.listView = (ListView)this.rootView.findViewById(R.id.lv_main);
      this.listView.setDividerHeight(0);
      this.listView.setFastScrollEnabled(false);
      this.listView.setVerticalFadingEdgeEnabled(false);
      this.listView.setVerticalScrollBarEnabled(false);
      TextView footerDivider = new TextView(this.activity);
      footerDivider.setHeight(1);
      footerDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.color_efefef));
      this.listView.addFooterView(footerDivider);
      footerDivider.setOnClickListener(this);
      this.loadingView = new LoadingViewBottom(this.activity);
      this.loadingView.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
      this.loadingView.setOnClickListener(this);
      this.loadingContainer = this.loadingView.getControlVisiableVG();
      this.listView.addFooterView(this.loadingView);
      TextView headerDivider = new TextView(this.activity);
      headerDivider.setHeight(0);
      this.listView.addHeaderView(headerDivider);
      this.listView.setOnItemClickListener(new FutureItemClickListener(this));
      this.listView.setOnItemLongClickListener(new FutureItemLongClickListener(this));
      this.listView.setOnScrollListener(new FutureScrollListener(this));
      this.year = this.currentYearMonth[0];
      this.month = this.currentYearMonth[1];
      // The first request always targets the current month with reason "Init".
      this.dataLoader.onContentChanged(this.year, this.month, this.selectCategory, 0, "Init", this.loader);
   }

   /**
    * Ignored while the loader reports a load in progress, so repeated taps cannot queue several
    * months; year and month move back before the request, so each accepted call reaches one month
    * further into the past.
    */
   final void loadPreMonth() {
      if(!this.loader.isGetingData()) {
         this.loadingView.setState(0);
         int[] yearAndMonth = CommonUtils.getPreYearMonth(this.year, this.month);
         this.year = yearAndMonth[0];
         this.month = yearAndMonth[1];
         this.dataLoader.onContentChanged(this.year, this.month, this.selectCategory, 0, "calAndAddPreMonth", this.loader);
      }

   }

   /**
    * The background thread is only started when initList has already created dataLoader; a delayed
    * init leaves it null until then.
    */
   public void onResume() {
      if(this.dataLoader != null) {
         this.dataLoader.startBackgroundThread();
      }

      this.setVisible(true);
   }

   public void cancelLoading() {
      this.loader.clearInstance();
   }

   public void onPause() {
      if(this.dataLoader != null) {
         this.dataLoader.stopBackgroundThread();
      }

      this.setVisible(false);
   }

   /**
    * The constructor passes its visible flag as initList: true builds the list now and marks it
    * visible, false defers the build to DelayedInitTask after 800 ms.
    */
   public void init(Activity activity, boolean initList) {
      this.activity = activity;
      this.loader = new MonthRecordLoader(this.activity);
      this.appManager = ApplicationManager.getInstance();
      this.rootView = this.activity.getLayoutInflater().inflate(R.layout.view_future_mainlist, (ViewGroup)null);
      if(initList) {
         this.visible = true;
         this.initList();
      } else {
         this.handler.postDelayed(new DelayedInitTask(this), 800L);
      }

   }

   public View getRootView() {
      return this.rootView;
   }

   /**
    * Same category is a no-op; a new one is stored even when reloadData then skips the reload
    * because a load or reload is already running.
    */
   public void setSelectCategory(int category) {
      if(category != this.selectCategory) {
         this.selectCategory = category;
         this.reloadData("changedSelectCat");
      }
   }

   /**
    * Any pending message 2 is removed first, so quick show/hide toggles leave at most one posted
    * message.
    */
   public void setVisible(boolean visible) {
      this.visible = visible;
      if(this.handler.hasMessages(2)) {
         this.handler.removeMessages(2);
      }

      if(this.visible) {
         this.handler.sendEmptyMessageDelayed(2, 100L);
      }

   }

   /**
    * The first call hands result to a new adapter as its list; later calls copy items into
    * adapter.items. A null result is ignored, and an empty one only counts during a reload, where
    * it empties the list.
    */
   void updateList(List<CalendarEvent2> result, boolean isMonthdataShow) {
      if(this.adapter == null) {
         this.adapter = new RecordAdapter(this.listView, result, this.activity);
         this.listView.setAdapter(this.adapter);
      } else {
         if(this.listView.getAdapter() == null) {
            this.listView.setAdapter(this.adapter);
         }

         // Example: reloading with an empty result clears all items; a non-reload call with an
         // empty result leaves the list untouched.
         if(result != null && (result.size() != 0 || this.reloading)) {
            if(this.reloading) {
               this.adapter.items.clear();
            }

            this.adapter.items.addAll(result);
            this.adapter.notifyDataSetChanged();
            if(this.reloading) {
               this.listView.setSelection(0);
            }
         }
      }

      this.loadingContainer.setVisibility(isMonthdataShow?View.VISIBLE:View.GONE);
      // The empty view appears only when there are no items and just the one header added in
      // initList.
      if(this.adapter != null && this.adapter.items.size() == 0 && this.listView.getHeaderViewsCount() == 1) {
         if(this.emptyView == null) {
            this.emptyView = this.activity.getLayoutInflater().inflate(R.layout.notebook_nodata_view, (ViewGroup)null);
            ((LinearLayout)this.emptyView.findViewById(R.id.addnoteTextView)).setGravity(Gravity.CENTER);
            ((LinearLayout)this.emptyView.findViewById(R.id.addnoteTextView)).setPadding(0, 0, 0, 0);
            ((ImageView)this.emptyView.findViewById(R.id.imageView)).setImageResource(R.drawable.tips_task_empty);
            ((TextView)this.emptyView.findViewById(R.id.addnotebutton)).setText(R.string.notice_more_empty);
            this.emptyView.setOnClickListener(this);
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The empty area takes the root view's current height as its minimum, which is 0 if
            // the root has not been laid out yet.
            int height = this.rootView.getHeight();
            this.emptyLayout = (LinearLayout)this.emptyView.findViewById(R.id.addnoteTextView);
            this.emptyLayout.setMinimumHeight(height);
            this.listView.addFooterView(this.emptyView);
            // keep the loading footer below the empty view
            this.listView.removeFooterView(this.loadingView);
            this.listView.addFooterView(this.loadingView);
         }

         this.emptyLayout.setVisibility(View.VISIBLE);
      } else if(this.emptyLayout != null) {
         this.emptyLayout.setVisibility(View.GONE);
      }

      // A month result clears the loader's busy flag, which lets loadPreMonth and reloadData send
      // the next request.
      if(isMonthdataShow) {
         this.loader.setIsGetingData(false);
      }

      this.reloading = false;
   }

   /**
    * Skipped while a reload is pending or the loader is busy. If initList has not yet run,
    * reloading is still set but no request is sent, so the flag stays set until the next
    * updateList.
    */
   public void reloadData(String reason) {
      if(!this.reloading) {
         if(this.loader == null || !this.loader.isGetingData()) {
            this.reloading = true;
            if(this.loader != null) {
               this.loader.clearSpArray();
            }

            this.needRefresh = false;
            if(this.dataLoader != null) {
               this.year = this.currentYearMonth[0];
               this.month = this.currentYearMonth[1];
               this.dataLoader.onContentChanged(this.year, this.month, this.selectCategory, 0, "reloadData:" + reason, this.loader);
            }

         }
      }
   }

}
