/*
 * Plain holder for the values read from the update response; the empty strings and 0 stay whenever
 * a tag is missing or not numeric.
 */
package cn.ralvitor.ecalendar.update;

public class UpdateInfo {

	public String versionname = "";
	public String versiondescription = "";
	public String resoucreurl = "";

	public String md5 = "";
	public int vesioncode = 0;

	/** 需要强制升级的低版本号 */
	public int low_version_code = 0;
	public String title = "";
	public int status;

}
