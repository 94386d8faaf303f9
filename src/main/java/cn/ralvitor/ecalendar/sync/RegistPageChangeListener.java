/*
 * Keeps the two login pages of RegistAndLoginActivity in step when the pager changes page. The
 * gesture view is enabled only on page 0. The phone number typed on the page being left is carried
 * to the page shown. The shown panel, SMS on page 0 and password on page 1, is resumed while the
 * other is paused.
 */
package cn.ralvitor.ecalendar.sync;

import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

/** 点击Tab改变viewPage事件监听 */
class RegistPageChangeListener implements ViewPager.OnPageChangeListener {
    final RegistAndLoginActivity registActivity;

    RegistPageChangeListener(RegistAndLoginActivity registActivity) {
        this.registActivity = registActivity;
    }

    @Override
    public void onPageSelected(int position) {
        registActivity.setIsGestureViewEnable(position == 0);// 只在第一页启用手势滑动
        // Until both panels exist, a page change only toggles gestures, and positions other than 0
        // and 1 change nothing more.
        if (registActivity.pswLoginView != null && registActivity.smsLoginView != null) {
            if (position == 0) {
                if (!TextUtils.isEmpty(registActivity.pswLoginView.getInputPhone())) {
                    registActivity.smsLoginView.setLastLogin(registActivity.pswLoginView.getInputPhone());
                }
                registActivity.smsLoginView.onResume();
                registActivity.pswLoginView.onPause();
            } else if (position == 1) {
                if (!TextUtils.isEmpty(registActivity.smsLoginView.getInputPhone())) {
                    registActivity.pswLoginView.setLastLoginData(registActivity.smsLoginView.getInputPhone(), false);
                }
                registActivity.pswLoginView.onResume();
                registActivity.smsLoginView.onPause();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
