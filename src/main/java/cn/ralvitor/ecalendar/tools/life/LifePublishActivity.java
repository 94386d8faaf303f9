/*
 * Composes and submits a post, a comment or a feedback entry, chosen by the "flag" extra that
 * getIntentData stores in publishType. onCreate reads the intent extras, builds the views in init,
 * and seeds the picture list in initData before location lookup starts. A delayed measurement in
 * init then posts message 6000, which sizes the editor and shows only the parts that fit the mode.
 * Picture processing, image upload and the network submit each run on a new background thread.
 * Those threads report back through the shared Handler by message code, and the handler clears the
 * isSubmitting and isUploading flags, hides the loading view and shows toasts. selectedPictures is
 * shared by the UI and those threads and is kept ending with one empty entry, which the picture
 * grid uses as its add slot.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.CommandProfile;
import cn.ralvitor.ecalendar.bean.UserAccountBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.RenameDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.UploadHelper;
import cn.ralvitor.ecalendar.model.event.CommentDeletedEvent;
import cn.ralvitor.ecalendar.settings.FeedBackBottomView;
import cn.ralvitor.ecalendar.settings.FeedBackListActivity;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.BindPhoneActivity;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.account.OAuthManager;
import cn.ralvitor.ecalendar.sync.account.OauthManagerActivity;
import cn.ralvitor.ecalendar.tools.life.bean.LifeShareJsonBean;
import cn.ralvitor.ecalendar.tools.notebook.AddressSelectActivity;
import cn.ralvitor.ecalendar.tools.notebook.DiscoveryApi;
import cn.ralvitor.ecalendar.tools.notebook.FeedbackManager;
import cn.ralvitor.ecalendar.tools.notebook.ImageItemView;
import cn.ralvitor.ecalendar.tools.notebook.NotePictureUtil;
import cn.ralvitor.ecalendar.tools.notebook.RecordPicturesView;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginTypeDialog;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;
import cn.ralvitor.ecalendar.tools.share.QZoneShareActivity;
import cn.ralvitor.ecalendar.tools.share.WeiBoShareActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class LifePublishActivity extends EFragmentActivity {
    /**
     * Intent extra key. When it is true and the saved auto-share preference is on, initData starts
     * with the fish pool share toggle switched on.
     */
    public final static String Extra_Show_Fishpool = "Show_Fishpool";
    private boolean showFishPool;
    Context appContext;
    RecordPicturesView recordsPicturesView;
    private TextView titleView;
    RelativeLayout addressLayout;
    EditText contentEditText;
    LinearLayout picturesContainer;
    LoadingView loadingView;
    TextView addressView;
    /**
     * Filled either by the location callback or by a place picked in AddressSelectActivity. In
     * lifePublish, a non-empty cityKey makes these fields win over the location stored in
     * AppSettings.
     */
    String locationName = "";
    String cityKey = "";
    String latitude;
    String longitude;
    TextView submitButton;
    /**
     * Trimmed content shorter than 10 characters is rejected for feedback. It is also rejected for
     * a post that has no pictures and no topic.
     */
    private final int minContentLength = 10;
    /**
     * These request codes are matched in onActivityResult. The Weibo binding screen is started
     * with the literal code 1002 instead of a constant.
     */
    private final int pictureRequestCode = 1000;
    private final int imageViewerRequestCode = 1005;
    private final int addressRequestCode = 1001;
    private final int messageCodeNewItem = 2000;

    /**
     * Paths or uploaded URLs of the chosen pictures, followed by one "" entry that
     * RecordPicturesView shows as the add button. Every count of real pictures in this class is
     * therefore size() - 1.
     */
    ArrayList<String> selectedPictures = new ArrayList<String>();
    UploadHelper imageUploader;
    /**
     * Both values go to RecordPicturesView.setData. The maximum also goes to DealImageActivity as
     * "canselectPicNums", so the picker can cap the selection at 9.
     */
    final int picturesPerRow = 5;
    final int maxPicturesCount = 9;
    /**
     * Size argument passed to NotePictureUtil.getTheLocalFilePath when a chosen picture is an http
     * URL.
     */
    int pictureMaxSize = 320;

    /**
     * Set to true by the worker threads just after they post 1004, and set back to false by the
     * handler's success and error cases. While it is true, submit, address picking and adding
     * pictures are ignored.
     */
    boolean isSubmitting = false;
    ETIconButtonTextView backButton;
    View dividerView;
    ViewGroup bottomContainer;
    AppSettings appSettings;
    private AccountInfoStore accountManager;
    RemindCacheManager cacheDatabase;
    EditText titleEditText;
    RelativeLayout feedBackLayout;
    LinearLayout feedBackTypeLayout;
    FeedBackBottomView feedBackBottomView;
    ArrayList<FeedbackManager.FeedbackType> feedBackTypes;
    private final String feedBackTypeCacheKey = "feedbacktypelist";
    boolean hasFeedBackTypes = false;
    FeedbackManager feedbackManager;
    boolean publishSucceeded = false;
    /**
     * These values match the constants Post, FeedBack and Comment declared further down.
     */
    int publishType = 0;//0发布 1反馈 3评论
    /**
     * For feedback, handler case 1000 opens FeedBackListActivity when this is 0 and otherwise only
     * sets RESULT_OK. In comment mode, case 6000 treats the value 2 as a layout without the bottom
     * share bar.
     */
    int fromSource = 0;// 0:通过发布页发送的反馈 1:通过反馈列表页发送的反馈
    LinearLayout shareLayout;
    ETNetworkImageView shareImageView;
    TextView shareTitleView;
    TextView shareDescView;
    String postId = "";
    String replyToCommentId = "";
    String replyToNick="";
    String userKey = "";//被回复的评论或者回复的用户
    int adItemId;
    private String defaultShareContent;
    String shareLink = "";
    int headlineCategoryId = -1;//头条的分类id
    String baseCommentId = "";
    /**
     * Toggled by the share icons. After a comment succeeds, handler case 1000 calls
     * shareToThirdParty when either flag is set.
     */
    boolean shareToWeibo = false;
    boolean shareToQZone = false;
    boolean isWeiboBound;
    ImageView weiboIcon;
    ImageView qzoneIcon;
    private boolean isLifeShare = false;
    private String shareContent = "";
    private String shareImagePath = "";
    LoginTypeDialog loginNoticeDialog;
    LoginPromptDialog loginDialog;
    int addressFlag = 0; // 0:自动定位，1:不显示地址，其他:选择的地址

    String topicId = "";
    String topicName = "";
    @Override
    protected boolean isTranslucentStatus(){
        return true;
    }
    @Override
    public boolean isUseGestureView() {
        return false;
    }
    // 分享
    boolean shareToFishPool = false;
    private LinearLayout fishPoolLayout;
    ImageView fishPoolIcon;
    /**
     * When this is positive and lifeShareBean was parsed, post mode shows the share card instead
     * of the picture grid. lifePublish then sends the bean as JSON with the post.
     */
    int innerShareType = 0;
    LifeShareJsonBean lifeShareBean;
    /**
     * Copied from isNeedSetRootViewProperty in init. When true, the height measurement also
     * subtracts the status bar height.
     */
    boolean needStatusBarOffset;
    /**
     * True while the processSelectedImages thread runs. Handler case 10 clears it, and while it is
     * set, submit and the add-picture slot are ignored.
     */
    boolean isUploading = false;

    public static final int Post = 0;
    public static final int FeedBack = 1;
    public static final int Comment = 3;
    public static final String feedBackSelectIdStr = "feedBackSelectId";
    /**
     * getIntentData overwrites this with Bundle.getInt, which yields 0 when the key is absent. The
     * -1 default therefore survives only when the intent carries no extras at all.
     */
    private int feedBackSelectId = -1;

    /**
     * Runs 500 ms after onCreate. It needs a logged-in UID, and it shows the rename dialog only
     * when the stored first-time flag and the account's forbidden-nick flag are both set, outside
     * feedback mode.
     */
    void showRenameDialogIfNeeded() {
        String uid = SyncSettings.getInstance(appContext).getUID();
        if (TextUtils.isEmpty(uid))
            return;
        boolean isFirstCreate = myPreferencesSimple.getIsNeedShowRenameDialog();
        boolean isForbidenNick = accountManager.getAccountIsForbidenNick();
        if (isFirstCreate && isForbidenNick && (publishType != FeedBack)) {
            // The flag is cleared before the dialog is shown, so the rename prompt is offered at
            // most once even if the user dismisses it.
            myPreferencesSimple.setIsNeedShowRenameDialog(false);
            showDialog4Rename();
        }
    }

    /**
     * Worker thread that turns newly chosen pictures into list entries. It drops the trailing
     * blank, appends each resolved path, adds the blank back and posts message 10 so the grid is
     * rebuilt on the UI thread. The angle carries over between pictures. For example, with three
     * paths and orientation [90], all three are compressed with 90, because the angle is only
     * updated while i is still inside the orientation list.
     */
    private void processSelectedImages(final ArrayList<String> paths, final ArrayList<Integer> orientation, int actionType) {
        if ((null != paths) && (paths.size() > 0)) {
            isUploading = true;
            new Thread() {
                public void run() {
                    int angle = 0;
                    ImageCompressor compressor = new ImageCompressor();
                    // The blank add slot must be removed first, or the new pictures would land
                    // after it and the grid would show an empty cell in the middle.
                    if (selectedPictures.size() > 0)
                        selectedPictures.remove(selectedPictures.size() - 1);// 去除末位的空白
                    for (int i = 0; i < paths.size(); i++) {
                        if ((null != orientation) && (i < orientation.size()))
                            angle = orientation.get(i);
                        String path = paths.get(i);
                        if (!TextUtils.isEmpty(path)) {
                            // A remote picture is swapped for its local copy when
                            // getTheLocalFilePath returns a non-empty first element. Otherwise the
                            // URL itself is kept.
                            if (path.startsWith("http")) {
                                // 网络图片先取本地路径
                                String[] downPath = NotePictureUtil.getInstance()
                                    .getTheLocalFilePath(path, AppConstants.notebookPicturePath, pictureMaxSize);
                                if (!TextUtils.isEmpty(downPath[0]))
                                    path = downPath[0];
                                selectedPictures.add(path);
                            } else {
                                // A picture whose compression yields an empty path is left out of
                                // the list.
                                if (!TextUtils.isEmpty(compressor.compressImage(path, angle, false)))
                                    selectedPictures.add(compressor.compressImage(path, angle, false));
                            }
                        }
                    }
                    selectedPictures.add("");// 最后添加空白用于添加图片
                    // Message 10 clears isUploading and rebuilds the grid over the updated list.
                    handler.sendEmptyMessage(10);
                }
            }.start();
        }
    }

    /**
     * Uploads the new nickname on a separate thread through AccountHelper. On success it stores
     * the nick in AccountInfoStore and shows a toast on the UI thread. On error it only shows the
     * failure toast.
     */
    private void uploadUserInfo(final UserAccountBean user) {
        Thread thread_upload = new Thread(new Runnable() {
            public void run() {
                AccountHelper.uploadUserInfoToServer(user, new AccountHelper.LoginCallback() {
                    public void onSuccess() {
                        accountManager.setUserNick(user.user_nick);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                CommonUtils.Toast(appContext, getString(R.string.nick_update_done));
                            }
                        });
                    }

                    public void onErr(String errMsg) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                CommonUtils.Toast(appContext, getString(R.string.nick_update_failed));
                            }
                        });
                    }
                }, appContext);
            }
        });
        thread_upload.start();
    }

    /**
     * The handler builds its toast from msg.obj as the task name and msg.arg1 as the number of
     * credits.
     */
    private final int msgCreditsEarned = 6001;
    /**
     * Sent before the loading view is shown and before isSubmitting is set, so its case only shows
     * a toast.
     */
    private final int msgSubmitError = 4004;

    /**
     * Submits feedback on a worker thread. It needs a feedback type selected in
     * feedBackBottomView, and without one it posts msgSubmitError and stops. It then shows
     * loading, uploads each local picture, wraps the resulting URLs as {"img":[...]} and calls
     * FeedbackManager.feedBack with the trimmed content, the title and the selected type. The
     * server status is finally mapped to a handler message code.
     */
    void submitFeedBack() {
        new Thread() {
            public void run() {
                try {
                    int select = feedBackBottomView.getSelect();
                    if (select == -1) {
                        handler.sendEmptyMessage(msgSubmitError);
                    } else {
                        handler.sendEmptyMessage(1004);
                        isSubmitting = true;
                        JSONObject result, img_json;
                        String imagePath = "", imageWidth = "", imageHeight = "", imgJson = "";
                        // The trailing blank is excluded. ["a","b",""] gives 2 uploads, and a list
                        // holding only the blank gives 0, which skips the whole upload block.
                        int imageCount = selectedPictures.size() - 1;
                        if (imageCount > 0) {
                            try {
                                JSONArray imgArray = new JSONArray();

                                for (int i = 0; i < imageCount; i++) {
                                    // 上传照片
                                    if (selectedPictures.get(i).startsWith("http://")) {
                                        imgArray.put(selectedPictures.get(i));
                                        continue;
                                    }
                                    result = imageUploader.doUploadOneImage(selectedPictures.get(i));
                                    // Each upload must report status 1000 and a non-empty "url".
                                    // Any other result posts 1002 and ends the thread, and that
                                    // handler case clears isSubmitting and the loading view.
                                    if (result.has("status") && (result.getInt("status") == 1000)) {
                                    } else {
                                        handler.sendEmptyMessage(1002);
                                        return;
                                    }
                                    if (result.has("url")) {
                                        if (TextUtils.isEmpty(result.getString("url"))) {
                                            handler.sendEmptyMessage(1002);
                                            return;
                                        }
                                    } else {
                                        handler.sendEmptyMessage(1002);
                                        return;
                                    }
                                    // Only the first picture's URL, height and width fill the
                                    // separate image fields. Every URL, the first included, also
                                    // goes into the array.
                                    if (i == 0) {
                                        imagePath = result.getString("url");
                                        imageHeight = result.optString("height");
                                        imageWidth = result.optString("width");
                                    }
                                    imgArray.put(result.getString("url"));
                                    selectedPictures.set(i, result.getString("url"));
                                }
                                img_json = new JSONObject();
                                img_json.put("img", imgArray);
                                imgJson = img_json.toString();
                            } catch (Exception e) {
                                handler.sendEmptyMessage(1001);
                                e.printStackTrace();
                                return;
                            }
                        }
                        String title = titleEditText.getText().toString().trim();

                        MLog.d(imgJson + ' ' + contentEditText.getText().toString().trim());
                        // 反馈给服务器
                        String resultAdvice =
                            feedbackManager.feedBack(appContext, contentEditText.getText().toString().trim(),
                                imagePath, imageWidth, imageHeight, imgJson, "", select, title);
                        // Server statuses 1000 and 4000 to 4003 are forwarded as handler codes
                        // with the same numbers. Any other status becomes 1001, and an empty
                        // response becomes 1003, the network error toast.
                        if (!TextUtils.isEmpty(resultAdvice)) {
                            JSONObject adviceResult = new JSONObject(resultAdvice);
                            if (adviceResult.has("status")) {
                                if (adviceResult.getInt("status") == 1000) {
                                    handler.sendEmptyMessage(1000);
                                } else if (adviceResult.getInt("status") == 4000) {
                                    handler.sendEmptyMessage(4000);
                                } else if (adviceResult.getInt("status") == 4001) {
                                    handler.sendEmptyMessage(4001);
                                } else if (adviceResult.getInt("status") == 4002) {
                                    handler.sendEmptyMessage(4002);
                                } else if (adviceResult.getInt("status") == 4003) {
                                    handler.sendEmptyMessage(4003);
                                } else {
                                    handler.sendEmptyMessage(1001);
                                }
                            }
                        } else {
                            handler.sendEmptyMessage(1003);
                        }
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(1001);
                    e.printStackTrace();
                    return;
                }
            }
        }.start();
    }

    /**
     * Reads the feedback types saved by fetchFeedBackTypes, taking the JSON from column index 2 of
     * the first cache row and decoding it with Gson. It runs before the network fetch, so cached
     * types appear at once. It also sets hasFeedBackTypes, which lets a later fetch failure keep
     * those cached types visible.
     */
    private void loadFeedBackTypesFromCache() {
        Cursor cursor = null;
        try {
            cursor = cacheDatabase.getCache(feedBackTypeCacheKey);
            if (cursor != null && cursor.moveToNext()) {
                String jsonStr = cursor.getString(2);
                if (!TextUtils.isEmpty(jsonStr)) {
                    feedBackTypes = new Gson().fromJson(jsonStr,
                        new TypeToken<ArrayList<FeedbackManager.FeedbackType>>() {
                        }.getType());
                    feedBackBottomView.setType(feedBackTypes);
                    hasFeedBackTypes = true;
                    feedBackTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    hasFeedBackTypes = false;
                    feedBackTypeLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            // The cursor is closed in finally, so a Gson parse error does not leak it.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Asks FeedbackManager for the current feedback types. On success they replace the shown list
     * and are written back to the cache with the current time. On failure the type row is hidden
     * only when no cached types were loaded.
     */
    private void fetchFeedBackTypes() {
        feedbackManager.getFeedbackType(new FeedbackManager.FeedbackTypeListener() {

            @Override
            public void getFeedbackTypeSuccess(ArrayList<FeedbackManager.FeedbackType> types) {
                if (!hasFeedBackTypes) {
                    hasFeedBackTypes = true;
                }
                feedBackTypeLayout.setVisibility(View.VISIBLE);
                feedBackTypes = types;
                feedBackBottomView.setType(feedBackTypes);
                // cache data
                String json = new Gson().toJson(feedBackTypes);
                cacheDatabase.insertToCache(feedBackTypeCacheKey, json, System.currentTimeMillis());
            }

            @Override
            public void getFeedbackTypeFail() {
                if (!hasFeedBackTypes)
                    feedBackTypeLayout.setVisibility(View.GONE);
                CommonUtils.Toast(appContext, getString(R.string.nick_update_failed));
            }
        });
    }

    /**
     * One listener serves every clickable view, and it picks the action by comparing view
     * identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == backButton) {
                CommonUtils.hideKeyBord(contentEditText);
                confirmExit();
            } else if (v == submitButton) {
                // Submit is ignored while a submission is in flight or while chosen pictures are
                // still being processed. This stops a double send and stops a send from reading a
                // half-built picture list.
                if (!isSubmitting && !isUploading) {
                    TongjiHelper.eventTongji("click", -10321L, 7, 0, "", "");
                    //如果不是反馈的话，要进行登录验证；反馈时都可以进行反馈
                    if (!LoginStatus.isUserLoginSuccess(getApplicationContext()) && publishType != FeedBack) {
                        if (loginNoticeDialog == null) {
                            loginNoticeDialog = new LoginTypeDialog(LifePublishActivity.this);
                            loginNoticeDialog.setOnClickOkListener(new LoginTypeDialog.OkListener() {

                                @Override
                                public void onClickOk() {
                                    startActivity(new Intent(getApplicationContext(), RegistAndLoginActivity.class));
                                }
                            });
                        }
                        loginNoticeDialog.setLoginType(2);
                        loginNoticeDialog.show();
                        return;
                    }

                    // 验证
                    String content = contentEditText.getText().toString().trim();

                    /* 反馈的最低字数要求*/
                    if (publishType == FeedBack && content.length() < minContentLength) {
                        CommonUtils.Toast(appContext, getResources().getString(R.string.feedback_too_short));
                        return;
                    }

                    /* 评论时,没有字数要求,只是不能为空 */
                    if (publishType == Comment && TextUtils.isEmpty(content)) {
                        CommonUtils.Toast(appContext, getString(R.string.publish_comment_empty));
                        return;
                    }

                    // These checks apply only when there are no real pictures (size <= 1 leaves
                    // just the blank) and the mode is not comment. With a topic, the text only has
                    // to be non-empty; without a topic, a post needs at least 10 characters. For
                    // example, "hello" with no topic and no picture is rejected, while the same
                    // text with one picture is accepted.
                    if ((selectedPictures.size() <= 1) && (publishType != Comment)) {
                        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(topicName)) {
                            CommonUtils.Toast(appContext, getResources().getString(R.string.publish_comment_empty));
                            return;
                        }
                        if (content.length() < minContentLength && publishType == Post && TextUtils.isEmpty(topicName)) {
                            CommonUtils.Toast(appContext, getResources().getString(R.string.publish_post_too_short));
                            return;
                        }
                    }

                    // Without a network the worker thread is never started. Message 1003 only
                    // shows the network toast.
                    if (!CommonUtils.isNetworkAvailable(appContext)) {
                        handler.sendEmptyMessage(1003);
                    } else {
                        CommonUtils.hideKeyBord(contentEditText);

                        if (publishType == Post || publishType == Comment) {
                            lifePublish();
                        } else if (publishType == FeedBack) {
                            submitFeedBack();
                        }
                    }
                }
            } else if (v == addressLayout) {
                // Opens the address picker with the current addressFlag. Its answer is handled in
                // onActivityResult under addressRequestCode.
                if (!isSubmitting) {
                    // 选择位置
                    CommonUtils.hideKeyBord(contentEditText);
                    Intent intent4address = new Intent(getApplicationContext(), AddressSelectActivity.class);
                    intent4address.putExtra("life_flag", 1);
                    intent4address.putExtra("address_flag", addressFlag);
                    startActivityForResult(intent4address, addressRequestCode);
                }

            } else if (v == weiboIcon) {
                // Once Weibo is bound, the icon just toggles sharing. Before that, it opens
                // OauthManagerActivity with request 1002, and a RESULT_OK there marks Weibo as
                // bound and switches sharing on.
                if (isWeiboBound) {
                    shareToWeibo = !shareToWeibo;
                    refreshShareIcons();
                } else {
                    CommonUtils.hideKeyBord(contentEditText);
                    Intent bindIntent = new Intent(LifePublishActivity.this, OauthManagerActivity.class);
                    bindIntent.putExtra("oauthType", 1);
                    startActivityForResult(bindIntent, 1002);
                }
            } else if (v == qzoneIcon) {
                shareToQZone = !shareToQZone;
                refreshShareIcons();
            } else if (v == fishPoolIcon) {
                shareToFishPool = !shareToFishPool;
                // The fish pool choice is persisted, so initData uses it as the default the next
                // time the screen opens.
                LifePublishActivity.this.myPreferencesSimple.setLastFishPoolAutoShareStatus(shareToFishPool);
                refreshShareIcons();
            }
        }
    };

    /**
     * Sets each share icon's image from its flag. It must be called after any of the three flags
     * changes, because the icons do not follow the flags on their own.
     */
    void refreshShareIcons() {
        if (shareToWeibo) {
            weiboIcon.setImageResource(R.drawable.publish_weibo_on);
        } else {
            weiboIcon.setImageResource(R.drawable.publish_weibo_off);
        }
        if (shareToQZone) {
            qzoneIcon.setImageResource(R.drawable.publish_qzone_on);
        } else {
            qzoneIcon.setImageResource(R.drawable.publish_qzone_off);
        }

        if (shareToFishPool) {
            fishPoolIcon.setImageResource(R.drawable.publish_fishpool_on);
        } else {
            fishPoolIcon.setImageResource(R.drawable.publish_fishpool_off);
        }
    }

    /**
     * Created during field initialization, so it binds to the main thread's looper and
     * handleMessage runs on the UI thread. The worker threads therefore touch views only through
     * these message codes.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // Builds a new RecordPicturesView over the same selectedPictures list, so the
                    // grid shows additions and deletions made elsewhere.
                    isUploading = false;
                    picturesContainer.setVisibility(View.VISIBLE);
                    picturesContainer.removeAllViews();
                    recordsPicturesView = new RecordPicturesView(LifePublishActivity.this);
                    picturesContainer.addView(recordsPicturesView.getRecordsPicturesView());
                    recordsPicturesView.setData(picturesPerRow, selectedPictures, maxPicturesCount, true);
                    recordsPicturesView.setRecordsPicturesListener(picturesListener);
                    break;

                case 1000:
                    // publishSucceeded makes prepareDestroy post a CommentDeletedEvent. Each mode
                    // then sets its result or opens its follow-up screen before close().
                    publishSucceeded = true;
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    if (publishType == Post) {
                        setResult(RESULT_OK);
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_post_done));
                    } else if (publishType == FeedBack) {
                        if (fromSource == 0) {
                            Intent feedBackListIntent = new Intent(appContext, FeedBackListActivity.class);
                            startActivity(feedBackListIntent);
                        } else {
                            setResult(RESULT_OK);
                        }
                        CommonUtils.Toast(appContext, getResources().getString(R.string.feedback_submit_done));
                    } else if (publishType == Comment) {
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_comment_done));
                        setResult(RESULT_OK);
                        // Third-party sharing happens only after a successful comment. It runs
                        // before close(), so the share screens start while this activity is still
                        // alive.
                        if (shareToWeibo || shareToQZone) {
                            shareToThirdParty();
                        }
                    }


                    close();
                    break;

                case 6000:
                    // msg.obj is the visible window height measured in init. Each mode subtracts
                    // the height of the parts it shows. For a comment with fromSource other than
                    // 2, at density 3 with a screen width of 1080, headHeight is (1080 - 96) / 5 +
                    // 8 = 204, so a height of 1800 becomes 1800 - 204 - 294 = 1302. The clamp
                    // below then caps that at 600.
                    int height = (Integer) msg.obj;
                    picturesContainer.setVisibility(View.GONE);
                    int headHeight = (AppConstants.main_screenWidth - CommonUtils.dip2px(appContext, 32)) / 5 + 8;
                    if (publishType == Comment) {
                        if (fromSource == 2)
                        {
                            height -= CommonUtils.dip2px(appContext, 53);
                            bottomContainer.setVisibility(View.GONE);
                        }
                        else
                        {
                            height -= headHeight + CommonUtils.dip2px(appContext, 98);
                            bottomContainer.setVisibility(View.VISIBLE);
                        }
                        addressLayout.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.VISIBLE);

                    } else if (publishType == FeedBack) {
                        addressLayout.setVisibility(View.GONE);
                        bottomContainer.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                        picturesContainer.setVisibility(View.VISIBLE);
                        height = CommonUtils.dip2px(appContext, 80);
                        feedBackLayout.setVisibility(View.VISIBLE);
                    } else {
                        addressLayout.setVisibility(View.VISIBLE);
                        bottomContainer.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                        // A parsed share bean replaces the picture grid with the share card, which
                        // shows the bean's title, description and image. Without an image, the
                        // folder placeholder is used.
                        if (innerShareType > 0 && lifeShareBean != null) {
                            height -= CommonUtils.dip2px(appContext, 68);
                            picturesContainer.setVisibility(View.GONE);
                            shareLayout.setVisibility(View.VISIBLE);
                            shareTitleView.setText(lifeShareBean.title);
                            shareDescView.setText(lifeShareBean.desc);
                            if (!TextUtils.isEmpty(lifeShareBean.image)) {
                                shareImageView.setImageUrl(lifeShareBean.image, R.drawable.choose_app_folder);
                            } else {
                                shareImageView.setImageResource(R.drawable.choose_app_folder);
                            }
                        } else {
                            if (!TextUtils.isEmpty(topicName)) {
                                height -= headHeight + CommonUtils.dip2px(appContext, 80);
                            } else {
                                height -= headHeight + CommonUtils.dip2px(appContext, 53);
                            }
                            picturesContainer.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.GONE);
                        }
                    }
                    // The editor's minimum height is clamped to between 80 dp and 200 dp, whatever
                    // the screen measured.
                    if (height < CommonUtils.dip2px(appContext, 80)) {
                        height = CommonUtils.dip2px(appContext, 80);
                    } else if (height > CommonUtils.dip2px(appContext, 200)) {
                        height =CommonUtils.dip2px(appContext, 200);
                    }
                    contentEditText.setMinHeight(height);
                    break;
                case 1001:
                    // Every failure case clears isSubmitting and hides the loading view, so the
                    // user can submit again.
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(appContext, getResources().getString(R.string.publish_failed));
                    break;

                case 1002:
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_image_upload_failed));
                    break;

                // This case leaves the loading view and isSubmitting alone, because the message is
                // sent before either is set.
                case msgSubmitError:
                    CommonUtils.Toast(appContext, getString(R.string.publish_submit_error));
                    break;

                case 1003:
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(appContext, getResources().getString(R.string.network_error_toast));
                    break;

                case 1004:
                    // Sent by the worker threads before they set isSubmitting. It shows the
                    // loading view with text matching the mode.
                    if ((publishType == Post) || (publishType == Comment))
                        loadingView.setText(R.string.publish_posting);
                    else if (publishType == FeedBack)
                        loadingView.setText(R.string.feedback_submitting);
                    loadingView.showLoading();
                    break;

                // The server status 4000 gets a "too fast" toast whose wording matches the current
                // mode.
                case 4000:
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    if (publishType == Post)
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_post_too_fast));
                    else if (publishType == FeedBack)
                        CommonUtils.Toast(appContext, getResources().getString(R.string.feedback_publish_too_fast));
                    else if (publishType == Comment) {
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_comment_too_fast));
                    }
                    break;
                case 4001:
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(appContext, getResources().getString(R.string.publish_user_forbidden));
                    break;
                case 4002:
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(appContext, getResources().getString(R.string.publish_user_blacklist));
                    break;
                case 4003:
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    if (publishType == Post)
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_post_sensitive));
                    else if (publishType == FeedBack)
                        CommonUtils.Toast(appContext, getResources().getString(R.string.feedback_sensitive));
                    else if (publishType == Comment)
                        CommonUtils.Toast(appContext, getResources().getString(R.string.publish_comment_sensitive));
                    break;
                // arg1 carries the credit count and obj carries the task name.
                case msgCreditsEarned:
                    CommonUtils.Toast(appContext,
                        msg.obj + getString(R.string.credit_toast_middle) + msg.arg1 + getString(R.string.credit_toast_unit));
                    break;
                // Case 2 shows the located or picked place name, and case 3 shows the
                // location-failed text.
                case 2:
                    addressView.setText(locationName);
                    break;
                case 3:
                    addressView.setText(R.string.publish_location_failed);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Applies an edit command to the content text: a changed command replaces the text and
     * restores its selection, clamped to the new length.
     */
    void onCommandExecuting(CommandProfile command) {
        if (command.changed) {
            contentEditText.setText(command.text);
            int length = contentEditText.getText().length();
            contentEditText.setSelection(Math.min(command.start, length), Math.min(command.end, length));
        }
    }

    /**
     * Builds the share text as the prefix string followed by the editor content. For Weibo it
     * appends the link line and hands both to WeiBoShareActivity. For QZone it packs text, link,
     * default drawable and picture into an intent for QZoneShareActivity. Both paths return false.
     */
    boolean shareToThirdParty() {
        String shareImagePath = AppConstants.sharePath;

        String shareContent = getString(R.string.publish_share_prefix)+contentEditText.getText().toString();

        if (shareToWeibo) {
            shareContent += "\n"+getString(R.string.publish_share_link)+shareLink+" @sample_app" ;
            WeiBoShareActivity.shareMsg2WeiBo(LifePublishActivity.this, shareContent, shareImagePath);
        }
        if (shareToQZone) {
            String imagePath = shareImagePath;
            // size() > 1 means at least one real picture besides the blank, and in that case the
            // first chosen picture replaces the default share image.
            if (null != selectedPictures && selectedPictures.size() > 1) {
                imagePath = selectedPictures.get(0);
            }
            Intent intent = new Intent();
            intent.putExtra("share", true);
            intent.putExtra("share_content", shareContent);
            intent.putExtra("share_des", getString(R.string.publish_share_link) + shareLink);
            intent.putExtra("share_drawable_id", R.drawable.share_qzone_default);
            intent.putExtra("share_pic", imagePath);
            intent.putExtra("share_link", shareLink);
            QZoneShareActivity.startQZoneShare(this, intent);
            // This replaces the plain RESULT_OK set just before in handler case 1000, so the
            // caller receives the share extras.
            setResult(RESULT_OK, intent);
            return false;
        }
        return false;
    }

    RecordPicturesView.RecordPicturesListener picturesListener = new RecordPicturesView.RecordPicturesListener() {
        // An empty path means the tapped cell is the blank add slot, which opens DealImageActivity
        // for more pictures. Any other path opens the viewer on the chosen pictures.
        public void onViewImage(String path, ImageItemView pictureView) {
            if (TextUtils.isEmpty(path)) {
                if (!isSubmitting && !isUploading) {
                    CommonUtils.hideKeyBord(contentEditText);
                    int num = selectedPictures.size();
                    Intent in = new Intent(LifePublishActivity.this, DealImageActivity.class);
                    in.putExtra("actionType", 2);
                    // The picker is told how many pictures are already chosen. Three pictures give
                    // a list size of 4, so imagesNum is 3 and the picker can allow at most 9 in
                    // total.
                    in.putExtra("imagesNum", num - 1);// 减去最后空白一项
                    in.putExtra("canselectPicNums", maxPicturesCount);
                    startActivityForResult(in, pictureRequestCode);
                }

            } else {
                if (null == selectedPictures)
                    return;
                // picList holds only the real entries. The index is the last entry that contains
                // the tapped path, matched with contains, not equals. When nothing matches, the
                // viewer is not opened.
                int numValid = selectedPictures.size() - 1;// 去除最后位空白数据
                int index = -1;
                String[] picList = new String[numValid];
                for (int i = 0; i < numValid; i++) {
                    picList[i] = selectedPictures.get(i);
                    if (picList[i].contains(path))
                        index = i;
                }
                if (-1 == index)
                    return;
                CommonUtils.hideKeyBord(contentEditText);
                // 查看图片
                Intent intent = new Intent(LifePublishActivity.this, ImageViewer.class);
                intent.putExtra("pic_paths", picList);
                intent.putExtra("isAddData", true);
                intent.putExtra("position", index);
                // The viewer can return DelPositionArray, and onActivityResult applies those
                // deletions to selectedPictures.
                startActivityForResult(intent, imageViewerRequestCode);
            }
        }

        // Removes the entry at the grid's position straight from the shared list. The grid is not
        // rebuilt here.
        public void onDeleteImage(String path, ImageItemView pictureView, int position) {
            // 删除上传图片
            if (null != selectedPictures)
                selectedPictures.remove(position);
        }
    };
    /**
     * Has two success callbacks. The CityBean one builds the label as province plus city and posts
     * 2 or 3, but only in post or comment mode. The detailed one stores cityKey and the
     * coordinates, and once cityKey is set, lifePublish uses these values instead of the stored
     * AppSettings location.
     */
    LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {

        @Override
        public void onGetLocationSuccess(final CityBean city) {
            if (city != null) {
                locationName = city.prov + city.city;
                if ((publishType == Post) || (publishType == Comment)) {
                    if (!TextUtils.isEmpty(locationName))
                        handler.sendEmptyMessage(2);
                    else
                        handler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onGetLocationSuccess(String addr, String prov, String city, String cityKey, String lat,
            String lon, String strres) {
            LifePublishActivity.this.cityKey = cityKey;
            LifePublishActivity.this.latitude = lat;
            LifePublishActivity.this.longitude = lon;
        }

        @Override
        public void onGetFail() {
            if ((publishType == Post) || (publishType == Comment))
                handler.sendEmptyMessage(3);
        }

    };

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Copies the launch extras into fields before init runs, since init branches on publishType,
     * topicName and the share values. ad_item_id and headline_category_id are read from the intent
     * with -1 as the default. lifeShareBean is created before its JSON is parsed, so a malformed
     * string still leaves a non-null bean.
     */
    public void getIntentData(Bundle b) {
        showFishPool = b.getBoolean(Extra_Show_Fishpool, false);
        topicId = CommonUtils.getString(b, "topic_id");
        topicName = CommonUtils.getString(b, "topic_name");
        publishType = b.getInt("flag", 0);
        fromSource = b.getInt("from", 0);
        postId = CommonUtils.getString(b, "post_id");
        adItemId = getIntent().getIntExtra("ad_item_id", -1);
        userKey = CommonUtils.getString(b, "userKey");
        replyToCommentId = CommonUtils.getString(b, "reply_to_comment_id");
        replyToNick = CommonUtils.getString(b,"reply_to_nick");
        shareLink = CommonUtils.getString(b, "share_link");
        headlineCategoryId = getIntent().getIntExtra("headline_category_id", -1);
        baseCommentId = CommonUtils.getString(b, "base_comment_id");
        isLifeShare = b.getBoolean("isLifeShare", false);
        // The share text and image path are read only for a life share. initData adds that image
        // as the first picture, and onDestroy deletes its file.
        if (isLifeShare) {
            shareContent = CommonUtils.getString(b, "shareContent");
            shareImagePath = CommonUtils.getString(b, "shareImgPath");
        }
        feedBackSelectId = b.getInt(feedBackSelectIdStr);
        // 分享
        innerShareType = getIntent().getIntExtra("innerShareType", 0);
        if (innerShareType > 0) {
            defaultShareContent = getIntent().getStringExtra("defaultShareContent");
            String jsonStr = getIntent().getStringExtra("shareJson");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    lifeShareBean = new LifeShareJsonBean();
                    JSONObject json = new JSONObject(jsonStr);
                    lifeShareBean.json2Bean(json);
                } catch (JSONException exc) {
                    exc.printStackTrace();
                }
            }

        }

    }

    /**
     * Publishes a post or a comment on a worker thread. Picture upload works as in submitFeedBack.
     * The method then chooses the location fields and calls the comment or post API. The reply is
     * mapped to handler messages, or to UI-thread error toasts that use the server's "desc" text.
     */
    public void lifePublish() {
        new Thread() {
            public void run() {
                try {
                    handler.sendEmptyMessage(1004);
                    isSubmitting = true;
                    JSONObject result, img_json;
                    String imagePath = "", imageWidth = "", imageHeight = "", imgJson = "";
                    int imageCount = selectedPictures.size() - 1;
                    if (imageCount > 0) {
                        try {
                            JSONArray imgArray = new JSONArray();
                            for (int i = 0; i < imageCount; i++) {
                                // 上传照片
                                if (selectedPictures.get(i).startsWith("http://")) {
                                    imgArray.put(selectedPictures.get(i));
                                    continue;
                                }
                                result = imageUploader.doUploadOneImage(selectedPictures.get(i));
                                if (result.has("status") && (result.getInt("status") == 1000)) {
                                } else {
                                    handler.sendEmptyMessage(1002);
                                    return;
                                }
                                if (result.has("url")) {
                                    if (TextUtils.isEmpty(result.getString("url"))) {
                                        handler.sendEmptyMessage(1002);
                                        return;
                                    }
                                } else {
                                    handler.sendEmptyMessage(1002);
                                    return;
                                }
                                if (i == 0) {
                                    imagePath = result.getString("url");
                                    imageHeight = result.optString("height");
                                    imageWidth = result.optString("width");
                                }
                                imgArray.put(result.getString("url"));
                                selectedPictures.set(i, result.getString("url"));
                            }
                            // Comments send the bare URL array, while posts wrap it as
                            // {"img":[...]}.
                            if (publishType == Comment)
                                imgJson = imgArray.toString();
                            else {
                                img_json = new JSONObject();
                                img_json.put("img", imgArray);
                                imgJson = img_json.toString();
                            }
                        } catch (Exception e) {
                            handler.sendEmptyMessage(1001);
                            e.printStackTrace();
                            return;
                        }
                    }
                    // 经纬度等
                    String address, cityKey, lat, lon;
                    String locationName= "";
                    // Without a located or picked cityKey, a post takes its address and
                    // coordinates from AppSettings and a comment sends empty strings. addressFlag
                    // 1 only blanks locationName, so the address and coordinates are still sent.
                    // For example, with a located city and addressFlag 1, address holds the
                    // province and city text while locationName is "".
                    if (TextUtils.isEmpty(LifePublishActivity.this.cityKey)) {
                        if ((publishType == Post) || (publishType == FeedBack)) {
                            JSONObject location = appSettings.getLocation();
                            if (addressFlag != 1)
                                locationName = location.optString("address");
                            address = location.optString("address");
                            cityKey = location.optString("cityKey2");
                            lat = location.optString("lat");
                            lon = location.optString("lon");
                        } else {
                            address = "";
                            cityKey = "";
                            lat = "";
                            lon = "";
                        }
                    } else {
                        if (addressFlag != 1)
                            locationName = LifePublishActivity.this.locationName;
                        address = LifePublishActivity.this.locationName;
                        cityKey = LifePublishActivity.this.cityKey;
                        lat = LifePublishActivity.this.latitude;
                        lon = LifePublishActivity.this.longitude;
                    }
                    String resultAdvice;
                    // A comment carries the post id, the reply target, the base comment id, the ad
                    // item id, the headline category and the user key. The share link is sent only
                    // when the fish pool toggle is on.
                    if (publishType == Comment) {
                        resultAdvice = DiscoveryHelper.getInstance().puslishOneComment(appContext,
                            contentEditText.getText().toString().trim(),
                            postId,
                            TextUtils.isEmpty(replyToCommentId)?"":replyToCommentId,
                            imgJson,
                            lat, lon, address, locationName,  cityKey, baseCommentId, adItemId,
                            shareToFishPool ? shareLink : "", headlineCategoryId, userKey);
                    } else {
                        String shareStr = "";
                        // The share bean is sent as JSON only when the screen was opened for an
                        // inner share and the bean exists. Otherwise an empty string is sent.
                        if (innerShareType > 0) {
                            if (lifeShareBean != null) {
                                shareStr = "" + lifeShareBean.bean2Json();
                            }
                        }
                        // 发布到服务器
                        resultAdvice = DiscoveryApi.getInstance().lifePublish(LifePublishActivity.this,
                            imgJson,
                            imagePath, imageWidth, imageHeight,
                            TextUtils.isEmpty(LifePublishActivity.this.topicId) ? contentEditText.getText().toString().trim() : "#" + topicName + "#" +
                                contentEditText.getText().toString().trim(), lat, lon, address,locationName, cityKey, topicId, "", "",
                            shareStr);
                    }
                    MLog.d("tester--->str:"+resultAdvice);
                    if (!TextUtils.isEmpty(resultAdvice)) {
                        JSONObject adviceResult = new JSONObject(resultAdvice);
                        final String desc = adviceResult.optString("desc");
                        if (adviceResult.has("status")) {
                            if (adviceResult.getInt("status") == 1000) {
                                // The credits message is queued after 1000, so its toast follows
                                // the success toast and the close.
                                handler.sendEmptyMessage(1000);
                                JSONObject taskJson = adviceResult.optJSONObject("data");
                                if (taskJson != null) {
                                    String taskName = taskJson.optString("task_name");
                                    int credits = taskJson.optInt("credits");
                                    if (credits > 0) {
                                        // The credit count is passed as both arg1 and arg2. Only
                                        // arg1 is read by the handler.
                                        handler.obtainMessage(msgCreditsEarned, credits, credits, taskName)
                                            .sendToTarget();
                                    }
                                }
                            } else if (adviceResult.getInt("status") == 1204) { // 需要绑定手机
                                runOnUiThread(() ->  showServerError(desc));
                                Intent intent = new Intent(LifePublishActivity.this, BindPhoneActivity.class);
                                intent.putExtra("fromBind", true);
                                LifePublishActivity.this.startActivity(intent);
                            } else {
                                runOnUiThread(() ->  showPublishError(desc));
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(1003);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(1001);
                    e.printStackTrace();
                    return;
                }
            }

            // Shows desc as a toast, or the generic failure text when desc is empty.
            private void showServerError(String desc) {
                if (StringUtils.isEmptyOrNull(desc)) {
                    CommonUtils.Toast(appContext, getResources().getString(R.string.publish_failed));
                } else {
                    isSubmitting = false;
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(appContext, desc);
                }
            }

            // Clears the submitting state and the loading view first, then shows desc as a toast,
            // falling back to the generic failure text when desc is empty.
            private void showPublishError(String desc) {
                isSubmitting = false;
                loadingView.setVisibility(View.GONE);
                if (StringUtils.isEmptyOrNull(desc)) {
                    CommonUtils.Toast(appContext, getResources().getString(R.string.publish_failed));
                } else {
                    CommonUtils.Toast(appContext, desc);
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are applied. A cancelled picker, viewer or binding screen leaves
        // all state as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == pictureRequestCode) { // 获取图片
                ArrayList<String> paths = data.getStringArrayListExtra("pictures");
                ArrayList<Integer> orientation = data.getIntegerArrayListExtra("orientation");
                int actionType = data.getIntExtra("actionType", 0);
                // The picker returns the chosen paths and their rotation angles, and
                // processSelectedImages compresses the pictures and appends them.
                processSelectedImages(paths, orientation, actionType);
            } else if (requestCode == imageViewerRequestCode) {// 图片查看器
                // 删除图片
                ArrayList<Integer> delNumArray = data.getIntegerArrayListExtra("DelPositionArray");
                // Indices are removed one at a time, in the order given, each against the list as
                // already shortened. The grid is then rebuilt through message 10.
                if (null != delNumArray && delNumArray.size() > 0) {
                    int size = delNumArray.size();
                    for (int i = 0; i < size; i++)
                        selectedPictures.remove(delNumArray.get(i).intValue());
                    handler.sendEmptyMessage(10);
                }
            } else if (requestCode == addressRequestCode) {
                // 选择的位置
                addressFlag = data.getIntExtra("address_flag", 0);
                if (addressFlag == 0) {
                    if (!TextUtils.isEmpty(locationName))
                        handler.sendEmptyMessage(2);
                    else {
                        addressView.setText(R.string.publish_locating);
                        LocationHelper.getInstance(appContext).startLocation(getClass().getName(), locationCallback);
                    }
                } else if (addressFlag == 1) {
                    addressView.setText(R.string.publish_location_hidden);
                } else {
                    locationName = data.getStringExtra("name");
                    cityKey = data.getStringExtra("cityKey");
                    latitude = data.getStringExtra("lat");
                    longitude = data.getStringExtra("lon");
                    handler.sendEmptyMessage(2);
                }
            } else if (requestCode == 1002) {
                // Binding succeeded, so sharing to Weibo is switched on and later taps on the icon
                // just toggle it.
                shareToWeibo = true;
                isWeiboBound = true;
                refreshShareIcons();
            }
        }
    }

    /**
     * Looks up the views and hides the pictures and address area until message 6000 decides what
     * to show. It sets hints, titles and feedback types for the mode. After 400 ms it measures the
     * visible window, subtracts the 46 dp bottom bar and, when needed, the status bar, and posts
     * the result as 6000.
     */
    private void init() {
        needStatusBarOffset = isNeedSetRootViewProperty;
        setTheme((RelativeLayout) findViewById(R.id.publish_layout));
        TextView fishpoolTag = (TextView) findViewById(R.id.tv_topic);
        // The topic tag appears only when a topic name was passed, shown as "#name#" in the theme
        // text color.
        if (TextUtils.isEmpty(topicName)) {
            fishpoolTag.setVisibility(View.GONE);
        } else {
            fishpoolTag.setTextColor(AppConstants.theme_TextColor);
            String topic = "#" + topicName + "#";
            fishpoolTag.setText(topic);
            fishpoolTag.setVisibility(View.VISIBLE);
        }
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_close);
        CommonUtils.setNavIconColor(backButton, appContext);
        backButton.setOnClickListener(clickListener);
        submitButton = (TextView) findViewById(R.id.publish_btn);
        CommonUtils.setNavTitleColor(submitButton, appContext);
        submitButton.setOnClickListener(clickListener);
        contentEditText = (EditText) findViewById(R.id.et_publish_content);
        picturesContainer = (LinearLayout) findViewById(R.id.gl_publish_images);
        picturesContainer.setVisibility(View.GONE);

        addressView = (TextView) findViewById(R.id.tv_location_name);
        addressView.setText(R.string.publish_locating);
        titleView = (TextView) findViewById(R.id.title);
        CommonUtils.setNavTitleColor(titleView, appContext);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_location);
        addressLayout.setVisibility(View.GONE);
        addressLayout.setOnClickListener(clickListener);

        bottomContainer = (ViewGroup)findViewById(R.id.bottom_container);
        dividerView = findViewById(R.id.v_divider);

        loadingView = (LoadingView) findViewById(R.id.progress);
        // Setting a listener, even null, makes the loading overlay clickable. Taps made while it
        // shows therefore do not reach the views underneath.
        loadingView.setOnClickListener(null);

        weiboIcon = (ImageView) findViewById(R.id.shareto_weibo);
        qzoneIcon = (ImageView) findViewById(R.id.shareto_qzone);
        weiboIcon.setOnClickListener(clickListener);
        qzoneIcon.setOnClickListener(clickListener);

        feedBackLayout = (RelativeLayout) findViewById(R.id.ll_feedback);
        feedBackTypeLayout = (LinearLayout) findViewById(R.id.ll_feedback_types);
        titleEditText = (EditText) findViewById(R.id.et_feedback_title);

        fishPoolIcon = (ImageView) findViewById(R.id.shareto_fishpool);
        fishPoolIcon.setOnClickListener(clickListener);

        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        shareImageView = (ETNetworkImageView) findViewById(R.id.iv_share_img);
        shareTitleView = (TextView) findViewById(R.id.tv_share_title);
        shareDescView = (TextView) findViewById(R.id.tv_share_desc);

        if (publishType == Post) {
            // A life share prefills the editor and puts the cursor at the end of the trimmed text.
            if (isLifeShare) {
                contentEditText.setText(shareContent);
                contentEditText.setSelection(shareContent.trim().length());
            }

            fishPoolLayout = (LinearLayout) findViewById(R.id.ll_topic);
            TextView title = (TextView) findViewById(R.id.tv_title);
            CommonUtils.setNavTitleColor(title, appContext);
            ETIconButtonTextView arrow = (ETIconButtonTextView) findViewById(R.id.v_arrow);
            CommonUtils.setNavIconColor(arrow,appContext);

            fishPoolLayout.setOnClickListener(clickListener);
            title.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            setContentHint();
        } else if (publishType == FeedBack) {
            feedbackManager = FeedbackManager.getInstance();
            titleView.setText(R.string.feedback_title);
            submitButton.setText(getResources().getString(R.string.feedback_submit_button));
            contentEditText.setHint(R.string.feedback_hint);
            // The bottom view starts with the preselected type id. Cached types are loaded first,
            // and the network refresh then replaces them when it succeeds.
            feedBackBottomView = new FeedBackBottomView(appContext, feedBackSelectId);
            loadFeedBackTypesFromCache();
            fetchFeedBackTypes();
            feedBackTypeLayout.addView(feedBackBottomView.getRoot());
        } else if (publishType == Comment) {
            String[] contents = getResources().getStringArray(R.array.comment_hint_words);
            titleView.setText(R.string.publish_title_comment);
            // A reply shows the reply hint followed by the target's nick. Other comments get a
            // random hint from comment_hint_words.
            if (!TextUtils.isEmpty(replyToNick))
            {
                contentEditText.setHint(getString(R.string.publish_reply_hint)+replyToNick);
            }
            else
            {
                int position = (new Random()).nextInt(contents.length);
                contentEditText.setHint(contents[position]);
            }
        }
        // Default share content is applied last, so it replaces any text set earlier for the mode.
        if (innerShareType > 0 && !TextUtils.isEmpty(defaultShareContent)) {
            contentEditText.setText(defaultShareContent);
            contentEditText.setSelection(defaultShareContent.length());
        }
        // The delay lets the window finish layout before its visible frame is read. For example,
        // with a bottom of 1920 px at density 3, subtracting 138 for the bar and a 72 px status
        // bar posts 1710.
        handler.postDelayed(new Runnable() {
            public void run() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int height = rect.bottom;
                // When no frame is available yet, the screen width is used as a fallback height.
                if (height <= 0)
                    height = AppConstants.main_screenWidth;
                int bottomHeight = CommonUtils.dip2px(appContext, 46);
                height -= bottomHeight;
                if (needStatusBarOffset) {
                    height -= CommonUtils.getStatusBarHeight(appContext);
                }

                handler.obtainMessage(6000, height).sendToTarget();
            }
        }, 400);
    }

    // 没有话题时随机显示一条发布提示
    private void setContentHint() {
        // Math.random() * length is truncated to an index from 0 to length - 1. Nothing is set
        // when a topic is present.
        if (TextUtils.isEmpty(topicName)) {
            String[] contents = getResources().getStringArray(R.array.publish_hint_words);
            int position = (int) (Math.random() * contents.length);
            contentEditText.setHint(contents[position]);
        }
    }

    /**
     * The life share image, when there is one, is added before the blank add slot. The fish pool
     * toggle starts on only when the saved preference and showFishPool are both true. The method
     * then builds the first grid and starts locating.
     */
    private void initData() {
        if (isLifeShare)
            selectedPictures.add(shareImagePath);

        selectedPictures.add("");// 最后添加一个空白用于添加图片
        picturesContainer.removeAllViews();
        fishPoolIcon.setVisibility(View.GONE);
        if (myPreferencesSimple.getLastFishPoolAutoShareStatus() && showFishPool) {
            shareToFishPool = true;
            fishPoolIcon.setImageResource(R.drawable.publish_fishpool_on);
        } else {
            shareToFishPool = false;
            fishPoolIcon.setImageResource(R.drawable.publish_fishpool_off);
        }
        recordsPicturesView = new RecordPicturesView(LifePublishActivity.this);
        picturesContainer.addView(recordsPicturesView.getRecordsPicturesView());
        recordsPicturesView.setData(picturesPerRow, selectedPictures, maxPicturesCount, true);
        recordsPicturesView.setRecordsPicturesListener(picturesListener);

        LocationHelper.getInstance(appContext).startLocation(getClass().getName(), locationCallback);
    }

    /**
     * Lets callers add the topic extras that getIntentData reads back as topicId and topicName.
     */
    public static void setIntentData(Intent it, String topicId, String topicName) {
        it.putExtra("topic_id", topicId);
        it.putExtra("topic_name", topicName);
    }

    /**
     * Intent data is read before setContentView and init, because init depends on publishType,
     * topicName and the share fields. The Weibo binding state is checked here, so the Weibo icon
     * knows whether to toggle sharing or open binding.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (null != b) {
                getIntentData(b);
            }
        }
        OAuthManager oMgr = new OAuthManager(this);
        isWeiboBound = oMgr.isOAuthed(OAuthManager.SINATOKEN);
        setContentView(R.layout.life_publish_activity);
        appContext = getApplicationContext();
        appSettings = AppSettings.getInstance(appContext);
        imageUploader = new UploadHelper(appContext);
        accountManager = AccountInfoStore.getInstance(this);
        cacheDatabase = RemindCacheManager.open(appContext);
        init();
        initData();
        handler.postDelayed(new Runnable() {
            public void run() {
                showRenameDialogIfNeeded();
            }
        }, 500);
    }

    protected void onDestroy() {
        super.onDestroy();
        // The life share image file is deleted when the screen is destroyed, whether or not the
        // post was published.
        if (isLifeShare) {
            if (!TextUtils.isEmpty(shareImagePath)) {
                File file = new File(shareImagePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through confirmExit and consumed, so unsaved text or pictures prompt the
        // discard dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -1032L, 7, 0, "", "");
        TongjiHelper.eventTongji("view", -10321L, 7, 0, "", "");
        // Feedback mode records one extra page view on top of the two general events.
        if (publishType == FeedBack) {
            TongjiHelper.eventTongji("page_view", -3052L, 15, 0, "", "");
        }
    }

    @Override
    protected void prepareDestroy() {
        // After a successful publish, a CommentDeletedEvent is posted on the default EventBus as
        // the screen goes away, so subscribers can react to the change.
        if (publishSucceeded)
            de.greenrobot.event.EventBus.getDefault().post(new CommentDeletedEvent());
        CommonUtils.hideKeyBord(contentEditText);
        super.prepareDestroy();
    }


    void confirmExit() {
        // The screen closes without asking only when the trimmed text is empty and no real picture
        // is chosen.
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim()) && selectedPictures.size() - 1 <= 0) {
            close();
        } else {
            MessageDialog dialog = new MessageDialog(LifePublishActivity.this);
            dialog.setTitle(getResources().getString(R.string.dialog_title_warm));
            dialog.setMessage(getResources().getString(R.string.publish_discard_confirm));
            dialog.setPositiveButton(getResources().getString(R.string.publish_discard_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.publish_discard_cancel), null);
            dialog.show();
        }

    }

    /**
     * Reads the current nick when the dialog opens and uploads only when the entered name differs.
     * The account bean carries the new nick, the uid and the access token, and is marked as a nick
     * change.
     */
    public void showDialog4Rename() {
        final String oldNick = accountManager.getUserNick();
        RenameDialog dialog = new RenameDialog(this);
        dialog.setOnClickOkListener(new RenameDialog.OkListener() {
            @Override
            public void onClickOk(String newName) {
                if (!newName.equals(oldNick)) {
                    UserAccountBean user = new UserAccountBean();
                    user.is_nick_changed = true;
                    user.user_nick = newName;
                    user.user_uid = accountManager.getUserUid();
                    user.user_acctk = accountManager.getUserAcctk();
                    uploadUserInfo(user);
                }
            }
        });
        dialog.show();
    }
}
