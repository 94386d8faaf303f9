/*
 * Builds a request from the owner's saved birth details, or from the current moment when there is
 * no user info, and fetches fortune data through the parser. The result is stored on the owner.
 * The owner's handler gets message 1000 only when the response status is 1000. Any exception is
 * printed, and the task ends without a message.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.Calendar;
import java.util.Hashtable;

class BirthInfoFetchTask implements Runnable {
    final TodayListView owner;
    final AlmanacYunShiParser apiClient;

    BirthInfoFetchTask(TodayListView owner, AlmanacYunShiParser apiClient) {
        this.owner = owner;
        this.apiClient = apiClient;
    }

    @Override
    public void run() {
        try {
            long[] solar_data;
            CnNongLiManager mCnNongLiManager = new CnNongLiManager();
            // Hashtable rejects null values, so a null name, birth date or birth time throws and
            // falls to the catch below before any request is made.
            Hashtable<String, String> hs = new Hashtable<>();
            if (this.owner.hasUserInfo) {
                hs.put("name", this.owner.userInfo.name);
                hs.put("gender", this.owner.userInfo.sex + "");
                if (this.owner.userInfo.normal == 1) {
                    hs.put("birthDate", this.owner.userInfo.birthDate);
                } else {
                    // lunar birthday, converted to the solar date
                    solar_data = mCnNongLiManager.nongliToGongli(this.owner.birthYear, this.owner.birthMonth, this.owner.birthDay, false);
                    // The converted array is read as year, month and day and joined the same way
                    // as in the current-date branch.
                    hs.put("birthDate", solar_data[0] + CommonUtils.intTo2String((int) solar_data[1]) + CommonUtils.intTo2String((int) solar_data[2]));
                }
                // An empty time or the value "-1" is sent as "0000".
                if (TextUtils.isEmpty(this.owner.userInfo.birthTime) || TextUtils.equals(this.owner.userInfo.birthTime, "-1")) {
                    hs.put("birthTime", "0000");
                } else {
                    hs.put("birthTime", this.owner.userInfo.birthTime);
                }
            } else {
                Calendar c = Calendar.getInstance();
                hs.put("name", "万年历");
                hs.put("gender", "1");
                // Calendar.MONTH is zero-based, so March gives 2 and is sent as 3.
                hs.put("birthDate", c.get(Calendar.YEAR) + CommonUtils.intTo2String(c.get(Calendar.MONTH) + 1) + CommonUtils.intTo2String(c.get(Calendar.DAY_OF_MONTH)));
                hs.put("birthTime", CommonUtils.intTo2String(c.get(Calendar.HOUR_OF_DAY)) + CommonUtils.intTo2String(c.get(Calendar.MINUTE)));
            }
            this.owner.yunShiData = this.apiClient.getYunShiDataFromNet(hs);
            if (this.owner.yunShiData != null && this.owner.yunShiData.status == 1000) {
                this.owner.handler.sendEmptyMessage(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
