/*
 * Shows whether the app holds six groups of runtime permissions (phone state, location, camera,
 * storage, audio, calendar), and opens PermissionUtils.gotoPermissionSetting when the row of any
 * group is tapped. onCreate inflates the layout, and initViews caches one row and one status label
 * per group and makes the activity the click listener for every row and for the back button.
 * onResume rewrites each status label from PermissionUtils.checkPermission, so the labels are
 * recomputed whenever the activity comes back to the foreground, including after the user returns
 * from the permission screen.
 */
package cn.ralvitor.ecalendar.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;

/**
 * Each permission group has a RelativeLayout row that reacts to taps and a TextView that shows the
 * opened or closed string; the back button finishes the activity.
 */
public class PrivateSettingActivity extends EFragmentActivity implements View.OnClickListener {
    
    private ETIconButtonTextView backButton;
    private RelativeLayout phoneLayout;
    private TextView phoneStatus;
    private RelativeLayout locationLayout;
    private TextView locationStatus;
    private RelativeLayout cameraLayout;
    private TextView cameraStatus;
    private RelativeLayout storageLayout;
    private TextView storageStatus;
    private RelativeLayout audioLayout;
    private TextView audioStatus;
    private RelativeLayout calendarLayout;
    private TextView calendarStatus;
    
    /**
     * Must run after setContentView, because findViewById only finds these ids once the
     * activity_private_setting layout is attached; otherwise the cast fields would be null and the
     * setOnClickListener calls below would throw. The root layout goes to the inherited setTheme
     * before the other lookups.
     */
    private void initViews() {
        
        ViewGroup viewById = (ViewGroup) findViewById(R.id.layout_root);
        setTheme(viewById);
        backButton = (ETIconButtonTextView) findViewById(R.id.button_back);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        phoneStatus = (TextView) findViewById(R.id.tv_phone);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
        locationStatus = (TextView) findViewById(R.id.tv_location);
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_camera);
        cameraStatus = (TextView) findViewById(R.id.tv_camera);
        storageLayout = (RelativeLayout) findViewById(R.id.rl_storage);
        storageStatus = (TextView) findViewById(R.id.tv_storage);
        audioLayout = (RelativeLayout) findViewById(R.id.rl_audio);
        audioStatus = (TextView) findViewById(R.id.tv_audio);
        calendarLayout = (RelativeLayout) findViewById(R.id.rl_calendar);
        calendarStatus = (TextView) findViewById(R.id.tv_calendar);
        
        backButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        
    }
    
    @Override
    public void onClick(View view) {
        // The six row ids fall through to one shared branch, so every row opens the same
        // permission screen and none targets its own group; an id that is not listed does nothing.
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.rl_phone:
            case R.id.rl_location:
            case R.id.rl_camera:
            case R.id.rl_storage:
            case R.id.rl_audio:
            case R.id.rl_calendar: {
                PermissionUtils.gotoPermissionSetting(this);
            }
            break;
        }
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_setting);
        initViews();
    }
    
    @Override
    protected void onResume() {
        // This runs on every return to the foreground, so a permission changed on the settings
        // screen shows up without restarting the activity; that is why the labels are read here
        // and not in onCreate.
        super.onResume();
        if (PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE)) {
            phoneStatus.setText(getResources().getString(R.string.permission_setting_opened));
        } else {
            phoneStatus.setText(getResources().getString(R.string.permission_setting_closed));
        }
        
        // Location counts as opened only when both coarse and fine location are granted; holding
        // only coarse location, for example, shows the closed string.
        if (PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationStatus.setText(getResources().getString(R.string.permission_setting_opened));
        } else {
            locationStatus.setText(getResources().getString(R.string.permission_setting_closed));
        }
        
        if (PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.CAMERA)) {
            cameraStatus.setText(getResources().getString(R.string.permission_setting_opened));
        } else {
            cameraStatus.setText(getResources().getString(R.string.permission_setting_closed));
        }
        
        // Storage, like location and calendar, needs both of its permissions, and because &&
        // short-circuits, the second check is skipped once the first is denied.
        if (PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            storageStatus.setText(getResources().getString(R.string.permission_setting_opened));
        } else {
            storageStatus.setText(getResources().getString(R.string.permission_setting_closed));
        }
        
        if (PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.RECORD_AUDIO)) {
            audioStatus.setText(getResources().getString(R.string.permission_setting_opened));
        } else {
            audioStatus.setText(getResources().getString(R.string.permission_setting_closed));
        }
        
        // Calendar shows as opened only when READ_CALENDAR and WRITE_CALENDAR are both granted.
        if (PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.READ_CALENDAR)
                && PermissionUtils
                .checkPermission(getApplicationContext(), android.Manifest.permission.WRITE_CALENDAR)) {
            calendarStatus.setText(getResources().getString(R.string.permission_setting_opened));
        } else {
            calendarStatus.setText(getResources().getString(R.string.permission_setting_closed));
        }
        
    }
}
