/*
 * A promotional dialog that cannot be cancelled; it shows a weather app banner and offers a static
 * helper that opens that app, its market page or a direct download. onCreate places the content
 * inside the base class's mLlControlHeight container, sized to the display width by mMaxHeight.
 * Each attach applies setWidthScale and logs a view event. A banner click dismisses, opens or
 * downloads the app using the actionUrl from setAdDex24Bean when one was given, and logs a click
 * event. The close icon only dismisses.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.List;

import jallalor.mobi.market.download.DownloadMarketService;

public class WeatherGuideDialog extends BaseScaleDialog {
    @BindView(R.id.banner_img) ImageView mBannerImg;

    /**
     * Optional; it supplies the download URL, and when it is null a banner click only logs.
     */
    private AdDex24Bean adData;

    public WeatherGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_weather_guide, null);
        // Back presses and outside taps cannot dismiss; only the close icon and the banner do.
        setCancelable(false);
        mLlControlHeight.addView(rootView);
        setContentView(mLlControlHeight, new ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, (int) mMaxHeight));
        // Binds against rootView, which the content container now holds.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setWidthScale();
        // Logged on every attach, so showing the dialog again logs again.
        TongjiHelper.eventTongji("view", -2000L, 99, 0, "", "");
    }

    /**
     * Returns true only when at least one activity resolves the scheme intent and starting it does
     * not throw; any exception yields false. FLAG_ACTIVITY_NEW_TASK lets the start work from a
     * context that is not an Activity.
     */
    private static boolean launchWeatherApp(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wlweather://"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            if ((resolveInfos != null) && (resolveInfos.size() > 0)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void downloadWeatherApp(Context context, String actionUrl) {
        CommonUtils.Toast(context, "正在下载天气万年历，请稍候");
        String appName = "天气万年历";
        // The remaining arguments are fixed; only the context, the name and actionUrl vary.
        DownloadMarketService.DownloadTheFile(context, appName, actionUrl, false, "", false, 0, "", 0);
    }

    // Opens the installed app; otherwise tries the app market, then falls back to a direct download.
    public static void openOrDownloadWeatherApp(Context context, String actionUrl) {
        PackageManager packageManager = context.getPackageManager();
        // This lookup only tests whether the package is installed, and the launch itself goes
        // through the URI scheme. An installed app whose scheme does not resolve falls through to
        // the market step.
        Intent lauchIntent = packageManager.getLaunchIntentForPackage("cn.ralvitor.ecalendar.longshi");
        if ((null != lauchIntent) && (launchWeatherApp(context))) return;
        try {
            Uri uri = Uri.parse("market://details?id=cn.ralvitor.ecalendar.longshi");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            // The market page opens only if some installed app handles it; otherwise, or if
            // anything throws, the file is downloaded from actionUrl.
            if ((resolveInfos != null) && (resolveInfos.size() > 0))
                context.startActivity(intent);
            else
                downloadWeatherApp(context, actionUrl);
            return;
        } catch (Exception e) {
            downloadWeatherApp(context, actionUrl);
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public WeatherGuideDialog setAdDex24Bean(AdDex24Bean adDex24Bean) {
        this.adData = adDex24Bean;
        return this;
    }

    @OnClick(R.id.close_img) void onCloseImgClick() {
        dismiss();
    }

    @OnClick(R.id.banner_img) void onUseBtnClick() {
        // Dismisses before opening anything; the click event is logged whether or not adData is
        // set.
        dismiss();
        if (adData != null) {
            openOrDownloadWeatherApp(mContext, adData.actionUrl);
        }
        TongjiHelper.eventTongji("click", -2000L, 99, 0, "", "");
    }
}
