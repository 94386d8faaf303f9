package cn.ralvitor.ecalendar.tools.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pay.SsyPayActivity2;

/**
 * The wallet shows the balance, the credits and the top-up amounts from the wallet server (this
 * machine, reached through the proxy setting); for a signed-in user an amount tapped goes to payment
 * with its item.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.create();
        server.createContext("/", exchange -> LocalServer.answer(exchange,
                !exchange.getRequestURI().getPath().endsWith("/wallet/goods") ? "{\"status\":1000}"
                        : "{\"status\":1000,\"data\":{\"balance\":\"12.5\",\"credits\":300,\"items\":["
                        + "{\"item_id\":11,\"price\":30.9,\"unit\":\"¥\",\"name\":\"30元\"},"
                        + "{\"item_id\":12,\"price\":50,\"unit\":\"¥\",\"name\":\"50元\"}]}}"));
        server.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    private static TextView amount(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = amount(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in and opens the wallet, waiting until the server's amounts are shown. */
    private static WalletActivity openWallet() throws InterruptedException {
        SyncSettings account = SyncSettings.getInstance(RuntimeEnvironment.getApplication()); // as sign-in keeps it
        account.setUID("42");
        account.setAcctk("token-42");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View amounts = wallet.findViewById(R.id.ll_amounts);
        for (int i = 0; i < 200 && amount(amounts, "¥50") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return wallet;
    }

    @Test
    public void balanceAndAmountsFromTheServerAndATappedAmountGoesToPayment() throws InterruptedException {
        WalletActivity wallet = openWallet();
        TextView money = wallet.findViewById(R.id.tv_money);
        assertEquals("12.50", money.getText().toString());
        assertEquals("300", ((TextView) wallet.findViewById(R.id.tv_cradits)).getText().toString());
        View amounts = wallet.findViewById(R.id.ll_amounts);
        assertEquals("¥50", amount(amounts, "¥50").getText().toString());
        amount(amounts, "¥30").performClick();

        Intent pay = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(SsyPayActivity2.class.getName(), pay.getComponent().getClassName());
        assertEquals(11L, pay.getLongExtra("item_id", -1));
    }

    @Test
    public void aPaidAmountIsAddedToTheBalanceWhereTheDecimalSeparatorIsAComma() throws InterruptedException {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            WalletActivity wallet = openWallet();
            amount(wallet.findViewById(R.id.ll_amounts), "¥30").performClick();
            Intent pay = shadowOf(wallet).getNextStartedActivityForResult().intent;
            shadowOf(wallet).receiveResult(pay, Activity.RESULT_OK, null);
            assertEquals("43.40", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
