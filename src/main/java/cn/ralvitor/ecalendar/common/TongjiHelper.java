/*
 * Sends analytics events to the Peacock SDK. Both eventTongji overloads do nothing until
 * ApplicationManager.hasAcceptPolicy is true. Otherwise each builds an ADEventBean stamped with
 * the current time, hands it to PeacockManager, also queues it in TongjiEventManager when develop
 * mode is on, and logs it. The overloads differ only in setting c_m. Exceptions are printed and
 * swallowed, so callers never see a failure.
 */
package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.widget.test.TongjiEventManager;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import org.json.JSONObject;

public class TongjiHelper {

    /**
     * Returns "" when StringUtils.isEmptyOrNull reports either argument. Otherwise it returns a one-entry
     * JSON object: ("a","b") gives {"a":"b"}.
     */
    public static String buildArgs(String key, String value) {
        String target = "";
        try {
            if (StringUtils.isEmptyOrNull(key) || StringUtils.isEmptyOrNull(value)) {
                return target;
            }
            JSONObject object = new JSONObject();
            object.put(key, value);
            // target changes only after put succeeds, so any exception still leaves the caller
            // with "".
            target = object.toString();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        return target;
    }

    public static void eventTongji(String event_type, long c_id, int md, int sub_cat, String pos, String args) {
        try {
            // Without policy acceptance the event is dropped, not queued for later.
            if (!ApplicationManager.hasAcceptPolicy) {
                return;
            }
            // The time is taken here, so it records when the event was logged, not when it
            // happened.
            ADEventBean bean = new ADEventBean(event_type, System.currentTimeMillis(), c_id, md, sub_cat);
            bean.pos = pos;
            bean.args = args;
            PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir)
                    .addAdEventUGC(ApplicationManager.ctx, bean);
            // In develop mode the same bean object goes to both managers.
            if (CommonUtils.DEVELOP_TONGJI_MODE) {
                TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(bean);
            }
            MLog.d("peacock---->event_type:" + event_type + "---c_id:" + c_id + "---md:" + md + "---pos:" + pos + "---args:"
                    + args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as the six-argument overload, plus the extra c_m value copied onto the bean.
     */
    public static void eventTongji(String event_type, long c_id, int md, int sub_cat, String pos, String args, String c_m) {
        try {
            if (!ApplicationManager.hasAcceptPolicy) {
                return;
            }
            ADEventBean bean = new ADEventBean(event_type, System.currentTimeMillis(), c_id, md, sub_cat);
            bean.c_m = c_m;
            bean.pos = pos;
            bean.args = args;
            PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir)
                    .addAdEventUGC(ApplicationManager.ctx, bean);
            if (CommonUtils.DEVELOP_TONGJI_MODE) {
                TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(bean);
            }
            MLog.d("peacock---->event_type:" + event_type + "---c_id:" + c_id + "---md:" + md + "---pos:" + pos + "---args:"
                    + args + "---c_m:" + c_m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
