/*
 * Plain holder for one contact's date result; save_id and jiange start at -1 until set.
 */
package cn.ralvitor.ecalendar.bean;

public class ContactResultBean {


    public long save_id = -1;
    public int year;
    public int month;
    public int date;
    public long raw_contact_id;
    public int is_normal;
    public String birthday;
    public String name;
    public String phone_number;
    
    
    // 间隔天数。
    public int jiange = -1;
}
