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
        if (registActivity.passwordLoginPage != null && registActivity.phoneLoginPage != null) {
            if (position == 0) {
                if (!TextUtils.isEmpty(registActivity.passwordLoginPage.getAccount())) {
                    registActivity.phoneLoginPage.setPhoneNumber(registActivity.passwordLoginPage.getAccount());
                }
                registActivity.phoneLoginPage.onPageShown();
                registActivity.passwordLoginPage.onPageHidden();
            } else if (position == 1) {
                if (!TextUtils.isEmpty(registActivity.phoneLoginPage.getPhoneNumber())) {
                    registActivity.passwordLoginPage.setAccount(registActivity.phoneLoginPage.getPhoneNumber(), false);
                }
                registActivity.passwordLoginPage.onPageShown();
                registActivity.phoneLoginPage.clearErrors();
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
