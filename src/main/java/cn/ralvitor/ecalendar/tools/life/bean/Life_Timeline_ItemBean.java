/*
 * Parses one timeline block: its layout, id and an items array turned into Life_ItemBean entries,
 * dropping some ad items depending on a caller flag.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Life_Timeline_ItemBean {
    public int id;
    public ArrayList<Life_ItemBean> itemBeans;
    public int layout;

    public Life_Timeline_ItemBean() {
        itemBeans = new ArrayList<>();
        id = 0;
        layout = 0;

    }

    /**
     * An absent or empty items array leaves the existing list untouched; otherwise the list is
     * cleared and refilled, skipping non-object entries. Exceptions, including from a null json,
     * are caught and printed.
     */
    public void parseJson(JSONObject json, boolean isInterestKuaiMa) {
        try {
            layout = json.optInt("layout");
            id = json.optInt("id");
            JSONArray array = json.optJSONArray("items");
            if (array != null && array.length() > 0) {
                itemBeans.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        Life_ItemBean bean = new Life_ItemBean();
                        bean.parseFromJson(object);
                        // An item with action_type "gdt" and gdt_sdk "kuaima" is kept only when
                        // isInterestKuaiMa is true; every other item is kept. gdt_sdk may have
                        // been taken from the first sdk_type entry during parsing.
                        if (bean.action_type.equals("gdt")) {
                            if (isInterestKuaiMa) {
                                itemBeans.add(bean);
                            } else {
                                if (!bean.gdt_sdk.equals("kuaima")) {
                                    itemBeans.add(bean);
                                }
                            }
                        } else {
                            itemBeans.add(bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
