/*
 * Bottom dialog that lists the radio history held in the static RadioState.radioList and
 * highlights the entry at RadioState.playingIndex. When shown, the window is sized to two thirds
 * of the screen; resizeList runs 200 ms later and again whenever the list stops scrolling. An
 * optional background URL is loaded into backgroundView, cropped by BackgroundBlurCallback and
 * blurred here. Tapping a row broadcasts its position through HistoryItemClickListener and closes
 * the dialog.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.view.BaseDialog;
import cn.ralvitor.eloader.image.ETNetCustomView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class NightTalkHistoryDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-private so the listener classes can reach it; its context is also used to send the
     * click broadcast.
     */
    ListView listView;
    ETNetworkCustomView backgroundView;
    private Context context;
    private HistoryAdapter adapter;
    private View contentView;
    private boolean animating = false;
    private TextView closeView;

    public NightTalkHistoryDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_night_talk_history_dialog, null);
        initViews();
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus, the red dot is checked for row 0.
        if (hasFocus) {
            showRedCircle(0);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // For example, a main_screenHeight of 1920 gives a 1280-pixel-high window pinned to
            // the bottom, with 30 percent dimming behind it.
            window.setDimAmount(0.3f);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = AppConstants.main_screenHeight * 2 / 3;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
        // Posted through the list's message queue with a 200 ms delay, so resizeList runs after
        // show returns rather than inside it.
        listView.postDelayed(new DelayedResizeTask(this), 200);
    }

    private void initViews() {
        ViewGroup layoutRoot = (ViewGroup) contentView.findViewById(R.id.fl_root);
        setThemeAttr(layoutRoot);
        listView = (ListView) contentView.findViewById(R.id.listView);
        backgroundView = (ETNetworkCustomView) contentView.findViewById(R.id.img_bg);
        closeView = (TextView) contentView.findViewById(R.id.tv_close);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);

        closeView.setOnClickListener(this);
        listView.setOnScrollListener(new IdleScrollListener(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }


    /**
     * Computes a maximum list height of one third of the screen plus 48 dp and passes it, with the
     * screen height, to ETADMapCache.viewAllETADLayouts. For example, 1920 pixels at density 3
     * gives 640 + 144 = 784. Any exception is logged and ignored.
     */
    final void resizeList() {
        try {
            int listMaxHeight = AppConstants.main_screenHeight / 3 + CommonUtils.dip2px(context, 48.0f);
            int screenHeight = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, listMaxHeight, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter reads RadioState.radioList directly, so this only rebinds rows from whatever
     * that list holds now.
     */
    public void notifyHistoryChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadBackground(String url) {
        // A null or empty URL leaves the current background. shape_night_bg is passed as the
        // placeholder, and BackgroundBlurCallback crops the loaded image before
        // applyBlurredBackground.
        if (!TextUtils.isEmpty(url) && backgroundView != null) {
            backgroundView.setImageUrl(url, R.drawable.shape_night_bg, new BackgroundBlurCallback(this));
        }
    }

    /**
     * Passes the cropped bitmap through BitmapUtils.createScaledBitmap and doBlur, then shows the
     * result at 0.2 alpha through ViewHelper. On any exception the view keeps whatever image it
     * had.
     */
    final void applyBlurredBackground(ETNetCustomView imageView, Bitmap out) {
        try {
            Bitmap blurBitmap = BitmapUtils.createScaledBitmap(out, 10);
            Bitmap vBitmap = BitmapUtils.doBlur(blurBitmap, 8, true);
            imageView.setImageBitmap(vBitmap);
            com.nineoldandroids.view.ViewHelper.setAlpha(imageView, 0.2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the red dot on row playingIndex when the stored first radio id is nonzero and differs
     * from the id now at the top of RadioState.radioList. It then stores the new first id through
     * updateFirstRadioId, so the dot appears once per change. Nothing happens when the stored id
     * is 0, when the list is null or empty, or when the ids match.
     */
    public void showRedCircle(int playingIndex) {
        if (RadioState.getFirstRadioId() == 0) {
            return;
        }
        if (RadioState.radioList != null) {
            if (RadioState.radioList.size() == 0 || RadioState.radioList.get(0).id == RadioState.getFirstRadioId()) {
                return;
            }
            if (adapter != null) {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int lastVisiblePosition = listView.getLastVisiblePosition();
                // Only a visible row has a child view, and its child index is the position minus
                // the first visible position, e.g. playingIndex 5 with first visible 3 is child 2.
                // An off-screen row gets no dot, but the id is still updated.
                if (playingIndex >= firstVisiblePosition && playingIndex <= lastVisiblePosition) {
                    View child = listView.getChildAt(playingIndex - firstVisiblePosition);
                    child.findViewById(R.id.red_circle).setVisibility(View.VISIBLE);
                }
            }
            RadioState.updateFirstRadioId();
        }
    }

    /**
     * Only stores the flag; the playing row picks it up the next time getView binds it.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Adapter that reads RadioState.radioList live and uses positions as item ids. It keeps no
     * copy, so its count follows the static list.
     */
    private class HistoryAdapter extends BaseAdapter {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());

        @Override
        public int getCount() {
            return RadioState.radioList.size();
        }

        @Override
        public Object getItem(int position) {
            return RadioState.radioList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RadioItemBean bean = RadioState.radioList.get(position);
            final ViewHolder viewHolder;
            View view;
            // View-holder recycling: new rows are inflated and their child views cached in the
            // row's tag, and reused rows take the holder back from that tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.layout_night_talk_history_item2, null);
                viewHolder.layout = (ETADLayout) view.findViewById(R.id.layout);
                viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                viewHolder.authorView = (TextView) view.findViewById(R.id.tv_author);
                viewHolder.statusGif = (GifImageView) view.findViewById(R.id.img_status);
                viewHolder.redCircle = view.findViewById(R.id.red_circle);
                viewHolder.playCountView = (TextView) view.findViewById(R.id.tv_play_count);
                viewHolder.clickCountView = (TextView) view.findViewById(R.id.tv_click_count);
                viewHolder.discussCountView = (TextView) view.findViewById(R.id.tv_discuss_count);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // The dot set by showRedCircle is cleared on every bind, so it lasts only until the
            // row is bound again.
            viewHolder.redCircle.setVisibility(View.GONE);
            // Both branches set GIF visibility, title color and icon, because a recycled row may
            // still carry the other state.
            if (RadioState.playingIndex == position) {
                viewHolder.statusGif.setImageResource(R.drawable.night_talk_gif);
                viewHolder.statusGif.setVisibility(View.VISIBLE);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_d03d3d));
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shouyinji_hong, 0, 0, 0);
                NightTalkUtils.setGifAnimating(viewHolder.statusGif, animating);
            } else {
                viewHolder.statusGif.setVisibility(View.GONE);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shouyinji, 0, 0, 0);
            }

            try {
                // Row ad event data is the radio id, the values 10 and 0, and optional JSON
                // {"source":1}. The try catches the JSONException that put can throw.
                viewHolder.layout.setAdEventData(bean.id, 10, 0);
                JSONObject jo = new JSONObject();
                jo.put("source", 1);
                viewHolder.layout.setAdEventDataOptional(bean.content_model, "", jo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.playCountView.setText(FormatUtils.formatNumberCh(bean.player_count));
            // A count of zero or less hides its view, e.g. player_count 0 leaves the play count
            // gone.
            viewHolder.playCountView.setVisibility(bean.player_count > 0 ? View.VISIBLE : View.GONE);
            viewHolder.clickCountView.setText(FormatUtils.formatNumberCh(bean.prises));
            viewHolder.clickCountView.setVisibility(bean.prises > 0 ? View.VISIBLE : View.GONE);
            viewHolder.discussCountView.setText(FormatUtils.formatNumberCh(bean.comment_count));
            viewHolder.discussCountView.setVisibility(bean.comment_count > 0 ? View.VISIBLE : View.GONE);
            viewHolder.titleView.setText(bean.title);
            // The author view shows the start date formatted as MM-dd in the default locale, not
            // an author.
            viewHolder.authorView.setText(format.format(new Date(bean.start_time)));
            return view;
        }

        private class ViewHolder {
            public ETADLayout layout;
            public TextView titleView;
            public TextView authorView;
            public GifImageView statusGif;
            public View redCircle;
            private TextView playCountView;
            private TextView clickCountView;
            private TextView discussCountView;
        }
    }
}
