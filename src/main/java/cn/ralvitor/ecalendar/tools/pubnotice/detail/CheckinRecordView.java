/*
 * Draws a grid of numbered day cells for a check-in period, one cell per day in rows of 11,
 * marking past, current and future days and the days found in a list of check-in timestamps. The
 * constructor inflates the layout, bindCheckinRecords rebuilds the grid from scratch on each call,
 * and getRootView hands the inflated view to the caller for placing on screen.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CircleRingView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class CheckinRecordView {
    private Activity activity;
    private View rootView;
    private LinearLayout rootLL;

    public CheckinRecordView(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_public_notice_checkin_record, null);
        rootLL = (LinearLayout) rootView.findViewById(R.id.ll_root);
    }

    /**
     * Turns each timestamp into a zero-based day index from the start day, compares it with
     * today's index and builds the rows of cells; days of 0 builds no rows.
     */
    public void bindCheckinRecords(JSONArray checkInRecords, long startTime, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        // The start is moved to 00:00:01 of its own day in the default time zone, so day indexes
        // count calendar days rather than 24-hour spans from the start moment.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 1);
        long startTimeAtDayStart = cal.getTimeInMillis();
        ArrayList<Integer> checkinDays = new ArrayList<>();
        if (checkInRecords != null && checkInRecords.length() > 0) {
            try {
                for (int i = 0; i < checkInRecords.length(); i++) {
                    long checkInTime = checkInRecords.optLong(i);
                    // Integer division truncates: a check-in 2 days and 9 hours after the
                    // normalized start gives index 2, drawn in cell 3. optLong yields 0 for an
                    // entry that is not a number, which gives a negative index that matches no
                    // cell.
                    int day = (int) ((checkInTime - startTimeAtDayStart) / 86400000);
                    checkinDays.add(day);
                }
            } catch (Exception e) {
            }
        }
        // Today's index uses floor on a double so that a current time before the start gives -1
        // instead of truncating to 0; then no cell is styled as today.
        int current = (int) Math.floor((System.currentTimeMillis() - startTimeAtDayStart) / 86400000.0);
        rootLL.removeAllViews();
        int columnCount = 11;
        // Eleven equal square cells share the screen width less 72 dp.
        int itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 72.0F)) / columnCount;
        int margin = CommonUtils.dip2px(activity, 4.0F);
        // Ceiling of days / 11: 21 days give 2 rows, the second holding 10 cells because the inner
        // loop stops at position days.
        int rowCount = days % columnCount == 0 ? (days / columnCount) : (days / columnCount + 1);
        for (int i = 0; i < rowCount; i++) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < columnCount; j++) {
                int position = i * columnCount + j;
                if (position >= days) {
                    break;
                }
                View itemView = LayoutInflater.from(activity).inflate(R.layout.view_public_notice_record_item, null);
                CircleRingView circle = (CircleRingView) itemView.findViewById(R.id.crv_circle);
                TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                ImageView ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
                tvNum.setText("" + (position + 1));
                // Past days get the smaller gray ring and gray number; the ring is sized 6 px
                // under the cell so it fits inside.
                if (position < current) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circle.getLayoutParams();
                    params.width = params.height = itemWidth - 6;
                    circle.setRingColor(activity.getResources().getColor(R.color.color_EAEAEA));
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_EAEAEA));
                } else if (position == current) {
                    if (checkinDays.contains(position)) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circle.getLayoutParams();
                        params.width = params.height = itemWidth - 6;
                        circle.setRingColor(activity.getResources().getColor(R.color.color_EAEAEA));
                        tvNum.setTextColor(activity.getResources().getColor(R.color.color_EAEAEA));
                    } else {
                        circle.setRingColor(activity.getResources().getColor(R.color.color_4bc91e));
                        circle.setRingWidth(4.0F);
                        tvNum.setTextColor(activity.getResources().getColor(R.color.color_4bc91e));
                    }
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circle.getLayoutParams();
                    params.width = params.height = itemWidth - 6;
                    circle.setRingColor(activity.getResources().getColor(R.color.color_EAEAEA));
                    tvNum.setTextColor(activity.getResources().getColor(R.color.yydb_color_4e4e4e));
                }
                if (checkinDays.contains(position)) {
                    ivCheck.setVisibility(View.VISIBLE);
                    // The seventh, fourteenth and twenty-first cells show the medal image instead
                    // of the plain check mark when checked in.
                    if (position == 6 || position == 13 || position == 20) {
                        ivCheck.setImageResource(R.drawable.pic_medal_small0);
                    } else {
                        ivCheck.setImageResource(R.drawable.icon_checkin_sure);
                    }
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams iparam = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                // Margins go only between cells and between rows, never before the first of each.
                if (j != 0) {
                    iparam.leftMargin = margin;
                }
                row.addView(itemView, iparam);
            }
            LinearLayout.LayoutParams rparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                rparam.topMargin = margin;
            }
            rootLL.addView(row, rparam);
        }
    }

    public View getRootView() {
        return rootView;
    }
}
