package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.settings.AboutActivity;
import cn.ralvitor.ecalendar.tools.share.ShareScreenImageActivity;

/** A screenshot shared from a screen: the picture handed to the share screen holds that screen, 更多 sends it and 短信 opens an SMS. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotShareTest {

    @Test
    public void theSharedShotHoldsTheScreen() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ((EFragmentActivity) about).gotoShareScreenActivity(); // as a screenshot taken on the screen hands over
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(ShareScreenImageActivity.class.getName(), share.getComponent().getClassName());
        File shot = new File(share.getStringExtra("image_url"));
        assertTrue("the shot is saved", shot.length() > 0);
        Bitmap picture = BitmapFactory.decodeFile(shot.getPath());
        assertNotNull(picture);
        assertEquals(about.getWindow().getDecorView().getWidth(), picture.getWidth());

        // 更多 hands the picture to the system's share chooser
        ShareScreenImageActivity screen = Robolectric.buildActivity(ShareScreenImageActivity.class, share).setup().get();
        Finger.tap(screen.findViewById(R.id.ll_shareOther));
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (ParcelFileDescriptor sent = about.getContentResolver().openFileDescriptor(stream, "r")) {
            assertEquals(shot.length(), sent.getStatSize());
        }
    }

    @Test
    public void smsOpensAnSms() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ((EFragmentActivity) about).gotoShareScreenActivity();
        Intent share = shadowOf(about).getNextStartedActivity();
        ShareScreenImageActivity screen = Robolectric.buildActivity(ShareScreenImageActivity.class, share).setup().get();
        LinearLayout sms = screen.findViewById(R.id.ll_life);
        assertEquals("短信", ((TextView) sms.getChildAt(0)).getText().toString());
        Finger.tap(sms);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto", sent.getData().getScheme());
    }
}
