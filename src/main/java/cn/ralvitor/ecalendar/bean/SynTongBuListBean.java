/*
 * Holds one page of a sync response: a result code, the count still left to sync, the entries to
 * write back, and optional error and full-category lists. Two helpers scan the entries' tx values
 * to find the highest and lowest.
 */
package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

public class SynTongBuListBean extends BaseBean {

	/**
	 * 失败或成功
	 */
	public String resultCode = "";
	/**
	 * 同步剩余数量
	 */
	public int leftNum = 0;
	/**
	 * 需要同步回数据的列表
	 */
	public ArrayList<SynTongBuBean> list = new ArrayList<SynTongBuBean>();
	/**
	 * 同步类别失败的id以及错误原因
	 */
	public ArrayList<SynTongErrorBean> errorList = null;
	/**
	 * 完整的类别list
	 */
	public ArrayList<SynCategoryBean> categoryListFull = null;
	
	/**
	 * 获取所有list数据中最大的tx
	 */
	public long getTheMaxSynTx(){
		// Starting from 0 means an empty list, or one where every tx is zero or negative, returns
		// 0.
		long tx = 0;
		for(SynTongBuBean bean : list){
			if(bean.tx>tx){
				tx = bean.tx;
			}
		}
		return tx;
	}
	
	/**
	 * 获取所有list数据中最小的tx
	 */
	public long getTheMinSynTx(){
		long tx = 0;
		for(SynTongBuBean bean : list){
			// A tx of 0 marks "not yet seeded", so a leading 0 entry is skipped over. For tx
			// values 0, 5, 3: tx stays 0, then the check seeds it to 5, then 3 is less than 5, so
			// the result is 3.
			if(tx==0){
				tx = bean.tx;
			}else if(bean.tx<tx){
				tx = bean.tx;
			}
		}
		return tx;
	}
	
}
