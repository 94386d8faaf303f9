/*
 * Fetches one page of the life list for a MoreTagMainDataFragment. It builds the query from the
 * fragment's account token, tab id, optional search text and app version code, signs it, issues a
 * GET and passes the body to parseResponse. isLoading is cleared on both success and failure, and
 * failure also posts message 2 to the fragment's uiHandler.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

class PageRequestTask implements Runnable {
    final MoreTagMainDataFragment host;
    final int page;

    PageRequestTask(MoreTagMainDataFragment host, int page) {
        this.host = host;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            Hashtable<String, String> hashtable = new Hashtable<>();
            hashtable.put("acctk", this.host.syncManager.getAcctk());
            hashtable.put("up", "android");
            hashtable.put("platform", "android");
            hashtable.put("page", "" + this.page);
            hashtable.put("tab_id", "" + this.host.tabId);
            hashtable.put("is_all_tab", "1");
            if (!TextUtils.isEmpty(this.host.searchText)) {
                hashtable.put("text", this.host.searchText);
            }
            // getPackageInfo can throw NameNotFoundException, which the catch below turns into
            // message 2.
            hashtable.put("local_svc_version", "" + this.host.activity.getPackageManager().getPackageInfo(this.host.activity.getPackageName(), 0).versionCode);
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, hashtable);
            // The signature covers everything already in the table, so it must stay after every
            // other put.
            hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
            String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.lifeListUrl, hashtable);
            this.host.parseResponse(result, true);
            this.host.isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
            this.host.uiHandler.obtainMessage(2).sendToTarget();
            this.host.isLoading = false;
        }
    }
}
