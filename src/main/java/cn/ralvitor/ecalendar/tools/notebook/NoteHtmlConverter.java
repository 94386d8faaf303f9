/*
 * Converts an HTML string into the list of media items that RichTextEditor displays. It uses a
 * TagSoup parser with a shared HTMLSchema and passes the source to RichTextParser. The static
 * fields ctx and voiceList keep the activity and media list from the most recent call and are
 * shared by every caller. The two-argument form stores the media list and passes a null activity,
 * so ctx becomes null.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.text.Html;

import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;

import java.util.ArrayList;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * 将html的文本转换成RichTextEditor所需要的数据格式list
 */
public class NoteHtmlConverter {
    public static Activity ctx = null;
    public static ArrayList<NoteBookMediaBean> voiceList = null;

    /**
     * The holder class creates one HTMLSchema on first use, and every parse after that reuses it.
     */
    private static class ParserHolder {
        private static final HTMLSchema parser = new HTMLSchema();
    }

    public static ArrayList<RichTextEditor.MediaItem2> fromHtml(String source, ArrayList<NoteBookMediaBean> medias) {
        voiceList = medias;
        return fromHtml(source, null, null, null);
    }

    public static ArrayList<RichTextEditor.MediaItem2> fromHtml(String source, Html.ImageGetter getter, Html.TagHandler tagHandler, Activity activity) {
        Parser reader = new Parser();
        ctx = activity;
        try {
            // Each new Parser is given the shared schema; if the property is not supported, the
            // SAX exception is rethrown as a RuntimeException.
            reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", ParserHolder.parser);
        } catch (SAXNotRecognizedException e) {
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        RichTextParser p = new RichTextParser(source, getter, tagHandler, reader);
        return p.convert();
    }
}
