/*
 * Feeds location lookups into LifePublishActivity. It records the place name, city key and
 * coordinate strings on the activity, and for publish types 0 and 3 it posts message 2 to show the
 * name or message 3 to show a retry prompt.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.LocationHelper;

class LifePublishCallback extends LocationHelper.LocationCallback {
    final LifePublishActivity activity;

    LifePublishCallback(LifePublishActivity lifePublishActivity) {
        this.activity = lifePublishActivity;
    }

    @Override
    public void onGetLocationSuccess(CityBean cityInfo) {
        // A null city leaves the address label untouched and posts no message.
        if (cityInfo != null) {
            this.activity.locationName = cityInfo.prov + cityInfo.city;
            if (this.activity.publishType == 0 || this.activity.publishType == 3) {
                if (!TextUtils.isEmpty(this.activity.locationName)) {
                    this.activity.handler.sendEmptyMessage(2);
                } else {
                    this.activity.handler.sendEmptyMessage(3);
                }
            }
        }
    }

    @Override
    public void onGetLocationSuccess(String province, String country, String cityName, String cityKey, String lon, String lat, String upper) {
        this.activity.cityKey = cityKey;
        this.activity.latitude = lon;
        this.activity.longitude = lat;
    }

    @Override
    public void onGetFail() {
        // Other publish types ignore failure, which matches the success path that only updates the
        // label for types 0 and 3.
        if (this.activity.publishType == 0 || this.activity.publishType == 3) {
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
