/*
 * Renders a notebook-style row: a title and optional subtitle, a creation date, a category label,
 * an optional thumbnail with an image count, voice indicators, a pending-sync label, a selection
 * checkbox and a background chosen by where the data came from. It overrides the eight-argument
 * bind so the selection flags reach the checkbox; the six-argument form forwards with both flags
 * false. bean.lineType decides which text, image and voice views show. Types 1 and 8 are cast to
 * RecordDataBean and may show media, while all other types show only the title. The private
 * formateDate writes showDate from either the n-prefixed or the s-prefixed date fields, as
 * dataFromWhere selects.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

public class NoteCellRenderer extends RecordCellRenderer {
    /**
     * Text that formateDate rebuilds on each bind from the chosen date fields.
     */
    private String showDate = "";
    /**
     * Set on each bind to whether lineType is 1 or 8.
     */
    private boolean hasImage = false;

    /**
     * isNormal 1 formats the given month and day with flag 1. Any other value converts the date
     * through calGongliToNongli and formats elements 1 and 2 as month and day with flag 0. The
     * time follows after a space.
     */
    private void formateDate(int normal_year, int normal_month, int normal_date, int hour, int minute, int isNormal) {
        if (isNormal == 1) {
            showDate = CommonUtils.getDateNoYearText(normal_month, normal_date, 1) + " " + CommonUtils.get24Or12HourTime(hour, minute);
        } else {
            CnNongLiManager nongLiManager = new CnNongLiManager();
            long lunarDate[] = nongLiManager.calGongliToNongli(normal_year, normal_month, normal_date);
            showDate = CommonUtils.getDateNoYearText((int) lunarDate[1], (int) lunarDate[2], 0) + " " + CommonUtils.get24Or12HourTime(hour, minute);
        }
    }

    @Override
    public View generateItemView(Activity activity, EcalendarTableDataBean bean, BaseAdapter adapter, View convertView, boolean isHide, int position) {
        return generateItemView(activity, bean, adapter, convertView, isHide, position, false, false);
    }

    @Override
    public View generateItemView(Activity activity, EcalendarTableDataBean bean, BaseAdapter adapter, View convertView, boolean isHide, int position, boolean enterSelect, boolean isSelect) {
        // Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            holder = new CellDispatcher.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_listview_record_note_layout, null);
            holder.contentGroup = convertView.findViewById(R.id.record_cell_layout);
            holder.backgroundView = convertView.findViewById(R.id.record_cell_bg);
            holder.titleText = convertView.findViewById(R.id.tv_title);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            holder.subtitleText = convertView.findViewById(R.id.tv_content);
            holder.imageView = convertView.findViewById(R.id.iv_item_record_note_image);
            holder.imageCountText = convertView.findViewById(R.id.icon_image_count);
            holder.imageCountLayout = convertView.findViewById(R.id.ll_show_image_count);
            holder.imageContainer = convertView.findViewById(R.id.layout_image);
            holder.createDateText = convertView.findViewById(R.id.tv_create_time);
            holder.categoryText = convertView.findViewById(R.id.tv_category);
            holder.voiceIcon = convertView.findViewById(R.id.voice_icon);
            holder.voiceCountText = convertView.findViewById(R.id.voice_count);
            holder.syncText = convertView.findViewById(R.id.tv_item_record_note_sync);
            holder.selectCheckBox = convertView.findViewById(R.id.ckb_select);
            convertView.setTag(holder);
        } else {
            holder = (CellDispatcher.ViewHolder) convertView.getTag();
        }

        // Both calls run on every bind, so a recycled row never keeps the visibility or checked
        // state of the row it showed before.
        holder.selectCheckBox.setVisibility(enterSelect ? View.VISIBLE : View.GONE);
        holder.selectCheckBox.setChecked(isSelect);

        //显示标题和内容
        switch (bean.lineType){
            // Type 1: if sourceNote or title is blank, the subtitle is hidden and the title gets
            // two lines. Only when both have text does the row show one title line over two
            // subtitle lines. Afterwards the subtitle receives title and the title receives note.
            // Because of the trimming, whitespace-only text counts as blank.
            case 1:
                if (TextUtils.isEmpty(bean.sourceNote.trim())) {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.titleText.setMaxLines(2);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean.title.trim())) {
                        holder.subtitleText.setVisibility(View.GONE);
                        holder.titleText.setMaxLines(2);

                    } else {
                        holder.titleText.setMaxLines(1);
                        holder.subtitleText.setMaxLines(2);
                    }
                }
                holder.subtitleText.setText(bean.title.trim());
                holder.titleText.setText(bean.note.trim());
                break;
            // Type 8 depends on sourceTitle. When it is blank, a single two-line title shows note,
            // or title if note is blank. Otherwise title and note fill the title and subtitle
            // views.
            case 8:
                if (TextUtils.isEmpty(bean.sourceTitle.trim())) {
                    if(TextUtils.isEmpty(bean.note.trim())){
                        holder.titleText.setText(bean.title.trim());
                    }else{
                        holder.titleText.setText(bean.note.trim());
                    }
                    holder.titleText.setMaxLines(2);
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    holder.titleText.setText(bean.title.trim());
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(bean.note.trim());
                    holder.titleText.setMaxLines(1);
                    holder.subtitleText.setMaxLines(2);
                }
                break;

            // Every other type shows only the title, on up to two lines, with the subtitle hidden.
            default:
                holder.titleText.setText(bean.title.trim());
                holder.titleText.setMaxLines(2);
                holder.subtitleText.setVisibility(View.GONE);
                break;
        }

        //显示创建日期
        if (TextUtils.isEmpty(bean.createDateStr)) {
            // A null or empty createDateStr hides the label, so a recycled row does not show an
            // old date.
            holder.createDateText.setVisibility(View.GONE);
        } else {
            holder.createDateText.setVisibility(View.VISIBLE);
            holder.createDateText.setText(bean.createDateStr);
        }

        //显示分类文字
        if (bean.catId == -1) {
            // catId -1 shows a fixed default label. Any other id is looked up with
            // NotebookUtils.getCategoryName and wrapped in # marks.
            holder.categoryText.setText("#默认分类#");
        } else {
            holder.categoryText.setText("#" + NotebookUtils.getCategoryName(activity, bean.catId) + "#");
        }

        // Only types 1 and 8 can show media. For them the container starts visible and is hidden
        // again further down when there is no record data or no image URL.
        hasImage = (bean.lineType==8||bean.lineType==1);
        //显示图片
        holder.imageContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (bean.lineType==8||bean.lineType==1) {
            // The cast requires every row of type 1 or 8 to be a RecordDataBean.
            RecordDataBean recordDataBean = (RecordDataBean) bean;
            if (hasImage) {
                if (recordDataBean.dataRecordBean != null) {
                    int imageCount = recordDataBean.getImageNum();
                    // The count badge shows only for more than one image: with 1 image the
                    // thumbnail shows alone, with 3 images it also shows "3".
                    if (imageCount > 1) {
                        holder.imageCountLayout.setVisibility(View.VISIBLE);
                        holder.imageCountText.setText(imageCount + "");
                    } else {
                        holder.imageCountLayout.setVisibility(View.GONE);
                    }
                    String imageUrl = recordDataBean.getImageUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        holder.imageContainer.setVisibility(View.GONE);
                    } else {
                        holder.imageContainer.setVisibility(View.VISIBLE);
                        holder.imageView.setImageUrl(imageUrl, -1);
                    }
                } else {
                    holder.imageContainer.setVisibility(View.GONE);
                }

            }
            //声音图片
            int voiceNum = recordDataBean.getVoiceNum();
            // When voiceNum > 0, the audio icon is decoded from resources and tinted with the
            // theme icon colour on every bind.
            if (voiceNum > 0) {
                holder.voiceIcon.setVisibility(View.VISIBLE);
                Bitmap voiceIconSrc = BitmapFactory.decodeResource(activity.getResources(), R.drawable.record_icon_audio);
                holder.voiceIcon.setImageBitmap(CommonUtils.getColorBitmap(voiceIconSrc, AppConstants.theme_IconColor));
            } else {
                holder.voiceIcon.setVisibility(View.GONE);
            }

            // As with images, the count appears only above one.
            if (voiceNum > 1) {
                holder.voiceCountText.setVisibility(View.VISIBLE);
                holder.voiceCountText.setText(voiceNum + "");
                holder.voiceCountText.setTextColor(AppConstants.theme_TextColor);
            } else {
                holder.voiceCountText.setVisibility(View.GONE);
            }
        } else {
            // Rows of other types carry no voice, so both views are hidden to clear anything left
            // over from a recycled row.
            holder.voiceIcon.setVisibility(View.GONE);
            holder.voiceCountText.setVisibility(View.GONE);
        }

        //显示待更新
        if (bean.isSyn == 0) {
            // isSyn 0 shows the pending label. Its text colour and selector background come from
            // the theme icon colour with alpha arguments 0xe6 and 0x7f, plus a final size argument
            // of 3 dp converted to pixels.
            holder.syncText.setVisibility(View.VISIBLE);
            holder.syncText.setTextColor(CommonUtils.getColorAlpha(0xe6, AppConstants.theme_IconColor));
            CommonUtils.setViewSelectorBg(holder.syncText, 1, CommonUtils.getColorAlpha(0x7f, AppConstants.theme_IconColor),
                    CommonUtils.getColorAlpha(0x7f, AppConstants.theme_IconColor),
                    -1, -1, CommonUtils.dip2px(activity, 3));
        } else {
            holder.syncText.setVisibility(View.GONE);
        }

        // dataFromWhere 0 uses the n-prefixed date fields and the state-based background. 1 uses
        // the s-prefixed fields and a fixed normal background with no padding change. 2 uses the
        // s-prefixed fields with the state-based background. Any other value leaves showDate and
        // the background as the recycled row had them.
        if (bean.dataFromWhere == 0) {
            formateDate(bean.nyear, bean.nmonth, bean.ndate, bean.nhour, bean.nminute, bean.isNormal);
            setCellViewBg(holder.contentGroup, holder.backgroundView, bean.viewBgState);
        } else if (bean.dataFromWhere == 1) {
            formateDate(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute, bean.isNormal);
            holder.backgroundView.setBackgroundResource(R.drawable.record_cell_bg_normal);
        } else if (bean.dataFromWhere == 2) {
            formateDate(bean.syear, bean.smonth, bean.sdate, bean.shour, bean.sminute, bean.isNormal);
            setCellViewBg(holder.contentGroup, holder.backgroundView, bean.viewBgState);
        }
        // INVISIBLE keeps the divider's space, so rows keep the same height whether or not it
        // shows.
        holder.bottomLine.setVisibility(bean.isNeedShowBottomLine ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
