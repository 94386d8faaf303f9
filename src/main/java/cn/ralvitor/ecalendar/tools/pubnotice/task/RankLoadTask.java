/*
 * Loads one page of ranking entries for a notice. run sends the page, type and common params as a
 * GET to the rank URL for pnId. A status-1000 reply with a data object is parsed into RankItem
 * objects from its ranks array, and the callback gets true with the page, page_size, total_count
 * and the list. Every other outcome gives false with zeros and a null list. A null callback is
 * allowed.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

class RankLoadTask implements Runnable {
    private final PublicNoticeManager.PagedNoticesCallback callback;
    private final PublicNoticeManager owner;
    private final int page;
    private final long pnId;
    private final int type;

    RankLoadTask(PublicNoticeManager owner, int page, int type, long pnId, PublicNoticeManager.PagedNoticesCallback callback) {
        this.owner = owner;
        this.page = page;
        this.type = type;
        this.pnId = pnId;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        ArrayList<RankItem> items = new ArrayList<>();
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("page", "" + this.page);
        hashtable.put("type", "" + this.type);
        this.owner.addCommonParams(hashtable);
        String response = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.PUBLIC_NOTICE_RANK_URL, "" + this.pnId), hashtable);
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if (json.optInt("status") == 1000) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // success is set before parsing, so a data object without ranks still
                        // reports true with an empty list.
                        success = true;
                        JSONArray ranks = data.optJSONArray("ranks");
                        if (ranks != null && ranks.length() > 0) {
                            for (int i = 0; i < ranks.length(); i++) {
                                RankItem noticePage = new RankItem();
                                noticePage.json2Bean(ranks.optJSONObject(i));
                                items.add(noticePage);
                            }
                        }
                        // optInt returns 0 for a missing field, so an absent page_size or
                        // total_count arrives as 0.
                        int pageSize = data.optInt("page_size");
                        int totalCount = data.optInt("total_count");
                        if (this.callback != null) {
                            this.callback.onPagedLoaded(true, this.page, pageSize, totalCount, items);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse error reports false and returns, so the check at the end does not send false
            // a second time.
            if (this.callback != null) {
                this.callback.onPagedLoaded(false, 0, 0, 0, null);
            }
            return;
        } catch (Throwable e) {
            if (this.callback != null) {
                this.callback.onPagedLoaded(false, 0, 0, 0, null);
            }
            throw e;
        }
        // Covers an empty response, a status other than 1000 and a missing data object; each
        // reports false once.
        if (!success && this.callback != null) {
            this.callback.onPagedLoaded(false, 0, 0, 0, null);
        }
    }
}
