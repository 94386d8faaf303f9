/*
 * Shows a bottom-anchored dialog listing NightRadioManager.historyList and marks the row at
 * NightRadioManager.currentIndex with a status icon. That icon animates according to the flag set
 * through setPlayStatus. Tapping a row broadcasts its position and closes the dialog, and the
 * close button also dismisses it. An optional background image is loaded from a URL, cropped and
 * blurred. The ETADLayout rows are reported to ETADMapCache shortly after show and again each time
 * scrolling stops. The adapter reads the shared static list directly, so after changing that list
 * or the play flag a caller must call notifyDataSetChanged.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.view.BaseDialog;
import cn.ralvitor.eloader.image.ETNetCustomView;

import cn.ralvitor.ecalendar.life.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import com.nineoldandroids.view.ViewHelper;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class NightTalkDialog extends BaseDialog implements View.OnClickListener{
    private ListView listView;
    private ETNetworkCustomView backgroundView;
    private TextView closeButton;
    private HistoryAdapter adapter;
    private View contentView;
    private Context context;
    /**
     * Read only while binding the current row, so a change made through setPlayStatus shows up
     * only after the adapter rebinds.
     */
    private boolean playStatus = false;

    public NightTalkDialog(Context context) {
        super(context, R.style.no_background_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // Inflated without a parent and installed by setContentView only after initViews has wired
        // its children.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_night_talk_history_dialog_n, null);
        initViews();
        setContentView(contentView);
    }

    private void initViews() {
        setThemeAttr((ViewGroup) contentView.findViewById(R.id.view_04f6));
        listView = contentView.findViewById(R.id.listView);
        backgroundView = contentView.findViewById(R.id.img_bg);
        closeButton = contentView.findViewById(R.id.tv_close);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        closeButton.setOnClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Row reporting runs once the list comes to rest rather than on every scroll
                // frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    refreshListLayout();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action string doubles as the extra key, and the extra is the row's position
                // in historyList. The dialog closes right after sending.
                Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK");
                intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK", position);
                listView.getContext().sendBroadcast(intent);
                dismiss();
            }

        });
    }

    private class HistoryAdapter extends BaseAdapter {
        /**
         * Formats start_time as month-day, so March 5 shows as "03-05" in the tv_author view.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());

        @Override
        public int getCount() {
            return NightRadioManager.historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return NightRadioManager.historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            RadioItemBean bean = NightRadioManager.historyList.get(position);
            // Rows are recycled through a ViewHolder stored in the view tag, so every branch below
            // must reset any state it changes.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_night_talk_history_item2_n, null);
                viewHolder.layout = convertView.findViewById(R.id.layout);
                viewHolder.tv_title = convertView.findViewById(R.id.tvTitle);
                viewHolder.tv_author = convertView.findViewById(R.id.tv_author);
                viewHolder.img_status = convertView.findViewById(R.id.img_status);
                viewHolder.mRedCircle = convertView.findViewById(R.id.red_circle);
                viewHolder.playCountText = convertView.findViewById(R.id.tv_play_count);
                viewHolder.praiseText = convertView.findViewById(R.id.tv_click_count);
                viewHolder.commentText = convertView.findViewById(R.id.tv_discuss_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder= (ViewHolder) convertView.getTag();
            }

            // Reset on every bind because a recycled view may still show a circle made visible by
            // notifyItemRedCircle.
            viewHolder.mRedCircle.setVisibility(View.GONE);
            // The current row gets the playing icon, colour and title drawable. Other rows get
            // white styling back so that a recycled playing row does not keep its look.
            if ( NightRadioManager.currentIndex == position) {
                viewHolder.img_status.setImageResource(R.drawable.radio_playing_status);
                viewHolder.img_status.setVisibility(View.VISIBLE);
                viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.radio_title_playing));
                viewHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_title_icon_playing, 0, 0, 0);
                NightBgHelper.notifyPlayStatus(viewHolder.img_status,playStatus);
            } else {
                viewHolder.img_status.setVisibility(View.GONE);
                viewHolder.tv_title.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
                viewHolder.tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_title_icon_white, 0, 0, 0);
            }
            // JSONObject.put can throw, so the extra {"source":1} is built inside the try, and a
            // failure only skips the event data.
            try {
                viewHolder.layout.setAdEventData(bean.id, 10, 0);
                JSONObject extra = new JSONObject();
                extra.put("source", 1);
                viewHolder.layout.setAdEventDataOptional(bean.content_model, "", extra.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.playCountText.setText(FormatUtils.formatNumberCh(bean.player_count));
            // Each counter is hidden when its value is zero or negative.
            viewHolder.playCountText.setVisibility(bean.player_count > 0 ? View.VISIBLE : View.GONE);
            viewHolder.praiseText.setText(FormatUtils.formatNumberCh(bean.prises));
            viewHolder.praiseText.setVisibility(bean.prises > 0 ? View.VISIBLE : View.GONE);
            viewHolder.commentText.setText(FormatUtils.formatNumberCh(bean.comment_count));
            viewHolder.commentText.setVisibility(bean.comment_count > 0 ? View.VISIBLE : View.GONE);
            viewHolder.tv_title.setText(bean.title);
            viewHolder.tv_author.setText(sdf.format(new Date(bean.start_time)));
            return convertView;
        }

        private class ViewHolder {
            public ETADLayout layout;
            public GifImageView img_status;
            public TextView tv_title, tv_author;
            public View mRedCircle;
            private TextView playCountText,praiseText,commentText;
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void notifyDataSetChanged() {
        if(null != adapter){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early when no latest ID is recorded, the list is empty or its first item already
     * carries the recorded ID. Otherwise id is used as a list position, and its red circle is
     * shown only if that row is on screen. For example, with the first visible row at 3, id 5 maps
     * to child 2. The circle is set on the live view only, so the next rebind hides it. The latest
     * ID is recorded whether or not the row was visible.
     */
    public void notifyItemRedCircle(int id) {
        if (NightRadioManager.getLastedID() == 0) {
            return;
        }
        if (NightRadioManager.historyList == null || NightRadioManager.historyList.size() == 0) {
            return;
        }
        if (NightRadioManager.historyList.get(0).id == NightRadioManager.getLastedID()) {
            return;
        }
        if(null != adapter){
            int firstPosition = listView.getFirstVisiblePosition();
            int lastPosition = listView.getLastVisiblePosition();
            if(id >= firstPosition  && id <= lastPosition){
                View view = listView.getChildAt(id - firstPosition);
                view.findViewById(R.id.red_circle).setVisibility(View.VISIBLE);
            }
        }
        NightRadioManager.recordLatestID();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Gaining focus checks only the top row, position 0.
            notifyItemRedCircle(0);
        }
    }

    /**
     * 给背景添加毛玻璃效果
     */
    private void applyBlurBackground(ETNetCustomView backgroundView, Bitmap bitmap) {
        try {
            Bitmap srcBm = BitmapUtils.createScaledBitmap(bitmap, 10);
            Bitmap tempBm = BitmapUtils.doBlur(srcBm, 8, true);
            backgroundView.setImageBitmap(tempBm);
            ViewHelper.setAlpha(backgroundView, 0.2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundBitmap(String bgUrl) {
        if (!TextUtils.isEmpty(bgUrl) && backgroundView != null) {
            backgroundView.setImageUrl(bgUrl, R.drawable.night_banner_default, new ETNetCustomView.LoadCallback() {
                @Override
                public void success(ETNetCustomView view) {
                    try {
                        Bitmap bitmap = view.getImageBitmap();
                        // Keeps the lower two thirds of the image. For a height of 900 the crop
                        // starts at 300 and is 600 tall. With integer division the offset plus the
                        // height never exceeds the bitmap height.
                        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 3, bitmap.getWidth(), bitmap.getHeight() * 2 / 3);
                        applyBlurBackground(backgroundView, cropBitmap);
                    } catch (Exception e) {
                        // Any failure while cropping or reading the bitmap falls back to a plain
                        // colour resource.
                        backgroundView.setImageResource(R.color.cpa_layout_bg);
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(ETNetCustomView view, String msg) {

                }
            });
        }
    }

    private void refreshListLayout() {
        try {
            // The offset is one third of the screen height plus 48dp. For example, a 1920px screen
            // at density 3 gives 640 + 144 = 784, and the full screen height is passed as the
            // bound.
            int offsetY = AppConstants.main_screenHeight / 3 + CommonUtils.dip2px(context, 48.0F);
            int height = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, offsetY, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Window attributes are adjusted after super.show(): a light dim, and a height of two
            // thirds of the screen pinned to the bottom, so 1920px gives 1280px.
            window.setDimAmount(0.3f);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = AppConstants.main_screenHeight * 2 / 3;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        // Reporting is delayed by 200ms so it runs after the dialog has been shown.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListLayout();
            }
        }, 200);
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

}
