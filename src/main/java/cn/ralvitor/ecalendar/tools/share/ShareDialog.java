/*
 * Shows a bottom-sheet dialog of share targets and sends the chosen share through one
 * `OutShareHelper` shared by all instances, with the content, flags and text set on it by the
 * setters. The caller sets content, states and statistics fields, then calls `show()`. `show()`
 * calls `prepareShow()`, which registers on EventBus, builds one channel object per key from
 * `shareStates` and refreshes the share-link row. A tap runs the matching channel or screenshot
 * share, logs statistics and dismisses, and dismissing unregisters from EventBus. Results come
 * back through `handler`, which the constructor installs on the shared helper, so setters must run
 * before `show()`.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.event.InterstitialState;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;
import cn.ralvitor.ecalendar.sign.SignManager;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.share.channel.ClipboardShare;
import cn.ralvitor.ecalendar.tools.share.channel.OtherShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.QqLimitedShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.QqShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.ShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.SmsShare;
import cn.ralvitor.ecalendar.tools.share.channel.WeiboShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.WxLimitedShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.WxShareChannel;
import cn.ralvitor.ecalendar.tools.shot.ShotShareHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * `shareManager` and `shareUtils` are static, so each new dialog overwrites the helper's
 * `handler`, and channel results then go to the newest dialog.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    Context appContext;
    Dialog subDialog=null;
    private RelativeLayout rootLayout;
	private LinearLayout mainLayout;
    private TextView smsLabel;
    private ImageView smsIcon;
    public TextView cancelText;
    public LinearLayout wxLayout;
    public LinearLayout pyqLayout;
	public LinearLayout copyLayout;
    public LinearLayout sinaLayout;
    public LinearLayout qqLayout;
    public LinearLayout qzoneLayout;
    public LinearLayout otherLayout;
	public Button loginButton;
    public TextView fetchShareText;
    private RelativeLayout tipsLayout;
    /**
     * -1 means no stored record; `updateShareUi` and `prepareShow` only look up or sync a share
     * link when this is set.
     */
    private int shareId=-1;
    private boolean registered=false;
    private boolean ready=false;
    /**
     * True only after a wx, pyq, weibo, qq or qzone tap; copy, other and sms set it false, so
     * `checkAndComplete` skips the sign task for them.
     */
    private boolean shareClicked=false;
    private String detailKey="";
    /**
     * 1 is set by `setIsScreenshot(true)`; in `onClick`, 0 shares the title (plus the icon file
     * for pyq), 1 shares the screenshot, and any other value goes through `doShare`.
     */
    private int shareMode=-1;
	private boolean otherDisabled=false;
	private LinearLayout moreLayout;
	private LinearLayout moreContentLayout;
	private ImageView otherIcon;
	private TextView otherLabel;
	private String fromPage;
	private String fromId;
	public LinearLayout smsLayout;
	/**
	 * Per-key int read by `buildShareHandlers` and `onClick`: 0 builds the full channel, 1 a
	 * limited one (or a "not supported" toast for copy and sms), 2 only matters for wx.
	 */
	private Hashtable<String,Integer> shareStates;
	
	private int sourceType=-1;
	private String sourceKey="";
	private int sourceExtra=-1;
	private String requestTitle="";
	private String requestContent="";
	private String statUrl="";
	private int statType;
	private int statId;
	/**
	 * What 12 and 4 trigger is decided by `ShareHandler`, not here.
	 */
	private final int messageCode=12;
	ShareListener listener=null;
	public static OutShareHelper shareManager;
	/** The same share manager under the name the screens use. */
	public static OutShareHelper shareUtils;
	/** Transaction of the message WeChat asked for (WXEntryActivity). */
	public static String trans;
	public static String sharePath;
	SignManager signManager;
	Handler handler=new ShareHandler(this);
	/**
	 * 分享完成后：若已点击分享、已就绪且存在分享签到任务，先完成该任务，否则直接发送完成消息
	 */
	final void checkAndComplete(){
		// All three must hold: a counted share tap, `setReady(true)` and an open "ZHWNL_SHARE"
		// task; the task's callback then takes over instead of the direct message.
		if(shareClicked&&ready &&signManager.isTaskAvailable("ZHWNL_SHARE")){
			signManager.completeTask("ZHWNL_SHARE",new SignShareCallback(this),"");
			
		}else{
			handler.sendEmptyMessage(messageCode);
		}

	}

	public interface ShareListener {
		void onShareSuccess();
		void onShareCancel();
		void onShareFailed();
	}
	
	public ShareDialog(Activity ctx) {
		super(ctx,R.style.no_background_bottom_in_dialog);
		// Toasts and statistics use the application context; database lookups, installed-app
		// checks and the share calls use `ownerActivity`.
		appContext=ctx.getApplicationContext();
		ownerActivity=ctx;
		setContentView(R.layout.share_popwindow);
		// The screenshot share in `onClick` reads `tempDir + "shot.jpg"`, so the directory is
		// created here; a failed `mkdirs` is not reported.
		File dir=new File(AppConstants.tempDir);
		if (!dir.exists()){
			dir.mkdirs();
		}
        shareManager=OutShareHelper.getInstance(ctx);
        shareManager.init();
        // Routing the helper's messages to this dialog's handler is what lets `checkAndComplete`
        // and `sendRefreshMessage` flow through one `ShareHandler`.
        shareManager.handler =handler;
        shareUtils=shareManager;
		shareId=-1;
		findViews();
		initShareStates();
		signManager=SignManager.getInstance(ctx);
	}
	
	/**
	 * Puts 0 under every key that `buildShareHandlers` and `onClick` unbox, so none of those reads
	 * finds a missing key.
	 */
	private void initShareStates(){
		if(shareStates==null){
			shareStates=new Hashtable<String,Integer>();
		}
		shareStates.put("wx", 0);
		shareStates.put("pyq", 0);
		shareStates.put("qq", 0);
		shareStates.put("qq_zone", 0);
		shareStates.put("weibo", 0);
		shareStates.put("life_circle", 0);
		shareStates.put("sms", 0);
		shareStates.put("cpty_2_clip", 0);
	}

	private void findViews(){
		mainLayout=(LinearLayout) findViewById(R.id.layout_main);
		copyLayout=(LinearLayout) findViewById(R.id.ll_copy2clip);
		wxLayout=(LinearLayout) findViewById(R.id.ll_wxpy);
		pyqLayout=(LinearLayout) findViewById(R.id.ll_wx_pyq);
		cancelText=(TextView) findViewById(R.id.tv_cancel);
		sinaLayout=(LinearLayout) findViewById(R.id.ll_sina);
		qqLayout=(LinearLayout) findViewById(R.id.ll_qq);
		qzoneLayout=(LinearLayout) findViewById(R.id.ll_qzone);
		otherLayout=(LinearLayout) findViewById(R.id.ll_other);
		smsLayout=(LinearLayout) findViewById(R.id.ll_sms_life);
		moreLayout=(LinearLayout) findViewById(R.id.ll_more);
		moreContentLayout=(LinearLayout) findViewById(R.id.ll_more_content);
		copyLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		pyqLayout.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		otherLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		smsIcon=(ImageView) findViewById(R.id.iv_sms_life);
		smsLabel=(TextView) findViewById(R.id.tv_sms_life);
		rootLayout=(RelativeLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(this);
		tipsLayout=(RelativeLayout) findViewById(R.id.rl_tips);
		loginButton=(Button) findViewById(R.id.btn_login);
		fetchShareText=(TextView) findViewById(R.id.tv_fetch_share_share);
		otherIcon=(ImageView) findViewById(R.id.iv_other);
		otherLabel=(TextView) findViewById(R.id.tv_other);
	}

	/**
	 * Three cases: a known sid shows success, a record id without a sid looks it up or asks to log
	 * in, and neither hides the row. Example: sid empty, shareId 5, logged in: the sid of record 5
	 * is read, and if still empty the row shows "fetching".
	 */
	void updateShareUi(){
		if(!TextUtils.isEmpty(shareManager.shareSid)){
			fetchShareText.setText(R.string.fetch_url_success);
			tipsLayout.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
		}else if(shareId!=-1){
			tipsLayout.setVisibility(View.VISIBLE);

			if(!TextUtils.isEmpty(SyncManager.getInstance(appContext).getUid())){
				// Stored on the shared helper, so the channels built in `prepareShow` use this
				// link when sharing.
				shareManager.shareSid=CalendarDataManager.open(ownerActivity).getSidFromEcalendarTableDataByDataId(shareId);
				if (!TextUtils.isEmpty(shareManager.shareSid)) {
					fetchShareText.setText(R.string.fetch_url_success);
					loginButton.setVisibility(View.GONE);
				} else {
					fetchShareText.setText(R.string.fetch_url_ing);
					loginButton.setVisibility(View.GONE);
				}	
			}else{
				fetchShareText.setText(R.string.can_not_get_shareurl);
				loginButton.setVisibility(View.VISIBLE);
				loginButton.setOnClickListener(new LoginClickListener(this));
			}

		}else {
			tipsLayout.setVisibility(View.GONE);
		}
		// The sms row is reset to the message icon and label on every refresh, whatever the states
		// say.
		smsIcon.setImageResource(R.drawable.icon_share_message);
		smsLabel.setText(R.string.duanxin);
	}
	
	@Override
	public void dismiss(){
		// Unregisters before the showing check, so EventBus delivery stops even if the window was
		// never shown.
		unregisterEvents();
		if (isShowing())
			super.dismiss();
	}

	public void markForceFlag(){
	    // Only the helper reads this flag; the dialog itself never checks it.
	    shareManager.forceFlag =true;
	}
	
	public void markExtraFlag(){
	    shareManager.extraFlag =true;
	}

	@Override
	public void onClick(View v) {
		if(v==wxLayout){
			shareClicked=true;
			// Hands the caller's request title and content to the helper before the wx share
			// starts.
			OutShareHelper.setRequest(requestTitle, requestContent);
			if (shareMode == 0) {
				ShotShareHelper.shareToFriend(ownerActivity,
						null, shareManager.title );
			}else if(shareMode==1){
				ShotShareHelper.shareToFriend( ownerActivity,
						null, shareManager.shotText );
			} else {
				shareManager.doShare("wx");
			}
			if(!TextUtils.isEmpty(detailKey)){
				StatisticsUtils.onEvent(appContext, "detail", detailKey, "Sharewx");
			}
			// Feed tracking only fires when `setFromInfo` was given the page "home".
			if(!TextUtils.isEmpty(fromPage)&&fromPage.equals("home")){
				FeedTracker.home_start(appContext, fromId, "Sharewx");
			}
			// With `setStatParams` unset, `statUrl` stays "" and no event is sent. Otherwise the
			// payload is the JSON text, e.g. {"share_to":"weixin"}.
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "weixin");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}else if(v==pyqLayout){
			shareClicked=true;
			OutShareHelper.setRequest(requestTitle, requestContent);
			if(shareMode==0){
				// Copies the icon into `sharePath` if it is absent; a failed copy is only printed
				// and the share is still attempted with that file.
				File file = new File(AppConstants.sharePath);
				if (!file.exists()) {
					try {
						ShareFileHelper.copyIconToTheDir(appContext);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ShotShareHelper.shareToMoments(
						ownerActivity, file, shareManager.title );
				// Posts `DeleteFileRunnable` for the icon file 2000 ms later, after the moments
				// share has been started.
				handler.postDelayed(new DeleteFileRunnable(this, file),2000L);
			}else if(shareMode==1){
				ShotShareHelper.shareToMoments( ownerActivity,
						new File(AppConstants.tempDir+"shot.jpg"), shareManager.shotText );
			}else {
				shareManager.doShare("pyq");
			}
			if(!TextUtils.isEmpty(detailKey)){
				StatisticsUtils.onEvent(appContext, "detail", detailKey, "Sharepyq");
			}
			if(!TextUtils.isEmpty(fromPage)&&fromPage.equals("home")){
				FeedTracker.home_start(appContext, fromId, "Sharepyq");
			}
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "weixin_moments");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}else if(v==sinaLayout){
			// This check runs before `shareClicked` is set, so a missing weibo app neither counts
			// the tap nor closes the dialog.
			if(!CommonUtils.hasInstalledPkg(ownerActivity,"com.sina.weibo")){
				CommonUtils.Toast((Context) ownerActivity,R.string.weibo_not_installed );
				return;
			}
			shareClicked=true;
			OutShareHelper.setRequest(requestTitle, requestContent);
			shareManager.doShare("weibo");
			if(!TextUtils.isEmpty(detailKey)){
				StatisticsUtils.onEvent(appContext, "detail", detailKey, "Sharewb");
			}
			if(!TextUtils.isEmpty(fromPage)&&fromPage.equals("home")){
				FeedTracker.home_start(appContext, fromId, "Sharewb");
			}
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "weibo");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}else if(v==qqLayout){
			shareClicked=true;
			// QQ does not call `setRequest`; the screenshot case goes through the static
			// `shareShotToQq` rather than a channel.
			if(shareMode==1){
				OutShareHelper.shareShotToQq(ownerActivity, shareManager.shotText );
			} else {
				shareManager.doShare("qq");	
			}
			if(!TextUtils.isEmpty(detailKey)){
				StatisticsUtils.onEvent(appContext, "detail", detailKey, "Shareqqf");
			}
			if(!TextUtils.isEmpty(fromPage)&&fromPage.equals("home")){
				FeedTracker.home_start(appContext, fromId, "Shareqqf");
			}
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "QQ_friend");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}else if(v==qzoneLayout){
			shareClicked=true;
			shareManager.doShare("qq_zone");
			if(!TextUtils.isEmpty(detailKey)){
				StatisticsUtils.onEvent(appContext, "detail", detailKey, "Shareqqz");
			}
			if(!TextUtils.isEmpty(fromPage)&&fromPage.equals("home")){
				FeedTracker.home_start(appContext, fromId, "Shareqqz");
			}
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "QQ_zone");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}else if(v==this.copyLayout){
			shareClicked=false;
			// State 1 for "cpty_2_clip" blocks the copy; `enableAllShares` sets that value, and
			// `mergeShareStates` never changes it.
			if(shareStates.get("cpty_2_clip")==1){
				CommonUtils.Toast(appContext,R.string.share_not_support);
			}else{
				shareManager.doShare("cpty_2_clip");
			}
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "link");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}else if(v==otherLayout){
			// When `otherDisabled` is set, the tap only toasts and logs nothing.
			if(!otherDisabled){
				shareClicked=false;
				shareManager.doShare("other_share_type");
				if(!TextUtils.isEmpty(statUrl)){
					JSONObject ob = new JSONObject();
					try {
						ob.put("share_to", "other");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
				}
			}else{
				CommonUtils.Toast(appContext,R.string.share_not_support);
			}
		}else if(v==smsLayout){
			shareClicked=false;
			// The sms button is gated by the "sms" key but shares through the "life_circle"
			// channel.
			if(shareStates.get("sms")
					==1){
				CommonUtils.Toast(appContext,R.string.share_not_support);
			}else{
				shareManager.doShare("life_circle"); 
			}
			if(!TextUtils.isEmpty(statUrl)){
				JSONObject ob = new JSONObject();
				try {
					ob.put("share_to", "message");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TongjiHelper.eventTongji(statUrl, statType, statId, 0, "", ob+"");
			}
		}
		
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Window window = this.getWindow();
	    if(window!=null){
	    	window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	    	window.setGravity(Gravity.BOTTOM);
	    	window.setDimAmount(0);
	    }
	    setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Delivered only while registered, from `prepareShow` until `dismiss`. For type 1, when
	 * neither a sid nor a picture is set, it re-reads the sid for `shareId` and refreshes.
	 * `shareId` is then cleared either way, so a later refresh without a sid hides the row.
	 */
	public void onEvent(InterstitialState event){
		if(event.type==1){
			if(TextUtils.isEmpty(shareManager.shareSid)&TextUtils.isEmpty(shareManager.picPath)){
				shareManager.shareSid= CalendarDataManager.open(ownerActivity).getSidFromEcalendarTableDataByDataId(shareId);
				updateShareUi();
			}
			shareId = -1;
		}
	}
	
	/**
	 * 设置的是分享标题，而不是对话框标题
	 * @param title
	 */
	@Deprecated
	@Override
	public void setTitle(CharSequence title){
		shareManager.title =title+"";
	}


	/**
	 * Host for the share calls and the finishing checks in `show` and `prepareShow`; set once in
	 * the constructor.
	 */
	Activity ownerActivity;
	@Override
	public void show() {
		// `prepareShow` registers even when the activity is finishing, so that case unregisters
		// again instead of showing.
		prepareShow();
		if(!ownerActivity.isFinishing())
			super.show();
		else
			unregisterEvents();
	}


	public void setFromInfo(String page,String id){
		this.fromPage=page;
		this.fromId=id;
	}
	
	public void setCustomText(String text){
	    shareManager.customText =text;
	}

	@Deprecated
	public void setSharePicPath(String path) {
	    shareManager.picPath =path;
	}
	
	public void setDetailKey(String key){
		detailKey=key;
	}
	
	/**
	 * Puts 1 under seven keys but leaves "sms" alone. With 1, `buildShareHandlers` picks the
	 * limited wx and QQ channels, and the copy button only toasts.
	 */
	public void enableAllShares(){
		if(shareStates==null)
			return;
		shareStates.put("wx", 1);
		shareStates.put("pyq", 1);
		shareStates.put("qq", 1);
		shareStates.put("qq_zone", 1);
		shareStates.put("weibo", 1);
		shareStates.put("life_circle", 1);
		shareStates.put("cpty_2_clip", 1);
	}

	public void setSourceMeta(int type,String key,int extra){
		sourceType=type;
		sourceExtra=extra;
		sourceKey=key;
	}

	/**
	 * Must run after the states are final, since `prepareShow` calls it on each show. Keys with an
	 * unmatched value get no channel, e.g. pyq at 2. Weibo, life_circle, copy and other are always
	 * registered. wx and pyq share one `WxShareCallback`; qq, qzone and weibo share one
	 * `SdkShareCallback`.
	 */
	public void buildShareHandlers(){
		SdkShareCallback sdkCallback=new SdkShareCallback(this);
		WxShareCallback wxCallback=new WxShareCallback(this);
		ShareChannel wx=null;
		ShareChannel pyq=null;
		ShareChannel qq=null;
		ShareChannel qzone=null;
		SmsShare life=null;
		ShareChannel wb=null;
		ClipboardShare cpty=null;
		OtherShareChannel other=null;
		// Unboxing a value that `mergeShareStates` set to anything other than 0, 1 or 2 just
		// leaves wx without a channel.
		final int wxState=shareStates.get("wx");
		if(wxState==2){
			 wx=new WxShareChannel(2,shareManager,wxState);
			 wx.setCallback(wxCallback);
		}else if(wxState==1){
			 // Example: wx at 1 builds `WxLimitedShareChannel(0, …)`, and pyq at 1 builds the same
			 // class with 1, so the first argument is 0 for wx and 1 for pyq.
			 wx=new WxLimitedShareChannel(0,
					shareManager,wxState);
			 wx.setCallback(wxCallback);
		}else if(wxState==0){
			 wx=new WxShareChannel(0,shareManager,
			 wxState);
			 wx.setCallback(wxCallback);
		}
		if(wx!=null)
			this.shareManager.addShareChannel("wx",wx);
		final int pyqState=shareStates.get("pyq");
		if(pyqState==1){
			 pyq=new WxLimitedShareChannel(1,
					shareManager,pyqState);
			 pyq.setCallback(wxCallback);	
		}else if(pyqState==0){
			 pyq=new WxShareChannel(1,shareManager,
					pyqState);
			 pyq.setCallback(wxCallback);
		}
		if(pyq!=null)
			this.shareManager.addShareChannel("pyq",pyq);
		final int qqState=shareStates.get("qq");
		
		if (qqState==1) {
		    qq = new QqLimitedShareChannel(0,shareManager,
			        qqState);
	            qq.setCallback(sdkCallback);
		} else if(qqState==0){
			 qq=new QqShareChannel(shareManager,qqState);
			 qq.setCallback(sdkCallback);
		}
		if(qq!=null)
			this.shareManager.addShareChannel("qq",qq);
		final int qzoneState=shareStates.get("qq_zone");
		
		if(qzoneState==1){
		    qzone=new QqLimitedShareChannel(1,shareManager,qzoneState);
		    qzone.setCallback(sdkCallback);
		}else if(qzoneState==0){
			qzone=new QqShareChannel(
					shareManager,qzoneState);
			qzone.setCallback(sdkCallback);
		}
		if(qzone!=null)
			this.shareManager.addShareChannel("qq_zone",qzone);
		final int neiState=shareStates.get("life_circle");
			 // The life_circle channel is built whatever its state; the sms gate lives in
			 // `onClick` instead.
			 life=new SmsShare(shareManager);
		if(life!=null)
			this.shareManager.addShareChannel("life_circle",life);

		final int wbState=shareStates.get("weibo");
		 wb=new WeiboShareChannel(shareManager,wbState);
		 wb.setCallback(sdkCallback);	
		this.shareManager.addShareChannel("weibo",wb);
		cpty=new ClipboardShare(shareManager);	
		this.shareManager.addShareChannel("cpty_2_clip",cpty);
		other=new OtherShareChannel(shareManager);
		this.shareManager.addShareChannel("other_share_type",other);	
	}
	
	
	/**
	 * Sets wx to 2, which builds `WxShareChannel` with 2 as its first argument; it takes effect
	 * only if called before `show()`.
	 */
	public void hideWechat(){
		if(shareStates==null)
			return;
		shareStates.put("wx", 2);
	}

	public void prepareShow() {
		// The flag keeps repeated `show()` calls from registering the same dialog twice.
		if(!registered){
			EventBus.getDefault().register(this);
			registered=true; 
		}
		// Starts a sync only when there is a record id but neither a picture nor a link to share.
		if(TextUtils.isEmpty(shareManager.picPath)
					&&TextUtils.isEmpty(shareManager.shareSid)&&shareId!=-1){
			SyncManager.getInstance(appContext).startSync(null);  
		}
		if(!ownerActivity.isFinishing()){
		    shareManager.activity =this.ownerActivity;
			buildShareHandlers();
			updateShareUi();
		}
	}
	
	public void unregisterEvents() {
		if(registered){
			EventBus.getDefault().unregister(this);
			registered=false;
		}
	}
	

	public void setReady(boolean ready) {
		this.ready=ready;
	}
	/**
	 * The first argument is stored as requestTitle and passed to OutShareHelper.setRequest before wx,
	 * pyq and weibo shares.
	 */
	public void setRequest(String url, String content) {
		this.requestTitle=url;
		this.requestContent=content;
	}

	public void setDefaultText(String text) {
		shareManager.setDefaultText(text);
	}

	public void setTypeCode(int code) {
		shareManager.typeCode =(code);
	}
	public void setStatParams(String url, int categoryid, int id) {
		this.statUrl = url;
		this.statType = categoryid;
		this.statId = id;
	}	

	public void setExtraText(String text) {
		shareManager.extraText =text;
	}


	/**
	 * Null or empty input changes nothing; only the keys listed are copied, and "cpty_2_clip"
	 * never is. A null value in the given table makes `Hashtable.put` throw
	 * `NullPointerException`.
	 */
	public void mergeShareStates(Hashtable<String,Integer> states) {
		if(states==null||states.size()==0){
			return;
		}
		if(states.containsKey("wx"))
			shareStates.put("wx", states.get("wx"));
		if(states.containsKey("pyq"))
			shareStates.put("pyq", states.get("pyq"));
		if(states.containsKey("qq"))
			shareStates.put("qq",states.get("qq"));
		if(states.containsKey("qq_zone"))
			shareStates.put("qq_zone",states.get("qq_zone"));
		if(states.containsKey("weibo"))
			shareStates.put("weibo",states.get("weibo"));
		if(states.containsKey("life_circle")){
			shareStates.put("life_circle", states.get("life_circle"));
		}
		if(states.containsKey("sms")){
			shareStates.put("sms", states.get("sms"));
		}
	}

	public void setShareId(int id) {
	    shareId =id;
	}
	public void setShareContent(String url, String text, String picOfLabel, String pic) {
	    // Clears the helper first so fields left from an earlier share do not mix in; the
	    // `WithCode` variant passes an empty label and also sets `contentCode`.
	    shareManager.clearContent();
	    shareManager.setContent(url, text, picOfLabel, pic);
	}
	
	public void setShareContentWithCode(String url,String text,int code,String extra){
	    shareManager.clearContent();
	    shareManager.setContent(url, text, "", extra);
	    shareManager.contentCode =code;
	}
	
	public void setShareUrl(String png){
	    shareManager.shareUrl =png;
	}
    
	/**
	 * Shows at most four extra items, each a quarter of the screen width. Example: six ids give
	 * four items, two ids give two items; null or empty hides the row.
	 */
	public void initShareMore(int[] ids, ShareListeners.ItemClickListener listener) {
		 if (ids == null||ids.length <= 0) {
			 moreLayout.setVisibility(View.GONE);
		 } else {
			moreLayout.setVisibility(View.VISIBLE);
			moreContentLayout.removeAllViews();
			for (int i = 0; i < 4; i++) {
				if (i >= ids.length)
					break;
				View view = getLayoutInflater().inflate(R.layout.share_more_item_view, null);
				final int id = ids[i];
				final LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_item);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_item);
				TextView tv = (TextView) view.findViewById(R.id.tv_item);
				iv.setImageResource(ShareMoreItems.iconMap.get(id));
				tv.setText(ShareMoreItems.nameMap.get(id));
				ll.setOnClickListener(new MoreItemClickListener(this, listener, ll, id));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConstants.main_screenWidth
						/ 4, LinearLayout.LayoutParams.WRAP_CONTENT);
				moreContentLayout.addView(view, params);
			}
		}
	}

	public void setListener(ShareListener listener){
		this.listener=listener;
	}

	public void sendRefreshMessage() {
		handler.sendEmptyMessage(4);		
	}

	// The names the screens call, each doing what the method above it names does.

	public void setBigShareImg(String path) {
		shareManager.picPath = path;
	}

	/** The share link id of the record (its sid). */
	public void setContentId(String sid) {
		// Null becomes "", so the `TextUtils.isEmpty` checks elsewhere treat it as no link.
		shareManager.shareSid = sid == null ? "" : sid;
	}

	/** A screenshot share: wx, pyq and qq send the screenshot and its text. */
	public void setIsScreenshot(boolean isScreenshot) {
		// False restores -1, not 0, so channel shares resume.
		shareMode = isScreenshot ? 1 : -1;
	}

	/** Sharing a life post: the sms button shares it as a message like the other channels. */
	public void setIsShareLife(boolean isShareLife) {
		// True sets "sms" to 0; false puts back the current value. Example: after
		// `mergeShareStates` sets sms to 1, passing true enables the button again and passing
		// false keeps it at 1.
		shareStates.put("sms", isShareLife ? 0 : shareStates.get("sms"));
	}

	public void setIsWXMiniProgram() {
		shareManager.isWXMiniProgram = true;
	}

	public void setWXMiniProgramPath(String path) {
		shareManager.miniProgramPath = path;
	}

	public void setWXMiniProgramImgId(int resId) {
		shareManager.miniProgramImgId = resId;
	}

	public void setOutShareParas(String mchId, String appId) {
		OutShareHelper.setOutShareParas(mchId, appId);
	}

	/** Hides the "fetching the share link" row. */
	public void closeProgressBar() {
		tipsLayout.setVisibility(View.GONE);
	}

	/** Reports a share made outside the channels (the gallery's image shares). */
	public static class ShareLogger {
		public static void onShare(String shareType) {
			JSONObject ob = new JSONObject();
			try {
				ob.put("share_to", shareType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			TongjiHelper.eventTongji("share", 0, 0, 0, "", ob + "");
		}
	}
}
