/*
 * SAX callbacks that fill the owning XmlParser's shared map and trace buffer. Attributes are
 * stored under their own names and element text under the element name, with later values
 * overwriting earlier ones. For example, <a x="1">hi</a> yields {x=1, a=hi}.
 */
package com.drabenia.relaypix.login.auth.oauth;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class XmlHandler extends DefaultHandler {
	String currentTag;
	String currentText;

	final XmlParser parser;

	XmlHandler(XmlParser parser) {
		super();
		this.currentTag = "";
		this.parser = parser;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		int al = atts.getLength();
		parser.xmlBuffer.append("<open>" + qName + "\n");
		for (int i = 0; i < al; i++) {
			String k = atts.getQName(i);
			String v = atts.getValue(i);
			parser.xmlBuffer.append("[A]" + k + "=" + v + "\n");
			parser.parsedValues.put(k, v);
		}

		currentTag = qName;
		currentText = "";
	}

	@Override
	public void characters(char[] data, int start, int end) {
		// After endElement, currentTag is "CloseTag", which is in skipTags, so whitespace between
		// elements is never stored over real values.
		if (!parser.skipTags.containsKey(currentTag)) {
			String chunk = new String(data, start, end);
			// Text can arrive in several chunks, so it is accumulated and the map always holds the
			// full trimmed text so far.
			currentText = currentText + chunk;
			parser.xmlBuffer.append(chunk.trim() + "\n");
			parser.parsedValues.put(currentTag, currentText.trim());
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		parser.xmlBuffer.append("<close>" + qName + "\n");
		currentTag = parser.closeTagName;
		currentText = "";
	}
}
