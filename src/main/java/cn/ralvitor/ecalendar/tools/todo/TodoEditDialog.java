package cn.ralvitor.ecalendar.tools.todo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

/**
 * ClassName：TodoEditDialog<br>
 * Description：提醒item编辑弹窗
 */
public class TodoEditDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView doneIcon;

    private ImageView deleteIcon;

    private LinearLayout contentView;

    private EditText etText;

    private DataTodoBean.DataSubToDoBean subToDo;

    /**
     * Created on the constructing thread's looper; it runs both the delayed keyboard request and
     * the delayed real dismissal.
     */
    private Handler handler = new Handler();


    private TodoEditCallback callback;

    public TodoEditDialog(Context context, DataTodoBean.DataSubToDoBean subToDoBean) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        this.subToDo = subToDoBean;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.todo_edit_dialog, null);
        etText = contentView.findViewById(R.id.et_text);
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveText();
                    return true;
                }
                return false;
            }
        });
        etText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release, so one Enter press triggers one save; the key-down
                // event passes through unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    saveText();
                    return true;
                }
                return false;
            }
        });
        doneIcon = contentView.findViewById(R.id.iv_selected);
        doneIcon.setOnClickListener(this);
        deleteIcon = contentView.findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);
        // The minimum width is the full screen width in pixels, so the dialog spans the screen.
        contentView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        setContentView(contentView);
        etText.setText(subToDoBean.text);
        // Requires subToDoBean.text to be non-null, because its length is read here.
        etText.setSelection(subToDoBean.text.length());
        update();
        // The keyboard request is deferred by 100 ms instead of being made during construction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyBord(etText);
            }
        }, 100);
    }

    private void dismissDialog() {
        // Calls Dialog.dismiss directly; calling the overridden dismiss here would post yet
        // another delayed close.
        super.dismiss();
    }

    /**
     * Example: "  buy milk " is stored as "buy milk", reported and the dialog closes; "   " trims
     * to empty, so the field is cleared, nothing is saved and the dialog stays open.
     */
    private boolean saveText() {
        String text = etText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            subToDo.text = text;
            if (callback != null) {
                callback.onSave(subToDo);
            }
            dismiss();
            return true;
        } else {
            etText.setText("");
            return false;
        }
    }

    private void update() {
        // A done value of 0 shows the unchecked box; any other value shows the checked box.
        doneIcon.setImageResource(subToDo.done == 0 ? R.drawable.check_box_unchecked : R.drawable.check_box_checked);
    }

    @Override
    public void dismiss() {
        CommonUtils.hideKeyBord(etText);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 100);

    }

    @Override
    public void onClick(View view) {
        if (view == doneIcon) {
            // Toggles 0 to 1 and any non-zero value to 0; the dialog stays open and the icon is
            // redrawn after the callback runs.
            subToDo.done = subToDo.done == 0 ? 1 : 0;
            if (callback != null) {
                callback.onEditSelect(subToDo);
            }
            update();
        } else if (view == deleteIcon) {
            if (callback != null) {
                // The callback only receives the bean; removing it from any list is left to the
                // callback.
                callback.onDelete(subToDo);
            }
            dismiss();
        }
    }

    /**
     * May stay null; every callback use is null-checked, so edits then only change the bean.
     */
    public void setCallback(TodoEditCallback callback) {
        this.callback = callback;
    }

    public interface TodoEditCallback {
        void onDelete(DataTodoBean.DataSubToDoBean subToDoBean);

        void onEditSelect(DataTodoBean.DataSubToDoBean subToDoBean);

        void onSave(DataTodoBean.DataSubToDoBean subToDoBean);
    }
}
