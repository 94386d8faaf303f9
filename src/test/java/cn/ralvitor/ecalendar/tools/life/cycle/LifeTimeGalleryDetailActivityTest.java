package cn.ralvitor.ecalendar.tools.life.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.life.R;

/** The time gallery: a finger held on the picture opens the save dialog, whose rows and save button take a tap. */
@RunWith(RobolectricTestRunner.class)
public class LifeTimeGalleryDetailActivityTest {

    @Test
    public void longPressSavesThePictureThroughTheSaveDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LifeTimeMainBgBean picture = new LifeTimeMainBgBean();
        picture.id = 7;
        picture.title = "秋色";
        picture.startTime = System.currentTimeMillis();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LifeTimeGalleryDetailActivity.class) // as LifeTimeMainAdapter opens it
                .putExtra("array", new JSONArray().put(picture.beanToString()).toString()).putExtra("position", 0);
        LifeTimeGalleryDetailActivity gallery = Robolectric.buildActivity(LifeTimeGalleryDetailActivity.class, open).setup().get();

        View cover = ((MainBgView) gallery.flowView.getNowSelectView()).iv_cover;
        View window = cover.getRootView();
        int[] at = new int[2];
        cover.getLocationInWindow(at);
        float x = at[0] + cover.getWidth() / 2f, y = at[1] + cover.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog saveDialog = ShadowDialog.getLatestDialog();
        Finger.tap(saveDialog.findViewById(R.id.btn_save_date));
        Finger.tap(saveDialog.findViewById(R.id.btn_save_text));
        assertFalse(AppPreferences.getInstance(gallery).getIsSaveImageDate());
        assertFalse(AppPreferences.getInstance(gallery).getIsSaveImageText());
        Finger.tap(saveDialog.findViewById(R.id.common_pop_add_title_bt_cancel)); // 保存图片
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
    }
}
