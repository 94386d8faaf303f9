/*
 * Rotating one-line info ticker. A ViewFlipper alternates between two reused TextViews, and a
 * Handler moves through infoList every 3000 ms, wrapping back to the first item. Each time an item
 * is shown, the ETADLayout's event data is updated and a visibility check is made within a fixed
 * screen band. Tapping the bar opens a topic or class detail screen for the current item.
 * setDataToView starts the cycle; stopScroll pauses it, and startScroll resumes it only after a
 * stopScroll call.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowInfoBarBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.know.home.KnowClassDetailActivity;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoBarView implements View.OnClickListener {
    private Activity activity;
    // view
    private LinearLayout rootLayout, bgLayout;
    private ViewFlipper flipper;
    private TextView firstText, secondText;//资讯文本
    private ETADLayout adLayout;

    // data
    private ArrayList<KnowInfoBarBean> infoList;//数据源
    private final int scrollMessage = 1; //开始轮播消息
    private int currentIndex = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs InfoBarView, so
     * construction has to happen on a thread that has one, such as the UI thread.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the list was cleared does nothing and posts no
            // follow-up, which ends the cycle.
            if (msg.what == scrollMessage && infoList != null && infoList.size() > 0) {
                // The index wraps around: with 3 items, index 2 goes to 0 and index 0 goes to 1.
                if (currentIndex + 1 < infoList.size()) {
                    currentIndex++;
                } else {
                    currentIndex = 0;
                }
                KnowInfoBarBean barBean = infoList.get(currentIndex);

                //处理ViewFliper
                if (flipper.getCurrentView() == firstText) {
                    secondText.setText(barBean.content);
                    if (secondText.getParent() == null) {
                        flipper.addView(secondText);
                    }
                } else if (flipper.getCurrentView() == secondText) {
                    firstText.setText(barBean.content);
                }
                flipper.showNext();

                //上报打点信息
                reportAdEvent(barBean);
                tongJiView();

                //循环发info
                scrollHandler.sendEmptyMessageDelayed(scrollMessage, 3000);
            }
        }
    };
    /**
     * Set by stopScroll; startScroll does nothing unless this is true.
     */
    private boolean paused = false;//是否调用过停止轮播

    public InfoBarView(Activity activity) {
        this.activity = activity;

        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_info, null);
        //init text flipper
        flipper = (ViewFlipper) rootLayout.findViewById(R.id.vf_know_info);
        flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_out));
        // The two TextViews are styled identically (13dip, one line, ellipsized at the end), so
        // alternating between them looks seamless.
        firstText = new TextView(activity);
        firstText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        firstText.setGravity(Gravity.CENTER_VERTICAL);
        firstText.setMaxLines(1);
        firstText.setEllipsize(TextUtils.TruncateAt.END);
        firstText.setTextColor(activity.getResources().getColor(R.color.color_666666));
        secondText = new TextView(activity);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        secondText.setGravity(Gravity.CENTER_VERTICAL);
        secondText.setMaxLines(1);
        secondText.setEllipsize(TextUtils.TruncateAt.END);
        secondText.setTextColor(activity.getResources().getColor(R.color.color_666666));

        adLayout = (ETADLayout) rootLayout.findViewById(R.id.layout_info);
        bgLayout = (LinearLayout) rootLayout.findViewById(R.id.bg_information);
        applyButtonBackground();
        adLayout.setOnClickListener(this);
    }

    /**
     * Passes the same pressed color for all four color arguments and a 4dp value converted to
     * pixels; nothing happens when the background view is missing from the layout.
     */
    private void applyButtonBackground() {
        if (bgLayout != null) {
            CommonUtils.setViewSelectorBg(bgLayout, 1
                , activity.getResources().getColor(R.color.light_gray_fa_theme1_press)
                , activity.getResources().getColor(R.color.light_gray_fa_theme1_press)
                , activity.getResources().getColor(R.color.light_gray_fa_theme1_press)
                , activity.getResources().getColor(R.color.light_gray_fa_theme1_press)
                , CommonUtils.dip2px(activity, 4));
        }
    }

    /**
     * Points the ad layout at this item. The position string is "-1.6." followed by the 1-based
     * index, so currentIndex 2 gives "-1.6.3". The extra JSON carries category_id -4, and a null
     * content_model becomes an empty string.
     */
    private void reportAdEvent(KnowInfoBarBean bean) {
        if (bean == null) {
            return;
        }
        String dataJson = bean.content_model != null ? bean.content_model.toString() : "";
        JSONObject ecpmObj = new JSONObject();
        try {
            ecpmObj.put("category_id", -4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adLayout.setAdEventData(bean.id, 27, 0);
        adLayout.setAdEventDataOptional(dataJson, ("-1.6." + (currentIndex + 1)), ecpmObj.toString());
    }

    public View getRoot() {
        return rootLayout;
    }

    @Override
    public void onClick(View v) {
        if (v == adLayout) {
            // The index is range-checked because the list can change between rotation and the tap.
            if (infoList != null && infoList.size() > 0 && infoList.size() > currentIndex && currentIndex >= 0) {
                KnowInfoBarBean infoBean = infoList.get(currentIndex);
                if (infoBean != null) {
                    adLayout.tongjiClick();
                    // level_type 0 opens topic details and 1 opens class details. Any other value
                    // still records the click but opens nothing.
                    if (infoBean.level_type == 0) {
                        Intent intent = new Intent(activity, KnowTopicDetailsActivity.class);
                        intent.putExtra("item_id", infoBean.article_id);
                        activity.startActivity(intent);
                    } else if (infoBean.level_type == 1) {
                        Intent intent = new Intent(activity, KnowClassDetailActivity.class);
                        intent.putExtra("item_id", infoBean.article_id);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }


    /**
     * Passing the same list object again is ignored, so a list that was changed in place will not
     * redraw unless a different list is passed. A new non-empty list resets the flipper, drops
     * pending rotations, shows item 0, reports it, and schedules rotation only when there are at
     * least two items. A null or empty list, or any exception, hides the bar.
     */
    public void setDataToView(ArrayList<KnowInfoBarBean> infoList) {
        try {
            if (infoList != null && infoList.size() > 0) {
                // 如果已经有了，就不再设置
                if (this.infoList == infoList) return;

                //重新设置背景
                applyButtonBackground();

                this.infoList = infoList;
                adLayout.setVisibility(View.VISIBLE);
                // This detaches both TextViews, which is why the handler later re-adds secondText
                // when it has no parent.
                flipper.removeAllViews();
                scrollHandler.removeMessages(scrollMessage);
                currentIndex = 0;

                //处理文本转换
                KnowInfoBarBean barBean = infoList.get(currentIndex);
                firstText.setText(barBean.content);
                flipper.addView(firstText);

                //上报打点信息
                reportAdEvent(barBean);
                tongJiView();

                //循环发info
                if (infoList.size() > 1) {
                    scrollHandler.sendEmptyMessageDelayed(scrollMessage, 3000);
                }
            } else {
                this.infoList = null;
                scrollHandler.removeMessages(scrollMessage);
                adLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only after stopScroll has set paused. It clears any pending message before posting, so
     * repeated calls never start a second chain, and it does nothing for a list of fewer than two
     * items.
     */
    public void startScroll() {
        if (!paused) {
            return;
        }
        if (infoList != null && infoList.size() > 1) {
            scrollHandler.removeMessages(scrollMessage);
            scrollHandler.sendEmptyMessageDelayed(scrollMessage, 3000);
        }
    }

    public void stopScroll() {
        paused = true;
        if (scrollHandler.hasMessages(scrollMessage)) {
            scrollHandler.removeMessages(scrollMessage);
        }
    }

    /**
     * The visible band starts below the status bar plus 46dp and 40dp, and ends 50dp above the
     * screen bottom. For example, with a 50px status bar at density 2, top = 50 + 92 + 80 = 222.
     */
    public void tongJiView() {
        int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46) + CommonUtils.dip2px(activity, 40);
        int bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50);
        ETADMapCache.viewAllETADLayouts(adLayout, top, bottom);
    }
}
