/*
 * Wraps an ad or content item in a RelativeLayout that records view and click statistics events
 * for it and opens the screen its click leads to. Callers first load event data through the
 * setters, then a scrolling parent calls tongjiView with its visible band. tongjiView checks where
 * the item sits on screen and applies a ten-second throttle per key, kept in ETADMapCache, before
 * it builds ADEventBean records and passes them to PeacockManager. Every click entry point
 * (onClick, openItem, onClickInner, onAdClick) records the click first, then maps the bean to an
 * Intent, lets an optional ClickCallback adjust it, and starts it. The layout can also clip its
 * drawing to a rounded rectangle and tell a weakly held LifeDestroyListener when it is detached.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.UrlParamBuilder;
import cn.ralvitor.ecalendar.settings.AppsAndGameActivity;
import cn.ralvitor.ecalendar.settings.CustomCalendarSettingActivity;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;
import cn.ralvitor.ecalendar.sign.CreditActivity;
import cn.ralvitor.ecalendar.sign.CreditTaskManager;
import cn.ralvitor.ecalendar.tools.almanac.QueryYiJiActivity;
import cn.ralvitor.ecalendar.tools.astro.AstroActivity;
import cn.ralvitor.ecalendar.tools.calculate.CalculateActivity;
import cn.ralvitor.ecalendar.tools.dream.DreamActivity;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.mc.MCActivity;
import cn.ralvitor.ecalendar.tools.mc.MCResult;
import cn.ralvitor.ecalendar.tools.todo.TodoActivity;
import cn.ralvitor.ecalendar.tools.wongtaisin.WongTaiSinActivity;
import cn.ralvitor.ecalendar.widget.test.TongjiEventManager;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class ETADLayout extends RelativeLayout {

	//头条列表项id  用于判断 头条列表项pv +1
    public static final int HEADLINE_ITEM_PV_ADD = 100;
    /**
     * When ad_item_id equals this value, tongjiView skips the item's own view event but may still
     * send the card view event.
     */
    public static final int TIME_LINE_NOW_ID = -10000;
    
    // 广告id
    private long ad_item_id = -1;
    /**
     * These event type names go into every view and click event; only the five-argument
     * setAdEventData replaces them, and the three-argument overload leaves whatever an earlier
     * call set.
     */
    private String event_view = "view";
    private String event_click = "click";    
    // 广告集合md
    private int md = 1;
    // 是否是锚点
    private int is_anchor = 0;
    // channel or module id
    private String c_m = "";
    // 在这个channel or module中的位置
    private String pos = "";
    // 广告具体参数信息
    private String args = "";
    //统计地址
    private String tongji_url = "";
    //统计类型
    private int tongji_type = 0;
    
    //头条列表项  是否 +1
    private int item_pv_add_type = 0;
    
    /**
     * Always this same view; the credit-task callback uses it to post the delayed toast onto this
     * view's message queue.
     */
    private View mView;
    private Context ctx;
    //三方曝光统计链接
    private String third_stats_view = "";
    //三方点击统计链接
    private String third_stats_click = "";
    /**
     * Gates tongjiView and tongjiClick; setAdEventData turns it on.
     */
    private boolean isNeedTongji = false;
    
    //card_id
    private int card_id = -1000;
    //card_位置
    private String card_pos = "";
    //card 参数
    private String card_args = "";
    
    //统计上报
    private PeacockManager peacockManager;
    
    /**
     * When this is empty, tongjiCardView falls back to the event type "card_view".
     */
    private String card_event_type;
	//上报的收藏类型
	private int store_type = 0;
	
	/**
	 * When false, every web-view intent built here carries isNeedHideShareBtn=true.
	 */
	private boolean isShowShare = true;
	
	/**
	 * When non-null, tongjiView schedules this bean's own exposure through adDelay; setAdEventData
	 * resets it to null, so assign it after that call.
	 */
	public AdsBean adsBean;
	
	/**
	 * roundPath and rectF are both non-null only after setRoundLayoutRadius gets a positive
	 * radius; onLayout sizes the path and draw clips to it.
	 */
	private Path roundPath;
	private RectF rectF;
	private int radius;
	/**
	 * Held weakly so this view does not keep the listener reachable; onDetachedFromWindow calls it
	 * only if it has not been collected.
	 */
	private WeakReference<LifeDestroyListener> mDestroyListener;
    
    /**
     * Each of the three constructors ends in init, so ctx and peacockManager are set whatever
     * inflation path is used.
     */
    public ETADLayout(Context context) {
        super(context);
        init(context);
    }

    public ETADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ETADLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    public void setIsNeedTongji(boolean isNeedTongji){
    	this.isNeedTongji = isNeedTongji;
    }
    
    /**
     * Any card_id other than -1000 makes tongjiView also send a card view event; this overload
     * leaves card_event_type and card_args as they were.
     */
    public void setAdBelongCardData(int card_id,String card_pos){
    	this.card_id = card_id;
    	this.card_pos = card_pos;
    }
    
    public void setItemPvAddType(int item_pv_add_type){
    	this.item_pv_add_type = item_pv_add_type;
    }
    
    public void setThirdViewAndClick(String third_stats_view,String third_stats_click){
    	this.third_stats_view = third_stats_view;
    	this.third_stats_click = third_stats_click;
    }
    
    /**
     * Resets the card data and adsBean and turns on isNeedTongji, so call this before
     * setAdBelongCardData or before assigning adsBean, not after.
     */
    public void setAdEventData(long ad_item_id,int md,int is_anchor){
		this.ad_item_id = ad_item_id;
		this.md = md;
		this.is_anchor = is_anchor;
		this.isNeedTongji = true;
		this.adsBean = null;
		this.card_id = -1000;
		this.card_pos = "";
    }
    /**
     * Calls the three-argument version first, so the card data is reset here as well; only then
     * are the two event names replaced.
     */
    public void setAdEventData(long ad_item_id,int md,int is_anchor,String event_view,String event_click){
    	setAdEventData(ad_item_id,md,is_anchor);
    	this.event_view = event_view;
    	this.event_click = event_click;
    }
    
    /**
     * Unlike the two-argument overload, this also sets the event type and args used by
     * tongjiCardView.
     */
    public void setAdBelongCardData(String card_event_type,int card_id,String card_pos,String card_args){
    	this.card_event_type = card_event_type;
    	this.card_id = card_id;
    	this.card_pos = card_pos;
    	this.card_args = card_args;
    }
    
    public void setOnDestroyListener(LifeDestroyListener l) {
	    this.mDestroyListener = new WeakReference<>(l);
	}
    
  	/**
  	 * A positive radius switches the view to a software layer on HONEYCOMB and later, then enables
  	 * clipping; zero or less removes the path so draw stops clipping, while the layer type is left
  	 * as set.
  	 */
  	public void setRoundLayoutRadius(int radius) {
	    if (radius > 0) {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		    }
	        this.radius = radius;
	        roundPath = new Path();
	        rectF = new RectF();
	        // The new path is empty; it gets its rounded shape from onLayout.
	        postInvalidate();
	    } else {
	        roundPath = null;
	        rectF = null;
	    }
	}
    
    /**
     * c_m, pos and args are copied into each ad event; pos and args are also part of the throttle
     * key in checkIsItemTimeRight.
     */
    public void setAdEventDataOptional(String c_m,String pos,String args){
    	this.c_m = c_m;
    	this.pos = pos;
    	this.args = args;
    }
    /**
     * These three values are copied into every event that tongji builds.
     */
    public void setAdEventTongji(String tongji_url,int tongji_type,int store_type){
    	this.tongji_url = tongji_url;
    	this.tongji_type = tongji_type;
		this.store_type = store_type;
    }
    
    /**
     * PeacockManager is obtained with the application context and AppConstants.exitPageDir; the
     * same lookup is repeated wherever the field is found null.
     */
    private void init(Context context) {
    	this.ctx = context;
       	mView = this;
       	peacockManager = PeacockManager.getInstance(ctx.getApplicationContext(), AppConstants.exitPageDir);
    }
    
    /**
     * Each call starts its own thread, so the GET does not block the calling thread; the response
     * text is discarded.
     */
    private void sendRequest(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkUtils.getInstance().doGetAsString(url, new UrlParamBuilder());
            }
        }).start();
    }
    
    /**
     * The tongji_url parameter shadows the field: the bean gets the field value, while the
     * parameter, a third-party link, is what gets requested. Every exception is caught and
     * printed, so a failed report never reaches the caller.
     */
    private void tongji(String event_type,String tongji_url){
    	try {

			ADEventBean adEventBean = new ADEventBean(event_type, System.currentTimeMillis(), ad_item_id, md, is_anchor);
			adEventBean.c_m = c_m;
			adEventBean.pos = pos;
			adEventBean.args = args;
			adEventBean.tongji_url = this.tongji_url;
			adEventBean.tongji_type = this.tongji_type;
			adEventBean.store_type = store_type;


			if (peacockManager == null) {
				peacockManager = PeacockManager.getInstance(ctx.getApplicationContext(), AppConstants.exitPageDir);
			}

			peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);


			// In develop mode the same event is also handed to TongjiEventManager.
			if (CommonUtils.DEVELOP_TONGJI_MODE) {
				TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(adEventBean);
			}

			// An empty third-party link sends the event without any extra request.
			if (!TextUtils.isEmpty(tongji_url)) {
				sendRequest(tongji_url);
			}
		}catch (Exception e){
    		e.printStackTrace();
		}
    }
    //card二级统计
    private void tongjiCardView() {
    	// Sends a card event at most once per 10,000 ms per card_id, through checkIsCardTimeRight.
    	// is_anchor is fixed at 0 and c_m is empty, whatever this view's ad fields hold.
    	try {

			if (checkIsCardTimeRight()) {

				ADEventBean adEventBean=null;
				if (TextUtils.isEmpty(card_event_type)) {
					adEventBean = new ADEventBean("card_view", System.currentTimeMillis(), card_id, md, 0);
				}else {
					adEventBean = new ADEventBean(card_event_type, System.currentTimeMillis(), card_id, md, 0);
				}
				adEventBean.c_m = "";
				adEventBean.pos = card_pos;
				adEventBean.args = card_args;

				if (peacockManager == null) {
					peacockManager = PeacockManager.getInstance(ctx.getApplicationContext(), AppConstants.exitPageDir);
				}

				peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);


				if (CommonUtils.DEVELOP_TONGJI_MODE) {
					TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(adEventBean);
				}

				MLog.d("peacock---->event_type:" + adEventBean.e + "----card_id:" + card_id + "----pos:" + card_pos);
			}
		}catch (Exception e){
    		e.printStackTrace();
		}

    }
    //card二级点击统计
    public void tongjiCardClick(){
    	// Card clicks are not throttled and, unlike tongjiClick, are not gated by isNeedTongji;
    	// args is always sent empty.
    	try {

			ADEventBean adEventBean = new ADEventBean("card_click", System.currentTimeMillis(), card_id, md, 0);
			adEventBean.c_m = "";
			adEventBean.pos = card_pos;
			adEventBean.args = "";

			if (peacockManager == null) {
				peacockManager = PeacockManager.getInstance(ctx.getApplicationContext(), AppConstants.exitPageDir);
			}

			peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);


			if (CommonUtils.DEVELOP_TONGJI_MODE) {
				TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(adEventBean);
			}
		}catch (Exception e){
    		e.printStackTrace();
		}
    }
    
    /**
     * Returns true and stores the current time when card_id has never been seen or was last
     * stamped more than 10,000 ms ago. A false result leaves the stamp alone. For example, with a
     * stamp at t=0, a call at 8,000 returns false and a call at 10,001 returns true and moves the
     * stamp to 10,001. Calling it uses up the window, so call it only when the event will really
     * be sent.
     */
    public boolean checkIsCardTimeRight(){
    	if(ETADMapCache.getCardTimeMap().containsKey(card_id)){
    		long last_send_time = ETADMapCache.getCardTimeMap().get(card_id);
    		if(System.currentTimeMillis() - last_send_time > 10000){
    			ETADMapCache.getCardTimeMap().put(card_id, System.currentTimeMillis());
    	
    			return true;
    		}else{
    	
    			return false;
    		}
    	}else{
    		ETADMapCache.getCardTimeMap().put(card_id, System.currentTimeMillis());
    	
    		return true;
    	}
    }
    
    /**
     *  检测当前item在屏幕上的位置是否在top与bottom之间
     */
    public boolean checkIsItemLocalRight(int top,int bottom){
    	// The test below holds exactly when the view's midpoint lies strictly inside the band: y +
    	// h/2 between top and bottom, and x + w/2 between 0 and main_screenWidth. For example,
    	// with h=200, top=100 and bottom=1000, the screen y must fall in (0, 900). Halves use
    	// integer division.
    	try {
			int[] location = new int[2];
			getLocationOnScreen(location);
			boolean isRight = location[1] > top - getHeight()/2 && location[1] < bottom - getHeight()/2 && location[0] > - getWidth()/2 && location[0] < AppConstants.main_screenWidth - getWidth()/2;
			return isRight;
		}catch (Exception e){
    		e.printStackTrace();
		}
    	return false;
    }
    
    /**
     * The key joins ad_item_id, md, pos, args and card_id with '#', for example "12#1#3#a#-1000",
     * so the same ad in another position or card is throttled separately. Timing follows
     * checkIsCardTimeRight. Each time it returns true for a headline item, it also stamps the
     * headline PV map.
     */
    public boolean checkIsItemTimeRight(){
    	String filter = ad_item_id + "#" + md + "#" + pos + "#" + args + "#" + card_id;
    	if(ETADMapCache.getItemTimeMap().containsKey(filter)){
    		long last_send_time = ETADMapCache.getItemTimeMap().get(filter);
    		if(System.currentTimeMillis() - last_send_time > 10000){
    			ETADMapCache.getItemTimeMap().put(filter, System.currentTimeMillis());
    			if(item_pv_add_type == HEADLINE_ITEM_PV_ADD){
    				ETADMapCache.getHeadlineItemPVMapMap().put(filter, System.currentTimeMillis());
    			}

    			return true;
    		}else{

    			return false;
    		}
    	}else{
    		ETADMapCache.getItemTimeMap().put(filter, System.currentTimeMillis());
    		if(item_pv_add_type == HEADLINE_ITEM_PV_ADD){
				ETADMapCache.getHeadlineItemPVMapMap().put(filter, System.currentTimeMillis());
			}
    	
    		return true;
    	}
    }
    
    /**
     * Order matters. The two gates come first, then adsBean exposure is scheduled whatever the
     * position and throttle say, because it keeps its own showTime. Only then do the position and
     * time checks run.
     */
    public void tongjiView(int top,int bottom){
    	if(!isNeedTongji){
    		return;
    	}
		if (!hasWindowFocus()) {
			return;
		}
    	// With decide=false, the exposure check is posted to run on the next pass of the message
    	// loop rather than after the 1,500 ms delay.
    	tongjiViewAd(top, bottom,false);
    	// The || short-circuits, so an item outside the band does not use up its ten-second
    	// window.
    	if(!checkIsItemLocalRight(top, bottom) || !checkIsItemTimeRight()){
    		return;
    	}
    	if(ad_item_id != TIME_LINE_NOW_ID){
			MLog.d("peacock---->event_type:"+event_view + "---c_id:" + ad_item_id + "---md:" + md + "---pos:" + pos + "---args:" + args + "---c_m:" + c_m + "----third_stats_view:" + third_stats_view);
    		tongji(event_view, third_stats_view);
    	}
    	// The card event runs after the item event and has its own per-card throttle, so it can
    	// still be skipped here.
    	if(card_id != -1000){
    		tongjiCardView();
    	}
    }
    
    /**
     * Clicks have no position or time throttle; every call sends one event while isNeedTongji is
     * true.
     */
    public void tongjiClick(){
    	if(!isNeedTongji){
    		return;
    	}
		MLog.d("peacock---->event_type:"+event_click + "---c_id:" + ad_item_id + "---md:" + md + "---pos:" + pos + "---args:" + args + "---c_m:" + c_m+ "----third_stats_click"+third_stats_click);
    	tongji(event_click,third_stats_click);
    }

    public String getPos(){
    	return this.pos;
    }

	public int getMd() {
		return md;
	}
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    }
    @Override
    protected void onDetachedFromWindow() {
    	// The listener is called before super so it runs while the view is still attached.
    	LifeDestroyListener listener = mDestroyListener != null ? mDestroyListener.get() : null;
    	if (listener != null) {
		    listener.onDestroy();
	    }
    	super.onDetachedFromWindow();
    }

	@Override
	public void draw(Canvas canvas) {
		try {
			// Clipping happens before super.draw, so the background and children are clipped
			// alike; if clipPath throws, the exception is printed and drawing goes on unclipped.
			if (roundPath != null && rectF != null) {
				canvas.clipPath(roundPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.draw(canvas);
	}
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);
    	
    	if (roundPath != null && rectF != null) {
    		// Rebuilt on every layout from the measured size, so the clip follows size changes;
    		// radius is used for both the x and y corner radii.
    		rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    		roundPath.reset();
	        roundPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
	    }
    }

	public void setShowShare(boolean isShowShare) {
		this.isShowShare = isShowShare;
	}

	private String getNowDateStr() {
		// Date months start at 0, hence +1, and nothing is zero-padded: March 5 becomes "3-5".
		Date now = new Date();
		return (now.getMonth() + 1) + "-" + now.getDate();
	}
    
	/**
	 * The click is recorded before routing. A non-empty subject_name takes priority over
	 * action_type, and an inner action handles only three click_url values, doing nothing for any
	 * other.
	 */
	public void onClick(Life_ItemBean bean, final ClickCallback clickCallback) {
		if (bean == null) {
			return;
		}
		try {
			tongjiClick();
		    if (!TextUtils.isEmpty(bean.subject_name)) {
		    	Intent intent = new Intent(ctx, SpecialSubjectDetailActivity.class);
		    	intent.putExtra("id", "" + bean.item_id);
		    	ctx.startActivity(intent);
		    	return;
		    }
			if (TextUtils.equals(bean.action_type, "inner")) {
				if ("ETConstellation".equals(bean.click_url)) {
					Intent intent = new Intent(ctx, AstroActivity.class);
					ctx.startActivity(intent);
				} else if ("ETHuangDaXian".equals(bean.click_url)) {
					Intent intent = new Intent(ctx, WongTaiSinActivity.class);
					intent.putExtra("title", bean.title);
					ctx.startActivity(intent);
				} else if ("ETZeRi".equals(bean.click_url)) {
	    				Intent intent = new Intent(ctx, QueryYiJiActivity.class);
				    ctx.startActivity(intent);
				}
			} else if (bean.action_type.equals("webview")) {
				// Opens the web view only when the URL is non-empty and checkIfSpecialUrl returns
				// false; otherwise this branch starts nothing itself.
				if (!TextUtils.isEmpty(bean.click_url) && !CommonUtils.checkIfSpecialUrl(ctx, bean.click_url)) {
					Intent intent = new Intent(ctx, WebViewActivity.class);
					intent.putExtra("webUrl", bean.click_url);
	
					intent.putExtra("requireUserid", bean.require_userid);
					intent.putExtra("requireLoc", bean.require_loc);
					if (!isShowShare) {
						intent.putExtra("isNeedHideShareBtn", true);
					}
					intent.putExtra("webTitle", bean.title);
	
					intent.putExtra("md", md);
					intent.putExtra("domain", bean.domain);
					intent.putExtra("ad_item_id", ad_item_id);
					intent.putExtra("is_anchor", is_anchor);
					intent.putExtra("pos", pos);
					intent.putExtra("args", args);
					intent.putExtra("coll_id", bean.coll_id);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(intent);
				}
			} else if (bean.action_type.equals("post")) {
				Intent intent = new Intent(ctx, LifeDetailsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("md", md);
				intent.putExtra("ad_item_id", ad_item_id);
				intent.putExtra("is_anchor", is_anchor);
				intent.putExtra("tid", "" + bean.post_id);
				intent.putExtra("pos", pos);
				intent.putExtra("args", args);
				intent.putExtra("title", bean.title);
				intent.putExtra("c_m", c_m);
				intent.putExtra("isPlayVideo",bean.isVideo);
				intent.putExtra("rcmd_tag_type", bean.rcmd_tag_type);
				intent.putExtra("contact_scheme", bean.contact_scheme != null ? bean.contact_scheme : "");
				if (bean.nativeId > 0) {
					intent.putExtra("hasAdded", true);
				}
				intent.putExtra("coll_id", bean.coll_id);
				if (bean.lineType == 18) {
					intent.putExtra("isFromFunnyCard",true);
				}
				// The callback sees the intent before the dislike tags and category extras are
				// added, and in this method it is consulted only for posts.
				if (clickCallback != null) {
					clickCallback.handleIntent(intent);
				}
		    	// The source name and tag items travel as one JSON string in the transDislikeTags
		    	// extra.
		    	LifeTagContainer container = new LifeTagContainer();
			    container.sourceName = bean.sourceName;
			    container.items = bean.tagItems;
			    intent.putExtra("transDislikeTags", LifeTagContainer.toJson(container));
			    intent.putExtra("headline_category_id",bean.category_id);
				ctx.startActivity(intent);
			} else if (bean.action_type.endsWith("novelView")) {
				Intent intent = new Intent(ctx, WebViewActivity.class);
				intent.putExtra("webTitle", bean.title);
				intent.putExtra("webUrl", bean.click_url);
				intent.putExtra("more_url", bean.more_url);
				intent.putExtra("nid", bean.item_id);
				intent.putExtra("md", md);
				intent.putExtra("ad_item_id", ad_item_id);
				intent.putExtra("is_anchor", is_anchor);
				intent.putExtra("pos", pos);
				intent.putExtra("args", args);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(intent);
			} else if (bean.action_type.equals("giftGold")) {
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }

    /**
     * The overloads default uploadCreditTask to false and clickCallback to null.
     */
    public boolean onClickInner(AdDex24Bean bean) {
	    return onClickInner(bean, false, null);
    }
    
    public boolean onClickInner(AdDex24Bean bean, boolean uploadCreditTask) {
        return onClickInner(bean, uploadCreditTask, null);
    }
    
    public boolean onClickInner(AdDex24Bean bean, ClickCallback clickCallback) {
	    return onClickInner(bean, false, clickCallback);
    }

    /**
     * Opens the ad's action as a click on this layout does. AdItem reads the same JSON keys as
     * AdDex24Bean; an item with an innerType is an inner jump.
     */
    public boolean onAdClick(AdItem item) {
        return onAdClick(item, false);
    }

    /** As onAdClick(item); uploadCreditTask also reports the click as a credit task. */
    public boolean onAdClick(AdItem item, boolean uploadCreditTask) {
        // A null item returns false before onClickInner runs, so no click event is recorded.
        if (item == null) {
            return false;
        }
        return onClickInner(toAdDex24Bean(item), uploadCreditTask);
    }

    /** As onAdClick(item); clickCallback hears the outcome as with onClickInner. */
    public boolean onAdClick(AdItem item, ClickCallback clickCallback) {
        if (item == null) {
            return false;
        }
        return onClickInner(toAdDex24Bean(item), false, clickCallback);
    }

    /**
     * Copies shared fields and renames actionText to actionTitle and innerKey to innerType.
     * returnType becomes "inner" only when innerKey is non-empty; otherwise "" sends the bean to
     * the URL branch of onClickInner. Fields AdItem lacks, such as postId and npath, keep
     * AdDex24Bean's defaults.
     */
    public static AdDex24Bean toAdDex24Bean(AdItem item) {
        AdDex24Bean bean = new AdDex24Bean();
        bean.id = item.id;
        bean.key = item.key;
        bean.title = item.title;
        bean.desc = item.desc;
        bean.iconUrl = item.iconUrl;
        bean.actionUrl = item.actionUrl;
        bean.actionType = item.actionType;
        bean.actionTitle = item.actionText;
        bean.innerType = item.innerKey;
        bean.returnType = TextUtils.isEmpty(item.innerKey) ? "" : "inner";
        bean.banner = item.banner;
        bean.domain = item.domain;
        bean.is_anchor = item.isAnchor;
        return bean;
    }
    
    /**
     * Returns true when an activity was started, or when checkIfSpecialUrl reported the URL
     * handled and nothing later failed. An empty actionUrl, or any exception while the intent is
     * being built, returns early and skips the credit upload.
     */
    public boolean onClickInner(AdDex24Bean bean, boolean uploadCreditTask, final ClickCallback clickCallback) {
        boolean isHandled = false;
        Intent intent = null;
        try {
            tongjiClick();
            if ("inner".equals(bean.returnType)) {
                if ("ETPersonalize".equals(bean.innerType)) {
                    intent = new Intent(ctx, CustomCalendarSettingActivity.class);
                    intent.putExtra("personlize_num", "0");
                } else if ("ETStream".equals(bean.innerType)) {
                    intent = new Intent(ctx, DreamActivity.class);
                } else if ("ETMeli".equals(bean.innerType)) {
                    // A non-empty stored MC string opens MCResult; otherwise MCActivity opens for
                    // input.
                    String mc_str = AppSettings.getInstance(ctx).getMcData();
                    if (!TextUtils.isEmpty(mc_str)) {
                        intent = new Intent(ctx, MCResult.class);
                    } else {
                        intent = new Intent(ctx, MCActivity.class);
                    }
                } else if ("ETConstellation".equals(bean.innerType)) {
                    intent = new Intent(ctx, AstroActivity.class);
                } else if ("ETHuangDaXian".equals(bean.innerType)) {
                    intent = new Intent(ctx, WongTaiSinActivity.class);
                    intent.putExtra("title", bean.title);
                } else if ("ETHuangLi".equals(bean.innerType)) {
                    intent = new Intent();
                    // CommonUtils.jumpToAlmanacTab fills the intent; it is started below only if
                    // that leaves a component set.
                    CommonUtils.jumpToAlmanacTab(ctx,intent,false);
                } else if ("ETNaNianJinRi".equals(bean.innerType)) {
                    intent = new Intent(ctx, WebViewActivity.class);
                    intent.putExtra("webTitle", ctx.getString(R.string.history_today));
                    // The date parameter comes from getNowDateStr; this item forces the credit
                    // upload even when the caller passed false.
                    intent.putExtra("webUrl", "http://history.example/history_day.html?date=" + getNowDateStr() + "&platform=android");
                    // 这一项总是上报积分任务
                    uploadCreditTask = true;
                } else if ("ETGetDays".equals(bean.innerType)) {
                    intent = new Intent(ctx, CalculateActivity.class);
                } else if ("ETZeRi".equals(bean.innerType)) {
	    				intent = new Intent(ctx, QueryYiJiActivity.class);

                } else if ("ETTodo".equals(bean.innerType)) {
                    intent = new Intent(ctx, TodoActivity.class);
                } else if ("ETJiFenGou".equals(bean.innerType)) {
                    intent = new Intent(ctx, CreditActivity.class);
                } else if ("ETTheme".equals(bean.innerType)) {
                    intent = new Intent(ctx, DiySkinActivity.class);
                    intent.putExtra("type", 0);
		    		} else if ("ETLive".equals(bean.innerType)) {
				    // ETLive starts nothing and turns off the credit upload, so the method returns
				    // false. Any other unknown innerType also leaves intent null but keeps the
				    // caller's upload flag.
				    intent = null;
				    uploadCreditTask = false;
			    } else if("FindMore".equals(bean.innerType)) {
				    intent = new Intent(ctx, MoreToolsActivity.class);
			    }

            } else if ("post".equals(bean.returnType)) {
                intent = new Intent(ctx, LifeDetailsActivity.class);
                intent.putExtra("tid", "" + bean.postId);
                intent.putExtra("title", bean.title);
                intent.putExtra("md", md);
                intent.putExtra("ad_item_id", ad_item_id);
                intent.putExtra("is_anchor", is_anchor);
            } else {
				if ("native".equals(bean.returnType) && "17".equals(bean.npath)) {//游戏专区
					intent = new Intent(ctx, AppsAndGameActivity.class);
					intent.putExtra("title",bean.title);
				} else {
					intent = new Intent();
					// checkIfSpecialUrl gets a blank intent to fill in; its result becomes
					// isHandled and decides whether the web-view fallback is built.
					isHandled = CommonUtils.checkIfSpecialUrl(ctx, bean.actionUrl, intent);

					if (!isHandled) {

						String url = bean.actionUrl;
						if (TextUtils.isEmpty(url)) {
							return false;
						}

						intent = new Intent(ctx, WebViewActivity.class);
						// For URLs containing this host substring, lon and lat from the saved
						// location are appended, starting with '&' if a query already exists and
						// '?' if not. For example, ".../x" becomes ".../x?lon=<lon>&lat=<lat>".
						if (url.contains("58.com")) {
							JSONObject location = AppSettings.getInstance(ctx).getLocation();
							if (url.contains("?")) {
								url += "&lon=";
							} else {
								url += "?lon=";
							}

							url += location.optString("lon", "");
							url += "&lat=";
							url += location.optString("lat", "");
						}

						intent.putExtra("webUrl", url);
						intent.putExtra("requireUserid", bean.requireUserid);
						if (!isShowShare) {
							intent.putExtra("isNeedHideShareBtn", true);
						}
						intent.putExtra("adId", Long.valueOf(bean.id));

						intent.putExtra("md", md);
						intent.putExtra("ad_item_id", ad_item_id);
						intent.putExtra("is_anchor", is_anchor);
						intent.putExtra("domain", bean.domain);

						intent.putExtra("webTitle", bean.title);
					}
				}
				// These two scheme prefixes turn off the credit upload for every bean that reaches
				// this branch, including the game-zone case.
				if (bean.actionUrl.startsWith("zhwnl://mall/yydb")
						|| bean.actionUrl.startsWith("zhwnl://tools/live")) {
					uploadCreditTask = false;//这些链接不上报积分任务
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
            return isHandled;
        }
        try {
            // Only explicit intents with a class name are started here; an intent filled by
            // checkIfSpecialUrl without a component is not started, though isHandled may still be
            // true.
            if (intent != null && intent.getComponent() != null	&& !TextUtils.isEmpty(intent.getComponent().getClassName())) {

                // setFlags replaces any existing flags with NEW_TASK, which starting an activity
                // from a non-Activity context requires.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (clickCallback != null) {
                    clickCallback.handleIntent(intent);
                }
                ctx.startActivity(intent);
                isHandled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isHandled = false;
        }
	    // Runs whether or not an activity was started, as long as no early return happened.
	    if (uploadCreditTask) {
	        try {
	            final CreditTaskManager cm = CreditTaskManager.getInstance(ctx);
	            // Uploads only when CreditTaskManager says the task is due, and passes the bean id
	            // as the task argument.
	            if (cm.getIsNeedUploadTask("ZHWNL_LIFE_SERVICE")) {
	                cm.upLoadTask("ZHWNL_LIFE_SERVICE", new CreditTaskManager.UploadTaskCallback() {
	                    @Override
	                    public void onFinish(String result, boolean isSuccess) {
	                        if (isSuccess) {
	                            try {
	                                JSONObject json = new JSONObject(result);
	                                JSONObject data = json.optJSONObject("data");
	                                if (data != null) {
	                                    final int credits = data.optInt("credits");
	                                    final String taskName = data.optString("task_name");
	                                    if (credits > 0) {
	                                    	// Shows the credit toast 3,000 ms later through this
	                                    	// view's message queue; credits of zero or less show
	                                    	// nothing.
	                                    	mView.postDelayed(new Runnable() {
	                                    		@Override
	                                    		public void run() {
	                                    			CommonUtils.Toast(ApplicationManager.ctx, taskName + ApplicationManager.ctx.getString(R.string.task_success) + credits + ApplicationManager.ctx.getString(R.string.credits_h));
	                                    		}
	                                    	}, 3000);
	                                    }
	                                }
	                                // Status 1000 records the upload time whether or not credits
	                                // were granted.
	                                if (json.optInt("status") == 1000) {
	                                    cm.setTaskUploadTimeStamp("ZHWNL_LIFE_SERVICE", System.currentTimeMillis());
	                                }
	                            } catch (JSONException e) {
	                                e.printStackTrace();
	                            }
	                        }
	                    }
	                },String.valueOf(bean.id));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
        return isHandled;
    }

	//跳转前可通过回调处理Intent
	public interface ClickCallback {
        /**
         * Called with the final intent, flags included, just before startActivity, so changes made
         * here take effect.
         */
        public void handleIntent(Intent intent);
		public void viewClickFinish(int jumpway);
    }

	/**
	 * Reads adTop and adBottom when it runs, so the band from the latest tongjiViewAd call is
	 * used. Exposure fires only when the view is visible, its midpoint is in the band, and the
	 * previous showTime is more than 10,000 ms old; showTime is then reset.
	 */
	private Runnable adDelay = new Runnable() {
		@Override
		public void run() {
			if(getVisibility() == View.VISIBLE && checkIsItemLocalRight(adTop, adBottom)) {
				try {
					if (adsBean != null && System.currentTimeMillis() - adsBean.showTime > 10_000) {
						adsBean.onExposured(ETADLayout.this);
						adsBean.showTime = System.currentTimeMillis();
						MLog.d("peacock---->event_type: ad --> " +ad_item_id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	private int adTop;
	private int adBottom;
	/**
	 * removeCallbacks keeps at most one pending check. With decide=true, repeated calls during a
	 * scroll keep pushing the check back, so it runs 1,500 ms after the last call.
	 */
	public void tongjiViewAd(int top,int bottom, boolean decide ){
		if(adsBean != null) {

			this.adTop = top;
			this.adBottom = bottom;


			removeCallbacks(adDelay);
			if (decide) {
				postDelayed(adDelay, 1500);
			} else {
				post(adDelay);
			}
		}
	}

	/**
	 * Same routing as the two-argument onClick with no callback.
	 */
	public void onClick(Life_ItemBean bean) {
	    onClick(bean, null);
	}

	/** Opens a LifeItem card: the click of the Life_ItemBean read from the same JSON. */
	public void openItem(cn.ralvitor.ecalendar.tools.life.item.LifeItem item) {
	    openItem(item, null);
	}

	/**
	 * A null item does nothing; otherwise the item goes through toJson and parseFromJson into a
	 * new Life_ItemBean and then follows onClick's routing, click event included.
	 */
	public void openItem(cn.ralvitor.ecalendar.tools.life.item.LifeItem item, ClickCallback clickCallback) {
	    if (item == null) {
	        return;
	    }
	    Life_ItemBean bean = new Life_ItemBean();
	    bean.parseFromJson(item.toJson());
	    onClick(bean, clickCallback);
	}
}
