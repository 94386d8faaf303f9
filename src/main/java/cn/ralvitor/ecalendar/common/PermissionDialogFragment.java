package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * First-start dialog that explains the permissions the app asks for; its button closes it and
 * runs the OK listener.
 */
public class PermissionDialogFragment extends DialogFragment {

    private View.OnClickListener okListener;

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MessageDialog dialog = new MessageDialog(requireActivity());
        dialog.setTitle("权限说明");
        dialog.setMessage("为了正常显示日历、提醒和天气，应用需要读写存储和读取设备信息的权限。");
        dialog.setEnableDismissDialogWhenTouch(false);
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        setCancelable(false);
        return dialog;
    }
}
