/*
 * Shows a one-button success dialog in a transparent style. Each show clears the preference flag
 * that asks for it, and the OK button dismisses it.
 */
package cn.ralvitor.ecalendar.tools.read;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppPreferences;

public class CollectSuccessDialog extends Dialog implements View.OnClickListener {
    private Button okButton;

    public CollectSuccessDialog(@NonNull Context context) {
        super(context, R.style.DialogTrans);
        initView();
    }

    private void initView() {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_success, null);

        okButton = convertView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        // Touches outside do not close it, so the OK button is the on-screen way out.
        setCanceledOnTouchOutside(false);
        setContentView(convertView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // The flag is cleared on every show, so code that checks it will not show the dialog again
        // until the flag is set again.
        AppPreferences.getInstance(getContext()).setIsNeedShowCollectSuccessDialog(false);
        super.show();
    }
}
