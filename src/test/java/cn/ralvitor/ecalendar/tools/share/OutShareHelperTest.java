package cn.ralvitor.ecalendar.tools.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.tools.share.channel.QqShareChannel;
import cn.ralvitor.ecalendar.tools.share.channel.ShareCallback;
import cn.ralvitor.ecalendar.tools.share.channel.WxShareChannel;

/** Shares go out through the channel of their platform key and answer through its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutShareHelperTest {

    private final StringBuilder events = new StringBuilder();
    private OutShareHelper helper;

    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onSuccess() {
            events.append("success;");
        }

        @Override
        public void onFail(int shareType, String msg) {
            events.append("fail ").append(shareType).append(';');
        }

        @Override
        public void onStartShare() {
            events.append("start;");
        }

        @Override
        public void onToastMessage(String msg) {
        }
    };

    @Before
    public void setUp() {
        OutShareHelper.clearInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = OutShareHelper.getInstance(activity);
        helper.init();
        helper.activity = activity;
        helper.setContent("标题", "内容", "", "http://calendar.example/s/1");
    }

    @Test
    public void qqIsNotInstalledSoTheShareFails() {
        QqShareChannel qq = new QqShareChannel(helper, 0);
        qq.setCallback(callback);
        helper.addShareChannel("qq", qq);
        helper.doShare("qq");
        assertEquals("start;fail -1;", events.toString());
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinAnswersThroughTheEntryActivity() {
        WxShareChannel wx = new WxShareChannel(0, helper, 0);
        wx.setCallback(callback);
        helper.addShareChannel("wx", wx);
        helper.doShare("wx");
        // no WeChat on this device: the SDK's own not-installed path
        assertEquals("start;fail -1;", events.toString());

        events.setLength(0);
        OutShareHelper.waitForWeixin(wx);
        OutShareHelper.sendBroadCast4OutShare(helper.activity, 0);
        assertEquals("success;", events.toString());
        assertTrue(OutShareHelper.isWeixinShareSuccess);
    }

    @Test
    public void unknownPlatformIsNotSupported() {
        helper.doShare("fax");
        ShadowLooper.idleMainLooper();
        assertEquals("暂不支持该分享方式", ShadowToast.getTextOfLatestToast());
        assertEquals("", events.toString());
    }
}
