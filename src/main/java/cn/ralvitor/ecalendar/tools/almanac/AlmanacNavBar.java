/*
 * Builds a vertical column of narrow text tabs from a list of labels and reports taps by position.
 * Each tab carries its index as a tag, and one shared listener turns a tap into onNavClick(index).
 * Highlighting is separate and changes only through setSelectTextView, which setData calls with 0.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

/**
 * 导航
 */
public class AlmanacNavBar {
    private Activity activity;

    private LinearLayout rootLayout;
    private OnNavClickListener navListener;

    public AlmanacNavBar(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public LinearLayout getRoot(){
        return rootLayout;
    }

    public void setData(ArrayList<String> list){
        rootLayout.removeAllViews();
        int marginBottom = CommonUtils.dip2px(activity, 5);
        int width = CommonUtils.dip2px(activity, 25);
        int height = CommonUtils.dip2px(activity, 40);
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setEms(1);
            textView.setTextColor(activity.getResources().getColor(com.kwad.sdk.R.color.white));
            textView.setText(list.get(i));
            textView.setGravity(Gravity.CENTER);
            // The tag stores the list position, and clickListener reads it back as an int.
            textView.setTag(i);
            textView.setOnClickListener(clickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.bottomMargin = marginBottom;
            rootLayout.addView(textView, params);
        }
        // The first tab starts highlighted. On an empty list this call does nothing, because there
        // are no children.
        setSelectTextView(0);
    }

    public void setOnNavClickListener(OnNavClickListener listener){
        navListener = listener;
    }

    public void setSelectTextView(int index) {
        int size = rootLayout.getChildCount();
        // An index at or past the child count leaves every background unchanged, and a negative
        // index marks all tabs unselected. For example, with 3 tabs, setSelectTextView(1)
        // highlights the middle one and clears the other two.
        if (index < size) {
            for (int i = 0; i < size; i++) {
                TextView textView = (TextView) rootLayout.getChildAt(i);
                if (i == index) {
                    textView.setBackgroundResource(R.drawable.icon_huangli_nav_select);
                } else {
                    textView.setBackgroundResource(R.drawable.icon_huangli_nav_unselect);
                }
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            // A tap does not move the highlight by itself; the listener has to call
            // setSelectTextView for that. With no listener set, the tap is ignored.
            if (navListener != null) {
                navListener.onNavClick(index);
            }
        }
    };

    public interface OnNavClickListener {
        void onNavClick(int index);
    }
}
