/*
 * Completes the camera branch of the image picker. When camera permission is granted, it launches
 * the system capture intent with request code 4118 and tells it to write into the activity's
 * cameraImageUri; when permission is denied, it shows a toast.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.provider.MediaStore;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class CameraPermissionCallback extends PermissionListener {
    final ImagePickItemClickListener owner;

    CameraPermissionCallback(ImagePickItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestGranted(boolean isGranted) {
        super.onRequestGranted(isGranted);
        if (isGranted) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // cameraImageUri must already be set; ImagePickItemClickListener inserts it before
            // requesting the permission.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.activity.cameraImageUri);
            owner.activity.startActivityForResult(intent, 4118);
        } else {
            CommonUtils.Toast(owner.activity.getApplicationContext(), "请开启拍照权限");
        }
    }
}
