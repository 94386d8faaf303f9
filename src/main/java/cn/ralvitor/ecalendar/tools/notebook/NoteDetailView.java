/*
 * Shows one stored note read-only: a WebView renders its HTML body, and header views show the
 * title, date, category and star state over a paper-style background. The constructor loads the
 * row into the shared `notebook` bean. `renderContent` then builds the page: `parseMedia` rewrites
 * image, video and `<inputs>` tags inside `notebook.title` into display markup, and pictures from
 * `picList` not already inline are appended. Scripts in the page call back through `JsBridge`,
 * registered as "imagelistner", to open images, play audio or toggle checkboxes. Checkbox toggles
 * are saved at once; star changes stay in memory until `prepareDestroy`.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CategoryNames;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ImageLoader;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.util.FileSizeFormatter;

public class NoteDetailView implements View.OnClickListener, MessageListener {

    private Activity activity;
    private View rootView;
    private ETWebView webView;
    
    private ImageView bgImageView;
    private ImageView secondBgView;
    private TextView titleView;
    private TextView dateView;
    private TextView starView;
    
    private BitmapDrawable bgBitmapDrawable;
    private Bitmap bgBitmap;
    
    /**
     * Title HTML as it was before `parseMedia` rewrote it. `onClickCheck` edits this copy and
     * saves it, so stored notes never receive the generated display markup.
     */
    private String noteTitle = "";
    /**
     * -1 means no note is loaded; the constructor then skips loading and rendering.
     */
    private int notebookId = -1;
    /**
     * Heading text chosen by `getNoteText`, exposed through `getNewTitle`.
     */
    private String newTitle = "";
    /**
     * Plain-text form of the raw title, produced by `CommonUtils.htmlToString`.
     */
    private String sourceContent = "";
    private int screenWidth = 320;
    /**
     * Not reassigned in this class, so inline images are capped at 320px wide.
     */
    private int imageMaxWidth = 320;
    /**
     * Created lazily by whichever background download thread needs it first.
     */
    private ImageLoader imageDownloader = null;

    /**
     * Star value at load time; `prepareDestroy` compares against it to decide whether a database
     * write is needed.
     */
    private int originalStar;
    private EcalendarTableNoteBook notebook;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Every raw `<input .../>` tag in document order across all checklists; a row's onclick index
     * is its position in this list.
     */
    private ArrayList<String> checkboxTags;
    /**
     * Running row counter shared by all checklist tables, so row indices keep counting across
     * tables and stay aligned with `checkboxTags`.
     */
    private int checkIndex = 0;
    private PlayRecordListener recordListener;

    public NoteDetailView(Activity a, int id) {
        activity = a;
        notebookId = id;
        // The layout is inflated without a parent; callers obtain the view through `getOldView`.
        rootView = a.getLayoutInflater().inflate(R.layout.cw_note_detail, null);
        screenWidth = a.getResources().getDisplayMetrics().widthPixels;

        // An empty bean is created first so later code never sees a null `notebook`, even when no
        // id is given.
        notebook = new EcalendarTableNoteBook();
        initViews();
        if (notebookId != -1) {
            loadNoteById(notebookId);
            renderContent(notebook);
        }
    }

    /**
     * Builds a tappable audio card for a media path. The name and duration come from the first
     * `voiceList` entry whose path contains the bare file name; if none matches, both labels stay
     * empty. The onclick passes the same file name to `openAudio`, which repeats the containment
     * match.
     */
    private String buildAudioHtml(String fileName){

        StringBuffer audioStringBuffer = new StringBuffer();
        fileName = getFileName(fileName);

        String audioName = "";
        String audioFileSize = "";
        for (int i=0,len=notebook.voiceList.size();i<len;i++){
            NoteBookMediaBean voiceBean = notebook.voiceList.get(i);
            if (voiceBean.path.contains(fileName)){
                // Uses the stored display name when present, otherwise the file name, with ".mp3"
                // removed in both cases.
                audioName = !TextUtils.isEmpty(voiceBean.name)?voiceBean.name.replace(".mp3",""):fileName.replace(".mp3","");

                try {
                    if(voiceBean.length>0){
                        // The length is split by 60 into two zero-padded fields; for example, 125
                        // gives 2 and 5, shown as "02:05".
                        int hour = voiceBean.length/60;
                        int second = voiceBean.length%60;
                        audioFileSize = CommonUtils.intTo2String(hour)+":"+CommonUtils.intTo2String(second);
                    }else{
                        // Without a length, the entry's size is shown as a formatted file size
                        // instead.
                        audioFileSize = FileSizeFormatter.formatSize(Long.valueOf(voiceBean.size));
                    }

                } catch (Exception e) {
                    // A parse or format failure is printed, and the duration label is left empty.
                    e.printStackTrace();
                }

                break;
            }
        }

        return audioStringBuffer.append("<body>" +
                "    <div class='audio-controller' style='background-color:#"+ CommonUtils.color2String(AppConstants.theme_IconColor)+";" +
                " border-radius: 50px; -webkit-border-radius: 50px;overflow: auto;'" +
                "onclick=window.imagelistner.openAudio('"+fileName+"')>" +
                "        <div class='play-state' style='float:left;width:60px;height: 51px;position: relative;'>" +
                "            <img src='file:///android_asset/btn_details_record.png' alt='' style='width: 32px; " +
                "                position: absolute;left: 15px;top: 0; bottom: 0; margin: auto;'>" +
                "        </div>" +
                "        <div class='desc' style='float:left;'>" +
                "            <p style='font-size: 15px;margin: 8px 0 0 0;color: #FFF;'>录音</p>" +
                "            <p style='font-size: 13px; " +
                "margin: 4px 0 3px 0; color: rgba(255,255,255,0.8);'>"+
                        audioName
                        +"</p>" +
                "        </div>" +
                "        <div class='play-duration' style='float:right;height: 45px;'>" +
                "            <span style='height: 15px; font-size: 15px; " +
                "display: inline-block; color: #FFF;padding: 0 15px;margin-top: 17px;'>"+audioFileSize+"" +
                        "</span>" +
                "        </div>" +
                "    </div>" +
                "</body>").toString();
    }

    private String buildImageHtml(String oldPath, String imgPath, boolean isNet) {

        StringBuffer imageSB = new StringBuffer();
        imageSB.append("<img "+"style=\"max-width:"+imageMaxWidth+"px\" " + "onclick=window.imagelistner.openImage('"+ getFileName(oldPath).replaceAll("\\.w.*?\\.jpg","").replaceAll("!w.*?\\.jpg","")+"') " + "src=\"");
        imageSB.append(isNet ? "" : "file://");
        imageSB.append(imgPath).append("\">");

        return imageSB.toString();
    }

    /**
     * Renders one checklist as a table. `checkList` must be at least as long as `txtList`, because
     * entry i of each describes the same row. Each row's onclick sends the current global
     * `checkIndex`.
     */
    private String buildCheckboxHtml(ArrayList<String> txtList, ArrayList<String> checkList) {

        StringBuffer checkSB = new StringBuffer();
        checkSB.append("<table style='border:1px solid #ccc;border-radius:4px; text-align:center;' width='100%'>");
        for (int i = 0; i < txtList.size(); i++) {
            String checked = "";
            if ("checked".equals(checkList.get(i))) {
                checked = "checked=\"checked\"";
            }
            checkSB.append("<tr><td width='36px' style='padding-top:6px;padding-bottom:6px;'"
                    + " onclick=window.imagelistner.onClickCheck('"
                    + checkIndex
                    + "')>"
                    + "<input type=\"checkbox\" "
                    + checked
                    + "/></td><td style='color:black;text-align:left;'>"
                    + txtList.get(i)
                    + "</td></tr>");
            // The increment is not reset here; only `parseMedia` resets it, so a second table
            // continues from the first table's last index.
            checkIndex++;
        }
        checkSB.append("</table><br>");

        return checkSB.toString();
    }

    /**
     * Fills `notebook` from the row with the given id. Most fields are read by fixed column
     * position, so the query's column order must not change; `sub_catid` alone is looked up by
     * name. The cursor is closed whether or not the row exists.
     */
    private void loadNoteById(int l) {
        Cursor c = CalendarDataManager.open(activity).getOneNotDeleteDataFromEcalendarTableData(l);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                notebook.id = c.getInt(0);
                notebook.sid = c.getString(1);
                notebook.flag = c.getInt(2);
                notebook.isSyn = c.getInt(3);
                notebook.tx = c.getLong(4);
                notebook.sub_catid = c.getInt(c.getColumnIndex("sub_catid"));
                notebook.lineType = c.getInt(5);
                // For sub_catid 8002, the title and note columns are read swapped, and newlines in
                // the title become `<br>` for HTML display.
                if (notebook.sub_catid == 8002) {
                    notebook.title = c.getString(7);
                    notebook.title = notebook.title.replace("\n", "<br>");
                    notebook.note = c.getString(6);
                } else {
                    notebook.title = c.getString(6);
                    notebook.note = c.getString(7);
                }
                notebook.catId = c.getInt(8);
                notebook.syear = c.getInt(12);
                notebook.smonth = c.getInt(13);
                notebook.sdate = c.getInt(14);
                notebook.shour = c.getInt(15);
                notebook.sminute = c.getInt(16);
                notebook.data = c.getString(25);
                notebook.otherData = c.getString(26);
                notebook.time = c.getLong(27);
                notebook.star = c.getInt(31);
                // Parses the JSON `data` column into the bean's other fields before the star
                // baseline is recorded.
                notebook.jsonStringToBean(notebook.data);
                originalStar = notebook.star;
            }
            c.close();
        } else if (c != null) {
            c.close();
        }
    }

    /**
     * Scans `content` (the raw title) but performs replacements on `notebook.title`, so the two
     * must start out equal. `String.replace` swaps every identical copy of a tag at once. Returns
     * the image sources it handled, as both key and value, so `renderContent` does not append
     * those pictures a second time.
     */
    private Hashtable<String, String> parseMedia(String content) {
        Hashtable<String, String> localPathTable = new Hashtable<>();
        if (TextUtils.isEmpty(content)) {
            return localPathTable;
        }

        Pattern pt = Pattern.compile("<img.*?>", Pattern.CASE_INSENSITIVE);
        Matcher mc = pt.matcher(content);
        Pattern ptSrc = Pattern.compile("src=\".*?\"");
        Matcher mSrc;
        NotePictureUtil npu = NotePictureUtil.getInstance();
        while (mc.find()) {
            String imgStr = mc.group();
            mSrc = ptSrc.matcher(imgStr);
            if (mSrc.find()) {
                String src = mSrc.group();
                src = src.substring(5, src.length() - 1);
                src = src.replace("file://", "");
                // Width suffixes are removed so the source matches the base path stored in
                // `picList`.
                src = src.replaceAll("\\.w.*?\\.jpg","");
                src = src.replaceAll("!w.*?\\.jpg","");
                // Local sources are displayed from the first path `getTheLocalFilePath` returns.
                if (!src.startsWith("http")) {
                    String[] theLocalFilePath = npu.getTheLocalFilePath(src, AppConstants.notebookPicturePath, screenWidth);
                    notebook.title = notebook.title.replace(imgStr, buildImageHtml(src, theLocalFilePath[0], false));
                    localPathTable.put(src, src);
                } else if (src.startsWith("http://static.media-host.example") || src.startsWith("http://store.calendar-store.example") || src.contains(".static.media-host.example")) {
                    final String[] localPaths = npu.getTheLocalFilePath(src, AppConstants.notebookPicturePath, screenWidth);
                    // With no usable local copy, the remote address is shown now, and a background
                    // thread downloads it to the local name for later renders.
                    if (localPaths[0].equals("") || localPaths[0].startsWith("http")) {
                        notebook.title = notebook.title.replace(imgStr, buildImageHtml(src, localPaths[1], true));
                        Thread t = new Thread() {
                            @Override
                            public void run() {
                                if (imageDownloader == null) {
                                    imageDownloader = new ImageLoader(AppConstants.tempDir);
                                }
                                imageDownloader.downloadTheImageToName(localPaths[1], localPaths[2]);
                            }
                        };
                        t.start();
                    } else {
                        notebook.title = notebook.title.replace(imgStr, buildImageHtml(src, localPaths[0], false));
                    }
                    localPathTable.put(src, src);
                }
            }
        }

        // A video tag whose source is local, or on the listed host suffix, is replaced by an audio
        // card; other video tags stay as they are.
        pt = Pattern.compile("<video.*?</video>", Pattern.CASE_INSENSITIVE);
        mc = pt.matcher(content);
        while (mc.find()) {
            String videoStr = mc.group();
            Matcher mSrc2 = ptSrc.matcher(videoStr);
            if (mSrc2.find()) {
                String src = mSrc2.group();
                src = src.substring(5, src.length() - 1);
                src = src.replace("file://", "");
                if (src.contains(".static.media-host.example") || !src.startsWith("http")) {
                    notebook.title = notebook.title.replace(videoStr, buildAudioHtml(src));
                }
            }
        }

        // Each `<inputs>…</inputs>` block becomes one checklist table. Checked state is detected
        // by the substring "checked" in each `<input .../>` tag.
        pt = Pattern.compile("<inputs.*?</inputs>", Pattern.CASE_INSENSITIVE);
        mc = pt.matcher(content);
        Pattern ptSrc2 = Pattern.compile("<input .*?/>");
        Matcher mSrc2;
        Pattern ptSrc3 = Pattern.compile("value=\".*?\"");
        Matcher mSrc3;

        // The list is cleared and the counter reset so that re-rendering numbers rows from 0
        // again, matching `checkboxTags`.
        if (checkboxTags == null) {
            checkboxTags = new ArrayList<>();
        } else {
            checkboxTags.clear();
        }
        checkIndex = 0;
        while (mc.find()) {
            ArrayList<String> txtList = new ArrayList<>();
            ArrayList<String> checkList = new ArrayList<>();
            String inputStr = mc.group();
            mSrc2 = ptSrc2.matcher(inputStr);
            while (mSrc2.find()) {
                String src2 = mSrc2.group();
                checkboxTags.add(src2);
                if (src2.contains("checked")) {
                    checkList.add("checked");
                } else {
                    checkList.add("check");
                }
                mSrc3 = ptSrc3.matcher(src2);
                if (mSrc3.find()) {
                    String src3 = mSrc3.group();
                    // Drops the leading `value="` and the closing quote, leaving the row text.
                    src3 = src3.substring(7, src3.length() - 1);
                    txtList.add(src3);
                }
            }
            notebook.title = notebook.title.replace(inputStr, buildCheckboxHtml(txtList, checkList));
        }

        return localPathTable;
    }

    /**
     * Picks the heading. When the note text is empty, a label reflects the single kind of content
     * present: audio only, pictures only, or checklists only. Any mix, or none, falls back to the
     * generic share label.
     */
    private String getNoteText(EcalendarTableNoteBook note) {
        int picCount = note.picList == null ? 0 : note.picList.size();
        if (note.note.equals("")) {
            boolean hasMedia = note.title.contains("<inputs");
            if (note.voiceList.size() > 0 && picCount <= 0 && !hasMedia) {
                return activity.getString(R.string.no_title_audio);
            } else if (note.voiceList.size() <= 0 && picCount > 0 && !hasMedia) {
                return activity.getString(R.string.picture);
            } else if (note.voiceList.size() <= 0 && picCount <= 0 && hasMedia) {
                return activity.getString(R.string.checkbox_input);
            }
            return activity.getString(R.string.sharecontent);
        }
        return note.getContent(note.note);
    }

    private NotePaperManager.PaperBackground getPaperBackground() {
        // Reads the paper style from `notebook`, not from the note passed to `renderContent`.
        return NotePaperManager.getInstance().getPaperBg(activity, notebook.note_bg);
    }

    /**
     * Strips any query string, URL-decodes, then keeps the text after the last "/". For example,
     * "dir/a%20b.mp3?x=1" gives "a b.mp3". If decoding fails, the undecoded string is used.
     */
    private String getFileName(String url){
        if (url.contains("?")) {  //只取？号前的部分
            url = url.substring(0, url.indexOf("?"));
        }
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url.substring(url.lastIndexOf("/")+1);

    }
    private void initViews(){
        bgImageView = (ImageView) rootView.findViewById(R.id.image_bg);
        secondBgView = (ImageView) rootView.findViewById(R.id.image_second_bg);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        dateView = (TextView) rootView.findViewById(R.id.tv_date);
        starView = (TextView) rootView.findViewById(R.id.tv_star);
        starView.setOnClickListener(this);
        webView = (ETWebView) rootView.findViewById(R.id.webview);
        JsBridge bridge = new JsBridge();
        // The name "imagelistner" must match the `window.imagelistner` calls embedded in the
        // generated HTML.
        webView.addJavascriptInterface(bridge, "imagelistner");
        // Null paths hit each method's empty check and return without doing anything.
        bridge.openImage(null);
        bridge.openAudio(null);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
            }

            // Returns true for every URL, so the WebView never navigates itself. Phone and mail
            // links go to system intents, and any other link not claimed by `checkIfSpecialUrl`
            // opens in `WebViewActivity`.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    activity.startActivity(intent);

                } else if(url != null && url.startsWith("mailto:")){
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    activity.startActivity(intent);

                }else if(!CommonUtils.checkIfSpecialUrl(activity,url)){
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("webUrl",url);
                    activity.startActivity(intent);
                }
                return true;
            }
        });
    }

    /**
     * The label and icon describe what the next tap will do: star the note when it is unstarred,
     * or remove the star otherwise.
     */
    private void updateStarButton() {
        if (notebook.star == 0) {
            starView.setText("加星置顶");
            starView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_star_black), null, null, null);
        } else {
            starView.setText("取消加星");
            starView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_star_otherwise), null, null, null);
        }
    }



    /**
     * Month and day are zero-padded to two digits. The time comes from `get24Or12HourTime`, and
     * the category name is wrapped in "#" marks.
     */
    private void updateDateCategory() {
        dateView.setText(notebook.syear + "-" + CommonUtils.intTo2String(notebook.smonth) + "-" + CommonUtils.intTo2String(notebook.sdate) + " "
                + CommonUtils.get24Or12HourTime(notebook.shour, notebook.sminute) + "  #" + CategoryNames.getCatName(activity, notebook.catId, true) + "#");
    }

    /**
     * Callers pass `notebook` itself, so the rewrites `parseMedia` makes to `notebook.title` are
     * what `note.title` later appends. `noteTitle` must be captured before `parseMedia` runs, or
     * it would hold display markup.
     */
    private void renderContent(EcalendarTableNoteBook note){
        if (note != null) {

            // The WebView is made fully transparent so the background image views behind it show
            // through.
            webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

            NotePaperManager.PaperBackground bg = getPaperBackground();
            // A zero drawable id means the paper is a plain color. Otherwise the bitmap is tiled,
            // and an optional second overlay image is shown.
            if (bg.bgDrawable != 0){
                bgBitmap = BitmapFactory.decodeResource(activity.getResources(), bg.bgDrawable);
                bgBitmapDrawable = new BitmapDrawable(bgBitmap);
                bgBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                bgBitmapDrawable.setDither(true);
                bgImageView.setBackgroundDrawable(bgBitmapDrawable);
                if (bg.secondDrawable != 0){
                    secondBgView.setVisibility(View.VISIBLE);
                    secondBgView.setImageResource(bg.secondDrawable);
                }else{
                    secondBgView.setVisibility(View.GONE);
                }
            }else{
                secondBgView.setVisibility(View.GONE);
                bgImageView.setBackgroundColor(bg.bgColor);

            }
            titleView.setTextColor(bg.titleColor);
            dateView.setTextColor(bg.subTitleColor);
            starView.setTextColor(bg.subTitleColor);

            // Converts the color's 0–255 alpha into CSS's 0–1 range; for example, an alpha of 204
            // gives 0.8.
            float a = (Color.alpha(bg.contentColor)*1.0f)/255;
            String colorRGBA = "rgba("
                    + Color.red(bg.contentColor)+","
                    + Color.green(bg.contentColor)+","
                    + Color.blue(bg.contentColor)+","
                    + a +")";
            this.noteTitle = note.title;
            String title = getNoteText(note);
            this.newTitle = title;
            titleView.setText(title);
            updateDateCategory();
            updateStarButton();

            StringBuffer sb = new StringBuffer();
            sb.append("<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,width=device-width\" /> <meta charset=\"utf-8\" />" + "<title>万年历</title>"
                    + "<style>" + "img{margin:0 0 5px 0;padding:0;} " + ".econtent { margin: auto !important;}"
                    + "</style></head><body><div style='word-wrap:break-word; font-size:18px; margin:5px 10px 10px 10px; line-height:1.4; color:"+colorRGBA+";'>");
            sourceContent = CommonUtils.htmlToString(note.title);
            // Checked on the title before `parseMedia` rewrites it. A title that is a bare URL is
            // wrapped in a link, so a tap goes through `shouldOverrideUrlLoading`.
            boolean isURL = note.title.trim().startsWith("http") && Pattern.compile("[a-zA-z]+://[^\\s]*").matcher(note.title).find();
            Hashtable<String, String> localPathTable = parseMedia(note.title);
            if (isURL) {
                String title2 = "<a href=\"" + note.title + "\">" + note.title + "</a>";
                sb.append(title2);
            } else {
                sb.append(note.title);
            }
            sb.append("<br/>");

            // Appends pictures that were not placed inline. Entries whose action is "D" are
            // skipped, as are sources already recorded by `parseMedia`.
            int picSize = note.picList == null ? 0 : note.picList.size();
            if (picSize > 0) {
                for (int i = 0; i < picSize; i++) {
                    if (!note.picList.get(i).action.equals("D")) {
                        String src = note.picList.get(i).path;
                        if (!localPathTable.containsKey(src)) {
                            final String[] localPaths = NotePictureUtil.getInstance().getTheLocalFilePath(src, AppConstants.notebookPicturePath, screenWidth);
                            // An empty local path means there is no cached copy: the remote
                            // address is shown, and a background download starts, as in
                            // `parseMedia`.
                            if (!localPaths[0].equals("")) {
                                sb.append(buildImageHtml(src, localPaths[0], false));
                            } else {
                                sb.append(buildImageHtml(src, localPaths[1], true));
                                Thread t = new Thread() {
                                    @Override
                                    public void run() {
                                        if (imageDownloader == null) {
                                            imageDownloader = new ImageLoader(AppConstants.tempDir);
                                        }
                                        imageDownloader.downloadTheImageToName(localPaths[1], localPaths[2]);
                                    }
                                };
                                t.start();
                            }
                        }
                    }
                }
            }

            sb.append("</div></body></html>");

            webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Saves the title, then broadcasts within this package so listeners, such as the note widget,
     * reload their data.
     */
    private void saveNoteTitle(String title) {
        CalendarDataManager.open(activity).updateOneNoteTitle(notebook.id, title);
        activity.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED").setPackage(activity.getPackageName()));
    }

    public String getNewTitle() {
        return newTitle;
    }

    public View getOldView() {
        return rootView;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    /**
     * Message 1 comes from `openAudio` and carries the matched voice path; it is forwarded only if
     * a listener is set.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {

        case 1:
            if (recordListener != null) {
                recordListener.playRecord((String)msg.obj);
            }
        default:
            break;
        }
    }

    /**
     * Toggles the star in memory and refreshes the button only; `prepareDestroy` saves the change.
     */
    @Override
    public void onClick(View v) {
        if (v == starView) {
            notebook.star = notebook.star == 0 ? 1 : 0;
            updateStarButton();
        }
    }

    /**
     * Must be called when the view is discarded. It saves the star only if it differs from the
     * loaded value, asks `RefreshManager` to refresh with code 6, and recycles the background
     * bitmap. The background view must no longer be drawn after this call.
     */
    public void prepareDestroy() {
        if (originalStar != notebook.star) {
            CalendarDataManager.open(activity).updateStarToEcalendarTableData(notebook.id + "", notebook.star);
            RefreshManager.getInstance(activity.getApplicationContext()).refreshAppBothForegroudBackground(notebook.id, 6, notebook.lineType, notebook.sub_catid);
        }
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    /**
     * Re-reads only the category column from the database and redraws the date line, leaving
     * everything else as first loaded.
     */
    public void refreshGroupName() {
        Cursor c = CalendarDataManager.open(activity).getOneNotDeleteDataFromEcalendarTableData(notebookId);
        if (c != null && c.moveToFirst()) {
            notebook.catId = c.getInt(8);
        }

        if (c != null) {
            c.close();
        }
        updateDateCategory();
    }
    
    public void setOnRecordClickListener(PlayRecordListener listener) {
        this.recordListener = listener;
    }

    public interface PlayRecordListener {
        public void playRecord(String filePath);
    }

    /**
     * Its annotated methods are called from page scripts. WebView runs them on its own background
     * thread, not the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void log(String logInfo) {
            MLog.d(logInfo);
        }

        /**
         * Toggles row i, adding or removing the checked attribute in the stored tag text, then
         * edits the matching occurrence in `noteTitle`. Identical tags are disambiguated by
         * counting equal tags before i and skipping that many matches. For example, with two
         * identical unchecked tags, clicking the second gives k=1, so the edit lands on the second
         * copy. The title is then saved.
         */
        @JavascriptInterface
        public void onClickCheck(String index) {
            int i = Integer.valueOf(index);
            String srcTag = checkboxTags.get(i);
            String newTag;
            if (srcTag.contains("checked")) {
                newTag = srcTag.replaceAll(" checked=\".*?\"", "");
            } else {
                StringBuffer sb = new StringBuffer(srcTag);
                int iIndex = sb.indexOf(" value=");
                String temp = sb.insert(iIndex, " checked=\"checked\"").toString();
                newTag = temp;
            }
            checkboxTags.set(i, newTag);
            int k = 0;
            // Earlier entries already reflect their own toggles, so this count agrees with the
            // current text of `noteTitle`.
            for (int j = 0; j < i; j++) {
                if (srcTag.equals(checkboxTags.get(j))) {
                    k++;
                }
            }
            int pos = noteTitle.indexOf(srcTag);
            while (k-- > 0 && pos >= 0) {
                pos = noteTitle.indexOf(srcTag, pos + srcTag.length());
            }
            if (pos >= 0) {
                noteTitle = noteTitle.substring(0, pos) + newTag + noteTitle.substring(pos + srcTag.length());
            }
            saveNoteTitle(noteTitle);
        }

        /**
         * Matches the clicked name against `picList` paths by containment; the last match sets the
         * start position. The viewer receives every path, including entries with action "D". Any
         * exception, such as a null list, is printed and ignored.
         */
        @JavascriptInterface
        public void openImage(String path) {

            if (TextUtils.isEmpty(path)) {
                return;
            }
            try {
                int size = notebook.picList.size();
                String[] imagePaths = new String[size];
                int currentPosition = -1;
                for(int j=0;j<size;j++){
                    imagePaths[j] = notebook.picList.get(j).path;

                    if(imagePaths[j].contains(path)){
                        currentPosition = j;
                    }
                }

                if (currentPosition == -1) {
                    return;
                }
                Intent intent = new Intent(activity, ImageViewer.class);
                intent.putExtra("pic_paths", imagePaths);
                intent.putExtra("isAddNoteActivity", false);
                intent.putExtra("position", currentPosition);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Finds the first voice entry whose path contains the clicked name. Its full path is
         * posted through the handler rather than handed to the listener directly from the bridge
         * thread.
         */
        @JavascriptInterface
        public void openAudio(String path) {

            if (TextUtils.isEmpty(path)) {
                return;
            }

            for (int i=0,len=NoteDetailView.this.notebook.voiceList.size();i<len;i++){
                NoteBookMediaBean voiceBean = notebook.voiceList.get(i);
                if (voiceBean.path.contains(path)){
                    Message message = new Message();
                    message.what = 1;
                    message.obj = voiceBean.path;
                    handler.sendMessage(message);
                    break;
                }
            }

        }

    }
}
