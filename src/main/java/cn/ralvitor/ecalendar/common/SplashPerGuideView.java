package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import cn.ralvitor.ecalendar.R;

/**
 * Guide on the splash screen that tells why the app asks for storage and device permissions,
 * shown while the system asks for them.
 */
public class SplashPerGuideView extends FrameLayout {

    private final View storageText;
    private final View storageDescText;
    private final View deviceText;
    private final View deviceDescText;

    public SplashPerGuideView(Context context) {
        this(context, null);
    }

    public SplashPerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_per_guide_view, this, true);
        storageText = findViewById(R.id.permission_storage_txt);
        storageDescText = findViewById(R.id.permission_storage_desc_txt);
        deviceText = findViewById(R.id.permission_device_txt);
        deviceDescText = findViewById(R.id.permission_device_desc_txt);
        setVisibility(View.GONE);
    }

    /** Shows only the permissions that are asked for. */
    public void setPermission(boolean storage, boolean phone) {
        int storageVisibility = storage ? View.VISIBLE : View.GONE;
        storageText.setVisibility(storageVisibility);
        storageDescText.setVisibility(storageVisibility);
        int phoneVisibility = phone ? View.VISIBLE : View.GONE;
        deviceText.setVisibility(phoneVisibility);
        deviceDescText.setVisibility(phoneVisibility);
    }

    public void showPermissionGuide() {
        showAnimated(true);
    }

    /** Shows the guide; with slide it comes in from the top, else it fades in. */
    public void showAnimated(boolean slide) {
        setVisibility(View.VISIBLE);
        Animation animation = slide
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0)
                : new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        startAnimation(animation);
    }

    public void hide() {
        clearAnimation();
        setVisibility(View.GONE);
    }
}
