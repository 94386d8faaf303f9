package cn.ralvitor.ecalendar.tools.life;

import java.util.Hashtable;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

/**
 * Loads page `page` of MoreTagsContentFragment's tab list, with the same request as
 * LifeMoreTagsContentFragment, and hands the answer to parseTabs. Any failure posts message 2.
 * loading is cleared on both paths.
 */
class TabLoadTask implements Runnable {
    final MoreTagsContentFragment owner;
    final int page;

    TabLoadTask(MoreTagsContentFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            Hashtable<String, String> params = new Hashtable<>();
            params.put("app_key", "YOUR_APP_KEY");
            params.put("app_ts", "" + System.currentTimeMillis());
            params.put("acctk", owner.syncManager.getAccessToken());
            params.put("up", "android");
            params.put("auth_token", CommonUtils.getAuthToken());
            params.put("uid", owner.syncManager.getUid());
            params.put("device", owner.syncManager.getDevice());
            params.put("platform", "android");
            params.put("page", "" + page);
            params.put("tab_id", owner.defaultId);
            params.put("is_all_tab", "1");
            params.put("timeline_version", "v3");
            params.put("local_svc_version", "" + owner.activity.getPackageManager().getPackageInfo(owner.activity.getPackageName(), 0).versionCode);
            params.put("cal", AppSettings.getInstance(owner.activity).getCalendarShowType() == 1 ? "full" : "half");
            params.put("nc", "1,4");
            params.put("c_pv", "" + ETADMapCache.getHeadlineItemPVMapMap().size());
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
            // The signature covers every parameter, so it is put last.
            params.put("app_sign", CommonUtils.getTheAppSign(params));
            String json = NetworkUtils.getInstance().doGetAsString(ApiUrls.LIFE_CARDLIST_HEADLINE_V3, params);
            owner.parseTabs(json, true);
            owner.loading = false;
        } catch (Exception e) {
            e.printStackTrace();
            owner.handler.obtainMessage(2).sendToTarget();
            owner.loading = false;
        }
    }
}
