package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * Asks for a new nick name; OK with a non-empty name hands it to the listener.
 */
public class RenameDialog extends EditDialog {

    public RenameDialog(Context context) {
        super(context);
        setTitle("修改昵称");
    }

    public void setOnClickOkListener(final OkListener listener) {
        setOnclick(new EditListener() {
            @Override
            public void ok_click(String inputStr) {
                if (TextUtils.isEmpty(inputStr)) {
                    setEditError("昵称不能为空");
                    hasErr = true;
                    return;
                }
                if (listener != null) {
                    listener.onClickOk(inputStr);
                }
            }

            @Override
            public void cancel_click() {
            }
        });
    }

    public interface OkListener {
        void onClickOk(String newName);
    }
}
