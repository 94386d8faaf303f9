/*
 * Shows the calendar's background skin picker: a grid of built-in skins read from resource arrays,
 * a grid of server skins, and a switch between two calendar display types. Built-in skins are
 * built at once, while server skins are first loaded from a cached response and then fetched again
 * on a background thread. Every list change reaches the views only as a message to handlerMessage,
 * which redraws the grids. Tapping a skin either applies it at once, writing its path and colours
 * to the settings store and the shared AppConstants colour fields, or downloads a server skin into
 * its own bg_skin_<id> folder and applies it when the download succeeds. The skin status (not
 * downloaded, downloading, update, downloaded) drives the badges, the click behaviour and the sort
 * order.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.BgDetailBean;
import cn.ralvitor.ecalendar.bean.BgDetailBean.StatusCode;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DeviceInfoStore;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.eloader.image.ETImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * The fragment is also the MessageListener of its own handler, so the what codes 18 to 21 posted
 * by the loaders, the click handlers and the download callbacks come back to handlerMessage.
 */
public class BgSettingFragment extends EBaseFragment implements View.OnClickListener, MessageListener {

    /**
     * Marks for the two display-type tabs; the one that matches currentShowType gets the selected
     * image.
     */
    private ImageView typeIconFirst;
    private ImageView typeIconSecond;
    private Activity activity;
    /**
     * Holds the applied background path, the theme colours and the display type; it is read on
     * every bind and written on every apply.
     */
    private AppSettings themePrefs;
    /**
     * Remembers for each skin id whether a server skin was downloaded, and whether the user has
     * changed the default background.
     */
    private AppPreferences themeDownloadStore;

    /**
     * 0 selects the period tab and 1 the month tab; loaded from themePrefs in onCreate and saved
     * back on each change.
     */
    public int currentShowType;
    /**
     * Set true when a built-in skin is applied, and false when a downloaded server skin is
     * applied, whether by a tap or by a finished download.
     */
    public boolean is_need_sync = false;
    private BgSettingListener listener;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * App version code as text, filled in onCreate and sent as local_svc_version when the server
     * skin list is fetched.
     */
    private String localVersion = "";

    /**
     * Key under which the last successful server response is stored in RemindCacheManager and read
     * back by loadCachedSkins.
     */
    public static final String CacheKey = "BgSettingFragment_themeBg";
    
    private LinearLayout systemSkinSection;
    private LinearLayout downSkinSection;
    private ArrayList<BgDetailBean> systemSkinList = new ArrayList<>();
    /**
     * Server skins as last delivered by a what-21 message, downloaded ones first; the list is
     * replaced as a whole, never merged.
     */
    public ArrayList<BgDetailBean> downSkinList = new ArrayList<>();
    /**
     * Width in pixels of one of the four cells in a grid row, computed once in onCreate.
     */
    private int itemWidth;
    
    private LinearLayout downSkinContainer;
    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    /**
     * Carries the what codes 18 to 21 to handlerMessage; the background fetch uses it instead of
     * touching views directly.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /** Server skins being downloaded, by the url of their file. */
    private Hashtable<String, BgDetailBean> downloadingSkins = new Hashtable<>();

    /**
     * Builds the whole view tree in onCreate, before onCreateView runs, and then starts three
     * loads in order: built-in skins (what 19), cached server skins (what 21), then the network
     * fetch, whose what-21 result later replaces the cached list.
     */
    private void initView() {
        // Inflated with no parent; onCreateView returns this same view every time.
        rootView = inflater.inflate(R.layout.fragment_bg_setting, null);
        rootView.findViewById(R.id.tab_show_period).setOnClickListener(this);
        rootView.findViewById(R.id.tab_show_month).setOnClickListener(this);

        typeIconFirst = (ImageView) rootView.findViewById(R.id.type_show_first);
        typeIconSecond = (ImageView) rootView.findViewById(R.id.type_show_second);
        // Any value other than 0 or 1 leaves both marks at their layout defaults.
        if (currentShowType == 0) {
            typeIconFirst.setImageResource(R.drawable.theme_type_select);
            typeIconSecond.setImageResource(R.drawable.theme_type_not_select);
        } else if (currentShowType == 1) {
            typeIconFirst.setImageResource(R.drawable.theme_type_not_select);
            typeIconSecond.setImageResource(R.drawable.theme_type_select);
        }
        
        tabIcon1 = (ImageView) rootView.findViewById(R.id.tab_icon_1);
        tabIcon2 = (ImageView) rootView.findViewById(R.id.tab_icon_2);
        tabIcon3 = (ImageView) rootView.findViewById(R.id.tab_icon_3);

        systemSkinSection = (LinearLayout) rootView.findViewById(R.id.sys_skin_container);
        downSkinSection = (LinearLayout) rootView.findViewById(R.id.down_skin_section);
        downSkinContainer = (LinearLayout) rootView.findViewById(R.id.down_skin_container);

        //获取本地资源皮肤
        getSystemWallPaper();

        //获取缓存列表
        loadCachedSkins();
        //获取网络数据
        getBgSkinsFromNet();
    }

    
    /**
     * Marks the skin DOWNLOADING and redraws before the download starts, so SkinClickListener
     * ignores further taps on the same cell. The skin is put into downloadingSkins before
     * DownloadTheFile is called, so a callback for this url can always find it.
     */
    private void startDownload(final BgDetailBean bean) {
        CommonUtils.Toast(activity, R.string.bg_skin_start_download);
        bean.status = BgDetailBean.StatusCode.DOWNLOADING;
        handler.sendEmptyMessage(18);
        downloadingSkins.put(bean.url, bean);

        // The service keeps one listener, so each callback takes the skin of the url it reports;
        // downloads that are not this screen's skins are ignored.
        DownloadMarketService.setDownloadProgressChangeListener(new DownloadMarketService.DownloadProgressListener() {

            @Override
            public void change(DownloadTask task) {
                // 下载中...
            }

            @Override
            public void error(String netUrl) {
                // Removing the entry means that after the first error or success for a url, any
                // later callback for it is ignored.
                BgDetailBean bean = downloadingSkins.remove(netUrl);
                if (bean == null) {
                    return;
                }
                MLog.d("bg skin 下载失败");
                // Back to NOT_DOWNLOAD, so the cell shows its download badge again and a tap
                // retries.
                bean.status = BgDetailBean.StatusCode.NOT_DOWNLOAD;
                handler.sendEmptyMessage(18);
            }

            @Override
            public void stop(String savePath) {
                // 下载禁止时
            }

            @Override
            public void success(String localPath, String netUrl) {
                BgDetailBean bean = downloadingSkins.remove(netUrl);
                if (bean == null) {
                    return;
                }
                // Saving the skin's own JSON in its folder lets getSkinStatus later read the
                // stored vcode and tell DOWNLOADED from UPDATE.
                String json = bean.beanToString();
                SkinBackgroundManager.writeBgFile(AppConstants.bgSkinDir + "bg_skin_" + bean.id + "/", json);
                // 记录已经下载
                AppPreferences themeDownloadStore = AppPreferences.getInstance(BgSettingFragment.this.activity);
                // The per-id flag hides the download badge in bindSkinItem; showDeleteDialog
                // clears it again.
                themeDownloadStore.setIsThemeDownloaded(bean.id, true);
                bean.status = BgDetailBean.StatusCode.DOWNLOADED;

                // A finished download is applied straight away, with the same steps
                // SkinClickListener takes for a tap on a downloaded skin.
                themePrefs.setBgPicPath("bg_skin_" + bean.id);
                themePrefs.setThemeColor(bean.color_text, bean.color_icon);
                // Colours are read back from themePrefs into the shared AppConstants fields, so
                // other code sees them in the form the store returns.
                AppConstants.theme_TextColor = themePrefs.getThemeTextColor();
                AppConstants.theme_IconColor = themePrefs.getThemeIconColor();

                themePrefs.setThemeOtherColor(bean.sub_color, bean.dot_color);
                AppConstants.theme_SubColor = themePrefs.getThemeSubColor();
                AppConstants.theme_DotColor = themePrefs.getThemeDotColor();

                MainActivity.isNeedSetBg = true;
                if (listener != null) {
                    listener.setBg();
                }
                // What 18 redraws both grids, so the check mark moves to this skin and the tab
                // icons take the new icon colour.
                handler.sendEmptyMessage(18);
                is_need_sync = false;
            }

        });
        // The target folder bg_skin_<id>/ is the one that getSkinStatus, showDeleteDialog and the
        // update path also use, so they all agree on where a skin lives.
        DownloadMarketService.DownloadTheFile(activity, bean.title, true, AppConstants.bgSkinDir + "bg_skin_" + bean.id + "/", bean.url,
                "");
    }

    /**
     * Shows the last saved server response without waiting for the network; any failure, bad JSON
     * included, is only logged and leaves downSkinList unchanged.
     */
    private void loadCachedSkins() {
        try {
            String json = "";
            RemindCacheManager mCacheManager = RemindCacheManager.open(getActivity());
            // Reads the third column of the first cached row; with no row or an empty value,
            // nothing is shown until the network fetch returns.
            Cursor cursor = mCacheManager.getCache(CacheKey);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    json = cursor.getString(2);
                }
                cursor.close();
            }
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                // Only a response with status 1000 and a non-empty data.skins array produces a
                // list; anything else posts nothing.
                if (status == 1000) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null){
                        JSONArray array = dataObject.optJSONArray("skins");
                        if (array != null && array.length() > 0) {
                            ArrayList<BgDetailBean> arrayList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                BgDetailBean bean = new BgDetailBean();
                                bean.isFromNet = true;
                                bean.isSystem = false;
                                bean.jsonToBean(array.optJSONObject(i));
                                //本地的命名规则
                                bean.sys_name = "bg_skin_" + bean.id;
                                // Status is read from disk each time, so a cached list still
                                // reflects skins downloaded or deleted since it was saved.
                                bean.status = getSkinStatus(bean.id,bean.vcode);
                                arrayList.add(bean);
                            }
                            // Handed over as a what-21 message, so sorting and swapping the list
                            // happen in handlerMessage.
                            Message msg = handler.obtainMessage();
                            msg.obj = arrayList;
                            msg.what = 21;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives a skin's state from its folder. With no bg_skin_<id> folder the result is
     * NOT_DOWNLOAD; otherwise the vcode stored in the folder's JSON is compared with the server's.
     * For example, stored vcode 3 against server vcode 5 gives UPDATE, and stored 5 against 5
     * gives DOWNLOADED.
     */
    private BgDetailBean.StatusCode getSkinStatus(long id,int vcode){
        BgDetailBean.StatusCode status = BgDetailBean.StatusCode.NOT_DOWNLOAD;
        if (new File(AppConstants.bgSkinDir + "bg_skin_" + id).exists()) {
            String json = SkinBackgroundManager.readBgFile(AppConstants.bgSkinDir + "bg_skin_" + id + "/");
            BgDetailBean bean = new BgDetailBean();
            // When the stored JSON is empty or unreadable, the comparison uses whatever vcode a
            // fresh BgDetailBean holds.
            if (!TextUtils.isEmpty(json)){
                try {
                    JSONObject object = new JSONObject(json);
                    bean.jsonToBean(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (bean.vcode < vcode){
                status = BgDetailBean.StatusCode.UPDATE;
            }else {
                status = BgDetailBean.StatusCode.DOWNLOADED;
            }
        }
        return status;
    }

    /**
     * 下载的皮肤列表
     */
    private void refreshDownSkinList(){
        // Rebuilds the server-skin grid from scratch, four cells per row; with an empty list the
        // whole section is hidden instead.
        downSkinContainer.removeAllViews();
        if (downSkinList.size()>0){
            downSkinSection.setVisibility(View.VISIBLE);

            // The row count is the list size divided by 4, rounded up: 9 skins give 9 / 4 + 1 = 3
            // rows, and 8 skins give exactly 2.
            int count = downSkinList.size() % 4 == 0 ? downSkinList.size() / 4 : (downSkinList.size() / 4 + 1);

            for (int i = 0; i < count; i++) {
                View itemView = inflater.inflate(R.layout.layout_bg_settings_item,null);
                LinearLayout[] skinCell = {  (LinearLayout) itemView.findViewById(R.id.skin_0),
                        (LinearLayout) itemView.findViewById(R.id.skin_1),
                        (LinearLayout) itemView.findViewById(R.id.skin_2),
                        (LinearLayout) itemView.findViewById(R.id.skin_3) };

                for (int j = 0; j < 4; j++) {
                    // Every row binds all four cells; bindSkinItem hides any cell whose position
                    // runs past the end of the list.
                    bindSkinItem(skinCell[j],j,i,downSkinList);
                }

                downSkinContainer.addView(itemView);
            }
        }else {
            downSkinSection.setVisibility(View.GONE);
        }
    }

    
    /**
     * Uses the same four-per-row layout as refreshDownSkinList, but for built-in skins, and this
     * section stays visible even when it is empty.
     */
    private void refreshSystemSkinList() {
        systemSkinSection.removeAllViews();
        int count = systemSkinList.size() % 4 == 0 ? systemSkinList.size() / 4 : (systemSkinList.size() / 4 + 1);
        
        for (int i = 0; i < count; i++) {
            View itemView = inflater.inflate(R.layout.layout_bg_settings_item, null);
            LinearLayout[] skinCell = {   (LinearLayout) itemView.findViewById(R.id.skin_0),
                    (LinearLayout) itemView.findViewById(R.id.skin_1),
                    (LinearLayout) itemView.findViewById(R.id.skin_2),
                    (LinearLayout) itemView.findViewById(R.id.skin_3) };
            
            for (int j = 0; j < 4; j++) {
                bindSkinItem(skinCell[j], j, i,systemSkinList);
            }
            
            systemSkinSection.addView(itemView);
        }
    }
    
    /**
     * Sizes one grid cell and fills it from skinList at position vRow * 4 + hRow, where hRow is
     * the column 0 to 3 and vRow is the row. For example, row 2, column 1 is position 9.
     */
    private void bindSkinItem(LinearLayout item, int hRow, int vRow, ArrayList<BgDetailBean> skinList) {
        int position = vRow * 4 + hRow;
        RelativeLayout skinItemLayout = (RelativeLayout) item.findViewById(R.id.cell_skin_layout);
        ETNetworkImageView skinImageView = (ETNetworkImageView) item.findViewById(R.id.cell_skin_image);
        skinImageView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        skinImageView.setImageRoundedPixel(CommonUtils.dip2px(getActivity(),2));
        ImageView skinInfoIcon = (ImageView) item.findViewById(R.id.cell_skin_icon_user_selected);
        ImageView skinDownIcon = (ImageView) item.findViewById(R.id.cell_skin_icon_download);
        
        /** 中间间隔 */
        int spaceBig = CommonUtils.dip2px(getActivity(), 10);
        /** 两边间隔 */
        int spaceSmall = CommonUtils.dip2px(getActivity(), 16);
        /** 顶部间隔 */
        int spaceTop = CommonUtils.dip2px(getActivity(), 15);
        // The cell is itemWidth wide. The image is 6 dp narrower and 6/5 as tall as it is wide,
        // and the cell adds the 6 dp back in height. If itemWidth is 228 px and 6 dp is 18 px, the
        // image is 210 by 252 and the cell is 228 by 270.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) skinItemLayout.getLayoutParams();
        lp.width = itemWidth;
        int selectedRectPix = CommonUtils.dip2px(getActivity(), 6);
        RelativeLayout.LayoutParams skinImageLp = (RelativeLayout.LayoutParams) skinImageView.getLayoutParams();
        skinImageLp.width = itemWidth - selectedRectPix;
        skinImageLp.height = (itemWidth - selectedRectPix) * 6 / 5;
        lp.height = skinImageLp.height + selectedRectPix;
        // The first column gets the wider outer margin and the other columns the gap between
        // cells; only rows after the first get a top margin.
        if (hRow == 0) {
            lp.leftMargin = spaceSmall;
        } else {
            lp.leftMargin = spaceBig;
        }
        
        if (vRow != 0) {
            lp.topMargin = spaceTop;
        }
        
        // A position past the end of the list leaves the cell INVISIBLE rather than GONE, so the
        // row keeps its four-column spacing and the cell gets no listeners.
        if (position >= 0 && position < skinList.size()) {
            BgDetailBean skin = skinList.get(position);
            // The check mark needs two things: the applied path must match this skin's sys_name
            // when compared in lower case, and the user-changed-default flag must be set. With the
            // flag off, no skin is marked.
            if (themePrefs.getBgPicPath().toLowerCase().equals(skin.sys_name) && themeDownloadStore.getUserChangeDefaultBg()) {
                skinInfoIcon.setVisibility(View.VISIBLE);
                skinInfoIcon.setImageResource(R.drawable.skin_check);
            } else {
                skinInfoIcon.setVisibility(View.GONE);
            }

            if (skin.isSystem) {
                skinDownIcon.setVisibility(View.GONE);
                skinImageView.setImageResource(skin.image_bg_res);
            } else if (skin.isFromNet) {

                skinImageView.setImageUrl(skin.cover,-1);

                // Any state other than DOWNLOADED swaps the icon for the tips image, overriding a
                // check mark set above; the download badge is hidden only when the per-id
                // downloaded flag is set.
                if (skin.status != BgDetailBean.StatusCode.DOWNLOADED) {
                    skinInfoIcon.setVisibility(View.VISIBLE);
                    skinInfoIcon.setImageResource(R.drawable.skin_tips);
                    boolean isDownload = AppPreferences.getInstance(activity).getIsThemeDownloaded(skin.id);
                    if (isDownload) {
                        skinDownIcon.setVisibility(View.GONE);
                    } else {
                        skinDownIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    skinDownIcon.setVisibility(View.GONE);
                }
            }
            // The listeners hold this same bean object, so status changes made to it later are
            // seen at the next click.
            item.setOnClickListener(new SkinClickListener(skin));
            item.setOnLongClickListener(new SkinLongClickListener(skin));
        } else {
            item.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Applies the tapped skin, or starts fetching it when it is a server skin that is not ready
     * yet.
     */
    class SkinClickListener implements View.OnClickListener {

        private BgDetailBean skin;

        SkinClickListener(BgDetailBean model) {
            skin = model;
        }

        @Override
        public void onClick(View v) {
            if (skin == null) {
                return;
            }

            FeedTracker.settings_start(activity, "calendar", "style" + skin.color_text);

            if (skin.isFromNet) {
                // A downloaded server skin that is already applied is left alone; any other is
                // applied the same way the download success callback does it.
                if (skin.status == StatusCode.DOWNLOADED) {
                    if (themePrefs.getBgPicPath().toLowerCase().equals(skin.sys_name)) {
                        return;
                    }
                    // The path is rebuilt from the id, which matches the sys_name that the loaders
                    // set.
                    themePrefs.setBgPicPath("bg_skin_" + skin.id);

                    themePrefs.setThemeColor(skin.color_text, skin.color_icon);
                    AppConstants.theme_TextColor = themePrefs.getThemeTextColor();
                    AppConstants.theme_IconColor = themePrefs.getThemeIconColor();

                    themePrefs.setThemeOtherColor(skin.sub_color, skin.dot_color);
                    AppConstants.theme_SubColor = themePrefs.getThemeSubColor();
                    AppConstants.theme_DotColor = themePrefs.getThemeDotColor();

                    MainActivity.isNeedSetBg = true;
                    if (listener != null) {
                        listener.setBg();
                    }
                    handler.sendEmptyMessage(18);
                    is_need_sync = false;
                } else if (skin.status == StatusCode.DOWNLOADING) {
                    // 下载中，不处理点击
                } else {
                    // NOT_DOWNLOAD and UPDATE both need a connection. On Wi-Fi the download starts
                    // at once, on other networks the user confirms first, and with no network only
                    // a toast is shown.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        if (NetworkUtils.isWiFiActive(activity)) {

                            // For UPDATE the old folder is removed first, so the new download
                            // starts in an empty folder.
                            if (skin.status == StatusCode.UPDATE) {
                                //更新的话，删除掉之前的目录
                                DeviceInfoStore.deleteDirectory(AppConstants.bgSkinDir + "bg_skin_" + skin.id);
                            }
                            startDownload(skin);
                        } else {
                            showDownloadDialog(skin);
                        }
                    } else {
                        CommonUtils.Toast(activity, R.string.notNetWork);
                    }
                }
            } else {
                // Built-in skins need no download; one that is already applied is skipped, and any
                // other is applied from its resource name and colours.
                if (themePrefs.getBgPicPath().toLowerCase().equals(skin.sys_name)) {
                    return;
                }
                themePrefs.setBgPicPath(skin.sys_name);

                themePrefs.setThemeColor(skin.color_text, skin.color_icon);
                AppConstants.theme_TextColor = themePrefs.getThemeTextColor();
                AppConstants.theme_IconColor = themePrefs.getThemeIconColor();

                themePrefs.setThemeOtherColor(skin.sub_color, skin.dot_color);
                AppConstants.theme_SubColor = themePrefs.getThemeSubColor();
                AppConstants.theme_DotColor = themePrefs.getThemeDotColor();

                MainActivity.isNeedSetBg = true;
                if (listener != null) {
                    listener.setBg();
                }
                handler.sendEmptyMessage(18);
                // This is the only path that sets is_need_sync to true.
                is_need_sync = true;
            }
        }
    }

    /**
     * A long press only offers deletion, and only for a downloaded server skin that is not the
     * applied one; every other case just shows a toast.
     */
    class SkinLongClickListener implements View.OnLongClickListener {

        private BgDetailBean skin;

        SkinLongClickListener(BgDetailBean model) {
            skin = model;
        }

        @Override
        public boolean onLongClick(View v) {
            if (skin.isFromNet) {
                if (skin.status == StatusCode.DOWNLOADED) {
                    String bgPicPath = AppSettings.getInstance(activity).getBgPicPath();
                    // Compares the path case-insensitively, in line with the lower-casing in the
                    // tap and bind checks.
                    if (("bg_skin_" + skin.id).equalsIgnoreCase(bgPicPath)) {
                        // 正在使用的皮肤
                        CommonUtils.Toast(activity, R.string.bg_skin_in_use);
                    } else {
                        showDeleteDialog(skin);
                    }
                } else {
                    // 未下载的皮肤
                    CommonUtils.Toast(activity, R.string.bg_skin_not_downloaded);
                }
            } else {
                // 本地资源皮肤
                CommonUtils.Toast(activity, R.string.bg_skin_local);
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        }
    }


    /**
     * Asks before deleting the skin's folder. State changes only if deleteDirectory reports
     * success, so a failed delete leaves the skin shown as downloaded.
     */
    private void showDeleteDialog(final BgDetailBean bean) {
        MessageDialog mMessageDialog = new MessageDialog(getActivity());
        mMessageDialog.setTitle(ApplicationManager.ctx.getString(R.string.warm_prompt));
        mMessageDialog.setMessage(ApplicationManager.ctx.getString(R.string.bg_skin_delete) + " ？");
        mMessageDialog.setPositiveButton(ApplicationManager.ctx.getString(R.string.btnOK), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DeviceInfoStore.deleteDirectory(AppConstants.bgSkinDir + "bg_skin_" + bean.id)) {
                    themeDownloadStore.setIsThemeDownloaded(bean.id, false);
                    bean.status = BgDetailBean.StatusCode.NOT_DOWNLOAD;
                    handler.sendEmptyMessage(18);
                }
            }
        });
        mMessageDialog.setNegativeButton(ApplicationManager.ctx.getString(R.string.btnNo), null);
        mMessageDialog.show();
    }

    /**
     * Confirmation used off Wi-Fi; on OK it repeats the Wi-Fi path of SkinClickListener, clearing
     * the old folder for an UPDATE before the download starts.
     */
    private void showDownloadDialog(final BgDetailBean bean) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(ApplicationManager.ctx.getString(R.string.warm_prompt));
        messageDialog.setMessage(ApplicationManager.ctx.getString(R.string.Theme_download));
        messageDialog.setPositiveButton(ApplicationManager.ctx.getString(R.string.btnOK), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean.status == StatusCode.UPDATE) {
                    //更新的话，删除掉之前的目录
                    DeviceInfoStore.deleteDirectory(AppConstants.bgSkinDir + "bg_skin_" + bean.id);
                }
                startDownload(bean);
            }
        });
        messageDialog.setNegativeButton(ApplicationManager.ctx.getString(R.string.btnNo), null);
        messageDialog.show();
    }


    /**
     * Fetches the server skin list on a new pool thread and does nothing on an empty response. On
     * status 1000 the raw response is cached under CacheKey before parsing, each skin's status is
     * read from disk on this thread, and the finished list is posted as what 21.
     */
    @SuppressWarnings("unchecked")
    public void getBgSkinsFromNet() {
        Executors.newCachedThreadPool().execute(new Runnable() {
            
            @Override
            public void run() {
                Hashtable<String, String> param = new Hashtable<String, String>();
                // The app version goes in with the common parameters, and app_sign is computed
                // only after every other parameter is in the table.
                param.put("local_svc_version", localVersion);
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, param);
                param.put("app_sign", CommonUtils.getTheAppSign(param));
                
                String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.GET_SKINS, param);
                MLog.d("devuser--->result:" + result);
                if (TextUtils.isEmpty(result)) {
                     return;
                }
                
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    
                    if (jsonObject.optInt("status") == 1000){
                        RemindCacheManager mCacheManager = RemindCacheManager.open(activity);
                        // The whole response is cached even when its skin list later turns out to
                        // be empty.
                        mCacheManager.insertToCache(CacheKey, result, System.currentTimeMillis());

                        JSONObject dataObject = jsonObject.optJSONObject("data");

                        if (dataObject != null){
                            JSONArray skins = dataObject.optJSONArray("skins");

                            if (skins != null && skins.length() > 0) {
                                ArrayList<BgDetailBean> arrayList = new ArrayList<>();
                                for (int i = 0; i < skins.length(); i++) {
                                    BgDetailBean bean = new BgDetailBean();
                                    bean.isFromNet = true;
                                    bean.isSystem = false;
                                    bean.jsonToBean(skins.optJSONObject(i));
                                    //本地的命名规则
                                    bean.sys_name = "bg_skin_" + bean.id;
                                    bean.status = getSkinStatus(bean.id,bean.vcode);
                                    arrayList.add(bean);
                                }
                                Message msg = handler.obtainMessage();
                                msg.obj = arrayList;
                                msg.what = 21;
                                handler.sendMessage(msg);
                            }
                        }
                        
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        
    }

    /**
     * Builds the built-in skins from four parallel resource arrays plus
     * SkinImageCache.system_theme_bg, using only the shortest length, so extra entries in any one
     * array are ignored. For example, lengths of 12, 12, 12, 11 and 12 give 11 skins. Ends by
     * posting what 19 so the grid is drawn.
     */
    public void getSystemWallPaper() {
        String[] key = BgSettingFragment.this.activity.getResources().getStringArray(R.array.bg_skin_sys_name);
        String[] iconColor = BgSettingFragment.this.activity.getResources().getStringArray(R.array.bg_skin_icon_color);
        String[] textColor = BgSettingFragment.this.activity.getResources().getStringArray(R.array.bg_skin_text_color);
        String[] dotColor = BgSettingFragment.this.activity.getResources().getStringArray(R.array.bg_skin_dot_color);
        int index = 0;

        index = Math.min(textColor.length, iconColor.length);
        index = Math.min(index, key.length);
        index = Math.min(index, SkinImageCache.system_theme_bg.length);
        index = Math.min(index, dotColor.length);

        BgDetailBean skinModel;

        for (int i = 0; i < index; i++) {
            skinModel = new BgDetailBean();
            skinModel.sys_name = key[i];
            skinModel.isSystem = true;
            skinModel.isFromNet = false;

            skinModel.color_text = textColor[i];
            skinModel.color_icon = iconColor[i];
            skinModel.image_bg_res = SkinImageCache.system_theme_bg[i];
            skinModel.dot_color = dotColor[i];

            systemSkinList.add(skinModel);
        }
        handler.sendEmptyMessage(19);
    }
    
    /**
     * Requests that arrive after the activity is gone or finishing are dropped. 18 redraws both
     * grids, 19 the built-in grid and 20 the server grid, and all three recolour the tab icons
     * with the current icon colour.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        
        switch (msg.what) {
            case 18:
                tabIcon1.setBackgroundColor(AppConstants.theme_IconColor);
                tabIcon2.setBackgroundColor(AppConstants.theme_IconColor);
                tabIcon3.setBackgroundColor(AppConstants.theme_IconColor);
                refreshSystemSkinList();
                refreshDownSkinList();
                break;
            case 19:
                tabIcon1.setBackgroundColor(AppConstants.theme_IconColor);
                tabIcon2.setBackgroundColor(AppConstants.theme_IconColor);
                tabIcon3.setBackgroundColor(AppConstants.theme_IconColor);
                refreshSystemSkinList();
                break;
            case 20:
                tabIcon1.setBackgroundColor(AppConstants.theme_IconColor);
                tabIcon2.setBackgroundColor(AppConstants.theme_IconColor);
                tabIcon3.setBackgroundColor(AppConstants.theme_IconColor);
                refreshDownSkinList();
                break;
            // 21 carries a freshly built list: it is sorted, copied into downSkinList and drawn
            // through a follow-up 20 message.
            case 21:
                ArrayList<BgDetailBean> arrayList = (ArrayList<BgDetailBean>)msg.obj;
                // Collections.sort is stable, so skins keep the server's order within the
                // downloaded group and within the rest.
                Collections.sort(arrayList, new SkinComparator());
                downSkinList.clear();
                downSkinList.addAll(arrayList);
                handler.sendEmptyMessage(20);
                break;
        }
    }

    /**
     * Switches the display type only when the other tab is tapped; the choice is saved to
     * themePrefs and the marks are swapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_show_period: {
                if (currentShowType != 0) {
                    currentShowType = 0;
                    themePrefs.setCalendarShowType(currentShowType);
                    typeIconFirst.setImageResource(R.drawable.theme_type_select);
                    typeIconSecond.setImageResource(R.drawable.theme_type_not_select);

                }
                break;
            }

            case R.id.tab_show_month: {
                if (currentShowType != 1) {
                    currentShowType = 1;
                    themePrefs.setCalendarShowType(currentShowType);
                    typeIconFirst.setImageResource(R.drawable.theme_type_not_select);
                    typeIconSecond.setImageResource(R.drawable.theme_type_select);
                }
                break;
            }
        }
        
    }

    /**
     * Orders DOWNLOADED skins before all others and treats every other pair as equal.
     */
    class SkinComparator implements Comparator<BgDetailBean> {

        @Override
        public int compare(BgDetailBean skin0, BgDetailBean skin1) {
            if (skin0.status == StatusCode.DOWNLOADED) {
                return skin1.status == StatusCode.DOWNLOADED ? 0 : -1;
            } else if (skin1.status == StatusCode.DOWNLOADED) {
                return 1;
            }

            return 0;
        }
    }
    
    /**
     * Order matters here: the activity, the inflater, both stores and itemWidth must all be set
     * before initView, which uses each of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        inflater = activity.getLayoutInflater();
        themePrefs = AppSettings.getInstance(activity);
        themeDownloadStore = AppPreferences.getInstance(activity);
        currentShowType = themePrefs.getCalendarShowType();
        // Four cells share the screen width minus 56 dp of margins; the integer division
        // truncates, dropping up to 3 px.
        itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(getActivity(), 56)) / 4;
        localVersion = new AppInfo(activity).getVersionCode() + "";
        initView();
    }
    
    /**
     * Returns the view built in onCreate. If that view is still attached to an old parent it is
     * detached first, because a view that has a parent cannot be added to a new container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCustomBg();

    }

    public void setBgSettingFragmentListener(BgSettingListener listener) {
        this.listener = listener;
    }
    
    /**
     * Called on every resume; when a background path is set that does not start with bg_, both
     * grids are redrawn.
     */
    public void setCustomBg() {
        // Guards calls that come before onCreate has set themePrefs.
        if (themePrefs == null) {
            themePrefs = AppSettings.getInstance(activity);
        }
        if (!TextUtils.isEmpty(themePrefs.getBgPicPath()) && !themePrefs.getBgPicPath().startsWith("bg_")) {
            handler.sendEmptyMessage(18);
        }
    }


    /**
     * Lets the host react right after a skin is applied, both on a tap and when a download
     * finishes.
     */
    public interface BgSettingListener {
        public void setBg();
    }
    
}
