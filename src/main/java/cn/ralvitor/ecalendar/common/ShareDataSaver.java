/*
 * Fetches a shared calendar item by share key from a remote query service, turns the JSON into an
 * EcalendarTableDataBean, inserts it into the local calendar table and triggers an app refresh.
 * saveTheDataByShareKey runs the work on the ApplicationManager executor and reports through the
 * caller's Handler: 10000 when fetching starts, then 10001 carrying the saved bean or null.
 * fetchShareData picks lineType and sub_catid from the item's type and category. It reshapes event
 * and reminder payloads with buildEventData or buildPeopleData, and attaches today's cached
 * weather from getWeatherJson.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.PeopleItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.ReferItem;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;

import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享中数据的保存数据
 * */
public class ShareDataSaver {

	public ShareDataSaver( ) { 

	}
	
	public void saveTheDataByShareKey(final Context context,final String shareKey,final Handler callback){
		ApplicationManager tApplicationManager = ApplicationManager.getInstance();
		tApplicationManager.execute(new Runnable() {
			
			@Override
			public void run() { 
				// An empty key skips the fetch and sends only 10001 with arg1 -1 and no obj. A
				// failed fetch instead sends 10001 with arg1 at its default 0 and obj null.
				if(TextUtils.isEmpty(shareKey)){
					if(callback!=null){
						Message msg = callback.obtainMessage();  
						msg.what=10001;
						msg.arg1=-1; 
						callback.sendMessage(msg);
					}
					return ;
				}
				if(callback!=null){
					callback.sendEmptyMessage(10000); 
				}
				// Runs on the worker thread and blocks on both the network request and the
				// database insert.
				EcalendarTableDataBean eTableDataBean =  fetchShareData(context,shareKey,callback);
				if(callback!=null){
					Message msg = callback.obtainMessage();  
					msg.what=10001; 
					msg.obj=eTableDataBean;
					callback.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Returns the inserted bean with its new row id. Returns null when the response is empty,
	 * status is not 1000, data is missing, the type is unknown or skipped, parsing throws
	 * JSONException, or the insert yields -1.
	 */
	private EcalendarTableDataBean fetchShareData(Context context,String shareKey,Handler callback){
		Hashtable<String, String> hashtable = new Hashtable<String, String>(); 
		hashtable.put("app_key", "YOUR_APP_KEY");
		hashtable.put("share_key", shareKey); 
		NetworkUtils.addParameter4Request(context, hashtable);
		String textResult = NetworkUtils.getInstance().doGetAsString("http://api.calendar-share.example/api/query_share", hashtable);
		int result = -1 ;
		EcalendarTableDataBean dataBean=null; 
		// The current date and time are captured once. They serve as defaults for missing start
		// and reminder fields, and as the fixed time for notes.
		int currentSyear,currentSmonth,currentSdate,currentShour,currentSminute;
		Calendar tCalendar = Calendar.getInstance();
		currentSyear = tCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so +1 stores months as 1 to 12, matching the smonth-1 used
		// when the time is rebuilt.
		currentSmonth = tCalendar.get(Calendar.MONTH)+1; 
		currentSdate = tCalendar.get(Calendar.DATE);
		currentShour = tCalendar.get(Calendar.HOUR_OF_DAY);
		currentSminute = tCalendar.get(Calendar.MINUTE);
		try { 
			if(!TextUtils.isEmpty(textResult)){
				JSONObject jsonObject  = new JSONObject(textResult);  
				// A missing status reads as 0 and fails like any value other than 1000.
				int status = jsonObject.has("status")?jsonObject.getInt("status"):0;
				if(status!=1000){//没得到数据，直接返回
					return null;
				}
				dataBean = new EcalendarTableDataBean();
				dataBean.flag=5;
				JSONObject dataJsonObject =  jsonObject.optJSONObject("data");  
				if(dataJsonObject!=null){
					int contentType=0;  
					try{
						// catid arrives as a string. A non-numeric value leaves contentType at 0
						// and only prints the stack trace.
						contentType = Integer.valueOf(dataJsonObject.optString("catid","0"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					// content is itself a JSON string. If the key is missing, getString throws
					// JSONException, which ends parsing and makes the method return null.
					JSONObject tJSONObject =  new JSONObject(dataJsonObject.getString("content"));
					dataBean.title=tJSONObject.optString("title", "");
					dataBean.note=tJSONObject.optString("note", "");
					dataBean.isRing=tJSONObject.optInt("isRing", 0);
					dataBean.isNormal=tJSONObject.optInt("isNormal", 1);
					dataBean.syear=tJSONObject.optInt("syear", currentSyear);
					dataBean.smonth=tJSONObject.optInt("smonth", currentSmonth);
					dataBean.sdate=tJSONObject.optInt("sdate", currentSdate);
					dataBean.shour=tJSONObject.optInt("shour", currentShour);
					dataBean.sminute=tJSONObject.optInt("sminute", currentSminute);
					dataBean.nyear=tJSONObject.optInt("nyear", currentSyear);
					dataBean.nmonth=tJSONObject.optInt("nmonth", currentSmonth);
					dataBean.ndate=tJSONObject.optInt("ndate", currentSdate);
					dataBean.nhour=tJSONObject.optInt("nhour", currentShour);
					dataBean.nminute=tJSONObject.optInt("nminute", currentSminute);
					dataBean.advance=tJSONObject.optInt("advance", 0);
					dataBean.cycle=tJSONObject.optInt("cycle", 0);
					dataBean.cycleWeek=tJSONObject.optInt("cycleWeek", 0);
					dataBean.data=tJSONObject.optString("data", "");
					dataBean.otherData=tJSONObject.optString("otherData", "");
					// Only year through minute are set, so seconds and milliseconds carry over
					// from the current time.
					tCalendar.set(dataBean.syear, dataBean.smonth-1, dataBean.sdate, dataBean.shour, dataBean.sminute);
					dataBean.time = tCalendar.getTimeInMillis();
					dataBean.update_time = System.currentTimeMillis();
					String type = ""; 
					if(dataJsonObject.has("type")){
						type = dataJsonObject.getString("type");
					}
					// Notes ignore any shared times. Ringing and advance are cleared and both
					// start and reminder fields reset to now. Weather is merged into the note
					// payload only when today's cached weather exists.
					if (type.equals("NOTE")) {// //便签
						dataBean.lineType = 1;
						JSONObject weatherJson = getWeatherJson(context);
						if (weatherJson != null) {//构造数据的本地解析格式 ,EcalendarTableNoteBook
							EcalendarTableNoteBook dataNoteBook = new EcalendarTableNoteBook();
							dataNoteBook.jsonStringToBean(dataBean.data);   
							dataNoteBook.weather = weatherJson.getString("w");
							dataNoteBook.temph = weatherJson.getString("dt");
							dataNoteBook.templ = weatherJson.getString("nt");
							dataNoteBook.city = weatherJson.getString("city");
							dataBean.data = dataNoteBook.beanToJsonString();  
						} 
						dataBean.isRing = 0;
						dataBean.syear = currentSyear;
						dataBean.smonth = currentSmonth;
						dataBean.sdate  = currentSdate;
						dataBean.shour  = currentShour;
						dataBean.sminute = currentSminute;
						dataBean.nyear = currentSyear;
						dataBean.nmonth = currentSmonth;
						dataBean.ndate  = currentSdate;
						dataBean.nhour  = currentShour;
						dataBean.nminute = currentSminute;
						dataBean.advance = 0;
						tCalendar.set(currentSyear, currentSmonth-1, currentSdate, currentShour, currentSminute); 
						dataBean.time = tCalendar.getTimeInMillis();//便签，没得时间
						
					} else if (type.equals("FESTIVAL")) {// //节日
						dataBean.lineType = 2;
						dataBean.sub_catid =contentType;
					} else if (type.equals("EVENT")) {// //活动   8001 
						dataBean.lineType = 8;
						dataBean.sub_catid = 8001; 
						dataBean.data = buildEventData(context,dataBean.data);
					}else if (type.equals("ALERT")) {// // 提醒
						// Category 5001 keeps its own line type. Categories 5002, 5017 and 5019
						// return null before any insert. Every other reminder is stored as line
						// type 8 with subcategory 8001 and people data.
						if(contentType==5001){
							dataBean.lineType = 5;
							dataBean.sub_catid = 5001;
						}else if(contentType==5002||contentType==5017||contentType==5019){// 不处理
							return null;
						}else{
							dataBean.lineType = 8;
							dataBean.sub_catid = 8001; 
							dataBean.data = buildPeopleData(context,dataBean.data);
						}
						
					
					}else if (type.equals("TODO")) {// // todo
						dataBean.lineType = 4;
						dataBean.sub_catid = contentType;
					}else if (type.equals("REC")) {   //  记录
						dataBean.lineType = 8;
						dataBean.sub_catid = contentType; 
						
					}else{// 未知类型，不保存
						return null;
					}
					// The insert returns a long row id, cast here to int; -1 marks failure.
					CalendarDataManager dataManager = CalendarDataManager.open(context);
					result =(int)dataManager.insertOneDataToEcalendarTableData(dataBean); 
				}
			}
		}   catch (JSONException  e) {
			e.printStackTrace();  
		}  
		// Both checks are needed: result stays -1 whenever parsing stopped early or no data object
		// was present.
		if(result!=-1&&dataBean!=null){ 
			dataBean.id=result;
			final EcalendarTableDataBean finalBean = dataBean ;
			// The refresh runs on the callback's thread, or the main thread when callback is null,
			// not the worker thread.
			Handler refreshHandler = callback != null ? callback : new Handler(Looper.getMainLooper());
			// Posting runs the refresh after this method has returned the bean. It passes the new
			// id, 5, the line type and the subcategory.
			refreshHandler.post(new Runnable() {
				
				@Override
				public void run() {
					RefreshManager.getInstance(context).refreshAppBothForegroudBackground(finalBean.id, 5, finalBean.lineType, finalBean.sub_catid);
				}
			});
		
			return dataBean;
		}
		return null;
	}
	
	
	
	/**
	 * 记录
	 * @param context
	 * @param data
	 * @return
	 */
	private String buildEventData(Context context ,String data) {
		// Converts a shared event payload into the local record JSON: weather, media, people,
		// place, reminder time, all-day flag, refer and advances. Any exception is caught and the
		// record built so far is still returned, so malformed data yields a partly filled string
		// instead of an error.
		RecordDataBean dataBean = new RecordDataBean();
		dataBean.dataRecordBean = new DataRecordBean();

		try {
			JSONObject weatherJson = getWeatherJson(context);
			if (weatherJson != null) {
				dataBean.dataRecordBean.weather = weatherJson.getString("w");
				dataBean.dataRecordBean.temph = weatherJson.getString("dt");
				dataBean.dataRecordBean.templ = weatherJson.getString("nt");
				dataBean.dataRecordBean.city = weatherJson.getString("city");
			}
			
			// Weather is attached before parsing, so an unparseable data string still returns a
			// record holding weather only.
			JSONObject mJsonObject = new JSONObject(data);

			JSONArray mediaJsonArray = mJsonObject.optJSONArray("medias");
			int count = (mediaJsonArray != null) ? mediaJsonArray.length() : 0;
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = mediaJsonArray.getJSONObject(i);

				MediaItem item = new MediaItem();
				item.action = jsonObject.optString("action", "");
				// Media entries whose action is D are left out of the record.
				if(TextUtils.equals(item.action, "D")) {
					continue;
				}
				item.path = jsonObject.optString("path", "");
				item.text = jsonObject.optString("text", "");
				item.size = jsonObject.optString("size", "");
				item.media_id = jsonObject.optString("media_id", "");

				item.type = jsonObject.optInt("type", 1);
				item.name = jsonObject.optString("name", "");
				item.length = jsonObject.optInt("length", 0);
				dataBean.dataRecordBean.medias.add(item);
			}
			
			JSONArray peopleJsonArray = mJsonObject.optJSONArray("peoples");
			count = (peopleJsonArray != null) ? peopleJsonArray.length() : 0;			
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = peopleJsonArray.getJSONObject(i);

				PeopleItem item = new PeopleItem();
				item.name = jsonObject.optString("name", "");
				item.icon = jsonObject.optString("icon", "");
				item.email = jsonObject.optString("email", "");
				item.phone = jsonObject.optString("phone", "");
				try {
					item.uid = jsonObject.optLong("uid", 0);
				} catch (Exception e) {
				}
				dataBean.dataRecordBean.peoples.add(item);	
			}
			
			
			JSONObject jsonPlace = mJsonObject.optJSONObject("place");
			if(jsonPlace != null){
				dataBean.dataRecordBean.place.x = jsonPlace.optString("x", "");
				dataBean.dataRecordBean.place.y = jsonPlace.optString("y", "");
				dataBean.dataRecordBean.place.name = jsonPlace.optString("name", "");
				dataBean.dataRecordBean.place.address = jsonPlace.optString("address", "");
				dataBean.dataRecordBean.place.mapPicPath = jsonPlace.optString("mapPicPath", "");
			}
			JSONObject jsonDate = mJsonObject.optJSONObject("nDate");//提醒时间
			if(jsonDate != null){   
				int year = jsonDate.optInt("year", 0);
				int month = jsonDate.optInt("month", 0);
				int day = jsonDate.optInt("date", 0);
				int hour = jsonDate.optInt("hour", 0);
				int minute = jsonDate.optInt("minute", 0);
				// A reminder time is set only when year, month and day are all nonzero; month 3
				// with date 0 leaves end_date unset. Month is 1-based in the payload, hence
				// month-1.
				if (day != 0 && month != 0 && year != 0) {
					Calendar c = Calendar.getInstance();
					c.set(year, month-1, day, hour, minute, 0);
					c.set(Calendar.MILLISECOND, 0);
					dataBean.dataRecordBean.end_date = c.getTimeInMillis();
				}
			}
			dataBean.dataRecordBean.is_allday = mJsonObject.optInt("isAllDayTask", 0);//是否全天
			
			JSONObject jsonRefer = mJsonObject.optJSONObject("refer");
			if(jsonRefer != null){
				dataBean.dataRecordBean.refer = new ReferItem();
				dataBean.dataRecordBean.refer.ref_type = jsonRefer.optString("ref_type", "");
				dataBean.dataRecordBean.refer.ref_user_id = jsonRefer.optString("ref_user_id", "");
				dataBean.dataRecordBean.refer.ref_data_id = jsonRefer.optString("ref_data_id", "");
			}
			
			// 提前量
			JSONArray advanceArray = mJsonObject.optJSONArray("advances");
			count = (advanceArray != null) ? advanceArray.length() : 0;
			if (count > 0) {
				// advances is allocated only for a non-empty array; otherwise it keeps the value
				// DataRecordBean starts with.
				dataBean.dataRecordBean.advances = new long[count];
				for (int i = 0; i < count; i++) {
					dataBean.dataRecordBean.advances[i] = advanceArray.getLong(i);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataBean.getDataStr();
	}
	
	
	/**
	 * 联系人数据
	 * @param context
	 * @param data
	 * @return
	 */
	private String buildPeopleData(Context context ,String data) {
		// Same conversion as buildEventData, but it keeps only weather, people and place. It is
		// used for reminders outside categories 5001, 5002, 5017 and 5019.
		RecordDataBean dataBean = new RecordDataBean();
		dataBean.dataRecordBean = new DataRecordBean();

		try {
			JSONObject weatherJson = getWeatherJson(context);
			if (weatherJson != null) {
				dataBean.dataRecordBean.weather = weatherJson.getString("w");
				dataBean.dataRecordBean.temph = weatherJson.getString("dt");
				dataBean.dataRecordBean.templ = weatherJson.getString("nt");
				dataBean.dataRecordBean.city = weatherJson.getString("city");
			}
			
			JSONObject mJsonObject = new JSONObject(data);

			 
			
			JSONArray peopleJsonArray = mJsonObject.optJSONArray("peoples");
			int count = (peopleJsonArray != null) ? peopleJsonArray.length() : 0;			
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = peopleJsonArray.getJSONObject(i);

				PeopleItem item = new PeopleItem();
				item.name = jsonObject.optString("name", "");
				item.icon = jsonObject.optString("icon", "");
				item.email = jsonObject.optString("email", "");
				item.phone = jsonObject.optString("phone", "");
				try {
					item.uid = jsonObject.optLong("uid", 0);
				} catch (Exception e) {
				}
				dataBean.dataRecordBean.peoples.add(item);	
			}
			
			
			JSONObject jsonPlace = mJsonObject.optJSONObject("place");
			if(jsonPlace != null){
				dataBean.dataRecordBean.place.x = jsonPlace.optString("x", "");
				dataBean.dataRecordBean.place.y = jsonPlace.optString("y", "");
				dataBean.dataRecordBean.place.name = jsonPlace.optString("name", "");
				dataBean.dataRecordBean.place.address = jsonPlace.optString("address", "");
				dataBean.dataRecordBean.place.mapPicPath = jsonPlace.optString("mapPicPath", "");
			}
			 
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataBean.getDataStr();
	}
	

	/** 获取天气json */
	private JSONObject getWeatherJson(Context context) {
		// Builds a small JSON of today's cached weather for the configured city with keys w, dt,
		// nt, fx, fl and city, plus nowt in the daytime branch. Null when nothing is cached or no
		// entry matches today.
		JSONObject json = null;
		try {
			AppSettings cityPreferences = AppSettings.getInstance(context);
			String cityKey = cityPreferences.getCityKey();
			String cityName = cityPreferences.getCityName();
			WeathersBean weather5Bean = WeatherDataLoader.getWeatherBeanFromCacheDB(context, cityKey);
			if (weather5Bean == null) {
				return null;
			}

			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DATE);
			int time = calendar.get(Calendar.HOUR_OF_DAY);

			// Entries are matched when their date text starts with the day of month followed by 日,
			// so day 5 matches an entry beginning 5日. The first match wins.
			String key = day + "日";
			int i;
			for (i = 0; i < weather5Bean.weatherList.size(); i++) {
				if (weather5Bean.weatherList.get(i).date.startsWith(key)) {
					break;
				}
			}
			if (i < weather5Bean.weatherList.size()) {
				WeatherBean weatherBean = weather5Bean.weatherList.get(i);
				// 获取白天天气
				if (CommonUtils.checkIsDateOrNight(weatherBean)) {
					json = new JSONObject();
					json.put("w", weatherBean.daytype);
					json.put("dt", weatherBean.high.replace("°C", "").replace("℃", ""));
					json.put("nt", weatherBean.low.replace("°C", "").replace("℃", ""));
					json.put("fx", weatherBean.dayfx);
					json.put("fl", weatherBean.dayfl);
					json.put("nowt", weather5Bean.wendu);
					json.put("city", cityName);
				} else {
					// 获取晚上天气
					json = new JSONObject();
					json.put("w", weatherBean.nighttype);
					json.put("dt", weatherBean.high.replace("°C", "").replace("℃", ""));
					json.put("nt", weatherBean.low.replace("°C", "").replace("℃", ""));
					json.put("fx", weatherBean.nightfx);
					json.put("fl", weatherBean.nightfl);
					json.put("city", cityName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
