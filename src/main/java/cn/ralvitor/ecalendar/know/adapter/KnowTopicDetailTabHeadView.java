/*
 * Two-tab header, details and section, that highlights the selected tab and reports clicks to a
 * listener. initViews inflates the tab layout, wires both tabs to onClick and paints the initial
 * style. onClick records the new position, notifies the listener, then repaints. setCurrentPositon
 * repaints without notifying anyone.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;

/**
 * 资讯内容详情页 Tab 头部视图
 * 用于显示详情和专题选项卡
 */
public class KnowTopicDetailTabHeadView extends LinearLayout implements View.OnClickListener {
    
    /**
     * These values are both the positions stored in currentPosition and the values passed to
     * onTabClick.
     */
    public static final int TAB_DETAILS = 0;
    public static final int TAB_SECTION = 1;
    
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
    
    private Context context;
    private View tabRootView;
    private RelativeLayout detailsTab;
    private RelativeLayout sectionTab;
    private TextView detailsTitle;
    private TextView sectionTitle;
    private ImageView detailsIndicator;
    private ImageView sectionIndicator;
    
    /**
     * The details tab starts selected, so the first paint in initViews highlights it.
     */
    private int currentPosition = TAB_DETAILS;
    private OnTabClickListener tabClickListener;

    public KnowTopicDetailTabHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public KnowTopicDetailTabHeadView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        
        // 加载布局
        tabRootView = LayoutInflater.from(context).inflate(R.layout.view_nav_head, null);
        // The inflated layout fills the width and wraps its height inside this vertical
        // LinearLayout.
        addView(tabRootView, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        
        // 初始化控件
        detailsTab = tabRootView.findViewById(R.id.rl_details);
        detailsTab.setOnClickListener(this);
        detailsTitle = tabRootView.findViewById(R.id.tv_details);
        detailsIndicator = tabRootView.findViewById(R.id.iv_details_bg);
        
        sectionTab = tabRootView.findViewById(R.id.rl_section);
        sectionTab.setOnClickListener(this);
        sectionTitle = tabRootView.findViewById(R.id.tv_section);
        sectionIndicator = tabRootView.findViewById(R.id.iv_section_bg);
        
        // 更新选中状态
        updateTabStyle();
    }

    /**
     * Any position other than TAB_DETAILS paints the section tab as selected. The selected title
     * gets the theme colour at 18 sp and a theme-coloured indicator; the other title gets 16 sp
     * with a translucent indicator.
     */
    private void updateTabStyle() {
        if (currentPosition == TAB_DETAILS) {
            detailsTitle.setTextColor(AppConstants.theme_TextColor);
            detailsTitle.setTextSize(18);
            detailsIndicator.setBackgroundColor(AppConstants.theme_TextColor);
            sectionTitle.setTextColor(getResources().getColor(R.color.text_color_3A3A3A));
            sectionTitle.setTextSize(16);
            sectionIndicator.setBackgroundColor(getResources().getColor(R.color.color_trans_50));
        } else {
            detailsTitle.setTextColor(getResources().getColor(R.color.text_color_3A3A3A));
            detailsTitle.setTextSize(16);
            detailsIndicator.setBackgroundColor(getResources().getColor(R.color.color_trans_50));
            sectionTitle.setTextColor(AppConstants.theme_TextColor);
            sectionTitle.setTextSize(18);
            sectionIndicator.setBackgroundColor(AppConstants.theme_TextColor);
        }
    }


    @Override
    public void onClick(View v) {
        // currentPosition is set before the listener runs, so the listener already sees the new
        // tab. A click on the tab that is already selected still notifies it.
        if (v == detailsTab) {
            currentPosition = TAB_DETAILS;
            if (tabClickListener != null) {
                tabClickListener.onTabClick(TAB_DETAILS);
            }
            updateTabStyle();
        } else if (v == sectionTab) {
            currentPosition = TAB_SECTION;
            if (tabClickListener != null) {
                tabClickListener.onTabClick(TAB_SECTION);
            }
            updateTabStyle();
        }
    }

    /**
     * 设置当前选中的位置
     */
    public void setCurrentPositon(int position) {
        // Unlike a click, this does not call the listener, and it skips repainting when the
        // position is unchanged.
        if (currentPosition != position) {
            currentPosition = position;
            updateTabStyle();
        }
    }

    /**
     * 设置Tab点击监听
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * 获取根视图
     */
    public View getRoot() {
        // Returns this view itself; the inflated layout is its only child.
        return this;
    }
}
