/*
 * A dialog that shows the twelve-icon grid; tapping a cell passes its position to PickListener and
 * closes the dialog. It is sized to the screen width minus 100 dp.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class IconPickerDialog extends Dialog {
    private Activity activity;
    private PickListener listener;
    private IconGridAdapter adapter;

    /**
     * By default, touches that no view inside the dialog handles close it.
     */
    private boolean dismissOnTouch = true;

    public IconPickerDialog(Activity context, PickListener pickListener) {
        super(context, R.style.no_background_dialog);
        activity = context;
        listener = pickListener;
        adapter = new IconGridAdapter(activity);

        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.astro_switch_dialog, null);
        GridView gridView = (GridView) root.findViewById(R.id.gridview);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Receives the grid position, 0 to 11, and assumes the listener is non-null.
                listener.click(i);
                dismiss();
            }
        });

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen at density 3 gives 1080 - 300 = 780 px.
        setContentView(root, new ViewGroup.LayoutParams(displayMetrics.widthPixels - CommonUtils.dip2px(context, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    public void setEnableDismissDialogWhenTouch(boolean enable) {
        this.dismissOnTouch = enable;
    }

    /**
     * Must be called before the grid builds its rows for the flag to appear, since the adapter is
     * not notified.
     */
    public void setSelectPosition(int position) {
        adapter.setSelectPosition(position);
    }

    /**
     * [数据选择监听 继承该接口]
     */
    public interface PickListener {
        void click(int value);
    }
}
