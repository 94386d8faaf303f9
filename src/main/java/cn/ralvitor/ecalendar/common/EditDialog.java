package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, one text field, an error line and cancel / OK buttons. OK hands the text to
 * the listener, which sets hasErr (and an error text) when the input is refused; the dialog then
 * stays open, otherwise it closes.
 */
public class EditDialog extends Dialog {

    /** Set by the listener's ok_click: true keeps the dialog open. */
    public static boolean hasErr = false;

    private final TextView titleView;
    private final EditText editText;
    private final TextView errorView;
    private EditListener listener;

    public EditDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        editText = new EditText(context);
        editText.setSingleLine(true);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel_click();
                }
            }
        });
        buttons.addView(cancel);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    void onOkClick() {
        hasErr = false;
        errorView.setVisibility(View.GONE);
        if (listener != null) {
            listener.ok_click(editText.getText().toString().trim());
        }
        if (!hasErr) {
            dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /** Mode 0 edits one line of text. */
    public void switchView(int mode) {
        editText.setSingleLine(mode == 0);
    }

    public void setEditContent(String content) {
        editText.setText(content == null ? "" : content);
        editText.setSelection(editText.getText().length());
    }

    public void setEditError(String error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    public void setOnclick(EditListener listener) {
        this.listener = listener;
    }

    public interface EditListener {
        void ok_click(String inputStr);

        void cancel_click();
    }
}
