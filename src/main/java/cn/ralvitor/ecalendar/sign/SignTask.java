package cn.ralvitor.ecalendar.sign;

public class SignTask {
	public int count = 0;
	/**
	 * A value of 0 or less makes the task count as a single step in SignTaskBean.percent.
	 */
	public int award_limit = 0;
	public String rule_key = "";
	public String rule_name = "";
	public int credits = 0;
	public String desc = "";
	public String rule_detail_url="";
	public String todo="";
	public SignTask() {
	}
}
