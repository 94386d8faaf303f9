package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.common.BroadcastHelper;

/**
 * Receives location results for the publish screen and hands them to its handler as message 2
 * (show text) or 3 (retry text).
 */
class LifePublishCallback implements BroadcastHelper.CityResultCallback {
    final LifePublishActivity activity;

    LifePublishCallback(LifePublishActivity lifePublishActivity) {
        this.activity = lifePublishActivity;
    }

    @Override
    public void onLocationLoaded(CityInfo cityInfo) {
        // A null city is ignored: no message is sent and the location view keeps its text.
        if (cityInfo != null) {
            this.activity.locationText = cityInfo.cityName + cityInfo.districtName;
            // Only publish types 0 and 3 show the location, but every type still stores
            // locationText.
            if (this.activity.publishType == 0 || this.activity.publishType == 3) {
                if (!TextUtils.isEmpty(this.activity.locationText)) {
                    this.activity.mHandler.sendEmptyMessage(2);
                } else {
                    this.activity.mHandler.sendEmptyMessage(3);
                }
            }
        }
    }

    @Override
    public void onAddressSelected(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        // Of the seven values, only the fourth to sixth are kept.
        this.activity.cityKey = str4;
        this.activity.latitude = str5;
        this.activity.longitude = str6;
    }

    @Override
    public void onLocationFailed() {
        if (this.activity.publishType == 0 || this.activity.publishType == 3) {
            this.activity.mHandler.sendEmptyMessage(3);
        }
    }
}
