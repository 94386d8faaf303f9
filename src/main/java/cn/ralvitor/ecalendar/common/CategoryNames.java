/*
 * Maps a note-group id to a display name: three negative ids use fixed string resources, and any
 * other id is read from the matching notebook group row.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.database.Cursor;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

/**
 * 便签过滤组
 */
public class CategoryNames{
	
	public static String getCatName(Context mContext,int name1,boolean flag){
		String name = "";
		// For -2, flag chooses which of two suffix strings follows the label.
		if(name1 == -2){
			name = mContext.getString(R.string.note_bar_group_recently_deleted) + (flag? mContext.getString(R.string.note_category_notebook_short):mContext.getString(R.string.note_bar_group_recently_deleted1));
		}else if(name1 == -1) {
			name = mContext.getString(R.string.notecategory_shownotag);
		}else if(name1 == -32){
			name = mContext.getString(R.string.note_private_notebook);
		} else {
			name = getCategoryName(name1);
		}
		return name;
	}

	public static String getCategoryName(int groupType){
		String result = "";
		CalendarDataManager calendarDataManager = CalendarDataManager.open(ApplicationManager.ctx);
		Cursor c = calendarDataManager.getOneNoteBookGroupById(groupType);
		// Uses column 4 of the first row; the result stays empty when no row matches.
		if (c != null && c.moveToFirst()) {
			result = c.getString(4);
		}
		if (c != null) {
			c.close();
		}
		return result;
	}
}
