/*
 * Process-wide registry of ad download states keyed by token (the package name), with ordered
 * status codes 0 to 3. Callers add states through addTaskItem, advance them through
 * upDateTaskStatus, and a single AdDownloadListener hears each update. getBtnStr checks whether an
 * ad's package is installed and, if so, forces its state to install success. clear drops the
 * listener and the singleton, so the next getInstance starts with an empty list.
 */
package dorlalin.was.sdk.core.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import dorlalin.was.sdk.R;
import dorlalin.was.sdk.core.download.model.DownloadState;
import dorlalin.was.sdk.core.event.AdDownloadListener;
import dorlalin.was.sdk.core.event.AdInfo;
import dorlalin.was.sdk.core.event.VideoAdData;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import dorlalin.was.sdk.util.StringUtils;

//广告下载管理员
public class DownloadManager {
    /**
     * Created lazily by getInstance and reset to null by clear.
     */
    private static DownloadManager instance;
    /**
     * The codes are ordered; upDateTaskStatus relies on this numeric order to keep status moving
     * forward only.
     */
    public static final int STATUS_UNSTART = 0x0000;// 未开始的状态
    public static final int STATUS_DOWNLOADING = 0x0001;// 下载中状态
    public static final int STATUS_DOWNLOAD_SUCCESS = 0x0002;// 下载成功状态
    public static final int STATUS_INSTALL_SUCCESS = 0x0003;// 安装成功状态
    private AdDownloadListener listener;

    /**
     * Holds at most one state per token because addTaskItem skips duplicates.
     */
    private ArrayList<DownloadState> taskItems = new ArrayList<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {

    }

    /**
     * 添加任务，已有相同token的任务时不再添加
     */
    public void addTaskItem(DownloadState state) {
        // A null state is ignored.
        if (state == null) return;
        boolean contain = false;
        for (DownloadState model : taskItems) {
            // Only an exact token match counts as a duplicate.
            if (StringUtils.equals(model.token, state.token)) {
                contain = true;
            }
        }
        if (!contain) {
            taskItems.add(state);
        }
    }


    public void clear() {
        // The listener is cleared first so the discarded instance stops notifying anyone.
        if (instance != null) instance.setDrawAdRewardListener(null);
        instance = null;
    }

    /**
     * 更新任务状态
     */
    public synchronized void upDateTaskStatus(String packageName, int status) {
        DownloadState targetState = null;
        for (DownloadState state : taskItems) {
            if (StringUtils.equals(state.token, packageName)) {
                targetState = state;
            }
        }
        if (targetState != null) {
            // Status never moves backwards: a state at 2 (download success) that receives 1 stays
            // at 2.
            if (status >= targetState.status) {
                targetState.status = status;
            }

            if (listener != null) {
                // The listener gets the stored status rather than the requested one, so in that
                // example it is told 2; it is called even when nothing changed.
                listener.onAdDownLoadStatusChange(targetState.status, targetState.position);
            }
        }

    }

    /**
     * 获取按钮文案
     */
    public String getBtnStr(Context ctx, AdInfo ad) {
        // An empty string is returned for null inputs or when the package is not installed.
        String btnStr = "";
        if (ctx == null || ad == null || ad.kuaiMaVideoData == null) {
            return btnStr;
        }
        VideoAdData videoAdData = ad.kuaiMaVideoData;
        // Only the first ad and its first creative are consulted for the package name.
        String gdtPkg = videoAdData.ads.get(0).inline.creatives.get(0).linear.package_name;
        if (!TextUtils.isEmpty(gdtPkg) && CommonUtils.hasInstalledPkg(ctx, gdtPkg)) {
            btnStr = ctx.getString(R.string.ad_status_install_success_txt);
            DownloadState targetState = null;
            for (DownloadState state : taskItems) {
                if (StringUtils.equals(state.token, gdtPkg)) {
                    targetState = state;
                }
            }
            if (targetState != null) {
                // Set directly, without the forward-only check and without notifying the listener.
                targetState.status = STATUS_INSTALL_SUCCESS;
            }
        }
        return btnStr;
    }

    /**
     * 把广告的安装状态的变化告诉外部
     */
    public void setDrawAdRewardListener(AdDownloadListener listener) {
        this.listener = listener;
    }

}
