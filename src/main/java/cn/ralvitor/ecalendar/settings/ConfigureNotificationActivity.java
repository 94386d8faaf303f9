/*
 * Lets the user pick a background for one of three notifications, chosen by an intent extra that
 * defaults to weather, or turn that notification off. An eight-swatch grid shows ITEM_BG_ID
 * drawables, while COLOR_INDEX_MAP gives the number stored in AppSettings for each position. A
 * swatch tap saves at once, so the OK button only closes. Any change cancels the posted
 * notification if it was turned off, stores the new value for the current type, and broadcasts
 * that type's hide action.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.NotificationHelper;

public class ConfigureNotificationActivity extends EFragmentActivity implements View.OnClickListener {

    public static final String EXTRA_NOTIFICATION_TYPE_KEY = "EXTRA_NOTIFICATION_TYPE_KEY";
    public static final int EXTRA_NOTIFICATION_WEATHER = 0;
    public static final int EXTRA_NOTIFICATION_ALMANAC = 1;
    public static final int EXTRA_NOTIFICATION_WEEKLY = 2;
    private Context context;
    private AppSettings settings;
    /**
     * Selects which AppSettings value, notification id and broadcast action the helper methods
     * use. Unknown values fall back to weather in all three.
     */
    private int type; // 0是天气预报  1代表农历日历预报  2代表周日预报

    RecyclerView recyclerView;
    View          turnOffView;
    View          okView;

    /**
     * Starts as the stored value for this type and always holds the current selection, which each
     * swatch compares against to show its check mark.
     */
    private int color;

    public static final int[] ITEM_BG_ID = new int[]{R.drawable.notification_bg_chahua, R.drawable.notification_bg_lanse, R.drawable.notification_bg_hongse, R.drawable.notification_bg_lvse, R.drawable.notification_bg_baise, R.drawable.notification_bg_chengse, R.drawable.notification_bg_heise, R.drawable.notification_bg_huangse};

    /**
     * Maps grid position to stored value: position 0 stores 1, and position 4 stores 0.
     */
    public static final int[] COLOR_INDEX_MAP = new int[]{1, 5, 2, 7, 0, 4, 3, 6};

    private LayoutInflater inflater;

    private ColorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        type = getIntent().getIntExtra(EXTRA_NOTIFICATION_TYPE_KEY, EXTRA_NOTIFICATION_WEATHER);
        context = this;
        settings = AppSettings.getInstance(this);

        color = getStatusBarColor();
        inflater = LayoutInflater.from(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        turnOffView = findViewById(R.id.turn_off);
        okView = findViewById(R.id.ok);

        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        final int padding = CommonUtils.dip2px(this, 39);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = recyclerView.getChildAdapterPosition(view);
                // Positions below the span count form the first row, and they get 39dp of extra
                // bottom space.
                if (pos < layoutManager.getSpanCount()) {
                    //如果当前为0行 则需要设置下底部间距
                    outRect.bottom = padding;
                }
            }
        });

        turnOffView.setOnClickListener(this);
        okView.setOnClickListener(this);

        // Adapter
        adapter = new ColorAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean isUseGestureView() {
        return false;
    }

    private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        @Override
        public int getItemCount() {
            return ITEM_BG_ID.length;
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            // init reads the holder's own adapter position, so nothing needs to be passed in.
            holder.init();
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_notification_color, parent, false);
            return new ColorViewHolder(view);
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private View     checkView;

            public ColorViewHolder(View itemView) {
                super(itemView);

                titleView = ((TextView) itemView.findViewById(R.id.title));
                checkView = itemView.findViewById(R.id.check);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // A tap on the already selected swatch does nothing, which avoids a
                        // redundant save and broadcast.
                        int selectedColor = COLOR_INDEX_MAP[pos];
                        if (color != selectedColor) {
                            color = selectedColor;
                            adapter.notifyDataSetChanged();
                            // cancelNotification must run before setStatusBarColor, because it
                            // compares the stored value with the new one.
                            cancelNotification();
                            setStatusBarColor(color);
                            sendHideBroadcast();
                        }
                    }
                });
            }

            public void init() {
                int pos = getAdapterPosition();
                titleView.setBackgroundResource(ITEM_BG_ID[pos]);
                select(COLOR_INDEX_MAP[pos] == color);
            }

            public void select(boolean isSelect) {
                checkView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Swatch choices were already saved on tap, so OK only reports success.
                setResult(RESULT_OK);
                close();
                break;
            case R.id.turn_off:
                // Color.WHITE is the off value for this screen, and the cancel, save and hide
                // steps below follow the same order as a swatch tap.
                color = Color.WHITE;
                adapter.notifyDataSetChanged();
                cancelNotification();
                setStatusBarColor(color);
                sendHideBroadcast();
                setResult(RESULT_OK);
                close();
                break;
        }
    }

    /**
     * Cancels only on a change from a stored non-white value to white. Color.WHITE is -1 as an
     * int, and every swatch stores 0 to 7, so only the turn-off button reaches the cancel call.
     */
    private void cancelNotification() {
        if (getStatusBarColor() != Color.WHITE && color == Color.WHITE) {
            int nId = -90000;
            switch (type) {
                case EXTRA_NOTIFICATION_ALMANAC:
                    nId = -90600;//民历
                    break;
                case EXTRA_NOTIFICATION_WEATHER:
                    nId = -90000;//天气
                    break;
                case EXTRA_NOTIFICATION_WEEKLY:
                    nId = -90300;//周日历
                    break;
            }
            NotificationHelper.cancelNotification(this, nId);
        }
    }

    private int getStatusBarColor() {
        int color;
        switch (type) {
            case EXTRA_NOTIFICATION_WEATHER:
            default:
                color = settings.getStatusBarWeatherColor();
                break;
            case EXTRA_NOTIFICATION_ALMANAC:
                color = settings.getStatusBarAlmanacColor();
                break;
            case EXTRA_NOTIFICATION_WEEKLY:
                color = settings.getStatusBarWeeklyColor();
                break;
        }
        return color;
    }

    private void setStatusBarColor(int color) {
        switch (type) {
            case EXTRA_NOTIFICATION_WEATHER:
            default:
                settings.setStatusBarWeatherColor(color);
                break;
            case EXTRA_NOTIFICATION_ALMANAC:
                settings.setStatusBarAlmanacColor(color);
                break;
            case EXTRA_NOTIFICATION_WEEKLY:
                settings.setStatusBarWeeklyColor(color);
                break;
        }
    }

    private void sendHideBroadcast() {
        String ACTION;
        switch (type) {
            case EXTRA_NOTIFICATION_WEATHER:
            default:
                ACTION = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification";
                break;
            case EXTRA_NOTIFICATION_ALMANAC:
                ACTION = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification";
                break;
            case EXTRA_NOTIFICATION_WEEKLY:
                ACTION = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideWeeklyNotification";
                break;
        }
        // setPackage limits delivery to receivers inside this app.
        Intent intent = new Intent(ACTION).setPackage(getPackageName());
        this.sendBroadcast(intent);
    }
}
