/*
 * Runs the wish-garden screen: a vertical pager whose first screen is a banner-style header view
 * and whose second screen is a paged list of recommended wishes. Banner and list data are
 * requested on background threads through a WishingRequester. The callbacks post messages to a
 * Handler created with the activity, and that Handler updates the views. WishingEvent
 * notifications arrive through the greenrobot EventBus between onCreate and onDestroy; they
 * trigger reloads or praise updates, or buffer newly added wishes until the next onResume hands
 * them to the header.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;

import java.util.ArrayList;

/*
 * 许愿主页，由顶部的“Banner”和列表组成
 */
public class WishingGardenMainActivity extends EFragmentActivity implements View.OnClickListener {

    private RelativeLayout titleBar;
    private Activity activity;
    private ImageView backTopButton;
    private WishVerticalPagerView verticalPager;
    private WishBeanView mainHeadView;// 顶部- 背景+各种需要显示的View
    private WishListView mainListView;// 列表
    private ETIconButtonTextView closeButton, shareButton;// 关闭按钮,分享按钮
    private WishingRequester wishingManager;

    /**
     * Message codes sent to the WishHandler below; each selects one switch case in handleMessage.
     */
    private final int listMsg=1,footerHideMsg=3,bannerMsg=2, praiseMsg=5;
    private final int noDataMsg=4, praiseRecordMsg=6;

    /**
     * Wishes reported as added, kept newest first; onResume hands them to the header, and a delete
     * event discards them.
     */
    private ArrayList<WishingBean> newWishBeans=new ArrayList<>();
    private WishHandler handler = new WishHandler();

    /**
     * Accumulates list pages across requests; a page 1 result replaces the contents, and later
     * pages append to it.
     */
    private WishingPage wishingListData = new WishingPage();

    private int statusBarHeight=0;
    /**
     * hasNewWish says newWishBeans holds entries not yet shown; isRecmLoading makes loadRecmData
     * ignore calls while a list request is pending.
     */
    private boolean hasNewWish = false, isRecmLoading = false;
    private WishingListBean bannerData;// banner数据

    private class WishHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A null payload skips the merge below and only reapplies the list's scroll state
                // for the current pager screen.
                case listMsg:
                    if (mainListView!=null) {
                        WishingPage data = (WishingPage) msg.obj;
                        if (data != null) {
                            // Example: page 1 with 10 beans, then page 2 with 10, gives 20
                            // entries; a later reload of page 1 clears them back to 10.
                            if (data.pageIndex == 1) {
                                wishingListData.wishingBeans.clear();
                            }
                            wishingListData.wishingBeans.addAll(data.wishingBeans);
                            wishingListData.pageIndex = data.pageIndex;
                            wishingListData.totalPage = data.totalPage;
                            wishingListData.total = data.total;
                            wishingListData.desc = data.desc;
                            wishingListData.status = data.status;

                            mainListView.setData(wishingListData);
                        }

                        // Screen 0 is the header, so the list gets listScrollUp there and
                        // listScrollOff anywhere else.
                        if (verticalPager.getCurScreen() == 0) {
                            mainListView.listScrollUp();
                        } else {
                            mainListView.listScrollOff();
                        }
                    }
                    break;
                case noDataMsg:
                    // The toast is always shown, but the header switches to its no-data state only
                    // when no banner wishes are already displayed.
                    CommonUtils.Toast(activity,activity.getResources().getString(R.string.load_order_novalid));

                    if((bannerData!=null&&bannerData.wishingBeans!=null&&
                            bannerData.wishingBeans.size()>0)||mainHeadView==null){
                        return;
                    }

                    mainHeadView.setNoData();
                    break;
                case footerHideMsg:
                    if (mainListView!=null){
                        mainListView.setFootVisible(false);
                    }
                    break;
                case bannerMsg:
                    if (mainHeadView!=null) {
                        mainHeadView.setData(bannerData);
                    }
                    break;
                case praiseMsg:// 点赞成功
                    if (mainHeadView!=null) {
                        WishingBean wishBean = (WishingBean) msg.obj;
                        mainHeadView.setPraiseSuccessData(wishBean);
                    }
                    break;
                case praiseRecordMsg:// 更新点赞数
                    if (mainHeadView!=null) {
                        WishingBean oldWishing = (WishingBean) msg.obj;
                        mainHeadView.setNewPraiseNum(oldWishing);
                    }
                    break;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init() {
        titleBar=findViewById(R.id.title_Bar);
        RelativeLayout mainLay=findViewById(R.id.rl_root);

        // The title bar and the root layout both get the screen width and a height of the status
        // bar plus 46 dp.
        if(isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams mainLp = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth,
                    statusBarHeight + CommonUtils.dip2px(activity, 46));
            titleBar.setLayoutParams(mainLp);
            mainLay.setLayoutParams(mainLp);
        }

        setThemeAttr(titleBar);

        closeButton=findViewById(R.id.close_Button);
        closeButton.setOnClickListener(this);

        shareButton=findViewById(R.id.share_Button);
        shareButton.setOnClickListener(this);

        backTopButton=findViewById(R.id.back_top);
        backTopButton.setOnClickListener(this);

        verticalPager=findViewById(R.id.main_contain);
        verticalPager.setNeedSetRootViewProperty(isNeedSetRootViewProperty);

        // The header is added to the pager first, so it is screen 0 in the getCurScreen checks
        // throughout this class.
        mainHeadView=new WishBeanView(activity,isNeedSetRootViewProperty);
        mainHeadView.setWishMainHeadListener(new WishBeanView.WishHeadListener() {
            @Override
            public void onShowShare(boolean canShow) {
                // The header decides whether its current wish can be shared, and that sets the
                // visibility of the share button.
                shareButton.setVisibility(canShow?View.VISIBLE:View.GONE);
            }

            @Override
            public void onUseGesture(boolean useGesture) {
                setIsGestureViewEnable(useGesture);
            }
        });
        mainHeadView.getRoot().getRootView().setTag("MainHead");
        verticalPager.addView(mainHeadView.getRoot());

        // The list is added second (screen 1). Its page requests go through loadRecmData with
        // isReload true.
        mainListView=new WishListView(activity);
        mainListView.setOnMainListViewListener(new WishListView.MainListListener() {
            @Override
            public void getRecmDataPage(int pageIndex) {
                loadRecmData(true,pageIndex);
            }

            @Override
            public void showBackTopView(boolean canShow) {
                // The back-to-top button may appear only while the list screen is showing; on the
                // header it is always hidden.
                if(verticalPager.getCurScreen()==1){
                    backTopButton.setVisibility(canShow?View.VISIBLE:View.GONE);
                }else{
                    backTopButton.setVisibility(View.GONE);
                }
            }
        });
        mainListView.getRoot().getRootView().setTag("MainList");
        verticalPager.addView(mainListView.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        verticalPager.setWishMainListView(mainListView);
        // After a page settles, the list is movable only on screen 1, and the view statistic is
        // recorded for whichever screen was reached.
        verticalPager.setScrollOnListener(new WishVerticalPagerView.PageScrollListener() {
            @Override
            public void onScrollEnd(int currentIndex) {
                if (mainListView!=null){
                    if (verticalPager.getCurScreen()==0) {
                        mainListView.listScrollUp();
                    }else {
                        mainListView.listScrollOff();
                        mainListView.tongjiView();
                    }
                    mainListView.setCanMove(verticalPager.getCurScreen()==1);
                }
                if (verticalPager.getCurScreen()==0 && mainHeadView!=null){
                    mainHeadView.tongjiView();
                }
            }

            @Override
            public void onScrollTo(float scrollY) {
                // 设置title背景色
                if(scrollY<=CommonUtils.dip2px(activity,40)){
                    if(titleBar.getBackground()!=null){
                        titleBar.getBackground().setAlpha(0);
                    }
                }else{
                    titleBar.setBackgroundColor(getResources().getColor(R.color.bg_sub_theme_color));
                    // The fade reaches full opacity when scrollY equals 200 dp minus the status
                    // bar minus 80 dp. Example: with 400 px and 160 px for those dp values and a
                    // 50 px status bar the span is 190 px, so scrollY 95 gives alpha 0.5 and a
                    // background alpha of 127.
                    float alpha=scrollY/(CommonUtils.dip2px(activity,200)-statusBarHeight-CommonUtils.dip2px(activity,80));
                    if(alpha>1){
                        alpha=1;
                    }

                    if(titleBar.getBackground()!=null){
                        titleBar.getBackground().setAlpha((int)(alpha*255));
                    }
                }

                // While the pager is moving, the list is stopped and locked; onScrollEnd unlocks
                // it again on screen 1.
                if (mainListView!=null){
                    mainListView.listScrollOff();
                    mainListView.setCanMove(false);
                }
            }
        });
    }

    /**
     * Runs the banner request off the UI thread. On success the result is stored in bannerData
     * before bannerMsg is sent, because the handler reads the field rather than a message payload.
     */
    private void loadBanner(final boolean isReload){
        Thread loadThread = new Thread(){
            @Override
            public void run() {
                wishingManager.getWishingBannerData(new RemindCallback() {
                    @Override
                    public void successed(Object obj) {
                        bannerData=(WishingListBean) obj;
                        handler.sendEmptyMessage(bannerMsg);
                    }

                    @Override
                    public void failed() {
                        handler.sendEmptyMessage(noDataMsg);
                    }

                },isReload);
            }
        };
        loadThread.start();
    }

    /**
     * Only one list request runs at a time. The flag is set inside the worker thread and cleared
     * in both callbacks, so a failed request does not block later pages.
     */
    private void loadRecmData(final boolean isReload,final int pageIndex){
        if(isRecmLoading){
            return;
        }

        Thread loadThread = new Thread(){
            @Override
            public void run() {
                isRecmLoading=true;
                wishingManager.getWishingRecmData(new RemindCallback() {
                    @Override
                    public void successed(Object obj) {
                        isRecmLoading=false;

                        // The page object returned by the requester travels as msg.obj and is
                        // merged into wishingListData on the handler's thread.
                        handler.obtainMessage(listMsg, obj).sendToTarget();
                    }

                    @Override
                    public void failed() {
                        isRecmLoading=false;

                        // On failure the list footer is hidden instead of loading anything.
                        handler.sendEmptyMessage(footerHideMsg);
                    }
                },isReload,pageIndex);
            }
        };
        loadThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        setContentView(R.layout.eting_activity_wishing_gardenah);
        // Registration lets onEvent receive WishingEvent posts; onDestroy unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this);

        wishingManager =new WishingRequester(activity);
        // statusBarHeight must be set before init(), which uses it for the title bar height and
        // the scroll fade.
        statusBarHeight= CommonUtils.getStatusBarHeight(getApplicationContext());

        // Views are built before the first loads start, so the handler has header and list views
        // to update.
        init();
        loadBanner(false);
        loadRecmData(false,1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        if(v==closeButton){
            close();
        }else if(v==shareButton){
            if (mainHeadView!=null){
                // Shares the wish currently shown in the header. The click statistic is recorded
                // even when there is no wish to share.
                WishingBean wishBean=mainHeadView.getWishBean();
                if (wishBean!=null){
                    wishingManager.shareOneWishing(activity, wishBean, 0);
                }
                TongjiHelper.eventTongji("click",-2001L,5,0,"","");
            }
        }else if (v==backTopButton){
            // Back-to-top is ignored while the list is still scrolling; otherwise the list resets,
            // the pager returns to the header, and the button hides.
            if (mainListView.getIsScrolling()){
                return;
            }

            mainListView.setBackTop();
            if (verticalPager!=null){
                verticalPager.scrollToPage(0);
            }
            backTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Updates to the UI are posted through the handler rather than made here directly. For an add
     * event the bean is only buffered, and it reaches the header on the next onResume.
     */
    public void onEvent(WishingEvent e) {
        if (e!=null) {
            if(e.status== WishingEvent.STATUS_ADD){
                hasNewWish = true;
                if (e.wishingBean!=null) {
                    newWishBeans.add(0, e.wishingBean);
                }
            }else if(e.status== WishingEvent.STATUS_DELETE){
                // A deletion reloads the banner and the first list page, and drops any buffered
                // additions, since the reload replaces them.
                loadBanner(true);
                loadRecmData(true,1);
                if (hasNewWish) {
                    hasNewWish = false;
                    newWishBeans.clear();
                }
            }else if(e.status== WishingEvent.STATUS_PRAISE){
                if (e.wishingBean != null) {
                    handler.obtainMessage(praiseMsg, e.wishingBean).sendToTarget();
                }
                // The matching list bean (same id) is updated in place by WishingBean.oldToNew,
                // then an empty listMsg reapplies the list state.
                if(wishingListData!=null&&wishingListData.wishingBeans!=null&&
                        e.wishingBean!=null){
                    for(int i=0;i<wishingListData.wishingBeans.size();i++){
                        WishingBean oldBean=wishingListData.wishingBeans.get(i);
                        if(oldBean.id==e.wishingBean.id){
                            WishingBean.oldToNew(oldBean,e.wishingBean);
                            handler.sendEmptyMessage(listMsg);
                            break;
                        }
                    }
                }

                // Buffered additions get the same praise data, and isAddWish is cleared on the
                // matching bean before it reaches the header.
                if (hasNewWish) {
                    for(int i=0;i<newWishBeans.size();i++){
                        WishingBean oldBean=newWishBeans.get(i);
                        if(oldBean.id==e.wishingBean.id){
                            oldBean.isAddWish=false;
                            WishingBean.oldToNew(oldBean,e.wishingBean);
                            break;
                        }
                    }
                }
            }else if(e.status== WishingEvent.STATUS_PRAISE_RECORD){
                // Only the header's praise count is refreshed for this status.
                if(e.wishingBean!=null){
                    handler.obtainMessage(praiseRecordMsg,e.wishingBean).sendToTarget();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key goes through close() and is consumed, so the default finish does not also
        // run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list is stopped whenever the screen leaves the foreground.
        if (mainListView!=null){
            mainListView.listScrollOff();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resuming on the header screen puts the list back into its listScrollUp state.
        if (verticalPager.getCurScreen()==0) {
            if (mainListView!=null) {
                mainListView.listScrollUp();
            }
        }
        // Buffered new wishes are handed to the header once and then cleared, so a later resume
        // does not add them again.
        if (hasNewWish) {
            hasNewWish = false;
            if (newWishBeans!=null&&newWishBeans.size()>0) {
                if (mainHeadView!=null) {
                    mainHeadView.addWishBeanView(newWishBeans);
                }
                newWishBeans.clear();
            }
        }

        // Each resume records one page-view statistic.
        TongjiHelper.eventTongji("page_view",-2L,5,0,"","");
    }

    @Override
    protected void prepareDestroy(){
        super.prepareDestroy();
    }
}
