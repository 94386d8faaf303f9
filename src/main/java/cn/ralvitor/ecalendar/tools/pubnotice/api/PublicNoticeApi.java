/*
 * Client for the public-notice and comment server endpoints, shared as one lazily built instance
 * that keeps the application context. Each request method hands its work to a cached thread pool,
 * fills a Hashtable of query parameters, signs it with addCommonParams, and calls NetworkUtils for
 * a GET or POST. The JSON reply counts as a success only when its status is 1000, and the parsed
 * beans go to the caller's callback on that pool thread. Subscribe, unsubscribe and time changes
 * also update the local notice store through CalendarDataManager. They then post EventBus events
 * and send a broadcast. When the UID is empty, subscribe and unsubscribe take a local-first path.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TimeSetting;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class PublicNoticeApi {

	/**
	 * Built by string concatenation, so the numeric version code is sent as text; it stays "" if
	 * reading AppInfo fails.
	 */
	private String versionCode = "";
	private String channel = "";
	private String versionName = "";
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static PublicNoticeApi instance;
	private Context context;
	private AppSettings userSettings;
	private SyncSettings accountManager;
	private AppPreferences locationManager;
	/**
	 * A cached pool gives each queued request an idle or new thread. Calls can therefore run
	 * concurrently, and every callback arrives off the main thread.
	 */
	private ExecutorService executor;
	/**
	 * Key under which getDailyData stores the last successful daily "data" object in
	 * RemindCacheManager and later reads it back.
	 */
	public final String PublicNoticeDailyCacheKey = "PublicNoticeDailyCache";

	private PublicNoticeApi(Context ctx) {
		// Any failure here is swallowed, leaving versionCode, versionName and channel as empty
		// strings in every request's common parameters.
		try {
			AppInfo vi = new AppInfo(ctx);
			versionCode += vi.getVersionCode();
			versionName = vi.getVersionName();
			channel = AppInfo.getChannel(ctx);
		} catch (Exception e) {
		}
		context = ctx;
		userSettings = AppSettings.getInstance(ctx);
		accountManager = SyncSettings.getInstance(ctx);
		locationManager = AppPreferences.getInstance(ctx);
		executor = Executors.newCachedThreadPool();
	}

	/**
	 * Stores the application context, so the passed Activity or other context is not retained;
	 * once the instance exists, later ctx arguments are ignored.
	 */
	public static PublicNoticeApi getInstance(Context ctx) {
		if (instance == null) {
			instance = new PublicNoticeApi(ctx.getApplicationContext());
		}
		return instance;
	}

	/**
	 * which marks the source of the list: 0 for cards read from the local cache, 1 for cards just
	 * fetched from the server, 3 for the final completion report whose list is null.
	 */
	public interface RecommendCallback {
		public void getRecommendData(boolean isOK, ArrayList<TaskSection> recommends, int which);
	}

	/**
	 * Delivers up to three callbacks in order: cached cards (which 0) if the cache holds any,
	 * fresh server cards (which 1) if the reply has any, then a completion call (which 3). Callers
	 * must therefore cope with repeated calls and a null list.
	 */
	public void getDailyData(final RecommendCallback callback) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				// Ids of notices already in the local store are read from the cursor's second
				// column; TaskSection.json2Bean receives them so each card can be matched against
				// them.
				ArrayList<Long> myremindsId = new ArrayList<>();
				Cursor myremindsCursor = CalendarDataManager.open(context).getAllMyLocalNotice();
				// The count check is needed because the do-while reads a row before testing
				// moveToNext; an empty cursor would otherwise fail on getLong.
				if (myremindsCursor != null && myremindsCursor.getCount() > 0) {
					myremindsCursor.moveToFirst();
					do {
						myremindsId.add(myremindsCursor.getLong(1));
					} while (myremindsCursor.moveToNext());
				}
				if (myremindsCursor != null) {
					myremindsCursor.close();
				}

				ArrayList<TaskSection> dailyRecommends = new ArrayList<>();
				ArrayList<TaskSection> recomments = new ArrayList<>();
				RemindCacheManager mcache = RemindCacheManager.open(context);
				Cursor cursor = mcache.getCache(PublicNoticeDailyCacheKey);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						// Cached JSON is read from the third cursor column; showing it first lets
						// the caller display something before the network request finishes.
						String json = cursor.getString(2);
						try {
							JSONObject mJson = new JSONObject(json);
							JSONArray tasks = mJson.optJSONArray("cards");
							if (tasks != null && tasks.length() > 0) {
								for (int i = 0; i < tasks.length(); i++) {
									TaskSection section = new TaskSection();
									section.json2Bean(tasks.optJSONObject(i), myremindsId);
									recomments.add(section);
								}
								if(callback != null){
									// Fires only for a non-empty cached cards array; a parse
									// failure is printed and the method still goes on to the
									// network request.
									callback.getRecommendData(true, recomments, 0);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
				if(cursor != null){
					cursor.close();
				}
				boolean isOK = false;
				Hashtable<String, String> params = new Hashtable<>();
				params.put("platform", "ANDROID");
				// Missing lon or lat fall back to empty strings, which are still sent as
				// parameters.
				JSONObject loaction = userSettings.getLocation();
				String lon = loaction.optString("lon", "");
				String lat = loaction.optString("lat", "");
				params.put("lon", lon);
				params.put("lat", lat);
				params.put("os_version", "" + CommonUtils.getOSVersion());
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doGetAsString(ApiUrls.PUBLIC_NOTICE_DAILY, params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						JSONObject data = obj.optJSONObject("data");
						// The whole data object is cached before the cards are parsed, so a reply
						// with an empty cards array still replaces the previous cache entry.
						mcache.insertToCache(PublicNoticeDailyCacheKey, "" + data, System.currentTimeMillis());
						JSONArray tasks;
						if ((tasks = data.optJSONArray("cards")) != null && tasks.length() > 0) {
							for (int i = 0; i < tasks.length(); i++) {
								TaskSection section = new TaskSection();
								section.json2Bean(tasks.optJSONObject(i), myremindsId);
								dailyRecommends.add(section);
								// isOK becomes true only once a card has been parsed. With an
								// empty or missing cards array, the completion call reports false
								// even though the status was 1000.
								isOK = true;
							}
							if (callback != null) {
								callback.getRecommendData(true, dailyRecommends, 1);
							}
						}
					}
				} catch (Exception e) {
				}finally {
					// always reports completion; isOK tells whether any card was parsed
					if(callback != null){
						callback.getRecommendData(isOK, null, 3);
					}
				}
			}
		});
	}

	/**
	 * Fetches one page of reminders for a category. Reminders whose id is in the local store are
	 * marked before the list goes to the callback.
	 */
	public void getRemindsInOneCategoty(final long category, final int pageNum, final RemindListCallback mRemindListCallback) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				boolean isOK = false;
				ArrayList<Long> myremindsId = new ArrayList<>();
				Cursor myremindsCursor = CalendarDataManager.open(context).getAllMyLocalNotice();
				if (myremindsCursor != null && myremindsCursor.getCount() > 0) {
					myremindsCursor.moveToFirst();
					do {
						myremindsId.add(myremindsCursor.getLong(1));
					} while (myremindsCursor.moveToNext());
				}
				if (myremindsCursor != null) {
					myremindsCursor.close();
				}
				ArrayList<ChallengeTask> tasks = new ArrayList<>();
				Hashtable<String, String> params = new Hashtable<>();
				params.put("page", "" + pageNum);
				addCommonParams(params);
				// The category id is formatted into the URL template; only the page number and the
				// common parameters go in the query.
				String json = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.PUBLIC_NOTICE_REMINDS, ""+category), params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						JSONObject data = obj.optJSONObject("data");
						int has_more = 0;
						if (data != null) {
							has_more = data.optInt("has_more",0);
							JSONArray remindsArray = data.optJSONArray("reminders");
							if (remindsArray != null && remindsArray.length() > 0) {
								for (int i = 0; i < remindsArray.length(); i++) {
									ChallengeTask reminder = new ChallengeTask();
									reminder.json2Bean(remindsArray.optJSONObject(i));
									// A locally subscribed reminder gets state 1, and its
									// participant count is bumped to include this user. For
									// example, a server ptcp_count of 10 becomes 11.
									if (myremindsId.size() > 0 && myremindsId.contains(reminder.id)) {
										reminder.state = 1;
										reminder.ptcp_count += 1;
									}
									tasks.add(reminder);
								}
							}
							// Success needs only a data object with status 1000; a missing
							// reminders array still reports true with an empty list, and has_more
							// defaults to 0.
							isOK = true;
							// isOK is set before this call, so an exception thrown inside the
							// callback does not trigger the failure report in finally.
							if (mRemindListCallback != null) {
								mRemindListCallback.getRemindList(isOK, tasks, has_more, pageNum);
							}
						}

					}
				} catch (Exception e) {
				} finally {
					if (!isOK && mRemindListCallback != null) {
						// A failure passes a null list, has_more 0 and page 1, whatever pageNum
						// was requested.
						mRemindListCallback.getRemindList(isOK, null, 0, 1);
					}
				}
			}
		});
	}

	public interface CategoryCallback {
		public void getCategoryData(boolean isOK, ArrayList<NoticeAd> mlist, int has_more, int pageNum);
	}

	/**
	 * Same flow as the reminder list: data.has_more and data.catgs become NoticeAd beans. A
	 * failure reports a null list with has_more 0 and page 0.
	 */
	public void getCategoryList(final int pageNum, final CategoryCallback mCategoryCallback) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				boolean isOK = false;
				int has_more = 0;
				ArrayList<NoticeAd> mlist = new ArrayList<>();
				Hashtable<String, String> params = new Hashtable<>();
				params.put("page", "" + pageNum);
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doGetAsString(ApiUrls.PUBLIC_NOTICE_CATGS, params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						JSONObject data = obj.optJSONObject("data");
						if (data != null) {
							has_more = data.optInt("has_more",0);
							JSONArray catgs = data.optJSONArray("catgs");
							if (catgs != null && catgs.length() > 0) {
								for (int i = 0; i < catgs.length(); i++) {
									NoticeAd category = new NoticeAd();
									category.json2bean(catgs.optJSONObject(i));
									mlist.add(category);
								}
							}
							// Set after parsing and before the callback; a missing catgs array
							// still counts as success with an empty list.
							isOK = true;

							if (mCategoryCallback != null) {
								mCategoryCallback.getCategoryData(isOK, mlist, has_more, pageNum);
							}
						}
					}

				} catch (Exception e) {
				} finally {
					if (!isOK && mCategoryCallback != null) {
						mCategoryCallback.getCategoryData(isOK, null, 0, 0);
					}
				}
			}
		});
	}

	public interface MyRemindsCallback {
		public void getMyReminds(boolean isOK, TaskGroup allMyReminds);
	}

	/**
	 * Loads the user's reminders, with the UID formatted into the URL, and splits them into
	 * TaskGroup's doing_reminders and done_reminders lists. Either array may be absent, leaving
	 * that list empty.
	 */
	public void getMyReminds(final MyRemindsCallback mMyRemindsCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean isOK = false;
				TaskGroup allMyReminds = new TaskGroup();
				Hashtable<String, String> params = new Hashtable<>();
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.PUBLIC_NOTICE_MY_REMINDS, accountManager.getUID()), params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						JSONObject data = obj.optJSONObject("data");
						if (data != null) {
								JSONArray doing_reminders = data.optJSONArray("doing_reminders");
								if (doing_reminders != null && doing_reminders.length() > 0) {
									for (int i = 0; i < doing_reminders.length(); i++) {
										ChallengeTask reminder = new ChallengeTask();
										reminder.json2Bean(doing_reminders.optJSONObject(i));
										allMyReminds.doing_reminders.add(reminder);
									}
							}
							JSONArray done_reminders = data.optJSONArray("done_reminders");
							if (done_reminders != null && done_reminders.length() > 0) {
								for (int i = 0; i < done_reminders.length(); i++) {
									ChallengeTask reminder2 = new ChallengeTask();
									reminder2.json2Bean(done_reminders.optJSONObject(i));
									allMyReminds.done_reminders.add(reminder2);
								}
							}
							isOK = true;
							if (mMyRemindsCallback != null) {
								mMyRemindsCallback.getMyReminds(isOK, allMyReminds);
							}
						}
					}

				} catch (Exception e) {
				} finally {
					if (!isOK && mMyRemindsCallback != null) {
						mMyRemindsCallback.getMyReminds(isOK, null);
					}
				}
			}
		});
	}

	public interface NoticeDetailCallback {
		public void getNoticeDetail(boolean isOK, ChallengeDetail detail);
	}

	/**
	 * Parses data.detail into a ChallengeDetail. The callback runs before isOK is set, so if it
	 * throws, the swallowed exception leads finally to a second call reporting false with a null
	 * detail.
	 */
	public void getNoticeDetail(final long tid, final NoticeDetailCallback mNoticeDetailCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean isOK = false;
				Hashtable<String, String> params = new Hashtable<>();
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.PUBLIC_NOTICE_REMIND_DETAIL, "" + tid), params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						JSONObject data = obj.optJSONObject("data");
						if (data != null) {
							ChallengeDetail cd = new ChallengeDetail();
							cd.json2Bean(data.optJSONObject("detail"));
							if (mNoticeDetailCallback != null) {
								mNoticeDetailCallback.getNoticeDetail(true, cd);
							}
							isOK = true;
						}
					}
				} catch (Exception e) {
				} finally {
					if (!isOK && mNoticeDetailCallback != null) {
						mNoticeDetailCallback.getNoticeDetail(isOK, null);
					}
				}
			}
		});
	}

	public interface RemindListCallback {
		public void getRemindList(boolean isOK, ArrayList<ChallengeTask> reminders, int has_more, int page);
	}

	public interface PostResultCallback {
		public void onGetPostResult(boolean isSuccess);
	}

	/**
	 * With an empty UID the notice is saved locally and the server is told afterwards. With a UID
	 * the server call comes first, and the local save happens only on success. Every path reports
	 * a result through mPostCallback.
	 */
	public void subscribeNotice(final ChallengeTask mReminderBean, final Activity act, final PostResultCallback mPostCallback) {
		if (TextUtils.isEmpty(accountManager.getUID())) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// The local path needs at least one remind time; without one it reports false
					// and writes nothing.
					if (mReminderBean.timeSettingBean != null && mReminderBean.timeSettingBean.remind_time_Array != null && mReminderBean.timeSettingBean.remind_time_Array.length()!=0 ) {
						// The start time becomes the current time, and the period is fixed at 21
						// before the bean is inserted with flag 0.
						mReminderBean.action_start_time = System.currentTimeMillis();
						mReminderBean.period = 21;
						CalendarDataManager.open(act).insertOnePublicNotce(mReminderBean, 0);
						if (mPostCallback != null) {
							mPostCallback.onGetPostResult(true);
						}
						// The same notification sequence appears in every path that changes the
						// store. NoticeChangeEvent is posted from the worker thread, the DB-change
						// broadcast is sent, and DataChangedEvent(0) is posted on the UI thread
						// via runOnUiThread.
						EventBus.getDefault().post(new NoticeChangeEvent());
						Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
						act.sendBroadcast(intent);
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								EventBus.getDefault().post(new DataChangedEvent(0));
							}
						});
						Hashtable<String, String> params = new Hashtable<>();
						addCommonParams(params);
						// The devid computed by addCommonParams is formatted into the URL. The
						// reply is only logged, so a server failure neither undoes the local
						// insert nor changes the result already reported.
						String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_NOLOGIN_ADD, params.get("devid"), "" + mReminderBean.id), params);
						MLog.d("PUBLIC_NOTICE_NOLOGIN_ADD result:" + json);
					} else {
						if (mPostCallback != null) {
							mPostCallback.onGetPostResult(false);
						}
					}
				}
			});
		} else {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					boolean isOK = false;
					Hashtable<String, String> params = new Hashtable<>();
					addCommonParams(params);
					String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_SUBSCRIBE, accountManager.getUID(), "" + mReminderBean.id), params);
					try {
						JSONObject obj;
						// The notice is stored only when the status is 1000 and a data object is
						// present; any other reply leaves the local store untouched and reports
						// false in finally.
						if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
							JSONObject data = obj.optJSONObject("data");
							if (data != null) {
								long action_start_time = data.optLong("action_start_time");
								String act_text = data.optString("act_text", "");
								if (mPostCallback != null) {
									// Success is reported before the local insert runs. An
									// exception after this line is swallowed, and because isOK is
									// already true, no second callback follows.
									mPostCallback.onGetPostResult(true);
								}
								EventBus.getDefault().post(new NoticeChangeEvent());
								isOK = true;
								// A missing or unparsable time_setting is ignored, so the bean
								// keeps the timeSettingBean it was passed with.
								try {
									String time_setting = data.optString("time_setting");
									if (!TextUtils.isEmpty(time_setting)) {
										TimeSetting mTimeSetting = new TimeSetting();
										mTimeSetting.json2Bean(new JSONObject(time_setting));
										mReminderBean.timeSettingBean = mTimeSetting;
									}
								} catch (Exception e) {

								}
								// optLong gives 0 when the server omits action_start_time; the
								// bean is then stored with flag 1 instead of the signed-out path's
								// 0.
								mReminderBean.action_start_time = action_start_time;
								mReminderBean.act_text = act_text;
								mReminderBean.period = 21;
								CalendarDataManager.open(act).insertOnePublicNotce(mReminderBean, 1);
								Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
								act.sendBroadcast(intent);
								act.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										EventBus.getDefault().post(new DataChangedEvent(0));
									}
								});
							}
						}
					} catch (Exception e) {
					} finally {
						if (!isOK && mPostCallback != null) {
							mPostCallback.onGetPostResult(isOK);
						}
					}
				}
			});
		}

	}

	/**
	 * With an empty UID, the notice's alarms are cleared and its row deleted locally, and success
	 * is reported without contacting the server.
	 */
	public void unsubscribeNotice(final long noticeId, final Activity act, final PostResultCallback mPostCallback) {
		if (TextUtils.isEmpty(accountManager.getUID())) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					PublicNoticeHelper.clearOnePublicNoticeAlarmManager(act, noticeId);
					CalendarDataManager.open(act).deleteOnePublicNotice(noticeId);
					if (mPostCallback != null) {
						mPostCallback.onGetPostResult(true);
					}
					EventBus.getDefault().post(new NoticeChangeEvent());
					Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
					act.sendBroadcast(intent);
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(new DataChangedEvent(0));
						}
					});
				}
			});
		} else {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					boolean isOK = false;
					Hashtable<String, String> params = new Hashtable<>();
					addCommonParams(params);
					String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_UNSUBSCRIBE, accountManager.getUID(), "" + noticeId), params);
					try {
						// With a UID, local alarms and the row are removed only after the server
						// returns status 1000; on any other reply the local notice is kept.
						if (!TextUtils.isEmpty(json) && new JSONObject(json).optInt("status") == 1000) {
							if (mPostCallback != null) {
								mPostCallback.onGetPostResult(true);
							}
							isOK = true;
							PublicNoticeHelper.clearOnePublicNoticeAlarmManager(act, noticeId);
							CalendarDataManager.open(act).deleteOnePublicNotice(noticeId);
							Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
							act.sendBroadcast(intent);
							EventBus.getDefault().post(new NoticeChangeEvent());
							act.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									EventBus.getDefault().post(new DataChangedEvent(0));
								}
							});
						}
					} catch (Exception e) {
					} finally {
						if (!isOK && mPostCallback != null) {
							mPostCallback.onGetPostResult(isOK);
						}
					}
				}
			});
		}
	}

	public interface PunchCallback {
		public void onPunched(boolean isOK, PointsSummary points, int code);
	}

	public void punch(final long id, final int new_challenge, final PunchCallback mPunchCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Reported on failure when no reply could be parsed; otherwise the server's own
				// status replaces it. Callers can tell a request failure from a rejected punch
				// through the code.
				int statusCode = 1007;
				boolean isOK = false;
				Hashtable<String, String> params = new Hashtable<>();
				// Any value other than 1 leaves newChallenge out of the request.
				if (new_challenge == 1) { // 1 新挑战
					params.put("newChallenge", new_challenge + "");
				}
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_PUNCH, accountManager.getUID(), id + ""), params);
				try {
					if (!TextUtils.isEmpty(json)) {
						JSONObject obj = new JSONObject(json);
						statusCode = obj.optInt("status");
						if (statusCode == 1000) {
							JSONObject data = obj.optJSONObject("data");
							if (data != null) {
								PointsSummary bean = new PointsSummary();
								bean.json2Bean(data);
								isOK = true;
								if (mPunchCallback != null) {
									mPunchCallback.onPunched(isOK, bean, statusCode);
								}
							}
						}
					}
				} catch (Exception e) {
				} finally {
					if (!isOK && mPunchCallback != null) {
						mPunchCallback.onPunched(isOK, null, statusCode);
					}
				}
			}
		});
	}

	/**
	 * requestJson is sent as the POST body. On status 1000, the notice's alarms are cleared and
	 * the local record is updated with the same JSON, so local and server settings match.
	 */
	public void setNoticeTime(final long noticeId, final Activity act, final JSONObject requestJson, final PostResultCallback mSetTimeCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean isOK = false;
				Hashtable<String, String> params = new Hashtable<>();
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_SET_TIME, accountManager.getUID(), "" + noticeId), params, requestJson + "");
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						if (mSetTimeCallback != null) {
							mSetTimeCallback.onGetPostResult(true);
						}
						isOK = true;
						PublicNoticeHelper.clearOnePublicNoticeAlarmManager(act,noticeId);
						CalendarDataManager.open(act).updateNoticeTime(noticeId, requestJson);
						Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
						act.sendBroadcast(intent);
						EventBus.getDefault().post(new NoticeChangeEvent());
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								EventBus.getDefault().post(new DataChangedEvent(0));
							}
						});
					}
				} catch (Exception e) {
				} finally {
					if (!isOK && mSetTimeCallback != null) {
						mSetTimeCallback.onGetPostResult(isOK);
					}
				}
			}
		});
	}

	public interface RanksCallback {
		public void getRanks(boolean isOK, int page, int page_size, int total_count, ArrayList<RankItem> mList);
	}

	/**
	 * On success, page echoes the argument, while page_size and total_count come from the reply,
	 * defaulting to 0. On failure all three are 0 and the list is null.
	 */
	public void getRanks(final long id, final int page, final int type, final RanksCallback mRanksCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean isOK = false;
				ArrayList<RankItem> mList = new ArrayList<>();
				Hashtable<String, String> params = new Hashtable<>();
				params.put("page", page + "");
				params.put("type", type + "");
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.PUBLIC_NOTICE_RANK, id + ""), params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(json) && (obj = new JSONObject(json)).optInt("status") == 1000) {
						JSONObject data = obj.optJSONObject("data");
						if (data != null) {
							int page_size = data.optInt("page_size");
							int total_count = data.optInt("total_count");
							JSONArray array = data.optJSONArray("ranks");
							if (array != null && array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									RankItem rank = new RankItem();
									rank.json2Bean(array.optJSONObject(i));
									mList.add(rank);
								}
							}
							// The callback runs before isOK is set, so an exception it throws
							// causes a second, failing callback from finally.
							if (mRanksCallback != null) {
								mRanksCallback.getRanks(true, page, page_size, total_count, mList);
							}
							isOK = true;
						}
					}
				} catch (Exception e) {
				} finally {
					if (!isOK && mRanksCallback != null) {
						mRanksCallback.getRanks(isOK, 0, 0, 0, null);
					}
				}
			}
		});
	}

	/**
	 * Sends obj as the POST body to the batch endpoint for the current UID. Only the reported
	 * result changes; no local store update, event or broadcast follows.
	 */
	public void batchSubscribe(final JSONObject obj, final PostResultCallback mResultCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean isOK = false;
				Hashtable<String, String> params = new Hashtable<>();
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_BATCH_ADD, accountManager.getUID()), params, obj + "");
				try {
					JSONObject result;
					if (!TextUtils.isEmpty(json) && (result = new JSONObject(json)).optInt("status") == 1000) {
						isOK = true;
						if (mResultCallback != null) {
							mResultCallback.onGetPostResult(isOK);
						}
					}
				} catch (Exception e) {
				} finally {
					if (!isOK && mResultCallback != null) {
						mResultCallback.onGetPostResult(isOK);
					}
				}
			}
		});
	}

	//不登录情况添加提醒
	public void addNoticeNoLogin(final String id) {
		// Fire-and-forget with no callback. The URL uses getloginDeviceNumber, whereas
		// subscribeNotice's signed-out path formats in the devid hash from addCommonParams.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Hashtable<String, String> params = new Hashtable<>();
				addCommonParams(params);
				String json = NetworkUtils.getInstance().doPostAsString(String.format(ApiUrls.PUBLIC_NOTICE_NOLOGIN_ADD, accountManager.getloginDeviceNumber(), id), params);
				MLog.d("addNoticeNoLogin result->" + json);
			}
		});
	}

	public interface CommentListCallback {
		public void onGetComments(boolean isSuccess, int pagesize, int totalcount, ArrayList<CommentBean> mComments);
	}

	//获取评论
	public void getCommentList(final long postId, final int page, final int order_type, final CommentListCallback mCallback) {
		// Sends vercode alongside the common ver_code. On status 1000, the top-level "total" and
		// "page" become totalcount and pagesize, and the top-level data array becomes CommentBean
		// items.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean isSuccess = false;
				int totalcount = 0;
				int pagesize = 0;
				ArrayList<CommentBean> mComments = new ArrayList<>();
				Hashtable<String, String> params = new Hashtable<>();
				params.put("post_id", postId + "");
				params.put("page", page + "");
				params.put("vercode", versionCode);
				params.put("order_type", order_type + "");
				addCommonParams(params);
				String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DISCOVERY_COMMENT_LIST, params);
				try {
					JSONObject obj;
					if (!TextUtils.isEmpty(result) && (obj = new JSONObject(result)).optInt("status") == 1000) {
						totalcount = obj.optInt("total");
						pagesize = obj.optInt("page");
						JSONArray data = obj.optJSONArray("data");
						if (data != null && data.length() > 0) {
							for (int i = 0; i < data.length(); i++) {
								CommentBean mItemBean = new CommentBean();
								mItemBean.jsonToBean(data.optJSONObject(i));
								mComments.add(mItemBean);
							}
						}
						if (mCallback != null) {
							mCallback.onGetComments(true, pagesize, totalcount, mComments);
						}
						// Set only after the callback returns, so a callback that throws leads to
						// a second call with false, zeros and a null list.
						isSuccess = true;
					}
				} catch (Exception e) {
				} finally {
					if (!isSuccess && mCallback != null) {
						mCallback.onGetComments(isSuccess, 0, 0, null);
					}
				}
			}
		});
	}

	/**
	 * Adds authentication, device and version fields, then signs the whole table. Request-specific
	 * parameters must be put in before this call, because app_sign covers only what the table
	 * holds when it is computed.
	 */
	private void addCommonParams(Hashtable<String, String> params) {
		try {
			// devid is the MD5 of the IMEI, MAC and IMSI strings joined in that order, so it stays
			// stable as long as those three values do.
			String umeng_str = userSettings.getUserImei() + userSettings.getUserMac() + userSettings.getUserImsi();
			String reson = CommonUtils.getMD5(umeng_str.getBytes());
			JSONObject object = new JSONObject();
			object.put("acctk", accountManager.getAcctk());
			object.put("up", "ANDROID");
			object.put("device", accountManager.getloginDeviceNumber());
			// auth_token is CodecUtil's encoding of a JSON object holding the access token, the
			// platform and the login device number.
			String authToken = CodecUtil.encode(object.toString().getBytes());
			params.put("app_key", "YOUR_APP_KEY");
			// Millisecond timestamp taken at signing time, so each request gets a fresh value and
			// thus a different signature.
			params.put("app_ts", System.currentTimeMillis() + "");
			params.put("uid", accountManager.getUID());
			params.put("devid", reson);
			params.put("auth_token", authToken);
			params.put("ver_code", versionCode);
			params.put("ver_name", versionName);
			params.put("channel", channel);
			// Shared request parameters from NetworkUtils are added before signing, so they are
			// covered by app_sign.
			NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
			// Signed last, over every key already in the table, including those from the caller
			// and from addParameter4Request.
			params.put("app_sign", CommonUtils.getTheAppSign(params));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
