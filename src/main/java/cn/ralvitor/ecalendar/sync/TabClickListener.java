/*
 * Dispatches a login-method button by its tabIndex. Index 5 calls onWxClick, and 1 to 4 open
 * OauthManagerActivity. Index 6 tries xiaomiLogin. Any other index switches the pager to page 1
 * and prefills the password panel with tabName.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;

/** 登录方式按钮的点击事件监听 */
class TabClickListener implements View.OnClickListener {
    final RegistAndLoginActivity registActivity;
    final int tabIndex;
    final String tabName;

    TabClickListener(RegistAndLoginActivity registActivity, int tabIndex, String tabName) {
        this.registActivity = registActivity;
        this.tabIndex = tabIndex;
        this.tabName = tabName;
    }

    @Override
    public void onClick(View view) {
        switch (tabIndex) {
            case 5:
                registActivity.onWxClick();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                Intent intent = new Intent(registActivity, OauthManagerActivity.class);
                // oauthType and the request code are both the tab index, so the returned result
                // can be matched to the OAuth type that was started.
                intent.putExtra("oauthType", tabIndex);
                registActivity.startActivityForResult(intent, tabIndex);
                break;
            case 6: // 小米id
                // Only the channel "xiaomi" reaches the break. On any other channel, tabIndex 6
                // falls through to default and opens pager page 1 with tabName prefilled.
                if (AppInfo.getChannel(registActivity.getApplicationContext()).equals(
                        "xiaomi")) {
                    registActivity.xiaomiLogin();
                    break;
                }
                // 非小米渠道时按default处理
            default:
                registActivity.loginPager.setCurrentItem(1);
                if (registActivity.pswLoginView != null) {
                    registActivity.pswLoginView.setLastLoginData(tabName, true);
                }
                break;
        }
    }
}
