/*
 * Loads cover story pages for the activity and reports them through a RemindCallback. A first load
 * replays the cached page 1 response before it requests the page from GET_COVER_STORY, sending
 * account, platform and page parameters plus a signature. Successful page 1 replies are written
 * back to the cache. It also opens a share dialog for a single cover.
 */
package cn.ralvitor.ecalendar.settings.cover;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import java.util.Hashtable;

public class CoverStoryDataManager {
    public static final String COVER_STORY_KEY = "cover_story_cache";
    private Context context;
    private SyncSettings userManager;

    public CoverStoryDataManager(Context context) {
        this.context = context;
        userManager = SyncSettings.getInstance(context);
    }

    /**
     * When isMore is false, any cached response is delivered to the callback first and the network
     * request is still made, so the callback can succeed twice. The cached JSON is read from
     * column 2 of the cache row. All of this runs on the caller's thread.
     */
    public void getCoverStoryData(RemindCallback callback, int page, boolean isMore) {
        if (!isMore) {
            Cursor cursor = RemindCacheManager.open(context).getCache(COVER_STORY_KEY);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String responseJson = cursor.getString(2);
                    if (callback != null && !TextUtils.isEmpty(responseJson)) {
                        CoverStoryResponse response = CoverStoryResponse.json2Bean(responseJson);
                        if (response != null) {
                            callback.successed(response);
                        }
                    }
                }
                cursor.close();
            }

        }

        if (userManager == null) {
            userManager = SyncSettings.getInstance(context);
        }
        Hashtable<String, String> tmpHash = new Hashtable<>();
        tmpHash.put("acctk", userManager.getAcctk());
        tmpHash.put("up", "ANDROID");
        tmpHash.put("page", page + "");
        NetworkUtils.addParameter4Request(context, tmpHash);
        // The signature is computed last, from all the other parameters; a parameter added after
        // this line would not be covered by it.
        tmpHash.put("app_sign", CommonUtils.getTheAppSign(tmpHash));

        String responseStr = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_COVER_STORY, tmpHash);
        if (callback != null) {
            CoverStoryResponse response = CoverStoryResponse.json2Bean(responseStr);
            // Only status 1000 is success, and an empty or unparsable reply gives a null response
            // that reaches failed(). With a null callback the request is still made, but its
            // result and the cache write are skipped.
            if (response != null && response.status == 1000) {
                callback.successed(response);
                if (page == 1) {
                    RemindCacheManager.open(context).insertToCache(COVER_STORY_KEY, responseStr, System.currentTimeMillis());
                }
            } else {
                callback.failed();
            }
        }
    }

    public void shareOneCover(Activity activity, CoverStoryBean coverStoryBean) {
        if (coverStoryBean != null) {
            // Shares the cover's title and image URL under the app's share title string; a null
            // bean opens nothing.
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.markForceFlag();
            shareDialog.setShareContent(activity.getResources().getString(R.string.share_title), coverStoryBean.title, coverStoryBean.cover, "");
            shareDialog.show();
        }
    }
}
