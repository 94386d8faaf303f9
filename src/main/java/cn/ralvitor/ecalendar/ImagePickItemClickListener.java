/*
 * Handles the choice list for web page image uploads. Position 0 takes a new photo, and any other
 * position opens the gallery picker with request code 4119.
 */
package cn.ralvitor.ecalendar;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;

import java.util.Date;

class ImagePickItemClickListener implements AdapterView.OnItemClickListener {
    final WebViewActivity activity;

    ImagePickItemClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            // A MediaStore row pointing at a jpg in tempDir, named by the current time in
            // milliseconds, is inserted first. Its Uri is stored on the activity for the camera to
            // write into. This happens before the permission request, so the row exists even if
            // the permission is later denied.
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.DATA, AppConstants.tempDir + new Date().getTime() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            PermissionUtils.requestPermission(activity, new CameraPermissionCallback(this), Manifest.permission.CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 4119);
        }
    }
}
