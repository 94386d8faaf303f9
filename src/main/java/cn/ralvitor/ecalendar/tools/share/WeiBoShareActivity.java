/*
 * Relay activity that posts text and an optional image through the Weibo SDK. shareMsg2WeiBo
 * starts it with "text" and "img" extras. onCreate registers the SDK with an app key chosen by
 * publish channel. On a fresh start it takes the image either from a local file path or by
 * downloading an http(s) URL, then calls shareMessage. The SDK reports the outcome through
 * onComplete, onCancel or onError. Each of these notifies and clears the static shareCallBack,
 * then finishes. Any resume after the first also finishes the screen.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.tools.share.channel.ShareCallback;
import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.VolleyError;
import cn.ralvitor.eloader.image.ImageLoader;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.jetbrains.annotations.Nullable;
import cn.ralvitor.ecalendar.common.MLog;

public class WeiBoShareActivity extends EFragmentActivity implements View.OnClickListener, WbShareCallback {
    /**
     * Set by the caller before the activity starts. Each outcome handler calls it at most once and
     * then clears it, so a later share never reports to an old listener.
     */
    public static ShareCallback shareCallBack;

    private com.sina.weibo.sdk.openapi.IWBAPI weiboApi;
    public static final String SCOPE = "follow_app_official_microblog";

    private String shareText;
    private String imagePath;
    private String imageUrl;

    /**
     * Loading view shown while a remote image downloads; tapping it finishes the activity.
     */
    public LoadingView root;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned intent to the SDK, which reports the result through this activity's
        // WbShareCallback methods.
        weiboApi.doResultIntent(data, this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCancel() {
        CommonUtils.Toast(this, R.string.share_cancelled);
        // Both cancel and error report code -1 to the caller.
        if (shareCallBack != null) {
            shareCallBack.onFail(-1, "");
            shareCallBack = null;
        }
        finish();
    }

    @Override
    public void onComplete() {
        if (shareCallBack != null) {
            shareCallBack.onSuccess();
            shareCallBack = null;
        }
        finish();
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError errorMessage) {
        CommonUtils.Toast(this, getString(R.string.share_error) + "Error Message: " + errorMessage.errorMessage);
        if (shareCallBack != null) {
            shareCallBack.onFail(-1, "");
            shareCallBack = null;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = new LoadingView(this, null);
        setContentView(root);
        root.setOnClickListener(this);
        String appId = "";
        // the Weibo app key depends on the publish channel
        int channel = CommonUtils.getAppsPublishChannelByPkgName(this);
        // A channel value other than 0 to 3 leaves appId at its initial value.
        if (channel == 1) {
            appId = "YOUR_WEIBO_APP_KEY_1";
        } else if (channel == 0) {
            appId = "YOUR_WEIBO_APP_KEY_0";
        } else if (channel == 2) {
            appId = "YOUR_WEIBO_APP_KEY_2";
        } else if (channel == 3) {
            appId = "YOUR_WEIBO_APP_KEY_3";
        }

        AuthInfo authInfo = new AuthInfo(this, appId,
                "http://www.sina.com",  SCOPE);

        weiboApi = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(this);
        weiboApi.registerApp(this, authInfo);
        weiboApi.setLoggerEnable(true);
        // A restored instance starts no new share. It hands the launch intent to the SDK for any
        // pending result and clears firstResume, so its first resume already finishes the screen.
        if (savedInstanceState != null) {
            weiboApi.doResultIntent(getIntent(), this);
            firstResume = false;
        } else {
            loadShareImage();
        }
    }

    private void loadShareImage() {
        String path = getIntent().getStringExtra("img");
        if (!TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))) {
            imageUrl = path;
        } else {
            imagePath = path;
        }
        shareText = getIntent().getStringExtra("text");
        // A local path takes precedence and shares at once. When there is neither a path nor a
        // URL, only the text is shared.
        if (!TextUtils.isEmpty(imagePath)) {
            shareToWeibo(null);
            root.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            ScreenImageLoader.getInstance(this).getVolleyImageLoader().get(imageUrl, new ImageLoader.ImageResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed download reports failure and closes without sharing.
                    if (shareCallBack != null) {
                        shareCallBack.onFail(-1, "");
                        shareCallBack = null;
                    }
                    close();
                }

                @Override
                public void onResponse(final ImageLoader.ImageResponse response, boolean isImmediate) {
                    // An immediate response is re-delivered through root.post as non-immediate.
                    // The share then starts on a later main-loop pass instead of inside the get()
                    // call.
                    if (isImmediate) {
                        root.post(new Runnable() {
                            @Override
                            public void run() {
                                onResponse(response, false);
                            }
                        });
                        return;
                    }
                    // A later response with a null bitmap does nothing and leaves the loading view
                    // showing.
                    if (response.getBitmap() != null) {
                        root.setVisibility(View.GONE);
                        shareToWeibo(response.getBitmap());
                    }
                }
            }, AppConstants.main_screenWidth, Request2.ProgressListener.AUTO, false, false);
        } else {
            shareToWeibo(null);
        }
    }

    private void shareToWeibo(Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(shareText)) {
            TextObject textObject = new TextObject();
            textObject.text = shareText;
            weiboMessage.textObject = textObject;
        }
        ImageObject imageObject = new ImageObject();
        // A file path wins over the bitmap argument. The image object is attached only when one of
        // the two is present, so a text-only message carries no image.
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap b = BitmapFactory.decodeFile(imagePath);
            imageObject.setImageData(b);
        } else {
            imageObject = new ImageObject();
            imageObject.setImageData(bitmap);
        }
        if (!TextUtils.isEmpty(imagePath) || bitmap != null) {
            weiboMessage.imageObject = imageObject;
        }
        // Starts the SDK share; the outcome arrives later through the callback methods.
        weiboApi.shareMessage(this, weiboMessage, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation and is ignored. Any later resume, such as coming back
        // from the share flow, finishes the screen.
        if (firstResume) {
            firstResume = false;
        } else {
            finish();
        }
        MLog.d("WeiBoShareActivity onResume");
    }

    /**
     * Initialized at construction despite its position in the class, so it is already true when
     * onCreate runs.
     */
    boolean firstResume = true;

    /**
     * Set shareCallBack before calling this to receive the outcome; the activity reads both extras
     * in onCreate.
     */
    public static void shareMsg2WeiBo(Activity activity, String text, String img) {
        Intent i = new Intent(activity, WeiBoShareActivity.class);
        i.putExtra("text", text);
        i.putExtra("img", img);
        activity.startActivity(i);
    }
}
