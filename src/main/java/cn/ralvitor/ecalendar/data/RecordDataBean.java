/*
 * Represents a generic calendar record and passes its JSON payload to a type-specific bean,
 * choosing by lineType first and then by sub_catid. It also rewrites title and note in place for
 * display: dealTitleAndNote gives shortened list text and dealTitleAndNoteForDetail gives detail
 * text, both using media counts from dataRecordBean.medias. Because these methods overwrite title
 * and note, calling one twice converts and truncates text that was already processed.
 * getMoreTimesNextNoticeTime sets shour and sminute from the "times" list in the data field.
 */
package cn.ralvitor.ecalendar.data;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestivalBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFlightBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataMoreTimesBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataNoteBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataNoticeBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTaskBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.SysCalendarDataBean;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据对象 数据库和各数据类型关联使用
 */
public class RecordDataBean extends EcalendarTableDataBean {
    public SysCalendarEvent event;//日历根据id查询的event事件
    public SysCalendarDataBean sysCalendarDataBean;

    public DataRecordBean dataRecordBean;
    public DataAlarmBean dataAlarmBean;
    public DataFestivalBean dataFestivalBean;
    public DataFestival4BirBean dataFestival4BirBean;
    public DataMoreTimesBean dataMoreTimesBean;
    public DataFlightBean dataFlightBean;

    @Override
    public void convert2DataBean(String message) {
        // lineType is tested before sub_catid, so a row with lineType 8 or 2 never reaches the
        // 5001 alarm branch.
        if (8 == lineType) {
            if (dataRecordBean == null) {
                dataRecordBean = new DataRecordBean();
            }
            dataRecordBean.json2DataBean(message);
        } else if (2 == lineType) {
            if (sub_catid == 1003) {//生日
                if (dataFestival4BirBean == null) {
                    dataFestival4BirBean = new DataFestival4BirBean();
                }
                dataFestival4BirBean.json2DataBean(message);
            } else {
                if (dataFestivalBean == null) {
                    dataFestivalBean = new DataFestivalBean();
                }
                dataFestivalBean.json2DataBean(message);
            }
        } else if (5001 == sub_catid) {//闹钟
            if (dataAlarmBean == null) {
                dataAlarmBean = new DataAlarmBean();
            }
            dataAlarmBean.json2DataBean(message);
        } else {
            // Every remaining case creates dataRecordBean, including 5017 and 5019 whose payload
            // goes to other beans, so getDataStr and the media getters still find a bean.
            if (dataRecordBean == null) {
                dataRecordBean = new DataRecordBean();
            }
            // The note payload is parsed into a temporary DataNoteBean and only the listed fields
            // are copied; all other dataRecordBean fields keep their earlier values.
            if (1 == lineType) {
                DataNoteBean noteBean = new DataNoteBean();
                noteBean.json2DataBean(message);

                dataRecordBean.city = noteBean.city;
                dataRecordBean.weather = noteBean.weather;
                dataRecordBean.templ = noteBean.templ;
                dataRecordBean.temph = noteBean.temph;
                dataRecordBean.note_bg = noteBean.note_bg;
                dataRecordBean.medias = noteBean.medias;
            } else if (3 == lineType) {
                DataTaskBean taskBean = new DataTaskBean();
                taskBean.json2DataBean(message);
                dataRecordBean.peoples = taskBean.peoples;
                dataRecordBean.place = taskBean.place;
                // The boolean all-day flag is stored as 1 or 0.
                dataRecordBean.is_allday = taskBean.isAllDayTask ? 1 : 0;
                dataRecordBean.medias = taskBean.medias;
                dataRecordBean.refer = taskBean.refer;
                dataRecordBean.advances = taskBean.advances;
                dataRecordBean.color = taskBean.color;
                // end_date is only written when the task has an nDate; otherwise it keeps whatever
                // value it already had.
                if (taskBean.nDate != null) {
                    Calendar c = Calendar.getInstance();
                    // Calendar months are zero-based, hence month - 1. Seconds and milliseconds
                    // are set to 0.
                    c.set(taskBean.nDate.year, taskBean.nDate.month - 1, taskBean.nDate.date, taskBean.nDate.hour, taskBean.nDate.minute, 0);
                    // Calendar.getInstance carries the current milliseconds and set() does not
                    // clear them, so this line makes end_date a whole second.
                    c.set(Calendar.MILLISECOND, 0);
                    dataRecordBean.end_date = c.getTimeInMillis();
                }
            } else if (5006 == sub_catid || 5007 == sub_catid || 5009 == sub_catid || 5014 == sub_catid) {
                DataNoticeBean noticeBean = new DataNoticeBean();
                noticeBean.json2DataBean(message);
                dataRecordBean.peoples = noticeBean.peoples;
                dataRecordBean.place = noticeBean.place;
            } else if (5017 == sub_catid) {//多时段日程
                // isCanEdit is only ever set to false in this class, never back to true.
                isCanEdit = false;//该类型日程不可编辑
                if (dataMoreTimesBean == null) {
                    dataMoreTimesBean = new DataMoreTimesBean();
                }
                dataMoreTimesBean.json2DataBean(message);
            } else if (5019 == sub_catid) {//航班
                isCanEdit = false;//该类型日程不可编辑
                if (dataFlightBean == null) {
                    dataFlightBean = new DataFlightBean();
                }
                dataFlightBean.json2DataBean(message);
            }
        }
    }

    /**
     * Cuts text longer than 60 characters to 60 and adds "...": a 75-character string becomes 63
     * characters, while exactly 60 is returned unchanged. content must not be null.
     */
    public String dealShortContent(String content) {
        return content.length() > 60 ? content.substring(0, 60) + "..." : content;
    }

    /**
     * Diaries (1) get their title and note converted and schedules (8) get a filled-in title;
     * other line types only have their newlines replaced. title and note must be non-null.
     */
    public void dealTitleAndNote() {
        if (lineType == 1) {//日记
            convertTitleAndNote();
        } else if (lineType == 8) {//日程
            getRecordBeanNeedShowNote(true);
        }
        // Newlines become spaces so that the text fits on a single display line.
        title = title.replace("\n", " ");
        note = note.replace("\n", " ");
    }

    /**
     * A non-empty place name is preferred; otherwise the address is returned as is, and it may be
     * empty or null.
     */
    public String getAddressStr() {
        if (dataRecordBean != null && dataRecordBean.place != null) {
            if (!TextUtils.isEmpty(dataRecordBean.place.name)) {
                return dataRecordBean.place.name;
            }
            return dataRecordBean.place.address;
        }
        return "";
    }

    /**
     * Counts images (1), audio (2) and video (3); any other media type is ignored.
     */
    public void getRecordBeanNeedShowNote(boolean isShort) {
        ArrayList<MediaItem> medias;
        int pictureSize = 0;
        int audioSize = 0;
        int videoSize = 0;
        if (dataRecordBean != null && dataRecordBean.medias != null) {
            medias = dataRecordBean.medias;
            for (MediaItem mediaItem : medias) {
                if (mediaItem.type == 1) {//图片
                    pictureSize++;
                } else if (mediaItem.type == 2) {//语音
                    audioSize++;
                } else if (mediaItem.type == 3) {//视频
                    videoSize++;
                }
            }
        }

        // An empty title is taken from the note if the note has visible text. note must be
        // non-null because trim() is called on it.
        if (TextUtils.isEmpty(title)) {//title为空
            if (!TextUtils.isEmpty(note.trim())) {
                title = isShort ? dealShortContent(note) : note;
            } else {
                // A label for one media kind is used only when exactly that kind is present: 2
                // images with no audio or video give the picture title, while 1 image plus 1
                // audio, or no media at all, give the generic title.
                if (audioSize <= 0 && pictureSize > 0 && videoSize <= 0) {//纯图片
                    title = ApplicationManager.ctx.getString(R.string.pic_note_title);
                } else if (audioSize > 0 && pictureSize <= 0 && videoSize <= 0) {//纯语音
                    title = ApplicationManager.ctx.getString(R.string.audio_note_title);
                } else if (videoSize > 0 && pictureSize <= 0 && audioSize <= 0) {//纯视频
                    title = ApplicationManager.ctx.getString(R.string.note_video);
                } else {
                    title = ApplicationManager.ctx.getString(R.string.no_other_simple_title);
                }
            }
        } else {
            // A title that already exists is only shortened, and only when isShort is true.
            title = isShort ? dealShortContent(title) : title;
        }

    }

    public int getVoiceNum() {
        int num = 0;
        // When dataRecordBean exists, medias must be non-null, because size() is called on it
        // without a null check.
        if (dataRecordBean != null && dataRecordBean.medias.size() != 0) {
            for (MediaItem item : dataRecordBean.medias) {
                if (item.type == 2) {//语音
                    num += 1;
                }
            }
        }
        return num;
    }

    public int getImageNum() {
        int num = 0;
        // Same rule as getVoiceNum: medias must be non-null whenever dataRecordBean exists.
        if (dataRecordBean != null && dataRecordBean.medias.size() != 0) {
            for (MediaItem item : dataRecordBean.medias) {
                if (item.type == 1) {//图片
                    num += 1;
                }
            }
        }
        return num;
    }

    public String getImageUrl() {
        // Returns the path of the first image in list order, or "" when there is none.
        if (dataRecordBean != null && dataRecordBean.medias.size() != 0) {
            for (MediaItem item : dataRecordBean.medias) {
                if (item.type == 1) {//图片
                    return item.path;
                }
            }
        }
        return "";
    }

    /**
     * 多时段日程获取提醒时间的小时和分钟（一天中比当前时间大的相差最小的时间或者最后时间）
     *
     * @param time 当前时间
     */
    public void getMoreTimesNextNoticeTime(int time) {
        // Reads the base-class data field; if data is empty or has no "times" key, shour and
        // sminute keep their previous values.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("times")) {
                    String timesStr = json.getString("times");
                    // Each entry is minutes since midnight and must parse as an integer. The first
                    // entry, in list order, that is not earlier than time wins; if none qualifies,
                    // the last entry is used. For example, with "480,720,1080" and time 600 the
                    // result is 12:00, and with time 1200 it is 18:00.
                    String array[] = timesStr.split(",");
                    for (int i = 0; i < array.length; i++) {
                        int min = Integer.parseInt(array[i]);
                        if ((min - time) >= 0) {
                            shour = min / 60;
                            sminute = min % 60;
                            break;
                        } else if (i == array.length - 1) {
                            shour = min / 60;
                            sminute = min % 60;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public String getDataStr() {
        if (dataRecordBean == null) {
            dataRecordBean = new DataRecordBean();
        }
        return dataRecordBean.getDataStr();
    }

    /**
     * Mirrors the title logic in getRecordBeanNeedShowNote with the roles swapped: the note is
     * used first, then the title, then a media label. Text is always shortened to 60 characters.
     */
    private String getMediaNoteText() {
        String result = "";
        int pictureSize = 0;
        int audioSize = 0;
        int videoSize = 0;
        ArrayList<MediaItem> medias;
        if (dataRecordBean != null && dataRecordBean.medias != null) {
            medias = dataRecordBean.medias;
            for (MediaItem mediaItem : medias) {
                if (mediaItem.type == 1) {//图片
                    pictureSize++;
                } else if (mediaItem.type == 2) {//语音
                    audioSize++;
                } else if (mediaItem.type == 3) {//视频
                    videoSize++;
                }
            }
        }

        if (TextUtils.isEmpty(note)) {
            // title must be non-null here because trim() is called on it.
            if (!TextUtils.isEmpty(title.trim())) {
                result = dealShortContent(title);
            } else {
                if (audioSize <= 0 && pictureSize > 0 && videoSize <= 0) {//纯图片
                    result = ApplicationManager.ctx.getString(R.string.pic_note_title);
                } else if (audioSize > 0 && pictureSize <= 0 && videoSize <= 0) {//纯语音
                    result = ApplicationManager.ctx.getString(R.string.audio_note_title);
                } else if (videoSize > 0 && pictureSize <= 0 && audioSize <= 0) {//纯视频
                    result = ApplicationManager.ctx.getString(R.string.note_video);
                } else {
                    result = ApplicationManager.ctx.getString(R.string.no_other_simple_title);
                }
            }
        } else {
            result = dealShortContent(note);
        }
        return result;
    }

    /**
     * Order matters here: the HTML title is converted first so the fallback in getMediaNoteText
     * uses plain text, and the title is shortened only afterwards.
     */
    private void convertTitleAndNote() {
        title = CommonUtils.htmlToString(title);
        // sourceNote has to be saved before the next line replaces note with display text.
        sourceNote = note;
        note = getMediaNoteText();
        title = dealShortContent(title);
    }

    /**
     * For diaries this does the same as dealTitleAndNote, so the text is still shortened; only
     * schedules get a full-length title here.
     */
    public void dealTitleAndNoteForDetail() {
        if (lineType == 1) {//日记
            convertTitleAndNote();
        } else if (lineType == 8) {//日程
            getRecordBeanNeedShowNote(false);
        }
        title = title.replace("\n", " ");
        note = note.replace("\n", " ");
    }
}
