/*
 * SAX handler that gathers each element's text and, at the end tag, copies it into one UpdateInfo
 * by tag name. Numeric tags are stored only when the trimmed text is all digits; otherwise the
 * default 0 stays.
 */
package cn.ralvitor.ecalendar.update;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class UpdateXmlHandler extends DefaultHandler {

	private UpdateInfo result = new UpdateInfo();
	/**
	 * Text arrives through characters calls, possibly in several chunks per element, so the chunks
	 * are appended here. The buffer is emptied at each end tag.
	 */
	private StringBuffer build = new StringBuffer();

	public UpdateInfo getResult() {
		return result;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		// Without a local name there is no tag to match, and the buffer is not cleared in that
		// case.
		if (localName == null)
			return;

		if ("status".equals(localName)) {
			// For example, " 52 " is stored as 52, while "5a" fails the pattern and keeps the
			// previous value.
			if (build.toString().trim().matches("[0-9]+")) {
				result.status = Integer.valueOf(build.toString().trim());
			}

		}

		if (localName.equals("vc")) {
			if (build.toString().trim().matches("[0-9]+")) {
				result.vesioncode = Integer.valueOf(build.toString().trim());
			}
		} else if (localName.equals("vn")) {
			// vn and vd keep the raw text, surrounding whitespace included, unlike the other
			// string tags.
			result.versionname = build.toString();
		} else if (localName.equals("vd")) {
			result.versiondescription = build.toString();
		} else if (localName.equals("url")) {
			result.resoucreurl = build.toString().trim();
		} else if (localName.equals("md5")) {
			result.md5 = build.toString().trim();
		} else if (localName.equals("lv")) {
			if (build.toString().trim().matches("[0-9]+")) {
				result.low_version_code = Integer.valueOf(build.toString().trim());
			}
		} else if (localName.equals("title")) {
			result.title = build.toString().trim();
		}
		// Clearing here keeps text from one element from carrying into the next element's value.
		build.delete(0, build.toString().length());
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		build.append(new String(ch, start, length));
	}
}
