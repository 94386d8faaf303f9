package cn.ralvitor.ecalendar.keeplive.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Provider that stores nothing; its authority is the one SyncAccountHelper registers the sync
 * account against.
 */
public class EcalendarAccountProvider extends ContentProvider {
    /**
     * The authority in this URI must match the provider authority string used in
     * SyncAccountHelper.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://cn.ralvitor.ecalendar.life.account.provider/data");

    /**
     * Always return true, indicating that the provider loaded correctly.
     * 
     * @return true if the provider was successfully loaded, false otherwise
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Return no type for MIME type
     */
    @Override
    public String getType(Uri uri) {
        // An empty string, not null, is returned for every URI.
        return new String();
    }

    /**
     * query() always returns no results
     * 
     */
    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    /**
     * insert() always returns null (no URI)
     * 
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Deletion always deletes zero records.
     * 
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Update succeeds but does nothing
     * 
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
