/*
 * Requests a horoscope for a date, sign and period, and copies the fields of the JSON reply onto
 * an AstroBean.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AstroBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class AstroParser {
    /**
     * Network and JSON errors propagate to the caller. An empty reply returns a bean whose statue
     * keeps its default value.
     */
    public AstroBean Parser(Context ctx, String date, String sign, String timetype) throws Exception {
        AstroBean bean = new AstroBean();
        String url = "http://api.calendar.example/Ecalender/Horoscope";
        Hashtable<String, String> params = new Hashtable<>();
        params.put("day", date);
        params.put("type", sign);
        params.put("timetype", timetype);
        params.put("app_key", "YOUR_APP_KEY");
        // Adds the shared request parameters using ApplicationManager.ctx, not the ctx argument.
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
        String result = NetworkUtils.getInstance().doGetAsString(url, params);
        if (!TextUtils.isEmpty(result)) {
            // statue is set to 1 before parsing, so a returned bean with statue 1 means the reply
            // was non-empty and parsed.
            bean.statue = 1;
            JSONObject obj = new JSONObject(result);
            bean.date = obj.optString("day");
            bean.type = obj.optString("type");
            String n = obj.optString("综合运势").trim();
            // "[0-9]*" accepts digits only. For example, "85" becomes 85, while "8.5" or "-3"
            // leaves the field unchanged. A digit string beyond the int range makes
            // Integer.valueOf throw. Only this first value is trimmed.
            if (!TextUtils.isEmpty(n) && n.matches("[0-9]*")) {
                bean.zonghe = Integer.valueOf(n);
            }
            String n2 = obj.optString("爱情运势");
            if (!TextUtils.isEmpty(n2) && n2.matches("[0-9]*")) {
                bean.aiqing = Integer.valueOf(n2);
            }
            String n3 = obj.optString("工作状况");
            if (!TextUtils.isEmpty(n3) && n3.matches("[0-9]*")) {
                bean.gongzuo = Integer.valueOf(n3);
            }
            String n4 = obj.optString("理财投资");
            if (!TextUtils.isEmpty(n4) && n4.matches("[0-9]*")) {
                bean.licai = Integer.valueOf(n4);
            }
            // The remaining fields are copied as text; optString gives an empty string for a
            // missing key.
            bean.jiangkang = obj.optString("健康指数");
            bean.xinyunyanse = obj.optString("幸运颜色");
            bean.xingyunshuzi = obj.optString("幸运数字");
            bean.supei = obj.optString("速配星座");
            bean.yunshi = obj.optString("星运解读");
            bean.aiqingyun = obj.optString("爱情运");
            bean.shiyeyun = obj.optString("事业运");
            bean.caiyun = obj.optString("财运");
            bean.kaiyunfangwei = obj.optString("开运方位");
            bean.benyueyoushi = obj.optString("本月优势");
            bean.benyuelieshi = obj.optString("本月劣势");
            bean.xingyunyuefen = obj.optString("幸运月份");
            // The "source" object is optional; without it, websiteTitle and websiteUrl keep their
            // defaults.
            JSONObject source = obj.optJSONObject("source");
            if (source != null) {
                bean.websiteTitle = source.optString("title");
                bean.websiteUrl = source.optString("link");
            }
        }
        return bean;
    }
}
