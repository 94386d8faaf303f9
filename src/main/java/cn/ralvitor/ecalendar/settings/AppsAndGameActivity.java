/*
 * Hosts a game-center screen with two tabs backed by a ViewPager, and feeds it JSON that a
 * background thread loads, first from a local cache and then from PeacockManager. The loader
 * thread stores the parsed JSON in the shared data field and sends message 0 to the handler. On
 * the main thread, the handler pushes that JSON into the page controllers and hides the loading
 * view. Tab clicks and page swipes both go through selectTab, which keeps the tab icons, colors
 * and underlines in step with the pager. onCreate must obtain peacockManager before Init runs,
 * because Init passes it to GameCenterController and starts the loader that uses it.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.psea.sdk.PeacockManager;

import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class AppsAndGameActivity extends EFragmentActivity implements View.OnClickListener{
    private RelativeLayout titleLayout;
    LoadingView loadingView;
    private ETIconButtonTextView backButton;
    private TextView titleText;
	PeacockManager peacockManager;
    private ViewPager viewPager;
    GameCenterController featuredView;
    RecommendGamesView recommendView;
    private LinearLayout[] tabLayouts = new LinearLayout[2];
    private ImageView[] tabIcons = new ImageView[2];
    private TextView[] tabTexts = new TextView[2];
    private TextView[] tabUnderlines = new TextView[2];
    /**
     * Init fills this with two entries per tab: index i*2 holds the normal icon and i*2+1 the
     * selected icon.
     */
    private int[] tabIconResIds = new int[1*4];
    /**
     * Key under which the raw game-center JSON is cached in RemindCacheManager, together with its
     * save time.
     */
    public static final String cacheKey = "AppsAndGameActivityCache";
    
    /**
     * Starts at -1 so the first selectTab call always applies the styling, even for index 0.
     */
    private int currentTab = -1;
    public static final int INDEX_JINGXUAN_VIEW = 0;
    public static final int INDEX_TUIJIAN_VIEW = 1;
    private final int defaultTab = INDEX_JINGXUAN_VIEW;
    
    /**
     * Written by the loader thread and read on the main thread by the handler and the page
     * listener; holds either cached or freshly fetched JSON.
     */
    JSONObject data = null;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper; message 0
     * means data holds JSON ready to display.
     */
    Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		if(msg.what == 0){
    			 featuredView.setTheData(data);
    			 if(recommendView != null)
    			 handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(recommendView.isHasSetTheData())
							recommendView.setTheData(data);
					}
				}, 200);
    			 // Hides the spinner on every delivery; a second delivery leaves it hidden.
    			 loadingView.setVisibility(View.GONE);
    		}
       	}
    };
    
    private void Init(){
    	tabIconResIds = new int[]{R.drawable.tab_nav_featured, R.drawable.tab_nav_featured_selected,
    			R.drawable.tab_nav_recommend, R.drawable.tab_nav_recommend_selected};
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        setTheme(titleLayout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        
        backButton = (ETIconButtonTextView) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.marketnavi_title_text);
        String onlineThemeString = getIntent().getStringExtra("title");
        
        if (TextUtils.isEmpty(onlineThemeString))
            onlineThemeString = getString(R.string.apps_game);
        titleText.setText(onlineThemeString);
        tabLayouts[INDEX_JINGXUAN_VIEW] = (LinearLayout)findViewById(R.id.jingxuan_tab);
        tabLayouts[INDEX_TUIJIAN_VIEW] = (LinearLayout)findViewById(R.id.tuijian_tab);
        tabIcons[INDEX_JINGXUAN_VIEW] = (ImageView)findViewById(R.id.jingxuan_icon);
        tabIcons[INDEX_TUIJIAN_VIEW] = (ImageView)findViewById(R.id.tuijian_icon);
        tabTexts[INDEX_JINGXUAN_VIEW] = (TextView)findViewById(R.id.jingxuan_text);
        tabTexts[INDEX_TUIJIAN_VIEW] = (TextView)findViewById(R.id.tuijian_text);
        tabUnderlines[INDEX_JINGXUAN_VIEW] = (TextView)findViewById(R.id.jingxuan_underline);
        tabUnderlines[INDEX_TUIJIAN_VIEW] = (TextView)findViewById(R.id.tuijian_underline);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        tabLayouts[INDEX_JINGXUAN_VIEW].setOnClickListener(this);
        tabLayouts[INDEX_TUIJIAN_VIEW].setOnClickListener(this);
        // Runs before the adapter is set; it styles the tabs, and its setCurrentItem call only
        // positions the pager.
        selectTab(defaultTab);
        featuredView = new GameCenterController(this, peacockManager, viewPager);
        
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.setOnPageChangeListener(pageChangeListener);
        
        // Loading starts last because the handler writes into featuredView, which must already
        // exist.
        loadData();
        
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(titleText, this);
    }
    
    /**
     * Shows cached JSON at once, then fetches fresh JSON and shows it only when the cache was
     * missing or stale; any exception only hides the spinner.
     */
    private void loadData(){
    	new Thread(){
    		public void run() {
    			try {
    				String data_cache = "";
    				boolean needUpdate = false;
    				RemindCacheManager mDBManager = RemindCacheManager.open(getApplicationContext());
					Cursor itemCache = mDBManager.getCache(cacheKey);
                    if (itemCache != null && itemCache.moveToFirst()) {
                        // Column 2 holds the JSON text and column 3 its save time in milliseconds.
                        data_cache = itemCache.getString(2);
                        // One hour is 1*60*60*1000 = 3,600,000 ms; a cache saved at time T counts
                        // as stale once the clock passes T + 3,600,000.
                        if (itemCache.getLong(3) + 1*60*60*1000 < System.currentTimeMillis()) {
                        	needUpdate = true;
                        }
                        itemCache.close();
                    }else{
                    	if(itemCache != null)
                    		itemCache.close();
                    }
                    // An empty cache forces an update; new JSONObject("") then throws, so no
                    // cached delivery is sent.
                    if(TextUtils.isEmpty(data_cache)){
                    	needUpdate = true;
                    }
                    try {
                    	data = new JSONObject(data_cache);
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
    				// Network call runs here on the background thread; an empty result leaves the
    				// cache and data as they were.
    				String result = peacockManager.getGameCenterMainData();
                    if (!TextUtils.isEmpty(result)) {
                    	// Saved with the current time, so the next open within one hour treats it
                    	// as fresh.
                    	mDBManager.insertToCache(cacheKey, result, System.currentTimeMillis());
                    	data = new JSONObject(result);
        		        // When the cache was fresh, the new JSON still replaces data and the
        		        // cache, but the screen keeps showing the cached copy.
        		        if(needUpdate)
        		        	handler.sendEmptyMessage(0);
                    }
    			} catch (Exception e) {
					e.printStackTrace();
					// Posted to the main thread because the view must be changed there.
					handler.post(new Runnable() {
						@Override
						public void run() {
							loadingView.setVisibility(View.GONE);
						}
					});
				}
    		};
    	}.start();
    }
    
    
    /**
     * Keeps the tabs in step with swipes and fills a page with data the first time it is shown.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            selectTab(position);
            switch (position) {
            case INDEX_JINGXUAN_VIEW:
                if (!featuredView.isHasSetTheData()) {
                	featuredView.setTheData(data);
                }
                featuredView.notifyDataSetChanged();
                // The gesture view is on for the first page and off for the second.
                setIsGestureViewEnable(true);
                break;
            case INDEX_TUIJIAN_VIEW:
                if (!recommendView.isHasSetTheData()) {
                	recommendView.setTheData(data);
                }
                recommendView.notifyDataSetChanged();
                setIsGestureViewEnable(false);
            }
        }
        
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }
        
        public void onPageScrollStateChanged(int state) {
            
        }
    };
    
    /**
     * Paints the selected tab with its selected icon and light blue text and underline, and the
     * other tab with its normal icon, normal color and a transparent underline, then moves the
     * pager. A repeated index returns early, which stops the loop between this call and
     * onPageSelected.
     */
    void selectTab(int index) {
        if (currentTab == index)
            return;
        currentTab = index;
        for (int i = 0; i < 2; i++) {
            if (i == currentTab) {
                // Example: index 1 selected uses tabIconResIds[3], tab_nav_recommend_selected,
                // while tab 0 uses tabIconResIds[0].
                tabIcons[i].setImageResource(tabIconResIds[i*2+1]);
                tabTexts[i].setTextColor(getResources().getColor(R.color.light_blue));
                tabUnderlines[i].setBackgroundColor(getResources().getColor(R.color.light_blue));
            } else {
                tabIcons[i].setImageResource(tabIconResIds[i*2]);
                tabTexts[i].setTextColor(getResources().getColor(R.color.tab_text_color_nor));
                tabUnderlines[i].setBackgroundColor(Color.TRANSPARENT);
                
            }
        }
        viewPager.setCurrentItem(currentTab);
    }

    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // The pager instantiates only positions below this count.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = null;
            if (position == INDEX_JINGXUAN_VIEW)
                rootView = featuredView.getRootView();
            else if (position == INDEX_TUIJIAN_VIEW)
                rootView = recommendView.getRootView();
            // If adding the view throws, it is removed from this container and added again.
            try {
                container.addView(rootView);
            } catch (Exception e) {
                container.removeView(rootView);
                container.addView(rootView);
            }
            return rootView;
        }

        /**
         * Empty on purpose: pages stay attached, and their controllers keep their root views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
    
    /**
     * Returns -1 when no pager has been set up.
     */
    public int getCurrentItem(){
    	if(viewPager != null){
    		return viewPager.getCurrentItem();
    	}
    	return -1;
    }

    public void onClick(View v) {
        if (v == backButton) {
			// When the main calendar is running, finishing returns to it; otherwise ECalendar is
			// started, and this activity stays in the back stack.
			if (myApplicationManager.getEcalendarIsRun()) {
				this.finish();
			} else {
				Intent newAct = new Intent(this, ECalendar.class);
				startActivity(newAct);
			}
        } else if (v == tabLayouts[INDEX_JINGXUAN_VIEW]) {
            selectTab(INDEX_JINGXUAN_VIEW);
        } else if (v == tabLayouts[INDEX_TUIJIAN_VIEW]) {
            selectTab(INDEX_TUIJIAN_VIEW);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.d("sulei AppsAndGameActivity");
        setContentView(R.layout.activity_apps_game);
        // Must be set before Init, which hands it to GameCenterController and to the loader
        // thread.
        peacockManager = PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir);
        Init();
    }
    
    @Override
    protected void onPause() {
		// The UGC thread runs only while the screen is in the foreground; onResume starts it
		// again.
		peacockManager.stopUGCThread();
		if (featuredView != null)
			featuredView.onPause();
		if(recommendView != null)
			recommendView.onPause();
		super.onPause(); 
    }
    
    @Override
    protected void onResume() {
	    super.onResume();
	    peacockManager.startUGCThread(getApplicationContext());
	    if (featuredView != null)
	    	featuredView.onResume();
	    if(recommendView != null)
	    	recommendView.onResume();
    }
}
