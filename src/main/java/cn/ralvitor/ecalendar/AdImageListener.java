/*
 * Image callback for the home fragment's headline ad: on success it binds the ad to one of two
 * views and hides the other, and errors are ignored.
 */
package cn.ralvitor.ecalendar;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.eloader.image.ETNetCustomView;

class AdImageListener implements ETNetCustomView.LoadCallback {
    final CalendarHomeFragment home;
    final AdItem bean;

    AdImageListener(CalendarHomeFragment calendarHomeFragment, AdItem adItem) {
        this.home = calendarHomeFragment;
        this.bean = adItem;
    }

    @Override
    public void error(ETNetCustomView eTNetCustomView, String message) {
    }

    @Override
    public void success(ETNetCustomView eTNetCustomView) {
        // A titled ad goes to toutiaoPointLayout and an untitled one to toutiaoPointView, with the
        // other view set GONE in each case.
        if (!TextUtils.isEmpty(this.bean.title)) {
            this.home.bindAdVisibility(this.bean, this.home.toutiaoPointLayout);
            this.home.toutiaoPointView.setVisibility(View.GONE);
            return;
        }
        this.home.bindAdVisibility(this.bean, this.home.toutiaoPointView);
        this.home.toutiaoPointLayout.setVisibility(View.GONE);
    }
}
