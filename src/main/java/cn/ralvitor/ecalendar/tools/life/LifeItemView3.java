package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.image.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 多图条目(layout 102): 标题和最多三张小图. cardType 决定布局和文字颜色:
 * 1 为时间线样式, 0/3 普通列表, 2 深色背景, 4 白字.
 */
public class LifeItemView3 extends LifeItemBase implements View.OnClickListener {
    private Life_ItemBean itemBean;
    private View rootView;
    private ETADLayout adLayout;
    private LinearLayout picturesLayout;
    private ImageView[] pictureViews = new ImageView[3];
    private TextView downloadView, subjectView, subtitleView, countView, fromView, lastTimeView;
    private RelativeLayout deleteLayout;
    private LinearLayout lastReadLayout, preferencesLayout;
    private int cardType;

    public LifeItemView3(Activity activity) {
        this(activity, 0);
    }

    public LifeItemView3(Activity activity, int cardType) {
        super(activity);
        this.cardType = cardType;
        if (cardType == 1) {
            rootView = inflater.inflate(R.layout.life_timeline_more_picture, null);
        } else {
            rootView = inflater.inflate(R.layout.life_more_picture_card, null);
        }
        initViews();
    }

    private void initViews() {
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        picturesLayout = (LinearLayout) rootView.findViewById(R.id.ll_pictures);
        pictureViews[0] = (ImageView) rootView.findViewById(R.id.imageView0);
        pictureViews[1] = (ImageView) rootView.findViewById(R.id.imageView1);
        pictureViews[2] = (ImageView) rootView.findViewById(R.id.imageView2);
        downloadView = (TextView) rootView.findViewById(R.id.tv_download);
        subjectView = (TextView) rootView.findViewById(R.id.tv_subject);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_subtitle);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        fromView = (TextView) rootView.findViewById(R.id.tv_from);
        deleteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_del);
        lastReadLayout = (LinearLayout) rootView.findViewById(R.id.ll_last_read);
        lastTimeView = (TextView) rootView.findViewById(R.id.tv_last_time);
        preferencesLayout = (LinearLayout) rootView.findViewById(R.id.ll_preferences);

        if (cardType == 0 || cardType == 3) {
            titleView.setTextColor(activity.getResources().getColor(R.color.headline_title_color));
            countView.setTextColor(activity.getResources().getColor(R.color.gray3));
            fromView.setTextColor(activity.getResources().getColor(R.color.gray3));
        } else if (cardType == 2) {
            titleView.setTextColor(activity.getResources().getColor(R.color.color_D2D2D3));
            countView.setTextColor(activity.getResources().getColor(R.color.color_BABABA));
            fromView.setTextColor(activity.getResources().getColor(R.color.color_BABABA));
        } else if (cardType == 4) {
            titleView.setTextColor(activity.getResources().getColor(R.color.white));
            countView.setTextColor(activity.getResources().getColor(R.color.white_70));
            fromView.setTextColor(activity.getResources().getColor(R.color.white_70));
        }

        // 三张图平分屏宽减去 36dp 的边距, 宽高比 113:74, 后两张左边距 3dp
        int pictureWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36.f)) / 3;
        int pictureHeight = pictureWidth * 74 / 113;
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
            params.leftMargin = i == 0 ? 0 : CommonUtils.dip2px(activity, 3.f);
            pictureViews[i].setLayoutParams(params);
        }

        adLayout.setOnClickListener(this);
        adLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 长按删除
                if (itemBean != null) {
                    EventBus.getDefault().post(new ItemDeleteEvent(itemBean, fromWhere));
                }
                return true;
            }
        });
        deleteLayout.setOnClickListener(this);
        if (lastReadLayout != null) {
            lastReadLayout.setOnClickListener(this);
        }
        if (preferencesLayout != null) {
            preferencesLayout.setOnClickListener(this);
        }
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    protected void onDeleteStart() {
        TongjiHelper.eventTongji("close", itemBean.item_id, 25, 0, adLayout.getPos(), "");
    }

    @Override
    public void onClick(View v) {
        if (v == adLayout) {
            if (itemBean == null) {
                return;
            }
            // 点过的条目标题变灰, 重新绑定时按已读状态恢复
            if (cardType == 1 || cardType == 3) {
                titleView.setTextColor(activity.getResources().getColor(R.color.color_919191));
            }
            selectedItem("" + itemBean.item_id);
            adLayout.onClick(itemBean, clickListener);
            recordPvClick();
        } else if (v == deleteLayout) {
            showDeletePopup(deleteLayout, itemBean.item_id, itemBean.sourceName, itemBean.tagItems);
        } else if (v == lastReadLayout) {
            clickLastReadTime();
        } else if (v == preferencesLayout) {
            clickPreferencesView();
        }
    }

    public void setAdEventDataOptional(String c_m, String pos, String args) {
        adLayout.setAdEventDataOptional(c_m, pos, args);
    }

    public void setIsNeedTongji(boolean isNeedTongji) {
        adLayout.setIsNeedTongji(isNeedTongji);
    }

    public void setItemPvAddType(int addType) {
        adLayout.setItemPvAddType(addType);
    }

    /**
     * position 为列表中的位置, md 原样交给统计.
     */
    public void setData(Life_ItemBean item, int position, int md) {
        try {
            this.position = position;
            this.itemBean = item;
            if (cardType == 1 || cardType == 3) {
                titleView.setTextColor(activity.getResources().getColor(
                        isItemSelected("" + item.item_id) ? R.color.color_919191 : R.color.headline_title_color));
            }
            if (lastReadLayout != null && lastTimeView != null) {
                lastTimeView.setText(getLastReadTime(item.read_time) + activity.getString(R.string.str_last_read_time));
                lastReadLayout.setVisibility(item.isShowLastReadTime ? View.VISIBLE : View.GONE);
            }
            if (preferencesLayout != null) {
                preferencesLayout.setVisibility(item.isShowPreferences ? View.VISIBLE : View.GONE);
            }
            adLayout.setAdEventData(item.item_id, md, item.is_anchor);
            adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);
            // 不能删除时保留位置, 以免布局跳动
            deleteLayout.setVisibility(item.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);
            titleView.setText(item.title);

            // 图片依次填入, 多于三张的忽略; 空位 INVISIBLE 以保持宽度
            int count = item.imgs == null ? 0 : Math.min(3, item.imgs.size());
            picturesLayout.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            for (int i = 0; i < 3; i++) {
                if (i < count) {
                    pictureViews[i].setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(activity, pictureViews[i], item.imgs.get(i));
                } else {
                    pictureViews[i].setVisibility(View.INVISIBLE);
                }
            }
            downloadView.setVisibility(item.is_download == 1 ? View.VISIBLE : View.GONE);

            // 副标题不超过两个字时放在短标签中, 否则和阅读数放在一起
            if (!TextUtils.isEmpty(item.sub_title)) {
                if (item.sub_title.length() <= 2) {
                    subtitleView.setVisibility(View.VISIBLE);
                    countView.setVisibility(View.GONE);
                    subtitleView.setText(item.sub_title);
                } else {
                    subtitleView.setVisibility(View.GONE);
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(item.sub_title);
                }
            } else if (item.show_num > 0) {
                subtitleView.setVisibility(View.GONE);
                countView.setVisibility(View.VISIBLE);
                countView.setText(activity.getString(R.string.have_androidread, FormatUtils.formatNumberCh(item.show_num)));
            } else {
                subtitleView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.sourceName)) {
                fromView.setVisibility(View.VISIBLE);
                fromView.setText(item.sourceName);
            } else {
                fromView.setVisibility(View.GONE);
            }

            // 专题名优先: 有专题时显示固定的夜猫子标签, 否则显示推荐标签
            if (TextUtils.isEmpty(item.subject_name)) {
                if (TextUtils.isEmpty(item.rcmd_tag_text)) {
                    subjectView.setVisibility(View.GONE);
                } else {
                    subjectView.setVisibility(View.VISIBLE);
                    subjectView.setText(item.rcmd_tag_text);
                    try {
                        subjectView.setTextColor(Color.parseColor("#" + item.rcmd_tag_color));
                    } catch (IllegalArgumentException e) {
                        subjectView.setTextColor(activity.getResources().getColor(R.color.color_266194));
                    }
                }
            } else {
                subjectView.setVisibility(View.VISIBLE);
                subjectView.setText(R.string.nightowl);
                subjectView.setTextColor(activity.getResources().getColor(R.color.color_266194));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
