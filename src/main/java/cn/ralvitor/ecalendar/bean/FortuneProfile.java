package cn.ralvitor.ecalendar.bean;

/**
 * 运势用的个人资料，*Changed标记哪些项需要同步
 */
public class FortuneProfile {
	public String userId = "";
	public String account = "";
	public String name = "";
	public String avatar = "";
	public int sex = -1;
	public int normal = -1;// 生日是否公历
	public String birthDate = "";
	public String birthTime = "";
	public String address = "";
	public String birthAddress = "";
	public boolean nameChanged = false;
	public boolean avatarChanged = false;
	public boolean sexChanged = false;
	public boolean infoChanged = false;
	public boolean addressChanged = false;
}
