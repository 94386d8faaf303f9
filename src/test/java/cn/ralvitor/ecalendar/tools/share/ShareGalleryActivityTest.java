package cn.ralvitor.ecalendar.tools.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.LocalServer;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.life.R;

/** The picture share screen: each channel's button starts the share of that channel. */
@RunWith(RobolectricTestRunner.class)
public class ShareGalleryActivityTest {

    @Test
    public void eachChannelStartsItsShare() throws Exception {
        Bitmap banner = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        banner.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        banner.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = LocalServer.create();
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LifeTimeMainBgBean picture = new LifeTimeMainBgBean();
        picture.title = "秋色";
        picture.banner = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
        picture.startTime = System.currentTimeMillis();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareGalleryActivity.class).putExtra("share_gallery", picture);
        ShareGalleryActivity gallery = Robolectric.buildActivity(ShareGalleryActivity.class, open).setup().get();
        for (int i = 0; i < 100 && gallery.pageBitmaps[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        gallery.mShareGalleryViewpager.setCurrentItem(1); // the user swipes to the second picture

        int[] channels = {R.id.ll_WeiXin_py, R.id.ll_WeiXin_pyq, R.id.ll_Sina, R.id.ll_Tencent, R.id.ll_QZone, R.id.ll_sms, R.id.ll_shareOther, R.id.share_order_10};
        String[] answers = {"没有安装微信", "没有安装微信", WeiBoShareActivity.class.getName(), "没有安装QQ", "没有安装QQ", Intent.ACTION_SENDTO, Intent.ACTION_CHOOSER, "已保存"};
        for (int c = 0; c < channels.length; c++) {
            ShadowToast.reset();
            Finger.tap(gallery.findViewById(channels[c]));
            String answer = null;
            for (int i = 0; i < 100 && answer == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(gallery).getNextStartedActivity();
                answer = started == null ? ShadowToast.getTextOfLatestToast()
                        : started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
            }
            assertEquals(answers[c], answer);
        }
        LocalServer.stop(server);
    }
}
