/*
 * Holds a static, shared lookup from full observance names to shorter labels, filled once when the
 * class loads, plus one named festival constant.
 */
package cn.ralvitor.ecalendar.tools.notice;

import java.util.HashMap;
import java.util.Map;

public class FestivalTable {

	public static final String DRAGON_UP_HEAD="龙抬头";

	/**
	 * The map is public and not final, so any caller can add or replace entries. A name that is
	 * not listed returns null from HashMap.get.
	 */
	public static Map<String,String> fesDatas=new HashMap<String,String>();

	static{
		fesDatas.put("消费者权益日", "消费者日");
		fesDatas.put("世界知识产权日", "产权日");
		fesDatas.put("世界微笑日", "微笑日");
		fesDatas.put("国际家庭日", "家庭日");
		fesDatas.put("中国旅游日", "旅游日");
		fesDatas.put("世界环境保护日", "环保日");
		fesDatas.put("国际奥林匹克日", "奥林匹克");
		fesDatas.put("中国航海日", "航海日");
		fesDatas.put("全国律师咨询日", "律师日");
		fesDatas.put("抗日战争胜利纪念日", "抗战胜利");
		fesDatas.put("九一八纪念日", "九一八");
		fesDatas.put("中国农民丰收节", "丰收节");
		fesDatas.put("中国烈士纪念日", "烈士纪念");
		fesDatas.put("世界保健日", "保健日");
		fesDatas.put("南京大屠杀死难者国家公祭日", "公祭日");
	}
	
}
