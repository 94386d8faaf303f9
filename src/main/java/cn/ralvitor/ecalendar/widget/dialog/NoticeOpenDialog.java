/*
 * Asks the user to enable notifications. The back key and outside touches can't close it, so one
 * of the two buttons has to be pressed. show(Activity) sets AppStateManager's popup flag and
 * dismiss clears it. Close notifies NoticeCloseListener after dismissing, while enable hands the
 * Activity to NotificationHelper.setNotification.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.AppStateManager;
import cn.ralvitor.ecalendar.push.NotificationHelper;

public class NoticeOpenDialog extends BaseScaleDialog {

    private Context             context;
    private NoticeCloseListener closeListener;
    private long                appStartCount = 0;

    public NoticeOpenDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The content has to be set before ButterKnife.bind(this), which searches the dialog
        // window's decor view.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_notice_open, null));
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Every close path passes through here, so the popup flag is always cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AppStateManager.getInstance().setIsShowingPop(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow();
    }

    @OnClick({R.id.tv_close, R.id.tv_enable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                if (closeListener != null) {
                    closeListener.onNoticeClose();
                }
                break;
            case R.id.tv_enable:
                dismiss();
                // The constructor's Context must be an Activity, or this cast throws
                // ClassCastException.
                NotificationHelper.setNotification((Activity) context);
                break;
        }
    }

    public void setAppStartCount(long appStartCount) {
        this.appStartCount = appStartCount;
    }

    public void setCloseListener(NoticeCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * The flag is set only after the base show has returned.
     */
    @Override
    public void show(Activity context) {
        super.show(context);
        AppStateManager.getInstance().setIsShowingPop(true);
    }


    public interface NoticeCloseListener {
        public void onNoticeClose();
    }
}
