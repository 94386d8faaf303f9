/*
 * Abstract SAX handler whose subclasses must supply the element start, character data and element
 * end callbacks; the constructor ignores its Context.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class WeatherXmlHandler extends DefaultHandler {

    public WeatherXmlHandler(Context context) {
    }
    @Override
    public abstract void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException;

    @Override
    public abstract void characters(char[] ch, int i, int j) throws SAXException;

    @Override
    public abstract void endElement(String s, String s1, String element) throws SAXException ;
}
