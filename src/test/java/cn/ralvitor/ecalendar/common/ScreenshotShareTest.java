package cn.ralvitor.ecalendar.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralvitor.ecalendar.settings.AboutActivity;
import cn.ralvitor.ecalendar.tools.share.ShareScreenImageActivity;

/** A screenshot shared from a screen: the picture handed to the share screen holds that screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotShareTest {

    @Test
    public void theSharedShotHoldsTheScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ((EFragmentActivity) about).gotoShareScreenActivity(); // as a screenshot taken on the screen hands over
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(ShareScreenImageActivity.class.getName(), share.getComponent().getClassName());
        File shot = new File(share.getStringExtra("image_url"));
        assertTrue("the shot is saved", shot.length() > 0);
        Bitmap picture = BitmapFactory.decodeFile(shot.getPath());
        assertNotNull(picture);
        assertEquals(about.getWindow().getDecorView().getWidth(), picture.getWidth());
    }
}
