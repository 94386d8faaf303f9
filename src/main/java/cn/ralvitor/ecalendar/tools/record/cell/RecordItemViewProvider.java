/*
 * Renders one row of a record list for a BaseAdapter, reusing recycled rows through a ViewHolder
 * kept in the row's tag. generateItemView chooses the title and subtitle texts by the bean's
 * lineType. Only lineType 1 or 8 records get a thumbnail, an image count and an address. It then
 * picks which date fields and background to use from dataFromWhere. formatDateText turns those
 * date parts into text, writing into the shared dateText field that generateItemView then puts on
 * screen.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public class RecordItemViewProvider extends RecordCellRenderer {
    /**
     * Recomputed on every call from lineType, so it is true only while rendering a lineType 1 or 8
     * row.
     */
    private boolean showExtraInfo = false;
    /**
     * Written by formatDateText and read by generateItemView; it is not reset at the start of a
     * call.
     */
    private String dateText = "";

    @Override
    public View generateItemView(Activity context, EcalendarTableDataBean dataBean, BaseAdapter adapter,
                                 View convertView, boolean isLastRow, int position) {
        // A null convertView means there is no recycled row, so a new one is inflated and every
        // child lookup is cached in the holder, sparing later reuse any findViewById calls.
        if (convertView == null) {
            holder = new CellDispatcher.ViewHolder();
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.record_item_view_provider, null);
            holder.contentGroup = (ViewGroup) convertView.findViewById(R.id.rl_layout);
            holder.extraIcon = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.backgroundView = convertView.findViewById(R.id.bg);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.bottomLine = (ImageView) convertView.findViewById(R.id.line);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_pic_intro);
            holder.extraText = (TextView) convertView.findViewById(R.id.item_text_second);
            holder.footerText = (TextView) convertView.findViewById(R.id.tv_info);
            holder.imageView = (ETNetworkImageView) convertView.findViewById(R.id.iv_icon);
            holder.categoryText = (TextView) convertView.findViewById(R.id.category);
            holder.imageCountText = (TextView) convertView.findViewById(R.id.photo_total_number);
            holder.imageCountLayout = (LinearLayout) convertView.findViewById(R.id.ll_total_icon);
            holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.item_layout_right);
            holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_audio);
            holder.imageContainer = (FrameLayout) convertView.findViewById(R.id.iv_icon_layout);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom_info);
            holder.createDateText = (TextView) convertView.findViewById(R.id.item_view_createdate);
            // Tagging the row with its holder is what lets the else branch recover the cached
            // views when the adapter hands back a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (CellDispatcher.ViewHolder) convertView.getTag();
        }
        // Type 1 rows never show this icon; other rows show it only when isRing is nonzero.
        if (dataBean.lineType == 1) {
            holder.extraIcon.setVisibility(View.GONE);
        } else {
            holder.extraIcon.setVisibility(dataBean.isRing == 0 ? View.GONE : View.VISIBLE);
        }
        // Future data swaps the right-hand area for the audio area, so exactly one of the two is
        // visible.
        holder.extraLayout.setVisibility(dataBean.isFutureData ? View.GONE : View.VISIBLE);
        holder.voiceLayout.setVisibility(dataBean.isFutureData ? View.VISIBLE : View.GONE);

        // For type 1 the note is the main text and the title goes beneath it; the subtitle shows
        // only when both sourceNote and title are non-empty.
        if (dataBean.lineType == 1) {
            if (TextUtils.isEmpty(dataBean.sourceNote)) {
                holder.subtitleText.setVisibility(View.GONE);
            } else {
                holder.subtitleText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(dataBean.title)) {
                    holder.subtitleText.setVisibility(View.GONE);
                }
            }
            holder.subtitleText.setText(dataBean.title);
            holder.titleText.setText(dataBean.note);
        } else if (dataBean.lineType == 8) {
            // A whitespace-only title counts as empty, so the note moves up into the title slot;
            // title must be non-null here because trim is called on it.
            if (TextUtils.isEmpty(dataBean.title.trim())) {
                holder.titleText.setText(dataBean.note);
                holder.subtitleText.setVisibility(View.GONE);
            } else {
                holder.titleText.setText(dataBean.title);
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(dataBean.note);
            }
        } else {
            holder.titleText.setText(dataBean.title);
            holder.subtitleText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dataBean.createDateStr)) {
            holder.createDateText.setVisibility(View.GONE);
        } else {
            holder.createDateText.setVisibility(View.VISIBLE);
            holder.createDateText.setText(dataBean.createDateStr);
        }
        holder.bottomLine.setVisibility(dataBean.isNeedShowBottomLine ? View.VISIBLE : View.GONE);
        // Hidden on every call because a recycled row may still show an earlier address; it is
        // shown again below only when the record has one.
        holder.bottomLayout.setVisibility(View.GONE);
        showExtraInfo = dataBean.lineType == 8 || dataBean.lineType == 1;
        holder.imageContainer.setVisibility(showExtraInfo ? View.VISIBLE : View.GONE);
        if (showExtraInfo && (dataBean.lineType == 8 || dataBean.lineType == 1)) {
            // Precondition: any bean with lineType 1 or 8 must be a RecordDataBean, or this cast
            // throws ClassCastException.
            RecordDataBean record = (RecordDataBean) dataBean;
            if (!TextUtils.isEmpty(record.getAddressStr())) {
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.categoryText.setText(record.getAddressStr());
            }
            if (record.dataRecordBean != null) {
                int imageCount = record.getImageNum();
                // The count badge appears only for more than one image: 3 images shows "3", while
                // 1 or 0 hides the badge.
                if (imageCount > 1) {
                    holder.imageCountLayout.setVisibility(View.VISIBLE);
                    holder.imageCountText.setText(imageCount + "");
                } else {
                    holder.imageCountLayout.setVisibility(View.GONE);
                }
                String imagePath = record.getImageUrl();
                // An empty image path hides the thumbnail area that was made visible above.
                if (TextUtils.isEmpty(imagePath)) {
                    holder.imageContainer.setVisibility(View.GONE);
                } else {
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    holder.imageView.setImageUrl(imagePath, -1);
                }
            } else {
                holder.imageContainer.setVisibility(View.GONE);
            }
        }
        // Source 0 formats the n-prefixed fields and also fills the footer text; sources 1 and 2
        // use the s-prefixed fields, with source 1 getting a fixed system background instead of
        // setCellViewBg.
        if (dataBean.dataFromWhere == 0) {
            dateText = formatDateText(dataBean.nyear, dataBean.nmonth, dataBean.ndate, dataBean.nhour, dataBean.nminute, dataBean.isNormal);
            holder.footerText.setText(dateText);
            setCellViewBg(holder.contentGroup, holder.backgroundView, dataBean.viewBgState);
        } else if (dataBean.dataFromWhere == 1) {
            dateText = formatDateText(dataBean.syear, dataBean.smonth, dataBean.sdate, dataBean.shour, dataBean.sminute, dataBean.isNormal);
            holder.backgroundView.setBackgroundResource(R.drawable.record_item_bg_system);
        } else if (dataBean.dataFromWhere == 2) {
            dateText = formatDateText(dataBean.syear, dataBean.smonth, dataBean.sdate, dataBean.shour, dataBean.sminute, dataBean.isNormal);
            setCellViewBg(holder.contentGroup, holder.backgroundView, dataBean.viewBgState);
        }
        holder.extraText.setText(dateText);
        // This is the last step to touch the divider: viewBgState 2 makes it INVISIBLE, keeping
        // its space, and any other value makes it visible, replacing the isNeedShowBottomLine
        // choice above.
        if (dataBean.viewBgState == 2) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    // An unknown month or day is shown as "?"
    private String formatDateText(int year, int month, int day, int hour, int minute, int isNormal) {
        // A full date becomes month and day without the year followed by the time; isNormal 1
        // passes flag 1 to getDateNoYearText, and any other value passes 0.
        if (year != 0 && month != 0 && day != 0) {
            if (isNormal == 1)
                dateText = CommonUtils.getDateNoYearText(month, day, 1) + " " + CommonUtils.get24Or12HourTime(hour, minute);
            else
                dateText = CommonUtils.getDateNoYearText(month, day, 0) + " " + CommonUtils.get24Or12HourTime(hour, minute);
        } else if (year == 0) {
            // With year 0, month 3 and day 9 give intTo2String(3) + "-" + intTo2String(9); a zero
            // month or day is passed on here unmarked.
            dateText = CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(day);
        } else {
            // A nonzero year with month 0 and day 7 gives the year + "-?-" + intTo2String(7).
            dateText = year + "-" + (month == 0 ? "?" : CommonUtils.intTo2String(month)) + "-" + (day == 0 ? "?" : CommonUtils.intTo2String(day));
        }
        return dateText;
    }
}
