/*
 * Parses a life list response and hands the items to the owner's handler. Both the success path
 * and the error path clear the owner's loading flag and stop the refresh animation first, so a new
 * load can start even if parsing fails. Each item's type is mapped to a view type, and items with
 * unknown types are dropped. The list goes out as message 1002 for list type 1 and as 1003 for any
 * other type.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

class LifeListLoadCallback extends HttpRequestHelper.StringResponseListener {
    final TodayListView owner;
    final int listType;

    LifeListLoadCallback(TodayListView owner, int type) {
        this.owner = owner;
        this.listType = type;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.owner.getting_life_data_ing = false;
        this.owner.refreshView.clearAnimation();
    }

    @Override
    public void onResponse(String json) {
        this.owner.refreshView.clearAnimation();
        this.owner.getting_life_data_ing = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jobj = new JSONObject(json);
                // A status other than 1000, or a missing data object, sends no message at all.
                if (jobj.optInt("status") == 1000) {
                    ArrayList<LifeItem> arr = new ArrayList<>();
                    JSONObject data = jobj.optJSONObject("data");
                    if (data != null) {
                        JSONArray ar = data.optJSONArray("list");
                        // A missing list still sends a message, carrying an empty list.
                        if (ar != null) {
                            int l = ar.length();
                            for (int i = 0; i < l; i++) {
                                JSONObject obj = ar.optJSONObject(i);
                                LifeItem lifeItem = new LifeItem();
                                lifeItem.parse(obj);
                                // Every item from this feed is marked not deletable.
                                lifeItem.deletable = 0;
                                // Example: type 111 becomes view type 11 and type 101 becomes 7; a
                                // type such as 113 hits default and is left out.
                                switch (lifeItem.type) {
                                    case 100:
                                    case 111:
                                    case 112:
                                        lifeItem.viewType = 11;
                                        break;
                                    case 114:
                                        lifeItem.viewType = 17;
                                        break;
                                    case 101:
                                        lifeItem.viewType = 7;
                                        break;
                                    case 102:
                                        lifeItem.viewType = 8;
                                        break;
                                    case 116:
                                        lifeItem.viewType = 10;
                                        break;
                                    default:
                                        // unsupported types are skipped
                                        continue;
                                }
                                if (lifeItem.source.equals("gdt")) {
                                    arr.add(lifeItem);
                                } else {
                                    arr.add(lifeItem);
                                }
                            }
                        }
                        // The list type fixed at construction picks the message code, and the
                        // handler receives the list as the message object.
                        if (this.listType == 1) {
                            this.owner.handler.obtainMessage(1002,
                                    arr).sendToTarget();
                        } else {
                            this.owner.handler.obtainMessage(1003,
                                    arr).sendToTarget();
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and dropped; the flags were already cleared above.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAsyncResponse(String response) {
    }
}
