/*
 * Lists widget skins from a paged server feed and lets the user download, update, apply and delete
 * them. When the first page yields nothing, it falls back to skin folders already on disk. Network
 * loads and file work run on plain threads and report back through messageHandler, whose message
 * codes update the list, loading view and toasts on the handler's thread. widgetTotal.list is the
 * one backing list for SkinAdapter, and row positions double as download flags and progress-bar
 * tags, so downloads are matched to rows by index. Applying a skin parses its settings, renders
 * its time bitmaps, then stores the directory and broadcasts a skin-change intent.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WidgetTotalBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.skin.SkinInfo.DownloadState;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.widget.display.SkinBitmapRenderer;
import cn.ralvitor.ecalendar.widget.display.SkinConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;

public class WidgetSkinFragment extends EBaseFragment implements View.OnClickListener {
    /**
     * Message codes for messageHandler: START_NET_GET shows the loading view, GET_NET_SUCCESS
     * merges a fetched page, and ERROR hides loading and releases loadInProgress. The handler also
     * reacts to the bare codes 2, 4, 6, 8 and 9.
     */
    public static final int ERROR = 21;
    public static final int GET_NET_SUCCESS = 23;
    public static final int START_NET_GET = 22;
    /**
     * Larger screen dimension in pixels, set in init and passed together with shortSide to each
     * WidgetSettingsParser created here.
     */
    private int longSide;
    private Context appContext;
    private View rootView;
    private ListView skinListView;
    private LinearLayout loadingView;
    private LinearLayout emptyLayout;
    private AppPreferences appPreferences;
    private SkinAdapter skinAdapter;
    private LayoutInflater inflater;
    /**
     * Set by loadPageAsync and cleared only in the ERROR and GET_NET_SUCCESS cases of the handler,
     * so at most one page load runs at a time and refresh or scroll requests during a load are
     * dropped.
     */
    private boolean loadInProgress;
    private Button sdcardButton;
    private Button refreshButton;
    private int shortSide;
    /**
     * Holds the current page, the total page count and the list shown by SkinAdapter; indices into
     * its list are the positions used as download flags and progress-bar tags.
     */
    private WidgetTotalBean widgetTotal = new WidgetTotalBean();
    /**
     * Skins parsed by the latest loadSkinPage call; it is cleared at the start of each call and
     * appended to widgetTotal.list by the GET_NET_SUCCESS case.
     */
    private ArrayList<SkinInfo> localSkins = new ArrayList<>();
    /**
     * True while the render thread of initAndUseTheSkin runs; during that time deleting a skin is
     * refused via message 9.
     */
    private boolean skinApplying = false;
    /**
     * Progress bars of rows whose download was started, each tagged with its row position so
     * updateProgress can find it from a task's flag.
     */
    private ArrayList<ProgressBar> progressBars = new ArrayList<>();
    /**
     * True when page 1 came from the disk scan instead of the server. It stops further page loads
     * on scroll and makes delete remove the row instead of marking it not downloaded.
     */
    private boolean localMode = false;
    /**
     * Registered in startDownload. The flag is the row position that startDownload sent with the
     * download, parsed back here to find the skin.
     */
    DownloadMarketService.DownloadStatusListener downloadStatusListener = new DownloadMarketService.DownloadStatusListener() {
        public void onDownloadFinished(String path, String flag, String param) {
            // A detached fragment with no activity, or a download without a flag, is ignored.
            if (getActivity() != null && !TextUtils.isEmpty(flag)) {
                int position = Integer.parseInt(flag);
                SkinInfo skin = (widgetTotal.list.get(position));
                skin.state = DownloadState.DOWNLOADED;
                // If the finished skin is not the one recorded as used, the user is asked before
                // it is applied. If it is the used skin, as after an update, it is re-applied at
                // once so its new files are rendered.
                if (!appPreferences.getusedSkinDir().equals(skin.skinDir)) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setTitle(R.string.downloadOvering);
                    dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
                        public void onClick(View v) {
                            appPreferences.setUsedSkin(widgetTotal.list.get(position).name);
                            appPreferences.setUsedSkinDir(widgetTotal.list.get(position).skinDir);
                            initAndUseTheSkin(getActivity(), widgetTotal.list.get(position).skinDir, position);
                        }
                    });
                    dialog.setNegativeButton(R.string.cancel, null);
                    dialog.setMessage(R.string.widget_isOrNotUse);
                    dialog.show();
                } else {
                    appPreferences.setUsedSkin(widgetTotal.list.get(position).name);
                    appPreferences.setUsedSkinDir(widgetTotal.list.get(position).skinDir);
                    initAndUseTheSkin(getActivity(), widgetTotal.list.get(position).skinDir, position);
                }
                // Refresh so the row leaves the downloading state and shows its use or in-use
                // control.
                messageHandler.sendEmptyMessage(8);
            }
        }

        public void onDownloadStop(String path, String flag, String param) {
        }

        public void onDownloadStart(String path) {
        }
    };
    /**
     * Bound to the looper of the thread that constructs the fragment; worker threads post codes
     * here so views and the adapter are only touched on that thread.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_NET_GET:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    loadingView.setVisibility(View.GONE);
                    // The adapter is created on first use in each update case, so the list gets
                    // one even if the first load ends in ERROR.
                    if (skinAdapter == null) {
                        skinAdapter = new SkinAdapter();
                        skinListView.setAdapter(skinAdapter);
                    } else {
                        skinAdapter.notifyDataSetChanged();
                    }
                    loadInProgress = false;
                    break;
                case GET_NET_SUCCESS:
                    // arg1 is the page number; page 1 replaces the list, later pages append to it.
                    if (msg.arg1 == 1) {
                        widgetTotal.list.clear();
                    }
                    loadingView.setVisibility(View.GONE);
                    if (msg.arg1 == 1) {
                        // Page 1 puts a built-in default entry at the head of localSkins so it
                        // comes first in the list. Its empty skinDir matches the empty theme dir
                        // that init and delete store, which makes getView show it as in use.
                        SkinInfo localSkin = new SkinInfo();
                        localSkin.name = ApplicationManager.ctx.getString(R.string.default_skin);
                        localSkin.skinDir = "";
                        localSkin.isTheDefaultSkin = true;
                        localSkin.state = DownloadState.DOWNLOADED;
                        localSkins.add(0, localSkin);
                    }
                    widgetTotal.list.addAll(localSkins);
                    if (widgetTotal.list.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    if (skinAdapter == null) {
                        skinAdapter = new SkinAdapter();
                        skinListView.setAdapter(skinAdapter);
                    } else {
                        skinAdapter.notifyDataSetChanged();
                    }
                    loadInProgress = false;
                    break;
                case 8://刷新
                    if (widgetTotal.list.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    if (skinAdapter == null) {
                        skinAdapter = new SkinAdapter();
                        skinListView.setAdapter(skinAdapter);
                    } else {
                        skinAdapter.notifyDataSetChanged();
                    }
                    break;
                // Sent by initAndUseTheSkin once rendering ends, with the row position in arg2.
                // The theme dir is stored only now, after rendering, so getView marks the row as
                // in use only once its bitmaps exist. The broadcast tells widgets to reload.
                case 4:
                    loadingView.setVisibility(View.GONE);
                    appPreferences.setEtouchWidgetThemeDir(widgetTotal.list.get(msg.arg2).skinDir);
                    BroadcastUtils.sendBroadcastFor8(ApplicationManager.ctx, "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE");
                    skinAdapter.notifyDataSetChanged();
                    break;
                // Sent when a skin starts applying; the loading view stays until case 4 hides it.
                case 2:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 6://删除文件完成
                    Toast.makeText(appContext, ApplicationManager.ctx.getString(R.string.deleteOver), Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    CommonUtils.Toast(appContext, R.string.hasTheTimeSkinApplying);
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread from loadPageAsync and fetches one page of the server skin list.
     * Each entry whose theme id passes isSkinDirInBase becomes a SkinInfo whose state comes from
     * the installed version. For example, a local versionCode of 3 against a server vercode of 5
     * gives UPDATE, no local config (-1) gives NOT_DOWNLOAD, and 5 against 5 gives DOWNLOADED.
     * Exceptions are only logged, and the finally block still posts GET_NET_SUCCESS.
     */
    private void loadSkinPage(int page) {
        // Cleared here because the handler adds the whole of localSkins to the list.
        localSkins.clear();
        Message message = Message.obtain();
        message.arg1 = page;
        try {
            Hashtable<String, String> header = new Hashtable<>();
            header.put("kind", "2");
            header.put("os_type", "1");
            header.put("versioncode", getVersionCode(getActivity()) + "");
            header.put("page", page + "");
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, header);
            String result = NetworkUtils.getInstance().doGetAsString("http://api.calendar-app.example/peacock/api/v2/skinlist?", header);
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // A missing page or total defaults to 1, which stops scroll paging because page is
                // then not below total.
                widgetTotal.setPage(jsonObject.optInt("page", 1));
                widgetTotal.setTotal(jsonObject.optInt("total", 1));
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    int count = jsonArray == null ? 0 : jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        if (json == null)
                            continue;
                        String theme_id = json.optString("theme_id");
                        if (!isSkinDirInBase(theme_id))
                            continue;
                        SkinInfo skinBean = new SkinInfo();
                        skinBean.theme_id = theme_id;
                        skinBean.re_id = json.optString("re_id");
                        skinBean.name = json.optString("name");
                        skinBean.vercode_name = json.optString("vercode_name", "1.0");
                        skinBean.vercode = json.optInt("vercode");
                        skinBean.url = json.optString("url");
                        skinBean.downloadnum = json.optLong("downloadnum");
                        if (json.has("icon")) {
                            JSONArray coverArray = json.optJSONArray("icon");
                            // Only the first icon URL is kept as the cover.
                            if (coverArray != null && coverArray.length() > 0) {
                                skinBean.cover = coverArray.getString(0);
                            }
                        }
                        int ver = getLocalVersion(theme_id);
                        if (ver == -1) {
                            skinBean.state = DownloadState.NOT_DOWNLOAD;
                        } else if (ver < skinBean.vercode) {
                            skinBean.state = DownloadState.UPDATE;
                        } else {
                            skinBean.state = DownloadState.DOWNLOADED;
                        }
                        // The download target is the skin_<theme_id>/ folder under the skin root,
                        // the same path that getLocalVersion reads.
                        skinBean.skinDir = AppConstants.skinDir + "skin_" + theme_id + "/";
                        localSkins.add(skinBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nothing came from the server on the first page: fall back to the skins already on disk
            if (page == 1 && localSkins.size() > 0) {
                // A non-empty first server page leaves local mode, so scroll paging and
                // server-style delete apply again.
                localMode = false;
            }
            if (page == 1 && localSkins.size() == 0) {
                localMode = true;
                File localSkinDir = new File(AppConstants.skinDir);
                if (localSkinDir.exists()) {
                    File[] fs = localSkinDir.listFiles();
                    if (fs == null) {
                        fs = new File[0];
                    }
                    for (File f : fs) {
                        // A folder counts as a skin only if its name starts with skin_, it holds
                        // logo.png and widgetSettings.xml, and its settings parse to a non-null
                        // config; logo.png then serves as the cover.
                        if (f.isDirectory() && f.getName().startsWith("skin_") && new File(f.getAbsolutePath() + "/logo.png").exists() && new File(f.getAbsolutePath() + "/widgetSettings.xml").exists()) {
                            WidgetSettingsParser parser = new WidgetSettingsParser(appContext, f.getAbsolutePath() + "/", shortSide, longSide);
                            SkinConfig setting = parser.startParser();
                            if (setting != null) {
                                SkinInfo localSkin = new SkinInfo();
                                // The theme id is the folder name with the prefix removed, e.g.
                                // skin_42 gives 42.
                                localSkin.theme_id = f.getName().replace("skin_", "");
                                localSkin.name = setting.skinName;
                                localSkin.vercode_name = setting.skinVersion;
                                localSkin.vercode = setting.versionCode;
                                localSkin.skinDir = f.getAbsolutePath() + "/";
                                localSkin.cover = f.getAbsolutePath() + "/logo.png";
                                localSkin.state = DownloadState.DOWNLOADED;
                                localSkins.add(localSkin);
                            }
                        }
                    }
                }
            }
            // Posted whether the fetch succeeded or threw, so the loading view is hidden and
            // loadInProgress cleared; arg1 still carries the page.
            message.what = GET_NET_SUCCESS;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Accepts a theme id only when skin_<id>, after canonicalisation, is a folder whose parent is
     * the skin root itself. An id containing a separator, e.g. a/b, resolves to skin_a/b whose
     * parent is skin_a, so it is rejected. An IOException during canonicalisation also rejects the
     * id.
     */
    private boolean isSkinDirInBase(String theme_id) {
        try {
            File base = new File(AppConstants.skinDir).getCanonicalFile();
            File dir = new File(AppConstants.skinDir + "skin_" + theme_id).getCanonicalFile();
            return base.equals(dir.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the app's versionCode for the request header, returning 0 if the package lookup
     * throws.
     */
    private int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Reports a download to the server on a separate thread; the response is not read.
     */
    private void recordDownload(final String reId) {
        new Thread() {
            public void run() {
                Hashtable<String, String> header = new Hashtable<>();
                header.put("kind", "2");
                header.put("re_id", reId);
                header.put("uid", SyncSettings.getInstance(getActivity()).getUID());
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, header);
                NetworkUtils.getInstance().doGetAsString("http://api.calendar-app.example/peacock/api/v2/download_record?", header);
            }
        }.start();
    }

    /**
     * Called from the change callback of the progress listener. It finds the bar tagged with the
     * task's flag position and sets the percent done with integer arithmetic, e.g. 512 of 2048
     * gives 25. A zero total leaves the bar unchanged, avoiding a division by zero.
     */
    private void updateProgress(DownloadTask dt) {
        for (ProgressBar pb : progressBars) {
            if (pb.getTag() != null && !TextUtils.isEmpty(dt.flag)
                    && (Integer) (pb.getTag()) == Integer.parseInt(dt.flag)) {
                if (dt.totalSize != 0) {
                    pb.setProgress(dt.downloadSize * 100 / dt.totalSize);
                }
                break;
            }
        }
    }

    private DownloadMarketService.DownloadProgressListener downloadProgressListener = new DownloadMarketService.DownloadProgressListener() {

        @Override
        public void stop(String path) {
        }

        @Override
        public void success(String path, String flag) {
        }

        @Override
        public void error(String path) {
        }

        @Override
        public void change(DownloadTask dt) {
            updateProgress(dt);
        }
    };

    /**
     * Gives a button a background with rounded corners that switches to the darker selected shade
     * when pressed, focused or selected; any type other than 0 gets the blue pair.
     */
    private void setButtonStyle(View button, int type) {// 0 绿按钮 1 蓝按钮
        GradientDrawable normalGd = new GradientDrawable();
        if (type == 0)
            normalGd.setColor(getResources().getColor(R.color.button_green_normal));
        else
            normalGd.setColor(getResources().getColor(R.color.button_blue_normal));
        normalGd.setCornerRadius(6);

        GradientDrawable selectedGd = new GradientDrawable();
        if (type == 0)
            selectedGd.setColor(getResources().getColor(R.color.button_green_selected));
        else
            selectedGd.setColor(getResources().getColor(R.color.button_blue_selected));
        selectedGd.setCornerRadius(6);

        // The first matching state set wins. Only the unfocused, unselected, unpressed combination
        // gets the normal colour; every other combination is caught by a later set and gets the
        // selected colour.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, normalGd);
        sld.addState(new int[]{-android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed}, selectedGd);
        sld.addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_pressed}, selectedGd);
        sld.addState(new int[]{android.R.attr.state_pressed}, selectedGd);
        button.setBackgroundDrawable(sld);
    }

    /**
     * Must run after rootView is inflated, as onCreate does, because it looks up views inside it.
     */
    private void init() {
        DisplayMetrics dm = ApplicationManager.ctx.getResources().getDisplayMetrics();
        shortSide = dm.widthPixels;
        longSide = dm.heightPixels;
        // Orders the sides by length so parsing gets the same values in either orientation:
        // 1920x1080 and 1080x1920 both give short 1080 and long 1920.
        if (shortSide > longSide) {
            shortSide = dm.heightPixels;
            longSide = dm.widthPixels;
        }
        appPreferences = AppPreferences.getInstance(appContext);
        // If no skin name is stored or the stored theme folder no longer exists, resets to the
        // default skin name with an empty theme dir.
        if (TextUtils.isEmpty(appPreferences.getusedSkin()) || !new File(appPreferences.getEtouchWidgetThemeDir()).exists()) {
            appPreferences.setUsedSkin(ApplicationManager.ctx.getString(R.string.default_skin));
            appPreferences.setEtouchWidgetThemeDir("");
        }
        skinListView = (ListView) rootView.findViewById(R.id.lv_get_skin);
        sdcardButton = (Button) rootView.findViewById(R.id.sdcard_button);
        sdcardButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyView);
        refreshButton = (Button) rootView.findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(this);

        skinListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Paging triggers only once scrolling has stopped with the last row visible
                    // and more pages remain.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (widgetTotal.getPage() < widgetTotal.getTotal()) {
                            // The delayed task checks page and localMode again because a refresh
                            // may have run within the 500 ms; loadPageAsync then drops the call if
                            // a load is already running.
                            messageHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (!localMode && widgetTotal.getPage() < widgetTotal.getTotal()) {
                                        loadPageAsync(widgetTotal.getPage() + 1);
                                    }
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        skinListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                // Skins in any state other than NOT_DOWNLOAD offer deletion, except the default
                // entry. Returning false leaves the long press unconsumed.
                if (widgetTotal.list.get(position).state != DownloadState.NOT_DOWNLOAD) {
                    if (widgetTotal.list.get(position).isTheDefaultSkin) {
                        return false;
                    }
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setTitle(ApplicationManager.ctx.getString(R.string.deleteSkin));
                    dialog.setMessage(ApplicationManager.ctx.getString(R.string.isOrNotDeleteSkin) + widgetTotal.list.get(position).name + " ？");
                    dialog.setPositiveButton(ApplicationManager.ctx.getString(R.string.btn_ok), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Deleting while a skin is being rendered is refused with a toast via
                            // message 9.
                            if (skinApplying) {
                                messageHandler.sendEmptyMessage(9);
                            } else {
                                deleteSkinDir(widgetTotal.list.get(position).skinDir, false);
                                // Deleting the skin the widget uses clears all three stored skin
                                // values and broadcasts a skin change so widgets are notified.
                                if (widgetTotal.list.get(position).skinDir.equals(appPreferences.getEtouchWidgetThemeDir())) {
                                    appPreferences.setUsedSkin("");
                                    appPreferences.setUsedSkinDir("");
                                    appPreferences.setEtouchWidgetThemeDir("");
                                    BroadcastUtils.sendBroadcastFor8(getContext(), "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE");
                                }
                                // In local mode a row exists only because of its folder, so it is
                                // removed. Server rows stay and become downloadable again.
                                if (localMode) {
                                    widgetTotal.list.remove(position);
                                } else {
                                    widgetTotal.list.get(position).state = DownloadState.NOT_DOWNLOAD;
                                }
                                messageHandler.sendEmptyMessage(8);
                            }
                        }
                    });
                    dialog.setNegativeButton(ApplicationManager.ctx.getString(R.string.cancel), null);
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 删除一个指定目录
     *
     * @param dir
     */
    final void deleteSkinDir(final String dir, final boolean delFiles) {
        // Deletes on a worker thread, then posts refresh code 8. delFiles true, the update path in
        // DownloadClickListener, suppresses the completion toast that code 6 shows.
        new Thread() {
            public void run() {
                messageHandler.sendEmptyMessage(5);
                File file = new File(dir);
                if (file.exists()) {
                    deleteFile(file);
                }
                if (!delFiles)
                    messageHandler.sendEmptyMessage(6);
                messageHandler.sendEmptyMessage(8);
            }

            // Removes depth first, deleting children before their folder, because File.delete
            // fails on a non-empty directory. The result reflects only the final delete of the
            // given item.
            public boolean deleteFile(File file) {
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        File files[] = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            deleteFile(files[i]);
                        }
                    }
                    return file.delete();
                } else {
                    return false;
                }
            }
        }.start();
    }

    /**
     * view is the tapped download button, whose tag getView set to its row's ProgressBar. The bar
     * is tagged with the row position and added to progressBars once per position. The same
     * position is sent as the download flag, which both listeners use to find the row again.
     */
    final void startDownload(SkinInfo skin, int position, View view) {
        // Marking the skin DOWNLOADING before the refresh makes getView show the progress bar in
        // place of the buttons.
        skin.state = DownloadState.DOWNLOADING;
        skinAdapter.notifyDataSetChanged();
        boolean isContain = false;
        for (ProgressBar pb : progressBars) {
            if (pb.getTag() != null && (Integer) (pb.getTag()) == position) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            ProgressBar pb = (ProgressBar) view.getTag();
            pb.setTag(position);
            progressBars.add(pb);
        }
        DownloadMarketService.setDownloadProgressChangeListener(downloadProgressListener);
        DownloadMarketService.setDownloadStatusListener(downloadStatusListener);
        String downloadUrl = widgetTotal.list.get(position).url;
        DownloadMarketService.DownloadTheFile(appContext, widgetTotal.list.get(position).name, true, widgetTotal.list.get(position).skinDir, downloadUrl, position + "");
        // The download is reported with the server's re_id on its own thread, without waiting for
        // a reply.
        recordDownload(skin.re_id);
    }

    /**
     * loadInProgress is checked and set on the calling thread before the worker starts, so a
     * second call made before the result arrives returns at once.
     */
    private final void loadPageAsync(final int page) {
        if (loadInProgress) {
            return;
        }
        loadInProgress = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                messageHandler.sendEmptyMessage(WidgetSkinFragment.START_NET_GET);
                loadSkinPage(page);
            }
        }).start();
    }

    /**
     * Returns the versionCode from an installed skin's widgetSettings.xml, or -1 when the file is
     * missing or parsing yields no config. loadSkinPage treats -1 as not downloaded.
     */
    private int getLocalVersion(String theme_id) {
        File configFile = new File(AppConstants.skinDir + "skin_" + theme_id + "/widgetSettings.xml");
        if (configFile.exists()) {
            WidgetSettingsParser parser = new WidgetSettingsParser(appContext, AppConstants.skinDir + "skin_" + theme_id + "/", shortSide, longSide);
            SkinConfig config = parser.startParser();
            return config == null ? -1 : config.versionCode;
        }
        return -1;
    }

    /**
     * Applies a skin on a worker thread. It shows loading with code 2, parses the skin's settings
     * for this screen size, renders its time bitmaps into skinDir plus .temp/, and then posts code
     * 4 with the position so the handler stores the theme dir and broadcasts. skinApplying is true
     * for the whole run. Callers store the used skin name and dir before calling.
     */
    public void initAndUseTheSkin(final Context ctx, final String skinDir, final int position) {
        new Thread() {
            public void run() {
                skinApplying = true;
                messageHandler.sendEmptyMessage(2);
                WidgetSettingsParser parser = new WidgetSettingsParser(ctx, skinDir, shortSide, longSide);
                SkinConfig config = parser.startParser();
                SkinBitmapRenderer bitmapRenderer = new SkinBitmapRenderer();
                bitmapRenderer.makeTheTimeBitmapToDir(ctx, skinDir, config, skinDir + ".temp/");
                Message message = new Message();
                message.what = 4;
                message.arg2 = position;
                messageHandler.sendMessage(message);
                skinApplying = false;
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // The SD card button opens SDCardSkinActivity with request code 3; the refresh button
        // reloads from page 1.
        if (v == sdcardButton) {
            startActivityForResult(new Intent(getActivity(), SDCardSkinActivity.class), 3);
        } else if (v == refreshButton) {
            loadPageAsync(1);
        }
    }

    /**
     * Builds the whole view here rather than in onCreateView, wires it up in init and starts the
     * first page load, so loading happens once per fragment instance, not once per view creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getActivity().getLayoutInflater();
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.fragment_get_skin, null);
        loadingView = (LinearLayout) rootView.findViewById(R.id.load_ll);
        init();
        loadPageAsync(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is created once and reused; detaching it from any previous parent lets it be
        // returned again when the fragment's view is recreated.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Reloads from page 1; the call is ignored while a load is running.
     */
    public void reloadData() {
        loadPageAsync(1);
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        ETNetworkImageView coverImage;
        TextView nameText;
        TextView downloadCountText;
        TextView useButton;
        TextView downloadButton;
        ProgressBar progressBar;
        LinearLayout usingLayout;
    }


    /**
     * Binds widgetTotal.list to rows; item ids are plain positions.
     */
    class SkinAdapter extends BaseAdapter {
        /**
         * Reassigned on each getView call, so it only refers to the row being bound during that
         * call.
         */
        private ViewHolder holder;

        private SkinAdapter() {
        }

        @Override
        public int getCount() {
            return widgetTotal.list.size();
        }

        @Override
        public Object getItem(int position) {
            return widgetTotal.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            if (v == null) {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.skin_item, null);
                holder.itemLayout = (RelativeLayout) v.findViewById(R.id.item_ll);
                holder.coverImage = (ETNetworkImageView) v.findViewById(R.id.image);
                holder.nameText = (TextView) v.findViewById(R.id.name_text);
                holder.downloadCountText = (TextView) v.findViewById(R.id.download_count_text);
                holder.useButton = (TextView) v.findViewById(R.id.use_btn);
                holder.downloadButton = (TextView) v.findViewById(R.id.download_btn);
                holder.progressBar = (ProgressBar) v.findViewById(R.id.pb);
                holder.usingLayout = (LinearLayout) v.findViewById(R.id.using_layout);
                // The download button carries its own ProgressBar as a tag so startDownload can
                // reach the bar from the clicked view.
                holder.downloadButton.setTag(holder.progressBar);
                setButtonStyle(holder.useButton, 0);
                setButtonStyle(holder.downloadButton, 1);
                v.setTag(holder);
                // Row width is the screen width minus 160 dp, and the height keeps a 33:20 ratio:
                // a width of 920 px gives 920 * 20 / 33 = 557 px.
                int width = AppConstants.main_screenWidth - CommonUtils.dip2px(appContext, 160);
                LinearLayout.LayoutParams imageNews = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
                imageNews.width = width;
                imageNews.height = width * 20 / 33;
                holder.itemLayout.setLayoutParams(imageNews);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            final SkinInfo skin = widgetTotal.list.get(position);
            holder.nameText.setText(skin.name);
            if (skin.downloadnum == 0) {
                holder.downloadCountText.setVisibility(View.GONE);
            } else {
                holder.downloadCountText.setVisibility(View.VISIBLE);
                holder.downloadCountText.setText(String.format(getResources().getString(R.string.download_num), skin.downloadnum * 2));
            }

            if (skin.isTheDefaultSkin) {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
                holder.coverImage.setImageResource(R.drawable.ic_default_widget);
            } else {
            	holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.common_bg));
                holder.coverImage.setImageUrl(skin.cover, R.drawable.default_skin_cover);
            }
            // The text is reset on each bind because a recycled row may still show the update
            // label.
            holder.downloadButton.setText(R.string.download);
            // The state picks the visible control. NOT_DOWNLOAD shows the download button and
            // DOWNLOADING the progress bar. Any other state shows the in-use label if the skin dir
            // equals the widget's theme dir, otherwise the use button, and UPDATE then overrides
            // both with a download button labelled as an update.
            if (skin.state == DownloadState.NOT_DOWNLOAD) {
                holder.useButton.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.usingLayout.setVisibility(View.GONE);
            } else if (skin.state == DownloadState.DOWNLOADING) {
                holder.useButton.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.usingLayout.setVisibility(View.GONE);
            } else {
                if (skin.skinDir.equals(appPreferences.getEtouchWidgetThemeDir())) {
                    holder.useButton.setVisibility(View.GONE);
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.usingLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.useButton.setVisibility(View.VISIBLE);
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.usingLayout.setVisibility(View.GONE);
                }
                if (skin.state == DownloadState.UPDATE) {
                    holder.useButton.setVisibility(View.GONE);
                    holder.downloadButton.setVisibility(View.VISIBLE);
                    holder.downloadButton.setText(R.string.updateble);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.usingLayout.setVisibility(View.GONE);
                }
            }
            // Listeners are set on each bind so they capture this row's skin and position rather
            // than those the recycled view held before.
            holder.useButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping use on the skin already recorded as used does nothing; for any other
                    // skin a confirmation dialog stores and applies it.
                    if (!appPreferences.getusedSkinDir().equals(skin.skinDir)) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setTitle(R.string.downloadOvering);
                        dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
                            public void onClick(View v) {
                                appPreferences.setUsedSkin(widgetTotal.list.get(position).name);
                                appPreferences.setUsedSkinDir(widgetTotal.list.get(position).skinDir);
                                initAndUseTheSkin(getActivity(), widgetTotal.list.get(position).skinDir, position);
                            }
                        });
                        dialog.setNegativeButton(R.string.cancel, null);
                        dialog.setMessage(R.string.widget_isOrNotUse);
                        dialog.show();
                    }
                }
            });
            holder.downloadButton.setOnClickListener(new DownloadClickListener(WidgetSkinFragment.this, skin, position));
            return v;
        }
    }
}
