/*
 * Abstract list adapter base carrying one public flag that tells subclasses to load their data
 * only from cache.
 */
package cn.ralvitor.ecalendar.common;

import android.widget.BaseAdapter;

/**  
 *  基类列表， 通过设置这个属性，实现仅仅从缓存中读取数据
 * */
public abstract class CacheLoadAdapter extends BaseAdapter {
	
	/** 是否仅仅从缓存中加载数据  */
	public boolean isLoadOnlyFromCache=false;
	/**
	 * 
	 * @param isLoadOnlyFromCache 设置从缓存中加载数据 true已设置，false 未设置
	 */
	public void setIsLoadOnlyFromCache(boolean isLoadOnlyFromCache){
		this.isLoadOnlyFromCache=isLoadOnlyFromCache;
	}
	
 
}
