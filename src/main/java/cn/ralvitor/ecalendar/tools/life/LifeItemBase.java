/*
 * Base for life-feed card views: it holds the shared activity, inflater and account settings, and
 * turns user actions into EventBus posts that carry the card's position and fromWhere. Deleting a
 * card goes from showDeletePopup to the popup, then back through onDeleteOneItem into
 * deleteCardItem, which posts a removal event and then reports the deletion to the server on a
 * background thread. Marking an item as selected, checking it and clearing old marks all go
 * through a local cache under the "ZiXunItem" type, with a ten-day expiry. Subclasses set
 * position, fromWhere, categoryId and the PV flag before clicks are handled.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.module.event.RefreshPvEvent;
import cn.ralvitor.ecalendar.model.event.FromWhereEvent;
import cn.ralvitor.ecalendar.settings.PreferenceSettingActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeItemBase implements LifeDeletePopup.OnDeleteOneItemListener {
    protected Activity activity;
    protected LayoutInflater inflater;
    protected SyncSettings userManager;
    /**
     * Copied into every event this class posts so listeners can tell which feed the card belongs
     * to; setItemFromWhere overrides the default.
     */
    protected String fromWhere = FootVideoTagEvent.From_MainData;
    /**
     * Row index of this card in its list, sent in each posted event and used by recordPvClick to
     * measure distance between clicks.
     */
    protected int position;
    protected LinearLayout topLayout;
    protected int dividerPadding;
    private LifeDeletePopup deletePopup;
    protected TextView titleView;
    protected LinearLayout bottomLayout;
    protected String versionCode;
    protected ETADLayout.ClickCallback clickListener;
    protected boolean isRecyclerView = false;
    protected String categoryId = "";
    /**
     * Gate for recordPvClick; it stays off until setNeedDealPVClick(true), so by default PV clicks
     * are not recorded.
     */
    private boolean needDealPVClick = false;

    public LifeItemBase(Activity activity) {
        this.activity = activity;
        // Read once here, so every intent launched through clickListener carries the class name
        // this activity was opened with.
        final String fromClassName = this.activity.getIntent().getStringExtra(ECalendar.from_class_name);
        clickListener = new ETADLayout.ClickCallback() {
            
            @Override
            public void handleIntent(Intent mIntent) {
                mIntent.putExtra(ECalendar.from_class_name, fromClassName);
            }
            
            @Override
            public void viewClickFinish(int from) {
                // Only a finish reported with from == 0 posts an event, and that event sets
                // isShowToast to false.
                if(from == 0) {
                    FootVideoTagEvent event = new FootVideoTagEvent();
                    event.position = position;
                    event.fromWhere = fromWhere;
                    event.isShowToast = false;
                    EventBus.getDefault().post(event);
                }
            }
        };
        inflater = LayoutInflater.from(this.activity);
        userManager = SyncSettings.getInstance(this.activity);
        dividerPadding = CommonUtils.dip2px(this.activity, 4.0F);
        // versionCode and the cache cleanup share one try block, so if the package lookup throws,
        // the cleanup is skipped for this instance.
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
            deleteUselessCacheFromCloseAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteCardItem(final long item_id, final int had_look,
            final int bad_content, final String source, final JSONArray tags) {
        FeedTracker.feedInfo_start(activity, "tag", "damnClick");
        try {
            // The subclass hook runs first and its exceptions are swallowed, so the removal event
            // below is still posted.
            onDeleteStart();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        FootVideoTagEvent event = new FootVideoTagEvent();
        event.position = position;
        event.item_id = item_id;
        event.fromWhere = fromWhere;
        // The card is removed locally through this event before the server call, and the server's
        // reply is never read, so a failed request leaves the card hidden.
        EventBus.getDefault().post(event);
        new Thread() {
            public void run() {
                try {
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("app_key", "APP_KEY_PLACEHOLDER");
                    ht.put("app_ts", System.currentTimeMillis() + "");
                    ht.put("uid", userManager.getUID());
                    ht.put("acctk", userManager.getAcctk());
                    ht.put("up", "android");
                    ht.put("auth_token", CommonUtils.getAuthToken());
                    ht.put("device", userManager.getloginDeviceNumber());
                    ht.put("local_svc_version", versionCode);
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    // Must be the last parameter added, because the signature is computed from the
                    // table as it stands at this point, including what addParameter4Request added.
                    ht.put("app_sign", CommonUtils.getTheAppSign(ht));
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("item_id", item_id);
                    jsonParams.put("had_look", had_look);
                    jsonParams.put("bad_content", bad_content);
                    jsonParams.put("source", source);
                    jsonParams.put("tags", tags);
                    NetworkUtils.getInstance().doPostAsString(ApiUrls.LIFE_DELETE_CARD_ITEM_V1, ht, jsonParams.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }

    protected void recordPvClick(){
        if (needDealPVClick) {
            EventBus.getDefault().post(new RefreshPvEvent());
            // With an empty categoryId only the refresh event is posted and the per-category click
            // maps stay unchanged.
            if (!TextUtils.isEmpty(categoryId)){
                ETADMapCache.clearHeadlineItemPVMap();
                if (!LifeMoreTagsContentFragment.lastClickPositionMap.containsKey(categoryId)){
                    LifeMoreTagsContentFragment.clickIntervalMap.put(categoryId, 0);
                }else {
                    // Distance from the previous click in this category; for example, a last click
                    // at row 3 and this one at row 7 store 4. The first click in a category stores
                    // 0.
                    int clickInterval = Math.abs(position - LifeMoreTagsContentFragment.lastClickPositionMap.get(categoryId));
                    LifeMoreTagsContentFragment.clickIntervalMap.put(categoryId, clickInterval);
                }
                LifeMoreTagsContentFragment.lastClickPositionMap.put(categoryId, position);
            }
        }
    }

    /**
     * Posts the same event as a delete, with position, item_id and fromWhere, but makes no server
     * request.
     */
    protected void clickItem(long item_id) {
        FeedTracker.feedInfo_start(activity, "tag", "damnClick");
        FootVideoTagEvent event = new FootVideoTagEvent();
        event.position = position;
        event.item_id = item_id;
        event.fromWhere = fromWhere;
        EventBus.getDefault().post(event);
    }

    public void clickLastReadTime() {
        FromWhereEvent event = new FromWhereEvent();
        event.fromWhere = fromWhere;
        EventBus.getDefault().post(event);
    }

    public void clickPreferencesView() {
        Intent intent = new Intent(activity, PreferenceSettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.chat_in, R.anim.alpha_out);
    }

    protected void showDeletePopup(View view, long item_id, String source,
            ArrayList<Life_ItemBean.TagItem> tags) {
        // One popup is created lazily per card and reused; the listener is set again on each show
        // so a chosen delete returns to onDeleteOneItem.
        if (deletePopup == null) {
            deletePopup = new LifeDeletePopup(activity);
        }
        deletePopup.setOnDeleteOneItemListener(this);
        deletePopup.showDeletePopupWindow(view, item_id, source, tags);
    }

    public void deleteUselessCacheFromCloseAd() {
        AppPreferences mcon = AppPreferences.getInstance(activity);
        // Runs at most once per 24 hours. It removes cache marks older than ten days and then
        // stores the current time as the last run.
        if (System.currentTimeMillis() > mcon.getDeleteMoreCacheFromCloseAd() + 1L*24*60*60*1000) {
            RemindCacheManager.open(activity).deleteMoreCacheFromCloseAd(System.currentTimeMillis() - 10L*24*60*60*1000, "ZiXunItem");
            mcon.setDeleteMoreCacheFromCloseAd(System.currentTimeMillis());
        }
    }

    /**
     * Empty here; subclasses may override it to free their own resources.
     */
    public void release() {
        
    }

    /**
     * Whole seconds since time: 0 to 59 give the default label, 60 to 3599 give whole minutes (150
     * s gives 2), and 3600 to 86399 give whole hours. A negative gap or one of a day or more keeps
     * the default.
     */
    public String getLastReadTime(long time) {
        String lastTime = "刚刚";
        try {
            long now = System.currentTimeMillis();
            long interval = (now - time) / 1000;
            if (interval >= 0 && interval < 60) {
                lastTime = "刚刚";
            } else if ((interval / 60) > 0 && (interval / 60) < 60) {
                lastTime = (interval / 60) + "分钟前";
            } else if ((interval / 3600) > 0 && (interval / 3600) < 24) {
                lastTime = (interval / 3600) + "小时前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastTime;
    }

    public boolean isItemSelected(String item_id) {
        boolean isSelected = false;
        Cursor cursor = null;
        try {
            cursor = RemindCacheManager.open(activity).getCacheFromCloseAd(item_id, "ZiXunItem");
            if (cursor != null && cursor.moveToNext()) {
                long time = cursor.getLong(3);// 时间戳
                // An entry counts as selected only within ten days of its stored timestamp, the
                // same window the daily cleanup uses.
                if (System.currentTimeMillis() <= time + 1L*24*60*60*1000*10) {
                    isSelected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released even when reading it throws.
                cursor.close();
            }
        }
        return isSelected;
    }

    @Override
    public void onDeleteOneItem(long item_id, int had_look, int bad_content,
            String source, JSONArray tags) {
        deleteCardItem(item_id, had_look, bad_content, source, tags);
    }

    protected void onDeleteStart() {
        
    }

    public void selectedItem(final String item_id) {
        // Stores the current time as the mark's timestamp, which isItemSelected then measures
        // against the ten-day window.
        RemindCacheManager.open(activity).insertCacheToCloseAd(item_id + "", "ZiXunItem", System.currentTimeMillis());
    }

    public void setCategoryId(String categoryId){
        this.categoryId = categoryId;
    }

    public void setIsRecyclerView(boolean isRecyclerView) {
        this.isRecyclerView = isRecyclerView;
    }

    public void setItemFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setNeedDealPVClick(boolean need) {
        needDealPVClick = need;
    }
}
