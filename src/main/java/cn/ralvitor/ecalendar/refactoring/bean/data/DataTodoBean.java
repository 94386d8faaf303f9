package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办(sub_catid 4001)的data：子项列表、星标及是否已完成(isDone，getAllUnDoneTodo按"isDone":0查找)
 */
public class DataTodoBean extends DataBaseBean {
    public ArrayList<DataSubToDoBean> list = new ArrayList<>();
    public int star = 0;
    public int isDone = 0;

    public static class DataSubToDoBean {
        public String text = "";
        public int done = 0;// 1已完成
    }

    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (DataSubToDoBean sub : list) {
                JSONObject obj = new JSONObject();
                obj.put("text", sub.text);
                obj.put("done", sub.done);
                array.put(obj);
            }
            dataObj.put("list", array);
            dataObj.put("star", star);
            dataObj.put("isDone", isDone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject dataObj = new JSONObject(dataStr);
            JSONArray array = dataObj.optJSONArray("list");
            list.clear();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    DataSubToDoBean sub = new DataSubToDoBean();
                    sub.text = obj.optString("text");
                    sub.done = obj.optInt("done");
                    list.add(sub);
                }
            }
            star = dataObj.optInt("star");
            isDone = dataObj.optInt("isDone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
