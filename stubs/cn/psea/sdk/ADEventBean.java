// Stand-in for the Peacock ad SDK's ADEventBean: one ad or statistics event as the app fills it in
// before handing it to PeacockManager.addAdEventUGC (which sends nothing here).
package cn.psea.sdk;

public class ADEventBean {
    public String e;
    public long c_id;
    public int md;
    public String pos;
    public String args;
    public String c_m;
    public int tongji_type;
    public String tongji_url;
    public int store_type;

    public ADEventBean(String eventType, long time, long id, int md, int isAnchor) {
        this.e = eventType;
        this.c_id = id;
        this.md = md;
    }
}
