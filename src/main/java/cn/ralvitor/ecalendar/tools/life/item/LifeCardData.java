package cn.ralvitor.ecalendar.tools.life.item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一张信息流卡片: id, 样式(layout)和其中的条目.
 */
public class LifeCardData {
    public int cardId = 0; // id
    public int type = 0; // layout
    public ArrayList<LifeItem> items = new ArrayList<>();

    /**
     * items 只在 "items" 为非空数组时替换. action_type 为 gdt 且 gdt_sdk 为 kuaima 的条目,
     * 只有 isInterestKuaiMa 为 true 时保留.
     */
    public void parse(JSONObject json, boolean isInterestKuaiMa) {
        try {
            type = json.optInt("layout");
            cardId = json.optInt("id");
            JSONArray array = json.optJSONArray("items");
            if (array != null && array.length() > 0) {
                items.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        LifeItem item = new LifeItem();
                        item.parse(object);
                        if (item.sdkType.equals("gdt") && !isInterestKuaiMa && item.adUrl.equals("kuaima")) {
                            continue;
                        }
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
