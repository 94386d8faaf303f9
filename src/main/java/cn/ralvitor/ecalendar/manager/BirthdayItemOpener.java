package cn.ralvitor.ecalendar.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.bean.BirthdayBean;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.MultiButtonDialog;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

/**
 * Opens a calendar item (birthday, festival, alarm, todo, record) on its own detail page, and
 * edits, shares and deletes it.
 */
public class BirthdayItemOpener {

    /**
     * Told once an item has been acted on (opened from a list, or deleted).
     */
    public interface ItemSelectCallback {
        void onItemSelected(CalendarEvent2 item);
    }

    public interface ItemCompleteCallback {
        void onComplete();
    }

    final Activity context;
    MultiButtonDialog dialog;
    private final OwnerMessageHandler handler = new OwnerMessageHandler(this);

    public BirthdayItemOpener(Activity activity) {
        this.context = activity;
    }

    void start(Intent intent, String fromKey) {
        if (!TextUtils.isEmpty(fromKey)) {
            intent.putExtra(ECalendar.from_class_name, fromKey);
        }
        context.startActivity(intent);
    }

    /**
     * The detail page of an item: birthdays and anniversaries (sub_catid 1003–1005) open the
     * festival page, public festivals (998, 999) the festival web page, alarms (5001) the alarm
     * page, todos (lineType 4) the editor, all other records their record page.
     */
    Intent detailIntent(int id, int subCatId, int lineType, int year, int month, int day) {
        Intent intent;
        if (subCatId == 1003 || subCatId == 1004 || subCatId == 1005) {
            intent = new Intent(context, FestivalDetailActivity.class);
            intent.putExtra("dataId", id);
            intent.putExtra("sub_catid", subCatId);
        } else if (subCatId == 998 || subCatId == 999) {
            intent = new Intent(context, FestivalDetailWebActivity.class);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("date", day);
            intent.putExtra("dataId", id);
        } else if (subCatId == 5001) {
            intent = new Intent(context, NoticeDetailActivity.class);
            intent.putExtra("dataId", id);
        } else if (lineType == 4) {
            intent = new Intent(context, UGCDataAddActivity.class);
            intent.putExtra(UGCDataAddActivity.selectType_str, 2);
            intent.putExtra(UGCDataAddActivity.data_id_str, id);
        } else {
            intent = new Intent(context, RecordsDetailsActivity.class);
            intent.putExtra(RecordsDetailsActivity.KEY_ID, id);
            intent.putExtra("sub_catid", subCatId);
            intent.putExtra("line_type", lineType);
        }
        return intent;
    }

    public void openItem(CalendarEvent2 item, String fromKey) {
        start(detailIntent(item.id, item.subCatId, item.lineType, item.showYear, item.showMonth, item.showDay), fromKey);
    }

    public void openItem(CalendarEvent2 item) {
        openItem(item, null);
    }

    public void open(CalendarEvent2 item) {
        openItem(item, null);
    }

    /**
     * A birthday or anniversary of the lists opens on its own page.
     */
    public void open(BirthdayBean item) {
        start(detailIntent(item.id, item.subCatId, 0, item.year, item.month, item.date), null);
    }

    void editItem(CalendarEvent2 item) {
        Intent intent = new Intent(context, UGCDataAddActivity.class);
        intent.putExtra(UGCDataAddActivity.selectType_str, 2);
        intent.putExtra(UGCDataAddActivity.data_id_str, item.id);
        intent.putExtra(UGCDataAddActivity.data_sub_catid_str, item.subCatId);
        start(intent, null);
    }

    /**
     * Shares the item's title and date; the screen shot for the share is taken once the share
     * dialog shows.
     */
    void shareItem(CalendarEvent2 item) {
        ShareDialog shareDialog = new ShareDialog(context);
        String text = TextUtils.isEmpty(item.title) ? item.note : item.title;
        shareDialog.setShareContent(text, item.showYear + "-" + item.showMonth + "-" + item.showDay, "", "");
        handler.postDelayed(new DelayedRunnable(this), 100);
        shareDialog.show();
    }

    /**
     * The blessing is sent from the item's own page.
     */
    void sendBlessing(CalendarEvent2 item, ItemSelectCallback callback, String fromKey) {
        openItem(item, fromKey);
        if (callback != null) {
            callback.onItemSelected(item);
        }
    }

    /**
     * Deletes the item: a row never synced goes at once, a synced one is marked deleted (flag 7)
     * for the next sync; then the screens, widgets and reminders are refreshed.
     */
    void deleteItem(CalendarEvent2 item) {
        CalendarDataManager dataManager = CalendarDataManager.open(context);
        if (TextUtils.isEmpty(dataManager.getSidFromEcalendarTableDataByDataId(item.id))) {
            dataManager.deleteOneDataFromEcalendarTableData(item.id);
        } else {
            dataManager.updateOneDataToEcalendarTableDataLight(item.id, 7, 0);
        }
        new ResultCallbackRunnable(this, null, item).run();
    }
}
