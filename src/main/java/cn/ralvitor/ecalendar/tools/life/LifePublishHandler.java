/*
 * Applies publish-screen events to LifePublishActivity by message code: location label updates, a
 * rebuilt picture grid, the loader, success and failure results, text box sizing and a reward
 * toast. Most result codes clear isSubmitting and hide loadingView so the user can submit again,
 * and success also sets the result and closes the screen. Much of the behaviour branches on
 * publishType, and 0, 1 and 3 are the values it handles. The no-argument Handler constructor binds
 * it to the looper of the creating thread, and that thread needs to be the UI thread for the view
 * updates.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.FeedBackListActivity;
import cn.ralvitor.ecalendar.tools.notebook.RecordPicturesView;

/**
 * Each instance serves one LifePublishActivity and reads and writes that activity's fields
 * directly, so those field names are part of this handler's contract.
 */
class LifePublishHandler extends Handler {
    final LifePublishActivity activity;

    LifePublishHandler(LifePublishActivity lifePublishActivity) {
        this.activity = lifePublishActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Code 2 shows the place name already stored in locationName, and code 3 replaces it
            // with a retry prompt.
            case 2:
                this.activity.addressView.setText(this.activity.locationName);
                return;
            case 3:
                this.activity.addressView.setText(R.string.findLocretry);
                return;
            // Rebuilds the picture grid from scratch with selectedPictures and marks uploading as
            // done, so the old RecordPicturesView is dropped from the container.
            case 10:
                this.activity.isUploading = false;
                this.activity.picturesContainer.setVisibility(View.VISIBLE);
                this.activity.picturesContainer.removeAllViews();
                this.activity.recordsPicturesView = new RecordPicturesView(this.activity);
                this.activity.picturesContainer.addView(this.activity.recordsPicturesView.getRecordsPicturesView());
                this.activity.recordsPicturesView.setData(5, this.activity.selectedPictures, 9, true);
                // The listener is set again because each rebuild creates a fresh
                // RecordPicturesView.
                this.activity.recordsPicturesView.setRecordsPicturesListener(this.activity.picturesListener);
                return;
            // The flags are set first, then the result and toast for the publish type, and then
            // close runs for every type, including types with no branch.
            case 1000:
                this.activity.publishSucceeded = true;
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                if (this.activity.publishType == 0) {
                    this.activity.setResult(Activity.RESULT_OK);
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_publish_success));
                } else if (this.activity.publishType == 1) {
                    // Feedback from fromSource 0 opens the feedback list, while any other source
                    // returns -1, which is Activity.RESULT_OK, to the caller.
                    if (this.activity.fromSource == 0) {
                        Intent intent = new Intent(this.activity.appContext, FeedBackListActivity.class);
                        this.activity.startActivity(intent);
                    } else {
                        this.activity.setResult(-1);
                    }
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.feed_back_success));
                } else if (this.activity.publishType == 3) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_msg_reply_success));
                    this.activity.setResult(-1);
                    // The third-party share runs before close, and only when shareToWeibo or
                    // shareToQZone is set.
                    if (this.activity.shareToWeibo || this.activity.shareToQZone) {
                        this.activity.shareToThirdParty();
                    }
                }
                this.activity.close();
                return;
            case 1001:
                // Each failure clears isPublishing and hides the loader, leaving
                // the screen open for another attempt.
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_publish_fail));
                return;
            // Codes 1002 and 1003 reset the same state as 1001 and differ only in the toast: a
            // server error or a prompt to check the network.
            case 1002:
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.server_error));
                return;
            case 1003:
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.checknet));
                return;
            // Code 1004 only shows the loader. Its text is chosen for post types 0 and 3 or for
            // feedback type 1, and any other type keeps the current text.
            case 1004:
                if (this.activity.publishType == 0 || this.activity.publishType == 3) {
                    this.activity.loadingView.setText(R.string.life_publish_loading);
                } else if (this.activity.publishType == 1) {
                    this.activity.loadingView.setText(R.string.feed_back_loading);
                }
                this.activity.loadingView.showLoading();
                return;
            // Codes 4000 and 4003 carry a message for each publish type; for a publishType outside
            // 0, 1 and 3 they reset the state and show no toast.
            case 4000:
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                if (this.activity.publishType == 0) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_publish_error_1));
                    return;
                } else if (this.activity.publishType == 1) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.feed_back_error_1));
                    return;
                } else if (this.activity.publishType == 3) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.city_life_publish_error_1));
                    return;
                } else {
                    return;
                }
            // Codes 4001 and 4002 use one message for every publish type.
            case 4001:
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_publish_error_2));
                return;
            case 4002:
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_publish_error_3));
                return;
            case 4003:
                this.activity.isSubmitting = false;
                this.activity.loadingView.setVisibility(View.GONE);
                if (this.activity.publishType == 0) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.life_publish_error_4));
                    return;
                } else if (this.activity.publishType == 1) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.feed_back_error_4));
                    return;
                } else if (this.activity.publishType == 3) {
                    CommonUtils.Toast(this.activity.appContext, this.activity.getResources().getString(R.string.city_life_publish_error_4));
                    return;
                } else {
                    return;
                }
            // Code 4004 only shows a toast: unlike the other results it neither clears
            // isSubmitting nor hides the loader.
            case 4004:
                CommonUtils.Toast(this.activity.appContext, this.activity.getString(R.string.feed_choose_toast));
                return;
            // Code 6000 turns a height in message.obj, in the same units as the dip2px results,
            // into the text box's minimum height, and shows or hides the address, picture, share
            // and bottom sections for the publish type.
            case 6000:
                // obj must be an Integer; any other type throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                int intValue = ((Integer) message.obj).intValue();
                this.activity.picturesContainer.setVisibility(View.GONE);
                // one picture cell: a fifth of the usable screen width plus spacing
                int pictureItemHeight = ((AppConstants.main_screenWidth - CommonUtils.dip2px(this.activity.appContext, 32.0f)) / 5) + 8;
                if (this.activity.publishType == 3) {
                    // fromSource 2 hides the bottom container and subtracts 53dp; other sources
                    // show it and subtract one picture cell plus 98dp.
                    if (this.activity.fromSource == 2) {
                        int height = intValue - CommonUtils.dip2px(this.activity.appContext, 53.0f);
                        this.activity.bottomContainer.setVisibility(View.GONE);
                        intValue = height;
                    } else {
                        int height = (intValue - pictureItemHeight) - CommonUtils.dip2px(this.activity.appContext, 98.0f);
                        this.activity.bottomContainer.setVisibility(View.VISIBLE);
                        intValue = height;
                    }
                    this.activity.addressLayout.setVisibility(View.VISIBLE);
                    this.activity.dividerView.setVisibility(View.VISIBLE);
                } else if (this.activity.publishType == 1) {
                    this.activity.addressLayout.setVisibility(View.GONE);
                    this.activity.bottomContainer.setVisibility(View.GONE);
                    this.activity.dividerView.setVisibility(View.GONE);
                    this.activity.picturesContainer.setVisibility(View.VISIBLE);
                    intValue = CommonUtils.dip2px(this.activity.appContext, 80.0f);
                    this.activity.feedBackLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.addressLayout.setVisibility(View.VISIBLE);
                    this.activity.bottomContainer.setVisibility(View.GONE);
                    this.activity.dividerView.setVisibility(View.GONE);
                    // A share card replaces the picture grid when innerShareType is positive and
                    // lifeShareBean exists; without an image URL it falls back to the app icon.
                    if (this.activity.innerShareType > 0 && this.activity.lifeShareBean != null) {
                        int height = intValue - CommonUtils.dip2px(this.activity.appContext, 68.0f);
                        this.activity.picturesContainer.setVisibility(View.GONE);
                        this.activity.shareLayout.setVisibility(View.VISIBLE);
                        this.activity.shareTitleView.setText(this.activity.lifeShareBean.title);
                        this.activity.shareDescView.setText(this.activity.lifeShareBean.desc);
                        if (!TextUtils.isEmpty(this.activity.lifeShareBean.image)) {
                            this.activity.shareImageView.setImageUrl(this.activity.lifeShareBean.image, R.drawable.icon);
                        } else {
                            this.activity.shareImageView.setImageResource(R.drawable.icon);
                        }
                        intValue = height;
                    } else if (!TextUtils.isEmpty(this.activity.topicName)) {
                        intValue = (intValue - pictureItemHeight) - CommonUtils.dip2px(this.activity.appContext, 80.0f);
                        this.activity.picturesContainer.setVisibility(View.VISIBLE);
                        this.activity.shareLayout.setVisibility(View.GONE);
                    } else {
                        // Example: if obj is 600, the screen is 1080 wide, and dip2px gives 96 for
                        // 32 and 159 for 53, then a cell is (1080 - 96) / 5 + 8 = 204, and 600 -
                        // 204 - 159 = 237.
                        int height = intValue - pictureItemHeight;
                        this.activity.picturesContainer.setVisibility(View.VISIBLE);
                        this.activity.shareLayout.setVisibility(View.GONE);
                        intValue = height - CommonUtils.dip2px(this.activity.appContext, 53.0f);
                    }
                }
                // Clamps the result of every branch to 80 to 200dp; continuing the example, 237
                // rises to 240 if 80dp converts to 240.
                if (intValue < CommonUtils.dip2px(this.activity.appContext, 80.0f)) {
                    intValue = CommonUtils.dip2px(this.activity.appContext, 80.0f);
                } else if (intValue > CommonUtils.dip2px(this.activity.appContext, 200.0f)) {
                    intValue = CommonUtils.dip2px(this.activity.appContext, 200.0f);
                }
                this.activity.contentEditText.setMinHeight(intValue);
                return;
            // Code 6001 shows a task-complete toast built from message.obj, then arg1 between the
            // two string resources.
            case 6001:
                CommonUtils.Toast(this.activity.appContext, message.obj + this.activity.getString(R.string.sign_task_complete) + message.arg1 + this.activity.getString(R.string.sign_coins));
                return;
            default:
                return;
        }
    }
}
