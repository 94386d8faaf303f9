/*
 * Groups a title and a url that both start empty, a false flag and an index of -1.
 */
package cn.ralvitor.ecalendar.event;

public class ShareState {
    //string类型
    public String title="";
    //string类型
    public String url="";
    //boolean类型
    public boolean flag=false;
    //int类型
    public int index=-1;
}
