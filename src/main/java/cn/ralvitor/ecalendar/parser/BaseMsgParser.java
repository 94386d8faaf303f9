/*
 * Abstract contract for parsers that build a BaseBean from the network, from a cache database, or
 * from both, plus a hook that supplies a WeatherXmlHandler.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;
import android.os.Handler;

import cn.ralvitor.ecalendar.bean.BaseBean;

import java.util.Hashtable;

public abstract class BaseMsgParser {
    public abstract BaseBean getMsgDBandNetwork(Handler handler, String url, Hashtable<String, String> params) throws Exception;

    public abstract BaseBean getMsgFromCacheDB(Handler handler, String url, Hashtable<String, String> params) throws Exception;

    public abstract BaseBean getMsgFromNetwork(Handler handler, String url, Hashtable<String, String> params) throws Exception;

    public abstract WeatherXmlHandler implXmlHander();

    /**
     * The context is accepted but not stored; subclasses keep their own.
     */
    public BaseMsgParser(Context _context) {
    }
}
