package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位下发的一条广告(运营位)，由AdCardData.parse从广告json数组中逐条解析
 */
public class AdItem {
	public long id = -1;
	public long itemId = -1;// 同id
	public String key = "";// 广告平台，如"dsp"
	public String type = "";// 同key
	public String adSource = "";// 同key
	public String sourceType = "";// 同key
	public String title = "";
	public String adName = "";// 同title
	public String desc = "";
	public String adText = "";// 同desc
	public String text = "";// 角标文案(subtitle)
	public String countText = "";// 同text
	public String actionUrl = "";
	public String url = "";// 同actionUrl
	public String actionText = "";// actionTitle
	public String buttonText = "";// 同actionText
	public String iconUrl = "";
	public String banner = "";// 大图
	public String imageUrl = "";// 同banner
	public String picUrl = "";// 同banner
	public String alienImageUrl = "";
	public String secondAlienImageUrl = "";
	public String alienLayoutConfig = "";
	public String category = "";
	public String domain = "";
	public String dspDownload = "";
	public String shape = "";
	public String shapeJson = "";
	public String tag = "";
	public String tagText = "";
	public String statsUrl = "";
	public String sdkType = "";// sdk_type，如"gdt"、"toutiao"
	public String sdkName = "";// 同sdkType
	public String source = "";// 同sdkType
	public String backupSdk = "";
	public String sdkAdId = "";// 第三方sdk广告位id
	public String loadedBottomSdks = "";// 已加载过的兜底sdk
	public String adCode = "";
	public String positionId = "";
	public String description = "";
	public String actionType = "";
	public String innerKey = "";// innerType
	public String packageName = "";
	public String deeplink = "";
	public int viewType = 0;
	public int sortIndex = 0;
	public int weight = 0;// order，越大越靠前
	public long startTime = 0;
	public long endTime = Long.MAX_VALUE;// stopTime
	public long timestamp = 0;// redRemindTime
	public long placementId = 0;// delayTime
	public long showDuration = 0;// 同placementId
	public long clickInterval = 0;// limitTime
	public long frequencyInterval = 0;// 同clickInterval
	public int maxClickCount = 0;// limitView
	public int frequencyCount = 0;// 同maxClickCount
	public int groupOrder = 0;
	public int groupSpanCount = 0;
	public String groupTitle = "";
	// 统计用的is_anchor，以下各字段同isAnchor
	public int isAnchor = 0;
	public int adFlag = 0;
	public int reportType = 0;
	public int statArgs = 0;
	public int statData = 0;
	public int passBack = 0;
	public int eventData = 0;
	public int traceData = 0;
	public int trackData = 0;
	public int trackInfo = 0;
	// 本地生成的生日、倒计时卡片
	public boolean isBirthday = false;
	public BirthdayBean birthday;
	public boolean isCountdown = false;
	public CalendarEvent countdownEvent;

	/**
	 * 按广告json的键填充各字段，extJson中另有backupSdk和adId
	 */
	public void parse(JSONObject obj) {
		id = itemId = obj.optLong("id", -1);
		key = type = adSource = sourceType = obj.optString("key");
		title = adName = obj.optString("title");
		desc = adText = obj.optString("desc");
		text = countText = obj.optString("subtitle");
		actionUrl = url = obj.optString("actionUrl");
		actionText = buttonText = obj.optString("actionTitle");
		iconUrl = obj.optString("iconUrl");
		banner = imageUrl = picUrl = obj.optString("banner");
		category = obj.optString("category");
		domain = obj.optString("domain");
		dspDownload = obj.optString("dspDownload");
		shape = obj.optString("shape");
		shapeJson = obj.optString("shapeJson");
		sdkType = sdkName = source = obj.optString("sdk_type");
		actionType = obj.optString("actionType");
		innerKey = obj.optString("innerType");
		packageName = obj.optString("pkg");
		deeplink = obj.optString("wake_up_link");
		sortIndex = obj.optInt("sequence");
		weight = obj.optInt("order");
		startTime = obj.optLong("startTime");
		endTime = obj.optLong("stopTime", Long.MAX_VALUE);
		timestamp = obj.optLong("redRemindTime");
		placementId = showDuration = obj.optLong("delayTime");
		clickInterval = frequencyInterval = obj.optLong("limitTime");
		maxClickCount = frequencyCount = obj.optInt("limitView");
		isAnchor = adFlag = reportType = statArgs = statData = passBack = eventData = traceData = trackData = trackInfo
				= obj.optInt("is_anchor");
		String extJson = obj.optString("extJson");
		if (!TextUtils.isEmpty(extJson)) {
			try {
				JSONObject ext = new JSONObject(extJson);
				backupSdk = ext.optString("backupSdk");
				sdkAdId = ext.optString("adId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
