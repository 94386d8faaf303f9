/*
 * Shows a bottom dialog for choosing a sleep timer, where each row of the night_timer_items string
 * array maps by position to a minute value in minuteOptions. Tapping a row broadcasts the chosen
 * mode and stores it in NightRadioManager. While the dialog is open, the row matching the stored
 * mode is highlighted, and for timed modes a CountDownTimer writes mm:ss into that row's countdown
 * view on each tick. A receiver registered in onCreate and unregistered in onDestroy resets the
 * mode to -1 and refreshes the rows when the finish or cancel action arrives. An optional image
 * URL argument is loaded, cropped and blurred as the background.
 */
package cn.ralvitor.ecalendar.night;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.tools.life.BitmapUtils;
import cn.ralvitor.eloader.image.ETNetCustomView;

import java.util.Locale;

public class NightTimerDialog extends DialogFragment {
    /**
     * Indexed by list position, so its order must match the string array rows. Position 0 is shown
     * as cancelling, and the countdown runs only for values other than -1 and 0.
     */
    final int[] minuteOptions = {-1, 10, 20, 30, 60, 90, 0};

    private ListView listView;
    TimerOptionAdapter optionAdapter;
    private CountDownTimer countDownTimer;

    /**
     * Position in minuteOptions of the stored mode, or -1 until syncSelectedIndex finds a match. A
     * mode not in the array leaves the previous value.
     */
    private int selectedIndex = -1;

    /**
     * The string is stored under bg_bitmap and onCreateView loads it as an image URL. With null,
     * no arguments are set and no background is loaded.
     */
    public static void showDialog(FragmentManager manager, String bgBitmap) {
        NightTimerDialog dialog = new NightTimerDialog();
        if (bgBitmap != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bg_bitmap", bgBitmap);
            dialog.setArguments(bundle);
        }
        dialog.show(manager, "NightTimerDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog);
        setCancelable(true);
        // Runs before the views exist so the first getView pass already highlights the stored
        // mode.
        syncSelectedIndex();
        if (getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH");
            filter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
            // Paired with the unregister in onDestroy; both depend on getContext being non-null at
            // the time.
            getContext().registerReceiver(timerReceiver, filter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.night_timer_dialog, null);
        ETNetworkCustomView bgImg = view.findViewById(R.id.iv_bg);
        listView = view.findViewById(R.id.listView_v);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        optionAdapter = new TimerOptionAdapter();
        listView.setAdapter(optionAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtils.Toast(getActivity(), position == 0 ? R.string.night_timer_cancelled : R.string.night_timer_started);
                dismiss();
                // The start time is reset only when the choice differs from the stored mode, and
                // this happens before setTimerMode changes that mode. Picking the active option
                // again keeps the running countdown's start.
                if (minuteOptions[position] != NightRadioManager.getNightTimerMode()) NightRadioManager.setNightTimerStartMillis(System.currentTimeMillis());
                setTimerMode(minuteOptions[position]);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            String bgUrl = arguments.getString("bg_bitmap");
            if (!TextUtils.isEmpty(bgUrl)) {
                loadBlurredBackground(bgImg, bgUrl);
            }
        }

        // Runs on each view creation, but the timer object is reused if it already exists, so a
        // recreated view restarts the same timer rather than adding a second one.
        startCountdown();

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks once the dialog is destroyed.
        super.onDestroy();
        if (getContext() != null) {
            getContext().unregisterReceiver(timerReceiver);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    void syncSelectedIndex() {
        for (int i = 0; i < minuteOptions.length; i++) {
            if (NightRadioManager.getNightTimerMode() == minuteOptions[i]) {
                selectedIndex = i;
                break;
            }
        }
    }

    void updateCountdownText(CharSequence text) {
        // The first and last rows never show a countdown. getChildAt counts visible children, so
        // the adapter position is offset by the first visible position.
        if (listView == null || selectedIndex == -1 || selectedIndex == 0 || selectedIndex == (minuteOptions.length - 1)) {
            return;
        }
        // getChildAt returns null when the selected row is scrolled out of view, so that tick is
        // simply dropped.
        View itemView = listView.getChildAt(selectedIndex - listView.getFirstVisiblePosition());
        if (itemView != null) {
            TextView countdownView = itemView.findViewById(R.id.countdown_view);
            if (countdownView != null) {
                countdownView.setText(text);
            }
        }
    }

    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            if (act == null) {
                return;
            }
            if (act.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH")
                    || act.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE")) {
                // Resetting to -1 makes syncSelectedIndex pick position 0, which getView never
                // highlights, so the refresh hides the countdown.
                NightRadioManager.setNightTimerMode(-1);
                syncSelectedIndex();
                if (optionAdapter != null) {
                    optionAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void loadBlurredBackground(final ETNetworkCustomView imageView, String url){
        imageView.setImageUrl(url, R.drawable.night_banner_default, new ETNetCustomView.LoadCallback() {
            @Override
            public void success(ETNetCustomView view) {
                try {
                    Bitmap bitmap = view.getImageBitmap();
                    // Keeps the lower two thirds at full width. For a 300px-tall image the crop
                    // starts at y 100 and is 200px high.
                    Bitmap bgBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 3, bitmap.getWidth(), bitmap.getHeight() * 2 / 3);
                    // The crop passes through the BitmapUtils scale and blur helpers before
                    // replacing the loaded image. An exception before setImageBitmap leaves the
                    // loaded image shown.
                    Bitmap blurredBitmap = BitmapUtils.createScaledBitmap(bgBitmap, 10);
                    Bitmap circleBmp = BitmapUtils.doBlur(blurredBitmap, 8, true);
                    imageView.setImageBitmap(circleBmp);
                    ((com.nineoldandroids.view.ViewHelper) null).setAlpha(imageView, 0.2f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Load failures are ignored.
            @Override
            public void error(ETNetCustomView view, String url) {
            }
        });
    }

    class TimerOptionAdapter extends BaseAdapter{
        String[] items;

        public TimerOptionAdapter(){
            // Row count comes from this array. onItemClick indexes minuteOptions by position, so
            // the array must not have more entries than minuteOptions.
            items = getResources().getStringArray(R.array.night_timer_items);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.night_timer_dialog_2, null);
            }
            TextView titleView = view.findViewById(R.id.titleView_v_2);
            titleView.setText(items[position]);
            TextView countdownView = view.findViewById(R.id.countdown_view);

            // Position 0 is never highlighted even when it is the selected index. The other
            // selected row gets the playing color and a visible countdown view; every other row
            // gets white text with the countdown hidden.
            final boolean selected = selectedIndex == position && selectedIndex != 0;
            titleView.setTextColor(selected ? ContextCompat.getColor(getContext() ,R.color.radio_title_playing) : 0xffffffff);
            countdownView.setVisibility(selected ? View.VISIBLE : View.GONE);

            return view;
        }
    }

    void setTimerMode(int mode) {
        // Returns before broadcasting when the mode is unchanged, so re-selecting the active
        // option sends nothing.
        if (mode == NightRadioManager.getNightTimerMode()) {
            return;
        }
        if(getContext() == null){
            return;
        }
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER");
        // The mode travels as an int extra whose key equals the action string. The stored mode is
        // updated only after the broadcast is sent, and only when a context is present.
        intent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER", mode);
        getContext().sendBroadcast(intent);
        NightRadioManager.setNightTimerMode(mode);
    }

    private void startCountdown() {
        int timerMode = NightRadioManager.getNightTimerMode();
        // Modes -1 and 0 run no countdown.
        if (timerMode != 0 && timerMode != -1) {
            // Example: mode 30 started at T ends at T + 1,800,000 ms, so a dialog opened five
            // minutes later runs the timer for 1,500,000 ms. The product stays within int range
            // for the listed options, since 90 gives 5,400,000.
            long end = NightRadioManager.getNightTimerStartMillis() + timerMode * 60 * 1000;
            if (countDownTimer == null) {
                // Ticks every 200 ms so the displayed seconds change promptly. If the end is
                // already past, the length is zero or negative and CountDownTimer calls onFinish
                // at once, which clears the text.
                countDownTimer = new CountDownTimer(end - System.currentTimeMillis(), 200) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        CharSequence time = formatCountdown(millisUntilFinished);
                        updateCountdownText(time);
                    }

                    @Override
                    public void onFinish() {
                        updateCountdownText("");
                    }
                };
            }
            countDownTimer.start();
        }
    }

    String formatCountdown(long milli) {
        // Truncates to whole seconds and never rolls minutes into hours: 1,500,000 ms gives 25:00,
        // 61,999 ms gives 01:01, and 90 minutes gives 90:00.
        long totalSec = milli / 1000;
        int min = (int) (totalSec / 60);
        int sec = (int) (totalSec % 60);
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by onResume, so its attributes are set here: bottom-aligned,
        // 390dp high, full width, 0.3 dim, with the night_timer_anim animations.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setDimAmount(0.3f);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.height = CommonUtils.dip2px(getContext(), 390);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.night_timer_anim;
            window.setAttributes(params);
        }
    }
}
