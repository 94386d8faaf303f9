/*
 * Runs the long-press action menu for a calendar record and carries out each action it offers.
 * itemLongClick sets which entries the EditDeleteDialog enables, then sends the chosen index to
 * share, edit, delete or openDetailPage; itemClick goes straight to openDetailPage. Target
 * activities are picked from lineType and sub_catid. System-calendar records hand their event to
 * PreloadCache.event_cache before the activity starts. Delete either goes through
 * CalendarTaskManager without asking, or confirms in a MessageDialog first, and then notifies
 * OnDeletedListener and RefreshManager.
 */
package cn.ralvitor.ecalendar.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EditDeleteDialog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarTaskManager;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import java.util.ArrayList;

/**
 * 记事页长按的menu
 */
public class ItemActionMenu {

    /**
     * Lets a caller take over the delete entry. When passed to the four-argument itemLongClick,
     * delete() is not called and the caller handles removal itself.
     */
    public static interface OnDeletePressedListener {
        void onDeletePressed();
    }

    /**
     * Called after the record is removed or updated, in both delete paths, so the screen can
     * redraw the list.
     */
    public interface OnDeletedListener {
        void refreshWhenDeleted(EcalendarTableDataBean data);
    }

    private Activity activity;
    /**
     * Built once per instance and reused by every itemLongClick call, which resets its entry flags
     * and listener before showing it.
     */
    private EditDeleteDialog menuDialog;

    public ItemActionMenu(Activity activity) {
        super();
        menuDialog = new EditDeleteDialog(activity);
        this.activity = activity;
    }

    /**
     * The row is deleted only when the bean's sid is empty and the stored sid for data.id is also
     * empty. Because of short-circuit evaluation, hasNoSid queries only after the first test
     * passes. Otherwise the row stays, and flag 7 and isSyn 0 are written both to the bean and to
     * the table. Either way the refresh reports flag 7 for data.id.
     */
    private void removeOrMarkDeleted(EcalendarTableDataBean data, String source) {
        CalendarDataManager dataManager = CalendarDataManager.open(activity);
        if (TextUtils.isEmpty(data.sid) && hasNoSid(data.id)) {
            dataManager.deleteOneDataFromEcalendarTableData(data.id);
        } else {
            data.flag = 7;
            data.isSyn = 0;
            dataManager.updateOneDataToEcalendarTableDataLight(data.id,
                    7, 0, true);
        }
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(data.id,
                7, data.lineType, data.sub_catid, false, source);
    }

    /**
     * Bound to the looper of the thread that builds this object. share() uses it only to delay the
     * screenshot, and the messages it receives are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    /**
     * lineType 1, and lineType 8 with sub_catid 8002, get syncSystem. Every other combination,
     * 8001 included, gets richText.
     */
    private String getShareTitle(EcalendarTableDataBean data) {
        String shareTitle = "";
        if (1 == data.lineType) {
            shareTitle = activity.getString(R.string.syncSystem);
        } else if (8 == data.lineType) {
            switch (data.sub_catid) {
                case 8002:
                    shareTitle = activity.getString(R.string.syncSystem);
                    break;
                case 8001:
                    shareTitle = activity.getString(R.string.richText);
                    break;
                default:
                    shareTitle = activity.getString(R.string.richText);
                    break;
            }
        } else {
            shareTitle = activity.getString(R.string.richText);
        }

        return shareTitle;
    }

    /**
     * Starts from calendar_share2. lineType 1, or lineType 8 with 8002, gives
     * action_menu_note_icon, and lineType 4 gives drawable_ugc. Example: lineType 8 with sub_catid
     * 8003 returns 0 (no icon), while 8000 keeps calendar_share2.
     */
    private int getShareIconRes(EcalendarTableDataBean data) {
        int iconRes = R.drawable.calendar_share2;
        if (8 == data.lineType) {
            switch (data.sub_catid) {
                case 8002:
                    iconRes = R.drawable.action_menu_note_icon;
                    break;
                case 8001:
                    break;
                default:
                    // 大于8001的其它类型不带图标
                    if (data.sub_catid > 8001) {
                        iconRes = 0;
                    }
                    break;
            }
        } else if (1 == data.lineType) {
            iconRes = R.drawable.action_menu_note_icon;
        } else if (4 == data.lineType) {
            iconRes = R.drawable.drawable_ugc;
        }

        return iconRes;
    }

    /**
     * Normally returns the string_text prefix, then date, week, a space, and the title (the note
     * when the title is empty). lineType 1, and lineType 8 with 8002, return only title or note.
     * lineType 8 with any other sub_catid above 8001 returns the bare prefix.
     */
    private String getShareContent(EcalendarTableDataBean data) {
        String shareContent = activity.getString(R.string.string_text);
        // isNormal is passed as a boolean that is true only when it equals 1, so any other value
        // selects the other calendar mode in both helpers.
        String dateAndWeek = NotebookUtils.getYearAndMonth(data.syear, data.smonth, data.sdate, data.isNormal
                        == 1, false)
                + NotebookUtils.getWeek(data.syear, data.smonth, data.sdate, data.isNormal ==
                1);
        if (8 == data.lineType) {
            switch (data.sub_catid) {
                case 8002:
                    shareContent = TextUtils.isEmpty(data.title) ? data.note : data.title;

                    break;
                case 8001:
                    shareContent += dateAndWeek + " " + (TextUtils.isEmpty(data.title) ? data.note : data.title);
                    break;
                default:
                    if (data.sub_catid <= 8001) {
                        shareContent += dateAndWeek + " " + (TextUtils.isEmpty(data.title) ? data.note : data.title);
                    }
                    break;
            }
        } else if (1 == data.lineType) {
            shareContent = TextUtils.isEmpty(data.title) ? data.note : data.title;
        } else {
            shareContent += dateAndWeek + " " + (TextUtils.isEmpty(data.title) ? data.note : data.title);
        }

        return shareContent;
    }

    /**
     * Tested in order: lineType 2 with 1003 to 1005, then 998 or 999 for any lineType, then 5001,
     * then lineType 4. Everything else opens RecordsDetailsActivity.
     */
    private void openDetailPage(EcalendarTableDataBean data) {
        if (2 == data.lineType && (1003 == data.sub_catid || 1004 == data.sub_catid
                || 1005 == data.sub_catid)) {
            Intent intent = new Intent(activity, FestivalDetailActivity.class);
            intent.putExtra("dataId", data.id);
            intent.putExtra("sub_catid", data.sub_catid);
            activity.startActivity(intent);
        } else if (998 == data.sub_catid || 999 == data.sub_catid) {
            Intent intent = new Intent(activity, FestivalDetailWebActivity.class);
            intent.putExtra("year", data.cnb_normalYear);
            intent.putExtra("month", data.cnb_normalMonth);
            intent.putExtra("date", data.cnb_normalDate);
            intent.putExtra("dataId", data.id);
            activity.startActivity(intent);
        } else if (5001 == data.sub_catid) {
            Intent intent = new Intent(activity, NoticeDetailActivity.class);
            intent.putExtra("dataId", data.id);
            activity.startActivity(intent);
        } else {
            if (4 == data.lineType) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("selectType", 2);
                intent.putExtra("data_id", data.id);
                activity.startActivity(intent);

            } else {
                Intent intent = new Intent(activity, RecordsDetailsActivity.class);
                intent.putExtra("noteId", data.id);
                intent.putExtra("isSysCalendar", data.isSysCalendar);
                intent.putExtra("sub_catid", data.sub_catid);
                intent.putExtra("line_type", data.lineType);
                // The event goes through the static cache, not the intent. The cast requires every
                // bean flagged isSysCalendar to be a RecordDataBean.
                if (data.isSysCalendar) {
                    PreloadCache.event_cache = ((RecordDataBean) data).event;
                }
                activity.startActivity(intent);
            }

        }
    }

    /**
     * Reads the sid stored in the table for dataId, so a sid saved after the bean was loaded still
     * counts.
     */
    private boolean hasNoSid(int dataId) {
        CalendarDataManager dataManager = CalendarDataManager.open(activity);
        String sid = dataManager.getSidFromEcalendarTableDataByDataId(dataId);
        return TextUtils.isEmpty(sid);
    }

    // ============================================对外方法====================================================

    public void delete(final EcalendarTableDataBean data, final OnDeletedListener listener, final String source) {
        // System-calendar records of lineType 8 are deleted without a confirmation. The callback
        // clears SysCalendarRepository's cache, notifies the listener, and refreshes with the
        // record's own flag. If the cast or call throws, the exception is printed and the cancel
        // below is skipped. Other records get a dialog: its positive button runs
        // removeOrMarkDeleted and then the listener, and its negative button has no handler.
        if (data.lineType == 8 && data.isSysCalendar) {
            try {
                RecordDataBean recordData = (RecordDataBean) data;
                new CalendarTaskManager(activity).deleteData2System(recordData.event, new Runnable() {
                    @Override
                    public void run() {
                        SysCalendarRepository.clearCache();
                        if (listener != null) {
                            listener.refreshWhenDeleted(data);
                        }
                        RefreshManager.getInstance(ApplicationManager.ctx).refreshAppBothForegroudBackground(data.id,
                                data.flag, data.lineType, data.sub_catid);
                    }
                });
                menuDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(com.qq.e.comm.R.string.gdt_ensure_dialog_title);
            dialog.setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeOrMarkDeleted(data, source);
                    if (listener != null) {
                        listener.refreshWhenDeleted(data);
                    }
                }
            });
            dialog.setMessage(activity.getResources().getString(R.string.delete_this_note));
            dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
            dialog.show();
        }
    }

    /**
     * Opens UGCDataAddActivity with a selectType. sub_catid 5001 gives 4 whatever the lineType.
     * Otherwise lineType 2 gives 3 (plus sub_catid), lineType 4 gives 2, lineType 1 gives 1, and
     * the rest get 1 for 8002 and 0 for anything else.
     */
    public void edit(EcalendarTableDataBean data) {
        if (5001 == data.sub_catid) {
            Intent intent = new Intent(activity, UGCDataAddActivity.class);
            intent.putExtra("selectType", 4);
            intent.putExtra("data_id", data.id);
            activity.startActivity(intent);
        } else {
            if (2 == data.lineType) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("selectType", 3);
                intent.putExtra("data_id", data.id);
                intent.putExtra("data_sub_catid", data.sub_catid);
                activity.startActivity(intent);
            } else if (4 == data.lineType) {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("selectType", 2);
                intent.putExtra("data_id", data.id);
                activity.startActivity(intent);
            } else if (1 == data.lineType) {
                // A lineType 1 record whose sourceTitle holds this marker shows the enterApp toast
                // instead of opening the editor.
                if (data.sourceTitle.contains("jallalor-format='full'")) {
                    CommonUtils.Toast(activity, R.string.enterApp);
                } else {
                    Intent intent = new Intent(activity, UGCDataAddActivity.class);
                    intent.putExtra("selectType", 1);
                    intent.putExtra("data_id", data.id);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, UGCDataAddActivity.class);
                intent.putExtra("data_id", data.id);
                if (data.sub_catid == 8002) {
                    intent.putExtra("selectType", 1);
                } else {
                    intent.putExtra("selectType", 0);
                }
                // A system-calendar event is staged in PreloadCache, and its startMillis and id
                // are also put on the intent.
                if (data.isSysCalendar) {

                    RecordDataBean recordData = (RecordDataBean) data;
                    PreloadCache.event_cache = recordData.event;
                    intent.putExtra("isSysCalendar", true);
                    intent.putExtra("startMillis", recordData.event.startMillis);
                    intent.putExtra("eventId", recordData.event.id);
                }

                activity.startActivity(intent);
            }
        }
    }

    public void itemClick(EcalendarTableDataBean data) {
        openDetailPage(data);
    }

    public void itemLongClick(final EcalendarTableDataBean data, final OnDeletedListener listener, final String source) {
        itemLongClick(data, listener, source, null);
    }

    /**
     * Only records that are not 5001 and not lineType 2 or 4 have data.data parsed. Each media of
     * type 1 adds its path.
     */
    public void share(EcalendarTableDataBean data) {
        ShareDialog shareDialog = new ShareDialog(activity);
        ArrayList<String> imgList = new ArrayList<>();

        if (5001 != data.sub_catid && 2 != data.lineType && 4 != data.lineType) {
            RecordDataBean recordDataBean = new RecordDataBean();
            recordDataBean.convert2DataBean(data.data);
            if (recordDataBean.dataRecordBean != null &&
                    recordDataBean.dataRecordBean.medias != null
                    && recordDataBean.dataRecordBean.medias.size() > 0
            ) {
                for (int i = 0; i < recordDataBean.dataRecordBean.medias.size(); i++) {
                    if (recordDataBean.dataRecordBean.medias.get(i).type == 1) {
                        imgList.add(recordDataBean.dataRecordBean.medias.get(i).path);
                    }
                }
            }
        }
        // If there is an image, the first path, mapped to a local URL, becomes the shared picture.
        // Otherwise the getShareIconRes icon is used, and a screenshot is taken 100 ms later on
        // the handler's thread.
        if (imgList.size() > 0) {
            shareDialog.setShareContent(getShareContent(data), getShareTitle(data), CommonUtils.getLocalUrlFromNetUrl(activity, imgList.get(0), "", true), "");
            shareDialog.setCustomText(getShareContent(data));
        } else {
            shareDialog.setShareContentWithCode(getShareContent(data), getShareTitle(data), getShareIconRes(data), "");
            shareDialog.setCustomText(getShareContent(data));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenShotUtil.shoot(activity);
                }
            }, 100);
        }
        shareDialog.setShareId(data.id);
        shareDialog.setContentId(data.sid);
        shareDialog.markExtraFlag();
        shareDialog.show();
    }

    /**
     * Tested in order, so a record whose otherData holds preLoadData_ gets false,true even when
     * its sub_catid is 998 or 999. 998, 999 or isAdC7 give false,false; 5017 and 5019 give
     * false,true; 1000 and all others give true,true.
     */
    public void itemLongClick(final EcalendarTableDataBean data, final OnDeletedListener listener, final String source, final OnDeletePressedListener pressedListener) {
        if (data.otherData.contains("preLoadData_")) {
            menuDialog.setEditAndDel(false, true);
        } else if (data.sub_catid == 999 || data.sub_catid == 998 || data.isAdC7) {

            menuDialog.setEditAndDel(false, false);
        } else if (data.sub_catid == 1000) {
            menuDialog.setEditAndDel(true, true);
        } else if (data.sub_catid == 5019 || data.sub_catid == 5017) {
            menuDialog.setEditAndDel(false, true);
        } else {
            menuDialog.setEditAndDel(true, true);
        }
        menuDialog.setButtonListener(new EditDeleteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // 1 shares, 2 edits, 3 deletes or defers to pressedListener, 4 opens details. Each
                // then closes the menu; other indexes do nothing.
                switch (which) {
                    case 1:
                        share(data);
                        menuDialog.cancel();
                        break;
                    case 2:
                        edit(data);
                        menuDialog.cancel();
                        break;
                    case 3:
                        if (pressedListener == null) {
                            delete(data, listener, source);
                        } else {
                            pressedListener.onDeletePressed();
                        }
                        menuDialog.cancel();
                        break;
                    case 4:
                        openDetailPage(data);
                        menuDialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        });
        menuDialog.show();
    }

}
