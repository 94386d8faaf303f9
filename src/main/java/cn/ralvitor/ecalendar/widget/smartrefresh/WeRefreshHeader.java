/*
 * Custom SmartRefresh pull-to-refresh header that inflates its own arrow and title views and
 * updates them as the refresh layout reports state changes. The arrow turns to 0 or 180 degrees
 * while pulling, spins during the refresh and stops at finish, with a matching text for each
 * stage. The four texts start from string resources, and setLabels can replace three of them.
 * setAppTheme and setThemeWhite recolour the header.
 */
package cn.ralvitor.ecalendar.widget.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import org.jetbrains.annotations.Nullable;

public class WeRefreshHeader extends InternalAbstract implements RefreshHeader {

    private TextView titleView;
    private ImageView arrowView;
    private Animation rotateAnimation;
    private String pullDownText;
    private String refreshingText;
    private String releaseText;
    private String finishText;

    public WeRefreshHeader(Context context) {
        this(context, null);
    }

    public WeRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout as the header's children, so the two
        // views are looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_we_refresh_header, this);
        arrowView = view.findViewById(R.id.iv_custom_loading_loading);
        titleView = view.findViewById(R.id.tv_custom_loading_title);
        // Loaded once and reused for every refresh cycle; RefreshReleased starts it and
        // RefreshFinish clears it.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim);
        pullDownText = context.getString(R.string.pull_down_refresh);
        refreshingText = context.getString(R.string.refreshing);
        releaseText = context.getString(R.string.release_refresh);
        finishText = context.getString(R.string.list_loading_finish);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The arrow rests at 0 degrees while pulling and flips to 180 once releasing would
                // trigger a refresh, so moving back below that point animates it back.
                arrowView.animate().rotation(0);
                titleView.setText(pullDownText);
                break;
            case RefreshReleased:
                // The animation stays on the arrow until clearAnimation at RefreshFinish.
                arrowView.startAnimation(rotateAnimation);
                titleView.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                arrowView.animate().rotation(180);
                titleView.setText(releaseText);
                break;
            // A two-level pull is shown the same way as an ordinary pull down.
            case ReleaseToTwoLevel:
                arrowView.animate().rotation(0);
                titleView.setText(pullDownText);
                break;
            case RefreshFinish:
                // The text changes before the animation is cleared. The arrow's rotation value
                // stays as it is until the next None or PullDownToRefresh.
                titleView.setText(finishText);
                arrowView.clearAnimation();
                break;
            // Any other state keeps the current arrow and text.
            default:
        }
    }

    public void setAppTheme() {
        setBackgroundColor(AppConstants.theme_IconColor);
    }

    /**
     * Argument order is release, pull-down, refreshing. Texts where StringUtils.isEmptyOrNull is true
     * keep their current value. finishText cannot be changed here.
     */
    public void setLabels(String releaseText, String pullDownText, String refreshingText) {
        if (!StringUtils.isEmptyOrNull(pullDownText)) this.pullDownText = pullDownText;
        if (!StringUtils.isEmptyOrNull(refreshingText)) this.refreshingText = refreshingText;
        if (!StringUtils.isEmptyOrNull(releaseText)) this.releaseText = releaseText;
    }

    public void setThemeWhite() {
        arrowView.setImageResource(R.drawable.pull_loading_icon_white);
        titleView.setTextColor(Color.WHITE);
    }
}
