/*
 * Starts a purchase when a wallet goods item is tapped. A user who is not logged in is sent to the
 * login screen with request code 101. Otherwise the tapped view's Integer tag indexes the loaded
 * goods list, the item price is kept on the activity, and the pay screen opens with request code
 * 100, the activity's pay method and the item id.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.pay.SsyPayActivity2;

import java.math.BigDecimal;

class WalletItemClickListener implements View.OnClickListener {
    final WalletActivity activity;

    WalletItemClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!LoginStatus.isUserLoginSuccess(activity.activity)) {
            activity.startActivityForResult(new Intent(activity.activity, RegistAndLoginActivity.class), 101);
            return;
        }
        // Taps made before the goods list has loaded do nothing.
        if (activity.goodList == null) {
            return;
        }
        // The tag must be an Integer item index; indices outside the list are ignored below.
        int data = (Integer) view.getTag();
        if (data < 0 || data >= activity.goodList.data.items.size()) {
            return;
        }
        // The price is stored on the activity as a BigDecimal before the pay screen opens.
        activity.pendingAmount = BigDecimal.valueOf(activity.goodList.data.items.get(data).price);
        Intent intent = new Intent(activity.activity, SsyPayActivity2.class);
        intent.putExtra("pay_method", activity.payMethod);
        intent.putExtra("item_id", activity.goodList.data.items.get(data).item_id);
        activity.startActivityForResult(intent, 100);
    }
}
