/*
 * Collects local calendar rows and notebook groups that still need syncing and turns them into
 * JSON upload payloads. getDataJsonArrayString walks the rows returned by the data manager. It
 * deletes rows that were removed locally before they ever got a server sid. The rest are split
 * into payloads ready to send, built by buildUploadJson, and rows whose content still points at
 * local media files, with those media counted by kind. getDataJsonArrayCategory does the same for
 * notebook groups, first uploading a local group image through UploadHelper, and getOneDataJson
 * builds the payload for a single row. One shared instance, made by getInstance, holds the
 * application context and a uuid prefix read once from AppSettings; the prefix plus a local id
 * names new items.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.UploadHelper;
import cn.ralvitor.ecalendar.data.RecordDataBean;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class SyncUploader extends Observable {
    private Context context;
    /**
     * Read once in the constructor and prepended to a local id to form the "uuid" of a new item,
     * so a prefix "p" and id 12 give "p12".
     */
    private String uuidPrefix = "";
    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static SyncUploader instance = null;

    /**
     * Counts media that are still local (not uploaded): [0] images, [1] voices, [2] videos.
     */
    public static int[] checkIsHasLocalMedias(String contentJson) {
        JSONObject localObj;
        JSONArray mediasArr;
        // Counts start at zero; if contentJson cannot be parsed, the catch below returns what was
        // counted so far, which is all zeros when the root object itself fails to parse.
        int[] hasLocalMedias = new int[3];
        try {
            localObj = new JSONObject(contentJson);
            if (localObj.has("medias")) {
                mediasArr = localObj.getJSONArray("medias");
                int num = mediasArr.length();
                for (int i = 0; i < num; i++) {
                    JSONObject obj = mediasArr.getJSONObject(i);
                    // A missing path or action is read as an empty string, so an entry with no
                    // path is never counted.
                    String path = obj.has("path") ? obj.getString("path") : "";
                    String action = obj.has("action") ? obj.getString("action") : "";
                    // An entry counts only when it has a path that does not start with "http:" and
                    // its action is not "D". A path counts as remote only when it starts with
                    // exactly "http:".
                    if (!TextUtils.isEmpty(path)) {
                        if (!path.startsWith("http:")) {
                            if (!action.equals("D")) {
                                // Type defaults to 2 (voice) when absent, and a type other than 1,
                                // 2 or 3 is counted nowhere. For example, entries
                                // {path:"/a.jpg",type:1}, {path:"http:x"} and {path:"/b.amr"} give
                                // [1,1,0].
                                int type = 2;
                                if (obj.has("type")) {
                                    type = obj.getInt("type");
                                }
                                if (type == 1) {
                                    hasLocalMedias[0]++;
                                } else if (type == 2) {
                                    hasLocalMedias[1]++;
                                } else {
                                    if (type == 3) {
                                        hasLocalMedias[2]++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The top-level "image" and "cover" strings are each counted as one more image when
            // they hold a local path, adding at most two to index 0.
            if (localObj.has("image")) {
                String localImagePath = localObj.getString("image");
                if (!TextUtils.isEmpty(localImagePath)) {
                    if (!localImagePath.startsWith("http:")) {
                        hasLocalMedias[0]++;
                    }
                }
            }
            if (localObj.has("cover")) {
                String localImagePath = localObj.getString("cover");
                if (!TextUtils.isEmpty(localImagePath)) {
                    if (!localImagePath.startsWith("http:")) {
                        hasLocalMedias[0]++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasLocalMedias;
    }


    /**
     * The prefix is read here only, so this instance never sees a later change to that setting.
     */
    private SyncUploader(Context context) {
        this.context = context;
        AppSettings appSettings = AppSettings.getInstance(context);
        uuidPrefix = appSettings.getSynUuidQianZhui();
    }

    /**
     * Returns column 1 of the group row with this local id, or "" when no row is found; the cursor
     * is closed before returning.
     */
    private String getNoteBookGroupSid(int id) {
        CalendarDataManager mDbManage = CalendarDataManager.open(context);
        Cursor cursor = mDbManage.getoneNoteBookGroupSidbyId(id);
        String sid = "";
        if (cursor != null && cursor.moveToFirst()) {
            sid = cursor.getString(1);
        }
        if (cursor != null) {
            cursor.close();
        }
        return sid;
    }

    /**
     * The cursor must already be on a row; it is neither moved nor closed here. On any exception,
     * null is returned.
     */
    private JSONObject buildUploadJson(Cursor cursor) {
        JSONObject jUpload = new JSONObject();
        JSONObject jContent = new JSONObject();
        try {
            // Columns are read by fixed index, so the query behind the cursor must keep this
            // column order.
            int id = cursor.getInt(0);
            String sid = cursor.getString(1);
            int flag = cursor.getInt(2);
            long tx = cursor.getLong(4);
            int lineType = cursor.getInt(5);
            // Flag 6 with a server sid becomes an edit "E" and flag 7 a delete "D". Any other
            // case, including flag 6 with an empty sid, is sent as an add "A".
            String action = "A";
            if (flag == 6 && !TextUtils.isEmpty(sid)) {
                action = "E";
            } else if (flag == 7) {
                action = "D";
            }
            jUpload.put("action", action);

            // Column 8 holds the local group id; a negative value means no group and leaves catid
            // as "".
            int back_label_id = cursor.getInt(8);
            String catId = "";
            if (back_label_id >= 0) {
                catId = getNoteBookGroupSid(back_label_id);
            }

            // When column 28 is 0, a default sub category is chosen from lineType, so lineType 8
            // with 0 yields "8001". Other lineTypes keep "0". The content's "sub_catid" below
            // still takes the raw column value, so that row sends 8001 at the top level and 0
            // inside content.
            String subCatid = String.valueOf(cursor.getInt(28));
            if (lineType == 8 && subCatid.equals("0")) {
                subCatid = "8001";
            } else if (lineType == 2 && subCatid.equals("0")) {
                subCatid = "1003";
            } else if (lineType == 4 && subCatid.equals("0")) {
                subCatid = "4001";
            } else if (lineType == 5 && subCatid.equals("0")) {
                subCatid = "5014";
            } else if (lineType == 3 && subCatid.equals("0")) {
                subCatid = "1000";
            }


            jUpload.put("catid", catId);
            jUpload.put("sub_catid", subCatid);
            // New items are identified by prefix plus local id; edits and deletes by the server
            // contentId together with the tx value from column 4.
            if (action.equals("A")) {
                jUpload.put("uuid", uuidPrefix + id);
            } else {
                jUpload.put("contentId", sid);
                jUpload.put("tx", tx);
            }

            switch (lineType) {
                case 3:
                    jUpload.put("contentType", "EVENT");
                    break;
                case 4:
                    jUpload.put("contentType", "TODO");
                    break;
                case 5:
                    jUpload.put("contentType", "ALERT");
                    break;
                case 2:
                    jUpload.put("contentType", "FESTIVAL");
                    break;
                case 1:
                    jUpload.put("contentType", "NOTE");
                    break;
                case 8:
                    jUpload.put("contentType", "REC");
                    break;
                default:
                    jUpload.put("contentType", "NOTE");
            }
            // A delete carries only action, ids and type, with no "content" object.
            if (!action.equals("D")) {
                jContent.put("title", cursor.getString(6));
                jContent.put("note", cursor.getString(7));
                jContent.put("catId", catId);
                jContent.put("isRing", cursor.getInt(9));
                jContent.put("ring", cursor.getString(10));
                jContent.put("isNormal", cursor.getInt(11));
                jContent.put("syear", cursor.getInt(12));
                jContent.put("smonth", cursor.getInt(13));
                jContent.put("sdate", cursor.getInt(14));
                jContent.put("shour", cursor.getInt(15));
                jContent.put("sminute", cursor.getInt(16));
                jContent.put("nyear", cursor.getInt(17));
                jContent.put("nmonth", cursor.getInt(18));
                jContent.put("ndate", cursor.getInt(19));
                jContent.put("nhour", cursor.getInt(20));
                jContent.put("nminute", cursor.getInt(21));
                jContent.put("advance", cursor.getLong(22));
                jContent.put("cycle", cursor.getInt(23));
                jContent.put("cycleWeek", cursor.getInt(24));
                // If column 25 is null, trim throws. The catch then returns null, and callers
                // leave the row out of the upload.
                String data = cursor.getString(25).trim();
                jContent.put("data", data);
                jContent.put("update_time", cursor.getLong(30));
                String otherData = cursor.getString(26);
                jContent.put("otherData", otherData);
                jContent.put("time", cursor.getLong(27));
                jContent.put("sub_catid", cursor.getInt(28));
                jContent.put("format_versioncode", cursor.getLong(29));
                jContent.put("star", cursor.getInt(31));
                jUpload.put("content", jContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Only reached on success, so every logged item is a payload that callers will use.
        MLog.d("SynService--->upload item:" + jUpload);
        return jUpload;
    }

    /**
     * The stored context is the application context, not the one passed in.
     */
    public static SyncUploader getInstance(Context context) {
        if (instance == null) instance = new SyncUploader(context.getApplicationContext());
        return instance;
    }

    /**
     * Copies every unsynced group into beans and closes the cursor first, then handles each group,
     * so database updates and deletes below run with no cursor open.
     */
    public JSONArray getDataJsonArrayCategory() {
        CalendarDataManager mDbManage = CalendarDataManager.open(context);
        Cursor cursor = null;
        cursor = mDbManage.getAllNotSynNoteBookGroup();
        EcalendarNoteBookGroupBean ecalendarNoteBookGroupBean;
        ArrayList<EcalendarNoteBookGroupBean> group = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ecalendarNoteBookGroupBean = new EcalendarNoteBookGroupBean();
                ecalendarNoteBookGroupBean.id = cursor.getInt(0);
                ecalendarNoteBookGroupBean.sid = cursor.getString(1);
                ecalendarNoteBookGroupBean.flag = cursor.getInt(2);
                ecalendarNoteBookGroupBean.isSync = cursor.getInt(3);
                ecalendarNoteBookGroupBean.labelName = cursor.getString(4);
                ecalendarNoteBookGroupBean.image = cursor.getString(5);
                ecalendarNoteBookGroupBean.time = cursor.getLong(6);
                ecalendarNoteBookGroupBean.is_show = cursor.getInt(9);
                ecalendarNoteBookGroupBean.is_notice = cursor.getInt(10);
                group.add(ecalendarNoteBookGroupBean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        JSONArray jArr = new JSONArray();
        JSONObject jObj = null;
        UploadHelper uploadHelper = null;
        for (int i = 0; i < group.size(); i++) {
            ecalendarNoteBookGroupBean = group.get(i);
            try {
                // A non-empty image path that does not start with "http:" is uploaded unless the
                // group is being deleted (flag 7). The helper is created only for the first such
                // group.
                if (!TextUtils.isEmpty(ecalendarNoteBookGroupBean.image) && !ecalendarNoteBookGroupBean.image.startsWith("http:") && ecalendarNoteBookGroupBean.flag != 7) {
                    if (uploadHelper == null) {
                        uploadHelper = new UploadHelper(context);
                    }
                    JSONObject jUpPic = uploadHelper.doUploadOneImage(ecalendarNoteBookGroupBean.image);
                    // Only status "1000" replaces the path with the returned url and saves the
                    // group; otherwise the local path stays and is sent as catimage below.
                    if (jUpPic.has("status") && jUpPic.getString("status").equals("1000")) {
                        ecalendarNoteBookGroupBean.image = jUpPic.getString("url");
                        mDbManage.updateOneNoteBookGroup(ecalendarNoteBookGroupBean);
                    }
                }
            } catch (Exception e) {
                // A failed image upload is caught per group, so that group's payload is still
                // built next.
                e.printStackTrace();
            }
            try {
                // Flag 5 is always an add with a uuid. Flag 6 is an edit when a server sid exists
                // and an add otherwise. Flag 7 is sent as a delete only when the group has a sid.
                // Any other flag adds nothing to the array.
                if (ecalendarNoteBookGroupBean.flag == 5) {
                    jObj = new JSONObject();
                    jObj.put("action", "A");
                    jObj.put("catname", ecalendarNoteBookGroupBean.labelName);
                    jObj.put("ctype", "NOTE");
                    jObj.put("catimage", ecalendarNoteBookGroupBean.image);
                    jObj.put("uuid", uuidPrefix + ecalendarNoteBookGroupBean.id);
                    jArr.put(jObj);
                } else if (ecalendarNoteBookGroupBean.flag == 6) {
                    jObj = new JSONObject();
                    if (!"".equals(ecalendarNoteBookGroupBean.sid)) {
                        jObj.put("action", "E");
                        jObj.put("catid", ecalendarNoteBookGroupBean.sid);
                    } else {
                        jObj.put("action", "A");
                        jObj.put("uuid", uuidPrefix + ecalendarNoteBookGroupBean.id);
                    }
                    jObj.put("catname", ecalendarNoteBookGroupBean.labelName);
                    jObj.put("ctype", "NOTE");
                    jObj.put("catimage", ecalendarNoteBookGroupBean.image);
                    jArr.put(jObj);
                } else if (ecalendarNoteBookGroupBean.flag == 7) {
                    if (!"".equals(ecalendarNoteBookGroupBean.sid)) {
                        jObj = new JSONObject();
                        jObj.put("action", "D");
                        jObj.put("ctype", "NOTE");
                        jObj.put("catid", ecalendarNoteBookGroupBean.sid);
                        jArr.put(jObj);
                    } else {
                        // A group deleted before it ever reached the server has nothing to delete
                        // remotely, so it is removed from the local table instead.
                        mDbManage.deleteOneNoteGroup(ecalendarNoteBookGroupBean.id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        group.clear();
        return jArr;
    }

    /**
     * Appends to the two caller-supplied lists rather than clearing them, and returns the local
     * media totals as [images, voices, videos].
     */
    public int[] getDataJsonArrayString(ArrayList<JSONObject> normalArr,
                                        ArrayList<EcalendarTableDataBean> mediaArr) {
        int id = 0, flag = 0, type = 0;
        String sid = "";
        int imgNum = 0;
        int voiceNum = 0;
        int videoNum = 0;
        CalendarDataManager mDbManage = CalendarDataManager.open(context);
        Cursor cursor = null;
        cursor = mDbManage.getAllNeedSynDataFromEcalendarTableData();
        RecordDataBean data;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getInt(0);
                    sid = cursor.getString(1);
                    flag = cursor.getInt(2);
                    type = cursor.getInt(5);

                    // A row marked deleted (flag 7) that never got a server sid is removed locally
                    // and produces no payload.
                    if (flag == 7 && TextUtils.isEmpty(sid)) {
                        mDbManage.deleteOneDataFromEcalendarTableData(id);
                    } else {
                        String otherData = cursor.getString(26);
                        // Rows whose otherData contains "preLoadData_" are skipped entirely:
                        // neither uploaded, added to mediaArr, nor counted.
                        if (TextUtils.isEmpty(otherData) || !otherData.contains("preLoadData_")) {
                            boolean hasLocalMedia = false;
                            int loopNum = 0;
                            // Only lineTypes 1, 2, 3, 5 and 8 have column 25 scanned for local
                            // media; every other type, such as 4, goes straight to normalArr.
                            if (type == 1 || type == 3 || type == 8 || type == 2 || type == 5) {
                                int[] isLocalMedia = checkIsHasLocalMedias(cursor.getString(25));
                                loopNum = isLocalMedia[0] + isLocalMedia[1] + isLocalMedia[2];
                                if (loopNum > 0) {
                                    imgNum += isLocalMedia[0];
                                    voiceNum += isLocalMedia[1];
                                    videoNum += isLocalMedia[2];
                                    hasLocalMedia = true;
                                }
                            }
                            if (!hasLocalMedia) {
                                // Built while the cursor sits on the current row, since
                                // buildUploadJson reads it without moving it. A null result drops
                                // the row from this pass.
                                JSONObject jb = buildUploadJson(cursor);
                                if (jb != null) {
                                    normalArr.add(jb);
                                }
                            } else {
                                // Rows with local media are copied into a RecordDataBean instead
                                // of a payload, so their media can be handled before upload.
                                data = new RecordDataBean();
                                data.id = cursor.getInt(0);
                                data.sid = cursor.getString(1);
                                data.flag = cursor.getInt(2);
                                data.isSyn = cursor.getInt(3);
                                data.tx = cursor.getLong(4);
                                data.lineType = cursor.getInt(5);
                                data.sub_catid = cursor.getInt(28);
                                data.title = cursor.getString(6);
                                data.note = cursor.getString(7);
                                data.data = cursor.getString(25);
                                data.otherData = cursor.getString(26);
                                data.time = cursor.getLong(27);
                                data.convert2DataBean(data.data);
                                mediaArr.add(data);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Totals add up across rows, so two rows counting [1,0,0] and [2,1,0] return [3,1,0].
        int[] allLoopNum = new int[3];
        allLoopNum[0] = imgNum;
        allLoopNum[1] = voiceNum;
        allLoopNum[2] = videoNum;
        return allLoopNum;
    }

    /**
     * Returns null when the row does not exist, could not be built, or was deleted locally because
     * it had no server sid. Local media are not checked here.
     */
    public JSONObject getOneDataJson(int id) {
        // Builds a single row's payload through the same buildUploadJson path as
        // getDataJsonArrayString. Unlike that method, it does not skip preLoadData_ rows.
        CalendarDataManager mDbManage = CalendarDataManager.open(context);
        String sid = "";
        int flag;
        Cursor cursor = mDbManage.getOneDataFromEcalendarTableData(id);
        JSONObject jUpload = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                sid = cursor.getString(1);
                flag = cursor.getInt(2);
                // Applies the same rule as the bulk pass: a deleted row without a server sid is
                // removed locally and null is returned.
                if (flag == 7 && TextUtils.isEmpty(sid)) {
                    mDbManage.deleteOneDataFromEcalendarTableData(id);
                } else {
                    jUpload = buildUploadJson(cursor);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return jUpload;
    }
}
