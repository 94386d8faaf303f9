/*
 * SAX handler that turns a widget skin's settings XML into one SkinConfig per widget_setting
 * element. The information element's name, author, description and version are held in fields and
 * copied into each config when its widget_setting ends, so information must come first. text and
 * picture elements are added to the config that is currently open. getTheMostRecentBean is called
 * after parsing to choose the config closest to the screen size.
 */
package cn.ralvitor.ecalendar.settings.skin;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import cn.ralvitor.ecalendar.widget.display.PicElement;
import cn.ralvitor.ecalendar.widget.display.SkinConfig;
import cn.ralvitor.ecalendar.widget.display.TextElement;

class WidgetSettingsHandler extends DefaultHandler {
	private ArrayList<SkinConfig> widgetBeans = new ArrayList<SkinConfig>();
	private SkinConfig currentBean = null;
	public String skinName = "";
	public String skinAuthor = "";
	public String skinDes = "";
	public String skinVersion = "";
	public String versionCode = "";
	private int screenWidth;
	private int screenHeight;
	
	public WidgetSettingsHandler(int screenWidth,int screenHeight){
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
	}

	// 在遇元素结尾时调用
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A versionCode that is absent or not a number becomes Integer.MAX_VALUE rather than
		// failing the parse.
		if (localName.equals("widget_setting")) {
			currentBean.skinName = skinName;
			currentBean.skinAuthor = skinAuthor;
			currentBean.skinDes = skinDes;
			currentBean.skinVersion = skinVersion;
			try{
				currentBean.versionCode = Integer.parseInt(versionCode);
			}catch(Exception e){
				currentBean.versionCode = Integer.MAX_VALUE;
			}
			widgetBeans.add(currentBean);
		}
		super.endElement(uri, localName, qName);
	}

	// 返回最近的bean
	public SkinConfig getTheMostRecentBean() {
		int recentIndex = 0;
		int recent = Integer.MAX_VALUE;
		// Picks the config with the smallest getDistanceBetweenScreen value and returns at once on
		// an exact 0; on ties the earlier config wins. If no configs were parsed, get(0) throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < widgetBeans.size(); i++) {
			int temp = widgetBeans.get(i).getDistanceBetweenScreen(
					screenWidth, screenHeight);
			if (temp == 0) {
				return widgetBeans.get(i);
			}
			if (temp < recent) {
				recent = temp;
				recentIndex = i;
			}
		}
		return widgetBeans.get(recentIndex);
	}

	// 在遇元素开始时调用
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("information")) {
			skinName = attributes.getValue("name");
			skinAuthor = attributes.getValue("author");
			skinDes = attributes.getValue("description");
			skinVersion = attributes.getValue("version");
			versionCode = attributes.getValue("versionCode");
		} else if (localName.equals("widget_setting")) {
			// text and picture elements placed before the first widget_setting would find
			// currentBean null, so they must come inside one.
			currentBean = new SkinConfig();
			currentBean.resolution = attributes.getValue("resolution");
			currentBean.WidgetType = attributes.getValue("widget_type");
		} else if (localName.equals("text")) {
			TextElement textBean = new TextElement();
			textBean.textKey = attributes.getValue("key");
			textBean.textX = attributes.getValue("x");
			textBean.textY = attributes.getValue("y");
			textBean.textSize = attributes.getValue("size");
			textBean.textColor = attributes.getValue("color");
			textBean.align = attributes.getValue("align");
			textBean.shadow = attributes.getValue("shadow");
			textBean.shadowSize = attributes.getValue("shadowSize");
			textBean.shadowColor = attributes.getValue("shadowColor");
			textBean.shadowOffsetX = attributes.getValue("shadowOffsetX");
			textBean.shadowOffsetY = attributes.getValue("shadowOffsetY");
			currentBean.textList.add(textBean);
		} else if (localName.equals("picture")) {
			PicElement picBean = new PicElement();
			picBean.pictrueKey = attributes.getValue("key");
			picBean.pictrueX = attributes.getValue("x");
			picBean.pictrueY = attributes.getValue("y");
			picBean.pictrueWidth = attributes.getValue("width");
			picBean.pictrueHeight = attributes.getValue("height");
			picBean.picPath = attributes.getValue("path");
			// 将背景放到首位
			if (picBean.pictrueKey.equals("eBg")) {
				currentBean.picList.add(0, picBean);
			} else {
				currentBean.picList.add(picBean);
			}
			// 用来计算bean的宽高
			if (picBean.pictrueKey.equals("eBg")) {
				// The config's size comes from its pictures: width is picture width plus twice
				// |x|, and height is picture height plus y. For screenWidth 720, an eBg 680 wide
				// at x 20 gives w 720. eBg replaces the size on ties (<=), eNow_weather only when
				// strictly closer, and other pictures only fill a size still at 0, using x without
				// abs.
				int w = picBean.getWidth() + Math.abs(picBean.getX() * 2);
				if(Math.abs(screenWidth - w) <=  Math.abs(screenWidth-currentBean.width)){
					currentBean.width = w;
					currentBean.height = picBean.getHeight() + picBean.getY();
				}
			} else if (picBean.pictrueKey.equals("eNow_weather")) {
				int w = picBean.getWidth() + Math.abs(picBean.getX() * 2);
				if(Math.abs(screenWidth - w) < Math.abs(screenWidth-currentBean.width)){
					currentBean.width = w;
					currentBean.height = picBean.getHeight() + picBean.getY();
				}
			} else if (currentBean.width == 0 || currentBean.height == 0) {
				currentBean.width = picBean.getWidth() + picBean.getX() * 2;
				currentBean.height = picBean.getHeight() + picBean.getY();
			}
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
