package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.ralvitor.ecalendar.R;

/**
 * Guide on the main screen that tells which permissions (storage, device) the app asks for.
 */
public class MainPerGuideView extends FrameLayout {

    TextView mPermissionStorageTxt;
    TextView mPermissionDeviceTxt;
    TextView mPermissionDeviceDetailTxt;

    public MainPerGuideView(Context context) {
        this(context, null);
    }

    public MainPerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_per_guide_view, this, true);
        ButterKnife.bind(this, view);
    }
}
