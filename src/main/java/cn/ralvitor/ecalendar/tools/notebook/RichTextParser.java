/*
 * Converts an HTML note body into an ordered list of RichTextEditor.MediaItem2 entries for
 * editing: type 0 is text, type 1 an image and type 2 a voice clip. convert hands the source to
 * the TagSoup reader with this object as its SAX content handler. Each characters call adds a new
 * text item, img and source tags add media items, and br, p and h1 to h6 append newlines to the
 * preceding text item. lastItem tracks the newest entry so that breaks and media can adjust it.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.text.Html;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.NoteBookMediaBean;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 将富文本转换为输入流，用以编辑
 *
 */
class RichTextParser implements ContentHandler {
    private XMLReader reader;
    private String source;
    private ArrayList<RichTextEditor.MediaItem2> items;
    private Html.TagHandler tagHandler;
    /**
     * Newest item added; break handling and media insertion change only this item, and only when
     * it is text.
     */
    private RichTextEditor.MediaItem2 lastItem;

    public RichTextParser(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler, org.ccil.cowan.tagsoup.Parser reader) {
        this.source = source;
        items = new ArrayList<RichTextEditor.MediaItem2>();
        this.tagHandler = tagHandler;
        this.reader = reader;
    }

    /**
     * Drops the query, URL-decodes as UTF-8 (keeping the raw text if decoding fails) and returns
     * what follows the last slash. Example: "/sdcard/a%20b.mp3?x=1" becomes "a b.mp3".
     */
    private String fileNameFromUrl(String url) {
        if (url.contains("?"))
            url = url.substring(0, url.indexOf("?"));
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * A break that follows an image or voice item, or comes before any text, adds nothing, since
     * newlines are kept only on text items.
     */
    private void appendLineBreak(ArrayList<RichTextEditor.MediaItem2> items) {
        if (lastItem != null && lastItem.type == 0) {
            lastItem.inputStr = lastItem.inputStr + "\n";
        }
    }

    private void handleEndTag(String tag) {
        if (tag.equalsIgnoreCase("br")) {
            appendLineBreak(items);
        } else if (tag.equalsIgnoreCase("p")) {
            appendBlockBreak(items);
        } else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
            appendBlockBreak(items);
        }
    }

    private void appendBlockBreak(ArrayList<RichTextEditor.MediaItem2> items) {
        if (lastItem != null && lastItem.type == 0) {
            lastItem.inputStr = lastItem.inputStr + "\n";
        }
    }

    private void handleStartTag(String tag, Attributes attributes) {
        if (tag.equalsIgnoreCase("br")) {
            // The line break for <br> is emitted when the closing tag is handled.
        } else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
            appendBlockBreak(items);
        } else if (tag.equalsIgnoreCase("img")) {
            addImage(items, attributes);
        } else if (tag.equalsIgnoreCase("source")) {
            addVoice(items, attributes);
        }
    }

    /**
     * Removes one trailing newline from the preceding text item before the image is added. src and
     * media_id are read with an empty namespace URI.
     */
    private void addImage(ArrayList<RichTextEditor.MediaItem2> items, Attributes attributes) {
        if (lastItem != null && lastItem.type == 0 && !TextUtils.isEmpty(lastItem.inputStr) && lastItem.inputStr.endsWith("\n")) {
            lastItem.inputStr = lastItem.inputStr.substring(0, lastItem.inputStr.length() - 1);
        }

        String MEDIA_IMAGE = attributes.getValue("", "src");
        String mideaId = attributes.getValue("", "media_id");
        RichTextEditor.MediaItem2 item = new RichTextEditor.MediaItem2();
        item.type = 1;
        item.imagePath = MEDIA_IMAGE;
        item.media_id = mideaId;
        items.add(item);
        lastItem = item;
    }

    private void addVoice(ArrayList<RichTextEditor.MediaItem2> items, Attributes attributes) {
        if (lastItem != null && lastItem.type == 0 && !TextUtils.isEmpty(lastItem.inputStr) && lastItem.inputStr.endsWith("\n")) {
            lastItem.inputStr = lastItem.inputStr.substring(0, lastItem.inputStr.length() - 1);
        }

        String MEDIA_IMAGE = attributes.getValue("", "src");
        MEDIA_IMAGE = MEDIA_IMAGE.replace("file://", "");
        String fileName = fileNameFromUrl(MEDIA_IMAGE);
        String media_name = "";
        String mideaId = "";
        int length = 0;
        long size = 0;
        // look up the recorded voice matching this file name
        if (NoteHtmlConverter.voiceList != null) {
            for (int i = 0; i < NoteHtmlConverter.voiceList.size(); i++) {
                NoteBookMediaBean bean = NoteHtmlConverter.voiceList.get(i);
                if (bean.path.contains(fileName)) {
                    // The bean's own name is preferred, and either way ".mp3" is removed, so
                    // "memo.mp3" becomes "memo".
                    media_name = !TextUtils.isEmpty(bean.name) ? bean.name.replace(".mp3", "") : fileName.replace(".mp3", "");
                    mideaId = bean.mideaId;
                    try {
                        length = bean.length;
                        // If size is not a valid long, length has already been copied and size
                        // stays 0.
                        size = Long.valueOf(bean.size);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                }
            }
        }

        RichTextEditor.MediaItem2 item = new RichTextEditor.MediaItem2();
        item.type = 2;
        item.voicePath = MEDIA_IMAGE;
        item.media_name = media_name;
        item.length = length;
        item.media_id = mideaId;
        item.size = size;
        items.add(item);
        lastItem = item;
    }

    /**
     * SAX may deliver one run of text in several calls, and each call becomes its own text item,
     * so adjacent type 0 items can occur.
     */
    public void characters(char[] a, int start, int length) throws SAXException {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(a[i + start]);
        }

        RichTextEditor.MediaItem2 item = new RichTextEditor.MediaItem2();
        item.type = 0;
        item.inputStr = builder.toString();
        items.add(item);
        lastItem = item;
    }

    public void endDocument() throws SAXException {
        // Do nothing
    }

    public void endElement(String namespaceUri, String localName, String qName) throws SAXException {
        handleEndTag(localName);
    }

    public void endPrefixMapping(String prefix) throws SAXException {
        // Do nothing
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        // Do nothing
    }

    public void processingInstruction(String target, String data) throws SAXException {
        // Do nothing.
    }

    public void setDocumentLocator(Locator locator) {
        // Do nothing.
    }

    public void skippedEntity(String name) throws SAXException {
        // Do nothing.
    }

    public void startDocument() throws SAXException {
        // Do nothing.
    }

    /**
     * Tags are dispatched by localName alone; the namespace and qName are ignored.
     */
    public void startElement(String namespaceUri, String localName, String qName, Attributes attributes) throws SAXException {
        handleStartTag(localName, attributes);
    }

    public void startPrefixMapping(String prefix, String namespaceUri) throws SAXException {
        // Do nothing.
    }

    /**
     * Parses source through the reader and returns items. items is never cleared, so a second call
     * appends to the same list. IO and SAX errors are rethrown as unchecked exceptions.
     */
    public ArrayList<RichTextEditor.MediaItem2> convert() {
        reader.setContentHandler(this);
        try {
            reader.parse(new InputSource(new StringReader(source)));
        } catch (IOException e) {
            // We are reading from a string. There should not be IO problems.
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }

        return items;
    }
}
