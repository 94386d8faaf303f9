/*
 * One pager page showing a cover image inside an ETADLayout, sized to the same 9:16 box the
 * activity computes. setData stores the bean and loads its image. A tap runs the bean's action
 * through handleAction, and a long press offers to save the shown bitmap to the gallery once a
 * storage permission request is granted. The permission request casts the context to Activity, so
 * the view must be built with an Activity context.
 */
package cn.ralvitor.ecalendar.settings.cover;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;

import java.io.File;

import org.json.JSONObject;

public class CoverStoryItemView extends RelativeLayout implements View.OnLongClickListener, View.OnClickListener {

    private Context context;
    private CoverStoryBean coverData;
    private ETNetworkImageView coverImage;
    private ETADLayout adLayout;
    private MessageDialog saveDialog;

    CoverStoryItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The click is reported first, then action_type decides: "post" opens LifeDetailsActivity with
     * action_url as tid, and "webview" opens WebViewActivity unless CommonUtils.checkIfSpecialUrl
     * returns true for the URL. Any other type does nothing beyond the report.
     */
    private void handleAction(CoverStoryBean data) {
        adLayout.tongjiClick();
        if ("post".equals(data.action_type)) {
            Intent intent = new Intent();
            intent.setClass(context, LifeDetailsActivity.class);
            intent.putExtra("tid", "" + data.action_url);
            context.startActivity(intent);
        } else if ("webview".equals(data.action_type) && !CommonUtils.checkIfSpecialUrl(context, data.action_url)) {
            String url = data.action_url;
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);

            // For URLs containing this host, the stored location is appended as lon and lat,
            // joined with & if a query already exists and with ? otherwise; a URL with no query
            // ends in ?lon=...&lat=....
            if (url.contains("58.com")) {
                JSONObject obj = AppSettings.getInstance(context).getLocation();
                url += url.contains("?") ? "&" : "?";
                url += "lon=" + obj.optString("lon", "") + "&lat=" + obj.optString("lat", "");
            }
            intent.putExtra("webUrl", url);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the DATA column for a media URI. It returns null for a null URI or when the query does
     * not return exactly one row; a null cursor throws, which saveImageToGallery catches.
     */
    private String queryImagePath(Context context, Uri imageUri) {
        if (imageUri == null) return null;
        String filePath = null;
        // query the URI for the image's file path
        Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
        if (cursor == null) {
            throw new IllegalArgumentException("Query on " + imageUri + " returns null result.");
        }
        try {
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            cursor.close();
        }
        return filePath;
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_cover_story, this);

        // Same cover box as CoverStoryActivity.init; the two must stay in step so the page size
        // matches the pager width.
        int pagePadding = CommonUtils.dip2px(context, 56) * 2;
        int containerWidth = AppConstants.main_screenWidth - pagePadding;
        int containerHeight = AppConstants.main_screenHeight - CommonUtils.dip2px(context, 164) - CommonUtils.getStatusBarHeight(context);
        int coverWidth = containerWidth;
        int coverHeight = containerWidth * 16 / 9;
        if (coverHeight > containerHeight) {
            coverHeight = containerHeight;
            coverWidth = coverHeight * 9 / 16;
        }
        adLayout = rootView.findViewById(R.id.adLayout);
        ((LayoutParams) adLayout.getLayoutParams()).height = CommonUtils.dip2px(context, 16) + coverHeight;
        ImageView maskBg = rootView.findViewById(R.id.iv_mask);
        if (maskBg.getBackground() != null) {
            // 70% of 255 in integer math is 178.
            maskBg.getBackground().setAlpha(70 * 255 / 100);
        }
        coverImage = rootView.findViewById(R.id.iv);
        LayoutParams coverParam = (LayoutParams) coverImage.getLayoutParams();
        coverParam.width = coverWidth;
        coverParam.height = coverHeight;
        adLayout.setOnLongClickListener(this);
        adLayout.setOnClickListener(this);
    }

    /**
     * Inserts the bitmap currently shown into MediaStore, then asks the media scanner to index the
     * resulting file. If insertImage returns null, Uri.parse throws and the catch shows the
     * failure toast; the success toast shows even when no file path is found.
     */
    private void saveImageToGallery() {
        try {
            ContentResolver cr = context.getContentResolver();
            // Creates the camera and pictures folders under external storage if they are missing,
            // before the insert.
            File dcimFileDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
            if (!dcimFileDir.exists()) {
                dcimFileDir.mkdirs();
            }
            File picFileDir = new File(Environment.getExternalStorageDirectory() + "/Pictures");
            if (!picFileDir.exists()) {
                picFileDir.mkdirs();
            }

            Bitmap coverBitmap = coverImage.getImageBitmap();
            String urlString = MediaStore.Images.Media.insertImage(cr, coverBitmap, "", "");
            Uri baseUri = Uri.parse(urlString);
            String path = queryImagePath(context, baseUri);
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                context.sendBroadcast(intent);
            }
            CommonUtils.Toast(context, R.string.insertImageSuccess);
        } catch (Exception ex) {
            CommonUtils.Toast(context, R.string.insertImageFailed);
        }
    }

    private void showSaveDialog() {
        // Built once, then reused on later long presses.
        if (saveDialog == null) {
            saveDialog = new MessageDialog(context);
            saveDialog.setMessage(R.string.can_save);
            saveDialog.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermissionDialog((Activity) context, new PermissionCallback() {

                        @Override
                        public void onResult(boolean isAllGranted) {
                            super.onResult(isAllGranted);
                            if (isAllGranted) {
                                saveImageToGallery();
                            } else {
                                CommonUtils.Toast(context, context.getString(R.string.permission_refuse));
                            }
                        }
                    }, context.getString(R.string.storage_permission), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            saveDialog.setNegativeButton(R.string.btn_cancel, new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        saveDialog.show();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == adLayout) {
            // With no cover URL the long press is not consumed and no dialog appears.
            if (coverData == null || TextUtils.isEmpty(coverData.cover)) {
                return false;
            }
            showSaveDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == adLayout) {
            // A tap without an action_url does nothing, not even the click report.
            if (coverData == null || TextUtils.isEmpty(coverData.action_url)) {
                return;
            }
            handleAction(coverData);
        }
    }

    /**
     * A null bean is ignored and the previous data stays. The id is narrowed to int for the ad
     * event data.
     */
    public void setData(CoverStoryBean data) {
        if (data != null) {
            this.coverData = data;
            coverImage.setImageUrl(data.cover, -1);
            adLayout.setAdEventData((int) data.id, 15, 0);
            adLayout.setAdEventDataOptional(data.content_model, "", "");
        }
    }
}
