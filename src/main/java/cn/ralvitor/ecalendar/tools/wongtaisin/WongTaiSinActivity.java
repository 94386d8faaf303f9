/*
 * Shows a screen whose content comes from a WongTaiSinPresenter root view, and asks that presenter
 * for a result when the phone is shaken. An accelerometer listener is registered in onResume and
 * removed in onPause, so shakes count only while the screen is in the foreground. The listener
 * throttles readings and turns the change between readings into a speed score. The presenter is
 * also refreshed after request code 2000 returns, and is notified on resume and destroy. The
 * record link opens WongTaiSinRecordActivity and passes on the title extra this screen received.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class WongTaiSinActivity extends EFragmentActivity implements View.OnClickListener {
    private LinearLayout layout;
    private ETIconButtonTextView backButton;
    WongTaiSinPresenter presenter;
    private String title;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Time of the last processed reading. It starts at 0, so the first reading's interval is the
     * whole clock value, its speed comes out near zero and it does not trigger.
     */
    long lastSensorTime;
    /**
     * Axis values of the last processed reading, kept across readings and across pause and resume,
     * so each reading is compared with the one before it.
     */
    float lastX;
    float lastY;
    float lastZ;
    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastSensorTime;
            // Readings less than 80 ms after the last processed one are dropped without updating
            // the stored axis values, so each change is measured over at least 80 ms.
            if(timeInterval < 80) {
                return;
            }else{
                lastSensorTime = currentTime;
            }

            float valueX = event.values[0];
            float valueY = event.values[1];
            float valueZ = event.values[2];

            float changeX = valueX - lastX;
            float changeY = valueY - lastY;
            float changeZ = valueZ - lastZ;
            lastX = valueX;
            lastY = valueY;
            lastZ = valueZ;
            // Change magnitude per millisecond, scaled by 10000. For example, a change of 10 over
            // 100 ms gives 10 / 100 * 10000 = 1000, which passes the check below, while the same
            // change over 200 ms gives 500 and is ignored.
            double speed = Math.sqrt(changeX * changeX + changeY * changeY + changeZ * changeZ)/ timeInterval * 10000;
            if(speed < 1000){
                return;
            }

            if(presenter != null){
                // Each reading that passes both checks calls getResult; beyond the 80 ms spacing,
                // nothing here limits how often that happens.
                presenter.getResult();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void initView(){
        layout = (LinearLayout) findViewById(R.id.ll_activity);
        // The presenter builds the content view that is added into the activity layout; the null
        // checks in the callbacks guard against its absence.
        presenter = new WongTaiSinPresenter(this);
        layout.addView(presenter.getRootView());

        backButton = (ETIconButtonTextView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        setTheme(layout);

        TextView headTitle = (TextView) findViewById(R.id.title);
        // The title from the launching intent replaces the header text only when non-empty, and is
        // forwarded to the record screen.
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            headTitle.setText(title);
        }
        TextView record = (TextView) findViewById(R.id.tv_record);
        record.setOnClickListener(this);

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(headTitle, this);
        CommonUtils.setNavTitleColor(record, this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 triggers a refresh; the result code and data are not checked.
        if (requestCode == 2000 && presenter != null){
            presenter.refresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_record://查看记录
                TongjiHelper.eventTongji("click", -1513L, 2, 0, "", "");
                Intent intent = new Intent(this, WongTaiSinRecordActivity.class);
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("title", title);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wongtaisin);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // A back press while the presenter's getRlbg view is visible hides that view, calls
            // setIsGettingQian(false) and consumes the key instead of leaving the screen.
            if(presenter != null && presenter.getRlbg() != null && presenter.getRlbg().getVisibility() == View.VISIBLE){
                presenter.getRlbg().setVisibility(View.GONE);
                presenter.setIsGettingQian(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so no readings arrive while paused.
        if(sensorManager != null && sensorListener != null){
            sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The sensor manager and accelerometer are looked up again on every resume before
        // registering.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        if(presenter != null){
            presenter.onResume();
        }
        // Two events, page_view and view, are reported through TongjiHelper.eventTongji on every
        // resume.
        TongjiHelper.eventTongji("page_view", -1511L, 2, 0, "", "");
        TongjiHelper.eventTongji("view", -1513L, 2, 0, "", "");
        super.onResume();
    }
}
