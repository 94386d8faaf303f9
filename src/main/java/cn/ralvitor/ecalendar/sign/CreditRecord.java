/*
 * Parses a credit-history JSON response into CreditRecord objects, one per entry of the nested
 * data.data array, and supplies a cache key for that list. Parsing never throws: any failure is
 * printed and the records built so far are returned.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditRecord {
	public String uid="";
	public String rule_key="";
	public String rule_name="";
	public long create_time=0;
	public int credits=0;
	public boolean isTop = false;
	public int totalCredits=0;//总共的积分
	public String date="";

	static List<CreditRecord> parseCreditRecords(String result){
		List<CreditRecord> recordsList=new ArrayList<>();
		try {
			if(!TextUtils.isEmpty(result)){
				JSONObject object=new JSONObject(result);
				JSONObject data=object.optJSONObject("data");
				if(data!=null){
					// The overall credit total sits beside the array and is copied into every
					// record, so all records in one list carry the same totalCredits.
					int credits=data.optInt("credits");
					JSONArray array=data.optJSONArray("data");
					SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
					if(array!=null){
						for(int i=0;i<array.length();i++){
							JSONObject jsonObject=array.getJSONObject(i);
							CreditRecord creditRecord=new CreditRecord();
							creditRecord.uid=jsonObject.optString("uid");
							creditRecord.rule_key=jsonObject.optString("rule_key");
							creditRecord.rule_name=jsonObject.optString("rule_name");
							creditRecord.credits=jsonObject.optInt("credits");
							creditRecord.create_time=jsonObject.optLong("create_time", 0);
							creditRecord.totalCredits=credits;
							// Date reads create_time as milliseconds since the epoch; a missing
							// value stays 0 and formats as the epoch day in the default time zone.
							creditRecord.date=format.format(new Date(creditRecord.create_time));
							recordsList.add(creditRecord);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recordsList;
	}

	public static String getCacheKey() {
		return "record_bean";
	}
}
