package cn.ralvitor.ecalendar.tools.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;

/** The birthday SMS page says what is missing or wrong in the phone or the message when 发送短信 or 返回 stops. */
@RunWith(RobolectricTestRunner.class)
public class BirthdaySmsActivityTest {

    /** A birthday as ImportRenrenBirthActivity saves one, with this greeting, opened from its detail page. */
    private static BirthdaySmsActivity openBirthdayWithGreeting(String greeting) {
        Application app = RuntimeEnvironment.getApplication();
        FestivalDataBean birthday = new FestivalDataBean();
        birthday.lineType = 2;
        birthday.sub_catid = 1003;
        birthday.isNormal = 1;
        birthday.title = "小明";
        birthday.syear = birthday.nyear = 1990;
        birthday.smonth = birthday.nmonth = 5;
        birthday.sdate = birthday.ndate = 20;
        birthday.dataFestival4BirBean = new DataFestival4BirBean();
        birthday.dataFestival4BirBean.sms = greeting;
        birthday.data = birthday.getDataStr();
        int id = (int) CalendarDataManager.open(app).insertOneDataToEcalendarTableData(birthday);
        return Robolectric.buildActivity(BirthdaySmsActivity.class,
                new Intent(app, BirthdaySmsActivity.class).putExtra("dataId", id)).setup().get();
    }

    @Test
    public void sendAndBackSayWhatIsMissingOrWrong() throws InterruptedException {
        BirthdaySmsActivity screen = openBirthdayWithGreeting("");
        View page = screen.getWindow().getDecorView();
        EditText phone = screen.findViewById(R.id.edit_phone);
        EditText sms = screen.findViewById(R.id.edit_sms);
        // the page settles: a greeting is put in (the bundled ones, the server being out of reach)
        for (int i = 0; i < 100 && sms.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        String[][] typedAndSaid = {
                {"", "生日快乐", "请填写手机号"},
                {"13800000000", "", "请填写短信内容"},
                {"123", "生日快乐", "手机号格式不正确"}};
        for (String[] c : typedAndSaid) {
            phone.setText(c[0]);
            sms.setText(c[1]);
            Finger.tap(Finger.shown(page, "发送短信"));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        // the SMS turned on with the phone still wrong: 返回 stops on a dialog saying so
        Finger.tap(Finger.shown(page, "生日当天自动发送短信"));
        Finger.tap(Finger.shown(page, "返回"));
        assertNotNull("请输入正确的手机号", Finger.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入正确的手机号"));
    }

    @Test
    public void savedGreetingStaysWhenOnlyTheBundledOnesLoad() throws InterruptedException {
        BirthdaySmsActivity screen = openBirthdayWithGreeting("祝小明生日快乐");
        // the server being out of reach, the bundled greetings are loaded
        for (int i = 0; i < 100 && screen.smsListBean.data.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("祝小明生日快乐", ((EditText) screen.findViewById(R.id.edit_sms)).getText().toString());
    }
}
