/*
 * Parses widgetSettings.xml from the given folder with WidgetSettingsHandler and returns the
 * SkinConfig that best fits the screen size passed in, or null if anything fails.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import cn.ralvitor.ecalendar.widget.display.SkinConfig;

public class WidgetSettingsParser {
	private Context context;
	private String dirPath = "";
	private int screenWidth;
	private int screenHeight;

	public WidgetSettingsParser(Context context, String dir,int screenWidth,int screenHeight) {
		this.context = context;
		this.dirPath = dir;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public SkinConfig startParser() {
		SkinConfig bean = null;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// 不解析外部实体
		try {
			// External entities are turned off before parsing; if the parser does not support
			// these features, the error is printed and parsing goes ahead anyway.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SAXParser parser = spf.newSAXParser();
			WidgetSettingsHandler handler = new WidgetSettingsHandler(screenWidth, screenHeight);
			// dirPath must end with a separator because the file name is appended directly.
			File xmlFile = new File(dirPath + "widgetSettings.xml");
			InputStream inStream = new FileInputStream(xmlFile);
			try {
				parser.parse(inStream, handler);
			} finally {
				inStream.close();
			}
			bean = handler.getTheMostRecentBean();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
