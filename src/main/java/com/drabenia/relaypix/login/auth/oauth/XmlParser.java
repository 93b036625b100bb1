/*
 * Parses an XML string into a flat name-to-value map through XmlHandler, which writes straight
 * into these package-private fields. It also records a one-line-per-event trace that getText
 * returns. Each parse call replaces both the map and the trace. Parse errors are logged and
 * whatever was collected before the error is returned.
 */
package com.drabenia.relaypix.login.auth.oauth;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.drabenia.relaypix.common.LogUtil;

public class XmlParser {
	StringBuilder xmlBuffer;
	HashMap<String,String> parsedValues;

	final String closeTagName = "CloseTag";

	/**
	 * Names whose own text is ignored. Children of "ResultInfo" are still recorded because
	 * currentTag changes to the child.
	 */
	HashMap<String, Boolean> skipTags;

	public XmlParser(){
		skipTags = new HashMap<String, Boolean> ();
		skipTags.put(closeTagName, true);
		skipTags.put("ResultInfo", true);
	}

	public HashMap<String,String> parse(String xml){
		xmlBuffer = new StringBuilder ();
		parsedValues = new HashMap<String,String>();
		try {
			SAXParserFactory sf = SAXParserFactory.newInstance ();
			// External entities are turned off where supported. A parser that rejects these
			// features continues with its defaults.
			try {
				sf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// 해당 기능을 지원하지 않는 파서는 기본 설정으로 진행
			}
			SAXParser parser = sf.newSAXParser ();
			XmlHandler handler = new XmlHandler(this);
			parser.parse (new InputSource (new StringReader (xml)),handler);
		} catch (ParserConfigurationException e) {
			LogUtil.verbose("XmlParser", e.toString());
		} catch (SAXException e) {
			LogUtil.verbose("XmlParser", e.toString());
		} catch (IOException e) {
			LogUtil.verbose("XmlParser", e.toString());
		}
		return this.parsedValues;
	}

	/**
	 * xmlBuffer is null until parse has run, so call parse first.
	 */
	public String getText(){
		return xmlBuffer.toString ();
	}
}
