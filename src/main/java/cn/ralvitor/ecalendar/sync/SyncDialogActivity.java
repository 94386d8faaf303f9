/*
 * Shows a two-button sync error dialog whose texts and actions depend on the "type" extra. The
 * default type offers retry or give up, relogin opens the login screen, and download offers the
 * download button or the toSDCard choice. onCreate reads type, isDownloading, netUrl and message
 * from the launching intent. onClick reports the choice as a broadcast for the default type, an
 * activity start for relogin, or a SyncRequestEvent on EventBus for download, and each handled
 * type then finishes. In the default type the back key also broadcasts give up.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.model.event.SyncRequestEvent;

/**
 * Class Describe 同步时出现网络问题的对话框界面
 **/
public class SyncDialogActivity extends EFragmentActivity implements View.OnClickListener {
    private TextView titleView, messageView;
    private Button negativeButton, positiveButton;
    /**
     * Values other than the three TYPE constants leave the layout's own texts, and clicks then do
     * nothing.
     */
    private int dialogType = TYPE_DEFAULT;// 同步界面弹出的对话框的类型
    private LinearLayout rootLayout;
    /**
     * Only compared against 404: a value of 404 labels the positive button 重新下载, and anything else
     * labels it 停止下载.
     */
    private int downloadingState;// 下载状态
    private String downloadUrl;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_RELOGIN = 1;
    public static final int TYPE_DOWNLOAD = 2;

    @Override
    public void finish() {
        super.finish();
        // 去除动画
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            // For TYPE_DEFAULT the result goes back as the "cn.ralvitor.ecalendar.sync.dialog"
            // broadcast: status 1 means retry, 0 means give up.
            if (dialogType == TYPE_DEFAULT) {
                Intent intent = new Intent();
                intent.setAction("cn.ralvitor.ecalendar.sync.dialog");
                intent.putExtra("status", 1);
                sendBroadcast(intent);
                finish();
            } else if (dialogType == TYPE_RELOGIN) {
                Intent intent = new Intent(this, RegistAndLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                FeedTracker.account_start(this, "login", "fromExpiredLoginClick");
                finish();
            } else if (dialogType == TYPE_DOWNLOAD) {
                // Positive posts type 0 and negative posts type 1 with the same netUrl, which is
                // null if the launcher sent none.
                SyncRequestEvent syncRequestEvent = new SyncRequestEvent();
                syncRequestEvent.netUrl = downloadUrl;
                syncRequestEvent.type = 0;
                de.greenrobot.event.EventBus.getDefault().post(syncRequestEvent);
                finish();
            }
        } else {
            if (dialogType == TYPE_DEFAULT) {
                Intent intent = new Intent();
                intent.setAction("cn.ralvitor.ecalendar.sync.dialog");
                intent.putExtra("status", 0);
                sendBroadcast(intent);
                finish();
            } else if (dialogType == TYPE_RELOGIN) {
                // Only the negative button is tracked; a tap on the root layout just closes.
                if (v == negativeButton) {
                    FeedTracker.account_start(this, "login", "fromExpiredCancelClick");
                }
                finish();
            } else if (dialogType == TYPE_DOWNLOAD) {
                SyncRequestEvent syncRequestEvent = new SyncRequestEvent();
                syncRequestEvent.netUrl = downloadUrl;
                syncRequestEvent.type = 1;
                de.greenrobot.event.EventBus.getDefault().post(syncRequestEvent);
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_dialog);
        rootLayout = (LinearLayout) findViewById(R.id.layout);
        // Makes a tap on the background act like the negative choice, including giving up a
        // default-type sync.
        rootLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.sync_sdcard_tishi);
        titleView.setTextColor(AppConstants.theme_TextColor);
        messageView = (TextView) findViewById(R.id.sync_sdcard_txt);
        positiveButton = (Button) findViewById(R.id.sync_btn_right);
        positiveButton.setTextColor(AppConstants.theme_TextColor);
        positiveButton.setOnClickListener(this);
        negativeButton = (Button) findViewById(R.id.sync_btn_left);
        negativeButton.setOnClickListener(this);
        // Type defaults to TYPE_DEFAULT and isDownloading to 0 when the launcher omits them.
        dialogType = getIntent().getIntExtra("type", TYPE_DEFAULT);
        downloadingState = getIntent().getIntExtra("isDownloading", 0);
        downloadUrl = getIntent().getStringExtra("netUrl");
        if (dialogType == TYPE_DEFAULT) {
            titleView.setText(R.string.sync_conn_err);
            negativeButton.setText(R.string.GiveUp);
            positiveButton.setText(R.string.reTry);
        } else if (dialogType == TYPE_RELOGIN) {
            titleView.setText(R.string.sync_conn_err);
            negativeButton.setText(R.string.Cancel);
            positiveButton.setText(R.string.relogin);
        } else if (dialogType == TYPE_DOWNLOAD) {
            titleView.setText(R.string.sync_conn_err);
            if (downloadingState != 404) {
                positiveButton.setText("停止下载");
            } else {
                positiveButton.setText("重新下载");
            }
            negativeButton.setText(R.string.toSDCard);
        }
        // A missing or empty message clears the text rather than keeping the layout's default.
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 默认类型下按返回键时通知放弃同步
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dialogType == TYPE_DEFAULT) {
                Intent intent = new Intent();
                intent.setAction("cn.ralvitor.ecalendar.sync.dialog");
                intent.putExtra("status", 0);
                sendBroadcast(intent);
            }
        }
        // The superclass handling still runs after the broadcast, so the back key keeps its usual
        // behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
