/*
 * Lets the user type a wish of at most 30 characters and publish it. The send button trims the
 * text, rejects empty text, hides the keyboard and posts the wish from a worker thread through
 * WishingRequester. The callback reports back through handler, which shows or hides the loading
 * view. On success it also posts a WishingEvent with STATUS_ADD on the EventBus, stores the
 * publish date in AppPreferences and closes the screen. A text watcher keeps the counter current
 * and truncates longer input.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import de.greenrobot.event.EventBus;

public class WishingPublishActivity extends EFragmentActivity {
    /**
     * The application context, set in onCreate; used for toasts, preferences and the requester.
     */
    private Context context;

    private ETIconButtonTextView backButton;
    private ImageView sendButton;
    private EditText contentEdit;
    private LoadingView loadingView;
    private TextView countText;

    private WishingRequester wishManager;//请求服务

    /**
     * Message codes for handler; final constants so they can serve as case labels.
     */
    private final int successCode = 1;
    private final int failedCode = 2;
    private final int loadingCode = 3;
    /**
     * Limit enforced by the text watcher and shown in the counter.
     */
    private final int maxLength = 30;//字数限制

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                CommonUtils.hideKeyBord(contentEdit); //隐藏软键盘
                close();
            } else if (view == sendButton) {
                // Text that is only spaces trims to empty and shows the hint toast instead of
                // being sent.
                String content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    CommonUtils.hideKeyBord(contentEdit); //隐藏软键盘
                    publishWish(content);
                } else {
                    CommonUtils.Toast(context, getResources().getString(R.string.str_wishing_edit_hint));
                }
                // The click event is logged for both empty and non-empty sends.
                TongjiHelper.eventTongji("click", -6001L, 5, 0, "", "");
            }
        }
    };

    private RemindCallback callback = new RemindCallback() {
        @Override public void failed() {
            handler.sendEmptyMessage(failedCode);
        }

        @Override public void successed(Object obj) {
            WishingBean wishingBean = (WishingBean) obj;
            // Marks the bean as newly added before the EventBus event carries it to subscribers.
            wishingBean.isAddWish = true;
            handler.sendEmptyMessage(successCode);
            EventBus.getDefault().post(new WishingEvent(WishingEvent.STATUS_ADD, wishingBean));
        }
    };

    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case successCode://发送成功
                loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(context, getResources().getString(R.string.str_wishing_edit_success));
                // Normally created by publishWish already; the check guards a null requester here.
                if (wishManager == null) {
                    wishManager = new WishingRequester(context);
                }

                //记录当前发布成功的时间
                AppPreferences appPreferences = AppPreferences.getInstance(context);
                // Stores the publish date from the requester so it is remembered after this screen
                // closes.
                appPreferences.setWishPublishDate(wishManager.getWishPublishDate());
                close();
                break;
            case failedCode://发送失败
                loadingView.setVisibility(View.GONE);
                CommonUtils.Toast(context, getResources().getString(R.string.str_wishing_edit_failed));
                break;
            case loadingCode://显示加载中
                loadingView.setVisibility(View.VISIBLE);
                break;
            }
        }
    };

    private void init() {
        setThemeAttr((RelativeLayout) findViewById(R.id.main));
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        sendButton = (ImageView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(clickListener);
        contentEdit = (EditText) findViewById(R.id.et_revise_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Example: pasting to 35 characters shows the toast and keeps the first 30; setText
            // runs the watcher again, which now shows 30/30, and the cursor moves to the end.
            @Override public void afterTextChanged(Editable s) {
                String content = s.toString();
                int length = content.length();
                if (length <= maxLength) {
                    countText.setText(length + "/" + maxLength);
                } else {
                    CommonUtils.Toast(context, String.format(getResources().getString(R.string.max_count_thirty), maxLength));
                    int selectEdit = maxLength;
                    contentEdit.setText(s.toString().subSequence(0, selectEdit));
                    contentEdit.setSelection(maxLength);
                    contentEdit.requestFocus();
                }
            }
        });
        countText = (TextView) findViewById(R.id.tv_bottom_word_left);

        // The keyboard opens with the screen so the user can type at once.
        CommonUtils.showKeyBord(contentEdit);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The framework marks a view clickable even for a null listener, so the shown loading view
        // takes touches meant for the views beneath it.
        loadingView.setOnClickListener(null);
    }

    /**
     * 发布心愿
     */
    private void publishWish(final String content) {
        // The requester is created lazily here, on the main thread, before the worker thread uses
        // it.
        if (wishManager == null) {
            wishManager = new WishingRequester(context);
        }
        new Thread() {
            @Override public void run() {
                // Sent from the worker thread; the handler shows the loading view on the main
                // thread.
                handler.sendEmptyMessage(loadingCode);
                wishManager.postWishing(callback, content);
            }
        }.start();
    }

    @Override public void finish() {
        super.finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishing_publish_act);
        // Set before init, whose watcher and listeners use it.
        context = getApplicationContext();
        init();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back follows the default handling, unlike screens that call close() here.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view", -6L, 5, 0, "", "");
    }

    @Override protected void prepareDestroy() {
        // Hides the keyboard before the screen is torn down.
        CommonUtils.hideKeyBord(contentEdit); //隐藏软键盘
        super.prepareDestroy();
    }

    @Override public boolean isUseGestureView() {
        return false; //是否可以滑动关闭，true可以，false不可以
    }
}
