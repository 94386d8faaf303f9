/*
 * Holds a KnowArtsItemDetailsBean with a loaded flag that starts false.
 */
package cn.ralvitor.ecalendar.event;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;

public class ArtsDetailHolder {
    public KnowArtsItemDetailsBean detail;
    public boolean loaded = false;
}
