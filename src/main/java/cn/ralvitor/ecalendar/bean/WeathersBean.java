/*
 * Holds one city's weather snapshot: current conditions as strings, four lists (daily, index,
 * hourly, xianhao), and optional alarm, environment and minute-rain objects. beanToString flattens
 * it into one JSON object in which each list element is itself a JSON string made by that
 * element's own beanToString, and stringToBean reverses it. The position helpers build a key from
 * the year, month and day and compare it with CommonUtils.getNumberString of each entry's date.
 * getShuShiDu and getZaiWaiXian each pick one entry out of zhishuList by a substring of its name.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.WeatherMinuteBean;
import cn.ralvitor.ecalendar.bean.net.WeatherRainBean;
import cn.ralvitor.ecalendar.common.util.JsonUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeathersBean {
    /**
     * Set through setCacheKey but never written by beanToString, so it does not survive a round
     * trip through the cached string; error and cacheModifyTime are likewise left out.
     */
    public String CacheKey = "";
    public int error = 0;
    public String city = "";
    public String time = "";
    public String wendu = "";
    public String fengli = "";
    public String shidu = "";
    public String fengxiang = "";
    public String tigan = "";
    public String upper = "";
    public String dayBgPic = "";
    public String daySmPic = "";
    public String nightBgPic = "";
    public String nightSmPic = "";
    public int observeIcon = 0;
    public String observeType = "";
    public long updatetime = 0;
    public String source_title = "";
    public String source_url = "";
    public String share_url = "";
    public String source_icon = "";
    public String post_id = "";
    public int post_count = 0;
    public String desc = "";
    public String wcity = "";
    /**
     * Has no initializer, so it starts at 0; stringToBean also sets it to 0 when the key is
     * missing.
     */
    public int circle_count;
    /**
     * Persisted under "rain_detail" wrapped in a WeatherRainBean; stringToBean assigns it only
     * when that key exists and parses to a non-null object, otherwise the earlier value is kept.
     */
    public WeatherMinuteBean weatherMinuteBean;

    /**
     * Each element is stored under "weathers" as a separate JSON string, not as a nested object.
     */
    public ArrayList<WeatherBean> weatherList = new ArrayList<>();
    public ArrayList<ZhishuBean> zhishuList = new ArrayList<>();
    public ArrayList<WeatherHourBean> hourBeansList = new ArrayList<>();
    public ArrayList<WeatherXianHaoBean> xianHaoBeansList = new ArrayList<>();
    /**
     * Null means no alarm; beanToString then omits the "alarm" key, and stringToBean sets this
     * back to null when the key is absent.
     */
    public WeatherAlarmBean alarmBean = null;
    public WeatherEnvironmentBean environment = null;
    public long cacheModifyTime = 0;

    /**
     * Never null here; it is always written under "weatherUrls" and reloaded into the same
     * instance.
     */
    public WeatherUrls weatherUrls = new WeatherUrls();

    /**
     * Returns {name, value} from the first index entry whose name contains a fixed substring; both
     * slots stay null if none matches or the list is empty.
     */
    public String[] getShuShiDu() {
        String[] shushidu = new String[2];

        for (ZhishuBean bean : zhishuList) {
            if (bean.name.contains("\u8212\u9002\u5ea6")) {
                shushidu[0] = bean.name;
                shushidu[1] = bean.value;
                break;
            }
        }
        return shushidu;
    }

    /**
     * Same lookup as getShuShiDu with a different name substring; the result is {null, null} when
     * nothing matches.
     */
    public String[] getZaiWaiXian() {
        String[] zaiwaixian = new String[2];
        for (ZhishuBean bean : zhishuList) {
            if (bean.name.contains("\u7d2b\u5916\u7ebf")) {
                zaiwaixian[0] = bean.name;
                zaiwaixian[1] = bean.value;
                break;
            }
        }
        return zaiwaixian;
    }

    /**
     * Falls back to 0 when today is not in weatherList, so a caller cannot tell a miss from a
     * match on the first entry.
     */
    public int getTodayPosition() {
        ArrayList<WeatherBean> listbean = weatherList;
        int position = 0;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 before formatting; the key is compared as a
        // plain string, so both sides must use the same digit layout.
        String bTime = calendar.get(Calendar.YEAR) + CommonUtils.intTo2String(calendar.get(Calendar.MONTH) + 1) + CommonUtils.intTo2String(calendar.get(Calendar.DATE));
        int size = listbean.size();
        for (int i = 0; i < size; i++) {
            String aTime = CommonUtils.getNumberString(listbean.get(i).date);
            if (aTime.equals(bTime)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Unlike getTodayPosition, a miss returns -1 here.
     */
    public int getTodayXianhaoPosition() {
        ArrayList<WeatherXianHaoBean> listbean = xianHaoBeansList;
        int position = -1;
        Calendar calendar = Calendar.getInstance();
        String bTime = calendar.get(Calendar.YEAR) + CommonUtils.intTo2String(calendar.get(Calendar.MONTH) + 1) + CommonUtils.intTo2String(calendar.get(Calendar.DATE));
        int size = listbean.size();
        for (int i = 0; i < size; i++) {
            String aTime = CommonUtils.getNumberString(listbean.get(i).f_date);
            if (aTime.equals(bTime)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the index of the given day in the weather list, or the list size if it is not present.
     */
    public int getFixeddayPosition(int year, int month, int date) {
        ArrayList<WeatherBean> listbean = weatherList;
        Calendar calendar = Calendar.getInstance();
        // The month is used as given, with no +1, so callers pass a one-based month, matching the
        // value getTodayPosition builds.
        String bTime = year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int size = listbean.size();
        int position;
        // The loop counter is declared outside the loop so it keeps its value; with no match it
        // ends at size, which is the not-found result, and must be range-checked before calling
        // get on the list.
        for (position = 0; position < size; position++) {
            String aTime = CommonUtils.getNumberString(listbean.get(position).date);
            if (aTime.equals(bTime)) {
                break;
            }
        }
        return position;
    }

    /**
     * Same key as getFixeddayPosition, but a miss returns -1 rather than the list size.
     */
    public int getFixeddayXianhaoPosition(int year, int month, int date) {
        ArrayList<WeatherXianHaoBean> listbean = xianHaoBeansList;
        String bTime = year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(date);
        int size = listbean.size();
        for (int i = 0; i < size; i++) {
            String aTime = CommonUtils.getNumberString(listbean.get(i).f_date);
            if (aTime.equals(bTime)) {
                return i;
            }
        }
        return -1;
    }

    public void setCacheKey(String key) {
        CacheKey = key;
    }

    public String getCacheKey() {
        return CacheKey;
    }

    /**
     * If a put throws JSONException, the trace is printed and the partly filled object is still
     * returned, so the output may lack later keys.
     */
    public String beanToString() {

        JSONObject root = new JSONObject();
        try {
            root.put("city", city);
            root.put("time", time);
            root.put("wendu", wendu);
            root.put("fengli", fengli);
            root.put("shidu", shidu);
            root.put("tigan", tigan);
            root.put("fengxiang", fengxiang);
            root.put("updatetime", updatetime);
            root.put("dayBgPic", dayBgPic);
            root.put("daySmPic", daySmPic);
            root.put("nightBgPic", nightBgPic);
            root.put("nightSmPic", nightSmPic);
            root.put("observeIcon", observeIcon);
            root.put("observeType", observeType);
            root.put("upper", upper);
            // Each element goes in as its own JSON string, so the output holds escaped nested JSON
            // that stringToBean parses again per element.
            JSONArray array = new JSONArray();
            for (WeatherBean item : weatherList) {
                array.put(item.beanToString());
            }
            root.put("weathers", array);
            JSONArray array2 = new JSONArray();
            for (ZhishuBean item : zhishuList) {
                array2.put(item.beanToString());
            }
            root.put("zhishus", array2);
            JSONArray array3 = new JSONArray();
            for (WeatherHourBean hourBean : hourBeansList) {
                array3.put(hourBean.beanToString());
            }
            root.put("hourfc", array3);
            JSONArray array4 = new JSONArray();
            for (WeatherXianHaoBean bean : xianHaoBeansList) {
                array4.put(bean.beanToString());
            }
            root.put("xianhao", array4);
            // The key is only written when the bean exists, which lets stringToBean's has() check
            // restore null.
            if (alarmBean != null) {
                root.put("alarm", alarmBean.toJsonString());
            }
            if (environment != null) {
                root.put("environment", environment.toJsonString());
            }
            root.put("source_title", source_title);
            root.put("source_icon", source_icon);
            root.put("source_url", source_url);
            root.put("share_url", share_url);
            root.put("post_id", post_id);
            root.put("desc", desc);
            root.put("circle_count", circle_count);
            root.put("post_count", post_count);
            root.put("wcity", wcity);
            root.put("weatherUrls", weatherUrls.BeanToString());
            // Wraps the minute data in a WeatherRainBean under data, matching the type that
            // stringToBean passes to JsonUtils.jsonToObject.
            if (weatherMinuteBean != null) {
                WeatherRainBean weatherRainBean = new WeatherRainBean();
                weatherRainBean.data = weatherMinuteBean;
                root.put("rain_detail", JsonUtils.toJson(weatherRainBean));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root.toString();
    }

    /**
     * Null or empty input returns before anything is cleared, so the current contents stay as they
     * are.
     */
    public void stringToBean(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The lists are cleared first so a reload replaces entries rather than appending; if
        // parsing then fails partway, the fields and lists assigned before the failure keep their
        // new values.
        weatherList.clear();
        zhishuList.clear();
        hourBeansList.clear();
        xianHaoBeansList.clear();
        try {
            JSONObject root = new JSONObject(data);

            // Missing keys fall back to the same defaults the fields start with, so an older
            // cached string without a key resets that field.
            city = root.optString("city", "");
            time = root.optString("time", "");
            wendu = root.optString("wendu", "");
            fengli = root.optString("fengli", "");
            shidu = root.optString("shidu", "");
            tigan = root.optString("tigan", "");
            fengxiang = root.optString("fengxiang", "");
            updatetime = root.optLong("updatetime", 0);
            dayBgPic = root.optString("dayBgPic", "");
            daySmPic = root.optString("daySmPic", "");
            nightBgPic = root.optString("nightBgPic", "");
            nightSmPic = root.optString("nightSmPic", "");
            observeType = root.optString("observeType", "");
            observeIcon = root.optInt("observeIcon", 0);
            upper = root.optString("upper", "");

            JSONArray array = root.optJSONArray("weathers");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    WeatherBean root1 = new WeatherBean();
                    // Each element is read as a string and handed to the element bean's own
                    // stringToBean, mirroring how beanToString wrote it.
                    root1.stringToBean(array.getString(i));
                    weatherList.add(root1);
                }
            }
            JSONArray array1 = root.optJSONArray("zhishus");
            if (array1 != null) {
                for (int i = 0; i < array1.length(); i++) {
                    ZhishuBean root1 = new ZhishuBean();
                    root1.stringToBean(array1.getString(i));
                    zhishuList.add(root1);
                }
            }
            JSONArray array3 = root.optJSONArray("hourfc");
            if (array3 != null) {
                for (int i = 0; i < array3.length(); i++) {
                    WeatherHourBean root1 = new WeatherHourBean();
                    root1.stringToBean(array3.getString(i));
                    hourBeansList.add(root1);
                }
            }
            JSONArray array4 = root.optJSONArray("xianhao");
            if (array4 != null) {
                for (int i = 0; i < array4.length(); i++) {
                    WeatherXianHaoBean bean = new WeatherXianHaoBean();
                    bean.stringToBean(array4.getString(i));
                    xianHaoBeansList.add(bean);
                }
            }
            // The key's presence alone decides whether a new alarm bean is created; its content is
            // then parsed by toAlarmBean.
            if (root.has("alarm")) {
                alarmBean = new WeatherAlarmBean();
                alarmBean.toAlarmBean(root.optString("alarm", ""));
            } else {
                alarmBean = null;
            }
            if (root.has("environment")) {
                environment = new WeatherEnvironmentBean();
                environment.toWeatherEnvironmentBean(root.optString("environment", ""));
            } else {
                environment = null;
            }
            source_title = root.optString("source_title", "");
            source_icon = root.optString("source_icon", "");
            source_url = root.optString("source_url", "");
            share_url = root.optString("share_url", "");
            post_id = root.optString("post_id", "");
            desc = root.optString("desc", "");
            // optInt without a default gives 0 for a missing key.
            circle_count = root.optInt("circle_count");
            post_count = root.optInt("post_count");
            wcity = root.optString("wcity");
            // Reuses the existing weatherUrls instance; a missing key passes an empty string to
            // StringToBean.
            weatherUrls.StringToBean(root.optString("weatherUrls"));
            if (root.has("rain_detail")) {
                WeatherRainBean targetValue = JsonUtils.jsonToObject(root.optString("rain_detail"), WeatherRainBean.class);
                if (targetValue != null) {
                    weatherMinuteBean = targetValue.data;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
