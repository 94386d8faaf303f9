/*
 * Builds one block of paired texts inside an inflated container. Each entry of oldChinese becomes
 * a 15sp colored line, followed by a grey line from modernChinese at the same index. When isYiJi
 * is 1 or 2, an icon view is placed first. isYiJi also picks the color of the first line: 0, 1 and
 * 2 each map to a color resource, and any other value keeps the TextView default. setData clears
 * the container each time, so it can be called again with new data.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 宜忌内容
 */
public class AlmanacContentView {
    private Activity activity;

    private View rootView;
    private LinearLayout contentLayout;
    //宜忌图标
    private ImageView statusIcon;
    /**
     * Created together with statusIcon and reused with it on every later setData call.
     */
    private LinearLayout.LayoutParams iconParams;

    public AlmanacContentView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_almanac_section_content, null);
        contentLayout = rootView.findViewById(R.id.layout_content);
    }

    public View getRoot(){
        return rootView;
    }

    public void setData(AlmanacContent data){
        // Clearing first also detaches a cached statusIcon. That is what lets it be added again
        // below without the "view already has a parent" error.
        contentLayout.removeAllViews();
        if (data.oldChinese.size() <= 0) {
            return;
        }

        if (data.isYiJi == 1 || data.isYiJi == 2) {
            // The icon and its drawable are set up only on the first call that needs them; later
            // calls reuse that view and its image, whatever isYiJi they pass.
            if (statusIcon == null) {
                statusIcon = new ImageView(activity);
                statusIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int id = data.isYiJi == 1 ? R.drawable.icon_yi3 : R.drawable.icon_ji3;
                statusIcon.setImageResource(id);
                iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            contentLayout.addView(statusIcon, iconParams);
        }
        // Pixel sizes are worked out from dp on each call: 12dp above each old line, 2dp below it,
        // and 5dp of extra line spacing for the modern line.
        int textMargin = CommonUtils.dip2px(activity, 12);
        int textBottomMargin = CommonUtils.dip2px(activity, 2);
        //行间距
        int lineSpacing = CommonUtils.dip2px(activity, 5);
        for (int i = 0; i < data.oldChinese.size(); i++) {
            //古文
            TextView classicsView = new TextView(activity);
            classicsView.setTextSize(15);
            if (data.isYiJi == 0) {
                classicsView.setTextColor(activity.getResources().getColor(R.color.text_color_54));
            } else if (data.isYiJi == 1) {
                classicsView.setTextColor(activity.getResources().getColor(R.color.almanac_yi));
            } else if (data.isYiJi == 2) {
                classicsView.setTextColor(activity.getResources().getColor(R.color.almanac_ji));
            }
            classicsView.setText(data.oldChinese.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = textMargin;
            params.bottomMargin = textBottomMargin;
            contentLayout.addView(classicsView, params);
            //今文
            TextView aiTextView = new TextView(activity);
            aiTextView.setTextSize(15);
            aiTextView.setTextColor(activity.getResources().getColor(R.color.text_color_82));
            aiTextView.setLineSpacing(lineSpacing, 1);
            // modernChinese needs at least as many entries as oldChinese, because it is read at
            // the same index. A null or empty entry shows as an empty line, which keeps the pairs
            // aligned.
            aiTextView.setText(TextUtils.isEmpty(data.modernChinese.get(i)) ? "" : data.modernChinese.get(i));
            contentLayout.addView(aiTextView);
        }
    }
}
