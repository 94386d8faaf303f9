package cn.ralvitor.ecalendar.tools.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import cn.ralvitor.ecalendar.Finger;
import cn.ralvitor.ecalendar.life.R;

/** Contacts picked for a task come back picked when the list is opened again. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {

    /** The phone's contacts: one number saved without a name. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{null, "13800001234", null, 5L});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPickedNumberWithoutANameStaysPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, Robolectric.setupContentProvider(Contacts.class));
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        Intent open = new Intent(app, SelectContactActivity.class)
                .putExtra("contacts", "[{\"name\":\"13800001234\",\"phone\":\"13800001234\",\"icon\":\"5\"}]");
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, open).setup().get();
        for (int i = 0; i < 20; i++) { // the rows are read on their own thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Finger.tap(select.findViewById(R.id.ll_submit)); // 确定
        JSONArray picked = new JSONArray(shadowOf(select).getResultIntent().getStringExtra("contacts"));
        assertEquals(1, picked.length());
        assertEquals("13800001234", picked.getJSONObject(0).getString("phone"));
    }
}
