/*
 * Sends a GET request for a package to the update endpoint and parses the returned XML into an
 * UpdateInfo through UpdateXmlHandler. On any failure the result stays a fresh UpdateInfo with
 * zero codes, which UpdateChecker treats as no version data.
 */
package cn.ralvitor.ecalendar.update;

import android.content.Context;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class UpdateXmlParser {
	private UpdateInfo result = new UpdateInfo();

	public UpdateInfo getResult() {
		return result;
	}

	public void parserXml(Context context, String packageStr) {
		InputStream in = null;
		// addParameter4Request adds further common values to this same table before the request is
		// sent.
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("epid", "YOUR_EPID");
		params.put("pkg", packageStr);
		params.put("dev", "android_phone");
		params.put("app_key", "YOUR_APP_KEY");
		NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
		NetworkUtils ntu = NetworkUtils.getInstance();
		UpdateXmlHandler handler = new UpdateXmlHandler();
		// 得到SAX解析工厂
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 不解析外部实体
		try {
			// External general and parameter entities are turned off so the parsed response cannot
			// pull in outside content. A factory that rejects these features is still used.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		// 得到SAX解析器
		SAXParser parser;
		try {
			// The response string is turned into bytes with the platform default charset.
			String value = ntu.doGetAsString("https://updates.example/api/ckver", params);
			in = new ByteArrayInputStream(value.getBytes());
			parser = factory.newSAXParser();
			// 解析
			parser.parse(in, handler);
			// The result is assigned only after a complete parse, so an error partway through
			// keeps the empty default.
			result = handler.getResult();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

}
