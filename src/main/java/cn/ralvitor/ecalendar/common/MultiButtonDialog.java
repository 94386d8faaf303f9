/*
 * A dialog that shows four buttons inflated from one layout and sized to the full screen width.
 * Each button gets its own listener object built with this dialog, and a caller can register a
 * single OnButtonClickListener. Any touch the dialog receives can dismiss it, and
 * setButtonVisibility shows or hides the two middle buttons.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.life.R;

/**
 * 带四个按钮的对话框
 */
public class MultiButtonDialog extends Dialog {


    /**
     * 成员变量
     */
    private LinearLayout contentView;
    private Context context;
    /**
     * Read only in onTouchEvent and never changed in the shown code, so touches always dismiss.
     */
    private boolean dismissOnTouch = true;
    private Button firstButton,secondButton,thirdButton,fourthButton;
    public interface OnButtonClickListener{
        void onButtonClick(int btnNum);
    }
    /**
     * Stays null until setOnButtonClickListener is called.
     */
    OnButtonClickListener buttonClickListener = null;
    public MultiButtonDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        // Inflating with a null parent drops the root's layout attributes, so the layout params
        // are set by hand below.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.notice_data_dialog_new,null);
        firstButton = (Button) contentView.findViewById(R.id.button1_zxl);
        secondButton = (Button) contentView.findViewById(R.id.button2_zxl);
        thirdButton = (Button) contentView.findViewById(R.id.button3_zxl);
        fourthButton = (Button) contentView.findViewById(R.id.button4_zxl);
        DisplayMetrics dm =this.context.getResources().getDisplayMetrics();
        // Full display width with wrapped height; on a display 1080 pixels wide the content is
        // 1080 pixels wide.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(param);
        firstButton.setOnClickListener(new FirstButtonListener(this));
        secondButton.setOnClickListener(new SecondButtonListener(this));
        thirdButton.setOnClickListener(new ThirdButtonListener(this));
        fourthButton.setOnClickListener(new FourthButtonListener(this));
        setContentView(contentView);
    }

    /**
     * 触摸时关闭对话框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses first, then still hands the event to Dialog and returns its result.
        if (dismissOnTouch) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * button1 controls the second button and button2 the third; for example (true, false) leaves
     * buttons one, two and four visible.
     */
    public void setButtonVisibility(boolean button1,boolean button2){
        secondButton.setVisibility(button1 ? View.VISIBLE : View.GONE);
        thirdButton.setVisibility(button2 ? View.VISIBLE : View.GONE);
        firstButton.setVisibility(View.VISIBLE);
        fourthButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener){
        buttonClickListener = listener;
    }
}
