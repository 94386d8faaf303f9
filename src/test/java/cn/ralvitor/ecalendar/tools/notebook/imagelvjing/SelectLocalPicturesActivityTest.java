package cn.ralvitor.ecalendar.tools.notebook.imagelvjing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/** A note gets the pictures picked in the phone's album: two picked, two kept. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocalPicturesActivityTest {

    /** The phone's media store, holding two photos. */
    public static class Photos extends ContentProvider {
        static String[] paths;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String path : paths) {
                c.addRow(new Object[]{path, 0, "Camera"});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static ShadowActivity.IntentForResult started(Activity from, Class<?> to) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && to.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(to.getSimpleName() + " is not opened");
    }

    @Test
    public void noteSavedWithTwoPicturesPickedHoldsBoth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Photos.paths = new String[2];
        for (int i = 0; i < 2; i++) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(i == 0 ? 0xff3366cc : 0xffcc6633);
            Photos.paths[i] = new File(app.getFilesDir(), "IMG_" + i + ".jpg").getPath();
            try (FileOutputStream out = new FileOutputStream(Photos.paths[i])) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Photos.class));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        Intent add = new Intent(app, UGCDataAddActivity.class).putExtra(UGCDataAddActivity.selectType_str, UGCDataAddActivity.SELECT_TYPE_NOTE);
        UGCDataAddActivity note = Robolectric.buildActivity(UGCDataAddActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) note.findViewById(R.id.et_title)).setText("春游");
        note.findViewById(R.id.iv_add_image_entrance).performClick(); // 添加图片
        ShadowActivity.IntentForResult toDeal = started(note, DealImageActivity.class);
        DealImageActivity deal = Robolectric.buildActivity(DealImageActivity.class, toDeal.intent).setup().get();
        ShadowActivity.IntentForResult toAlbum = started(deal, SelectLocalPicturesActivity.class);
        SelectLocalPicturesActivity album = Robolectric.buildActivity(SelectLocalPicturesActivity.class, toAlbum.intent).setup().get();
        settle();
        GridView grid = album.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            Finger.tap(grid.getChildAt(i).findViewById(R.id.imageView1));
        }
        album.findViewById(R.id.layout_complete).performClick(); // 完成
        shadowOf(deal).receiveResult(toAlbum.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(note).receiveResult(toDeal.intent, shadowOf(deal).getResultCode(), shadowOf(deal).getResultIntent());
        settle(); // the pictures are copied into the note
        note.findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = CalendarDataManager.open(app).getAllNoteFromEcalendarTableDataByPage(-2, 1);
        assertTrue(c.moveToFirst());
        assertEquals("春游", c.getString(7));
        JSONArray medias = new JSONObject(c.getString(c.getColumnIndex("data"))).getJSONArray("medias");
        c.close();
        assertEquals(2, medias.length());
        for (int i = 0; i < 2; i++) {
            assertNotNull(BitmapFactory.decodeFile(medias.getJSONObject(i).getString("path")));
        }
    }
}
